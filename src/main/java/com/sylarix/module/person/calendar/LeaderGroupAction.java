/*
 * Struts dispatch handlers for maintaining leader groups through LeaderGroupDao. add places a new
 * LeaderGroupVO on the request and edit places one loaded by groupId; each stores it under
 * "LeaderGroupVO" with its method property set to addSave or editSave. addSave, editSave and
 * delete pass the submitted form to the DAO and record one global message key. That key is
 * error.success on success, error.insert, error.update or error.delete when the DAO returns false,
 * and error.dbprocess on an exception. These three handlers, and edit after an exception, forward
 * to "add".
 */
package com.sylarix.module.person.calendar;

import com.sylarix.module.person.calendar.form.LeaderGroupVO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * 分管领导组Action
 */
public class LeaderGroupAction extends DispatchAction {
	/**
	 * One DAO per action instance, shared by every request this action handles.
	 */
	private LeaderGroupDao dao = new LeaderGroupDao();

	/**
	 * 添加
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		try {

			LeaderGroupVO vo = new LeaderGroupVO();
			// Names addSave as the handler for the next submit of this form.
			vo.setMethod("addSave");
			request.setAttribute("LeaderGroupVO", vo);

			return mapping.findForward("add");
		} catch (Exception e) {
			// log comes from DispatchAction. Only this handler uses the "failure" forward.
			log.error(null, e);
			return mapping.findForward("failure");
		}
	}

	/**
	 * 保存添加
	 */
	public ActionForward addSave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		try {
			LeaderGroupVO vo = (LeaderGroupVO) form;
			// Success is also stored through saveErrors, under error.success, so the page gets
			// exactly one message either way.
			if (!(dao.addLeaderGroup(vo))) {
				errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
						"error.insert"));
				saveErrors(request, errors);
			} else {
				errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
						"error.success"));
				saveErrors(request, errors);
			}
			// Puts the submitted form back on the request for the add view.
			request.setAttribute("LeaderGroupVO", vo);

			return mapping.findForward("add");
		} catch (Exception ex) {
			// Any exception, including a ClassCastException when the form is not a LeaderGroupVO,
			// is reported as error.dbprocess.
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.dbprocess"));
			saveErrors(request, errors);
			return mapping.findForward("add");
		}
	}

	/**
	 * 编辑
	 */
	public ActionForward edit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		try {
			LeaderGroupVO vo = (LeaderGroupVO) form;
			// Replaces the form with the stored record. A null result makes setMethod throw, and
			// the catch reports error.dbprocess and forwards to "add".
			vo = dao.findOneLeaderGroupById(vo.getGroupId());
			// Names editSave as the handler for the next submit.
			vo.setMethod("editSave");

			request.setAttribute("LeaderGroupVO", vo);

			return mapping.findForward("edit");
		} catch (Exception ex) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.dbprocess"));
			saveErrors(request, errors);
			return mapping.findForward("add");
		}
	}

	/**
	 * 编辑保存
	 */
	public ActionForward editSave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		try {
			LeaderGroupVO vo = (LeaderGroupVO) form;
			// A false return from updateLeaderGroup selects the error.update message.
			if (!(dao.updateLeaderGroup(vo))) {
				errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
						"error.update"));
				saveErrors(request, errors);
			} else {
				errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
						"error.success"));
				saveErrors(request, errors);
			}

			request.setAttribute("LeaderGroupVO", vo);

			// After saving, the user returns to the add view rather than the edit view.
			return mapping.findForward("add");
		} catch (Exception ex) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.dbprocess"));
			saveErrors(request, errors);
			return mapping.findForward("add");
		}
	}

	/**
	 * 删除
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		try {
			LeaderGroupVO vo = (LeaderGroupVO) form;
			// A false return from deleteLeaderGroup selects the error.delete message; either way
			// the form is put back on the request.
			if (!(dao.deleteLeaderGroup(vo))) {
				errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
						"error.delete"));
				saveErrors(request, errors);
			} else {
				errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
						"error.success"));
				saveErrors(request, errors);
			}
			request.setAttribute("LeaderGroupVO", vo);
			return mapping.findForward("add");
		} catch (Exception ex) {
			errors.add(ActionErrors.GLOBAL_ERROR, new ActionError(
					"error.dbprocess"));
			saveErrors(request, errors);
			return mapping.findForward("add");
		}
	}
}
