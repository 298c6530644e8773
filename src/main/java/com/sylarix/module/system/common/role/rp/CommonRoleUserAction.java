/*
 * Shows and saves the common roles held by one user through a Struts DispatchAction.
 * forwardUserRole merges the full active role list with the user's current role ids into
 * SysUserCommonroleVOE rows, and saveUserRole sends the submitted role ids for the user in the
 * form to the service.
 */
package com.sylarix.module.system.common.role.rp;

import com.sylarix.module.system.common.role.form.SysCommonRoleVO;
import com.sylarix.module.system.common.role.form.SysUserCommonroleVOE;
import com.sylarix.module.system.common.role.service.ICommonRoleService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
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
 * 公共角色用户关系管理.
 *
 */
public class CommonRoleUserAction extends DispatchAction {

    /**
     * forwardUserRole.
     *
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     *
     * @return ActionForward
     *
     * @throws java.lang.Exception Exception
     */
    public ActionForward forwardUserRole(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        SysUserCommonroleVOE voe = (SysUserCommonroleVOE) form;

        voe.setMethod("saveUserRole");

        // The userID parameter wins when present; an empty value falls back to the user id already
        // in the form, so the page keeps its user across submits.
        String userID = ParamUtils.getParameter(request, "userID");

        if (userID.equals("")) {
            userID = voe.getUserId();
        } else {
            voe.setUserId(userID);
        }

        request.setAttribute("commonRoleVOE", voe);

        ICommonRoleService service = (ICommonRoleService) SpringBeanUtil.getBean("commonRoleService");
        List<SysCommonRoleVO> resultsList = service.getRoles();
        // Ids of the roles the user holds now, compared as strings with each role's id below.
        String[] roles = service.getUserRoles(userID);

        List<SysUserCommonroleVOE> list = new ArrayList<SysUserCommonroleVOE>();
        SysCommonRoleVO vo = null;
        SysUserCommonroleVOE voe2 = null;

        for (int i = 0; i < resultsList.size(); i++) {
            voe2 = new SysUserCommonroleVOE();
            vo = resultsList.get(i);
            // Copies the role's same-named properties, such as id and name, into the row.
            BeanUtils.copyProperties(voe2, vo);

            // A held role is marked by setting exists_roleid to its id: with roles {"2","5"}, the
            // row for role "5" gets "5" while role "3" keeps "". A null or empty roles array marks
            // none.
            if (roles != null && roles.length > 0) {
                for (int j = 0; j < roles.length; j++) {
                    if (roles[j].equals(voe2.getId())) {
                        voe2.setExists_roleid(roles[j]);
                    }
                }
            }

            // Adding at index i is the same as appending, as the list grows by one each pass.
            list.add(i, voe2);
        }

        request.setAttribute("resultsList", list);

        return mapping.findForward("forwardUserRoleSuccess");
    }

    /**
     * saveUserRole.
     *
     * @param mapping ActionMapping
     * @param form ActionForm
     * @param request HttpServletRequest
     * @param response HttpServletResponse
     *
     * @return ActionForward
     *
     * @throws java.lang.Exception Exception
     */
    public ActionForward saveUserRole(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        SysUserCommonroleVOE voe = (SysUserCommonroleVOE) form;

        request.setAttribute("commonRoleVOE", voe);

        // All submitted roleid values, one per chosen role, go to the service with the form's
        // userId.
        String[] roleIds = ParamUtils.getParameters(request, "roleid");

        ICommonRoleService service = (ICommonRoleService) SpringBeanUtil.getBean("commonRoleService");
        service.saveUserRole(voe.getUserId(), roleIds);

        ActionMessages msgs = new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("messages.saveSuccess", "用户公共角色"));
        saveMessages(request, msgs);

        return mapping.findForward("saveUserRoleSuccess");
    }
}
