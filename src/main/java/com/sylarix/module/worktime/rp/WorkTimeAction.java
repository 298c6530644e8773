/*
 * Handles work time requests as a Struts DispatchAction, which calls one of these methods per
 * request according to the mapping's dispatch parameter. Add, update and delete pass the form or
 * the ids to the WorkTimeService bean. They then put a success message in the request and forward
 * to "success" or "successDel". On any exception they print its message and forward to "failure".
 * The forward methods only choose a page, and modify and view load one record first.
 */
package com.sylarix.module.worktime.rp;

import com.sylarix.module.worktime.form.WorkTimeVOE;
import com.sylarix.module.worktime.service.IWorkTimeService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class WorkTimeAction extends DispatchAction {

	public ActionForward addWorkTime(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		IWorkTimeService service = (IWorkTimeService) SpringBeanUtil
				.getBean("WorkTimeService");
		// The cast requires the mapping's form bean to be a WorkTimeVOE. It sits outside the try,
		// so a ClassCastException propagates instead of leading to the failure forward.
		WorkTimeVOE theForm = (WorkTimeVOE) form;
		try {
			service.saveWorkTime(theForm);
			String successInfo = "添加成功！";
			request.setAttribute("successInfo", successInfo);
			return mapping.findForward("success");
		} catch (Exception ex) {
			// Service exceptions stop here: only the message is printed, and the user gets the
			// failure page.
			System.out.print("Logon Error：" + ex.getMessage());
			return mapping.findForward("failure");
		}

	}

	public ActionForward updateWorkTime(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		IWorkTimeService service = (IWorkTimeService) SpringBeanUtil
				.getBean("WorkTimeService");
		WorkTimeVOE theForm = (WorkTimeVOE) form;
		try {
			service.updateWorkTime(theForm);
			String successInfo = "修改成功！";
			request.setAttribute("successInfo", successInfo);
			return mapping.findForward("success");
		} catch (Exception ex) {
			System.out.print("Logon Error：" + ex.getMessage());
			return mapping.findForward("failure");
		}

	}

	public ActionForward delWorkTime(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		IWorkTimeService service = (IWorkTimeService) SpringBeanUtil
				.getBean("WorkTimeService");
		String workTimeId = ParamUtils.getParameter(request, "workTimeId")
				.trim();
		// A comma-separated value becomes separate ids: "3,7" gives {"3","7"}. String.split drops
		// trailing empty strings, so "3,7," gives the same two, while "" gives one empty id.
		String[] workTimeIds = workTimeId.split(",");
		try {
			service.delWorkTime(workTimeIds);
			String successInfo = "删除成功！";
			request.setAttribute("successInfo", successInfo);
			// Deletion has its own forward, successDel, instead of the shared success forward.
			return mapping.findForward("successDel");
		} catch (Exception ex) {
			System.out.print("Logon Error：" + ex.getMessage());
			return mapping.findForward("failure");
		}

	}

	public ActionForward forwardListWorkTime(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// Only picks the list page; nothing is put into the request here.
		return mapping.findForward("forwardListWorkTime");
	}

	public ActionForward forwardAddWorkTime(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		return mapping.findForward("forwardAddWorkTime");
	}

	public ActionForward forwardModifyWorkTime(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		IWorkTimeService service = (IWorkTimeService) SpringBeanUtil
				.getBean("WorkTimeService");
		String workTimeId = ParamUtils.getParameter(request, "workTimeId")
				.trim();
		List resultList = service.listWorkTimeFromId(workTimeId);
		// Only the first element is used, cast to WorkTimeVOE. If the list is empty, get(0) throws
		// IndexOutOfBoundsException, which nothing in this method catches.
		WorkTimeVOE theForm = (WorkTimeVOE) resultList.get(0);
		// The record goes into the request attribute theForm, not into the Struts form bean passed
		// to this method.
		request.setAttribute("theForm", theForm);
		return mapping.findForward("forwardModifyWorkTime");
	}

	public ActionForward forwardViewWorkTime(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		IWorkTimeService service = (IWorkTimeService) SpringBeanUtil
				.getBean("WorkTimeService");
		String workTimeId = ParamUtils.getParameter(request, "workTimeId")
				.trim();
		List resultList = service.listWorkTimeFromId(workTimeId);
		// Same lookup as in forwardModifyWorkTime; only the forward name differs.
		WorkTimeVOE theForm = (WorkTimeVOE) resultList.get(0);
		request.setAttribute("theForm", theForm);
		return mapping.findForward("forwardViewWorkTime");
	}
}
