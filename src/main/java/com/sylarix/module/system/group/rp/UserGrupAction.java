/*
 * Handles web requests for managing the users of a group, dispatched by Struts DispatchAction to
 * the method named by a request parameter. Each handler casts the shared form to SysUserGrupVOE,
 * publishes it as the sysUserGrupVO request attribute, and forwards to either the
 * member-management view or the ordering view. The forward handlers set the form's method field to
 * the handler the page should submit to next, addGrupUser or orderGrupUser. The select handlers
 * load the group's users from the userGrupService bean into resultsList. The write handlers (add,
 * delete, reorder) call the service, queue a success message, then reload that same list.
 */
package com.sylarix.module.system.group.rp;

import com.sylarix.module.system.group.form.SysUserGrupVOE;
import com.sylarix.module.system.group.service.IUserGrupService;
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

public class UserGrupAction
    extends DispatchAction {


  /**
   * Prepares the member-management page. A missing or empty auther parameter means the public
   * scope, and any other value is replaced by the session's userID, so the parameter only switches
   * between public and the current user. Example: auther=xyz with session userID 42 gives
   * grupAuther 42.
   */
  public ActionForward forwardGrupUserMgr(ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response) throws
      Exception {
    SysUserGrupVOE sysUserGrupVO = (SysUserGrupVOE) form;
    String userID = ParamUtils.getSession(request.getSession(), "userID"); //用户id

    String auther = ParamUtils.getParameter(request, "auther");
    if (auther == null || auther.equals("")) {
      auther = "public";
    }
    if (!auther.equals("public")) {
      auther = userID;
    }
    sysUserGrupVO.setGrupAuther(auther);
    sysUserGrupVO.setMethod("addGrupUser");

    request.setAttribute("sysUserGrupVO", sysUserGrupVO);

    return mapping.findForward("forwardGrupUserMgr");
  }

  /**
   * Applies the same auther rule as forwardGrupUserMgr, but points the form at orderGrupUser and
   * shows the ordering page.
   */
  public ActionForward forwardGrupUserOrder(ActionMapping mapping,
                                            ActionForm form,
                                            HttpServletRequest request,
                                            HttpServletResponse response) throws
      Exception {
    SysUserGrupVOE sysUserGrupVO = (SysUserGrupVOE) form;
    String userID = ParamUtils.getSession(request.getSession(), "userID"); //用户id

    String auther = ParamUtils.getParameter(request, "auther");
    log.info("in forwardgroupUserOrder");
    if (auther == null || auther.equals("")) {
      auther = "public";
    }
    if (!auther.equals("public")) {
      auther = userID;
    }
    sysUserGrupVO.setGrupAuther(auther);
    sysUserGrupVO.setMethod("orderGrupUser");

    request.setAttribute("sysUserGrupVO", sysUserGrupVO);

    return mapping.findForward("forwardGrupUserOrder");
  }

  /**
   * Stores a new member order, then re-reads the group's users so the ordering page shows the
   * result.
   */
  public ActionForward orderGrupUser(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) throws
      Exception {
    SysUserGrupVOE sysUserGrupVO = (SysUserGrupVOE) form;

    request.setAttribute("sysUserGrupVO", sysUserGrupVO);

    // ids is expected as a comma-separated list of member keys in the wanted display order;
    // updateGrupUserOrderNO decides how each position becomes an order number.
    String key_str = ParamUtils.getParameter(request, "ids");
    String keys[] = key_str.split(",");

    IUserGrupService service = (IUserGrupService) SpringBeanUtil.getBean(
        "userGrupService");
    service.updateGrupUserOrderNO(keys);

    ActionMessages msgs = new ActionMessages();
    msgs.add(ActionMessages.GLOBAL_MESSAGE,
             new ActionMessage(
                 "messages.alterSuccess", "群组用户排序"));
    saveMessages(request, msgs);
    // Read after the update so the list reflects the stored order; grupId comes from the submitted
    // form.
    List resultsList = service.getGrupUsers(sysUserGrupVO.getGrupId());
    request.setAttribute("resultsList", resultsList);
    return mapping.findForward("forwardGrupUserOrder");
  }


  /**
   * Shows the ordering page without loading any users, and unlike forwardGrupUserOrder it leaves
   * grupAuther as submitted.
   */
  public ActionForward forwardSelectGrupTypeOrder(ActionMapping mapping,
                                                  ActionForm form,
                                                  HttpServletRequest request,
                                                  HttpServletResponse response) throws
      Exception {

    SysUserGrupVOE sysUserGrupVO = (SysUserGrupVOE) form;
    String userID = ParamUtils.getSession(request.getSession(), "userID"); //用户id

    sysUserGrupVO.setMethod("orderGrupUser");

    request.setAttribute("sysUserGrupVO", sysUserGrupVO);

    return mapping.findForward("forwardGrupUserOrder");
  }


  /**
   * Loads the users of the form's grupId into resultsList for the ordering page.
   */
  public ActionForward forwardSelectGrupOrder(ActionMapping mapping,
                                              ActionForm form,
                                              HttpServletRequest request,
                                              HttpServletResponse response) throws
      Exception {
    SysUserGrupVOE sysUserGrupVO = (SysUserGrupVOE) form;

    IUserGrupService service = (IUserGrupService) SpringBeanUtil.getBean(
        "userGrupService");
    List resultsList = service.getGrupUsers(sysUserGrupVO.getGrupId());
    request.setAttribute("resultsList", resultsList);

    request.setAttribute("sysUserGrupVO", sysUserGrupVO);

    return mapping.findForward("forwardGrupUserOrder");
  }


  /**
   * Shows the management page with the form pointed at addGrupUser, without loading users or
   * changing grupAuther.
   */
  public ActionForward forwardSelectGrupType(ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response) throws
      Exception {


    SysUserGrupVOE sysUserGrupVO = (SysUserGrupVOE) form;
    String userID = ParamUtils.getSession(request.getSession(), "userID"); //用户id

    sysUserGrupVO.setMethod("addGrupUser");

    request.setAttribute("sysUserGrupVO", sysUserGrupVO);

    return mapping.findForward("forwardGrupUserMgr");
  }


  /**
   * Loads the form's group members into resultsList for the management page; delGrupUsers and
   * addGrupUser end here to redisplay the list.
   */
  public ActionForward forwardSelectGrup(ActionMapping mapping,
                                         ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response) throws
      Exception {
    SysUserGrupVOE sysUserGrupVO = (SysUserGrupVOE) form;

    IUserGrupService service = (IUserGrupService) SpringBeanUtil.getBean(
        "userGrupService");
    List resultsList = service.getGrupUsers(sysUserGrupVO.getGrupId());
    request.setAttribute("resultsList", resultsList);

    request.setAttribute("sysUserGrupVO", sysUserGrupVO);

    return mapping.findForward("forwardGrupUserMgr");
  }

  /**
   * Deletes the memberships whose keys arrive as the repeated idCheck parameter, then redisplays
   * through forwardSelectGrup.
   */
  public ActionForward delGrupUsers(ActionMapping mapping,
                                    ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws
      Exception {
    SysUserGrupVOE sysUserGrupVO = (SysUserGrupVOE) form;
    request.setAttribute("sysUserGrupVO", sysUserGrupVO);

    String keys[] = ParamUtils.getParameters(request, "idCheck");
    ActionMessages msgs = new ActionMessages();
    IUserGrupService service = (IUserGrupService) SpringBeanUtil.getBean(
        "userGrupService");
    service.delGrupUsers(keys);
    msgs.add(ActionMessages.GLOBAL_MESSAGE,
             new ActionMessage(
                 "messages.delSuccess", "群组用户"));
    // Saved on the request before delegating, so the page rendered by forwardSelectGrup shows the
    // message.
    saveMessages(request, msgs);
    return forwardSelectGrup(mapping, form, request, response);
  }

  /**
   * Adds one or more users to the form's group, numbering each new entry above the current maximum
   * order number.
   */
  public ActionForward addGrupUser(ActionMapping mapping,
                                   ActionForm form,
                                   HttpServletRequest request,
                                   HttpServletResponse response) throws
      Exception {

    SysUserGrupVOE sysUserGrupVO = (SysUserGrupVOE) form;

    request.setAttribute("sysUserGrupVO", sysUserGrupVO);
    IUserGrupService service = (IUserGrupService) SpringBeanUtil.getBean(
        "userGrupService");

    // Example: a current maximum of 10 gives maxOrder 11.
    int maxOrder = service.getMaxOrder_on() + 1;

    // several comma-separated user ids: save one entry per user
    if (sysUserGrupVO.getUserid().indexOf(",") > -1) {
      String[] ids = sysUserGrupVO.getUserid().split(",");
      for (int i = 0; i < ids.length; i++) {
        // Each user gets a fresh VO carrying only the group fields copied from the form, so the
        // form itself is not saved in this branch.
        SysUserGrupVOE aVo = new SysUserGrupVOE();
        aVo.setGrupId(sysUserGrupVO.getGrupId());
        aVo.setGrupType(sysUserGrupVO.getGrupType());
        aVo.setAuther(sysUserGrupVO.getAuther());
        aVo.setGrupAuther(sysUserGrupVO.getGrupAuther());

        aVo.setUserid(ids[i]);
        // Order numbers count down across the list: with maxOrder 11 and userid u1,u2,u3, u1 gets
        // 13, u2 gets 12 and u3 gets 11, so earlier ids receive higher numbers.
        aVo.setOrderNo(maxOrder + ids.length - i - 1);

        service.saveGrupUser(aVo);

      }
    }
    else {
        // A userid without a comma is saved from the form itself with order number maxOrder.
        sysUserGrupVO.setOrderNo(maxOrder);
        service.saveGrupUser(sysUserGrupVO);
    }

    ActionMessages msgs = new ActionMessages();
    msgs.add(ActionMessages.GLOBAL_MESSAGE,
             new ActionMessage(
                 "messages.saveSuccess", "群组用户"));
    saveMessages(request, msgs);
    return forwardSelectGrup(mapping, form, request, response);
  }

}
