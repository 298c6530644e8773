/*
 * Implements IReportDAO by looking up the bean named HDAO through SpringBeanUtil on every call and
 * delegating to it, casting each incoming object to Report.
 */
package com.sylarix.module.system.report.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.report.po.Report;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

public class ReportDAOImpl implements IReportDAO {
	public String saveReport(Object pojo) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// A non-Report argument fails with ClassCastException; the save result is cast to String
		// and returned as the record's key.
		return (String) dao.save((Report) pojo);
	}

	public void updateReport(Object pojo) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.update((Report) pojo);
	}

	public void delReport(String key) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(Report.class, key);
	}

	public Object getReport(String key) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		return dao.get(Report.class, key);
	}
}
