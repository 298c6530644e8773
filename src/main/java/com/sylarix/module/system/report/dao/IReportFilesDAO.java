/*
 * Contract for reading report file entries, either all of them as a list or one of them by key.
 */
package com.sylarix.module.system.report.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

public interface IReportFilesDAO {
	public List getReportFiles() throws DAOException;

	public Object getReportFiles(String key) throws DAOException;
}
