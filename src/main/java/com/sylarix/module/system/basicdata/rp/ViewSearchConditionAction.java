/*
 * Struts dispatch action that manages the search conditions attached to a view. It has three entry
 * points: opening the editing page, adding one condition, and deleting the checked conditions. All
 * three load the view's main-table columns, column types and control types through ChangeTool,
 * reload the view's current conditions, set the same request attributes and forward to
 * "toTempContarol", so the page redraws with the current state after each step. Adding copies the
 * form into a new ViewSearchCondition and fills the remaining fields from the view, field and
 * table services before saving it. Results of add and delete reach the page as saved
 * ActionMessages under the key "msg".
 */
package com.sylarix.module.system.basicdata.rp;

import com.sylarix.module.system.basicdata.form.ViewSearchForm;
import com.sylarix.module.system.basicdata.po.ViewMetadata;
import com.sylarix.module.system.basicdata.po.ViewSearchCondition;
import com.sylarix.module.system.basicdata.service.IFieldService;
import com.sylarix.module.system.basicdata.service.ITableService;
import com.sylarix.module.system.basicdata.service.IViewMetadataService;
import com.sylarix.module.system.basicdata.service.IViewSearchConditionService;
import com.sylarix.module.system.basicdata.tools.ChangeTool;
import com.sylarix.module.system.basicdata.tools.CommonProperties;
import com.sylarix.module.system.basicdata.tools.DateTool;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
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

public class ViewSearchConditionAction extends DispatchAction {
	/**
	 * The service is fetched from Spring once, when the action is constructed, and is then shared
	 * by every request this action instance handles.
	 */
	IViewSearchConditionService service = (IViewSearchConditionService) SpringBeanUtil
			.getBean("vSearchService");	
	
	
	
	/**
	 * Opens the condition editing page for the view given by the viewId parameter. If loading the
	 * conditions fails, the error is only logged and the page gets an empty list.
	 */
	public ActionForward toTempContarol(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		String viewId = request.getParameter("viewId");
		// Resets the form before the page is drawn, so its values come from reset rather than from
		// this request.
		form.reset(mapping, request);
		List fieldList;
		List colType;
		List tempControl;
		List<ViewSearchCondition> searchList = new ArrayList();


		fieldList = ChangeTool.getViewMainTableColumns(viewId);
		colType = ChangeTool.getColType();
		tempControl = ChangeTool.getTempControl();
		try {
			searchList = service.getViewSearchConditionsByViewId(viewId);
		} catch (AppException e) {
			log.error(null,e);
		}
		request.setAttribute("allTempControls", searchList);
		request.setAttribute("tempControl", tempControl);
		request.setAttribute("colType", colType);
		request.setAttribute("fieldList", fieldList);
		// The page reads this attribute to decide which dispatch method its form posts to, so a
		// submit from the page goes to addSearchConditol.
		request.setAttribute("method", "addSearchConditol");
		request.setAttribute("viewId", viewId);
		return mapping.findForward("toTempContarol");
	}

	/**
	 * Builds one condition from the submitted form plus data looked up for the view and the chosen
	 * column, then saves it. Whether or not the save works, the page is redrawn with the reloaded
	 * list and a success or failure message.
	 */
	public ActionForward addSearchConditol(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String viewId = request.getParameter("viewId");
		
		IViewMetadataService viewService = (IViewMetadataService) SpringBeanUtil
				.getBean("viewService");
		IFieldService fieldService = (IFieldService) SpringBeanUtil
				.getBean("fieldService");
		ITableService tableService = (ITableService)SpringBeanUtil.getBean("tableService");
		
		HttpSession session = request.getSession();
		ActionMessages msg = new ActionMessages();
		List fieldList;
		List colType;
		List tempControl;

		List<ViewSearchCondition> searchList = new ArrayList();

		fieldList = ChangeTool.getViewMainTableColumns(viewId);
		colType = ChangeTool.getColType();
		tempControl = ChangeTool.getTempControl();
		try {
			ViewMetadata view = viewService.getViewMetadataById(viewId);
			ViewSearchCondition viewSearch = new ViewSearchCondition();
			ViewSearchForm vForm = (ViewSearchForm) form;
			// BeanUtils.copyProperties(dest, orig) copies the properties that have the same name
			// from the form into the new condition. The lines below set the fields the form does
			// not carry.
			BeanUtils.copyProperties(viewSearch, vForm);
			String curUserId = ParamUtils.getSession(session, "userID");
			viewSearch.setLastModifier(curUserId);
			viewSearch.setModifyTime(DateTool.getTime());
			viewSearch.setMainTableId(view.getMainTableId());  
			viewSearch.setMainTableName(view.getMainTableName());
			// The column's Chinese and English names are both looked up from the columnId chosen
			// in the form.
			viewSearch.setColumnName(fieldService.getFieldCHNName(vForm
					.getColumnId()));
			viewSearch.setNainTableCode(tableService.getENNameById(view.getMainTableId()));
			viewSearch.setColumnCode(fieldService.getFieldENName(vForm
					.getColumnId()));
			viewSearch.setViewMetadata(view);
			viewSearch.setViewName(view.getViewName());
			
			// Reset runs only after the form has been copied into viewSearch, so the values being
			// saved are already captured.
			form.reset(mapping, request);
			// Only conditions with the page filter type are checked with hasExist, and a duplicate
			// gives a failure message instead of a save. Other filter types are added without that
			// check. A null filter type throws here and ends in the failure message below.
			if (viewSearch.getFilterType().equals(CommonProperties.FILTERTYPE_PAGE)) {
				if (service.hasExist(viewSearch)) {
					msg.add("msg", new ActionMessage("messages.msg",
							"添加失败：已经存在此条件!"));
				} else {
					this.service.addViewSearchCondition(viewSearch);
					msg.add("msg", new ActionMessage("messages.msg", "添加成功！！"));
				}
			} else {
				this.service.addViewSearchCondition(viewSearch);
				msg.add("msg", new ActionMessage("messages.msg", "添加成功！！"));
			}
		} catch (Exception e) {
			// getCause() may be null for exceptions that wrap nothing, in which case the
			// exception's own message is shown.
			msg.add("msg", new ActionMessage("messages.msg","添加失败:"+(e.getCause() != null ? e.getCause().getMessage() : e.getMessage())));
			log.error(null,e);
		}

		// The list is reloaded after the add whether it worked or not. If this reload fails, the
		// page shows an empty list.
		try {
			searchList = service.getViewSearchConditionsByViewId(viewId);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		request.setAttribute("allTempControls", searchList);
		request.setAttribute("tempControl", tempControl);
		request.setAttribute("colType", colType);
		request.setAttribute("fieldList", fieldList);
		request.setAttribute("method", "addSearchConditol");
		request.setAttribute("viewId", viewId);
		saveMessages(request, msg);
		return mapping.findForward("toTempContarol");
	}

	/**
	 * Deletes the conditions whose ids arrive as the checked "columnIdCheck" values, then redraws
	 * the page for the view.
	 */
	public ActionForward delSearchConditol(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) {
		String[] ids = request.getParameterValues("columnIdCheck");
		String viewId = request.getParameter("viewId");
		List fieldList;
		List colType;
		List tempControl;

		List<ViewSearchCondition> searchList = new ArrayList();
		ActionMessages msg = new ActionMessages();
		fieldList = ChangeTool.getViewMainTableColumns(viewId);

		colType = ChangeTool.getColType();
		tempControl = ChangeTool.getTempControl();
		try {
			// The delete and the reload share one try block, so a failed delete skips the reload
			// and leaves the page with an empty list.
			service.delViewSearchCondition(ids);
			searchList = service.getViewSearchConditionsByViewId(viewId);
			msg.add("msg", new ActionMessage("messages.msg", "删除成功！！"));
		} catch (AppException e) {
			msg.add("msg", new ActionMessage("messages.msg", "删除失败:"+e.getCause().getMessage()));
			log.error(null,e);
		}
		saveMessages(request, msg);

		request.setAttribute("allTempControls", searchList);
		request.setAttribute("tempControl", tempControl);
		request.setAttribute("colType", colType);
		request.setAttribute("fieldList", fieldList);
		request.setAttribute("method", "addSearchConditol");
		request.setAttribute("viewId", viewId);

		return mapping.findForward("toTempContarol");
	}

}
