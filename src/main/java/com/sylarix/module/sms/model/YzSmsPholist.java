/*
 * One recipient of a message: the owning YzSmsInfo, the user id and the phone number.
 */
package com.sylarix.module.sms.model;

/**
 * 短信接收号码（YZ_SMS_PHOLIST）：所属短信、接收人及其手机号码。
 */
public class YzSmsPholist {

	private Long id;
	/**
	 * Setting this does not add the entry to the message's own Set. The caller must keep both
	 * sides in step.
	 */
	private YzSmsInfo yzSmsInfo;
	private String userid;
	private String phone;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public YzSmsInfo getYzSmsInfo() {
		return yzSmsInfo;
	}

	public void setYzSmsInfo(YzSmsInfo yzSmsInfo) {
		this.yzSmsInfo = yzSmsInfo;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
