/*
 * Reads ReportFiles entries through the HDAO bean, which is looked up afresh on each call, either
 * all at once or one by key.
 */
package com.sylarix.module.system.report.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.report.po.ReportFiles;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class ReportFilesDAO implements IReportFilesDAO {
	public List getReportFiles() throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// The query has no where clause, so it asks for every ReportFiles entry.
		String hql = "from ReportFiles reportFiles ";
		return dao.getList(hql);
	}

	public Object getReportFiles(String key) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		return (ReportFiles) dao.get(ReportFiles.class, key);
	}
}
