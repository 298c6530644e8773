/*
 * Maintains the module tree held in table S_MODEL of the "platform" data source, together with
 * each module's MODL_PROP property rows and some workflow, template and department-level tables.
 * Adding a module chains helpers: the parent's MODL_BOTTOM is set to "0", a child ID is derived
 * from the parent's largest child ID, the order and level are computed, and the insert plus
 * optional property inserts go to DBTool as one batch. Editing updates module columns through
 * SModelOP and rewrites property rows; the long edit variant also deletes and rebuilds template,
 * content-index and workflow rows. isCanDel reports blockers to deletion, and delModel resets the
 * parent's bottom flag before removing rows. Values placed inside quoted SQL literals pass through
 * escapeLiteral.
 */
package com.sylarix.module.system.model;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.SeqManager;
import com.sylarix.dao.SeqMang;
import com.sylarix.dboperate.system.SDptmLvelOP;
import com.sylarix.dboperate.system.SModelOP;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.contentmag.ModelDao;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.vo.system.SDptmLvelVO;
import com.sylarix.vo.system.SModelVO;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class model {
    /**
     * Shared DBTool used by most methods for queries and updates on the "platform" source.
     */
    private LogHelper log = new LogHelper(model.class);
    private DBTool dbtool = DBAccess.getDBTool();

    /**
     * Table operator for S_MODEL, used by both editModel variants to update selected columns of
     * one module row.
     */
    SModelOP smOP = SModelOP.getOperateTable("platform");

    /**
     * 将值中的单引号转义，以便放入SQL字符串常量中
     */
    private static String escapeLiteral(String value) {
        // Doubles each single quote so the value stays inside its '...' literal, e.g. it's becomes
        // it''s; a null input returns null, which string concatenation then writes as the text
        // null.
        return value == null ? null : value.replaceAll("'", "''");
    }

    /**
     * Sets Z_STATUS to '0' only when no active row (z_status '1') in s_resource or s_role_syst
     * references the module. If either query returns a row, it returns false without updating;
     * otherwise it returns the update's result.
     */
    public boolean updateModel(String mdlid) {
        boolean mresc = true;
        boolean msyst = true;
        DBTool dbt = DBAccess.getDBTool();
        String sqlstr = "";
        sqlstr = "select * from s_resource where modl_id ='" + escapeLiteral(mdlid) + "' and z_status ='1'";
        CachedRowSet cset = dbt.querySql("platform", sqlstr);
        sqlstr = "select * from s_role_syst where modl_id ='" + escapeLiteral(mdlid) + "' and z_status ='1'";
        CachedRowSet csetsy = dbt.querySql("platform", sqlstr);
        try {
            if (cset.next()) {
                mresc = false;
            }
            if (csetsy.next()) {
                msyst = false;
            }
            if (mresc != true || msyst != true) {
                return false;
            }
        } catch (Exception e) {
        }
        String sql = "update s_model set  Z_STATUS='0' where MODL_ID='" + escapeLiteral(mdlid) + "'";
        if (dbtool.executeSql("platform", sql)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 得到目前S_MODEL表（资源模块表）的最大排序号
     *
     * @return  int
     */
    public int getMaxOrder() {
        // Counts every row of S_MODEL and returns the count plus one, so five rows give 6; it does
        // not read the S_ORDER values. On an exception the count reached so far plus one is
        // returned and the error is logged.
        int sorder = 1;	   // 获取数据的没有记录的话，排列序号从1开始
        String strsm = "select * from S_MODEL";

        try
        {
            CachedRowSet crs = dbtool.querySql("platform", strsm);

            while (crs.next())
            {
                sorder++;
            }
            crs.close();

        }
        catch (Exception ex)
        {
            log.info(ex.toString());

        }

        return sorder;
    }

    /**
     * 更新上级模块的Bottom标示
     * @param MODL_ID   String   模块ID
     * @param BOTTOM   String   底层标示, 0：可展开  1：底层
     */
    public void updateBottom(String MODL_ID, String BOTTOM) {
        // A root marker ("0") or empty parent ID is mapped to "-1", so the lookup below targets ID
        // -1 instead of the root value. The update runs only when a row with that ID exists.
        if (MODL_ID.equals("0") || MODL_ID.equals("") || MODL_ID == null) {
            MODL_ID = "-1";
        }

        String selectStr = "select * from S_MODEL where MODL_ID = '" + escapeLiteral(MODL_ID) + "'";
        CachedRowSet cts = dbtool.querySql("platform", selectStr);

        try {
            if (cts.next()) {
                String updateStr = "update S_MODEL set MODL_BOTTOM = '" + escapeLiteral(BOTTOM) + "' where MODL_ID = '"
                        + escapeLiteral(MODL_ID) + "'";
                dbtool.updateSql("platform", updateStr);
            }
            cts.close();
        } catch (SQLException e) {
            log.error(null, e);
        }
    }

    /**
     * 获取上级模块的级别加一，即下级模块的级别
     */
    public String getModlLevl(String MODL_ID) {
        // Returns "1" for the root marker or an empty ID, and also when the parent row is missing
        // or the query fails.
        String flag = "1";
        if (MODL_ID.equals("0") || MODL_ID.equals("") || MODL_ID == null) {
            return flag;
        } else {
            String str = "select MODL_LEVL from S_MODEL where MODL_ID = '" + escapeLiteral(MODL_ID) + "'";

            try {
                CachedRowSet crs = dbtool.querySql("platform", str);
                if (crs.next()) {
                    flag = crs.getString("MODL_LEVL");
                    if (flag.equals("") || flag == null) {
                        flag = "0";
                    }
                    // The parent's level plus one, e.g. "2" gives "3"; an empty stored level
                    // counts as 0 and gives "1". A non-numeric level makes parseInt throw
                    // NumberFormatException, which this method does not catch.
                    return Integer.toString(Integer.parseInt(flag) + 1);
                }
            } catch (SQLException e) {
                return flag;
            }
        }
        return flag;
    }

    /**
     * Derives the next child ID under a parent, falling back to "01" if the query fails.
     */
    public String getModelCode(String MODL_ID) {
        if (MODL_ID.equals("") || MODL_ID == null) {
            MODL_ID = "0";
        }
        String selectStr = "select max(MODL_ID) as MaxID from S_MODEL where MODL_PID = '" + escapeLiteral(MODL_ID) + "'";
        CachedRowSet crs = dbtool.querySql("platform", selectStr);
        try {
            if (crs.next()) {
                if (crs.getString("MaxID") != null) {
                    int codeLen = crs.getString("MaxID").length();
                    // Adds one to the largest existing child ID. If the number lost a leading
                    // zero, one "0" is put back, e.g. "0102" parses to 102, becomes "103", and is
                    // padded to "0103"; only a single zero is ever added.
                    String code = Long.toString(Long.parseLong(crs.getString("MaxID")) + 1);
                    if (code.length() < codeLen) {
                        code = "0" + code;
                    }
                    return code;
                }
            }
            // With no children the ID is the parent ID plus "01", e.g. parent "01" gives "0101";
            // the root marker "0" is dropped first, so a first top-level module gets "01".
            if (MODL_ID.equals("0")) {
                MODL_ID = "";
            }
            return MODL_ID + "01";
        } catch (SQLException e) {
            return "01";
        }
    }

    /**
     * 判断当前结点的下级是否超过第六层
     */
    public boolean ifMaxLevel(String MODL_ID) {
        // Reads only the first child row returned. It returns false when that row's MODL_LEVL
        // exceeds 6, and true when it does not, when there are no children, or when the query
        // fails.
        String selectStr = "select MODL_LEVL from S_MODEL where MODL_PID = '" + escapeLiteral(MODL_ID) + "'";
        CachedRowSet crs = dbtool.querySql("platform", selectStr);

        try {
            if (crs.next()) {
                if (Integer.parseInt(crs.getString("MODL_LEVL")) > 6) {
                    return false;
                }
            }
            return true;
        } catch (SQLException e) {
            return true;
        }
    }

    /**
     *
     * @param MODL_ID   String  上级模块ID
     * @param MODL_NAME    String  模块名称
     * @param MODL_URL  String  模块URL
     * @param Z_NOTE  String  模块描述
     * @param OPEN_STY  String  打开模式
     * @param POSITION  String  模块位置
     * @param IS_SEC String  可实施信息安全
     * @param WEB_URL String  网站logo相对路径
     * @param modl_admin String  责任人信息
     * @return boolean
     */
    public boolean addModel(String MODL_ID, String MODL_NAME, String MODL_URL, String Z_NOTE, String OPEN_STY,
            String POSITION, String IS_SEC, String WEB_URL, String modl_admin) {

        boolean flag = false;
        Vector vecSql = new Vector();

        // A null or empty parent becomes the root marker "0"; the else branch leaves the value as
        // passed.
        String MODL_PID = MODL_ID;
        if (MODL_PID == null || MODL_PID.equals("")) {
            MODL_PID = "0";
        } else {
            MODL_PID = MODL_ID;
        }

        /**
         * 首先将上级模块的Bottom项设置为0
         */
        updateBottom(MODL_PID, "0");

        // Must run after the parent lookup above and before the insert, because the new row's key
        // is this derived child code.
        String getModId = getModelCode(MODL_PID);

        // The new row is always a leaf (MODL_BOTTOM '1'), gets getMaxOrder() as S_ORDER and its
        // parent's level plus one as MODL_LEVL.
        String insertStr = "insert into S_MODEL (MODL_ID,MODL_NAME,MODL_PID,MODL_URL,S_ORDER,MODL_LEVL,MODL_BOTTOM,Z_NOTE,MODL_SECU_TYPE,MODL_OPEN_TYPE,MODL_ADMIN) ";
        insertStr += "values ('" + escapeLiteral(getModId) + "','" + escapeLiteral(MODL_NAME) + "','"
                + escapeLiteral(MODL_PID) + "','" + escapeLiteral(MODL_URL) + "','"
                + getMaxOrder() + "',";
        insertStr += "'" + escapeLiteral(getModlLevl(MODL_PID)) + "','1','" + escapeLiteral(Z_NOTE) + "','"
                + escapeLiteral(IS_SEC) + "','" + escapeLiteral(OPEN_STY)
                + "','" + escapeLiteral(modl_admin) + "')";

        vecSql.add(insertStr);
        log.info(" com.sylarix.module.system.model.model addModel() sql is : " + insertStr);
        String insertProp = "";
        // Property rows are queued only for non-empty values; when skipped, the log line below
        // prints an empty string.
        if (POSITION != null && !POSITION.equals("")) {
            insertProp = addModelProp(getModId, "modPos", POSITION);
            vecSql.add(insertProp);
        }
        log.info(" com.sylarix.module.system.model.model addModel() sql is : " + insertProp);
        String webUrlSql = "";
        if (WEB_URL != null && !WEB_URL.equals("")) {
            webUrlSql = addModelProp(getModId, "webUrl", WEB_URL);
            vecSql.add(webUrlSql);
        }
        log.info(" com.sylarix.module.system.model.model addModel() sql is : " + webUrlSql);

        try {
            // The module row and its property rows go to DBTool in one insertSql call. The
            // parent's bottom flag was already changed by updateBottom before this call and is not
            // part of the batch.
            if (dbtool.insertSql("platform", vecSql)) {
                flag = true;
            } else {
                flag = false;
            }
        } catch (Exception e) {
            log.error(null, e);
        }

        return flag;
    }

    /**
     * 添加模块属性
     * @return 插入模块属性的SQL语句
     */
    public String addModelProp(final String MODL_ID, final String PROP_NAME, final String PROP_VALUE) {
        // Only builds the INSERT text for one MODL_PROP row; callers add it to their own batch and
        // execute it.
        String insertStr = "insert into MODL_PROP (MODL_ID,PROP_NAME,PROP_VALUE) ";
        insertStr += "values('" + escapeLiteral(MODL_ID) + "','" + escapeLiteral(PROP_NAME) + "','"
                + escapeLiteral(PROP_VALUE) + "')";
        return insertStr;
    }

    /**
     *
     * @param MODL_ID   String  模块ID
     * @param MODL_NAME   String  模块名称
     * @param MODL_URL   String  模块URL
     * @param Z_NOTE   String  模块描述
     * @param OPEN_STY String  打开模式
     * @param POSITION   String  模块位置
     * @param IS_SEC String 可实施信息安全
     * @param WEB_URL String 网站logo相对路径
     * @return boolean
     */
    public boolean editModel(String MODL_ID, String MODL_NAME, String MODL_URL, String Z_NOTE, String OPEN_STY,
            String POSITION, String IS_SEC, String WEB_URL) {
        // Updates the five columns named in str on the row matched by MODL_ID, then updates the
        // existing modPos and webUrl property rows.
        boolean flag = false;
        Hashtable hashtable = new Hashtable();
        hashtable.put("MODL_ID", MODL_ID);
        String str[] = { "modl_name", "modl_url", "z_note", "MODL_SECU_TYPE", "MODL_OPEN_TYPE" };
        SModelVO smVo = new SModelVO();
        smVo.setModlName(MODL_NAME);
        smVo.setModlUrl(MODL_URL);
        smVo.setZNote(Z_NOTE);
        smVo.setModlSecuType(IS_SEC);
        smVo.setModlOpenType(OPEN_STY);
        Vector ve = new Vector();
        ve.addElement(smVo);
        // These UPDATE statements change only property rows that already exist; a module with no
        // modPos or webUrl row gets none inserted here.
        String updateSql = " update MODL_PROP set PROP_VALUE='" + escapeLiteral(POSITION)
                + "' where PROP_NAME='modPos' and MODL_ID='" + escapeLiteral(MODL_ID) + "'";
        String webUrl = " update MODL_PROP set PROP_VALUE='" + escapeLiteral(WEB_URL)
                + "' where PROP_NAME='webUrl' and MODL_ID='"
                + escapeLiteral(MODL_ID) + "'";
        Vector vec = new Vector();
        vec.add(updateSql);
        vec.add(webUrl);
        // Because of &&, the property updates run only after the S_MODEL update returns true.
        if (smOP.Update(ve, hashtable, "and", str, false) && dbtool.executeSql("platform", vec)) {
            flag = true;
        } else {
            flag = false;
        }

        return flag;
    }

    /**
     *
     * @param MODL_ID   String  模块ID
     * @param MODL_NAME   String  模块名称
     * @param MODL_URL    String  模块URL
     * @param Z_NOTE  String  模块描述
     * @param OPEN_STY  String  打开模式
     * @param POSITION  String  模块位置
     * @param IS_SEC    String 可实施信息安全
     * @param WEB_URL String 网站logo相对路径
     * @param isPublish String 是否公布信息 0代表不公布 1代表公布
     * @param TEMPLATE_ID String 信息公布的模板ID
     * @param IS_PER String 是否增加个性设置
     * @param FLOW_TYPE String 流程ID
     * @param isBBS  String 是否增加BBS
     * @param TEMP_TYPE  String 模板类型 0：普通模板 1：Sinoform表单
     * @param MODL_ADMIN String 责任人信息
     * @return  boolean
     */
    public boolean editModel(String MODL_ID, String MODL_NAME, String MODL_URL, String Z_NOTE, String OPEN_STY,
            String POSITION, String IS_SEC, String WEB_URL, String isPublish, String TEMPLATE_ID, String IS_PER,
            String FLOW_TYPE, String isBBS, String TEMP_TYPE, String MODL_ADMIN) {
        // Deletes the module's properties, templates, content index and workflow settings, then
        // rebuilds them from the arguments, returning true only if every step reports success.
        boolean flag = false;
        Hashtable hashtable = new Hashtable();
        hashtable.put("MODL_ID", MODL_ID);
        String str[] = { "modl_name", "modl_url", "z_note", "MODL_SECU_TYPE", "MODL_OPEN_TYPE", "modl_admin" };
        SModelVO smVo = new SModelVO();
        smVo.setModlName(MODL_NAME);
        smVo.setModlUrl(MODL_URL);
        smVo.setZNote(Z_NOTE);
        smVo.setModlSecuType(IS_SEC);
        smVo.setModlOpenType(OPEN_STY);
        smVo.setModlAdmin(MODL_ADMIN);
        Vector ve = new Vector();
        ve.addElement(smVo);
        Vector vec = new Vector();
        String delSql = "delete from MODL_PROP where MODL_ID='" + escapeLiteral(MODL_ID) + "'";
        String delTempSql = "delete from S_R_TEMPLATE where COLU_ID='" + escapeLiteral(MODL_ID) + "'";
        String delPageSql = "delete from PAGE_CONFIG where MODEL_ID='" + escapeLiteral(MODL_ID) + "'";
        String delFenqi = "delete from S_MODL_FENQI where MODEL_ID='" + escapeLiteral(MODL_ID) + "'";
        String ctnInxSql = "delete from CONTENT_INDEX where INDEX_TABLE='S_CONTENT_" + escapeLiteral(MODL_ID) + "'";
        String delCtnTable = "drop table S_CONTENT_" + MODL_ID;
        // The three flow-related deletes find their FILETYPEID through a subquery on the module's
        // flowType property, so they are queued before delSql, which removes that property row.
        String delFileType = "delete from FLOW_FILETYPE where FILETYPEID = (select PROP_VALUE from modl_prop where modl_id='"
                + escapeLiteral(MODL_ID) + "' and prop_name='flowType')";
        String delWorkflow = "delete from FLOW_FLOWTYPE where FILETYPEID = (select PROP_VALUE from modl_prop where modl_id='"
                + escapeLiteral(MODL_ID) + "' and prop_name='flowType')";
        String delWaitDo = "delete from WAITDO_CONFIG where FILETYPE_ID = (select PROP_VALUE from modl_prop where modl_id='"
                + escapeLiteral(MODL_ID) + "' and prop_name='flowType')";
        vec.add(delTempSql);
        vec.add(delFenqi);
        vec.add(ctnInxSql);
        vec.add(delFileType);
        vec.add(delWorkflow);
        vec.add(delWaitDo);
        vec.add(delSql);

        // The isPublish property is always re-added, since delSql clears all of the module's
        // properties.
        String isPubSql = addModelProp(MODL_ID, "isPublish", isPublish);
        vec.add(isPubSql);

        String fenqi = "";
        String fenqiSql = "";
        String posSql = "";
        String preSql = "";
        String flowTypeSql = "";
        String isBBSSql = "";
        String tempSql = "";
        String tempTypeSql = "";
        String crtTableSql = "";

        ModelDao modelDao = new ModelDao();
        // The FQField property comes from the template only when TEMP_TYPE is not "1"; otherwise
        // fenqi stays empty and no property is added.
        if (!(TEMP_TYPE.equals("1"))) {
            fenqi = modelDao.getFenqi(TEMPLATE_ID);
        }
        if (!fenqi.equals("")) {
            fenqiSql = addModelProp(MODL_ID, "FQField", fenqi);
            vec.add(fenqiSql);
        }

        if (POSITION != null && !POSITION.equals("")) {
            posSql = addModelProp(MODL_ID, "modPos", POSITION);
            vec.add(posSql);
        }

        if (isBBS != null && !isBBS.equals("")) {
            isBBSSql = this.addModelProp(MODL_ID, "isBBS", isBBS);
            vec.add(isBBSSql);
        }

        if (TEMP_TYPE != null && !TEMP_TYPE.equals("")) {
            tempTypeSql = this.addModelProp(MODL_ID, "tempType", TEMP_TYPE);
            vec.add(tempTypeSql);
        }

        // Template links are written only for a published module with a template ID. Template type
        // "1" stores the template as the formId property instead.
        if (TEMPLATE_ID != null && !TEMPLATE_ID.equals("")) {
            if (isPublish.equals("1")) {
                tempSql = modelDao.addS_R_Template(MODL_ID, TEMPLATE_ID);
                vec.add(tempSql);
                if (TEMP_TYPE.equals("0")) {
                    crtTableSql = modelDao.createContentTable(MODL_ID, TEMPLATE_ID);
                } else if (TEMP_TYPE.equals("1")) {
                    tempSql = modelDao.addModelProp(MODL_ID, "formId", TEMPLATE_ID);
                    vec.add(tempSql);
                }
            }
        }
        // modConf is added only when published; a non-empty preSql is also the gate for the
        // workflow block below.
        if (IS_PER != null && !IS_PER.equals("")) {
            if (isPublish.equals("1")) {
                preSql = addModelProp(MODL_ID, "modConf", IS_PER);
                vec.add(preSql);
            }
        }
        /** 如果有公布信息、个性化设置并有流程模块，则添加流程类型 */
        if (FLOW_TYPE != null && !FLOW_TYPE.equals("") && !FLOW_TYPE.equals("0") && !preSql.equals("")) {
            if (isPublish.equals("1")) {
                flowTypeSql = addModelProp(MODL_ID, "flowType", FLOW_TYPE + "_" + MODL_ID);
                vec.add(flowTypeSql);

                String insertFileType = "insert into FLOW_FILETYPE (FILETYPEID,FILETYPENAME,Z_WHO,Z_STATUS,Z_WHEN)";
                insertFileType += " values ('" + escapeLiteral(FLOW_TYPE + "_" + MODL_ID) + "','"
                        + escapeLiteral(MODL_NAME)
                        + "审批流程','1','1','1')";

                String insertWorkflow = "insert into FLOW_FLOWTYPE (FILETYPEID,WORKFLOWID,Z_WHO,Z_STATUS,Z_WHEN) values ";
                insertWorkflow += "('" + escapeLiteral(FLOW_TYPE + "_" + MODL_ID) + "','" + escapeLiteral(FLOW_TYPE)
                        + "','1','1','1')";

                // CONFIG_ID for the new WAITDO_CONFIG row is taken from the sequence manager's
                // value for that table.
                SeqMang seq = SeqManager.getSeqMang();
                String maxId = seq.getMaxID("platform", "WAITDO_CONFIG");
                String waitdo = "";

                // Template type "1" points the waiting and done URLs at the sinoform edit page
                // with edit and view methods; any other type uses the personal-info process page
                // with target key infoID.
                if (TEMP_TYPE.equals("1")) {
                    waitdo = "insert into WAITDO_CONFIG (CONFIG_ID,FILETYPE_ID,WAITDO_URL,TARGET_KEY,OVERDO_URL,MEMO) values (";
                    waitdo += "'" + escapeLiteral(maxId) + "','" + escapeLiteral(FLOW_TYPE + "_" + MODL_ID)
                            + "','/jsp/sinoform/sinoform_edit.jsp?model_id=" + escapeLiteral(MODL_ID)
                            + "&method=edit&subflag=2',";
                    waitdo += "'key','/jsp/sinoform/sinoform_edit.jsp?model_id=" + escapeLiteral(MODL_ID)
                            + "&method=view&subflag=2','" + escapeLiteral(MODL_NAME) + "审批流程')";
                    vec.add(waitdo);
                } else {
                    waitdo = "insert into WAITDO_CONFIG (CONFIG_ID,FILETYPE_ID,WAITDO_URL,TARGET_KEY,OVERDO_URL,MEMO) values (";
                    waitdo += "'" + escapeLiteral(maxId) + "','" + escapeLiteral(FLOW_TYPE + "_" + MODL_ID)
                            + "','/jsp/system/personal/personInfo/PersonInfo_Process.jsp',";
                    waitdo += "'infoID','/jsp/system/personal/personInfo/PersonInfo_Process.jsp','"
                            + escapeLiteral(MODL_NAME)
                            + "审批流程')";

                    vec.add(waitdo);
                }

                vec.add(insertFileType);
                vec.add(insertWorkflow);
            }
        }
        // Each branch short-circuits: the S_MODEL update runs first, the batch only if it
        // succeeded, and for published modules the content index only if both succeeded.
        if (isPublish.equals("1")) /** 如果有信息公布，则添加该信息公布的索引 */
        {
            if (smOP.Update(ve, hashtable, "and", str, false) && dbtool.insertSql("platform", vec)
                    && modelDao.addContentIndex(MODL_ID)) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            if (smOP.Update(ve, hashtable, "and", str, false) && dbtool.insertSql("platform", vec)) {
                flag = true;
            } else {
                flag = false;
            }
        }

        return flag;
    }

    /**
     * Returns a message string: "删除成功！" on success, otherwise the failure text, including the
     * SQLException text when one is thrown.
     */
    public String delModel(String MODL_ID, String MODL_PID) {
        Vector vecSql = new Vector();
        String delInfo = "删除失败！";

        // Empty IDs become "-1" so the queries match no real module instead of an empty key.
        if (MODL_ID.equals("") || MODL_ID == null) {
            MODL_ID = "-1";
        }
        if (MODL_PID.equals("") || MODL_PID == null) {
            MODL_PID = "-1";
        }

        try {
            /**
             * 在删除模块的同时，去除对应的模块下的所具的标签页
             */

            String selectStr = "select * from S_MODEL where MODL_PID = '" + escapeLiteral(MODL_PID)
                    + "' and MODL_ID <> '" + escapeLiteral(MODL_ID) + "'";
            CachedRowSet crs = dbtool.querySql("platform", selectStr);
            // The parent's bottom flag is set to "1" when no other child remains, and this check
            // runs before the delete below.
            if (!crs.next()) {
                this.updateBottom(MODL_PID, "1");
            }
            crs.close();

            String delPageStr = "delete from PAGE_CONFIG where MODL_ID = '" + escapeLiteral(MODL_ID) + "'";
            // A failure here stops the deletion and this message is returned.
            if (!dbtool.executeSql("platform", delPageStr)) {
                delInfo = "删除模块所具标签页出错！请检查是否标签页已授权.";
                return delInfo;
            }

            // Properties are deleted in the same batch as, and ahead of, the module row.
            String delProp = "delete MODL_PROP where MODL_ID = '" + escapeLiteral(MODL_ID) + "'";
            String delStr = "delete from S_MODEL where MODL_ID = '" + escapeLiteral(MODL_ID) + "'";

            vecSql.add(delProp);
            vecSql.add(delStr);

            // "删除成功！" is returned only when this batch succeeds.
            if (!dbtool.executeSql("platform", vecSql)) {
                return delInfo;
            }

            delInfo = "删除成功！";
        } catch (SQLException eee) {
            delInfo = "删除失败！" + eee.toString();
        }
        return delInfo;
    }

    /**
     * Returns "1" when the module may be deleted, otherwise a message. The checks run in order:
     * the module exists, it has no child modules, it has no S_ROLE_SYST rows; the first failing
     * check returns its message.
     */
    public String isCanDel(String MODL_ID) {
        String info = "1";
        if (MODL_ID.equals("") || MODL_ID == null) {
            MODL_ID = "-1";
        }
        String selectStr = "select * from S_MODEL where MODL_ID = '" + escapeLiteral(MODL_ID) + "'";
        CachedRowSet crs = dbtool.querySql("platform", selectStr);

        try {
            if (crs.next()) {
                selectStr = "select * from S_MODEL where MODL_PID = '" + escapeLiteral(MODL_ID) + "'";
                crs = dbtool.querySql("platform", selectStr);
                if (crs.next()) {
                    info = "该模块下具有子模块，不能被删除！";
                    return info;
                } else {
                    selectStr = "select * from S_ROLE_SYST where MODL_ID = '" + escapeLiteral(MODL_ID) + "'";
                    crs = dbtool.querySql("platform", selectStr);
                    if (crs.next()) {
                        info = "该模块下具有系统角色，不能被删除！";
                        return info;
                    }
                    if (crs != null) {
                        crs.close();
                    }
                }
            } else {
                info = "所选模块不存在或已经被删除！";
                return info;
            }
        } catch (SQLException e) {
            // On SQLException the error is logged and info keeps its last value, "1" unless a
            // message was already set.
            log.error(null, e);
        }

        return info;
    }

    public boolean updatedeptlvl(String orgid, String deptlvl) {
        // Marks matching department-level rows inactive by setting Z_STATUS '0' instead of
        // deleting them.
        String sql = "update S_DPTM_LVEL set  Z_STATUS='0' where ORGN_ID ='" + escapeLiteral(orgid) + "' and DEPTLEVEL='"
                + escapeLiteral(deptlvl)
                + "'";
        if (dbtool.executeSql("platform", sql)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保存modul
     */
    public boolean saveModel(String modid, String MODL_NAME, String znote, String admin) {
        // Overwrites name, note and admin of one module row and returns the execute result.
        String sql = "update s_model set  MODL_NAME= '" + escapeLiteral(MODL_NAME) + "',Z_NOTE='" + escapeLiteral(znote)
                + "',MODL_ADMIN='" + escapeLiteral(admin)
                + "'where MODL_ID='" + escapeLiteral(modid) + "'";

        if (dbtool.executeSql("platform", sql)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean insertdeptlvl(String orgid, String deptlvlname) {
        SDptmLvelOP fop = SDptmLvelOP.getOperateTable("platform");
        SDptmLvelVO vo = new SDptmLvelVO();
        Vector vec = new Vector();
        // Only the columns listed here, ORGN_ID and DPLV_NAME, are written by the insert.
        String[] str = { "ORGN_ID", "DPLV_NAME" };

        vo.setOrgnId(orgid);
        vo.setDplvName(deptlvlname);

        vec.add(vo);

        if (fop.insert(vec, str, false)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 排序
     */
    public boolean moPaiXu(String oganorder) {
        String dest[] = null;
        // Splits the "|"-separated ID list; each ID's position becomes its sort order.
        dest = StringUtils.split(oganorder, "|"); // 用|将模块ID，一个个分开
        DBTool dbtool = DBAccess.getDBTool();
        Vector mysqlVector = new Vector();
        String sql = "";
        double i = 0;
        int j = 0;
        int k = 0;
        // j and k advance with the loop, so "a|b|c" sets a to 1, b to 2 and c to 3; the order is
        // written as an unquoted number.
        for (i = 0; i < dest.length; i++) {
            String deptid = dest[j];
            j = j + 1;
            k = k + 1;
            sql = "update S_MODEL set s_order=" + k + " where MODL_ID='" + escapeLiteral(deptid) + "' ";
            mysqlVector.add(sql);
        }

        if (dbtool.executeSql("platform", mysqlVector)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 根据传递过来的一串模块ID,将其拆分,并进行模块的排序
     *
     * @param MODL_IDS 用|分隔的模块ID
     * @return boolean
     */
    public boolean modelOrderBy(String MODL_IDS) {
        boolean flag = false;
        // Same ordering rule as moPaiXu, e.g. "a|b" gives a=1 and b=2, but here S_ORDER is written
        // as a quoted value.
        String[] model_ids = StringUtils.split(MODL_IDS, "|");
        Vector sqlVector = new Vector();
        for (int i = 0; i < model_ids.length; i++) {
            String tempStr = "update S_MODEL set S_ORDER = '" + (i + 1) + "' where MODL_ID = '"
                    + escapeLiteral(model_ids[i]) + "'";
            sqlVector.add(tempStr);
        }
        if (dbtool.executeSql("platform", sqlVector)) {
            flag = true;
        } else {
            flag = false;
        }
        return flag;
    }

    /** 判断userid是否为有效模块的责任人 */
    public boolean modelName(String userid) {
        // True when at least one active module (Z_STATUS '1') names this user in modl_admin; false
        // when there is none or the query throws.
        String sqlstr = "select * from s_model where Z_STATUS='1' and  modl_admin ='" + escapeLiteral(userid) + "'";

        DBTool dbt = DBAccess.getDBTool();
        CachedRowSet crt = dbt.querySql("platform", sqlstr);
        try {
            if (crt.next()) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            log.info(ex.getMessage());
            return false;
        }
    }

}
