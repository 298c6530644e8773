/*
 * Struts form bean for one template parameter: the table and column it targets, its condition
 * text, and its split count and split values. Fields default to empty strings, except status "1"
 * and time, which holds SQL expression text. copyFrom moves all thirteen fields and is shared by
 * setData and getData, so a new field needs an entry there. validate returns an empty ActionErrors
 * without calling the ValidatorForm superclass, so no field checks run here.
 */
package com.sylarix.module.system.query.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class ComTempControlVO extends ValidatorForm {
    private String conId = ""; //主键
    private String tempId = ""; //模板外键
    private String colType = ""; //字段类型
    private String tablId = ""; //表ID
    private String colId = ""; //字段ID
    private String condition = ""; //条件
    /**
     * Kept as a String even though it holds a count, so any numeric parsing falls to the code that
     * reads it.
     */
    private String split = ""; //分割个数
    private String value = ""; //分割值
    private String note = "";
    private String auther = "";
    private String status = "1";
    /**
     * Holds the text of an Oracle-style to_char(sysdate, ...) expression with doubled single
     * quotes, not an actual date.
     */
    private String time = "to_char(sysdate,''yyyy/mm/dd'')";
    private String method = "";

    public ComTempControlVO() {
    }

    /**
     * Sets all thirteen fields by position. Every parameter is a String, so swapped arguments
     * compile without error, and nulls are stored as given.
     */
    public ComTempControlVO(
            String conId
            , String tempId
            , String colType
            , String tablId
            , String colId
            , String condition
            , String split
            , String value
            , String note
            , String auther
            , String status
            , String time
            , String method) {

        this.conId = conId;
        this.tempId = tempId;
        this.colType = colType;
        this.tablId = tablId;
        this.colId = colId;
        this.condition = condition;
        this.split = split;
        this.value = value;
        this.note = note;
        this.auther = auther;
        this.status = status;
        this.time = time;
        this.method = method;
    }

    /**
     * A null argument throws NullPointerException at the first field read. Sharing references is
     * enough here because every field is an immutable String.
     */
    public void copyFrom(ComTempControlVO comTempControlVO) {
        this.conId = comTempControlVO.conId;
        this.tempId = comTempControlVO.tempId;
        this.colType = comTempControlVO.colType;
        this.tablId = comTempControlVO.tablId;
        this.colId = comTempControlVO.colId;
        this.condition = comTempControlVO.condition;
        this.split = comTempControlVO.split;
        this.value = comTempControlVO.value;
        this.note = comTempControlVO.note;
        this.auther = comTempControlVO.auther;
        this.status = comTempControlVO.status;
        this.time = comTempControlVO.time;
        this.method = comTempControlVO.method;
    }

    /**
     * Overwrites this form in place. Given a ComTempControlVOE, it copies only the fields declared
     * in this class.
     */
    public void setData(ComTempControlVO comTempControlVO) {
        this.copyFrom(comTempControlVO);
    }

    /**
     * Builds a new ComTempControlVO holding this form's values, detached from later edits. On a
     * ComTempControlVOE the result is still the plain parent type, and the subclass fields are
     * dropped.
     */
    public ComTempControlVO getData() {
        ComTempControlVO comTempControlVO = new ComTempControlVO();
        comTempControlVO.copyFrom(this);
        return comTempControlVO;
    }

    public void setConId(String conId) {
        this.conId = conId;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public void setColType(String colType) {
        this.colType = colType;
    }

    public void setTablId(String tablId) {
        this.tablId = tablId;
    }

    public void setColId(String colId) {
        this.colId = colId;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setAuther(String auther) {
        this.auther = auther;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getConId() {
        return this.conId;
    }

    public String getTempId() {
        return this.tempId;
    }

    public String getColType() {
        return this.colType;
    }

    public String getTablId() {
        return this.tablId;
    }

    public String getColId() {
        return this.colId;
    }

    public String getCondition() {
        return this.condition;
    }

    public String getSplit() {
        return this.split;
    }

    public String getValue() {
        return this.value;
    }

    public String getNote() {
        return this.note;
    }

    public String getAuther() {
        return this.auther;
    }

    public String getStatus() {
        return this.status;
    }

    public String getTime() {
        return this.time;
    }

    public String getMethod() {
        return this.method;
    }

    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }
}
