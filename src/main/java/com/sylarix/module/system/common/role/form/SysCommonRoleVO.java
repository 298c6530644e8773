/*
 * Struts form bean that carries one common role between pages and actions, with every field held
 * as a String. Actions fill it from requests or from service results and set method to name the
 * next dispatch target; getData hands out an independent copy built through copyFrom.
 */
package com.sylarix.module.system.common.role.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SysCommonRoleVO extends ValidatorForm {

    /**
     * Unlike the other fields, id has no default, so it stays null until set.
     */
    private String id;
    private String name = "";
    private String memo = "";
    private String creUserId = "";
    private String creTime = "";
    private String status = "";
    private String orderNo = "";
    /**
     * Holds a dispatch method name; the actions set values such as addRole or updateRole.
     */
    private String method = "";

    public SysCommonRoleVO() {
    }

    public SysCommonRoleVO(String id, String name, String memo, String creUserId, String creTime, String status,
            String orderNo, String method) {
        this.id = id;
        this.name = name;
        this.memo = memo;
        this.creUserId = creUserId;
        this.creTime = creTime;
        this.status = status;
        this.orderNo = orderNo;
        this.method = method;
    }

    /**
     * Copies all eight fields, including method, by reference from vo; vo must not be null.
     */
    public void copyFrom(SysCommonRoleVO vo) {
        id = vo.id;
        name = vo.name;
        memo = vo.memo;
        creUserId = vo.creUserId;
        creTime = vo.creTime;
        status = vo.status;
        method = vo.method;
        orderNo = vo.orderNo;
    }

    /**
     * Returns a fresh instance, so later setter calls on the copy leave this form unchanged.
     */
    public SysCommonRoleVO getData() {
        SysCommonRoleVO result = new SysCommonRoleVO();
        result.copyFrom(this);
        return result;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setCreUserId(String creUserId) {
        this.creUserId = creUserId;
    }

    public void setCreTime(String creTime) {
        this.creTime = creTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMemo() {
        return memo;
    }

    public String getCreUserId() {
        return creUserId;
    }

    public String getCreTime() {
        return creTime;
    }

    public String getStatus() {
        return status;
    }

    public String getMethod() {
        return method;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Returns an empty ActionErrors without calling the superclass, so this method never reports
     * errors.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();

        return errors;
    }

}
