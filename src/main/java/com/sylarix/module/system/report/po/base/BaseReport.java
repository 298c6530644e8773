/*
 * Serializable bean holding one report's key, name, creation time, creating user, linked files id,
 * memo and file name, all as strings, with no logic beyond its getters and setters.
 */
package com.sylarix.module.system.report.po.base;

import java.io.Serializable;

public abstract class BaseReport implements Serializable {

	private String id;
	private String reportName;
	/**
	 * Creation time is kept as a preformatted string; ReportImpl fills it from
	 * JDateToolkit.getNowDate2 on both save and update.
	 */
	private String creTime;
	private String creUserName;
	private String filesId;
	private String memo;
	private String reportFileName;

	public BaseReport() {
	}

	/**
	 * Fills every field except id, which stays null; ReportImpl takes the key from the DAO's save
	 * result instead.
	 */
	public BaseReport(String reportName, String creTime, String creUserName,
			String filesId, String memo, String reportFileName) {
		setReportName(reportName);
		setCreTime(creTime);
		setCreUserName(creUserName);
		setFilesId(filesId);
		setMemo(memo);
		setReportFileName(reportFileName);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReportName() {
		return reportName;
	}

	public void setReportName(String reportName) {
		this.reportName = reportName;
	}
	
	public String getCreTime() {
		return creTime;
	}

	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}

	public String getCreUserName() {
		return creUserName;
	}

	public void setCreUserName(String creUserName) {
		this.creUserName = creUserName;
	}

	public String getFilesId() {
		return filesId;
	}

	public void setFilesId(String filesId) {
		this.filesId = filesId;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getReportFileName() {
		return reportFileName;
	}

	public void setReportFileName(String reportFileName) {
		this.reportFileName = reportFileName;
	}
}
