/*
 * Struts dispatch handlers that list, add, delete, load and update page element configuration
 * records, plus a handler that only logs the elements a session user may access. Each CRUD handler
 * casts the form to SysPageElementConfigVOE and fetches "syspageElementService" from Spring. After
 * doing its work, it re-queries the element list, by model id when resourceType equals
 * GlobalNames.MODE_TYPE and by page id otherwise. It then publishes the form, the list and the
 * page and model ids as request attributes and forwards to "forwardPageElementMgrSuccess". The
 * form's method field names the handler the page should submit to next. Add and update store every
 * request parameter except the keys listed by setMap as a properties string on the form.
 */
package com.sylarix.module.system.sourceconfig.rp;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.common.SysRoleTool;
import com.sylarix.module.system.sourceconfig.form.SysPageElementConfigVOE;
import com.sylarix.module.system.sourceconfig.service.ISysPageElementConfigService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

public class PageElementConfigAction extends DispatchAction {
	
	/**
	 * Entry point for the management page: resourceType defaults to "2" when the request lacks it,
	 * and the form is prepared in add mode.
	 */
	public ActionForward forwardPageElementMgr(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		//获取资源类型
		String resourceType = ParamUtils.getParameter(request, "resourceType", "2");
		//获取页面值表单vo
		SysPageElementConfigVOE pageElementConfigVO = (SysPageElementConfigVOE) form;
		//获取页面模块 modlPid
		String modlId = ParamUtils.getParameter(request, "modlPid", "");
		//为了添加执行，定义执行的方法
		pageElementConfigVO.setMethod("addPageElement");
		//通过modlId,赋值给modelId
		if(modlId.length()!=0){
			// modelId is overwritten only when modlPid is present; otherwise whatever modelId the
			// form already carries is kept.
			pageElementConfigVO.setModelId(modlId);
		}
		
		pageElementConfigVO.setResourceType(resourceType);
		
		// The form is published before pageId may be filled in below; the attribute holds the same
		// object, so the page still sees those later changes.
		request.setAttribute("pageElementConfigVO", pageElementConfigVO);
		
		ISysPageElementConfigService service = (ISysPageElementConfigService) SpringBeanUtil
				.getBean("syspageElementService");
		String url = "forwardPageElementMgrSuccess";
		List resultsList;
		//根据类型来查询页面元素配置表中数据
		if (resourceType.equals(GlobalNames.MODE_TYPE)) {
			
			// In mode type, an empty pageId is filled with modlPid, or with the form's modelId
			// when modlPid is also empty. For example, modlPid "M01" with an empty pageId gives
			// pageId "M01", and elements are then listed by mode id "M01".
			if(pageElementConfigVO.getPageId().equals("")){
				if(modlId.length() == 0){
					pageElementConfigVO.setPageId(pageElementConfigVO.getModelId());
				}else{
					pageElementConfigVO.setPageId(modlId);
				}
				
			}
			
			resultsList = service.getPageElementByModeId(pageElementConfigVO
					.getPageId());
		} else {
			resultsList = service.getPageElementByPageId(pageElementConfigVO
					.getPageId());
			url = "forwardPageElementMgrSuccess";
		}
		
		request.setAttribute("resultsList", resultsList);
		//用于页面数据分组显示中页面数据显示的判断
		request.setAttribute("pageelement_pageid",pageElementConfigVO.getPageId());
		// Both ids are republished on every handler so the page can group and show its data for
		// the current page or model.
		request.setAttribute("pageelement_modelId",pageElementConfigVO.getModelId());
		return mapping.findForward(url);

	}

	/**
	 * Saves a new element. All request parameters go into the properties blob except the keys from
	 * setMap.
	 */
	public ActionForward addPageElement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		SysPageElementConfigVOE pageElementConfigVO = (SysPageElementConfigVOE) form;
		ISysPageElementConfigService service = (ISysPageElementConfigService) SpringBeanUtil
				.getBean("syspageElementService");

		//将请求参数变成map
		Map<?, ?> map = request.getParameterMap();
		//将特定请求参数变成map此map用于在存入数据库时跳过某些字段
		Map<String, String> ars = new HashMap<String, String>();
		
		// Only the keys of ars matter: mapToProperties is given them to skip these fields when
		// building the properties.
		ars = setMap(ars);
		//将map以properties格式存入到pageElementProperties中
		Properties p = service.mapToProperties(map, ars);
		// The properties are flattened to one string so they fit in the single
		// pageElementProperties field of the record.
		String r = service.propertiesToString(p);

		pageElementConfigVO.setPageElementProperties(r);
		
		String resourceType = pageElementConfigVO.getResourceType();
		if (resourceType.equals(GlobalNames.MODE_TYPE)) {
			// Mode-type elements are saved with pageId equal to modelId, which is why the mode-id
			// query below can pass getPageId().
			pageElementConfigVO.setPageId(pageElementConfigVO.getModelId());
			service.savePageElement(pageElementConfigVO);
		}else{
			service.savePageElement(pageElementConfigVO);
		}
		List resultsList;
		
		String url = "forwardPageElementMgrSuccess";
		if (resourceType.equals(GlobalNames.MODE_TYPE)) {
			resultsList = service.getPageElementByModeId(pageElementConfigVO
					.getPageId());
		} else {
			resultsList = service.getPageElementByPageId(pageElementConfigVO
					.getPageId());
			url = "forwardPageElementMgrSuccess";
		}
		
		request.setAttribute("pageElementConfigVO", pageElementConfigVO);
		request.setAttribute("resultsList", resultsList);
		ActionMessages msgs = new ActionMessages();
		// "页面元素" fills the placeholder of the saveSuccess message resource.
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.saveSuccess", "页面元素"));
		saveMessages(request, msgs);
		//用于页面数据分组显示中页面数据显示的判断
		request.setAttribute("pageelement_pageid",pageElementConfigVO.getPageId());
		request.setAttribute("pageelement_modelId",pageElementConfigVO.getModelId());
		return mapping.findForward(url);
	
	}

	/**
	 * Deletes every id sent in the repeated "deleteid" parameter, then re-lists. Unlike the other
	 * handlers, the mode-type query here uses modelId rather than pageId.
	 */
	public ActionForward delPageElement(ActionMapping mapping, ActionForm form,HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		
		SysPageElementConfigVOE pageElementConfigVO = (SysPageElementConfigVOE) form;
		// Resets the form to add mode so the page's next submit creates a new element.
		pageElementConfigVO.setMethod("addPageElement");
		request.setAttribute("pageElementConfigVO", pageElementConfigVO);
		String[] ids = ParamUtils.getParameters(request, "deleteid");
		ISysPageElementConfigService service = (ISysPageElementConfigService) SpringBeanUtil
				.getBean("syspageElementService");
		
		service.delPageElement(ids);
        
		String resourceType = pageElementConfigVO.getResourceType();
		String url = "forwardPageElementMgrSuccess";
		List resultsList;
		
		if (resourceType.equals(GlobalNames.MODE_TYPE)) {
			resultsList = service.getPageElementByModeId(pageElementConfigVO
					.getModelId());
		} else {
			resultsList = service.getPageElementByPageId(pageElementConfigVO
					.getPageId());
			url = "forwardPageElementMgrSuccess";
	}
		request.setAttribute("resultsList", resultsList);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.delSuccess", "页面元素"));
		saveMessages(request, msgs);
		//用于页面数据分组显示中页面数据显示的判断
		request.setAttribute("pageelement_pageid",pageElementConfigVO.getPageId());
		request.setAttribute("pageelement_modelId",pageElementConfigVO.getModelId());
		return mapping.findForward(url);
	
	}

	/**
	 * Loads one element by the form's id into the form for editing.
	 */
	public ActionForward getPageElement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		SysPageElementConfigVOE pageElementConfigVO = (SysPageElementConfigVOE) form;
		String id = pageElementConfigVO.getId();
		ISysPageElementConfigService service = (ISysPageElementConfigService) SpringBeanUtil
				.getBean("syspageElementService");
		SysPageElementConfigVOE resuleVO = (SysPageElementConfigVOE) service.getPageElement(id);
		// copyProperties(dest, orig) overwrites the form with every property of the loaded record.
		// Copying the current modelId onto the record first keeps it from being replaced by the
		// stored value.
		resuleVO.setModelId(pageElementConfigVO.getModelId());
		BeanUtils.copyProperties(pageElementConfigVO, resuleVO);
		// Set after the copy so the loaded record's method value cannot override it; the page will
		// submit as an update.
		pageElementConfigVO.setMethod("updatePageElement");
		request.setAttribute("pageElementConfigVO", pageElementConfigVO);
		String resourceType = pageElementConfigVO.getResourceType();
		String url = "forwardPageElementMgrSuccess";
		List resultsList;
		
		if (resourceType.equals(GlobalNames.MODE_TYPE)) {
			resultsList = service.getPageElementByModeId(pageElementConfigVO
					.getPageId());
		} else {
			resultsList = service.getPageElementByPageId(pageElementConfigVO
					.getPageId());
			url = "forwardPageElementMgrSuccess";
		}
		
		request.setAttribute("resultsList", resultsList);
		//用于页面数据分组显示中页面数据显示的判断
		request.setAttribute("pageelement_pageid",pageElementConfigVO.getPageId());
		request.setAttribute("pageelement_modelId",pageElementConfigVO.getModelId());
		return mapping.findForward(url);
	}

	//修改
	public ActionForward updatePageElement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Same serialization and mode-type pageId rule as addPageElement, but it calls
		// updatePageElement.
		SysPageElementConfigVOE pageElementConfigVO = (SysPageElementConfigVOE) form;
		// Switches the form back to add mode for the next submit once this update is done.
		pageElementConfigVO.setMethod("addPageElement");
		request.setAttribute("pageElementConfigVO", pageElementConfigVO);
		
		ISysPageElementConfigService service = (ISysPageElementConfigService) SpringBeanUtil
				.getBean("syspageElementService");
		
		//将请求参数变成map
		Map<?, ?> map = request.getParameterMap();
		//将特定请求参数变成map此map用于在存入数据库时跳过某些字段
		Map<String, String> ars = new HashMap<String, String>();
		
		ars = setMap(ars);
		//将map以properties格式存入到pageElementProperties中
		Properties p = service.mapToProperties(map, ars);
		String r = service.propertiesToString(p);

		pageElementConfigVO.setPageElementProperties(r);
			
		String resourceType = pageElementConfigVO.getResourceType();
		if (resourceType.equals(GlobalNames.MODE_TYPE)) {
			pageElementConfigVO.setPageId(pageElementConfigVO.getModelId());
			service.updatePageElement(pageElementConfigVO);
		}else{
			service.updatePageElement(pageElementConfigVO);
		}
		List resultsList;
		
		String url = "forwardPageElementMgrSuccess";
		if (resourceType.equals(GlobalNames.MODE_TYPE)) {
			resultsList = service.getPageElementByModeId(pageElementConfigVO
					.getPageId());
		} else {
			resultsList = service.getPageElementByPageId(pageElementConfigVO
					.getPageId());
			url = "forwardPageElementMgrSuccess";
		}
		
		request.setAttribute("resultsList", resultsList);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.alterSuccess", "页面元素"));
		saveMessages(request, msgs);
		//用于页面数据分组显示中页面数据显示的判断
		request.setAttribute("pageelement_pageid",pageElementConfigVO.getPageId());
		request.setAttribute("pageelement_modelId",pageElementConfigVO.getModelId());
		return mapping.findForward(url);
		
	}


	/**
	 * Reads userID and userSysRoleID from the session and the model id from the "page_id"
	 * parameter. It asks SysRoleTool which elements that user and role may access, and logs each
	 * one's name and properties. Returning null makes Struts perform no forward, so nothing is
	 * rendered.
	 */
	public ActionForward getPageElementByUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		LogHelper log = new LogHelper(PageElementConfigAction.class);
		log.info("--------------------------针对权限模块测试------------------------------");
		HttpSession session = request.getSession();
		String userID = ParamUtils.getSession(session, "userID");
		String userSysRoleID = ParamUtils.getSession(session, "userSysRoleID");
		String model_id = ParamUtils.getStringParameter(request, "page_id", "");
		SysRoleTool t = new SysRoleTool(GlobalNames.dbSource);
		//返回某用户可访问的页面元素
		Hashtable b = t.getPageElements(model_id,userSysRoleID,userID);
		// Iteration follows Hashtable key order, which is unspecified, so the log order can vary.
		Iterator it = b.keySet().iterator();
		while(it.hasNext()){
			Object key = it.next();
			SysPageElementConfigVOE s= (SysPageElementConfigVOE)b.get(key);
			log.info(s.getPageElementName());
			log.info(s.getPageElementProperties());
		}
		log.info("---------------------------针对权限模块测试完毕--------------------------");
		return null;
	}
	
	/**
	 * 作用:<br>
	 *  用于获取不需要存入properties中的字段
	 * 
	 * @param ars
	 * 			用于存入需要标示的字段
	 * 
	 * @return	Map(type:java.util.Map<String,String>) 返回的是一个map
	 */
	private Map<String,String>setMap(Map<String,String> ars){
		// The value "1" is only a marker. These keys cover the form's own fields and the request's
		// control parameters, which must not end up inside the properties string.
		ars.put("id", "1");
		ars.put("modlPid", "1");
		ars.put("modelId", "1");
		ars.put("pageId", "1");
		ars.put("pageElementId", "1");
		ars.put("pageElementName", "1");
		ars.put("pageElementType", "1");
		ars.put("orderNo", "1");
		ars.put("addBn", "1");
		ars.put("deleteid", "1");
		
		return ars;
	}
	
	public static void main(String[] args){
	}

}
