/*
 * Holds one menu entry as a Struts form bean. Every String field starts as an empty string and
 * sOrder starts at 0, so getters return "" rather than null until a setter or the full constructor
 * stores null. copyFrom is the one method that lists every field, and setData and getData both go
 * through it. validate never reports an error.
 */
package com.sylarix.vo.system;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class SModelVO extends ValidatorForm {
    private String modlId = "";	//菜单ID
    private String modlPid = "";	//菜单pid
    private String modlName = "";	//菜单名称
    private String modlLevl = "";	//菜单层级
    private int sOrder = 0;	//排序
    private String modlBottom = "";
    private String modlUrl = "";	//菜单路径
    private String modlOpenType = "";	//打开方式
    private String modlSecuType = "";	//菜单类型
    private String zNote = "";
    private String zAuthor = "";
    private String method = "";
    private String modlAdmin = "";

    public SModelVO() {
    }

    /**
     * Assigns all thirteen arguments as given, with no null checks, so a null passed here comes
     * back from the matching getter in place of the empty default.
     */
    public SModelVO(String modlId,
                    String modlPid, String modlName,
                    String modlLevl, int sOrder,
                    String modlBottom, String modlUrl,
                    String modlOpenType, String modlSecuType,
                    String zNote, String zAuthor, String method,String modlAdmin) {
        this.modlId = modlId;
        this.modlPid = modlPid;
        this.modlName = modlName;
        this.modlLevl = modlLevl;
        this.sOrder = sOrder;
        this.modlBottom = modlBottom;
        this.modlUrl = modlUrl;
        this.modlOpenType = modlOpenType;
        this.modlSecuType = modlSecuType;
        this.zNote = zNote;
        this.zAuthor = zAuthor;
        this.method = method;
        this.modlAdmin = modlAdmin;
    }

    /**
     * Copies each field of fs onto this object, one assignment per field. A field added to the
     * class must also be added here, or setData and getData will silently drop it. The Strings are
     * shared rather than duplicated, which is harmless because Java strings are immutable. A null
     * fs throws NullPointerException on the first read.
     */
    public void copyFrom(SModelVO fs) {
        this.modlId = fs.modlId;
        this.modlPid = fs.modlPid;
        this.modlName = fs.modlName;
        this.modlLevl = fs.modlLevl;
        this.sOrder = fs.sOrder;
        this.modlBottom = fs.modlBottom;
        this.modlUrl = fs.modlUrl;
        this.modlOpenType = fs.modlOpenType;
        this.modlSecuType = fs.modlSecuType;
        this.zNote = fs.zNote;
        this.zAuthor = fs.zAuthor;
        this.method = fs.method;
        this.modlAdmin = fs.modlAdmin;
    }
    /**
     * Overwrites every field of this form in place with the values held by rhm.
     */
    public void setData(SModelVO rhm) {
        this.copyFrom(rhm);
    }

    /**
     * Returns a new, detached instance, so later setter calls on this form do not change the copy,
     * and setter calls on the copy do not change this form.
     */
    public SModelVO getData() {
        SModelVO rhm = new SModelVO();
        rhm.copyFrom(this);
        return rhm;
    }

    public void setModlId(String modlId) {
        this.modlId = modlId;
    }

    public void setModlPid(String modlPid) {
        this.modlPid = modlPid;
    }

    public void setModlName(String modlName) {
        this.modlName = modlName;
    }

    public void setModlLevl(String modlLevl) {
        this.modlLevl = modlLevl;
    }

    /**
     * JavaBeans introspection keeps the capital in SOrder, because its first two letters are upper
     * case, so Struts parameters and tags must name this property SOrder, not sOrder.
     */
    public void setSOrder(int sOrder) {
        this.sOrder = sOrder;
    }

    public void setModlBottom(String modlBottom) {
        this.modlBottom = modlBottom;
    }

    public void setModlUrl(String modlUrl) {
        this.modlUrl = modlUrl;
    }

    public void setModlOpenType(String modlOpenType) {
        this.modlOpenType = modlOpenType;
    }

    public void setModlSecuType(String modlSecuType) {
        this.modlSecuType = modlSecuType;
    }

    /**
     * The same naming rule applies here and to setZAuthor, giving the bean properties ZNote and
     * ZAuthor.
     */
    public void setZNote(String zNote) {
        this.zNote = zNote;
    }

    public void setZAuthor(String zAuthor) {
        this.zAuthor = zAuthor;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setModlAdmin(String modlAdmin) {
        this.modlAdmin = modlAdmin;
    }

    public String getModlId() {
        return modlId;
    }

    public String getModlPid() {
        return modlPid;
    }

    public String getModlName() {
        return modlName;
    }

    public String getModlLevl() {
        return modlLevl;
    }

    public int getSOrder() {
        return sOrder;
    }

    public String getModlBottom() {
        return modlBottom;
    }

    public String getModlUrl() {
        return modlUrl;
    }

    public String getModlOpenType() {
        return modlOpenType;
    }

    public String getModlSecuType() {
        return modlSecuType;
    }

    public String getZNote() {
        return zNote;
    }

    public String getZAuthor() {
        return zAuthor;
    }

    public String getMethod() {
        return method;
    }

    public String getModlAdmin() {
        return modlAdmin;
    }

    /**
     * Overrides ValidatorForm.validate without calling super, so any Validator rules configured
     * for this form do not run. Because the returned ActionErrors is always empty, Struts goes on
     * to the action.
     */
    @Override
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
}
