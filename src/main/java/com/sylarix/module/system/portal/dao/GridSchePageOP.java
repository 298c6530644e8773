/*
 * Reads and writes rows of the GRID_SCHE_PAGE table as GridSchePageVO objects, with each instance
 * bound to one data source name. The find methods either build a SELECT through MakeSql from a
 * condition map joined with "or" or "and", or take a ready SQL string. They run it through the
 * DBTool and copy the eleven columns of each row into a VO. Update and insert work the other way:
 * each VO's non-null values go into a column map through hashPut, MakeSql makes one statement per
 * VO, and tranFlag decides whether the statements run one by one or go to DBTool together as one
 * Vector. Instances come from getOperateTable, since the constructor is private.
 */
package com.sylarix.module.system.portal.dao;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.module.system.portal.form.GridSchePageVO;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class GridSchePageOP {
	/**
	 * Fetched from DBAccess when the instance is created. Every query and every statement in this
	 * class goes through this one reference.
	 */
	DBTool dbtool = DBAccess.getDBTool();
	/**
	 * Data source name passed to every querySql and executeSql call, and as the first argument of
	 * ProduceInsertSql in two insert overloads. The constructor sets it from the factory argument.
	 */
	private String dbSource = "platform";
	/**
	 * Private, so code outside the class gets instances only through getOperateTable. The argument
	 * is stored as given, even when it is null.
	 */
	private GridSchePageOP(String dbSource) {
		this.dbSource = dbSource;
	}
	/**
	 * 获得操作对象
	 * @param dbSource
	 * @return 操作对象
	 */
	public static GridSchePageOP getOperateTable(String dbSource) {
		// Builds a new instance on every call and caches nothing, so two calls with the same name
		// return separate objects, each with its own dbtool reference.
		GridSchePageOP operate = new GridSchePageOP(dbSource);
		return operate;
	}

	/**
	 * Describe: 根据条件查询转载数据  ---------or连接  找到一条记录时使用
	 * @param hashTable 条件
	 * @return GridSchePageVO 对象  
	 */
	public GridSchePageVO findInOrOnlyOne(Hashtable hashTable,String[] fieldArr)
	{
		// Builds the SELECT with "or" as the connector and fieldArr passed on to produceSql, runs
		// it on dbSource, and returns one VO. The VO is created before any row is read, so a query
		// with no rows yields an empty GridSchePageVO rather than null.
		String  sqlSelect="";
		sqlSelect  =MakeSql.produceSql(hashTable,"or",fieldArr,"GRID_SCHE_PAGE");
		CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
		GridSchePageVO rstVO = new GridSchePageVO();
		try
		{
			// The same VO is filled on every pass. If two rows match, the second row's values
			// replace the first's, so the last row read is the one returned.
			while (crs.next())
			{
				rstVO.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				rstVO.setGridPageId(JUtilities.getString(crs,"GRID_PAGE_ID"));
				rstVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
				rstVO.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
				// GRID_PAGE_WDNM and GRID_PAGE_COLM are read as long and GRID_PAGE_CODE as int,
				// matching the VO setters. The write methods turn these three back into strings
				// with Long.toString and Integer.toString.
				rstVO.setGridPageWdnm(JUtilities.getLong(crs,"GRID_PAGE_WDNM"));
				rstVO.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				rstVO.setGridPageColm(JUtilities.getLong(crs,"GRID_PAGE_COLM"));
				rstVO.setGridPageCode(JUtilities.getInt(crs,"GRID_PAGE_CODE"));
				rstVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				rstVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
				rstVO.setGridJspId(JUtilities.getString(crs,"GRID_JSP_ID"));
	
			}
			crs.close();
			return rstVO;
		} catch (Exception ex) {}     
		// Reached after an exception in the try block. The VO comes back with whatever fields were
		// set before the exception.
		return rstVO;	
		
	}
	
	/**
	 * Describe: 根据条件查询转载数据  ---------or连接  找到一条记录时使用  -----采用默认字段查询
	 * @param hashTable 条件
	 * @return GridSchePageVO 对象  
	 */
	public GridSchePageVO findInOrOnlyOne(Hashtable hashTable)
	{
		// Differs from the overload above only in calling produceSql without a field array. Row
		// handling, last-row-wins and the empty result on no rows are the same.
		String  sqlSelect="";
		sqlSelect  =MakeSql.produceSql(hashTable,"or","GRID_SCHE_PAGE");
		CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
		GridSchePageVO rstVO = new GridSchePageVO();
		try
		{
			while (crs.next())
			{
				rstVO.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				rstVO.setGridPageId(JUtilities.getString(crs,"GRID_PAGE_ID"));
				rstVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
				rstVO.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
				rstVO.setGridPageWdnm(JUtilities.getLong(crs,"GRID_PAGE_WDNM"));
				rstVO.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				rstVO.setGridPageColm(JUtilities.getLong(crs,"GRID_PAGE_COLM"));
				rstVO.setGridPageCode(JUtilities.getInt(crs,"GRID_PAGE_CODE"));
				rstVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				rstVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
				rstVO.setGridJspId(JUtilities.getString(crs,"GRID_JSP_ID"));
	
			}
			crs.close();
			return rstVO;
		} catch (Exception ex) {}     
		return rstVO;	
		
	}	
	
	/**
	 * Describe: 根据一个表  多个字段连接
	 * @param hashTable 条件
	 * @return Vector 对象  
	 */
	public Vector findAllInOr(Hashtable hashTable,String[] fieldArr)
	{
		// Returns a Vector holding one VO per row, in the order the rows are read. With no
		// matching rows the Vector is empty, not null.
		Vector vt = new Vector();
		String  sqlSelect="";
        sqlSelect  =MakeSql.produceSql(hashTable,"or",fieldArr,"GRID_SCHE_PAGE");
		CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
		try
		{
			while (crs.next())
			{
				// A new VO per row is required because each one is stored in the Vector. Reusing a
				// single object would leave every element pointing at the same values from the
				// last row.
				GridSchePageVO	rstVO = new GridSchePageVO();
				rstVO.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				rstVO.setGridPageId(JUtilities.getString(crs,"GRID_PAGE_ID"));
				rstVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
				rstVO.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
				rstVO.setGridPageWdnm(JUtilities.getLong(crs,"GRID_PAGE_WDNM"));
				rstVO.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				rstVO.setGridPageColm(JUtilities.getLong(crs,"GRID_PAGE_COLM"));
				rstVO.setGridPageCode(JUtilities.getInt(crs,"GRID_PAGE_CODE"));
				rstVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				rstVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
				rstVO.setGridJspId(JUtilities.getString(crs,"GRID_JSP_ID"));
				vt.add(rstVO);
			}
			crs.close();
			return vt;
		} catch (Exception ex) {}     
		// After an exception, the VOs added before it are still returned in the Vector.
		return vt;	
		
	}
	/**
	 * Describe: 根据一个表  多个字段连接  ------------默认字段所有
	 * @param hashTable 条件
	 * @return Vector 对象  
	 */
	public Vector findAllInOr(Hashtable hashTable)
	{
		// Same as the overload above except that produceSql is called without a field array. Each
		// row still gets its own VO.
		Vector vt = new Vector();
		String  sqlSelect="";
        sqlSelect  =MakeSql.produceSql(hashTable,"or","GRID_SCHE_PAGE");
		CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
		try
		{
			while (crs.next())
			{
				GridSchePageVO	rstVO = new GridSchePageVO();
				rstVO.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				rstVO.setGridPageId(JUtilities.getString(crs,"GRID_PAGE_ID"));
				rstVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
				rstVO.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
				rstVO.setGridPageWdnm(JUtilities.getLong(crs,"GRID_PAGE_WDNM"));
				rstVO.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				rstVO.setGridPageColm(JUtilities.getLong(crs,"GRID_PAGE_COLM"));
				rstVO.setGridPageCode(JUtilities.getInt(crs,"GRID_PAGE_CODE"));
				rstVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				rstVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
				rstVO.setGridJspId(JUtilities.getString(crs,"GRID_JSP_ID"));
				vt.add(rstVO);
			}
			crs.close();
			return vt;
		} catch (Exception ex) {}     
		return vt;	
		
	}	
	
	/**
	 * Describe: 根据条件查询转载数据  ------- and 连接  找到一条记录时使用
	 * @param hashTable 条件
	 * @return GridSchePageVO 对象  
	 */
	public GridSchePageVO findInAndOnlyOne(Hashtable hashTable,String[] fieldArr)
	{
		String  sqlSelect="";
        // Same reading logic as findInOrOnlyOne, including the empty VO on no rows and
        // last-row-wins, but "and" is passed to produceSql as the connector instead of "or".
        sqlSelect  =MakeSql.produceSql(hashTable,"and",fieldArr,"GRID_SCHE_PAGE");
		CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
		GridSchePageVO rstVO = new GridSchePageVO();
		try
		{
			while (crs.next())
			{
				rstVO.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				rstVO.setGridPageId(JUtilities.getString(crs,"GRID_PAGE_ID"));
				rstVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
				rstVO.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
				rstVO.setGridPageWdnm(JUtilities.getLong(crs,"GRID_PAGE_WDNM"));
				rstVO.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				rstVO.setGridPageColm(JUtilities.getLong(crs,"GRID_PAGE_COLM"));
				rstVO.setGridPageCode(JUtilities.getInt(crs,"GRID_PAGE_CODE"));
				rstVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				rstVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
				rstVO.setGridJspId(JUtilities.getString(crs,"GRID_JSP_ID"));
	
			}
			crs.close();
			return rstVO;
		} catch (Exception ex) {}     
		return rstVO;	
		
	}

	/**
	 * Describe: 根据条件查询转载数据  ------- and 连接  找到一条记录时使用  -----采用默认字段
	 * @param hashTable 条件
	 * @return GridSchePageVO 对象  
	 */
	public GridSchePageVO findInAndOnlyOne(Hashtable hashTable)
	{
		String  sqlSelect="";
        // The "and" counterpart of the field-array-free findInOrOnlyOne. Only the connector string
        // given to produceSql differs.
        sqlSelect  =MakeSql.produceSql(hashTable,"and","GRID_SCHE_PAGE");
		CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
		GridSchePageVO rstVO = new GridSchePageVO();
		try
		{
			while (crs.next())
			{
				rstVO.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				rstVO.setGridPageId(JUtilities.getString(crs,"GRID_PAGE_ID"));
				rstVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
				rstVO.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
				rstVO.setGridPageWdnm(JUtilities.getLong(crs,"GRID_PAGE_WDNM"));
				rstVO.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				rstVO.setGridPageColm(JUtilities.getLong(crs,"GRID_PAGE_COLM"));
				rstVO.setGridPageCode(JUtilities.getInt(crs,"GRID_PAGE_CODE"));
				rstVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				rstVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
				rstVO.setGridJspId(JUtilities.getString(crs,"GRID_JSP_ID"));
	
			}
			crs.close();
			return rstVO;
		} catch (Exception ex) {}     
		return rstVO;	
		
	}	
	
	/**
	 * Describe: 根据一个表  多个字段连接
	 * @param hashTable 条件
	 * @return Vector 对象  
	 */
	public Vector findAllInAnd(Hashtable hashTable,String[] fieldArr)
	{
		// Collects one VO per row like findAllInOr, with "and" passed as the connector and
		// fieldArr passed through to produceSql.
		Vector vt = new Vector();
		String  sqlSelect="";
        sqlSelect  =MakeSql.produceSql(hashTable,"and",fieldArr,"GRID_SCHE_PAGE");
		CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
		try
		{
			while (crs.next())
			{
				GridSchePageVO	rstVO = new GridSchePageVO();
				rstVO.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				rstVO.setGridPageId(JUtilities.getString(crs,"GRID_PAGE_ID"));
				rstVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
				rstVO.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
				rstVO.setGridPageWdnm(JUtilities.getLong(crs,"GRID_PAGE_WDNM"));
				rstVO.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				rstVO.setGridPageColm(JUtilities.getLong(crs,"GRID_PAGE_COLM"));
				rstVO.setGridPageCode(JUtilities.getInt(crs,"GRID_PAGE_CODE"));
				rstVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				rstVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
				rstVO.setGridJspId(JUtilities.getString(crs,"GRID_JSP_ID"));
				vt.add(rstVO);
			}
			crs.close();
			return vt;
		} catch (Exception ex) {}     
		return vt;	
		
	}
	/**
	 * Describe: 根据一个表  多个字段连接  ----------默认字段
	 * @param hashTable 条件
	 * @return Vector 对象  
	 */
	public Vector findAllInAnd(Hashtable hashTable)
	{
		// The "and" form without a field array. The result is an empty Vector when nothing
		// matches.
		Vector vt = new Vector();
		String  sqlSelect="";
        sqlSelect  =MakeSql.produceSql(hashTable,"and","GRID_SCHE_PAGE");
		CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
		try
		{
			while (crs.next())
			{
				GridSchePageVO	rstVO = new GridSchePageVO();
				rstVO.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				rstVO.setGridPageId(JUtilities.getString(crs,"GRID_PAGE_ID"));
				rstVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
				rstVO.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
				rstVO.setGridPageWdnm(JUtilities.getLong(crs,"GRID_PAGE_WDNM"));
				rstVO.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				rstVO.setGridPageColm(JUtilities.getLong(crs,"GRID_PAGE_COLM"));
				rstVO.setGridPageCode(JUtilities.getInt(crs,"GRID_PAGE_CODE"));
				rstVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				rstVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
				rstVO.setGridJspId(JUtilities.getString(crs,"GRID_JSP_ID"));
				vt.add(rstVO);
			}
			crs.close();
			return vt;
		} catch (Exception ex) {}     
		return vt;	
		
	}
	/**
	 * Describe: 根据查询语句查询转载数据  ----------------找到一条记录时使用
	 * @param sqlStr SQL查询语句
	 * @return GridSchePageVO 对象  
	 */
	public GridSchePageVO findOnlyOne(String sqlStr)
	{
		// Runs sqlStr exactly as given, with no MakeSql step, so the caller's SELECT must supply
		// the column names read below. Several matching rows still collapse into one VO holding
		// the last row's values.
		CachedRowSet crs = dbtool.querySql(dbSource,sqlStr);
		GridSchePageVO rstVO = new GridSchePageVO();
		try
		{
			while (crs.next())
			{
				rstVO.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				rstVO.setGridPageId(JUtilities.getString(crs,"GRID_PAGE_ID"));
				rstVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
				rstVO.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
				rstVO.setGridPageWdnm(JUtilities.getLong(crs,"GRID_PAGE_WDNM"));
				rstVO.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				rstVO.setGridPageColm(JUtilities.getLong(crs,"GRID_PAGE_COLM"));
				rstVO.setGridPageCode(JUtilities.getInt(crs,"GRID_PAGE_CODE"));
				rstVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				rstVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
				rstVO.setGridJspId(JUtilities.getString(crs,"GRID_JSP_ID"));
	
			}
			crs.close();
			return rstVO;
		} catch (Exception ex) {}     
		return rstVO;	
		
	}
	/**
	 * Describe: 根据查询语句查询转载数据  ----------------未知所查记录条数
	 * @param sqlStr SQL查询语句
	 * @return Vector 对象  
	 */
	public Vector findAll(String sqlStr)
	{
		// Runs the caller's SQL unchanged and returns one VO per row. An empty result gives an
		// empty Vector.
		Vector vt = new Vector();
		CachedRowSet crs = dbtool.querySql(dbSource,sqlStr);
		try
		{
			while (crs.next())
			{
				GridSchePageVO	rstVO = new GridSchePageVO();
				rstVO.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				rstVO.setGridPageId(JUtilities.getString(crs,"GRID_PAGE_ID"));
				rstVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
				rstVO.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
				rstVO.setGridPageWdnm(JUtilities.getLong(crs,"GRID_PAGE_WDNM"));
				rstVO.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				rstVO.setGridPageColm(JUtilities.getLong(crs,"GRID_PAGE_COLM"));
				rstVO.setGridPageCode(JUtilities.getInt(crs,"GRID_PAGE_CODE"));
				rstVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				rstVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
				rstVO.setGridJspId(JUtilities.getString(crs,"GRID_JSP_ID"));
				vt.add(rstVO);
			}
			crs.close();
			return vt;
		} catch (Exception ex) {}     
		return vt;	
	}


		/**
		 * Describe:	更新 转载数据 by Condion
		 * @param vt	Vector	需更新数据
		 * @param hashTable  Hashtable	条件：where 后的关键字选址符
		 * @param cond	String		条件：where 后的连接符  如：and or
		 * @param notUse	String[]		指定不更新的字段
		 * @param tranFlag	boolean		批量提交：ture：若提交失败则undo   false 则单条提交存在成功情况
		 * @return boolean,ture: 执行成功
		 */
		public boolean Update(Vector vt,Hashtable hashTable,String cond,String[] notUse,boolean tranFlag)
		{
			// Builds one UPDATE per element of vt through ProduceUpdateSql, with the same
			// hashTable, cond and notUse for every statement. It then runs all the statements
			// according to tranFlag.
			boolean result = true;
			// A single VO is reused as the target of copyFrom for every element, and its getters
			// are read right after each copy.
			GridSchePageVO updatevo = new GridSchePageVO();
			Vector vecSql = new Vector();
			for(int i=0; i<vt.size(); i++)
			{
				// Every element of vt must be a GridSchePageVO. Any other type throws
				// ClassCastException out of the method, and because execution starts only after
				// this loop, no statement has run yet when that happens.
				updatevo.copyFrom((GridSchePageVO)vt.elementAt(i));
				// A new map per element is needed because hashPut skips nulls. A map reused across
				// elements would keep an earlier element's value for a column that is null in the
				// current one.
				Hashtable hashField  = new Hashtable();//将要更新的字段值
				hashPut(hashField , "S_ORDER",updatevo.getSOrder());
				hashPut(hashField , "GRID_PAGE_ID",updatevo.getGridPageId());
				hashPut(hashField , "GRID_CSS_ID",updatevo.getGridCssId());
				hashPut(hashField , "GRID_MODL_ID",updatevo.getGridModlId());
				// Long.toString and Integer.toString never return null, so the three numeric
				// columns are always in the map. The string columns are added only when non-null.
				// For example, a VO whose S_NOTE and S_STATUS are null gives a map with nine of
				// the eleven keys.
				hashPut(hashField , "GRID_PAGE_WDNM",Long.toString(updatevo.getGridPageWdnm()));
				hashPut(hashField , "GRID_SCHE_ID",updatevo.getGridScheId());
				hashPut(hashField , "GRID_PAGE_COLM",Long.toString(updatevo.getGridPageColm()));
				hashPut(hashField , "GRID_PAGE_CODE",Integer.toString(updatevo.getGridPageCode()));
				hashPut(hashField , "S_STATUS",updatevo.getSStatus());
				hashPut(hashField , "S_NOTE",updatevo.getSNote());
				hashPut(hashField , "GRID_JSP_ID",updatevo.getGridJspId());

String sql =MakeSql.ProduceUpdateSql("GRID_SCHE_PAGE",hashField ,notUse,hashTable,cond);
				vecSql.add(sql);
			}
			// With tranFlag false, statements run one at a time. A failure sets result to false,
			// but the loop continues, so later statements still run and earlier successes stay. An
			// empty vt runs nothing and returns true.
			if(!tranFlag)
			{
				for(int j=0; j<vecSql.size(); j++)
				{
					// Each statement is converted with toString and trimmed before it is passed to
					// executeSql.
					if(!dbtool.executeSql(dbSource,vecSql.elementAt(j).toString().trim()))
					{
						result = false;
					}
				}
				return result;
			}else
			{
				// With tranFlag true, the whole Vector of statements goes to DBTool in one call,
				// and that call's boolean becomes the result.
				if(dbtool.executeSql(dbSource,vecSql))
				{
					result = true;
				}
				else result = false;
				return result;
			}
		}
		
		/**
		 * Describe:	更新 转载数据 by Condion
		 * @param vt	Vector	需更新数据
		 * @param hashTable  Hashtable	条件：where 后的关键字选址符
		 * @param cond	String		条件：where 后的连接符  如：and or
		 * @param tranFlag	boolean		批量提交：ture：若提交失败则undo   false 则单条提交存在成功情况
		 * @return boolean,ture: 执行成功
		 */
		public boolean Update(Vector vt,Hashtable hashTable,String cond,boolean tranFlag)
		{
			// Same flow as the overload above, but without a notUse list. ProduceUpdateSql gets
			// only the table, the field map, hashTable and cond.
			boolean result = true;
			GridSchePageVO updatevo = new GridSchePageVO();
			Vector vecSql = new Vector();
			for(int i=0; i<vt.size(); i++)
			{
				// Same cast rule as above: a non-GridSchePageVO element throws before any
				// statement runs.
				updatevo.copyFrom((GridSchePageVO)vt.elementAt(i));
				Hashtable hashField  = new Hashtable();//将要更新的字段值
				hashPut(hashField , "S_ORDER",updatevo.getSOrder());
				hashPut(hashField , "GRID_PAGE_ID",updatevo.getGridPageId());
				hashPut(hashField , "GRID_CSS_ID",updatevo.getGridCssId());
				hashPut(hashField , "GRID_MODL_ID",updatevo.getGridModlId());
				hashPut(hashField , "GRID_PAGE_WDNM",Long.toString(updatevo.getGridPageWdnm()));
				hashPut(hashField , "GRID_SCHE_ID",updatevo.getGridScheId());
				hashPut(hashField , "GRID_PAGE_COLM",Long.toString(updatevo.getGridPageColm()));
				hashPut(hashField , "GRID_PAGE_CODE",Integer.toString(updatevo.getGridPageCode()));
				hashPut(hashField , "S_STATUS",updatevo.getSStatus());
				hashPut(hashField , "S_NOTE",updatevo.getSNote());
				hashPut(hashField , "GRID_JSP_ID",updatevo.getGridJspId());

String sql =MakeSql.ProduceUpdateSql("GRID_SCHE_PAGE",hashField ,hashTable,cond);
				vecSql.add(sql);
			}
			// The tranFlag rules match the other Update overload. With false, every statement is
			// tried and any failure makes the result false. With true, DBTool's answer for the
			// whole Vector is returned.
			if(!tranFlag)
			{
				for(int j=0; j<vecSql.size(); j++)
				{
					if(!dbtool.executeSql(dbSource,vecSql.elementAt(j).toString().trim()))
					{
						result = false;
					}
				}
				return result;
			}else
			{
				if(dbtool.executeSql(dbSource,vecSql))
				{
					result = true;
				}
				else result = false;
				return result;
			}
		}
		/**
		 * Describe:	插入 转载数据 by Condion
		 * @param vt	Vector	需插入数据
		 * @param notUse	String[]		指定不更新的字段
		 * @param tranFlag	boolean		批量提交：ture：若提交失败则undo   false 则单条提交存在成功情况
		 * @return boolean,ture: 执行成功
		 */
		public boolean insert(Vector vt,String[] notUse,boolean tranFlag)
		{
			// Builds one INSERT per element through ProduceInsertSql with the notUse list. Unlike
			// Update there is no condition map. Execution follows the same tranFlag rules as
			// Update.
			boolean result = true;
			GridSchePageVO updatevo = new GridSchePageVO();
			Vector vecSql = new Vector();
			for(int i=0; i<vt.size(); i++)
			{
				updatevo.copyFrom((GridSchePageVO)vt.elementAt(i));
				// A fresh map per element keeps a null column in this VO from picking up a value
				// from the previous element.
				Hashtable hashField  = new Hashtable();//将要更新的字段值
				hashPut(hashField , "S_ORDER",updatevo.getSOrder());
				hashPut(hashField , "GRID_PAGE_ID",updatevo.getGridPageId());
				hashPut(hashField , "GRID_CSS_ID",updatevo.getGridCssId());
				hashPut(hashField , "GRID_MODL_ID",updatevo.getGridModlId());
				hashPut(hashField , "GRID_PAGE_WDNM",Long.toString(updatevo.getGridPageWdnm()));
				hashPut(hashField , "GRID_SCHE_ID",updatevo.getGridScheId());
				hashPut(hashField , "GRID_PAGE_COLM",Long.toString(updatevo.getGridPageColm()));
				hashPut(hashField , "GRID_PAGE_CODE",Integer.toString(updatevo.getGridPageCode()));
				hashPut(hashField , "S_STATUS",updatevo.getSStatus());
				hashPut(hashField , "S_NOTE",updatevo.getSNote());
				hashPut(hashField , "GRID_JSP_ID",updatevo.getGridJspId());

String sql =MakeSql.ProduceInsertSql("GRID_SCHE_PAGE",hashField ,notUse);
				vecSql.add(sql);
			}
			// With tranFlag false, each INSERT is tried even after an earlier one fails, so the
			// rows that succeed remain. An empty vt returns true without executing anything.
			if(!tranFlag)
			{
				for(int j=0; j<vecSql.size(); j++)
				{
					if(!dbtool.executeSql(dbSource,vecSql.elementAt(j).toString().trim()))
					{
						result = false;
					}
				}
				return result;
			}else
			{
				if(dbtool.executeSql(dbSource,vecSql))
				{
					result = true;
				}
				else result = false;
				return result;
			}
		}
		/**
		 * Describe:	插入 转载数据 by Condion
		 * @param vt	Vector	需插入数据	
		 * @param tranFlag	boolean		批量提交：ture：若提交失败则undo   false 则单条提交存在成功情况
		 * @return boolean,ture: 执行成功
		 */
		public boolean insert(Vector vt,boolean tranFlag)
		{
			// Same as the overload above, except that ProduceInsertSql receives dbSource as its
			// first argument and no notUse list.
			boolean result = true;
			GridSchePageVO updatevo = new GridSchePageVO();
			Vector vecSql = new Vector();
			for(int i=0; i<vt.size(); i++)
			{
				updatevo.copyFrom((GridSchePageVO)vt.elementAt(i));
				Hashtable hashField  = new Hashtable();//将要更新的字段值
				hashPut(hashField , "S_ORDER",updatevo.getSOrder());
				hashPut(hashField , "GRID_PAGE_ID",updatevo.getGridPageId());
				hashPut(hashField , "GRID_CSS_ID",updatevo.getGridCssId());
				hashPut(hashField , "GRID_MODL_ID",updatevo.getGridModlId());
				hashPut(hashField , "GRID_PAGE_WDNM",Long.toString(updatevo.getGridPageWdnm()));
				hashPut(hashField , "GRID_SCHE_ID",updatevo.getGridScheId());
				hashPut(hashField , "GRID_PAGE_COLM",Long.toString(updatevo.getGridPageColm()));
				hashPut(hashField , "GRID_PAGE_CODE",Integer.toString(updatevo.getGridPageCode()));
				hashPut(hashField , "S_STATUS",updatevo.getSStatus());
				hashPut(hashField , "S_NOTE",updatevo.getSNote());
				hashPut(hashField , "GRID_JSP_ID",updatevo.getGridJspId());

// This form of ProduceInsertSql takes the data source name along with the table name and the
// column map.
String sql =MakeSql.ProduceInsertSql(dbSource,"GRID_SCHE_PAGE",hashField );
				vecSql.add(sql);
			}
			// The tranFlag handling is the same as in the other batch methods.
			if(!tranFlag)
			{
				for(int j=0; j<vecSql.size(); j++)
				{
					if(!dbtool.executeSql(dbSource,vecSql.elementAt(j).toString().trim()))
					{
						result = false;
					}
				}
				return result;
			}else
			{
				if(dbtool.executeSql(dbSource,vecSql))
				{
					result = true;
				}
				else result = false;
				return result;
			}
		}
		
		/**
		 * Describe:	插入 转载数据 by Condion
		 * @param gridSchePageVO	需插入数据	
		 * @return String 执行结果
		 */
		public String insert(GridSchePageVO gridSchePageVO)
		{
			// Inserts a single VO with no batch flag. A null gridSchePageVO throws
			// NullPointerException at the first getter. The column map follows the same
			// null-skipping rule as the batch methods.
			Hashtable hashField  = new Hashtable();//将要更新的字段值
			hashPut(hashField , "S_ORDER",gridSchePageVO.getSOrder());
			hashPut(hashField , "GRID_PAGE_ID",gridSchePageVO.getGridPageId());
			hashPut(hashField , "GRID_CSS_ID",gridSchePageVO.getGridCssId());
			hashPut(hashField , "GRID_MODL_ID",gridSchePageVO.getGridModlId());
			hashPut(hashField , "GRID_PAGE_WDNM",Long.toString(gridSchePageVO.getGridPageWdnm()));
			hashPut(hashField , "GRID_SCHE_ID",gridSchePageVO.getGridScheId());
			hashPut(hashField , "GRID_PAGE_COLM",Long.toString(gridSchePageVO.getGridPageColm()));
			hashPut(hashField , "GRID_PAGE_CODE",Integer.toString(gridSchePageVO.getGridPageCode()));
			hashPut(hashField , "S_STATUS",gridSchePageVO.getSStatus());
			hashPut(hashField , "S_NOTE",gridSchePageVO.getSNote());
			hashPut(hashField , "GRID_JSP_ID",gridSchePageVO.getGridJspId());

		// Uses the same ProduceInsertSql form as insert(Vector, boolean), so both produce
		// statements the same way for the same VO.
		String sql =MakeSql.ProduceInsertSql(dbSource,"GRID_SCHE_PAGE",hashField );
				
				// Returns the String result of the three-argument executeSql form directly to the
				// caller, without turning it into a boolean.
				return dbtool.executeSql(dbSource,sql,true);
		}

		/**
		 * 向Hashtable中添加非空数据
		 * @param hash Hashtable
		 * @param fieldName String
		 * @param obj Object
		 */
		private void hashPut(Hashtable hash, String fieldName,Object obj)
	   {
	   	 	// Adds the pair only when obj is non-null. Hashtable.put throws NullPointerException
	   	 	// for a null value, and leaving the key out keeps a null field out of the map given to
	   	 	// MakeSql.
	   	 	if( obj == null )
	   	 	{
	   	 	}
			else
			{
				hash.put(fieldName,obj);
			}
   }

}
