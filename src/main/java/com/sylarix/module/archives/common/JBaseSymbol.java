/*
 * Holds shared configuration constants and has no methods or instance state: record and role IDs,
 * archive type and flow codes, status flags, SQL column lists, JSP and file paths, and UI text.
 * Every field is a static final String or int with a constant initializer, so Java copies its
 * value into each class that uses it at compile time, and changing a value means recompiling those
 * callers. A few lists are built by joining other constants with commas. showFlow is left without
 * its outer quotes, so wrapping it in single quotes gives a quoted list of eleven codes.
 */
package com.sylarix.module.archives.common;

public class JBaseSymbol {
    //archives_db_config.xml里对应的id属性
	public static final String pageIdIncludeDelete="8a8c86c2107acac301107afbf6ba0001"+","+"8a8c90a811934a5e011196fbecc70003";
	// 显示流程的工作环节
	public static final String showFlow = "F_01','F_02','F_03','F_04','F_05','F_06','F_07','F_10','XXFB','F_14','F_15";
		
	// 清理党组标识
	public static final String cleanUpCommon = "0"; 		//通用
	public static final String cleanUpZhuBan = "1"; 		//主办
	/**
	 * These flags are strings, not ints, so callers must compare them as text; "2" here is the
	 * same value as subflagOver further down.
	 */
	public static final String cleanUpXieBan = "2"; 		//协办
	
	//存放用户资源目录
	public static final String userResource="USERRESOURCE";

	public static final String deptAdminResource="0103";
	public static final String modelAdminResource = "MODELADMINRESOURCE";

	//1.从内容管理的platform进行数据操作　
	public static final String dbSource="platform";

	//2.通过页面配置的数据库联接	
	public static final String dbconn = "DBConnection";
	public static final String dbconnUser = "DBConnUser";
	/**
	 * The values are setting names, not the connection user or password themselves.
	 */
	public static final String dbconnPass = "DBConnPassword";
	
	//发文
	public static final String juOutArchivesType = "001";	//局发文
	public static final String siOutArchivesType = "002";	//司发文
	public static final String banOutArchivesType = "003";	//办公室发文(局来文复文)
	
	//收文
	public static final String juiInArchivesType = "004";	//局收文(办公室收文)
	public static final String siInArchivesType = "005";	//司收文
	/**
	 * Office incoming mail uses "010", not the next free code after "007".
	 */
	public static final String banInArchivesType = "010";	//办公室收文
	
	//签报
	public static final String juSignArchivesType = "006";	//局签报
	public static final String siSignArchivesType = "007";	//司签报
	//其他
	public static final String otherArchivesType = "009";	//其他

	//个人办文文件密状态　
	public static final String siwenmi = "8a8c90a80ea222f7010ea34877ed0001"; //司文密
	public static final String juwenmi = "8a8c86c60ea35560010ea3633b000001"; //局文密
	public static final String banwenmi= "8a8c90a816d2e5ae0116d7f7f61d0001";  //办文密

	//角色设置
	public static final String secRoleID = "4028da2b0d9049be010d909ef61d0002"; 	//秘书
	public static final String editRoleID = "8a8c90a81039f18401103e2887600001";	//文档主任
	public static final String juLeaderRoleID = "4028da2b0d9049be010d90a1481c0006"; 	//局长
	public static final String juSideLeaderRoleID = "4028da2b0d9049be010d90a17ae40007";	//副局
	public static final String siLeaderRoleID = "4028da2b0d9049be010d90a0afa50004";	//巡视员
	public static final String siSideLeaderRoleID = "4028da2b0d9049be010d90a0fb920005";	// 副巡
	public static final String meetroomManagerRoleID = "8a8c86d0158294e0011582d6d8250001";	// 会议室管理员
	public static final String ROLE_BGSZR= "40288281164151c601164268af1d000c";//办公室主任--关于出差申请菜单
	/**
	 * Each role ID is an opaque 32-character key and must match the stored text exactly.
	 */
	public static final String ROLE_DAZISHI ="8a8c86c80f03d006010f051686e9000b"; //档案管理员--关联重大事件
	
	
	//归档模块设定
	public static final String inarchivesModelID = "003003008001";
	
	/**
	 * Sets how many page links the navigation bar shows; pageNumber further down is a separate
	 * value.
	 */
	public static final int navigationNum=10;//页面导航上一页下一页导航页数
	
	//创建过程流转抄送默认="1" 
	public static final String isAutoClose = "1";
	
	//办件送下一节点时默认发短信"1"
	public static final String sendSms ="1";
	//接收人是多人时，流程说明内容的分隔符
	public static final String splitFlowCourse = ";";
	
	//判断是否退回的标识符
    public static final String isDealFinish = "1";  
	
	//短信接口模块函数对应id
	public static final String SMSmodPid = "012001";
	public static final String bgsDeptID = "BGSDEPTID";
	/**
	 * Used as a full HTTP Content-Type value, which tells the browser to decode the page as GBK.
	 */
	public static final String CONTENT_TYPE = "text/html; charset=GBK";
	
	//表示业务上的文档标题名
	public static final String juOutArchives = "F_01";
	public static final String siOutArchives = "F_02";
	public static final String shiOutArchives = "F_03";
	public static final String juInArchives = "F_04";
	public static final String siInArchives = "F_05";
	public static final String banInArchives = "F_10";
	public static final String jusignArchives = "F_06";
	public static final String sisignArchives = "F_07";	
	public static final String otherArchives = "F_09";	
	public static final String meetingPlan = "F_08";
	public static final String insidecircsaviso = "F_15";
	/**
	 * showFlow holds the same F_ codes but includes XXFB and leaves out F_08 and F_09, so a new
	 * code must be added to both places.
	 */
	public static final String importcircs = "F_14";

	//流程类别
	public static final String evection="CCSQ";   //出差申请省内
    public static final String meetSummary="HYJY";  //会议纪要
    public static final String meetingRoomApply="HYSH";  //会议室申请
    public static final String dossierBorrow="DAJY";  //档案借阅
    public static final String netSupervise="DBGL";  //督办管理
	
    /**
     * Used together with evection to make up totalevection.
     */
    public static final String siEvection="CHCSZH";  //出差申请省外
	
	/**
	 * Joins three title codes with commas: F_01 + "," + F_02 + "," + F_03 gives "F_01,F_02,F_03".
	 */
	public static final String outArchives = juOutArchives+","+siOutArchives+","+shiOutArchives;
	
	/**
	 * Gives "F_04,F_05"; banInArchives (F_10) is not part of this list.
	 */
	public static final String inArchives = juInArchives+","+siInArchives;

	/**
	 * Gives "F_06,F_07".
	 */
	public static final String signArchives = jusignArchives+","+sisignArchives;

	/**
	 * The two literals are the same values as evection and siEvection, but the field does not
	 * reference them, so a change to either one has to be repeated here.
	 */
	public static final String totalevection = "CCSQ"+","+"CHCSZH";
	
	//提醒方式
    public static final String remindType = "1-短信,2-协作平台,3-Notes邮件";
	
	//表达式Info常量
	public static final String expInfo="expInfo";
	public static final String expJsp="/WEB-INF/classes/config/flow/disExp.jsp";
	public static final String selectRole="/WEB-INF/classes/config/flow/selectRole.jsp";
	public static final String selectOp="/WEB-INF/classes/config/flow/selectOperate.jsp";
	/**
	 * These JSPs live under /WEB-INF, which the servlet container never serves directly, so they
	 * can only be reached through a server-side forward or include.
	 */
	public static final String selectPeople="/WEB-INF/classes/config/flow/selectPeople.jsp";
	
	//流程的默认提示信息
	public static final String saveButton = "点击＂保存＂按钮保存文档；";	
	/**
	 * The full-width quotes and the trailing semicolon are part of the text shown to the user.
	 */
	public static final String submitButton = "点击＂发送＂按钮提交当前文件到工作流中进行流转、审批；";	
	
	// 存放属性文件
	public static final String FileName = "/config/config.txt";
	public static final String isMuCheckFile = "/config/isMuCheck.html";//是否可以在局该选条目侧边树信息
	public static final String isOnlyCheckFile = "/config/isOnlyCheck.html";//是否可以选择多个条目信息
	
	//存放档案查询爬虫服务器ip
	public static final String DangAnChaXunSqIP = "DangAnChaXunSqIP";
	
	//专用于消息提示功能
    public static final String systemInfo = "系统提示信息";
    
    public static final String doUserFileType = "doUserFileType"; 
	//自定义SessionPassword
	public static final String ChuGdry = "ChuGdry";
	
	//////////////////////////////for archives_flow.xml/////////////////////
	//拟换文模版ID
	public static final String SHBOutDraftTempID="wordtemplate1129874881796";
	public static final String officeId="001";
	public static final String officeName="示例单位";
	
	//////////////////////////////for workflow/////////////////////

	//协作平台
	public static final String cooperation="COOPERATION";
	
	//用于切分文件内容的关键字
	public static final String workflowSplitSign = "^";
	
	//文件存放目录符号
	public static final String slash="/";
	
	//打印纸按钮名称
	public static final String printPaperButtonName = "打印稿纸";
	
	//打印稿纸批划单
	public static final String bianhan = "便函";
	//个人便函默认收文文号
	public static final String bh_filecode = "99999";
	//括号
	public static final String leftSymbol = "（";
	/**
	 * Carries a trailing comma so it can close one item in a list of items; rightBracket is the
	 * same bracket without the comma.
	 */
	public static final String rightSymbol = "）,";
	public static final String rightBracket = "）";
	
	//工作安排超期短信动态模块idfileflag
	public static final String meetingNotifySMSDummyModuldId = "7130";
	
	//列表全部展开，默认每页记录数
	public static final String maxSize = "15";
	/**
	 * Stored as strings, so a caller has to parse them before using them as numbers, unlike rows
	 * and waitDoRows.
	 */
	public static final String minSize = "10";
	//起草文档.进行简繁切换时的分割数
	public static final String colspan = "15";
	//收发文创建
	public static final int subnumber = 8;		//默认生效天数
	public static final String windowState = "shrink";//收文页面是否缩放
	public static final String photoState = "arrow_ldown.gif";
	public static final String isSignFinish = "1";//发文签字
	public static final String subflagOver = "2";//流程结束，正常用户要读取
	public static final String subflagWrite = "7";//发送人分办人的状态
	/**
	 * Each subflag status is compared as text; "7" belongs to the sender side and "8" to the
	 * receiver side.
	 */
	public static final String subflagReadOnly = "8";//接收人分办人的状态
	
	public static final int delYear = 3;
	
	public static final String tableId = "001,002,003,006,007";
	/**
	 * tableId and tableName are parallel lists of five items each and are matched by position. For
	 * example, the third ID "003" pairs with the third name 办公室发文, and these IDs are the same as
	 * juOutArchivesType, siOutArchivesType, banOutArchivesType, juSignArchivesType and
	 * siSignArchivesType.
	 */
	public static final String tableName = "局发文,司发文,办公室发文,局签报,司签报"; 
	// 机构信息常量
	public static final String dept_level3 = "4028dad80d81d666010d8289de9d0003";
	public static final String dept_level2 = "4028dad80d81d666010d82895ece0002";

	public static final String administratorName = "admin";
	
	/**
	 * 局打字室的数据指派。
	 */
	public static final String juuserList = "8a8c86c80f03d006010f0517ebf7000c,8a8c90a80ebbeda5010ec67277090001";
	public static final String juuserListName = "打字室";

	public static final int rows = 15;
	public static final int waitDoRows = 7;
	/**
	 * The template name is matched as an exact string.
	 */
	public static final String templateId = "dossier_edit"; //定义模板名称
	
	
	//左侧人员类别栏目ID
	public static final String person_rc_plan_actionScope_bj ="0709041732407";
	// 右边grid显示代办箱使用
    public static final String fwField = "out_id as recordid,flow_type as flowType,title,cre_user_id,subflag,user_list,cre_date";
	/**
	 * Like the other column lists below, it renames table columns to the same seven names in the
	 * same order (recordid, flowType, title, cre_user_id, subflag, user_list, cre_date), so rows
	 * from different tables can feed one to-do grid. Here the creation time comes from
	 * cre_user_data.
	 */
	public static final String inField = "in_id as recordid,flow_type as flowType,title,cre_user_id,subflag,user_list,cre_user_data as cre_date";
	public static final String signField = "sign_id as recordid,flow_type as flowType,title,cre_user_id,subflag,user_list,cre_date";
	/**
	 * flowType is the fixed literal 'HYJY', the same as meetSummary, because this table has no
	 * flow type column.
	 */
	public static final String meetSummaryField = "summary_id as recordid,'HYJY' as flowType,title,cre_user_id,subflag,user_list,cre_time as cre_date";
	/**
	 * The fixed flowType 'HYSH' is the same as meetingRoomApply.
	 */
	public static final String meetingRoomField = "apply_id as recordid,'HYSH' as flowType,title,cre_user_id,subflag,user_list,apply_time as cre_date";
	
	/**
	 * The title is built with SQL || concatenation, for example a user name, 于, the borrow date,
	 * then 的档案借阅; the fixed flowType 'DAJY' is the same as dossierBorrow.
	 */
	public static final String dossierBorrowField = "borrow_id as recordid,'DAJY' as flowType,cre_user_name||'于'||borrow_date||'的档案借阅' as title,cre_user_id,subflag,user_list,cre_date";				
	/**
	 * The fixed flowType 'DBGL' is the same as netSupervise.
	 */
	public static final String netSuperviseField = "uuid as recordid,'DBGL' as flowType,title,cre_user_id,subflag,user_list,cre_date";
	/**
	 * flowType is read from evection_sort, so each row keeps its own trip category. The title
	 * joins the user, the start and end dates, the zone and the task.
	 */
	public static final String evectionField = "evection_id as recordid,evection_sort as flowType,release_user_name||'于'||begindate||'至'||enddate||'出差至'||evection_zone||evection_task as title,cre_user_id,subflag,user_list,apply_date as cre_date";
	/**
	 * The title wraps body, issue and assemble_issue in literal text. undertake_user stands in for
	 * cre_user_id so the column order stays the same as the other lists.
	 */
	public static final String importCircsSummaryField = "summary_id as recordid,'F_14' as flowType,'第('|| body || ')' || issue || '期 (总' || assemble_issue || '期)' as title,undertake_user as cre_user_id,subflag,user_list,create_date as cre_date";
	/**
	 * The fixed flowType 'F_15' is the same as insidecircsaviso, and promulgator fills the creator
	 * column.
	 */
	public static final String avisoField = "aviso_id as recordid,'F_15' as flowType,contribution_title as title,promulgator as cre_user_id,subflag,user_list,promulgate_date as cre_date";

	
	//服务站点-服务模块定义-定义了频道
	public static final String schneiderId="06";
	public static final String teId="09";	
	public static final String mlId="08";	
	public static final String tranId="97";
	public static final String solutionsId="060205";	
	public static final String corporateNewsId="06010401";
	public static final String promotionNewsId="06010402";	
	public static final String AntiFakeNewsId="06010403";	
	public static final String mgProductNewsId="0804";	
	public static final String teProductNewsId="0904";
	public static final String mgProductId="0802";
	public static final String teProductId = "0902";
	public static final String dlCenterId="060407";
	public static final String stylebookId="06040702";
	public static final String certificatesId="06040703";
	public static final String softwareId="06040704";
	public static final String faqId="060405";
	public static final String mgSystemId="080107";
	public static final String newsId="060104";
	public static final String mgSpecialityId="0805";	
	public static final String teSpecialityId="0905";
	/**
	 * These channel IDs appear to nest by prefix: each longer code starts with a shorter one, as
	 * 06040702 starts with 060407 and that starts with 06.
	 */
	public static final String mgGuidingSysId="080505";
	
	//论坛模块
	public static final String bbsPID="0604";
	/**
	 * bbsID begins with bbsPID, so it follows the same prefix pattern.
	 */
	public static final String bbsID="060403";
	//博客
	public static final String blogId = "0605";
	public static final String blogRoleNameE="Executives";
	public static final String blogRoleNameCM="Customer managers";
	/**
	 * The role names contain spaces and capital letters, so a match on them must use the exact
	 * text.
	 */
	public static final String blogRoleNameTP="Technical professionals";
	public static final String blogpicDir="blogpic";//个人博客图片目录
	//博客分页
	public static final int pageNumber=10;
	//软件下载目录
	public static final String softwareDir="download";
	//博客，新闻，案例库,技术支持，讲师平台.....的附件上传目录名称
	public static final String affixDirOnServer="affix";
	//博客，案例库,新闻 图片文件目录名称
	public static final String picDir = "pic";
	
	//首页文件上传的目录名称
	public static final String impExpDir="impExpDir";
	/*
	 *公用附件上传的类型
	 *3个目录:pic,doc,video
	 */
	//图片，文档，视频目录下文件类型
    public static final String docDir="doc";
    public static final String videoDir="video";	
    //上传时的文件标识
    public static final String picFlag = "1";
    public static final String docFlag="2";
    /**
     * The flags line up with the directories: "1" goes with picDir and picType, "2" with docDir
     * and docType, and "3" with videoDir and videoType.
     */
    public static final String videoFlag="3";
    //图片类型
    public static final String picType="gif,jpg,bmp";
    //文档
    public static final String docType="doc,xls,ppt,pdf,txt";
    //视频
    public static final String videoType="rm,rmvb,jpeg,avi,wmv,mp3,mp4";

    /**
     * The value is the same text as the field name, like several other key-style constants in this
     * class.
     */
    public static final String tianYuCodeMap="tianYuCodeMap";
}
