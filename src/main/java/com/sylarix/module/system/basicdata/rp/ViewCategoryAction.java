/*
 * Struts dispatch action for view categories. toAddViewCategory resets the form and saves a
 * session token; addViewCategory stores a ViewCategory built from the form only when that token
 * validates, while updateViewCategory saves without any token check. Both of them write the
 * session's userID and the current time as last modifier and modify time before calling the
 * service. Their outcome text, either success or the exception message, goes to the toBlank
 * forward along with a url to init, which shows it as a global message on the allViewCategories
 * list.
 */
package com.sylarix.module.system.basicdata.rp;

import com.sylarix.module.system.basicdata.po.ViewCategory;
import com.sylarix.module.system.basicdata.service.IViewCategoryService;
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

public class ViewCategoryAction extends DispatchAction {
	
	/**
	 * This is fetched by bean name once in the constructor, and Struts reuses the action instance
	 * across requests, so the field is shared.
	 */
	private IViewCategoryService service = null;
	
	public ViewCategoryAction() {
		service = (IViewCategoryService)SpringBeanUtil.getBean("viewCategoryService");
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
		return mapping.findForward("allViewCategories");
	}
	/**
	 * 添加视图分类
	 */
	public ActionForward addViewCategory(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ViewCategory type = new ViewCategory();
		//提示消息
		String strMsg = "添加成功！！";
		try {
			//从ActionForm复制参数到PO
			BeanUtils.copyProperties(type, form);
			HttpSession session=request.getSession();
			//获取登录用户,作为最后修改人
			String curUserId = ParamUtils.getSession(session, "userID");
			//设置最后修改人\修改时间
			type.setLastModifer(curUserId);
			type.setModifyTime(DateTool.getTime());
			//通过判断TOKEN保证不重复提交
			if(isTokenValid(request, true)) {
				service.saveViewCategory(type);
			} else {
				saveToken(request);
				log.info("addViewCategory：重复提交");
			}
		} catch (Exception e) {
			//若失败,返回异常的消息
			strMsg = "添加失败:"+ (e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
			log.error(null, e);
		}
		//将提示信息设置到Request供前台显示
		request.setAttribute("strMsg", strMsg);
		// The url ends with an empty strMsg parameter, and strMsg itself travels as a separate
		// request attribute.
		String url = "/system/viewCategoryAction.do?method=init&strMsg=";
		request.setAttribute("url", url);
		return mapping.findForward("toBlank");
	}
	
	/**
	 * 修改视图分类
	 */
	public ActionForward updateViewCategory(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ViewCategory type = new ViewCategory();
		String strMsg = "修改成功！！";
		try {
			BeanUtils.copyProperties(type, form);
			//设置最后修改人、修改时间
			HttpSession session = request.getSession();
			//从session中得到操作员编号
			String curUserId = ParamUtils.getSession(session, "userID");
				//设置最后修改人、修改时间
			type.setLastModifer(curUserId);
			type.setModifyTime(DateTool.getTime());
				//保存更改至数据库
			service.updateViewCategory(type);
		} catch (Exception e) {
			strMsg = "修改失败:"+ (e.getCause() != null ? e.getCause().getMessage() : e.getMessage());
			log.error(null, e);
		}
		request.setAttribute("strMsg", strMsg);
		String url = "/system/viewCategoryAction.do?method=init&strMsg=";
		request.setAttribute("url", url);
		return mapping.findForward("toBlank");
	}
	/**
	 * 批量删除
	 */
	public ActionForward deleteViewCategory(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// ids is null when nothing was selected, and that null is passed on to the service.
		String[] ids = request.getParameterValues("ids");
		ActionMessages msg = new ActionMessages();
		try {
			service.deleteViewCategory(ids);
			msg.add("msg", new ActionMessage("messages.msg", "删除成功！！"));
		} catch (Exception e) {
			log.error(null, e);
			// The failure text uses the cause's message when there is one, else the exception's own.
			msg.add("msg", new ActionMessage("messages.msg", "删除失败:"
					+ (e.getCause() != null ? e.getCause().getMessage() : e.getMessage())));
		}
		// The messages are stored under the property msg, not under the global key that init uses.
		saveMessages(request, msg);
		return mapping.findForward("allViewCategories");
	}
	
	/**
	 * 跳到修改页面(用于转发)
	 */
	public ActionForward toUpdateViewCategory(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The id arrives in a parameter named sylgTabltypeId, the same name the table-type edit
		// uses.
		String sylgTabltypeId = request.getParameter("sylgTabltypeId");
		try {
			ViewCategory type = service.getViewCategoryById(sylgTabltypeId);
			// This fills the form from the stored record so the shared toAdd view opens prefilled.
			// Any failure goes to toBlank instead.
			BeanUtils.copyProperties(form, type);
		} catch (Exception e) {
			log.error(null, e);
			request.setAttribute("strMsg", "出现错误:" + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage()));
			String url = "/system/viewCategoryAction.do?method=init&strMsg=";
			request.setAttribute("url", url);
			return mapping.findForward("toBlank");
		}
		request.setAttribute("action", "updateViewCategory");
		return mapping.findForward("toAdd");
	}
	
	/**
	 * 跳到添加页面
	 */
	public ActionForward toAddViewCategory(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// 清除FORM的历史状态
		form.reset(mapping, request);
		// 设置唯一TOKEN
		saveToken(request);
		// addViewCategory checks the token saved just above, so an add succeeds only after this
		// page has been opened.
		request.setAttribute("action", "addViewCategory");
		return mapping.findForward("toAdd");
	}
	
	/**
	 * 查看列表
	 */
	public ActionForward getViewCategories(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// No data is loaded here; the forward alone selects the list view.
		return mapping.findForward("allViewCategories");
	}

}
