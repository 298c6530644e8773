/*
 * Checked exception that carries only a message; every Stream method declares it.
 */
package com.sylarix.module.mail.email.mirapoint.stream;

public class StreamException extends Exception {
	  public StreamException(String msg) {
	    super(msg);
	  }
}
