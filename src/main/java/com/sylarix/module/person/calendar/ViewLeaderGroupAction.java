/*
 * Struts dispatch action for view-leader groups: add shows an empty form, and edit loads a group
 * by ID. addSave, editSave and delete call ViewLeaderGroupDao and report the outcome. Each of
 * these three stores a global message through saveErrors, either error.success or an error key,
 * puts the form back under "ViewLeaderGroupVO" and forwards to the "add" view. Their exception
 * paths also forward to "add".
 */
package com.sylarix.module.person.calendar;

import com.sylarix.module.person.calendar.form.ViewLeaderGroupVO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class ViewLeaderGroupAction extends DispatchAction {
	private ViewLeaderGroupDao dao = new ViewLeaderGroupDao();

	public ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		try {
			ViewLeaderGroupVO vo = new ViewLeaderGroupVO();
			vo.setMethod("addSave");
			request.setAttribute("ViewLeaderGroupVO", vo);
			return mapping.findForward("add");
		} catch (Exception e) {
			this.log.error(null, e);
		}
		// Only add sends failures to "failure"; the other handlers fall back to "add".
		return mapping.findForward("failure");
	}

	public ActionForward addSave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		try {
			ViewLeaderGroupVO vo = (ViewLeaderGroupVO) form;
			if (!this.dao.addViewLeaderGroup(vo)) {
				// Both outcomes use the GLOBAL_ERROR key; only the message key tells failure
				// (error.insert) from success (error.success).
				errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.insert"));
				saveErrors(request, errors);
			} else {
				errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.success"));
				saveErrors(request, errors);
			}
			// The submitted form, not a reloaded row, is placed back in the request.
			request.setAttribute("ViewLeaderGroupVO", vo);

			return mapping.findForward("add");
		} catch (Exception ex) {
			// Exceptions from the DAO call or the form cast are reported as error.dbprocess, and
			// the request still goes to "add".
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.dbprocess"));
			saveErrors(request, errors);
		}
		return mapping.findForward("add");
	}

	public ActionForward edit(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		try {
			ViewLeaderGroupVO vo = (ViewLeaderGroupVO) form;
			// The submitted form supplies only the group ID; it is replaced by the stored row,
			// which then gets method "editSave".
			vo = this.dao.findOneViewLeaderGroupById(vo.getGroupId());
			vo.setMethod("editSave");
			request.setAttribute("ViewLeaderGroupVO", vo);
			return mapping.findForward("edit");
		} catch (Exception ex) {
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.dbprocess"));
			saveErrors(request, errors);
		}
		// A lookup failure, including a null row that makes setMethod throw, falls back to the
		// "add" view with error.dbprocess.
		return mapping.findForward("add");
	}

	public ActionForward editSave(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		try {
			ViewLeaderGroupVO vo = (ViewLeaderGroupVO) form;
			// Failure here uses error.update; success uses the same error.success key as addSave.
			if (!this.dao.updateViewLeaderGroup(vo)) {
				errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.update"));
				saveErrors(request, errors);
			} else {
				errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.success"));
				saveErrors(request, errors);
			}
			request.setAttribute("ViewLeaderGroupVO", vo);

			return mapping.findForward("add");
		} catch (Exception ex) {
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.dbprocess"));
			saveErrors(request, errors);
		}
		return mapping.findForward("add");
	}

	public ActionForward delete(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		ActionErrors errors = new ActionErrors();
		try {
			ViewLeaderGroupVO vo = (ViewLeaderGroupVO) form;
			// The DAO returns false for an empty group ID, which shows as error.delete.
			if (!this.dao.deleteViewLeaderGroup(vo)) {
				errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.delete"));
				saveErrors(request, errors);
			} else {
				errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.success"));
				saveErrors(request, errors);
			}
			request.setAttribute("ViewLeaderGroupVO", vo);
			return mapping.findForward("add");
		} catch (Exception ex) {
			errors.add("org.apache.struts.action.GLOBAL_ERROR", new ActionError("error.dbprocess"));
			saveErrors(request, errors);
		}
		return mapping.findForward("add");
	}
}
