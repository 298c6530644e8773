package com.sylarix.module.system.query.po.base;

import java.io.Serializable;

/**
 * 查询模板表列信息表
 */
public abstract class BaseComTabCol implements Serializable {

	/**
	 * Property name constants match the bean property names, so renaming a field requires changing
	 * its constant too.
	 */
	public static String REF = "ComTabCol";
	public static String PROP_ORDER_NO = "orderNo";
	public static String PROP_STATUS = "status";
	public static String PROP_TIME = "time";
	public static String PROP_UNIT = "unit";
	public static String PROP_COM_TEMP_TAB = "comTempTab";
	public static String PROP_STAT_YN = "statYn";
	public static String PROP_CONDITION_YN = "conditionYn";
	public static String PROP_FIND_YN = "findYn";
	public static String PROP_IS_DISTINCT = "isDistinct";
	public static String PROP_AUTHER = "auther";
	public static String PROP_TAB_COL_ID = "tabColId";
	public static String PROP_OP_TRANS = "opTrans";
	public static String PROP_NOTE = "note";
	public static String PROP_IS_PERCENT = "isPercent";
	public static String PROP_STAT_TYPE = "statType";
	public static String PROP_SYLG_COL_ID = "sylgColId";
	public static String PROP_CONDITION_FIX_YN = "conditionFixYn";

	/**
	 * initialize runs after the id is set in the other constructor, so an override can read the id
	 * there.
	 */
	public BaseComTabCol() {
		initialize();
	}

	public BaseComTabCol(String tabColId) {
		this.setTabColId(tabColId);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed; a real hash equal to that value is
	 * simply recomputed on each call.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String tabColId;

	// fields
	private String statYn;
	private String statType;
	private String conditionYn;
	private String findYn;
	private String unit;
	private Integer orderNo;
	private String opTrans;
	private String isDistinct;
	private String isPercent;
	private String time;
	private String auther;
	private String status;
	private String note;
	private String sylgColId;
	private String conditionFixYn;

	// many to one
	private com.sylarix.module.system.query.po.ComTempTab comTempTab;

	/**
	 * Return the unique identifier of this class
	 */
	public String getTabColId() {
		return tabColId;
	}

	/**
	 * Set the unique identifier of this class
	 * 
	 * @param tabColId
	 *            the new ID
	 */
	public void setTabColId(String tabColId) {
		this.tabColId = tabColId;
		// Resetting the cached hash is required because the hash derives from the id; a stale
		// value would break lookups in hash sets.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * Return the value associated with the column: STAT_YN
	 */
	public String getStatYn() {
		return statYn;
	}

	/**
	 * Set the value related to the column: STAT_YN
	 * 
	 * @param statYn
	 *            the STAT_YN value
	 */
	public void setStatYn(String statYn) {
		this.statYn = statYn;
	}

	/**
	 * Return the value associated with the column: STAT_TYPE
	 */
	public String getStatType() {
		return statType;
	}

	/**
	 * Set the value related to the column: STAT_TYPE
	 * 
	 * @param statType
	 *            the STAT_TYPE value
	 */
	public void setStatType(String statType) {
		this.statType = statType;
	}

	/**
	 * Return the value associated with the column: CONDITION_YN
	 */
	public String getConditionYn() {
		return conditionYn;
	}

	/**
	 * Set the value related to the column: CONDITION_YN
	 * 
	 * @param conditionYn
	 *            the CONDITION_YN value
	 */
	public void setConditionYn(String conditionYn) {
		this.conditionYn = conditionYn;
	}

	public String getConditionFixYn() {
		return conditionFixYn;
	}

	public void setConditionFixYn(String conditionFixYn) {
		this.conditionFixYn = conditionFixYn;
	}

	/**
	 * Return the value associated with the column: FIND_YN
	 */
	public String getFindYn() {
		return findYn;
	}

	/**
	 * Set the value related to the column: FIND_YN
	 * 
	 * @param findYn
	 *            the FIND_YN value
	 */
	public void setFindYn(String findYn) {
		this.findYn = findYn;
	}

	/**
	 * Return the value associated with the column: UNIT
	 */
	public String getUnit() {
		return unit;
	}

	/**
	 * Set the value related to the column: UNIT
	 * 
	 * @param unit
	 *            the UNIT value
	 */
	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Return the value associated with the column: ORDER_NO
	 */
	public Integer getOrderNo() {
		return orderNo;
	}

	/**
	 * Set the value related to the column: ORDER_NO
	 * 
	 * @param orderNo
	 *            the ORDER_NO value
	 */
	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * Return the value associated with the column: OP_TRANS
	 */
	public String getOpTrans() {
		return opTrans;
	}

	/**
	 * Set the value related to the column: OP_TRANS
	 * 
	 * @param opTrans
	 *            the OP_TRANS value
	 */
	public void setOpTrans(String opTrans) {
		this.opTrans = opTrans;
	}

	/**
	 * Return the value associated with the column: IS_DISTINCT
	 */
	public String getIsDistinct() {
		return isDistinct;
	}

	/**
	 * Set the value related to the column: IS_DISTINCT
	 * 
	 * @param isDistinct
	 *            the IS_DISTINCT value
	 */
	public void setIsDistinct(String isDistinct) {
		this.isDistinct = isDistinct;
	}

	/**
	 * Return the value associated with the column: IS_PERCENT
	 */
	public String getIsPercent() {
		return isPercent;
	}

	/**
	 * Set the value related to the column: IS_PERCENT
	 * 
	 * @param isPercent
	 *            the IS_PERCENT value
	 */
	public void setIsPercent(String isPercent) {
		this.isPercent = isPercent;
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
	 * Return the value associated with the column: SYLG_COL_ID
	 */
	public String getSylgColId() {
		return sylgColId;
	}

	/**
	 * Set the value related to the column: SYLG_COL_ID
	 * 
	 * @param sylgColId
	 *            the SYLG_COL_ID value
	 */
	public void setSylgColId(String sylgColId) {
		this.sylgColId = sylgColId;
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
	 * Return the value associated with the column: TEMP_TAB_ID
	 */
	public com.sylarix.module.system.query.po.ComTempTab getComTempTab() {
		return comTempTab;
	}

	/**
	 * Set the value related to the column: TEMP_TAB_ID
	 * 
	 * @param comTempTab
	 *            the TEMP_TAB_ID value
	 */
	public void setComTempTab(
			com.sylarix.module.system.query.po.ComTempTab comTempTab) {
		this.comTempTab = comTempTab;
	}

	/**
	 * Two rows are equal only when both ids are non-null and equal; an instance with a null id is
	 * not even equal to itself.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		// The instanceof check admits subclasses of ComTabCol, while hashCode includes the runtime
		// class name, so such pairs can be equal with different hashes.
		if (!(obj instanceof com.sylarix.module.system.query.po.ComTabCol))
			return false;
		else {
			com.sylarix.module.system.query.po.ComTabCol comTabCol = (com.sylarix.module.system.query.po.ComTabCol) obj;
			if (null == this.getTabColId() || null == comTabCol.getTabColId())
				return false;
			else
				return (this.getTabColId().equals(comTabCol.getTabColId()));
		}
	}

	/**
	 * The hash is cached only once an id exists; while the id is null the identity hash is
	 * returned and nothing is stored.
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getTabColId())
				return super.hashCode();
			else {
				// For example, id "A" gives the string
				// "com.sylarix.module.system.query.po.ComTabCol:65", whose own hash becomes the
				// cached value.
				String hashStr = this.getClass().getName() + ":"
						+ this.getTabColId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

}
