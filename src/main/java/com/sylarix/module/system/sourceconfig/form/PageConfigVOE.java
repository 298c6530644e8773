/*
 * Extends the page form with extra string fields that default to empty, a string map, and two
 * lists: button IDs and ButtonConfigVOE entries. The lists stay null until a set or add call runs,
 * so callers reading them must handle null. The inherited copyFrom, setData and getData copy only
 * the parent's fields. Any extra field set here is therefore lost when a copy is made through
 * those methods.
 */
package com.sylarix.module.system.sourceconfig.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public	class PageConfigVOE extends PageConfigVO
{
	private static final long serialVersionUID = 1L;
	private String queryTemp = "";//查询模板
	private String logTemp = "";//日志模板
	private String isBBS="";//是否内部审核环节
	private String isPublish="";//是否已发布
	private String tempType="";//是否由模板生成
	private String template="";//模板名称
	private String isPer="";//是否个人流程节点
	private String flow="";//流程ID
	
	private String workflowid="";//流程ID
	private String workflowname="";//流程name
	
	private String pageId_view = "";
	
	private List<String> buttons; //按钮ID
	private List<ButtonConfigVOE> buttonConfigs; //按钮配置列表
			
	/**
	 * Unlike the lists, this map starts empty and non-null, so getNewMap returns null only if
	 * setNewMap was given null.
	 */
	private Map<String, String> newMap = new HashMap<String, String>();
	
	public Map<String, String> getNewMap() {
		return newMap;
	}
	public void setNewMap(Map<String, String> newMap) {
		this.newMap = newMap;
	}
	public String getFlow() {
		return flow;
	}
	public void setFlow(String flow) {
		this.flow = flow;
	}
	public String getIsBBS() {
		return isBBS;
	}
	public void setIsBBS(String isBBS) {
		this.isBBS = isBBS;
	}
	public String getIsPer() {
		return isPer;
	}
	public void setIsPer(String isPer) {
		this.isPer = isPer;
	}
	public String getIsPublish() {
		return isPublish;
	}
	public void setIsPublish(String isPublish) {
		this.isPublish = isPublish;
	}
	public String getPageId_view() {
		return pageId_view;
	}
	public void setPageId_view(String pageId) {
		pageId_view = pageId;
	}
	public String getTemplate() {
		return template;
	}
	public void setTemplate(String template) {
		this.template = template;
	}
	public String getTempType() {
		return tempType;
	}
	public void setTempType(String tempType) {
		this.tempType = tempType;
	}
	public String getWorkflowid() {
		return workflowid;
	}
	public void setWorkflowid(String workflowid) {
		this.workflowid = workflowid;
	}
	public String getWorkflowname() {
		return workflowname;
	}
	public void setWorkflowname(String workflowname) {
		this.workflowname = workflowname;
	}
	public List getButtons() {
		return buttons;
	}

	public void setButtons(List<String> buttons) {
		this.buttons = buttons;
	}
	/**
	 * Creates an ArrayList on the first call. If setButtons supplied a list earlier, the button is
	 * appended to that same list object, so its owner sees the change.
	 */
	public void addButton(String button){
		if(buttons==null)
			buttons=new ArrayList<String>();
		this.buttons.add(button);
	}
	
	public List<ButtonConfigVOE> getButtonConfigs() {
		return buttonConfigs;
	}
	public void setButtonConfigs(List<ButtonConfigVOE> buttonConfigs) {
		this.buttonConfigs = buttonConfigs;
	}
	/**
	 * Uses the same lazy creation as addButton. Entries keep insertion order, and duplicates are
	 * not checked.
	 */
	public void addButtonConfig(ButtonConfigVOE buttonConfigVOE){
		if(buttonConfigs == null)
			buttonConfigs = new ArrayList<ButtonConfigVOE>();
		buttonConfigs.add(buttonConfigVOE);
	}
	public String getQueryTemp() {
		return queryTemp;
	}
	public void setQueryTemp(String queryTemp) {
		this.queryTemp = queryTemp;
	}
	public String getLogTemp() {
		return logTemp;
	}
	public void setLogTemp(String logTemp) {
		this.logTemp = logTemp;
	}
	
	
}
