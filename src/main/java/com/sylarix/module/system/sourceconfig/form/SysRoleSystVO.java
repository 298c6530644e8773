/*
 * Carries one role-system record as a Struts form bean, with defaults set per instance: status is
 * "1", orderNo is 0, and time is the value of JDateToolkit.getNowDate2() taken when the instance
 * is created. copyFrom copies all nine fields and backs setData and getData, so the copy made by
 * getData keeps this form's time rather than its own creation time. validate adds no errors.
 */
package com.sylarix.module.system.sourceconfig.form;

import com.sylarix.util.tool.JDateToolkit;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SysRoleSystVO extends ValidatorForm  {
	private String rlsyId = "";
    private String modlId = "";
    private String rlsyNm = "";
    private int orderNo = 0;
    private String note = "";
    private String auther = "";
    private String status = "1";
    /**
     * Evaluated for every new instance, including the one the no-argument constructor builds
     * inside getData.
     */
    private String time = JDateToolkit.getNowDate2();
    private String method = "";
    public SysRoleSystVO() {
    }

    /**
     * Every field is taken from the arguments, so the status and time defaults do not apply here;
     * a null argument leaves that field null.
     */
    public SysRoleSystVO( 
      String rlsyId, 
      String modlId, 
      String rlsyNm, 
      int orderNo, 
      String note, 
      String auther, 
      String status, 
      String time,  String method ) {
        this.rlsyId = rlsyId;
        this.modlId = modlId;
        this.rlsyNm = rlsyNm;
        this.orderNo = orderNo;
        this.note = note;
        this.auther = auther;
        this.status = status;
        this.time = time;
        this.method = method;
    }

    /**
     * A null vo throws NullPointerException. A new field must be added here, or setData and
     * getData will not carry it.
     */
    public void copyFrom( SysRoleSystVO vo ) {
        rlsyId = vo.rlsyId;
        modlId = vo.modlId;
        rlsyNm = vo.rlsyNm;
        orderNo = vo.orderNo;
        note = vo.note;
        auther = vo.auther;
        status = vo.status;
        time = vo.time;
        method = vo.method;
    }

    public void setData( SysRoleSystVO vo ) {
        copyFrom( vo );
    }

    public SysRoleSystVO getData() {
    	SysRoleSystVO result = new SysRoleSystVO();
        result.copyFrom( this );
        return result;
    }

    public void setRlsyId(String rlsyId ) {
        this.rlsyId = rlsyId;
    }
    public void setModlId(String modlId ) {
        this.modlId = modlId;
    }
    public void setRlsyNm(String rlsyNm ) {
        this.rlsyNm = rlsyNm;
    }
    public void setOrderNo(int orderNo ) {
        this.orderNo = orderNo;
    }
    public void setNote(String note ) {
        this.note = note;
    }
    public void setAuther(String auther ) {
        this.auther = auther;
    }
    public void setStatus(String status ) {
        this.status = status;
    }
    public void setTime(String time ) {
        this.time = time;
    }
    public void setMethod(String method ) {
        this.method = method;
    }
    public String getRlsyId() {
        return rlsyId;
    }
    public String getModlId() {
        return modlId;
    }
    public String getRlsyNm() {
        return rlsyNm;
    }
    public int getOrderNo() {
        return orderNo;
    }
    public String getNote() {
        return note;
    }
    public String getAuther() {
        return auther;
    }
    public String getStatus() {
        return status;
    }
    public String getTime() {
        return time;
    }
    public String getMethod() {
        return method;
    }

    /**
     * Returns an empty ActionErrors without calling super.validate, so no configured validator
     * rules run.
     */
    public ActionErrors validate( ActionMapping mapping, HttpServletRequest request ) 
    {
        ActionErrors errors = new ActionErrors();
        

        return errors;
    }
}
