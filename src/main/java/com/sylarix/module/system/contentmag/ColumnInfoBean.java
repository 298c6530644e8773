/*
 * Carries one content item between layers: its ids, subject, picture and picture caption, key,
 * creator and processor details with their times, info and display types, body text, attachment
 * ids and a free-form map. Every value, including the times and the flag, is held as a String with
 * no parsing or checking, and each setter simply replaces the field. Apart from pro_Flag, every
 * field starts as null.
 */
package com.sylarix.module.system.contentmag;

import java.util.Map;

public class ColumnInfoBean {
	private String resr_Id;

	private String info_Id;

	private String subject;

	private String pic;

	private String picDiscription;

	private String key;

	private String cre_UserId;

	private String cre_UserName;

	/**
	 * The creation time is kept as text; this class applies no date format to it.
	 */
	private String cre_Time;

	private String pro_UserId;

	private String pro_UserName;

	/**
	 * Like cre_Time, the processing time is kept as plain text.
	 */
	private String pro_Time;

	/**
	 * A new bean starts with the flag "0" until setPro_Flag replaces it, so the flag is non-null
	 * unless it is set to null.
	 */
	private String pro_Flag = "0";

	private String info_Type;

	private String info_DispType;

	private String content;
	
	/**
	 * Attachment ids are held as one comma-separated string, the same form AffixDao reads from the
	 * affixids column.
	 */
	private String affixids;//附件ids

	/**
	 * A raw Map: the class puts no type on its keys or values and returns the same instance it was
	 * given.
	 */
	private Map map;
	
	public void setResr_Id(String resr_Id) {
		this.resr_Id = resr_Id;
	}

	public String getResr_Id() {
		return resr_Id;
	}

	public void setInfo_Id(String info_Id) {
		this.info_Id = info_Id;
	}

	public String getInfo_Id() {
		return info_Id;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubject() {
		return subject;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setCre_UserId(String cre_UserId) {
		this.cre_UserId = cre_UserId;
	}

	public String getCre_UserId() {
		return cre_UserId;
	}

	public void setCre_UserName(String cre_UserName) {
		this.cre_UserName = cre_UserName;
	}

	public String getCre_UserName() {
		return cre_UserName;
	}

	public void setCre_Time(String cre_Time) {
		this.cre_Time = cre_Time;
	}

	public String getCre_Time() {
		return cre_Time;
	}

	public void setPro_UserId(String pro_UserId) {
		this.pro_UserId = pro_UserId;
	}

	public String getPro_UserId() {
		return pro_UserId;
	}

	public void setPro_UserName(String pro_UserName) {
		this.pro_UserName = pro_UserName;
	}

	public String getPro_UserName() {
		return pro_UserName;
	}

	public void setPro_Time(String pro_Time) {
		this.pro_Time = pro_Time;
	}

	public String getPro_Time() {
		return pro_Time;
	}

	public void setPro_Flag(String pro_Flag) {
		this.pro_Flag = pro_Flag;
	}

	public String getPro_Flag() {
		return pro_Flag;
	}

	public void setInfo_Type(String info_Type) {
		this.info_Type = info_Type;
	}

	public String getInfo_Type() {
		return info_Type;
	}

	public void setInfo_DispType(String info_DispType) {
		this.info_DispType = info_DispType;
	}

	public String getInfo_DispType() {
		return info_DispType;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPic() {
		return pic;
	}

	public void setPicDiscription(String picDiscription) {
		this.picDiscription = picDiscription;
	}

	public String getPicDiscription() {
		return picDiscription;
	}

	public void setAffixids(String affixids) {
		this.affixids = affixids;
	}

	public String getAffixids() {
		return affixids;
	}

	public void setMap(Map map) {
		this.map = map;
	}

	public Map getMap() {
		return map;
	}

}
