/*
 * Carries display values for a portal list. These are a to-do item's title, time and link, and a
 * to-read item's relation id, title, time, send info, record id and file type name, plus jinji,
 * keyid, relationtable and viewurl. Every field is a String, the times included, and the bean does
 * no parsing or formatting itself. It has only the implicit no-argument constructor and
 * getter/setter pairs, with no copyFrom or getData like the GridSche classes, so copying one means
 * setting each field individually.
 */
package com.sylarix.module.system.portal.form;

public class ShowPortalVO {
	/**
	 * 待办标题
	 */
	private String waitDoTitle = "";

	/**
	 * 待办时间
	 */
	private String waitDoTime = "";

	/**
	 * 待办连接
	 */
	private String waitDoLinkUrl = "";

	/**
	 * 待阅ID
	 */
	private String toReadReltionId = "";

	/**
	 * 待阅标题
	 */
	private String toReadSendTitle = "";

	/**
	 * 待阅时间
	 */
	private String toReadSendTime = "";

	/**
	 * 待阅发送信息（发送人，发送时间.....）
	 */
	private String sendInfo = "";

	/**
	 * 待阅Recordid
	 */
	private String recordId = "";
	
	/**
	 * 文件类型（来文等）
	 */
	private String fileTypeName = "";

	/**
	 * Like the commented fields above, jinji starts as "", so reading it from an unfilled bean
	 * gives an empty string rather than null.
	 */
	private String jinji = "";

	/**
	 * These three fields share the "" default. No setter in the class checks or trims its
	 * argument, so null or blank values pass straight through.
	 */
	private  String keyid =  "";
	private  String relationtable = "";
	private  String viewurl = "";



	public String getJinji() {
		return jinji;
	}

	public void setJinji(String jinji) {
		this.jinji = jinji;
	}

	public String getWaitDoLinkUrl() {
		return waitDoLinkUrl;
	}

	public void setWaitDoLinkUrl(String waitDoLinkUrl) {
		this.waitDoLinkUrl = waitDoLinkUrl;
	}

	public String getWaitDoTime() {
		return waitDoTime;
	}

	public void setWaitDoTime(String waitDoTime) {
		this.waitDoTime = waitDoTime;
	}

	public String getWaitDoTitle() {
		return waitDoTitle;
	}

	public void setWaitDoTitle(String waitDoTitle) {
		this.waitDoTitle = waitDoTitle;
	}

	public String getToReadReltionId() {
		return toReadReltionId;
	}

	public void setToReadReltionId(String toReadReltionId) {
		this.toReadReltionId = toReadReltionId;
	}

	public String getToReadSendTime() {
		return toReadSendTime;
	}

	public void setToReadSendTime(String toReadSendTime) {
		this.toReadSendTime = toReadSendTime;
	}

	public String getToReadSendTitle() {
		return toReadSendTitle;
	}

	public void setToReadSendTitle(String toReadSendTitle) {
		this.toReadSendTitle = toReadSendTitle;
	}

	public String getFileTypeName() {
		return fileTypeName;
	}

	public void setFileTypeName(String fileTypeName) {
		this.fileTypeName = fileTypeName;
	}

	public String getKeyid() {
		return keyid;
	}

	public void setKeyid(String keyid) {
		this.keyid = keyid;
	}

	public String getRelationtable() {
		return relationtable;
	}

	public void setRelationtable(String relationtable) {
		this.relationtable = relationtable;
	}

	public String getViewurl() {
		return viewurl;
	}
	/**
	 * Stores the argument as given. Passing null makes getViewurl return null instead of the ""
	 * default.
	 */
	public void setViewurl(String viewurl) {
		this.viewurl = viewurl;
	}

	public String getRecordId() {
		return recordId;
	}

	/**
	 * Replaces recordId with no validation, independently of toReadReltionId. Nothing in the class
	 * keeps the to-read fields consistent with one another.
	 */
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getSendInfo() {
		return sendInfo;
	}

	public void setSendInfo(String sendInfo) {
		this.sendInfo = sendInfo;
	}
}
