/*
 * Static readers for single entries of a configuration map supplied by PorpOperate.getProp. Every
 * public method first calls readFileConf through the shared singleton, which replaces the static
 * map with a fresh load. It then casts the value for the requested key to String. The plain
 * readers return null for a missing key. The get* wrappers catch any exception, log it, and return
 * whatever value they had at that point. Keys come either from JBaseSymbol constants, trimmed
 * before lookup, or from literals written in each method.
 */
package com.sylarix.util.tool;

import com.sylarix.dao.PorpOperate;
import com.sylarix.log.LogHelper;

import java.util.HashMap;
import java.util.Map;

public class JReadConfigFile {

    private static final LogHelper log = new LogHelper(JReadConfigFile.class);
    /**
     * This instance exists only so the static methods can call the instance method readFileConf.
     * It holds no fields of its own.
     */
    private static JReadConfigFile readConfig = new JReadConfigFile();
    private static PorpOperate porpOperate = new PorpOperate();
    /**
     * All callers share this map, and each call to readFileConf replaces it. A lookup always sees
     * the most recent successful load.
     */
    private static Map map = new HashMap();

    private void readFileConf() {
        try {
            // If getProp throws, the failure is only logged and map keeps its previous contents.
            // After a failed first load, the map is still the initial empty HashMap, so every
            // lookup returns null.
            map = porpOperate.getProp();
        } catch (Exception ex) {
            log.info("读配置文件出错！！！");
        }
    }

    /**
     * 读配置文件中指定参数的值
     *
     * @param paramStr 变量
     * @return 读出或变量值
     */
    public static String readFromConfigFile(String paramStr) {
        readConfig.readFileConf();
        // A missing key gives null. A value that is not a String makes the cast throw
        // ClassCastException, which the get* wrappers below catch.
        String strValue = (String) map.get(paramStr);

        return strValue;
    }


    /**
     * 读配置文件中的USERRESOURCE
     *
     * @return 读出或变量值
     */
    public static String readUserResource() {
        readConfig.readFileConf();
        String strValue = (String) map.get(JBaseSymbol.userResource.trim());

        return strValue;
    }

    public static String readDeptAdminRes() {
        readConfig.readFileConf();
        String strValue = (String) map.get(JBaseSymbol.deptAdminResource.trim());

        return strValue;
    }

    /**
     * 读配置文件中的MODELADMINRESOURCE
     *
     * @return 读出或变量值
     */
    public static String readModelAdminRes() {
        readConfig.readFileConf();
        String strValue = (String) map.get(JBaseSymbol.modelAdminResource.trim());

        return strValue;
    }


    /**
     * 读配置文件中DBConnection
     *
     * @return 读出或变量值
     */
    public static String readDBConn() {
        readConfig.readFileConf();
        String strValue = (String) map.get(JBaseSymbol.dbconn.trim());

        return strValue;
    }

    /**
     * 读配置文件中DBConnUser
     *
     * @return 读出或变量值
     */
    public static String readDBConnUser() {
        readConfig.readFileConf();
        String strValue = (String) map.get(JBaseSymbol.dbconnUser.trim());

        return strValue;
    }

    /**
     * 读配置文件中DBConnPassword
     *
     * @return 读出或变量值
     */
    public static String readDBConnPass() {
        readConfig.readFileConf();
        String strValue = (String) map.get(JBaseSymbol.dbconnPass.trim());

        return strValue;
    }

    public static boolean isLog() {
        boolean flag = false;
        String islog = "";
        try {

            islog = readFromConfigFile("islog");
            // When the key islog is absent, islog is null and equals throws a
            // NullPointerException. The catch block logs it and the method returns false. Only the
            // exact lowercase text "true" turns logging on.
            if (islog.equals("true")) {
                flag = true;
            }
        } catch (Exception e) {
            log.error(null, e);
            log.info("parse prop.xml error:" + e.getMessage());
        }

        return flag;
    }

    public static String getLogPath() {
        String path = "";
        try {
            // The local starts as "", but a missing key overwrites it with null, so callers can
            // receive null rather than an empty path.
            path = readFromConfigFile("logexportpath");
        } catch (Exception e) {
            log.error(null, e);
            log.info("parse prop.xml error:" + e.getMessage());
        }
        return path;
    }

    /**
     * 是否加密
     *
     * @return 配置中ISCIPHER的值
     */
    public static String getIsCipher() {
        String isClipher = "";
        try {
            isClipher = readFromConfigFile("ISCIPHER");
        } catch (Exception e) {
            log.error(null, e);
            log.info("parse prop.xml error:" + e.getMessage());
        }
        return isClipher;
    }

    public static String getRePath() {
        String path = "";
        try {
            path = readFromConfigFile("repath");
        } catch (Exception e) {
            log.error(null, e);
            log.info("parse prop.xml error:" + e.getMessage());
        }
        return path;
    }


    public static String getPath() {
        String path = "";
        try {
            path = readFromConfigFile("strPath");
        } catch (Exception e) {
            log.error(null, e);
            log.info("parse prop.xml error:" + e.getMessage());
        }
        return path;
    }

    /**
     * 得到导入路径
     *
     * @param flag=1，得模板导入路径，否则得到流程导入路径
     * @return path 返回导入路径
     */
    public static String getformPath(String flag) {
        String path = "";
        try {
            // Any flag other than "1", including null, selects the uplaodmappath key.
            if ("1".equals(flag)) {
                path = readFromConfigFile("uploadformpath");
            } else {
                path = readFromConfigFile("uplaodmappath");
            }
        } catch (Exception e) {
            log.error(null, e);
            log.info("parse prop.xml error:" + e.getMessage());
        }
        return path;
    }


    /**
     * 获取模板类型ID
     *
     * @return id 模板类型ID
     */
    public static String getModelID() {
        String id = "";
        try {
            id = readFromConfigFile("modelID");
        } catch (Exception e) {
            log.error(null, e);
            log.info("parse prop.xml error:" + e.getMessage());
        }
        return id;
    }


}
