/*
 * Handles the common-role management pages as a Struts DispatchAction, where a request parameter
 * picks which public method runs. Forward methods load the form and the role list for display and
 * set the form's method field to the action the page should submit next; the add, delete, update
 * and order methods call the commonRoleService bean and queue a global success message. Each
 * method also puts the form back on the request as commonRoleVO so the next page can read it.
 */
package com.sylarix.module.system.common.role.rp;

import com.sylarix.module.system.common.role.form.SysCommonRoleVO;
import com.sylarix.module.system.common.role.service.ICommonRoleService;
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
 * 公共角色管理.
 *
 */
public class CommonRoleMgrAction extends DispatchAction {

    /**
     * forwardRoleMgr.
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
    public ActionForward forwardRoleMgr(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        SysCommonRoleVO commonRoleVO = (SysCommonRoleVO) form;

        // Sets the next submit to addRole, so the management page opens in create mode.
        commonRoleVO.setMethod("addRole");
        // Records the creator as the userID value kept in the session.
        commonRoleVO.setCreUserId(ParamUtils.getSession(request.getSession(), "userID"));

        request.setAttribute("commonRoleVO", commonRoleVO);

        // The service is looked up from the Spring context on each request rather than held in a
        // field.
        ICommonRoleService service = (ICommonRoleService) SpringBeanUtil.getBean("commonRoleService");
        List<SysCommonRoleVO> resultsList = service.getRoles();

        // resultsList is only set when the service returns a list, so the page must cope with the
        // attribute being absent.
        if (resultsList != null) {
            request.setAttribute("resultsList", resultsList);
        }

        return mapping.findForward("forwardRoleMgrSuccess");
    }

    /**
     * addRole.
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
    public ActionForward addRole(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        // The submitted fields are bound by Struts into the form before this runs.
        SysCommonRoleVO commonRoleVO = (SysCommonRoleVO) form;

        request.setAttribute("commonRoleVO", commonRoleVO);

        ICommonRoleService service = (ICommonRoleService) SpringBeanUtil.getBean("commonRoleService");
        service.saveRole(commonRoleVO);

        ActionMessages msgs = new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("messages.saveSuccess", "公共角色"));
        // saveMessages stores the messages on the request so the forwarded page can show them.
        saveMessages(request, msgs);

        // Add, delete and update all end at the same forwardRoleAddSuccess forward.
        return mapping.findForward("forwardRoleAddSuccess");
    }

    /**
     * delRoles.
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
    public ActionForward delRoles(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        SysCommonRoleVO commonRoleVO = (SysCommonRoleVO) form;

        request.setAttribute("commonRoleVO", commonRoleVO);

        // All values of the repeated roleid parameter are collected, one per selected role, and
        // passed as keys to delRoles.
        String[] keys = ParamUtils.getParameters(request, "roleid");

        ActionMessages msgs = new ActionMessages();

        ICommonRoleService service = (ICommonRoleService) SpringBeanUtil.getBean("commonRoleService");
        // The success message is added after delRoles returns; if it throws, the exception
        // propagates and no message is stored.
        service.delRoles(keys);
        msgs.add(ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("messages.delSuccess", "公共角色"));

        saveMessages(request, msgs);

        return mapping.findForward("forwardRoleAddSuccess");
    }

    /**
     * forwardRoleAlter.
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
    public ActionForward forwardRoleAlter(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {

        SysCommonRoleVO commonRoleVO = (SysCommonRoleVO) form;

        // The role to edit comes from roleid_view, a parameter separate from the roleid values
        // used by delRoles.
        String roleid = ParamUtils.getParameter(request, "roleid_view");

        ICommonRoleService service = (ICommonRoleService) SpringBeanUtil.getBean("commonRoleService");
        SysCommonRoleVO resultVO = service.getRole(roleid);
        // Copies the stored role's properties onto the form (destination first, source second),
        // replacing what the request had bound.
        BeanUtils.copyProperties(commonRoleVO, resultVO);
        // Must run after the copy, since copyProperties also copies method from resultVO and would
        // otherwise overwrite this value; this puts the page in edit mode.
        commonRoleVO.setMethod("updateRole");

        request.setAttribute("commonRoleVO", commonRoleVO);

        // The list is reloaded so the edit form and the role table appear on the same page as in
        // forwardRoleMgr.
        List<SysCommonRoleVO> resultsList = service.getRoles();

        if (resultsList != null) {
            request.setAttribute("resultsList", resultsList);
        }
        return mapping.findForward("forwardRoleMgrSuccess");
    }

    /**
     * updateRole.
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
    public ActionForward updateRole(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        SysCommonRoleVO commonRoleVO = (SysCommonRoleVO) form;

        request.setAttribute("commonRoleVO", commonRoleVO);

        ICommonRoleService service = (ICommonRoleService) SpringBeanUtil.getBean("commonRoleService");
        service.updateRole(commonRoleVO);

        ActionMessages msgs = new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("messages.alterSuccess", "公共角色"));
        saveMessages(request, msgs);

        return mapping.findForward("forwardRoleAddSuccess");
    }

    /**
     * forwardRoleOrder.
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
    public ActionForward forwardRoleOrder(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        SysCommonRoleVO commonRoleVO = (SysCommonRoleVO) form;

        // Sets the next submit to orderRole and sends the full role list to the ordering page.
        commonRoleVO.setMethod("orderRole");

        request.setAttribute("commonRoleVO", commonRoleVO);

        ICommonRoleService service = (ICommonRoleService) SpringBeanUtil.getBean("commonRoleService");

        List<SysCommonRoleVO> resultsList = service.getRoles();

        if (resultsList != null) {
            request.setAttribute("resultsList", resultsList);
        }
        return mapping.findForward("forwardRoleOrderSuccess");
    }

    /**
     * orderRole.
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
    public ActionForward orderRole(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception {
        SysCommonRoleVO commonRoleVO = (SysCommonRoleVO) form;

        request.setAttribute("commonRoleVO", commonRoleVO);

        // ids carries role ids as one comma-separated string; their sequence is what
        // updateRoleOrderNO receives.
        String key_str = ParamUtils.getParameter(request, "ids");

        // String.split drops trailing empty entries, so "3,1,2," gives {"3","1","2"}, while an
        // empty string gives one empty key.
        String[] keys = key_str.split(",");

        ICommonRoleService service = (ICommonRoleService) SpringBeanUtil.getBean("commonRoleService");
        service.updateRoleOrderNO(keys);

        ActionMessages msgs = new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE,
                new ActionMessage("messages.alterSuccess", "公共角色排序"));
        saveMessages(request, msgs);

        // Unlike the other write methods, ordering forwards to saveRoleOrderSuccess.
        return mapping.findForward("saveRoleOrderSuccess");
    }
}
