/*
 * Stores, reads and deletes file attachments kept in the AFFIX table of the "platform" data
 * source, with AFFIX_BACKUP holding copies. The writing methods build an INSERT from the caller's
 * map, where each key becomes a column and each value a string parameter. They insert the row with
 * an empty BLOB, reselect it FOR UPDATE and stream the bytes through LobPros, all in one
 * transaction. Lookups go through queryRows, which copies results into a CachedRowSet so its
 * pooled connection is closed before any row is read, and single statements go through
 * executeParams. The download methods copy a BLOB into a servlet response, or into a file whose
 * name comes from getSeqDate.
 */
package com.sylarix.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PoolManager;
import com.sylarix.dao.SeqManager;
import com.sylarix.log.LogHelper;
import com.sylarix.vo.common.AffixVO;

import java.io.ByteArrayInputStream;
import java.io.File;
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
 * 附件管理类 Affix
 */

public class AffixTool {

    /**
     * 日志记录工具。
     */
    private LogHelper log = new LogHelper(AffixTool.class);

    /**
     * 数据库持久化工具。
     */
    private DBTool dbTool = DBAccess.getDBTool();

    /**
     * 指定数据源名称。
     */
    private String dbSource = "platform";

    /**
     * Each method that touches the database takes its own connection from this pool for dbSource
     * and closes it before returning, so no connection is kept between calls.
     */
    private PoolManager poolMgr = PoolManager.getInstance();

    /**
     * Static, so one counter is shared by every AffixTool instance; getSeqDate appends it to the
     * timestamp and then increments it, wrapping to 0 after 999.
     */
    private static int iIndex = 0; // 取序列号后3位数值，重复利用



    /**
     * 获得附件类型
     *
     * @param tableName 业务表名
     * @param typeName 类型名称
     * @return 返回
     */
   public String getAffixType(String tableName, String typeName) {
        // Returns the TYPE_ID of the first row matching both names, or null when no row matches or
        // queryRows failed and returned null.
        String result = null;
        String sql = "select type_id from AFFIX_TYPE where TABLE_NAME = ? and TYPE_NAME = ?";
        try {
            CachedRowSet rs = queryRows(sql, new String[] {tableName, typeName});
            if ( ( rs != null) && rs.next()) {
                result = rs.getString("TYPE_ID");
                rs.close();
                rs = null;
            }
            return result;
        } catch (SQLException e) {
            log.error(null, e);
            return null;
        }
    }


    /**
     * 保存付件
     *
     * @param map 保存附件的字段值
     * @param byteIn  附件流
     * @return String 返回附件ID
     */
    public String saveToDb(Map map, ByteArrayInputStream byteIn) {
        // Holds the generated ID on success and is reset to "" on any failure, so callers test for
        // "" rather than null.
        String returnId = "";
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        PreparedStatement stmt = null;
        Vector valueVec = new Vector();
        String fieldList = "";
        String valueList = "";

        // Column names and placeholders are built from one pass of the same iterator, so columns
        // and values stay aligned; for example {FILE_NAME:"a.doc", TITLE:"t"} gives
        // ",FILE_NAME,TITLE", ",?,?" and values in that order. A null or empty map inserts only
        // AFFIX_ID and an empty CONTENT.
        if ( ( map != null) && (map.size() > 0)) {
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String next = (String) iter.next();
                fieldList = new StringBuilder(String.valueOf(fieldList)).append(",").append(next).toString();
                valueList = new StringBuilder(String.valueOf(valueList)).append(",?").toString();
                valueVec.add(map.get(next));
            }
        }
         // For the example map this yields "insert into AFFIX (AFFIX_ID,FILE_NAME,TITLE,CONTENT)
         // values (?,?,?,EMPTY_BLOB())"; EMPTY_BLOB() gives the row an empty LOB that the stream
         // below fills.
         String insertSql = new StringBuilder("insert into AFFIX (AFFIX_ID").append(fieldList)
               .append(",CONTENT) values (?").append(valueList).append(",EMPTY_BLOB())").toString();

        // The ID is taken before the insert because the same value is bound as parameter 1 here
        // and then used to reselect the row for the BLOB write.
        returnId = SeqManager.getSeqMang().getMaxID(dbSource, "AFFIX");

        // Prints the SQL and the ID to standard output with no newline between them.
        System.out.print(insertSql);
       System.out.print(new StringBuilder("returnId ==").append(returnId).toString());

        try {
            try {
                pstmt = conn.prepareStatement(insertSql);
                // Parameter 1 is AFFIX_ID, so map values start at index 2; each value is cast to
                // String, and a non-String value throws ClassCastException, which the catch turns
                // into a rollback and "".
                pstmt.setString(1, returnId);
                for (int i = 0; i < valueVec.size(); i++) {
                    pstmt.setString(i + 2, (String) valueVec.elementAt(i));
                }

                // The insert runs with auto-commit off, so a later rollback also removes the row
                // with its empty content.
                conn.setAutoCommit(false);
                pstmt.execute();
                pstmt.close();

                // 写Blob二进制,由于Blob还没有完全商标化，所以不同数据库写Blob有
                // 也是有区别的，在 Oracle里需要再次检索Blob
                stmt = conn.prepareStatement("select CONTENT from AFFIX where AFFIX_ID = ? FOR UPDATE");
                stmt.setString(1, returnId);
                ResultSet rs = stmt.executeQuery();
                // When the reselect finds the row, the bytes are written; when it finds none,
                // nothing is written and the row is still committed with empty content.
                if ( (rs != null) && rs.next()) {
                    OutputStream blobOutputStream = LobPros.getBinaryOutputStream(conn, "AFFIX", "AFFIX_ID", returnId, "CONTENT");
                    byte[] buffer = new byte[1024];
                    int nread = 0;
                    // Copies up to 1024 bytes per read until read returns -1; byteIn is closed
                    // only on this path.
                    while ( (nread = byteIn.read(buffer)) != -1) {
                        blobOutputStream.write(buffer, 0, nread);
                    }
                    byteIn.close();
                    blobOutputStream.close();

                }
                // Commit makes the row and its content visible together, then auto-commit is
                // switched back so the connection is not left in manual-commit mode.
                conn.commit();
                conn.setAutoCommit(true);
                stmt.close();
                conn.close();
            } catch (Exception ex) {
                // Any failure in the insert, the reselect or the stream lands here: it is logged,
                // the ID is blanked and the transaction is rolled back.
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
            }
        } finally {
            // The close calls here repeat those already made in the try or catch. If
            // prepareStatement failed, stmt is null and only conn is closed.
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
     * 把原来的附件备份到备份表
     *
     * @param map 保存附件的字段值
     * @param key_value 附件ID
     * @param byteIn  附件流
     * @return String 返回附件ID
     */
    public String saveToBackupDb(Map map, String key_value, ByteArrayInputStream byteIn) {
        // Follows the same insert, reselect and stream sequence as saveToDb but targets
        // AFFIX_BACKUP and uses the caller's key_value as AFFIX_ID instead of a new sequence
        // value. It returns key_value on success and "" on failure.
        String returnId = "";
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        PreparedStatement stmt = null;
        Vector valueVec = new Vector();
        String fieldList = "";
        String valueList = "";

        if ( ( map != null) && (map.size() > 0)) {
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String next = (String) iter.next();
                fieldList = new StringBuilder(String.valueOf(fieldList)).append(",").append(next).toString();
                valueList = new StringBuilder(String.valueOf(valueList)).append(",?").toString();
                valueVec.add(map.get(next));
            }
        }
        String insertSql = new StringBuilder("insert into AFFIX_BACKUP (AFFIX_ID").append(fieldList)
               .append(",CONTENT) values (?").append(valueList).append(",EMPTY_BLOB())").toString();

        // The backup row is keyed by the ID the caller passes, so it carries the same AFFIX_ID as
        // the attachment it copies.
        returnId = key_value;

        System.out.print(insertSql);
       System.out.print(new StringBuilder("returnId ==").append(returnId).toString());

        try {
            try {
                pstmt = conn.prepareStatement(insertSql);
                pstmt.setString(1, returnId);
                for (int i = 0; i < valueVec.size(); i++) {
                    pstmt.setString(i + 2, (String) valueVec.elementAt(i));
                }

                // The insert runs with auto-commit off, so a later rollback also removes the row
                // with its empty content.
                conn.setAutoCommit(false);
                pstmt.execute();
                pstmt.close();

                // 写Blob二进制,由于Blob还没有完全商标化，所以不同数据库写Blob有
                // 也是有区别的，在 Oracle里需要再次检索Blob
                stmt = conn.prepareStatement("select CONTENT from AFFIX_BACKUP where AFFIX_ID = ? FOR UPDATE");
                stmt.setString(1, returnId);
                ResultSet rs = stmt.executeQuery();
                if ( (rs != null) && rs.next()) {
                    OutputStream blobOutputStream = LobPros.getBinaryOutputStream(conn, "AFFIX_BACKUP", "AFFIX_ID", returnId, "CONTENT");
                    byte[] buffer = new byte[1024];
                    int nread = 0;
                    while ( (nread = byteIn.read(buffer)) != -1) {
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
     * 保存附件信息（不含附件内容）
     *
     * @param map 保存附件的字段值
     * @return String 返回附件ID
     */
    public String saveToDisk(Map map) {
        // Writes only the descriptive columns of an AFFIX row, with no CONTENT column, through a
        // single executeParams call.
        String returnId = "";
        String fieldList = "";
        String valueList = "";
        ArrayList values = new ArrayList();
        if ( ( map != null) && (map.size() > 0)) {
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String next = (String) iter.next();
                fieldList = new StringBuilder(String.valueOf(fieldList)).append(",").append(next).toString();
                valueList = new StringBuilder(String.valueOf(valueList)).append(",?").toString();
                // String.valueOf converts rather than casts, so non-String values are accepted and
                // a null map value is stored as the text "null".
                values.add(String.valueOf(map.get(next)));
            }
        }

        returnId = SeqManager.getSeqMang().getMaxID(dbSource,
                "AFFIX");
        String insertSql = new StringBuilder("insert into AFFIX (AFFIX_ID").append(fieldList).append(") values (")
                .append("?").append(valueList).append(")").toString();
        // The ID goes in at index 0 so it binds to the first ?, which is AFFIX_ID, and shifts the
        // map values to positions 2 onward.
        values.add(0, returnId);

       log.info(insertSql);
        // Returns null on any SQL failure, so callers can tell failure apart from success here.
        if (!executeParams(insertSql, (String[]) values.toArray(new String[values.size()]))) {
            return null;
        }

        return returnId;
    }

    /**
     * 获得附件保存类型
     *
     * @param affix_id 附件ID
     * @return String 返回
     */
    public String getAffixSaveType(String affix_id) {
        // Returns SAVE_TYPE for the ID, or null when there is no such row or the query fails.
        String saveType = null;
        String sql = "select SAVE_TYPE from AFFIX where AFFIX_ID = ?";
        CachedRowSet rs = queryRows(sql, new String[] {affix_id});
        try {
            if ( ( rs != null) && rs.next()) {
                saveType = rs.getString("SAVE_TYPE");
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

    /**
     * 获得附件名称
     *
     * @param affix_id 附件ID
     * @return String 返回附件名称
     */
    public String getAffixFileName(String affix_id) {
        // Returns FILE_NAME or null; getBlob and getCebBlob use it to fill the Content-Disposition
        // filename.
        String value = null;
        String sql = "select FILE_NAME from AFFIX where AFFIX_ID = ?";
        CachedRowSet rs = queryRows(sql, new String[] {affix_id});
        try {
            if ( ( rs != null) && rs.next()) {
                value = rs.getString("FILE_NAME");
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return value;
    }

    /**
     * 获得单个附件信息。
     *
     * @param affix_id 附件ID
     * @param affixTableName 附件表名
     * @return AffixVO 返回
     */
    public AffixVO getOneAffix(String affix_id, String affixTableName) {
        // The VO is created before the checks, so an invalid table name or a missing row returns
        // an AffixVO with no fields set rather than null.
        AffixVO vo = new AffixVO();
        if (!isTableName(affixTableName)) {
            return vo;
        }
        // A table name cannot be a bound JDBC parameter, so it is appended to the SQL text, and
        // isTableName above limits it to letters, digits, '_', '$', '#' and '.'.
        String sql = new StringBuilder("select AFFIX_ID,TITLE,CRE_USER,CRE_TIME,FILE_NAME,FILE_TYPE,SAVE_TYPE from ").append(affixTableName).append(" where AFFIX_ID = ?").toString();
        CachedRowSet rs = queryRows(sql, new String[] {affix_id});
        try {
            if ( ( rs != null) && rs.next()) {
                vo.setAffixId(rs.getString("AFFIX_ID"));
                vo.setTitle(rs.getString("TITLE"));
                vo.setCreUser(rs.getString("CRE_USER"));
                vo.setCreTime(rs.getString("CRE_TIME"));
                vo.setFileName(rs.getString("FILE_NAME"));
                vo.setFileType(rs.getString("FILE_TYPE"));
                vo.setSaveType(rs.getString("SAVE_TYPE"));
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return vo;
    }

    /**
     * 根据附件ID获得附件名称不提含文件后缀
     *
     * @param affix_id 附件ID
     * @return String 返回附件名称
     */
    public String getAffixFileNameNoExt(String affix_id) {
        // Returns null when the ID has no row or the query fails.
        String value = null;
        String sql = "select FILE_NAME,FILE_TYPE from AFFIX where AFFIX_ID = ?";
        CachedRowSet rs = queryRows(sql, new String[] {affix_id});
        try {
            if ( ( rs != null) && rs.next()) {
                value = rs.getString("FILE_NAME");
                // Cuts the name at the first occurrence of "." plus FILE_TYPE; for example
                // "a.doc.doc" with type "doc" gives "a". If that text is absent, the name is kept
                // whole. A null FILE_NAME throws an NPE.
                int extIndex = value.indexOf(new StringBuilder(".").append(rs.getString("FILE_TYPE")).toString());
                if (extIndex >= 0) {
                    value = value.substring(0, extIndex);
                }
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return value;
    }

    /**
     * 根据附件ID获得附件标题
     *
     * @param affix_id 附件ID
     * @return String 返回附件名称
     */
    public String getAffixTitle(String affix_id) {
        // Returns TITLE for the ID, or null when there is no row or the query fails.
        String value = null;
        String sql = "select TITLE from AFFIX where AFFIX_ID = ?";
        CachedRowSet rs = queryRows(sql, new String[] {affix_id});
        try {
            if ( ( rs != null) && rs.next()) {
                value = rs.getString("TITLE");
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return value;
    }

    /**
     * 根据附件ID删除附件
     *
     * @param affix_id 附件ID
     */
    public boolean delAffixById(String affix_id) {
        // Deletes only from AFFIX. The result is true whenever the statement ran without an
        // exception, even if no row matched.
        String sql = "delete from AFFIX where AFFIX_ID = ?";
        return executeParams(sql, new String[] {affix_id});
    }

    /**
     * 根据附件ID输出附件内容
     *
     * @param response 响应
     * @param affix_id 附件ID
     */
    public void getBlob(HttpServletResponse response, String affix_id) {
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement stmt = null;

        String sql = "select CONTENT from AFFIX where AFFIX_ID = ?";
        try {
            try {
                stmt = conn.prepareStatement(sql);
                stmt.setString(1, affix_id);
                ResultSet rs = stmt.executeQuery();
                if ( (rs != null) && rs.next()) {
                    Blob blob = rs.getBlob(1);
                    // The whole BLOB is read into one array; getBytes starts at position 1, and
                    // the length is cast to int, so the content must fit in a single byte array.
                    byte[] ab = blob.getBytes(1, (int) blob.length());
                    //-----< 设置HTTP协议参数 >-----//
                    response.setContentType("application/x-msdownload");
                    response.setHeader("Content-Disposition",
                                       new StringBuilder("attachment;filename=").append(StrParse.toUTF8String(getAffixFileName(affix_id))).toString());
                    //设置content属性值为二进制格式，可识别一切文件类型
                    ServletOutputStream op = response.getOutputStream();
                    op.write(ab);
                    op.flush();
                    op.close();
                }
                // These closes are repeated in the finally block, which also covers the path where
                // an exception skipped them.
                stmt.close();
                conn.close();
            }

            catch (Exception ex) {
                // Failures are only logged, so the client may receive an empty or partial response
                // with no error status from this method.
                log.error(null, ex);
            }
        }

        finally {
            try {
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }

        }

    }

    /**
     * 根据附件ID输出Ceb文件格式内容
     *
     * @param response 响应
     * @param affix_id 附件ID
     */
    public void getCebBlob(HttpServletResponse response, String affix_id) {
        // Same read as getBlob, but it serves the content with type application/x-CEB, an inline
        // disposition instead of attachment, and an explicit Content-Length.
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement stmt = null;

        String sql = "select CONTENT from AFFIX where AFFIX_ID = ?";
        try {
            try {
                stmt = conn.prepareStatement(sql);
                stmt.setString(1, affix_id);
                ResultSet rs = stmt.executeQuery();
                if ( (rs != null) && rs.next()) {
                    Blob blob = rs.getBlob(1);
                    byte[] ab = blob.getBytes(1, (int) blob.length());
                    //-----< 设置HTTP协议参数 >-----//
                    response.setContentType("application/x-CEB");
                    response.setHeader("Content-Disposition",
                                       new StringBuilder("inline;filename=").append(StrParse.toUTF8String(getAffixFileName(affix_id))).toString());
                    // The length is the size of the byte array, so a 2048-byte BLOB sends
                    // "Content-Length: 2048".
                    response.setHeader("Content-Length",
                                       new StringBuilder(String.valueOf(ab.length)).toString());
                    ServletOutputStream op = response.getOutputStream();
                    op.write(ab);
                    op.flush();
                    op.close();
                }
                stmt.close();
                conn.close();
            }

            catch (Exception ex) {
                log.error(null, ex);
            }
        }

        finally {
            try {
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }

        }

    }

    /**
     * 根据附件ID把附件内容写到指定目录下的文件
     *
     * @param path String
     * @param affix_id String
     * @return String 生成的文件路径
     */
    public String getBlobToPath(String path, String affix_id) {
        // Writes the BLOB to a new file in the given directory and returns its path, or "" when
        // the ID has no row.
        Connection conn = poolMgr.getConnection(dbSource);
        String returnPath = "";
        PreparedStatement stmt = null;

        String sql = "select CONTENT,file_type from AFFIX where AFFIX_ID = ?";
        try {
            try {
                stmt = conn.prepareStatement(sql);
                stmt.setString(1, affix_id);
                ResultSet rs = stmt.executeQuery();
                if ( (rs != null) && rs.next()) {
                    Blob blob = rs.getBlob(1);
                    String fileType = rs.getString(2);
                    byte[] ab = blob.getBytes(1, (int) blob.length());
                    // The file name is getSeqDate() plus "." plus FILE_TYPE, for example path +
                    // separator + 12 timestamp digits + counter + ".doc"; a null FILE_TYPE gives
                    // the extension "null".
                    returnPath = new StringBuilder(String.valueOf(path)).append(java.io.File.separator).append(getSeqDate()).
                            append(".").
                            append(fileType).toString();
                    File file = new File(returnPath);
                    FileOutputStream fileOutput = new FileOutputStream(file);
                    fileOutput.write(ab, 0, ab.length);
                    fileOutput.close();
                }
                stmt.close();
                conn.close();
            }

            catch (Exception ex) {
                log.error(null, ex);
            }
        }

        finally {
            try {
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }

        }
        return returnPath;
    }

    /**
     *  产生序列号
     *
     * @return String
     */
    private synchronized String getSeqDate() {
        // Returns "" only if formatting throws, in which case the counter is not advanced.
        String strSeqDate = ""; //目标值

        try {
            String strDateTemp = ""; //取得序列号前12位（yyMMddHHmmss）

            Calendar cal = Calendar.getInstance();
            // The fixed pattern puts every field at a known offset, which the substring calls
            // below depend on.
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            String strDate = formatter.format(cal.getTime());

            // Offsets 2-4, 5-7, 8-10, 11-13, 14-16 and 17-19 take the two-digit year, month, day,
            // hour, minute and second, giving exactly 12 digits.
            strDateTemp = new StringBuilder(String.valueOf(strDate.substring(2, 4)))
                    .append(strDate.substring(5, 7))
                    .append(strDate.substring(8, 10))
                    .append(strDate.substring(11, 13))
                    .append(strDate.substring(14, 16))
                    .append(strDate.substring(17, 19)).toString();

            // Wrapping at 1000 keeps the appended counter between 0 and 999, so it adds one to
            // three digits with no zero padding.
            if (iIndex == 1000) {
                iIndex = 0;
            }

            // Because the timestamp always has 12 digits, the counter suffix can be read off after
            // it; for example counter 5 adds "5" and counter 105 adds "105".
            strSeqDate = new StringBuilder(String.valueOf(strDateTemp)).append(String.valueOf(iIndex)).toString();
            iIndex++;

        } catch (Exception ex) {
            log.error(null, ex);
        }
        return strSeqDate;
    }

    /**
     * 取得附件信息列表
     *
     * @param table_name 业务表名
     * @param tab_id 业务ID
     * @return ArrayList 返回附件列表
     */
    public ArrayList getAffixList(String table_name, String tab_id, String type_id) {
        // Lists AFFIX rows for one business table and record, returning an empty list when nothing
        // matches or the query fails.
        ArrayList arr = new ArrayList();
        String sql = "select AFFIX_ID,TITLE,CRE_USER,CRE_TIME,FILE_NAME,FILE_TYPE,SAVE_TYPE from Affix where TABLE_NAME = ? and TABLE_ID = ?";
        String[] params = new String[] {table_name, tab_id};
        log.info(new StringBuilder("type_id == ").append(type_id).toString());
        // The TYPE_ID filter is added only for a non-null, non-empty type_id, and the params array
        // is replaced at the same time so the number of ? always matches the bound values.
        if ( ( (type_id != null) && !type_id.equals(""))) {
            sql = new StringBuilder(String.valueOf(sql)).append(" and TYPE_ID = ?").toString();
            params = new String[] {table_name, tab_id, type_id};
        }

        CachedRowSet rs = queryRows(sql, params);
        try {
            while ( (rs != null) && rs.next()) {
                AffixVO vo = new AffixVO();
                vo.setAffixId(rs.getString("AFFIX_ID"));
                vo.setTitle(rs.getString("TITLE"));
                vo.setCreUser(rs.getString("CRE_USER"));
                vo.setCreTime(rs.getString("CRE_TIME"));
                vo.setFileName(rs.getString("FILE_NAME"));
                vo.setFileType(rs.getString("FILE_TYPE"));
                vo.setSaveType(rs.getString("SAVE_TYPE"));

                arr.add(vo);
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return arr;
    }

    /**
     * 取得附件信息列表
     *
     * @param table_name 业务表名
     * @param tab_id 业务ID
     * @return ArrayList 返回附件列表
     */
    public ArrayList getList(String table_name, String tab_id, String type_id,
                             String affixTableName) {
        // Same listing as getAffixList but from a caller-named table; a name that fails
        // isTableName returns an empty list before any query runs.
        ArrayList arr = new ArrayList();
        if (!isTableName(affixTableName)) {
            return arr;
        }
        String sql = new StringBuilder("select AFFIX_ID,TITLE,CRE_USER,CRE_TIME,FILE_NAME,FILE_TYPE,SAVE_TYPE from ").append(affixTableName).append(" where TABLE_NAME = ? and TABLE_ID = ?").toString();
        String[] params = new String[] {table_name, tab_id};

        // This logs the SQL before the optional TYPE_ID clause is appended.
        log.info(new StringBuilder("<<<<<<<<<<<<<<<<<<<<<<<<sql == ").append(sql).toString());
        if ( ( (type_id != null) && !type_id.equals(""))) {
            sql = new StringBuilder(String.valueOf(sql)).append(" and TYPE_ID = ?").toString();
            params = new String[] {table_name, tab_id, type_id};
        }

        CachedRowSet rs = queryRows(sql, params);
        try {
            while ( (rs != null) && rs.next()) {
                AffixVO vo = new AffixVO();
                vo.setAffixId(rs.getString("AFFIX_ID"));
                vo.setTitle(rs.getString("TITLE"));
                vo.setCreUser(rs.getString("CRE_USER"));
                vo.setCreTime(rs.getString("CRE_TIME"));
                vo.setFileName(rs.getString("FILE_NAME"));
                vo.setFileType(rs.getString("FILE_TYPE"));
                vo.setSaveType(rs.getString("SAVE_TYPE"));

                arr.add(vo);
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return arr;
    }

    /**
     * 取得多个附件信息列表
     *
     * @param affixIds  多个附件ID
     * @return ArrayList 返回附件列表
     */
    public ArrayList getAffixList(String affixIds) {
        // Accepts a comma-separated ID string and binds one ? per ID. For example "'12', 34"
        // becomes ["12","34"] and "in( ?,?)". A null argument throws NullPointerException at the
        // equals check.
        ArrayList arr = new ArrayList();
        // An empty string becomes "-1" so the IN list always has one placeholder; it only matches
        // a row whose AFFIX_ID is "-1".
        if (affixIds.equals("")) {
            affixIds = "-1";
        }
        String[] ids = affixIds.split(",");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i].trim();
            // Strips one pair of enclosing single quotes after trimming; the length check leaves a
            // lone "'" unchanged, while "''" becomes an empty ID.
            if ( (id.length() > 1) && id.startsWith("'") && id.endsWith("'")) {
                id = id.substring(1, id.length() - 1);
            }
            ids[i] = id;
            marks.append(i == 0 ? "?" : ",?");
        }
       String sql = new StringBuilder("select AFFIX_ID,TITLE,CRE_USER,CRE_TIME,FILE_NAME,FILE_TYPE,SAVE_TYPE from Affix where AFFIX_ID in( ").append(marks).append(")").toString();
        CachedRowSet rs = queryRows(sql, ids);
        try {
            while ( (rs != null) && rs.next()) {
                AffixVO vo = new AffixVO();
                vo.setAffixId(rs.getString("AFFIX_ID"));
                vo.setTitle(rs.getString("TITLE"));
                vo.setCreUser(rs.getString("CRE_USER"));
                vo.setCreTime(rs.getString("CRE_TIME"));
                vo.setFileName(rs.getString("FILE_NAME"));
                vo.setFileType(rs.getString("FILE_TYPE"));
                vo.setSaveType(rs.getString("SAVE_TYPE"));

                arr.add(vo);
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return arr;
    }

    /**
     * 防止重复保存付件
     *
     * @param map 保存附件的字段值
     * @param byteIn  附件流
     * @return String 返回附件ID
     */
    public String saveToDbNodouble(Map map, ByteArrayInputStream byteIn) {
        // Deletes AFFIX rows that have the same TABLE_NAME, TABLE_ID and FILE_NAME before
        // inserting, so saving the same file again for a record replaces the earlier row under a
        // new ID.
        String returnId = "";
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        PreparedStatement stmt = null;
        Vector valueVec = new Vector();
        String fieldList = "";
        String valueList = "";

        String tableName = "";
        String tableID = "";
        String fileName = "";

        if ( ( map != null) && (map.size() > 0)) {
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String next = (String) iter.next();
                fieldList = new StringBuilder(String.valueOf(fieldList)).append(",").append(next).toString();
                valueList = new StringBuilder(String.valueOf(valueList)).append(",?").toString();
                log.info(new StringBuilder(String.valueOf(next)).append("<==========fields").toString());
                log.info(map.get(next) + "<=======values");
                // Keys are compared case-sensitively with the upper-case column names; when a key
                // is absent, its variable stays "" and "" is bound in the delete.
                if ("TABLE_NAME".equals(next)) {
                    tableName = (String) map.get(next);
                } else if ("TABLE_ID".equals(next)) {
                    tableID = (String) map.get(next);
                } else if ("FILE_NAME".equals(next)) {
                    fileName = (String) map.get(next);
                }

                valueVec.add(map.get(next));
            }
        }
         String insertSql = new StringBuilder("insert into AFFIX (AFFIX_ID").append(fieldList)
               .append(",CONTENT) values (?").append(valueList).append(",EMPTY_BLOB())").toString();

        returnId = SeqManager.getSeqMang().getMaxID(dbSource, "AFFIX");

       log.info(insertSql);
        try {

            log.info(new StringBuilder("删除重复记录===〉delete affix where table_name='").append(tableName)
                     .append("' and table_id='").append(tableID).append("'  and file_name='").append(fileName)
                     .append("'").toString());
            stmt = conn.prepareStatement("delete affix where table_name=? and table_id=?  and file_name=?");
            stmt.setString(1, tableName);
            stmt.setString(2, tableID);
            stmt.setString(3, fileName);
            // The delete and insert run with auto-commit off, so they are rolled back if the later
            // BLOB write fails.
            conn.setAutoCommit(false);
            stmt.execute();
            pstmt = conn.prepareStatement(insertSql);
            pstmt.setString(1, returnId);
            for (int i = 0; i < valueVec.size(); i++) {
                log.info(valueVec.elementAt(i) + "<====");
                // toString() is used instead of a cast, so any value type is accepted, while a
                // null map value throws NullPointerException and causes a rollback.
                pstmt.setString(i + 2, valueVec.elementAt(i).toString());
            }

            pstmt.execute();
            pstmt.close();

            // 写Blob二进制,由于Blob还没有完全商标化，所以不同数据库写Blob有
            // 也是有区别的，在 Oracle里需要再次检索Blob
            stmt.close();
            stmt = conn.prepareStatement("select CONTENT from AFFIX where AFFIX_ID = ? FOR UPDATE");
            stmt.setString(1, returnId);
            ResultSet rs = stmt.executeQuery();
            if ( (rs != null) && rs.next()) {
                OutputStream blobOutputStream = LobPros.getBinaryOutputStream(conn, "AFFIX", "AFFIX_ID", returnId, "CONTENT");
                byte[] buffer = new byte[1024];
                int nread = 0;
                while ( (nread = byteIn.read(buffer)) != -1) {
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
            try {
                conn.rollback();
                conn.setAutoCommit(true);
                if (stmt != null) stmt.close();
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }

            // As in saveToDb, a failure here returns "" rather than the generated ID.
            returnId = "";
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
     * 修改附件内容
     *
     * @param map 保存附件字段
     * @param fileSize 附件大小
     * @param byteIn  二进制流
     * @return String 返回附件id
     */
    public String updateToDb(Map map, ByteArrayInputStream byteIn,
                             long fileSize) {
        // The map must contain AFFIX_ID, since that is the only key read. FILESIZE is set from the
        // caller's fileSize, not from the number of bytes streamed.
        String returnId = "";
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement stmt = null;
        returnId = (String) map.get("AFFIX_ID");
        log.info(new StringBuilder("returnId =").append(returnId).toString());
        try {

            log.info(new StringBuilder("update affix set content=EMPTY_BLOB() ,filesize=").append(fileSize).
                     append("  where affix_id='").append(returnId).append("'").toString());
            // Resetting CONTENT to EMPTY_BLOB() is needed because the stream below overwrites but
            // does not truncate. Without it, longer old content would remain after the new bytes.
            // This statement runs with auto-commit off, so a failure later rolls the reset back.
            conn.setAutoCommit(false);
            // If no row has this ID, the update changes nothing, the select finds no row, no bytes
            // are written, and the transaction still commits.
            stmt = conn.prepareStatement("update affix set content=EMPTY_BLOB(),filesize=?  where affix_id=?");
            stmt.setLong(1, fileSize);
            stmt.setString(2, returnId);
            stmt.execute();
            stmt.close();


            // 写Blob二进制,由于Blob还没有完全商标化，所以不同数据库写Blob有
            // 也是有区别的，在 Oracle里需要再次检索Blob
            String selectSql = "select CONTENT from AFFIX where AFFIX_ID = ? for update";
            log.info(selectSql);
            stmt = conn.prepareStatement(selectSql);
            stmt.setString(1, returnId);
            ResultSet rs = stmt.executeQuery();
            if ( (rs != null) && rs.next()) {
                OutputStream blobOutputStream = LobPros.getBinaryOutputStream(conn, "AFFIX", "AFFIX_ID", returnId, "CONTENT");
                byte[] buffer = new byte[1024];
                int nread = 0;
                log.info("开始写入");
                // Streams in 1024-byte chunks into the freshly emptied BLOB until read returns -1.
                while ( (nread = byteIn.read(buffer)) != -1) {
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
            log.info(new StringBuilder("error=").append(ex).toString());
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

        // The caller's ID is returned when the update succeeded, "" when it failed.
        return returnId;
    }

    /**
     * 判断对象存在是否有附件(不进行前后两次保存对比，只要有就为true)
     *
     * @param table_name 对象表名
     * @param tab_id 对象表中的ID
     * @param type_id 附件内部类型，为空时折认无内部类型
     * @return boolean
     */
    public boolean isAffix(String table_name, String tab_id, String type_id) {
        // Returns true as soon as one matching AFFIX row exists, and false when none exists or the
        // query fails.
        String sql = "select affix_id from affix where table_name=? and table_id=?";
        // The suffix "affix" is appended to the caller's name, so "contract" matches rows whose
        // TABLE_NAME is "contractaffix".
        String[] params = new String[] {table_name + "affix", tab_id};
        // Only an empty type_id skips the TYPE_ID filter; a null type_id adds it and binds null,
        // and "type_id = NULL" is never true in SQL, so no row matches.
        if (! ("").equals(type_id)) {
            sql = new StringBuilder(String.valueOf(sql)).append(" and type_id = ?").toString();
            params = new String[] {table_name + "affix", tab_id, type_id};
        }
        CachedRowSet rs = queryRows(sql, params);
        try {
            if ( (rs != null) && rs.next()) {

                return true;
            }
        } catch (SQLException e) {
            log.error(null, e);
            return false;
        }
        return false;

    }

    /**
     * 执行带参数的查询
     */
    private CachedRowSet queryRows(String sql, String[] params) {
        // Binds every param as a string at 1-based positions, then copies the result into a
        // CachedRowSet with populate. Because the rows are copied, they stay readable after the
        // finally block closes the statement and connection.
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        try {
            pstmt = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                pstmt.setString(i + 1, params[i]);
            }
            ResultSet rs = pstmt.executeQuery();
            CachedRowSet crs = new CachedRowSet();
            crs.populate(rs);
            rs.close();
            return crs;
        } catch (Exception e) {
            log.error(null, e);
            // Any failure, including a null params array, returns null; every caller checks rs !=
            // null before reading.
            return null;
        } finally {
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }
        }
    }

    /**
     * 执行带参数的更新语句
     */
    private boolean executeParams(String sql, String[] params) {
        // Returns true when execute completes without an exception and false on any failure; the
        // row count is not examined.
        Connection conn = poolMgr.getConnection(dbSource);
        PreparedStatement pstmt = null;
        try {
            pstmt = conn.prepareStatement(sql);
            for (int i = 0; i < params.length; i++) {
                pstmt.setString(i + 1, params[i]);
            }
            pstmt.execute();
            return true;
        } catch (Exception e) {
            log.error(null, e);
            return false;
        } finally {
            try {
                if (pstmt != null) {
                    pstmt.close();
                }
                conn.close();
            } catch (Exception f) {
                f.printStackTrace();
            }
        }
    }

    /**
     * 判断是否为合法的表名
     */
    private boolean isTableName(String name) {
        // Null or empty names are rejected before the character scan.
        if ( (name == null) || (name.length() == 0)) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Character.isLetterOrDigit also accepts non-ASCII letters and digits, and '.' allows
            // schema-qualified names such as "APP.AFFIX". A space, quote or comma fails the check,
            // so "AFFIX where 1=1" is rejected at its first space.
            if (!(Character.isLetterOrDigit(c) || (c == '_') || (c == '$') || (c == '#') || (c == '.'))) {
                return false;
            }
        }
        return true;
    }
}
