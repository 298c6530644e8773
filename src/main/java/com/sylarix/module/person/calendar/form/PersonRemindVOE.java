/*
 * Plain holder of String values for flow, user and type ids with their names, a needGrade value
 * and a remind id. It is not a form bean and has no constructor or copy method, so every field
 * stays null until its setter is called.
 */
package com.sylarix.module.person.calendar.form;

public class PersonRemindVOE
{
	private String flowId;
	private String userId;
	private String typeId;
	private String needGrade;
	private String flowName;
	private String userName;
	private String typeName;
	private String RemindId;
	
	 
   

    public String getUserName() {
		return userName;
	}

	public String getFlowName() {
		return flowName;
	}

	public String getNeedGrade() {
		return needGrade;
	}

	public String getTypeId() {
		return typeId;
	}

	public String getUserId() {
		return userId;
	}

	public void setFlowId(String flowId) {
		this.flowId = flowId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setFlowName(String flowName) {
		this.flowName = flowName;
	}

	public void setNeedGrade(String needGrade) {
		this.needGrade = needGrade;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	/**
	 * Although the field is named RemindId, JavaBeans decapitalizes the name taken from
	 * getRemindId and setRemindId, so bean tools see the property as remindId.
	 */
	public void setRemindId(String RemindId) {
		this.RemindId = RemindId;
	}

	public String getFlowId() {
		return flowId;
	}

	public String getTypeName() {
		return typeName;
	}

	public String getRemindId() {
		return RemindId;
	}
	
}
