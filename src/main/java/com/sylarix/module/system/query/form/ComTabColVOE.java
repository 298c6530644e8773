/*
 * Extends the column form with details about the database table and column behind it, and about
 * how a coded value is shown, such as a drop-down or pop-up and the code table it reads from.
 * Every added field starts as an empty string and has a plain getter and setter. The inherited
 * copyFrom, setData and getData move only the parent's fields, so values added here are lost when
 * copied through them, and getData returns a plain ComTabColVO.
 */
package com.sylarix.module.system.query.form;

public class ComTabColVOE extends ComTabColVO {
    /**
     * Template key. The parent holds only tempTabId, the template-table key, so this field carries
     * the template one level up.
     */
    private String tempId = "";
    private String sylgTablName = ""; //数据库表名称
    private String sylgTablCode = ""; //键ID
    private String sylgColmName = ""; //字段名称
    private String sylgColmCode = ""; //列ID
    private String sylgColmType = ""; //字段类型
    private String isKey = "";
    private String codeType = ""; //代码显示的类型，包括无、下拉或弹出/　代码
    private String codeTabId = ""; //代码所在的表ID
    private String codeTabNm = ""; //代码所在的表名称
    private String codeColId = ""; //代码的ID字段ID
    private String codeViewCol = ""; //代码显示的字段，多个字段使用“,”分开
    private String selectValue = "";//下拉框的选择值

    /**
     * Relies on the parent's field defaults, so status starts at "1" and opTrans at "0000".
     */
    public ComTabColVOE() {
        super();
    }

    public void setSylgTablName(String sylgTablName) {
        this.sylgTablName = sylgTablName;
    }

    public String getSylgTablName() {
        return this.sylgTablName;
    }

    public void setSylgColmName(String sylgColmName) {
        this.sylgColmName = sylgColmName;
    }

    public String getSylgColmName() {
        return this.sylgColmName;
    }

    public void setTempId(String tempId) {
        this.tempId = tempId;
    }

    public String getTempId() {
        return this.tempId;
    }

    public void setSylgColmType(String sylgColmType) {
        this.sylgColmType = sylgColmType;
    }

    public String getSylgColmType() {
        return this.sylgColmType;
    }

    public String getIsKey() {
        return isKey;
    }

    public void setIsKey(String isKey) {
        this.isKey = isKey;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getCodeTabNm() {
        return codeTabNm;
    }

    public void setCodeTabNm(String codeTabNm) {
        this.codeTabNm = codeTabNm;
    }

    public String getCodeColId() {
        return codeColId;
    }

    public void setCodeColId(String codeColId) {
        this.codeColId = codeColId;
    }

    public String getCodeViewCol() {
        return codeViewCol;
    }

    public void setCodeViewCol(String codeViewCol) {
        this.codeViewCol = codeViewCol;
    }

    public String getCodeTabId() {
        return codeTabId;
    }

    public void setCodeTabId(String codeTabId) {
        this.codeTabId = codeTabId;
    }

    public String getSylgColmCode() {
        return sylgColmCode;
    }

    public void setSylgColmCode(String sylgColmCode) {
        this.sylgColmCode = sylgColmCode;
    }

    public String getSylgTablCode() {
        return sylgTablCode;
    }

    public void setSylgTablCode(String sylgTablCode) {
        this.sylgTablCode = sylgTablCode;
    }

    public String getSelectValue() {
        return selectValue;
    }

    public void setSelectValue(String selectValue) {
        this.selectValue = selectValue;
    }
}
