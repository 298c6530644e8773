/*
 * Extends the work time form with one extra string, archiveType1, starting empty.
 */
package com.sylarix.module.worktime.form;

public class WorkTimeVOE extends WorkTimeVO {
//类别
	private String archiveType1 = "";

	public String getArchiveType1() {
		return archiveType1;
	}

	public void setArchiveType1(String archiveType1) {
		this.archiveType1 = archiveType1;
	}
}
