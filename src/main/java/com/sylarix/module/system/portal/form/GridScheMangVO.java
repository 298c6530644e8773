/*
 * Holds one grid schedule mang record as seven Strings: gridScheId, gridFramId, gridScheName,
 * sOrder, a note, an author and a status. gridFramId has the same name as the id field of
 * GridScheFramVO. Fields are filled by the constructor, the setters or setData, and read by the
 * getters or getData. copyFrom is the shared path for both whole-record methods.
 */
package com.sylarix.module.system.portal.form;

public class GridScheMangVO {
    /**
     * All fields default to "". That includes sOrder, which is a String rather than a number.
     */
    private String gridScheId = "";
    private String gridFramId = "";
    private String gridScheName = "";
    /**
     * Because sOrder is text, sorting on it as a string puts "10" before "9". Numeric ordering
     * needs the value parsed first.
     */
    private String sOrder = "";
    private String sNote = "";
    private String sAuther = "";
    private String sStatus = "";

    public GridScheMangVO() {
    }

    /**
     * Stores the seven arguments in declaration order without checking them. All are String, so
     * swapped arguments still compile.
     */
    public GridScheMangVO(String gridScheId, String gridFramId,String gridScheName,String sOrder,String sNote,String sAuther,String sStatus) {
        this.gridScheId = gridScheId;
        this.gridFramId = gridFramId;
        this.gridScheName = gridScheName;
        this.sOrder = sOrder;
        this.sNote = sNote;
        this.sAuther = sAuther;
        this.sStatus = sStatus;
    }

    /**
     * Assigns every field from src. A null src throws NullPointerException.
     */
    public void copyFrom(GridScheMangVO src) {
        gridScheId = src.gridScheId;
        gridFramId = src.gridFramId;
        gridScheName = src.gridScheName;
        sOrder = src.sOrder;
        sNote = src.sNote;
        sAuther = src.sAuther;
        sStatus = src.sStatus;
    }

    public void setData(GridScheMangVO aGridScheMangVO) {

        this.copyFrom(aGridScheMangVO);
    }

    /**
     * Returns a new bean copied from this one, so the caller may change it freely.
     */
    public GridScheMangVO getData() {
        GridScheMangVO tGridScheMangVO = new GridScheMangVO();
        tGridScheMangVO.copyFrom(this);
        return tGridScheMangVO;
    }

    public void setGridScheId(String gridScheId) {
        this.gridScheId = gridScheId;
    }

    public void setGridFramId(String aGridFramId) {
        this.gridFramId = aGridFramId;
    }

    public void setGridScheName(String aGridScheName) {
        this.gridScheName = aGridScheName;
    }

    public void setSOrder(String sOrder) {
        this.sOrder = sOrder;
    }

    public void setSNote(String sNote) {
        this.sNote = sNote;
    }

    public void setSAuther(String sAuther) {
        this.sAuther = sAuther;
    }

    public void setSStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    public String getGridScheId() {
        return gridScheId;
    }

    public String getGridFramId() {
        return gridFramId;
    }

    public String getGridScheName() {
        return gridScheName;
    }

    public String getSOrder() {
        return sOrder;
    }

    public String getSNote() {
        return sNote;
    }

    public String getSAuther() {
        return sAuther;
    }

    public String getSStatus() {
        return sStatus;
    }
}
