/*
 * Struts dispatch handlers manage the users of a department. The dispatch parameter set in the
 * mapping picks the method. Each handler casts the form to FlowUserVOE, looks up a service by
 * Spring bean name, and puts results and ActionMessages on the request before returning a named
 * forward. The forward* handlers and restoresUser prepare a page and write into the form's method
 * field the handler that the page should post to next, so display and save calls come in pairs.
 * Adding, deleting and updating also report the change to central user management through
 * DeptUserRoleTool.registerUser.
 */
package com.sylarix.module.system.deptuser.rp;

import com.sylarix.dao.PorpOperate;
import com.sylarix.module.jabber.wocky.JabberHelper;
import com.sylarix.module.system.common.DeptUserRoleTool;
import com.sylarix.module.system.deptuser.form.FlowDeptVOE;
import com.sylarix.module.system.deptuser.form.FlowUserVOE;
import com.sylarix.module.system.deptuser.po.FlowUser;
import com.sylarix.module.system.deptuser.service.IFlowDeptService;
import com.sylarix.module.system.deptuser.service.IFlowUserService;
import com.sylarix.module.system.flowrole.form.FlowRoleVO;
import com.sylarix.module.system.flowrole.form.FlowRoleVOE;
import com.sylarix.module.system.flowrole.service.IOperRoleService;
import com.sylarix.module.system.sysrole.service.ISysRlsyService;
import com.sylarix.module.system.sysrole.service.SysRlsyServiceImpl;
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
 * 部门用户
 *
 */
public class UserMgrAction extends DispatchAction {
	
	/**
     * 显示用户新增信息的页面
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
	public ActionForward forwardUserAdd(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		//deptID依附部门ID
		String deptID = ParamUtils.getParameter(request, "deptID");
		// The form doubles as the page model. The department id and the next dispatch target are
		// written into it, and it is exposed under "flowUserVOE" so the edit page opens as an add
		// for that department.
		FlowUserVOE flowUserVOE = (FlowUserVOE) form;
		flowUserVOE.setDeptid(deptID);
		// forwardUserEdit uses the same forward but sets "updateUser", so this value alone decides
		// whether the shared edit page adds or updates.
		flowUserVOE.setMethod("addUser");
		
		request.setAttribute("flowUserVOE", flowUserVOE);

		return mapping.findForward("forwardUserEditSuccess");
	}
	
	/**
     * 显示删除用户信息的页面
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
	public ActionForward forwardUserDel(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		//deptID依附部门ID
		String deptID = ParamUtils.getParameter(request, "deptID");
		FlowUserVOE flowUserVOE = (FlowUserVOE) form;
		flowUserVOE.setDeptid(deptID);
		// delUser will read the checked "userid" values and the "deptid" parameter posted back by
		// this page.
		flowUserVOE.setMethod("delUser");
		
		request.setAttribute("flowUserVOE", flowUserVOE);
		return mapping.findForward("forwardUserDelSuccess");
	}
	
	/**
     * 显示用户排序信息的页面
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
	public ActionForward forwardUserOrder(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		//deptID依附部门ID
		String deptID = ParamUtils.getParameter(request, "deptID");
		FlowUserVOE flowUserVOE = (FlowUserVOE) form;
		flowUserVOE.setDeptid(deptID);
		// orderUser expects the page to post back the users' ids as one comma-separated "ids"
		// parameter.
		flowUserVOE.setMethod("orderUser");		
		
		request.setAttribute("flowUserVOE", flowUserVOE);
		
		//读取排序信息
		List resultsList = null;
		IFlowUserService service = (IFlowUserService) SpringBeanUtil.getBean("flowUserService");
		//根据部门ID获得用户信息列表记录		
		resultsList = service.getUsers(deptID);		
		
		// The attribute is set only for a non-null list, so when the service returns null the page
		// sees no "resultsList" at all rather than an empty one.
		if(resultsList!=null){			
			request.setAttribute("resultsList", resultsList);
		}		
		
		return mapping.findForward("forwardUserOrderSuccess");
	}
	
	/**
     * 转发至编辑用户信息的页面
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
	public ActionForward forwardUserEdit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		String userID = ParamUtils.getParameter(request, "userID");
		String deptID = ParamUtils.getParameter(request, "pid");
		// When the parameter is missing or empty, the user id stored in the session is used, so
		// the same handler serves editing a chosen user and editing the current one.
		if(userID == null || userID.equals("")){
			userID = ParamUtils.getSession(request.getSession(), "userID");
		}
		IFlowUserService service = (IFlowUserService)SpringBeanUtil.getBean("flowUserService");
		FlowUserVOE voe = (FlowUserVOE)service.getUser(userID);
		FlowUserVOE flowUserVOE = (FlowUserVOE) form;
		// BeanUtils.copyProperties(dest, orig) copies the loaded user into the form. The
		// department (taken from "pid") and the method are set after the copy so they override
		// whatever it brought in.
		BeanUtils.copyProperties(flowUserVOE,voe);	
		flowUserVOE.setDeptid(deptID);
		flowUserVOE.setMethod("updateUser");
		
		request.setAttribute("flowUserVOE", flowUserVOE);
		
		return mapping.findForward("forwardUserEditSuccess");
	}
	
	/**
     * 显示用户业务角色信息的页面
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
	public ActionForward forwardUserRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowUserVOE flowUserVOE = (FlowUserVOE) form;
		String userID = ParamUtils.getParameter(request, "userID");
		// An empty parameter falls back to the user id already on the form.
		if(userID.equals("")){
			userID = flowUserVOE.getUserid();
		}
		String pid = ParamUtils.getParameter(request, "pid");
		// Keeps the text after the first underscore. For pid "R_DS", indexOf gives 1 and the
		// result is "DS". With no underscore, indexOf gives -1, so the whole string is kept.
		pid = pid.substring(pid.indexOf("_")+1);	//例如存在部门pid=R_DS
		// An empty pid, or one ending in an underscore, falls back to the department already on
		// the form.
		if(pid.equals("")){
			pid = flowUserVOE.getDeptid();
		}
		//级别
		IFlowDeptService deptService = (IFlowDeptService)SpringBeanUtil.getBean("flowDeptService");		
		FlowDeptVOE flowDeptVOE = deptService.getDept(pid);
		flowUserVOE.setMethod("saveUserRole");
		flowUserVOE.setDeptid(pid);
		flowUserVOE.setUserid(userID);
		// The department's level name is shown on the role page next to the user and department
		// ids that saveUserRole will later read from the form.
		flowUserVOE.setDeptLevel(flowDeptVOE.getDplvName());
		
		request.setAttribute("flowUserVOE", flowUserVOE);
		IOperRoleService roleService = (IOperRoleService)SpringBeanUtil.getBean("operRoleService");
		List resultsList = roleService.getRoles(pid);
		
		//取得用户已拥有的业务角色
		IFlowUserService userService = (IFlowUserService)SpringBeanUtil.getBean("flowUserService");
		// Ids of the roles the user already holds in this department; the loop below matches them
		// by roleid.
		String[] roles = userService.getUserRoles(userID,pid);
		List<FlowRoleVOE> list = new ArrayList<FlowRoleVOE>();
		FlowRoleVO flowRoleVO = null;
		FlowRoleVOE flowRoleVOE = null;
		// Builds one FlowRoleVOE per role of the department, in the order the service returned. A
		// role the user already holds gets its id copied into exists_roleid so the page can mark
		// it; other roles keep the value left by the bean copy.
		for(int i=0;i<resultsList.size();i++){
			flowRoleVOE = new FlowRoleVOE();
			flowRoleVO  = (FlowRoleVO)resultsList.get(i);
			BeanUtils.copyProperties(flowRoleVOE,flowRoleVO);
			if(roles != null){
				for(int j=0;j<roles.length;j++){
					if(roles[j].equals(flowRoleVOE.getRoleid())){
						flowRoleVOE.setExists_roleid(roles[j]);
						log.info(roles[j]);
					}
				}
			}
			// Adding at index i is the same as appending, because exactly one element is added per
			// pass.
			list.add(i,flowRoleVOE);
		}
		log.info(list.size());
		request.setAttribute("resultsList", list);
		return mapping.findForward("forwardUserRoleSuccess");
	}
	
	/**
     * 新增用户
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
	public ActionForward addUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowUserVOE flowUserVOE = (FlowUserVOE) form;
		// The form is exposed before saving, so the edit page shows the entered values on both
		// success and failure.
		request.setAttribute("flowUserVOE", flowUserVOE);
		ActionMessages msgs = new ActionMessages();
		//代表邮箱
		String upid = ParamUtils.getParameter(request, "useremail");
		
		IFlowUserService service = (IFlowUserService)SpringBeanUtil.getBean("flowUserService");
		
		//校验登录名是否重复
		if(!service.getIsSameLoginName(flowUserVOE.getUsername())){
			String userid = service.saveUser(flowUserVOE);
			flowUserVOE.setUserid(userid);
			
		// 系统用户注册，集中用户管理
		DeptUserRoleTool.registerUser("user","add",userid,"",flowUserVOE.getUserPassword(),flowUserVOE.getUserNm());
		
		// 将该人员的信息通知到资源授权系统
		service.addUserLdap(flowUserVOE.getDeptid(),userid);
		
		msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
				new ActionMessage("messages.saveSuccess","直属用户"));
		}else{
			// "addFalse" is set only on a duplicate login name. Its value is the character '0',
			// boxed as a Character rather than a String.
			request.setAttribute("addFalse",'0'); 
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",new ActionMessage("messages.script","直属用户增加失败,登录名重复"));
		}
				
		
		saveMessages(request, msgs);
		// A non-empty email parameter sets "uid" to "0", while "ADD" is set to "1" in both
		// outcomes.
		if(!upid.equals("")){
			request.setAttribute("uid", "0");
		}
		request.setAttribute("ADD", "1");
		return mapping.findForward("forwardUserEditSuccess");
	}

	/**
     * 删除用户
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
	public ActionForward delUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowUserVOE flowUserVOE = (FlowUserVOE) form;
		request.setAttribute("flowUserVOE", flowUserVOE);
		String[] keys = ParamUtils.getParameters(request, "userid");
		String deptid = ParamUtils.getParameter(request, "deptid");
		IFlowUserService service = (IFlowUserService)SpringBeanUtil.getBean("flowUserService");
		
		List<FlowUserVOE> delList = new ArrayList<FlowUserVOE>();
		// Each user is loaded before delUsers runs so its stored password is still available for
		// the central delete notice. delList keeps the same order as keys, which the indexed loop
		// below relies on.
		for(String id : keys){
			delList.add((FlowUserVOE)service.getUser(id));
		}
		FlowUser flowUserPO=service.delUsers(keys, deptid);
		

		// 系统用户删除，集中用户管理
		for(int i=0;i<keys.length;i++){
			// The delete notice passes an empty old password and an empty name, and only the user
			// id and the stored password carry data.
			DeptUserRoleTool.registerUser("user","delete",keys[i],"",delList.get(i).getUserPassword(),"");
		}

		ActionMessages msgs = new ActionMessages();
		msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
				new ActionMessage("messages.delSuccess","直属用户"));
		saveMessages(request, msgs);
		
		//获得自定义跳转的标记值
		String ids = "";
		for(String id : keys){
			// Builds one marker per user, each ending in a comma. For example, deptid D1 and ids 7
			// and 8 give "U_D1|$|7|$|flow_user,U_D1|$|8|$|flow_user,".
			ids += "U_" + deptid + "|$|" + id + "|$|flow_user,";
		}
		request.setAttribute("ids", ids);
		return mapping.findForward("forwardUserDelSuccess");
	}
	
	/**
	 * Disables the selected users through delUserForJY instead of deleting them, sending no
	 * central-management notice. It returns the same forward and the same "ids" markers as delUser
	 * so the page treats both alike.
	 */
	public ActionForward jyUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception {
		FlowUserVOE flowUserVOE = (FlowUserVOE) form;
		request.setAttribute("flowUserVOE", flowUserVOE);
		String[] keys = ParamUtils.getParameters(request, "userid");
		String deptid = ParamUtils.getParameter(request, "deptid");
		IFlowUserService service = (IFlowUserService)SpringBeanUtil.getBean("flowUserService");
		service.delUserForJY(keys, deptid);
		ActionMessages msgs = new ActionMessages();
		msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
				new ActionMessage("messages.script","用户已被禁用"));
		saveMessages(request, msgs);
		String ids = "";
		for(String id : keys){
			ids += "U_" + deptid + "|$|" + id + "|$|flow_user,";
		}
		request.setAttribute("ids", ids);
		return mapping.findForward("forwardUserDelSuccess");
	}

	/**
     * 用户排序
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
	public ActionForward orderUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowUserVOE flowUserVOE = (FlowUserVOE) form;
		request.setAttribute("flowUserVOE", flowUserVOE);
		
		//获得dprb_id数组
		String dprbID_str = ParamUtils.getParameter(request, "ids");
		// Splitting "a,b,c" gives three ids in the order the page posted them, and that order is
		// what the service receives.
		String[] dprbIDs = dprbID_str.split(",");
		IFlowUserService service = (IFlowUserService)SpringBeanUtil.getBean("flowUserService");
		//排序
		service.updateUsersOrderNO(dprbIDs);
		
		// The list is reloaded after the update, using the department on the form, so the page
		// shows the new order.
		List resultsList = service.getUsers(flowUserVOE.getDeptid());
		if(resultsList!=null){			
			request.setAttribute("resultsList", resultsList);
		}
		
		ActionMessages msgs = new ActionMessages();
		msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
				new ActionMessage("messages.alterSuccess","直属用户排序"));
		saveMessages(request, msgs);
		
		return mapping.findForward("forwardUserOrderSuccess");
	}

	/**
     * 修改用户信息
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
	public ActionForward updateUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		try {
			FlowUserVOE flowUserVOE = (FlowUserVOE) form;
			request.setAttribute("flowUserVOE", flowUserVOE);
			
			IFlowUserService service = (IFlowUserService)SpringBeanUtil.getBean("flowUserService");
			
			// The persisted FlowUser returned here supplies the id, password and name for the
			// central modify notice. The old password comes straight from the request.
			FlowUser flowUserPO=service.updateUser(flowUserVOE);
			String upid = ParamUtils.getParameter(request, "upid");
			String cmid = ParamUtils.getParameter(request, "useremail");
			String oldPassword = ParamUtils.getParameter(request,"oldpassword");

			// 系统用户修改，集中用户管理
			DeptUserRoleTool.registerUser("user","modify",flowUserPO.getUserid(),oldPassword,flowUserPO.getUserPassword(),flowUserPO.getUserNm());

			ActionMessages msgs = new ActionMessages();
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("messages.alterSuccess","直属用户"));
			saveMessages(request, msgs);
			// "uid" becomes "1" only when "upid" is empty and an email was posted.
			if(upid.equals("") && !cmid.equals("")){
				request.setAttribute("uid","1");
			}
			return mapping.findForward("forwardUserEditSuccess");
		} catch (Exception e) {
			log.error(null, e);
			ActionMessages msgs = new ActionMessages();
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("messages.script","直属用户修改失败"));
			saveMessages(request, msgs);
			return mapping.findForward("forwardUserEditSuccess");
		}
	}

	/**
     * 保存用户业务角色信息
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return
     * @throws Exception
     */
	public ActionForward saveUserRole(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
		FlowUserVOE flowUserVOE = (FlowUserVOE) form;
		request.setAttribute("flowUserVOE", flowUserVOE);
		
		String[] roleIds = ParamUtils.getParameters(request, "roleid");
	
		IFlowUserService service = (IFlowUserService)SpringBeanUtil.getBean("flowUserService");
		// Receives the checked role ids along with the user and department that forwardUserRole
		// wrote into the form.
		service.saveUserRole(flowUserVOE.getUserid(), flowUserVOE.getDeptid(), roleIds);
		
		ActionMessages msgs = new ActionMessages();
		msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
				new ActionMessage("messages.saveSuccess","用户业务角色"));
		saveMessages(request, msgs);
		return mapping.findForward("saveUserRoleSuccess");
	}
	
	/**
	 * 信智平台集成
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward addxzpt(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		ActionMessages msgs=new ActionMessages();
		try{
				String[] items = request.getParameterValues("itemid");
				// Registers each selected item id with JabberHelper, one call per id.
				for(int i=0;i<items.length;i++){
					JabberHelper.registerOneUser(items[i]);
				}
				msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(
						"messages.script", "集成成功"));	
		
			// After registration, a properties map names a class (SEVER_CLASS) and a public
			// no-argument method (METHOD_GETUSER). The method is invoked on a fresh instance made
			// with the no-argument constructor.
			PorpOperate po = new PorpOperate();
			java.util.Map map = po.getProp();
			Class refClass = Class.forName((String)map.get("SEVER_CLASS"));
			java.lang.reflect.Method me = refClass.getMethod((String)map.get("METHOD_GETUSER"));
			Object o = refClass.newInstance();
			me.invoke(o);
		}catch (Exception e) {
			log.error(null, e);
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(
					"messages.script", "集成失败"));
		}
		saveMessages(request, msgs);
		return mapping.findForward("jcxzpt");
	}
	

	/**
	 * 信智平台部门用户集成
	 * @param mapping
	 * @param form
	 * @param request
	 * @param response
	 * @return
	 * @throws Exception
	 */
	public ActionForward addallxzpt(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		ActionMessages msgs=new ActionMessages();
		try {
				// Same flow as addxzpt, but registers all users at once instead of the selected
				// items.
				JabberHelper.registerAllUser();
				msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(
						"messages.script", "集成成功"));	
			PorpOperate po = new PorpOperate();
			java.util.Map map = po.getProp();
			Class refClass = Class.forName((String)map.get("SEVER_CLASS"));
			java.lang.reflect.Method me = refClass.getMethod((String)map.get("METHOD_GETUSER"));
			Object o = refClass.newInstance();
			me.invoke(o);
		} catch (Exception e) {
			log.error(null, e);
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(
					"messages.script", "集成失败"));
		}
		saveMessages(request, msgs);
		return mapping.findForward("jcxzpt");
	}
	
	/**
	 * 查看用户岗位信息
	 */
	public ActionForward getRlsyforUser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception{
		try {
			// This service is created directly rather than taken from Spring.
			ISysRlsyService sysrlsy=new  SysRlsyServiceImpl();
			FlowUserVOE flowUserVOE = (FlowUserVOE) form;
			List list=sysrlsy.getRlsyForUser(flowUserVOE.getUserid());
			request.setAttribute("rlsylist", list);
		} catch (Exception e) {
			log.error(null, e);
		}
		return mapping.findForward("RlsyforUser");
	}
	
	public ActionForward restoresUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception {
		String deptID = ParamUtils.getParameter(request, "deptid");//	deptID依附部门ID
		FlowUserVOE flowUserVOE = (FlowUserVOE) form;
		flowUserVOE.setDeptid(deptID);
		// saveRestoresUser is the handler this restore page posts to.
		flowUserVOE.setMethod("saveRestoresUser");
		request.setAttribute("flowUserVOE", flowUserVOE);
		return mapping.findForward("restoresUser");
	}
	
	public ActionForward saveRestoresUser(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)throws Exception {
		try {
			FlowUserVOE flowUserVOE = (FlowUserVOE) form;
			request.setAttribute("flowUserVOE", flowUserVOE);
			String[] keys = ParamUtils.getParameters(request, "userid");
			String deptid = ParamUtils.getParameter(request, "deptid");
			IFlowUserService service = (IFlowUserService)SpringBeanUtil.getBean("flowUserService");
			service.restoresUserNew(keys, deptid);
			ActionMessages msgs = new ActionMessages();
			msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
					new ActionMessage("messages.script","恢复完成"));
			saveMessages(request, msgs);
			//获得自定义跳转的标记值
			request.setAttribute("ids", deptid);
		} catch (Exception e) {
			// A failure is logged and the same page is shown without any message.
			log.error(null, e);
		}
		return mapping.findForward("restoresUser");
	}
}
