/*
 * Holds one master-data table record as a serializable base object: code, name, a type string, a
 * SylgTabltype object and a set of SylgMap items. Identity comes only from sylgTablId, with the
 * hash cached and cleared by setSylgTablId. addTosylgMaps creates the set on first use, so callers
 * can add maps without setting a set first.
 */
package com.sylarix.module.system.basicdata.po.base;

import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.module.system.basicdata.po.SylgTabltype;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

public abstract class BaseSylgTabl implements Serializable {

	public static String REF = "SylgTabl";
	public static String PROP_STATUS = "status";
	public static String PROP_TIME = "time";
	/**
	 * These two constants differ only in letter case and name separate fields: the String
	 * sylgTablType and the SylgTabltype object sylgTabltype.
	 */
	public static String PROP_SYLG_TABL_TYPE = "sylgTablType";
	public static String PROP_SYLG_TABLTYPE = "sylgTabltype";
	public static String PROP_SYLG_TABL_ID = "sylgTablId";
	public static String PROP_AUTHER = "auther";
	public static String PROP_NOTE = "note";
	public static String PROP_SYLG_TABL_NAME = "sylgTablName";
	public static String PROP_SYLG_TABL_CODE = "sylgTablCode";

	public BaseSylgTabl() {
		initialize();
	}

	public BaseSylgTabl(String sylgTablId) {
		this.setSylgTablId(sylgTablId);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Cached hash, where Integer.MIN_VALUE means not yet computed; it depends only on sylgTablId.
	 */
	private int hashCode = Integer.MIN_VALUE;
	// fields
	private java.lang.String sylgTablId;
	private java.lang.String sylgTablCode;
	private java.lang.String sylgTablName;
	private java.lang.String sylgTablType;
	private java.lang.String time;
	private java.lang.String auther;
	private java.lang.String status;
	private java.lang.String note;

	/**
	 * Kept apart from the sylgTablType string; setting one leaves the other unchanged.
	 */
	private SylgTabltype sylgTabltype;

	/**
	 * Null until setSylgMaps or addTosylgMaps supplies a set. getSylgMaps returns the stored set
	 * itself, so a caller's changes go straight into it.
	 */
	private Set<SylgMap> sylgMaps;

	/**
	 * 主数据表管理ID
	 * 
	 * @return
	 */
	public java.lang.String getSylgTablId() {
		return sylgTablId;
	}

	/**
	 * 主数据表管理ID
	 * 
	 * @param sylgTablId
	 */
	public void setSylgTablId(java.lang.String sylgTablId) {
		this.sylgTablId = sylgTablId;
		// The reset makes the next hashCode use the new id.
		this.hashCode = Integer.MIN_VALUE;
	}

	/**
	 * 主数据表管理CODE
	 * 
	 * @return
	 */
	public java.lang.String getSylgTablCode() {
		return sylgTablCode;
	}

	/**
	 * 主数据表管理CODE
	 * 
	 * @param sylgTablCode
	 */
	public void setSylgTablCode(java.lang.String sylgTablCode) {
		this.sylgTablCode = sylgTablCode;
	}

	/**
	 * 主数据表管理名称
	 * 
	 * @return
	 */
	public java.lang.String getSylgTablName() {
		return sylgTablName;
	}

	/**
	 * 主数据表管理名称
	 * 
	 * @param sylgTablName
	 */
	public void setSylgTablName(java.lang.String sylgTablName) {
		this.sylgTablName = sylgTablName;
	}

	/**
	 * 用户自定义主数据类型
	 * 
	 * @return
	 */
	public java.lang.String getSylgTablType() {
		return sylgTablType;
	}

	/**
	 * 用户自定义主数据类型
	 * 
	 * @param sylgTablType
	 */
	public void setSylgTablType(java.lang.String sylgTablType) {
		this.sylgTablType = sylgTablType;
	}

	/**
	 * 生成日期
	 * 
	 * @return
	 */
	public java.lang.String getTime() {
		return time;
	}

	/**
	 * 生成日期
	 * 
	 * @param time
	 */
	public void setTime(java.lang.String time) {
		this.time = time;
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

	public SylgTabltype getSylgTabltype() {
		return sylgTabltype;
	}

	public void setSylgTabltype(SylgTabltype sylgTabltype) {
		this.sylgTabltype = sylgTabltype;
	}

	public Set<SylgMap> getSylgMaps() {
		return sylgMaps;
	}

	public void setSylgMaps(Set<SylgMap> sylgMaps) {
		this.sylgMaps = sylgMaps;
	}

	/**
	 * The TreeSet created on first use orders items by their natural ordering, so added maps must
	 * be Comparable or add throws ClassCastException, and duplicates are judged by compareTo. A
	 * set installed through setSylgMaps is used as is. Only this set changes; the added map's own
	 * table reference is left untouched.
	 */
	public void addTosylgMaps(SylgMap sylgMap) {
		if (null == getSylgMaps()) {
			setSylgMaps(new TreeSet<SylgMap>());
		}
		getSylgMaps().add(sylgMap);
	}

	/**
	 * Equal only to a SylgTabl with the same non-null sylgTablId; a null id on either side gives
	 * false.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof SylgTabl))
			return false;
		else {
			SylgTabl sylgTabl = (SylgTabl) obj;
			if ((null == this.getSylgTablId()) || (null == sylgTabl.getSylgTablId()))
				return false;
			else
				return (this.getSylgTablId().equals(sylgTabl.getSylgTablId()));
		}
	}

	/**
	 * A null id returns the identity hash without caching. Otherwise the class name, ":" and the
	 * id's String hash are joined and hashed; for id "A" the joined string ends in ":65".
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getSylgTablId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getSylgTablId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		return super.toString();
	}

}
