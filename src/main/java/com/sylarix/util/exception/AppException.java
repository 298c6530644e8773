/*
 * Checked exception for application errors, made empty, from a message, or wrapping another
 * exception as its cause.
 */
package com.sylarix.util.exception;

/**
 * 应用异常，业务层(service)向表现层报告的错误
 */
public class AppException extends Exception {

    public AppException() {
        super();
    }

    public AppException(String message) {
        super(message);
    }

    public AppException(Exception e) {
        super(e);
    }
}
