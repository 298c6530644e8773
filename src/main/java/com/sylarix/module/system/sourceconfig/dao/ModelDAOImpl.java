/*
 * Hibernate-backed store for module configuration: modules and their properties, page configs,
 * content index rows, flow and file types, to-do configs and template records. Each method fetches
 * the "HDAO" bean from SpringBeanUtil on every call, and the class keeps no state besides the
 * logger. Save and update methods cast their Object argument to one entity type, so any other type
 * throws ClassCastException before the DAO is reached. The bulk deletes delPageConfigs,
 * delWaitdoConfigs and delProps first load the matching rows and then delete them one at a time by
 * key, so a query with no matches deletes nothing.
 */
package com.sylarix.module.system.sourceconfig.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.sinoform.po.Form;
import com.sylarix.module.system.sourceconfig.po.ContentIndex;
import com.sylarix.module.system.sourceconfig.po.ContentIndexId;
import com.sylarix.module.system.sourceconfig.po.FlowFiletype;
import com.sylarix.module.system.sourceconfig.po.FlowFlowtype;
import com.sylarix.module.system.sourceconfig.po.FlowWorkflow;
import com.sylarix.module.system.sourceconfig.po.PageConfig;
import com.sylarix.module.system.sourceconfig.po.SRTemplate;
import com.sylarix.module.system.sourceconfig.po.SRTemplateId;
import com.sylarix.module.system.sourceconfig.po.SysModel;
import com.sylarix.module.system.sourceconfig.po.SysModlProp;
import com.sylarix.module.system.sourceconfig.po.WaitdoConfig;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.hibernate.criterion.Order;

public class ModelDAOImpl implements IModelDAO{
	
	/**
	 * Shared static logger, written only by saveSRTemplate and delTemplate.
	 */
	private static LogHelper log = new LogHelper(ModelDAOImpl.class);
	
	public void saveModel(Object pojo) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save((SysModel)pojo);
	}
	
	public Object getModel(String modelId) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		SysModel pojo = (SysModel) dao.get(SysModel.class, modelId);
		return pojo;
	}
	
	public List<SysModel> getModels(String modlPid) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// Lists siblings: every module whose parent id equals modlPid, sorted by orderNo. The
		// parent id is passed as a separate positional argument and is not spliced into the HQL.
		String hql = "from SysModel sysModel where sysModel.modlPid=? order by sysModel.orderNo";
		return dao.getList(hql, modlPid);
	}

	public void delModel(String modlId) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(SysModel.class,modlId);
		
	}

	public List<Form>  getTemplates() throws DAOException{
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// Returns only forms whose isShow equals GlobalNames.FORMISSHOW, oldest creTime first,
		// because no sort direction is given.
		String hql = "from Form form where form.isShow=? order by form.creTime";
		return dao.getList(hql, GlobalNames.FORMISSHOW);
	}

	public List<FlowWorkflow> getWorkFlows() throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// Returns every workflow, ascending by the workflowid property.
		return dao.findAll(FlowWorkflow.class,Order.asc("workflowid"));
	}
	
	public List getWaitdoConfigs(String filetypeId)  throws DAOException{
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// delWaitdoConfigs runs this same query before deleting, so both methods see the same rows
		// for a given filetypeId.
		String hql= "from WaitdoConfig waitdoConfig where waitdoConfig.filetypeId=?";
		List list  = dao.getList(hql, filetypeId);
		return list;
	}
	
	public List<SysModlProp> getSysModelProps(String modelId) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// A property row has a composite id whose id part is the module id. delProps matches on
		// this same path.
		String hql = "from SysModlProp sysModlProp where sysModlProp.id.id=?";
		return dao.getList(hql, modelId);
	}

	public List<PageConfig> getPageConfigs(String modelId) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// Matched on the module's id, with no ordering, unlike PageDAOImpl.getPages.
		String hql = "from PageConfig pageConfig where pageConfig.sysModel.modlId=?";	
	    return dao.getList(hql, modelId);
	}
	
	public void saveProp(Object pojo) throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save((SysModlProp)pojo);
	}
	
	public void saveFileType(Object pojo)  throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save((FlowFiletype)pojo);
	}

	public void saveFlowType(Object pojo)  throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save((FlowFlowtype)pojo);
		
	}
	
	public void saveWaitdoConfig(Object pojo)  throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save((WaitdoConfig)pojo);
	}
	
	public void saveSRTemplate(Object pojo) throws DAOException {
		log.info("添加S_R_TEMPLATE");
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save((SRTemplate)pojo);
		
	}

	/**
	 * Stores a new page config. PageDAOImpl.savePage saves the same entity type and also returns
	 * the generated id.
	 */
	public void savePageConfig(Object pojo)  throws DAOException {
		
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save((PageConfig)pojo);
	}
	
	public void saveContentIndex(Object pojo) throws DAOException {
		
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		dao.save((ContentIndex) pojo);
		
	}
	
	public void delContentIndex(String modelId) throws DAOException {
		
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		// The composite key pairs the module id with a second part built from it: modelId "M1"
		// gives ("M1", "S_CONTENT_M1"). Only a row saved under exactly that pair matches.
		dao.delete(ContentIndex.class,new ContentIndexId(modelId,"S_CONTENT_"+modelId));
	}

	public void delPageConfig(String pageId)  throws DAOException{
		
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		dao.delete(PageConfig.class,pageId);
	}

	public void delPageConfigs(String modelId) throws DAOException{
		
		// Reuses getPageConfigs, so the same module-id match decides which pages are removed. Each
		// page is deleted through delPageConfig by its pageId, one call per page.
		List pagesList = this.getPageConfigs(modelId);
		for(int i=0;i<pagesList.size();i++){
			this.delPageConfig(((PageConfig)pagesList.get(i)).getPageId());
		}
	}

	public void delFlowType(String id) throws DAOException{
		
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		dao.delete(FlowFlowtype.class,id);
	}
	
	public void delFileType(String id) throws DAOException{
		
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		dao.delete(FlowFiletype.class,id);
	}
	
	public void delWaitdoConfigs(String filetypeId)  throws DAOException{
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		String hql= "from WaitdoConfig waitdoConfig where waitdoConfig.filetypeId=?";
		List list  = dao.getList(hql, filetypeId);
		for(int i=0;i<list.size();i++){
			// Each row is deleted by its configId in a separate delete call.
			dao.delete(WaitdoConfig.class,((WaitdoConfig)list.get(i)).getConfigId());
		}
	}
	
	public void delTemplate(SRTemplateId id) throws DAOException {
	  IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
	  // Logs the composite id, then removes the template row with exactly that key.
	  log.info("删除++++++++++++++++++++++++++++"+id);
	  dao.delete(SRTemplate.class,id);
	}
	
	public void delProps(String modelId) throws DAOException{
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		String hql = "from SysModlProp sysModlProp where sysModlProp.id.id=?";
		List list = dao.getList(hql,modelId);
		for(int i=0;i<list.size();i++){
			// Deletes by the composite id object as loaded, not by the module id string.
			dao.delete(SysModlProp.class,((SysModlProp)list.get(i)).getId());
		}
		
	}
	
	public void updateModel(Object pojo)  throws DAOException{
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		dao.update((SysModel)pojo);
		
	}
	
	public void delPagesByName(String[] names)  throws DAOException{
		// Builds an HQL IN list of quoted tag names: names {"a", "b'c"} give "tagName
		// in('a','b''c')". The finished text goes to getQuery, and that query is handed to delete.
		String hql = "from PageConfig pageConfig where pageConfig.tagName in(";
		String nameStr = "";
		IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		for(int i=0;i<names.length;i++){
			// single quotes are doubled so a name cannot leave its literal
			String name = names[i] == null ? null : names[i].replace("'", "''");
			// nameStr is empty only before the first name, because every appended value starts
			// with a quote. The check decides whether a comma separator is needed.
			if(nameStr.equals("")){
				nameStr="'"+name+"'";
			}else{
				nameStr=nameStr+",'"+name+"'";
			}
		}
		hql = hql+nameStr+")";
		dao.delete(dao.getQuery(hql));
	}
	
	public Object getFlowFlowType(String id)  throws DAOException{
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// Primary-key lookup; the cast requires the loaded object to be a FlowFlowtype, and
		// getFlowFileType does the same for FlowFiletype.
		FlowFlowtype pojo = (FlowFlowtype) dao.get(FlowFlowtype.class, id);
		return pojo;
	}
	
	public Object getFlowFileType(String id) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		FlowFiletype pojo = (FlowFiletype) dao.get(FlowFiletype.class, id);
		return pojo;
	}
	

}
