/*
 * Service contract over reports: list or look up report file entries, and save, update, load or
 * delete report records from loose field values rather than a Report object.
 */
package com.sylarix.module.system.report.service;

import com.sylarix.module.system.report.po.Report;

import java.util.List;

public interface IReportService {
	/**
	 * 查询报表类型
	 */
	public List getReportFiles();

	/**
	 * 插入一条报表信息
	 */
	public String saveReport(String reportName, String creUserName,
			String fileName, String reportFilesID, String memo);

	/**
	 * 更新一条报表信息
	 */
	public void updateReport(String id, String reportName, String creUserName,
			String fileName, String reportFilesID, String memo);

	/**
	 * 获得报表名称
	 */
	public String getReportFiles(String key);

	/**
	 * 获得报表所有属性
	 */
	public Report getReport(String key);

	/**
	 * 删除一条记录
	 */
	public boolean delReport(String key);
}
