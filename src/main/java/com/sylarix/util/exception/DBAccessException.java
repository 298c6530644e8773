/*
 * Same shape as CONNException: toString joins the class name and the stored message, which is
 * taken from the wrapped exception when one is passed.
 */
package com.sylarix.util.exception;

/**
 * 数据库访问异常，通常是指操作数据库表记录引起的错误
 *
 */
public class DBAccessException extends Exception {
	String message = "";

	public DBAccessException() {
	}
	
	public DBAccessException(String message) {
		super(message);
		this.message = message;
	}
	
	public DBAccessException(Exception e) {
		super(e);
		this.message = e.getMessage();
	}
	
	public String toString() {
		return getClass().getName() + ":" + message;
	}
}
