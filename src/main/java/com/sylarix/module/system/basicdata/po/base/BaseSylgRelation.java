/*
 * Holds one relation record as a serializable base object: the ids of a main table and column, the
 * ids of a sub table and column, and note, author, status and time strings. Identity comes only
 * from relId. equals and hashCode read relId through its getter, and setRelId clears the cached
 * hash so it is rebuilt from the new id.
 */
package com.sylarix.module.system.basicdata.po.base;

import com.sylarix.module.system.basicdata.po.SylgRelation;

import java.io.Serializable;

public abstract class BaseSylgRelation implements Serializable {

	/**
	 * Each PROP_ constant holds one field name spelled exactly as below, so renaming a field means
	 * updating its constant too.
	 */
	public static String REF = "SylgRelation";
	public static String PROP_STATUS = "status";
	public static String PROP_TIME = "time";
	public static String PROP_MAIN_COLNM_ID = "mainColnmId";
	public static String PROP_REL_ID = "relId";
	public static String PROP_AUTHER = "auther";
	public static String PROP_SUB_TABL_ID = "subTablId";
	public static String PROP_NOTE = "note";
	public static String PROP_SUB_COLNM_ID = "subColnmId";
	public static String PROP_MAIN_TABL_ID = "mainTablId";

	public BaseSylgRelation() {
		initialize();
	}

	/**
	 * relId is set before initialize runs, so an overriding initialize can already read it.
	 */
	public BaseSylgRelation(String relId) {
		this.setRelId(relId);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Cached hash, where Integer.MIN_VALUE marks not yet computed; it depends only on relId.
	 */
	private int hashCode = Integer.MIN_VALUE;
	// fields
	private java.lang.String relId;
	private java.lang.String mainTablId;
	private java.lang.String mainColnmId;
	private java.lang.String subTablId;
	private java.lang.String subColnmId;
	private java.lang.String note;
	private java.lang.String auther;
	private java.lang.String status;
	private java.lang.String time;

	/**
	 * 数据管理动态关联关系ID
	 * 
	 * @return
	 */
	public java.lang.String getRelId() {
		return relId;
	}

	/**
	 * 数据管理动态关联关系ID
	 * 
	 * @param relId
	 */
	public void setRelId(java.lang.String relId) {
		this.relId = relId;
		// Clearing the cache here keeps hashCode in step with the new relId.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * 主表主键
	 * 
	 * @return
	 */
	public java.lang.String getMainTablId() {
		return mainTablId;
	}

	/**
	 * 主表主键
	 * 
	 * @param mainTablId
	 */
	public void setMainTablId(java.lang.String mainTablId) {
		this.mainTablId = mainTablId;
	}

	/**
	 * 主表主键
	 * 
	 * @return
	 */
	public java.lang.String getMainColnmId() {
		return mainColnmId;
	}

	/**
	 * 主表主键
	 * 
	 * @param mainColnmId
	 */
	public void setMainColnmId(java.lang.String mainColnmId) {
		this.mainColnmId = mainColnmId;
	}

	/**
	 * 子表主键
	 * 
	 * @return
	 */
	public java.lang.String getSubTablId() {
		return subTablId;
	}

	/**
	 * 子表主键
	 * 
	 * @param subTablId
	 */
	public void setSubTablId(java.lang.String subTablId) {
		this.subTablId = subTablId;
	}

	/**
	 * 子表主键
	 * 
	 * @return
	 */
	public java.lang.String getSubColnmId() {
		return subColnmId;
	}

	/**
	 * 子表主键
	 * 
	 * @param subColnmId
	 */
	public void setSubColnmId(java.lang.String subColnmId) {
		this.subColnmId = subColnmId;
	}

	/**
	 * 备注
	 * 
	 * @return
	 */
	public java.lang.String getNote() {
		return note;
	}

	/**
	 * 备注
	 * 
	 * @param note
	 */
	public void setNote(java.lang.String note) {
		this.note = note;
	}

	/**
	 * 添加人
	 * 
	 * @return
	 */
	public java.lang.String getAuther() {
		return auther;
	}

	/**
	 * 添加人
	 * 
	 * @param auther
	 */
	public void setAuther(java.lang.String auther) {
		this.auther = auther;
	}

	/**
	 * 状态
	 * 
	 * @return
	 */
	public java.lang.String getStatus() {
		return status;
	}

	/**
	 * 状态
	 * 
	 * @param status
	 */
	public void setStatus(java.lang.String status) {
		this.status = status;
	}

	/**
	 * 添加时间
	 * 
	 * @return
	 */
	public java.lang.String getTime() {
		return time;
	}

	/**
	 * 添加时间
	 * 
	 * @param time
	 */
	public void setTime(java.lang.String time) {
		this.time = time;
	}

	/**
	 * Two objects are equal only when the other is a SylgRelation and both relIds are non-null and
	 * equal; any other field is ignored, and a null relId equals nothing.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof SylgRelation))
			return false;
		else {
			SylgRelation sylgRelation = (SylgRelation) obj;
			if ((null == this.getRelId()) || (null == sylgRelation.getRelId()))
				return false;
			else
				return (this.getRelId().equals(sylgRelation.getRelId()));
		}
	}

	/**
	 * A null relId falls back to the identity hash without caching. Otherwise the runtime class
	 * name, ":" and relId's String hash are joined and hashed; for relId "A" that joined string
	 * ends in ":65". The result is cached.
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getRelId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":"
						+ this.getRelId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	/**
	 * Object's toString uses the overridden hashCode, so the printed hex follows relId once it is
	 * set.
	 */
	public String toString() {
		return super.toString();
	}

}
