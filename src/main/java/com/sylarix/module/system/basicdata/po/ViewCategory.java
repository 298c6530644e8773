/*
 * Serializable bean for a view category: a catalog node known by its id and by a category code
 * that views refer to. Every field is a string that is set and read back unchanged. modifyTime is
 * a text stamp, and DateTool.getTime supplies one in yyyy-MM-dd HH:mm:ss form.
 */
package com.sylarix.module.system.basicdata.po;

/**
 * 视图分类（资源目录），视图以分类代码归类
 */
public class ViewCategory implements java.io.Serializable {

	/**
	 * Kept apart from categoryCode; views are grouped by the code, not by this id.
	 */
	private String id;
	// 分类代码
	private String categoryCode;
	// 分类名称
	private String categoryName;
	private String note;
	// 最后修改人
	private String lastModifer;
	// 修改时间
	private String modifyTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getLastModifer() {
		return lastModifer;
	}

	public void setLastModifer(String lastModifer) {
		this.lastModifer = lastModifer;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

}
