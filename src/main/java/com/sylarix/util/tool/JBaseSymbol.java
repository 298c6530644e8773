/*
 * Shared constants for the rest of the program: configuration key names, configuration and JSP
 * paths, flow and document type codes, role and secrecy identifiers, limits used for display, and
 * the text that describes directory and file permissions. JReadConfigFile uses userResource,
 * deptAdminResource, modelAdminResource, dbconn, dbconnUser and dbconnPass as keys into the
 * configuration map it loads. Every field is a static final String, int or boolean set from a
 * literal, so Java copies these values into each class that uses them at compile time. Changing a
 * value therefore means recompiling those classes too. The class keeps no state and has no
 * methods.
 */
package com.sylarix.util.tool;

/**
 * There are no instances and nothing here is computed at run time; each value below is fixed in
 * the source.
 */
public class JBaseSymbol {
	/**
	 * 显示工作流
	 */
	public static final String showFlow = "F_01','F_02','F_03','F_04','F_05','F_06','F_07','F_10','XXFB','F_14','F_15";

	/**
	 * 读配置文件中的USERRESOURCE
	 */

	public static final String userResource = "USERRESOURCE";

	/**
	 * This value is a lookup key, not a setting. readDeptAdminRes trims it and passes it to the
	 * configuration map, so the entry has to be stored under the key 0103 itself.
	 */
	public static final String deptAdminResource = "0103";


	/**
	 * 读配置文件中的MODELADMINRESOURCE
	 */

	public static final String modelAdminResource = "MODELADMINRESOURCE";

	/**
	 * 读配置文件中的集团集种,集权管控
	 */

	public static final String dbSource = "platform";

	/**
	 * Holds the same text as dadbSource further down. The two names are separate constants, so
	 * editing one leaves the other unchanged.
	 */
	public static final String dbSource_jabber = "daplatform";

	/**
	 * 读配置文件中的集团档案
	 */

	public static final String dadbSource = "daplatform";

	/**
	 * These three are key names, not connection values. readDBConn, readDBConnUser and
	 * readDBConnPass each trim one of them and look it up in the map loaded by JReadConfigFile. If
	 * the entry is renamed in that source, the matching reader returns null.
	 */
	public static final String dbconn = "DBConnection";

	public static final String dbconnUser = "DBConnUser";

	public static final String dbconnPass = "DBConnPassword";

	/**
	 * 读配置文件中的BGSDEPTID
	 */

	public static final String bgsDeptID = "BGSDEPTID";

	/**
	 * 响应编码类型
	 */
	public static final String CONTENT_TYPE = "text/html; charset=GBK";

	/**
	 * 配置文件目录文件名
	 */
	public static final String FileName = "/config/config.txt";

	/**
	 * 判断是否是多核对模式的路径
	 */
	public static final String isMuCheckFile = "/config/isMuCheck.html";

	/**
	 * 判断是否是单一核对模式的路径
	 */
	public static final String isOnlyCheckFile = "/config/isOnlyCheck.html";

	/**
	 * 配置文件中档案查询申请ip
	 */
	public static final String DangAnChaXunSqIP = "DangAnChaXunSqIP";

	/**
	 * 系统提示信息
	 */

	public static final String systemInfo = "系统提示信息";

	/**
	 * 用户分类变量doc
	 */
	public static final String doUserFileType = "doUserFileType";
	/**
	 * 分厂干部入围文件
	 */
	public static final String ChuGdry = "ChuGdry";
	/**
	 * 对外行文处理流程
	 */
	public static final String SHBOutArc = "shbfw01";

	public static final String SHB_CHECKPLAN_FLOWTYPE = "shbkhjh";

	/**
	 * 对外行文拟稿模板
	 */
	public static final String SHBOutDraftTempID = "wordtemplate1129874881796";

	/**
	 * 发文文种
	 */
	public static final String archivesintype = "07";
	/**
	 * 发文机关
	 */
	public static final String officeName = "";
	/**
	 * 发文机关
	 */
	public static final String officeId = "0510171607371";

	/**
	 * 会议纪要文种
	 */
	public static final String meetSummaryType = "09";
	
	/**
	 * 部门会议纪要文种
	 */
	public static final String meetSummaryTypeOfDept = "10";

	/**
	 * 档案借阅流程
	 */
	public static final String dossierBorrowType = "shbdos01";

	/**
	 * 车辆申请公文
	 */
	public static final String applayCarType = "12";
	/**
	 * 通知公文
	 */
	public static final String notifyType = "14";
	/**
	 * 计划公文
	 */
	public static final String planType = "13";

	/**
	 * 密件长办传阅表单
	 */
	public static final String sursenType = "15";
	
	/**
	 * 内部通讯录
	 */
	public static final String foreignType = "16";

	/**
	 * 导航域显示数量
	 */
	public static final int navigationNum = 10;

	/**
	 * 私文密的ID
	 */
	public static final String siwenmi = "8a8c90a80ea222f7010ea34877ed0001";
	/**
	 * 巨文密的ID
	 */
	public static final String juwenmi = "8a8c86c60ea35560010ea3633b000001";
	/**
	 * 半文密的ID
	 */
	public static final String banwenmi = "8a8c90a816d2e5ae0116d7f7f61d0001";

	/**
	 * 秘书的角色ID
	 */
	public static final String secRoleID = "4028da2b0d9049be010d909ef61d0002";
	/**
	 * 编制单位的角色ID
	 */
	public static final String editRoleID = "8a8c90a81039f18401103e2887600001";
	/**
	 * 巨公司领导的角色ID
	 */
	public static final String juLeaderRoleID = "4028da2b0d9049be010d90a1481c0006";
	/**
	 * 巨公司分管领导角色ID
	 */
	public static final String juSideLeaderRoleID = "4028da2b0d9049be010d90a17ae40007";
	/**
	 * 私公司领导的角色ID
	 */
	public static final String siLeaderRoleID = "4028da2b0d9049be010d90a0afa50004";
	/**
	 * 私公司分管领导角色ID
	 */
	public static final String siSideLeaderRoleID = "4028da2b0d9049be010d90a0fb920005";

	/**
	 * 是否发送短信
	 */
	public static final String sendSms = "1";

	/**
	 * 协查流程类型
	 * */
	public static final String cooperation = "COOPERATION";

	/**
	 * 是否设置数字签名CA
	 * */
	public static final boolean CA = false;

	/**
	 * 错误信息
	 */
	public static final String expInfo = "expInfo";

	/**
	 * 异常错误的url
	 */
	public static final String expJsp = "/WEB-INF/classes/config/flow/disExp.jsp";

	/**
	 * 人员角色选择页面
	 * */
	public static final String selectRole = "/WEB-INF/classes/config/flow/selectRole.jsp";

	/**
	 * 节点操作选择页面
	 * */
	public static final String selectOp = "/WEB-INF/classes/config/flow/selectOperate.jsp";

	/**
	 * 节点处理人选择
	 */
	public static final String selectPeople = "/WEB-INF/classes/config/flow/selectPeople.jsp";

	/**
	 * [1-短信,2-即时通讯,3-邮件];如 短信、即时通讯 :1,2;
	 */
	public static final String remindType = "1-短信,2-即时通讯,3-邮件";

	/**
	 * 窗口的状态：(shrink：缩小；)
	 * */
	public static final String windowState = "shrink";

	/**
	 * 窗口图片状态("arrow_ldown.gif"：在此为闭合状态；"arrow_lup.gif"：打开：)
	 * */
	public static final String photoState = "arrow_ldown.gif";

	/**
	 * 路径中的斜线
	 * */
	public static final String slash = "/";

	/**
	 * 项目路径
	 * */
	public static final String urlPath = "";

	/**
	 * 清空容器内容(0：正文和附件都可进行操作；1：主办可进行操作；2：协办可进行操作。)
	 * */
	public static final String cleanUpCommon = "0";

	/**
	 * 主办
	 * */
	public static final String cleanUpZhuBan = "1";

	/**
	 * 协办
	 * */
	public static final String cleanUpXieBan = "2";

	/**
	 * 工作流节点驳回类别实现状态（COM_MODULE_BUTTON.BUTTONFUN）分支流程
	 * */
	public static final String cleanUpSubFlow = "3";

	/**
	 * 会议级别（一般：普通；重要：秘密；非常：机密）(立项文号、发文字号规范)
	 * */
	public static final String levelName1 = "4028e4ee1cef1395011cef19209d0006";

	/**
	 * levelName2 and levelName3 complete the three-entry set described on levelName1. Each is an
	 * opaque identifier kept as a String.
	 */
	public static final String levelName2 = "4028e4ee1cef1395011cef1936290007";

	public static final String levelName3 = "4028e4ee1cef1395011cef1946550008";

	/**
	 * 集团、分公司分项排序规定
	 * */
	public static final String flowSort = "集团发文,省公司发文,总行发文,分行发文,集团传真电报,省公司传真电报,总行传真电报,分行传真电报";

	/**
	 * 自定义流程选择角色显示类型
	 * */
	public static final String wu = "无";

	/**
	 * 系统管理工作量统计，通知情况
	 * */
	public static final int brNum = 4;

	public static final int showNameNum = 8;

	/**
	 * 自定义流程，上报工作流，时间截止
	 * */
	public static final String closeTime = "20";
	/**
	 * 活动申批
	 * */
	public static final String flowType_jtHuodong = "HUODONG_SHENPI";

	/**
	 * 保险集团
	 * */
	public static final String deptComId = "21";

	/**
	 * 档案目录被授权对象权限文字描述
	 */
	public static final String dir_explain_read = "允许被授权对象查看当前目录";
	/**
	 * Each dir_explain_ string is display text for one directory permission, in the same style as
	 * dir_explain_read. These are Chinese literals, so the source encoding must match the
	 * compiler's encoding setting, or the text compiles into the wrong characters.
	 */
	public static final String dir_explain_add = "允许被授权对象在当前目录下新建子目录";
	public static final String dir_explain_update = "允许被授权对象修改当前目录名称";
	public static final String dir_explain_delete = "允许被授权对象删除当前目录下的子目录";
	public static final String dir_explain_order = "允许被授权对象对当前目录下子目录排序";
	public static final String dir_explain_file = "允许被授权对象在当前目录下添加文件";
	public static final String dir_explain_shangb = "允许被授权对象在当前目录下上报文件";
	public static final String dir_explain_right = "允许被授权对象享有当前目录的所有权限";
	public static final String dir_explain_caiyong = "允许被授权对象对当前目录下的文件设置“采用”状态";
	public static final String dir_explain_filesee = "允许被授权对象查看当前目录下的文件";
	/**
	 * 档案文件被授权对象权限文字描述
	 */
	public static final String file_explain_read = "允许被授权人查看当前文件";
	/**
	 * The file_explain_ strings are the file-level counterparts of the directory texts, starting
	 * from file_explain_read. The same rule about source encoding applies to them.
	 */
	public static final String file_explain_right = "允许被授权人享有当前文件的所有操作权限";
	public static final String file_explain_update = "允许被授权人修改当前文件";
	public static final String file_explain_delete = "允许被授权人删除当前文件";
	public static final String file_explain_download = "允许被授权人下载当前文件的附件";


}
