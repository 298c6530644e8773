/*
 * Handles the requests that list, add, delete, load and update query templates through the
 * "comTempService" bean, always forwarding to "tempMgr". Each handler ends by storing the full
 * template list under "allTemps", but only when the service returns non-null, so the current list
 * appears beside the form. The form's method property names the handler the page submits to next:
 * "addTemp" normally and "editTemp" once a template is loaded for editing. Add and edit also set a
 * "type" request attribute.
 */
package com.sylarix.module.system.query.rp;

import com.sylarix.module.system.query.form.ComTempVO;
import com.sylarix.module.system.query.service.IComTempService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

/**
 *
 * 模板管理Action类
 *
 */

public class ComTempAction extends DispatchAction{

	/**
	 *
	 * 初始化模板管理界面
	 *
	 * @param ActionMapping mapping
	 *
	 * @param ActionForm form
	 *
	 * @param HttpServletRequest request
	 *
	 * @param HttpServletResponse response
	 *
	 * @return ActionForward 对象
	 *
	 * @throws Exception
	 */
	public ActionForward forwardTempMgr(ActionMapping mapping, ActionForm form,
	        							HttpServletRequest request,HttpServletResponse response) throws Exception {
		ComTempVO comTempVO = (ComTempVO)form;
		// The page opens in add mode with whatever values the bound form carries.
		comTempVO.setMethod("addTemp");
		request.setAttribute("comTempVO",comTempVO);
		IComTempService service = (IComTempService) SpringBeanUtil.getBean("comTempService");
		List allTemps = service.getAllTemps();
		if(allTemps != null) {
			request.setAttribute("allTemps",allTemps);
		}
	    return mapping.findForward("tempMgr");
	}

	/**
	 *
	 * 添加模板
	 * @param ActionMapping mapping
	 *
	 * @param ActionForm form
	 *
	 * @param HttpServletRequest request
	 *
	 * @param HttpServletResponse response
	 *
	 * @return ActionForward 对象
	 *
	 * @throws Exception
	 */
	public ActionForward addTemp(ActionMapping mapping, ActionForm form,
									HttpServletRequest request, HttpServletResponse response) throws Exception {
		ComTempVO comTempVO = (ComTempVO)form;
		IComTempService service = (IComTempService) SpringBeanUtil.getBean("comTempService");
		// The template is saved before the list is read, so the new entry appears in "allTemps".
		service.saveTemp(comTempVO);
		// The submitted form goes back as it is; its method value is not changed here, so it keeps
		// whatever came with the request.
		request.setAttribute("comTempVO",comTempVO);
		ActionMessages msgs = new ActionMessages();
    	msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.saveSuccess"
    		,"模板"));
		// The page compares "type" as an exact string: lower-case "addtemp" here, and "editTemp"
		// in editTemp.
		request.setAttribute("type","addtemp");
		saveMessages(request, msgs);
		List allTemps = service.getAllTemps();
		if(allTemps != null) {
			request.setAttribute("allTemps",allTemps);
		}
		return mapping.findForward("tempMgr");

	}

  /**
   *
   * 删除模板
   *
   * @param ActionMapping mapping
   *
   * @param ActionForm form
   *
   * @param HttpServletRequest request
   *
   * @param HttpServletResponse response
   *
   * @return ActionForward 对象
   *
   * @throws Exception
   */
  public ActionForward delTemps(ActionMapping mapping, ActionForm form,
								HttpServletRequest request, HttpServletResponse response) throws Exception {
    ComTempVO comTempVO = (ComTempVO)form;
    comTempVO.setMethod("addTemp");
	request.setAttribute("comTempVO",comTempVO);
    // Collects every value sent under "tempIdCheck"; each one is a template id to delete.
    String keys[] = ParamUtils.getParameters(request,"tempIdCheck");
    ActionMessages msgs = new ActionMessages();
    IComTempService service = (IComTempService) SpringBeanUtil.getBean("comTempService");
    String returnStr = "";
    // A non-empty string from delTemps is shown through the "messages.script" resource in place of
    // the success message.
    returnStr = service.delTemps(keys);
    if(returnStr != null && !returnStr.equals("")) {
    	msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script",returnStr));
    }
    else {
    	// The deleted ids are exposed as "key" only when deletion reported no text.
    	request.setAttribute("key",keys);
    	msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.delSuccess"
        		,"模板"));
    }

	saveMessages(request, msgs);
	List allTemps = service.getAllTemps();
	if(allTemps != null) {
		request.setAttribute("allTemps",allTemps);
	}

    return mapping.findForward("tempMgr");
  }

  /**
   *
   * 跳转到编辑页面
   *
   * @param ActionMapping mapping
   *
   * @param ActionForm form
   *
   * @param HttpServletRequest request
   *
   * @param HttpServletResponse response
   *
   * @return ActionForward 对象
   *
   * @throws Exception
   */
  public ActionForward forwardTempEdit(ActionMapping mapping, ActionForm form,
		   HttpServletRequest request, HttpServletResponse response)	throws Exception {

    ComTempVO comTempVO = (ComTempVO)form;
	// The id to edit comes from "tempId_edit", and the cast expects getTemp to return a ComTempVO.
	String tempId = ParamUtils.getParameter(request,"tempId_edit");

	IComTempService service = (IComTempService) SpringBeanUtil.getBean("comTempService");
	ComTempVO resultVO = (ComTempVO)service.getTemp(tempId);

	// The loaded VO replaces the submitted form in the request, and its method value puts the page
	// into edit mode.
	resultVO.setMethod("editTemp");
	request.setAttribute("comTempVO",resultVO);

	List allTemps = service.getAllTemps();
	if(allTemps != null) {
		request.setAttribute("allTemps",allTemps);
	}

    return mapping.findForward("tempMgr");

  }

  /**
   *
   * 编辑模板
   * @param ActionMapping mapping
   *
   * @param ActionForm form
   *
   * @param HttpServletRequest request
   *
   * @param HttpServletResponse response
   *
   * @return ActionForward 对象
   *
   * @throws Exception
   */
  public ActionForward editTemp(ActionMapping mapping, ActionForm form,
								HttpServletRequest request, HttpServletResponse response) throws Exception {
    ComTempVO comTempVO = (ComTempVO)form;
    // The form is switched back to add mode before the update, while the edited values stay in it
    // for the redisplay.
    comTempVO.setMethod("addTemp");
	request.setAttribute("comTempVO",comTempVO);
	IComTempService service = (IComTempService) SpringBeanUtil.getBean("comTempService");
	// The update runs before the list is reloaded so that "allTemps" reflects it.
	service.updateTemp(comTempVO);

	ActionMessages msgs = new ActionMessages();
  	msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.alterSuccess"
  		,"模板"));
	saveMessages(request, msgs);
	request.setAttribute("type","editTemp");

	List allTemps = service.getAllTemps();
	if(allTemps != null) {
		request.setAttribute("allTemps",allTemps);
	}

    return mapping.findForward("tempMgr");

  }


}
