/*
 * Struts dispatch handlers for maintaining a department tree: top-level organisations, their
 * departments, department levels, sibling ordering, moving departments and giving users posts in
 * extra departments. Most handlers cast the form to FlowDeptVOE, look up IFlowDeptService by bean
 * name, call it, and hand results to the JSP through request attributes ("resultList",
 * "resultsList", "delptLevelList", "showVO", "flowDeptVOE") before forwarding to a named mapping.
 * The forward* handlers only prepare the form and record on it which handler the rendered page is
 * for (addDept, editDept, delDept, orderDept). Handlers that change departments or user placement
 * then call DeptUserRoleTool.registerUser("dept", ...). The class keeps no fields, so all state
 * travels in the request and the form.
 */
package com.sylarix.module.system.deptuser.rp;

import com.sylarix.dao.KeyHelper;
import com.sylarix.module.system.common.DeptUserRoleTool;
import com.sylarix.module.system.deptuser.form.FlowDeptVOE;
import com.sylarix.module.system.deptuser.service.IFlowDeptService;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

/**
 * 部门管理
 */
public class DeptMgrAction extends DispatchAction {

	/**
	 * 跳转到新增下属机构
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward forwardSuperDeptAdd(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// 取得传入参数
		String superID = ParamUtils.getParameter(request, "id");

		// The service is fetched from Spring by the name "flowDeptService" on every call rather
		// than held in a field, so a renamed bean breaks every handler here at run time.
		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		// 取得该节点下的部门列表
		List resultList = service.getDeptList(superID);

		// A fresh VO is used instead of the submitted form, so the page starts with only the
		// parent id filled in; the listed children come from the "id" parameter.
		FlowDeptVOE flowDeptVO = new FlowDeptVOE();
		flowDeptVO.setSuperId(superID);
		request.setAttribute("showVO", flowDeptVO);// 供画面展现用VO

		request.setAttribute("resultList", resultList);// 列表数据

		// The "success" forward is shared with addSuperDept, delSuperDept, getDept and
		// updateSuperDept, which all fill the same "resultList" and "showVO" attributes.
		return mapping.findForward("success");
	}

	/**
	 * 跳转到部门级别处理JSP
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward forwardDeptLevel(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// 取得传入参数
		String superID = ParamUtils.getParameter(request, "id");

		// Unlike getDeptLevelList, this loads no level list, so "delptLevelList" is absent when
		// the level page first opens.
		FlowDeptVOE flowDeptVO = new FlowDeptVOE();
		flowDeptVO.setSuperId(superID);
		request.setAttribute("showVO", flowDeptVO);// 供画面展现用VO

		return mapping.findForward("deptLevelSuccess");
	}

	/**
	 * 画面初始化时,进入编辑页面的各种处理
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 */
	public ActionForward forwardDeptEdit(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// 取得传入参数
		String deptID = ParamUtils.getParameter(request, "deptID");
		// The department is read by the "deptID" parameter; getDept below reads the lower-case
		// "deptid" instead.
		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		FlowDeptVOE resultVOE = service.getDept(deptID);

		// The submitted form object itself is filled and reused, so values already bound from the
		// request are overwritten by whatever properties the loaded record carries.
		FlowDeptVOE flowDeptVOE = (FlowDeptVOE) form;

		// Commons BeanUtils takes the destination first, so data flows from resultVOE into the
		// form.
		BeanUtils.copyProperties(flowDeptVOE, resultVOE);// 把查询到的信息拷贝到Form上

		// The method name is set after the copy so a method value carried by the loaded record
		// cannot replace it. forwardDeptAdd sends the same edit page "addDept", which is how the
		// shared page tells the two cases apart.
		flowDeptVOE.setMethod("editDept");

		request.setAttribute("flowDeptVOE", flowDeptVOE);

		return mapping.findForward("forwardDeptEditSuccess");

	}

	/**
	 * 画面初始化时,进入新增页面的各种处理
	 * 
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 */
	public ActionForward forwardDeptAdd(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// The selected department becomes the parent of the department about to be added.
		String deptID = ParamUtils.getParameter(request, "deptID");

		FlowDeptVOE flowDeptVOE = (FlowDeptVOE) form;

		// With this value the shared edit page is in add mode; addDept later checks levels and
		// numbers under this parent.
		flowDeptVOE.setMethod("addDept");

		flowDeptVOE.setSuperId(deptID);
		request.setAttribute("flowDeptVOE", flowDeptVOE);

		return mapping.findForward("forwardDeptEditSuccess");
	}

	public ActionForward forwardDeptDel(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// The selected department id is stored as superId here as well, so the delete page knows
		// whose children it works on.
		String superId = ParamUtils.getParameter(request, "deptID");
		FlowDeptVOE flowDeptVOE = (FlowDeptVOE) form;

		// The delete page uses this method name; delDept reads the ids to remove from the "deptid"
		// parameters.
		flowDeptVOE.setMethod("delDept");

		flowDeptVOE.setSuperId(superId);
		request.setAttribute("flowDeptVOE", flowDeptVOE);
		return mapping.findForward("forwardDeptDelSuccess");
	}

	/**
	 * 画面初始化时,进入部门排序页面的各种处理
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward forwardDeptOrder(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		// An empty superId falls back to deptID, so either parameter can name the parent whose
		// children are listed. The equals call needs getParameter to return a non-null value.
		String superId = ParamUtils.getParameter(request, "superId");
		if (superId.equals("")) {
			superId = ParamUtils.getParameter(request, "deptID");
		}
		FlowDeptVOE flowDeptVOE = (FlowDeptVOE) form;

		flowDeptVOE.setMethod("orderDept");

		flowDeptVOE.setSuperId(superId);
		
		request.setAttribute("flowDeptVOE", flowDeptVOE);
		
		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		// 取得该节点下的部门列表
		List resultsList = service.getDeptList(superId);

		// Only a non-null list is published; otherwise "resultsList" stays unset and the page must
		// handle its absence.
		if (resultsList != null) {
			request.setAttribute("resultsList", resultsList);// 列表数据
		}

		return mapping.findForward("forwardDeptOrderSuccess");
	}

	/**
	 * 增加下属机构
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward addSuperDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		// The message text doubles as the outcome flag: the success string set below is compared
		// again before the key attributes are published.
		String msg = ""; // 画面消息

		FlowDeptVOE theForm = (FlowDeptVOE) form;

		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		// 保存
		String isSaveSuccess = service.saveDept(theForm);

		// 用于生成下一个新增部门的key
		KeyHelper keyHelper = new KeyHelper();

		// 取得列表信息
		List resultList = service.getDeptList(theForm.getSuperId());
		// The list is reloaded whether or not the save succeeded, so the page always shows the
		// parent's current children.
		request.setAttribute("resultList", resultList);// 列表数据

		// 给画面的vo附值
		FlowDeptVOE flowDeptVO = new FlowDeptVOE();
		flowDeptVO.setSuperId(theForm.getSuperId());
		request.setAttribute("showVO", flowDeptVO);// 供画面展现用VO

		ActionMessages msgs = new ActionMessages();
		msg = "增加组织体系成功";

		// A null from saveDept is treated as a duplicate name, matching the message that follows.
		if (isSaveSuccess == null) {
			msg = "输入的组织体系名称与已经存在的名称相同，请从新输入";
		}

		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script", msg));

		// This compares against the exact text set above; changing one string without the other
		// stops the key and form attributes from being set.
		if(msg.equals("增加组织体系成功")){
			
			// 用于生成新增下一个部门的初始key值
			String id = keyHelper.getKey("FLOW_DEPT", "DEPTID", "SUPER_ID", theForm.getSuperId());
			
			// KeyHelper's key is turned back into the previous number and zero-padded to three
			// digits, e.g. "7" gives "006" and "42" gives "041". A key above "100" is only
			// decremented, e.g. "150" gives "149". The first branch also catches "1" and yields
			// "000"; a key of "0" yields "00-1".
			if(id !=null && Integer.valueOf(id).intValue()<=10){
				// Integer.valueOf throws NumberFormatException for a non-numeric key, and that
				// exception leaves the action.
				id = "00"+(Integer.valueOf(id).intValue()-1);				
			}else if(id != null && Integer.valueOf(id).intValue()>10 && Integer.valueOf(id).intValue()<=100){
				id = "0"+(Integer.valueOf(id).intValue()-1);
			}else{
				id = ""+(Integer.valueOf(id).intValue()-1);
			}
			
			// These three attributes are set only after a successful add, giving the page the
			// derived key, the submitted form and the owner type "flow_organize".
			request.setAttribute("FlowDeptVOEKey",id);	
			request.setAttribute("theForm",theForm);
			request.setAttribute("ownType","flow_organize");
		}

		// Exactly one global message is saved on every path: the success text or the
		// duplicate-name text.
		saveMessages(request, msgs);

		return mapping.findForward("success");

	}

	/**
	 * 删除机构
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward delSuperDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String msg = ""; // 画面消息

		FlowDeptVOE theForm = (FlowDeptVOE) form;

		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		// The organisation to remove comes from "deletedDeptid". Going by the messages below,
		// deletion proceeds only when both isExistsChildDepts and isExistsChildUsers return true;
		// a false from the first reports direct departments and a false from the second reports
		// direct users.
		String deptId = ParamUtils.getParameter(request, "deletedDeptid");

		// 判断是否存在子机构
		if (service.isExistsChildDepts(deptId)) {
			// 判断是否存在子用户
			if (service.isExistsChildUsers(deptId)) {

				// 删除部门
				service.deleteDept(deptId);

				msg = "删除组织体系成功";
			} else {
				msg = "删除组织体系失败,原因：存在直属用户";
			}
		} else {
			msg = "删除组织体系失败,原因：存在直属部门";
		}

		// 重新取得列表信息
		List resultList = service.getDeptList(theForm.getSuperId());
		request.setAttribute("resultList", resultList);// 列表数据

		// 给画面的vo附值
		FlowDeptVOE flowDeptVO = new FlowDeptVOE();
		flowDeptVO.setSuperId(theForm.getSuperId());
		request.setAttribute("showVO", flowDeptVO);// 供画面展现用VO

		// "deptId" is published only after a real deletion, so the page can act on the removed id
		// without seeing it on failure.
		if(msg.equals("删除组织体系成功")){
			request.setAttribute("deptId",deptId);
		}

		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script", msg));
		saveMessages(request, msgs);

		return mapping.findForward("success");
	}

	/**
	 * 增加部门级别
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward addDeptLevel(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String msg = ""; // 画面消息

		FlowDeptVOE theForm = (FlowDeptVOE) form;

		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");
		msg = "增加部门级别成功";

		// A parent level that already has a child level blocks the add, so through this handler a
		// level gets at most one child level.
		if (service.getIsChildLevel(theForm.getSuperLevel())) {
			msg = "上级部门已经有子级别，不能增加";
		} else {
			// 保存
			String isSaveSuccess = service.saveDeptLevel(theForm);

			// A null from saveDeptLevel is read as a duplicate level name.
			if (isSaveSuccess == null) {
				msg = "输入的部门级别名称与已经存在的名称相同，请从新输入";
			}
		}

		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script", msg));
		saveMessages(request, msgs);

		// The level list is reloaded by the form's deptid on every outcome, so the page reflects
		// the database even after a refused add.
		List delptLevelList = service.getDeptLevelList(theForm.getDeptid());
		request.setAttribute("delptLevelList", delptLevelList);

		// The name field is cleared before the form is reused as "showVO", so the input box comes
		// back empty for the next entry.
		theForm.setDplvName("");
		request.setAttribute("showVO", theForm);// 供画面展现用VO

		return mapping.findForward("deptLevelSuccess");
	}

	/**
	 * 删除部门级别
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward delDeptLevel(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		ActionMessages msgs = new ActionMessages();

		FlowDeptVOE theForm = (FlowDeptVOE) form;

		String levelId = ParamUtils.getParameter(request, "deletedDeptLevel");

		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		// The checks run in this order and stop at the first that holds: has a child level, is a
		// top level, is linked to a department. deleteDeptLevel runs only when all three are
		// false.
		if (service.getIsChildLevel(levelId)) {
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script",
					"该级别下有子级别,不能删除"));// 该级别下有子级别,不能删除
		} else if (service.getIsSuperLevel(levelId)) {
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script",
					"顶级级别不能删除"));// 顶级级别不能删除
		} else if (service.getIsLevelRelation(levelId)) {
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script",
					"该级别已和部门关联,不能删除"));// 该级别已和部门关联,不能删除
		} else {
			service.deleteDeptLevel(levelId);
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"messages.delSuccess", "部门级别"));
		}

		saveMessages(request, msgs);

		List delptLevelList = service.getDeptLevelList(theForm.getDeptid());
		request.setAttribute("delptLevelList", delptLevelList);

		theForm.setDplvName("");
		request.setAttribute("showVO", theForm);// 供画面展现用VO

		return mapping.findForward("deptLevelSuccess");
	}

	/**
	 * 对部门进行排序
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward orderDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowDeptVOE flowDeptVOE = (FlowDeptVOE) form;

		request.setAttribute("flowDeptVOE", flowDeptVOE);

		String deptId_str = ParamUtils.getParameter(request, "ids"); // 取得所有要排序的部门Id号
		// String.split drops trailing empty strings, so "003,001,002," gives ["003","001","002"].
		// An empty "ids" gives a one-element array holding "". The ids reach saveDeptOrderNO in
		// the submitted order.
		String[] deptIds = deptId_str.split(",");
		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		// 保存排序
		service.saveDeptOrderNO(deptIds);

		// 取得该节点下的部门列表
		List resultsList = service.getDeptList(flowDeptVOE.getSuperId());

		// The refreshed list is read by the form's superId, which the order page posts back after
		// forwardDeptOrder set it.
		if (resultsList != null) {
			request.setAttribute("resultsList", resultsList);// 列表数据
		}

		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.saveSuccess", "排序"));
		saveMessages(request, msgs);

		return mapping.findForward("forwardDeptOrderSuccess");
	}

	/**
	 * 新增下属部门
	 * 
	 * @param mapping ActionMapping
	 * @param form ActionForm 画面关联的Form
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward addDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowDeptVOE flowDeptVOE = (FlowDeptVOE) form;
		request.setAttribute("flowDeptVOE", flowDeptVOE);
		
		// 用于生成新增部门后下一个部门默认值的key值
		KeyHelper keyHelper = new KeyHelper();

		ActionMessages msgs = new ActionMessages();

		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		// When getChildLevel returns false the add is refused with a prompt to create a level
		// first, so a parent without a child level cannot receive departments.
		if (service.getChildLevel(flowDeptVOE.getSuperId())) {

			// The department number is checked against the first three characters of the parent
			// id, so a superId shorter than three characters throws
			// StringIndexOutOfBoundsException.
			if (service
					.getIsSameNumberDept(flowDeptVOE.getSuperId().substring(0,3), flowDeptVOE.getDeptnumber())) {

				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						"messages.script", "直属部门增加失败,原因:部门编号已存在"));
			} else {
				// A null from saveDept is read as a duplicate name, giving the failure message in
				// the else branch.
				if (service.saveDept(flowDeptVOE) != null) {

					msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
							"messages.saveSuccess", "直属部门"));
					// Role data is re-registered right after a successful save, before the default
					// key is worked out.
					DeptUserRoleTool.registerUser("dept", "", "", "", "", "");
					// The key is fetched only after saveDept has returned non-null, so a failed
					// add never sets "deptId".
					String deptId = keyHelper.getKey("FLOW_DEPT", "DEPTID", "SUPER_ID", flowDeptVOE.getSuperId());
					
					// Only the last two characters are parsed, and the prefix is everything except
					// the last three. For example "001005" gives "05", then 5, then "001"+"00"+4 =
					// "001004"; "001012" gives 12, then "001"+"0"+11 = "001011".
					String newId = deptId.substring(deptId.length()-2);
					
					int iiid = Integer.valueOf(newId).intValue();
					
					if(newId !=null && iiid<10){
						newId = deptId.substring(0,deptId.length()-3)+"00"+(iiid-1);				
					}else if(newId != null && iiid>=10 && iiid<100){
						newId = deptId.substring(0,deptId.length()-3)+"0"+(iiid-1);
					}else{
						newId = deptId.substring(0,deptId.length()-3)+(iiid-1);
					}
					
					request.setAttribute("deptId",newId);	
				} else {
					msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
							"messages.script", "直属部门增加失败,原因:名称已存在"));
				}
			}
		} else {
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"messages.script", "直属部门增加失败,原因：缺少子部门对应的部门级别,请先增加级别"));
		}
		saveMessages(request, msgs);
		return mapping.findForward("forwardDeptEditSuccess");
	}

	/**
	 * 编辑部门
	 * 
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward editDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowDeptVOE voe = (FlowDeptVOE) form;
		request.setAttribute("flowDeptVOE", voe);
		
		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		// The update is followed by registerUser so role data picks up the changed department.
		service.updateDept(voe);
		
		//关联系统用户之间的关系
		DeptUserRoleTool.registerUser("dept", "", "", "", "", "");

		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.alterSuccess", "部门信息"));
		saveMessages(request, msgs);

		return mapping.findForward("forwardDeptEditSuccess");
	}

	/**
	 * 迁移部门页面的迁移功能
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward moveDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowDeptVOE voe = (FlowDeptVOE) form;
		request.setAttribute("flowDeptVOE", voe);
		
		try
		{
			// Raw getParameter is used here, so a missing "movedptmManager" arrives as null and
			// takes the first branch. A null "movedeptid" throws inside the try and is reported
			// through the catch as a failed move.
			String movedeptid = request.getParameter("movedeptid");
			String movedptmManager = request.getParameter("movedptmManager");
			//如果目标部门为空
			if(movedptmManager==null){
				ActionMessages msgs = new ActionMessages();
				request.setAttribute("msg", "迁移失败，迁移部门不能为空");
				
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script", "迁移失败，迁移部门不能为空"));
				
				saveMessages(request, msgs);
				
			}else if(movedeptid.equals(movedptmManager)){
				ActionMessages msgs = new ActionMessages();
				request.setAttribute("msg", "迁移失败，迁移部门和目标部门不能相同");
				
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script", "迁移失败，迁移部门和目标部门不能相同"));
				
				saveMessages(request, msgs);				
			}else{
				IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");
				
				// The move runs only when a target is given and it differs from the department
				// being moved.
				service.moveDept(movedeptid, movedptmManager);
				
				//关联系统用户之间的关系
				DeptUserRoleTool.registerUser("dept", "", "", "", "", "");
			
				ActionMessages msgs = new ActionMessages();
				request.setAttribute("msg", "迁移成功");
				
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						"messages.alterSuccess", "部门信息"));
				
				saveMessages(request, msgs);
				
				DeptUserRoleTool.registerUser("dept", "", "", "", "", "");//修改成功后刷新角色数据 

			}
			
		}catch(Exception e){
			ActionMessages msgs = new ActionMessages();
			// The exception text is appended to both the "msg" attribute and the displayed
			// message, then logged. Any exception, including one from registerUser, lands here.
			request.setAttribute("msg", "迁移失败，请检查目标部门下是否存在对应的部门级别"+e);
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script", "迁移失败，请检查目标部门下是否存在对应的部门级别"+e));
			saveMessages(request, msgs);
			log.error(null, e);
		}
		// "reload" is set to "0" on every path, success or failure, before forwarding to the user
		// edit page.
		request.setAttribute("reload", "0");
		return mapping.findForward("forwardUserEditSuccess");
		
	}
	
	
	/**
	 * 删除部门
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward delDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String ids = "";
		FlowDeptVOE flowDeptVOE = (FlowDeptVOE) form;
		request.setAttribute("flowDeptVOE", flowDeptVOE);

		// Every selected id arrives as a separate "deptid" parameter; the loop checks each one
		// before anything is deleted.
		String[] deptIds = ParamUtils.getParameters(request, "deptid");

		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		boolean is = true;

		String msg = "";

		// The loop stops at the first id whose check fails, so is becomes false and delDepts never
		// runs. In that case ids is built only up to that id and is not used.
		for (int i = 0; i < deptIds.length; i++) {
			//用于往带回的数据上赋值的
	    	if(deptIds[i].length()==3){
	    		// Ids of length three are tagged as organisations and the rest as departments. For
	    		// example "001" adds "O_|$|001|$|flow_organize," and "001002" adds
	    		// "D_|$|001002|$|flow_dept,"; the trailing comma stays.
	    		ids = ids+"O_|$|"+deptIds[i]+"|$|"+"flow_organize,";
	    	}else{
	    		ids = ids+"D_|$|"+deptIds[i]+"|$|"+"flow_dept,";
	    	}
			// 判断是否存在子机构
			if (!service.isExistsChildDepts(deptIds[i])) {
				is = false;
				msg = "删除直属部门失败,原因：存在直属部门";
				break;
			} else {
				// 判断是否存在子用户
				if (!service.isExistsChildUsers(deptIds[i])) {
					is = false;
					msg = "删除直属部门失败,原因：存在直属用户";
					break;
				}
			}
		}

		// Deletion is all-or-nothing for the batch. The tagged ids replace the form's deptid only
		// on success, so the page can update its tree; registerUser below runs in both cases.
		if (is) {
			service.delDepts(deptIds);
			msg = "删除直属部门成功";
			
			//用于往带回的数据上赋值的
			flowDeptVOE.setDeptid(ids);
			
		}
		
		//执行后,重新更新系统角色
		DeptUserRoleTool.registerUser("dept", "", "", "", "", "");

		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script", msg));
		saveMessages(request, msgs);

		return mapping.findForward("forwardDeptDelSuccess");
	}

	/**
	 * 取得部门的信息
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward getDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		// The id comes from the lower-case "deptid" parameter, and the list shown is the
		// department's siblings under its own superId.
		FlowDeptVOE flowDeptVO = service.getDept(request
				.getParameter("deptid"));

		List resultList = service.getDeptList(flowDeptVO.getSuperId());

		request.setAttribute("resultList", resultList);
		request.setAttribute("showVO", flowDeptVO);
		// "update" is set to an empty string, so the page can only test for its presence. Of the
		// handlers forwarding to "success", only this one sets it.
		request.setAttribute("update", "");

		return mapping.findForward("success");
	}

	/**
	 * 更新机构
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward updateSuperDept(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		FlowDeptVOE theForm = (FlowDeptVOE) form;

		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		// Unlike editDept, this update is not followed by registerUser.
		service.updateDept(theForm);

		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script",
				"修改组织体系成功"));
		saveMessages(request, msgs);

		List resultList = service.getDeptList(theForm.getSuperId());
		request.setAttribute("resultList", resultList);

		// The display VO carries both superId and deptid, so the page stays on the edited
		// organisation; addSuperDept's VO carries only superId.
		FlowDeptVOE flowDeptVO = new FlowDeptVOE();
		flowDeptVO.setSuperId(theForm.getSuperId());
		flowDeptVO.setDeptid(theForm.getDeptid());
		request.setAttribute("showVO", flowDeptVO);// 供画面展现用VO

		return mapping.findForward("success");
	}

	/**
	 * 取得部门级别列表
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward getDeptLevelList(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		FlowDeptVOE theForm = (FlowDeptVOE) form;

		// With an empty deptid no lookup runs and "delptLevelList" is left unset. A null deptid
		// throws here.
		if (!theForm.getDeptid().equals("")) {
			IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
					.getBean("flowDeptService");

			List delptLevelList = service.getDeptLevelList(theForm.getDeptid());
			request.setAttribute("delptLevelList", delptLevelList);
		}

		theForm.setDplvName("");
		request.setAttribute("showVO", theForm);// 供画面展现用VO

		return mapping.findForward("deptLevelSuccess");
	}

	/**
	 * 保存部门级别
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward updateDeptLevel(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		FlowDeptVOE theForm = (FlowDeptVOE) form;

		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");

		// The update's result is not checked, so the success message is shown whenever no
		// exception escapes.
		service.updateDeptLevel(theForm);

		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script",
				"修改部门级别成功"));
		saveMessages(request, msgs);

		// The level list is reloaded by the form's deptid, as in the add and delete level
		// handlers.
		List delptLevelList = service.getDeptLevelList(theForm.getDeptid());
		request.setAttribute("delptLevelList", delptLevelList);

		theForm.setDplvName("");
		request.setAttribute("showVO", theForm);// 供画面展现用VO

		return mapping.findForward("deptLevelSuccess");
	}

	/**
	 * 取得部门级别信息
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward getDeptLevel(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");
		request.getParameter("deptlevel");

		// The level is loaded by the "deptlevel" parameter, and its own deptid picks the list of
		// levels shown beside it.
		FlowDeptVOE flowDeptVO = service.getDeptLevel(request
				.getParameter("deptlevel"));

		List delptLevelList = service.getDeptLevelList(flowDeptVO.getDeptid());
		request.setAttribute("delptLevelList", delptLevelList);// 列表数据
		request.setAttribute("showVO", flowDeptVO);// 供画面展现用VO

		// As in getDept, "update" is set to an empty string so the level page can detect this
		// entry point.
		request.setAttribute("update", "");

		return mapping.findForward("deptLevelSuccess");
	}

	/**
	 * 一人多岗的添加功能
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 */
	public ActionForward userOneToMany(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String userId_str = ParamUtils.getParameter(request, "userManager");
		String deptId = ParamUtils.getParameter(request, "movedeptid");
		// Comma-separated user ids are split the same way as in orderDept, so trailing empty
		// entries are dropped.
		String[] userIds = userId_str.split(",");
		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");
		// No exception is caught here, so a failure in saveOneToMany leaves the action instead of
		// showing a message.
		service.saveOneToMany(userIds, deptId);
		
		ActionMessages msgs = new ActionMessages();
		request.setAttribute("msg", "迁移成功");
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.alterSuccess", "部门信息"));
		saveMessages(request, msgs);
		log.info("测试.....................=执行");
		// Role data is re-registered after the posts are added, and "reload" is then set to "0" as
		// in moveDept.
		DeptUserRoleTool.registerUser("dept", "", "", "", "", "");
		
		request.setAttribute("reload", "0");
		return mapping.findForward("forwardUserEditSuccess");
	}

	/**
	 * 同部门内的一人多岗功能
	 * @param mapping ActionMapping
	 * @param form ActionForm
	 * @param request HttpServletRequest
	 * @param response HttpServletResponse
	 */
	public ActionForward OneToMany(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String userId_str = ParamUtils.getParameter(request, "moveuserManager");
		String deptId = ParamUtils.getParameter(request, "movedeptid");
		// Users come from "moveuserManager" here, while userOneToMany reads "userManager"; both
		// read the target department from "movedeptid".
		String[] userIds = userId_str.split(",");
		IFlowDeptService service = (IFlowDeptService) SpringBeanUtil
				.getBean("flowDeptService");
		 try {
			
				// Only AppException is handled and turned into the "not allowed within one
				// department" failure; other exceptions leave the action. Unlike userOneToMany, no
				// registerUser follows.
				service.OneToMany(userIds, deptId);
				ActionMessages msgs = new ActionMessages();
				request.setAttribute("msg", "增加岗位成功");
				msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
						"messages.alterSuccess", "部门信息"));
				saveMessages(request, msgs);
				log.info("测试.....................=执行");
			
		} catch (AppException e) {
			// The failure is reported both in the "msg" attribute and as a saveFailure message
			// with two arguments.
			ActionMessages msgs = new ActionMessages();
			request.setAttribute("msg", "增加岗位失败，不允许部门内一人多岗");
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"messages.saveFailure", new String[] { "1人多岗", "不允许部门内一人多岗" }));
			saveMessages(request, msgs);
			log.info("测试.....................=执行");
		}

		request.setAttribute("reload", "0");
		return mapping.findForward("forwardUserEditSuccess");
	}
}
