package com.sylarix.module.mail.email.mirapoint.admin;

/**
 * Log Watch Exception.  This exception is dirived from Exception.  It is
 * thrown when communication with the Mirapoint server is OK, but Log Watch
 * did not work out as it was planned.<p>
 */

public class LogEventException extends java.lang.Exception {
    /**
     * Thrown when the connection works but the log watch state or event line is invalid.
     */
    public LogEventException() {
	super();
    }

    public LogEventException(String s) {
	super(s);
    }
}
