/*
 * Struts form bean carrying one template column's settings between page and action: its column and
 * template table, whether it is totalled or used as a condition, and its display order. Fields
 * default to empty strings, except orderNo 0, opTrans "0000", status "1", and time, which holds
 * SQL expression text. copyFrom is the only place every field is transferred, and both setData and
 * getData go through it, so a newly added field needs a line there. validate returns an empty
 * ActionErrors without calling the ValidatorForm superclass, so no field rules are checked here.
 */
package com.sylarix.module.system.query.form;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

public class ComTabColVO extends ValidatorForm {
    private String tabColId = ""; //主键
    private String sylgColId = ""; //字段名称
    private String tempTabId = ""; //模板的外键
    private String statYn = ""; //是否统计
    private String statType = ""; //统计类别（合计、求平均、最大值、最小值）
    private String conditionYn = ""; //是否作为条件
    private String conditionFixYn = ""; //条件是否固定
    private String findYn = ""; //是否作为查找条件
    private String unit = ""; //单位字符
    private int orderNo = 0; //排序
    private String opTrans = "0000"; //报表输出的转义匹配，一般用于代码，对应正常和无效
    private String isDistinct = ""; //是否重复记录不统计
    private String isPercent = ""; //是否求占总的百分比
    /**
     * Holds the text of an Oracle-style to_char(sysdate, ...) expression with each single quote
     * doubled, not a formatted date; it is carried as a plain string.
     */
    private String time = "to_char(sysdate,''yyyy/mm/dd'')";
    private String auther = "";
    /**
     * Defaults to "1", so a freshly built form starts with that status unless a caller overrides
     * it.
     */
    private String status = "1";
    private String note = "";
    private String method = "";

    public ComTabColVO() {
    }

    /**
     * Sets every field except sylgColId and conditionFixYn, which keep their empty-string
     * defaults. All parameters but orderNo are Strings, so swapping two of them still compiles.
     * Arguments are stored as given, so a null stays null.
     */
    public ComTabColVO(
            String tabColId
            , String tempTabId
            , String statYn
            , String statType
            , String conditionYn
            , String findYn
            , String unit
            , int orderNo
            , String opTrans
            , String isDistinct
            , String isPercent
            , String time
            , String auther
            , String status
            , String note
            , String method) {

        this.tabColId = tabColId;
        this.tempTabId = tempTabId;
        this.statYn = statYn;
        this.statType = statType;
        this.conditionYn = conditionYn;
        this.findYn = findYn;
        this.unit = unit;
        this.orderNo = orderNo;
        this.opTrans = opTrans;
        this.isDistinct = isDistinct;
        this.isPercent = isPercent;
        this.time = time;
        this.auther = auther;
        this.status = status;
        this.note = note;
        this.method = method;
    }

    /**
     * This is a shallow field copy. It includes sylgColId and conditionFixYn, so those two
     * travel through copyFrom, setData and getData.
     */
    public void copyFrom(ComTabColVO comTabColVO) {
        // Reading comTabColVO's first field throws NullPointerException if the argument is null,
        // so no field of this form changes in that case.
        this.tabColId = comTabColVO.tabColId;
        this.sylgColId = comTabColVO.sylgColId;
        this.tempTabId = comTabColVO.tempTabId;
        this.statYn = comTabColVO.statYn;
        this.statType = comTabColVO.statType;
        this.conditionYn = comTabColVO.conditionYn;
        this.conditionFixYn = comTabColVO.conditionFixYn;
        this.findYn = comTabColVO.findYn;
        this.unit = comTabColVO.unit;
        this.orderNo = comTabColVO.orderNo;
        this.opTrans = comTabColVO.opTrans;
        this.isDistinct = comTabColVO.isDistinct;
        this.isPercent = comTabColVO.isPercent;
        this.time = comTabColVO.time;
        this.auther = comTabColVO.auther;
        this.status = comTabColVO.status;
        this.note = comTabColVO.note;
        this.method = comTabColVO.method;
    }

    /**
     * Overwrites this form in place with the argument's values. Passing a ComTabColVOE copies only
     * the fields declared in this class.
     */
    public void setData(ComTabColVO comTabColVO) {
        this.copyFrom(comTabColVO);
    }

    /**
     * Returns a new, detached ComTabColVO with this form's values, so later edits to the form
     * leave the result unchanged. Called on a ComTabColVOE, it still builds a plain ComTabColVO,
     * and the subclass fields are dropped.
     */
    public ComTabColVO getData() {
        ComTabColVO comTabColVO = new ComTabColVO();
        comTabColVO.copyFrom(this);
        return comTabColVO;
    }

    public void setTabColId(String tabColId) {
        this.tabColId = tabColId;
    }

    public void setSylgColId(String sylgColId) {
        this.sylgColId = sylgColId;
    }

    public void setTempTabId(String tempTabId) {
        this.tempTabId = tempTabId;
    }

    public void setStatYn(String statYn) {
        this.statYn = statYn;
    }

    public void setStatType(String statType) {
        this.statType = statType;
    }

    public void setConditionYn(String conditionYn) {
        this.conditionYn = conditionYn;
    }

    public void setFindYn(String findYn) {
        this.findYn = findYn;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * orderNo is a primitive int, so it can't be null and starts at 0; the column DAO sorts
     * columns by this value.
     */
    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    public void setOpTrans(String opTrans) {
        this.opTrans = opTrans;
    }

    public void setIsDistinct(String isDistinct) {
        this.isDistinct = isDistinct;
    }

    public void setIsPercent(String isPercent) {
        this.isPercent = isPercent;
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

    public String getTabColId() {
        return this.tabColId;
    }

    public String getSylgColId() {
        return this.sylgColId;
    }

    public String getTempTabId() {
        return this.tempTabId;
    }

    public String getStatYn() {
        return this.statYn;
    }

    public String getStatType() {
        return this.statType;
    }

    public String getConditionYn() {
        return this.conditionYn;
    }

    public String getFindYn() {
        return this.findYn;
    }

    public String getUnit() {
        return this.unit;
    }

    public int getOrderNo() {
        return this.orderNo;
    }

    public String getOpTrans() {
        return this.opTrans;
    }

    public String getIsDistinct() {
        return this.isDistinct;
    }

    public String getIsPercent() {
        return this.isPercent;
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
     * Always returns an empty ActionErrors, so submitting this form never fails validation at this
     * step.
     */
    public ActionErrors validate(ActionMapping actionMapping, HttpServletRequest httpServletRequest) {
        ActionErrors errors = new ActionErrors();
        return errors;
    }


    /**
     * @return Returns the conditionFixYn.
     */
    public String getConditionFixYn() {
        return conditionFixYn;
    }

    /**
     * @param conditionFixYn The conditionFixYn to set.
     */
    public void setConditionFixYn(String conditionFixYn) {
        this.conditionFixYn = conditionFixYn;
    }

}
