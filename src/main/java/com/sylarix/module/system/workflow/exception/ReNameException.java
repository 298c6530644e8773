/*
 * Adds no state; both constructors only hand off to AppException, the second passing its message
 * along.
 */
package com.sylarix.module.system.workflow.exception;

import com.sylarix.util.exception.AppException;

/**
 * Description: 重名异常类
 */
public class ReNameException extends AppException {

	public ReNameException() {
		super();
	}

	/**
	 * @param msg 异常信息
	 */
	public ReNameException(String msg) {
		super(msg);
	}
}
