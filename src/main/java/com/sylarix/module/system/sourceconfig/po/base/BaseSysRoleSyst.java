/*
 * Holds one role record as a serializable bean keyed by rlsyId. It has name, order, note, author,
 * status and time fields, a many-to-one SysModel and a set of SysCtrlRecord objects. Identity is
 * the key alone: equals compares keys of SysRoleSyst instances, and hashCode hashes the runtime
 * class name with the key, caching it until setRlsyId changes it. addTosysCtrlRecords creates a
 * TreeSet on first use, and both constructors end by calling the empty initialize hook.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import com.sylarix.module.system.sourceconfig.po.SysCtrlRecord;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

public abstract class BaseSysRoleSyst implements Serializable {

    /**
     * Entity name and property-name strings, each matching a field below; PROP_SYS_MODEL names the
     * many-to-one link.
     */
    public static String REF = "SysRoleSyst";
    public static String PROP_STATUS = "status";
    public static String PROP_ORDER_NO = "orderNo";
    public static String PROP_RLSY_ID = "rlsyId";
    public static String PROP_TIME = "time";
    public static String PROP_AUTHER = "auther";
    public static String PROP_NOTE = "note";
    public static String PROP_SYS_MODEL = "sysModel";
    public static String PROP_RLSY_NM = "rlsyNm";


    public BaseSysRoleSyst() {
        initialize();
    }

    /**
     * Sets the key before initialize runs, so an overriding hook can read it.
     */
    public BaseSysRoleSyst(String rlsyId) {
        this.setRlsyId(rlsyId);
        initialize();
    }

    /**
     * Empty hook. Because the constructors call it, an override runs before the subclass's own
     * field initializers.
     */
    protected void initialize() {
    }



    /**
     * Cached hash; Integer.MIN_VALUE means it has not been computed yet.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key
    private String rlsyId;

    // fields
    private String rlsyNm;
    private Integer orderNo;
    private String note;
    private String auther;
    private String status;
    private String time;

    // many to one
    private com.sylarix.module.system.sourceconfig.po.SysModel sysModel;

    // collections
    private Set<SysCtrlRecord> sysCtrlRecords;


    // primary key
    public String getRlsyId() {
        return rlsyId;
    }

    public void setRlsyId(String rlsyId) {
        this.rlsyId = rlsyId;
        // Clears the cache so the next hashCode uses the new key. An object already in a
        // hash-based set stays filed under its old hash.
        this.hashCode = Integer.MIN_VALUE;
    }

    // fields
    /**
     * 角色名称
     */
    public String getRlsyNm() {
        return this.rlsyNm;
    }

    public void setRlsyNm(String rlsyNm) {
        this.rlsyNm = rlsyNm;
    }

    /**
     * 显示顺序
     */
    public Integer getOrderNo() {
        return this.orderNo;
    }

    public void setOrderNo(Integer orderNo) {
        this.orderNo = orderNo;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * 创建人
     */
    public String getAuther() {
        return this.auther;
    }

    public void setAuther(String auther) {
        this.auther = auther;
    }

    public String getStatus() {
        return this.status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * 操作的时间
     */
    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    // many to one
    public com.sylarix.module.system.sourceconfig.po.SysModel getSysModel() {
        return this.sysModel;
    }

    /**
     * @param sysModel the sysModel value
     */
    public void setSysModel(com.sylarix.module.system.sourceconfig.po.SysModel sysModel) {
        // Sets only this side; the SysModel's sysRoleSysts set is not updated here.
        this.sysModel = sysModel;
    }

    // collections
    public Set<SysCtrlRecord> getSysCtrlRecords() {
        return this.sysCtrlRecords;
    }

    /**
     * Set the value related to the column: sysCtrlRecords
     *
     * @param sysCtrlRecords the sysCtrlRecords value
     */
    public void setSysCtrlRecords(Set<SysCtrlRecord> sysCtrlRecords) {
        this.sysCtrlRecords = sysCtrlRecords;
    }

    public void addTosysCtrlRecords(SysCtrlRecord sysCtrlRecord) {
        // The first add creates a TreeSet, which orders by natural ordering, so elements must be
        // mutually comparable. A set passed to setSysCtrlRecords is used as given.
        if (null == getSysCtrlRecords()) setSysCtrlRecords(new TreeSet<SysCtrlRecord>());
        getSysCtrlRecords().add(sysCtrlRecord);
    }

    public boolean equals(Object obj) {
        if (null == obj) return false;
        if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.SysRoleSyst)) return false;
        else {
            com.sylarix.module.system.sourceconfig.po.SysRoleSyst sysRoleSyst = (com.sylarix.module.system.sourceconfig.po.SysRoleSyst) obj;
            // A null key on either side gives false, even for the same object.
            if (null == this.getRlsyId() || null == sysRoleSyst.getRlsyId()) return false;
            else return (this.getRlsyId().equals(sysRoleSyst.getRlsyId()));
        }
    }

    public int hashCode() {
        if (Integer.MIN_VALUE == this.hashCode) {
            // For key "r" (hash 114) on subclass X, the hashed string is X's full name plus
            // ":114". Without a key, the identity hash is returned uncached.
            if (null == this.getRlsyId()) return super.hashCode();
            else {
                String hashStr = this.getClass().getName() + ":" + this.getRlsyId().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }

    public String toString() {
        // Object's form is the class name, '@' and hashCode in hex, so the hex part is the
        // key-based hash once a key is set.
        return super.toString();
    }

}
