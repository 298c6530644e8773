/*
 * Serializable bean for one column of a spatial layer, sent inside the columns array of
 * SpatialMetadata through the web service. Every attribute is text, including length, decimals and
 * the nullable flag, so callers parse numbers and compare flags as strings.
 */
package com.sylarix.module.system.basicdata.webservice;

/**
 * 空间元数据的字段：字段名、中文名、类型(varchar2/number/integer)、长度、小数位、可否为空("true"/"flase")、默认值
 */
public class SpatialFields implements java.io.Serializable {

    private java.lang.String colName;

    private java.lang.String colChnName;

    private java.lang.String colType;

    /**
     * For example, a number column with 10 digits, 2 of them after the point, has colLength "10"
     * and colDecimal "2".
     */
    private java.lang.String colLength;

    private java.lang.String colDecimal;

    /**
     * The nullable flag is a string, not a boolean; null means it was not sent.
     */
    private java.lang.String colNullable;

    private java.lang.String colDefaultValue;

    /**
     * The Axis bean serializer maps XML elements through these getter and setter pairs, so
     * renaming one changes the message format.
     */
    public java.lang.String getColName() {
        return colName;
    }

    public void setColName(java.lang.String colName) {
        this.colName = colName;
    }

    public java.lang.String getColChnName() {
        return colChnName;
    }

    public void setColChnName(java.lang.String colChnName) {
        this.colChnName = colChnName;
    }

    public java.lang.String getColType() {
        return colType;
    }

    public void setColType(java.lang.String colType) {
        this.colType = colType;
    }

    public java.lang.String getColLength() {
        return colLength;
    }

    public void setColLength(java.lang.String colLength) {
        this.colLength = colLength;
    }

    public java.lang.String getColDecimal() {
        return colDecimal;
    }

    public void setColDecimal(java.lang.String colDecimal) {
        this.colDecimal = colDecimal;
    }

    public java.lang.String getColNullable() {
        return colNullable;
    }

    public void setColNullable(java.lang.String colNullable) {
        this.colNullable = colNullable;
    }

    public java.lang.String getColDefaultValue() {
        return colDefaultValue;
    }

    public void setColDefaultValue(java.lang.String colDefaultValue) {
        this.colDefaultValue = colDefaultValue;
    }
}
