/*
 * Struts form bean holding leaderId, userId, groupId and method as Strings that start as "". It
 * follows the same pattern as the group form. The setters or the four-argument constructor fill
 * it, copyFrom and setData copy every field from another instance, and getData returns a new
 * instance filled the same way. validate replaces the ValidatorForm version without calling it, so
 * only the empty result below reaches Struts.
 */
package com.sylarix.module.person.calendar.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class ViewLeaderUserVO extends ValidatorForm 
{
     private String leaderId = ""; 
     private String userId = ""; 
     private String groupId = ""; 
     private String method = ""; 

     
     public ViewLeaderUserVO ()
     {
        
     }
     /**
      * Arguments are taken in the order leaderId, userId, groupId, method and stored as given. All
      * are Strings, so a swapped pair still compiles.
      */
     public ViewLeaderUserVO (String leaderId, String userId, String groupId, String method)
     {
        this.leaderId = leaderId;
        this.userId = userId;
        this.groupId = groupId;
        this.method = method;
     }
        /**
         * 根据其他同类对象复制值到自身。
         * 
         * @param source 作为源的同类对象。
         */
        public void copyFrom (ViewLeaderUserVO source)
        {
            // Reads source's private fields directly. A null source fails with
            // NullPointerException here, leaving this object unchanged.
            this.leaderId = source.leaderId;
            this.userId = source.userId;
            this.groupId = source.groupId;
            this.method = source.method;

        }

        /**
         * 复制其他同类对象的值到自身。
         * 
         * @param source 作为源的同类对象。
         */
        public void setData (ViewLeaderUserVO source)
        {
            this.copyFrom(source);
        }

        /**
         * 获取自身数据的克隆对象。
         * 
         * @return 由自身对象中的值创建并初始化的对象的克隆。
         */
        public ViewLeaderUserVO getData ()
        {
                // Later setter calls on result or on this object do not affect the other, since
                // each keeps its own fields.
                ViewLeaderUserVO result = new ViewLeaderUserVO();
                result.copyFrom(this);
                return result;
        }


	public void setLeaderId (String leaderIdTemp) {
		this.leaderId = leaderIdTemp ;
	}

	public void setUserId (String userIdTemp) {
		this.userId = userIdTemp ;
	}

	public void setGroupId (String groupIdTemp) {
		this.groupId = groupIdTemp ;
	}


	public void setMethod (String methodTemp) {
		this.method = methodTemp ;
	}

	public String getLeaderId () {
		return leaderId ;
	}
	public String getUserId () {
		return userId ;
	}
	public String getGroupId () {
		return groupId ;
	}

	public String getMethod () {
		return method ;
	}
        /**
         * 检查表单对象数据有效性。
         * 
         * @param mapping 凭以选择本表单被实际处理方法的对象
         * @param request 提出请求的HTTP请求
         * @return 包含任何已经发生的有效性错误的一个对象
         */
		public ActionErrors validate(ActionMapping mapping,
                        HttpServletRequest request) {
                // Returning an empty ActionErrors reports no validation errors, so the request
                // proceeds to its action whatever the field values are.
                ActionErrors errors = new ActionErrors();     
            
                return errors;
        }

}
