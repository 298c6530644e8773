package com.sylarix.module.system.query.po.base;

import java.io.Serializable;

/**
 * 查询模板表信息表
 */
public abstract class BaseComTempTab implements Serializable {

	public static String REF = "ComTempTab";
	public static String PROP_TEMP_TAB_ID = "tempTabId";
	public static String PROP_STATUS = "status";
	public static String PROP_TIME = "time";
	public static String PROP_COM_TEMP = "comTemp";
	public static String PROP_AUTHER = "auther";
	public static String PROP_SYLG_TABL_ID = "sylgTablId";
	public static String PROP_NOTE = "note";
	public static String PROP_IS_MAIN_TABL = "isMainTabl";
	
	public BaseComTempTab() {
		initialize();
	}

	public BaseComTempTab(String tempTabId) {
		this.setTempTabId(tempTabId);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String tempTabId;

	// fields
	private String sylgTablId;
	private String time;
	private String auther;
	private String status;
	private String note;
	private String isMainTabl;

	// many to one
	private com.sylarix.module.system.query.po.ComTemp comTemp;

	// collections
	private java.util.Set<com.sylarix.module.system.query.po.ComTabCol> comTabCols;

	public void setIsMainTabl(String isMainTabl) {
		this.isMainTabl = isMainTabl;
	}

	public String getIsMainTabl() {
		return isMainTabl;
	}

	/**
	 * Return the unique identifier of this class
	 */
	public String getTempTabId() {
		return tempTabId;
	}

	/**
	 * Set the unique identifier of this class
	 * 
	 * @param tempTabId
	 *            the new ID
	 */
	public void setTempTabId(String tempTabId) {
		this.tempTabId = tempTabId;
		// The cached hash depends on tempTabId, so changing it must clear the cache.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * Return the value associated with the column: SYLG_TABL_ID
	 */
	public String getSylgTablId() {
		return sylgTablId;
	}

	/**
	 * Set the value related to the column: SYLG_TABL_ID
	 * 
	 * @param sylgTablId
	 *            the SYLG_TABL_ID value
	 */
	public void setSylgTablId(String sylgTablId) {
		this.sylgTablId = sylgTablId;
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
	 * Return the value associated with the column: TEMP_ID
	 */
	public com.sylarix.module.system.query.po.ComTemp getComTemp() {
		return comTemp;
	}

	/**
	 * Set the value related to the column: TEMP_ID
	 * 
	 * @param comTemp
	 *            the TEMP_ID value
	 */
	public void setComTemp(com.sylarix.module.system.query.po.ComTemp comTemp) {
		this.comTemp = comTemp;
	}

	/**
	 * Return the value associated with the column: comTabCols
	 */
	public java.util.Set<com.sylarix.module.system.query.po.ComTabCol> getComTabCols() {
		return comTabCols;
	}

	/**
	 * Set the value related to the column: comTabCols
	 * 
	 * @param comTabCols
	 *            the comTabCols value
	 */
	public void setComTabCols(
			java.util.Set<com.sylarix.module.system.query.po.ComTabCol> comTabCols) {
		this.comTabCols = comTabCols;
	}

	/**
	 * The set is created lazily as a HashSet; ComTabCol members are deduplicated by tabColId, and
	 * those with null ids are kept as separate entries.
	 */
	public void addTocomTabCols(
			com.sylarix.module.system.query.po.ComTabCol comTabCol) {
		if (null == getComTabCols())
			setComTabCols(new java.util.HashSet<com.sylarix.module.system.query.po.ComTabCol>());
		getComTabCols().add(comTabCol);
	}

	/**
	 * Equality rests only on tempTabId; a null id on either side gives false.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof com.sylarix.module.system.query.po.ComTempTab))
			return false;
		else {
			com.sylarix.module.system.query.po.ComTempTab comTempTab = (com.sylarix.module.system.query.po.ComTempTab) obj;
			if (null == this.getTempTabId() || null == comTempTab.getTempTabId())
				return false;
			else
				return (this.getTempTabId().equals(comTempTab.getTempTabId()));
		}
	}

	/**
	 * The hash is cached once tempTabId is set and computed from the class name and the id's hash;
	 * before that the identity hash is returned without caching.
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getTempTabId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":"
						+ this.getTempTabId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

}
