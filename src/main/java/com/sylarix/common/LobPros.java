/*
 * Writes a string into a CLOB column of one row chosen by its key, and reads such a column back as
 * a string. The table, key and column names are pasted into the SQL text; only the key value is
 * bound. insertCLOB first sets the column to the Oracle function empty_clob() and locks the row
 * with select for update. It then copies the text into the Writer from getCharacterOutputStream,
 * whose close runs storeLob's update on the same connection before the commit. Both public methods
 * close the connection field when they finish, and releaseConnection rolls back and closes it
 * after an SQL or I/O error. Because of this, a second call on the same object works on a closed
 * connection.
 */
package com.sylarix.common;

import com.sylarix.dao.PoolManager;
import com.sylarix.log.LogHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Copies text into a CLOB column, or reads it back, using the connection taken from the
 * pool when the object is built.
 */
public class LobPros {
   
	private LogHelper log = new LogHelper(LobPros.class);
	/**定义数据库连接池*/
	private static PoolManager poolMgr = PoolManager.getInstance();
	
	/** 定义全局变量*/
    private String dbsource = "";
    
    /**
     * Fetched from the "platform" pool as each object is built; the static poolMgr is already set
     * by then. The dbsource field plays no part in choosing the connection.
     */
    private Connection conn = poolMgr.getConnection("platform");
    
    /**
     * Returns true only when every step through the commit succeeds. It returns false at once when
     * the table, key name, key value or column name is null or "".
     */
    public boolean insertCLOB(String tableName,  //表名
    		String keyName, 	//主键名称
    		String keyValue,	//主键值
    		String LOBName,		//LOB字端名称
			String LOBValue		//LOB字端值
			){
		boolean flag = false;
		// `return flag=false` assigns and returns false in one step.
		if(tableName == null || tableName.equals(""))return  flag=false;
		if(keyName == null || keyName.equals(""))return flag=false;
		if(keyValue == null || keyValue.equals("")) return  flag=false;
		if(LOBName == null || LOBName.equals("")) return flag=false;
		try{
				if(conn!=null){
					// With auto-commit off, the reset, the locking select and storeLob's update
					// all commit together in one transaction.
					conn.setAutoCommit(false);
				}
				StringBuilder update = new StringBuilder();
				
				update.append("update ").append(tableName);
				update.append(" set ");
				// The column is reset to an empty CLOB before the text is written. If no row has
				// this key, the update touches zero rows and nothing else fails.
				update.append(LOBName).append(" = empty_clob()");
				update.append(" where ");
				update.append(keyName).append(" = ?");
				
				String sql = update.toString();
				PreparedStatement stmt = conn.prepareStatement(sql);
				stmt.setString(1, keyValue);
				stmt.execute();
				stmt.close();
				
				StringBuilder query = new StringBuilder();
			
				query.append("select ").append(LOBName);
				query.append(" from ").append(tableName);
				query.append(" where ").append(keyName).append("=?");
				// The row stays locked until the commit, so no other transaction can change it
				// between the reset and the write.
				query.append(" for update");
				
				String querySql = query.toString();
				PreparedStatement pstmt = conn.prepareStatement(querySql);
				pstmt.setString(1, keyValue);
				ResultSet rs = pstmt.executeQuery();
				// When no row matches, nothing is written, yet the method still commits and
				// returns true.
				if(rs.next())
				{
				  Reader in = new StringReader(LOBValue);
				  // The Writer only buffers text. The database sees it when out.close() runs,
				  // because BufferedWriter.close flushes into the StringWriter, whose close then
				  // calls storeLob.
				  BufferedWriter out = new BufferedWriter(getCharacterOutputStream(conn, tableName, keyName, keyValue, LOBName));
				  int c=0;
				  // The text is copied one char at a time; read returns -1 at the end of the
				  // string.
				  while((c=in.read())!=-1)
				    out.write(c);
				  if(in!=null)
					  in.close();
				  if(out!=null)
					  out.close();
				}
				// The commit must come after out.close(), or storeLob's update would not be part
				// of the transaction.
				conn.commit();
				conn.setAutoCommit(true);
				conn.close();
		        pstmt.close();
		        flag = true;
		      }catch(SQLException e){
		    	  log.error(null,e);
		    	  // Rolls back the empty_clob() reset and any partial write, so the column keeps
		    	  // its earlier value.
		    	  releaseConnection();
		      }catch(IOException e){
		    	  log.error(null,e);
		    	  releaseConnection();
		      }
		 
		return flag;
	}
    
	 /**
	  * Returns "" for a null or empty argument, for no matching row, and for an SQL or I/O error.
	  */
	 public String readCLOB(String tableName, //表名
			 String keyName,	//主键名称
			 String keyValue,	//主键值
			 String LOBName		//LOB字端名称
			 ){
		 
		 String LOBValue = "";	//用于记录LOB字段的值
		 if(tableName == null || tableName.equals(""))return LOBValue;
		 if(keyName == null || keyName.equals("") )return LOBValue;
		 if(keyValue == null || keyValue.equals("")) return  LOBValue;
		 if(LOBName == null || LOBName.equals("")) return LOBValue;
		 try{
				if(conn!=null){
					conn.setAutoCommit(false);
				}
				StringBuilder sql= new StringBuilder();
				sql.append("select ");
				sql.append(LOBName).append(" from ");
				sql.append(tableName).append(" where ");
				sql.append(keyName).append(" = ?");
				
				String sqlLobClob = sql.toString();
				log.info("  the sql is in load blob :: " + sqlLobClob);
				PreparedStatement stmt = conn.prepareStatement(sqlLobClob);
				stmt.setString(1, keyValue);
				ResultSet rs = stmt.executeQuery();
				if(rs.next()){
					  // The value is read by column name, copied char by char into a
					  // CharArrayWriter, and turned into a string before that writer is closed.
					  Clob clob = rs.getClob(LOBName);
					  BufferedReader in = new BufferedReader(clob.getCharacterStream());
					  CharArrayWriter out = new CharArrayWriter();
					  int c=0;
					  
					  while ((c =  in.read()) != -1){
					      out.write(c);
					}
							out.flush();
					  if(in!=null)
						  in.close();
					  LOBValue = out.toString();
					  if(out!=null)
						  out.close();
					}
					// Restores auto-commit before closing, since the pool may hand this connection
					// out again.
					conn.setAutoCommit(true);
					conn.close();
			      }catch(SQLException e){
			    	  log.error(null,e);
			    	  releaseConnection();
			      }catch(IOException e){
			    	  log.error(null,e);
			    	  releaseConnection();
			      }
			 
	 return LOBValue;
	 }

	/** rolls back the open transaction, restores auto-commit and closes conn if still open */
	private void releaseConnection() {
		// A null connection means there is nothing to undo or close.
		if (conn == null) return;
		try {
			// After a successful call the connection is already closed; checking first avoids a
			// rollback that would throw on a closed connection.
			if (!conn.isClosed()) {
				try {
					conn.rollback();
					conn.setAutoCommit(true);
				} finally {
					conn.close();
				}
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
	}

	/**
	 * Does the work of the Oracle locator stream oracle.sql.BLOB.getBinaryOutputStream() on any
	 * JDBC database: the bytes written are kept and, when the stream is closed, stored on conn
	 * (inside its transaction) into the LOB column of the row whose key is keyValue.
	 */
	public static OutputStream getBinaryOutputStream(final Connection conn, final String tableName,
			final String keyName, final String keyValue, final String LOBName) {
		// Nothing reaches the database while bytes are written. Each call to close stores the
		// whole buffer in one update, so closing twice writes twice.
		return new ByteArrayOutputStream() {
			public void close() throws IOException {
				storeLob(conn, tableName, keyName, keyValue, LOBName, toByteArray());
			}
		};
	}

	/**
	 * The same for oracle.sql.CLOB.getCharacterOutputStream(): the text is stored on close.
	 */
	public static Writer getCharacterOutputStream(final Connection conn, final String tableName,
			final String keyName, final String keyValue, final String LOBName) {
		// Same pattern for text: toString gives everything written so far, stored on close.
		return new StringWriter() {
			public void close() throws IOException {
				storeLob(conn, tableName, keyName, keyValue, LOBName, toString());
			}
		};
	}

	/** stores content (bytes or text) on conn into the LOB column of the row whose key is keyValue */
	private static void storeLob(Connection conn, String tableName, String keyName, String keyValue,
			String LOBName, Object content) throws IOException {
		try {
			// Only the key value is bound. The names go straight into the statement, and the row
			// is matched by the key column alone.
			PreparedStatement stmt = conn.prepareStatement("update " + tableName + " set "
					+ LOBName + " = ? where " + keyName + " = ?");
			// setObject leaves it to the JDBC driver to map the String or byte[] onto the LOB
			// column type.
			stmt.setObject(1, content);
			stmt.setString(2, keyValue);
			stmt.executeUpdate();
			stmt.close();
		} catch (SQLException e) {
			// The SQLException is wrapped because close may only throw IOException. insertCLOB
			// catches it in its IOException branch and rolls back.
			throw new IOException(e);
		}
	}
}
