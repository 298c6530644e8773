/*
 * Holds one plan entry as forty-two String fields, each with a plain getter and setter and no
 * logic, validation or equality override, so instances compare by identity. Every value is kept as
 * text, including those named as hours, minutes, dates, times and flags. Any parsing, range
 * checking or defaulting therefore happens in the code that reads or writes them. The full
 * constructor fills every field except planId, which is assigned only through setPlanId.
 * PersonRcPlan adds nothing but a matching pair of constructors.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

public abstract class AbstractPersonRcPlan implements Serializable {

	// Fields

	private String planId;
	/**
	 * userId and userName are stored independently, and so are linkManId and linkMan. Nothing here
	 * keeps either pair consistent, so updating one without the other leaves them disagreeing.
	 */
	private String userId;
	private String title;
	private String address;
	private String rcType;
	/**
	 * The date is a String, so nothing checks its format. If such values are compared as Strings,
	 * they order by character, not by date.
	 */
	private String creDate;
	/**
	 * planH and planM are separate strings rather than one time value. Code that builds a time
	 * must read both and handle null or non-numeric text itself.
	 */
	private String planH;
	private String planM;
	private String repeatType;
	private String memo;
	/**
	 * isPublic is a String, not a boolean. Bean tools therefore see getIsPublic as a String
	 * property named isPublic, and any yes/no meaning lies only in the text stored.
	 */
	private String isPublic;
	private String linkId;
	private String linkRecordid;
	/**
	 * setBeginTime and setEdnTime are field names, so their accessors come out as
	 * getSetBeginTime/setSetBeginTime and getSetEdnTime/setSetEdnTime. Code that binds by property
	 * name must use these exact spellings.
	 */
	private String setBeginTime;
	private String setEdnTime;
	private String userName;
	private String linkManId;
	private String linkMan;
	/**
	 * viewers and viewGroups are each a single String. More than one value would have to be packed
	 * into that text by the code that sets it.
	 */
	private String viewers;
	private String viewGroups;
	private String emcee;
	private String attendUnits;
	private String frontForUnits;
	private String meetId;
	private String notifyId;
	private String state;
	/**
	 * allDayAffair, like awakeFlag and the show-prefixed fields, is a plain String. No default is
	 * applied, so it is null unless a constructor argument or setter supplies it.
	 */
	private String allDayAffair;
	private String awokeDate;
	private String awokeTime;
	private String conferenceOrganizing;
	private String attendAMeetingChoice;
	private String attendAMeetingRes;
	private String showTime;
	private String pri;
	private String tallyInfo;
	private String mileage;
	private String showTitle;
	private String showEmcee;
	private String showAttendUnits;
	private String showFrontForUnits;
	private String activeScope;
	private String awakeFlag;

	// Constructors

	/** default constructor */
	public AbstractPersonRcPlan() {
	}

	/** full constructor */
	public AbstractPersonRcPlan(String userId, String title, String address,
			String rcType, String creDate, String planH, String planM,
			String repeatType, String memo, String isPublic, String linkId,
			String linkRecordid, String setBeginTime, String setEdnTime,
			String userName, String linkManId, String linkMan, String viewers,
			String viewGroups, String emcee, String attendUnits,
			String frontForUnits, String meetId, String notifyId, String state,
			String allDayAffair, String awokeDate, String awokeTime,
			String conferenceOrganizing, String attendAMeetingChoice,
			String attendAMeetingRes, String showTime, String pri,
			String tallyInfo, String mileage, String showTitle,
			String showEmcee, String showAttendUnits,
			String showFrontForUnits, String activeScope, String awakeFlag) {
		// Arguments match fields by position only, and all of them are Strings. Swapping any two
		// of the forty-one arguments still compiles and silently stores values in the wrong
		// fields. No argument is checked, so nulls are stored as given.
		this.userId = userId;
		this.title = title;
		this.address = address;
		this.rcType = rcType;
		this.creDate = creDate;
		this.planH = planH;
		this.planM = planM;
		this.repeatType = repeatType;
		this.memo = memo;
		this.isPublic = isPublic;
		this.linkId = linkId;
		this.linkRecordid = linkRecordid;
		// The begin and end values are assigned independently, so nothing ensures the end comes
		// after the begin.
		this.setBeginTime = setBeginTime;
		this.setEdnTime = setEdnTime;
		this.userName = userName;
		this.linkManId = linkManId;
		this.linkMan = linkMan;
		this.viewers = viewers;
		this.viewGroups = viewGroups;
		this.emcee = emcee;
		this.attendUnits = attendUnits;
		this.frontForUnits = frontForUnits;
		this.meetId = meetId;
		this.notifyId = notifyId;
		this.state = state;
		this.allDayAffair = allDayAffair;
		this.awokeDate = awokeDate;
		this.awokeTime = awokeTime;
		this.conferenceOrganizing = conferenceOrganizing;
		this.attendAMeetingChoice = attendAMeetingChoice;
		this.attendAMeetingRes = attendAMeetingRes;
		this.showTime = showTime;
		this.pri = pri;
		this.tallyInfo = tallyInfo;
		this.mileage = mileage;
		this.showTitle = showTitle;
		this.showEmcee = showEmcee;
		this.showAttendUnits = showAttendUnits;
		this.showFrontForUnits = showFrontForUnits;
		this.activeScope = activeScope;
		// awakeFlag is the last argument. It is assigned separately from the awokeDate and
		// awokeTime values, and nothing ties it to them.
		this.awakeFlag = awakeFlag;
	}

	// Property accessors

	public String getActiveScope() {
		// The activeScope and awakeFlag accessors read the fields without the this. prefix that
		// the other accessors use. This is the same field access and has the same behaviour.
		return activeScope;
	}

	public void setActiveScope(String activeScope) {
		this.activeScope = activeScope;
	}

	/**
	 * planId has no constructor parameter, so this getter returns null until setPlanId runs.
	 */
	public String getPlanId() {
		return this.planId;
	}

	public void setPlanId(String planId) {
		this.planId = planId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAddress() {
		return this.address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getRcType() {
		return this.rcType;
	}

	public void setRcType(String rcType) {
		this.rcType = rcType;
	}

	public String getCreDate() {
		return this.creDate;
	}

	public void setCreDate(String creDate) {
		this.creDate = creDate;
	}

	public String getPlanH() {
		return this.planH;
	}

	public void setPlanH(String planH) {
		this.planH = planH;
	}

	public String getPlanM() {
		return this.planM;
	}

	public void setPlanM(String planM) {
		this.planM = planM;
	}

	public String getRepeatType() {
		return this.repeatType;
	}

	public void setRepeatType(String repeatType) {
		this.repeatType = repeatType;
	}

	public String getMemo() {
		return this.memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	/**
	 * The getter keeps the get prefix even though the field starts with is, so the bean property
	 * name stays isPublic.
	 */
	public String getIsPublic() {
		return this.isPublic;
	}

	public void setIsPublic(String isPublic) {
		this.isPublic = isPublic;
	}

	public String getLinkId() {
		return this.linkId;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public String getLinkRecordid() {
		return this.linkRecordid;
	}

	public void setLinkRecordid(String linkRecordid) {
		this.linkRecordid = linkRecordid;
	}

	public String getSetBeginTime() {
		return this.setBeginTime;
	}

	public void setSetBeginTime(String setBeginTime) {
		this.setBeginTime = setBeginTime;
	}

	/**
	 * The JavaBean property exposed here is named setEdnTime, not ednTime.
	 */
	public String getSetEdnTime() {
		return this.setEdnTime;
	}

	public void setSetEdnTime(String setEdnTime) {
		this.setEdnTime = setEdnTime;
	}

	public String getUserName() {
		return this.userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getLinkManId() {
		return this.linkManId;
	}

	public void setLinkManId(String linkManId) {
		this.linkManId = linkManId;
	}

	public String getLinkMan() {
		return this.linkMan;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public String getViewers() {
		return this.viewers;
	}

	public void setViewers(String viewers) {
		this.viewers = viewers;
	}

	public String getViewGroups() {
		return this.viewGroups;
	}

	public void setViewGroups(String viewGroups) {
		this.viewGroups = viewGroups;
	}

	public String getEmcee() {
		return this.emcee;
	}

	public void setEmcee(String emcee) {
		this.emcee = emcee;
	}

	public String getAttendUnits() {
		return this.attendUnits;
	}

	public void setAttendUnits(String attendUnits) {
		this.attendUnits = attendUnits;
	}

	public String getFrontForUnits() {
		return this.frontForUnits;
	}

	public void setFrontForUnits(String frontForUnits) {
		this.frontForUnits = frontForUnits;
	}

	public String getMeetId() {
		return this.meetId;
	}

	public void setMeetId(String meetId) {
		this.meetId = meetId;
	}

	public String getNotifyId() {
		return this.notifyId;
	}

	public void setNotifyId(String notifyId) {
		this.notifyId = notifyId;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getAllDayAffair() {
		return this.allDayAffair;
	}

	public void setAllDayAffair(String allDayAffair) {
		this.allDayAffair = allDayAffair;
	}

	/**
	 * awokeDate and awokeTime are separate strings. Combining them into one moment is left to
	 * callers.
	 */
	public String getAwokeDate() {
		return this.awokeDate;
	}

	public void setAwokeDate(String awokeDate) {
		this.awokeDate = awokeDate;
	}

	public String getAwokeTime() {
		return this.awokeTime;
	}

	public void setAwokeTime(String awokeTime) {
		this.awokeTime = awokeTime;
	}

	public String getConferenceOrganizing() {
		return this.conferenceOrganizing;
	}

	public void setConferenceOrganizing(String conferenceOrganizing) {
		this.conferenceOrganizing = conferenceOrganizing;
	}

	public String getAttendAMeetingChoice() {
		return this.attendAMeetingChoice;
	}

	public void setAttendAMeetingChoice(String attendAMeetingChoice) {
		this.attendAMeetingChoice = attendAMeetingChoice;
	}

	public String getAttendAMeetingRes() {
		return this.attendAMeetingRes;
	}

	public void setAttendAMeetingRes(String attendAMeetingRes) {
		this.attendAMeetingRes = attendAMeetingRes;
	}

	public String getShowTime() {
		return this.showTime;
	}

	public void setShowTime(String showTime) {
		this.showTime = showTime;
	}

	/**
	 * pri is stored as text, so if it is sorted as a String, "10" sorts before "9".
	 */
	public String getPri() {
		return this.pri;
	}

	public void setPri(String pri) {
		this.pri = pri;
	}

	public String getTallyInfo() {
		return this.tallyInfo;
	}

	public void setTallyInfo(String tallyInfo) {
		this.tallyInfo = tallyInfo;
	}

	public String getMileage() {
		return this.mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getShowTitle() {
		return this.showTitle;
	}

	public void setShowTitle(String showTitle) {
		this.showTitle = showTitle;
	}

	public String getShowEmcee() {
		return this.showEmcee;
	}

	public void setShowEmcee(String showEmcee) {
		this.showEmcee = showEmcee;
	}

	public String getShowAttendUnits() {
		return this.showAttendUnits;
	}

	public void setShowAttendUnits(String showAttendUnits) {
		this.showAttendUnits = showAttendUnits;
	}

	public String getShowFrontForUnits() {
		return this.showFrontForUnits;
	}

	public void setShowFrontForUnits(String showFrontForUnits) {
		this.showFrontForUnits = showFrontForUnits;
	}

	public String getAwakeFlag() {
		return awakeFlag;
	}

	public void setAwakeFlag(String awakeFlag) {
		this.awakeFlag = awakeFlag;
	}

}
