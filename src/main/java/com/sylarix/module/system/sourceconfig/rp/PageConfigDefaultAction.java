/*
 * Struts dispatch handlers for page elements: a management screen with add, multi-delete,
 * load-for-edit and update, plus a handler that lists the elements a user's role allows. Add and
 * update turn the request parameters into a properties string. They do this with the service's
 * mapToProperties and propertiesToString, passing the name map built by setMap, and store the
 * result on the form before saving. After each action the public element list is reloaded and
 * pageelement_pageid and pageelement_modelId are set so the view knows the page and model context.
 */
package com.sylarix.module.system.sourceconfig.rp;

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

/**
 * Title:页面元素
 * 
 */
public class PageConfigDefaultAction extends DispatchAction{
	/**
	 *  进入页面元素添加界面 
	 */
	public ActionForward forwardPageElementMgr(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
		SysPageElementConfigVOE pageElementConfigVO = (SysPageElementConfigVOE)form;
		// The screen opens in add mode, so its submit goes to addPageElement.
		pageElementConfigVO.setMethod("addPageElement");
		request.setAttribute("pageElementConfigVO",pageElementConfigVO);
		
		ISysPageElementConfigService service=(ISysPageElementConfigService)SpringBeanUtil.getBean("syspageElementService");
		List resultsList = service.getPubPageElements();	// 页面元素信息
		request.setAttribute("resultsList",resultsList);
		return mapping.findForward("forwardPageElementMgrSuccess");
	}
	/** 添加页面元素 **/
	public ActionForward addPageElement(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
		SysPageElementConfigVOE pageElementConfigVO = (SysPageElementConfigVOE)form;
		ISysPageElementConfigService service= (ISysPageElementConfigService)SpringBeanUtil.getBean("syspageElementService");		
		//通过parameterMap获得前台所有输入项的名字和对应的值,但是这个map是定死的,注意.
		Map<?,?> map=request.getParameterMap();	
		Map<String,String> ars=new HashMap<String,String>();	
		// setMap fills the given map in place and returns it, so ars is the same fresh HashMap.
		ars=setMap(ars);		
		//将所有的键做成properties
		Properties p = service.mapToProperties(map,ars);	
		String r=service.propertiesToString(p);
		// The properties string is set before savePageElement, so the save includes it.
		pageElementConfigVO.setPageElementProperties(r);
		service.savePageElement(pageElementConfigVO);	//保存
		List resultsList = service.getPubPageElements();	//取得保存成功后的页面元素信息
		request.setAttribute("pageElementConfigVO",pageElementConfigVO);
		request.setAttribute("resultsList",resultsList);
		ActionMessages msgs = new ActionMessages();
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.saveSuccess", "页面元素"));
        saveMessages(request, msgs);
        // These attributes tell the view which page and model the element list belongs to.
        request.setAttribute("pageelement_pageid", pageElementConfigVO.getPageId());
		request.setAttribute("pageelement_modelId", pageElementConfigVO.getModelId());
		return mapping.findForward("forwardPageElementMgrSuccess"); 
	}
	/**删除页面元素**/
	public ActionForward delPageElement(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
		SysPageElementConfigVOE pageElementConfigVO = (SysPageElementConfigVOE)form;
		pageElementConfigVO.setMethod("addPageElement");
		request.setAttribute("pageElementConfigVO",pageElementConfigVO);
		//页面元素ID，一次可以删除多个
		String[] ids = ParamUtils.getParameters(request,"deleteid");
		ISysPageElementConfigService service = (ISysPageElementConfigService)SpringBeanUtil.getBean("syspageElementService");
		service.delPageElement(ids);
		List resultsList = service.getPubPageElements();
		request.setAttribute("resultsList",resultsList);
		ActionMessages msgs = new ActionMessages();
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.delSuccess", "页面元素"));
        saveMessages(request, msgs);
        request.setAttribute("pageelement_pageid", pageElementConfigVO.getPageId());
		request.setAttribute("pageelement_modelId", pageElementConfigVO.getModelId());
		return mapping.findForward("forwardPageElementMgrSuccess");
	}
	
	/** 根据ID查询页面元素信息，传到修改页面**/
	public ActionForward getPageElement(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
		SysPageElementConfigVOE pageElementConfigVO = (SysPageElementConfigVOE)form;	
		// 页面元素ID
		String id = pageElementConfigVO.getId();
		ISysPageElementConfigService service = (ISysPageElementConfigService)SpringBeanUtil.getBean("syspageElementService");
		//根据id查询页面元素
		SysPageElementConfigVOE resuleVO = (SysPageElementConfigVOE)service.getPageElement(id);
		// The submitted modelId and pageId are put on the loaded record before the copy, so the
		// copy keeps the request's context instead of the stored one.
		resuleVO.setModelId(pageElementConfigVO.getModelId());
		resuleVO.setPageId(pageElementConfigVO.getPageId());
		//完成两个bean之间的赋值
		BeanUtils.copyProperties(pageElementConfigVO,resuleVO);
		// This must follow the copy, since copyProperties would otherwise set method from
		// resuleVO.
		pageElementConfigVO.setMethod("updatePageElement");
		request.setAttribute("pageElementConfigVO",pageElementConfigVO);
		List resultsList = service.getPubPageElements();
		request.setAttribute("resultsList",resultsList);		
		request.setAttribute("pageelement_pageid", pageElementConfigVO.getPageId());
		request.setAttribute("pageelement_modelId", pageElementConfigVO.getModelId());
		return mapping.findForward("forwardPageElementMgrSuccess");
	}
	/** 修改页面元素信息 **/					
	public ActionForward updatePageElement(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
		SysPageElementConfigVOE pageElementConfigVO = (SysPageElementConfigVOE)form;
		// After the update the screen returns to add mode.
		pageElementConfigVO.setMethod("addPageElement");
		request.setAttribute("pageElementConfigVO",pageElementConfigVO);
		ISysPageElementConfigService service = (ISysPageElementConfigService)SpringBeanUtil.getBean("syspageElementService");
		Map<?,?> map=request.getParameterMap();	
		Map<String,String> ars=new HashMap<String,String>();
		ars=setMap(ars);
		Properties p=service.mapToProperties(map,ars);	
		String r=service.propertiesToString(p);
		pageElementConfigVO.setPageElementProperties(r);
		
		service.updatePageElement(pageElementConfigVO);		//保存修改信息
		List resultsList = service.getPubPageElements();
		request.setAttribute("resultsList",resultsList);
		ActionMessages msgs = new ActionMessages();
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.alterSuccess", "页面元素"));
        saveMessages(request, msgs);
    	//刷新页面元素tag标签
        request.setAttribute("pageelement_pageid", pageElementConfigVO.getPageId());
		request.setAttribute("pageelement_modelId", pageElementConfigVO.getModelId());
		return mapping.findForward("forwardPageElementMgrSuccess");
	}
	
	/**
	 * 根据权限向前台传页面元素	
	 */
	public ActionForward getPageElementByUser(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
		// 取得用户ID
		HttpSession session = request.getSession();
		// Both IDs are read from the session, so a login must have stored userID and userSysRoleID
		// first.
		String userID = ParamUtils.getSession(session, "userID");
		String userSysRoleID = ParamUtils.getSession(session,"userSysRoleID");		// 用户权限ID
		//取得模块ID,这个实际是模块信息表中的id
		String model_id  = ParamUtils.getStringParameter(request, "page_id","");
		SysRoleTool t = new SysRoleTool(GlobalNames.dbSource);
		//用户有权限的页面元素信息放在hashtable里
		Hashtable b = t.getPageElements(model_id,userSysRoleID,userID);
		//遍历输出数据
		Iterator it= b.keySet().iterator();
		// Hashtable keys come in no defined order. Each element's name and properties are printed
		// to standard output, not to the response.
		while(it.hasNext()){
			Object key=it.next();
			SysPageElementConfigVOE s=(SysPageElementConfigVOE)b.get(key);
			System.out.print(s.getPageElementName());
			System.out.print(s.getPageElementProperties());
		}
		// Returning null tells Struts that no forward follows.
		return null;
	}
	/**
	 * 设置传给mapToProperties的参数名
	 */
	private Map<String, String> setMap(Map<String, String> ars) {
		// Ten parameter names are put into the caller's map, each with the same value "1". Each
		// caller passes a new HashMap, so no state is shared between requests.
		ars.put("id","1");
		ars.put("modlPid","1");
		ars.put("modelId","1");
		ars.put("pageId","1");
		ars.put("pageElementId","1");
		ars.put("pageElementName","1");
		ars.put("pageElementType","1");
		ars.put("orderNo","1");
		ars.put("addBn","1");
		ars.put("deleteid","1");
		return ars;
	}

}
