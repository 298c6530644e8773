/*
 * Shared string codes and a few shared values used across the program: flags stored in columns,
 * type codes, SQL operation names, and "code:label" option arrays. Every value is a string, even
 * the numeric-looking codes. Many fields are final, but others, such as SYS_ADMIN, dbSource, the
 * publish, template, bbs and personal-folder flags and the user type codes, are plain public
 * static fields. Any code can reassign those at run time, and the change is then seen everywhere.
 * hsOnUsers is one Hashtable shared by every caller.
 */
package com.sylarix.common;

import java.util.Hashtable;

public class GlobalNames {
	/**
	 * //单位
	 */
	public static final String GROUP_FLAG = "1";//表示一个组织为一个单位，非企业邮箱类型
	
	public static final String PERSONAL_GROUP_FLAG = "2";//表示这个组织为一个个人组
	
	// 定义参考依据所对应的类型
	
	public static final String COMMISION_TYPE_ROLE = "1"; // 角色

	public static final String COMMISION_TYPE_GROUP = "2"; // 组织

	public static final String COMMISION_TYPE_FLOWROLE = "3"; // 流程角色

	public static final String ROLEPACKAGE_PACK_COMMISION = "3";// 治理包s

	public static final String ROLEPACKAGE_PACK = "2";// 治理包

	public static final String ROLEPACKAGE_COMMISION = "1";// 授权组

	public static final String DBORDER = "order";// 转序

	public static final String DBDELETE = "delete";// 删除

	public static final String DBUPDATE = "update";// 更新

	public static final String DBINSERT = "insert";// 插入

	/**
	 * ROLE_TYPE, PAGE_TYPE and several other codes here all equal "1". A value read back on its
	 * own therefore does not tell which code set it belongs to; compare it against the constant
	 * that fits the context.
	 */
	public static final String ROLE_TYPE = "1";

	public static final String MODL_TYPE = "2";

	public static final String PAGE_TYPE = "1";
	
	/**
	 * Each Hashtable call is synchronized on its own, but a sequence such as a check followed by a
	 * put is not atomic.
	 */
	public static Hashtable hsOnUsers = new Hashtable(); //在线用户Hashtable

	/**
	 * The separator contains '|' and '$', which are regular-expression metacharacters. Splitting
	 * on it with String.split needs Pattern.quote.
	 */
	public static final String TOKEN_SPLIT = "|$|";

	/**
	 * SYS_ADMIN is not final, unlike PLAT_ADMIN, which holds the same value "1".
	 */
	public static String SYS_ADMIN = "1"; //系统管理员默认id
	
	public static final String PLAT_ADMIN = "1"; //系统运营商默认id

	/**
	 * Changing this field does not redirect LobPros or RecordLockHelper. Each of them names the
	 * "platform" source by itself.
	 */
	public static String dbSource = "platform";
	
	public static final String Z_STATUS = "1";
	
	public static final String Z_STATUS_DEL = "0";
	
	public static final String SUPER_ID = "0";
	
	/**
	 * FROMUNIT_TRUE is "0" and FROMUNIT_FALSE is "1". This is the reverse of DISPLAY_TRUE and
	 * DISPLAY_FALSE, so never assume "1" means true.
	 */
	public static final String FROMUNIT_TRUE = "0";
	
	public static final String FROMUNIT_FALSE = "1";
	
	public static final String TOPLEVELNAME = "顶级级别"; 
	
	public static final String DISPLAY_TRUE = "1";
	
	public static final String DISPLAY_FALSE = "0";
	
	public static final String TD_TITLE = "biaotifont";
	
	public static final String TD_BODY = "fonttd";
	//角色与对象的关系
	public static String[] ROLE_OBJECT_NUM  = new String[]{"1:一对一","2:一对多"};
	//角色同类可否多选
	public static String[] IS_ROLE_TREE  = new String[]{"0:否","1:是"};
	//	组织存储方式
	public static String[] IS_GROUP_TREE  = new String[]{"0:否","1:是"};
	//是否扩展
	public static String[] IS_EXTEND  = new String[]{"0:无","1:有"};
	
	/**
	 * 机构顶级级别父ID
	 */
	public static final String DIR_ORG_ID = "-1";
	/**
	 * 角色状态：是
	 */
	public static final String SYS_DEF_ROLE_TRUE = "1";
	/**
	 * 角色状态：否
	 */
	public static final String SYS_DEF_ROLE_FALSE = "0";
	/**
	 * 流程角色：是
	 */
	public static final String FLOW_DEF_ROLE_TRUE = "1";
	
	/**
	 * 流程角色：否
	 */
	public static final String FLOW_DEF_ROLE_FALSE = "0";
	
	/**
	 * 发布
	 */
	public static String PUBLISH_FALSE = "0";
	/**
	 * TEMPLATE_TEXT and TEMPLATE_FORM are the two values of one template kind flag. Like the flags
	 * below them, they are not final.
	 */
	public static String TEMPLATE_TEXT = "0";
	public static String TEMPLATE_FORM = "1";

	/**
	 * 启用
	 */
	public static String BBS_TRUE = "1";
	
	/**
	 * 不启用
	 */
	public static String BBS_FALSE = "0";
	
	

	/**
	 * 个人文件夹启用
	 */
	public static String PER_TRUE = "1";
	
	/**
	 * 不启用
	 */
	public static String PER_FALSE = "0";
	
	/**
	 * 计算分类树下产品的数量时使用
	 */
	public static String AASSESTS_ID = "8ab780aa1d2c5d31011d2c79d10a0004";
	
	/**
	 * 用户类型：5，用户组
	 * 非流程和YH表
	 */
	public static String GROUP_TYPE = "5";
	
	/**
	 * 用户类型：6，部门
	 * 非流程和YH表
	 */
	public static String DEPT_TYPE = "6";
	
	//用户类型：7，流程角色
	public static String FLOW_ROLE_TYPE = "7";

	//用户类型：8:直线经理
	public static String ROLE_DEPT_TYPE = "8";

	//用户类型：4，用户
	public static String USER_TYPE = "4";
	
	//发布
	public static String PUBLISH_TRUE = "1";

}
