/*
 * Serves the Struts pages for table relations: a list page, a shared add and edit form, save,
 * update and delete, plus an XML endpoint that lists a table's fields. Add and update copy the
 * form into a SylgRelation, then overwrite its table and field code and name values by looking up
 * the submitted ids through the table and field services, and stamp the modifier and time. Both
 * then forward to "toBlank" with a message and a url back to init. Adding needs the token that
 * toAddRelation saves, so the form must be opened through toAddRelation before addRelation stores
 * anything.
 */
package com.sylarix.module.system.basicdata.rp;

import com.sylarix.module.system.basicdata.form.SylgRelationVO;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgRelation;
import com.sylarix.module.system.basicdata.service.IFieldService;
import com.sylarix.module.system.basicdata.service.IRelationService;
import com.sylarix.module.system.basicdata.service.ITableService;
import com.sylarix.module.system.basicdata.service.IViewVsTablejoinService;
import com.sylarix.module.system.basicdata.tools.ChangeTool;
import com.sylarix.module.system.basicdata.tools.DateTool;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.io.PrintWriter;
import java.util.List;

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

/**
 * 表关系的Action类
 */
public class RelationAction extends DispatchAction {
	
	// 服务层的bean，用于调用后台处理方法
	private IRelationService service =
		(IRelationService) SpringBeanUtil.getBean("relationService");	

	/**
	 * 页面初始化，列出所有表关系
	 * 参数：strMsg：提示信息内容
	 */
	public ActionForward init(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {
		
		// The message is added under the global key even when the parameter is missing or empty,
		// so the list page always receives one message entry.
		String strMsg = request.getParameter("strMsg");
		ActionMessages msg = new ActionMessages();
		msg.add(ActionMessages.GLOBAL_MESSAGE,new ActionMessage("messages.msg",strMsg));
		saveMessages(request,msg);
		return mapping.findForward("allRelstion");		
	}
	
	/**
	 * 添加表关系
	 * 需要返回参数： strMsg：提示信息内容
	 */	
	public ActionForward addRelation(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {
		// The table and field services are looked up on every call; only the relation service is
		// held in a field.
		ITableService tableService = 
			(ITableService) SpringBeanUtil.getBean("tableService");
		IFieldService fieldService = 
			(IFieldService) SpringBeanUtil.getBean("fieldService");
		SylgRelation type = new SylgRelation();
		SylgRelationVO vo = (SylgRelationVO) form;
		String strMsg = "\u6dfb\u52a0\u6210\u529f\uff01\uff01";
		try {
			// Copying runs first, so the lookups below overwrite any code or name values that came
			// from the form.
			BeanUtils.copyProperties(type, vo);
			type.setMainTablCode(tableService.getENNameById(vo.getMainTablId()));
			type.setSubTablCode(tableService.getENNameById(vo.getSubTablId()));
			type.setMainColnmCode(fieldService.getFieldENName(vo.getMainColnmId()));
			type.setSubColnmCode(fieldService.getFieldENName(vo.getSubColnmId()));
			type.setMainColnmName(fieldService.getFieldCHNName(vo.getMainColnmId()));
			type.setSubColnmName(fieldService.getFieldCHNName(vo.getSubColnmId()));
			// Relations saved here always get the source flag "0".
			type.setSameSource("0");
			HttpSession session = request.getSession();
			// The modifier is the user id kept in the session attribute "userID".
			String curUserId = ParamUtils.getSession(session, "userID");
			type.setLastModifier(curUserId);
			type.setModifyTime(DateTool.getTime());					
			// isTokenValid with reset true clears the token it accepts, so a second post of the
			// same form is not saved; a fresh token is stored instead, and strMsg keeps its
			// initial text.
			if (isTokenValid(request, true)) {
				service.saveRelation(type);
			} else {
				this.saveToken(request);
			}
		} catch (Exception e) {
			// The text is the failure prefix plus the cause's message, which becomes "null" when
			// that message is null.
			strMsg = "\u6dfb\u52a0\u5931\u8d25:"+causeMessage(e);
			log.error(null, e);
		}
		request.setAttribute("strMsg", strMsg);
		// The url ends with an empty strMsg parameter; toBlank gets the message separately through
		// the strMsg request attribute.
		String url = "/system/relationAction.do?method=init&strMsg=";
		request.setAttribute("url",url);
		return mapping.findForward("toBlank");
	}

	

	/**
	 * 修改表关系
	 * 需要返回参数： strMsg：提示信息内容
	 */	
	public ActionForward updateRelation(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {
		// Same mapping as addRelation, but with no token check, so every submission runs an
		// update.
		SylgRelation type = new SylgRelation();
		String strMsg = "\u4fee\u6539\u6210\u529f\uff01\uff01";
		ITableService tableService = 
			(ITableService) SpringBeanUtil.getBean("tableService");
		IFieldService fieldService = 
			(IFieldService) SpringBeanUtil.getBean("fieldService");
		SylgRelationVO vo = (SylgRelationVO) form;
		try {			
			BeanUtils.copyProperties(type, vo);
			type.setMainTablCode(tableService.getENNameById(vo.getMainTablId()));
			type.setSubTablCode(tableService.getENNameById(vo.getSubTablId()));
			type.setMainColnmCode(fieldService.getFieldENName(vo.getMainColnmId()));
			type.setSubColnmCode(fieldService.getFieldENName(vo.getSubColnmId()));
			type.setMainColnmName(fieldService.getFieldCHNName(vo.getMainColnmId()));
			type.setSubColnmName(fieldService.getFieldCHNName(vo.getSubColnmId()));
			type.setSameSource("0");
			HttpSession session = request.getSession();
			String curUserId = ParamUtils.getSession(session, "userID");
			type.setLastModifier(curUserId);
			type.setModifyTime(DateTool.getTime());						
			service.updateRelation(type);
		} catch (Exception e) {
			strMsg = "\u4fee\u6539\u5931\u8d25:"+causeMessage(e);
			log.error(null, e);
		}
		request.setAttribute("strMsg", strMsg);
		String url = "/system/relationAction.do?method=init&strMsg=";
		request.setAttribute("url",url);
		return mapping.findForward("toBlank");
	}
	/**
	 * 删除表关系
	 * 提示信息保存在消息"msg"中
	 */	
	public ActionForward deleteRelation(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {
		// The ids come from the list page's selection; if none are sent, the array is null,
		// ids.length throws, and the catch reports a delete failure.
		String[] ids = request.getParameterValues("ids");
		ActionMessages msg = new ActionMessages();
		IViewVsTablejoinService joinService =
			(IViewVsTablejoinService) SpringBeanUtil.getBean("viewVsTablejoinService");
		boolean flag = true;
		String str = null;
		try {
			// Stops at the first id that any view join uses. For example, with ids {a, b} where
			// only b is joined, neither a nor b is deleted.
			for(int i=0 ; i < ids.length ; i++){
				List list = joinService.getJoinByRelId(ids[i]);
				if(list.size() >= 1){
					flag = false;
					break;
				}
			}
			if(!flag){
				str = "\u5220\u9664\u5931\u8d25\uff0c\u5220\u9664\u8868\u5173\u7cfb\u524d\u8bf7\u5148\u5220\u9664\u76f8\u5173\u89c6\u56fe\u5143\u6570\u636e\u4e2d\u6d89\u53ca\u8868\u5173\u7cfb\uff01\uff01";
			}else{
				// All ids are removed in one call, and only when none of them is referenced.
				service.delRelation(ids);
				str = "\u5220\u9664\u6210\u529f\uff01\uff01";
			}
			// Stored under the key "msg" rather than the global key that init uses.
			msg.add("msg",new ActionMessage("messages.msg",str));
		} catch (Exception e) {
			log.error(null, e);
			msg.add("msg",new ActionMessage("messages.msg","\u5220\u9664\u5931\u8d25:"+causeMessage(e)));
		}
		saveMessages(request,msg);
		return mapping.findForward("allRelstion");
	}	
			
	/**
	 * 根据主键获取表关系对象
	 * 需要返回参数： mainList：主表字段 
	 * 				 subList：外表字段
	 */
	public ActionForward toUpdateRelation(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {
		// Despite its name, this parameter carries the primary key of the relation.
		String sylgTabltypeId = request.getParameter("sylgTabltypeId");
		IFieldService fieldService = 
			(IFieldService) SpringBeanUtil.getBean("fieldService");
		try {
			SylgRelation type = service.getRelation(sylgTabltypeId);
			SylgRelationVO vo = (SylgRelationVO) form;
			// Copies in the reverse direction from add and update: from the stored entity into the
			// form, which the shared page then shows.
			BeanUtils.copyProperties(vo, type);
			request.setAttribute("SylgRelationVO",vo);
			// Field lists for both tables, converted by ChangeTool, fill the two column selects so
			// the stored columns can be shown and changed.
			List<SylgMap> mainList = fieldService.getFieldsByTabId(vo.getMainTablId());
			List<SylgMap> subList = fieldService.getFieldsByTabId(vo.getSubTablId());
			request.setAttribute("mainList", ChangeTool.changeFiedList(mainList));
			request.setAttribute("subList", ChangeTool.changeFiedList(subList));
		} catch (Exception e) {
			log.error(null, e);
			// On failure it goes through toBlank, like add and update, instead of opening the
			// form.
			request.setAttribute("strMsg","\u51fa\u73b0\u9519\u8bef:"+causeMessage(e));
			String url = "/system/relationAction.do?method=init&strMsg=";
			request.setAttribute("url",url);
			return mapping.findForward("toBlank");
		}
		// The shared "toAdd" page reads this attribute to decide which method it submits to;
		// toAddRelation sets "addRelation".
		request.setAttribute("action","updateRelation");
		return mapping.findForward("toAdd");
	}
	
	/**
	 * 跳转到添加页面
	 */
	public ActionForward toAddRelation(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {
		// Clears values left in the form, then saves the token that addRelation checks.
		form.reset(mapping, request);
		saveToken(request);
		request.setAttribute("action","addRelation");
		return mapping.findForward("toAdd");
	}	
	/**
	 * 跳转到表关系列表页面
	 */
	public ActionForward getRelation(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {
		return mapping.findForward("allRelstion");
	}

	/**
	 * 根据表格ID获取所属字段，以XML输出
	 * 请求参数：tableId 表格主键ID
	 */
	public ActionForward getColumns(
			ActionMapping mapping, 
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) {		
		// The content type uses the same GBK charset that the XML declaration states.
		response.setContentType("text/xml;charset=GBK");
		response.setHeader("Cache-Control", "no-cache");
		String id = request.getParameter("tableId");
		// selname is echoed back unchanged so the client can tell which select the field list
		// belongs to.
		String selname = request.getParameter("selname");
		StringBuffer ret = new StringBuffer();
		ret.append("<?xml version=\"1.0\" encoding=\"GBK\"?><root>");		
		IFieldService fieldService =
			(IFieldService) SpringBeanUtil.getBean("fieldService");
		ret.append("<selname>").append(escapeXml(selname)).append("</selname>");
		try {
			List<SylgMap> list = fieldService.getFieldsByTabId(id);
			// A null or empty list still yields a valid root that holds only selname.
			if(list != null && list.size()>0){
				for(SylgMap o : list){
					ret.append("<id>").append(escapeXml(o.getSylgMapId())).append("</id>");
					ret.append("<name>").append(escapeXml(o.getSylgColmName())).append("</name>");
				}
			}
			ret.append("</root>");

			// The whole response body is logged at info level.
			log.info("===>>>"+ret.toString());
			PrintWriter out = response.getWriter();
			out.println(ret.toString());

			out.close();
		} catch (Exception e) {
			log.error(null, e);
		}
		
		// Returning null tells Struts that the response is already written and no forward follows.
		return null;
	}

	// 取异常原因的信息，无原因时取异常本身的信息
	private static String causeMessage(Exception e) {
		// When a service wraps a failure, the inner cause's message is used; otherwise the
		// exception's own message is used.
		Throwable cause = e.getCause() != null ? e.getCause() : e;
		return cause.getMessage();
	}

	// 转义XML文本中的特殊字符
	private static String escapeXml(Object value) {
		// String.valueOf turns null into the text "null", so a missing selname is sent as "null".
		String text = String.valueOf(value);
		StringBuffer sb = new StringBuffer(text.length());
		// Only these five characters are replaced, for example "a<b&c" becomes "a&lt;b&amp;c";
		// every other character passes through unchanged.
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&apos;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
