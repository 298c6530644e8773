/*
 * Struts dispatch handler that opens the page for adding attendance group members, with a new
 * AttendUserVOE whose method property is addSave.
 */
package com.sylarix.module.person.calendar;

import com.sylarix.module.person.calendar.form.AttendUserVOE;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * 成员管理Action
 */
public class AttendUserAction extends DispatchAction {
	private AttendUserDao dao = new AttendUserDao();

	/**
	 * 添加
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		try {
			
			AttendUserVOE voe = new AttendUserVOE();
			AttendUserVOE tempVoe = (AttendUserVOE) form;
			// The submitted group id is carried over only when non-empty. A null group id throws,
			// and the request goes to the "failure" forward.
			if (!(tempVoe.getGroupId().equals("")))
				voe.setGroupId(tempVoe.getGroupId());

			voe.setMethod("addSave");
			request.setAttribute("AttendUserVOE", voe);

			return mapping.findForward("add");
		} catch (Exception e) {
			log.error(null, e);
			return mapping.findForward("failure");
		}
	}
}
