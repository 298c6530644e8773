/*
 * Holds a grid modl record as five Strings: gridModlId, gridModlUrl, gridModlName, a note and a
 * status. The constructor, the setters and setData write the fields, and the getters and getData
 * read them. Whole-record copies in either direction go through copyFrom, so every field has to
 * appear there.
 */
package com.sylarix.module.system.portal.form;

public class GridScheModlVO {
    /**
     * Fields default to "", so an unfilled bean yields empty strings rather than null.
     */
    private String gridModlId = "";
    private String gridModlUrl = "";
    private String gridModlName = "";
    private String sNote = "";
    private String sStatus = "";

    public GridScheModlVO() {
    }

    public GridScheModlVO(String gridModlId, String gridModlUrl,String gridModlName,String sNote,String sStatus) {
        this.gridModlId = gridModlId;
        this.gridModlUrl = gridModlUrl;
        this.gridModlName = gridModlName;
        this.sNote = sNote;
        this.sStatus = sStatus;
    }

    /**
     * Copies all five fields from src by assignment. A null src raises NullPointerException.
     */
    public void copyFrom(GridScheModlVO src) {
        gridModlId = src.gridModlId;
        gridModlUrl = src.gridModlUrl;
        gridModlName = src.gridModlName;
        sNote = src.sNote;
        sStatus = src.sStatus;
    }

    public void setData(GridScheModlVO aGridScheModlVO) {

        this.copyFrom(aGridScheModlVO);
    }

    /**
     * Makes a new bean with this one's values, so changes to the copy leave this instance alone.
     */
    public GridScheModlVO getData() {
        GridScheModlVO tGridScheModlVO = new GridScheModlVO();
        tGridScheModlVO.copyFrom(this);
        return tGridScheModlVO;
    }

    public void setGridModlId(String gridModlId) {
        this.gridModlId = gridModlId;
    }

    public void setGridModlUrl(String aGridModlUrl) {
        this.gridModlUrl = aGridModlUrl;
    }

    public void setGridModlName(String aGridModlName) {
        this.gridModlName = aGridModlName;
    }

    public void setSNote(String sNote) {
        this.sNote = sNote;
    }

    public void setSStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    public String getGridModlId() {
        return gridModlId;
    }

    public String getGridModlUrl() {
        return gridModlUrl;
    }

    public String getGridModlName() {
        return gridModlName;
    }

    public String getSNote() {
        return sNote;
    }

    public String getSStatus() {
        return sStatus;
    }
}
