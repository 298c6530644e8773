/*
 * Struts dispatch handlers for maintaining attendance groups through AttendGroupDao. add prepares
 * an empty AttendGroupVO and edit loads one by groupId; each sets the VO's method property to the
 * save handler that follows, addSave or editSave. The save and delete handlers pass the submitted
 * form to the DAO and record one global message key: error.success on success, error.insert,
 * error.update or error.delete when the DAO returns false, and error.dbprocess when an exception
 * is thrown. addSave, editSave and delete forward to "add" in every case.
 */
package com.sylarix.module.person.calendar;

import com.sylarix.module.person.calendar.form.AttendGroupVO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

/**
 * 假勤组管理Action
 */
public class AttendGroupAction extends DispatchAction {
	
	/**
	 * One DAO per action instance, shared by every request this action handles.
	 */
	private AttendGroupDao dao = new AttendGroupDao();
	
	/**
	 * 添加
	 */
	public ActionForward add(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		try{
			AttendGroupVO vo = new AttendGroupVO();
			// Names addSave as the handler for the next submit of this form.
			vo.setMethod("addSave");
			request.setAttribute("AttendGroupVO",vo);
			
			return mapping.findForward("add");
		}catch (Exception e){
			// log comes from DispatchAction. Unlike the other handlers, a failure here goes to the
			// "failure" forward.
			log.error(null,e);
			return mapping.findForward("failure") ;
		}
	}

	/**
	 * 保存添加
	 */
	public ActionForward addSave(ActionMapping mapping ,ActionForm form,
			HttpServletRequest request,HttpServletResponse response){
		ActionErrors errors = new ActionErrors();
		try{
			AttendGroupVO vo = (AttendGroupVO)form;
			// A false result means the insert produced no id. Success is also stored through
			// saveErrors, under error.success, so the page gets exactly one message either way.
			if(!(dao.addAttendGroup(vo))){
				errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.insert"));
				saveErrors(request,errors);
			}else{
				errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.success"));
				saveErrors(request,errors);
			}
			// Puts the submitted form back on the request for the add view.
			request.setAttribute("AttendGroupVO",vo);
			
			return mapping.findForward("add");
		}catch(Exception ex){
			// Any exception lands here, including a ClassCastException when the form is not an
			// AttendGroupVO, and the user still returns to "add".
			errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.dbprocess"));
			saveErrors(request,errors);
			return mapping.findForward("add");
		}
	}

	/**
	 * 编辑
	 */
	public ActionForward edit(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response){
		ActionErrors errors = new ActionErrors();
		try{
			AttendGroupVO vo = (AttendGroupVO)form;
			// Replaces the form with the stored record. A null result makes setMethod throw, and
			// the catch below then reports error.dbprocess and forwards to "add".
			vo = dao.findOneAttendGroupById(vo.getGroupId());
			vo.setMethod("editSave");
			request.setAttribute("AttendGroupVO",vo);
			return mapping.findForward("edit");
		}catch (Exception ex){
			errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.dbprocess"));
			saveErrors(request,errors);
			return mapping.findForward("add");
		}
	}
	
	/**
	 * 编辑保存
	 */
	public ActionForward editSave(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response){
		ActionErrors errors = new ActionErrors();
		try{
			AttendGroupVO vo = (AttendGroupVO)form;
			// updateAttendGroup catches its own exceptions, so false covers both a failed update
			// and an internal error.
			if(!(dao.updateAttendGroup(vo))){
				errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.update"));
				saveErrors(request,errors);
			}else{
				errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.success"));
				saveErrors(request,errors);
			}
			request.setAttribute("ViewLeaderGroupVO",vo);
			return mapping.findForward("add");
		}catch(Exception ex){
			errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.dbprocess"));
			saveErrors(request,errors);
			return mapping.findForward("add");
		}	
	}

	/** 
	 * 删除
	 */
	public ActionForward delete(ActionMapping mapping,ActionForm form,
			HttpServletRequest request,HttpServletResponse response){
		ActionErrors errors = new ActionErrors();
		try{
			AttendGroupVO vo = (AttendGroupVO)form;
			// False also comes back, with no SQL run, when the group id is empty.
			if(!(dao.deleteAttendGroup(vo))){
				errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.delete"));
				saveErrors(request,errors);
			}else{
				errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.success"));
				saveErrors(request,errors);
			}
			request.setAttribute("AttendGroupVO",vo);
			return mapping.findForward("add");
		}catch(Exception ex){
			errors.add(ActionErrors.GLOBAL_ERROR,new ActionError("error.dbprocess"));
			saveErrors(request,errors);
			return mapping.findForward("add");
		}
	}
}
