/*
 * Answers yes/no questions for basic-data screens. It checks whether a relation or field id
 * appears in a selected list, and it asks the sylg_map table whether a column is a key or whether
 * a table already has a key. The database checks build a count query with single-quote escaping
 * and read one row, and any SQLException is logged and treated as false.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgRelation;
import com.sylarix.module.system.common.GlobalNames;

import java.sql.SQLException;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

public class CheckedTool {
	private static LogHelper log = new LogHelper(CheckedTool.class);
	/**
	 * <p>
	 * 依据传过来的关系集合和关系id，判断这个关系id对应的关系是否被选中
	 * </p>
	 * @param relationId 关系id
	 * @param relations 关系集合
	 * @return 返回这个关系是否被选中
	 */
	public static boolean isRelationChecked(String relationId,List relations){
		// The scan stops at the first relation whose id equals relationId. Every relation in the
		// list must have a non-null id, because equals is called on that id.
		if(relations != null){
			for(int i=0; i<relations.size(); i++){
				SylgRelation relation = (SylgRelation)relations.get(i);
				if(relation.getRelId().equals(relationId)){
					return true;
				}
			}
			
			return false;
		}else{
			return false;
		}		
	}
	
	/**
	 * <p>
	 * 依据传过来的字段集合和字段id，判断这个字段id对应的字段是否被选中
	 * </p>
	 * @param fieldId 字段id
	 * @param fields 字段集合
	 * @return 返回这个字段是否被选中
	 */
	public static boolean isFieldChecked(String fieldId,List fields){
		// Works like isRelationChecked, but compares each SylgMap's map id.
		if(fields != null){
			for(int i=0; i<fields.size(); i++){
				SylgMap relation = (SylgMap)fields.get(i);
				if(relation.getSylgMapId().equals(fieldId)){
					return true;
				}
			}
			return false;
		}else{
			return false;
		}
	}
	
	
	/**
	 * 判断一个字段是否是主键
	 * @param mainTableId
	 * @param columnId
	 * @return boolean 是否是主键
	 */
	public static boolean isPk(String mainTableId, String columnId){
		String sql = "select count(1) as num from sylg_map where is_Key = '1' and sylg_tabl_id ='"+escapeSql(mainTableId)+"' and sylg_map_id = '"+escapeSql(columnId)+"'";
		DBTool dbTool = DBAccess.getDBTool();
		CachedRowSet crs = dbTool.querySql(GlobalNames.dbSource,sql);
		try {
			if(crs.next()){
				// True only when exactly one key row matches this table and column.
				if(crs.getInt("num")==1){
					return true;
				}else{
					return false;					
				}
			}else{
				return false;
			}
		} catch (SQLException e) {
			log.info("sql==>>"+sql);
			log.error(null, e);
			return false;
		}
		
	}

	/**
	 * 是否有主键
	 * @param tableId
	 * @param columnId 不参与判断的字段id，可为null
	 * @return
	 */
	public static boolean hasPk(String tableId, String columnId){
		String sql = "select count(1) as num from sylg_map where is_Key = '1' and sylg_tabl_id ='"+escapeSql(tableId)+"'";
		// A non-null columnId leaves that column out of the count, so the query asks whether some
		// other column is already a key.
		if(columnId!=null){
			sql += " and sylg_map_id <> '"+escapeSql(columnId)+"'";
		}
		
		DBTool dbTool = DBAccess.getDBTool();
		CachedRowSet crs = dbTool.querySql(GlobalNames.dbSource,sql);
		try {
			if(crs.next()){
				// The result is true only when the count is exactly 1; a count of 0 gives false.
				if(crs.getInt("num")==1){
					return true;
				}else{
					return false;					
				}
			}else{
				return false;
			}
		} catch (SQLException e) {
			log.info("sql==>>"+sql);
			log.error(null, e);
			return false;
		}
		
	}
	
	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value){
		return value == null ? null : value.replace("'", "''");
	}
}
