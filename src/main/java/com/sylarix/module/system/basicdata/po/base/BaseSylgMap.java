/*
 * Holds one column-mapping record as a serializable base object, with getter/setter pairs and a
 * link to its SylgTabl; identity comes only from sylgMapId. equals and hashCode both read the id
 * through its getter. setSylgMapId clears the cached hash so the next hashCode call rebuilds it
 * from the new id. When a constructor is given an id, it sets it before calling the overridable
 * initialize hook.
 */
package com.sylarix.module.system.basicdata.po.base;

import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;

import java.io.Serializable;

public abstract class BaseSylgMap implements Serializable {

	/**
	 * REF holds the entity name string, and each PROP_ constant holds one field name spelled
	 * exactly as below; for example PROP_AUTHER is "auther". Renaming a field without its constant
	 * lets the two drift apart.
	 */
	public static String REF = "SylgMap";
	public static String PROP_STATUS = "status";
	public static String PROP_ORDER_NO = "orderNo";
	public static String PROP_TIME = "time";
	public static String PROP_SYLG_MAP_ID = "sylgMapId";
	public static String PROP_SYLG_TABL = "sylgTabl";
	public static String PROP_SYLG_COLM_NAME = "sylgColmName";
	public static String PROP_CODE_TAB_NM = "codeTabNm";
	public static String PROP_SYLG_COLM_CODE = "sylgColmCode";
	public static String PROP_IS_KEY = "isKey";
	public static String PROP_SYLG_COLM_DECIMAL = "sylgColmDecimal";
	public static String PROP_CODE_VIEW_COL = "codeViewCol";
	public static String PROP_AUTHER = "auther";
	public static String PROP_NOTE = "note";
	public static String PROP_CODE_COL_ID = "codeColId";
	public static String PROP_SYLG_COLM_TYPE = "sylgColmType";
	public static String PROP_IS_EXIST = "isExist";
	public static String PROP_SYLG_COLM_LENGTH = "sylgColmLength";
	public static String PROP_CODE_TYPE = "codeType";

	public BaseSylgMap() {
		initialize();
	}

	/**
	 * The id is set before initialize runs, so an override already sees it; initialize runs from
	 * this constructor, before any subclass field initializers.
	 */
	public BaseSylgMap(String sylgMapId) {
		this.setSylgMapId(sylgMapId);
		initialize();
	}

	protected void initialize() {
	}

	/**
	 * Cached hash, where Integer.MIN_VALUE means not yet computed. Only setSylgMapId resets it,
	 * because the id is the only input to hashCode.
	 */
	private int hashCode = Integer.MIN_VALUE;
	// fields
	private java.lang.String sylgMapId;
	private java.lang.String sylgColmName;
	private java.lang.String sylgColmCode;
	private java.lang.String sylgColmType;
	private java.lang.Integer sylgColmLength;
	private java.lang.Integer sylgColmDecimal;
	private java.lang.String isKey;
	private java.lang.String codeType;
	private java.lang.String codeTabNm;
	private java.lang.String codeColId;
	private java.lang.String codeViewCol;
	private java.lang.Integer orderNo;
	private java.lang.String time;
	private java.lang.String auther;
	private java.lang.String status;
	private java.lang.String note;
	private java.lang.String isExist;
	/**
	 * setSylgTabl stores only this reference and changes nothing on the referenced table object.
	 */
	private SylgTabl sylgTabl;

	public java.lang.String getSylgMapId() {
		return sylgMapId;
	}

	public void setSylgMapId(java.lang.String sylgMapId) {
		this.sylgMapId = sylgMapId;
		// Without this reset, an object that was hashed under its old id would keep returning the
		// old value after the id changes.
		this.hashCode = Integer.MIN_VALUE;
	}

	public java.lang.String getSylgColmName() {
		return sylgColmName;
	}

	public void setSylgColmName(java.lang.String sylgColmName) {
		this.sylgColmName = sylgColmName;
	}

	public java.lang.String getSylgColmCode() {
		return sylgColmCode;
	}

	public void setSylgColmCode(java.lang.String sylgColmCode) {
		this.sylgColmCode = sylgColmCode;
	}

	public java.lang.String getSylgColmType() {
		return sylgColmType;
	}

	public void setSylgColmType(java.lang.String sylgColmType) {
		this.sylgColmType = sylgColmType;
	}

	public java.lang.Integer getSylgColmLength() {
		return sylgColmLength;
	}

	public void setSylgColmLength(java.lang.Integer sylgColmLength) {
		this.sylgColmLength = sylgColmLength;
	}

	public java.lang.Integer getSylgColmDecimal() {
		return sylgColmDecimal;
	}

	public void setSylgColmDecimal(java.lang.Integer sylgColmDecimal) {
		this.sylgColmDecimal = sylgColmDecimal;
	}

	public java.lang.String getIsKey() {
		return isKey;
	}

	public void setIsKey(java.lang.String isKey) {
		this.isKey = isKey;
	}

	public java.lang.String getCodeType() {
		return codeType;
	}

	public void setCodeType(java.lang.String codeType) {
		this.codeType = codeType;
	}

	public java.lang.String getCodeTabNm() {
		return codeTabNm;
	}

	public void setCodeTabNm(java.lang.String codeTabNm) {
		this.codeTabNm = codeTabNm;
	}

	public java.lang.String getCodeColId() {
		return codeColId;
	}

	public void setCodeColId(java.lang.String codeColId) {
		this.codeColId = codeColId;
	}

	public java.lang.String getCodeViewCol() {
		return codeViewCol;
	}

	public void setCodeViewCol(java.lang.String codeViewCol) {
		this.codeViewCol = codeViewCol;
	}

	public java.lang.Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(java.lang.Integer orderNo) {
		this.orderNo = orderNo;
	}

	public java.lang.String getTime() {
		return time;
	}

	public void setTime(java.lang.String time) {
		this.time = time;
	}

	public java.lang.String getAuther() {
		return auther;
	}

	public void setAuther(java.lang.String auther) {
		this.auther = auther;
	}

	public java.lang.String getStatus() {
		return status;
	}

	public void setStatus(java.lang.String status) {
		this.status = status;
	}

	public java.lang.String getNote() {
		return note;
	}

	public void setNote(java.lang.String note) {
		this.note = note;
	}

	public java.lang.String getIsExist() {
		return isExist;
	}

	public void setIsExist(java.lang.String isExist) {
		this.isExist = isExist;
	}

	public SylgTabl getSylgTabl() {
		return sylgTabl;
	}

	public void setSylgTabl(SylgTabl sylgTabl) {
		this.sylgTabl = sylgTabl;
	}

	/**
	 * Equality depends only on sylgMapId: the other object must be a SylgMap and both ids must be
	 * non-null, so an instance with a null id equals nothing, itself included.
	 */
	public boolean equals(Object obj) {
		if (null == obj)
			return false;
		if (!(obj instanceof SylgMap))
			return false;
		else {
			SylgMap sylgMap = (SylgMap) obj;
			if ((null == this.getSylgMapId())
					|| (null == sylgMap.getSylgMapId()))
				return false;
			else
				return (this.getSylgMapId().equals(sylgMap.getSylgMapId()));
		}
	}

	/**
	 * A null id returns the identity hash and caches nothing, so assigning an id later changes the
	 * result. With id "A", whose String hash is 65, the string hashed is the runtime class name, a
	 * colon and "65"; that value is stored and reused until the id setter clears it.
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getSylgMapId())
				return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":"
						+ this.getSylgMapId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	/**
	 * Object's toString prints the class name, '@' and hashCode() in hex, so with an id set it
	 * shows the id-based hash.
	 */
	public String toString() {
		return super.toString();
	}

}
