/*
 * Struts form for a view's metadata: id, name, category id and name, main table id and name, GIS
 * view flag and note. Each is a string that starts empty, so an unset value reads "".
 */
package com.sylarix.module.system.basicdata.form;

import org.apache.struts.action.ActionForm;

/**
 * 视图元数据表单
 */
public class ViewMetadataForm extends ActionForm {

	private String id = "";
	private String viewName = "";
	/**
	 * Category and main table each arrive as an id with a display name. Both halves are set
	 * independently, so nothing here checks that a name matches its id.
	 */
	private String viewCategoryId = "";
	private String categoryName = "";
	private String mainTableId = "";
	private String mainTableName = "";
	/**
	 * gisView is a plain string flag, and this form enforces no particular set of values for it.
	 */
	private String gisView = "";
	private String note = "";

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

}
