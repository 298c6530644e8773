/*
 * Loads the data behind a three-level tree of table types, tables and table columns from the
 * platform data source and maps each row to a NodeBean. getTableTypes gives the root nodes, whose
 * pid is GlobalNames.SUPER_ID; getTables gives the tables of one type, optionally filtered by a
 * CommonProperties condition; getFields gives the columns of one table. Each method builds its SQL
 * with values escaped by sqlLiteral, stores it in sql, runs it into the shared crs field and
 * closes and clears crs in a finally block. SQLException is rethrown as DAOException and other
 * exceptions as Exception, each carrying only the original message.
 */
package com.sylarix.common.tree;

import com.sylarix.module.system.tree.NodeBean;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.tools.CommonProperties;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class TablesTree {
	private LogHelper log = new LogHelper(TablesTree.class);
	
	/**
	 * Doubles single quotes so the value fits inside a quoted SQL literal, e.g. a'b becomes a''b;
	 * null passes through as null.
	 */
	private static String sqlLiteral(String value){
		return value == null ? null : value.replace("'", "''");
	}
	
	protected String sql="";
	protected String dbSource = "platform";
	/**
	 * Result of the running query; each method closes it and sets it to null in finally, so it is
	 * null between calls.
	 */
	protected CachedRowSet crs = null;
	protected DBTool dbTool = DBAccess.getDBTool();

	/*
	 * 取表类型信息，用于树的根节点
	 */
	public Vector<NodeBean> getTableTypes()throws Exception{
		// Every table type becomes a root node with owntype table_type. If querySql returns null,
		// the empty vector is returned.
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = null;	
		sb = new StringBuffer();
		sb.append("select ");
		sb.append("sylg_tabltype_id, ");
		sb.append("sylg_tabltype_name ");
		
		sb.append("from ");
		sb.append("sylg_tabltype");
		// Upper-casing the whole statement leaves its meaning unchanged because it holds only
		// keywords and identifiers, no quoted values.
		sql = sb.toString().trim().toUpperCase();	
		log.info(sql);
		NodeBean node = null;
		try{
			crs = dbTool.querySql(dbSource, sql);
			if(crs!=null){
				while(crs.next()){
					node = new NodeBean();	
					node.setOwnid(JUtilities.getString(crs,"sylg_tabltype_id"));
					node.setOwnname(JUtilities.getString(crs,"sylg_tabltype_name"));
					node.setPid(GlobalNames.SUPER_ID);
					node.setId(node.getOwnid());
					node.setOwntype("table_type");
					vector.add(node);										
				}
				// Returning inside try still runs the finally block, which closes crs before the
				// caller gets the vector.
				return vector;
			}
		}catch(SQLException e){
			log.error(null, e);
			System.err.println(e.getMessage());
			// The SQLException's message becomes the DAOException's message; its stack trace is
			// only logged.
			throw new DAOException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}finally{
			if(crs!=null){
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
	
	/*
	 * 用源表分类ID取得源表，用于得到树结构的叶子
	 */
	public Vector<NodeBean> getTables(String typeId) throws Exception{
		// Each table row becomes a leaf node with owntype table_table and pid typeId, in whatever
		// order the database returns.
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = null;
		sb = new StringBuffer();		
		sb.append("select ");
		sb.append("sylg_tabl_id, ");
		sb.append("sylg_tabl_name ");
		
		sb.append("from ");
		sb.append("sylg_tabl ");
		sb.append("where ");
		sb.append("sylg_tabltype_id='"+sqlLiteral(typeId)+"'");
		sql = sb.toString().trim();
		log.info(sql);
		NodeBean node = null;
		try{
			crs = dbTool.querySql(dbSource, sql);
			if(crs!=null){
				while(crs.next()){
					node = new NodeBean();
					node.setOwnid(JUtilities.getString(crs,"sylg_tabl_id"));
					node.setOwnname(JUtilities.getString(crs,"sylg_tabl_name"));
					
					node.setPid(typeId);
					node.setId(node.getOwnid());
					node.setOwntype("table_table");
					vector.add(node);										
				}
				return vector;
			}
		}catch(SQLException e){
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}finally{
			if(crs!=null){
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
	
	/*
	 * 用源表分类ID取得源表，用于得到树结构的叶子（有条件限制的）
	 */
	public Vector<NodeBean> getTables(String typeId, String condition) throws Exception{
		// ALL_TABLES delegates to the unfiltered query; GIS_TABLES keeps rows with table_sort '1',
		// REL_TABLES those with '0', and TABLES_WITHPK those having at least one sylg_map column
		// with is_key '1'. Any other value adds no filter, so the result matches the unfiltered
		// query.
		if(condition.equals(CommonProperties.ALL_TABLES)){
			return getTables(typeId);
		}
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = null;
		sb = new StringBuffer();		
		sb.append("select ");
		sb.append("sylg_tabl_id, ");
		sb.append("sylg_tabl_name ");
		
		sb.append("from ");
		sb.append("sylg_tabl ");
		sb.append("where ");
		sb.append("sylg_tabltype_id='"+sqlLiteral(typeId)+"'");
		if(condition.equals(CommonProperties.GIS_TABLES)){
			sb.append(" and table_sort = '1'");
		}
		if(condition.equals(CommonProperties.REL_TABLES)){
			sb.append(" and table_sort = '0'");
		}
		//表存在主键
		if(condition.equals(CommonProperties.TABLES_WITHPK)){
			// The correlated subquery counts key columns of the current sylg_tabl row; a table
			// with two key columns gives 2 and passes, one with none gives 0 and is dropped.
			sb.append(" and (select count(1) from sylg_map where sylg_tabl.sylg_tabl_id=sylg_map.sylg_tabl_id and sylg_map.is_key ='1')>0");
		}
		sql = sb.toString().trim();
		
		log.info(sql);
		NodeBean node = null;
		try{
			crs = dbTool.querySql(dbSource, sql);
			if(crs!=null){
				while(crs.next()){
					node = new NodeBean();					
					node.setOwnid(JUtilities.getString(crs,"sylg_tabl_id"));
					node.setOwnname(JUtilities.getString(crs,"sylg_tabl_name"));
					node.setPid(typeId);
					node.setId(node.getOwnid());
					node.setOwntype("table_table");
					vector.add(node);										
				}
				return vector;
			}
		}catch(SQLException e){
			// This method logs failures without also printing them to standard error, unlike the
			// other methods.
			log.error(null, e);
			throw new DAOException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new Exception(e.getMessage());
		}finally{
			if(crs!=null){
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
	
	/*
	 * 用源表ＩＤ取源表属性信息，用于树结构的叶子
	 */
	public Vector<NodeBean> getFields(String tableId) throws Exception{
		// Columns become nodes with owntype flow_user and pid tableId, sorted by
		// sylg_map.order_no.
		Vector<NodeBean> vector = new Vector<NodeBean>();
		StringBuffer sb = null;
		sb = new StringBuffer();		
		sb.append("select ");
		sb.append("sylg_map_id, ");
		sb.append("sylg_colm_name ");
		
		sb.append("from ");
		sb.append("sylg_map ");
		sb.append("where ");
		sb.append("sylg_tabl_id='"+sqlLiteral(tableId)+"' ");
		sb.append("order by order_no");
		sql = sb.toString().trim();	
		log.info(sql);
		NodeBean node = null;
		try{
			crs = dbTool.querySql(dbSource, sql);
			if(crs!=null){
				while(crs.next()){
					node = new NodeBean();					
					node.setOwnid(JUtilities.getString(crs,"sylg_map_id"));
					node.setOwnname(JUtilities.getString(crs,"sylg_colm_name"));
					node.setPid(tableId);
					node.setId(node.getOwnid());
					node.setOwntype("flow_user");
					vector.add(node);										
				}
				return vector;
			}
		}catch(SQLException e){
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new DAOException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new Exception(e.getMessage());
		}finally{
			if(crs!=null){
				crs.close();
				crs = null;
			}
		}
		return vector;
	}
}
