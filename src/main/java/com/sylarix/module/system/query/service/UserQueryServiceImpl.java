/*
 * Loads and saves a user's saved query template and builds the HTML option list for the choice of
 * query field. It reuses QueryServiceImpl for column metadata and code-table lookups. It encodes
 * each option value with the same |$|, |#| and |%| scheme that
 * QueryServiceImpl.getFixQueryColmsInfo uses. All SQL is assembled as strings, with each value
 * passed through escapeSql.
 */
package com.sylarix.module.system.query.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.query.form.ComTabColVOE;
import com.sylarix.module.system.query.form.ComUserConditionVO;
import com.sylarix.module.system.query.form.ComUserTempVOE;
import com.sylarix.util.tool.JUtilities;

import java.util.ArrayList;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class UserQueryServiceImpl {
	private LogHelper log = new LogHelper(UserQueryServiceImpl.class);
	
	private DBTool dbTool = DBAccess.getDBTool();
	
	private String dbSource = GlobalNames.dbSource;
	
	/**
	 * Doubles single quotes so each value stays inside its quoted SQL literal. Null passes through
	 * as null.
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 
	 * <p>Description:<p>
	 * 数据表查询项查询
	 * @param userTempId 
	 * <p>return ComUserTempVOE<p>
	 */
	public ComUserTempVOE getUserTempDetailInfo(String userTempId){
		CachedRowSet rs1 = null;
		CachedRowSet rs2 = null;
		
		ComUserTempVOE vo = new ComUserTempVOE();
		// Joins the user template to its main template tab (is_main_tabl='1') and that tab's
		// table, so the header row carries the main table's id and code.
		String sqlTemp = "select u.temp_id,u.query_condition,u.tab_col_view,u.user_temp_id,u.user_temp_name,c.sylg_tabl_id,c.temp_tab_id,b.sylg_tabl_code"
			+" from com_user_temp u,com_temp_tab c,sylg_tabl b where user_temp_id='"
            +escapeSql(userTempId)+"' and flag='1' and u.temp_id=c.temp_id and c.status='1'"
			+" and c.is_main_tabl='1' and c.sylg_tabl_id=b.sylg_tabl_id and b.status<>'0'";
		String sqlCondition = "select * from com_user_condition where user_temp_id='"+escapeSql(userTempId)+"'";
		// Both queries run before the try block. If rs1 has no row, vo keeps only its defaults but
		// still collects the condition rows from rs2.
		rs1 = dbTool.querySql(dbSource,sqlTemp);
		rs2 = dbTool.querySql(dbSource,sqlCondition);
		try{
			if(rs1 != null && rs1.next()){
				vo.setTempId(JUtilities.getString(rs1,"temp_id"));
				vo.setQueryCondition(JUtilities.getString(rs1,"query_condition"));
				vo.setTabColView(JUtilities.getString(rs1,"tab_col_view"));
				vo.setUserTempId(JUtilities.getString(rs1,"user_temp_id"));
				vo.setMainSylgTabId(JUtilities.getString(rs1,"sylg_tabl_id"));
				vo.setMainTempTabId(JUtilities.getString(rs1,"temp_tab_id"));
				vo.setMainSylgTabCode(JUtilities.getString(rs1,"sylg_tabl_code"));
				vo.setUserTempName(JUtilities.getString(rs1,"user_temp_name"));
			}
			// Each com_user_condition row becomes one ComUserConditionVO on vo. If rs2 is null, vo
			// carries only the header fields.
			if(rs2 != null){
				while(rs2.next()){
					ComUserConditionVO conditionVO = new ComUserConditionVO();
					conditionVO.setQueryTabId(JUtilities.getString(rs2,"query_tab_id"));
					conditionVO.setQueryField(JUtilities.getString(rs2,"query_field"));
					conditionVO.setQueryCondition(JUtilities.getString(rs2,"query_condition"));
					conditionVO.setQueryValue(JUtilities.getString(rs2,"query_value"));
	
					vo.addComTempCondition(conditionVO);
				}
				return vo;
			}
		}catch(Exception e){
			log.error(null,e);
		}
		return vo;
	}
	
	
	//保存用户查询条件
	public boolean saveUserQueryCondition(String userTempId,String[][] userConditions,String queryCondition,String tabColViews){
		boolean flag = false;
		
		Vector sqlVecs = new Vector();
		
		//删除com_user_condition所有查询条件
		String sqlUserConditionDel = "delete from com_user_condition where user_temp_id='"+escapeSql(userTempId)+"'";
		
		//更新com_user_temp中query_condition、tab_col_view
		String sqlUserTemp = "update com_user_temp set query_condition='"+escapeSql(queryCondition)+"',"+
				"tab_col_view='"+escapeSql(tabColViews)+"' where user_temp_id='"+escapeSql(userTempId)+"'";
		
		log.info("sqlUserConditionDel===="+sqlUserConditionDel);
		log.info("sqlUserTemp===="+sqlUserTemp);
		
		
		sqlVecs.add(sqlUserConditionDel);
		sqlVecs.add(sqlUserTemp);
		
		// Each row of userConditions must have at least four entries, in the order table id,
		// field, operator, value. A row with any of the four empty is skipped, and the others
		// become one insert each.
		for(int j=0;j<userConditions.length;j++){
			if(!userConditions[j][0].equals("") && !userConditions[j][1].equals("") && !userConditions[j][2].equals("")
					 && !userConditions[j][3].equals("")){
				String sqlUserConditionInsert = "insert into com_user_condition(user_temp_id,query_tab_id,query_field,"+
						"query_condition,query_value) values('"+escapeSql(userTempId)+"','"+escapeSql(userConditions[j][0])+"','"+escapeSql(userConditions[j][1])
				                +"','"+escapeSql(userConditions[j][2])+"','"+escapeSql(userConditions[j][3])+"')";
				sqlVecs.add(sqlUserConditionInsert);
			}
		}
		
		try{
			// Sends the delete, the update and the inserts together, in order, and returns the
			// boolean from executeSql. The result is false if it throws.
			flag = dbTool.executeSql(dbSource,sqlVecs);
		}catch(Exception e){
			log.error(null,e);
		}
		return flag;
	}
	
	//取得查询字段select内容
	public String getUserQueryFieldOptions(String selectedQueryTempTabId,String selectedQueryFieldId){
		String returnOptionsStr = "";
		
		QueryServiceImpl queryService = new QueryServiceImpl();
		
		//取得所选temp_tab_id对应的字段信息
		String sql = "com_tab_col.temp_tab_id='"+escapeSql(selectedQueryTempTabId)+"' AND com_tab_col.STATUS='1' and com_tab_col.status='1' " +
			" and com_tab_col.condition_yn='1'";
		 
		ArrayList altCol = null;
		altCol = queryService.getDetailColms(sql);
		
		//生成查询字段显示的option
		for(int i=0;i<altCol.size();i++){
			ComTabColVOE comTabColVO = (ComTabColVOE) altCol.get(i);
			
			// Uses the same encoding as QueryServiceImpl.getFixQueryColmsInfo:
			// id|$|code|$|type|$|codeType|$|, then label|#|value entries joined by |%| for
			// code-table columns.
			String selectVal = comTabColVO.getSylgColId()+"|$|"+comTabColVO.getSylgColmCode()+"|$|"
			+comTabColVO.getSylgColmType()+"|$|"+comTabColVO.getCodeType()+"|$|";
			
			//取代码值
			if(comTabColVO.getSylgColmType().equals("VARCHAR") && comTabColVO.getCodeType().equals("1") && !comTabColVO.getCodeTabId().equals("")){
				String strSql = "" ;
				strSql = "select distinct("+queryService.getColCodeById(comTabColVO.getCodeColId())+"),"+queryService.getColCodeById(comTabColVO.getCodeViewCol())+" from "+queryService.getTabCodeById(comTabColVO.getCodeTabId());
				CachedRowSet rs = dbTool.querySql(dbSource,strSql);

				int j=0;
				try{
					while(rs != null && rs.next()){
						if(j>0){
							selectVal += "|%|";
						}
						
						selectVal += JUtilities.getString(rs,2)+"|#|"+JUtilities.getString(rs,1);
						j++;
					}
					rs.close();
					rs = null;
				}catch(Exception e){
					log.error(null,e);
				}
			}
			
			String aOption = "";
			// An option is selected only when the whole encoded string, code list included, equals
			// selectedQueryFieldId exactly.
			if(selectVal.equals(selectedQueryFieldId)){
				aOption = "<option value='"+selectVal+"' selected>"+comTabColVO.getSylgColmName()+"</option>";
			}else{
				aOption = "<option value='"+selectVal+"'>"+comTabColVO.getSylgColmName()+"</option>";
			}
			returnOptionsStr += aOption;
		}
		
		// Returns the options concatenated, or "" when the tab has no matching condition columns.
		return returnOptionsStr;
	}
}
