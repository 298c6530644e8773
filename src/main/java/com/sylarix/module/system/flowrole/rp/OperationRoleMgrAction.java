package com.sylarix.module.system.flowrole.rp;

import com.sylarix.module.system.flowrole.form.FlowRoleVO;
import com.sylarix.module.system.flowrole.service.IOperRoleService;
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

/**
 * Struts picks one of these handlers per request by method name. Every handler puts the form back
 * as "flowRoleVO" so the target page can read it.
 */
public class OperationRoleMgrAction extends DispatchAction {

	/**
	 * 
	 * <p>
	 * Title:forwardRoleMgr
	 * </p>
	 * <p>
	 * Description:角色标签跳页
	 * </p>
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward forwardRoleMgr(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowRoleVO flowRoleVO = (FlowRoleVO) form;
		// The page posts back to the dispatch method named here, so this entry point sets the form
		// up for creating a role.
		flowRoleVO.setMethod("addRole");
		request.setAttribute("flowRoleVO", flowRoleVO);
		return mapping.findForward("forwardRoleMgrSuccess");
	}

	/**
	 * 
	 * <p>
	 * Title:forwardRoleAddNDel
	 * </p>
	 * <p>
	 * Description:角色标签，无则面板跳页
	 * </p>
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward forwardRoleAddNDel(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		FlowRoleVO flowRoleVO = (FlowRoleVO) form;
		flowRoleVO.setMethod("addRole");
		request.setAttribute("flowRoleVO", flowRoleVO);

		String organId = flowRoleVO.getDeptid();
		String levelId = flowRoleVO.getDplvId();
		IOperRoleService service = (IOperRoleService) SpringBeanUtil
				.getBean("operRoleService");
		List resultsList = service.getRoles(organId, levelId);
		// A null list leaves "resultsList" unset, so the page must handle the attribute being
		// absent.
		if (resultsList != null) {
			request.setAttribute("resultsList", resultsList);
		}
		return mapping.findForward("forwardRoleMgrSuccess");
	}

	/**
	 * 
	 * <p>
	 * Title:addRole
	 * </p>
	 * <p>
	 * Description:角色新建
	 * </p>
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward addRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		FlowRoleVO flowRoleVO = (FlowRoleVO) form;
		request.setAttribute("flowRoleVO", flowRoleVO);
		IOperRoleService service = (IOperRoleService) SpringBeanUtil
				.getBean("operRoleService");
		service.saveRole(flowRoleVO);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.saveSuccess", "业务角色"));
		saveMessages(request, msgs);

		// Add, delete and update all return through "forwardRoleAddSuccess", and the saved global
		// message reports the outcome there.
		return mapping.findForward("forwardRoleAddSuccess");
	}

	/**
	 * 
	 * <p>
	 * Title:delRoles
	 * </p>
	 * <p>
	 * Description:删除角色标签
	 * </p>
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward delRoles(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowRoleVO flowRoleVO = (FlowRoleVO) form;
		request.setAttribute("flowRoleVO", flowRoleVO);

		String[] keys = ParamUtils.getParameters(request, "roleid");

		ActionMessages msgs = new ActionMessages();
		IOperRoleService service = (IOperRoleService) SpringBeanUtil
				.getBean("operRoleService");
		// Deletion runs only when getIsRoleUser returns true, which its interface describes as
		// none of the keys being granted to a user. One granted role blocks the whole batch, and
		// nothing is deleted.
		if (service.getIsRoleUser(keys)) {
			service.delRoles(keys);

			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"messages.delSuccess", "业务角色"));
		} else {
			// The refusal goes out under the "messages.script" key, with the text passed as its
			// argument, instead of as a separate error forward.
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
					"messages.script", "业务角色删除失败,该角色已被授权给用户,请先删除授权"));
		}

		saveMessages(request, msgs);
		return mapping.findForward("forwardRoleAddSuccess");
	}

	/**
	 * 
	 * <p>
	 * Title:forwardRoleAlterNDel
	 * </p>
	 * <p>
	 * Description:角色修改，无标签则面板跳页
	 * </p>
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward forwardRoleAlterNDel(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		FlowRoleVO flowRoleVO = (FlowRoleVO) form;
		String roleid = ParamUtils.getParameter(request, "roleid_view");

		IOperRoleService service = (IOperRoleService) SpringBeanUtil
				.getBean("operRoleService");
		// getRole's result is dereferenced without a null check, so an unknown or missing
		// "roleid_view" fails with a NullPointerException on the next lines.
		FlowRoleVO resultVO = (FlowRoleVO) service.getRole(roleid);
		// Only these fields are copied onto the submitted form, so deptid and dplvId from the
		// request stay intact for the role list query below.
		flowRoleVO.setRoleid(roleid);
		flowRoleVO.setRolename(resultVO.getRolename());
		flowRoleVO.setSysDef(resultVO.getSysDef());
		flowRoleVO.setNote(resultVO.getNote());
		flowRoleVO.setOrderNo(resultVO.getOrderNo());

		// Switching the method to "updateRole" makes the shared role page submit back to
		// updateRole instead of addRole.
		flowRoleVO.setMethod("updateRole");
		request.setAttribute("flowRoleVO", flowRoleVO);

		String organId = flowRoleVO.getDeptid();
		String levelId = flowRoleVO.getDplvId();
		List resultsList = service.getRoles(organId, levelId);
		if (resultsList != null) {
			request.setAttribute("resultsList", resultsList);
		}

		return mapping.findForward("forwardRoleMgrSuccess");
	}

	/**
	 * 
	 * <p>
	 * Title:updateRole
	 * </p>
	 * <p>
	 * Description:角色更新
	 * </p>
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward updateRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowRoleVO flowRoleVO = (FlowRoleVO) form;
		request.setAttribute("flowRoleVO", flowRoleVO);
		IOperRoleService service = (IOperRoleService) SpringBeanUtil
				.getBean("operRoleService");
		service.updateRole(flowRoleVO);
		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.alterSuccess", "业务角色"));
		saveMessages(request, msgs);

		return mapping.findForward("forwardRoleAddSuccess");
	}

	/**
	 * 
	 * <p>
	 * Title:forwardRoleOrder
	 * </p>
	 * <p>
	 * Description:角色排序跳页
	 * </p>
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward forwardRoleOrder(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		FlowRoleVO flowRoleVO = (FlowRoleVO) form;
		flowRoleVO.setMethod("orderRole");
		request.setAttribute("flowRoleVO", flowRoleVO);

		// Roles are loaded only when both department and level are set. An empty value skips the
		// query and the order page renders without "resultsList". A null deptid or dplvId throws
		// here.
		if ((!flowRoleVO.getDeptid().equals(""))
				&& (!flowRoleVO.getDplvId().equals(""))) {
			IOperRoleService service = (IOperRoleService) SpringBeanUtil
					.getBean("operRoleService");
			List resultsList = service.getRoles(flowRoleVO.getDeptid(),
					flowRoleVO.getDplvId());
			if (resultsList != null) {
				request.setAttribute("resultsList", resultsList);
			}
		}

		return mapping.findForward("forwardRoleOrderSuccess");
	}

	/**
	 * 
	 * <p>
	 * Title:orderRole
	 * </p>
	 * <p>
	 * Description:角色排序
	 * </p>
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward orderRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowRoleVO flowRoleVO = (FlowRoleVO) form;
		request.setAttribute("flowRoleVO", flowRoleVO);

		String key_str = ParamUtils.getParameter(request, "ids");
		// An empty "ids" parameter splits to a single empty string, not an empty array, so
		// updateRoleOrderNO still gets one key. If the parameter is absent and getParameter
		// returns null, split throws here.
		String[] keys = key_str.split(",");

		IOperRoleService service = (IOperRoleService) SpringBeanUtil
				.getBean("operRoleService");
		// The array is passed in the order the client listed the ids, so that order is what the
		// service receives as the new sequence.
		service.updateRoleOrderNO(keys);

		ActionMessages msgs = new ActionMessages();
		msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(
				"messages.alterSuccess", "业务角色排序"));
		saveMessages(request, msgs);

		return mapping.findForward("saveRoleOrderSuccess");
	}

	/**
	 * 
	 * <p>
	 * Title:chakan
	 * </p>
	 * <p>
	 * Description:查看用户列表
	 * </p>
	 * 
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return ActionForward
	 * @throws Exception
	 */
	public ActionForward chakan(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		// Any failure while loading users is logged and swallowed, and the user list page is still
		// shown without "resultsList".
		try {
			FlowRoleVO flowRoleVO = (FlowRoleVO) form;
			request.setAttribute("flowRoleVO", flowRoleVO);
			IOperRoleService service = (IOperRoleService) SpringBeanUtil
					.getBean("operRoleService");
			List list = service.getUsers(flowRoleVO.getRoleid());
			request.setAttribute("resultsList", list);
		} catch (Exception e) {
			this.log.error(null, e);
		}
		return mapping.findForward("chakanyonghuliebiao");
	}
}
