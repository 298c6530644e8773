package com.sylarix.module.system.query.po.base;

import java.io.Serializable;

/**
 * 查询模板表
 */
public abstract class BaseComTemp implements Serializable {

	public static String REF = "ComTemp";
	public static String PROP_STATUS = "status";
	public static String PROP_ORDER_NO = "orderNo";
	public static String PROP_TEMP_ID = "tempId";
	public static String PROP_TIME = "time";
	public static String PROP_TEMP_NAME = "tempName";
	public static String PROP_AUTHER = "auther";
	public static String PROP_NOTE = "note";
	public static String PROP_VIEW_URL = "viewUrl";

	public BaseComTemp() {
		initialize();
	}

	public BaseComTemp(String tempId) {
		this.setTempId(tempId);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String tempId;

	// fields
	private String tempName;
	private String viewUrl;
	private Long orderNo;
	private String time;
	private String auther;
	private String status;
	private String note;

	// collections
	private java.util.Set<com.sylarix.module.system.query.po.ComTempControl> comTempControls;
	private java.util.Set<com.sylarix.module.system.query.po.ComTempTab> comTempTabs;

	/**
	 * Return the unique identifier of this class
	 */
	public String getTempId() {
		return tempId;
	}

	/**
	 * Set the unique identifier of this class
	 * 
	 * @param tempId
	 *            the new ID
	 */
	public void setTempId(String tempId) {
		this.tempId = tempId;
		// The cached hash depends on the id, so changing the id must clear it.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * Return the value associated with the column: TEMP_NAME
	 */
	public String getTempName() {
		return tempName;
	}

	/**
	 * Set the value related to the column: TEMP_NAME
	 * 
	 * @param tempName
	 *            the TEMP_NAME value
	 */
	public void setTempName(String tempName) {
		this.tempName = tempName;
	}

	/**
	 * Return the value associated with the column: VIEW_URL
	 */
	public String getViewUrl() {
		return viewUrl;
	}

	/**
	 * Set the value related to the column: VIEW_URL
	 * 
	 * @param viewUrl
	 *            the VIEW_URL value
	 */
	public void setViewUrl(String viewUrl) {
		this.viewUrl = viewUrl;
	}

	/**
	 * Return the value associated with the column: ORDER_NO
	 */
	public Long getOrderNo() {
		return orderNo;
	}

	/**
	 * Set the value related to the column: ORDER_NO
	 * 
	 * @param orderNo
	 *            the ORDER_NO value
	 */
	public void setOrderNo(Long orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * Return the value associated with the column: TIME
	 */
	public String getTime() {
		return time;
	}

	/**
	 * Set the value related to the column: TIME
	 * 
	 * @param time
	 *            the TIME value
	 */
	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Return the value associated with the column: AUTHER
	 */
	public String getAuther() {
		return auther;
	}

	/**
	 * Set the value related to the column: AUTHER
	 * 
	 * @param auther
	 *            the AUTHER value
	 */
	public void setAuther(String auther) {
		this.auther = auther;
	}

	/**
	 * Return the value associated with the column: STATUS
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * Set the value related to the column: STATUS
	 * 
	 * @param status
	 *            the STATUS value
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Return the value associated with the column: NOTE
	 */
	public String getNote() {
		return note;
	}

	/**
	 * Set the value related to the column: NOTE
	 * 
	 * @param note
	 *            the NOTE value
	 */
	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * Return the value associated with the column: comTempControls
	 */
	public java.util.Set<com.sylarix.module.system.query.po.ComTempControl> getComTempControls() {
		return comTempControls;
	}

	/**
	 * Set the value related to the column: comTempControls
	 * 
	 * @param comTempControls
	 *            the comTempControls value
	 */
	public void setComTempControls(
			java.util.Set<com.sylarix.module.system.query.po.ComTempControl> comTempControls) {
		this.comTempControls = comTempControls;
	}

	/**
	 * The set is created lazily as a HashSet, so membership relies on ComTempControl equality by
	 * conId; entries with null ids never collapse as duplicates.
	 */
	public void addTocomTempControls(
			com.sylarix.module.system.query.po.ComTempControl comTempControl) {
		if (null == getComTempControls())
			setComTempControls(new java.util.HashSet<com.sylarix.module.system.query.po.ComTempControl>());
		getComTempControls().add(comTempControl);
	}

	/**
	 * Return the value associated with the column: comTempTabs
	 */
	public java.util.Set<com.sylarix.module.system.query.po.ComTempTab> getComTempTabs() {
		return comTempTabs;
	}

	/**
	 * Set the value related to the column: comTempTabs
	 * 
	 * @param comTempTabs
	 *            the comTempTabs value
	 */
	public void setComTempTabs(
			java.util.Set<com.sylarix.module.system.query.po.ComTempTab> comTempTabs) {
		this.comTempTabs = comTempTabs;
	}

	/**
	 * Lazily creates the set; ComTempTab entries are deduplicated by tempTabId once it is set.
	 */
	public void addTocomTempTabs(
			com.sylarix.module.system.query.po.ComTempTab comTempTab) {
		if (null == getComTempTabs())
			setComTempTabs(new java.util.HashSet<com.sylarix.module.system.query.po.ComTempTab>());
		getComTempTabs().add(comTempTab);
	}

	/**
	 * Equality rests only on tempId, and a null id on either side means unequal.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof com.sylarix.module.system.query.po.ComTemp))
			return false;
		else {
			com.sylarix.module.system.query.po.ComTemp comTemp = (com.sylarix.module.system.query.po.ComTemp) obj;
			if (null == this.getTempId() || null == comTemp.getTempId())
				return false;
			else
				return (this.getTempId().equals(comTemp.getTempId()));
		}
	}

	/**
	 * Hashing an entity before it has an id, then assigning one, changes its hash, so it must not
	 * sit in a hash set across that change.
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getTempId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":"
						+ this.getTempId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

}
