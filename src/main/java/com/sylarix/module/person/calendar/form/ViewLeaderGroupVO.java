/*
 * Struts form bean for a leader view group, holding an id, a name, a memo and a method value as
 * Strings that start as "". Values come in through the setters or the four-argument constructor,
 * and move between instances with copyFrom or setData. They leave as a separate copy through
 * getData, which builds a new instance and copies into it. validate overrides the ValidatorForm
 * version without calling it, so the superclass's rule-based checks are not run from here.
 */
package com.sylarix.module.person.calendar.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class ViewLeaderGroupVO extends ValidatorForm 
{
     private String groupId = ""; //领导预览组编号
     private String groupName = ""; //组名
     private String memo = ""; //备注
     private String method = ""; //调用方法名

     
     public ViewLeaderGroupVO ()
     {
        
     }
     /**
      * Stores the arguments as given, so a null argument replaces the empty-string default with
      * null.
      */
     public ViewLeaderGroupVO (String groupId, String groupName, String memo, String method)
     {
        this.groupId = groupId;
        this.groupName = groupName;
        this.memo = memo;
        this.method = method;
     }
        /**
         * 根据其他同类对象复制值到自身。
         * 
         * @param source 作为源的同类对象。
         */
        public void copyFrom (ViewLeaderGroupVO source)
        {
            // All four fields are copied, so getData yields a complete copy. A null source throws
            // NullPointerException here before any field changes.
            this.groupId = source.groupId;
            this.groupName = source.groupName;
            this.memo = source.memo;
            this.method = source.method;

        }

        /**
         * 复制其他同类对象的值到自身。
         * 
         * @param source 作为源的同类对象。
         */
        public void setData (ViewLeaderGroupVO source)
        {
            this.copyFrom(source);
        }

        /**
         * 获取自身数据的克隆对象。
         * 
         * @return 由自身对象中的值创建并初始化的对象的克隆。
         */
        public ViewLeaderGroupVO getData ()
        {
                ViewLeaderGroupVO result = new ViewLeaderGroupVO();
                result.copyFrom(this);
                return result;
        }


	public void setGroupId (String groupIdTemp) {
		this.groupId = groupIdTemp ;
	}

	public void setGroupName (String groupNameTemp) {
		this.groupName = groupNameTemp ;
	}

	public void setMemo (String memoTemp) {
		this.memo = memoTemp ;
	}

	public void setMethod (String methodTemp) {
		this.method = methodTemp ;
	}


	public String getGroupId () {
		return groupId ;
	}
	public String getGroupName () {
		return groupName ;
	}
	public String getMemo () {
		return memo ;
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

		// A new, empty ActionErrors means no errors, so Struts goes on to the action with the
		// submitted values.
		ActionErrors errors = new ActionErrors();
		return errors;

	}

}
