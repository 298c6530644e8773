/*
 * Holds a grid fram record in five Strings: gridFramId, gridFramUrl, gridFramName, a note and a
 * status. Values are loaded by the constructor, the setters or setData, and read by the getters or
 * getData. setData and getData both delegate to copyFrom, so that method must name every field.
 */
package com.sylarix.module.system.portal.form;

public class GridScheFramVO {
    /**
     * Each field starts as "", so getters on a default-constructed bean never return null unless
     * null was set explicitly.
     */
    private String gridFramId = "";
    private String gridFramUrl = "";
    private String gridFramName = "";
    private String sNote = "";
    private String sStatus = "";

    public GridScheFramVO() {
    }

    public GridScheFramVO(String gridFramId, String gridFramUrl,String gridFramName,String sNote,String sStatus) {
        this.gridFramId = gridFramId;
        this.gridFramUrl = gridFramUrl;
        this.gridFramName = gridFramName;
        this.sNote = sNote;
        this.sStatus = sStatus;
    }

    /**
     * Copies the five fields from src by assignment. Passing null throws NullPointerException.
     */
    public void copyFrom(GridScheFramVO src) {
        gridFramId = src.gridFramId;
        gridFramUrl = src.gridFramUrl;
        gridFramName = src.gridFramName;
        sNote = src.sNote;
        sStatus = src.sStatus;
    }

    public void setData(GridScheFramVO aGridScheFramVO) {

        this.copyFrom(aGridScheFramVO);
    }

    /**
     * Creates a separate bean holding the same values, so edits to the returned object do not
     * reach this one.
     */
    public GridScheFramVO getData() {
        GridScheFramVO tGridScheFramVO = new GridScheFramVO();
        tGridScheFramVO.copyFrom(this);
        return tGridScheFramVO;
    }

    public void setGridFramId(String gridFramId) {
        this.gridFramId = gridFramId;
    }

    public void setGridFramUrl(String aGridFramUrl) {
        this.gridFramUrl = aGridFramUrl;
    }

    public void setGridFramName(String aGridFramName) {
        this.gridFramName = aGridFramName;
    }

    public void setSNote(String sNote) {
        this.sNote = sNote;
    }

    public void setSStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    public String getGridFramId() {
        return gridFramId;
    }

    public String getGridFramUrl() {
        return gridFramUrl;
    }

    public String getGridFramName() {
        return gridFramName;
    }

    public String getSNote() {
        return sNote;
    }

    public String getSStatus() {
        return sStatus;
    }
}
