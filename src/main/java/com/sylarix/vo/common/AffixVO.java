/*
 * Struts form bean carrying one attachment. It records the table and row the attachment belongs
 * to, its type, title, creator and creation time, and the file name and file type. It also holds
 * the storage mode and the binary content as a java.sql.Blob. Every field starts null. copyFrom,
 * setData and getData move all twelve fields between instances, with getData returning a new form.
 * validate skips validation entirely and reports no errors.
 */
package com.sylarix.vo.common;

import java.sql.Blob;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * 附件VO
 */
public class AffixVO extends ValidatorForm {
	/**
	 * 附件编号
	 */
	private String affixId;

	/**
	 * 关联表名
	 */
	private String tableName;

	/**
	 * 关联ID
	 */
	private String tableId;

	/**
	 * 附件类型 71常用 72重要 73汇总 74预算方案 75实际中标方案 76发标文件
	 */
	private String typeId;

	/**
	 * 标题
	 */
	private String title;

	/**
	 * 产生人
	 */
	private String creUser;

	/**
	 * 产生时间
	 */
	private String creTime;

	/**
	 * 文件名称
	 */
	private String fileName;

	/**
	 * 文件类型
	 */
	private String fileType;

	/**
	 * 存储方式 1:文件形式 2:数据库形式
	 */
	private String saveType;

	/**
	 * 文件内容
	 */
	private Blob content;

	/**
	 * 系统使用，方法
	 */
	private String method;

	/**
	 * Leaves all fields null; they are filled later through the setters.
	 */
	public AffixVO() {
	}

	/**
	 * Assigns all twelve fields, the same set that copyFrom transfers.
	 */
	public AffixVO(String affixId, String tableName, String tableId,
			String typeId, String title, String creUser, String creTime,
			String fileName, String fileType, String saveType,
			Blob content, String method) {
		super();
		this.affixId = affixId;
		this.tableName = tableName;
		this.tableId = tableId;
		this.typeId = typeId;
		this.title = title;
		this.creUser = creUser;
		this.creTime = creTime;
		this.fileName = fileName;
		this.fileType = fileType;
		this.saveType = saveType;
		this.content = content;
		this.method = method;
	}

	/**
	 * The Blob is copied by reference, so both forms then share one Blob object; nothing here
	 * reads or duplicates its content.
	 */
	public void copyFrom(AffixVO fromVO) {
		this.affixId = fromVO.affixId;
		this.tableName = fromVO.tableName;
		this.tableId = fromVO.tableId;
		this.typeId = fromVO.typeId;
		this.title = fromVO.title;
		this.creUser = fromVO.creUser;
		this.creTime = fromVO.creTime;
		this.fileName = fromVO.fileName;
		this.fileType = fromVO.fileType;
		this.saveType = fromVO.saveType;
		this.content = fromVO.content;
		this.method = fromVO.method;
	}

	public void setData(AffixVO otherBean) {
		copyFrom(otherBean);
	}

	/**
	 * Returns a fresh form whose field values, including the Blob reference, match this one; later
	 * setters on either object leave the other unchanged.
	 */
	public AffixVO getData() {
		AffixVO res = new AffixVO();
		res.copyFrom(this);
		return res;
	}

	public void setAffixId(String affixId) {
		this.affixId = affixId;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCreUser(String creUser) {
		this.creUser = creUser;
	}

	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public void setSaveType(String saveType) {
		this.saveType = saveType;
	}

	/**
	 * Stores the reference as given; null is accepted, and getContent then returns null.
	 */
	public void setContent(Blob content) {
		this.content = content;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getAffixId() {
		return this.affixId;
	}

	public String getTableName() {
		return this.tableName;
	}

	public String getTableId() {
		return this.tableId;
	}

	public String getTypeId() {
		return this.typeId;
	}

	public String getTitle() {
		return this.title;
	}

	public String getCreUser() {
		return this.creUser;
	}

	public String getCreTime() {
		return this.creTime;
	}

	public String getFileName() {
		return this.fileName;
	}

	public String getFileType() {
		return this.fileType;
	}

	public String getSaveType() {
		return this.saveType;
	}

	public Blob getContent() {
		return this.content;
	}

	public String getMethod() {
		return this.method;
	}

	@Override
	public ActionErrors validate(
			ActionMapping mapping,
			HttpServletRequest request) {
		// Returns an empty ActionErrors without calling super.validate, so no validation rules run
		// for attachments.
		ActionErrors errors = new ActionErrors();
		return errors;
	}
}
