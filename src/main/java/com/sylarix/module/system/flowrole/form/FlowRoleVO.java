/*
 * Struts form bean that carries one flow role between request and page: string fields, an int
 * order number and a method field. copyFrom is the single copy routine. setData copies another
 * form into this one, and getData returns a separate copy of this one. New instances default
 * status to "1" and time to the current date from JDateToolkit.getNowDate2.
 */
package com.sylarix.module.system.flowrole.form;

import com.sylarix.util.tool.JDateToolkit;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * Fields start as empty strings rather than null, so getters return "" until populated; the
 * exceptions are status, which starts as "1", and time, which starts as the creation date.
 */
public class FlowRoleVO extends ValidatorForm{


    /** 主键 */
    private String roleid="";
    /** 用户级别 */
    private String dplvId="";
    /** 组织 */
    private String deptid="";
    /** 名称 */
    private String rolename="";
    /** 排序号 */
    private int orderNo = 0;
    /** 是否有效 */
    private String isvisible="";
    /** 备注 */
    private String note="";
    /** 创建人 */
    private String auther="";
    /** 状态 */
    private String status="1";
    /** 创建时间 */
    private String time = JDateToolkit.getNowDate2();
    /** 是否缺省角色 */
    private String sysDef = "";
    
    /** 执行方法 */
    private String method="";

    /** 构造函数 */
    public FlowRoleVO(){
    }

    /**
     * Assigns every field, including time, which replaces the creation-date default. Null
     * arguments are stored as given and are not turned into empty strings.
     */
    public FlowRoleVO(String roleid,String dplvId,String deptid,String rolename,int orderNo,String isvisible,String note,
    		String auther,String status,String time,String sysDef,String method){
        this.roleid=roleid;
        this.dplvId=dplvId;
        this.deptid=deptid;
        this.rolename=rolename;
        this.orderNo=orderNo;
        this.isvisible=isvisible;
        this.note=note;
        this.auther=auther;
        this.status=status;
        this.time=time;
        this.sysDef = sysDef;
        this.method=method;
    }

    /**
     * Copies all twelve fields directly from vo, so vo must not be null. String fields share
     * references, which is harmless because strings are immutable.
     */
    public void copyFrom(FlowRoleVO vo){
        this.roleid=vo.roleid;
        this.dplvId=vo.dplvId;
        this.deptid=vo.deptid;
        this.rolename=vo.rolename;
        this.orderNo=vo.orderNo;
        this.isvisible=vo.isvisible;
        this.note=vo.note;
        this.auther=vo.auther;
        this.status=vo.status;
        this.time=vo.time;
        this.sysDef = vo.sysDef;
        this.method=vo.method;
    }

    /**
     * Overwrites every field of this form with those of vo, including method and time.
     */
    public void setData(FlowRoleVO vo){
        copyFrom(vo);
    }

    /**
     * Returns a separate instance, so later changes to the copy do not alter this form.
     */
    public FlowRoleVO getData(){
        // The new instance computes its own default time, but copyFrom then overwrites it, so the
        // copy keeps this form's time.
        FlowRoleVO sourceVO=new FlowRoleVO();
        sourceVO.copyFrom(this);
        return sourceVO;
    }
    /**setter **/
    public void setRoleid(String roleid){
        this.roleid=roleid;
    }

    public void setDplvId(String dplvId){
        this.dplvId=dplvId;
    }

    public void setDeptid(String deptid){
        this.deptid=deptid;
    }

    public void setRolename(String rolename){
        this.rolename=rolename;
    }

    /**
     * orderNo is a primitive int that defaults to 0, whereas FlowRole stores it as a nullable
     * Integer, so converting between the two must handle null.
     */
    public void setOrderNo(int orderNo){
        this.orderNo=orderNo;
    }

    public void setIsvisible(String isvisible){
        this.isvisible=isvisible;
    }

    public void setNote(String note){
        this.note=note;
    }

    public void setAuther(String auther){
        this.auther=auther;
    }

    public void setStatus(String status){
        this.status=status;
    }

    public void setTime(String time){
        this.time=time;
    }

    public void setMethod(String method){
        this.method=method;
    }

    /**getter**/
    public String getRoleid(){
        return this.roleid;
    }

    public String getDplvId(){
        return this.dplvId;
    }

    public String getDeptid(){
        return this.deptid;
    }

    public String getRolename(){
        return this.rolename;
    }

    public int getOrderNo(){
        return this.orderNo;
    }

    public String getIsvisible(){
        return this.isvisible;
    }

    public String getNote(){
        return this.note;
    }

    public String getAuther(){
        return this.auther;
    }

    public String getStatus(){
        return this.status;
    }

    public String getTime(){
        return this.time;
    }

    public String getMethod(){
        return this.method;
    }

    public String getSysDef() {
		return sysDef;
	}

	public void setSysDef(String sysDef) {
		this.sysDef = sysDef;
	}
	
    /**
     * Returns an empty ActionErrors without calling super.validate. As a result, no Validator
     * rules configured for this form run, and every submission passes validation.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }



}
