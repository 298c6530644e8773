/*
 * Struts dispatch action that prepares an empty leader-member form for adding, with method set to
 * "addSave". It copies in the submitted group ID when one is given and forwards to the "add" view.
 */
package com.sylarix.module.person.calendar;

import com.sylarix.module.person.calendar.form.LeaderUserVOE;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class LeaderUserAction extends DispatchAction {
	private LeaderUserDao dao = new LeaderUserDao();

	public ActionForward add(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		try {
			LeaderUserVOE voe = new LeaderUserVOE();
			LeaderUserVOE tempVoe = (LeaderUserVOE) form;
			// An empty group ID leaves the new form's group unset; any exception sends the request
			// to "failure".
			if (!tempVoe.getGroupId().equals("")) {
				voe.setGroupId(tempVoe.getGroupId());
			}
			voe.setMethod("addSave");
			request.setAttribute("LeaderUserVOE", voe);
			return mapping.findForward("add");
		} catch (Exception e) {
			this.log.error(null, e);
		}
		return mapping.findForward("failure");
	}
}
