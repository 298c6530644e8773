/*
 * Table relation that extends BaseSylgRelation with the codes and names of the main and sub tables
 * and columns. It also holds the join type, a same-source marker, the last modifier and the modify
 * time, all plain strings without defaults.
 */
package com.sylarix.module.system.basicdata.po;

import com.sylarix.module.system.basicdata.po.base.BaseSylgRelation;

/**
 * 表关联：主表字段与从表字段的关联，代码与名称随关联保存
 */
public class SylgRelation extends BaseSylgRelation {

	/**
	 * Codes and names are held as separate strings, so a later rename of a table or column is not
	 * reflected here until they are set again.
	 */
	private String mainTablCode;
	private String mainTablName;
	private String mainColnmCode;
	private String mainColnmName;
	private String subTablCode;
	private String subTablName;
	private String subColnmCode;
	private String subColnmName;
	// 连接类型：1外连接 其他内连接
	private String joinType;
	// 是否同一数据源
	private String sameSource;
	// 最后修改人
	private String lastModifier;
	// 修改时间
	private String modifyTime;

	public String getMainTablCode() {
		return mainTablCode;
	}

	public void setMainTablCode(String mainTablCode) {
		this.mainTablCode = mainTablCode;
	}

	public String getMainTablName() {
		return mainTablName;
	}

	public void setMainTablName(String mainTablName) {
		this.mainTablName = mainTablName;
	}

	public String getMainColnmCode() {
		return mainColnmCode;
	}

	public void setMainColnmCode(String mainColnmCode) {
		this.mainColnmCode = mainColnmCode;
	}

	public String getMainColnmName() {
		return mainColnmName;
	}

	public void setMainColnmName(String mainColnmName) {
		this.mainColnmName = mainColnmName;
	}

	public String getSubTablCode() {
		return subTablCode;
	}

	public void setSubTablCode(String subTablCode) {
		this.subTablCode = subTablCode;
	}

	public String getSubTablName() {
		return subTablName;
	}

	public void setSubTablName(String subTablName) {
		this.subTablName = subTablName;
	}

	public String getSubColnmCode() {
		return subColnmCode;
	}

	public void setSubColnmCode(String subColnmCode) {
		this.subColnmCode = subColnmCode;
	}

	public String getSubColnmName() {
		return subColnmName;
	}

	public void setSubColnmName(String subColnmName) {
		this.subColnmName = subColnmName;
	}

	/**
	 * By the stated rule, only the exact string "1" selects an outer join. "0", an empty string or
	 * any other value means an inner join.
	 */
	public String getJoinType() {
		return joinType;
	}

	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}

	/**
	 * sameSource is a free string; this class does not compare the two tables' data sources to set
	 * it.
	 */
	public String getSameSource() {
		return sameSource;
	}

	public void setSameSource(String sameSource) {
		this.sameSource = sameSource;
	}

	public String getLastModifier() {
		return lastModifier;
	}

	public void setLastModifier(String lastModifier) {
		this.lastModifier = lastModifier;
	}

	/**
	 * The modify time is text, and its format is set by the caller.
	 */
	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

}
