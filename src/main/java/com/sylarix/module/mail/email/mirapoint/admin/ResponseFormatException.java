package com.sylarix.module.mail.email.mirapoint.admin;

/**<p>
 * This class is thrown whenever there is a parsing or result writing error.
 * The class by itself does nothing except that it is a different type of
 * object from Exception.
 */

public class ResponseFormatException extends java.lang.Exception {
    /**
     * Thrown when reply text does not parse, and by login for any non-OK status.
     */
    public ResponseFormatException() {
	super();
    }

    public ResponseFormatException(String s) {
	super(s);
    }
}
