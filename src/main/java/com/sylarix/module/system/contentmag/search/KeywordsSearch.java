/*
 * Builds UNION queries that search content across the modules listed under one parent module.
 * Module ids come from sys_model via getSysModuleInfo, whose maps carry the "modlId" key that both
 * SQL builders read, and each module id names a table s_content_<modlId>. transliterateSql filters
 * on subject, creator, time and department, while getSimpleSearchSql matches a keyword in CONTENT.
 * Both keep only rows with pro_flag '2' and return the SQL text without running it.
 */
package com.sylarix.module.system.contentmag.search;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JReadConfigFile;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class KeywordsSearch {

	private LogHelper log = new LogHelper(KeywordsSearch.class);
	
	/**
	 * Parent module id, read from the config key "public_info_modId" when the instance is built;
	 * it scopes every module lookup.
	 */
	private String modl_pid= JReadConfigFile.readFromConfigFile("public_info_modId");
	
	private DBTool dbtool = DBAccess.getDBTool();
	
	/**
	 * Data source name handed to every querySql call.
	 */
	private static String dbSource = "platform";
	
	public String getKeywordsSearchSql(String subject,
										  String creUserName,
										    String creTime,
										      String depatement,
										         String modlId){
		
		String keywordsSearchSql = "";
		
		Vector modlInfo = new Vector();
		// Looks up modules whose id contains modlId, then builds one SELECT per module from them.
		modlInfo = this.getSysModuleInfo(this.modl_pid,modlId);
		keywordsSearchSql = this.transliterateSql(modlInfo,subject,creUserName,creTime,depatement);
		
		return keywordsSearchSql;
	}
	
	public String getSimpleKeywordSearchSql(String keywords){
		String keywordsSearchSql = "";
		
		// An empty id turns the like pattern into '%%', so every module under the parent is
		// searched.
		String modlId = "";
		
		Vector modlInfo = new Vector();
		modlInfo = this.getSysModuleInfo(this.modl_pid,modlId);
		keywordsSearchSql = this.getSimpleSearchSql(modlInfo,keywords);
		
		return keywordsSearchSql;
	}
	
	public Vector getSysModuleInfo(String modlPid,String modlID){
		
		HashMap sysModuleMap = null; 
		Vector sysModuleVec = new Vector();
		StringBuffer sqlBuffer = new StringBuffer();

		CachedRowSet crs = null;

		String modlId = "";
		String modlName = "";

		sqlBuffer.append("select modl_id,modl_name from sys_model where modl_pid='");
		sqlBuffer.append(modlPid);
		sqlBuffer.append("' and modl_id like'%");
		sqlBuffer.append(escapeSql(modlID));
		sqlBuffer.append("%'");
		
		crs = dbtool.querySql(dbSource,sqlBuffer.toString());

		try{
			while(crs.next()){
				// Each row becomes a fresh map with keys "modlId" and "modlName", the names the
				// SQL builders look up.
				sysModuleMap = new HashMap();
				
				modlId = crs.getString("modl_id");
				modlName = crs.getString("modl_name");
				
				sysModuleMap.put("modlId",modlId);
				sysModuleMap.put("modlName",modlName);
				
				sysModuleVec.add(sysModuleMap);
			}
			return sysModuleVec;
		}catch (SQLException e) {
			log.error(null,e);
			// Callers get null on a read failure; both builders treat null like an empty list and
			// return an empty string.
			return null;
		}
	}
	
	public String transliterateSql(Vector vec,String subject,String creUserName,
			                                   String creTime,String depatement){
		
		StringBuffer sqlBuffer = new StringBuffer();
		
		String tableName = "";
		
		HashMap map = null;
		
		// Values are escaped once, before the loop, so each SELECT in the union embeds the same
		// text.
		subject = escapeSql(subject);
		creUserName = escapeSql(creUserName);
		creTime = escapeSql(creTime);
		depatement = escapeSql(depatement);
		
		if((vec != null)&&(vec.size()>0)){
			// The loop stops one short of the end so every SELECT but the last ends in " union ",
			// and the last is appended after it without the keyword. For modules a and b this
			// gives "select 'a' as modlId, s_content_a.info_id ... union select 'b' as modlId,
			// ...", and a single module skips the loop entirely.
			for(int i=0;i<vec.size()-1;i++){
				map = new HashMap();
				map = (HashMap)vec.get(i);
				// Each module's rows come from its own table, named by appending the module id to
				// "s_content_".
				tableName = "s_content_" + map.get("modlId");
				sqlBuffer.append("select '");
				// The module id is also emitted as a literal modlId column so each result row
				// shows which table it came from.
				sqlBuffer.append(map.get("modlId")+"' as modlId,");
				sqlBuffer.append(tableName+".info_id as info_id,");
				sqlBuffer.append(tableName+".subject as subject,");
				sqlBuffer.append(tableName+".cre_username as cre_username,");
				sqlBuffer.append(tableName+".cre_time as cre_time,");
				sqlBuffer.append(tableName+".depatement as depatement from ");
				sqlBuffer.append(tableName+" where ");
				// All four filters are contains-matches joined with and, so an empty value leaves
				// that filter matching any non-null column; pro_flag must equal '2' regardless.
				sqlBuffer.append(tableName+".subject like '%"+subject+"%' and ");
				sqlBuffer.append(tableName+".cre_username like '%"+creUserName+"%' and ");
				sqlBuffer.append(tableName+".cre_time like '%"+creTime+"%' and ");
				sqlBuffer.append(tableName+".pro_flag='2' and ");
				sqlBuffer.append(tableName+".depatement like '%"+depatement+"%' union ");
			}
			
			map = new HashMap();
			map = (HashMap)vec.get(vec.size()-1);
			tableName = "s_content_" + map.get("modlId");
			sqlBuffer.append("select '");
			sqlBuffer.append(map.get("modlId")+"' as modlId,");
			sqlBuffer.append(tableName+".info_id as info_id,");
			sqlBuffer.append(tableName+".subject as subject,");
			sqlBuffer.append(tableName+".cre_username as cre_username,");
			sqlBuffer.append(tableName+".cre_time as cre_time,");
			sqlBuffer.append(tableName+".depatement as depatement from ");
			sqlBuffer.append(tableName+" where ");
			sqlBuffer.append(tableName+".subject like '%"+subject+"%' and ");
			sqlBuffer.append(tableName+".cre_username like '%"+creUserName+"%' and ");
			sqlBuffer.append(tableName+".cre_time like '%"+creTime+"%' and ");
			sqlBuffer.append(tableName+".pro_flag='2' and ");
			sqlBuffer.append(tableName+".depatement like '%"+depatement+"%'");

		}
		
		return sqlBuffer.toString();
	}
	
	public String getSimpleSearchSql(Vector vec,String keywords){
		
		StringBuffer sqlBuffer = new StringBuffer();
		
		String tableName = "";
		
		HashMap map = null;
		
		// Same layout as transliterateSql, but the only user filter is a contains-match of the
		// escaped keyword against CONTENT.
		keywords = escapeSql(keywords);
		
		if((vec != null)&&(vec.size()>0)){
			for(int i=0;i<vec.size()-1;i++){
				map = new HashMap();
				map = (HashMap)vec.get(i);
				tableName = "s_content_" + map.get("modlId");
				sqlBuffer.append("select '");
				sqlBuffer.append(map.get("modlId")+"' as modlId,");
				sqlBuffer.append(tableName+".info_id as info_id,");
				sqlBuffer.append(tableName+".subject as subject,");
				sqlBuffer.append(tableName+".cre_username as cre_username,");
				sqlBuffer.append(tableName+".cre_time as cre_time,");
				sqlBuffer.append(tableName+".depatement as depatement from ");
				sqlBuffer.append(tableName+" where ");
				sqlBuffer.append(tableName+".pro_flag='2' and ");
				sqlBuffer.append(tableName+".CONTENT like '%"+keywords+"%' union ");
			}
			
			map = new HashMap();
			map = (HashMap)vec.get(vec.size()-1);
			tableName = "s_content_" + map.get("modlId");
			sqlBuffer.append("select '");
			sqlBuffer.append(map.get("modlId")+"' as modlId,");
			sqlBuffer.append(tableName+".info_id as info_id,");
			sqlBuffer.append(tableName+".subject as subject,");
			sqlBuffer.append(tableName+".cre_username as cre_username,");
			sqlBuffer.append(tableName+".cre_time as cre_time,");
			sqlBuffer.append(tableName+".depatement as depatement from ");
			sqlBuffer.append(tableName+" where ");
			sqlBuffer.append(tableName+".pro_flag='2' and ");
			sqlBuffer.append(tableName+".CONTENT like '%"+keywords+"%'");

		}
		
		return sqlBuffer.toString();
	}
	
	/**
	 * Doubles single quotes so a value cannot leave its SQL string literal;
	 * null becomes "null" as with plain concatenation.
	 */
	private static String escapeSql(String value){
		return String.valueOf(value).replace("'", "''");
	}
}
