/*
 * Struts dispatch action that prepares the form for adding a member to a leader-view group. It
 * builds a fresh ViewLeaderUserVOE carrying only the submitted group id, sets its method to
 * addSave for the next submit, and forwards to "add".
 */
package com.sylarix.module.person.calendar;

import com.sylarix.module.person.calendar.form.ViewLeaderUserVOE;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class ViewLeaderUserAction extends DispatchAction{
  
  private ViewLeaderUserDao dao = new ViewLeaderUserDao();
  
  public ActionForward add(ActionMapping mapping,ActionForm form,HttpServletRequest request,HttpServletResponse response){
   
    try
    {
      ViewLeaderUserVOE voe = new ViewLeaderUserVOE();
      ViewLeaderUserVOE tempVoe = (ViewLeaderUserVOE)form;
      // An empty group id leaves the new VOE's group id unset; a null one throws and ends at the
      // failure forward.
      if(!tempVoe.getGroupId().equals("")){
        voe.setGroupId(tempVoe.getGroupId());
      }
      
      voe.setMethod("addSave");
      request.setAttribute("ViewLeaderUserVOE",voe);
      return mapping.findForward("add");
    }
    catch(Exception e)
    {
      log.error(null,e);
    }
    return mapping.findForward("failure");
  }
}
