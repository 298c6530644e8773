/*
 * Struts form for one field metadata record. It holds the field's own id, the owning table's id
 * and name, column name, code, type, length, decimals, key flag, code settings, order, status,
 * note, nullability, default value, GIS flag and layer name. Every value is a string that starts
 * empty, so numeric items such as length, decimals and order arrive as text, and unset ones read
 * "".
 */
package com.sylarix.module.system.basicdata.form;

import org.apache.struts.action.ActionForm;

/**
 * 字段元数据表单
 */
public class SylgMapVO extends ActionForm {

	private String sylgMapId = "";
	/**
	 * The owning table's id and name sit beside the field's own data. SylgMap additionally stores
	 * the table code, which has no counterpart in this form.
	 */
	private String sylgTablId = "";
	private String sylgTablName = "";
	private String sylgColmName = "";
	private String sylgColmCode = "";
	private String sylgColmType = "";
	/**
	 * This form does no parsing or range check, so a blank or non-numeric length or decimal count
	 * reaches its caller unchanged.
	 */
	private String sylgColmLength = "";
	private String sylgColmDecimal = "";
	private String isKey = "";
	private String codeType = "";
	private String codeTabNm = "";
	private String codeColId = "";
	private String codeViewCol = "";
	/**
	 * The order number is text; if it is compared as a string, 10 sorts before 9.
	 */
	private String orderNo = "";
	private String status = "";
	private String note = "";
	/**
	 * According to SylgMap, nullable uses 1 for nullable and 0 for not null, and showGIS uses 1
	 * for show. This form passes those strings through unchanged.
	 */
	private String nullable = "";
	private String columnDefault = "";
	private String showGIS = "";
	private String layername = "";

	public String getSylgMapId() {
		return sylgMapId;
	}

	public void setSylgMapId(String sylgMapId) {
		this.sylgMapId = sylgMapId;
	}

	public String getSylgTablId() {
		return sylgTablId;
	}

	public void setSylgTablId(String sylgTablId) {
		this.sylgTablId = sylgTablId;
	}

	public String getSylgTablName() {
		return sylgTablName;
	}

	public void setSylgTablName(String sylgTablName) {
		this.sylgTablName = sylgTablName;
	}

	public String getSylgColmName() {
		return sylgColmName;
	}

	public void setSylgColmName(String sylgColmName) {
		this.sylgColmName = sylgColmName;
	}

	public String getSylgColmCode() {
		return sylgColmCode;
	}

	public void setSylgColmCode(String sylgColmCode) {
		this.sylgColmCode = sylgColmCode;
	}

	public String getSylgColmType() {
		return sylgColmType;
	}

	public void setSylgColmType(String sylgColmType) {
		this.sylgColmType = sylgColmType;
	}

	public String getSylgColmLength() {
		return sylgColmLength;
	}

	public void setSylgColmLength(String sylgColmLength) {
		this.sylgColmLength = sylgColmLength;
	}

	public String getSylgColmDecimal() {
		return sylgColmDecimal;
	}

	public void setSylgColmDecimal(String sylgColmDecimal) {
		this.sylgColmDecimal = sylgColmDecimal;
	}

	public String getIsKey() {
		return isKey;
	}

	public void setIsKey(String isKey) {
		this.isKey = isKey;
	}

	public String getCodeType() {
		return codeType;
	}

	public void setCodeType(String codeType) {
		this.codeType = codeType;
	}

	public String getCodeTabNm() {
		return codeTabNm;
	}

	public void setCodeTabNm(String codeTabNm) {
		this.codeTabNm = codeTabNm;
	}

	public String getCodeColId() {
		return codeColId;
	}

	public void setCodeColId(String codeColId) {
		this.codeColId = codeColId;
	}

	public String getCodeViewCol() {
		return codeViewCol;
	}

	public void setCodeViewCol(String codeViewCol) {
		this.codeViewCol = codeViewCol;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getNullable() {
		return nullable;
	}

	public void setNullable(String nullable) {
		this.nullable = nullable;
	}

	public String getColumnDefault() {
		return columnDefault;
	}

	public void setColumnDefault(String columnDefault) {
		this.columnDefault = columnDefault;
	}

	public String getShowGIS() {
		return showGIS;
	}

	public void setShowGIS(String showGIS) {
		this.showGIS = showGIS;
	}

	public String getLayername() {
		return layername;
	}

	public void setLayername(String layername) {
		this.layername = layername;
	}

}
