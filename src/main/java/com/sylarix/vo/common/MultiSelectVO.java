/*
 * Struts form bean holding search terms, a table name, checkbox selections in scode, a page number
 * and a code length. It also holds four configurable field names with defaults and a status value
 * that defaults to "1". Most fields start as empty strings, so getters return non-null values
 * unless a setter passes null. The class has no copy methods. validate runs the configured Struts
 * Validator rules, but only when method is save or modifySave.
 */
package com.sylarix.vo.common;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * VO类
 */
public class MultiSelectVO extends ValidatorForm
{
	/**查询代码*/
	private String searchCode = "";
	/**查询名称*/
	private String searchName = "";
	/**表名*/
	private String tableName = "";
	private String desc = "";
	/**字典项代码*/
	private String code = "";
	/**字典项名称*/
	private String name = "";
	/**备注1*/
	private String snote = "";
	/**控制方法*/
	private String method = "";
	/**
	 * Starts as an empty array, not null, so callers can loop over getScode before any value is
	 * set.
	 */
	private String[] scode = new String[0];

	/**
	 * Kept as a string; nothing here parses it or checks that it is a number.
	 */
	private String curPageNum = "";

	private String codelen = "";

	/**
	 * The four field-name settings default to code, name, z_status and z_note; each can be
	 * replaced through its setter.
	 */
	private String primaryField = "code";

	private String nameField = "name";

	private String flagField = "z_status";

	private String noteField = "z_note";

	/**状态，默认使用的是激活状态 */
	private String flagValue = "1";
	
	/**
	 * budget, aptitude and project are plain string holders with empty defaults; no other member
	 * here reads them.
	 */
	private String budget = "";
	
	private String aptitude = "";
	
	private String project = "";
	
	/**保函级别*/
	private String bhjb = "";
	public void setBhjb(String bhjb)
	{
		this.bhjb = bhjb;
	}
	public String getBhjb()
	{
		return this.bhjb;
	}

	public void setFlagValue(String flagValue)
	{
		this.flagValue = flagValue;
	}

	public String getFlagValue()
	{
		return this.flagValue;
	}

	public void setFlagField(String flagField)
	{
		this.flagField = flagField;
	}

	public String getFlagField()
	{
		return this.flagField;
	}

	public void setNoteField(String noteField)
	{
		this.noteField = noteField;
	}

	public String getNoteField()
	{
		return this.noteField;
	}

	public void setPrimaryField(String primaryField)
	{
		this.primaryField = primaryField;
	}

	public String getPrimaryField()
	{
		return primaryField;
	}

	public void setNameField(String nameField)
	{
		this.nameField = nameField;
	}

	public String getNameField()
	{
		return this.nameField;
	}

	public void setSearchCode(String searchCode) {
		this.searchCode = searchCode;
	}
	public String getSearchCode() {
		return this.searchCode;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}
	public String getSearchName() {
		return this.searchName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public String getTableName() {
		return this.tableName;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}
	public String getDesc() {
		return this.desc;
	}

	public void setCode(String code) {
		this.code = code;
	}
	public String getCode() {
		return this.code;
	}

	public void setName(String name) {
		this.name = name;
	}
	public String getName() {
		return this.name;
	}

	public void setSnote(String snote) {
		this.snote = snote;
	}
	public String getSnote() {
		return this.snote;
	}

	public void setMethod(String method) {
		this.method = method;
	}
	public String getMethod() {
		return this.method;
	}

	/**
	 *the scode is the String[] which is given by checkbox
	 *the scode is just the value of the given checkbox  
	 * @return Returns the scode.
	 */
	public String[] getScode()
	{
		return scode;
	}

	public void setScode(String[] scode)
	{
		this.scode = scode;
	}

	@Override
	public ActionErrors validate(ActionMapping mapping,HttpServletRequest request)
	{
		ActionErrors errors = new ActionErrors();
		// method starts as "", so a form that never received a method skips validation; setting
		// method to null makes this call throw a NullPointerException.
		if (this.method.equals("save") || this.method.equals("modifySave"))
		{
			// Replaces the empty set with whatever errors the Validator rules configured for this
			// form report.
			errors = super.validate(mapping, request);
		}
		return errors;
	}

	public String getCurPageNum()
	{
		return curPageNum;
	}

	public void setCurPageNum(String curPageNum)
	{
		this.curPageNum = curPageNum;
	}

	public String getCodelen()
	{
		return codelen;
	}

	public void setCodelen(String codelen)
	{
		this.codelen = codelen;
	}

	public String getBudget()
	{
		return budget;
	}

	public void setBudget(String budget)
	{
		this.budget = budget;
	}

	public String getAptitude()
	{
		return aptitude;
	}

	public void setAptitude(String aptitude)
	{
		this.aptitude = aptitude;
	}

	public String getProject()
	{
		return project;
	}

	public void setProject(String project)
	{
		this.project = project;
	}
}
