/*
 * Checked exception for configuration read errors, with an optional cause passed up through
 * GeneralException.
 */
package com.sylarix.service.config;

import com.sylarix.service.util.GeneralException;

/**
 * 读取配置资源出错
 */
public class GenericConfigException extends GeneralException {

	public GenericConfigException(String msg) {
		super(msg);
	}

	public GenericConfigException(String msg, Throwable t) {
		super(msg, t);
	}
}
