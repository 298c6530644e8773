/*
 * Struts dispatch handlers for a module's tab pages: a config screen with add, delete,
 * load-for-edit and update, and an ordering screen that saves a new page order. Each handler takes
 * the form as a PageConfigVOE and sets its method property to the name of the handler in this
 * class the screen should call next. It fetches pageService and modelService from Spring by bean
 * name and calls them. The config handlers then reload the page list and the template,
 * interaction-template, workflow and button lists into request attributes before forwarding.
 * addPage and updatePage first copy the selected buttons and every other non-empty, unlisted
 * request parameter onto the form.
 */
package com.sylarix.module.system.sourceconfig.rp;

import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.sourceconfig.form.PageConfigVOE;
import com.sylarix.module.system.sourceconfig.service.IModService;
import com.sylarix.module.system.sourceconfig.service.IPageService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

/** 标签页信息配置 */
public class PageConfigAction extends DispatchAction{
	/**
	 * 进入标签页信息配置界面
	 */
	public ActionForward forwardPageConfig(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
		// "001" is passed as the fallback module number for when modlPid is not in the request.
		String modlPid = ParamUtils.getStringParameter(request, "modlPid", "001");			// 模块编号
		PageConfigVOE pageConfigVOE = (PageConfigVOE)form;
		
		pageConfigVOE.setModlId(modlPid); 
		// The screen opens in add mode, so its submit goes to addPage.
		pageConfigVOE.setMethod("addPage");
		pageConfigVOE.setShow(GlobalNames.SHOW_TRUE);
		request.setAttribute("pageConfigVOE", pageConfigVOE);
		
		// Beans are looked up by name on every call, so "pageService" and "modelService" must
		// match the Spring configuration.
		IPageService pageService = (IPageService)SpringBeanUtil.getBean("pageService");
		
		List resultsList = pageService.getPages(modlPid);				// 模块tab页信息
		request.setAttribute("resultsList", resultsList);
		
		IModService modService = (IModService)SpringBeanUtil.getBean("modelService");
		List templatesList = modService.getModelTemps();				// 查询模板
		request.setAttribute("templatesList", templatesList);
		
		List formTempsList = modService.getSSTemps();					// 交互模板
		request.setAttribute("formTempsList", formTempsList);
		
		List workflowsList = modService.getWorkFlows();					// 工作流  
		request.setAttribute("workflowsList", workflowsList);
		
		List buttonsList = pageService.getButtons();					// 功能按钮
		request.setAttribute("buttonsList", buttonsList);
		
		return mapping.findForward("forwardPageConfigSuccess");
	}
	/**
	 * 添加标签页
	 */
	public ActionForward addPage(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {

		PageConfigVOE pageConfigVOE = (PageConfigVOE)form;
		
		// If buttonConfig is absent, buttons is null and the else branch stores an empty string,
		// not null.
		String[] buttons = ParamUtils.getParameters(request, "buttonConfig"); // 功能按钮ID集合
		if (buttons != null) {
			//将前后台的数据封装,以|$|为间隔符
			String buttonConfig = "|$|" + JStringToolkit.linkToString(buttons, "|$|") + "|$|";
			// With |$| added at both ends as well as between IDs, every ID appears as |$|id|$|, so
			// a search for that exact token cannot match inside a longer ID.
			pageConfigVOE.setButtonConfig(buttonConfig);
			// 自动添加功能按钮
			for (int i=0; i < buttons.length; i++) {
				// Each selected ID is also passed to addButton on its own, so the form gets both
				// the joined string and the individual IDs.
				pageConfigVOE.addButton(buttons[i]);
			}
		} else {
			pageConfigVOE.setButtonConfig("");
		}
		request.setAttribute("pageConfigVOE", pageConfigVOE);
		
		IPageService pageService = (IPageService)SpringBeanUtil.getBean("pageService");
		//获得前台所有输入项的名字,再取出对应的值
		Enumeration name = request.getParameterNames();
		//不放入newMap的参数名
		String[] s = {"queryTemp","logTemp","isBBS","isPublish","tempType","template","isPer","flow",
				"workflowid","workflowname","pageId_view","pageId","modlId","orderNo","tagName","url",
				"show","buttonConfig","flag","method","addmod","updatemod","Reset"};
		//这边是下面循环判断时的临时量
		boolean bz=true;
		//其余输入项的名字和值
		Map<String,String> newMap=new HashMap<String,String>();
		// Every request parameter name is scanned against s. A name found there is skipped, and
		// any other name with a non-empty value goes into newMap. Example: tagName=Home,
		// color=red, size="" gives newMap {color=red}, since tagName is listed and size is empty.
		while(name.hasMoreElements()){
			//把前台的名字取出来
			String element=(String) name.nextElement();
			for (int i = 0; i < s.length; i++) {
				//如果名字是我上面自己定义的字符则属于过滤之列,丢弃
				if(element.equals(s[i])){
					bz=false;
					break;
				}
			}
			//如果是我需要的值,把对应的值取出来,塞进map里面
			if(bz){
				// For a parameter sent more than once, getParameter returns only its first value,
				// so newMap holds one value per name.
				String value=request.getParameter(element);
				if(value!=null&&!value.equals("")){
					newMap.put(element,value);
				}
			}
			// bz is reset for each name; without this, one listed name would cause every later
			// name to be dropped too.
			bz=true;
		}
		//在vo中申请一个私有的map,然后把刚才得到的放到vo里面
		pageConfigVOE.setNewMap(newMap);
		
		// The save runs before getPages, so the reloaded list already includes the new page.
		pageService.savePage(pageConfigVOE);							// 保存标签页
		List resultsList = pageService.getPages(pageConfigVOE.getModlId());				// 模块tab页信息
		request.setAttribute("resultsList", resultsList);
		
		IModService modService = (IModService)SpringBeanUtil.getBean("modelService");
		List templatesList = modService.getModelTemps();				// 查询模板
		request.setAttribute("templatesList", templatesList);
		List formTempsList = modService.getSSTemps();					// 交互模板
		request.setAttribute("formTempsList", formTempsList);
		List workflowsList = modService.getWorkFlows();					// 工作流  
		request.setAttribute("workflowsList", workflowsList);
		List buttonsList = pageService.getButtons();					// 功能按钮
		request.setAttribute("buttonsList", buttonsList);
		
		ActionMessages msgs = new ActionMessages();
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.saveSuccess", "标签页"));
        saveMessages(request, msgs);
		
		return mapping.findForward("forwardPageConfigSuccess");
	}
	
	/**
	 * 删除标签页
	 */
	public ActionForward delPage(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
		PageConfigVOE pageConfigVOE = (PageConfigVOE)form;
		// After a delete attempt the screen goes back to add mode.
		pageConfigVOE.setMethod("addPage");
		request.setAttribute("pageConfigVOE", pageConfigVOE);
		
		ActionMessages msgs = new ActionMessages();
		String pageId=pageConfigVOE.getPageId();
		
		IPageService pageService = (IPageService)SpringBeanUtil.getBean("pageService");		
		// The page is deleted only when both checks return true. Otherwise the role check is
		// tested first, so only its message is shown even if the element check also fails.
		if ( pageService.getConfigSysRole(pageId)&& pageService.getConfigPageElement(pageId)) {
			pageService.delPage(pageId);				// 删除标签页
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.delSuccess", "标签页"));
		} else if(!pageService.getConfigSysRole(pageId)){
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.script", "标签页删除失败,该页面已经系统授权,请先删除授权"));
		}else if(!pageService.getConfigPageElement(pageId)){
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.script", "标签页删除失败,该页面已经添加页面元素,请先删除页面元素"));
		}
        saveMessages(request, msgs);
		
		// The list is reloaded whichever branch ran, so a refused delete still shows the page.
		List resultsList = pageService.getPages(pageConfigVOE.getModlId());	// 重新查询标签页
		request.setAttribute("resultsList", resultsList);
		
		IModService modService = (IModService)SpringBeanUtil.getBean("modelService");
		List templatesList = modService.getModelTemps();				// 查询模板
		request.setAttribute("templatesList", templatesList);
		List formTempsList = modService.getSSTemps();					// 交互模板
		request.setAttribute("formTempsList", formTempsList);
		List workflowsList = modService.getWorkFlows();					// 工作流  
		request.setAttribute("workflowsList", workflowsList);
		List buttonsList = pageService.getButtons();					// 功能按钮
		request.setAttribute("buttonsList", buttonsList);
		
		return mapping.findForward("forwardPageConfigSuccess");
		
	}
	
	/**
	 *	根据标签页ID取得标签页信息
	 */
	public ActionForward getPage(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
		PageConfigVOE pageConfigVOE = (PageConfigVOE)form;	// 表单传过来的ID
		
		IPageService pageService = (IPageService)SpringBeanUtil.getBean("pageService");
		
		// The record is looked up by pageId_view, not pageId.
		PageConfigVOE resultVOE = pageService.getPage(pageConfigVOE.getPageId_view());		// 查询标签页详细信息			
		
		// copyProperties writes every readable property of resultVOE onto the form, replacing what
		// the request bound. modlId on the next lines therefore comes from the stored page.
		BeanUtils.copyProperties(pageConfigVOE, resultVOE);
		
		// This must follow the copy, or the copied method value would overwrite it.
		pageConfigVOE.setMethod("updatePage");
		request.setAttribute("pageConfigVOE", pageConfigVOE);
		
		List resultsList = pageService.getPages(pageConfigVOE.getModlId());				// 模块tab页信息
		request.setAttribute("resultsList", resultsList);
		IModService modService = (IModService)SpringBeanUtil.getBean("modelService");
		List templatesList = modService.getModelTemps();				// 查询模板
		request.setAttribute("templatesList", templatesList);
		List formTempsList = modService.getSSTemps();					// 交互模板
		request.setAttribute("formTempsList", formTempsList);
		List workflowsList = modService.getWorkFlows();					// 工作流  
		request.setAttribute("workflowsList", workflowsList);
		List buttonsList = pageService.getButtons();					// 功能按钮
		request.setAttribute("buttonsList", buttonsList);
		
		return mapping.findForward("forwardPageConfigSuccess");
	}
	
	/**
	 *	修改标签页
	 */
	public ActionForward updatePage(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
		PageConfigVOE pageConfigVOE = (PageConfigVOE)form;
		// After the update the screen returns to add mode. The button and parameter handling below
		// is the same as in addPage.
		pageConfigVOE.setMethod("addPage");
		
		String[] buttons = ParamUtils.getParameters(request, "buttonConfig"); // 功能按钮ID集合
		if (buttons != null) {
			// 将ID用|$|连接
			String buttonConfig = "|$|" + JStringToolkit.linkToString(buttons, "|$|") + "|$|";
			pageConfigVOE.setButtonConfig(buttonConfig);
			// 添加已配的功能按钮
			for (int i=0; i < buttons.length; i++) {
				pageConfigVOE.addButton(buttons[i]);
			}
		} else {
			pageConfigVOE.setButtonConfig("");
		}
		request.setAttribute("pageConfigVOE", pageConfigVOE);
		
		IPageService pageService = (IPageService)SpringBeanUtil.getBean("pageService");
		
		//获得前台所有输入项的名字,再取出对应的值
		Enumeration name = request.getParameterNames();
		//不放入newMap的参数名
		String[] s = {"queryTemp","logTemp","isBBS","isPublish","tempType","template","isPer","flow",
				"workflowid","workflowname","pageId_view","pageId","modlId","orderNo","tagName","url",
				"show","buttonConfig","flag","method","addmod","updatemod","Reset"};
		//这边是下面循环判断时的临时量
		boolean bz=true;
		//其余输入项的名字和值
		Map<String,String> newMap=new HashMap<String,String>();
		while(name.hasMoreElements()){
			//把前台的名字取出来
			String element=(String) name.nextElement();
			for (int i = 0; i < s.length; i++) {
				//如果名字是我上面自己定义的字符则属于过滤之列,丢弃
				if(element.equals(s[i])){
					bz=false;
					break;
				}
			}
			//如果是我需要的值,把对应的值取出来,塞进map里面
			if(bz){
				String value=request.getParameter(element);
				if(value!=null&&!value.equals("")){
					newMap.put(element,value);
				}
			}
			bz=true;
		}
		//在vo中申请一个私有的map,然后把刚才得到的放到vo里面
		pageConfigVOE.setNewMap(newMap);
				
		// newMap is set on the form before this call, so updatePage receives the extra parameters
		// together with the bound fields.
		pageService.updatePage(pageConfigVOE);		// 保存修改
		
		ActionMessages msgs = new ActionMessages();
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.alterSuccess", "标签页"));
        saveMessages(request, msgs);
		
        // 取得标签页列表
		List resultsList = pageService.getPages(pageConfigVOE.getModlId());				// 模块tab页信息
		request.setAttribute("resultsList", resultsList);
		IModService modService = (IModService)SpringBeanUtil.getBean("modelService");
		List templatesList = modService.getModelTemps();				// 查询模板
		request.setAttribute("templatesList", templatesList);
		List formTempsList = modService.getSSTemps();					// 交互模板
		request.setAttribute("formTempsList", formTempsList);
		List workflowsList = modService.getWorkFlows();					// 工作流  
		request.setAttribute("workflowsList", workflowsList);
		List buttonsList = pageService.getButtons();					// 功能按钮
		request.setAttribute("buttonsList", buttonsList);
		
		return mapping.findForward("forwardPageConfigSuccess");
	}
	
	/**
	 *	进入标签页排序界面
	 */
	public ActionForward forwardPageOrder(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
		String modlPid = ParamUtils.getStringParameter(request, "modlPid", "001");			// 模块编号
		PageConfigVOE pageConfigVOE = (PageConfigVOE)form;
		 
		pageConfigVOE.setModlId(modlPid); 
		// The ordering screen submits to savePageOrder.
		pageConfigVOE.setMethod("savePageOrder");
		request.setAttribute("pageConfigVOE", pageConfigVOE);
		
		IPageService pageService = (IPageService)SpringBeanUtil.getBean("pageService");
		
		List resultsList = pageService.getPages(modlPid);				// 模块tab页信息
		request.setAttribute("resultsList", resultsList);
		
		return mapping.findForward("forwardPageOrderSuccess");
	}
	
	/**
	 *	保存标签页排序,ids为逗号分隔的标签页ID
	 */
	public ActionForward savePageOrder(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
		PageConfigVOE pageConfigVOE = (PageConfigVOE)form;
		request.setAttribute("pageConfigVOE", pageConfigVOE);
		
		String pageId_str = ParamUtils.getParameter(request, "ids");
		
		// String.split keeps empty middle entries but drops trailing ones: "p3,,p1," gives ["p3",
		// "", "p1"].
		String[] pageIds = pageId_str.split(",");
		
		IPageService pageService = (IPageService)SpringBeanUtil.getBean("pageService");
		
		pageService.savePageOrder(pageIds);	
		
		ActionMessages msgs = new ActionMessages();
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.saveSuccess", "标签页排序"));
        saveMessages(request, msgs);
		
		// modlId comes from the submitted form, so the same module's list is shown again.
		List resultsList = pageService.getPages(pageConfigVOE.getModlId());				// 模块tab页信息
		request.setAttribute("resultsList", resultsList);	
		
		return mapping.findForward("forwardPageOrderSuccess");
	}
}
