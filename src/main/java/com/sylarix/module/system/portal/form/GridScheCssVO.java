/*
 * Holds a grid css record as five Strings: gridCssId, gridCssUrl, gridCssName, a note and a
 * status. Data enters through the constructor, the setters or setData, and leaves through the
 * getters or getData. Both whole-record methods go through copyFrom, which must list every field.
 */
package com.sylarix.module.system.portal.form;

public class GridScheCssVO {
    /**
     * All fields default to "", so an unset field reads as empty rather than null.
     */
    private String gridCssId = "";
    private String gridCssUrl = "";
    private String gridCssName = "";
    private String sNote = "";
    private String sStatus = "";

    public GridScheCssVO() {
    }

    public GridScheCssVO(String gridCssId, String gridCssUrl,String gridCssName,String sNote,String sStatus) {
        this.gridCssId = gridCssId;
        this.gridCssUrl = gridCssUrl;
        this.gridCssName = gridCssName;
        this.sNote = sNote;
        this.sStatus = sStatus;
    }

    /**
     * Assigns all five fields from src one by one. A null src throws NullPointerException.
     */
    public void copyFrom(GridScheCssVO src) {
        gridCssId = src.gridCssId;
        gridCssUrl = src.gridCssUrl;
        gridCssName = src.gridCssName;
        sNote = src.sNote;
        sStatus = src.sStatus;
    }

    public void setData(GridScheCssVO aGridScheCssVO) {

        this.copyFrom(aGridScheCssVO);
    }

    /**
     * Builds a new bean and fills it from this one, so setters called on the result leave this
     * bean as it was.
     */
    public GridScheCssVO getData() {
        GridScheCssVO tGridScheCssVO = new GridScheCssVO();
        tGridScheCssVO.copyFrom(this);
        return tGridScheCssVO;
    }

    public void setGridCssId(String gridCssId) {
        this.gridCssId = gridCssId;
    }

    public void setGridCssUrl(String aGridCssUrl) {
        this.gridCssUrl = aGridCssUrl;
    }

    public void setGridCssName(String aGridCssName) {
        this.gridCssName = aGridCssName;
    }

    public void setSNote(String sNote) {
        this.sNote = sNote;
    }

    public void setSStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    public String getGridCssId() {
        return gridCssId;
    }

    public String getGridCssUrl() {
        return gridCssUrl;
    }

    public String getGridCssName() {
        return gridCssName;
    }

    public String getSNote() {
        return sNote;
    }

    public String getSStatus() {
        return sStatus;
    }
}
