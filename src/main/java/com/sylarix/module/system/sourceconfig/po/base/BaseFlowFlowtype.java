/*
 * Holds a record that maps a file type, keyed by the String filetypeid, to a workflowid stored as
 * a plain String field, plus zWho, zStatus and zWhen strings. Equality and the cached hash depend
 * only on filetypeid, and setFiletypeid clears the cache. Constructors set the key first, then run
 * the initialize hook.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import java.io.Serializable;

/**
 * BaseFlowFlowtype provides the base persistence definition of the FlowFlowtype entity.
 */
public abstract class BaseFlowFlowtype
    implements Serializable
{
    public BaseFlowFlowtype()
    {
        initialize();
    }
    public BaseFlowFlowtype(String filetypeid)
    {
        // The key is set before the hook runs, so an override of initialize can read it.
        setFiletypeid(filetypeid);
        initialize();    
    }
    /**
     * Empty hook run at the end of each constructor.
     */
    protected void initialize()
    {        
    }
    public static String REF = "FlowFlowtype";
    public static String PROP_WORKFLOWID="workflowid";
    /**
     * Property names follow the accessor names, so "ZWhen" pairs with getZWhen.
     */
    public static String PROP_Z_WHEN="ZWhen";
    public static String PROP_FILETYPEID="filetypeid";
    public static String PROP_Z_STATUS="ZStatus";
    public static String PROP_Z_WHO="ZWho";
    
    /**
     * Integer.MIN_VALUE marks the hash as not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key String
    private String filetypeid;
    
    // fields
    private String workflowid;
    private String zWho;
    private String zStatus;
    private String zWhen;

    public String getFiletypeid()
    {
        return this.filetypeid;
    }
    
    public void setFiletypeid(String filetypeid)
    {
        this.filetypeid = filetypeid;
        // Clears the cache so a hash built from the old key is not reused.
        this.hashCode = Integer.MIN_VALUE;
    }
    
    public String getWorkflowid () {
        return workflowid;
    }
    
    public void setWorkflowid (String workflowid) {
        this.workflowid = workflowid;
    }
    
    public String getZWho () {
        return zWho;
    }
    
    public void setZWho (String zWho) {
        this.zWho = zWho;
    }
    
    public String getZStatus () {
        return zStatus;
    }
    
    public void setZStatus (String zStatus) {
        this.zStatus = zStatus;
    }
    
    public String getZWhen () {
        return zWhen;
    }
    
    public void setZWhen (String zWhen) {
        this.zWhen = zWhen;
    } 
    public boolean equals(Object obj)
    {
        if (null == obj) return false;
        // Only FlowFlowtype instances can match, and workflowid plays no part.
        if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.FlowFlowtype)) return false;
        else {
            com.sylarix.module.system.sourceconfig.po.FlowFlowtype flowFlowtype = (com.sylarix.module.system.sourceconfig.po.FlowFlowtype) obj;
            // Either side without a filetypeid makes the result false.
            if (null == this.getFiletypeid() || null == flowFlowtype.getFiletypeid()) return false;
            else return (this.getFiletypeid().equals(flowFlowtype.getFiletypeid()));
        }
    }
    
    public int hashCode()
    {
        if (Integer.MIN_VALUE == this.hashCode) {
            // With no key, the identity hash is returned uncached.
            if (null == this.getFiletypeid()) return super.hashCode();
            else {
                // For example, filetypeid "a" yields "<runtime class name>:97", and the hash of
                // that string is cached.
                String hashStr = this.getClass().getName() + ":" + this.getFiletypeid().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }
    
    
    public String toString()
    {
        // Object.toString appends the hex of hashCode(), so the key-based hash shows here.
        return super.toString();
    }
}
