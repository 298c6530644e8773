/*
 * Struts form for one table relation. It holds the main table's id and name and its column id, the
 * sub table's id and name and its column id, the join type, status and note. All of these are
 * strings that start empty.
 */
package com.sylarix.module.system.basicdata.form;

import org.apache.struts.action.ActionForm;

/**
 * 表关联表单
 */
public class SylgRelationVO extends ActionForm {

	private String relId = "";
	private String mainTablId = "";
	private String mainTablName = "";
	/**
	 * Columns are identified by id here, while SylgRelation keeps column codes and names. This
	 * form carries no table or column codes.
	 */
	private String mainColnmId = "";
	private String subTablId = "";
	private String subTablName = "";
	private String subColnmId = "";
	/**
	 * Read by the rule stated on SylgRelation, "1" selects an outer join and any other value an
	 * inner one. The empty default therefore falls into the inner-join case.
	 */
	private String joinType = "";
	private String status = "";
	private String note = "";

	public String getRelId() {
		return relId;
	}

	public void setRelId(String relId) {
		this.relId = relId;
	}

	public String getMainTablId() {
		return mainTablId;
	}

	public void setMainTablId(String mainTablId) {
		this.mainTablId = mainTablId;
	}

	public String getMainTablName() {
		return mainTablName;
	}

	public void setMainTablName(String mainTablName) {
		this.mainTablName = mainTablName;
	}

	public String getMainColnmId() {
		return mainColnmId;
	}

	public void setMainColnmId(String mainColnmId) {
		this.mainColnmId = mainColnmId;
	}

	public String getSubTablId() {
		return subTablId;
	}

	public void setSubTablId(String subTablId) {
		this.subTablId = subTablId;
	}

	public String getSubTablName() {
		return subTablName;
	}

	public void setSubTablName(String subTablName) {
		this.subTablName = subTablName;
	}

	public String getSubColnmId() {
		return subColnmId;
	}

	public void setSubColnmId(String subColnmId) {
		this.subColnmId = subColnmId;
	}

	public String getJoinType() {
		return joinType;
	}

	public void setJoinType(String joinType) {
		this.joinType = joinType;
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

}
