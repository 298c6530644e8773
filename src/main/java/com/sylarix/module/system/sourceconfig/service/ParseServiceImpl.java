/*
 * Builds the page entries a screen shows for one module by reading page_config rows joined to
 * sys_model. Only shown pages (show='1') are kept, ordered by order_no, and each row becomes a
 * PageConfigVO. Every public method follows the same path. It turns the |$|-delimited role string
 * into a quoted SQL IN list, builds a select, runs it through the shared DBTool under the name
 * "platform", maps each row and adds context parameters to its url. The SYS_ADMIN user's query has
 * no role filter; other users only get pages linked to their roles in sys_ctrl_record. The methods
 * differ in the module id and page flag they filter on and in the url parameters they add, and
 * every failure reaches the caller as an AppException.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.module.system.sourceconfig.form.PageConfigVO;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JReadConfigFile;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Neither field is reassigned after construction and no method stores anything between calls, so
 * one instance can serve all methods in any order.
 */
public class ParseServiceImpl implements IParseService {
    //异常日志记录器
    private LogHelper log = new LogHelper(ParseServiceImpl.class);
    //定义数据库操作对象
    private DBTool dbTool = DBAccess.getDBTool();

    //转义SQL字符串字面量中的单引号
    private static String escapeSql(String value) {
        // Doubling each single quote keeps the value inside its quoted SQL literal, so a'b becomes
        // a''b. A null input returns null, which StringBuffer.append later writes as the text
        // null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * 该方法提供一种功能，即根据用户ID，用户所拥有的角色ID取出页面对应信息封装成“页面动作控制器对象”并返回给调用者。
     * 该方法的使用是有查询条件的，只能用在“用户模块”部分。
     *
     * @param userID           用户主键
     * @param userSysRoleIDs   用户所拥有的角色ID串以|$|分隔，以|$|开始也以|$|结束
     * @param flag             标记查询节点
     * @param rootSuperID      根节点的上级主键
     * @param deptID           单位ID
     * @param treeUserID       树中的人像ID
     * @param treeUserDeptID   树中的人像所属部门ID
     * @return List            返回页面动作控制器对象集合，一种页面动作控制器对象的封装。
     *
     * @throws AppException    由方法执行过程中出现的异常，该方法将抛出一个封装后的异常对象。当方法执行成功后，返回List对象。
     */
    public List parseDeptUserTag(String userID, String userSysRoleIDs, String flag, String rootSuperID, String deptID,
                                 String treeUserID, String treeUserDeptID) throws AppException {
        List pageList = null;   //页面控制集合
        List<PageConfigVO> list = new ArrayList<PageConfigVO>();
        PageConfigVO vo;
        StringBuffer strSql = new StringBuffer();
        // The role string must begin and end with |$| because two characters are cut from each
        // end. For example, "|$|r1|$|r2|$|" becomes "','r1','r2','" after the replace, and the
        // substring then leaves "'r1','r2'", ready for the IN list.
        if (userSysRoleIDs != null && !userSysRoleIDs.equals("")) {
            userSysRoleIDs = StringUtils.replace(escapeSql(userSysRoleIDs), "|$|", "','");
            userSysRoleIDs = userSysRoleIDs.substring(2, userSysRoleIDs.length() - 2);
        } else {
            // With no roles the IN list holds only the empty literal, so the SQL stays well formed
            // and only control records with an empty rlsy_id could match.
            userSysRoleIDs = "''";
        }
        // userID must be non-null. The SYS_ADMIN user gets every shown page of the
        // DEPTUSER_MODL_ID module with the given flag, while any other user is limited to pages
        // that sys_ctrl_record links to one of the listed roles.
        if (userID.equals(GlobalNames.SYS_ADMIN)) {
            strSql.append("select page.* from page_config page,sys_model model");
            strSql.append(" where model.modl_id=page.modl_id and model.modl_id='");
            strSql.append(GlobalNames.DEPTUSER_MODL_ID);
            strSql.append("' and page.show='1' and page.flag='");
            strSql.append(escapeSql(flag));
            strSql.append("' order by page.order_no");
        } else {
            strSql.append("select page.* from page_config page,sys_model model");
            strSql.append(" where model.modl_id=page.modl_id and model.modl_id='");
            strSql.append(GlobalNames.DEPTUSER_MODL_ID);
            strSql.append("' and page.show='1' and page.flag='");
            strSql.append(escapeSql(flag));
            strSql.append("' and page.page_id in(");
            strSql.append(" select distinct page_id from sys_ctrl_record where rlsy_id in (");
            strSql.append(userSysRoleIDs);
            strSql.append("))");
            strSql.append("order by page.order_no");
        }
        String selectSql = strSql.toString();   //最终的SQL语句
        CachedRowSet rs = null;

        try {
            // A null row set is handled like an empty result, so on success the caller receives a
            // list, possibly empty, and never null.
            rs = dbTool.querySql("platform", selectSql);
            if (null != rs) {
                int i = 0;
                // Rows arrive in ascending order_no and keep that order in the list. The counter i
                // is only advanced, and the method field is the fixed value parseSuccess rather
                // than a column.
                while (rs.next()) {
                    i++;
                    vo = new PageConfigVO();
                    vo.setPageId(rs.getString("page_id"));
                    vo.setTagName(rs.getString("tag_name"));
                    vo.setFlag(rs.getString("flag"));
                    vo.setMethod("parseSuccess");
                    vo.setShow(rs.getString("show"));
                    vo.setOrderNo(rs.getInt("order_no"));
                    vo.setModlId(rs.getString("modl_id"));

                    StringBuffer tagUrl = new StringBuffer();
                    tagUrl.append(rs.getString("url"));
                    // Tree-node context is joined with '&' without looking for '?'. For flag dept,
                    // url "page.jsp?a=1" and deptID "D7" give "page.jsp?a=1&deptID=D7". Any flag
                    // other than root, dept or user leaves the stored url unchanged, and flag must
                    // be non-null once a row is read.
                    if (flag.equals("root")) {
                        tagUrl.append("&superId=");
                        tagUrl.append(rootSuperID);
                    } else if (flag.equals("dept")) {
                        tagUrl.append("&deptID=");
                        tagUrl.append(deptID);
                    } else if (flag.equals("user")) {
                        tagUrl.append("&userID=");
                        tagUrl.append(treeUserID);
                        tagUrl.append("&pid=");
                        tagUrl.append(treeUserDeptID);
                    }
                    String url = tagUrl.toString();
                    //过滤特殊字符
                    url = url.replaceAll("\\n", "");
                    url = url.replaceAll("\\r", "");
                    vo.setUrl(url);
                    list.add(vo);
                }
                return list;
            } else {
                return list;
            }
        } catch (SQLException sqlE) {
            log.error(null, sqlE);
            System.err.println(sqlE.getMessage());
            throw new AppException(sqlE.getMessage());
        } catch (Exception e) {
            // This catch also covers runtime errors thrown inside the loop, such as a
            // NullPointerException from a null flag, so they reach the caller as AppException too.
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }
    }

    /**
     * 该方法提供一种功能，即根据模块ID，用户ID，用户所拥有的角色ID取出页面对应信息封装成“页面动作控制器对象”并返回给调用者。
     * 该方法的使用是有查询条件的。体现在不同业务上的权限控制。
     *
     * @param userID         用户主键
     * @param modelID        模块ID
     * @param userSysRoleIDs 用户所拥有的角色ID串以|$|分隔，以|$|开始也以|$|结束
     *
     * @return List          返回页面动作控制器对象集合，一种页面动作控制器对象的封装。
     *
     * @throws AppException  由方法执行过程中出现的异常，该方法将抛出一个封装后的异常对象。当方法执行成功后，返回List对象。
     */
    public List parseModelTag(String userID, String modelID, String userSysRoleIDs) throws AppException {
        List pageList = null;   //页面控制集合
        List<PageConfigVO> list = new ArrayList<PageConfigVO>();
        PageConfigVO vo;
        StringBuffer strSql = new StringBuffer();
        // Same role-list conversion as parseDeptUserTag: "|$|a|$|b|$|" becomes "'a','b'", and a
        // null or empty input becomes "''".
        if (userSysRoleIDs != null && !userSysRoleIDs.equals("")) {
            userSysRoleIDs = StringUtils.replace(escapeSql(userSysRoleIDs), "|$|", "','");
            userSysRoleIDs = userSysRoleIDs.substring(2, userSysRoleIDs.length() - 2);
        } else {
            userSysRoleIDs = "''";
        }
        // There is no flag filter here, so every shown page of modelID is returned, and modelID
        // has its single quotes doubled before it is quoted.
        if (userID.equals(GlobalNames.SYS_ADMIN)) {
            strSql.append("select page.* from page_config page,sys_model model");
            strSql.append(" where model.modl_id=page.modl_id and model.modl_id='");
            strSql.append(escapeSql(modelID));
            strSql.append("' and page.show='1'");
            strSql.append(" order by page.order_no");
        } else {
            strSql.append("select page.* from page_config page,sys_model model");
            strSql.append(" where model.modl_id=page.modl_id and model.modl_id='");
            strSql.append(escapeSql(modelID));
            strSql.append("' and page.show='1'");
            strSql.append(" and page.page_id in(");
            strSql.append(" select distinct page_id from sys_ctrl_record where rlsy_id in (");
            strSql.append(userSysRoleIDs);
            strSql.append("))");
            strSql.append("order by page.order_no");
        }
        String selectSql = strSql.toString();   //最终的SQL语句
        CachedRowSet rs = null;

        try {
            // A null row set gives back the empty list created above instead of null.
            rs = dbTool.querySql("platform", selectSql);
            if (null != rs) {
                int i = 0;
                while (rs.next()) {
                    i++;
                    vo = new PageConfigVO();
                    vo.setPageId(rs.getString("page_id"));
                    vo.setTagName(rs.getString("tag_name"));
                    vo.setFlag(rs.getString("flag"));
                    vo.setMethod("parseSuccess");
                    vo.setShow(rs.getString("show"));
                    vo.setOrderNo(rs.getInt("order_no"));
                    vo.setModlId(rs.getString("modl_id"));

                    StringBuffer tagUrl = new StringBuffer();
                    tagUrl.append(rs.getString("url"));
                    // A '?' already in the stored url decides the separator. "list.jsp" with
                    // modl_id "M1" gives "list.jsp?modPid=M1", while "list.jsp?t=2" gives
                    // "list.jsp?t=2&modPid=M1". A null url column makes indexOf throw, which ends
                    // as AppException.
                    if (rs.getString("url").indexOf("?") > -1) {
                        tagUrl.append("&modPid=");
                        tagUrl.append(rs.getString("modl_id"));
                    } else {
                        tagUrl.append("?modPid=");
                        tagUrl.append(rs.getString("modl_id"));
                    }
                    String url = tagUrl.toString();
                    //过滤特殊字符
                    url = url.replaceAll("\\n", "");
                    url = url.replaceAll("\\r", "");
                    vo.setUrl(url);
                    list.add(vo);
                }
                return list;
            } else {
                return list;
            }
        } catch (SQLException sqlE) {
            // Only the message text travels in the AppException; the log call and stderr print
            // happen before it is thrown.
            log.error(null, sqlE);
            System.err.println(sqlE.getMessage());
            throw new AppException(sqlE.getMessage());
        } catch (Exception e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }
    }
    /**
     * 该方法提供一种功能，即根据模块ID，用户ID，用户所拥有的角色ID取出页面对应信息封装成“页面动作控制器对象”并返回给调用者。
     * 该方法的使用是有查询条件的。体现在不同业务上的权限控制。
     *
     * @param userID         用户主键
     * @param modelID        模块ID
     * @param userSysRoleIDs 用户所拥有的角色ID串以|$|分隔，以|$|开始也以|$|结束
     * @param pageFlag       页面标记
     *
     * @return List          返回页面动作控制器对象集合，一种页面动作控制器对象的封装。
     *
     * @throws AppException  由方法执行过程中出现的异常，该方法将抛出一个封装后的异常对象。当方法执行成功后，返回List对象。
     */
    public List parseModelTag(String userID, String modelID, String userSysRoleIDs, String pageFlag)throws AppException {
        List pageList = null;   //页面控制集合
        List<PageConfigVO> list = new ArrayList<PageConfigVO>();
        PageConfigVO vo;
        StringBuffer strSql = new StringBuffer();
        // Same |$| to quoted-list conversion; the input must start and end with the delimiter.
        if (userSysRoleIDs != null && !userSysRoleIDs.equals("")) {
            userSysRoleIDs = StringUtils.replace(escapeSql(userSysRoleIDs), "|$|", "','");
            userSysRoleIDs = userSysRoleIDs.substring(2, userSysRoleIDs.length() - 2);
        } else {
            userSysRoleIDs = "''";
        }
        // Identical to the three-argument form except for page.flag equal to pageFlag, so only
        // pages tagged with that flag are kept, for admin and other users alike.
        if (userID.equals(GlobalNames.SYS_ADMIN)) {
            strSql.append("select page.* from page_config page,sys_model model");
            strSql.append(" where model.modl_id=page.modl_id and model.modl_id='");
            strSql.append(escapeSql(modelID));
            strSql.append("' and page.show='1' and page.flag='");
            strSql.append(escapeSql(pageFlag));
            strSql.append("' order by page.order_no");
        } else {
            strSql.append("select page.* from page_config page,sys_model model");
            strSql.append(" where model.modl_id=page.modl_id and model.modl_id='");
            strSql.append(escapeSql(modelID));
            strSql.append("' and page.show='1' and page.flag='");
            strSql.append(escapeSql(pageFlag));
            strSql.append("' and page.page_id in(");
            strSql.append(" select distinct page_id from sys_ctrl_record where rlsy_id in (");
            strSql.append(userSysRoleIDs);
            strSql.append("))");
            strSql.append("order by page.order_no");
        }
        String selectSql = strSql.toString();   //最终的SQL语句
        CachedRowSet rs = null;

        try {
            // The query runs through the same shared DBTool, and a null result again yields an
            // empty list.
            rs = dbTool.querySql("platform", selectSql);
            if (null != rs) {
                int i = 0;
                while (rs.next()) {
                    i++;
                    vo = new PageConfigVO();
                    vo.setPageId(rs.getString("page_id"));
                    vo.setTagName(rs.getString("tag_name"));
                    vo.setFlag(rs.getString("flag"));
                    vo.setMethod("parseSuccess");
                    vo.setShow(rs.getString("show"));
                    vo.setOrderNo(rs.getInt("order_no"));
                    vo.setModlId(rs.getString("modl_id"));

                    StringBuffer tagUrl = new StringBuffer();
                    tagUrl.append(rs.getString("url"));
                    // modPid carries the row's own modl_id, which equals modelID because the join
                    // filters on it. The separator follows the same '?' rule as the three-argument
                    // form.
                    if (rs.getString("url").indexOf("?") > -1) {
                        tagUrl.append("&modPid=");
                        tagUrl.append(rs.getString("modl_id"));
                    } else {
                        tagUrl.append("?modPid=");
                        tagUrl.append(rs.getString("modl_id"));
                    }
                    String url = tagUrl.toString();
                    //过滤特殊字符
                    url = url.replaceAll("\\n", "");
                    url = url.replaceAll("\\r", "");
                    vo.setUrl(url);
                    list.add(vo);
                }
                return list;
            } else {
                return list;
            }
        } catch (SQLException sqlE) {
            // Same wrapping as the other methods: log, print to stderr, rethrow with the message
            // only.
            log.error(null, sqlE);
            System.err.println(sqlE.getMessage());
            throw new AppException(sqlE.getMessage());
        } catch (Exception e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }
    }
    /**
     * 该方法提供一种功能,即根据模块ID，用户ID，用户所拥有的角色ID取出页面对应信息封装成“页面动作控制器对象”并返回给调用者。
     * 按节点类型作为页面标记进行查询。
     *
     * @param userID         用户主键
     * @param modelID        模块ID
     * @param userSysRoleIDs 用户所拥有的角色ID串以|$|分隔，以|$|开始也以|$|结束
     * @param nodeType       节点类型，作为页面标记
     *
     * @return List          返回页面动作控制器对象集合，一种页面动作控制器对象的封装。
     *
     * @throws AppException  由方法执行过程中出现的异常，该方法将抛出一个封装后的异常对象。当方法执行成功后，返回List对象。
     */
    public List parseQueryTag(String userID, String modelID, String userSysRoleIDs,String nodeType) throws AppException {
        // Pure delegation with nodeType used as the page flag, so the query, url building and
        // errors are exactly those of the four-argument parseModelTag.
        return parseModelTag(userID,modelID,userSysRoleIDs,nodeType);
    }

    /**
     * 该方法提供一种功能,即根据模块ID，用户ID，用户所拥有的角色ID取出页面对应信息封装成“页面动作控制器对象”并返回给调用者。
     * 该方法的使用是有查询条件的，只能用在“页面配置”部分。
     *
     * @param userID           用户主键
     * @param modelID          模块ID
     * @param modelName        模块名
     * @param userSysRoleIDs   用户所拥有的角色ID串以|$|分隔，以|$|开始也以|$|结束
     *
     * @return List            返回页面动作控制器对象集合，一种页面动作控制器对象的封装。
     *
     * @throws AppException    由方法执行过程中出现的异常，该方法将抛出一个封装后的异常对象。当方法执行成功后，返回List对象。
     */
    public List parseResourceTag(String userID, String modelID,String modelName, String userSysRoleIDs) throws AppException {
        List pageList = null;   //页面控制集合
        List<PageConfigVO> list = new ArrayList<PageConfigVO>();
        PageConfigVO vo;
        StringBuffer strSql = new StringBuffer();
        // USERPAGERESOURCE is read from the config file and appended directly after the role list
        // inside the IN clause, so it must begin with a comma when non-empty. For example, ",'x'"
        // gives "'r1','r2','x'". An empty or missing value becomes an empty string, so only the
        // role list is used.
        String usersModel=JReadConfigFile.readFromConfigFile("USERPAGERESOURCE");
        // Whitespace-only values also count as empty, and a non-empty value is appended untrimmed.
        if (usersModel == null || usersModel.trim().equals(""))
            usersModel = "";
        // Same role-list conversion. The USERPAGERESOURCE text is added after this list, not
        // inside it.
        if (userSysRoleIDs != null && !userSysRoleIDs.equals("")) {
            userSysRoleIDs = StringUtils.replace(escapeSql(userSysRoleIDs), "|$|", "','");
            userSysRoleIDs = userSysRoleIDs.substring(2, userSysRoleIDs.length() - 2);
        } else {
            userSysRoleIDs = "''";
        }
        // The pages always come from the SOURCECONFIG_MODL_ID module, and modelID and modelName
        // only shape the urls. The admin query has no role filter, so USERPAGERESOURCE has no
        // effect there.
        if (userID.equals(GlobalNames.SYS_ADMIN)) {
            strSql.append("select page.* from page_config page,sys_model model");
            strSql.append(" where model.modl_id=page.modl_id and model.modl_id='");
            strSql.append(GlobalNames.SOURCECONFIG_MODL_ID);
            strSql.append("' and page.show='1'");
            strSql.append(" order by page.order_no");
        } else {
            strSql.append("select page.* from page_config page,sys_model model");
            strSql.append(" where model.modl_id=page.modl_id and model.modl_id='");
            strSql.append(GlobalNames.SOURCECONFIG_MODL_ID);
            strSql.append("' and page.show='1'");
            strSql.append(" and page.page_id in(");
            strSql.append(" select distinct page_id from sys_ctrl_record where rlsy_id in (");
            strSql.append(userSysRoleIDs+usersModel);
            strSql.append("))");
            strSql.append("order by page.order_no");
        }
        String selectSql = strSql.toString();   //最终的SQL语句
        CachedRowSet rs = null;

        try {
            // A null row set returns the empty list.
            rs = dbTool.querySql("platform", selectSql);
            if (null != rs) {
                int i = 0;
                while (rs.next()) {
                    i++;
                    vo = new PageConfigVO();
                    vo.setPageId(rs.getString("page_id"));
                    vo.setTagName(rs.getString("tag_name"));
                    vo.setFlag(rs.getString("flag"));
                    vo.setMethod("parseSuccess");
                    vo.setShow(rs.getString("show"));
                    vo.setOrderNo(rs.getInt("order_no"));
                    vo.setModlId(rs.getString("modl_id"));

                    StringBuffer tagUrl = new StringBuffer();
                    tagUrl.append(rs.getString("url"));
                    // Same '?' rule as parseModelTag, but the parameter is modlPid and holds the
                    // caller's modelID rather than the row's modl_id, followed by modelName.
                    if (rs.getString("url").indexOf("?") > -1) {
                        tagUrl.append("&modlPid=");
                        tagUrl.append(modelID);
                        tagUrl.append("&modelName=");
                        // Each GBK byte of modelName becomes one char of the new string, so
                        // writing the url out as ISO-8859-1 yields the original GBK bytes.
                        // modelName must be non-null, and the checked encoding exception is caught
                        // below as an Exception.
                        tagUrl.append(new String(modelName.getBytes("GBK"),"ISO8859_1"));
                    } else {
                        tagUrl.append("?modlPid=");
                        tagUrl.append(modelID);
                        tagUrl.append("&modelName=");
                        tagUrl.append(new String(modelName.getBytes("GBK"),"ISO8859_1"));
                    }
                    String url = tagUrl.toString();
                    //过滤特殊字符
                    url = url.replaceAll("\\n", "");
                    url = url.replaceAll("\\r", "");
                    vo.setUrl(url);
                    list.add(vo);
                }
                return list;
            } else {
                return list;
            }
        } catch (SQLException sqlE) {
            // Database and encoding failures alike are logged, printed and rethrown as
            // AppException with the message only.
            log.error(null, sqlE);
            System.err.println(sqlE.getMessage());
            throw new AppException(sqlE.getMessage());
        } catch (Exception e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }
    }

    /**
     * 该方法提供一种功能，即根据用户ID，用户所拥有的角色ID取出页面对应信息封装成“页面动作控制器对象”并返回给调用者。
     * 该方法的使用是有查询条件的，只能用在“流程配置”部分。
     *
     * @param userID           用户主键
     * @param userSysRoleIDs   用户所拥有的角色ID串以|$|分隔，以|$|开始也以|$|结束
     * @param flag             标记查询节点
     * @param rootSuperID      根节点时使用的流程类型ID
     * @param deptID           流程类型节点的流程类型ID
     * @param treeUserID       流程节点的流程ID
     * @param treeUserDeptID   流程节点的上级ID
     * @return List            返回页面动作控制器对象集合，一种页面动作控制器对象的封装。
     *
     * @throws AppException    由方法执行过程中出现的异常，该方法将抛出一个封装后的异常对象。当方法执行成功后，返回List对象。
     */
    public List parseWorkFlowTag(String userID, String userSysRoleIDs, String flag, String rootSuperID, String deptID,
                                 String treeUserID, String treeUserDeptID) throws AppException {
        List pageList = null;   //页面控制集合
        List<PageConfigVO> list = new ArrayList<PageConfigVO>();
        PageConfigVO vo;
        StringBuffer strSql = new StringBuffer();
        // The role string is converted the same way; an empty or null value becomes "''".
        if (userSysRoleIDs != null && !userSysRoleIDs.equals("")) {
            userSysRoleIDs = StringUtils.replace(escapeSql(userSysRoleIDs), "|$|", "','");
            userSysRoleIDs = userSysRoleIDs.substring(2, userSysRoleIDs.length() - 2);
        } else {
            userSysRoleIDs = "''";
        }
        // The SYS_ADMIN user gets all shown pages of the WORKFLOW_MODL_ID module with the given
        // flag, while other users only get role-linked ones.
        if (userID.equals(GlobalNames.SYS_ADMIN)) {
            strSql.append("select page.* from page_config page,sys_model model");
            strSql.append(" where model.modl_id=page.modl_id and model.modl_id='");
            strSql.append(GlobalNames.WORKFLOW_MODL_ID);
            strSql.append("' and page.show='1' and page.flag='");
            strSql.append(escapeSql(flag));
            strSql.append("' order by page.order_no");
        } else {
            strSql.append("select page.* from page_config page,sys_model model");
            strSql.append(" where model.modl_id=page.modl_id and model.modl_id='");
            strSql.append(GlobalNames.WORKFLOW_MODL_ID);
            strSql.append("' and page.show='1' and page.flag='");
            strSql.append(escapeSql(flag));
            strSql.append("' and page.page_id in(");
            strSql.append(" select distinct page_id from sys_ctrl_record where rlsy_id in (");
            strSql.append(userSysRoleIDs);
            strSql.append("))");
            strSql.append("order by page.order_no");
        }
        String selectSql = strSql.toString();   //最终的SQL语句
        CachedRowSet rs = null;

        try {
            // A null row set yields an empty list, and rows keep their order_no order.
            rs = dbTool.querySql("platform", selectSql);
            if (null != rs) {
                int i = 0;
                while (rs.next()) {
                    i++;
                    vo = new PageConfigVO();
                    vo.setPageId(rs.getString("page_id"));
                    vo.setTagName(rs.getString("tag_name"));
                    vo.setFlag(rs.getString("flag"));
                    vo.setMethod("parseSuccess");
                    vo.setShow(rs.getString("show"));
                    vo.setOrderNo(rs.getInt("order_no"));
                    vo.setModlId(rs.getString("modl_id"));

                    StringBuffer tagUrl = new StringBuffer();
                    tagUrl.append(rs.getString("url"));
                    // Root and flowtype nodes both add flowtypeId, taken from rootSuperID and from
                    // deptID respectively, while workflow nodes add workflowId and pid. For
                    // example, flag workflow with W3 and T1 on "flow.jsp?x=1" gives
                    // "flow.jsp?x=1&workflowId=W3&pid=T1". All parts are joined with '&', and
                    // other flags add nothing.
                    if (flag.equals("root")) {
                        tagUrl.append("&flowtypeId=");
                        tagUrl.append(rootSuperID);
                    } else if (flag.equals("flowtype")) {
                        tagUrl.append("&flowtypeId=");
                        tagUrl.append(deptID);
                    } else if (flag.equals("workflow")) {
                        tagUrl.append("&workflowId=");
                        tagUrl.append(treeUserID);
                        tagUrl.append("&pid=");
                        tagUrl.append(treeUserDeptID);
                    }
                    String url = tagUrl.toString();
                    //过滤特殊字符
                    url = url.replaceAll("\\n", "");
                    url = url.replaceAll("\\r", "");
                    vo.setUrl(url);
                    list.add(vo);
                }
                return list;
            } else {
                return list;
            }
        } catch (SQLException sqlE) {
            // Same error path as the other methods: log, stderr, then AppException with the
            // message text.
            log.error(null, sqlE);
            System.err.println(sqlE.getMessage());
            throw new AppException(sqlE.getMessage());
        } catch (Exception e) {
            log.error(null, e);
            System.err.println(e.getMessage());
            throw new AppException(e.getMessage());
        }
    }
}
