/*
 * Field metadata that extends BaseSylgMap with the owning table's id, code and name, nullability,
 * default value, GIS flag, layer name, last modifier and modify time. All of these are plain
 * strings with no defaults.
 */
package com.sylarix.module.system.basicdata.po;

import com.sylarix.module.system.basicdata.po.base.BaseSylgMap;

/**
 * 字段元数据（主数据字段映射）：所属表的编号、代码、名称随字段一起保存
 */
public class SylgMap extends BaseSylgMap {

	// 所属表
	private String sylgTablId;
	/**
	 * The table code and name are held as separate strings beside the table id. They do not follow
	 * a later rename of the table unless they are set again.
	 */
	private String sylgTablCode;
	private String sylgTablName;
	// 是否可为空：1可空 0非空
	private String nullable;
	// 默认值
	private String columnDefault;
	// 是否显示为GIS图：1是
	private String showGIS;
	// GIS图层名
	private String layername;
	// 最后修改人
	private String lastModifer;
	// 修改时间
	private String modifyTime;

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

	/**
	 * The accessors here are getLastModifer and setLastModifer, while DbsourceMetadata and
	 * SylgRelation use getLastModifier. Code that handles all three cannot rely on one property
	 * name.
	 */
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
