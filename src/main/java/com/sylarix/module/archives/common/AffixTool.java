/*
 * Stores file attachments as rows in the AFFIX table, and also in FILELIST and AFFIX_BACKUP, with
 * the file bytes in a BLOB column, and reads their metadata and content back. Most save methods
 * turn a map into an insert: each key becomes a column and each value a bound string. They take a
 * new ID from SeqManager and insert the row with EMPTY_BLOB(). Then they lock the row with SELECT
 * ... FOR UPDATE and stream the bytes through LobPros, all inside one transaction that is
 * committed or rolled back. Lookups go through DBTool into a CachedRowSet, while BLOB reads and
 * transactional writes use a pooled Connection. Every call targets the "platform" source, and
 * literals built into SQL text pass through escapeSql or toSqlInList.
 */
package com.sylarix.module.archives.common;

import com.sylarix.common.LobPros;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PoolManager;
import com.sylarix.dao.SeqManager;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.common.AffixVO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Holds no per-call state besides the shared helpers below, and each method opens and closes its
 * own connection or row set.
 */
public class AffixTool {
	 /**
	  * One logger shared by all instances, and also used by the static main.
	  */
	 private static LogHelper log = new LogHelper(AffixTool.class);
    /**
     * Used for single-statement reads, inserts and deletes that need no explicit transaction.
     */
    private DBTool dbTool = DBAccess.getDBTool();

    /**
     * Pool name passed to every PoolManager, DBTool and SeqManager call in this class.
     */
    private String dbSource = "platform";

    /**
     * Source of connections for the methods that need several statements in one transaction or
     * that read BLOBs.
     */
    private PoolManager poolMgr = PoolManager.getInstance();

    /**
     * Static counter shared by every AffixTool, appended by getSeqDate to make file names; it
     * wraps back to 0 after 999.
     */
    private static int iIndex = 0;

    // 转义单引号，用于拼接到SQL字符串常量中
    private static String escapeSql(String value) {
        // Doubling each quote keeps the value inside its SQL string literal; e.g. O'Neil becomes
        // O''Neil. A null value comes back as null, and string concatenation then writes the word
        // null between the quotes.
        return value == null ? null : value.replace("'", "''");
    }

    // 将逗号分隔的ID列表转换为IN子句中的字符串常量列表
    private static String toSqlInList(String ids) {
        // Turns a comma list into quoted SQL literals; e.g. " 'a', b ,," gives the parts "'a'", "
        // b " (split drops the trailing empties), which trim and unquote to a and b, and the
        // result is 'a','b'.
        StringBuffer sb = new StringBuffer();
        String[] parts = ids.split(",");
        for (int i = 0; i < parts.length; i++) {
            String id = parts[i].trim();
            // Removes one surrounding pair of quotes so that callers may pass IDs already quoted.
            // The length check keeps a lone "'" from reaching substring(1, 0), which would throw.
            if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
                id = id.substring(1, id.length() - 1);
            }
            // Blank entries, such as those between two adjacent commas, are skipped so the list
            // never holds ''.
            if (id.length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append("'").append(escapeSql(id)).append("'");
        }
        // When nothing is left, '-1' is returned so the IN clause still has one literal and stays
        // valid SQL.
        return sb.length() > 0 ? sb.toString() : "'-1'";
    }

    //给文件分类
    public String getAffixType(String tableName, String typeName) {
        // Returns the TYPE_ID of the first AFFIX_TYPE row that matches both names, or null when no
        // row matches or the query throws.
        String result = null;
        String sql = "select type_id from AFFIX_TYPE where TABLE_NAME = '"
                + escapeSql(tableName) + "' and TYPE_NAME = '" + escapeSql(typeName) + "' "; 
        try {
            CachedRowSet rs = dbTool.querySql(dbSource, sql);
            if (rs != null && rs.next()) {
                result = JUtilities.getString(rs, "TYPE_ID");
                rs.close();
                rs = null;
            }
            return result;
        } catch (SQLException e) {
            log.error(null, e);
            return null;
        }
    }

    //插入数据库
    public String saveToDb(Map map, ByteArrayInputStream byteIn) {
        // Returns the new AFFIX_ID, or "" if any step inside the try fails; the map must be
        // non-empty for any metadata columns to be written.
        String returnId = "";
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        Statement stmt = null;
        Vector valueVec = new Vector();
        String columns = "";
        String placeholders = "";
        // Columns and bind values come from the same pass over the map, so they stay aligned
        // whatever order the map yields; e.g. {FILE_NAME=a.doc, TABLE_ID=7} gives insert into
        // AFFIX (AFFIX_ID,FILE_NAME,TABLE_ID,CONTENT) values (?,?,?,EMPTY_BLOB()).
        if (map != null && map.size() > 0) {
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String next = (String) iter.next();
                columns = columns + "," + next;
                placeholders = placeholders + ",?";
                log.info(next + "<==========fields");
                log.info(map.get(next) + "<=======values");
                valueVec.add(map.get(next));
            }
        }
        String sql = "insert into AFFIX (AFFIX_ID" + columns
                + ",CONTENT) values (?" + placeholders + ",EMPTY_BLOB())";
        log.info("插入语句" + sql);
        // The ID is taken before the transaction starts, so it is used up even when the insert
        // later rolls back.
        returnId = SeqManager.getSeqMang().getMaxID(dbSource, "AFFIX");
        log.info("" + sql);
        try {
            // This plain Statement is kept open for the FOR UPDATE select after the insert.
            stmt = conn.createStatement();
            pstmt = conn.prepareStatement(sql);

            pstmt.setString(1, returnId);
            for (int i = 0; i < valueVec.size(); i++) {
                log.info("" + valueVec.elementAt(i) + "<====");
                // Parameter 1 is the ID, so map values start at index 2. A null value throws on
                // toString, which is caught below and turns the result into "".
                pstmt.setString(i + 2, valueVec.elementAt(i).toString());
            }
            // The row insert runs with auto-commit off, so it is covered, with the BLOB write, by
            // the commit or rollback below.
            conn.setAutoCommit(false);
            pstmt.execute();
            pstmt.close();

            // Locks the row just inserted in this same transaction, so the BLOB is filled while no
            // other session can change it.
            String sqlw = "select CONTENT from AFFIX where AFFIX_ID ='"
                    + returnId + "' FOR UPDATE";
            ResultSet rs = stmt.executeQuery(sqlw);
            // If the select finds no row, no bytes are written and the commit below still runs,
            // which leaves CONTENT as an empty BLOB.
            if (rs != null && rs.next()) {
                OutputStream blobOutputStream = LobPros.getBinaryOutputStream(conn, "AFFIX", "AFFIX_ID", returnId, "CONTENT");
                byte[] buffer = new byte[1024];
                int nread = 0;
                // Copies 1024 bytes at a time until read returns -1, which lets inputs of any
                // length stream through without a second full copy in memory.
                while ((nread = byteIn.read(buffer)) != -1) {
                    blobOutputStream.write(buffer, 0, nread);
                }
                byteIn.close();
                blobOutputStream.close();
            }
            // The commit comes only after the BLOB stream is closed, so the row and its content
            // become visible together.
            conn.commit();
            conn.setAutoCommit(true);
            stmt.close();
            conn.close();

        } catch (Exception ex) {
            // The rollback removes the inserted row together with any BLOB bytes written so far.
            log.error(null, ex);
            returnId = "";
            try {
                conn.rollback();
                conn.setAutoCommit(true);
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }
        }
        log.info(returnId);
        return returnId;
    }
    //保存不重复数据  not double
    public String saveToDbNodouble(Map map, ByteArrayInputStream byteIn) {
        // Works like saveToDb, but first deletes any AFFIX row that has the same TABLE_NAME,
        // TABLE_ID and FILE_NAME, so one file name is kept once per record.
        String returnId = "";
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        Statement stmt = null;
        Vector valueVec = new Vector();
        String columns = "";
        String placeholders = "";
        //增加关键字，以删除重复记录
        String table_name="";// 关键字
	    String table_id="";
	    String file_name="";
        if (map != null && map.size() > 0) {
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String next = (String) iter.next();
                columns = columns + "," + next;
                placeholders = placeholders + ",?";
                log.info(next + "<==========fields");
                log.info(map.get(next) + "<=======values");
                // This loop runs before the try, so a non-String value under one of these three
                // keys throws ClassCastException straight to the caller.
                if ("TABLE_NAME".equals(next)){
                	table_name=(String)map.get(next);
                }else if("TABLE_ID".equals(next)){
                	table_id=(String)map.get(next);
                }else if("FILE_NAME".equals(next)){
                	file_name=(String)map.get(next);
                }
                valueVec.add(map.get(next));
            }
        }
        String sql = "insert into AFFIX (AFFIX_ID" + columns
                + ",CONTENT) values (?" + placeholders + ",EMPTY_BLOB())";
        // As in saveToDb, the ID is drawn before any delete or insert and is not returned if they
        // fail.
        returnId = SeqManager.getSeqMang().getMaxID(dbSource, "AFFIX");
        log.info("" + sql);
        try {
            stmt = conn.createStatement();
    		// 先删除重复记录
    		log.info("删除重复记录===〉delete affix where table_name='"+table_name+"' and "
    				+ "table_id='"+table_id+"'"+"  and file_name='"+file_name+"'"); 
    		// The delete runs with auto-commit off, so it is rolled back if the later insert or
    		// BLOB write fails.
    		conn.setAutoCommit(false);
    		// The delete runs before the insert so that it cannot match the new row, whose
    		// AFFIX_ID only comes into being afterwards.
    		stmt.execute("delete affix where table_name='"+escapeSql(table_name)+"' and "
    				+ "table_id='"+escapeSql(table_id)+"'"+"  and file_name='"+escapeSql(file_name)+"'"); 
    		
            pstmt = conn.prepareStatement(sql);

            pstmt.setString(1, returnId);
            for (int i = 0; i < valueVec.size(); i++) {
                log.info("" + valueVec.elementAt(i) + "<====");
                pstmt.setString(i + 2, valueVec.elementAt(i).toString());
            }
            pstmt.execute();
            pstmt.close();

            String sqlw = "select CONTENT from AFFIX where AFFIX_ID ='"
                    + returnId + "' FOR UPDATE";
            ResultSet rs = stmt.executeQuery(sqlw);
            if (rs != null && rs.next()) {
                OutputStream blobOutputStream = LobPros.getBinaryOutputStream(conn, "AFFIX", "AFFIX_ID", returnId, "CONTENT");
                byte[] buffer = new byte[1024];
                int nread = 0;
                while ((nread = byteIn.read(buffer)) != -1) {
                    blobOutputStream.write(buffer, 0, nread);
                }
                byteIn.close();
                blobOutputStream.close();
            }
            conn.commit();
            conn.setAutoCommit(true);
            stmt.close();
            conn.close();

        } catch (Exception ex) {
            log.error(null, ex);
            returnId = "";
            try {
                conn.rollback();
                conn.setAutoCommit(true);
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }
        }
        log.info(returnId);
        return returnId;
    }    
    
    
    /**
     * Saves a file read from disk instead of from a stream, and also records the number of bytes
     * copied in FILESIZE; returns the new ID or "".
     */
    public String saveToDbAboutFile(Map map ,String filePath) {
        String returnId = "";
        File file=new File(filePath); 
        IdToName  idToName =new IdToName();
        String affixNum=idToName.getAffixMaxValueString();
        // The limit string from IdToName is parsed as a number of units of 1,000,000 bytes. Any
        // parse failure, including a null string, keeps the default of 10.
        int num=10;
		try {
			 num=Integer.valueOf(affixNum); 
		} catch (Exception e1) {
		}
        
        // With num = 10 the limit is 10,000,000 bytes, and a file of exactly that length is
        // rejected because of the >= test. The product is computed in int, so it is exact only for
        // num up to 2147.
        if(!file.isFile()||!file.exists()||file.length() >= num*1000*1000){
			//文件不存在或超过大小限制时不保存
        	 return returnId;
        }
        
        
        // The connection is taken only after the file checks pass, so an early return opens no
        // database resources.
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        Statement stmt = null;
        Vector valueVec = new Vector();
        String columns = "";
        String placeholders = "";
        if (map != null && map.size() > 0) {
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String next = (String) iter.next();
                columns = columns + "," + next;
                placeholders = placeholders + ",?";
                valueVec.add(map.get(next));
            }
        }
        String sql = "insert into AFFIX (AFFIX_ID" + columns
                + ",CONTENT) values (?" + placeholders + ",EMPTY_BLOB())";
        returnId = SeqManager.getSeqMang().getMaxID(dbSource, "AFFIX");
       try {
            stmt = conn.createStatement();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, returnId);
            for (int i = 0; i < valueVec.size(); i++) {
                pstmt.setString(i + 2, valueVec.elementAt(i).toString());
            }
            // The row insert runs with auto-commit off, so it is covered, with the BLOB write, by
            // the commit or rollback below.
            conn.setAutoCommit(false);
            pstmt.execute();
            pstmt.close();

            String sqlw = "select CONTENT from AFFIX where AFFIX_ID ='"
                    + returnId + "' FOR UPDATE";
            // Counts the bytes actually copied rather than trusting file.length(), and stays 0 if
            // the select finds no row.
            int count=0;//存储文件长度
            ResultSet rs = stmt.executeQuery(sqlw);
            if (rs != null && rs.next()) {
                OutputStream blobOutputStream = LobPros.getBinaryOutputStream(conn, "AFFIX", "AFFIX_ID", returnId, "CONTENT");
                byte[] buffer = new byte[1024];
                int nread = 0;
                // Reopens the file by its path; the earlier checks used a File object for the same
                // path.
                FileInputStream  in= new FileInputStream(filePath);
                while ((nread = in.read(buffer)) != -1) {
                	count+=nread;
                    blobOutputStream.write(buffer, 0, nread);
                }
                in.close();
                blobOutputStream.close();
            }
              // FILESIZE is set inside the same transaction, so a failure here also rolls back the
              // insert and the content.
              stmt.execute("update affix set filesize="+count+"  where affix_id='"+returnId+"'");
            
            conn.commit();
            conn.setAutoCommit(true);
            stmt.close();
            conn.close();

        } catch (Exception ex) {
            log.error(null, ex);
            returnId = "";
            try {
                conn.rollback();
                conn.setAutoCommit(true);
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }
        } finally {
            try {
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }
        }
       return returnId;
    }

    /**
     * Replaces the content of an existing row whose ID comes from map key AFFIX_ID. The ID is
     * returned on success, "" if writing fails.
     */
    public String updateToDb(Map map, ByteArrayInputStream byteIn,long fileSize) {

        // Overwrites CONTENT of an existing row in place and keeps its AFFIX_ID.
        String returnId = "";
        Connection conn = poolMgr.getConnection(dbSource);
        Statement stmt = null;
        // This runs before the try, so a null map throws to the caller. A missing key gives a null
        // ID.
        returnId = (String) map.get("AFFIX_ID");

        log.info("returnId =" + returnId);

        try {

            stmt = conn.createStatement();
            log.info("update affix set content=EMPTY_BLOB() ,filesize="+fileSize+"  where affix_id='"+returnId+"'");
            // CONTENT is reset and FILESIZE set with auto-commit off, so that part is rolled back
            // if the stream write below fails.
            conn.setAutoCommit(false);
            // FILESIZE is taken from the caller's fileSize argument and is not counted from the
            // stream. If no row has this ID, zero rows change, nothing is written, and the ID is
            // still returned after the commit.
            stmt.execute("update affix set content=EMPTY_BLOB(),filesize="+fileSize+"  where affix_id='"+escapeSql(returnId)+"'");

            String sqlw = "select CONTENT from AFFIX where AFFIX_ID ='"
                    + escapeSql(returnId) + "' for update";

            log.info(sqlw);

            // The row is locked after the update and before the write, so CONTENT cannot change
            // between the reset and the new bytes.
            ResultSet rs = stmt.executeQuery(sqlw);

            if (rs != null && rs.next()) {
                OutputStream blobOutputStream = LobPros.getBinaryOutputStream(conn, "AFFIX", "AFFIX_ID", returnId, "CONTENT");
                byte[] buffer = new byte[1024];
                int nread = 0;
                log.info("开始写入");
                while ((nread = byteIn.read(buffer)) != -1) {
                    blobOutputStream.write(buffer, 0, nread);
                }
                log.info("写入结束");
                byteIn.close();

                blobOutputStream.close();

            }
            conn.commit();
            conn.setAutoCommit(true);
            stmt.close();
            conn.close();
        } catch (Exception ex) {

            log.info("error=" + ex);
            log.error(null, ex);
            returnId = "";
            try {
                conn.rollback();
                conn.setAutoCommit(true);
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }

        } finally {
            try {
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }
        }
        return returnId;
    }

    //插入数据库 表名为 FileList
    public String saveToFileList(Map map, ByteArrayInputStream byteIn) {
        // Same insert-then-fill pattern as saveToDb, but into FILELIST, with the bytes going to
        // its FileBody column.
        String returnId = "";
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        Statement stmt = null;
        Vector valueVec = new Vector();
        String columns = "";
        String placeholders = "";
        if (map != null && map.size() > 0) {
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String next = (String) iter.next();
                columns = columns + "," + next;
                placeholders = placeholders + ",?";
                valueVec.add(map.get(next));
            }
        }
        String sql = "insert into FileList (AFFIX_ID" + columns
                + ",FileBody) values (?" + placeholders + ",EMPTY_BLOB())";
        // FILELIST takes its ID from its own sequence key, not from AFFIX. On any failure the
        // method returns "".
        returnId = SeqManager.getSeqMang().getMaxID(dbSource, "FILELIST");
        System.out.print(sql);
        System.out.print("returnId ==" + returnId);

        try {

            stmt = conn.createStatement();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, returnId);
            for (int i = 0; i < valueVec.size(); i++) {
                // Values are cast to String rather than converted with toString, so a non-String
                // map value throws ClassCastException. It is caught and the method returns "".
                pstmt.setString(i + 2, (String) valueVec.elementAt(i));
            }
            // The row insert runs with auto-commit off, so it is covered, with the BLOB write, by
            // the commit or rollback below.
            conn.setAutoCommit(false);
            pstmt.execute();
            pstmt.close();

            String sqlw = "select FileBody from FILELIST where AFFIX_ID ='" +
                    returnId + "' FOR UPDATE";
            ResultSet rs = stmt.executeQuery(sqlw);
            if (rs != null && rs.next()) {
                // The column name passed to LobPros must match the FileBody column selected above.
                OutputStream blobOutputStream = LobPros.getBinaryOutputStream(conn, "FILELIST", "AFFIX_ID", returnId, "FileBody");
                byte[] buffer = new byte[1024];
                int nread = 0;
                while ((nread = byteIn.read(buffer)) != -1) {
                    blobOutputStream.write(buffer, 0, nread);
                }
                byteIn.close();
                blobOutputStream.close();
            }
            conn.commit();
            conn.setAutoCommit(true);
            stmt.close();
            conn.close();

        } catch (Exception ex) {
            log.error(null, ex);
            returnId = "";
            try {
                conn.rollback();
                conn.setAutoCommit(true);
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }
        } finally {

            try {
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }

        }

        return returnId;
    }

    //插入数据库 表名为 AFFIX_BACKUP
    public String saveToBackupDb(Map map, String key_value, ByteArrayInputStream byteIn) {
        // Copies the same pattern into AFFIX_BACKUP, but takes the row ID from the caller's
        // key_value instead of SeqManager.
        String returnId = "";
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        Statement stmt = null;
        Vector valueVec = new Vector();
        String columns = "";
        String placeholders = "";
        if (map != null && map.size() > 0) {
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String next = (String) iter.next();
                columns = columns + "," + next;
                placeholders = placeholders + ",?";
                valueVec.add(map.get(next));
            }
        }
        String sql = "insert into AFFIX_BACKUP (AFFIX_ID" + columns
                + ",CONTENT) values (?" + placeholders + ",EMPTY_BLOB())";
        // On success the caller's key is returned unchanged, and on failure the catch replaces it
        // with "".
        returnId = key_value;
        System.out.print(sql);
        System.out.print("returnId ==" + returnId);

        try {

            stmt = conn.createStatement();
            pstmt = conn.prepareStatement(sql);
            pstmt.setString(1, returnId);
            for (int i = 0; i < valueVec.size(); i++) {
                // As in saveToFileList, each map value must be a String or the whole save fails
                // with "".
                pstmt.setString(i + 2, (String) valueVec.elementAt(i));
            }
            // The row insert runs with auto-commit off, so it is covered, with the BLOB write, by
            // the commit or rollback below.
            conn.setAutoCommit(false);
            pstmt.execute();
            pstmt.close();

            String sqlw = "select CONTENT from AFFIX_BACKUP where AFFIX_ID ='" +
                    escapeSql(returnId) + "' FOR UPDATE";
            ResultSet rs = stmt.executeQuery(sqlw);
            if (rs != null && rs.next()) {
                OutputStream blobOutputStream = LobPros.getBinaryOutputStream(conn, "AFFIX_BACKUP", "AFFIX_ID", returnId, "CONTENT");
                byte[] buffer = new byte[1024];
                int nread = 0;
                while ((nread = byteIn.read(buffer)) != -1) {
                    blobOutputStream.write(buffer, 0, nread);
                }
                byteIn.close();
                blobOutputStream.close();
            }
            conn.commit();
            conn.setAutoCommit(true);
            stmt.close();
            conn.close();

        } catch (Exception ex) {
            log.error(null, ex);
            returnId = "";
            try {
                conn.rollback();
                conn.setAutoCommit(true);
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }
        } finally {

            try {
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }

        }

        return returnId;
    }

    /**
     * 保存到磁盘
     * @param map Map
     * @return String
     */
    public String saveToDisk(Map map) {
        // Inserts only metadata columns into AFFIX without a CONTENT value. Returns the new ID, or
        // null (not "") when DBTool reports the insert failed.
        String returnId = "";
        String columns = "";
        String values = "";
        if (map != null && map.size() > 0) {
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String next = (String) iter.next();
                columns = columns + "," + next;
                // Values are written as quoted literals instead of bind parameters; String.valueOf
                // turns a null value into the text null. E.g. {FILE_NAME=a'b} appends ,'a''b'.
                values = values + "," + "'" + escapeSql(String.valueOf(map.get(next))) + "'";
            }
        }
        returnId = SeqManager.getSeqMang().getMaxID(dbSource, "AFFIX");
        String sql = "insert into AFFIX (AFFIX_ID" + columns
                + ") values (" + "'" + returnId + "'" + values + ")";
        if (!dbTool.insertSql(dbSource, sql)) {
            return null;
        }
        return returnId;
    }

    public String getAffixSaveType(String affix_id) {
        // Returns SAVE_TYPE of the matching row, or null when no row matches or the read throws
        // SQLException.
        String saveType = null;
        String sql = "select SAVE_TYPE from AFFIX where AFFIX_ID = '"+escapeSql(affix_id)+"'";
        CachedRowSet rs = dbTool.querySql(dbSource, sql);
        try {
            if (rs != null && rs.next()) {
                saveType = JUtilities.getString(rs, "SAVE_TYPE");
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return saveType;
    }
    public String getAffixFileName(String affix_id) {
        // Returns FILE_NAME of the matching row, or null when no row matches or on SQLException.
        String fileName = null;
        String sql = "select FILE_NAME from AFFIX where AFFIX_ID = '"+escapeSql(affix_id)+"'";
        CachedRowSet rs = dbTool.querySql(dbSource, sql);
        try {
            if (rs != null && rs.next()) {
                fileName =  rs.getString("FILE_NAME");
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return fileName;
    }
    public String getAffixFileNameNoExt(String affix_id){
    	String fileName = null;
    	String sql="select FILE_NAME,FILE_TYPE from AFFIX where AFFIX_ID = '"+escapeSql(affix_id)+"'";
    	CachedRowSet rs = dbTool.querySql(dbSource, sql);
    	try {
    		if(rs!=null&&rs.next()){
    			// Only SQLException is caught, so a null FILE_NAME makes indexOf throw
    			// NullPointerException to the caller.
    			fileName=rs.getString("FILE_NAME");
    			// Cuts the name at the first ".<FILE_TYPE>"; e.g. "a.doc" with type doc gives "a".
    			// If that text is missing, the name is kept whole.
    			int extIndex=fileName.indexOf("."+rs.getString("FILE_TYPE"));
    			if(extIndex>=0){
    				fileName=fileName.substring(0,extIndex);
    			}
    			//.doc
    		}
    		if (rs != null) {
    			rs.close();
    			rs = null;
    		}
    	}catch(SQLException e) {
    		log.error(null,e);
    	}
    	
    	return fileName;
    }
    public String getAffixTitle(String affix_id){
    	// Returns TITLE of the matching row, or null when there is none or on SQLException.
    	String title = null;
    	String sql="select TITLE from AFFIX where AFFIX_ID = '"+escapeSql(affix_id)+"'";
    	CachedRowSet rs = dbTool.querySql(dbSource, sql);
    	try {
    		if(rs!=null&&rs.next()){
    			title=rs.getString("TITLE");
    		}
    		if (rs != null) {
    			rs.close();
    			rs = null;
    		}
    	}catch(SQLException e) {
    		log.error(null,e);
    	}
    	
    	return title;
    }

    public boolean delAffixById(String affix_id) {
        // Returns whatever DBTool.executeSql reports for the delete of this single ID.
        String sql = "delete from AFFIX where AFFIX_ID = '"+escapeSql(affix_id)+"'";
        return dbTool.executeSql(dbSource, sql);
    }
    
    public boolean delAffix(String tableName,String tableId) {
        // Deletes every attachment linked to the given table and record pair, not just one row.
        String sql = "delete from AFFIX where table_name = '"+escapeSql(tableName)+"' and table_id='"+escapeSql(tableId)+"'";
        return dbTool.executeSql(dbSource, sql);
    }
    
    public void getBlob(HttpServletResponse response,String affix_id) {
        // Writes a row's CONTENT to the HTTP response as a download; when no row matches, the
        // response is left untouched.
        Connection conn = poolMgr.getConnection(dbSource);
        Statement stmt = null;
        
        String sql = "select CONTENT from AFFIX where AFFIX_ID = '"+escapeSql(affix_id)+"'";
        try {
            stmt = conn.createStatement();
            ResultSet rs = stmt.executeQuery(sql);
                 
            if (rs != null && rs.next()) {
                 Blob blob = rs.getBlob(1);
                 // JDBC BLOB positions start at 1. The whole content is read into one array, with
                 // its long length cast to int.
                 byte[] bytes = blob.getBytes(1,(int)blob.length());
                 response.setContentType("application/x-msdownload");
                 getAffixFileName(affix_id);
                 String iso_filename = "";
				  response.setHeader("Content-Disposition","inline;filename="+iso_filename);
                 // The bytes are sent only after the content type and disposition headers are set,
                 // because headers cannot change once output begins.
                 ServletOutputStream op = response.getOutputStream();  
                 
                 op.write(bytes);       
                 
                 op.flush();
                 op.close();                 
             }
           
          stmt.close(); 
          conn.close();
        } catch (Exception ex) {
           log.error(null, ex);           
           try {
               if (stmt != null) stmt.close(); 
               conn.close();
           } catch (Exception f) {
              f.printStackTrace();
           }           
        } finally {
           try {
               if (stmt != null) stmt.close(); 
               conn.close();
             } catch (Exception f) {
               f.printStackTrace();
           }         
        }     
    }
    public String getBlobToPath(String path,String affix_id) {
        // Writes a row's CONTENT to a new file under path, named by getSeqDate plus the stored
        // file type, and returns the full path, or "" when no row matches.
        Connection conn = poolMgr.getConnection(dbSource);
        String returnPath ="";
        Statement stmt = null;
        String sql = "select CONTENT,file_type from AFFIX where AFFIX_ID = '"+escapeSql(affix_id)+"'";
        try {
            stmt = conn.createStatement ();
            ResultSet rs = stmt.executeQuery(sql);
                 
            if (rs != null && rs.next()) {
            	Blob blob = rs.getBlob(1);
            	String fileType=rs.getString(2);
            	byte[] bytes = blob.getBytes(1,(int)blob.length());
            	// The path is set before the file is written, so an exception while writing still
            	// returns the path that was built here.
            	returnPath=path+File.separator+getSeqDate()+"."+fileType;
            	File file = new File(returnPath);
                 
                 FileOutputStream fileoutputstream=new FileOutputStream(file);
                 fileoutputstream.write(bytes, 0, bytes.length);
                 fileoutputstream.close();
                 
             }
           
          stmt.close(); 
          conn.close();
        } catch (Exception ex) {
           log.error(null, ex);           
           try {
               if (stmt != null) stmt.close(); 
               conn.close();
           } catch (Exception f) {
              f.printStackTrace();
           }           
        } finally {
           try {
               if (stmt != null) stmt.close(); 
               conn.close();
             } catch (Exception f) {
               f.printStackTrace();
           }         
        }
        return  returnPath;
    }
    private synchronized String getSeqDate(){
		// Builds a 12-digit yymmddHHmmss stamp and then appends the counter; e.g. counter 7 gives
		// the 12 digits followed by 7. Names made in the same second are told apart only by the
		// counter.
		String strSeqDate = "";
		try{
			 String strDateTemp = "";
			 Calendar cal = Calendar.getInstance();  //使用日历类
			 SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); //实例化格式化对象
			 String strDate = formatter.format(cal.getTime());  //格式化
			 // The offsets pick two-digit year, month, day, hour, minute and second out of the
			 // yyyy-MM-dd HH:mm:ss text and drop the separators.
			 strDateTemp = strDate.substring(2,4)+strDate.substring(5,7)+strDate.substring(8,10)+strDate.substring(11,13)+strDate.substring(14,16)+strDate.substring(17,19);
			 // The reset keeps the suffix between 0 and 999, so it is 1 to 3 digits long and file
			 // names are not of fixed width.
			 if(iIndex == 1000){
			 	iIndex = 0;
			 }
			 strSeqDate = strDateTemp+String.valueOf(iIndex);
			 iIndex++;
		}catch(Exception ex){
			log.error(null,ex);
		}
		return strSeqDate;
	}

    /**
     * 按表名、表记录ID及附件类型查询附件列表，按创建时间排序
     */
    public ArrayList getAffixList(String table_name, String tab_id,
                                  String type_id) {
        // A null or empty type_id adds no type condition, so every type for the record is listed.
        // Any exception yields the rows read so far, or an empty list.
        ArrayList arr = new ArrayList();
        String sql = "select AFFIX_ID,TITLE,CRE_USER,CRE_TIME,FILE_NAME,FILE_TYPE,SAVE_TYPE,TABLE_NAME from Affix where TABLE_NAME = '"
                         + escapeSql(table_name) + "' and TABLE_ID = '" + escapeSql(tab_id) + "'";
        if (type_id != null && !type_id.equals("")) {
            sql += " and TYPE_ID = '" + escapeSql(type_id) + "'";
        }
          // Rows come back in ascending cre_time order, oldest first.
          sql += "  order by cre_time ";
        log.info("affix sql == "+sql);
        try {
            CachedRowSet rs = dbTool.querySql(dbSource, sql);
            while (rs != null && rs.next()) {
                AffixVO vo = new AffixVO();
                vo.setAffixId(JUtilities.getString(rs, "AFFIX_ID"));
                vo.setTitle(JUtilities.getString(rs, "TITLE"));
                vo.setCreUser(JUtilities.getString(rs, "CRE_USER"));
                vo.setCreTime(JUtilities.getString(rs, "CRE_TIME"));
                vo.setFileName(JUtilities.getString(rs, "FILE_NAME"));
                vo.setFileType(JUtilities.getString(rs, "FILE_TYPE"));
                vo.setSaveType(JUtilities.getString(rs, "SAVE_TYPE"));
                vo.setTableName(JUtilities.getString(rs, "TABLE_NAME"));
                arr.add(vo);
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (Exception e) {
            log.error(null, e);
        }
        return arr;
    }
    
    
    public static void main(String[] args) {
 
     	// Runs the three-argument lookup with an empty type, so no type filter is applied.
     	AffixTool tt = new AffixTool();
     	ArrayList arr=tt.getAffixList("ARCHIVES_IN_ZHENGWEN", "071130111842263", "");

     	log.info("ttt="+arr);
    	
	}

    public ArrayList getAffixList(String affixIds) {
        // Looks up attachments by a comma-separated list of IDs and also fills TYPE_ID. A null
        // argument throws NullPointerException at equals.
        ArrayList arr = new ArrayList();
        
        if (affixIds.equals("")){
        	// "-1" becomes the literal '-1' in toSqlInList, which yields the same IN list that an
        	// empty string would.
        	affixIds ="-1";
        }
        String sql = "select AFFIX_ID,TITLE,CRE_USER,CRE_TIME,FILE_NAME,FILE_TYPE,SAVE_TYPE,TYPE_ID from Affix where AFFIX_ID in( "
                         + toSqlInList(affixIds) + ")";
       
        CachedRowSet rs = dbTool.querySql(dbSource, sql);
        try {
            while (rs != null && rs.next()) {
                AffixVO vo = new AffixVO();
                vo.setAffixId(JUtilities.getString(rs, "AFFIX_ID"));
                vo.setTitle(JUtilities.getString(rs, "TITLE"));
                vo.setCreUser(JUtilities.getString(rs, "CRE_USER"));
                vo.setCreTime(JUtilities.getString(rs, "CRE_TIME"));
                vo.setFileName(JUtilities.getString(rs, "FILE_NAME"));
                vo.setFileType(JUtilities.getString(rs, "FILE_TYPE"));
                vo.setSaveType(JUtilities.getString(rs, "SAVE_TYPE"));
                vo.setTypeId(JUtilities.getString(rs, "TYPE_ID"));
                arr.add(vo);
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (java.sql.SQLException e) {
            log.error(null, e);
           
        }
        return arr;
    }

	public String getIsFilesName(String affix_id) {
		// Reads from the IS_FILES table rather than AFFIX. The database joins file_id, a dot and
		// file_type with ||, and the method returns "" when no row matches.
		String filesName="";
		String sql = "select t.file_id||'.'||t.file_type filenames from is_files t where t.file_id='"+escapeSql(affix_id)+"'";
		CachedRowSet rs = dbTool.querySql(dbSource, sql);
		try {
			if (rs != null && rs.next()) {
				filesName =  JUtilities.getString(rs,"filenames");
			}
			if (rs != null) {
				rs.close();
				rs = null;
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return filesName;
	}

	public String getIsFilesPath(String affix_id) {
		String filesName="";
		// file_loc and file_name are joined with nothing between them, so any path separator has
		// to be part of file_loc. The method returns "" when no row matches.
		String sql = "select t.file_loc||t.file_name filepath from is_files t where t.file_id='"+escapeSql(affix_id)+"'";
		CachedRowSet rs = dbTool.querySql(dbSource, sql);
		try {
			if (rs != null && rs.next()) {
				filesName =  JUtilities.getString(rs,"filepath");
			}
			if (rs != null) {
				rs.close();
				rs = null;
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return filesName;
	}


}
