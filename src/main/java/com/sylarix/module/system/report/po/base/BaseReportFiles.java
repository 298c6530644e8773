/*
 * Abstract serializable holder for a report-file entry with only an id and a name, both Strings
 * that start null.
 */
package com.sylarix.module.system.report.po.base;

import java.io.Serializable;

/**
 * 报表类型（报表文件）
 */
public abstract class BaseReportFiles implements Serializable {

	private String id;
	private String filesName;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 报表类型名称
	 */
	public String getFilesName() {
		return filesName;
	}

	public void setFilesName(String filesName) {
		this.filesName = filesName;
	}
}
