/*
 * Holds one grid schedule accr record as nine String fields: gridAccrId, gridScheId, gridAccrUser,
 * gridAccrDept, gridAccrRole and gridAccrGrou, plus a note, an author and a status. Values come in
 * through the all-field constructor, the setters or setData, and go out through the getters or
 * getData. setData and getData both run through copyFrom. That makes copyFrom the one place that
 * lists every field, so a field added to the class must be added there, or whole-record copies
 * will drop it.
 */
package com.sylarix.module.system.portal.form;

public class GridScheAccrVO {
    /**
     * Every field starts as "", so a bean that was never filled returns empty strings from its
     * getters. A field only becomes null if null is passed to the constructor or to a setter.
     */
    private String gridAccrId = "";
    private String gridScheId = "";
    private String gridAccrUser = "";
    private String gridAccrDept = "";
    private String gridAccrRole = "";
    private String gridAccrGrou = "";
    private String sNote = "";
    private String sAuther = "";
    private String sStatus = "";

    public GridScheAccrVO() {
    }

    /**
     * Assigns the arguments in declaration order with no checks, and a null argument replaces the
     * "" default with null. All nine parameters are String, so two swapped arguments still compile
     * and end up in the wrong fields.
     */
    public GridScheAccrVO(String gridAccrId, String gridScheId,String gridAccrUser,String gridAccrDept,String gridAccrRole,String gridAccrGrou,String sNote,String sAuther,String sStatus) {
        this.gridAccrId = gridAccrId;
        this.gridScheId = gridScheId;
        this.gridAccrUser = gridAccrUser;
        this.gridAccrDept = gridAccrDept;
        this.gridAccrRole = gridAccrRole;
        this.gridAccrGrou = gridAccrGrou;
        this.sNote = sNote;
        this.sAuther = sAuther;
        this.sStatus = sStatus;
    }

    /**
     * Copies all nine fields from src by plain assignment. Strings are immutable, so the two beans
     * share values, but a later setter on one leaves the other unchanged. A null src throws
     * NullPointerException on the first field read.
     */
    public void copyFrom(GridScheAccrVO src) {
        gridAccrId = src.gridAccrId;
        gridScheId = src.gridScheId;
        gridAccrUser = src.gridAccrUser;
        gridAccrDept = src.gridAccrDept;
        gridAccrRole = src.gridAccrRole;
        gridAccrGrou = src.gridAccrGrou;
        sNote = src.sNote;
        sAuther = src.sAuther;
        sStatus = src.sStatus;
    }

    /**
     * Overwrites every field of this bean with the argument's values by way of copyFrom.
     */
    public void setData(GridScheAccrVO aGridScheAccrVO) {

        this.copyFrom(aGridScheAccrVO);
    }

    /**
     * Returns a new bean filled from this one through copyFrom, so a caller can change the result
     * with setters without touching this instance.
     */
    public GridScheAccrVO getData() {
        GridScheAccrVO tGridScheAccrVO = new GridScheAccrVO();
        tGridScheAccrVO.copyFrom(this);
        return tGridScheAccrVO;
    }

    public void setGridAccrId(String gridAccrId) {
        this.gridAccrId = gridAccrId;
    }

    public void setGridScheId(String gridScheId) {
        this.gridScheId = gridScheId;
    }

    public void setGridAccrUser(String aGridAccrUser) {
        this.gridAccrUser = aGridAccrUser;
    }

    public void setGridAccrDept(String aGridAccrDept) {
        this.gridAccrDept = aGridAccrDept;
    }

    public void setGridAccrRole(String aGridAccrRole) {
        this.gridAccrRole = aGridAccrRole;
    }

    public void setGridAccrGrou(String aGridAccrGrou) {
        this.gridAccrGrou = aGridAccrGrou;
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

    public String getGridAccrId() {
        return gridAccrId;
    }

    public String getGridScheId() {
        return gridScheId;
    }

    public String getGridAccrUser() {
        return gridAccrUser;
    }

    public String getGridAccrDept() {
        return gridAccrDept;
    }

    public String getGridAccrRole() {
        return gridAccrRole;
    }

    public String getGridAccrGrou() {
        return gridAccrGrou;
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
