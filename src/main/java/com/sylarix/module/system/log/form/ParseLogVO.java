/*
 * Value object for one parsed log field: a code plus its new and old values.
 */
package com.sylarix.module.system.log.form;

/**
 * 解析日志时的一个字段：名称(code)及变动前后的值
 */
public class ParseLogVO {
	/**
	 * All three fields start as "", so the getters return an empty string rather than null unless
	 * a setter is given null.
	 */
	private String code = "";
	private String newValue = "";
	private String oldValue = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNewValue() {
		return newValue;
	}

	public void setNewValue(String newValue) {
		this.newValue = newValue;
	}

	public String getOldValue() {
		return oldValue;
	}

	public void setOldValue(String oldValue) {
		this.oldValue = oldValue;
	}
}
