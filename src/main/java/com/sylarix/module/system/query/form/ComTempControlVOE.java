/*
 * Adds to the parameter form details about the target database table and column, and about how a
 * coded value is displayed, including the code table, its ID column and the columns shown. Each
 * added field starts empty and has a plain getter and setter. The inherited copyFrom, setData and
 * getData ignore these fields, and getData yields a plain ComTempControlVO.
 */
package com.sylarix.module.system.query.form;

public class ComTempControlVOE extends ComTempControlVO {
    private String sylgTablName = ""; //数据库表名称
    private String sylgColmName = ""; //字段名称
    private String sylgColmType = ""; //字段类型
    private String isKey = "";
    private String codeType = ""; //代码显示的类型，包括无、下拉或弹出/　代码
    private String codeTabNm = ""; //代码所在的表名称
    private String codeColId = ""; //代码的ID字段ID
    private String codeViewCol = ""; //代码显示的字段，多个字段使用“,”分开

    /**
     * Parent defaults apply, so status starts as "1" and every field added here starts as an empty
     * string.
     */
    public ComTempControlVOE() {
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
}
