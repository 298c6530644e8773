/*
 * Reads query-template metadata from the database and returns it as lists, value objects and plain
 * strings. Each method builds one SQL string, interpolating each id through escapeSql, and runs it
 * with the shared DBTool against GlobalNames.dbSource. Most methods read through the instance
 * field rs and set it back to null in their finally block. getFixQueryColmsInfo calls
 * getColCodeById and getTabCodeById while still walking its own rows, so it keeps its outer row
 * set in a local variable. Failures are logged, and the method returns whatever it had built so
 * far.
 */
package com.sylarix.module.system.query.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.query.form.ComTabColVOE;
import com.sylarix.module.system.query.form.ComTempTabVOE;
import com.sylarix.util.tool.JUtilities;

import java.util.ArrayList;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class QueryServiceImpl {

	private static LogHelper log = new LogHelper(QueryServiceImpl.class);

	private DBTool dbTool = DBAccess.getDBTool();

	private String dbSource = GlobalNames.dbSource;

	/**
	 * Shared cursor for the single-query methods. Each of them overwrites it and nulls it in
	 * finally, so a row set held here does not outlive a call to any other method of this class.
	 */
	private CachedRowSet rs = null;

	/**
	 * Doubles every single quote so a value stays inside its quoted SQL literal, e.g. O'Brien
	 * becomes O''Brien. Null passes through as null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	
//	当前tabId所和之下的所有temp_tabId列表

	public boolean getAllSubTabls(ArrayList altTable, String tempId,
			String tempTabId) {
		// altTable is a flat list of (temp_tab_id, table name) pairs that grows across the
		// recursion. The indexOf check skips any id already present, which stops the walk from
		// looping when relations form a cycle. The method returns true on every path.
		ArrayList altTemp = null;
		altTemp = getSubTabl(tempId, tempTabId);
		if (altTemp.size() > 0) {
			// Steps by 2 over the flat pairs. For a result [T2, nameA, T3, nameB], i takes the
			// values 0 and 2, and index i+1 holds that pair's name.
			for (int i = 0; i < altTemp.size(); i += 2) {
				if (altTable.indexOf(altTemp.get(i)) < 0) {
					altTable.add(altTemp.get(i));
					altTable.add(altTemp.get(i + 1));
					this.getAllSubTabls(altTable, tempId, altTemp.get(i)
							.toString());
				}
			}
			return true;
		}else{
			return true;
		}
	}

//	一次性获取当前TempTabId的下级temp_tab_id及其表名

	private ArrayList getSubTabl(String tempId, String tempTabId) {
		// Result alternates temp_tab_id and sylg_tabl_name, so its size is always even. On a query
		// error it holds the pairs read before the failure.
		ArrayList altResult = new ArrayList();

		// Finds the sub-tables that sylg_relation links to the table behind tempTabId in template
		// tempId. It then maps each of them back to its com_temp_tab row within the same template
		// as tempTabId, keeping only rows with active statuses.
		String strSql = "select b.temp_tab_id,c.sylg_tabl_name from com_temp_tab b,sylg_tabl c"
			+ " where b.temp_id=(select d.temp_id from com_temp_tab d where d.temp_tab_id='"
			+ escapeSql(tempTabId)
			+ "')"
		    + " and c.sylg_tabl_id in ("
		    + "select t.sub_tabl_id from sylg_relation t where t.main_tabl_id =" 
			+ "(select a.sylg_tabl_id from com_temp_tab"
			+ " a where a.temp_tab_id =" + "'" + escapeSql(tempTabId) + "' and a.temp_id='" + escapeSql(tempId)
			+ "'and status='1') "+ "and t.status='1') and b.sylg_tabl_id = c.sylg_tabl_id and b.status='1' and c.status<>'0'";
		try 
		{
			rs = dbTool.querySql(dbSource, strSql);
			while (rs.next()) 
			{
				altResult.add(JUtilities.getString(rs, "temp_tab_id"));
				altResult.add(JUtilities.getString(rs, "sylg_tabl_name"));
			}//end while
		} 
		catch (Exception e) {
			log.info("error in QueryServiceImpl.getSubTabl():" + e.toString());
		} finally {
			rs = null;
		}
		return altResult;
	}

	//取得数据表下相关表的所有字段
	public ArrayList getDetailColms(String condition){
		ArrayList altResult = new ArrayList();
		
		// condition is inserted as raw SQL text, so callers must build it and escape any values
		// inside it themselves.
		String strSql = "select com_tab_col.*,sylg_map.sylg_colm_code,sylg_map.is_key," +
				"sylg_map.sylg_colm_name,sylg_map.sylg_colm_type, sylg_map.code_type,sylg_map.code_tab_nm, sylg_map.code_col_id,sylg_map.code_view_col from com_tab_col," +
				"sylg_map where " + condition;
		// With an empty condition, "where " is followed directly by the join clause below, so the
		// query stays valid and returns every joined column.
		if(!condition.equals("")){
			strSql += " and ";
		}
		strSql += "com_tab_col.sylg_col_id = sylg_map.sylg_map_id";
		
		log.info(strSql);
		try {
			rs = dbTool.querySql(dbSource, strSql);
			while (rs != null && rs.next()) {
				ComTabColVOE comTabColVO = new ComTabColVOE();
				comTabColVO.setTabColId(JUtilities.getString(rs, "tab_col_id"));
				comTabColVO.setTempTabId(JUtilities
						.getString(rs, "temp_tab_id"));
				comTabColVO.setSylgColId(JUtilities
						.getString(rs, "sylg_col_id"));
				comTabColVO.setSylgColmCode(JUtilities.getString(rs,
						"sylg_colm_code"));
				comTabColVO.setSylgColmName(JUtilities.getString(rs,
						"sylg_colm_name"));
				comTabColVO.setStatYn(JUtilities.getString(rs, "stat_yn"));
				comTabColVO.setStatType(JUtilities.getString(rs, "stat_type"));
				comTabColVO.setSylgColmType(JUtilities.getString(rs, "sylg_colm_type"));
				comTabColVO.setConditionYn(JUtilities.getString(rs, "condition_yn"));
				comTabColVO.setFindYn(JUtilities.getString(rs, "find_yn"));
				comTabColVO.setUnit(JUtilities.getString(rs, "unit"));
				comTabColVO.setOrderNo(JUtilities.getInt(rs, "orderNo"));
				comTabColVO.setOpTrans(JUtilities.getString(rs, "op_trans"));
				comTabColVO.setIsKey(JUtilities.getString(rs,"is_Key"));
				comTabColVO.setCodeType(JUtilities.getString(rs,"code_type"));
				comTabColVO.setCodeTabId(JUtilities.getString(rs,"code_tab_nm"));
				comTabColVO.setCodeColId(JUtilities.getString(rs,"code_col_id"));
				comTabColVO.setCodeViewCol(JUtilities.getString(rs,"code_view_col"));
				comTabColVO.setIsDistinct(JUtilities.getString(rs,"is_distinct"));

				comTabColVO.setIsPercent(JUtilities.getString(rs, "is_percent"));
				altResult.add(comTabColVO);
			}
			rs.close();
		} catch (Exception e) {
			log.info("Error in getDetailColms()" + e.toString());
		} finally {
			rs = null;
		}

		return altResult;
	}
	
	//取得指定Tab的固定查询项
	public ArrayList getFixQueryColmsInfo(String tempId){
		String condition = "";
		
		ArrayList<ComTabColVOE> altResult = new ArrayList<ComTabColVOE>();
		// This local variable hides the field rs. The nested getColCodeById and getTabCodeById
		// calls reset the field to null in their finally blocks, and doing that here would break
		// this outer loop.
		CachedRowSet rs = null;
		
		String strSql = "select a.*,c.sylg_colm_code,c.is_key," +
				"c.sylg_colm_name,c.sylg_colm_type, c.code_type,c.code_tab_nm,c.code_col_id,c.code_view_col from com_tab_col a ,com_temp_tab b,"+
				"sylg_map c where ";
			// Selects the fixed query columns (condition_fix_yn='1') of every active tab in
			// template tempId, joined to their sylg_map definitions.
			condition = " a.condition_fix_yn='1' and a.status='1' and a.temp_tab_id = b.temp_tab_id and b.status='1' and b.temp_id='" + escapeSql(tempId) +
				 "' and a.sylg_col_id = c.sylg_map_id "+"and c.status<>'0'";
		strSql += condition;
		
		log.info("取得固定查询字段的sql语句===="+strSql);
		try {
			rs = dbTool.querySql(dbSource, strSql);
			while (rs != null && rs.next()) {
				ComTabColVOE comTabColVO = new ComTabColVOE();
				comTabColVO.setTabColId(JUtilities.getString(rs, "tab_col_id"));
				comTabColVO.setTempTabId(JUtilities
						.getString(rs, "temp_tab_id"));
				comTabColVO.setSylgColId(JUtilities
						.getString(rs, "sylg_col_id"));
				comTabColVO.setSylgColmCode(JUtilities.getString(rs,
						"sylg_colm_code"));
				comTabColVO.setSylgColmName(JUtilities.getString(rs,
						"sylg_colm_name"));
				comTabColVO.setStatYn(JUtilities.getString(rs, "stat_yn"));
				comTabColVO.setStatType(JUtilities.getString(rs, "stat_type"));
				comTabColVO.setSylgColmType(JUtilities.getString(rs, "sylg_colm_type"));
				comTabColVO.setConditionYn(JUtilities.getString(rs, "condition_yn"));
				comTabColVO.setFindYn(JUtilities.getString(rs, "find_yn"));
				comTabColVO.setUnit(JUtilities.getString(rs, "unit"));
				comTabColVO.setOrderNo(JUtilities.getInt(rs, "orderNo"));
				comTabColVO.setOpTrans(JUtilities.getString(rs, "op_trans"));
				comTabColVO.setIsKey(JUtilities.getString(rs,"is_Key"));
				comTabColVO.setCodeType(JUtilities.getString(rs,"code_type"));
				comTabColVO.setCodeTabId(JUtilities.getString(rs,"code_tab_nm"));
				comTabColVO.setCodeColId(JUtilities.getString(rs,"code_col_id"));
				comTabColVO.setCodeViewCol(JUtilities.getString(rs,"code_view_col"));
				comTabColVO.setIsDistinct(JUtilities.getString(rs,"is_distinct"));

				// selectVal has the form id|$|code|$|type|$|codeType|$|. The code-list loop below
				// then appends a list of entries written as label|#|value, joined by |%|.
				comTabColVO.setIsPercent(JUtilities.getString(rs, "is_percent"));
				//生成SelectValue,用于页面显示下拉列表的option
				
				String selectVal = comTabColVO.getSylgColId()+"|$|"+comTabColVO.getSylgColmCode()+"|$|"
				+comTabColVO.getSylgColmType()+"|$|"+comTabColVO.getCodeType()+"|$|";
				
				//取代码值
				if(comTabColVO.getSylgColmType().equals("VARCHAR") && comTabColVO.getCodeType().equals("1") && !comTabColVO.getCodeTabId().equals("")){
					String querySql = "";
					// Builds a lookup on the code table. Column 1 holds the distinct code values
					// and column 2 holds the display column; both are resolved from sylg_map ids,
					// and the table from its sylg_tabl id.
					querySql = "select distinct("+getColCodeById(comTabColVO.getCodeColId())+"),"+getColCodeById(comTabColVO.getCodeViewCol())+" from "+getTabCodeById(comTabColVO.getCodeTabId());
					CachedRowSet crs = dbTool.querySql(dbSource,querySql);
					
					int j=0;
					while(crs != null && crs.next()){
						if(j>0){
							selectVal += "|%|";
						}
						
						// Puts the display column first. Rows (A, Apple) and (B, Banana) add
						// "Apple|#|A|%|Banana|#|B".
						selectVal += JUtilities.getString(crs,2)+"|#|"+JUtilities.getString(crs,1);
						j++;
					}
					crs.close();
					crs = null;
				}
				comTabColVO.setSelectValue(selectVal);
				altResult.add(comTabColVO);
			}
			rs.close();
		} catch (Exception e) {
			// Any exception, including one from a nested code-list query, ends the loop, so the
			// list keeps only the columns read before the failure.
			log.info("Error in getDetailColms()" + e.toString());
		} finally {
			rs = null;
		}
		return altResult;
	}
	
	

	//取代码字段
	public String getColCodeById(String colId){
		// Returns the first matching sylg_colm_code, or "" when no active row matches or the query
		// fails.
		String strName = "";
		
		String strSql = "select sylg_colm_code from sylg_map where sylg_map_id ='"+escapeSql(colId)+"' and status<>'0'";
		log.info(strSql);
		try{
			rs = dbTool.querySql(dbSource,strSql);
			if(rs != null && rs.next()){
				strName = JUtilities.getString(rs,1);
				rs.close();
			}
		}catch(Exception e){
			log.info("Error in getColCodeById()"+e.toString());
		}finally{
			rs = null;
		}
		return strName;
	}
	//取代码表
	public String getTabCodeById(String tabId){
		// Returns the first matching sylg_tabl_code, or "" when no active row matches or the query
		// fails.
		String strName = "";
		
		String strSql = "select sylg_tabl_code from sylg_tabl where sylg_tabl_id ='"+escapeSql(tabId)+"' and status<>'0'";
		log.info(strSql);
		try{
			rs = dbTool.querySql(dbSource,strSql);
			if(rs != null && rs.next()){
				strName = JUtilities.getString(rs,1);
				rs.close();
			}
		}catch(Exception e){
			log.info("Error in getTabCodeById()"+e.toString());
		}finally{
			rs = null;
		}
		return strName;
	}
	/*
     * 根据temp_tab_id取得数据表id
     * 
     */
	public String getTabIdByTempTabId(String tempTabId){
		// Returns the active com_temp_tab row's sylg_tabl_id, or "" when none is found.
		String strName = "";
		
		String strSql = "select sylg_tabl_id from com_temp_tab where temp_tab_id='"+escapeSql(tempTabId)+"' and status='1'";
		log.info(strSql);
		try{
			rs = dbTool.querySql(dbSource,strSql);
			if(rs != null && rs.next()){
				strName = JUtilities.getString(rs,1);
				rs.close();
			}
		}catch(Exception e){
			log.info("Error in getTabIdByTempTabId()"+e.toString());
		}finally{
			rs = null;
		}
		return strName;
	}
	/*
     * 根据temp_tab_id取得数据表代码
     * 
     */
	public String getTabCodeByTempTabId(String tempTabId){
		String strName = "";
		
		// The subquery resolves the template tab to its table id, and the outer query then reads
		// that table's code. The result is "" if either step finds no active row.
		String strSql = "select sylg_tabl_code from sylg_tabl where sylg_tabl_id = (select sylg_tabl_id from com_temp_tab where temp_tab_id='"+escapeSql(tempTabId)+"' and status='1') and status<>'0'";
		log.info(strSql);
		try{
			rs = dbTool.querySql(dbSource,strSql);
			if(rs != null && rs.next()){
				strName = JUtilities.getString(rs,1);
				rs.close();
			}
		}catch(Exception e){
			log.info("Error in getTabCodeByTempTabId()"+e.toString());
		}finally{
			rs = null;
		}
		return strName;
	}
	
	/**
	 * 
	 * <p>Description:<p>
	 * 根据数据表id取得数据表信息信息,返回viewUrl和keyCode
	 * @param tempTabId 
	 * <p>return Vector<p>
	 */
	public Vector getTabDetailById(String tempTabId){
		// The Vector always ends with at most one ComTempTabVOE. It holds that element after a
		// normal run, even when no row matched, and it is empty only if an exception occurs before
		// v.add.
		Vector v = new Vector();
		ComTempTabVOE vo = new ComTempTabVOE();
		
		String viewUrl = "";
		String keyCode = "";
		StringBuffer strBuf = new StringBuffer("select colm.sylg_colm_code,temp.view_url from sylg_map colm,sylg_tabl tabl,com_temp_tab tempTabl");
		strBuf.append(",com_temp temp where " +
				"colm.status<>'0' and tabl.status<>'0' and temp.status='1' and tempTabl.status='1' ");
		// Joins the template tab to its table and keeps only key columns (is_key='1'), then takes
		// the template's view_url.
		strBuf.append(" and colm.sylg_tabl_id=tempTabl.sylg_tabl_id and colm.is_key='1' and tabl.sylg_tabl_id=tempTabl.sylg_tabl_id ");
		strBuf.append(" and tabl.sylg_tabl_id=colm.sylg_tabl_id and temp.temp_id=tempTabl.temp_id and tempTabl.temp_tab_id='");
		strBuf.append(escapeSql(tempTabId));
		strBuf.append("'");
		try{
			CachedRowSet rs = new CachedRowSet();
			rs = dbTool.querySql(dbSource,strBuf.toString());
			// When the table has several key columns, each row overwrites the previous one, so the
			// last row's keyCode and viewUrl are kept.
			while(rs.next()){
				viewUrl = JUtilities.getString(rs,"view_url");
				keyCode = JUtilities.getString(rs,"sylg_colm_code");
				vo.setViewUrl(viewUrl);
				vo.setKeyCode(keyCode);
			}
			v.add(vo);
			return v;
		}catch(Exception e){
			log.info("Error in getTabDetailById()"+e.toString());
		}
		return v;
	}
	/**
	 * 
	 * <p>Description:<p>
	 * 根据模块id取得查询模板id
	 * @param modelId 
	 * <p>return String<p>
	 */
	public String getTempIdByModlId(String modelId){
		String tempId = "";
		
		// Reads the module property named queryTemp. If several rows match, the loop keeps the
		// last value; with none, tempId stays "".
		String sql = "select prop_value from sys_modl_prop where id='"+escapeSql(modelId)+"' and prop_name='queryTemp'";
		
		try{
			CachedRowSet rs = new CachedRowSet();
			rs = dbTool.querySql(dbSource,sql);
			while(rs.next()){
				tempId = JUtilities.getString(rs,"prop_value");
			}
			return tempId;
		}catch(Exception e){
			log.info("Error in getTabDetailById()"+e.toString());
		}
		return tempId;
	}
}
