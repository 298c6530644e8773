/*
 * Struts dispatch handlers for creating, editing, deleting and listing system role packages. Each
 * handler looks up the "sysRolePackService" bean by name, calls it, puts the results into request
 * attributes, and forwards to either the "sysRolePackEdit" view or the "sysRolePackList" view. The
 * two forward handlers for the edit view prepare the form. They set its method value to
 * "addPackage" or "editPackage", which matches the name of a handler in this class. The session
 * attribute "userID" names the current user, and the role lookups and list queries are keyed on
 * it.
 */
package com.sylarix.module.system.sysrole.rp;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.sysrole.form.SysRolePackageVOE;
import com.sylarix.module.system.sysrole.service.ISysRolePackService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

public class SysRolePackAction extends DispatchAction {
	private static final LogHelper log = new LogHelper(SysRolePackAction.class);
	
	
	//跳转到添加系统角色包页面
	public ActionForward forwardSysRolePackAdd(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
    	throws Exception {
		HttpSession session = request.getSession();
		//获取用户ID
		String inductorID = ParamUtils.getSession(session, "userID");
		SysRolePackageVOE sysRolePackageVOE = (SysRolePackageVOE)form;
		sysRolePackageVOE.setInductorId(inductorID);
		log.info("forwardSysRolePackAdd,userid=====" + sysRolePackageVOE.getInductorId());
		ISysRolePackService service = (ISysRolePackService)SpringBeanUtil.getBean("sysRolePackService");
		HashMap resultInductorRoleMap=null;
		//获取该用户的角色
		resultInductorRoleMap= service.getSysRoleByInductorId(inductorID);
		// "addPackage" is the name of the handler below, so the shared edit view built here is set
		// up for creating a package.
		sysRolePackageVOE.setMethod("addPackage");			
		request.setAttribute("resultInductorRoleMap",resultInductorRoleMap);
		request.setAttribute("sysRolePackageVOE", sysRolePackageVOE);
        return mapping.findForward("sysRolePackEdit");
    }
	
	//添加系统角色包
    public ActionForward addPackage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
    	throws Exception {
		
		SysRolePackageVOE sysRolePackageVOE = (SysRolePackageVOE)form;
		//获取所有角色的ID	
		String[] sysRole=request.getParameterValues("sysRole");		
		ISysRolePackService service = (ISysRolePackService)SpringBeanUtil.getBean("sysRolePackService");
		//保存信息到数据库		
		service.savePackage(sysRolePackageVOE, sysRole);
		// The submitted form is exposed again, so the edit view redisplays the values that were
		// just saved.
		request.setAttribute("sysRolePackageVOE", sysRolePackageVOE);
		 //添加成功时,加入消息
        ActionMessages msgs = new ActionMessages();
        // The global message uses the "messages.saveSuccess" key with the package label as its
        // argument. saveMessages then stores it on the request for the view.
        msgs.add(ActionMessages.GLOBAL_MESSAGE, 
        		new ActionMessage("messages.saveSuccess","系统角色包"));
        saveMessages(request, msgs);
        return mapping.findForward("sysRolePackEdit");
    }
    
    
  //跳转到编辑系统角色包页面
    public ActionForward forwardSysRolePackEdit(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
    	throws Exception {
		log.info("inner forwardSysRolePackEdit");
		
		SysRolePackageVOE sysRolePackageVOE = (SysRolePackageVOE)form;
		//获取角色包ID
		String packId = ParamUtils.getParameter(request,"packId");
		sysRolePackageVOE.setPackageId(packId);
		// "editPackage" is the name of the update handler, so the same edit view is set up for
		// updating instead of adding.
		sysRolePackageVOE.setMethod("editPackage");
		//获取当前操作用户ID
		HttpSession session = request.getSession();		
		String userID = ParamUtils.getSession(session, "userID");
		ISysRolePackService service = (ISysRolePackService)SpringBeanUtil.getBean("sysRolePackService");
		HashMap resultAllPackInfoMap=null;
		HashMap resultPackRoleMap=null;
		HashMap resultInductorRoleMap=null;
		resultAllPackInfoMap = service.getPackInfoByPackId(packId);
		// The package's own roles are read from the "sysRole" entry of the package info map. They
		// are exposed separately, next to the current user's roles, so the view can show what the
		// package holds and what can be chosen.
		resultPackRoleMap =(HashMap)resultAllPackInfoMap.get("sysRole");
		resultInductorRoleMap= service.getSysRoleByInductorId(userID);
		request.setAttribute("resultAllPackInfoMap",resultAllPackInfoMap);
		request.setAttribute("resultPackRoleMap",resultPackRoleMap);
		request.setAttribute("resultInductorRoleMap",resultInductorRoleMap);
		request.setAttribute("sysRolePackageVOE", sysRolePackageVOE);
		return mapping.findForward("sysRolePackEdit");
	}

    //修改系统角色包
    public ActionForward editPackage(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
    	throws Exception {
		SysRolePackageVOE sysRolePackageVOE = (SysRolePackageVOE)form;
		request.setAttribute("sysRolePackageVOE", sysRolePackageVOE);

		// As in addPackage, this is null when no role was selected, and it goes to updatePack
		// unchanged.
		String[] sysRoles=request.getParameterValues("sysRole");
		ISysRolePackService service=(ISysRolePackService)SpringBeanUtil.getBean("sysRolePackService");
		service.updatePack(sysRolePackageVOE,sysRoles);			  
		//请求保存成功信息
        ActionMessages msgs=new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE, 
        		new ActionMessage("messages.saveSuccess","模块") );
        saveMessages(request,msgs);
        return mapping.findForward("sysRolePackEdit");
	}
    
    //删除系统角色包
    public ActionForward forwardSysRolePackDel(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
    	throws Exception {
    	
    	HashMap resultMap = null;
    	
		HttpSession session = request.getSession();		
		String userID = ParamUtils.getSession(session, "userID");
    	// Each of the three filter values is read with an empty-string default. Each is passed to
    	// the list query and echoed back so the list page keeps its search terms.
    	String user_nm = ParamUtils.getParameter(request, "user_nm", "");
        String deptname = ParamUtils.getParameter(request, "deptname", "");
        String rlsy_nm = ParamUtils.getParameter(request, "rlsy_nm", "");
		// Every selected package id arrives as a repeated "packId" parameter, and all of them are
		// deleted in a single delPacks call.
		String[] packIds=request.getParameterValues("packId");
		
		ISysRolePackService service=(ISysRolePackService)SpringBeanUtil.getBean("sysRolePackService");
		//删除多个系统角色包
		service.delPacks(packIds);
		//再次请求数据
		resultMap = service.getInductorPackList(userID, user_nm, deptname, rlsy_nm);
		
		// The list is queried again after deletion, with the same user and filters, so the page
		// shows the packages that remain under the current search.
		request.setAttribute("resultMap", resultMap);
		request.setAttribute("user_nm", user_nm);
        request.setAttribute("deptname", deptname);
        request.setAttribute("rlsy_nm", rlsy_nm);
		//删除成功时,加入消息
        ActionMessages msgs = new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE, 
        		new ActionMessage("messages.delSuccess","系统角色包"));
        saveMessages(request, msgs);
		return mapping.findForward("sysRolePackList");
	}
    
    //跳转到系统角色包列表的信息
    public ActionForward forwardSysRolePackList(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
    	throws Exception {
		
		HashMap resultMap = null;
		 HttpSession session = request.getSession();		
		 //获得当前登录的用户
		 String InductorID = ParamUtils.getSession(session, "userID");
		 
    	 // These filters are the same as in forwardSysRolePackDel. The two handlers must stay in
    	 // step so that deleting and listing show the same filtered view.
    	 String user_nm = ParamUtils.getParameter(request, "user_nm", "");
         String deptname = ParamUtils.getParameter(request, "deptname", "");
         String rlsy_nm = ParamUtils.getParameter(request, "rlsy_nm", "");
         
		 ISysRolePackService service = (ISysRolePackService)SpringBeanUtil.getBean("sysRolePackService");
		 // The list is limited to packages tied to the session user, and then narrowed by the
		 // three optional filters.
		 resultMap = service.getInductorPackList(InductorID, user_nm, deptname, rlsy_nm);
		 request.setAttribute("resultMap", resultMap);
		 request.setAttribute("user_nm", user_nm);
         request.setAttribute("deptname", deptname);
         request.setAttribute("rlsy_nm", rlsy_nm);
		 return mapping.findForward("sysRolePackList");
    }
    
	
	
}
