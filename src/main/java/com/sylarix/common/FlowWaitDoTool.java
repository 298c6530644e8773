/*
 * Builds links to pending and completed workflow items by looking up a WAITDO_CONFIG row for the
 * flow type in the "platform" data source. It appends the record, flow type and URL-encoded title
 * parameters to the configured page path, and returns "###" when nothing is found. Two helpers
 * also cut user-ID lists joined by "|$|" down to their inner part. Values put into SQL are
 * quote-escaped and titles are URL-encoded by the private static helpers.
 */
package com.sylarix.common;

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
    /**
     * Data source name passed to every query made here.
     */
    private String dbSource = "platform";

    /**
     * 获取代办url
     *
     * @param fileTypeId 流程类型(包含业务表ID)   eg：ybxym_zysq
     * @param recordId   代办业务表对象ID
     * @param modelId    模块ID
     * @param title      代办标题
     * @return
     */

    public String getWaitDoUrl(String fileTypeId, String recordId, String modelId, String title) {
        int index = 0;
        if (fileTypeId != null) {
            index = fileTypeId.indexOf("_");
        } else {
            index = -1;
        }
        // Stays "###" if the query returns null, finds no row, or throws SQLException, so callers
        // always get a non-null link.
        String url = "###";
        //构造url=流程管理页面的相对路径+参数
        String sql = "select * from WAITDO_CONFIG where FILETYPE_ID = '" + escapeSql(fileTypeId) + "'";
        CachedRowSet rs = dbTool.querySql(dbSource, sql);
        try {
            if (rs != null && rs.next()) {
                url = JUtilities.getString(rs, "WAITDO_URL");
                // When the configured path has no query string, a fixed first parameter is added
                // so each following parameter can begin with "&".
                if (url.indexOf("?") < 0) {
                    url += "?Japanese=pig";
                }
                // The parameter name comes from the TARGET_KEY column, and recordId is appended
                // without encoding. Only the first matching row is read.
                url += "&" + JUtilities.getString(rs, "TARGET_KEY") + "=" + recordId;
                url += "&model_id=" + fileTypeId;
                url += "&flowTypeFromDB=" + fileTypeId;
                url += "&title=" + encodeParam(title);
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return url;
    }

    /**
     * 获取过办url
     *
     * @param fileTypeId 流程类型(包含业务表ID)   eg：ybxym_zysq
     * @param recordId   过办业务表对象ID
     * @param modelId    模块ID
     * @param title      过办标题
     * @return
     */
    public String getAlreadyDoUrl(String fileTypeId, String recordId, String modelId, String title) {
        String url = "###";
        //构造url=流程管理页面的相对路径+参数
        String sql = "select * from WAITDO_CONFIG where FILETYPE_ID = '" + escapeSql(fileTypeId) + "'";
        CachedRowSet rs = dbTool.querySql(dbSource, sql);
        try {
            if (rs != null && rs.next()) {
                // Same lookup as for the pending link, but it reads OVERDO_URL and adds no
                // flowTypeFromDB parameter.
                url = JUtilities.getString(rs, "OVERDO_URL");
                if (url.indexOf("?") < 0) {
                    url += "?Japanese=pig";
                }
                url += "&" + JUtilities.getString(rs, "TARGET_KEY") + "=" + recordId;
                url += "&model_id=" + fileTypeId;
                url += "&title=" + encodeParam(title);
            }
            if (rs != null) {
                rs.close();
                rs = null;
            }
        } catch (SQLException e) {
            log.error(null, e);
        }
        return url;
    }

    /**
     * 获取创建时所选的处理人
     *
     * @param userId 一串用户ID字符串,用"|$|"分隔
     * @return
     */
    public String splitFirstUserId(String userId) {
        if (userId != null && !userId.equals("")) {
            try {
                //截取"*"之后到最后一个分隔符之前的部分
                userId = userId.substring(userId.indexOf("*") + 1, userId.lastIndexOf("|$|"));
            } catch (Exception e) {
                log.error(null, e);
                return "";
            }
        }
        return userId;
    }

    /**
     * 获取预发送人
     *
     * @param userId 一串用户ID字符串,用"|$|"分隔
     * @return
     */
    public String splitPreMailUserId(String userId) {
        // A null, empty or single-space input is returned unchanged.
        if (userId != null && !userId.equals("") && !userId.equals(" ")) {
            try {
                //去掉前三个字符及最后一个分隔符之后的部分
                userId = userId.substring(3, userId.lastIndexOf("|$|"));
            } catch (Exception e) {
                log.error(null, e);
                return "";
            }
        }
        return userId;
    }

    private static String escapeSql(String value) {
        // Doubling single quotes keeps the value inside the quoted SQL literal. A null passes
        // through and is concatenated into the query as the text "null".
        return value == null ? null : value.replace("'", "''");
    }

    private static String encodeParam(String value) {
        if (value == null) return null;
        try {
            // If UTF-8 were unsupported, the raw value is returned instead.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    private String getModelIdByFileType(String fileTypeId, String modelId) {
        if (fileTypeId != null && fileTypeId.indexOf("_") > -1) {
            // Takes the text after the last underscore, so "ybxym_zysq" gives "zysq". Without an
            // underscore, the passed modelId is returned.
            return fileTypeId.substring(fileTypeId.lastIndexOf("_") + 1, fileTypeId.length());
        } else {
            return modelId;
        }
    }
}
