/*
 * Holds one grid schedule page record. It combines String ids (gridPageId, gridScheId, gridModlId,
 * gridCssId, gridJspId) with two long fields, gridPageColm and gridPageWdnm, an int gridPageCode,
 * and String sOrder, note and status. gridScheId, gridModlId and gridCssId share their names with
 * the id fields of GridScheMangVO, GridScheModlVO and GridScheCssVO. Data flows in through the
 * constructor, the setters or setData, and out through the getters or getData, with copyFrom doing
 * the field work for both.
 */
package com.sylarix.module.system.portal.form;

public class GridSchePageVO {
    private String gridPageId = "";
    private String gridScheId = "";
    private String gridModlId = "";
    private String gridCssId = "";
    private String gridJspId = "";
    /**
     * The numeric fields are primitives and default to 0. They can never be null, so an unset
     * column, wdnm or code value cannot be told apart from an explicit 0.
     */
    private long gridPageColm = 0;
    private long gridPageWdnm = 0;
    private int gridPageCode = 0;
    private String sOrder = "";
    private String sNote = "";
    private String sStatus = "";

    public GridSchePageVO() {
    }

    /**
     * Takes eleven arguments in declaration order. An int passed for gridPageColm or gridPageWdnm
     * widens to long automatically, but a long passed for gridPageCode fails to compile without a
     * cast. Null String arguments replace the "" defaults.
     */
    public GridSchePageVO(String gridPageId, String gridScheId,String gridModlId,String gridCssId,String gridJspId,long gridPageColm,long gridPageWdnm,int gridPageCode,String sOrder,String sNote,String sStatus) {
        this.gridPageId = gridPageId;
        this.gridScheId = gridScheId;
        this.gridModlId = gridModlId;
        this.gridCssId = gridCssId;
        this.gridJspId = gridJspId;
        this.gridPageColm = gridPageColm;
        this.gridPageWdnm = gridPageWdnm;
        this.gridPageCode = gridPageCode;
        this.sOrder = sOrder;
        this.sNote = sNote;
        this.sStatus = sStatus;
    }

    /**
     * Copies all eleven fields. The long and int values are copied by value, and the Strings are
     * shared as immutable references. A null src throws NullPointerException.
     */
    public void copyFrom(GridSchePageVO src) {
        gridPageId = src.gridPageId;
        gridScheId = src.gridScheId;
        gridModlId = src.gridModlId;
        gridCssId = src.gridCssId;
        gridJspId = src.gridJspId;
        gridPageColm = src.gridPageColm;
        gridPageWdnm = src.gridPageWdnm;
        gridPageCode = src.gridPageCode;
        sOrder = src.sOrder;
        sNote = src.sNote;
        sStatus = src.sStatus;
    }

    public void setData(GridSchePageVO aGridSchePageVO) {

        this.copyFrom(aGridSchePageVO);
    }

    /**
     * Returns an independent bean filled through copyFrom, so setters on the result do not affect
     * this instance.
     */
    public GridSchePageVO getData() {
        GridSchePageVO tGridSchePageVO = new GridSchePageVO();
        tGridSchePageVO.copyFrom(this);
        return tGridSchePageVO;
    }

    public void setGridPageId(String gridPageId) {
        this.gridPageId = gridPageId;
    }

    public void setGridScheId(String aGridScheId) {
        this.gridScheId = aGridScheId;
    }

    public void setGridModlId(String aGridModlId) {
        this.gridModlId = aGridModlId;
    }

    public void setGridCssId(String aGridCssId) {
        this.gridCssId = aGridCssId;
    }

    public void setGridJspId(String aGridJspId) {
        this.gridJspId = aGridJspId;
    }

    public void setGridPageColm(long aGridPageColm) {
        this.gridPageColm = aGridPageColm;
    }

    public void setGridPageWdnm(long aGridPageWdnm) {
        this.gridPageWdnm = aGridPageWdnm;
    }

    /**
     * gridPageCode is an int, so values beyond about 2.1 billion cannot be held here, unlike the
     * two long fields.
     */
    public void setGridPageCode(int aGridPageCode) {
        this.gridPageCode = aGridPageCode;
    }

    public void setSOrder(String sOrder) {
        this.sOrder = sOrder;
    }

    public void setSNote(String sNote) {
        this.sNote = sNote;
    }

    public void setSStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    public String getGridPageId() {
        return gridPageId;
    }

    public String getGridScheId() {
        return gridScheId;
    }

    public String getGridModlId() {
        return gridModlId;
    }

    public String getGridCssId() {
        return gridCssId;
    }

    public String getGridJspId() {
        return gridJspId;
    }

    public long getGridPageColm() {
        return gridPageColm;
    }

    public long getGridPageWdnm() {
        return gridPageWdnm;
    }

    public int getGridPageCode() {
        return gridPageCode;
    }

    public String getSOrder() {
        return sOrder;
    }

    public String getSNote() {
        return sNote;
    }

    public String getSStatus() {
        return sStatus;
    }
}
