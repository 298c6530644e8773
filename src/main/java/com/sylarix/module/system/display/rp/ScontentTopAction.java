/*
 * Struts dispatch action for the top-placement screen. The request parameter named in the action
 * mapping selects a handler by name. addzhiding writes a log line and forwards to the view the
 * mapping configures as tomainZD, so that forward name must be declared there.
 */
package com.sylarix.module.system.display.rp;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

public class ScontentTopAction extends DispatchAction {

	/**
	 * 进入置顶功能管理
	 */
	public ActionForward addzhiding(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		log.info("sssssssssss");
		 return mapping.findForward("tomainZD");
	    
		
	}


}
