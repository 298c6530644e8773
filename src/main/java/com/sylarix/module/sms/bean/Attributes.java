/*
 * Carries a reply code, reply and send flags, and the ids of the related flow, send record and
 * sender alongside a message. Every field starts as an empty string, so an unset value reads ""
 * rather than null.
 */
package com.sylarix.module.sms.bean;

/**
 * 随短信一起传递的附加信息：回复码、是否需要回复、发送结果、关联的流程和发送记录。
 */
public class Attributes {

	/** 回复编码 */
	private String code = "";
	/** 0：需要回复；1：不需要回复 */
	private String revertFlag = "";
	/** 0：发送成功；1：发送失败 */
	private String sendFlag = "";
	/** 关联的流程（SMS_OPERATION）Id */
	private String flowId = "";
	/** 发送记录（SMS_SEND_INFO）Id */
	private String seqId = "";
	/** 发送人Id */
	private String creUserId = "";

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getRevertFlag() {
		return revertFlag;
	}

	public void setRevertFlag(String revertFlag) {
		this.revertFlag = revertFlag;
	}

	/**
	 * Both flags use "0" for the positive case and "1" for the negative, the reverse of the usual
	 * boolean reading. A success check therefore compares against "0".
	 */
	public String getSendFlag() {
		return sendFlag;
	}

	public void setSendFlag(String sendFlag) {
		this.sendFlag = sendFlag;
	}

	public String getFlowId() {
		return flowId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public String getSeqId() {
		return seqId;
	}

	public void setSeqId(String seqId) {
		this.seqId = seqId;
	}

	public String getCreUserId() {
		return creUserId;
	}

	public void setCreUserId(String creUserId) {
		this.creUserId = creUserId;
	}
}
