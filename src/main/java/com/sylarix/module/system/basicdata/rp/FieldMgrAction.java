/*
 * Struts dispatch handlers that maintain field metadata records (SylgMap) belonging to a table
 * record (SylgTabl). forwardFieldAdd then addField add a field under a transaction token, and
 * forwardFieldUpdate then updateField edit one. delField deletes the selected fields only when
 * none is referenced by a relation or a view column. These handlers render the toEdit view with
 * the form as SylgMapVO, the field type list and an action attribute naming the handler for the
 * next submit. getTablesById and getGisTableNames instead write an XML body straight to the
 * response and return null.
 */
package com.sylarix.module.system.basicdata.rp;

import com.sylarix.module.system.basicdata.form.SylgMapVO;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.module.system.basicdata.service.IFieldService;
import com.sylarix.module.system.basicdata.service.IRelationService;
import com.sylarix.module.system.basicdata.service.ITableService;
import com.sylarix.module.system.basicdata.service.IViewColumnService;
import com.sylarix.module.system.basicdata.tools.ChangeTool;
import com.sylarix.module.system.basicdata.tools.CheckedTool;
import com.sylarix.module.system.basicdata.tools.DateTool;
import com.sylarix.module.system.basicdata.tools.OutWebServiceTools;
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
import org.apache.struts.util.LabelValueBean;

public class FieldMgrAction extends DispatchAction {
	/**
	 * Looked up once per action instance and shared by all requests; it holds no request data.
	 */
	IFieldService service = (IFieldService) SpringBeanUtil.getBean("fieldService");

	/** *************************************************************************
	 * 功能描述：跳转到字段列表页面
	 * **************************************************************************
	 */
	public ActionForward forwardFieldList(ActionMapping mapping,ActionForm form, HttpServletRequest request,HttpServletResponse response) throws Exception {
		return mapping.findForward("forwardFieldListSuccess");
	}

	/**
	 * *************************************************************************
	 * 功能描述：实现字段的添加前的初始化
	 * **************************************************************************
	 */
	public ActionForward forwardFieldAdd(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String sylgTablId = request.getParameter("sylgTablId");
		SylgMapVO vo = (SylgMapVO) form;
		vo.reset(mapping, request);
		ITableService tabService = (ITableService) SpringBeanUtil.getBean("tableService");

		String tableName = "";
		try {
			// If the id is unknown or the lookup throws, the error is logged and the table name
			// stays empty; the add page still opens.
			SylgTabl table = tabService.getTableById(sylgTablId);
			tableName = table.getSylgTablName();
		} catch (Exception e) {
			log.error(null, e);
		}

		request.setAttribute("refreshFlag", "refresh");
		request.setAttribute("sylgTablId", sylgTablId);
		vo.setSylgTablId(sylgTablId);
		vo.setSylgTablName(tableName);
		// Stores the session token that addField checks, so the add form shown next can save once.
		this.saveToken(request);
		request.setAttribute("SylgMapVO", vo);
		request.setAttribute("fieldTypeList", ChangeTool.getFieldTypes());
		request.setAttribute("action", "addField");
		return mapping.findForward("toEdit");
	}

	/**
	 * *************************************************************************
	 * 功能描述：实现字段的添加
	 * **************************************************************************
	 */
	public ActionForward addField(ActionMapping mapping, ActionForm form,HttpServletRequest request,
			HttpServletResponse response) {
		SylgMapVO vo = (SylgMapVO) form;
		SylgMap field = new SylgMap();
		ActionMessages msgs=new ActionMessages();
		// Captured before the copy and written back to the form at the end, so the view keeps the
		// table id and name after any branch, including a failure.
		String sylgTablId = vo.getSylgTablId();
		String tableName = vo.getSylgTablName();
		try {
			BeanUtils.copyProperties(field, vo);
		//判断表是否存在主键
			if(vo.getIsKey().equals("1")&& CheckedTool.hasPk(vo.getSylgTablId(), null)){
				msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.msg","添加失败:该表已经存在主键"));	
			}else{
				ITableService tabService = (ITableService) SpringBeanUtil.getBean("tableService");
				String tableCode = tabService.getENNameById(sylgTablId);
				HttpSession session=request.getSession();
				field.setSylgTablCode(tableCode);
	//			保存操作人
				String curUserId=ParamUtils.getSession(session,"userID");
				field.setLastModifer(curUserId);
	//			保存操作时间
				field.setModifyTime(DateTool.getTime());
				// New fields are saved with status "1".
				field.setStatus("1");
				// Valid only once per token: the matching session token is removed, the field is
				// saved, and a new token is stored for the next add from the same page. A repeat
				// post saves nothing and adds no message; it only stores a fresh token.
				if (this.isTokenValid(request, true)) {
					service.saveField(field);
					request.setAttribute("id", field.getSylgMapId());
					request.setAttribute("name", field.getSylgColmName());
					request.setAttribute("type", "add");
					log.info("####### add new id is"+field.getSylgMapId());
					this.saveToken(request);
					// SylgMapVO keeps ActionForm's empty reset, so the form is not cleared and the
					// lookups below still get the table id and code table of this add.
					vo.reset(mapping, request);
					msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.msg","添加成功！"));
				} else {
					log.info("-=----------->>>重复提交");
					this.saveToken(request);
				}
			}
			
			// The code field and code table lists are reloaded after the save, the key refusal and
			// the repeat post alike, so the edit page gets its selection lists in each of these
			// cases.
			IFieldService fieldService = (IFieldService) SpringBeanUtil.getBean("fieldService");
			
			List<SylgMap> codeFieldList=fieldService.getFieldsByTabId(vo.getCodeTabNm());
			List<SylgTabl> codeTableList=fieldService.getTablesById(vo.getSylgTablId());
			
			request.setAttribute("codeFieldList",ChangeTool.changeFiedList(codeFieldList));
			request.setAttribute("codeTableList",ChangeTool.changeTableList(codeTableList));
			request.setAttribute("refreshFlag", "refresh");
			request.setAttribute("sylgTablId", sylgTablId);
		} catch (Exception e) {
			// On failure the session token is dropped, so the failed page's token can no longer
			// pass isTokenValid.
			this.resetToken(request);
			log.error(null, e);
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.msg","添加失败:" + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage())));
		}
		vo.setSylgTablId(sylgTablId);
		vo.setSylgTablName(tableName);
		request.setAttribute("SylgMapVO", vo);
		request.setAttribute("fieldTypeList", ChangeTool.getFieldTypes());
		request.setAttribute("action", "addField");
		saveMessages(request,msgs);
		return mapping.findForward("toEdit");
	}

	/**
	 * *************************************************************************
	 * 功能描述：实现字段的修改前的初始化
	 * **************************************************************************
	 */
	public ActionForward forwardFieldUpdate(ActionMapping mapping,ActionForm form, HttpServletRequest request,HttpServletResponse response) {
		String sylgMapId = ParamUtils.getParameter(request, "sylgMapId");
		SylgMapVO sylgMapVO = (SylgMapVO) form;
		sylgMapVO.reset(mapping, request);
		try {
			IFieldService fieldService = (IFieldService) SpringBeanUtil.getBean("fieldService");
			// The record is read through the service field, while the code lists come from the
			// locally fetched fieldService bean.
			SylgMap field = service.getFieldById(sylgMapId);
			BeanUtils.copyProperties(sylgMapVO, field);	
		
			List<SylgMap> codeFieldList=fieldService.getFieldsByTabId(field.getCodeTabNm());
			List<SylgTabl> codeTableList=fieldService.getTablesById(field.getSylgTablId());
		
			request.setAttribute("codeFieldList",ChangeTool.changeFiedList(codeFieldList));
			request.setAttribute("codeTableList",ChangeTool.changeTableList(codeTableList));
			request.setAttribute("id", field.getSylgMapId());
			request.setAttribute("name", field.getSylgColmName());
			request.setAttribute("action", "updateField");
			
			
		} catch (Exception e) {
			log.error(null, e);
			// On failure the page falls back to add mode with whatever the form held.
			request.setAttribute("action", "addField");
		}
		request.setAttribute("SylgMapVO", sylgMapVO);
		request.setAttribute("fieldTypeList", ChangeTool.getFieldTypes());
		return mapping.findForward("toEdit");
	}

	/**
	 * *************************************************************************
	 * 功能描述：实现字段的修改
	 * *************************************************************************
	 */
	public ActionForward updateField(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		SylgMapVO vo = (SylgMapVO) form;
		SylgMap field = new SylgMap();
		ActionMessages msgs=new ActionMessages();
		String sylgTablId = vo.getSylgTablId();
		try {
			IFieldService fieldService = (IFieldService) SpringBeanUtil.getBean("fieldService");
			BeanUtils.copyProperties(field, vo);
			ITableService tabService = (ITableService) SpringBeanUtil.getBean("tableService");
			// The table code is looked up from the id in the form and stored on the field before
			// saving; this update is not guarded by a token.
			String tableCode = tabService.getENNameById(sylgTablId);
			field.setSylgTablCode(tableCode);
			HttpSession session=request.getSession();
//			保存操作人
			String curUserId=ParamUtils.getSession(session,"userID");
			field.setLastModifer(curUserId);
//			保存操作时间
			field.setModifyTime(DateTool.getTime());
			// Passes the field's own id to the primary key check, unlike addField's null; a
			// conflict returns the same refusal text as addField and leaves the record unchanged.
			if(vo.getIsKey().equals("1") && CheckedTool.hasPk(vo.getSylgTablId(),vo.getSylgMapId())){
				msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.msg","添加失败:该表已经存在主键"));	
	 		}else{
				
				service.updateField(field);
				request.setAttribute("id", field.getSylgMapId());
				request.setAttribute("name", field.getSylgColmName());
				request.setAttribute("type", "edit");
				msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.msg","修改成功！"));
			}
			
			List<SylgMap> codeFieldList=fieldService.getFieldsByTabId(field.getCodeTabNm());
			List<SylgTabl> codeTableList=fieldService.getTablesById(field.getSylgTablId());
			
			request.setAttribute("codeFieldList",ChangeTool.changeFiedList(codeFieldList));
			request.setAttribute("codeTableList",ChangeTool.changeTableList(codeTableList));
			request.setAttribute("refreshFlag", "refresh");
			request.setAttribute("sylgTablId", sylgTablId);
		} catch (Exception e) {
			log.error(null, e);
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.msg","修改失败:" + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage())));
		}
		saveMessages(request,msgs);
		request.setAttribute("action", "updateField");
		request.setAttribute("fieldTypeList", ChangeTool.getFieldTypes());
		request.setAttribute("SylgMapVO", vo);
		return mapping.findForward("toEdit");
	}

	/**
	 * *************************************************************************
	 * 功能描述：实现字段的删除
	 * **************************************************************************
	 */
	public ActionForward delField(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// Ids come from the sylgMapId parameter, possibly several selected fields.
		String[] ids = ParamUtils.getParameters(request, "sylgMapId");
		SylgMapVO vo = (SylgMapVO) form;
		ActionMessages msgs=new ActionMessages();

		IRelationService relationService=(IRelationService) SpringBeanUtil.getBean("relationService");
		IViewColumnService viewColumnService=(IViewColumnService)SpringBeanUtil.getBean("viewColumnService");
		
		boolean flag = true;
		String str = null;
		try {
			/* 检查选中的字段是否与表之间存在关联 */
			for(int i=0;i<ids.length;i++){
				List sublist=relationService.getRelationBySubColnmId(ids[i]);
				List mainlist=relationService.getRelationByMainColnmId(ids[i]);
				List viewColumnlist=viewColumnService.getViewConlumnsByColumnId(ids[i]);
				if(sublist.size()>=1||mainlist.size()>=1||viewColumnlist.size()>=1){
					flag=false;
					break;
				}
			}

			/* 存在关联则提示删除不成功 */
			if (flag == false) {
				str = "删除失败，删除字段元数据前请先删除相关表关联以及相关视图元数据！！";
			}
			/* 不存在关联怎进入删除程序 */
			else {
				// All ids are deleted in one service call, reached only after every one passed the
				// check.
				service.delField(ids);
				str = "删除成功！！";
			}
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.msg",str));
			request.setAttribute("id", vo.getSylgMapId());
			request.setAttribute("type", "del");
			request.setAttribute("action", "addField");
			// The refresh flag is "delete" here versus "refresh" in the add and update paths.
			// Action returns to addField so the page reopens in add mode, while a failure sets
			// updateField.
			request.setAttribute("refreshFlag", "delete");
			request.setAttribute("sylgTablId", vo.getSylgTablId());
			vo.reset(mapping, request);
		} catch (Exception e) {
			log.error(null, e);
			request.setAttribute("action", "updateField");
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage("messages.msg","删除失败:" + (e.getCause() != null ? e.getCause().getMessage() : e.getMessage())));
		}
		saveMessages(request,msgs);
		request.setAttribute("fieldTypeList", ChangeTool.getFieldTypes());
		request.setAttribute("SylgMapVO", vo);
		return mapping.findForward("toEdit");
	}

	/* ======= 以下两个方法直接向响应输出XML ====== */
	public ActionForward getTablesById(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		String tableId = ParamUtils.getParameter(request, "tableId");
		SylgMapVO vo = (SylgMapVO) form;
		PrintWriter out = null;
		// The GBK content type matches the encoding named in the XML declaration; no-cache keeps
		// the client from reusing an older list.
		response.setContentType("text/xml;charset=GBK");
		response.setHeader("Cache-Control", "no-cache");
		StringBuffer ret = new StringBuffer("<?xml version=\"1.0\" encoding=\"GBK\"?><tables>");
		try {
			List<SylgTabl> tables = service.getTablesById(tableId);
			if (tables != null && tables.size() > 0) {
				// Each table becomes a table element with tableid, tablecode and tablename
				// children, each value escaped; an empty or null list yields an empty tables
				// element.
				for (SylgTabl table : tables) {
					ret.append("<table>");
					ret.append("<tableid>").append(escapeXml(table.getSylgTablId())).append("</tableid>");
					ret.append("<tablecode>").append(escapeXml(table.getSylgTablCode())).append("</tablecode>");
					ret.append("<tablename>").append(escapeXml(table.getSylgTablName())).append("</tablename>");
					ret.append("</table>");
				}
			}
			ret.append("</tables>");

			// The writer is opened only after the whole document is built, so a service failure
			// writes no body and is only logged.
			out = response.getWriter();
			out.println(ret.toString());
			out.close();
			log.info(ret.toString());
		} catch (Exception e) {
			log.error(null, e);

		}
		// Returning null tells Struts the response is already written, so no view is forwarded.
		return null;
	}

	public ActionForward getGisTableNames(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {

		ParamUtils.getParameter(request, "tableId");
		SylgMapVO vo = (SylgMapVO) form;
		PrintWriter out = null;
		response.setContentType("text/xml;charset=GBK");
		response.setHeader("Cache-Control", "no-cache");
		StringBuffer ret = new StringBuffer("<?xml version=\"1.0\" encoding=\"GBK\"?><tables>");
		try {
			// 获取GIS层服务器端表名
			List<LabelValueBean> list = OutWebServiceTools.getGisTableNames();
			if (list != null && list.size() > 0) {
				for (LabelValueBean bean : list) {
					ret.append("<table>");
					ret.append(escapeXml(bean.getValue()));
					ret.append("</table>");
				}
			}
			ret.append("</tables>");

			out = response.getWriter();
			out.println(ret.toString());
			out.close();
			log.info(ret.toString());
		} catch (Exception e) {
			log.error(null, e);

		}
		// Null again means the XML written above is the whole response.
		return null;
	}

	/**
	 * Escapes the five XML special characters. The input goes through String.valueOf, so null
	 * becomes the text "null". For example, a<b&c becomes a&lt;b&amp;c.
	 */
	private static String escapeXml(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Characters other than these five, including control characters, are copied
			// unchanged.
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
