/*
 * Bean for table metadata. It adds these fields to those inherited from BaseSylgTabl: the table's
 * category, data source and kind, who last edited it and when, and three linked metadata objects.
 * It holds no logic: each getter returns one field and each setter replaces it. tableSort and
 * gisType are stored as code strings, not enums, so any text can be set and callers must compare
 * them as strings.
 */
package com.sylarix.module.system.basicdata.po;

import com.sylarix.module.system.basicdata.po.base.BaseSylgTabl;

/**
 * 表元数据：表分类、数据源、表类别（0关系数据表 1空间数据表）及其扩展元数据
 */
public class SylgTabl extends BaseSylgTabl {

	// 表分类
	private String sylgTabltypeId;
	/**
	 * The display name is stored beside sylgTabltypeId and is not looked up from it, so the caller
	 * keeps the two in step.
	 */
	private String sylgTabltypeName;
	// 数据源
	private String dbSourceId;
	// 表类别：0关系数据表 1空间数据表
	private String tableSort;
	// 空间表的图形类型：0点 1线 2面
	private String gisType;
	// 最后修改人
	private String lastModifier;
	// 修改时间
	private String modifyTime;
	// 二级元数据
	private TableMetadataSecond tableMetadataSecond;
	// 联系信息
	private Cntinfo cntinfo;
	// 空间表的空间元数据
	private TableMetadataSpace tableMetadataSpace;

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

	public String getTableSort() {
		return tableSort;
	}

	public void setTableSort(String tableSort) {
		this.tableSort = tableSort;
	}

	/**
	 * Read together with getTableSort; only the codes listed in the field comments are used for
	 * point, line and polygon.
	 */
	public String getGisType() {
		return gisType;
	}

	public void setGisType(String gisType) {
		this.gisType = gisType;
	}

	public String getLastModifier() {
		return lastModifier;
	}

	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

	public TableMetadataSecond getTableMetadataSecond() {
		return tableMetadataSecond;
	}

	public void setTableMetadataSecond(TableMetadataSecond tableMetadataSecond) {
		this.tableMetadataSecond = tableMetadataSecond;
	}

	public Cntinfo getCntinfo() {
		return cntinfo;
	}

	public void setCntinfo(Cntinfo cntinfo) {
		this.cntinfo = cntinfo;
	}

	/**
	 * Returns null until set; nothing here builds this object from tableSort.
	 */
	public TableMetadataSpace getTableMetadataSpace() {
		return tableMetadataSpace;
	}

	public void setTableMetadataSpace(TableMetadataSpace tableMetadataSpace) {
		this.tableMetadataSpace = tableMetadataSpace;
	}

}
