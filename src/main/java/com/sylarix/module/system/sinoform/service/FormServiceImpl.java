/*
 * Builds SQL text for listing forms, and runs bulk show-flag updates and deletes on the form table
 * through DBTool. getQuerySql only returns the statement for the caller to run. updateForm and
 * deleteForm build one statement per id and pass the whole Vector to updateSql on
 * GlobalNames.dbSource, returning its boolean. Each caller value goes through escape before it is
 * concatenated into a quoted literal.
 */
package com.sylarix.module.system.sinoform.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.exception.DAOException;

import java.util.Vector;

public class FormServiceImpl implements IFormService {

	// doubles single quotes so values stay inside their SQL string literal
	private static String escape(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * For form_name "ab" and is_show "1" the result is "... where 1=1  and t.form_name like '%ab%'
	 * and t.is_show ='1' order by t.cre_time desc". The 1=1 lets every optional filter start with
	 * "and", and a null or empty argument drops its filter.
	 */
	public String getQuerySql(String form_name,String is_show) {

		StringBuffer sql = new StringBuffer();

		sql.append("select t.form_id ,t.form_name ,t.form_file_name,t.cre_time,t.path,");
		sql.append("t.is_show from form t where 1=1 ");
		 
		if(form_name!=null&&form_name.length()>0){
			 
			sql.append(" and t.form_name like '%").append(escape(form_name)).append("%'");
		
		}
		 
		if(is_show!=null&&is_show.length()>0){
			 
			sql.append(" and t.is_show ='").append(escape(is_show)).append("'");
		
	    }
		
		sql.append(" order by t.cre_time desc");

		return sql.toString();
	}

	public boolean updateForm(String[] ids,String is_show) throws DAOException {
		
		DBTool dbtool = DBAccess.getDBTool();
		
		String sql = " update  form t  set t.is_show='"+escape(is_show)+"' where t.form_id=";
		Vector<String> v = new Vector<String>();
		for (String id : ids) {			 
			v.add(sql+"'"+escape(id)+"'");
		}	
		return dbtool.updateSql(GlobalNames.dbSource, v);
	}

	public boolean deleteForm(String[] ids) throws DAOException {
		
		DBTool dbtool = DBAccess.getDBTool();
		
		String sql = " delete form t where t.form_id=";
		Vector<String> v = new Vector<String>();
		for (String id : ids) {			 
			v.add(sql+"'"+escape(id)+"'");
		}	
		return dbtool.updateSql(GlobalNames.dbSource, v);
	}

}
