/*
 * Struts dispatch action for the button configuration page, where the dispatch parameter of the
 * mapping chooses the handler. Each handler casts the form to ButtonConfigVOE and fetches the
 * buttonService bean from Spring. It performs one operation, reloads the full button list into
 * "resultsList", and forwards to the same "forwardButtonMgrSuccess" view. The method value written
 * to the form tells the page which handler its next submit calls. forwardButtonMgr, delButton and
 * updateButton set it to addButton, getButton sets it to updateButton, and addButton leaves the
 * submitted value as it is.
 */
package com.sylarix.module.system.sourceconfig.rp;

import com.sylarix.module.system.sourceconfig.form.ButtonConfigVOE;
import com.sylarix.module.system.sourceconfig.service.IButtonService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

public class ButtonMgrAction extends DispatchAction {
	/**
	 * Entry point that shows the form in add mode beside the list of all buttons; nothing is
	 * saved.
	 */
	public ActionForward forwardButtonMgr(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ButtonConfigVOE buttonConfigVOE = (ButtonConfigVOE) form;
		buttonConfigVOE.setMethod("addButton");
		request.setAttribute("buttonConfigVOE", buttonConfigVOE);
		// 得到所有按钮
		IButtonService service = (IButtonService) SpringBeanUtil
				.getBean("buttonService");
		List resultsList = service.getButtons();
		request.setAttribute("resultsList", resultsList);
		return mapping.findForward("forwardButtonMgrSuccess");
	}

	/**
	 * Leaves the form's method as submitted and puts the same form back on the request, so the
	 * page redisplays what was just entered.
	 */
	public ActionForward addButton(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ButtonConfigVOE buttonConfigVOE = (ButtonConfigVOE) form;
		request.setAttribute("buttonConfigVOE", buttonConfigVOE);
		IButtonService service = (IButtonService) SpringBeanUtil
				.getBean("buttonService");
		// The list is read after the save so the new button appears in it; if saveButton throws,
		// no message is set and the exception goes to Struts.
		service.saveButton(buttonConfigVOE);

		List resultsList = service.getButtons();
		request.setAttribute("resultsList", resultsList);
		ActionMessages msgs = new ActionMessages();
		// The second argument fills the placeholder of the messages.saveSuccess resource with 按钮,
		// the word for button.
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.saveSuccess", "按钮"));
		saveMessages(request, msgs);
		return mapping.findForward("forwardButtonMgrSuccess");
	}

	public ActionForward delButton(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ButtonConfigVOE buttonConfigVOE = (ButtonConfigVOE) form;
		buttonConfigVOE.setMethod("addButton");
		request.setAttribute("buttonConfigVOE", buttonConfigVOE);
		// Takes every value of the repeated id parameter, so one request can delete several
		// buttons.
		String[] ids = ParamUtils.getParameters(request, "id");
		IButtonService service = (IButtonService) SpringBeanUtil
				.getBean("buttonService");
		service.delButton(ids);
		List resultsList = service.getButtons();
		request.setAttribute("resultsList", resultsList);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.delSuccess", "按钮"));
		saveMessages(request, msgs);
		return mapping.findForward("forwardButtonMgrSuccess");
	}

	public ActionForward getButton(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ButtonConfigVOE buttonConfigVOE = (ButtonConfigVOE) form;
		// The id to load comes from the form's id_view field, not from a request parameter.
		String id = buttonConfigVOE.getId_view();
		IButtonService service = (IButtonService) SpringBeanUtil
				.getBean("buttonService");
		ButtonConfigVOE resuleVOE = (ButtonConfigVOE) service.getButton(id);
		// BeanUtils takes the destination first, so the stored button's readable properties are
		// copied onto the submitted form, which the page then shows for editing.
		BeanUtils.copyProperties(buttonConfigVOE,
				resuleVOE);
		// Set after the copy, because copying from an object of the same form class would
		// otherwise replace it; the next submit then updates instead of adding.
		buttonConfigVOE.setMethod("updateButton");
		request.setAttribute("buttonConfigVOE", buttonConfigVOE);
		List resultsList = service.getButtons();
		request.setAttribute("resultsList", resultsList);
		return mapping.findForward("forwardButtonMgrSuccess");
	}

	public ActionForward updateButton(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ButtonConfigVOE buttonConfigVOE = (ButtonConfigVOE) form;
		// Switched back to add mode before the update, so the redisplayed form is ready for a new
		// button.
		buttonConfigVOE.setMethod("addButton");
		request.setAttribute("buttonConfigVOE", buttonConfigVOE);
		IButtonService service = (IButtonService) SpringBeanUtil
				.getBean("buttonService");
		service.updateButton(buttonConfigVOE);
		List resultsList = service.getButtons();
		request.setAttribute("resultsList", resultsList);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.alterSuccess", "按钮"));
		this.saveMessages(request, msgs);
		return mapping.findForward(("forwardButtonMgrSuccess"));
	}
}
