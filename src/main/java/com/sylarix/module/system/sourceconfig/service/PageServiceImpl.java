/*
 * Stores and loads page configuration. A Struts form is cast to PageConfigVOE and copied into a
 * PageConfig through BeanUtils, and the page row is written through PageDAOImpl. Extra settings
 * become name/value SysModlProp rows built by getSysModlProp and written through ModelDAOImpl, and
 * published pages can also get a template link, a flow file type, a flow type and a waitdo config.
 * Each public method makes its own DAO instances, so no DAO state is shared between calls.
 * Failures are logged and rethrown as AppException carrying only the message. Deletes remove the
 * dependent rows before the page row.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.OrderNOHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.sourceconfig.dao.IModelDAO;
import com.sylarix.module.system.sourceconfig.dao.IPageDAO;
import com.sylarix.module.system.sourceconfig.dao.ModelDAOImpl;
import com.sylarix.module.system.sourceconfig.dao.PageDAOImpl;
import com.sylarix.module.system.sourceconfig.form.ButtonConfigVO;
import com.sylarix.module.system.sourceconfig.form.PageConfigVOE;
import com.sylarix.module.system.sourceconfig.po.ButtonConfig;
import com.sylarix.module.system.sourceconfig.po.FlowFiletype;
import com.sylarix.module.system.sourceconfig.po.FlowFlowtype;
import com.sylarix.module.system.sourceconfig.po.PageConfig;
import com.sylarix.module.system.sourceconfig.po.SRTemplate;
import com.sylarix.module.system.sourceconfig.po.SRTemplateId;
import com.sylarix.module.system.sourceconfig.po.SysModel;
import com.sylarix.module.system.sourceconfig.po.SysModlProp;
import com.sylarix.module.system.sourceconfig.po.SysModlPropId;
import com.sylarix.module.system.sourceconfig.po.WaitdoConfig;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JStringToolkit;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

/**
 * Program Name: PageServiceImpl.java <br>
 * Description: 栏目配置的Service实现类，处理来自页面的添加、修改、删除等页面的<br>
 *
 */
public class PageServiceImpl implements IPageService{

	/**
	 * Shared by every catch block; errors are logged with a null message and the exception, while
	 * missing flow rows are logged at info level.
	 */
	private LogHelper log = new LogHelper(PageServiceImpl.class);
	private DBTool dbTool = DBAccess.getDBTool();
	private String dbSource = GlobalNames.dbSource;

	public PageServiceImpl() {
	}

	/**
	 * Writes the page row first, because the id it returns keys every dependent row. Property rows
	 * are gathered in propList and written only after the template, flow and waitdo rows.
	 */
	public void savePage(ActionForm form) throws AppException {

		List<SysModlProp> propList = new ArrayList<SysModlProp>();
		IPageDAO pageDao = new PageDAOImpl();
		IModelDAO modelDao = new ModelDAOImpl();

		PageConfigVOE pageConfigVOE = (PageConfigVOE)form;
		PageConfig pageConfigPO = new PageConfig();
		
		try {
			// Copies the properties whose names match on both beans. The model link and the order
			// number are set afterwards because the form holds the model only as a plain id.
			BeanUtils.copyProperties(pageConfigPO, pageConfigVOE);

			pageConfigPO.setSysModel(new SysModel(pageConfigVOE.getModlId()));
			// The order number comes from OrderNOHelper, keyed by entity name, field name and this
			// model id, so numbering is scoped to the model.
			pageConfigPO.setOrderNo(OrderNOHelper.getOrderNO("PageConfig", "sysModel", pageConfigVOE.getModlId()));

			String pageId = pageDao.savePage(pageConfigPO);

			//查询列表模板Id
			if(!pageConfigVOE.getQueryTemp().equals("")){
				propList.add(getSysModlProp(pageId,"queryTemp",pageConfigVOE.getQueryTemp()));
			}
			//处理过程记录模板Id
			if(!pageConfigVOE.getLogTemp().equals("")){
				propList.add(getSysModlProp(pageId,"logTemp",pageConfigVOE.getLogTemp()));
			}
			
			//新增栏目属性保存代码
			if(pageConfigVOE.getNewMap().size()>0){
				Map<String,String> newMap  = pageConfigVOE.getNewMap();
				Set<String> set = newMap.keySet();
				Iterator iter = set.iterator();
				while(iter.hasNext())
				{
					String element = (String)iter.next();
					propList.add(getSysModlProp(pageId,element,newMap.get(element)));
				}
			}
			// Everything below, including BBS, template type and flow settings, is stored only for
			// published pages. For example, a page that is published, uses a TEXT template and has
			// isPer set gets the props isPublish, tempType, isPer and flowType. It also gets an
			// SRTemplate, a FlowFiletype, a FlowFlowtype and a "text" WaitdoConfig.
			if(pageConfigVOE.getIsPublish().equals(GlobalNames.PUBLISH_TRUE)){
				propList.add(getSysModlProp(pageId,"isPublish",pageConfigVOE.getIsPublish()));

				if(pageConfigVOE.getIsBBS().equals(GlobalNames.BBS_TRUE)){
					propList.add(getSysModlProp(pageId,"isBBS",pageConfigVOE.getIsBBS()));
				}

				propList.add(getSysModlProp(pageId,"tempType",pageConfigVOE.getTempType()));
				// A text template is stored as an SRTemplate row that links page and template. Any
				// other type stores the template value as a formId property instead.
				if(pageConfigVOE.getTempType().equals(GlobalNames.TEMPLATE_TEXT)){
					modelDao.saveSRTemplate(getSRTemplate(pageId,pageConfigVOE.getTemplate()));
				}else{
					propList.add(getSysModlProp(pageId,"formId",pageConfigVOE.getTemplate()));
				}                      
 
				if(pageConfigVOE.getIsPer().equals(GlobalNames.PER_TRUE)){
					propList.add(getSysModlProp(pageId,"isPer",pageConfigVOE.getIsPer())); 

					propList.add(getSysModlProp(pageId,"flowType",pageConfigVOE.getFlow())); 

					// The file type and the flow type share pageId as their file type id, so
					// delPage and updatePage can find them again by page id alone.
					modelDao.saveFileType(this.getFlowFiletype(pageId, pageConfigVOE));

					modelDao.saveFlowType(this.getFlowFlowtype(pageId, pageConfigVOE));

					// Only TEXT and FORM template types get a waitdo config; any other tempType
					// value writes none.
					if(pageConfigVOE.getTempType().equals(GlobalNames.TEMPLATE_TEXT)){
						modelDao.saveWaitdoConfig(this.getWaitdoConfig(
							pageId, pageConfigVOE, "text"));
					}else if(pageConfigVOE.getTempType().equals(GlobalNames.TEMPLATE_FORM)){
						modelDao.saveWaitdoConfig(this.getWaitdoConfig(
							pageId, pageConfigVOE, "form"));
					}
				}
			}
			// Property rows are written one by one, in the order they were added.
			for(int i=0;i<propList.size();i++){
				modelDao.saveProp(propList.get(i));
			}
		}catch(IllegalAccessException e){
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e){
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(DAOException e){
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * Reads the page's properties first, because the template-type property is the only record of
	 * whether an SRTemplate row exists. Props, the text template, the flow type, the file type and
	 * waitdo configs are removed before the page row itself.
	 */
	public void delPage(String pageId) throws AppException {
		IPageDAO pageDao = new PageDAOImpl();
		IModelDAO modelDao = new ModelDAOImpl();
		String propName = "";
		boolean isPublish = false;
		boolean isTextTemplate = false;

		try {
			List propList = modelDao.getSysModelProps(pageId);

			// tempType counts as text only when the property value equals TEMPLATE_TEXT, which
			// mirrors how savePage chose between an SRTemplate row and a formId property.
			for(int i = 0; i < propList.size(); i++){
				propName = ((SysModlProp)propList.get(i)).getId().getPropName();
				if(propName.equals("isPublish")){
					isPublish = true;
				}else if(propName.equals("tempType")&&
					((SysModlProp)propList.get(i)).getId().getPropValue().equals(GlobalNames.TEMPLATE_TEXT)){
					isTextTemplate = true;
				}
			}

			if(propList.size()>0){
				modelDao.delProps(pageId);
			}
			//如果模板类型是text,先删除相应的template
			if(isTextTemplate){
				pageDao.delTemplate(pageId);
				log.info("删除Template时的PAGEID********************"+pageId);
			}
			// An existing file type triggers removal of the flow type and then of the file type.
			// Both helpers swallow DAOException, so a missing row does not stop the page delete.
			if(modelDao.getFlowFileType(pageId)!=null){
				this.delFlowFlowtype(pageId);
				this.delFlowFileType(pageId);
			}
			// Waitdo configs are removed only when the DAO returns a non-empty list;
			// getWaitdoConfigs must not return null here.
			if(modelDao.getWaitdoConfigs(pageId).size()>0){
				modelDao.delWaitdoConfigs(pageId);
			}
			pageDao.delPage(pageId);
		}catch(DAOException e){
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * The page is identified by getPageId_view, not by a field that BeanUtils copies. All existing
	 * properties and any text template are deleted and then rebuilt from the form the same way
	 * savePage builds them. Flow rows are touched only inside the published and isPer branch.
	 */
	public void updatePage(ActionForm form) throws AppException {
		PageConfigVOE pageConfigVOE = (PageConfigVOE)form;
		String pageId = pageConfigVOE.getPageId_view();
		IPageDAO pageDao = new PageDAOImpl();
		IModelDAO modelDao = new ModelDAOImpl();
		PageConfig pageConfigPO = null;
		String propName = "";
		boolean isPublish = false;
		boolean isTextTemplate = false;

		try {
			List<SysModlProp> propList = modelDao.getSysModelProps(pageId);
			for(int i = 0; i < propList.size(); i++){
				propName = propList.get(i).getId().getPropName();
				if(propName.equals("isPublish")){
					isPublish = true;
				}else if(propName.equals("tempType")&&
				  propList.get(i).getId().getPropValue().equals(GlobalNames.TEMPLATE_TEXT)){
					isTextTemplate = true;
				}
			}

			if(propList.size()>0){
				modelDao.delProps(pageId);
			}
			//如果模板类型是text,先删除相应的 template
			if(isTextTemplate){
				pageDao.delTemplate(pageId);
			}

			// Loads the stored row and overwrites only five fields, so the model link, the order
			// number and any other columns keep their stored values. A missing page causes a
			// NullPointerException that is wrapped as AppException.
			pageConfigPO = (PageConfig)pageDao.getPage(pageId);

			  pageConfigPO.setTagName(pageConfigVOE.getTagName());
			  pageConfigPO.setUrl(pageConfigVOE.getUrl());
			  pageConfigPO.setFlag(pageConfigVOE.getFlag());
			  pageConfigPO.setShow(pageConfigVOE.getShow());
			  pageConfigPO.setButtonConfig(pageConfigVOE.getButtonConfig());
 
			pageDao.updatePage(pageConfigPO);
			List<SysModlProp> pageConfigPropList = new ArrayList<SysModlProp>();
			//查询列表模板Id
			if(!pageConfigVOE.getQueryTemp().equals("")){
				pageConfigPropList.add(getSysModlProp(pageId,"queryTemp",pageConfigVOE.getQueryTemp()));
			}
			//处理过程记录模板Id
			if(!pageConfigVOE.getLogTemp().equals("")){
				pageConfigPropList.add(getSysModlProp(pageId,"logTemp",pageConfigVOE.getLogTemp()));
			}
			//新增栏目属性保存代码
			if(pageConfigVOE.getNewMap().size()>0){
				Map<String,String> newMap  = pageConfigVOE.getNewMap();
				Set<String> set = newMap.keySet();
				Iterator iter = set.iterator();
				while(iter.hasNext())
				{
					String element = (String)iter.next();
					pageConfigPropList.add(getSysModlProp(pageId,element,newMap.get(element)));
				}
			}
			if(pageConfigVOE.getIsPublish().equals(GlobalNames.PUBLISH_TRUE)){
				pageConfigPropList.add(getSysModlProp(pageId,"isPublish",pageConfigVOE.getIsPublish()));

				if(pageConfigVOE.getIsBBS().equals(GlobalNames.BBS_TRUE)){
					pageConfigPropList.add(getSysModlProp(pageId,"isBBS",pageConfigVOE.getIsBBS()));
				}
				pageConfigPropList.add(getSysModlProp(pageId,"tempType",pageConfigVOE.getTempType()));
				if(pageConfigVOE.getTempType().equals(GlobalNames.TEMPLATE_TEXT)){
					modelDao.saveSRTemplate(getSRTemplate(pageId,pageConfigVOE.getTemplate()));
				}else{
					pageConfigPropList.add(getSysModlProp(pageId,"formId",pageConfigVOE.getTemplate()));
				}                             
				if(pageConfigVOE.getIsPer().equals(GlobalNames.PER_TRUE)){
					pageConfigPropList.add(getSysModlProp(pageId,"isPer",pageConfigVOE.getIsPer())); 
					pageConfigPropList.add(getSysModlProp(pageId,"flowType",pageConfigVOE.getFlow())); 
					// If a file type already exists, only its flow type is removed, and the file
					// type and waitdo configs are kept. Otherwise both the file type and a waitdo
					// config are created. In both cases a new flow type is saved afterwards, so
					// each page ends with exactly one flow type written by this call.
					if(modelDao.getFlowFileType(pageId)!=null){
						this.delFlowFlowtype(pageId);
					}else{
						modelDao.saveFileType(this.getFlowFiletype(pageId, pageConfigVOE));

						if(pageConfigVOE.getTempType().equals(GlobalNames.TEMPLATE_TEXT)){
							modelDao.saveWaitdoConfig(this.getWaitdoConfig(
								pageId, pageConfigVOE, "text"));
						}else if(pageConfigVOE.getTempType().equals(GlobalNames.TEMPLATE_FORM)){
							modelDao.saveWaitdoConfig(this.getWaitdoConfig(
								pageId, pageConfigVOE, "form"));
						}
					}
					modelDao.saveFlowType(this.getFlowFlowtype(pageId, pageConfigVOE));
				}
			}
			for(int i=0;i<pageConfigPropList.size();i++){
				modelDao.saveProp(pageConfigPropList.get(i));
			}
		}catch(DAOException e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * Converts each PageConfig of the model into a new PageConfigVOE by copying properties. No
	 * pages give an empty list; the DAO result must not be null.
	 */
	public List getPages(String modelId) throws AppException {
		List resultsList = null;
		List<PageConfigVOE> list = new ArrayList<PageConfigVOE>();
		PageConfigVOE pageConfigVOE = null;
		PageConfig pageConfigPO = null;
		IPageDAO dao = new PageDAOImpl();
		try{
			resultsList = dao.getPages(modelId);
			for(int i=0;i<resultsList.size();i++){
				pageConfigVOE = new PageConfigVOE();
				pageConfigPO = (PageConfig)resultsList.get(i);
				BeanUtils.copyProperties(pageConfigVOE,pageConfigPO);
				list.add(pageConfigVOE);
			}
		}catch(DAOException e)
		{
			log.error(null,e);
			throw new AppException(e.getMessage());
		}catch(IllegalAccessException e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
		return list;
	}

	/**
	 * Same conversion as getPages, applied to every button config row and returning ButtonConfigVO
	 * objects.
	 */
	public List getButtons() throws AppException {
		List resultsList = null;
		List<ButtonConfigVO> list = new ArrayList<ButtonConfigVO>();
		ButtonConfigVO buttonConfigVO = null;
		ButtonConfig buttonConfigPO = null;
		IPageDAO dao = new PageDAOImpl();
		try{
			resultsList = dao.getButtons();
			for(int i=0;i<resultsList.size();i++){
				buttonConfigVO = new ButtonConfigVO();
				buttonConfigPO = (ButtonConfig)resultsList.get(i);
				BeanUtils.copyProperties(buttonConfigVO,buttonConfigPO);
				list.add(buttonConfigVO);
			}
		}catch(DAOException e)
		{
			log.error(null,e);
			throw new AppException(e.getMessage());
		}catch(IllegalAccessException e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
		return list;
	}
	
	/**
	 * Reverse of savePage. The row is copied into the form, the model id is read from the linked
	 * SysModel, and the property rows are mapped back onto form fields.
	 */
	public PageConfigVOE getPage(String pageId) throws AppException {
		PageConfigVOE pageConfigVOE = new PageConfigVOE();
		IPageDAO pageDao = new PageDAOImpl();
		IModelDAO modelDao = new ModelDAOImpl();

		String [] buttons = null;
		PageConfig pageConfigPO = null;
		SysModlProp sysModelProp = null;
		List propList = null;
		String propName = "";
		String propValue = "";
		
		try{
		    pageConfigPO = (PageConfig)pageDao.getPage(pageId);

		    BeanUtils.copyProperties(pageConfigVOE,pageConfigPO);
 
		    pageConfigVOE.setModlId(pageConfigPO.getSysModel().getModlId());
			//拆分的按钮的http地址
			if(pageConfigVOE.getButtonConfig() != null && !pageConfigVOE.getButtonConfig().equals("")){
				buttons = JStringToolkit.splitString(pageConfigVOE.getButtonConfig(),"|$|");
				for(int i=0;i<buttons.length;i++){
					pageConfigVOE.addButton(buttons[i]);
				}
			}
			//新增栏目保存属性代码
			Map<String,String> newMap  = new HashMap<String,String>();
			propList = modelDao.getSysModelProps(pageId);
			// Known property names fill their own form fields. Every other name goes into newMap,
			// so custom properties saved from newMap return there. If two rows share a name, the
			// later row in the list wins.
			for(int i=0;i<propList.size();i++){
				sysModelProp = (SysModlProp)propList.get(i);
				propName = sysModelProp.getId().getPropName();
				propValue = sysModelProp.getId().getPropValue();
				if(propName.equals("isPublish")){
					pageConfigVOE.setIsPublish(propValue);
				}else if(propName.equals("tempType")){
					pageConfigVOE.setTempType(propValue);
				}else if(propName.equals("isPer")){
					pageConfigVOE.setIsPer(propValue);
				}else if(propName.equals("flowType")){
					pageConfigVOE.setFlow(propValue);
				}else if(propName.equals("formId")){
					pageConfigVOE.setTemplate(propValue);
				}else if(propName.equals("isBBS")){
					pageConfigVOE.setIsBBS(propValue);
				}else if(propName.equals("queryTemp")){
					pageConfigVOE.setQueryTemp(propValue);
				}else if(propName.equals("logTemp")){
					pageConfigVOE.setLogTemp(propValue);
				}else{
					newMap.put(propName,propValue);
				}
			}
			pageConfigVOE.setNewMap(newMap);
		}catch(DAOException e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}catch(IllegalAccessException e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
		return pageConfigVOE;
	}

	/**
	 * The position in the array becomes the order number. For example, [p3, p1] gives p3 order 0
	 * and p1 order 1. Pages are updated one at a time, so a failure part way leaves the earlier
	 * pages already renumbered.
	 */
	public void savePageOrder(String [] pageIds) throws AppException {
		PageConfig pageConfigPO = null;
		IPageDAO pageDao = new PageDAOImpl();
		try{
			for(int i=0; i<pageIds.length; i++){
				pageConfigPO= (PageConfig)pageDao.getPage(pageIds[i]);
				pageConfigPO.setOrderNo(new Integer(i));
				pageDao.updatePage(pageConfigPO);
			}
		}catch(DAOException e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}
 

	/**
	 * Builds a property row whose composite id holds the owner id, the name and the value. The
	 * value is part of the key, not a separate column.
	 */
	protected SysModlProp getSysModlProp(String id, String name, String value){
		SysModlProp sysModlProp = new SysModlProp();
		SysModlPropId sysModlPropId = new SysModlPropId();

		sysModlPropId.setId(id);
		sysModlPropId.setPropName(name);
		sysModlPropId.setPropValue(value);

		sysModlProp.setId(sysModlPropId);

		return sysModlProp;
	}

	/**
	 * Builds the link row between a page id and a template id, both held in the composite id.
	 */
	protected SRTemplate getSRTemplate(String pageId, String tempId){
	    SRTemplate srTemplate = new SRTemplate();
		SRTemplateId srTemplateId = new SRTemplateId();

		srTemplateId.setColuId(pageId);
		srTemplateId.setColuTempid(tempId);

		srTemplate.setId(srTemplateId);

		return srTemplate;
	}

	/**
	 * Returns true when the page has no control records (null or empty set) and false when it has
	 * at least one. A missing page surfaces as AppException.
	 */
	public boolean getConfigSysRole(String pageId) throws AppException{
		IPageDAO dao = new PageDAOImpl();
		Set set = null;
		PageConfig pageConfigPO = null;
		try{
			pageConfigPO = (PageConfig)dao.getPage(pageId);
			set = pageConfigPO.getSysCtrlRecords();
			if(set!=null&&set.size()>0){
				return false;
			}else{
				return true;
			}
		}catch(DAOException e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * The file type uses the page id as its id and the page's tag name plus the suffix "审批流程" as
	 * its name. Its audit fields come from the GlobalNames constants.
	 */
	protected FlowFiletype getFlowFiletype(String pageId, PageConfigVOE pageConfigVOE){
		FlowFiletype flowFiletype = new FlowFiletype();

		flowFiletype.setFiletypeid(pageId);
		flowFiletype.setFiletypename(pageConfigVOE.getTagName()+"审批流程");
		flowFiletype.setZWho(GlobalNames.Z_WHO);
		flowFiletype.setZWhen(GlobalNames.Z_WHEN);
		flowFiletype.setZStatus(GlobalNames.Z_STATUS);

		return flowFiletype;
	}

	/**
	 * Links the page's file type id to the workflow id chosen in the form's flow field.
	 */
	protected FlowFlowtype getFlowFlowtype(String pageId, PageConfigVOE pageConfigVOE){
		FlowFlowtype flowFlowtype = new FlowFlowtype();

		flowFlowtype.setFiletypeid(pageId);
		flowFlowtype.setWorkflowid(pageConfigVOE.getFlow());
	
		flowFlowtype.setZWho(GlobalNames.Z_WHO);
		flowFlowtype.setZWhen(GlobalNames.Z_WHEN);
		flowFlowtype.setZStatus(GlobalNames.Z_STATUS);

		return flowFlowtype;
	}

	/**
	 * Swallows DAOException and logs it only at info level, so callers can run it whether or not a
	 * file type row exists.
	 */
	protected void delFlowFileType(String pageId){
		IModelDAO modelDao = new ModelDAOImpl();
		try {
			modelDao.delFileType(pageId);
		} catch (DAOException e) {
			log.info("没有找到这个标签页的流程");
		}
	}

	/**
	 * Same swallowing behaviour as delFlowFileType; callers remove the flow type before the file
	 * type.
	 */
	protected void delFlowFlowtype(String pageId){
		IModelDAO modelDao = new ModelDAOImpl();
		try {
			modelDao.delFlowType(pageId);
		} catch (DAOException e) {
			log.info("没有找到这个标签页的流程");
		}
	}

	/**
	 * For "form", the edit and view URLs point to the form page with model_id set to the page id.
	 * For "text", both URLs point to the same process page. Any other value leaves the URLs, the
	 * key and the table unset, though the file type id and memo are always filled.
	 */
	protected WaitdoConfig getWaitdoConfig(String pageId, PageConfigVOE pageConfigVOE, String tempType){
		WaitdoConfig waitdoConfig = new WaitdoConfig();

		waitdoConfig.setFiletypeId(pageId);
		waitdoConfig.setMemo(pageConfigVOE.getTagName()+"审批流程");

		if(tempType.equals("form")){
			waitdoConfig.setWaitdoUrl("/jsp/sinoform/sinoform_edit.jsp?model_id="+pageId+"&method=edit&subflag=2");
			waitdoConfig.setOverdoUrl("/jsp/sinoform/sinoform_edit.jsp?model_id="+pageId+"&method=view&subflag=2");
			waitdoConfig.setTargetKey("key");
			waitdoConfig.setTargetTable("table");
		}else if(tempType.equals("text")){
			waitdoConfig.setWaitdoUrl("/jsp/system/personal/personInfo/PersonInfo_Process.jsp");
			waitdoConfig.setOverdoUrl("/jsp/system/personal/personInfo/PersonInfo_Process.jsp");
			waitdoConfig.setTargetKey("infoID");
			waitdoConfig.setTargetTable("table");
		}
		return waitdoConfig;
	}

	/**
	 * Returns true when the page has no page elements (null or empty list) and false otherwise.
	 * Any exception from the element service is logged and wrapped.
	 */
	public boolean getConfigPageElement(String pageId) throws AppException{
		ISysPageElementConfigService pageElementService = new SysPageElementConfigServiceImpl();
		try{
			List list = pageElementService.getPageElementByPageId(pageId);
			if(list==null||list.size()<=0){
				return true;
			}else{
				return false;
			}
		}catch(Exception e){
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}
}
