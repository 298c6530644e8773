/*
 * Implements IReportService by building Report objects from plain arguments and handing them to
 * ReportDAOImpl and ReportFilesDAO instances created on each call. Most failures are logged and
 * swallowed, so callers get fallback values such as an empty list, an empty string or false.
 */
package com.sylarix.module.system.report.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.report.dao.IReportDAO;
import com.sylarix.module.system.report.dao.IReportFilesDAO;
import com.sylarix.module.system.report.dao.ReportDAOImpl;
import com.sylarix.module.system.report.dao.ReportFilesDAO;
import com.sylarix.module.system.report.po.Report;
import com.sylarix.module.system.report.po.ReportFiles;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;

import java.util.ArrayList;
import java.util.List;

public class ReportImpl implements IReportService {
	private LogHelper log = new LogHelper(ReportImpl.class);

	public List getReportFiles() {
		List list = new ArrayList();
		IReportFilesDAO filesdao = new ReportFilesDAO();
		try {
			list = filesdao.getReportFiles();
		} catch (Exception e) {
			// The cast fixes which error overload receives the null message; on failure list stays
			// the empty ArrayList.
			log.error((String) null, e);
		}
		return list;
	}

	public String saveReport(String reportName, String creUserName,
			String fileName, String reportFilesID, String memo) {
		Report report = new Report();
		IReportDAO dao = new ReportDAOImpl();
		String id = "";
		try {
			report.setReportName(reportName);
			report.setCreUserName(creUserName);
			// The creation time is stamped here rather than taken from the caller.
			report.setCreTime(JDateToolkit.getNowDate2());
			report.setFilesId(reportFilesID);
			report.setMemo(memo);
			report.setReportFileName(fileName);
			id = dao.saveReport(report);
		} catch (Exception e) {
			log.error((String) null, e);
		}
		// Empty string when saving failed, otherwise the key the DAO returned.
		return id;
	}

	public void updateReport(String id, String reportName, String creUserName,
			String fileName, String reportFilesID, String memo) {
		Report report = new Report();
		IReportDAO dao = new ReportDAOImpl();
		try {
			report.setId(id);
			report.setReportFileName(fileName);
			report.setReportName(reportName);
			// The Report is built from scratch, so creTime is set to the time of this update.
			report.setCreTime(JDateToolkit.getNowDate2());
			report.setCreUserName(creUserName);
			report.setFilesId(reportFilesID);
			report.setMemo(memo);
			log.info("report.getReportFileName():"
					+ report.getReportFileName());
			dao.updateReport(report);
		} catch (Exception e) {
			log.error((String) null, e);
		}
	}

	public String getReportFiles(String key) {
		String name = "";
		IReportFilesDAO filesdao = new ReportFilesDAO();
		ReportFiles filespo = new ReportFiles();
		try {
			filespo = (ReportFiles) filesdao.getReportFiles(key);
			// If the DAO returns null for the key, the NullPointerException thrown here is caught
			// below and an empty name is returned.
			name = filespo.getFilesName();
		} catch (Exception e) {
			log.error((String) null, e);
		}
		return name;
	}

	public Report getReport(String key) {
		IReportDAO dao = new ReportDAOImpl();
		Report report = new Report();
		try {
			// Only DAOException is caught; a null from the DAO is returned as null, and the
			// placeholder Report is returned only after a DAOException.
			report = (Report) dao.getReport(key);
		} catch (DAOException e) {
			log.error((String) null, e);
		}
		return report;
	}

	public boolean delReport(String key) {
		IReportDAO dao = new ReportDAOImpl();
		boolean cs = false;
		try {
			dao.delReport(key);
			// Reached only when the delete threw nothing, so true means the DAO call completed.
			cs = true;
		} catch (Exception e) {
			log.error((String) null, e);
			cs = false;
		}
		return cs;
	}
}
