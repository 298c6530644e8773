/*
 * Checks whether an email address is free. getUserEmail reads the "useremail" parameter, asks
 * returnEmailValue to query flow_user on the "platform" data source, and writes true or false as
 * the response body. It returns null so Struts forwards nowhere.
 */
package com.sylarix.module.system.deptuser.rp;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.util.tool.ParamUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 注册时候页面 刷新的绑定
 *
 */
public class UserRegister extends DispatchAction { // NO_UCD
	
    /**
     * Returns true only when no flow_user row has that email. A matching row gives false, and a
     * query or cursor error is logged and also gives false.
     */
    public boolean returnEmailValue(String useremail) { // NO_UCD (use default)
    	DBTool dbtool = DBAccess.getDBTool();
    	boolean flag = false;
		String sql = "";
		//查询指定邮箱的用户，单引号转义以防SQL注入
		String safeEmail = useremail == null ? null : useremail.replace("'", "''");
		sql = "select * from flow_user t where t.USER_EMAIL='"+safeEmail+"'";
		CachedRowSet crs = dbtool.querySql("platform", sql);
		try {
			if(crs.next()){
				return flag;
			}else{
				flag = true;
			}
		} catch (Exception e) {
			log.error(null, e);
		}
    	return flag;
    }

	public ActionForward getUserEmail(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) 
	throws Exception{
		String useremail = ParamUtils.getParameter(request,"useremail");		
		boolean bool = returnEmailValue(useremail);
		response.getOutputStream().print(bool);
		return null;
	}
	
}
