/*
 * Struts dispatch handlers that list, add, edit and delete data source records through the service
 * bean named dbsourceService. Adding runs toAddDbSource then addDbSource, guarded by a Struts
 * transaction token. Editing runs toUpdateDbSource then updateDbSource, and both modes share the
 * toAdd view. Add and update end on the toBlank view with a result text and a url back to init,
 * which turns a strMsg request parameter into a global message on the list page. Delete instead
 * saves its message and renders the list page directly.
 */
package com.sylarix.module.system.basicdata.rp;

import com.sylarix.module.system.basicdata.form.DbsourceVO;
import com.sylarix.module.system.basicdata.po.DbsourceMetadata;
import com.sylarix.module.system.basicdata.service.IdbsourceService;
import com.sylarix.module.system.basicdata.tools.CommonProperties;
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

public class DbsourceAction extends DispatchAction {
	/**
	 * Fetched once when the action is constructed. Struts 1 shares one action instance across
	 * requests, so this field holds only the service and no per-request data.
	 */
	private IdbsourceService service = (IdbsourceService) SpringBeanUtil.getBean("dbsourceService");

	/**************************************************************************
	 * 方法名称：getDbSources 功能介绍：初始化DbSource页面
	 **************************************************************************/
	public ActionForward getDbSources(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		return mapping.findForward("allDbSources");
	}

	public ActionForward init(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// The text becomes the first replacement argument of the messages.msg resource; an absent
		// parameter yields a null argument.
		String strMsg=request.getParameter("strMsg");
		ActionMessages msg=new ActionMessages();
		msg.add("org.apache.struts.action.GLOBAL_MESSAGE",new ActionMessage("messages.msg",strMsg));
		saveMessages(request,msg);
		return mapping.findForward("allDbSources");
	}
	
	/**************************************************************************
	 * 方法名称：toAddDbSource
	 * 功能介绍：添加一数据源
	 **************************************************************************/
	public ActionForward toAddDbSource(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception{
		form.reset(mapping, request);
		// Puts a token in the session so the form rendered next carries it, letting addDbSource
		// tell a first submission from a repeat.
		saveToken(request);
		// The same toAdd view serves adding and editing; this attribute names the handler for the
		// current mode, addDbSource here and updateDbSource in toUpdateDbSource.
		request.setAttribute("action", "addDbSource");
		return mapping.findForward("toAdd");
	}
	
	/**************************************************************************
	 * 方法名称：addDbSource
	 * 功能介绍：添加一数据源
	 **************************************************************************/
	public ActionForward addDbSource(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		DbsourceVO sylgTablVO = (DbsourceVO) form;
		DbsourceMetadata source = new DbsourceMetadata();
		String strMsg = "添加成功！！";
		try {
			// Form values are copied first, so the modifier, time, driver and category set below
			// overwrite whatever the form held for those properties; a form cannot choose another
			// driver or category.
			BeanUtils.copyProperties(source, sylgTablVO);
			//保存操作人
			HttpSession session=request.getSession();
	        String curUserId=ParamUtils.getSession(session,"userID");
	        source.setLastModifier(curUserId);
	        //保存操作时间
	        source.setModifyTime(DateTool.getTime());
	        //设定默认驱动程序
	        source.setJdbcDriverClass(CommonProperties.JDBC_ORACLE_DRIVER);
	        //设定数据库类型
	        source.setDbCategory(CommonProperties.TYPE_ORCLE);
	        
	        // With reset true, the session token is removed when it matches, so a second post of
	        // the same page fails here and saves nothing; the else branch stores a fresh token
	        // instead.
	        if (this.isTokenValid(request, true)) {
	        	service.saveDbSource(source);
			} else {
				log.info("addDbSource：重复提交！");
				this.saveToken(request);
			}
		} catch (Exception e) {
			// Uses the cause's message, or the exception's own message when it has no cause.
			strMsg = "添加失败:" + (e.getCause() != null ? e.getCause() : e).getMessage();
			log.error(null, e);
		}
		request.setAttribute("strMsg", strMsg);
		// The url ends with an empty strMsg parameter while the message itself goes in the strMsg
		// attribute; init reads strMsg as a request parameter.
		String url = "/system/dbSourceAction.do?method=init&strMsg=";
		request.setAttribute("url",url);
		return mapping.findForward("toBlank");
	}
	
	/**************************************************************************
	 * 方法名称：toUpdateDbSource
	 * 功能介绍：修改一数据源
	 **************************************************************************/
	public ActionForward toUpdateDbSource(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String sylgTablId = ParamUtils.getParameter(request, "id");
        form.reset(mapping, request);
		try{
			// If the lookup or the copy fails, the edit view is skipped and the request ends on
			// toBlank with the error text, like a failed save.
			DbsourceMetadata source = service.getDbSourceById(sylgTablId);
			DbsourceVO sylgTablVO = (DbsourceVO) form;
			BeanUtils.copyProperties(sylgTablVO, source);
		}catch (Exception e) {
			log.error(null, e);
			request.setAttribute("strMsg","出现错误:" + (e.getCause() != null ? e.getCause() : e).getMessage());
			String url = "/system/dbSourceAction.do?method=init&strMsg=";
			request.setAttribute("url",url);
			return mapping.findForward("toBlank");
		}
		request.setAttribute("action", "updateDbSource");
		return mapping.findForward("toAdd");
	}
	
	/**************************************************************************
	 * 方法名称：updateDbSource
	 * 功能介绍：修改一数据源
	 **************************************************************************/
	public ActionForward updateDbSource(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String strMsg = "修改成功！";
		DbsourceVO sylgTablVO = (DbsourceVO) form;
		DbsourceMetadata source = new DbsourceMetadata();
		try {
			// Unlike addDbSource, there is no token check here, and the driver class and category
			// are not overwritten, so the form's values for them are saved.
			BeanUtils.copyProperties(source, sylgTablVO);
			//保存操作人
			HttpSession session=request.getSession();
	        String curUserId=ParamUtils.getSession(session,"userID");
	        source.setLastModifier(curUserId);
	        //保存操作时间
	        source.setModifyTime(DateTool.getTime());
	        
			service.updateDbSource(source);
		} catch (Exception e) {
			log.error(null, e);
			strMsg = "修改失败:" + (e.getCause() != null ? e.getCause() : e).getMessage();
		}
		request.setAttribute("strMsg", strMsg);
		String url="/system/dbSourceAction.do?method=init&strMsg=";
		request.setAttribute("url",url);
		return mapping.findForward("toBlank");
	}
	
	/**************************************************************************
	 * 方法名称：deleteDbSource
	 * 功能介绍：删除数据源
	 **************************************************************************/
	public ActionForward deleteDbSource(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		ActionMessages msgs=new ActionMessages();
		// All selected ids go to the service in one call; the success message is added only if
		// that call returns without throwing.
		String[] ids = ParamUtils.getParameters(request, "ids");
	
		try {
			service.delDbSource(ids);
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.msg","删除成功！"));
		} catch (Exception e) {
			log.error(null, e);
			// Same cause-dependent message as the other handlers; an exception with no cause
			// uses its own message.
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.msg","删除失败:" + (e.getCause() != null ? e.getCause() : e).getMessage()));
		}
		saveMessages(request,msgs);
		// No blank page here: the message is saved on this request and the list view is rendered
		// directly.
		return mapping.findForward("allDbSources");
	}
}
