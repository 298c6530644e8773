/*
 * Struts form bean for one template record: an id, name, view path, audit fields and a call order.
 * Values arrive through setters or the eight-argument constructor. copyFrom copies them between
 * instances, with setData copying into this object and getData returning a new copy. The validate
 * override never reports an error.
 */
package com.sylarix.module.system.query.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class ComTempVO extends ValidatorForm{
    
    //Field COM_TEMP_ID
    private String tempId = "";    
    //Field TEMP_NAME
    private String tempName = "";    
    //Field VIEW_URL
    private String viewUrl = "";    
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
    //模板调用顺序
    private int orderNo = 0;    
    
	public ComTempVO() {}
	
    public ComTempVO(String tempId ,  String tempName ,  String viewUrl ,  String time ,  String auther ,  String status ,  String note ,  String method){
        this.tempId = tempId;
        this.tempName = tempName;
        this.viewUrl = viewUrl;
        this.time = time;
        this.auther = auther;
        this.status = status;
        this.note = note;
        this.method = method;
    }
    
    /**
     * Copies only the eight string fields and leaves orderNo as it was. A getData copy of an
     * instance with orderNo 3 therefore reports 0.
     */
    public void copyFrom(ComTempVO vo){
        tempId = vo.tempId;
        tempName = vo.tempName;
        viewUrl = vo.viewUrl;
        time = vo.time;
        auther = vo.auther;
        status = vo.status;
        note = vo.note;
        method = vo.method;
    }
    
    public void setData(ComTempVO vo){
        this.copyFrom(vo);
    }
    
    public ComTempVO getData(){
        ComTempVO vo = new ComTempVO();
        vo.copyFrom(this);
        return vo;
    }
    
    public void setTempId(String tempId) {
        this.tempId = tempId;
    }
    
    public void setTempName(String tempName) {
        this.tempName = tempName;
    }
    
    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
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
    
    public void setOrderNo(int orderNo){
        this.orderNo = orderNo;
    }
    
    public int getOrderNo() {
        return this.orderNo;
    }
    
    public String getTempId() {
        return this.tempId;
    }
    
    public String getTempName() {
        return this.tempName;
    }
    
    public String getViewUrl() {
        return this.viewUrl;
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
    
    /**
     * Skips super.validate, so no ValidatorForm rules run and every request passes with an empty
     * error set.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping,
            HttpServletRequest request) {
            ActionErrors errors = new ActionErrors();
            return errors;
        }
    
}
