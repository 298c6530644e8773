/*
 * Struts dispatch action for maintaining table-type records: the request's method parameter picks
 * the handler, and each handler either forwards to a view or sets request attributes for it. Add
 * and update copy the submitted form into a new SylgTabltype, stamp it with the session's userID
 * and the current time, and pass it to the shared service. toAdd must run before addTableType so
 * that a session token exists. Add, update and a failed toUpdate report through the toBlank
 * forward with a url to init, which shows the text on the allTableTypes list.
 */
package com.sylarix.module.system.basicdata.rp;

import com.sylarix.module.system.basicdata.po.SylgTabltype;
import com.sylarix.module.system.basicdata.service.ITypeService;
import com.sylarix.module.system.basicdata.tools.DateTool;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

public class TableTypeAction extends DispatchAction {

	/**
	 * Struts reuses one action instance across requests, so this reference is shared and every
	 * handler keeps its per-request data in locals.
	 */
	private ITypeService service = null;

	public TableTypeAction() {
		service = (ITypeService) SpringBeanUtil.getBean("tableTypeService");
	}

	public ActionForward deleteTableType(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// ids is null when no ids parameter is sent, and the array goes to the service as is. Any
		// exception becomes the failure message rather than an error page.
		String[] ids = request.getParameterValues("ids");
		ActionMessages msg = new ActionMessages();
		try {
			service.delTableType(ids);
			msg.add("msg", new ActionMessage("messages.msg", "删除成功！！"));
		} catch (Exception e) {
			// The shown message reads the cause's text, or the exception's own text when it has
			// no cause.
			log.error(null, e);
			//若失败,返回异常的消息
			msg.add("msg", new ActionMessage("messages.msg", "删除失败:"
					+ (e.getCause() != null ? e.getCause() : e).getMessage()));

		}
		// The messages are saved before the forward so that the allTableTypes view can read them
		// in the same request.
		saveMessages(request, msg);
		return mapping.findForward("allTableTypes");
		
	}
	/**
	 * 显示保存信息提示界面
	 */
	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String strMsg = request.getParameter("strMsg");
		ActionMessages msg = new ActionMessages();
		msg.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.msg", strMsg));
		saveMessages(request, msg);
		return mapping.findForward("allTableTypes");
	}
	/**
	 * 添加表类型
	 */
	public ActionForward addTableType(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SylgTabltype type = new SylgTabltype();
		//提示消息
		String strMsg = "添加成功！！";
		try {
			//从ActionForm复制参数到PO
			BeanUtils.copyProperties(type, form);
			HttpSession session=request.getSession();
			//获取登录用户,作为最后修改人
			String curUserId = ParamUtils.getSession(session, "userID");
			//设置最后修改人\修改时间
			type.setLastMoifier(curUserId);
			type.setModifyTime(DateTool.getTime());

			//通过判断TOKEN保证不重复提交
			if(isTokenValid(request, true)) {
				service.saveTableType(type);
			} else {
				saveToken(request);
			}
		} catch (Exception e) {
			//若失败,返回异常的消息
			strMsg = "添加失败:"+ (e.getCause() != null ? e.getCause() : e).getMessage();
			log.error(null, e);
		}
		//将提示信息设置到Request供前台显示
		request.setAttribute("strMsg", strMsg);
		// The url and strMsg go out as separate attributes. The url targets init, which reads
		// strMsg as a request parameter.
		String url = "/system/tableTypeAction.do?method=init&strMsg=";
		request.setAttribute("url", url);
		return mapping.findForward("toBlank");
	}

	public ActionForward updateTableType(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SylgTabltype type = new SylgTabltype();
		String strMsg = "修改成功！！";
		try {
			// No token is checked here, so every submitted update reaches the service.
			BeanUtils.copyProperties(type, form);
			//设置最后修改人、修改时间
			HttpSession session=request.getSession();
			//从session中得到操作员编号
			String curUserId = ParamUtils.getSession(session, "userID");
			//设置最后修改人、修改时间
			type.setLastMoifier(curUserId);
			type.setModifyTime(DateTool.getTime());
			//				保存更改至数据库
			service.updateTableType(type);
		} catch (Exception e) {
			strMsg = "修改失败:"+ (e.getCause() != null ? e.getCause() : e).getMessage();
			log.error(null, e);
		}
		request.setAttribute("strMsg", strMsg);
		String url = "/system/tableTypeAction.do?method=init&strMsg=";
		request.setAttribute("url", url);
		return mapping.findForward("toBlank");
	}

	public ActionForward getTableTypeById(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		return null;
	}

	public ActionForward getTableTypes(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		return mapping.findForward("allTableTypes");
	}
	/**
	 * 跳到添加页面
	 */
	public ActionForward toAdd(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		//清除FORM的历史状态
		form.reset(mapping, request);
		//设置唯一TOKEN
		saveToken(request);
		// Both toAdd and toUpdate forward to the same toAdd view, and they differ only in this
		// action attribute and the form contents.
		request.setAttribute("action", "addTableType");
		return mapping.findForward("toAdd");
	}
	/**
	 * 跳到修改页面(用于转发)
	 */
	public ActionForward toUpdate(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		//获得要修改的表类型主键
		String sylgTabltypeId = request.getParameter("sylgTabltypeId");
		try {
			SylgTabltype type = service.getTableType(sylgTabltypeId);
			// This copies the loaded record into the form so the edit view shows its current
			// values. A failed load or copy leaves through toBlank instead.
			BeanUtils.copyProperties(form, type);
		} catch (Exception e) {
			log.error(null, e);
			request.setAttribute("strMsg", "出现错误:" + (e.getCause() != null ? e.getCause() : e).getMessage());
			String url = "/system/tableTypeAction.do?method=init&strMsg=";
			request.setAttribute("url", url);
			return mapping.findForward("toBlank");
		}
		request.setAttribute("action", "updateTableType");
		return mapping.findForward("toAdd");
	}

}
