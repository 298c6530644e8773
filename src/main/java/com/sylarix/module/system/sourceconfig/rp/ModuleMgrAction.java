/*
 * Struts dispatch action for managing system modules: it lists a parent's child modules, adds,
 * updates and deletes modules, and saves their display order. Each method casts the shared form to
 * SysModelVOE, fetches the module service bean from Spring, puts the form and lists into request
 * attributes, and forwards to a named mapping. The form's method field decides which handler the
 * rendered page posts to next: forwardModMgr sets addModel, getModel sets updateModel, and
 * forwardModelOrder sets saveModelOrder. getResultList writes XML straight to the response, and
 * parseDeptUserTag hands session and request values to a separate parse service.
 */
package com.sylarix.module.system.sourceconfig.rp;

import com.sylarix.dao.KeyHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.sourceconfig.form.SysModelVOE;
import com.sylarix.module.system.sourceconfig.service.IModService;
import com.sylarix.module.system.sourceconfig.service.IParseService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

/**
 * Holds no instance state, so concurrent requests share only the static logger; all per-request
 * data lives in the form and request attributes.
 */
public class ModuleMgrAction extends DispatchAction {
    private static final LogHelper log = new LogHelper(ModuleMgrAction.class);

    /**
     * 进入模块管理页面
     *
     */
    public ActionForward forwardModMgr(ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response) throws Exception {
        //初始化
        SysModelVOE sysModelVOE = (SysModelVOE) form;
        // The request's modlPid is fetched with "0" as the fallback; when the lookup yields an
        // empty string, the parent id already on the form is used, otherwise the request value
        // overwrites the form so later pages keep it.
        String modlPid = ParamUtils.getStringParameter(request, "modlPid", "0");
        if (modlPid.equals("")) {
            modlPid = sysModelVOE.getModlPid();
        } else {
            sysModelVOE.setModlPid(modlPid);
        }
        // Any method value other than updateModel becomes addModel, so the page submits to
        // addModel unless getModel has already switched the form into update mode.
        if (!sysModelVOE.getMethod().equals("updateModel"))
            sysModelVOE.setMethod("addModel");
        request.setAttribute("sysModelVOE", sysModelVOE);
        // The service is looked up by bean name on each call rather than injected; the four lists
        // below feed the module grid and the template, form template and workflow choices on the
        // same page.
        IModService service = (IModService)SpringBeanUtil.getBean("modelService");
        //列出本级模块信息
        List resultsList = service.getModels(modlPid);
        request.setAttribute("resultsList", resultsList);
        //列出模板信息
        List templatesList = service.getModelTemps();
        request.setAttribute("templatesList", templatesList);
        //列出表单模板信息
        List formTempsList = service.getSSTemps();
        request.setAttribute("formTempsList", formTempsList);
        //列出流程信息
        List workflowsList = service.getWorkFlows();
        request.setAttribute("workflowsList", workflowsList);
        return mapping.findForward("forwardModMgrSuccess");
    }

    /**
     * 添加模块
     *
     */
    public ActionForward addModel(ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) throws Exception {
        //初始化
        SysModelVOE sysModelVOE = (SysModelVOE) form;
        KeyHelper keyHelper = new KeyHelper();
        // The new id is built by KeyHelper from the table name, id column, parent column and the
        // form's parent id, and is set on the form before saving so the service and the result
        // page both see it.
        String modlId = keyHelper.getKey("sys_model", "modl_id", "modl_pid", sysModelVOE.getModlPid());
        sysModelVOE.setModlId(modlId);
        request.setAttribute("sysModelVOE", sysModelVOE);
        IModService service = (IModService)SpringBeanUtil.getBean("modelService");
        //收集表单固定字段以外的非空参数
        Enumeration paramNames = request.getParameterNames();
        // Names handled as fixed form fields; every other non-empty request parameter is gathered
        // into newMap as extra module configuration.
        String[] skipParams = {"modlPic", "queryTemp", "logTemp", "isBBS", "isPublish", "tempType",
                               "template", "isPer", "gongkai", "flow", "workflowid", "workflowname", "modelId_view",
                               "method", "modlName", "modlUrl", "note", "addmod", "modlPid" };
        boolean checkSkipParams = true;
        Map<String,String> newMap = new HashMap<String,String>();
        // Example: parameters modlName=A, colour=red, size="" give newMap {colour=red}, because
        // modlName is in the skip list and size is empty. For a multi-valued parameter,
        // getParameter returns only its first value.
        while (paramNames.hasMoreElements()) {
            String element = (String) paramNames.nextElement();
            for (int i=0;i<skipParams.length;i++) {
                if (element.equals(skipParams[i])) {
                    checkSkipParams = false;
                    break;
                }
            }
            if (checkSkipParams) {
                String value = request.getParameter(element);
                if(value != null && ! value.equals(""))
                    newMap.put(element, value);
            }
            // Resetting the flag is required; without it, once one skipped name was seen every
            // later parameter would also be dropped.
            checkSkipParams = true;
        }
        // The extra parameters must be on the form before saveModel, which receives only the form.
        sysModelVOE.setNewMap(newMap);
        //保存
        service.saveModel(sysModelVOE);
        // methodsEXT tells the result page which operation just ran; delModel sets it to del.
        request.setAttribute("methodsEXT", "add");
        ActionMessages msgs = new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.saveSuccess","模块"));
        // Report any errors we have discovered back to the original form
        saveMessages(request, msgs);
        return mapping.findForward("mgrModSuccess");
    }

    /**
     * 删除模块
     *
     */
    public ActionForward delModel(ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response)throws Exception {
        //初始化
        SysModelVOE sysModelVOE = (SysModelVOE) form;
        request.setAttribute("sysModelVOE", sysModelVOE);
        String modlId = sysModelVOE.getModlId();
        IModService service = (IModService)SpringBeanUtil.getBean("modelService");
        ActionMessages msgs = new ActionMessages();
        //判断检查
        if(!service.checkSonModel(modlId)) {
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script","模块删除失败,该模块下存在子模块，请先删除子模块"));
        } else if(!service.checkSonPage(modlId)) {
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script","模块删除失败,该模块下存在标签页，请先删除标签页"));
        } else if(!service.getConfigSysRole(modlId)) {
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.script","模块删除失败,该模块已经授权给系统角色,请先删除授权"));
        } else if (!service.getExistSysRole(modlId)) {
            // Unlike the three messages above, this one uses the delFailure key with the module
            // label and a reason as two arguments.
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.delFailure","模块",",此模块下存在系统角色,请先删除角色"));
        } else{
            service.delModel(modlId);
            request.setAttribute("methodsEXT", "del");
            // The deleted id is exposed to the result page only on success; on failure just the
            // message is saved.
            request.setAttribute("deleteModel", modlId);
            msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.delSuccess","模块"));
        }
        // Report any errors we have discovered back to the original form
        saveMessages(request, msgs);
        return mapping.findForward("mgrModSuccess");
    }

    /**
     * 更新模块
     *
     */
    public ActionForward updateModel(ActionMapping mapping,
                                     ActionForm form,
                                     HttpServletRequest request,
                                     HttpServletResponse response) throws Exception {
        //初始化
        SysModelVOE sysModelVOE = (SysModelVOE) form;
        request.setAttribute("sysModelVOE", sysModelVOE);
        IModService service = (IModService)SpringBeanUtil.getBean("modelService");
        //取得模块配置信息
        Enumeration paramNames = request.getParameterNames();
        // Same skip list and collection as in addModel: keep the two copies in step, or add and
        // update will store different extra parameters.
        String[] skipParameters = {"modlPic", "queryTemp", "logTemp", "isBBS", "isPublish", "tempType",
                                   "template", "isPer", "gongkai", "flow", "workflowid", "workflowname", "modelId_view",
                                   "method", "modlName", "modlUrl", "note", "addmod", "modlPid" };
        boolean checkSkipParameters = true;
        Map<String,String> newMap = new HashMap<String,String>();
        while (paramNames.hasMoreElements()) {
            String element = (String) paramNames.nextElement();
            for (int i=0;i<skipParameters.length;i++) {
                if (element.equals(skipParameters[i])) {
                    checkSkipParameters = false;
                    break;
                }
            }
            if (checkSkipParameters) {
                String value = request.getParameter(element);
                if(value != null && ! value.equals(""))
                    newMap.put(element, value);
            }
            checkSkipParameters = true;
        }
        // The module being updated is identified by modelId_view, not modlId; the same id is
        // returned to the page as editModel.
        String modlId = sysModelVOE.getModelId_view();
        sysModelVOE.setNewMap(newMap);
        //更新
        service.updateModel(sysModelVOE);
        request.setAttribute("editModel", modlId);
        ActionMessages msgs = new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.alterSuccess","模块"));
        // Report any errors we have discovered back to the original form
        saveMessages(request, msgs);
        return mapping.findForward("mgrModSuccess");
    }

    /**
     * 更新获取模块
     *
     */
    public ActionForward getModel(ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response) throws Exception {
        IModService service = (IModService)SpringBeanUtil.getBean("modelService");
        SysModelVOE sysModelVOE = (SysModelVOE) form;
        // Loads the stored module by the id the page sent in modelId_view.
        SysModelVOE resultVOE = service.getModel(sysModelVOE.getModelId_view());
        // copyProperties copies from resultVOE onto the form, replacing the submitted values,
        // including modlPid used for the list below.
        BeanUtils.copyProperties(sysModelVOE, resultVOE);
        // Must come after the copy, because the copy also carries over the stored method value;
        // this switches the shared page into update mode.
        sysModelVOE.setMethod("updateModel");
        request.setAttribute("sysModelVOE", sysModelVOE);
        //列出本级模块信息
        List resultsList = service.getModels(sysModelVOE.getModlPid());
        request.setAttribute("resultsList", resultsList);
        //取得模板样式
        List templatesList = service.getModelTemps();
        request.setAttribute("templatesList", templatesList);
        //列出表单模板信息
        List formTempsList = service.getSSTemps();
        request.setAttribute("formTempsList", formTempsList);
        //列出流程信息
        List workflowsList = service.getWorkFlows();
        request.setAttribute("workflowsList", workflowsList);
        // Reuses the same page and forward as forwardModMgr, which is why the method field alone
        // separates add from update.
        return mapping.findForward("forwardModMgrSuccess");
    }

    /**
     * 获得模板信息
     * 表单模板或文本模板
     *
     */
    public ActionForward getResultList(ActionMapping mapping,
                                       ActionForm form,
                                       HttpServletRequest request,
                                       HttpServletResponse response) throws Exception {
        String tempType = ParamUtils.getParameter(request, "tempType");
        String xmlStr = "";
        IModService service = (IModService)SpringBeanUtil.getBean("modelService");
        // A tempType matching neither constant leaves xmlStr empty, so an empty line is written.
        if (tempType.equals(GlobalNames.TEMPLATE_FORM)) {
            xmlStr = service.getFormTemps();
        } else if (tempType.equals(GlobalNames.TEMPLATE_TEXT)) {
            xmlStr = service.getModelTempStr();
        }
        log.info(xmlStr);
        // Content type and charset are set before getWriter so the writer encodes the XML as
        // UTF-8.
        response.setContentType("application/xml;charset=UTF-8");
        PrintWriter out = response.getWriter();
        out.println(xmlStr);

        // Returning null tells Struts the response is already written, so no forward follows.
        return null;
    }
    /**
     * 模块排序
     *
     */
    public ActionForward forwardModelOrder (ActionMapping mapping,
                                            ActionForm form,
                                            HttpServletRequest request,
                                            HttpServletResponse response) throws Exception {
        // Parent id defaults to "0" when the request gives none; the form keeps it so
        // saveModelOrder can reload the same level.
        String modlPid = ParamUtils.getStringParameter(request, "modlPid", "0");
        SysModelVOE sysModelVOE = (SysModelVOE) form;
        sysModelVOE.setModlPid(modlPid);
        // Makes the order page submit to saveModelOrder.
        sysModelVOE.setMethod("saveModelOrder");
        request.setAttribute("sysModelVOE", sysModelVOE);
        //获取模块信息
        IModService service = (IModService) SpringBeanUtil.getBean("modelService");
        List list = service.getModels(modlPid);
        request.setAttribute("resultsList", list);
        return mapping.findForward("forwardModelOrderSuccess");
    }

    /**
     * 保存模块排序
     *
     */
    public ActionForward saveModelOrder(ActionMapping mapping,
                                        ActionForm form,
                                        HttpServletRequest request,
                                        HttpServletResponse response) throws Exception {
        //初始化
        SysModelVOE sysModelVOE = (SysModelVOE) form;
        request.setAttribute("sysModelVOE", sysModelVOE);
        String modelId_Str = ParamUtils.getParameter(request, "ids");
        // ids is a comma-separated list, for example "12,7,30" gives the array ["12","7","30"],
        // passed in that order to the service.
        String[] modelIds = modelId_Str.split(",");
        //更新
        IModService service = (IModService) SpringBeanUtil.getBean("modelService");
        service.saveModelOrder(modelIds);
        ActionMessages msgs = new ActionMessages();
        msgs.add(ActionMessages.GLOBAL_MESSAGE, new ActionMessage("messages.saveSuccess", "模块排序"));
        // Report any errors we have discovered back to the original form
        saveMessages(request, msgs);
        //获取模块信息
        List list = service.getModels(sysModelVOE.getModlPid());
        request.setAttribute("resultsList", list);
        return mapping.findForward("forwardModelOrderSuccess");
    }

    /**
     * 解析部门或用户tag树形标签
     */
    public ActionForward parseDeptUserTag(ActionMapping mapping,
                                          ActionForm form,
                                          HttpServletRequest request,
                                          HttpServletResponse response) throws Exception {
        List resultList = null;
        HttpSession session = request.getSession();
        // The current user's id and system role ids come from the session, while the tree's own
        // userID and pid come from request parameters; the two userID values are separate.
        String userID = ParamUtils.getSession(session,"userID");
        String userSysRoleIDs = ParamUtils.getSession(session,"userSysRoleID");
        String flag = ParamUtils.getParameter(request, "flag");
        String rootSuperID = ParamUtils.getParameter(request, "superId");
        String deptID = ParamUtils.getParameter(request, "deptID");
        String treeUserID = ParamUtils.getParameter(request, "userID");
        String treeUserDeptID = ParamUtils.getParameter(request, "pid");
        IParseService service = (IParseService)SpringBeanUtil.getBean("parseService");
        // All seven values go to the parse service unchanged, and its list result is exposed to
        // the parseSuccess view as resultList.
        resultList = service.parseDeptUserTag(userID, userSysRoleIDs, flag, rootSuperID, deptID, treeUserID, treeUserDeptID);
        request.setAttribute("resultList", resultList);
        return mapping.findForward("parseSuccess");
    }
}
