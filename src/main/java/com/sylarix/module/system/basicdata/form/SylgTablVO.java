/*
 * Struts form for one table metadata record. It holds the id, code, name, table type id and name,
 * data source id and name, sort, GIS type, status and note, plus the ids of the second-level
 * metadata, contact info and spatial metadata. All fields start as empty strings, so unset ones
 * read "" rather than null.
 */
package com.sylarix.module.system.basicdata.form;

import org.apache.struts.action.ActionForm;

/**
 * 表元数据表单（含二级元数据、联系信息、空间元数据的编号）
 */
public class SylgTablVO extends ActionForm {

	private String sylgTablId = "";
	private String sylgTablCode = "";
	private String sylgTablName = "";
	/**
	 * Type and data source each arrive as an id paired with a display name. The two halves are set
	 * separately, so nothing here keeps a name consistent with its id.
	 */
	private String sylgTabltypeId = "";
	private String sylgTabltypeName = "";
	private String dbSourceId = "";
	private String sourceName = "";
	/**
	 * tableSort is text with no numeric check here, so any ordering rule belongs to the code that
	 * reads it.
	 */
	private String tableSort = "";
	private String gisType = "";
	private String status = "";
	private String note = "";
	/**
	 * These three ids are plain strings, not objects. The contact info class Cntinfo likewise
	 * carries nothing but an id.
	 */
	private String secondId = "";
	private String cntId = "";
	private String spaceId = "";

	public String getSylgTablId() {
		return sylgTablId;
	}

	public void setSylgTablId(String sylgTablId) {
		this.sylgTablId = sylgTablId;
	}

	public String getSylgTablCode() {
		return sylgTablCode;
	}

	public void setSylgTablCode(String sylgTablCode) {
		this.sylgTablCode = sylgTablCode;
	}

	public String getSylgTablName() {
		return sylgTablName;
	}

	public void setSylgTablName(String sylgTablName) {
		this.sylgTablName = sylgTablName;
	}

	public String getSylgTabltypeId() {
		return sylgTabltypeId;
	}

	public void setSylgTabltypeId(String sylgTabltypeId) {
		this.sylgTabltypeId = sylgTabltypeId;
	}

	public String getSylgTabltypeName() {
		return sylgTabltypeName;
	}

	public void setSylgTabltypeName(String sylgTabltypeName) {
		this.sylgTabltypeName = sylgTabltypeName;
	}

	public String getDbSourceId() {
		return dbSourceId;
	}

	public void setDbSourceId(String dbSourceId) {
		this.dbSourceId = dbSourceId;
	}

	public String getSourceName() {
		return sourceName;
	}

	public void setSourceName(String sourceName) {
		this.sourceName = sourceName;
	}

	public String getTableSort() {
		return tableSort;
	}

	public void setTableSort(String tableSort) {
		this.tableSort = tableSort;
	}

	public String getGisType() {
		return gisType;
	}

	public void setGisType(String gisType) {
		this.gisType = gisType;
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

	public String getSecondId() {
		return secondId;
	}

	public void setSecondId(String secondId) {
		this.secondId = secondId;
	}

	public String getCntId() {
		return cntId;
	}

	public void setCntId(String cntId) {
		this.cntId = cntId;
	}

	public String getSpaceId() {
		return spaceId;
	}

	public void setSpaceId(String spaceId) {
		this.spaceId = spaceId;
	}

}
