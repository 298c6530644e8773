/*
 * Struts dispatch action that manages the filter conditions (controls) of one query template,
 * identified by tempId. Each handler casts the form to ComTempControlVOE and fetches the
 * comTempControlService bean from Spring. It then does one step: prepare the form, fill defaults
 * from the session, save, delete, load for editing, or update. Afterwards it reloads the
 * template's condition list into the "allTempControls" request attribute and forwards to
 * "tempControlMgr". The form's method property tells the page which handler the next submit
 * reaches: "addTempControl" for a new entry, or "editTempControl" once an existing control has
 * been loaded.
 */
package com.sylarix.module.system.query.rp;

import com.sylarix.module.system.query.form.ComTempControlVOE;
import com.sylarix.module.system.query.service.IComTempControlService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

/**
 * Handler names must match the values written into the form's method property, because
 * DispatchAction picks the public method named by the request parameter configured on the mapping.
 */
public class ComTempControlAction extends DispatchAction {
    public ComTempControlAction() {
    }

    /**
     * Reads tempId from the request parameter and copies it into the form, so later submissions
     * carry it. The form is then set to add mode and the template's conditions are listed.
     */
    public ActionForward forwardTempControlMgr(ActionMapping mapping,
        ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        String allTabOptions = "";
        String tempId = ParamUtils.getParameter(request, "tempId");
        ComTempControlVOE comTempControlVO = (ComTempControlVOE) form;
        comTempControlVO.setMethod("addTempControl");
        comTempControlVO.setTempId(tempId);
        request.setAttribute("comTempControlVO", comTempControlVO);
        IComTempControlService service = (IComTempControlService)SpringBeanUtil.
            getBean("comTempControlService");
        List allTempControls = service.getAllTempControlIdNames(tempId);
        request.setAttribute("allTempControls", allTempControls);
        return mapping.findForward("tempControlMgr");
    }

    /**
     * Does the same as forwardTempControlMgr: the tempId parameter overrides the form, the form
     * returns to add mode, and the template's condition list is reloaded.
     */
    public ActionForward forwardGetTabCols(ActionMapping mapping,
        ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        String allTabOptions = "";
        String tempId = ParamUtils.getParameter(request, "tempId");
        ComTempControlVOE comTempControlVO = (ComTempControlVOE) form;
        comTempControlVO.setMethod("addTempControl");
        comTempControlVO.setTempId(tempId);
        request.setAttribute("comTempControlVO", comTempControlVO);
        IComTempControlService service = (IComTempControlService)SpringBeanUtil.
            getBean("comTempControlService");
        //获得所有条件列表
        List allTempControls = service.getAllTempControlIdNames(tempId);
        request.setAttribute("allTempControls", allTempControls);
        return mapping.findForward("tempControlMgr");
    }

    /**
     * Fills the default value and note from the session according to colType. "2" takes the
     * department name and id, "3" takes the user name and id, and any other type leaves the
     * submitted value and note as they are. For example, colType "2" with userDeptName "Sales" and
     * userDeptID "D01" yields value "Sales" and note "D01".
     */
    public ActionForward forwardGetColmDetail(ActionMapping mapping,
        ActionForm form, HttpServletRequest request, HttpServletResponse response)
        throws Exception {
        ComTempControlVOE comTempControlVO = (ComTempControlVOE) form;
        comTempControlVO.setMethod("addTempControl");
        //记录原控件成员变量值
        String colType = comTempControlVO.getColType();
        HttpSession session = request.getSession();
        String userID = (String) session.getAttribute("userID");
        String deptID = (String) session.getAttribute("userDeptID");
        String userName = (String) session.getAttribute("userName");
        String deptName = (String) session.getAttribute("userDeptName");
        //控件类型为部门下拉列表
        if (colType.equals("2")) {
            comTempControlVO.setValue(deptName);
            comTempControlVO.setNote(deptID);
        }
        //控件类型为个人创建人下拉列表
        if (colType.equals("3")) {
            comTempControlVO.setValue(userName);
            comTempControlVO.setNote(userID);
        }
        request.setAttribute("comTempControlVO", comTempControlVO);
        IComTempControlService service = (IComTempControlService)SpringBeanUtil.
            getBean("comTempControlService");
        // Unlike the forward handlers, tempId here comes from the form and not from a request
        // parameter.
        List allTempControls = service.getAllTempControlIdNames(comTempControlVO.
            getTempId());
        request.setAttribute("allTempControls", allTempControls);
        return mapping.findForward("tempControlMgr");
    }

    /**
     * After saving, the request gets a new bean that holds only tempId and add mode. The page
     * therefore shows a blank entry form instead of the values just saved.
     */
    public ActionForward addTempControl(ActionMapping mapping, ActionForm form,
                                        HttpServletRequest request,
                                        HttpServletResponse response) throws
        Exception {
        ComTempControlVOE comTempControlVO = (ComTempControlVOE) form;
        ComTempControlVOE resultVO = null;
        IComTempControlService service = (IComTempControlService)SpringBeanUtil.
            getBean("comTempControlService");
        //保存成功
        service.saveTempControl(form);
        ActionMessages msgs = new ActionMessages();
        // This key equals ActionMessages.GLOBAL_MESSAGE. The second argument fills the {0}
        // placeholder of the messages.saveSuccess resource.
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
                 new ActionMessage("messages.saveSuccess", "查询筛选条件"));
        saveMessages(request, msgs);
        //重新获得所有条件列表
        List allTempControls = service.getAllTempControlIdNames(comTempControlVO.
            getTempId());
        request.setAttribute("allTempControls", allTempControls);
        //初始化当前条件列表
        resultVO = new ComTempControlVOE();
        resultVO.setMethod("addTempControl");
        resultVO.setTempId(comTempControlVO.getTempId());
        request.setAttribute("comTempControlVO", resultVO);
        return mapping.findForward("tempControlMgr");
    }

    /**
     * Deletes each condition whose id arrives in the checkbox parameter conIdCheck, then reloads
     * the list. The submitted form stays in the request in add mode.
     */
    public ActionForward delTempControls(ActionMapping mapping, ActionForm form,
                                         HttpServletRequest request,
                                         HttpServletResponse response) throws
        Exception {
        ComTempControlVOE comTempControlVO = (ComTempControlVOE) form;
        comTempControlVO.setMethod("addTempControl");
        request.setAttribute("comTempControlVO", comTempControlVO);
        //删除
        String keys[] = com.sylarix.util.tool.ParamUtils.getParameters(request,
            "conIdCheck");

        ActionMessages msgs = new ActionMessages();

        IComTempControlService service = (IComTempControlService)SpringBeanUtil.
            getBean("comTempControlService");
        service.delTempControls(keys);

        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
                 new ActionMessage("messages.delSuccess", "查询筛选条件"));
        saveMessages(request, msgs);

        //重新获得所有条件列表
        List allTempControls = service.getAllTempControlIdNames(comTempControlVO.
            getTempId());
        request.setAttribute("allTempControls", allTempControls);

        return mapping.findForward("tempControlMgr");
    }

    /**
     * Loads the control named by the conId_edit parameter and puts the loaded bean, not the
     * submitted form, into the request. Setting method to "editTempControl" sends the next submit
     * to editTempControl.
     */
    public ActionForward forwardTempControlEdit(ActionMapping mapping,
                                                ActionForm form,
                                                HttpServletRequest request,
                                                HttpServletResponse response) throws
        Exception {
        ComTempControlVOE comTempControlVO = (ComTempControlVOE) form;
        String colId = com.sylarix.util.tool.ParamUtils.getParameter(
            request, "conId_edit");
        comTempControlVO.setColId(colId);
        IComTempControlService service = (IComTempControlService)SpringBeanUtil.
            getBean("comTempControlService");
        ComTempControlVOE resultVO = (ComTempControlVOE) service.getTempControl(colId);
        // The loaded bean takes the form's tempId, so the page stays on the current template.
        resultVO.setTempId(comTempControlVO.getTempId());
        resultVO.setMethod("editTempControl");

        request.setAttribute("comTempControlVO", resultVO);
        //获得所有条件列表
        List allTempControls = service.getAllTempControlIdNames(comTempControlVO.
            getTempId());
        request.setAttribute("allTempControls", allTempControls);
        return mapping.findForward("tempControlMgr");
    }

    /**
     * Updates the control from the submitted form, then resets the page to a blank add form for
     * the same template, which ends edit mode.
     */
    public ActionForward editTempControl(ActionMapping mapping,
                                         ActionForm form,
                                         HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        ComTempControlVOE comTempControlVO = (ComTempControlVOE) form;
        ComTempControlVOE resultVO = null;
        IComTempControlService service = (IComTempControlService)SpringBeanUtil.
            getBean("comTempControlService");
        service.updateTempControl(comTempControlVO);
        //保存成功
        ActionMessages msgs = new ActionMessages();
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
                 new ActionMessage("messages.alterSuccess", "查询筛选条件"));
        saveMessages(request, msgs);

        //初始化当前条件
        resultVO = new ComTempControlVOE();
        resultVO.setMethod("addTempControl");
        resultVO.setTempId(comTempControlVO.getTempId());
        request.setAttribute("comTempControlVO", resultVO);

        //获得所有条件列表
        List allTempControls = service.getAllTempControlIdNames(comTempControlVO.
            getTempId());
        request.setAttribute("allTempControls", allTempControls);

        return mapping.findForward("tempControlMgr");

    }
}
