/*
 * Struts dispatch handlers for the flow type page: each one fills the request attributes voe and
 * flag, sometimes update, and returns the flowManagerFlowTypeView forward. The two forward
 * handlers prepare a blank child type or load one that exists. The add and modify handlers pass
 * the submitted form to the service and turn the outcome into one global message, so a service
 * failure shows as a message, not an error page.
 */
package com.sylarix.module.system.workflow.rp;

import com.sylarix.module.system.workflow.exception.ReNameException;
import com.sylarix.module.system.workflow.form.FlowmanagerFlowtypeVOE;
import com.sylarix.module.system.workflow.service.WorkFlowManagerService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

public class WorkFlowManagerAction extends DispatchAction {
    /**
     * Resolved by bean name once per action instance, not per request; Struts reuses that instance
     * across requests, so calls on this service may run concurrently.
     */
    private WorkFlowManagerService service =
        (WorkFlowManagerService)SpringBeanUtil.getBean("workFlowManagerService");

    /**
     * The request's flowtypeId, the type currently selected, becomes the new VOE's superId, from
     * which the service later makes the new key; with no parameter both superId and flag are empty
     * strings. Unlike the other handlers, this one sets no update attribute.
     */
    public ActionForward forwardAddFlowManagerFlowType(ActionMapping mapping, ActionForm form,
                                                 HttpServletRequest request,
                                                 HttpServletResponse response) throws Exception {
        FlowmanagerFlowtypeVOE voe = new FlowmanagerFlowtypeVOE();
        String superId =ParamUtils.getStringParameter(request,"flowtypeId","");
        String flag = ParamUtils.getStringParameter(request, "flag", "");
        voe.setSuperId(superId);
      request.setAttribute("voe",voe);
        request.setAttribute("flag", flag);
        return mapping.findForward("flowManagerFlowTypeView");
    }


    /**
     * A failed lookup, including one that finds no record, is only logged, so the page still gets
     * the bare VOE holding just the requested flowtypeId.
     */
    public ActionForward forwardFlowManagerFlowTypeView(ActionMapping mapping, ActionForm form,
                                           HttpServletRequest request,
                                           HttpServletResponse response) throws Exception {
        FlowmanagerFlowtypeVOE voe = new FlowmanagerFlowtypeVOE();
        String flowtypeId = ParamUtils.getStringParameter(request, "flowtypeId", "");
        String flag = ParamUtils.getStringParameter(request, "flag", "");
        voe.setFlowtypeId(flowtypeId);
        try {
            voe= service.findFlowManagerFlowTypeFlowTypeId(voe);
        } catch (Exception e) {
            log.error(null,e);
        }
        request.setAttribute("update", "");
        request.setAttribute("voe", voe);
        request.setAttribute("flag", flag);
        return mapping.findForward("flowManagerFlowTypeView");

    }

    public ActionForward addFlowManagerFlowType(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) throws
        Exception {
        String flag=ParamUtils.getStringParameter(request,"flag","");
        // The mapping must bind a FlowmanagerFlowtypeVOE here or the cast fails; on any failure
        // voe stays this form, so the user's input is shown again.
        FlowmanagerFlowtypeVOE voe = (FlowmanagerFlowtypeVOE)form;
        ActionMessages msgs = new ActionMessages();
        try {
            voe = service.addFlowManagerFlowType(voe);
            msgs.add(ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage("messages.script", "新增成功"));
            // Only set on success; both failure paths leave update absent.
            request.setAttribute("update", "");
        }
             catch (ReNameException ex) {
                // The ReNameException catch has to stay ahead of the general one so a duplicate
                // name gets its own message (a flow type with this name already exists) and is not
                // logged as a failure.
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                        new ActionMessage("messages.script", "该名称流程类别已存在"));
            } catch (Exception e) {
                log.error(null,e);
                msgs.add(ActionMessages.GLOBAL_MESSAGE,
                        new ActionMessage("messages.script", "新增失败"));
            }
        // Each path adds exactly one message, so the view always gets one of the three texts.
        saveMessages(request, msgs);
        request.setAttribute("voe",voe);
        request.setAttribute("flag",flag);
        return mapping.findForward("flowManagerFlowTypeView");
    }

    public ActionForward modifyFlowManagerFlowType(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws
        Exception {
        FlowmanagerFlowtypeVOE voe = (FlowmanagerFlowtypeVOE)form;
        String flag=ParamUtils.getStringParameter(request,"flag","");
        ActionMessages msgs = new ActionMessages();
        try {
            voe = service.modifyFlowManagerFlowType(voe);
            msgs.add(ActionMessages.GLOBAL_MESSAGE,
                    new ActionMessage("messages.script", "修改成功"));
        } catch (ReNameException e) {
                   msgs.add(ActionMessages.GLOBAL_MESSAGE,
                            new ActionMessage("messages.script", "该名称流程类别已存在"));
                } catch (Exception e) {
                       log.error(null,e);
                       msgs.add(ActionMessages.GLOBAL_MESSAGE,
                           new ActionMessage("messages.script", "修改失败"));
                }
        // Unlike the add handler, update is set whatever the outcome.
        request.setAttribute("update", "");
        saveMessages(request, msgs);
        request.setAttribute("voe",voe);
        request.setAttribute("flag",flag);
        return mapping.findForward("flowManagerFlowTypeView");
    }

}
