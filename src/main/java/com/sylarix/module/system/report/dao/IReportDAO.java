/*
 * Contract for saving, updating, deleting and loading a report record by string key; each method
 * may throw DAOException.
 */
package com.sylarix.module.system.report.dao;

import com.sylarix.util.exception.DAOException;

public interface IReportDAO {
	public String saveReport(Object pojo) throws DAOException;

	public void updateReport(Object pojo) throws DAOException;

	public void delReport(String key) throws DAOException;

	public Object getReport(String key) throws DAOException;
}
