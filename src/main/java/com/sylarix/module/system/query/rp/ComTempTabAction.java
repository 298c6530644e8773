/*
 * Runs the screen that manages the query tables attached to one template, as a Struts
 * DispatchAction that picks its handler from the request's dispatch parameter. Every handler casts
 * the form to ComTempTabVO, looks up comTempTabService through Spring, does its work, then reloads
 * the template's table list into allTempTabs and forwards to tempTabMgr. The method value a
 * handler stores on the shown VO tells the page which handler its next submit reaches: addTempTab
 * normally, and editTempTab only after forwardTempTabEdit loads a row.
 */
package com.sylarix.module.system.query.rp;

import com.sylarix.module.system.query.form.ComTempTabVO;
import com.sylarix.module.system.query.service.IComTempTabService;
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

public class ComTempTabAction extends DispatchAction {
    public ComTempTabAction() {
    }

    /**
     * Entry point for the page: the template id arrives as request parameter tempId and is put on
     * the form, because every later handler reads it back from the form to reload the list.
     */
    public ActionForward forwardTempTabMgr(ActionMapping mapping,
                                           ActionForm form,
                                           HttpServletRequest request,
                                           HttpServletResponse response) throws
        Exception {
        String tempId = com.sylarix.util.tool.ParamUtils.getParameter(
            request, "tempId");
        ComTempTabVO comTempTabVO = (ComTempTabVO) form;
        comTempTabVO.setTempId(tempId);
        comTempTabVO.setMethod("addTempTab");
        request.setAttribute("comTempTabVO", comTempTabVO);
        IComTempTabService service = (IComTempTabService)SpringBeanUtil.
            getBean("comTempTabService");
        // Unlike the other handlers, the list is stored even when the service returns null.
        List allTempTabs = service.getAllTempTabIdNames(comTempTabVO.getTempId());
        request.setAttribute("allTempTabs", allTempTabs);

        return mapping.findForward("tempTabMgr");
    }

    /**
     * Saves a new query table unless it is flagged as the main table and the template already has
     * one, so this path never adds a second main table.
     */
    public ActionForward addTempTab(ActionMapping mapping, ActionForm form,
                                    HttpServletRequest request,
                                    HttpServletResponse response) throws
        Exception {
        ComTempTabVO comTempTabVO = (ComTempTabVO) form;
        log.info("save temp tempid===" + comTempTabVO.getTempId());
        request.setAttribute("comTempTabVO", comTempTabVO);
        IComTempTabService service = (IComTempTabService)SpringBeanUtil.
            getBean("comTempTabService");
        ActionMessages msgs = new ActionMessages();
        //保存成功
        if(comTempTabVO.getIsMainTabl().equals("1") && service.isHaveMainTempTab(comTempTabVO.getTempId())){
            msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
                new ActionMessage("messages.script",
                                  "该模板下已经存在查询主表，请重新定义查询表"));
            saveMessages(request, msgs);
        }
        else{
            service.saveTempTab(comTempTabVO);
            msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
                 new ActionMessage("messages.saveSuccess", "可查询表"));
             saveMessages(request, msgs);
        }

        //重新获得所有查询数据表列表
        List allTempTabs = service.getAllTempTabIdNames(comTempTabVO.getTempId());
        if (allTempTabs != null) {
            request.setAttribute("allTempTabs", allTempTabs);
        }

        return mapping.findForward("tempTabMgr");
    }

    /**
     * Deletes every table whose checkbox was ticked; all values of the tempTabIdCheck parameter go
     * to the service in one call.
     */
    public ActionForward delTempTabs(ActionMapping mapping, ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) throws
        Exception {
        ComTempTabVO comTempTabVO = (ComTempTabVO) form;
        // After a delete the page goes back to add mode.
        comTempTabVO.setMethod("addTempTab");
        request.setAttribute("comTempTabVO", comTempTabVO);

        //删除
        String keys[] = com.sylarix.util.tool.ParamUtils.getParameters(request,
            "tempTabIdCheck");

        //提交后提示
        ActionMessages msgs = new ActionMessages();

        IComTempTabService service = (IComTempTabService)SpringBeanUtil.
            getBean("comTempTabService");
        service.delTempTabs(keys);
        // The success message is added once the service call returns, whatever number of ids was
        // sent.
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
                 new ActionMessage("messages.delSuccess", "可查询表"));
        saveMessages(request, msgs);

        //重新获得所有查询数据表列表
        List allTempTabs = service.getAllTempTabIdNames(comTempTabVO.getTempId());
        if (allTempTabs != null) {
            request.setAttribute("allTempTabs", allTempTabs);
        }

        return mapping.findForward("tempTabMgr");
    }

    /**
     * Opens one table for editing: the row is loaded by the tempTabId_edit parameter, and the
     * loaded VO, not the submitted form, is what the page shows.
     */
    public ActionForward forwardTempTabEdit(ActionMapping mapping,
                                            ActionForm form,
                                            HttpServletRequest request,
                                            HttpServletResponse response) throws
        Exception {
        ComTempTabVO comTempTabVO = (ComTempTabVO) form;
        String tempTabId = com.sylarix.util.tool.ParamUtils.getParameter(
            request, "tempTabId_edit");
        comTempTabVO.setTempTabId(tempTabId);
        IComTempTabService service = (IComTempTabService)SpringBeanUtil.
            getBean("comTempTabService");

        ComTempTabVO resultVO = (ComTempTabVO) service.getTempTab(tempTabId);
        resultVO.setMethod("editTempTab");
        request.setAttribute("comTempTabVO", resultVO);

        //获得所有查询数据表列表
        List allTempTabs = service.getAllTempTabIdNames(comTempTabVO.getTempId());
        if (allTempTabs != null) {
            request.setAttribute("allTempTabs", allTempTabs);
        }

        return mapping.findForward("tempTabMgr");
    }

    /**
     * Saves the edited table from the submitted form and puts the page back into add mode.
     */
    public ActionForward editTempTab(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) throws
        Exception {
        ComTempTabVO comTempTabVO = (ComTempTabVO) form;
        // method is set before the update, so the VO passed to updateTempTab already carries
        // addTempTab.
        comTempTabVO.setMethod("addTempTab");
        request.setAttribute("comTempTabVO", comTempTabVO);
        IComTempTabService service = (IComTempTabService)SpringBeanUtil.
            getBean("comTempTabService");

        service.updateTempTab(comTempTabVO);
        //更新成功
        ActionMessages msgs = new ActionMessages();
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
                 new ActionMessage("messages.alterSuccess", "可查询表"));
        saveMessages(request, msgs);

        //获得所有查询数据表列表
        List allTempTabs = service.getAllTempTabIdNames(comTempTabVO.getTempId());
        if (allTempTabs != null) {
            request.setAttribute("allTempTabs", allTempTabs);
        }

        return mapping.findForward("tempTabMgr");
    }

}
