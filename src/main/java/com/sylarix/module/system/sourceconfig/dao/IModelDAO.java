package com.sylarix.module.system.sourceconfig.dao;

import com.sylarix.module.system.sinoform.po.Form;
import com.sylarix.module.system.sourceconfig.po.FlowWorkflow;
import com.sylarix.module.system.sourceconfig.po.PageConfig;
import com.sylarix.module.system.sourceconfig.po.SRTemplateId;
import com.sylarix.module.system.sourceconfig.po.SysModel;
import com.sylarix.module.system.sourceconfig.po.SysModlProp;
import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * Data access for modules and the records hung on them: pages, properties, flow and file types,
 * to-do configs, templates and the S_CONTENT index.
 */
public interface IModelDAO {

	/**
	 * 保存模块对象
	 * 
	 * @param pojo
	 * @throws DAOException
	 */
	public void saveModel(Object pojo) throws DAOException;

	/**
	 * 根据id取模块对象
	 * 
	 * @param modelId
	 * @throws DAOException
	 */
	public Object getModel(String modelId) throws DAOException;

	/**
	 * 取同一层次上所有模块
	 * @param modlPid
	 * @return
	 * @throws DAOException
	 */
	public List<SysModel> getModels(String modlPid) throws DAOException;

	/**
	 * 删除子模块的方法
	 * @param modlId
	 * @throws DAOException
	 */
	public void delModel(String modlId) throws DAOException;
	
	/**
	 * 获取启用模板的方法
	 * @throws DAOException
	 */
	public List<Form>  getTemplates() throws DAOException;
	
	/**
	 * 取所有工作流
	 * @return
	 * @throws DAOException
	 */
	public List<FlowWorkflow> getWorkFlows() throws DAOException;
	
	/**
	 * 获取所有的模块属性的方法
	 * @param modelId
	 * @throws DAOException
	 */
	public List<SysModlProp> getSysModelProps(String modelId) throws DAOException;
	
	/**
	 * 根据模块ID获取其所有的页面内容
	 * @param modelId
	 * @throws DAOException
	 */
	public List<PageConfig> getPageConfigs(String modelId) throws DAOException;
	
	
	/**
	 * 保存模块属性设置的方法
	 * @param pojo
	 * @throws DAOException
	 */
	public void saveProp(Object pojo) throws DAOException;
	
	/**
	 * 保存模块文档类型信息方法
	 * @param pojo
	 * @throws DAOException
	 */
	public void saveFileType(Object pojo) throws DAOException;

	/**
	 * 保存模块工作流程信息方法
	 * @param pojo
	 * @throws DAOException
	 */
	public void saveFlowType(Object pojo) throws DAOException;
	
	/**
	 * 保存待办配置
	 * @param pojo
	 * @throws DAOException
	 */
	public void saveWaitdoConfig(Object pojo) throws DAOException;
	
	/**
	 * 保存专员模块模板配置信息方法
	 * @param pojo
	 * @throws DAOException
	 */
	public void saveSRTemplate(Object pojo) throws DAOException;
	
	/**
	 * 添加子模块的方法
	 * @param pojo
	 * @throws DAOException
	 */
	public void savePageConfig(Object pojo) throws DAOException;
	
	/**
	 * 添加S_CONTENT表记录
	 * @param pojo
	 * @throws DAOException
	 */
	public void saveContentIndex(Object pojo) throws DAOException ;
	
	/**
	 * Removes the S_CONTENT index row keyed by modelId and "S_CONTENT_"+modelId.
	 */
	public void delContentIndex(String modelId) throws DAOException;
	
	public void delPageConfig(String pageId) throws DAOException;
	
	/**
	 * Deletes every page config of the module, one at a time.
	 */
	public void delPageConfigs(String modelId) throws DAOException;
	
	public void delFlowType(String id) throws DAOException;
	
	public void delFileType(String id) throws DAOException;
	
	public void delWaitdoConfigs(String filetypeId) throws DAOException;
	
	/**
	 * The template key is composite, so the whole SRTemplateId is required.
	 */
	public void delTemplate(SRTemplateId id) throws DAOException;
	
	public void delProps(String modelId) throws DAOException;
	
	public void updateModel(Object pojo) throws DAOException;
	
	/**
	 * Deletes pages whose tagName is in names.
	 */
	public void delPagesByName(String[] names) throws DAOException;
	
	public Object getFlowFlowType(String id) throws DAOException;
	
	public Object getFlowFileType(String id) throws DAOException;
	
	public List getWaitdoConfigs(String filetypeId) throws DAOException;
	
}
