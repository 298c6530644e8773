/*
 * Checked exception whose toString prints the class name, ':' and a stored message; that message
 * stays empty with the no-arg constructor.
 */
package com.sylarix.util.exception;

public class CONNException extends Exception {
    String message = "";

    public CONNException(String message) {
        super(message);
        this.message = message;
    }

    public CONNException() {
    }

    public CONNException(Exception e) {
        super(e);
        this.message = e.getMessage();
    }

    public String toString() {
        return getClass().getName() + ":" + message;
    }
}
