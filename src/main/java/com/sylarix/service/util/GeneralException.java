/*
 * Checked base exception of the service code, built empty, from a message, or from a message and a
 * cause.
 */
package com.sylarix.service.util;

/**
 * 服务框架异常的基类，可带上引起它的异常
 */
public class GeneralException extends Exception {

	public GeneralException() {
		super();
	}

	public GeneralException(String msg) {
		super(msg);
	}

	public GeneralException(String msg, Throwable t) {
		super(msg, t);
	}
}
