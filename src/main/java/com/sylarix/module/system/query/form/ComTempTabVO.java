/*
 * Struts form bean holding one row that links a template to a system table, with string fields
 * named after the columns in the field comments. Struts fills it from request parameters through
 * the setters, and the validate override accepts every submission. copyFrom does the copying:
 * setData pulls another instance's values into this one, and getData pushes this one's values into
 * a fresh instance. Only the eight constructor fields pass through copyFrom, so the table name and
 * main-table flag stay behind.
 */
package com.sylarix.module.system.query.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class ComTempTabVO extends ValidatorForm{
    
    //Field COM_TEMP_TAB_ID
    private String tempTabId = "";    
    //Field COM_TEMP_ID
    private String tempId = "";    
    //Field SYLG_TABL_ID
    private String sylgTablId = "";
    //Field SYLG_TABL_NAME
    private String sylgTabName = "";
    //Field TIME
    private String time = "to_char(sysdate,''yyyy/mm/dd'')";    
    //Field AUTHER
    private String auther = "";    
    //Field STATUS
    private String status = "1";    
    //Field NOTE
    private String note = "";    
    //Field METHOD
    private String method = "";
    //是否为主表
    private String isMainTabl = "";

	public ComTempTabVO() {}
	
    public ComTempTabVO(String tempTabId ,  String tempId ,  String sylgTablId ,  String time ,  String auther ,  String status ,  String note ,  String method){
        this.tempTabId = tempTabId;
        this.tempId = tempId;
        this.sylgTablId = sylgTablId;
        this.time = time;
        this.auther = auther;
        this.status = status;
        this.note = note;
        this.method = method;
    }
    
    /**
     * Assigns the eight constructor fields from vo one by one; sylgTabName and isMainTabl keep
     * this instance's values. A null vo throws NullPointerException on the first read.
     */
    public void copyFrom(ComTempTabVO vo){
        tempTabId = vo.tempTabId;
        tempId = vo.tempId;
        sylgTablId = vo.sylgTablId;
        time = vo.time;
        auther = vo.auther;
        status = vo.status;
        note = vo.note;
        method = vo.method;
    }
    
    public void setData(ComTempTabVO vo){
        this.copyFrom(vo);
    }
    
    /**
     * The result is a separate object, so later setter calls on either one do not reach the other;
     * called on a subclass instance it still returns a plain ComTempTabVO.
     */
    public ComTempTabVO getData(){
        ComTempTabVO vo = new ComTempTabVO();
        vo.copyFrom(this);
        return vo;
    }
    
    public void setTempTabId(String tempTabId) {
        this.tempTabId = tempTabId;
    }
    
    public void setTempId(String tempId) {
        this.tempId = tempId;
    }
    
    public void setSylgTablId(String sylgTablId) {
        this.sylgTablId = sylgTablId;
    }
    
    public void setTime(String time) {
        this.time = time;
    }
    
    public void setAuther(String auther) {
        this.auther = auther;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    public void setNote(String note) {
        this.note = note;
    }
    
    public void setMethod(String method) {
        this.method = method;
    }

    public void setIsMainTabl(String isMainTabl) {
        this.isMainTabl = isMainTabl;
    }
    
    /**
     * The bean property is sylgTablName while the field is sylgTabName; ComTempTabVOE overrides
     * this pair to use its own field, so this field stays empty in those instances.
     */
    public void setSylgTablName(String sylgTabName){
    	this.sylgTabName = sylgTabName;
    }
    
    public String getSylgTablName(){
    	return this.sylgTabName;
    }
    
    public String getTempTabId() {
        return this.tempTabId;
    }
    
    public String getTempId() {
        return this.tempId;
    }
    
    public String getSylgTablId() {
        return this.sylgTablId;
    }
    
    public String getTime() {
        return this.time;
    }
    
    public String getAuther() {
        return this.auther;
    }
    
    public String getStatus() {
        return this.status;
    }
    
    public String getNote() {
        return this.note;
    }
    
    public String getMethod() {
        return this.method;
    }

    public String getIsMainTabl() {
    	return this.isMainTabl;
    }

    /**
     * Does not call super.validate, so the rule checks ValidatorForm would run are skipped and the
     * returned error set is always empty.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {
            ActionErrors errors = new ActionErrors();
            return errors;
        }
    
    
}
