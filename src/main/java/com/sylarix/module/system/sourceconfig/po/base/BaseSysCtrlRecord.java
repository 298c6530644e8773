/*
 * Holds a control record keyed by the String id. It links a SysRoleSyst, a PageConfig and a
 * SysModel, and stores a button string. Equality and the cached hash depend only on the id, so the
 * linked objects never affect them, and setId clears the cache. Constructors set the id first,
 * then run the overridable initialize hook.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import com.sylarix.module.system.sourceconfig.po.PageConfig;
import com.sylarix.module.system.sourceconfig.po.SysModel;
import com.sylarix.module.system.sourceconfig.po.SysRoleSyst;

import java.io.Serializable;

/**
 * BaseSysCtrlRecord provides the base persistence definition of the SysCtrlRecord entity.
 */
public abstract class BaseSysCtrlRecord
    implements Serializable
{
    public BaseSysCtrlRecord()
    {
        initialize();
    }
    public BaseSysCtrlRecord(String id)
    {
        // The id is set before the hook runs, so an initialize override can read it.
        setId(id);
        initialize();    
    }
    /**
     * Empty hook run at the end of each constructor.
     */
    protected void initialize()
    {        
    }
    public static String REF = "SysCtrlRecord";
    public static String PROP_BUTTON_STR="buttonStr";
    public static String PROP_SYS_ROLE_SYST="sysRoleSyst";
    public static String PROP_SYS_MODEL="sysModel";
    public static String PROP_ID="id";
    public static String PROP_PAGE_CONFIG="pageConfig";
    
    /**
     * Integer.MIN_VALUE marks the cached hash as not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key String
    private String id;
    
    // fields
    private String buttonStr;
    /**
     * These references are held directly, and their setters store exactly the object passed in.
     */
    private SysRoleSyst sysRoleSyst;
    private PageConfig pageConfig;
    private SysModel sysModel;

    public String getId()
    {
        return this.id;
    }
    
    public void setId(String id)
    {
        this.id = id;
        // Resets the cache so the next hashCode call uses the new id. This matters for a record
        // already stored in a hash-based set, whose bucket depends on the old value.
        this.hashCode = Integer.MIN_VALUE;
    }
    
    public String getButtonStr () {
        return buttonStr;
    }
    
    public void setButtonStr (String buttonStr) {
        this.buttonStr = buttonStr;
    }
    
    public SysRoleSyst getSysRoleSyst () {
        return sysRoleSyst;
    }
    
    public void setSysRoleSyst (SysRoleSyst sysRoleSyst) {
        this.sysRoleSyst = sysRoleSyst;
    }
    
    public PageConfig getPageConfig () {
        return pageConfig;
    }
    
    public void setPageConfig (PageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }
    
    public SysModel getSysModel () {
        return sysModel;
    }
    
    public void setSysModel (SysModel sysModel) {
        this.sysModel = sysModel;
    } 
    public boolean equals(Object obj)
    {
        if (null == obj) return false;
        // Only SysCtrlRecord instances can match. The button string and the linked role, page and
        // model are ignored.
        if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.SysCtrlRecord)) return false;
        else {
            com.sylarix.module.system.sourceconfig.po.SysCtrlRecord sysCtrlRecord = (com.sylarix.module.system.sourceconfig.po.SysCtrlRecord) obj;
            // Returns false when either side has no id, so two unsaved records never compare
            // equal.
            if (null == this.getId() || null == sysCtrlRecord.getId()) return false;
            else return (this.getId().equals(sysCtrlRecord.getId()));
        }
    }
    
    public int hashCode()
    {
        if (Integer.MIN_VALUE == this.hashCode) {
            // With no id, the identity hash is returned and nothing is cached.
            if (null == this.getId()) return super.hashCode();
            else {
                // For example, id "a" gives "<runtime class name>:97", because "a".hashCode() is
                // 97; the hash of that string is cached.
                String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }
    
    
    public String toString()
    {
        // Object.toString prints the class name, "@" and the hex of hashCode(), so the id-based
        // hash appears here.
        return super.toString();
    }
}
