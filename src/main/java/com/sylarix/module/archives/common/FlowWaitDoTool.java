/*
 * Builds links for pending and completed items from the WAITDO_CONFIG row that matches a file
 * type, and trims user-id strings. Each link method runs one query on the "platform" source and
 * reads only the first row. It makes sure the URL has a query string, then appends the TARGET_KEY
 * parameter set to recordId, model_id and the URL-encoded title. When no row is found or a
 * SQLException occurs, the link is "###".
 */
package com.sylarix.module.archives.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.SQLException;

import sun.jdbc.rowset.CachedRowSet;

public class FlowWaitDoTool {
	
	private LogHelper log = new LogHelper(FlowWaitDoTool.class);
	
    private DBTool dbTool = DBAccess.getDBTool();
    
	private String dbSource = "platform"; //数据库连接的源名字 
	
	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value){
		// Doubling each quote lets fileTypeId be embedded inside the quoted SQL literal.
		return value == null ? null : value.replace("'", "''");
	}
	
	// 对URL参数值进行编码
	private static String encodeParam(String value){
		if(value == null) return null;
		try{
			return URLEncoder.encode(value, "UTF-8");
		}catch(UnsupportedEncodingException e){
			// UTF-8 is a charset every Java platform must support, so the raw value is returned
			// here only in theory.
			return value;
		}
	}
	
	public String getWaitDoUrl(String fileTypeId,String recordId,String modelId,String title){
		int index=0;
		if(fileTypeId!=null){
			index=fileTypeId.indexOf("_");
		}else{
			index=-1;
		}
		
		String url = "###";
		String sql = "select * from WAITDO_CONFIG where FILETYPE_ID = '"+escapeSql(fileTypeId)+"'";
		CachedRowSet rs = dbTool.querySql(dbSource, sql);
		
		try{
		if(rs != null){
			if(rs.next()){
				url = JUtilities.getString(rs,"WAITDO_URL");
				// Adds a fixed first parameter when the URL has no "?", so every later parameter
				// can start with "&".
				if(url.indexOf("?")<0)
					url = url + "?Japanese=pig";
				
				url = url+"&"+JUtilities.getString(rs,"TARGET_KEY")+"=" +recordId;
				
				// 白名单中的fileTypeId不拼接model_id
				if(  "F_01".equals(fileTypeId) ||"F_02".equals(fileTypeId)
						|| "F_03".equals(fileTypeId) || "F_04".equals(fileTypeId)
						|| "F_05".equals(fileTypeId)
						|| "F_10".equals(fileTypeId) || "F_06".equals(fileTypeId)
				        || "F_07".equals(fileTypeId))

				{
				}
				else{
					// model_id is appended only for file types outside the listed set.
					url = url+"&model_id=" +fileTypeId;
					
				}
				
				url = url+ "&title=" +encodeParam(title);
			}
		}
		if (rs!=null) {
			rs.close();
			rs = null;
		}
		}catch(SQLException e){
			log.error(null,e);
		}		
		return url;	
	}
	/**
	 * Unlike getWaitDoUrl, it reads OVERDO_URL and always appends model_id.
	 */
	public String getAlreadyDoUrl(String fileTypeId,String recordId,String modelId,String title){
		
		String url = "###";
		String sql = "select * from WAITDO_CONFIG where FILETYPE_ID = '"+escapeSql(fileTypeId)+"'";
		CachedRowSet rs = dbTool.querySql(dbSource, sql);
		
		try{
		if(rs != null){
			if(rs.next()){
				url = JUtilities.getString(rs,"OVERDO_URL");
				
				if(url.indexOf("?")<0)
					url = url + "?Japanese=pig";
				
				url = url+"&"+JUtilities.getString(rs,"TARGET_KEY")+"=" +recordId;
				url = url+"&model_id=" +fileTypeId;
				
				url = url+ "&title=" + encodeParam(title);
			}
		}
		if (rs!=null) {
			rs.close();
			rs = null;
		}
		}catch(SQLException e){
			log.error(null,e);
		}		
		return url;	
	}
	/**
	 * Keeps the text after the first "*" and before the last "|$|". For example, "x*u1|$|y*u2|$|"
	 * gives "u1|$|y*u2". Null and empty inputs are returned unchanged, and input without "|$|"
	 * makes substring throw, which returns "".
	 */
	public String splitFirstUserId(String userId){
		if(userId!=null && !userId.equals("")){
			try{
				// 取第一个"*"之后到最后一个"|$|"之前的部分
				userId=userId.substring(userId.indexOf("*")+1,userId.lastIndexOf("|$|"));
			}catch(Exception e){
				log.error(null,e);
				return "";
			}
		}
		return userId;
	}
/**
 * Drops the first three characters and everything from the last "|$|" onward, so "abcxyz|$|" gives
 * "xyz". Null, empty and single-space inputs are returned unchanged, and input that is too short
 * or lacks the marker returns "".
 */
public String splitPreMailUserId(String userId){
		
		if(userId!=null && !userId.equals("") && !userId.equals(" ")){
			try{

			  // 去掉前三个字符，截取到最后一个"|$|"之前
			 userId = userId.substring(3,userId.lastIndexOf("|$|"));

			}catch(Exception e){
				log.error(null,e);
				return "";
			}
		}
		return userId;
	}
	/**
	 * Returns the text after the last "_", e.g. "F_01" gives "01", and otherwise falls back to
	 * modelId.
	 */
	private String getModelIdByFileType(String fileTypeId,String modelId){
		if(fileTypeId!=null && fileTypeId.indexOf("_")>-1){
			return fileTypeId.substring(fileTypeId.lastIndexOf("_")+1,fileTypeId.length());
		}else{
			return modelId;
		}
	}
}
