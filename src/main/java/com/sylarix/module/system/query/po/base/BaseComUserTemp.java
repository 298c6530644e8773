/*
 * Holds the persisted fields of a user's saved query template: its id, name, owning user id,
 * template id, creation date text, memo, flag, query condition and table-column view strings, plus
 * a set of ComUserCondition children. Equality and hashing rest only on userTempId. The hash is
 * computed once from the class name and the id, then cached, and setUserTempId clears that cache.
 * Both constructors call the overridable initialize() last, after any id has been set.
 */
package com.sylarix.module.system.query.po.base;

import com.sylarix.module.system.query.po.ComUserCondition;
import com.sylarix.module.system.query.po.ComUserTemp;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

/**
 * Base persistent object for a user's saved query template.
 */

public abstract class BaseComUserTemp  implements Serializable {

	/**
	 * Each PROP_ constant's value matches the name of a field declared below, so these fields can
	 * be referred to by string.
	 */
	public static String REF = "ComUserTemp";
	public static String PROP_USER_TEMP_ID = "userTempId";
	public static String PROP_FLAG = "flag";
	public static String PROP_MEMO = "memo";
	public static String PROP_USER_ID = "userId";
	public static String PROP_CRE_DATE = "creDate";
	public static String PROP_QUERY_CONDITION = "queryCondition";
	public static String PROP_TAB_COL_VIEW = "tabColView";
	public static String PROP_TEMP_ID = "tempId";
	public static String PROP_USER_TEMP_NAME = "userTempName";
	// constructors
	public BaseComUserTemp () {
		initialize();
	}
	/**
	 * Constructor for primary key
	 */
	public BaseComUserTemp (String userTempId) {
		// The id is set before initialize() runs, so a subclass hook already sees it.
		this.setUserTempId(userTempId);
		initialize();
	}
	protected void initialize () {}
	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed; hashCode() fills it in on the first
	 * call made while the id is non-null.
	 */
	private int hashCode = Integer.MIN_VALUE;
	// primary key
	private String userTempId;
	// fields
	private String userTempName;
	private String userId;
	private String tempId;
	private String creDate;
	private String memo;
	private String flag;
	private String queryCondition;
	private String tabColView;
	private Set<ComUserCondition> comUserConditions;
	/**
	 * Return the unique identifier of this class
	 */
	public String getUserTempId () {
		return userTempId;
	}
	/**
	 * Set the unique identifier of this class
	 * @param userTempId the new ID
	 */
	public void setUserTempId (String userTempId) {
		this.userTempId = userTempId;
		// Clearing the cached hash makes the next hashCode() call rebuild it from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}
	public String getUserTempName () {
		return userTempName;
	}
	public void setUserTempName (String userTempName) {
		this.userTempName = userTempName;
	}
	public String getUserId () {
		return userId;
	}
	public void setUserId (String userId) {
		this.userId = userId;
	}
	public String getTempId () {
		return tempId;
	}
	public void setTempId (String tempId) {
		this.tempId = tempId;
	}

	public String getCreDate () {
		return creDate;
	}
	public void setCreDate (String creDate) {
		this.creDate = creDate;
	}
	public String getMemo () {
		return memo;
	}
	public void setMemo (String memo) {
		this.memo = memo;
	}
	public String getFlag () {
		return flag;
	}
	public void setFlag (String flag) {
		this.flag = flag;
	}
	public String getQueryCondition () {
		return queryCondition;
	}
	
	public String getTabColView () {
		return tabColView;
	}
	public void setQueryCondition (String queryCondition) {
		this.queryCondition = queryCondition;
	}
	public void setTabColView (String tabColView) {
		this.tabColView = tabColView;
	}
	public Set<ComUserCondition> getComUserConditions () {
		return comUserConditions;
	}
	public void setComUserConditions (Set<ComUserCondition> comUserConditions) {
		this.comUserConditions = comUserConditions;
	}
	public void addTocomUserConditions (ComUserCondition comUserCondition) {
		// The set is created on the first add. A TreeSet built without a comparator needs
		// ComUserCondition to be Comparable, or the add throws ClassCastException.
		if (null == getComUserConditions()) setComUserConditions(new TreeSet<ComUserCondition>());
		getComUserConditions().add(comUserCondition);
	}
	@Override
	public boolean equals (Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof ComUserTemp)) return false;
		else {
			ComUserTemp comUserTemp = (ComUserTemp) obj;
			// If either id is null the result is false, even when obj is this same object.
			if (null == this.getUserTempId() || null == comUserTemp.getUserTempId()) return false;
			else return (this.getUserTempId().equals(comUserTemp.getUserTempId()));
		}
	}
	@Override
	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id the identity hash is returned and nothing is cached, so setting an id
			// later still changes the result.
			if (null == this.getUserTempId()) return super.hashCode();
			else {
				// The runtime class name is joined to the id's hash, for example name + ":" + 42,
				// and the hash of that combined string is stored.
				String hashStr = this.getClass().getName() + ":" + this.getUserTempId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}
	@Override
	public String toString () {
		return super.toString();
	}
}
