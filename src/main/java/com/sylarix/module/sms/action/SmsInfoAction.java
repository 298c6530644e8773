/*
 * Saves an SMS info record submitted from a Struts form. It first checks the session token. It
 * then loads the existing record when smsInfoId is given, or creates a new one. Form fields are
 * bound onto that record, it is saved through the smsInfoService bean, and the user is redirected
 * with a message kept in the session.
 */
package com.sylarix.module.sms.action;

import com.sylarix.common.core.web.action.BaseAction;
import com.sylarix.module.sms.model.YzSmsInfo;
import com.sylarix.module.sms.service.ISmsInfoService;
import com.sylarix.util.token.TokenHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SmsInfoAction extends BaseAction 
{

	public ActionForward save(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		String content = request.getParameter("content");//请求短信内容
		int len = content.toCharArray().length;//所占字符数量
		
		// A null id sends the flow to the else branch below, which creates a new record instead of
		// loading one.
		Long smsInfoId = s2l(request.getParameter("smsInfoId"));//短信ID
		YzSmsInfo smsInfo = null;
		
		//如果Session里存放的token不等于表单里的token，那么有可能是重复提交的表单
		if(!TokenHelper.getInstance().isTokenValid(request,true))
		{
			// When the token check fails, the form is bound onto a fresh, unsaved entity so the
			// edit page can show the entered values again; nothing is persisted.
			smsInfo = new YzSmsInfo();
			bindEntity(form,smsInfo);
			request.setAttribute("smsInfo",smsInfo);
			saveTextMessage(request,"重复提交");
			return mapping.findForward("edit");
		}
		
		// The service bean is fetched only after the token check passes, so a rejected submission
		// never reaches the service.
		ISmsInfoService smsInfoService = (ISmsInfoService) getBean("smsInfoService");
		
		if(null != smsInfoId)
		{
			smsInfo = smsInfoService.getSmsInfo(smsInfoId);
			if(null==smsInfo)
			{
				// An empty entity is put in the request so the edit view still has an object to
				// render; the submitted form data is dropped here.
				request.setAttribute("smsInfo",new YzSmsInfo());
				saveTextMessage(request,"找不到此ID的对象");
				return mapping.findForward("edit");
			}
		}
		else
		{
			smsInfo = new YzSmsInfo();//新建一个短信对象
		}
		// Binding comes after loading, so form values overwrite the stored fields of an existing
		// record.
		bindEntity(form,smsInfo);//将表单数据绑定到对象
		smsInfoService.saveSmsInfo(smsInfo);//保存对象
		// The message is kept in the session rather than the request because the forward below is
		// a redirect (second argument true), which starts a new request.
		saveMessage2Session(request,"保存成功");//保存提示信息到Session
		return new ActionForward("",true);
	}
}
