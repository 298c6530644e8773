/*
 * Service for field metadata (SylgMap records). Most operations delegate to the injected
 * IFieldDAO, but delField and getFieldRalation each create their own FieldDAOImpl. The name
 * lookups and isPk build on getFieldById. getTablesById and getPkField run SQL directly through
 * DBTool against GlobalNames.dbSource, putting the ids into string literals after escapeSql
 * doubles any single quotes. Failures are logged and rethrown as AppException, except that
 * getFieldsByIds wraps them without logging and getPkField logs a failed read and returns null.
 */
package com.sylarix.module.system.basicdata.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.dao.FieldDAOImpl;
import com.sylarix.module.system.basicdata.dao.IFieldDAO;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.util.ArrayList;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 
 * @todo 字段相关
 */
public class FieldServiceImpl implements IFieldService {
	private LogHelper log = new LogHelper(FieldServiceImpl.class);
	private IFieldDAO dao;

	public IFieldDAO getDao() {
		return dao;
	}

	public void setDao(IFieldDAO dao) {
		this.dao = dao;
	}

	public void saveField(SylgMap field) throws AppException {
		try {
			dao.saveField(field);
		} catch (DAOException e) {
			log.error(null,e);
			throw new AppException(e);
		}
	}

	public SylgMap getFieldById(String id) throws AppException {
		try {
			return (SylgMap) dao.getField(id);
		} catch (DAOException e) {
			log.error(null,e);
			throw new AppException(e);
		}
	}

	public void updateField(SylgMap field) throws AppException {
		try {
			dao.updateField(field);
		} catch (DAOException e) {
			log.error(null,e);
			throw new AppException(e);
		}
	}

	public void delField(String[] ids) throws AppException {
		// Uses a new FieldDAOImpl rather than the injected dao. The AppException carries only the
		// original message, not the exception itself.
		IFieldDAO dao = new FieldDAOImpl();
		try {
			dao.delField(ids);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * @description 判断字段是否与表之间有关联关系
	 * @param ids
	 * @return
	 */
	public boolean getFieldRalation(String[] ids) throws AppException {
		IFieldDAO dao = new FieldDAOImpl();
		// Returns false as soon as one id has any related rows, and true only when none of them
		// has. An empty array returns true.
		for (int i = 0; i < ids.length; i++) {
			try {
				List list = dao.getFieldRalation(ids[i]);
				if (list.size() > 0) {
					return false;
				}
			} catch (Exception e) {
				log.error(null,e);
				throw new AppException(e.getMessage());
			}
		}
		return true;
	}

	/**
	 * @param tabId
	 * @description 查询所有相关到表的字段信息
	 */
	public List getFieldsByTabId(String tabId) throws AppException {
		try {
			return dao.getFieldsByTabId(tabId);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e);
		}
	}

	/**
	 * 通过字段id获得字段中文名
	 * 
	 * @param id
	 * @return
	 * @throws AppException
	 */
	public String getFieldCHNName(String id) throws AppException {
		return this.getFieldById(id).getSylgColmName();
	}

	/**
	 * 通过字段id获得字段英文名
	 * 
	 * @param id
	 * @return
	 * @throws AppException
	 */
	public String getFieldENName(String id) throws AppException {
		return this.getFieldById(id).getSylgColmCode();
	}

	/**
	 * 通过表id字符串获得下属的所有字段信息
	 * 
	 * @param tabIds
	 * @return
	 * @throws AppException
	 */
	public List getFieldsByTabIds(String[] tabIds) throws AppException {
		try {
			return dao.getFieldsByTabIds(tabIds);
		} catch (DAOException e) {
			log.error(null,e);
			throw new AppException(e);
		}
	}

	/**
	 * 通过id数组获得字段列表
	 * 
	 * @param ids
	 * @return
	 * @throws AppException
	 */
	public List getFieldsByIds(String[] ids) throws AppException {
		// A null or empty array returns null, not an empty list. Fields are fetched one id at a
		// time, in the order of the array.
		if (ids != null && ids.length > 0) {
			List list = new ArrayList();
			try {
				for (String id : ids) {
					list.add(dao.getField(id));
				}
				return list;
			} catch(Exception e){
				throw new AppException(e);
			}
		}
		return null;
	}

	/**
	 * 判断是否为主键字段
	 * 
	 * @param columnId
	 * @return
	 * @throws AppException
	 */
	public boolean isPk(String columnId) throws AppException {
		// A null column id, the literal text "null" and a blank id are all treated as "no column"
		// and give false. Otherwise the field must have isKey equal to "1".
		if (columnId != null && !columnId.equals("null")
				&& !columnId.trim().equals("")) {
			if (this.getFieldById(columnId).getIsKey().equals("1")) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * 获得与所传入的表处在同一数据源的所有表信息
	 * @param tableId
	 * @return
	 * @throws AppException
	 */
	public List<SylgTabl> getTablesById(String tableId) throws AppException {
		try{
			List<SylgTabl> list = new ArrayList<SylgTabl>();
			DBTool dbTool = DBAccess.getDBTool();
			String dbSource = GlobalNames.dbSource;
			// The inner select finds the data source of the given table, and the outer select
			// returns every table in that source, including the given table itself. For example,
			// if T1 and T2 both sit in source S, asking for T1 returns both. An unknown id matches
			// no source and gives an empty list.
			String sql = "select b.sylg_tabl_id,b.sylg_tabl_code,b.sylg_tabl_name from sylg_tabl b, " +
					"(select sylg_tabltype_id,db_source_id from sylg_tabl where sylg_tabl_id='" + escapeSql(tableId) + "') a" +
					" where b.db_source_id=a.db_source_id ";
			CachedRowSet rs = dbTool.querySql(dbSource, sql);
			while(rs.next()){
				SylgTabl table = new SylgTabl();
				table.setSylgTablId(rs.getString("sylg_tabl_id"));
				table.setSylgTablCode(rs.getString("sylg_tabl_code"));
				table.setSylgTablName(rs.getString("sylg_tabl_name"));
				list.add(table);
			}
			return list;
		}catch(Exception e){
			log.error(null,e);
			throw new AppException(e);
		}
	}

	public SylgMap getPkField(String tableId) throws AppException {
		String sql = "select sylg_map_id from sylg_map where is_key='1' and sylg_tabl_id = '" + escapeSql(tableId) + "'";
		DBTool dbTool = DBAccess.getDBTool();
		String dbSource = GlobalNames.dbSource;
		// If several fields of the table are marked as keys, only the first row read is used.
		CachedRowSet rs = dbTool.querySql(dbSource, sql);
		String pkFieldId = "";
		try {
			if(rs.next()){
				pkFieldId = rs.getString("sylg_map_id");
			}
		} catch (Exception e) {
			log.error(null,e);
		}
		// An empty pkFieldId means either that no key row was found or that reading the row
		// failed. Both cases return null instead of loading a field.
		if(pkFieldId.equals("")){
			return null;
		}else{
			return getFieldById(pkFieldId);
		}
		
	}

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its SQL literal, for example O'Neil
		// becomes O''Neil. A null value stays null, and string concatenation then inserts the text
		// "null".
		return value == null ? null : value.replace("'", "''");
	}
}
