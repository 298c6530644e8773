package com.sylarix.service.event;

import com.sylarix.service.util.GeneralException;

/**
 * EventHandlerException - EventHandler implementation specific Exception object. Extension of
 * GeneralException to include details of the nested exception.
 *
 */

public class EventHandlerException extends GeneralException {
	/**
	 * Constructs a <code>EventHandlerException</code> with the specified detail message
	 * and nested exception.
	 * @param msg the detail message
	 * @param t the nested exception
	 */
	public EventHandlerException(String msg, Throwable t) {
		// Keeping t as the cause lets callers reach the original failure, such as the exception
		// thrown inside an invoked event method.
		super(msg, t);
	}

	/**
	 * Constructs a <code>EventHandlerException</code> with the specified detail message.
	 * @param msg the detail message
	 */
	public EventHandlerException(String msg) {
		super(msg);
	}

	/**
	 * Constructs a <code>EventHandlerException</code> with no specified
	 * detail message.
	 */
	public EventHandlerException() {
		super();
	}
}
