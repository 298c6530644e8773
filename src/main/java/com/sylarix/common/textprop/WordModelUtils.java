/*
 * Looks up stored Word files in a table named by the caller, using a fixed data source name.
 * getFileName finds the file name recorded for a template row, and haveFile reports whether a
 * non-template row has a given file name. Both methods build SQL with escapeSql on the values, run
 * it through the shared DBTool, read at most the first row, and log SQL errors instead of throwing
 * them.
 */
package com.sylarix.common.textprop;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;

import java.sql.SQLException;

import sun.jdbc.rowset.CachedRowSet;

public class WordModelUtils {
  //错误处理类
  private LogHelper log = new LogHelper(WordModelUtils.class);

  private DBTool dbTool=DBAccess.getDBTool();
  private String dbSource = "platform";

  /**
   * 转义SQL字符串常量中的单引号
   */
  private static String escapeSql(String value){
	// Doubles each single quote, so it's becomes it''s, the way a quote is written inside an SQL
	// literal.
	return value == null ? null : value.replace("'", "''");
  }

  /**
   * 得到当前模板文件 在数据库中存放的文件名, 没有找到时返回"-1"
   */
  public String getFileName(String modelName,String saveTableName){
	// Stays -1 when no row matches or the query returns null. When several rows match, the first
	// row's FILENAME is used.
	String returnStr="-1";
	String sql = "select FILENAME from "+saveTableName+" where ISMODEL='1' " +
					  "and MODELNAME='" + escapeSql(modelName)+ "'";
	CachedRowSet rs = dbTool.querySql(dbSource,sql);
	try{
		if(rs != null && rs.next()){
			returnStr=rs.getString("FILENAME");
		}
		if(rs!=null){
			rs.close();
			rs=null;
		}
	}catch(SQLException e){
		log.error(null,e);
	}
	return returnStr;
  }
    /**
     * 检查数据库中是否存在该word文件
     * @param fileName   word文件名称
     * @param saveTableName  存放word文件字段的表
     * @return  true  数据库中存在与该文件名相同的word文件
     *          false 数据库中无此文件
     */
  public boolean haveFile(String fileName,String saveTableName){
        // The name is trimmed before matching, so " a.doc " finds a row stored as a.doc.
        String sql = "select FILENAME from "+saveTableName+" where ISMODEL='0' " +
	    				   "and FILENAME = '" + escapeSql(fileName.trim()) + "'";
        boolean flag=false;
        CachedRowSet rs = dbTool.querySql(dbSource,sql);
        try{
            if(rs != null && rs.next()){
                flag=true;
            }
            if(rs!=null){
                rs.close();
                rs=null;
            }
        }catch(SQLException e){
            log.error(null,e);
        }
        return flag;
    }
}
