/*
 * One registered text message with its sender, department, organization, content, send time and
 * number, plus the Set of its recipient phone entries. Each recipient points back to this message
 * through YzSmsPholist.yzSmsInfo.
 */
package com.sylarix.module.sms.model;

import java.util.HashSet;
import java.util.Set;

/**
 * 短信信息登记（YZ_SMS_INFO）：一条短信的内容与发送人，及其接收号码列表。
 */
public class YzSmsInfo {

	private Long id;
	private String senduserid;
	private String deptid;
	private String orgid;
	private String content;
	/**
	 * The send time is held as text, so its format is set by whoever fills it.
	 */
	private String sendtime;
	/** 短信编号，也是生成的MT文件名 */
	private String contentnum;
	/**
	 * This raw Set starts as an empty HashSet, so a new message can take recipients without a null
	 * check. Because it is raw, nothing stops elements of other types from being added.
	 */
	private Set yzSmsPholists = new HashSet();

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getSenduserid() {
		return senduserid;
	}

	public void setSenduserid(String senduserid) {
		this.senduserid = senduserid;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getOrgid() {
		return orgid;
	}

	public void setOrgid(String orgid) {
		this.orgid = orgid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getContentnum() {
		return contentnum;
	}

	public void setContentnum(String contentnum) {
		this.contentnum = contentnum;
	}

	public Set getYzSmsPholists() {
		return yzSmsPholists;
	}

	public void setYzSmsPholists(Set yzSmsPholists) {
		this.yzSmsPholists = yzSmsPholists;
	}
}
