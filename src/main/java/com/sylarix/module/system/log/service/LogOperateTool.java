/*
 * Loads pending rows from the sylg_temp table for log parsing. getSylgTempList borrows a pooled
 * connection and selects rows with status '1', sorted by sylg_oper_type. It copies the two CLOB
 * value columns into strings and wraps each row in a SylgTempVOE. Errors are printed rather than
 * thrown, so callers get an empty or partial list instead of an exception.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PoolManager;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.log.form.SylgTempVOE;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import oracle.sql.CLOB;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>Title: 系统考核</p>
 * <p>Description: 记录日志服务</p>
 */

public class LogOperateTool {
    /**
     * Pool name passed to PoolManager.getConnection; the pool manager itself is one static
     * instance.
     */
    private String dbSource = GlobalNames.dbSource;
    private static PoolManager poolMgr = PoolManager.getInstance();
    private DBTool dbTool = DBAccess.getDBTool();
    private CachedRowSet rs=null;

		/**得到需要解析的内容	 */
    public List getSylgTempList(){
    	// The connection is borrowed from the shared pool, and close() below returns it.
    	Connection conn = this.poolMgr.getConnection(dbSource);
    	List resultList=new ArrayList();
        Statement stmt = null;
        ResultSet rs  =null;

        //直接sql查询
        String querySql =
        		"select sylg_temp_id,id,sylg_colm_id,sylg_colm_vala,sylg_colm_vaoa,"+
        		"sylg_tabl_id,sylg_oper_type,sylg_oper_key"+
        		" from sylg_temp where status='1'" +
        		" order by sylg_oper_type";
        // Sorting by sylg_oper_type keeps rows of the same operation type next to each other in
        // the returned list.
        try {
            stmt = conn.createStatement();
            rs = stmt.executeQuery(querySql);
            CLOB oldClob;
            CLOB newClob;
            if (rs != null) {
                // Each row's two CLOB columns are read fully into strings, and the row is added to
                // resultList as a SylgTempVOE.
                while (rs.next()){
                		// Both values stay empty strings when the matching CLOB column is SQL
                		// NULL, so the value object never receives null for them.
                		String oldValue="";
        				String newValue="";
        				// sylg_colm_vaoa becomes oldValue and sylg_colm_vala becomes newValue. The
        				// casts need the Oracle driver's CLOB class, and any other type throws
        				// ClassCastException into the catch below, which ends the loop.
        				oldClob = (oracle.sql.CLOB) rs.getClob("sylg_colm_vaoa");
						newClob = (oracle.sql.CLOB) rs.getClob("sylg_colm_vala");
                		if(oldClob!=null){
        					BufferedReader in = new BufferedReader(oldClob.getCharacterStream() );
        					CharArrayWriter out = new CharArrayWriter();
        					int c = 0;
        					// Copies one character at a time until read returns -1 at end of
        					// stream, so the whole CLOB is held in memory.
        					while ( (c = in.read()) != -1 ){
        						out.write(c);
        					}
        					out.flush();
        					if(in!=null)in.close();
        					oldValue = out.toString();
        					if(out!=null)out.close();
        				}
                		if(newClob!=null){
        					BufferedReader in = new BufferedReader(newClob.getCharacterStream() );
        					CharArrayWriter out = new CharArrayWriter();
        					int c = 0;
        					while ( (c = in.read()) != -1 ){
        						out.write(c);
        					}
        					out.flush();
        					if(in!=null)in.close();
        					newValue=out.toString();
        					if(out!=null)out.close();
        				}
                		SylgTempVOE vo = new SylgTempVOE();
                		vo.setSylgTempId(rs.getString("sylg_temp_id"));
                		vo.setId(rs.getString("id"));
                		vo.setSylgColmId(rs.getString("sylg_colm_id"));
                		vo.setSylgColmVala(newValue);
                		vo.setSylgColmVaoa(oldValue);
                		vo.setSylgTablId(rs.getString("sylg_tabl_id"));
                		vo.setSylgOperType(rs.getString("sylg_oper_type"));
                		vo.setSylgOperKey(rs.getString("sylg_oper_key"));
                		resultList.add(vo);
                }

            }

            conn.close(); //将连接放回连接池
        } catch (Exception ex) {
            // On failure the connection is rolled back, put back into auto-commit and returned;
            // problems during that cleanup are only printed.
            try {
                conn.rollback(); //SQL操作出现异常，回滚操作
                conn.setAutoCommit(true);
                stmt.close();
                conn.close(); //将连接放回连接池
            } catch (Exception e) {
                e.printStackTrace();
            }
        }finally{
        	try {
        		// If the query failed, rs or stmt may still be null; those are skipped so the
        		// connection is still closed.
        		if(rs!=null)rs.close();
				if(stmt!=null)stmt.close();
				conn.close(); //将连接放回连接池
			} catch (Exception e) {
				e.printStackTrace();
			}

        }
        // Never null: rows read before a failure stay in the list.
        return resultList;
    }
}
