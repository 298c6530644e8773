/*
 * Holds shared constants for this module: the Oracle driver and URL prefix, the type code for
 * Oracle, the keys for table-list categories, the filter-type codes, and four values read from a
 * properties file.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.dao.PorpOperate;

/**
 * 此类中包含模块中通用的变量
 */
public class CommonProperties {
	
	/**
     * Oracle JDBC 驱动名称
     */
	public static String JDBC_ORACLE_DRIVER = "oracle.jdbc.driver.OracleDriver";
    
    /**
     * 代表Oracle数据库类型的类型代码
     */
    public static String TYPE_ORCLE = "01";
    
    /**
     * 连接Oracle的前缀
     */
    public static String JDBC_ORACLE_AFFIX = "jdbc:oracle:thin:@";
    
    /**
     * These are fixed keys for the table categories, not table names.
     */
    public static String ALL_TABLES = "allTables";
    public static String GIS_TABLES = "gisTables";
    public static String REL_TABLES = "relTables";
    public static String TABLES_WITHPK = "pkTables";
    
	
    /** Map过滤方式过滤类型：后台过滤**/
    public static final String FILTERTYPE_BACK = "1";
    /** Map过滤方式过滤类型：页面取值**/
    public static final String FILTERTYPE_PAGE = "2";
    /** 配置文件中地址变量**/
    public static String GIS_OPT_ADDR = (String)new PorpOperate().getProp().get("gisoptaddr");
	/**
	 * Each of these four values is read once, when the class is first initialised, through a new
	 * PorpOperate. Later edits to the file are not seen until the class is loaded again.
	 */
	public static String GIS_IMG_ADDR = (String)new PorpOperate().getProp().get("gisimgaddr");
	
	public static String GIS_TAB_AFFIX = (String)new PorpOperate().getProp().get("gistabaffix");
	public static String GIS_PK_AFFIX = (String)new PorpOperate().getProp().get("gispkaffix");
    
}
