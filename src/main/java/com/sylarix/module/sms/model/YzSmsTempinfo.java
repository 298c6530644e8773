/*
 * A queued message awaiting a later send, holding sender, receivers, content, department and oid.
 * None of these fields has a default, so unset ones read null.
 */
package com.sylarix.module.sms.model;

/**
 * 待发短信（YZ_SMS_TEMPINFO）：发送失败或不在工作时间的短信，等工作时间内再发。
 */
public class YzSmsTempinfo {

	private Long id;
	private String senduserid;
	/** 逗号分隔的接收人Id */
	private String receiverids;
	private String content;
	private String deptid;
	private String oid;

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

	/**
	 * Unlike YzSmsInfo, receivers here are not a related Set but one comma-joined string of ids.
	 * Adding or removing a receiver means rebuilding the whole string.
	 */
	public String getReceiverids() {
		return receiverids;
	}

	public void setReceiverids(String receiverids) {
		this.receiverids = receiverids;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDeptid() {
		return deptid;
	}

	public void setDeptid(String deptid) {
		this.deptid = deptid;
	}

	public String getOid() {
		return oid;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}
}
