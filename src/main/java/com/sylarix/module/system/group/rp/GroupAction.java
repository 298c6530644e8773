/*
 * Struts DispatchAction for the group screens, which runs the handler named by the request's
 * dispatch parameter. Each handler casts the form to SysGroupVO, fetches the "groupService" bean
 * from Spring, calls the service, puts results on the request and forwards to forwardGroupMgr,
 * forwardGroupOrder or forwardGroupUserMgr. After deleting, adding or editing, a handler saves a
 * Struts success message and then calls getGroupByTypeUser, so the page shows the refreshed list.
 * The form's method field is set to choose the handler the page submits to next.
 */
package com.sylarix.module.system.group.rp;

import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.group.form.SysGroupVO;
import com.sylarix.module.system.group.service.IGroupService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.DateUtils;
import com.sylarix.util.tool.ParamUtils;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

public class GroupAction extends DispatchAction {
	
	/**
	 * Prepares the group management page for adding. groupAdmin is always the session user, while
	 * auther becomes either "public" or the session user. For example, auther "abc" with session
	 * user "u1" becomes "u1", and a missing auther becomes "public".
	 */
	public ActionForward forwardGroupAdd(ActionMapping actionMapping,ActionForm actionForm,
			                          HttpServletRequest request,
			                          HttpServletResponse response)throws Exception{
		
		SysGroupVO sysGroupVO = (SysGroupVO)actionForm;
		String userID = ParamUtils.getSession(request.getSession(), "userID");
		String auther = ParamUtils.getParameter(request, "auther");
		// any owner other than "public" means the current user's own groups
		if(auther==null || auther.equals("")) auther = "public";
		if (!auther.equals("public")) auther = userID;
		sysGroupVO.setGroupAdmin(userID);
		sysGroupVO.setAuther(auther);
		
		// The page posts back to the handler named here, so the next submit runs addGroup.
		sysGroupVO.setMethod("addGroup");
		request.setAttribute("sysGroupVO", sysGroupVO);
		return actionMapping.findForward("forwardGroupMgr");
		
	}
	public ActionForward forwardGroupOrder(ActionMapping actionMapping,ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)throws Exception{
		
		SysGroupVO sysGroupVO = (SysGroupVO)actionForm;
		String userID = ParamUtils.getSession(request.getSession(), "userID");
		String auther = ParamUtils.getParameter(request, "auther");
		if(auther==null || auther.equals("")) auther = "public";
		if (!auther.equals("public")) auther = userID;
		sysGroupVO.setGroupAdmin(userID);
		sysGroupVO.setAuther(auther);
		
		sysGroupVO.setMethod("orderGroup");
		request.setAttribute("sysGroupVO", sysGroupVO);
		return actionMapping.findForward("forwardGroupOrder");
		
		}
		
	
	
	/**
	 * Reorders groups from the "ids" parameter, a comma-separated list of group ids in their new
	 * order. For example, "g3,g1,g2" becomes ["g3","g1","g2"] for updateGroupOrderNO. It then
	 * re-queries using only the form's auther and grupType, without the groupAdmin filter that
	 * getGroupByTypeUser applies.
	 */
	public ActionForward orderGroup(ActionMapping actionMapping,ActionForm actionForm,
			                          HttpServletRequest request,
			                          HttpServletResponse response)throws Exception{
		
		SysGroupVO sysGroupVO = (SysGroupVO)actionForm;
		request.setAttribute("sysGroupVO", sysGroupVO);
		
		String key_str = ParamUtils.getParameter(request, "ids");
		String[] keys = key_str.split(",");
		
		IGroupService service = (IGroupService)SpringBeanUtil.getBean("groupService");
		service.updateGroupOrderNO(keys);
		    ActionMessages msgs = new ActionMessages();
		    msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(
		    "messages.alterSuccess", "群组排序"));
		    saveMessages(request, msgs);
		    
	    	Map params = new HashMap();
	    	params.put("auther", sysGroupVO.getAuther());
	    	params.put("grupType", sysGroupVO.getGrupType());
	    	List resultsList = service.getGroupsByMap(params);
	    	request.setAttribute("resultsList", resultsList);
		return actionMapping.findForward("forwardGroupOrder");
		
	}
	
	
	/**
	 * Lists groups matching the form's auther and grupType. The session userID is the group admin,
	 * and the form's groupAdmin is used only when the session value is an empty string. This
	 * method is also the shared tail of delGroups, addGroup, editGroup and forwardEditGroup.
	 */
	public ActionForward getGroupByTypeUser(ActionMapping actionMapping,ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)throws Exception{
		
		SysGroupVO sysGroupVO = (SysGroupVO)actionForm;
    	String auther = sysGroupVO.getAuther();
    	String grupType = sysGroupVO.getGrupType();
    	String groupAdmin = ParamUtils.getSession(request.getSession(), "userID");
    	if(groupAdmin.equals("")) groupAdmin = sysGroupVO.getGroupAdmin();
    	IGroupService service = (IGroupService)SpringBeanUtil.getBean("groupService");
    	
    	Map params = new HashMap();
    	params.put("auther", auther);
    	params.put("grupType", grupType);
    	// The groupAdmin filter is added only for non-admin users. For example, when groupAdmin
    	// equals GlobalNames.SYS_ADMIN, the map holds just auther and grupType, so all groups of
    	// that owner and type are returned.
    	if(groupAdmin!=null && !groupAdmin.equals(GlobalNames.SYS_ADMIN)) params.put("groupAdmin", groupAdmin);
    	List resultsList = service.getGroupsByMap(params);
   
    	if(resultsList!=null) request.setAttribute("resultsList", resultsList);
    	// Any method other than "editGroup" switches the form to add mode and blanks the name and
    	// note, so a finished add, edit or delete returns an empty form. In edit mode the loaded
    	// group's fields stay in place for editing.
    	if(!sysGroupVO.getMethod().equals("editGroup")){
        sysGroupVO.setMethod("addGroup");
        sysGroupVO.setGrupName("");
    	sysGroupVO.setNote("");
    	}
    	   request.setAttribute("sysGroupVO", sysGroupVO);
		return actionMapping.findForward("forwardGroupMgr");
		
	}
	
	/**
	 * Runs the same query and admin filter as getGroupByTypeUser but forwards to the order page
	 * and leaves the form's method, name and note unchanged.
	 */
	public ActionForward getGroupByTypeUserOrder(ActionMapping actionMapping,ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)throws Exception{
		
		SysGroupVO sysGroupVO = (SysGroupVO)actionForm;
    	String auther = sysGroupVO.getAuther();
    	String grupType = sysGroupVO.getGrupType();
    	String groupAdmin = ParamUtils.getSession(request.getSession(), "userID");
    	if(groupAdmin.equals("")) groupAdmin = sysGroupVO.getGroupAdmin();
    	IGroupService service = (IGroupService)SpringBeanUtil.getBean("groupService");
    	
    	Map params = new HashMap();
    	params.put("auther", auther);
    	params.put("grupType", grupType);
    	if(groupAdmin!=null && !groupAdmin.equals(GlobalNames.SYS_ADMIN)) params.put("groupAdmin", groupAdmin);
    	List resultsList = service.getGroupsByMap(params);
 
    	if(resultsList!=null) request.setAttribute("resultsList", resultsList);
    	
        request.setAttribute("sysGroupVO", sysGroupVO);
		return actionMapping.findForward("forwardGroupOrder");
	
	}
	
	/**
	 * Deletes every group whose id was checked in the grupIdCheck boxes, then rebuilds the list
	 * through getGroupByTypeUser with the same form.
	 */
	public ActionForward delGroups(ActionMapping actionMapping,ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response) throws Exception{
		
		SysGroupVO sysGroupVO = (SysGroupVO)actionForm;
		request.setAttribute("sysGroupVO", sysGroupVO);
		
		String[] keys = ParamUtils.getParameters(request, "grupIdCheck");
		ActionMessages msgs = new ActionMessages();
		IGroupService service = (IGroupService)SpringBeanUtil.getBean("groupService");
		service.delGroups(keys);
		msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(
        "messages.delSuccess", "群组"));
		saveMessages(request, msgs);
		
		return getGroupByTypeUser(actionMapping, actionForm, request, response);
		
	}
	
	/**
	 * Saves the submitted form as a new group. The refreshed list comes from getGroupByTypeUser,
	 * which also clears the form unless its method is "editGroup".
	 */
	public ActionForward addGroup(ActionMapping actionMapping,ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)throws Exception{
		SysGroupVO sysGroupVO = (SysGroupVO)actionForm;
		request.setAttribute("sysGroupVO", sysGroupVO);
		IGroupService service = (IGroupService)SpringBeanUtil.getBean("groupService");
		service.saveGroup(sysGroupVO);
		
		ActionMessages msgs = new ActionMessages();
		msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(
        "messages.saveSuccess", "群组"));
		saveMessages(request, msgs);
		
		return getGroupByTypeUser(actionMapping, actionForm, request, response);
	}
	/**
	 * Opens a group for editing by the grupId_edit parameter. The service result is cast to
	 * SysGroupVO and passed to getGroupByTypeUser as the form, so the list is filtered by the
	 * loaded group's auther and grupType. Marking it "editGroup" keeps its name and note from
	 * being cleared there.
	 */
	public ActionForward forwardEditGroup(ActionMapping actionMapping,ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)throws Exception{
    	SysGroupVO sysGroupVO = (SysGroupVO)actionForm;
		String grupId = ParamUtils.getParameter(request, "grupId_edit");
		IGroupService service = (IGroupService)SpringBeanUtil.getBean("groupService");
		SysGroupVO resultVO = (SysGroupVO)service.getGroup(grupId);
		resultVO.setMethod("editGroup");
		request.setAttribute("sysGroupVO",resultVO);
		return getGroupByTypeUser(actionMapping, resultVO, request, response);
	}
	
	public ActionForward editGroup(ActionMapping actionMapping,ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)throws Exception{
		SysGroupVO sysGroupVO = (SysGroupVO)actionForm;
    	// Switching back to "addGroup" before the update means the closing getGroupByTypeUser call
    	// blanks the form and the page returns to add mode.
    	sysGroupVO.setMethod("addGroup");
		request.setAttribute("sysGroupVO", sysGroupVO);
		
		// Stamps the edit time as a string produced by DateUtils.fotmatDate2 before the update is
		// saved.
		sysGroupVO.setTime(new DateUtils().fotmatDate2(new Date()));
		IGroupService service = (IGroupService)SpringBeanUtil.getBean("groupService");
		service.updateGroup(sysGroupVO);
		
		ActionMessages msgs = new ActionMessages();
		msgs.add("org.apache.struts.action.GLOBAL_MESSAGE", new ActionMessage(
        "messages.alterSuccess", "群组"));
		saveMessages(request, msgs);
		
		return getGroupByTypeUser(actionMapping, actionForm, request, response);
		
	    }
	
	
	
	
	/**
	 * Uses the same owner resolution as forwardGroupAdd (a blank auther becomes "public", anything
	 * else becomes the session user), but for the group-membership page. The next submit is set to
	 * addGroupUser.
	 */
	public ActionForward forwardGroupUserAdd(ActionMapping actionMapping,ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)throws Exception{
		
		SysGroupVO sysGroupVO = (SysGroupVO)actionForm;
		String userID = ParamUtils.getSession(request.getSession(), "userID");
		String auther = ParamUtils.getParameter(request, "auther");
		if(auther==null || auther.equals("")) auther = "public";
		if (!auther.equals("public")) auther = userID;
		sysGroupVO.setGroupAdmin(userID);
		sysGroupVO.setAuther(auther);
		
		sysGroupVO.setMethod("addGroupUser");
		request.setAttribute("sysGroupVO", sysGroupVO);
		return actionMapping.findForward("forwardGroupUserMgr");
		
	
		               }
	
	
	
	/**
	 * Fills groupsList with groups for the form's grupType, passing the form's auther to getGroups
	 * as the user id. It is also the final step of selectGrup, so the group selector is rebuilt
	 * after users are loaded.
	 */
	public ActionForward selectGrupType(ActionMapping actionMapping,ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)throws Exception{
		
		SysGroupVO sysGroupVO = (SysGroupVO)actionForm;
		
		String userID = sysGroupVO.getAuther();
		
		String grupType = sysGroupVO.getGrupType();
        
		IGroupService service = (IGroupService)SpringBeanUtil.getBean("groupService");
		List groupsList = service.getGroups(userID,grupType);
		
		if(groupsList!=null)
		request.setAttribute("groupsList", groupsList);
		
		request.setAttribute("sysGroupVO", sysGroupVO);
		return actionMapping.findForward("forwardGroupUserMgr");
		            }
	
	
	
	
	/**
	 * Loads the members of the selected grupId into usersList, then delegates to selectGrupType so
	 * the same response also carries groupsList for the selector.
	 */
	public ActionForward selectGrup(ActionMapping actionMapping,ActionForm actionForm,
            HttpServletRequest request,
            HttpServletResponse response)throws Exception{
		SysGroupVO sysGroupVO = (SysGroupVO)actionForm;
		
    	IGroupService service = (IGroupService)SpringBeanUtil.getBean("groupService");
    	List usersList = service.getAllGroupUsers(sysGroupVO.getGrupId());
    	
    	if(usersList!=null)
    	request.setAttribute("usersList", usersList);
    	
    	request.setAttribute("usersList", usersList);
    	
    	return selectGrupType(actionMapping, actionForm, request, response);
	}
	
}
