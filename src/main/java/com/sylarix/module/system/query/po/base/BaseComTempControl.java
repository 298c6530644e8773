package com.sylarix.module.system.query.po.base;

import java.io.Serializable;

/**
 * 查询模板界面控件信息表
 */
public abstract class BaseComTempControl implements Serializable {

	public static String REF = "ComTempControl";
	public static String PROP_STATUS = "status";
	public static String PROP_TIME = "time";
	public static String PROP_VALUE = "value";
	public static String PROP_COM_TEMP = "comTemp";
	public static String PROP_SPLIT = "split";
	public static String PROP_COL_TYPE = "colType";
	public static String PROP_TABL_ID = "tablId";
	public static String PROP_AUTHER = "auther";
	public static String PROP_CONDITION = "condition";
	public static String PROP_COL_ID = "colId";
	public static String PROP_NOTE = "note";
	public static String PROP_CON_ID = "conId";

	public BaseComTempControl() {
		initialize();
	}

	public BaseComTempControl(String conId) {
		this.setConId(conId);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String conId;

	// fields
	private String colType;
	private String tablId;
	private String colId;
	private String condition;
	private String split;
	private String value;
	private String note;
	private String auther;
	private String status;
	private String time;

	// many to one
	private com.sylarix.module.system.query.po.ComTemp comTemp;

	/**
	 * Return the unique identifier of this class
	 */
	public String getConId() {
		return conId;
	}

	/**
	 * Set the unique identifier of this class
	 * 
	 * @param conId
	 *            the new ID
	 */
	public void setConId(String conId) {
		this.conId = conId;
		// The cached hash depends on conId, so changing it must clear the cache.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * Return the value associated with the column: COL_TYPE
	 */
	public String getColType() {
		return colType;
	}

	/**
	 * Set the value related to the column: COL_TYPE
	 * 
	 * @param colType
	 *            the COL_TYPE value
	 */
	public void setColType(String colType) {
		this.colType = colType;
	}

	/**
	 * Return the value associated with the column: TABL_ID
	 */
	public String getTablId() {
		return tablId;
	}

	/**
	 * Set the value related to the column: TABL_ID
	 * 
	 * @param tablId
	 *            the TABL_ID value
	 */
	public void setTablId(String tablId) {
		this.tablId = tablId;
	}

	/**
	 * Return the value associated with the column: COL_ID
	 */
	public String getColId() {
		return colId;
	}

	/**
	 * Set the value related to the column: COL_ID
	 * 
	 * @param colId
	 *            the COL_ID value
	 */
	public void setColId(String colId) {
		this.colId = colId;
	}

	/**
	 * Return the value associated with the column: CONDITION
	 */
	public String getCondition() {
		return condition;
	}

	/**
	 * Set the value related to the column: CONDITION
	 * 
	 * @param condition
	 *            the CONDITION value
	 */
	public void setCondition(String condition) {
		this.condition = condition;
	}

	/**
	 * Return the value associated with the column: SPLIT
	 */
	public String getSplit() {
		return split;
	}

	/**
	 * Set the value related to the column: SPLIT
	 * 
	 * @param split
	 *            the SPLIT value
	 */
	public void setSplit(String split) {
		this.split = split;
	}

	/**
	 * Return the value associated with the column: VALUE
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Set the value related to the column: VALUE
	 * 
	 * @param value
	 *            the VALUE value
	 */
	public void setValue(String value) {
		this.value = value;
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
	 * Equality rests only on conId; any null id makes the result false.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof com.sylarix.module.system.query.po.ComTempControl))
			return false;
		else {
			com.sylarix.module.system.query.po.ComTempControl comTempControl = (com.sylarix.module.system.query.po.ComTempControl) obj;
			if (null == this.getConId() || null == comTempControl.getConId())
				return false;
			else
				return (this.getConId().equals(comTempControl.getConId()));
		}
	}

	/**
	 * The hash is cached from class name plus conId hash once conId is non-null; before that the
	 * identity hash is returned uncached.
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getConId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":"
						+ this.getConId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

}
