/*
 * Struts dispatch handlers for the system roles of a module. They cover listing, adding, deleting,
 * loading for edit, updating, reordering, and configuring which pages and buttons a role can
 * access. Each handler casts the form to SysRoleSystVOE and fetches "sysRoleService" from Spring.
 * After a change, it re-lists the roles for the form's modlId so the page redraws with current
 * data. Entry handlers take the module id from the "modlPid" parameter, defaulting to "001".
 * Access rights are saved through SysRoleTool on GlobalNames.dbSource rather than through the
 * service.
 */
package com.sylarix.module.system.sourceconfig.rp;

import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.common.SysRoleTool;
import com.sylarix.module.system.sourceconfig.form.SysModelVOE;
import com.sylarix.module.system.sourceconfig.form.SysRoleSystVOE;
import com.sylarix.module.system.sourceconfig.service.IRoleService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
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

public class SysRoleAction extends DispatchAction {

	/**
	 * Opens the role page for the module in add mode, with its current roles as "resultsList".
	 */
	public ActionForward forwardRoleMgr(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		//获取模块ID
		String modlPid = ParamUtils.getStringParameter(request, "modlPid", "001");
		
		SysRoleSystVOE  sysRoleSystVOE=(SysRoleSystVOE)form;
		sysRoleSystVOE.setModlId(modlPid);
		sysRoleSystVOE.setMethod("addRole");
		
		request.setAttribute("sysRoleSystVOE", sysRoleSystVOE);
		IRoleService roleService = (IRoleService) SpringBeanUtil
				.getBean("sysRoleService");
		//根据模块ID获取该模块下所有系统角色信息
		List resultsList =roleService.getRoles(modlPid);
		request.setAttribute("resultsList", resultsList);
		return mapping.findForward("forwardRoleMgrSuccess");
	
	}


	public ActionForward addRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		SysRoleSystVOE  sysRoleSystVOE=(SysRoleSystVOE)form;
		request.setAttribute("sysRoleSystVOE", sysRoleSystVOE);
		
		IRoleService roleService = (IRoleService) SpringBeanUtil
				.getBean("sysRoleService");
		
		roleService.saveRole(sysRoleSystVOE);
		
		// The list depends on modlId arriving with the submitted form, not on a request parameter.
		List resultsList =roleService.getRoles(sysRoleSystVOE.getModlId());
		request.setAttribute("resultsList", resultsList);
		ActionMessages msgs=new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.saveSuccess", "系统角色"));
        saveMessages(request, msgs);
		return mapping.findForward("forwardRoleMgrSuccess");
	}
	



	/**
	 * The method is reset to "addRole" before deletion, so the page returns in add mode whether or
	 * not the delete happens.
	 */
	public ActionForward delRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		SysRoleSystVOE  sysRoleSystVOE=(SysRoleSystVOE)form;
		sysRoleSystVOE.setMethod("addRole");
		request.setAttribute("sysRoleSystVOE", sysRoleSystVOE);
		
		//删除
		ActionMessages msgs=new ActionMessages();
		IRoleService roleService = (IRoleService) SpringBeanUtil
				.getBean("sysRoleService");
		
		// Deletion proceeds only when getConfigSysRole returns true. The failure message says the
		// role is already authorized, so false means authorizations exist and must be removed
		// first.
		if (roleService.getConfigSysRole(sysRoleSystVOE.getRlsyId())) {
			roleService.delRole(sysRoleSystVOE.getRlsyId());
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.delSuccess", "系统角色"));
		} else {
			msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script", "系统角色删除失败,该角色已经授权,请先删除授权"));
		}
		saveMessages(request, msgs);
		
		List resultsList =roleService.getRoles(sysRoleSystVOE.getModlId());
		request.setAttribute("resultsList", resultsList);
		
		return mapping.findForward("forwardRoleMgrSuccess");
	}



	public ActionForward getRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		
		SysRoleSystVOE  sysRoleSystVOE=(SysRoleSystVOE)form;
		
		IRoleService roleService = (IRoleService) SpringBeanUtil
				.getBean("sysRoleService");
		
		// The record is looked up by rlsyId_view, not rlsyId.
		SysRoleSystVOE resultVOE = (SysRoleSystVOE) roleService.getRole(sysRoleSystVOE.getRlsyId_view());
		
		// copyProperties(dest, orig) overwrites the form with the loaded role. The method is set
		// afterwards so the page submits as "updateRole".
		BeanUtils.copyProperties(sysRoleSystVOE, resultVOE);
		sysRoleSystVOE.setMethod("updateRole");
		request.setAttribute("sysRoleSystVOE", sysRoleSystVOE);
		List resultsList =roleService.getRoles(sysRoleSystVOE.getModlId());
		request.setAttribute("resultsList", resultsList);
		return mapping.findForward("forwardRoleMgrSuccess");
	}



	public ActionForward updateRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		SysRoleSystVOE  sysRoleSystVOE=(SysRoleSystVOE)form;
		// Resets the form to add mode once the update is submitted.
		sysRoleSystVOE.setMethod("addRole");
		request.setAttribute("sysRoleSystVOE", sysRoleSystVOE);
		
		IRoleService roleService = (IRoleService) SpringBeanUtil
				.getBean("sysRoleService");
		
		roleService.updateRole(sysRoleSystVOE);
		
		List resultsList =roleService.getRoles(sysRoleSystVOE.getModlId());
		request.setAttribute("resultsList", resultsList);
		ActionMessages msgs=new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.alterSuccess", "系统角色"));
        saveMessages(request, msgs);
		return mapping.findForward("forwardRoleMgrSuccess");
	}



	/**
	 * Opens the ordering page for the module, with "saveRoleOrder" as the next submit.
	 */
	public ActionForward forwardRoleOrder(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
	throws Exception {
			// 获取模块ID
			String modlPid = ParamUtils.getStringParameter(request, "modlPid","001");
			
			SysRoleSystVOE sysRoleSystVOE=(SysRoleSystVOE)form;
			sysRoleSystVOE.setMethod("saveRoleOrder");
			sysRoleSystVOE.setModlId(modlPid);
			request.setAttribute("sysRoleSystVOE", sysRoleSystVOE);
			// 获取所有系统角色信息
			IRoleService roleService = (IRoleService) SpringBeanUtil.getBean("sysRoleService");
			List resultsList = roleService.getRoles(modlPid);
			request.setAttribute("resultsList", resultsList);
			return mapping.findForward("forwardRoleOrderSuccess");
	}
	
	public ActionForward saveRoleOrder(ActionMapping mapping, ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		SysRoleSystVOE  sysRoleSystVOE=(SysRoleSystVOE)form;
		request.setAttribute("sysRoleSystVOE", sysRoleSystVOE);
		
		// 获取参数
		String roleIds_str = ParamUtils.getParameter(request, "ids");
		//取出其中的系统角色ID,并分割为数组
		String[]roleIds = roleIds_str.split(",");
		IRoleService roleService = (IRoleService) SpringBeanUtil.getBean("sysRoleService");
		roleService.saveRoleOrder(roleIds);
		
		List resultsList = roleService.getRoles(sysRoleSystVOE.getModlId());
		request.setAttribute("resultsList", resultsList);
		ActionMessages msgs=new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.saveSuccess", "系统角色排序"));
        saveMessages(request, msgs);
		return mapping.findForward("forwardRoleOrderSuccess");
	}
	
	/**
	 * Opens the access-configuration page. Roles are published as "sysRoleList" rather than
	 * "resultsList", and the module name comes from "modelName".
	 */
	public ActionForward forwardRoleConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception {
	    //获取模块ID
	    String modlPid = ParamUtils.getStringParameter(request,"modlPid","001");
	    
	    String modlName = ParamUtils.getStringParameter(request,"modelName","");
	
        SysRoleSystVOE sysRoleSystVOE = (SysRoleSystVOE)form;
	    sysRoleSystVOE.setModlId(modlPid);
	    sysRoleSystVOE.setModlName(modlName);
	    request.setAttribute("sysRoleSystVOE", sysRoleSystVOE);
	
	    IRoleService roleService = (IRoleService) SpringBeanUtil.getBean("sysRoleService");
	    List sysRoleList = roleService.getRoles(modlPid);
	    request.setAttribute("sysRoleList", sysRoleList);
	
	    return mapping.findForward("forwardRoleConfigSuccess");
	}
	
	/**
	 * Shows the configuration page. The role's current access is loaded only when a role id was
	 * chosen, so with an empty rlsyId just the role list is shown. saveRoleConfig also calls it to
	 * redraw after saving.
	 */
	public ActionForward getRoleConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception {
        SysRoleSystVOE sysRoleSystVOE = (SysRoleSystVOE)form;
        sysRoleSystVOE.setMethod("saveRoleConfig");
        request.setAttribute("sysRoleSystVOE", sysRoleSystVOE);
	
	      IRoleService roleService = (IRoleService) SpringBeanUtil.getBean("sysRoleService");
		
	      List sysRoleList = roleService.getRoles(sysRoleSystVOE.getModlId());
	      request.setAttribute("sysRoleList", sysRoleList);
	//如果ID不为空
		if (!(sysRoleSystVOE.getRlsyId().equals(""))) {
            // The returned model lacks the display name, so the name carried on the form is copied
            // onto it.
            SysModelVOE  sysModelVOE = roleService.getRoleConfig(sysRoleSystVOE.getRlsyId(), sysRoleSystVOE.getModlId());
            sysModelVOE.setModlName(sysRoleSystVOE.getModlName());
            request.setAttribute("sysModelVOE", sysModelVOE);
		}
        return mapping.findForward("forwardRoleConfigSuccess");
    }

	public ActionForward saveRoleConfig(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)throws Exception {
        SysRoleSystVOE sysRoleSystVOE = (SysRoleSystVOE)form;
        //勾选的页面(模块@页面),每个页面勾选的按钮以该页面的勾选值为参数名,以|$|为间隔符
        String[] pageIds = ParamUtils.getParameters(request, "pageId");
        // A missing "pageId" parameter gives zero-length arrays, so saveAcess receives no pages.
        String[] buttons = new String[pageIds == null ? 0 : pageIds.length];
        for (int i = 0; i < buttons.length; i++) {
            // Each checked page's value doubles as the parameter name under which that page's
            // checked buttons arrive.
            String[] pageButtons = ParamUtils.getParameters(request, pageIds[i]);
            // A page with no button parameters gets an empty string. Otherwise its button string
            // starts and ends with "|$|", so every button name is delimited on both sides.
            buttons[i] = pageButtons == null ? "" : "|$|" + JStringToolkit.linkToString(pageButtons, "|$|") + "|$|";
        }
        // pageIds and buttons are parallel arrays: buttons[i] holds the buttons for pageIds[i].
        boolean saved = new SysRoleTool(GlobalNames.dbSource).saveAcess(pageIds, buttons, sysRoleSystVOE.getRlsyId(), sysRoleSystVOE.getModlId());
        ActionMessages msgs=new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage(saved ? "messages.saveSuccess" : "messages.saveFailure", "系统权限配置"));
        saveMessages(request, msgs);
        // Reuses getRoleConfig to redraw the page with the saved configuration; that call also
        // sets the method back to "saveRoleConfig".
        return getRoleConfig(mapping, form, request, response);
    }

}
