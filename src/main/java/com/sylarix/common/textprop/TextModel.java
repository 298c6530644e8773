/*
 * Holds one text template's settings: the names of its print, text, edit and other-notion models,
 * the raw print and text XML, and the table and key column where its data lives. It also holds the
 * bookmark lists parsed from that XML. String fields start empty, and the two lists start null
 * until set.
 */
package com.sylarix.common.textprop;

import java.util.Collection;

public class TextModel {

	private String id = "";

	private String name = "";

	private String desc = "";

	private String printXml = "";

	private String printModelName = "";
	
	private String otherNotion = "";

	private String otherNotionModelName = "";

	private String textXml = "";

	private String textModelName = "";

	private String textEditModelName = "";

	/**
	 * ComposeProccess builds its select statements from this table name, comparing tableKey to the
	 * record's key value.
	 */
	private String tableName = "";

	private String tableKey = "";

	private String fileTypeId = "";

	// 以下是xml解析后的结果
	private Collection printXmlC = null;

	/**
	 * Both lists stay null until set. ComposeProccess casts both to a Vector of BookMarkModel,
	 * reading CONNECT and KEYWORD bookmarks from printXmlC and the other modes from textXmlC.
	 */
	private Collection textXmlC = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getPrintXml() {
		return printXml;
	}

	public void setPrintXml(String printXml) {
		this.printXml = printXml;
	}

	public String getPrintModelName() {
		return printModelName;
	}

	public void setPrintModelName(String printModelName) {
		this.printModelName = printModelName;
	}

	public String getTextXml() {
		return textXml;
	}

	public void setTextXml(String textXml) {
		this.textXml = textXml;
	}

	public String getTextModelName() {
		return textModelName;
	}

	public void setTextModelName(String textModelName) {
		this.textModelName = textModelName;
	}

	public String getTextEditModelName() {
		return textEditModelName;
	}

	public void setTextEditModelName(String textEditModelName) {
		this.textEditModelName = textEditModelName;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	public String getFileTypeId() {
		return fileTypeId;
	}

	public void setFileTypeId(String fileTypeId) {
		this.fileTypeId = fileTypeId;
	}

	public Collection getPrintXmlC() {
		return printXmlC;
	}

	/**
	 * The value must be a Vector, because ComposeProccess casts what the getter returns.
	 */
	public void setPrintXmlC(Collection printXmlC) {
		this.printXmlC = printXmlC;
	}

	public Collection getTextXmlC() {
		return textXmlC;
	}

	/**
	 * The same Vector requirement applies as for setPrintXmlC.
	 */
	public void setTextXmlC(Collection textXmlC) {
		this.textXmlC = textXmlC;
	}

    public String getOtherNotion() {
        return otherNotion;
    }

    public void setOtherNotion(String otherNotion) {
        this.otherNotion = otherNotion;
    }

    public String getOtherNotionModelName() {
        return otherNotionModelName;
    }

    public void setOtherNotionModelName(String otherNotionModelName) {
        this.otherNotionModelName = otherNotionModelName;
    }

}
