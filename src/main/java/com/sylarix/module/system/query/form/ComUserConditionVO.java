/*
 * Struts form bean for one saved query condition of a user template: the table and field it
 * applies to, the condition and a value. ComUserTempVOE collects these in a list. copyFrom,
 * setData and getData move the six constructor fields between instances; queryValue is set only
 * through its own setter.
 */
package com.sylarix.module.system.query.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class ComUserConditionVO extends ValidatorForm{
    
    //Field QUERY_ID
    private String queryId = "";    
    //Field USER_TEMP_ID
    private String userTempId = "";    
    //Field QUERY_TAB_ID
    private String queryTabId = "";
    //Field QUERY_FIELD
    private String queryField = "";    
    //Field QUERY_CONDITION
    private String queryCondition = "";    
    //Field METHOD
    private String method = "";
    
    /**
     * Neither the constructor nor copyFrom sets this. A getData copy has queryValue "" even when
     * the source holds a value.
     */
    private String queryValue = "";
    
    
    public ComUserConditionVO(){ }
    
    public ComUserConditionVO(String queryId ,  String userTempId ,
        String queryTabId ,  String queryField ,  String queryCondition ,
        String method ){
        this.queryId = queryId;
        this.userTempId = userTempId;
        this.queryTabId = queryTabId;
        this.queryField = queryField;
        this.queryCondition = queryCondition;
        this.method = method;
    }
    
    /**
     * Plain reference assignment of six strings; a null vo throws NullPointerException.
     */
    public void copyFrom(ComUserConditionVO vo){
        queryId = vo.queryId;
        userTempId = vo.userTempId;
        queryTabId = vo.queryTabId;
        queryField = vo.queryField;
        queryCondition = vo.queryCondition;
        method = vo.method;
    }
    
    public void setData(ComUserConditionVO vo){
        this.copyFrom(vo);
    }
    
    /**
     * The returned object is independent of this one; sharing the string references does not tie
     * the two together because String values cannot change.
     */
    public ComUserConditionVO getData(){
        ComUserConditionVO vo = new ComUserConditionVO();
        vo.copyFrom(this);
        return vo;
    }
    
    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }
    
    public void setUserTempId(String userTempId) {
        this.userTempId = userTempId;
    }
    
    public void setQueryTabId(String queryTabId) {
        this.queryTabId = queryTabId;
    }
    
    public void setQueryField(String queryField) {
        this.queryField = queryField;
    }
    
    public void setQueryCondition(String queryCondition) {
        this.queryCondition = queryCondition;
    }
    
    public void setMethod(String method) {
        this.method = method;
    }
    
    public String getQueryId() {
        return this.queryId;
    }
    
    public String getUserTempId() {
        return this.userTempId;
    }
    
    public String getQueryTabId() {
        return this.queryTabId;
    }
    
    public String getQueryField() {
        return this.queryField;
    }
    
    public String getQueryCondition() {
        return this.queryCondition;
    }
    
    public String getMethod() {
        return this.method;
    }
    
    /**
     * Skips super.validate, so no ValidatorForm rules run and every request passes.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping,HttpServletRequest request) {
            ActionErrors errors = new ActionErrors();
            return errors;
        }

	public String getQueryValue() {
		return queryValue;
	}

	public void setQueryValue(String queryValue) {
		this.queryValue = queryValue;
	}
    
}
