/*
 * Struts dispatch actions that create, change, delete and display personal calendar plan records,
 * with one method per operation chosen by the request parameter named in the action mapping. Form
 * input is bound to a PersonRcPlanVO. add and modify then pad its hour and minute, turn its date
 * through PlanUtils and build a repeat code before passing it to the Spring-supplied
 * IPersonService. Deletes go straight to the PERSON_RC_PLAN table as SQL run through DBTool on the
 * "platform" source. Opening a leader's plan for editing takes a DoStatus record lock. Most
 * handlers log any exception and forward to "failure".
 */
package com.sylarix.module.person.calendar.rp;

import com.sylarix.common.DoStatus;
import com.sylarix.common.IdToName;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.person.calendar.PlanOperateExtend;
import com.sylarix.module.person.calendar.PlanUtils;
import com.sylarix.module.person.calendar.form.PersonRcPlanVO;
import com.sylarix.module.person.calendar.service.IPersonService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.ParamUtils;
import com.sylarix.vo.DostatusVO;

import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * Each method returns a named forward, so every name used here must exist in the action mapping.
 */
public class PersonAction extends DispatchAction {
	
	/**
	 * Looked up by bean name when the action instance is created; all handlers share it for
	 * loading, saving and updating plans.
	 */
	private IPersonService dao = (IPersonService) SpringBeanUtil.getBean("PersonRcPlanService");

	// Doubles single quotes so the values can be placed inside a quoted SQL literal.
	private static String[] escapeQuotes(String[] values) {
		if (values == null)
			return null;
		String[] escaped = new String[values.length];
		for (int i = 0; i < values.length; i++)
			escaped[i] = values[i] == null ? null : values[i].replace("'", "''");
		return escaped;
	}

	/**
	 * Saves a new plan from the bound form, after normalising its time fields and building a
	 * repeat code.
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {	
		try {

			PersonRcPlanVO vo=(PersonRcPlanVO)form;

			int eventtime =-1;

			// A missing or non-numeric "eventtime" throws here and the request ends at "failure".
			// 0 clears the hour and minute, 1 zero-pads them, and any other value leaves them as
			// entered.
			eventtime = Integer.parseInt(request.getParameter("eventtime"));		
			if(eventtime==0){vo.setPlanH("");vo.setPlanM("");
			}
			else if(eventtime==1){
				String planH =vo.getPlanH();				
				if(planH!=null&&planH.length()==1)
					planH="0"+planH;				
				vo.setPlanH(planH);
				String planM=vo.getPlanM();				
				if(planM != null && planM.length() == 1)					
					planM = "0" + planM;				
				vo.setPlanM(planM);				
			}

			String creDate=vo.getCreDate();					
			// creDate must have at least three dash-separated parts, or the index below throws and
			// the request forwards to "failure". The parts are kept as typed, so month "3" stays
			// "3".
			String[] parts = creDate.split("-");

			String year = parts[0];	String month = parts[1];String day = parts[2];

			String date=String.valueOf(PlanUtils.getInstance().getSelectDate(year, month, day));

			// The stored date is replaced here, but the local creDate keeps the original text,
			// which is what getDateWeek receives.
			vo.setCreDate(date);

			int repeattype=-1;			
			
			repeattype=Integer.parseInt(request.getParameter("Repeattype"));

			String repeatType="";

			String dWeek=String.valueOf(PlanUtils.getInstance().getDateWeek(creDate));

			// Only the day is zero-padded; month is used unpadded in the monthly code below.
			String C_SD=day;			
			if (C_SD != null && C_SD.length() == 1)				
				C_SD = "0" + C_SD;

			// Builds the repeat code from Repeattype. Example with month "3" and day "5": 2 gives
			// "W" plus the week value, 3 gives "D05", and 4 gives "M3D05". Any value outside 0 to
			// 4 leaves the code empty, the same as 0.
			switch (repeattype) {			
			case 0:			
				repeatType="";
				break;		
			case 1:
				// With eventtime 1 the hour is already padded, so "9" has become "09" and yields
				// "E09". An empty hour gives "E0". Without a set time the code is "E0".
				if(eventtime==1){				
					if(vo.getPlanH().length()==2)					
						repeatType = "E"+vo.getPlanH();
					else				
						repeatType = "E0"+vo.getPlanH();
				}				
				else				
				repeatType="E0"; 				
				break;		
			case 2:				
				repeatType="W" + dWeek;				
				break;		
			case 3:				
				repeatType="D" + C_SD;				
				break;			
			case 4:				
				repeatType="M" + month+"D"+C_SD;				
				break;				
			}
			vo.setRepeatType(repeatType);			
			// Saving happens only after every field above is set. The id that savePerson returns
			// is not used here.
			dao.savePerson(vo);											
			return mapping.findForward("add");			
		} catch (Exception ex) {
			log.error(null, ex);			
			return mapping.findForward("failure");			
		}

	}
	
	/**
	 * Deletes every plan whose id is posted as a "plan_id" value, in one IN statement.
	 */
	public ActionForward delete(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {				
		try{			
			String[] planIds =request.getParameterValues("plan_id");			
			DBTool dbtool = DBAccess.getDBTool();			
			// The ids are quote-escaped and joined with "','", so the surrounding quotes in the
			// SQL below close the list. For example, a and b become ('a','b').
			String ids=JStringToolkit.linkToString(escapeQuotes(planIds),"','");			
			Vector vet=new Vector();			
			vet.add("delete from PERSON_RC_PLAN where plan_id in ('"+ids+"')");				
			// A false result from executeSql goes to "failure" rather than to the "delete"
			// forward.
			if(!dbtool.executeSql("platform", vet)) {				
			return mapping.findForward("failure");				
			}			
			return mapping.findForward("delete");				
			}		
		catch(Exception ex){			
			log.error(null, ex);			
			return mapping.findForward("failure");			
			}		
		}
	
	/**
	 * Same delete as delete, but the ids come from "itemid" values and success goes to the
	 * "planList" forward.
	 */
	public ActionForward delLeaderPlan(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {		
		try{	
			String[] itemid =request.getParameterValues("itemid");								
			DBTool dbtool = DBAccess.getDBTool();			
			String ids=JStringToolkit.linkToString(escapeQuotes(itemid),"','");	
			Vector vet=new Vector();		
			vet.add("delete from PERSON_RC_PLAN where plan_id in ('"+ids+"')");			
			if(!dbtool.executeSql("platform", vet))				
				return mapping.findForward("failure");			
			return mapping.findForward("planList");				
			}	
		catch(Exception ex){			
		log.error(null, ex);			
		return mapping.findForward("failure");			
		}	
		}
	
	/**
	 * Loads one plan for editing and passes the calendar position (sy, sm, sd, sh) back to the
	 * page as request attributes.
	 */
	public ActionForward search(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {		
		try {			
			String C_SY = request.getParameter("sy");			
			String C_SM = request.getParameter("sm");			
			String C_SD = request.getParameter("sd");			
			String C_SH = request.getParameter("sh");			
			request.setAttribute("C_SY", C_SY);			
			request.setAttribute("C_SM", C_SM);			
			request.setAttribute("C_SD", C_SD);			
			request.setAttribute("C_SH", C_SH);
			String forward=request.getParameter("to");
			String planId=request.getParameter("plan_id");			
			PersonRcPlanVO vo=dao.getPersonPlan(planId);
			HttpSession session=request.getSession();			
			String cruUserId=ParamUtils.getSession(session,"userID");			
			// With no "to" parameter the leader edit path applies the record lock. If another user
			// holds it, the plan is shown read-only with a message naming that user and the lock
			// time. Otherwise the current user takes the lock and the edit view opens.
			if(forward==null||forward.equals("")){				
			DoStatus doStatus= new DoStatus();
			if (doStatus.isEditing("person_rc_plan", "plan_id", vo.getPlanId(),cruUserId)) {
			DostatusVO tmpDostatusVO = doStatus.getStatus("person_rc_plan", "plan_id", vo.getPlanId());
			IdToName idToName = new IdToName();	
		   String labmel = "当前记录已被 "+ idToName.getPersonName(tmpDostatusVO.getUserId()) +" 在 " + tmpDostatusVO.getDoTime() + "      锁定";	
		   vo.setLockInfo(labmel);				
		   request.setAttribute("PersonRcPlanVO", vo);	
		   return mapping.findForward("leaderead");	
		   	}
			// startEditing runs only after the isEditing check, so the lock is taken only when it
			// is free.
			doStatus.startEditing("person_rc_plan", "plan_id", vo.getPlanId(),cruUserId);	
			request.setAttribute("PersonRcPlanVO", vo);	
			return mapping.findForward("leaderedit");   
			}
			request.setAttribute("PersonRcPlanVO", vo);			
			// "to" set to "self" opens the personal editor, and any other non-empty value opens
			// the leader editor without taking a lock.
			if(forward!=null&&forward.equals("self"))				
				{return mapping.findForward("personedit");				
			}				
			return mapping.findForward("leaderedit");				
			} 
		catch (Exception ex) {			
			log.error(null, ex);			
			return mapping.findForward("failure");			
			}
		}
	
	/**
	 * Loads a plan and passes the calendar position on, like search, but with no lock check. It
	 * always forwards to "addSiLeader" unless an exception occurs.
	 */
	public ActionForward searchSiLeader(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {				
		try{	
			
																	
				String C_SY = request.getParameter("sy");				
				String C_SM = request.getParameter("sm");				
				String C_SD = request.getParameter("sd");				
				String C_SH = request.getParameter("sh");				
				request.setAttribute("C_SY", C_SY);				
				request.setAttribute("C_SM", C_SM);				
				request.setAttribute("C_SD", C_SD);				
				request.setAttribute("C_SH", C_SH);
								
				String planId=request.getParameter("plan_id");				
				PersonRcPlanVO vo=dao.getPersonPlan(planId);
				request.setAttribute("PersonRcPlanVO", vo);			
				}		catch (Exception ex) {			
				log.error(null, ex);			
				return mapping.findForward("failure");			
				}				
				return mapping.findForward("addSiLeader");
			}	
	
	
	/**
	 * Updates an existing plan, with the same time padding and repeat code as add.
	 */
	public ActionForward modify(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {	
		try {
			PersonRcPlanVO vo=(PersonRcPlanVO)form;	
			// Makes sure a session exists; the returned session is not used in this method.
			request.getSession(true);
			int eventtime =-1;			
			eventtime = Integer.parseInt(request.getParameter("eventtime"));
			if(eventtime==0){				
				vo.setPlanH(""); 			
				vo.setPlanM("");			
				}
				else{				
					String planH =vo.getPlanH();
					if(planH!=null&&planH.length()==1)					
						planH="0"+planH;
					vo.setPlanH(planH);
					String planM=vo.getPlanM();
					if(planM != null && planM.length() == 1)
						planM = "0" + planM;				
					vo.setPlanM(planM);				
					}			
				String creDate=vo.getCreDate();
				String[] parts = creDate.split("-");
				String year = parts[0];	
				String month = parts[1];
				String day = parts[2];
				String date=String.valueOf(PlanUtils.getInstance().getSelectDate(year, month, day));
				vo.setCreDate(date);
				int repeattype=-1;	
				repeattype=Integer.parseInt(request.getParameter("Repeattype"));
				String repeatType="";
				String dWeek=String.valueOf(PlanUtils.getInstance().getDateWeek(creDate));	
				String C_SD=day;				
				if (C_SD != null && C_SD.length() == 1)					
					C_SD = "0" + C_SD;				
				switch (repeattype) {				
				case 0:				
					repeatType="";				
					break;			
				case 1:				
					if(eventtime==1){					
						if(vo.getPlanH().length()==2)				
							repeatType = "E"+vo.getPlanH();					
						else						
						repeatType = "E0"+vo.getPlanH();					
						}					
					else						
					repeatType="E0"; 					
					break;					
				case 2:					
					repeatType="W" + dWeek;					
					break;					
				case 3:						
					repeatType="D" + C_SD;						
					break;					
				case 4:						
					repeatType="M" + month+"D"+C_SD;					
					break;					
				}				
				vo.setRepeatType(repeatType);					
		
		    // A false update result adds a global error under the key error.delet.planId and
		    // forwards to "failure", so the page can show it.
		    if(dao.updatePersonPlan(vo)){
			 return mapping.findForward("modify");
		    }
		    else {
				ActionErrors errors = new ActionErrors();
				errors.add("org.apache.struts.action.GLOBAL_ERROR",new ActionError("error.delet.planId"));
				saveErrors(request,errors);
				return mapping.findForward("failure");				    	
		    }										
			} 
		catch (Exception ex) {			
		log.error(null, ex);			
		return mapping.findForward("failure");			
		}	
		
	}
	
	/**
	 * Prepares a new, unsaved plan prefilled from the calendar slot clicked, for a target user
	 * given by request parameters.
	 */
	public ActionForward addLeader(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		try {
			String C_SY = request.getParameter("sy");			
			String C_SM = request.getParameter("sm");			
			String C_SD = request.getParameter("sd");			
			String C_SH = request.getParameter("sh");		
			String userId=request.getParameter("userId");					
			// getSession(false) does not create a session. With none, the leader editor is chosen.
			HttpSession session=request.getSession(false);
			String userName=request.getParameter("userName");
			// With no hour given, the slot defaults to 8. Begin and reminder times use minute "0"
			// and the end time uses minute "30", so the default entry lasts half an hour.
			if (C_SH == null || C_SH.equals("")) {					
				C_SH = "8";			
			}
			PersonRcPlanVO vo=new PersonRcPlanVO(); 			
			vo.setSetBeginTime(String.valueOf(PlanUtils.getInstance().getSelectDate(C_SY, C_SM, C_SD, C_SH,"0")));
			vo.setSetEdnTime(String.valueOf(PlanUtils.getInstance().getSelectDate(C_SY, C_SM, C_SD, C_SH,"30")));
			vo.setAwokeTime(String.valueOf(PlanUtils.getInstance().getSelectDate(C_SY, C_SM, C_SD, C_SH,"0")));
			vo.setIsPublic("1");
			vo.setAttendAMeetingChoice("1");		
			vo.setConferenceOrganizing("1");
			vo.setUserId(userId);				
			vo.setUserName(userName);				
			vo.setAwakeflag("0");				
			
			request.setAttribute("PersonRcPlanVO", vo);
			// The personal editor is used only when the session's userID equals the posted userId;
			// any other user gets the leader editor.
			if(session != null) {
				String sessUid=(String)session.getAttribute("userID");
				if (sessUid != null && sessUid.equals(userId)){
					return mapping.findForward("personedit");
				}
			}	
			return mapping.findForward("leaderedit");		
			} 		
		catch (Exception ex) {		
			log.error(null, ex);		
			return mapping.findForward("failure");		
		}	
	}
	
	/**
	 * Builds the same prefilled new plan as addLeader but leaves the meeting and reminder flags
	 * unset, and always opens the personal editor.
	 */
	public ActionForward addSelf(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		try {
			String C_SY = request.getParameter("sy");
			String C_SM = request.getParameter("sm");
			String C_SD = request.getParameter("sd");
			String C_SH = request.getParameter("sh");
			String userId = request.getParameter("userId");	

			String userName = request.getParameter("userName");
			if (C_SH == null || C_SH.equals(""))
				C_SH = "8";
			
			PersonRcPlanVO vo = new PersonRcPlanVO();
			vo.setSetBeginTime(String.valueOf(PlanUtils.getInstance().getSelectDate(C_SY, C_SM, C_SD, C_SH,"0")));
			vo.setSetEdnTime(String.valueOf(PlanUtils.getInstance().getSelectDate(C_SY, C_SM, C_SD, C_SH,"30")));
			vo.setAwokeTime(String.valueOf(PlanUtils.getInstance().getSelectDate(C_SY, C_SM, C_SD, C_SH,"0")));
			vo.setIsPublic("1");
			vo.setUserId(userId);
			vo.setUserName(userName);		
			request.setAttribute("PersonRcPlanVO", vo);					
			return mapping.findForward("personedit");
		}
		catch (Exception ex) {
			log.error(null, ex);
			return mapping.findForward("failure");		
		}
	}
	
	/**
	 * Builds the same prefilled new plan as addLeader; success always leads to the "addSiLeader"
	 * forward, placed after the try block.
	 */
	public ActionForward addSiLeader(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		try { 
			
			
			String C_SY = request.getParameter("sy");
			String C_SM = request.getParameter("sm");
			String C_SD = request.getParameter("sd");
			String C_SH = request.getParameter("sh");		
			String userId=request.getParameter("userId");
			String userName=request.getParameter("userName");
			if (C_SH == null || C_SH.equals("")) { 
			      C_SH = "8"; 
			}
			PersonRcPlanVO vo=new PersonRcPlanVO(); 
			vo.setSetBeginTime(String.valueOf(PlanUtils.getInstance().getSelectDate(C_SY, C_SM, C_SD, C_SH,"0")));
			vo.setSetEdnTime(String.valueOf(PlanUtils.getInstance().getSelectDate(C_SY, C_SM, C_SD, C_SH,"30")));
			vo.setAwokeTime(String.valueOf(PlanUtils.getInstance().getSelectDate(C_SY, C_SM, C_SD, C_SH,"0")));
			vo.setIsPublic("1");
			vo.setAttendAMeetingChoice("1");		
			vo.setConferenceOrganizing("1");		
			vo.setUserId(userId);				
			vo.setUserName(userName);				
			vo.setAwakeflag("0");				
			request.setAttribute("PersonRcPlanVO", vo);
		}			
		
		catch (Exception ex) {		
		log.error(null, ex);		
		return mapping.findForward("failure");	
			}
		
		return mapping.findForward("addSiLeader");
		
		} 
	
	
	
	/**
	 * Inserts or updates a plan submitted from the leader editor, deriving its date, hour and
	 * minute from the begin time.
	 */
	public ActionForward saveLeader(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		try {			
			
			PersonRcPlanVO vo=(PersonRcPlanVO)form;			
			// Assumes setBeginTime starts in the form yyyy-MM-dd HH:mm. Characters 0 to 9 give the
			// date, 11 and 12 the hour, and 14 and 15 the minute. A shorter value throws and
			// forwards to "failure".
			vo.setCreDate((vo.getSetBeginTime()).substring(0, 10));			
			vo.setPlanH((vo.getSetBeginTime()).substring(11, 13));			
			vo.setPlanM((vo.getSetBeginTime()).substring(14, 16));			
			String planId=vo.getPlanId();
			boolean flag=true;			
			// A non-empty planId means an existing record to update. Otherwise the plan is
			// inserted, and an empty or null returned id counts as failure.
			if((vo.getPlanId())!=null&&(!(vo.getPlanId()).equals("")))			
				flag=dao.updatePersonPlan(vo);			
			else{				
				planId=dao.savePerson(vo); 				
				if(planId==null||planId.equals(""))				
					flag=false;				
				}				
			if(!flag){				
				 ActionErrors errors = new ActionErrors();
				 errors.add("org.apache.struts.action.GLOBAL_ERROR",new ActionError("error.delet.planId"));
			     saveErrors(request,errors);
			     return mapping.findForward("failure");		
			     }				
			return mapping.findForward("modify");					
			}		
		
		catch (Exception ex) {			
			log.error(null, ex);			
			return mapping.findForward("failure");			
			}
		
		}
	
/**
 * Reloads the plan by the id bound in the form, not by a request parameter, and shows it
 * read-only.
 */
public ActionForward readLeader(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {		
	
	try { 
		
		PersonRcPlanVO vo=(PersonRcPlanVO)form;		
		String planId=vo.getPlanId();		
		// The bound form is replaced by the freshly loaded plan, so only the stored values reach
		// the page.
		vo=dao.getPersonPlan(planId);		
		request.setAttribute("PersonRcPlanVO", vo);
		return mapping.findForward("read");	
		} 	
	
	catch (Exception ex) {		
		
		log.error(null, ex);
		return mapping.findForward("failure");
		}
	}
	
	
	/**
	 * Shows a plan read-only, looked up by the "plan_id" request parameter. The form object is
	 * replaced by the loaded plan.
	 */
	public ActionForward read(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		PersonRcPlanVO vo=(PersonRcPlanVO)form;		
		
		try {			
			
			String planId=request.getParameter("plan_id");			
			vo=dao.getPersonPlan(planId);			
			request.setAttribute("PersonRcPlanVO", vo);			
			return mapping.findForward("read");	
			} 
		catch (Exception ex) {			
			
			log.error(null, ex);		
			return mapping.findForward("failure");	
			}
		}
	
	/**
	 * Same lookup as read, but it forwards to "daiyue_read".
	 */
	public ActionForward daiyueRead(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		
		PersonRcPlanVO vo=(PersonRcPlanVO)form;		
		try {
			
			String planId=request.getParameter("plan_id");			
			vo=dao.getPersonPlan(planId);			
			request.setAttribute("PersonRcPlanVO", vo);			
			return mapping.findForward("daiyue_read");
			} 
		catch (Exception ex) {			
			log.error(null, ex);
			
			return mapping.findForward("failure");
			}			
		}
	
	/**
	 * Does no work, only forwarding to "openerReload".
	 */
	public ActionForward refurbishParent(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		
		return mapping.findForward("openerReload");
		}
	
	/**
	 * Loads the permission entries from PlanOperateExtend, each a string map, and shows them in
	 * the "selGroup" view. There is no try block, so exceptions go to Struts.
	 */
	public ActionForward vindicatePopedom(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		
		PlanOperateExtend extend=new PlanOperateExtend();
		Vector<Map<String,String>> vindicatePopedomVec =new Vector<Map<String,String>>();
		vindicatePopedomVec =extend.getVindicatePopedom();
		
		request.setAttribute("vindicatePopedom", vindicatePopedomVec);
		return mapping.findForward("selGroup");
		}
	
	/**
	 * Saves the submitted userIdList through PlanOperateExtend, then reloads the entries so the
	 * same view shows the saved state. Exceptions are not caught here.
	 */
	public ActionForward saveVindicate(ActionMapping mapping, ActionForm form,HttpServletRequest request, HttpServletResponse response) {
		PersonRcPlanVO vo=(PersonRcPlanVO)form;
		Vector<Map<String,String>> vindicatePopedomVec =new Vector<Map<String,String>>();
		String vindicateInfo =vo.getUserIdList();
		PlanOperateExtend extend=new PlanOperateExtend();
		extend.saveVindicate(vindicateInfo);
		vindicatePopedomVec =extend.getVindicatePopedom();
		request.setAttribute("vindicatePopedom", vindicatePopedomVec);
		return mapping.findForward("selGroup");
	}
}
