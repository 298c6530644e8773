/*
 * Struts dispatch action for assigning common page elements to a module or a function page through
 * importPubElementService. forwardPubElementMgr builds the selection list. It loads every common
 * page element and the relations already stored for the chosen resource, then marks each element
 * checked "1" when some relation points to it, else "0". importElement saves the submitted element
 * ids for the module or page, reports success or failure as a global message, and keeps the module
 * id on the request. In both handlers the module id is used when resourceType equals
 * GlobalNames.MODE_TYPE, and the page id otherwise.
 */
package com.sylarix.module.system.sourceconfig.rp;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.sourceconfig.form.SysPageElementConfigVOE;
import com.sylarix.module.system.sourceconfig.form.SysPubElementConfigVOE;
import com.sylarix.module.system.sourceconfig.po.SysResourceElementRe;
import com.sylarix.module.system.sourceconfig.service.IImportPubElementService;
import com.sylarix.module.system.sourceconfig.service.ISysPageElementConfigService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.ParamUtils;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.DispatchAction;

/**
 * @Title:ImportPubElementAction.java
 * @Description: 功能页面关联公共页面元素action 
 */
public class ImportPubElementAction extends DispatchAction {
    
    LogHelper log = new LogHelper(ImportPubElementAction.class);
    
    public ActionForward importElement(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        // Empty when missing, so the attribute set below is never built from a null parameter
        // default.
        String modlId = ParamUtils.getParameter(request,
                "pageelement_modelId", "");
        
        String resourceType = ParamUtils.getParameter(request,
            "resourceType", "");

        String pageId = ParamUtils.getParameter(request,
            "pageId");
        String[] pageElementIds = ParamUtils.getParameters(request,
                          "pageElementIds");

        try {
            IImportPubElementService importp = (IImportPubElementService)
                                               SpringBeanUtil.getBean(
                "importPubElementService");
            // Module types save against modlId, all other types against pageId; the resource type
            // goes to the service in both cases.
            if (resourceType.equals(GlobalNames.MODE_TYPE)) { //如果是部件， 
                importp.saveImportElement(modlId, pageElementIds,resourceType);
            }
            else { //如果是功能页面  传递页面id
                importp.saveImportElement(pageId, pageElementIds,resourceType);
            }
            ActionMessages msgs = new ActionMessages();
            msgs.add(ActionMessages.GLOBAL_MESSAGE,
                     new ActionMessage(
                             "messages.saveSuccess",
                             "分配公共页面元素"));
            saveMessages(request, msgs);
        }
        catch (Exception e) {
            ActionMessages msgs = new ActionMessages();
            msgs.add(ActionMessages.GLOBAL_MESSAGE,
                     new ActionMessage(
                             "messages.saveFailure",
                             "分配公共页面元素"));
            this.saveMessages(request, msgs);
                log.error(null, e);
        }
        // Set after success or failure so the returned view still knows the module.
        request.setAttribute("pageelement_modelId", modlId);
        return mapping.findForward("importelementsucceed");
    }
    
    /**
     * 功能页面 关联公共页面元素
     */
    public ActionForward forwardPubElementMgr(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
    
        String modlId = ParamUtils.getParameter(request,
            "modlPid", "");
        
        // Defaults to "1" rather than empty, so a missing type takes the module branch only if
        // GlobalNames.MODE_TYPE is "1", and the page branch otherwise.
        String resourceType = ParamUtils.getParameter(request,
                "resourceType", "1");
        
        String pageId = ParamUtils.getParameter(request,
            "pageId");
        
        // This fallback reads the pageelement_modelId request parameter, whereas
        // ImportPageElementAction reads a request attribute of that name.
        if (modlId.length() == 0) {
            modlId = ParamUtils.getParameter(request,
                    "pageelement_modelId");
        }
      
        //这里需要先获得整个树，然后根据资源关联的元素设置选中状态
        //1 取得所有元素树
        ISysPageElementConfigService elementservice = (ISysPageElementConfigService)
                SpringBeanUtil.getBean(
                "syspageElementService");
        // The full list of common elements decides which rows appear; the relations below only
        // decide which of them are checked.
        List<SysPageElementConfigVOE> pubElementList= elementservice.getPubPageElements();
        //2 根据资源id获得关联元素再设置选中状态
        IImportPubElementService service = (IImportPubElementService)
                                                       SpringBeanUtil.getBean(
                "importPubElementService");
        // The same MODE_TYPE test as in importElement picks the id, so the checked rows match what
        // importElement saved for that resource.
        List<SysResourceElementRe> relationlist = null;
        //如果是部件
        if (resourceType.equals(GlobalNames.MODE_TYPE)) { //如果是部件， 
            relationlist = service.getPubElementByRes(modlId,resourceType);
        }
        else { //如果是功能页面  传递页面id
            relationlist = service.getPubElementByRes(pageId,resourceType);
        }
        
        List<SysPubElementConfigVOE> resultsList = new ArrayList<SysPubElementConfigVOE>();
        // Each common element yields one row, and the inner loop scans every relation for it, so
        // the work grows with elements times relations. For elements A, B and C with one relation
        // to B, the rows are checked 0, 1 and 0. An element linked twice is simply set to "1"
        // again.
        for(SysPageElementConfigVOE pubElement : pubElementList ){
           SysPubElementConfigVOE pubVOE = new SysPubElementConfigVOE();
           pubVOE.setId(pubElement.getId());
           pubVOE.setPageElementName(pubElement.getPageElementName());
           //关联标志 0 未关联  1 关联
           pubVOE.setChecked("0");
           for(SysResourceElementRe relation : relationlist ){
               // The match compares element id strings with equals, so both lists must hold the
               // same id text for a row to be checked.
               if(relation.getSysPageElementConfig().getId()
                       .equals(pubElement.getId())){
                   pubVOE.setChecked("1");
               }
           }
           
           resultsList.add(pubVOE);
        }
        
       
        // The type, page id and module id go back to the view together with the rows, so it has
        // the resource the checked states were computed for.
        request.setAttribute("resourceType", resourceType);
        request.setAttribute("resultsList", resultsList);
        //若为资源绑定则，显示所选资源的公用元素
        //若为模块绑定，则显示整个模块的公用元素
        request.setAttribute("pageelement_pageid", pageId);
        request.setAttribute("pageelement_modelId", modlId);
        return mapping.findForward("importelement");
    }

}
