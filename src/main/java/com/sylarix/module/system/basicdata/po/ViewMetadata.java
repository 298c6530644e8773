/*
 * Serializable bean that describes a view: its name, category, main table, GIS flag, note, edit
 * stamp, and three child sets for columns, table joins and search conditions. It holds no logic,
 * so the caller fills it and keeps it consistent. The sets are raw Set types, so callers cast what
 * they read from them. ViewSearchCondition points back to its view through viewMetadata, so both
 * sides of that link are set separately.
 */
package com.sylarix.module.system.basicdata.po;

import java.util.Set;

/**
 * 视图元数据：主表、分类、字段、表关联与查询条件
 */
public class ViewMetadata implements java.io.Serializable {

	private String id;
	private String viewName;
	// 所属分类（分类代码）
	private String viewCategoryId;
	/**
	 * categoryName and mainTableName are stored beside the ids rather than derived from them, so
	 * changing one with its setter does not change the other.
	 */
	private String categoryName;
	// 主表
	private String mainTableId;
	private String mainTableName;
	// 1为GIS视图
	private String gisView;
	private String note;
	// 最后修改人
	private String lastModifier;
	// 修改时间
	private String modifyTime;
	// 视图字段
	private Set viewColumnses;
	// 表关联
	private Set viewVsTablejoins;
	// 查询条件
	private Set viewSearchConditions;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getViewName() {
		return viewName;
	}

	public void setViewName(String viewName) {
		this.viewName = viewName;
	}

	public String getViewCategoryId() {
		return viewCategoryId;
	}

	public void setViewCategoryId(String viewCategoryId) {
		this.viewCategoryId = viewCategoryId;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getMainTableId() {
		return mainTableId;
	}

	public void setMainTableId(String mainTableId) {
		this.mainTableId = mainTableId;
	}

	public String getMainTableName() {
		return mainTableName;
	}

	public void setMainTableName(String mainTableName) {
		this.mainTableName = mainTableName;
	}

	public String getGisView() {
		return gisView;
	}

	public void setGisView(String gisView) {
		this.gisView = gisView;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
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

	/**
	 * Returns the stored Set itself, so changes a caller makes to it change this view's columns.
	 */
	public Set getViewColumnses() {
		return viewColumnses;
	}

	public void setViewColumnses(Set viewColumnses) {
		this.viewColumnses = viewColumnses;
	}

	/**
	 * Same for the joins: the caller gets the live Set, which is null until set.
	 */
	public Set getViewVsTablejoins() {
		return viewVsTablejoins;
	}

	public void setViewVsTablejoins(Set viewVsTablejoins) {
		this.viewVsTablejoins = viewVsTablejoins;
	}

	public Set getViewSearchConditions() {
		return viewSearchConditions;
	}

	public void setViewSearchConditions(Set viewSearchConditions) {
		this.viewSearchConditions = viewSearchConditions;
	}

}
