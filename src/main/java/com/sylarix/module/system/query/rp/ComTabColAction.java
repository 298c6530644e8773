/*
 * Handles the requests that list, add, delete, edit and reorder the queryable fields of one table
 * within a query template. Each handler casts the form to ComTabColVOE, looks up the
 * "comTabColService" bean through SpringBeanUtil and forwards to "tabColMgr" or "tabColOrder". The
 * form's method property is set to the name of one of this class's handlers: "addTabCol" for the
 * list and add view, "editTabCol" once a field is loaded for editing, and "orderTabCol" on the
 * ordering page. Handlers that change data call the service first, store a success message, and
 * then reload the field list for the form's tempTabId into the "allTabCols" request attribute, so
 * the page shows the change.
 */
package com.sylarix.module.system.query.rp;

import com.sylarix.module.system.query.form.ComTabColVOE;
import com.sylarix.module.system.query.service.IComTabColService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

public class ComTabColAction extends DispatchAction {

	/**
	 *
	 * 执行显示可查询字段管理页面
	 *
	 * @param ActionMapping
	 *            mapping
	 *
	 * @param ActionForm
	 *            form
	 *
	 * @param HttpServletRequest
	 *            request
	 *
	 * @param HttpServletResponse
	 *            response
	 *
	 * @return ActionForward
	 *
	 * @throws Exception
	 */
	public ActionForward forwardTabColMgr(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String allTabOptions = "";
		// tempId comes from the request parameter and overwrites whatever the bound form held.
		String tempId = ParamUtils.getParameter(request, "tempId");
		ComTabColVOE comTabColVO = (ComTabColVOE) form;
		// The page opens in add mode. No field list is loaded here, so "allTabCols" stays unset
		// until forwardGetTabCols or another handler runs.
		comTabColVO.setMethod("addTabCol");
		comTabColVO.setTempId(tempId);
		request.setAttribute("comTabColVO", comTabColVO);
	
		return mapping.findForward("tabColMgr");
	}

	/**
	 *
	 * 获得此表模板相关的所有表
	 *
	 * @param mapping
	 *
	 * @param form
	 *
	 * @param request
	 *
	 * @param response
	 *
	 * @return
	 *
	 * @throws Exception
	 */
	public ActionForward forwardGetTabCols(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String allTabOptions = "";
		String tempId = ParamUtils.getParameter(request, "tempId");
		IComTabColService service = (IComTabColService) SpringBeanUtil
				.getBean("comTabColService");
		ComTabColVOE comTabColVO = (ComTabColVOE) form;
		comTabColVO.setMethod("addTabCol");
		// The field list below is filtered by tempTabId as bound from the submitted form, not by
		// the tempId read from the request.
		comTabColVO.setTempId(tempId);
		// 根据tempTabId得到此表下的所有可查询字段,返回是一个list对象集合
		List allTabCols = service.getAllTabColIdNames(comTabColVO
				.getTempTabId());
		request.setAttribute("comTabColVO", comTabColVO);
		request.setAttribute("allTabCols", allTabCols);
		return mapping.findForward("tabColMgr");
	}

	/**
	 *
	 * 添加可查询字段
	 *
	 * @param mapping
	 *            ActionMapping对象
	 *
	 * @param form
	 *            ActionForm对象
	 *
	 * @param request
	 *            HttpServletRequest对象
	 *
	 * @param response
	 *            HttpServletResponse对象
	 *
	 * @return ActionForward的路径
	 *
	 * @throws Exception
	 *             异常
	 *
	 */
	public ActionForward addTabCol(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ComTabColVOE comTabColVO = (ComTabColVOE) form;
	
		ComTabColVOE resultVO = null;
		IComTabColService service = (IComTabColService) SpringBeanUtil
				.getBean("comTabColService");
		// The bound form itself is passed to the service, so the values saved are exactly those
		// that were submitted.
		service.saveTabCol(form);
		ActionMessages msgs = new ActionMessages();
		// The second argument fills the placeholder of the "messages.saveSuccess" resource;
		// saveMessages places the messages in the request for the page to show.
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.saveSuccess", "可查询字段"));
		saveMessages(request, msgs);
		// 根据tempTabId得到此表下的所有可查询字段,返回是一个list对象集合
		List allTabCols = service.getAllTabColIdNames(comTabColVO
				.getTempTabId());
		request.setAttribute("allTabCols", allTabCols);
		// A fresh VO blanks the submitted field values so the page returns to an empty add form,
		// while tempId and tempTabId keep it on the same template and table.
		resultVO = new ComTabColVOE();
		resultVO.setMethod("addTabCol");
		resultVO.setTempId(comTabColVO.getTempId());
		resultVO.setTempTabId(comTabColVO.getTempTabId());
	
		request.setAttribute("comTabColVO", resultVO);
		return mapping.findForward("tabColMgr");

	}

	/**
	 *
	 * 删除可查询字段
	 *
	 * @param mapping
	 *            ActionMapping对象
	 *
	 * @param form
	 *            ActionForm对象
	 *
	 * @param request
	 *            HttpServletRequest对象
	 *
	 * @param response
	 *            HttpServletResponse对象
	 *
	 * @return ActionForward的路径
	 *
	 * @throws Exception
	 *             异常
	 *
	 */
	public ActionForward delTabCols(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ComTabColVOE comTabColVO = (ComTabColVOE) form;
		// After deletion the page goes back to add mode, keeping the submitted form values.
		comTabColVO.setMethod("addTabCol");
		request.setAttribute("comTabColVO", comTabColVO);
		// Collects every value sent under "tabColIdCheck"; each one is a field id to delete.
		String[] keys = ParamUtils.getParameters(request, "tabColIdCheck");

		ActionMessages msgs = new ActionMessages();
		IComTabColService service = (IComTabColService) SpringBeanUtil
				.getBean("comTabColService");
		// Deleting before the list is reloaded keeps the removed rows out of "allTabCols".
		service.delTabCols(keys);
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.delSuccess", "可查询字段"));
		saveMessages(request, msgs);
		List allTempTabs = service
				.getAllTabColIdNames(comTabColVO.getTempTabId());
		// When the service returns null, "allTabCols" is simply left unset.
		if (allTempTabs != null) {
			request.setAttribute("allTabCols", allTempTabs);
		}
		return mapping.findForward("tabColMgr");

	}

	/**
	 *
	 * 转向可查询字段编辑界面
	 *
	 * @param mapping
	 *            ActionMapping对象
	 *
	 * @param form
	 *            ActionForm对象
	 *
	 * @param request
	 *            HttpServletRequest对象
	 *
	 * @param response
	 *            HttpServletResponse对象
	 *
	 * @return ActionForward的路径
	 *
	 * @throws Exception
	 *             异常
	 *
	 */
	public ActionForward forwardTabColEdit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		ComTabColVOE comTabColVO = (ComTabColVOE) form;
		// The id to edit arrives in "tabColId_edit" rather than in a form property.
		String tabColId = ParamUtils.getParameter(request, "tabColId_edit");

		comTabColVO.setTabColId(tabColId);
		IComTabColService service = (IComTabColService) SpringBeanUtil
				.getBean("comTabColService");
		// The cast expects getTabCol to return a ComTabColVOE for this id.
		ComTabColVOE resultVO = (ComTabColVOE) service.getTabCol(tabColId);

		// Table name, column name and tempId are copied from the submitted form onto the loaded
		// VO, replacing whatever the loaded record held for them.
		resultVO.setSylgTablName(comTabColVO.getSylgTablName());
		resultVO.setSylgColmName(comTabColVO.getSylgColmName());
		resultVO.setTempId(comTabColVO.getTempId());
		// The loaded VO replaces the form in the request, and its method value puts the page into
		// edit mode.
		resultVO.setMethod("editTabCol");
		log.info("resultVO.getSylgColId()===" + resultVO.getSylgColId());
		log.info("resultVO.getTempTabId()===" + resultVO.getTempTabId());
		request.setAttribute("comTabColVO", resultVO);

		List allTabCols = service
				.getAllTabColIdNames(comTabColVO.getTempTabId());
		if (allTabCols != null) {
			request.setAttribute("allTabCols", allTabCols);
		}

		return mapping.findForward("tabColMgr");

	}

	/**
	 *
	 * 编辑可查询字段
	 *
	 * @param mapping
	 *            ActionMapping对象
	 *
	 * @param form
	 *            ActionForm对象
	 *
	 * @param request
	 *            HttpServletRequest对象
	 *
	 * @param response
	 *            HttpServletResponse对象
	 *
	 * @return ActionForward的路径
	 *
	 * @throws Exception
	 *             异常
	 *
	 */
	public ActionForward editTabCol(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		ComTabColVOE comTabColVO = (ComTabColVOE) form;
		ComTabColVOE resultVO = null;
		IComTabColService service = (IComTabColService) SpringBeanUtil
				.getBean("comTabColService");
		// The update runs before the list reload so the page shows the edited values.
		service.updateTabCol(comTabColVO);

		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.alterSuccess", "可查询字段"));
		saveMessages(request, msgs);
		// A new VO with only tempId and tempTabId returns the page to an empty add form after a
		// successful edit.
		resultVO = new ComTabColVOE();
		resultVO.setMethod("addTabCol");
		resultVO.setTempId(comTabColVO.getTempId());
		resultVO.setTempTabId(comTabColVO.getTempTabId());

		request.setAttribute("comTabColVO", resultVO);
		List allTabCols = service
				.getAllTabColIdNames(comTabColVO.getTempTabId());
		if (allTabCols != null) {
			request.setAttribute("allTabCols", allTabCols);
		}
		return mapping.findForward("tabColMgr");

	}

	/**
	 *
	 * 执行显示可查询字段排序页面
	 *
	 * @param ActionMapping
	 *            mapping
	 *
	 * @param ActionForm
	 *            form
	 *
	 * @param HttpServletRequest
	 *            request
	 *
	 * @param HttpServletResponse
	 *            response
	 *
	 * @return ActionForward
	 *
	 * @throws Exception
	 */
	public ActionForward forwardTabColOrder(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// tempId from the request overwrites the form's value, and the method value sets up the
		// ordering page.
		String tempId = ParamUtils.getParameter(request, "tempId");
		ComTabColVOE comTabColVO = (ComTabColVOE) form;
		comTabColVO.setMethod("orderTabCol");
		comTabColVO.setTempId(tempId);
		request.setAttribute("comTabColVO", comTabColVO);
		// No list is loaded here; forwardListCols supplies "allTabCols" for the ordering page.
		return mapping.findForward("tabColOrder");
	}// end forwardTabColOrder

	/**
	 *
	 * 显示可查询字段
	 *
	 * @param ActionMapping
	 *            mapping
	 *
	 * @param ActionForm
	 *            form
	 *
	 * @param HttpServletRequest
	 *            request
	 *
	 * @param HttpServletResponse
	 *            response
	 *
	 * @return ActionForward
	 *
	 * @throws Exception
	 */
	public ActionForward forwardListCols(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		ComTabColVOE comTabColVO = (ComTabColVOE) form;
		comTabColVO.setMethod("orderTabCol");
		request.setAttribute("comTabColVO", comTabColVO);
		IComTabColService service = (IComTabColService) SpringBeanUtil
				.getBean("comTabColService");
		// The fields listed are those of the form's tempTabId, shown in the order the service
		// returns them.
		List allTabCols = service.getAllTabColIdNames(comTabColVO
				.getTempTabId());
		request.setAttribute("comTabColVO", comTabColVO);
		request.setAttribute("allTabCols", allTabCols);
		return mapping.findForward("tabColOrder");
	}

	/**
	 *
	 * 对可查询字段进行排序
	 *
	 * @param ActionMapping
	 *            mapping
	 *
	 * @param ActionForm
	 *            form
	 *
	 * @param HttpServletRequest
	 *            request
	 *
	 * @param HttpServletResponse
	 *            response
	 *
	 * @return ActionForward
	 *
	 * @throws Exception
	 */
	public ActionForward orderTabCol(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		ComTabColVOE comTabColVO = (ComTabColVOE) form;
		request.setAttribute("comTabColVO", comTabColVO);
		// "ids" carries field ids joined by commas, in the order the user chose.
		String key_str = ParamUtils.getParameter(request, "ids");
		// For example "a,b,c" splits into three ids; String.split drops trailing empty strings, so
		// "a,b," gives two.
		String[] keys = key_str.split(",");
		IComTabColService service = (IComTabColService) SpringBeanUtil
				.getBean("comTabColService");
		// The ids are passed on in the order received, and the service sets the stored order
		// numbers from them.
		service.updateTabColOrderNO(keys);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.alterSuccess", "可查询字段排序"));
		saveMessages(request, msgs);
		List allTabCols = service
				.getAllTabColIdNames(comTabColVO.getTempTabId());
		// The submitted form goes back unchanged, so the page stays on the ordering view for the
		// same table.
		request.setAttribute("comTabColVO", comTabColVO);
		request.setAttribute("allTabCols", allTabCols);
		return mapping.findForward("tabColOrder");
	}

}
