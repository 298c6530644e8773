/*
 * Abstract persistent base for a pinned-content record, holding six data fields plus a separate
 * id; only a concrete subclass can be instantiated.
 */
package com.sylarix.module.system.display.po.base;

import java.io.Serializable;

/**
 * 信息置顶：某模块(modId)下某条信息(infoId)由用户置顶，orderNo为置顶顺序
 */
public abstract class BaseSContentTop implements Serializable {

	private String id;
	private String modId;
	private String infoId;
	private String userid;
	/**
	 * A plain string, so its format is whatever the caller stores.
	 */
	private String modifyTime;
	private String note;
	/**
	 * Long here, while the department and role objects use Integer for orderNo.
	 */
	private Long orderNo;

	public BaseSContentTop() {
	}

	/**
	 * Sets every field except id, so a record built this way has no key until setId is called.
	 */
	public BaseSContentTop(String modId, String infoId, String userid,
			String modifyTime, String note, Long orderNo) {
		this.modId = modId;
		this.infoId = infoId;
		this.userid = userid;
		this.modifyTime = modifyTime;
		this.note = note;
		this.orderNo = orderNo;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getModId() {
		return modId;
	}

	public void setModId(String modId) {
		this.modId = modId;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public Long getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}
}
