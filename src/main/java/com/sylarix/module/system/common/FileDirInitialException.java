/*
 * Checked exception whose message reports a directory that could not be created.
 */
package com.sylarix.module.system.common;

public class FileDirInitialException extends Exception {
	public FileDirInitialException(String msg) {
		super("建立目录： "+msg+" 出错，请系统管理员处理！");
	}

	public FileDirInitialException() {
	}
	
}
