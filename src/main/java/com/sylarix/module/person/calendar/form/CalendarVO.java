/*
 * Plain JavaBean carrying one calendar entry: subject, begin and end, reminder, meeting
 * organisation, place and display settings. It has no logic beyond getters and setters. Unlike the
 * form beans beside it, it extends nothing and gives its fields no initial values, so unset
 * strings read as null and the two flags read as false.
 */
package com.sylarix.module.person.calendar.form;

public class CalendarVO {
    private String subject; // 主题
    /**
     * Dates and times are kept as separate, unparsed strings for each end of the entry; nothing in
     * this class combines them or checks their format.
     */
    private String beginDate; // 起始时间
    private String beginTime; // 起始时间
    private String endDate; // 结束时间
    private String endTime; // 结束时间
    /**
     * A primitive boolean, so it cannot be unset: a new bean is not all-day until
     * setAllDayAffair(true) is called.
     */
    private boolean allDayAffair; // 全天日程

    //提醒
    private boolean awoke; // 是否提醒
    /**
     * The reminder date and time are stored whatever the awoke flag says; this class does not
     * clear them when awoke is false.
     */
    private String awokeDate; // 时间
    private String awokeTime; // 时间

    //会议组织
    private String conferenceOrganizing; // 会议组织功能
    private String attendAMeetingNecessary; // 是否参会
    private String attendAMeetingChoice; // 参会选择
    private String attendAMeetingRes; // 列表  响应
    private String place; // 地点
    private String tallyInfo; // 号码信息	
    //设置
    private String sort; // 类型
    private String mileage; // 里程
    private String sensitivity; // 类型
    private String explainInfo; // 全部说明信息
    private String showTime; // 时间表中显示
    private String planH; //是否需要计划汇报
    
    public String getAttendAMeetingChoice() {
        return attendAMeetingChoice;
    }

    public void setAttendAMeetingChoice(String attendAMeetingChoice) {
        this.attendAMeetingChoice = attendAMeetingChoice;
    }

    public String getAttendAMeetingNecessary() {
        return attendAMeetingNecessary;
    }

    public void setAttendAMeetingNecessary(String attendAMeetingNecessary) {
        this.attendAMeetingNecessary = attendAMeetingNecessary;
    }

    public String getAttendAMeetingRes() {
        return attendAMeetingRes;
    }

    public void setAttendAMeetingRes(String attendAMeetingRes) {
        this.attendAMeetingRes = attendAMeetingRes;
    }


    /**
     * The field name is in capitals, and its accessors getPRI and setPRI expose a bean property
     * called PRI, because JavaBeans introspection leaves a name unchanged when its first two
     * letters are capitals.
     */
    private String PRI;

    /**
     * Boolean accessors use the is prefix, which JavaBeans tools accept for primitive booleans,
     * giving a property named awoke.
     */
    public boolean isAwoke() {
        return awoke;
    }

    public void setAwoke(boolean awoke) {
        this.awoke = awoke;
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

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getConferenceOrganizing() {
        return conferenceOrganizing;
    }

    public void setConferenceOrganizing(String conferenceOrganizing) {
        this.conferenceOrganizing = conferenceOrganizing;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getExplainInfo() {
        return explainInfo;
    }

    public void setExplainInfo(String explainInfo) {
        this.explainInfo = explainInfo;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPRI() {
        return PRI;
    }

    public void setPRI(String pri) {
        PRI = pri;
    }

    /**
     * Reads privatelyOwned, which is declared further down; declaration order does not matter for
     * instance fields used inside methods.
     */
    public String getPrivatelyOwned() {
        return privatelyOwned;
    }

    public void setPrivatelyOwned(String privatelyOwned) {
        this.privatelyOwned = privatelyOwned;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTallyInfo() {
        return tallyInfo;
    }

    public void setTallyInfo(String tallyInfo) {
        this.tallyInfo = tallyInfo;
    }

    public boolean isAllDayAffair() {
        return allDayAffair;
    }

    public void setAllDayAffair(boolean allDayAffair) {
        this.allDayAffair = allDayAffair;
    }


    private String privatelyOwned;

    public String getPlanH() {
        return planH;
    }

    /**
     * The parameter planh differs from the field only in case, so the assignment needs no this
     * prefix.
     */
    public void setPlanH(String planh) {
        planH = planh;
    }

}
