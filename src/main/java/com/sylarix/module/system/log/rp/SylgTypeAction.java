/*
 * Backs the management page for log configuration types, following the same pattern as the content
 * action with the form SylgTypeVOE and the bean "sylgTypeService". Add, update and delete run the
 * service call and then delegate to forwardSylgTypeMgr. That method decides the form's next
 * method, loads the full unfiltered type list and forwards to "forwardSylgTypeMgr". An "oldMethod"
 * request parameter, when present, overrides the mode on every path that passes through
 * forwardSylgTypeMgr. ceshi runs ParseLog.parseLog inside the request and forwards to "ceshi".
 */
package com.sylarix.module.system.log.rp;

import com.sylarix.module.system.log.form.SylgTypeVOE;
import com.sylarix.module.system.log.service.ISylgTypeService;
import com.sylarix.module.system.log.service.ParseLog;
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
 * @despription 日志配置表Action
 */
public class SylgTypeAction extends DispatchAction {
	
	
	
	/**
	 * 日志查询模板管理页
	 * 
	 */
	public ActionForward forwardSylgTypeMgr(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 强制类型转换
		SylgTypeVOE sylgTypeVO = (SylgTypeVOE) form;
		ParamUtils.getSession(request.getSession(), "userID");
		
		//用以区别进入此方法进行编辑的情况
		String oldMethod=ParamUtils.getStringParameter(request,"oldMethod","");
		// getStringParameter defaults to "", so a missing or empty oldMethod selects add mode. A
		// value such as "editSylgType" is echoed back, which keeps the form in edit mode when the
		// page reloads.
		if(oldMethod==null || oldMethod.equals("")){
		sylgTypeVO.setMethod("addSylgType");
		}else
		{
		// Because delete, add and edit all end here, an oldMethod in their request overrides the
		// method they set themselves.
		sylgTypeVO.setMethod(oldMethod);
		}
		
		request.setAttribute("sylgTypeVO", sylgTypeVO);		
		
		ISylgTypeService service = (ISylgTypeService) SpringBeanUtil
		.getBean("sylgTypeService");
		// No filter is applied: every type is listed. A null result leaves "resultsList" unset.
		List resultsList = service.getSylgTypesDetail();
		if(null !=resultsList)
		request.setAttribute("resultsList", resultsList);
		
		return mapping.findForward("forwardSylgTypeMgr");
	}
	
	
	
	
	/**
	 * 删除日志查询模板
	 * 
	 * 
	 */
	public ActionForward delSylgTypes(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 强制类型转换
		SylgTypeVOE sylgTypeVO = (SylgTypeVOE) form;
		request.setAttribute("sylgTypeVO", sylgTypeVO);
		// Every checked "idCheck" value is collected and passed to the service as one array.
		String[] keys = ParamUtils.getParameters(request, "idCheck");
		ActionMessages msgs = new ActionMessages();

		ISylgTypeService service = (ISylgTypeService) SpringBeanUtil
				.getBean("sylgTypeService");
		service.delSylgTypes(keys);
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.delSuccess", "日志查询模板"));
		saveMessages(request, msgs);
		
		// The same form and request are reused, so the saved message is shown and
		// forwardSylgTypeMgr chooses the form's mode.
		return  this.forwardSylgTypeMgr(mapping, form, request,
			response);
	}	
	
	
	
	/**
	 * 添加日志查询模板
	 * 
	 */
	public ActionForward addSylgType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 强制类型转换
		SylgTypeVOE sylgTypeVO = (SylgTypeVOE) form;	
		request.setAttribute("sylgTypeVO", sylgTypeVO);
		
		ISylgTypeService service = (ISylgTypeService) SpringBeanUtil
				.getBean("sylgTypeService");
		service.saveSylgType(sylgTypeVO);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.saveSuccess", "日志查询模板"));
		saveMessages(request, msgs);
		
		return  this.forwardSylgTypeMgr(mapping, form, request,
				response);
	}
	
	
	
	/**
	 * 进入编辑日志查询模板的页面
	 * 
	 * 
	 */
	public ActionForward forwardEditSylgType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 强制类型转换
		SylgTypeVOE sylgTypeVO = (SylgTypeVOE) form;
		// The type to edit comes from the "sylgTypeId_edit" request parameter. A null result from
		// the service fails at the setMethod call below.
		String sylgTypeId = ParamUtils
				.getParameter(request, "sylgTypeId_edit");
 
		ISylgTypeService service = (ISylgTypeService) SpringBeanUtil
				.getBean("sylgTypeService");
		SylgTypeVOE resultVO = (SylgTypeVOE) service.getSylgType(sylgTypeId);	
		// This switches the next submit to editSylgType. No typeId needs carrying over because the
		// type list is not filtered.
		resultVO.setMethod("editSylgType");
		request.setAttribute("sylgTypeVO", resultVO);

		List resultsList = service.getSylgTypesDetail();
		if (null != resultsList)
		request.setAttribute("resultsList", resultsList);	
		
		return mapping.findForward("forwardSylgTypeMgr");
	}
	
	
	/**
	 * 编辑日志查询模板
	 * 
	 * 
	 */
	public ActionForward editSylgType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 强制类型转换
		SylgTypeVOE sylgTypeVO = (SylgTypeVOE) form;
		// Add mode is set here, but forwardSylgTypeMgr will replace it if the request carries a
		// non-empty oldMethod.
		sylgTypeVO.setMethod("addSylgType");
		request.setAttribute("sylgTypeVO", sylgTypeVO);
		
		ISylgTypeService service = (ISylgTypeService) SpringBeanUtil
				.getBean("sylgTypeService");
		service.updateSylgType(sylgTypeVO);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.alterSuccess", "日志查询模板"));
		saveMessages(request, msgs);
		
		return  this.forwardSylgTypeMgr(mapping, form, request,
				response);
	}
	
	public ActionForward ceshi(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Parsing runs synchronously in the request thread. Any exception propagates to Struts
		// because the method declares throws Exception.
		ParseLog pl = new ParseLog();
		
		pl.parseLog();
		
		return mapping.findForward("ceshi");
		
	}

}
