/*
 * Extends the module form with extra string fields that default to empty, a string map, and two
 * lists. The lists let one module hold child modules and page configurations, forming a tree of
 * modules with pages under them. Both lists stay null until set or first added to, and the add
 * methods create an ArrayList on demand. The inherited copyFrom, setData and getData copy only
 * parent fields, so child lists, the map and the extra strings are not carried through them.
 */
package com.sylarix.module.system.sourceconfig.form;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public	class SysModelVOE extends SysModelVO
{
	private static final long serialVersionUID = 1L;
	private String modlPic = "";
	private String queryTemp = "";//查询模板
	private String logTemp = "";//日志模板
	private String isBBS="";//是否内部审核环节
	private String isPublish="";//是否已发布
	private String tempType="";//是否由模板生成
	private String template="";//模板名称
	private String isPer="";//是否个人流程节点
	private String gongkai="";//是否公开显示
	private String flow="";//流程ID
	
	private String workflowid="";//流程ID
	private String workflowname="";//流程name
	private String modelId_view = "";
	
	/**
	 * Elements are the same type, so modules can nest to any depth.
	 */
	private List<SysModelVOE> childModel; //子模块列表
	/**
	 * Starts as an empty HashMap rather than null, unlike the two lists.
	 */
	private Map<String, String> newMap = new HashMap<String, String>(); //模块菜单模版信息
	private List<PageConfigVOE> pageConfig;//页面配置列表
	
	
	public String getIsBBS() {
		return isBBS;
	}
	public void setIsBBS(String isBBS) {
		this.isBBS = isBBS;
	}
	public String getIsPublish() {
		return isPublish;
	}
	public void setIsPublish(String isPublish) {
		this.isPublish = isPublish;
	}
	
	public String getTempType() {
		return tempType;
	}
	public void setTempType(String tempType) {
		this.tempType = tempType;
	}
	
	public String getTemplate() {
		return template;
	}
	public void setTemplate(String template) {
		this.template = template;
	}
	
	public String getIsPer() {
		return isPer;
	}
	public void setIsPer(String isPer) {
		this.isPer = isPer;
	}
	public String getFlow() {
		return flow;
	}
	public void setFlow(String flow) {
		this.flow = flow;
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
	public String getModelId_view() {
		return modelId_view;
	}
	public void setModelId_view(String modelId_view) {
		this.modelId_view = modelId_view;
	}
	/**
	 * Returns the list as stored, or null if no child has been added or set.
	 */
	public List getChildModel() {
		return childModel;
	}
	public void setChildModel(List<SysModelVOE> childModel) {
		this.childModel = childModel;
	}
	
	/**
	 * Creates the list lazily, then appends. A list given earlier to setChildModel is modified in
	 * place.
	 */
	public void addChildModel(SysModelVOE sysModelVOE) {
		if(childModel == null)
			childModel = new ArrayList<SysModelVOE>();
		childModel.add(sysModelVOE);
	}
	public List<PageConfigVOE> getPageConfig() {
		return pageConfig;
	}
	public void setPageConfig(List<PageConfigVOE> pageConfig) {
		this.pageConfig = pageConfig;
	}
	public String getModlPic() {
		return modlPic;
	}
	public void setModlPic(String modlPic) {
		this.modlPic = modlPic;
	}
	public String getQueryTemp() {
		return queryTemp;
	}
	public void setQueryTemp(String queryTemp) {
		this.queryTemp = queryTemp;
	}
	
	/**
	 * Uses the same lazy pattern for page configurations: the first call creates an ArrayList, and
	 * later calls append in order.
	 */
	public void addPageConfig(PageConfigVOE pageConfigVOE){
		if(pageConfig == null)
			pageConfig = new ArrayList<PageConfigVOE>();
		pageConfig.add(pageConfigVOE);
	}
	public String getLogTemp() {
		return logTemp;
	}
	public void setLogTemp(String logTemp) {
		this.logTemp = logTemp;
	}
	public String getGongkai() {
		return gongkai;
	}
	public void setGongkai(String gongkai) {
		this.gongkai = gongkai;
	}
	public Map<String, String> getNewMap() {
		return newMap;
	}
	public void setNewMap(Map<String, String> newMap) {
		this.newMap = newMap;
	}
	
}
