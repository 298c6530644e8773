/*
 * Stores and removes page rows in GRID_SCHE_PAGE, which are tied to schemes by GRID_SCHE_ID.
 * GridScheMangW.deletePage calls delete here first, before a scheme row is removed. The DBTool is
 * taken when the field is initialised, and the constructor only sets the data source.
 */
package com.sylarix.module.system.portal.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.system.portal.dao.GridSchePageOP;
import com.sylarix.module.system.portal.form.GridSchePageVO;

import java.util.Hashtable;
import java.util.Vector;

public class GridSchePage {
	private String dbSource = "platform";

	DBTool dbtool = DBAccess.getDBTool();

	public GridSchePage(String dbSource) {
		this.dbSource = dbSource;
	}
	
	//数据新增
	public String addup(GridSchePageVO pagevo) {
		GridSchePageOP pageop = GridSchePageOP.getOperateTable(dbSource);
		// This insert returns a String, and only the exact text "true" counts as success.
		if (pageop.insert(pagevo).equals("true")) {

			return "1";// 保存成功
		} else {
			return "2";// 保存失败
		}
	}



	/**
	 * Matches on GRID_SCHE_ID, so each ID removes every page of that scheme.
	 */
	public boolean delete(String[] id) {
		Vector vec = new Vector();
		if (id == null || id.length == 0) {
			return false;
		}
		for (int i = 0; i < id.length; i++) {
			String sqlstr = "DELETE from GRID_SCHE_PAGE" + " where "
					+ "GRID_SCHE_ID" + " ='" + String.valueOf(id[i]).replace("'", "''") + "' ";
			vec.addElement(sqlstr);
		}

		return dbtool.executeSql(dbSource, vec);
	}

	public boolean deleteBySql(String strSql) {
		boolean flag = false;
		String sql = "DELETE from GRID_SCHE_PAGE";
		// Without a condition nothing runs and false is returned, so an empty fragment never
		// deletes the whole table.
		if (strSql != null && !strSql.equals("")) {
			sql += " where ";
			sql += strSql;
			flag = dbtool.executeSql(dbSource, sql);
		}
		return flag;
	}

	
	/**
	 * 根据方案ID， 查询方案对应页面
	 * @param gridScheId 方案Id
	 * @return Vector：同一方案Id的不同页面对应参数集合
	 */
	public Vector findPageByGID(String gridScheId) {
		//查找gridScheId对应号码所代表的网页
		GridSchePageOP pageop = GridSchePageOP.getOperateTable(dbSource);
		Hashtable hashtable = new Hashtable();
		hashtable.put("GRID_SCHE_ID", gridScheId);
		Vector vec = new Vector();
		// The single key returns every page row of the scheme.
		vec = pageop.findAllInAnd(hashtable);
		return vec;
		
	}
	
	public static void main(String[] args) {
	}

}
