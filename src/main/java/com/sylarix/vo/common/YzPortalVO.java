/*
 * Struts form bean for a portal resource entry. It holds an id, resource code, type and path, an
 * organisation id, a remark, a state, and the action name in method, all starting as empty
 * strings. copyFrom copies all eight fields, setData delegates to it, and getData returns a new
 * instance filled by it. validate returns an empty error set, so submissions are never rejected
 * here.
 */
package com.sylarix.vo.common;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class YzPortalVO extends ValidatorForm {
    /**
     * Because every field defaults to "", getters return "" until assigned; they return null only
     * if a setter or the constructor passes null.
     */
    private String id = "";

    /**
     * 资源代码
     */
    private String resCode = "";

    /**
     * 资源类型21：百宝园
     */
    private String resType = "";

    /**
     * 路径
     */
    private String resPath = "";

    /**
     * orgId is copied and exposed like the other fields; no member here checks its format.
     */
    private String orgId = "";

    /**
     * 备注说明
     */
    private String remark = "";

    /**
     * 状态1：有效0：无效
     */
    private String state = "";

    /**
     * 系统使用，方法
     */
    private String method = "";

    public YzPortalVO() {
    }

    /**
     * Assigns the same eight fields that copyFrom copies, so a constructed form and a copied one
     * carry the same set of data.
     */
    public YzPortalVO(String id, String resCode, String resType,
            String resPath, String orgId, String remark, String state,
            String method) {
        super();
        this.id = id;
        this.resCode = resCode;
        this.resType = resType;
        this.resPath = resPath;
        this.orgId = orgId;
        this.remark = remark;
        this.state = state;
        this.method = method;
    }

    /**
     * Plain field assignment; fromVO must not be null, or the first line throws.
     */
    public void copyFrom(YzPortalVO fromVO) {
        this.id = fromVO.id;
        this.resCode = fromVO.resCode;
        this.resType = fromVO.resType;
        this.resPath = fromVO.resPath;
        this.orgId = fromVO.orgId;
        this.remark = fromVO.remark;
        this.state = fromVO.state;
        this.method = fromVO.method;
    }

    public void setData(YzPortalVO otherBean) {
        copyFrom(otherBean);
    }

    /**
     * Returns a fresh instance, so setters on the result leave this form untouched.
     */
    public YzPortalVO getData() {
        YzPortalVO res = new YzPortalVO();
        res.copyFrom(this);
        return res;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setResCode(String resCode) {
        this.resCode = resCode;
    }

    public void setResType(String resType) {
        this.resType = resType;
    }

    public void setResPath(String resPath) {
        this.resPath = resPath;
    }

    public void setOrgId(String orgId) {
        this.orgId = orgId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getId() {
        return this.id;
    }

    public String getResCode() {
        return this.resCode;
    }

    public String getResType() {
        return this.resType;
    }

    public String getResPath() {
        return this.resPath;
    }

    public String getOrgId() {
        return this.orgId;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getState() {
        return this.state;
    }

    public String getMethod() {
        return this.method;
    }

    /**
     * 验证
     */
    @Override
    public ActionErrors validate(
            ActionMapping mapping,
            HttpServletRequest request) {
        // super.validate is not called, so Validator rules configured for this form do not run.
        ActionErrors errors = new ActionErrors();
        return errors;
    }
}
