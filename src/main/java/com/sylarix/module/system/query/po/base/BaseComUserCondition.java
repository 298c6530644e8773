package com.sylarix.module.system.query.po.base;

import java.io.Serializable;

/**
 * 用户模板自定义条件信息表
 */
public abstract class BaseComUserCondition implements Serializable {

	public static String REF = "ComUserCondition";
	public static String PROP_QUERY_TAB_ID = "queryTabId";
	public static String PROP_COM_USER_TEMP = "comUserTemp";
	public static String PROP_QUERY_CONDITION = "queryCondition";
	public static String PROP_QUERY_VALUE = "queryValue";
	public static String PROP_QUERY_FIELD = "queryField";
	public static String PROP_QUERY_ID = "queryId";

	public BaseComUserCondition() {
		initialize();
	}

	public BaseComUserCondition(java.lang.String queryId) {
		this.setQueryId(queryId);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.String queryId;

	// fields
	private java.lang.String queryTabId;
	private java.lang.String queryField;
	private java.lang.String queryCondition;
	private java.lang.String queryValue;

	// many to one
	private com.sylarix.module.system.query.po.ComUserTemp comUserTemp;

	/**
	 * Return the unique identifier of this class
	 */
	public java.lang.String getQueryId() {
		return queryId;
	}

	/**
	 * Set the unique identifier of this class
	 * 
	 * @param queryId
	 *            the new ID
	 */
	public void setQueryId(java.lang.String queryId) {
		this.queryId = queryId;
		// The cached hash depends on queryId, so changing it must clear the cache.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * Return the value associated with the column: QUERY_TAB_ID
	 */
	public java.lang.String getQueryTabId() {
		return queryTabId;
	}

	/**
	 * Set the value related to the column: QUERY_TAB_ID
	 * 
	 * @param queryTabId
	 *            the QUERY_TAB_ID value
	 */
	public void setQueryTabId(java.lang.String queryTabId) {
		this.queryTabId = queryTabId;
	}

	/**
	 * Return the value associated with the column: QUERY_FIELD
	 */
	public java.lang.String getQueryField() {
		return queryField;
	}

	/**
	 * Set the value related to the column: QUERY_FIELD
	 * 
	 * @param queryField
	 *            the QUERY_FIELD value
	 */
	public void setQueryField(java.lang.String queryField) {
		this.queryField = queryField;
	}

	/**
	 * Return the value associated with the column: QUERY_CONDITION
	 */
	public java.lang.String getQueryCondition() {
		return queryCondition;
	}

	/**
	 * Set the value related to the column: QUERY_CONDITION
	 * 
	 * @param queryCondition
	 *            the QUERY_CONDITION value
	 */
	public void setQueryCondition(java.lang.String queryCondition) {
		this.queryCondition = queryCondition;
	}

	/**
	 * Return the value associated with the column: QUERY_VALUE
	 */
	public java.lang.String getQueryValue() {
		return queryValue;
	}

	/**
	 * Set the value related to the column: QUERY_VALUE
	 * 
	 * @param queryValue
	 *            the QUERY_VALUE value
	 */
	public void setQueryValue(java.lang.String queryValue) {
		this.queryValue = queryValue;
	}

	/**
	 * Return the value associated with the column: USER_TEMP_ID
	 */
	public com.sylarix.module.system.query.po.ComUserTemp getComUserTemp() {
		return comUserTemp;
	}

	/**
	 * Set the value related to the column: USER_TEMP_ID
	 * 
	 * @param comUserTemp
	 *            the USER_TEMP_ID value
	 */
	public void setComUserTemp(
			com.sylarix.module.system.query.po.ComUserTemp comUserTemp) {
		this.comUserTemp = comUserTemp;
	}

	/**
	 * Equality rests only on queryId; any null id gives false.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof com.sylarix.module.system.query.po.ComUserCondition))
			return false;
		else {
			com.sylarix.module.system.query.po.ComUserCondition comUserCondition = (com.sylarix.module.system.query.po.ComUserCondition) obj;
			if (null == this.getQueryId() || null == comUserCondition.getQueryId())
				return false;
			else
				return (this.getQueryId().equals(comUserCondition.getQueryId()));
		}
	}

	/**
	 * The hash is cached from class name plus queryId hash once queryId is non-null; until then
	 * the identity hash is returned and nothing is stored.
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getQueryId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":"
						+ this.getQueryId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

}
