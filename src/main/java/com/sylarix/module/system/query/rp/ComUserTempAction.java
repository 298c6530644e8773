/*
 * Struts dispatch action for a user's personal query templates. Each handler reads the user id
 * from the "userID" session attribute, calls the comUserTempService bean, and forwards to
 * "userTempMgr". Before forwarding, it stores that user's templates in "allUserTemps", but only
 * when the service returns a non-null list. Delete and update first load each target template and
 * compare its stored owner with the session user, so they change only the caller's own templates.
 * The form's method property switches between "addUserTemp" and "editUserTemp" to choose the next
 * handler.
 */
package com.sylarix.module.system.query.rp;

import com.sylarix.module.system.query.form.ComUserTempVO;
import com.sylarix.module.system.query.service.IComUserTempService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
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

public class ComUserTempAction extends DispatchAction {
    public ComUserTempAction() {
    }

    /**
     * Puts the form into add mode and lists the session user's templates.
     */
    public ActionForward forwardUserTempMgr(ActionMapping mapping,
        ActionForm form, HttpServletRequest request,
        HttpServletResponse response) throws Exception {
        HttpSession session = request.getSession();
        String userId= com.sylarix.util.tool.ParamUtils.getSession(session,
                              "userID");
        ComUserTempVO comUserTempVO = (ComUserTempVO)form;
        comUserTempVO.setMethod("addUserTemp");
        request.setAttribute("comUserTempVO",comUserTempVO);

        //获得所有查询模板列表
        IComUserTempService service=(IComUserTempService) SpringBeanUtil.getBean("comUserTempService");
        List allUserTemps=service.getUserTempsByUserId(userId);
        if(allUserTemps!=null){
            request.setAttribute("allUserTemps",allUserTemps);
        }
        return mapping.findForward("userTempMgr");
    }

    /**
     * Saves the submitted template. The form goes back into the request as submitted, with its
     * method property left unchanged.
     */
    public ActionForward addUserTemp(ActionMapping mapping, ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response) throws
        Exception {
        HttpSession session = request.getSession();
        String userId= com.sylarix.util.tool.ParamUtils.getSession(session,
                              "userID");
        ComUserTempVO comUserTempVO = (ComUserTempVO) form;
        request.setAttribute("comUserTempVO",comUserTempVO);

        //添加新的个性化模板
        IComUserTempService service=(IComUserTempService)SpringBeanUtil.getBean("comUserTempService");
        service.saveUserTemp(comUserTempVO);

        //提交后提示
        ActionMessages msgs = new ActionMessages();
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
                 new ActionMessage("messages.saveSuccess", "个性化模板"));
        saveMessages(request, msgs);

         //重新获得所有个性化查询模板列表
        List allTemps = service.getUserTempsByUserId(userId);
        if(allTemps!=null){
            request.setAttribute("allUserTemps",allTemps);
        }
        return mapping.findForward("userTempMgr");
    }

    /**
     * Deletes the templates checked in the userTempIdCheck parameter, keeping only ids whose
     * stored owner equals the session user.
     */
    public ActionForward delUserTemps(ActionMapping mapping, ActionForm form,
                                      HttpServletRequest request,
                                      HttpServletResponse response) throws
        Exception {
        HttpSession session = request.getSession();
        String userId= com.sylarix.util.tool.ParamUtils.getSession(session,
                "userID");
        ComUserTempVO comUserTempVO = (ComUserTempVO) form;
        comUserTempVO.setMethod("addUserTemp");
        request.setAttribute("comUserTempVO",comUserTempVO);

        //删除
        String keys[] = com.sylarix.util.tool.ParamUtils.getParameters(request,"userTempIdCheck");

        //提交后提示
        ActionMessages msgs = new ActionMessages();

        IComUserTempService service=(IComUserTempService)SpringBeanUtil.getBean("comUserTempService");
        //只删除本人的模板
        List ownKeys = new ArrayList();
        // Each key costs one getUserTemp lookup. For example, keys {"7","9"}, where 7 belongs to
        // the session user and 9 to someone else, give ownKeys {"7"}, so only 7 reaches
        // delUserTemps.
        for (int i = 0; i < keys.length; i++) {
            if (userId.equals(((ComUserTempVO) service.getUserTemp(keys[i])).getUserId())) {
                ownKeys.add(keys[i]);
            }
        }
        // When no id survives the filter, the list becomes a zero-length array.
        service.delUserTemps((String[]) ownKeys.toArray(new String[ownKeys.size()]));
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
                 new ActionMessage("messages.delSuccess", "个性化模板"));
        saveMessages(request, msgs);

        //重新获得所有个性化模板列表
        List allUserTemps=service.getUserTempsByUserId(userId);
        if(allUserTemps!=null){
            request.setAttribute("allUserTemps",allUserTemps);
        }
        return mapping.findForward("userTempMgr");
    }

    /**
     * Loads the template named by the userTempId_edit parameter and puts the loaded bean, not the
     * submitted form, into the request. Setting method to "editUserTemp" sends the next submit to
     * editUserTemp.
     */
    public ActionForward forwardUserTempEdit(ActionMapping mapping,
                                            ActionForm form,
                                            HttpServletRequest request,
                                            HttpServletResponse response) throws
    Exception {
        HttpSession session = request.getSession();
        String userId= com.sylarix.util.tool.ParamUtils.getSession(session,
                              "userID");
        ComUserTempVO comUserTempVO = (ComUserTempVO) form;
        //获得请求的模板
        String tempId=com.sylarix.util.tool.ParamUtils.getParameter(request,"userTempId_edit");
        IComUserTempService service=(IComUserTempService)SpringBeanUtil.getBean("comUserTempService");
        ComUserTempVO resultVO=(ComUserTempVO)service.getUserTemp(tempId);
        resultVO.setMethod("editUserTemp");
        request.setAttribute("comUserTempVO", resultVO);

        //重新获得所有个性化模板列表
        List allUserTemps=service.getUserTempsByUserId(userId);
        if(allUserTemps!=null){
            request.setAttribute("allUserTemps",allUserTemps);
        }
        return mapping.findForward("userTempMgr");
    }

    /**
     * The submitted form is set back to add mode before the update, so the page redisplays it
     * ready for a new entry.
     */
    public ActionForward editUserTemp(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) throws
        Exception {
        HttpSession session = request.getSession();
        String userId= com.sylarix.util.tool.ParamUtils.getSession(session,
                              "userID");
        ComUserTempVO comUserTempVO = (ComUserTempVO) form;
        comUserTempVO.setMethod("addUserTemp");
        request.setAttribute("comUserTempVO", comUserTempVO);

        //更新模板(只更新本人的模板)
        IComUserTempService service=(IComUserTempService)SpringBeanUtil.getBean("comUserTempService");
        // The owner lookup uses the userTempId carried in the submitted form. When the stored
        // owner differs from the session user, updateUserTemp is skipped and the rest of the
        // handler still runs.
        if (userId.equals(((ComUserTempVO) service.getUserTemp(comUserTempVO.getUserTempId())).getUserId())) {
            service.updateUserTemp(comUserTempVO);
        }

        //更新成功
        ActionMessages msgs = new ActionMessages();
        msgs.add("org.apache.struts.action.GLOBAL_MESSAGE",
                 new ActionMessage("messages.alterSuccess", "个性化模板"));
        saveMessages(request, msgs);

        //获得所有个性化模板列表
        List allUserTemps=service.getUserTempsByUserId(userId);
        if(allUserTemps!=null){
            request.setAttribute("allUserTemps",allUserTemps);
        }
        return mapping.findForward("userTempMgr");
    }

}
