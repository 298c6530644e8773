/*
 * Holds shared string codes as public static fields that other classes read directly, such as the
 * data source name and the status flag used in their queries. None of the fields are final, so an
 * assignment anywhere changes the value every later reader sees. Many flags come in pairs of "1"
 * and "0", while the module IDs are fixed code strings.
 */
package com.sylarix.module.system.common;

/**
 * GlobalNames:各种常量设置
 */
public class GlobalNames {
    /**
     * lhg窗口是否显示菜单
     */
    public static String FORMISSHOW = "1";

    /**
     * 设置tomcat超级用户首先给个用户，然后在这里再超级用户名
     */
    public static String SYS_ADMIN = "1";

    /**
     * 设置默认数据源名称
     */
    public static String dbSource = "platform";

    /**
     * 源配置模块的编号
     */
    public static String SOURCECONFIG_MODL_ID = "001001";

    /**
     * 成员配置模块的编号
     */
    public static String DEPTUSER_MODL_ID = "001002";

    /**
     * 流程管理的ID
     */
    public static String WORKFLOW_MODL_ID = "001012";

    /**
     * 默认状态
     */
    public static String Z_STATUS = "1";

    /**
     * 删除状态
     */
    public static String Z_STATUS_DEL = "0";

    /**
     * 默认的超级ID
     */
    public static String SUPER_ID = "0";

    /**
     * 如果FROMUNIT是1,则说明明文件的发文单位不为本单位
     */
    public static String FROMUNIT_TRUE = "0";

    public static String FROMUNIT_FALSE = "1";

    /**
     * CONFIG_TEMP表中的SUP_SOUR_CONFIG_ID
     */
    public static String TOPLEVELNAME = "顶级级别";

    /**
     * CONFIG_TEMP表中的ISSHOW_CHAN是否显示
     */
    public static String DISPLAY_TRUE = "1";
    /**
     * Paired with DISPLAY_TRUE; the display column is compared against these two strings.
     */
    public static String DISPLAY_FALSE = "0";

    /**
     * CONFIG_TEMP表中的是否发布
     */
    public static String PUBLISH_TRUE = "1";
    public static String PUBLISH_FALSE = "0";

    /**
     * CONFIG_TEMP表中的TEMP_TYPE
     */
    public static String TEMPLATE_TEXT = "0";// 文本模板
    public static String TEMPLATE_FORM = "1";// 表单模板

    /**
     * 是否有论坛
     */
    public static String BBS_TRUE = "1";
    public static String BBS_FALSE = "0";

    /**
     * CONFIG_TEMP表中的ISPERSON是否是常用级别
     */
    public static String PER_TRUE = "1";
    public static String PER_FALSE = "0";

    /**
     * 默认值，Z_WHO,Z_WHEN
     */
    public static String Z_WHO = "1";
    /**
     * Z_WHO and Z_WHEN both default to "1", which is the same string as Z_STATUS.
     */
    public static String Z_WHEN = "1";

    /**
     * 显示
     */
    public static String SHOW_TRUE = "1";
    /**
     * Differs from SHOW_TRUE: "2" marks display on the front page, while "1" marks plain display.
     */
    public static String SHOW_INDEX = "2"; // 在首页显示

    /**
     * SYS_MODULE的ID
     */
    public static String SYSTEM_MODEL_ID = "001";

    /**
     * 公开属性
     */
    public static String GONGKAI_GK = "0";
    public static String GONGKAI_BGK = "1";
    /**
     * These three public-access codes are 0, 1 and 2, so each value is distinct.
     */
    public static String GONGKAI_NGK = "2";

    /**
     * 模式类型
     */
    public static String MODE_TYPE = "1";
    /**
     * MODE_TYPE and PAGE_TYPE share no value, so a type column holding "1" or "2" tells them
     * apart.
     */
    public static String PAGE_TYPE = "2";
}
