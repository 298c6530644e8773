/*
 * Struts dispatch action whose one handler passes a view id, a main-table id and the selected
 * column ids to the service's updateListType. It then returns to the toUpdate page with both ids
 * set as request attributes.
 */
package com.sylarix.module.system.basicdata.rp;

import com.sylarix.module.system.basicdata.service.IViewColumnService;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class ViewColumnAction extends DispatchAction {

	private IViewColumnService service = null;
	
	public ViewColumnAction() {
		service = (IViewColumnService)SpringBeanUtil.getBean("viewColumnService");
	}

	public ActionForward updateColumn(
			ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
		String[] columnIds = request.getParameterValues("ids");
		String viewId = request.getParameter("viewId");
		String mainTableId = request.getParameter("mainTableId");
		try {
			service.updateListType(viewId, mainTableId, columnIds);
		} catch (AppException e) {
			request.setAttribute("strMsg", "出现错误:" + e.getCause().getMessage());
			log.error(null, e);
		}
		// The ids are set and the page is forwarded whether or not the update failed. The main
		// table id goes under the attribute name mainTable.
		request.setAttribute("viewId", viewId);
		request.setAttribute("mainTable", mainTableId);
		return mapping.findForward("toUpdate");
	}
}
