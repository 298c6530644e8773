/*
 * Struts form bean for a template saved by a user: its id and name, owner, base template, creation
 * date, memo, flag, stored query condition text and column view. All ten fields go through the
 * constructor and copyFrom. getData therefore returns a full copy, and setData overwrites every
 * field of this object. No field has a non-empty default, so an unfilled instance holds ""
 * everywhere, and validate adds no errors.
 */
package com.sylarix.module.system.query.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class ComUserTempVO extends ValidatorForm{
    
    //Field USER_TEMP_ID
    private String userTempId = "";    
    //Field USER_TEMP_NAME
    private String userTempName = "";    
    //Field USER_ID
    private String userId = "";    
    //Field TEMP_ID
    private String tempId = "";    
    //Field CRE_DATE
    private String creDate = "";    
    //Field MEMO
    private String memo = "";    
    //Field FLAG
    private String flag = "";    
    //Field QUERY_CONDITION
    private String queryCondition = "";    
    //Field TAB_COL_VIEW
    private String tabColView = "";    
    //Field METHOD
    private String method = "";    
    
	public ComUserTempVO() {}
	
    public ComUserTempVO(String userTempId ,  String userTempName ,
        String userId ,  String tempId ,  String creDate ,  String memo ,
        String flag ,  String queryCondition ,  String tabColView ,
        String method ){
        this.userTempId = userTempId;
        this.userTempName = userTempName;
        this.userId = userId;
        this.tempId = tempId;
        this.creDate = creDate;
        this.memo = memo;
        this.flag = flag;
        this.queryCondition = queryCondition;
        this.tabColView = tabColView;
        this.method = method;
    }
    
    /**
     * Copies all ten fields from vo. Fields added by ComUserTempVOE are not included, so copying
     * between subclass instances leaves them untouched. A null vo throws NullPointerException.
     */
    public void copyFrom(ComUserTempVO vo){
        userTempId = vo.userTempId;
        userTempName = vo.userTempName;
        userId = vo.userId;
        tempId = vo.tempId;
        creDate = vo.creDate;
        memo = vo.memo;
        flag = vo.flag;
        queryCondition = vo.queryCondition;
        tabColView = vo.tabColView;
        method = vo.method;
    }
    
    public void setData(ComUserTempVO vo){
        this.copyFrom(vo);
    }
    
    /**
     * Builds the copy with the base no-argument constructor, so calling it on a ComUserTempVOE
     * yields a plain ComUserTempVO without the template name or condition list.
     */
    public ComUserTempVO getData(){
        ComUserTempVO vo = new ComUserTempVO();
        vo.copyFrom(this);
        return vo;
    }
    
    public void setUserTempId(String userTempId) {
        this.userTempId = userTempId;
    }
    
    public void setUserTempName(String userTempName) {
        this.userTempName = userTempName;
    }
    
    public void setUserId(String userId) {
        this.userId = userId;
    }
    
    public void setTempId(String tempId) {
        this.tempId = tempId;
    }
    
    public void setCreDate(String creDate) {
        this.creDate = creDate;
    }
    
    public void setMemo(String memo) {
        this.memo = memo;
    }
    
    public void setFlag(String flag) {
        this.flag = flag;
    }
    
    public void setQueryCondition(String queryCondition) {
        this.queryCondition = queryCondition;
    }
    
    public void setTabColView(String tabColView) {
        this.tabColView = tabColView;
    }
    
    public void setMethod(String method) {
        this.method = method;
    }
    
    public String getUserTempId() {
        return this.userTempId;
    }
    
    public String getUserTempName() {
        return this.userTempName;
    }
    
    public String getUserId() {
        return this.userId;
    }
    
    public String getTempId() {
        return this.tempId;
    }
    
    public String getCreDate() {
        return this.creDate;
    }
    
    public String getMemo() {
        return this.memo;
    }
    
    public String getFlag() {
        return this.flag;
    }
    
    public String getQueryCondition() {
        return this.queryCondition;
    }
    
    public String getTabColView() {
        return this.tabColView;
    }
    
    public String getMethod() {
        return this.method;
    }
    
    /**
     * Does not call super.validate, so ValidatorForm's rule checks are skipped and the error set
     * is always empty.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {
            ActionErrors errors = new ActionErrors();
            return errors;
        }
    
}
