/*
 * Contract met by FormServiceImpl: build the form listing query, and bulk update the show flag or
 * delete forms by id.
 */
package com.sylarix.module.system.sinoform.service;

import com.sylarix.util.exception.DAOException;

public interface IFormService {
	
	public String getQuerySql (String form_name,String is_show);
	
	public boolean  updateForm (String id[],String is_show) throws DAOException;
	
	public boolean  deleteForm (String id[]) throws DAOException;

}
