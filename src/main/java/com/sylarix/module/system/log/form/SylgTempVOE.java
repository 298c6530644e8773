/*
 * Plain bean, not a Struts form, that carries one temporary log entry: fourteen String properties
 * with getters and setters and no logic. Every field starts as "", so an unset value reads as an
 * empty string rather than null. Any packed or delimited value in the column fields is kept whole,
 * and splitting it is left to callers.
 */
package com.sylarix.module.system.log.form;

/**
 * 一条临时日志(SYLG_TEMP 及其操作 SYLG_OP、表 SYLG_TABL)：字段编码与变动前后的值以 ||$$|| 分隔；
 * tableType 为 main(日志类型的主表)或 sub(关联子表)
 */
public class SylgTempVOE {
	private String id = "";
	private String sylgTempId = "";
	/**
	 * Holds a key only; nothing in the class resolves it to the column it names.
	 */
	private String sylgColmId = "";
	/**
	 * Returned exactly as set, with no trimming, splitting or decoding.
	 */
	private String sylgColmVala = "";
	private String sylgColmVaoa = "";
	private String sylgUserId = "";
	private String sylgUserName = "";
	private String sylgOperTime = "";
	private String sylgOperType = "";
	private String sylgTablId = "";
	private String sylgOperKey = "";
	/**
	 * sylgTablCode and sylgTablName are carried next to sylgTablId, and nothing here keeps the
	 * three consistent with each other.
	 */
	private String sylgTablCode = "";
	private String sylgTablName = "";
	/**
	 * Any string is accepted, including "", and nothing here restricts it to particular values.
	 */
	private String tableType = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSylgTempId() {
		return sylgTempId;
	}

	public void setSylgTempId(String sylgTempId) {
		this.sylgTempId = sylgTempId;
	}

	public String getSylgColmId() {
		return sylgColmId;
	}

	public void setSylgColmId(String sylgColmId) {
		this.sylgColmId = sylgColmId;
	}

	public String getSylgColmVala() {
		return sylgColmVala;
	}

	public void setSylgColmVala(String sylgColmVala) {
		this.sylgColmVala = sylgColmVala;
	}

	public String getSylgColmVaoa() {
		return sylgColmVaoa;
	}

	public void setSylgColmVaoa(String sylgColmVaoa) {
		this.sylgColmVaoa = sylgColmVaoa;
	}

	public String getSylgUserId() {
		return sylgUserId;
	}

	public void setSylgUserId(String sylgUserId) {
		this.sylgUserId = sylgUserId;
	}

	public String getSylgUserName() {
		return sylgUserName;
	}

	public void setSylgUserName(String sylgUserName) {
		this.sylgUserName = sylgUserName;
	}

	public String getSylgOperTime() {
		return sylgOperTime;
	}

	public void setSylgOperTime(String sylgOperTime) {
		this.sylgOperTime = sylgOperTime;
	}

	public String getSylgOperType() {
		return sylgOperType;
	}

	public void setSylgOperType(String sylgOperType) {
		this.sylgOperType = sylgOperType;
	}

	public String getSylgTablId() {
		return sylgTablId;
	}

	public void setSylgTablId(String sylgTablId) {
		this.sylgTablId = sylgTablId;
	}

	public String getSylgOperKey() {
		return sylgOperKey;
	}

	public void setSylgOperKey(String sylgOperKey) {
		this.sylgOperKey = sylgOperKey;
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

	public String getTableType() {
		return tableType;
	}

	public void setTableType(String tableType) {
		this.tableType = tableType;
	}
}
