/*
 * Struts action methods for listing, updating and deleting forms, each reading request parameters
 * through ParamUtils and delegating to the formServicenew bean from SpringBeanUtil. The query
 * method only builds SQL text and hands it to the view. The update and delete methods turn the
 * service's boolean into a message and forward to viewall.
 */
package com.sylarix.module.system.sinoform.rp;

import com.sylarix.common.core.web.action.BaseAction;
import com.sylarix.module.system.sinoform.service.IFormService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FormAction extends BaseAction {

	public ActionForward queryForm(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String is_show = ParamUtils.getParameter(request, "is_show");
		String form_name = ParamUtils.getParameter(request, "form_name");
		IFormService service = (IFormService) SpringBeanUtil
				.getBean("formServicenew");
		// The service returns SQL text rather than rows; it is stored as formSql, and both filter
		// inputs are echoed back as attributes.
		String sql = service.getQuerySql(form_name, is_show);
		request.setAttribute("formSql", sql);
		request.setAttribute("is_show", is_show);
		request.setAttribute("form_name", form_name);
		return mapping.findForward("view");
	}

	public ActionForward update(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String is_show = ParamUtils.getParameter(request, "is_show");
		String[] ids = ParamUtils.getParameters(request, "ids");
		IFormService service = (IFormService) SpringBeanUtil
				.getBean("formServicenew");
		// True stores "修改成功" (update succeeded) and false stores "修改失败" (update failed); either
		// way control forwards to viewall.
		boolean b = service.updateForm(ids, is_show);
		if (b) {
			this.saveTextMessage(request, "修改成功");
		} else {
			this.saveTextMessage(request, "修改失败");
		}
		return mapping.findForward("viewall");
	}

	public ActionForward delete(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String[] ids = ParamUtils.getParameters(request, "ids");
		IFormService service = (IFormService) SpringBeanUtil
				.getBean("formServicenew");
		// All selected ids go to the service in one call, so one message reports success or
		// failure for the whole selection.
		boolean b = service.deleteForm(ids);
		if (b) {
			this.saveTextMessage(request, "删除成功");
		} else {
			this.saveTextMessage(request, "删除失败");
		}
		return mapping.findForward("viewall");
	}
}
