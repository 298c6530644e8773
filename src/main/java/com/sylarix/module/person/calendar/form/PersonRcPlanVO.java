/*
 * Holds one personal calendar plan entry as a Struts form bean, with every value kept as a String:
 * ids and owner, title, place and time text, type and repeat settings, visibility, reminder,
 * contact, viewer and meeting values, plus display and state fields. As a ValidatorForm it can be
 * filled by Struts from request parameters through its setters, or it can be built in one call
 * with the full constructor. copyFrom brings values in from another instance, setData delegates to
 * it, and getData returns a new instance filled by copyFrom. The full constructor and copyFrom
 * cover the same set of fields, and the rest move only through their own setters and getters.
 */
package com.sylarix.module.person.calendar.form;

import org.apache.struts.validator.ValidatorForm;

public class PersonRcPlanVO extends ValidatorForm 
{
 
	//基本信息开始
	private String planId="";  //计划编号
	private String userId="";  //所属用户编号
	private String title="";   //安排标题
	private String address="";   //时间地点 yyyy-MM-dd HH:mm
	private String rcType="";   //计划类型
	private String creDate=""; 	  //创建日期
	private String planH="";  //半小时
	private String planM="";   //分钟
	private String repeatType="";   //重复类型
	private String memo=""; 	  //计划内容
	private String isPublic=""; 	  //是否公开 0为公开，1为私有
	private String linkId="";  //附件请求号
	private String linkRecordid = "";
//	私有开始
	private String setBeginTime="";		//开始提醒
	private String setEdnTime="";		//结束提醒
	private String userName="";		//所属用户名
//	私有结束
//	公开开始
	private String linkManId="";	//联系人SendId
	private String linkMan="";	    //联系人
	private String viewers="";		//预览人员
	private String viewGroups="";   //预览组
//	公开结束
//   会议开始
	private String emcee="";   //主持人
	private String frontForUnits="";   //列席单位
	private String attendUnits="";   //参加单位
//	会议结束
	private String method="";  //调用方法名
	private String meetId="";   //会议安排SendId
	private String notifyId="";   //通知Id
	/**
	 * Starts as "0", so a bean built with the no-argument constructor counts as enabled until
	 * setState, copyFrom or the full constructor says otherwise.
	 */
	private String state="0";   //状态  0－为启用；1－为停用
	
	/**
	 * No field from here to the end of the list has an initializer, so each starts as null rather
	 * than "". Code that reads them from a freshly built bean must allow for null.
	 */
	private String allDayAffair;

	private String awokeDate;
	
	private String awokeTime;
	
	private String conferenceOrganizing;
	
	private String attendAMeetingChoice;
	
	private String attendAMeetingRes;

	private String showTime;
	
	/**
	 * JavaBeans leaves a property name unchanged when its first two letters are both uppercase, so
	 * getPRI and setPRI expose a property named PRI. A request parameter or bean path must use
	 * that exact spelling to reach it.
	 */
	private String PRI;

	private String tallyInfo;
	
	private String mileage;
	
	private String userIdList;
	
	private String showTitle;
	
	private String showEmcee;
	
	private String showFrontForUnits ;
	
	private String showAttendUnits;
	
	private String activeScope;
	
	private String lockInfo;
	
	private String awakeflag;
	
	
	
	/**
	 * Struts creates ActionForm beans by reflection, which needs this public no-argument
	 * constructor. getData also uses it to make its copy.
	 */
	public PersonRcPlanVO()
	{
	}
	
	/**
	 * Stores each argument as given, covering the same fields that copyFrom copies, so a null
	 * argument replaces an empty-string default with null. conferenceOrganizing,
	 * attendAMeetingChoice, attendAMeetingRes, showTime, PRI, tallyInfo, mileage and userIdList
	 * have no parameter and stay null. Every parameter is a positional String, so callers must
	 * follow the declared order exactly, because two swapped arguments still compile.
	 */
	public PersonRcPlanVO(String planId,String userId,String title,String address,String rcType,String creDate,
			String planH, String planM,String repeatType,String memo,String isPublic,String linkId,String linkRecordid,
			String setBeginTime,String setEdnTime,String userName,
			String linkManId,String linkMan,String viewers,String viewGroups,
			String emcee,String frontForUnits,String attendUnits,
			String method,String meetId,String notifyId,String state,String allDayAffair,String awokeDate,
			String awokeTime,String showTitle,String showEmcee,String showFrontForUnits,
			String showAttendUnits,String activeScope,String lockInfo,String awakeflag)
	{
			this.planId = planId;
			this.userId = userId;
			this.title = title;   //安排标题
			this.address = address;   //时间地点
			this.rcType = rcType; 	  //计划类型
			this.creDate = creDate; 	  //创建日期
			this.planH = planH;
			this.planM = planM;
			this.repeatType = repeatType;  //重复类型
			this.memo = memo; 	  //计划内容
			this.isPublic = isPublic; 	  //是否公开 0为公开，1为私有
			this.linkId = linkId;
			this.linkRecordid = linkRecordid;
//			私有开始  
			this.setBeginTime = setBeginTime;
			this.setEdnTime= setEdnTime;
			this.userName = userName;
//			私有结束
//			公开开始
			this.linkManId = linkManId;
			this.linkMan = linkMan;
			this.viewers = viewers;
			this.viewGroups = viewGroups;
//			公开结束
			this.emcee = emcee;
			this.frontForUnits = frontForUnits ;
			this.attendUnits = attendUnits;
			
			
			this.method = method;
			this.meetId = meetId;
			this.notifyId = notifyId;
			this.state = state;
			this.allDayAffair= allDayAffair;
			this.awokeDate= awokeDate;
			this.awokeTime= awokeTime;
//      showTitle  与会人员
			this.showTitle= showTitle;
//     showEmcee //主持人
			this.showEmcee= showEmcee;
//     showFrontForUnits//列席单位
			this.showFrontForUnits= showFrontForUnits;
//     showAttendUnits//参加单位
			this.showAttendUnits= showAttendUnits;
//     activeScope//活动范围
			this.activeScope= activeScope;
//     lockInfo//锁定信息
			this.lockInfo= lockInfo;
//     awakeflag//提醒标志
			this.awakeflag= awakeflag;
	}
    
    /**
     * Copies field by field from source. conferenceOrganizing, attendAMeetingChoice,
     * attendAMeetingRes, showTime, PRI, tallyInfo, mileage and userIdList are not assigned here,
     * so this object keeps its own values for them.
     * A null source throws NullPointerException before anything is assigned. Strings are shared,
     * not duplicated, which is harmless because String is immutable.
     */
    public void copyFrom(PersonRcPlanVO source)
    {
    	// These direct reads of source's private fields compile because Java grants private access
    	// per class, not per instance. They therefore work for any PersonRcPlanVO passed in,
    	// including a subclass instance.
    	this.planId = source.planId;
		this.userId = source.userId;
		this.title = source.title;   //安排标题
		this.address = source.address;   //时间地点
		this.rcType = source.rcType; 	  //计划类型
		this.creDate = source.creDate; 	  //创建日期
		this.planH = source.planH;
		this.planM = source.planM;
		this.repeatType = source.repeatType;  //重复类型
		this.memo = source.memo; 	  //计划内容
		this.isPublic = source.isPublic; 	  //是否公开 0为公开，1为私有
		this.linkId = source.linkId;
		this.linkRecordid = source.linkRecordid;
//		私有开始  
		this.setBeginTime = source.setBeginTime;
		this.setEdnTime= source.setEdnTime;
		this.userName = source.userName;
//		私有结束
//		公开开始
		this.linkManId = source.linkManId;
		this.linkMan = source.linkMan;
		this.viewers = source.viewers;
		this.viewGroups = source.viewGroups;
//		公开结束
		this.emcee = source.emcee;
		this.frontForUnits = source.frontForUnits ;
		this.attendUnits = source.attendUnits;
		
		
		this.method = source.method;
		// From here on, values come through getters rather than fields. Each getter shown only
		// returns its field, so the outcome is the same, but a subclass that overrides one of them
		// would change what gets copied.
		this.meetId = source.getMeetId();
		this.notifyId = source.getNotifyId();
		this.state = source.getState();
		this.allDayAffair = source.getAllDayAffair();
		this.awokeDate = source.getAwokeDate();
		this.awokeTime = source.getAwokeTime();
		
		this.showTitle= source.getShowTitle();
//      showEmcee //主持人
		this.showEmcee= source.getShowEmcee();
//      showFrontForUnits//列席单位
		this.showFrontForUnits= source.getShowFrontForUnits();
//      showAttendUnits//参加单位
		this.showAttendUnits= source.getShowAttendUnits();
//      activeScope//活动范围
		this.activeScope= source.getActiveScope();
//      lockInfo//锁定信息
		this.lockInfo= source.getLockInfo();
//      awakeflag//提醒标志
		this.awakeflag= source.getAwakeflag();
		
		
    }
    
    public void setData(PersonRcPlanVO source)
    {
    	// Delegates wholly to copyFrom, so it copies the same fields and throws the same
    	// NullPointerException on a null source.
    	this.copyFrom(source);
    }

    /**
     * Returns a new instance filled by copyFrom. The fields copyFrom skips keep the new object's
     * defaults in the result: they are null, whatever this object holds. When called on a
     * PersonRcPlanVOE, the result is a plain PersonRcPlanVO, so the subclass fields are dropped.
     */
    public PersonRcPlanVO getData()
    {
			// The new object starts with the class defaults, then copyFrom overwrites its copied
			// fields. Afterwards each object has its own fields, so a later setter call on one
			// does not change the other.
			PersonRcPlanVO result = new PersonRcPlanVO();
			result.copyFrom(this);
			return result;
    }

	
	/**
	 * The setters and getters do no checking, trimming or conversion; they store and return the
	 * reference as given, null included.
	 */
	public void setPlanId(String planId)	{
		this.planId=planId;
	}
	public void setUserId(String userId)	{
		this.userId=userId;
	}
	public void setTitle(String title)	{
		this.title=title;
	}
	public void setAddress(String address){
		this.address=address;
	}
	public void setRcType(String rcType)	{
		this.rcType=rcType;
	}
	public void setCreDate(String creDate)	{
		this.creDate=creDate;
	}
	public void setPlanH(String planH)	{
		this.planH=planH;
	}
	public void setPlanM(String planM)	{
		this.planM=planM;
	}
	public void setRepeatType(String repeatType){
		this.repeatType=repeatType;
	}
	public void setMemo(String memo)	{
		this.memo=memo;
	}
	public void setIsPublic(String isPublic)	{
		this.isPublic=isPublic;
	}
	public void setLinkId(String linkId)	{
		this.linkId=linkId;
	}
	public void setLinkRecordid(String linkRecordid){
		this.linkRecordid=linkRecordid;
	}
	//	 私有
	public void setSetBeginTime(String setBeginTime)	{
		// This setter's bean property is setBeginTime. It is a different property from beginTime
		// in PersonRcPlanVOE, whose setter is the method named setBeginTime.
		this.setBeginTime=setBeginTime;
	}
	public void setSetEdnTime(String setEdnTime)	{
		this.setEdnTime=setEdnTime;
	}
	public void setUserName(String userName)	{
		this.userName=userName;
	}
	
	
//	 公开
	public void setLinkManId(String linkManId)	{
		this.linkManId=linkManId;
	}
	public void setLinkMan(String linkMan)	{
		this.linkMan=linkMan;
	}
	public void setViewers(String viewers)	{
		this.viewers=viewers;
	}
	public void setViewGroups(String viewGroups)	{
		this.viewGroups=viewGroups;
	}

//	 会议
	public void setEmcee(String emcee)	{
		this.emcee=emcee;
	}
	public void setFrontForUnits(String frontForUnits)	{
		this.frontForUnits=frontForUnits;
	}
	public void setAttendUnits(String attendUnits)	{
		this.attendUnits=attendUnits;
	}
	
	public void setMethod(String method)	{
		this.method=method;
	}
	
	
 
	
	/**
	 * For fields with no initializer, a getter returns null until something has been stored in
	 * them.
	 */
	public String getPlanId () {
		return planId;
	}
	public String getUserId () {
		return userId;
	}
	public String getTitle () {
		return title;
	}
	public String getAddress(){
		return address;
	}
	public String getRcType () {
		return rcType;
	}
	public String getCreDate () {
		return creDate;
	}
	public String getPlanH () {
		return planH;
	}
	public String getPlanM () {
		return planM;
	}
	public String getRepeatType(){
		return repeatType ;
	}
	public String getMemo () {
		return memo;
	}
	
	/**
	 * With a String return type, the is-prefix is part of the property name: getIsPublic and
	 * setIsPublic expose a property called isPublic. This is because JavaBeans treats isX as a
	 * getter only for boolean.
	 */
	public String getIsPublic () {
		return isPublic;
	}
	public String getLinkId () {
		return linkId;
	}
	public String getLinkRecordid(){
		return linkRecordid;
	}
	//	 私有
	public String getSetBeginTime () {
		return setBeginTime;
	}
	public String getSetEdnTime () {
		return setEdnTime;
	}
	public String getUserName () {
		return userName;
	}
	
	
//	 公开
	public String getLinkManId () {
		return linkManId;
	}
	public String getLinkMan () {
		return linkMan;
	}
	public String getViewers () {
		return viewers;
	}
	public String getViewGroups () {
		return viewGroups;
	}

//	 会议
	public String getEmcee () {
		return emcee;
	}
	public String getFrontForUnits () {
		return frontForUnits;
	}
	public String getAttendUnits () {
		return attendUnits;
	}

	
	public String getMethod () {
		return method;
	}

	public String getMeetId() {
		return meetId;
	}

	public void setMeetId(String meetId) {
		this.meetId = meetId;
	}

	public String getNotifyId() {
		return notifyId;
	}

	public void setNotifyId(String notifyId) {
		this.notifyId = notifyId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getAllDayAffair() {
		return allDayAffair;
	}

	public void setAllDayAffair(String allDayAffair) {
		this.allDayAffair = allDayAffair;
	}

	public String getAttendAMeetingChoice() {
		return attendAMeetingChoice;
	}

	public void setAttendAMeetingChoice(String attendAMeetingChoice) {
		this.attendAMeetingChoice = attendAMeetingChoice;
	}

	public String getAttendAMeetingRes() {
		return attendAMeetingRes;
	}

	public void setAttendAMeetingRes(String attendAMeetingRes) {
		this.attendAMeetingRes = attendAMeetingRes;
	}

	public String getAwokeDate() {
		return awokeDate;
	}

	public void setAwokeDate(String awokeDate) {
		this.awokeDate = awokeDate;
	}

	public String getAwokeTime() {
		return awokeTime;
	}

	public void setAwokeTime(String awokeTime) {
		this.awokeTime = awokeTime;
	}

	public String getConferenceOrganizing() {
		return conferenceOrganizing;
	}

	public void setConferenceOrganizing(String conferenceOrganizing) {
		this.conferenceOrganizing = conferenceOrganizing;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getPRI() {
		return PRI;
	}

	/**
	 * The parameter is lowercase pri, so it does not shadow the field PRI and the assignment needs
	 * no this qualifier.
	 */
	public void setPRI(String pri) {
		PRI = pri;
	}

	public String getShowTime() {
		return showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	public String getTallyInfo() {
		return tallyInfo;
	}

	public void setTallyInfo(String tallyInfo) {
		this.tallyInfo = tallyInfo;
	}

	public String getUserIdList() {
		return userIdList;
	}

	public void setUserIdList(String userIdList) {
		this.userIdList = userIdList;
	}

	public String getShowAttendUnits() {
		return showAttendUnits;
	}

	public void setShowAttendUnits(String showAttendUnits) {
		this.showAttendUnits = showAttendUnits;
	}

	public String getShowEmcee() {
		return showEmcee;
	}

	public void setShowEmcee(String showEmcee) {
		this.showEmcee = showEmcee;
	}

	public String getShowFrontForUnits() {
		return showFrontForUnits;
	}

	public void setShowFrontForUnits(String showFrontForUnits) {
		this.showFrontForUnits = showFrontForUnits;
	}

	public String getShowTitle() {
		return showTitle;
	}

	public void setShowTitle(String showTitle) {
		this.showTitle = showTitle;
	}

	public String getActiveScope() {
		return activeScope;
	}

	public void setActiveScope(String activeScope) {
		this.activeScope = activeScope;
	}

	public String getLockInfo() {
		return lockInfo;
	}

	public void setLockInfo(String lockInfo) {
		this.lockInfo = lockInfo;
	}

	public String getAwakeflag() {
		return awakeflag;
	}

	public void setAwakeflag(String awakeflag) {
		this.awakeflag = awakeflag;
	}


	

}
