/*
 * Struts dispatch action that links chosen common page elements to either a module or a function
 * page. forwardPageElementMgr loads the list of common page elements through syspageElementService
 * and sends the module id along to the "importelement" view. importElement passes the selected
 * element ids to importPageElementService. When the resource type is GlobalNames.MODE_TYPE they
 * are saved against the module id, otherwise against the page id. The pageelement_modelId request
 * attribute carries the module id, so a later handler in the same request can still find it.
 */
package com.sylarix.module.system.sourceconfig.rp;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.sourceconfig.service.IImportPageElementService;
import com.sylarix.module.system.sourceconfig.service.ISysPageElementConfigService;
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

/**
 * 用于系统管理模块/ 资源树定义
 *  \  显示导入页面元素树
 * 并将选定的公共页面元素定义为该子资源的页面元素
 */
public class ImportPageElementAction extends DispatchAction{
    
    LogHelper log = new LogHelper(ImportPageElementAction.class);

	public ActionForward importElement(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Exception {
        String modlId = ParamUtils.getParameter(request,
                "pageelement_modelId", "");
        // Defaults to empty so the equals check below cannot fail on a missing parameter; empty
        // and every value other than MODE_TYPE take the page branch.
        String resourceType = ParamUtils.getParameter(request,
            "resourceType", "");

        String pageId = ParamUtils.getParameter(request,
            "pageId");
        String[] pageElementIds = ParamUtils.getParameters(request,
                          "pageElementIds");

       
		//如果为部件则，绑定即可
		
	    try {
	        IImportPageElementService importp = (IImportPageElementService)
	                                               SpringBeanUtil.getBean(
	            "importPageElementService");
	        // The resource type is passed to the service in both branches together with whichever
	        // id was chosen.
	        if (resourceType.equals(GlobalNames.MODE_TYPE)) { //如果是功能部件， 
	            importp.saveImportElement(modlId, pageElementIds,resourceType);
	        }
	        else { //如果是功能页面  传递页面id
	            importp.saveImportElement(pageId, pageElementIds,resourceType);
	        }
	        ActionMessages msgs = new ActionMessages();
	        msgs.add(ActionMessages.GLOBAL_MESSAGE,
	                 new ActionMessage(
	                         "messages.saveSuccess",
	                         "导入页面元素"));
	        saveMessages(request, msgs);
	    }
	    catch (Exception e) {
	        ActionMessages msgs = new ActionMessages();
	        msgs.add(ActionMessages.GLOBAL_MESSAGE,
	                 new ActionMessage(
	                         "messages.saveFailure",
	                         "导入页面元素"));
	        this.saveMessages(request, msgs);
	            log.error(null, e);
	    }
        // Set after both outcomes so the next view keeps the module it was working on.
        request.setAttribute("pageelement_modelId", modlId);

		return mapping.findForward("importelementsucceed");
	}
	
	public ActionForward forwardPageElementMgr(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
    
        String modlId = ParamUtils.getParameter(request,
                "modlPid", "");
        // Falls back to the request attribute when the modlPid parameter is absent or empty, such
        // as the pageelement_modelId that importElement stores.
        if (modlId.length() == 0) {
            modlId = ParamUtils.getAttribute(request,
                    "pageelement_modelId");
        }
      
        ISysPageElementConfigService service = (ISysPageElementConfigService)
                                                       SpringBeanUtil.getBean(
                "syspageElementService");
        // Only the common elements are listed; unlike ImportPubElementAction, none is marked as
        // already linked.
        List resultsList = service.getPubPageElements();
        request.setAttribute("resultsList", resultsList);
        request.setAttribute("pageelement_modelId", modlId);
        return mapping.findForward("importelement");
    }	

}
