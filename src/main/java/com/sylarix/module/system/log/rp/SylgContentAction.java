/*
 * Backs the page that manages the child rows linked to one log configuration type. Every handler
 * casts the Struts form to SylgContentVOE and publishes it as "sylgContentVO". The handler sets
 * the form's method property to the name of the handler the page should run next. The add, update
 * and delete handlers call the Spring bean "sylgContentService". They then pass the same form and
 * request to forwardSelectSylgType, which reloads the list for the form's typeId and shows the
 * manage view again. Editing takes two requests: forwardEditSylgContent loads a row and switches
 * the form to edit mode, and editSylgContent saves it and switches back to add mode.
 */
package com.sylarix.module.system.log.rp;

import com.sylarix.module.system.log.form.SylgContentVOE;
import com.sylarix.module.system.log.service.ISylgContentService;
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
 * @despription 日志配置相关子表Action
 */
public class SylgContentAction extends DispatchAction {
	
	
	
	/**
	 * 日志关联子表管理页
	 * 
	 */
	public ActionForward forwardSylgContentMgr(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception {
		// 强制类型转换
		SylgContentVOE sylgContentVO = (SylgContentVOE) form;		
        // No list is loaded here, so "resultsList" stays unset until a type is chosen and
        // forwardSelectSylgType runs.
        sylgContentVO.setMethod("addSylgContent");
        request.setAttribute("sylgContentVO", sylgContentVO);
		
		return mapping.findForward("forwardSylgContentMgr");
	}
	
	
	/**
	 * 选择配置后，查询相关子表
	 * 
	 * 
	 */
	public ActionForward forwardSelectSylgType(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 强制类型转换
		SylgContentVOE sylgContentVO = (SylgContentVOE) form;
		ParamUtils.getSession(request.getSession(), "userID");
		// Resetting to add mode here means that every add, update or delete that delegates to this
		// method returns the page to a blank add form.
		sylgContentVO.setMethod("addSylgContent");		
		request.setAttribute("sylgContentVO", sylgContentVO);		
		ISylgContentService service = (ISylgContentService) SpringBeanUtil
		.getBean("sylgContentService");
		// The list is filtered by the form's typeId, so after an add, update or delete the page
		// shows the children of the same type that was acted on.
		List resultsList = service.getSylgContentsDetail(sylgContentVO.getTypeId());
		request.setAttribute("resultsList", resultsList);	
		
		return mapping.findForward("forwardSylgContentMgr");
	}	
	
	
	
 

	
	
	/**
	 * 删除日志模板关联子表
	 * 
	 * 
	 */
	public ActionForward delSylgContents(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 强制类型转换
		SylgContentVOE sylgContentVO = (SylgContentVOE) form;
		request.setAttribute("sylgContentVO", sylgContentVO);
		// The keys are all "idCheck" values in the request, one for each ticked row, and they go
		// to the service unchanged.
		String[] keys = ParamUtils.getParameters(request, "idCheck");
		ActionMessages msgs = new ActionMessages();

		ISylgContentService service = (ISylgContentService) SpringBeanUtil
				.getBean("sylgContentService");
		service.delSylgContents(keys);
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.delSuccess", "日志模板关联子表"));
		// The messages are stored on the request, so the view rendered by the delegated call below
		// can show them.
		saveMessages(request, msgs);
		
	
		// Delegating with the same form and request reuses typeId for the list reload and keeps
		// the saved message.
		return  this.forwardSelectSylgType(mapping, form, request,
					response);		
		
		
	}	
	
	
	
	/**
	 * 添加日志模板关联子表
	 * 
	 */
	public ActionForward addSylgContent(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 强制类型转换
		SylgContentVOE sylgContentVO = (SylgContentVOE) form;	
		request.setAttribute("sylgContentVO", sylgContentVO);
		
		ISylgContentService service = (ISylgContentService) SpringBeanUtil
				.getBean("sylgContentService");
		// The whole form goes to the service. Its typeId then drives the list reload in
		// forwardSelectSylgType.
		service.saveSylgContent(sylgContentVO);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.saveSuccess", "日志模板关联子表"));
		saveMessages(request, msgs);
		
		return  this.forwardSelectSylgType(mapping, form, request,
				response);
	}	
	
	
	
	/**
	 * 进入编辑日志子表的页面
	 * 
	 * 
	 */
	public ActionForward forwardEditSylgContent(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 强制类型转换
		SylgContentVOE sylgContentVO = (SylgContentVOE) form;
		// The row to edit is identified by the "sylgContentId_edit" request parameter, not by a
		// form field.
		String sylgContentId = ParamUtils
				.getParameter(request, "sylgContentId_edit");
 
		ISylgContentService service = (ISylgContentService) SpringBeanUtil
				.getBean("sylgContentService");
		// The cast assumes the service returns a SylgContentVOE. A null result fails on the next
		// line.
		SylgContentVOE resultVO = (SylgContentVOE) service.getSylgContent(sylgContentId);	
		// This makes the next submit of the page dispatch to editSylgContent instead of
		// addSylgContent.
		resultVO.setMethod("editSylgContent");
		// The typeId is copied from the submitted form, so the page keeps the currently selected
		// type and the reload below lists that type's children.
		resultVO.setTypeId(sylgContentVO.getTypeId());
		request.setAttribute("sylgContentVO", resultVO);

		List resultsList = service.getSylgContentsDetail(sylgContentVO.getTypeId());
		// Here a null list is guarded and the attribute is simply left unset.
		// forwardSelectSylgType stores whatever the service returns.
		if (null != resultsList)
		request.setAttribute("resultsList", resultsList);	
 
		return mapping.findForward("forwardSylgContentMgr");
	}
	
	
	/**
	 * 编辑日志模板关联子表
	 * 
	 * 
	 */
	public ActionForward editSylgContent(ActionMapping mapping,
			ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// 强制类型转换
		SylgContentVOE sylgContentVO = (SylgContentVOE) form;
		// The form is set back to add mode before the update, so once the page redisplays it
		// offers a new entry again.
		sylgContentVO.setMethod("addSylgContent");
		request.setAttribute("sylgContentVO", sylgContentVO);
		
		ISylgContentService service = (ISylgContentService) SpringBeanUtil
				.getBean("sylgContentService");
		service.updateSylgContent(sylgContentVO);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.alterSuccess", "日志模板关联子表"));
		saveMessages(request, msgs);
		
		return  this.forwardSelectSylgType(mapping, form, request,
				response);
	}

}
