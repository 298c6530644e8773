/*
 * Extends the calendar plan form with further String properties, each starting as "": a leader id
 * and name, a second title, begin and end times, a flag, and viewer and view group names. It adds
 * no logic of its own. The inherited copyFrom and getData never touch these fields, so copying
 * through them leaves them out.
 */
package com.sylarix.module.person.calendar.form;

public class PersonRcPlanVOE extends PersonRcPlanVO
{
	private String leaderId = "";
	private String title1 = "";
	private String beginTime = "";
	private String endTime = "";
	private String flag = "";
	private String leaderName = "";
	private String viewerName = "";
	private String viewGroupName = "";

   

    public String getLeaderId()
    {
        return leaderId;
    }
    
    public void setLeaderId(String leaderId)
    {
        this.leaderId = leaderId;
    }
    
    public String getTitle1() {
		return title1;
	}
	public void setTitle1(String title1) {
		this.title1 = title1;
	}
	public String getBeginTime() {
		return beginTime;
	}
	public String getEndTime() {
		return endTime;
	}
	/**
	 * Sets this class's beginTime property. The inherited reminder start value is a separate
	 * field, written through setSetBeginTime.
	 */
	public void setBeginTime(String beginTime) {
		this.beginTime = beginTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getFlag() {
		return flag;
	}

	public String getLeaderName() {
		return leaderName;
	}

	public String getViewGroupName() {
		return viewGroupName;
	}

	public String getViewerName() {
		return viewerName;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setLeaderName(String leaderName) {
		this.leaderName = leaderName;
	}

	public void setViewGroupName(String viewGroupName) {
		this.viewGroupName = viewGroupName;
	}

	public void setViewerName(String viewerName) {
		this.viewerName = viewerName;
	}
    
}
