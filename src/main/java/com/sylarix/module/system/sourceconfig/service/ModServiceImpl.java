/*
 * Manages information models stored through IModelDAO: it creates, updates and deletes a model row
 * together with its name/value property rows. For publish models it also handles the derived
 * records: content table and index, page configurations, template link, workflow file type, flow
 * type and to-do configuration. Save and update write these records from the submitted
 * SysModelVOE. Update and delete first read the model's stored properties to decide what to drop
 * or keep, so the properties are the shared state that ties save, update, delete and getModel
 * together. Read methods turn DAO entities or ModelCache contents into VOE lists, Model lists or
 * small <records> XML strings. The DAO-backed methods each build a fresh DAO, log any DAO failure
 * and rethrow it as AppException.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.dao.KeyHelper;
import com.sylarix.dao.OrderNOHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.ContentTableHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.common.Model;
import com.sylarix.module.system.common.ModelCache;
import com.sylarix.module.system.common.TableColumnBean;
import com.sylarix.module.system.common.UserRight;
import com.sylarix.module.system.sinoform.po.Form;
import com.sylarix.module.system.sourceconfig.dao.IModelDAO;
import com.sylarix.module.system.sourceconfig.dao.IPageDAO;
import com.sylarix.module.system.sourceconfig.dao.ModelDAOImpl;
import com.sylarix.module.system.sourceconfig.dao.PageDAOImpl;
import com.sylarix.module.system.sourceconfig.form.SysModelVOE;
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
import com.sylarix.module.system.sourceconfig.po.SysModlPropId;
import com.sylarix.module.system.sourceconfig.po.WaitdoConfig;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

/**
 * Holds no state besides the logger; each call builds its own DAO, KeyHelper or ModelCache
 * instance.
 */
public class ModServiceImpl implements IModService {
	/**
	 * Shared by every method to record a failure with its stack trace before it is rethrown as
	 * AppException.
	 */
	private LogHelper log = new LogHelper(ModServiceImpl.class);
	/**
	 * 保存模型基本信息
	 * @param form
	 * @throws AppException 
	 */
	public void saveModel(ActionForm form) throws AppException{
		// The cast sits outside the try block, so a form that is not a SysModelVOE raises
		// ClassCastException directly rather than AppException.
		SysModelVOE sysModelVOE = (SysModelVOE)form;
		SysModel sysModelPO = new SysModel();
		IModelDAO dao = new ModelDAOImpl();
		try{
			// Matching bean properties are copied into the entity first; the id, order number and
			// status set below then overwrite whatever the copy put there.
			BeanUtils.copyProperties(sysModelPO,sysModelVOE);
			// The new id is generated from the sys_model table's modl_id column, scoped by
			// modl_pid, using the parent id the form supplies.
			String modlId = new KeyHelper().getKey("sys_model", "modl_id", "modl_pid", sysModelVOE.getModlPid());	//获取modl_id
			sysModelPO.setModlId(modlId);
			// The order number is computed over the SysModel rows that share this modlPid, so it
			// depends on the siblings already stored.
			sysModelPO.setOrderNo(OrderNOHelper.getOrderNO("SysModel", "modlPid", sysModelVOE.getModlPid()));
			// The model row is saved before any derived record, because the page configs built
			// below point back to it through new SysModel(modlId).
			sysModelPO.setStatus(GlobalNames.Z_STATUS);
			//保存基本信息
			dao.saveModel(sysModelPO);
			
			//获得模型属性信息
			List<SysModlProp> list = new ArrayList<SysModlProp>();
			// Optional properties are stored only when non-empty. These getters must not return
			// null, since equals on null throws, and the catch-all block turns that into an
			// AppException.
			if(!sysModelVOE.getModlPic().equals("")){
				list.add(getSysModlProp(modlId,"modlPic",sysModelVOE.getModlPic()));
			}
			if(!sysModelVOE.getQueryTemp().equals("")){
				list.add(getSysModlProp(modlId,"queryTemp",sysModelVOE.getQueryTemp()));
			}
			if(!sysModelVOE.getLogTemp().equals("")){
				list.add(getSysModlProp(modlId,"logTemp",sysModelVOE.getLogTemp()));
			}
			if(!sysModelVOE.getGongkai().equals("")){
				list.add(getSysModlProp(modlId,"gongkai",sysModelVOE.getGongkai()));
			}
			// Each extra name/value pair in newMap becomes its own property. getModel puts every
			// unrecognised property name back into newMap, so these pairs survive a load-and-save
			// round trip.
			if(sysModelVOE.getNewMap().size()>0){
				Map<String,String> newMap = sysModelVOE.getNewMap();
				Set<String> set = newMap.keySet();
				for(Iterator iter = set.iterator();iter.hasNext();){
					String element = (String)iter.next();
					list.add(getSysModlProp(modlId,element,newMap.get(element)));
				}
			}
			// Only publish models get derived records. isPublish is stored only when it is true,
			// so delModel and updateModel treat the mere presence of that property as the flag.
			if(sysModelVOE.getIsPublish().equals(GlobalNames.PUBLISH_TRUE)){ 					//是否为发布信息模型
				String fenqi = "";
				list.add(getSysModlProp(modlId,"isPublish",sysModelVOE.getIsPublish()));
				if(sysModelVOE.getIsBBS().equals(GlobalNames.BBS_TRUE))
					list.add(getSysModlProp(modlId,"isBBS",sysModelVOE.getIsBBS()));
				list.add(getSysModlProp(modlId,"tempType",sysModelVOE.getTempType()));
				// TEXT templates get a content table built from the template, an index row, and
				// main and query pages. The page URLs switch to the fenqi variants when the
				// template declares a fenqi column; see getPageConfig_TEXT.
				if(sysModelVOE.getTempType().equals(GlobalNames.TEMPLATE_TEXT)){
					fenqi = getFenqi(sysModelVOE.getTemplate());
					if(!fenqi.equals(""))
						list.add(getSysModlProp(modlId,"FQField",fenqi));
					ContentTableHelper.createContentTable(modlId,sysModelVOE.getTemplate());//创建内容表
					dao.saveContentIndex(getContentIndex(modlId));						//保存索引表
					// 保存主页面
					dao.savePageConfig(getPageConfig_TEXT(modlId,sysModelVOE.getTemplate(),sysModelVOE.getModlName(),fenqi,"main"));
					// 保存查询页面
					dao.savePageConfig(getPageConfig_TEXT(modlId,sysModelVOE.getTemplate(),sysModelVOE.getModlName(),fenqi,"query"));
				}
				else if(sysModelVOE.getTempType().equals(GlobalNames.TEMPLATE_FORM)){
			        // 保存列表页面
					dao.savePageConfig(getPageConfig_FORM(modlId,sysModelVOE.getModlName(),"list"));
			        // 保存查询页面
					dao.savePageConfig(getPageConfig_FORM(modlId,sysModelVOE.getModlName(),"search"));
					// Wait and done pages are added only for in-unit models with a real workflow;
					// a flow value of "" or "0" counts as none.
					if(sysModelVOE.getIsPer().equals(GlobalNames.PER_TRUE)){ 					//是否为单位内使用模型
						if(!sysModelVOE.getFlow().equals("")&&!sysModelVOE.getFlow().equals("0")){	//是否选择工作流
                            // 保存待办页面
        					dao.savePageConfig(getPageConfig_FORM(modlId,sysModelVOE.getModlName(),"wait"));
        					// 保存已办页面
        					dao.savePageConfig(getPageConfig_FORM(modlId,sysModelVOE.getModlName(),"done"));
						}
					}
				}
				// The template link and the formId property are written for both template types.
				// delModel and updateModel later use the stored formId to remove this link.
				dao.saveSRTemplate(getSRTemplate(modlId,sysModelVOE.getTemplate()));	//保存栏目模板关联表
				list.add(getSysModlProp(modlId,"formId",sysModelVOE.getTemplate()));
				// In-unit models also get workflow records keyed by modlId: a file type, a flow
				// type bound to the chosen flow, and a to-do config whose URLs depend on the
				// template type. Unlike the page branch above, this branch does not test the flow
				// value.
				if(sysModelVOE.getIsPer().equals(GlobalNames.PER_TRUE)){ 					//是否为单位内使用模型
					list.add(getSysModlProp(modlId,"isPer",sysModelVOE.getIsPer()));
					list.add(getSysModlProp(modlId,"flowType",sysModelVOE.getFlow()));
					dao.saveFileType(getFlowFiletype(modlId,sysModelVOE));				//保存工作流文件类型
					dao.saveFlowType(getFlowFlowtype(modlId,sysModelVOE));				//保存文件类型流程
					if(sysModelVOE.getTempType().equals(GlobalNames.TEMPLATE_TEXT))		//保存待办配置信息
						dao.saveWaitdoConfig(getWaitdoConfig(modlId,sysModelVOE,"text"));		//对于普通文章待办URL和已办URL相同
					else if(sysModelVOE.getTempType().equals(GlobalNames.TEMPLATE_FORM))
						dao.saveWaitdoConfig(getWaitdoConfig(modlId,sysModelVOE,"form"));//对于表单待办URL和已办URL不同
				}
			}
			//保存模块的属性
			for(int i=0;i<list.size();i++){
				// Properties are written last, after every other record for the model has been
				// saved.
				dao.saveProp(list.get(i));
			}
		}catch(IllegalAccessException e){
			// Every failure, whether from reflection, the DAO or anything else, is logged in full
			// and rethrown as AppException carrying only the original message.
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(DAOException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * 删除信息模型的基本信息,同时删除相应的属性记录
	 * @param modlId 信息模型Id
	 * @throws AppException 
	 */
	public void delModel(String modlId) throws AppException {
		String propName = "";
		boolean isPublish = false;
		boolean isPer = false;
		String tempType = "";
		String flowType = "";
		String formId = "";
		String gongkai = "";
		
		List propList = null;
		IModelDAO dao = new ModelDAOImpl();
		try{
			// The flags are rebuilt from the stored properties, not from a form. The presence of
			// isPublish or isPer sets the flag whatever its value, so a model with no properties
			// skips straight to removing its pages, properties and row.
			propList = dao.getSysModelProps(modlId);
			for(int i=0;i<propList.size();i++){
				propName = ((SysModlProp)propList.get(i)).getId().getPropName();
				if(propName.equals("isPublish"))
					isPublish = true;
				else if(propName.equals("tempType"))
					tempType = ((SysModlProp)propList.get(i)).getId().getPropValue();
				else if(propName.equals("isPer"))
					isPer = true;
				else if(propName.equals("flowType"))
					flowType = ((SysModlProp)propList.get(i)).getId().getPropValue();
				else if(propName.equals("formId"))
					formId = ((SysModlProp)propList.get(i)).getId().getPropValue();
				else if(propName.equals("gongkai"))
					gongkai = ((SysModlProp)propList.get(i)).getId().getPropValue();
			}
			// Derived records exist only for publish models, so everything in this block is
			// skipped for other models.
			if(isPublish){
				if(!formId.equals(""))
					dao.delTemplate(new SRTemplateId(modlId,formId));
				// Only TEXT models own a content table and an index row, and both are removed
				// here.
				if(tempType.equals(GlobalNames.TEMPLATE_TEXT)){
					dao.delContentIndex(modlId);
					ContentTableHelper.dropContentTable(modlId);
				}
				if(isPer){
					// Workflow flow and file types are removed only when a flowType was stored.
					// Failures of each removal are logged and ignored, so the delete continues.
					if(!flowType.equals("")){
						try{
							dao.delFlowType(modlId);
						}catch(Exception e){
							log.error("delFlowType可以忽略的异常信息，只是记录系统运行中的状态。不影响系统正常运行",e);
						}
						try{
							dao.delFileType(modlId);
						}catch(Exception e){
							log.error("delFileType可以忽略的异常信息，只是记录系统运行中的状态。不影响系统正常运行",e);
						}
					}
					// To-do configs are removed for any in-unit model, whatever flowType held.
					dao.delWaitdoConfigs(modlId);
				}
			}
			// Page configs are deleted only when some exist. The properties come next and the
			// model row goes last, after everything that refers to it.
			List pageList = dao.getPageConfigs(modlId);
			if(pageList.size()>0)
				dao.delPageConfigs(modlId);
			dao.delProps(modlId);
			dao.delModel(modlId);
		}catch(DAOException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}
	
	/**
	 * 更新模型基本信息及属性
	 * @param form
	 * @throws AppException 
	 */
	public void updateModel(ActionForm form) throws AppException {
		SysModelVOE sysModelVOE = (SysModelVOE)form;
		// The model id is taken from the form's modelId_view field.
		String modlId = sysModelVOE.getModelId_view();
		String propName = "";
		boolean isPublish = false;
		boolean isPer = false;
		String tempType = "";
		String flowType = "";
		String formId = "";
		String gongkai = "";
		List propList = null;
		SysModel sysModelPO = null;
		IModelDAO dao = new ModelDAOImpl();
		try{
			// 判断是否为发布信息模型
			propList = dao.getSysModelProps(modlId);
			// The old property values are read before the properties are deleted below. They
			// describe the model as it was and decide which derived records are dropped or kept.
			for(int i=0;i<propList.size();i++){
				propName = ((SysModlProp)propList.get(i)).getId().getPropName();
				if(propName.equals("isPublish"))
					isPublish = true;
				else if(propName.equals("tempType"))
					tempType = ((SysModlProp)propList.get(i)).getId().getPropValue();
				else if(propName.equals("isPer"))
					isPer = true;
				else if(propName.equals("flowType"))
					flowType = ((SysModlProp)propList.get(i)).getId().getPropValue();
				else if(propName.equals("formId"))
					formId = ((SysModlProp)propList.get(i)).getId().getPropValue();
				else if(propName.equals("gongkai"))
					gongkai = ((SysModlProp)propList.get(i)).getId().getPropValue();
			}
			// Whenever the old model was a publish model, the old template link is removed. It is
			// saved again further down if the model stays a publish model.
			if(isPublish){															//删除发布信息模型特征属性
				if(!formId.equals(""))
					log.info("添加SRTEMPLET------ - - -"+modlId+"()()()()()"+formId);
				dao.delTemplate(new SRTemplateId(modlId,formId));
				if(tempType.equals(GlobalNames.TEMPLATE_TEXT)){
					// The content table is kept only when the model stays a TEXT publish model.
					// For example, a change from old TEXT to new FORM, or to non-publish, drops
					// the table and its index row, while a change from TEXT to TEXT keeps the
					// existing content.
					if(sysModelVOE.getIsPublish().equals(GlobalNames.PUBLISH_FALSE)||
							(sysModelVOE.getIsPublish().equals(GlobalNames.PUBLISH_TRUE)&&(!sysModelVOE.getTempType().equals(GlobalNames.TEMPLATE_TEXT)))){
						dao.delContentIndex(modlId);
						ContentTableHelper.dropContentTable(modlId);
					}
				}
				// Only the flow type is removed here. The file type and to-do config stay, and the
				// getFlowFileType check below reuses them.
				if(isPer){
					if(!flowType.equals("")){
						try{
							dao.delFlowType(modlId);
						}catch(Exception e){
							log.error("delFlowType可以忽略的异常信息，只是记录系统运行中的状态。不影响系统正常运行",e);
						}
					}
				}
			}
			// All properties are deleted and rebuilt from the form, so any property the form does
			// not send again is lost.
			dao.delProps(modlId);						//删除模型的相关属性
			// Only the name, URL and note change; the parent, order number and status keep their
			// stored values.
			sysModelPO = (SysModel)dao.getModel(modlId);
			sysModelPO.setModlName(sysModelVOE.getModlName());
			sysModelPO.setModlUrl(sysModelVOE.getModlUrl());
			sysModelPO.setNote(sysModelVOE.getNote());
			dao.updateModel(sysModelPO);//更新基本信息
			//获得模型属性信息
			List<SysModlProp> list = new ArrayList<SysModlProp>();
			if(!sysModelVOE.getModlPic().equals("")){
				list.add(getSysModlProp(modlId,"modlPic",sysModelVOE.getModlPic()));
			}
			if(!sysModelVOE.getQueryTemp().equals("")){
				list.add(getSysModlProp(modlId,"queryTemp",sysModelVOE.getQueryTemp()));
			}
			if(!sysModelVOE.getLogTemp().equals("")){
				list.add(getSysModlProp(modlId,"logTemp",sysModelVOE.getLogTemp()));
			}
			if(!sysModelVOE.getGongkai().equals("")){
				list.add(getSysModlProp(modlId,"gongkai",sysModelVOE.getGongkai()));
			}
			if(sysModelVOE.getNewMap().size()>0){
				Map<String,String> newMap = sysModelVOE.getNewMap();
				Set<String> set = newMap.keySet();
				for(Iterator iter = set.iterator();iter.hasNext();){
					String element = (String)iter.next();
					list.add(getSysModlProp(modlId,element,newMap.get(element)));
				}
			}
			if(sysModelVOE.getIsPublish().equals(GlobalNames.PUBLISH_TRUE)){ 							//是否为发布信息模型
				String fenqi = "";
				list.add(getSysModlProp(modlId,"isPublish",sysModelVOE.getIsPublish()));
				if(sysModelVOE.getIsBBS().equals(GlobalNames.BBS_TRUE))
					list.add(getSysModlProp(modlId,"isBBS",sysModelVOE.getIsBBS()));
				list.add(getSysModlProp(modlId,"tempType",sysModelVOE.getTempType()));
				if(sysModelVOE.getTempType().equals(GlobalNames.TEMPLATE_TEXT)){
					fenqi = getFenqi(sysModelVOE.getTemplate());
					if(!fenqi.equals(""))
						list.add(getSysModlProp(modlId,"FQField",fenqi));
					// The content table, index and TEXT pages are created only on a change into
					// TEXT. This method never deletes page configs, so pages made for an earlier
					// type remain.
					if(!tempType.equals(GlobalNames.TEMPLATE_TEXT)){
						ContentTableHelper.createContentTable(modlId,sysModelVOE.getTemplate());//创建内容表
						dao.saveContentIndex(getContentIndex(modlId));											//保存索引表
						// 保存主页面
						dao.savePageConfig(getPageConfig_TEXT(modlId,sysModelVOE.getTemplate(),sysModelVOE.getModlName(),fenqi,"main"));
						// 保存查询页面
						dao.savePageConfig(getPageConfig_TEXT(modlId,sysModelVOE.getTemplate(),sysModelVOE.getModlName(),fenqi,"query"));
					}
				}
				else if(sysModelVOE.getTempType().equals(GlobalNames.TEMPLATE_FORM)){
					// FORM pages are likewise added only on a change into FORM. The wait and done
					// pages therefore depend on isPer and flow as they are at that moment only.
					if(!tempType.equals(GlobalNames.TEMPLATE_FORM)){
				        // 保存列表页面
						dao.savePageConfig(getPageConfig_FORM(modlId,sysModelVOE.getModlName(),"list"));
				        // 保存查询页面
						dao.savePageConfig(getPageConfig_FORM(modlId,sysModelVOE.getModlName(),"search"));
						if(sysModelVOE.getIsPer().equals(GlobalNames.PER_TRUE)){ 					//是否为单位内使用模型
							if(!sysModelVOE.getFlow().equals("")&&!sysModelVOE.getFlow().equals("0")){	//是否选择工作流
	                            // 保存待办页面
	        					dao.savePageConfig(getPageConfig_FORM(modlId,sysModelVOE.getModlName(),"wait"));
	        					// 保存已办页面
	        					dao.savePageConfig(getPageConfig_FORM(modlId,sysModelVOE.getModlName(),"done"));
							}
						}
					}
				}
				log.info("添加SRTEMPLET------ - - -"+modlId+"()()()()()"+sysModelVOE.getTemplate());
				// The link is saved again on every publish update, to match the delete near the
				// start of this method.
				dao.saveSRTemplate(getSRTemplate(modlId,sysModelVOE.getTemplate()));		//保存到栏目模板关联属性表中去
				list.add(getSysModlProp(modlId,"formId",sysModelVOE.getTemplate()));
				if(sysModelVOE.getIsPer().equals(GlobalNames.PER_TRUE)){ //是否为单位内使用模型
					list.add(getSysModlProp(modlId,"isPer",sysModelVOE.getIsPer()));
					list.add(getSysModlProp(modlId,"flowType",sysModelVOE.getFlow()));
					// A file type and a to-do config are created only when none exists yet for
					// this id. The flow type is saved every time, because it may have been removed
					// above.
					if(dao.getFlowFileType(modlId) == null){
						dao.saveFileType(getFlowFiletype(modlId,sysModelVOE));				//保存工作流文件类型
						if(sysModelVOE.getTempType().equals(GlobalNames.TEMPLATE_TEXT))		//保存待办配置信息
							dao.saveWaitdoConfig(getWaitdoConfig(modlId,sysModelVOE,"text"));//对于普通文章待办URL和已办URL相同
						else if(sysModelVOE.getTempType().equals(GlobalNames.TEMPLATE_FORM))
							dao.saveWaitdoConfig(getWaitdoConfig(modlId,sysModelVOE,"form"));//对于表单待办URL和已办URL不同
					}
					dao.saveFlowType(getFlowFlowtype(modlId,sysModelVOE));				//保存文件类型流程
				}
			}
			for(int i=0;i<list.size();i++){
				// Properties are saved last, as in saveModel.
				dao.saveProp(list.get(i));
			}
		}catch(DAOException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 根据modlPid得到所属模型List
	 * @param modlPid
	 * @throws AppException
	 * @return List
	 */
	public List getModels(String modlPid) throws AppException{
		List resultsList = null;
		List<SysModelVOE> list= new ArrayList<SysModelVOE>();
		SysModelVOE sysModelVOE = null;
		SysModel sysModelPO = null;
		IModelDAO dao = new ModelDAOImpl();
		try{
			// Direct children of modlPid are each copied into a new VOE; an empty DAO result gives
			// an empty list.
			resultsList = dao.getModels(modlPid);
			for(int i=0;i<resultsList.size();i++){
				sysModelVOE = new SysModelVOE();
				sysModelPO = (SysModel)resultsList.get(i);
				BeanUtils.copyProperties(sysModelVOE,sysModelPO);
				list.add(sysModelVOE);
			}
			return list;
		}catch(DAOException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(IllegalAccessException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * 获得模型所使用的models.xml文档
	 * @return List
	 * @throws AppException
	 */
	public List getModelTemps() throws AppException{
		List<Model> list = new ArrayList<Model>();
		Model model = null;
		ModelCache models = new ModelCache();
		// The list order follows the iteration order of the map returned by ModelCache.getModels.
		Map map = models.getModels();
		Iterator iter = map.values().iterator();
		while(iter.hasNext()){
			model = (Model)iter.next();
			list.add(model);
		}		
		return list;
	}
	/**
	 * 获得模型所使用的models.xml文档
	 * @return xmlStr
	 * @throws AppException
	 */
	public String getModelTempStr() throws AppException{
		String xmlStr = "";
		StringBuffer sb = new StringBuffer();
		Model model = null;
		ModelCache models = new ModelCache();
		Map map = models.getModels();
		Iterator iter = map.values().iterator();
		// Builds <records><record><id>…</id><name>…</name></record>…</records> with the id and
		// name inserted as plain text; an empty cache yields <records></records>.
		sb.append("<records>");
		while(iter.hasNext()){
			model = (Model)iter.next();
			sb.append("<record>");
			sb.append("<id>"+model.getId()+"</id>");
			sb.append("<name>"+model.getName()+"</name>");
			sb.append("</record>");
		}	
		sb.append("</records>");
		xmlStr = sb.toString();
		return xmlStr;
	}
	/**
	 * 得到所属模型的搜索与排序模型
	 * @throws AppException
	 * @return List 搜索与排序模型
	 */
	public List getSSTemps() throws AppException{
		List resultsList = null;
		List<Model> list= new ArrayList<Model>();
		Model model = null;
		Form formPO = null;
		IModelDAO dao = new ModelDAOImpl();
		try{
			// Each Form template becomes a Model that carries only the form id and name.
			resultsList = dao.getTemplates();
			for(int i=0;i<resultsList.size();i++){
				formPO = (Form)resultsList.get(i);
				model = new Model();
				model.setId(formPO.getFormId());
				model.setName(formPO.getFormName());
				list.add(model);
			}
			return list;
		}catch(DAOException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * 得到所属模型的搜索与排序模型
	 * @return String xmlStr
	 * @throws AppException
	 */
	public String getFormTemps() throws AppException{
		String xmlStr = "";
		String id = "";
		String name = "";
		StringBuffer sb = new StringBuffer();
		List resultsList = null;
		Form formPO = null;
		// Same XML shape as getModelTempStr, but built from the DAO's form templates. The closing
		// tag and result are set only when the lookup succeeds.
		sb.append("<records>");
		IModelDAO dao = new ModelDAOImpl();
		try{
			resultsList = dao.getTemplates();
			for(int i=0;i<resultsList.size();i++){
				formPO = (Form)resultsList.get(i);
				id = formPO.getFormId();
				name = formPO.getFormName();
				sb.append("<record>");
				sb.append("<id>"+id+"</id>");
				sb.append("<name>"+name+"</name>");
				sb.append("</record>");
			}
			sb.append("</records>");
			xmlStr = sb.toString();
		}catch(DAOException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
		return xmlStr;
	}
	/**
	 * 得到工作流列表
	 * @throws AppException
	 * @return List
	 */
	public List getWorkFlows() throws AppException{
		List resultsList = null;
		List<SysModelVOE> list = new ArrayList<SysModelVOE>();
		SysModelVOE sysModelVOE = null;
		FlowWorkflow flowWorkFlow = null;
		IModelDAO dao = new ModelDAOImpl();
		try{
			resultsList = dao.getWorkFlows();
			// index always equals i, so add(index, …) simply appends and the list keeps the DAO's
			// order. Only the workflow id and name are set on each VOE.
			for(int i=0,index=0;i<resultsList.size();i++){
				sysModelVOE = new SysModelVOE();
				flowWorkFlow = (FlowWorkflow)resultsList.get(i);
				sysModelVOE.setWorkflowid(flowWorkFlow.getWorkflowid());
				sysModelVOE.setWorkflowname(flowWorkFlow.getWorkflowname());
				list.add(index,sysModelVOE);
				index++;
			}
			return list;
		}catch(DAOException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * 返回操作的实体ActionForm
	 * @param modelId
	 * @return 操作实体
	 * @throws AppException
	 */
	public SysModelVOE getModel(String modelId) throws AppException {
		String propName = "";
		String propValue = "";
		List propList = null;
		SysModel sysModelPO = null;
		SysModlProp sysModelProp = null;

		SysModelVOE sysModelVOE = new SysModelVOE();
		IModelDAO dao = new ModelDAOImpl();
		try{
			sysModelPO = (SysModel)dao.getModel(modelId);
			// Entity fields are copied first, then each stored property overrides its matching
			// form field.
			BeanUtils.copyProperties(sysModelVOE,sysModelPO);
			propList = dao.getSysModelProps(modelId);
			Map<String,String> newMap = new HashMap<String,String>();
			for(int i=0;i<propList.size();i++){
				sysModelProp = (SysModlProp)propList.get(i);
				propName = sysModelProp.getId().getPropName();
				propValue = sysModelProp.getId().getPropValue();
				// Names written by saveModel map back to their fields. Any other name, including
				// FQField and former newMap entries, goes into newMap. isPublish, isPer and isBBS
				// are set only if stored; otherwise they keep what the new VOE holds.
				if(propName.equals("isPublish"))
					sysModelVOE.setIsPublish(propValue);
				else if(propName.equals("tempType"))
					sysModelVOE.setTempType(propValue);
				else if(propName.equals("isPer"))
					sysModelVOE.setIsPer(propValue);
				else if(propName.equals("flowType"))
					sysModelVOE.setFlow(propValue);
				else if(propName.equals("formId"))
					sysModelVOE.setTemplate(propValue);
				else if(propName.equals("isBBS"))
					sysModelVOE.setIsBBS(propValue);
				else if(propName.equals("modlPic"))
					sysModelVOE.setModlPic(propValue);
				else if(propName.equals("queryTemp"))
					sysModelVOE.setQueryTemp(propValue);
				else if(propName.equals("logTemp"))
					sysModelVOE.setLogTemp(propValue);
				else if(propName.equals("gongkai"))
					sysModelVOE.setGongkai(propValue);
				else
					newMap.put(propName,propValue);
			}
			sysModelVOE.setNewMap(newMap);
		}catch(DAOException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(IllegalAccessException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
		return sysModelVOE;
	}
	/**
	 * 存储排序信息
	 * @param modelIds
	 * @throws AppException
	 */
	public void saveModelOrder(String[] modelIds) throws AppException {
		SysModel sysModelPO = null;
		IModelDAO dao = new ModelDAOImpl();
		try{
			// The array position becomes the order number: ["a","b","c"] gives a=0, b=1, c=2. Each
			// id is loaded and updated in turn.
			for(int i=0;i<modelIds.length;i++){
				sysModelPO = (SysModel)dao.getModel(modelIds[i]);
				sysModelPO.setOrderNo(new Integer(i));
				dao.updateModel(sysModelPO);
			}
		}catch(DAOException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}
	
	/**
	 * 返回存储属性的VO
	 * @param id
	 * @param name
	 * @param value
	 * @return SysModlProp
	 */
	protected SysModlProp getSysModlProp(String id,String name,String value){
		// The value is stored in the id object together with the model id and the property name.
		SysModlProp sysModlProp = new SysModlProp();
		SysModlPropId sysModlPropId = new SysModlPropId();
		sysModlPropId.setId(id);
		sysModlPropId.setPropName(name);
		sysModlPropId.setPropValue(value);
		sysModlProp.setId(sysModlPropId);
		return sysModlProp;
	}
	/**
	 * 得到栏目所属分期字段
	 * @param COLU_ID
	 * @return fenqi
	 */
	protected String getFenqi(String COLU_ID){
		String fenqi = "";
		// A null, empty or "0" template id gives "". Otherwise the first column in the template's
		// page XML with a non-empty fenqi wins, and later columns are not examined.
		if(COLU_ID!=null&&!COLU_ID.equals("")&&!COLU_ID.equals("0")){
			ModelCache cache = new ModelCache();
			Model model = cache.readDoc(COLU_ID);
			Collection set = model.getPageXmlC();
			if(set != null && !set.isEmpty()){
				for (Iterator iter = set.iterator(); iter.hasNext(); ) {
					TableColumnBean bean = (TableColumnBean)iter.next();
					if(bean.getFenqi()!=null&&!bean.getFenqi().equals("")){
						fenqi = bean.getFenqi();
						break;
					}
				}
			}
		}
		return fenqi;
	}
	/**
	 * 返回工作流文件类型
	 * @param modlId 模型Id
	 * @param sysModelVOE 参数实体
	 * @return FlowFiletype
	 */
	protected FlowFiletype getFlowFiletype(String modlId,SysModelVOE sysModelVOE){
		FlowFiletype flowFiletype = new FlowFiletype();
		// Keyed by the model id, the same id later passed to getFlowFileType and delFileType. The
		// name is the model name plus a fixed suffix, and the audit fields come from GlobalNames.
		flowFiletype.setFiletypeid(modlId);
		flowFiletype.setFiletypename(sysModelVOE.getModlName()+"审批流程");
		flowFiletype.setZWho(GlobalNames.Z_WHO);
		flowFiletype.setZWhen(GlobalNames.Z_WHEN);
		flowFiletype.setZStatus(GlobalNames.Z_STATUS);
		return flowFiletype;
	}
	
	/**
	 * 返回文件类型流程
	 * @param modlId 模型Id
	 * @param sysModelVOE 参数实体
	 * @return FlowFlowtype
	 */
	protected FlowFlowtype getFlowFlowtype(String modlId,SysModelVOE sysModelVOE){
		FlowFlowtype flowFlowtype = new FlowFlowtype();
		// Links the model's file type id to the workflow id held in the form's flow field.
		flowFlowtype.setFiletypeid(modlId);
		flowFlowtype.setWorkflowid(sysModelVOE.getFlow());
		flowFlowtype.setZWho(GlobalNames.Z_WHO);
		flowFlowtype.setZWhen(GlobalNames.Z_WHEN);
		flowFlowtype.setZStatus(GlobalNames.Z_STATUS);
		return flowFlowtype;
	}
	/**
	 * 返回待办已办配置文件
	 * @param modlId 模型Id
	 * @param sysModelVOE 参数实体
	 * @param tempType 模板类型(form/text)
	 * @return WaitdoConfig
	 */
	protected WaitdoConfig getWaitdoConfig(String modlId,SysModelVOE sysModelVOE,String tempType){
		WaitdoConfig waitdoConfig = new WaitdoConfig();
		waitdoConfig.setFiletypeId(modlId);
		waitdoConfig.setMemo(sysModelVOE.getModlName()+"审批流程");
		// For form, the edit and view URLs differ only in method=edit versus method=view and both
		// carry the model id. For text, both URLs point to one page and the target key is infoID.
		// Any other tempType leaves the URLs and keys unset.
		if(tempType.equals("form")){
			waitdoConfig.setWaitdoUrl("/jsp/sinoform/sinoform_edit.jsp?model_id="+modlId+"&method=edit&subflag=2");
			waitdoConfig.setOverdoUrl("/jsp/sinoform/sinoform_edit.jsp?model_id="+modlId+"&method=view&subflag=2");
			waitdoConfig.setTargetKey("key");
			waitdoConfig.setTargetTable("table");
		}
		else if(tempType.equals("text")){
			waitdoConfig.setWaitdoUrl("/jsp/system/personal/personInfo/PersonInfo_Process.jsp");
			waitdoConfig.setOverdoUrl("/jsp/system/personal/personInfo/PersonInfo_Process.jsp");
			waitdoConfig.setTargetKey("infoID");
			waitdoConfig.setTargetTable("table");
		}
		return waitdoConfig;
	}
	/**
	 * 返回模板型模型的信息VO
	 * @param modlId 模型id
	 * @param tempId 模板ID
	 * @return SRTemplate
	 */
	protected SRTemplate getSRTemplate(String modlId,String tempId){
		SRTemplate srTemplate = new SRTemplate();
		SRTemplateId srTemplateId = new SRTemplateId();
		// coluId holds the model id and coluTempid the template id; delTemplate later receives the
		// same pair as SRTemplateId(modlId, formId).
		srTemplateId.setColuId(modlId);
		srTemplateId.setColuTempid(tempId);
		srTemplate.setId(srTemplateId);
		return srTemplate;
	}
	
	/**
	 * 系统自动生成的普通信息编辑页面
	 * @param modlId 模型id
	 * @param tempId 模板ID
	 * @param modlName 模型名称
	 * @param fenqi 分期字段
	 * @param type 类型(main/query)
	 * @return PageConfig
	 */
	protected PageConfig getPageConfig_TEXT(String modlId,String tempId,String modlName,
			String fenqi,String type){
		PageConfig pageConfig = new PageConfig();
		// The URL depends on whether fenqi is set and on the type. For example, fenqi "x" with
		// main gives ../display/main_fenqi.jsp, and no fenqi with query gives
		// ../display/query.jsp. Any type other than main or query leaves the URL and tag name
		// unset.
		if(fenqi!=null&&!fenqi.equals("")){
			if(type.equals("main"))
				pageConfig.setUrl("../display/main_fenqi.jsp");
			else if(type.equals("query"))
				pageConfig.setUrl("../display/query_fenqi.jsp");
		}
		else{
			if(type.equals("main"))
				pageConfig.setUrl("../display/main.jsp");
			else if(type.equals("query"))
				pageConfig.setUrl("../display/query.jsp");
		}
		if(type.equals("main"))
			pageConfig.setTagName(modlName+"维护页面");
		else if(type.equals("query"))
			pageConfig.setTagName(modlName+"查询页面");
		// Every generated page is tied to the model, given order number 1 and marked as shown.
		pageConfig.setSysModel(new SysModel(modlId));
		pageConfig.setOrderNo(new Integer(1));
		pageConfig.setShow(GlobalNames.SHOW_TRUE);
		return pageConfig;
	}
	/**
	 * 系统自动生成的表单信息编辑页面
	 * @param modlId 模型id
	 * @param modlName 模型名称
	 * @param type 类型(list/search/wait/done)
	 * @return PageConfig
	 */
	protected PageConfig getPageConfig_FORM(String modlId,String modlName,String type){
		PageConfig pageConfig = new PageConfig();
		pageConfig.setSysModel(new SysModel(modlId));
		pageConfig.setOrderNo(new Integer(1));
		pageConfig.setShow(GlobalNames.SHOW_TRUE);
		// URLs are fixed per type, and modlName only feeds the tag name. A type outside list,
		// search, wait and done gets neither a URL nor a tag name.
		if(type.equals("list")){
			pageConfig.setUrl("../../sinoform/sinoform_list.jsp");
			pageConfig.setTagName(modlName+"列表");
		}
		else if(type.equals("search")){
			pageConfig.setUrl("../../sinoform/sinoform_search.jsp");
			pageConfig.setTagName(modlName+"查询");
		}
		else if(type.equals("wait")){
			pageConfig.setUrl("../../sinoform/sinoform_wait.jsp");
			pageConfig.setTagName(modlName+"待办");
		}
		else if(type.equals("done")){
			pageConfig.setUrl("../../sinoform/sinoform_done.jsp");
			pageConfig.setTagName(modlName+"已办");
		}
		return pageConfig;
	}
	/**
	 * 返回内容索引表的信息POJO
	 * @param modlId 模型id
	 * @return ContentIndex
	 */
	protected ContentIndex getContentIndex(String modlId){
		ContentIndex contentIndex = new ContentIndex();
		// The second key part is the model id prefixed with S_CONTENT_; for example, modlId 0101
		// gives S_CONTENT_0101.
		contentIndex.setId(new ContentIndexId(modlId,"S_CONTENT_"+modlId));
		return contentIndex;
	}
	/**
	 * 判断模型下是否有相关角色
	 * @param modelId
	 * @return boolean
	 * @throws AppException
	 */
	public boolean getExistSysRole(String modelId) throws AppException{
		IModelDAO dao = new ModelDAOImpl();
		Set set = null;
		try{
			SysModel sysModelPO =(SysModel)dao.getModel(modelId);
			set = sysModelPO.getSysRoleSysts();
		}catch(DAOException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
		// The sense is inverted: true means no roles are attached (the set is null or empty), and
		// false means at least one role exists.
		if(set!= null && set.size() > 0){
			return false;
		}
		return true;
	}
	/**
	 * 判断模型下是否配置
	 * @param modelId
	 * @return boolean
	 * @throws AppException
	 */
	public boolean getConfigSysRole(String modelId) throws AppException{
		IModelDAO dao = new ModelDAOImpl();
		Set set = null;
		try{
			SysModel sysModelPO =(SysModel)dao.getModel(modelId);
			set = sysModelPO.getSysCtrlRecords();
		}catch(DAOException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
		// Same inverted sense as getExistSysRole, applied to control records: true means none are
		// configured.
		if(set!= null && set.size() > 0){
			return false;
		}
		return true;
	}
	/**
	 * 根据modelId得到用户可用的所属模型List
	 * @param modelId
	 * @param userId
	 * @throws AppException
	 * @return List
	 */
	public List getUserModels(String modelId,String userId) throws AppException{
		List userModels = new ArrayList();
		List resultsList = null;
		List<SysModelVOE> list= new ArrayList<SysModelVOE>();
		SysModelVOE sysModelVOE = null;
		SysModel sysModelPO = null;
		List modelslist = new ArrayList();
		IModelDAO dao = new ModelDAOImpl();
		try{
			// Children of modelId are first copied to VOEs so their ids can be read by index, but
			// the result list collects the original entities from resultsList.
			resultsList = dao.getModels(modelId);
			for(int i=0;i<resultsList.size();i++){
				sysModelVOE = new SysModelVOE();
				sysModelPO = (SysModel)resultsList.get(i);
				BeanUtils.copyProperties(sysModelVOE,sysModelPO);
				list.add(sysModelVOE);
			}
			// For each role id the user holds, UserRight supplies the model id bound to that role.
			// These ids are matched against the children below.
			Map map = UserRight.getSysRoleIds(userId);
			Set set = map.keySet();
			for(Iterator iter = set.iterator();iter.hasNext();){
				String element = (String)iter.next();
				modelslist.add(UserRight.getModlIdBySysRoleId(element,userId));
			}
			if(resultsList!=null&&resultsList.size()>0){
				for(int i=0;i<resultsList.size();i++){
					// The properties are read for the child at index i.
					List propList = dao.getSysModelProps(list.get(i).getModlId());
					String propName = "";
					String propValue = "";
					for(int t = 0;t < propList.size();t++){
						SysModlProp sysModelProp = (SysModlProp)propList.get(t);
						propName = sysModelProp.getId().getPropName();
						propValue = sysModelProp.getId().getPropValue();
						// A child is added once for each isPublish property with value "1", and
						// once more for each matching role model id. One model can therefore
						// appear several times; for example, a public model granted by two roles
						// gives three entries.
						if(propName.equals("isPublish") && propValue.equals("1")){
							sysModelVOE.setIsPublish(propValue);
							userModels.add(resultsList.get(i));
						}
					}
					if(modelslist != null && modelslist.size()>0){
						for(int j=0;j<modelslist.size();j++){
							if(modelslist.get(j).equals(list.get(i).getModlId())){
								userModels.add(resultsList.get(i));
							}
						}
					}
				}
			}
			return userModels;
		}catch(DAOException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(IllegalAccessException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * Returns true when the model has no child models (a null or empty result) and false
	 * otherwise. Only DAOException is wrapped as AppException here.
	 */
	public boolean checkSonModel(String modelId) throws AppException {
		IModelDAO dao= new ModelDAOImpl();
		try {
			List<SysModel> list=dao.getModels(modelId);
			if (list==null)
				return true;
			else if(list.size()!=0){
				return false;
			}else
				return true;
		}catch(DAOException e){
			this.log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * Same check as checkSonModel, applied to page configs through PageDAOImpl.getPages.
	 */
	public boolean checkSonPage(String modelId) throws AppException {
		IPageDAO dao= new PageDAOImpl();
		try {
			List<PageConfig> list=dao.getPages(modelId);
			if (list==null)
				return true;
			else if(list.size()!=0){
				return false;
			}else
				return true;
		}catch(DAOException e){
			this.log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}
}
