/*
 * Exports the log rows whose status is not '0' to a text file in the given directory, joining each
 * row with sylg_op on id and ordering by operation time. Each row becomes labelled "title:value"
 * fields separated by two spaces, ending with the new value and a line break. A row is deleted
 * once its fields are written. If writing a row fails, its status is set to '0', which the export
 * query excludes, so that row is skipped on later runs. export returns false only when the
 * directory cannot be made or an exception escapes the row loop.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JDateToolkit;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.UnsupportedEncodingException;
import java.sql.ResultSet;

import sun.jdbc.rowset.CachedRowSet;

public class ExportLog {
	private LogHelper log = new LogHelper(ExportLog.class);
	DBTool dbtool = DBAccess.getDBTool();
	/**
	 * This separator follows every field written through write. The final new-value field is
	 * written directly and ends with a line break instead.
	 */
	String fenge = "  ";
	public boolean export(String path){
		boolean success = true;
		
		try{
			
			
			
			
			new ParseLog();
			File logpath = new File(path);
			// If the directory cannot be created, the method returns false before any file is
			// opened.
			if(!logpath.exists()){
				if(!logpath.mkdirs()){
					
					log.info(path+"不存在");
					return false;
				}
			}
			
			// The file is named by JDateToolkit.getNowDate3() under a backslash separator. Append
			// mode means runs that produce the same name add to one file.
			String filename = path +"\\"+ JDateToolkit.getNowDate3()+".log";
			File f = new File(filename);
			

			f.createNewFile();
			FileWriter fw =new FileWriter(f, true);
			BufferedWriter bfw= new BufferedWriter(fw);
			
			String sql = "select a.*,b.sylg_user_name,b.sylg_oper_time from SYLG_LOG a,sylg_op b" +
					" where a.status!='0' and b.id = a.id"+
					" order by SYLG_OPER_TIME";

			log.info(sql);
			CachedRowSet rs = dbtool.querySql("platform", sql);
			// A null result set ends the loop at once, leaving an empty file.
			while(rs!=null&&rs.next()){
				String logid = parseRs(rs,"SYLG_LOG_ID");
				// The per-row try means one bad row does not stop the export. Any fields of that
				// row that were already written stay in the file.
				try{
					
					String userName = parseRs(rs,"sylg_user_name");
					write("用户", userName, bfw);
					
					String time = parseRs(rs,"SYLG_OPER_TIME");
					write("时间", time, bfw);
					String optype = parseRs(rs,"SYLG_OPER_TYPE");
					write("操作类型", optype, bfw);
										
					String tablename =parseRs(rs,"SYLG_TABL_NAME");
					
					
					write("操作表名",tablename,bfw);
				
					String tableKeyId =parseRs(rs,"SYLG_OPER_KEY");
					
					
					write("表主键ID",tableKeyId,bfw);
					
					
					
					String colid = parseRs(rs,"SYLG_COLM_ID");					
					// The column id is translated to a name through SYLG_MAP, giving "" when no
					// mapping exists.
					String colname = getColName(colid);
					write("字段名", colname, bfw);
					
					String oldvalue = parseRs(rs,"SYLG_COLM_VAOD");
					write("原值", oldvalue, bfw);
					
					String newvalue = parseRs(rs,"SYLG_COLM_VALU");
					
					bfw.write(toGBK("新值:"+newvalue));
					bfw.newLine();
		

					// The delete runs only after every field of the row has been handed to the
					// writer.
					deleteLog(logid);
					
				}
				catch(Exception ex){
					log.error(null, ex);
					// The row stays in the table with status '0', which the export query filters
					// out.
					setStatustTo0(logid);
				}
			
			}
			bfw.close();
		}catch(Exception e){
			success = false;
			log.info("导出日志出现异常："+e.getMessage());
			log.error(null, e);
		}
		return success;
	}
	
	
	/**
	 * Returns the trimmed column value, or "" when the value is null or the read fails. This lets
	 * one unreadable column leave a field blank rather than abort the row.
	 */
	private String parseRs(ResultSet rs,String name){
		String result = "";
		try{
			result = rs.getString(name);
			result = (result==null)?"":result.trim();
			
		}catch(Exception e){
			log.error(null, e);
		}
		return result;
	}
	
	private void deleteLog(String id) throws Exception{
		
		String sql = "delete from SYLG_LOG  where SYLG_LOG_ID='"+id+"'";
		dbtool.executeSql("platform", sql);
		
		
	}
	private void setStatustTo0(String id){
		
		String sql = "update SYLG_LOG set status='0' where SYLG_LOG_ID='"+id+"'";
		dbtool.executeSql("platform", sql);
	}
	
	private String parseType(String type){
		String str = "";
		
		
		if("1".equals(type)){
			str = "增加" ;
		}else if("2".equals(type)){
			str = "修改" ;
		}else if("3".equals(type)){
			str = "删除" ;
		}
		
    	
		
		return str;
	}
	
	
	
	private String getColName(String colid){
		String name = "";
		try{
		String sql = "select SYLG_COLM_NAME from SYLG_MAP where SYLG_MAP_ID='"+colid+"'";
		CachedRowSet rs = dbtool.querySql("platform", sql);
		if(rs!=null&&rs.next()){
			name = parseRs(rs,"SYLG_COLM_NAME");
		}
		}catch(Exception e){
			log.error(null, e);
		}
		return name;
	}
	
	/**
	 * Writes "title:value" followed by the two-space separator. Both parts pass through toGBK, so
	 * a null value becomes "".
	 */
	private void write(String title,String str,BufferedWriter wr) throws Exception{
		
		wr.write(toGBK(title)+":"+toGBK(str));
		wr.write(fenge);
	}

	/**
	 * Returns "" for null. Otherwise it encodes to GBK bytes and decodes them with the platform
	 * default charset.
	 */
	private String toGBK(String str){
		String returnStr = "";
		if(str==null){
			return returnStr;
		}
		try {
			returnStr = new String(str.getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
			log.error(null, e);
		}
				
		return returnStr;
	}
	
}
