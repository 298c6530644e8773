package com.sylarix.service.control;

import com.sylarix.service.util.GeneralException;

/**
 * Exception raised from request handling code; each constructor passes its arguments unchanged to
 * GeneralException, so message and cause behave exactly as there.
 */
public class RequestHandlerException extends GeneralException {
    /**
     * Constructs a <code>RequestHandlerException</code> with the specified detail 
     * message and nested exception.
     * @param msg the detail message
     * @param t the nested exception
     */
    public RequestHandlerException(String msg, Throwable t) {
        super(msg, t);
    }

    /**
     * Constructs a <code>RequestHandlerException</code> with the specified detail message. 
     * @param msg the detail message
     */
    public RequestHandlerException(String msg) {
        super(msg);
    }

    /**
     * Constructs a <code>RequestHandlerException</code> with no specified detail message.
     */
    public RequestHandlerException() {
        super();
    }
}
