/*
 * Holds a workflow record keyed by the String workflowid, with a name and zWho, zStatus and zWhen
 * strings. Equality and the cached hash depend only on workflowid, and setWorkflowid clears the
 * cache so the two stay consistent. Constructors set the key first, then run the overridable
 * initialize hook.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import java.io.Serializable;

/**
 * BaseFlowWorkflow provides the base persistence definition of the FlowWorkflow entity.
 */
public abstract class BaseFlowWorkflow
    implements Serializable
{
    public BaseFlowWorkflow()
    {
        initialize();
    }
    public BaseFlowWorkflow(String workflowid)
    {
        // The key is set before the hook runs, so an initialize override sees it.
        setWorkflowid(workflowid);
        initialize();    
    }
    /**
     * Empty hook run at the end of each constructor.
     */
    protected void initialize()
    {        
    }
    public static String REF = "FlowWorkflow";
    public static String PROP_WORKFLOWNAME="workflowname";
    public static String PROP_WORKFLOWID="workflowid";
    public static String PROP_CASCADE="cascade";
    /**
     * Property names follow the accessor names, so "ZWhen" pairs with getZWhen and setZWhen.
     */
    public static String PROP_Z_WHEN="ZWhen";
    public static String PROP_Z_STATUS="ZStatus";
    public static String PROP_Z_WHO="ZWho";
    
    /**
     * Integer.MIN_VALUE marks the hash as not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key String
    private String workflowid;
    
    // fields
    private String workflowname;
    private String zWho;
    private String zStatus;
    private String zWhen;

    public String getWorkflowid()
    {
        return this.workflowid;
    }
    
    public void setWorkflowid(String workflowid)
    {
        this.workflowid = workflowid;
        // Clears the cache so the next hashCode call is rebuilt from the new key.
        this.hashCode = Integer.MIN_VALUE;
    }
    
    public String getWorkflowname () {
        return workflowname;
    }
    
    public void setWorkflowname (String workflowname) {
        this.workflowname = workflowname;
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
        // Only FlowWorkflow instances can match, and the name and z fields are ignored.
        if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.FlowWorkflow)) return false;
        else {
            com.sylarix.module.system.sourceconfig.po.FlowWorkflow flowWorkflow = (com.sylarix.module.system.sourceconfig.po.FlowWorkflow) obj;
            // Returns false when either workflowid is null.
            if (null == this.getWorkflowid() || null == flowWorkflow.getWorkflowid()) return false;
            else return (this.getWorkflowid().equals(flowWorkflow.getWorkflowid()));
        }
    }
    
    public int hashCode()
    {
        if (Integer.MIN_VALUE == this.hashCode) {
            // With no key, the identity hash is returned and nothing is cached.
            if (null == this.getWorkflowid()) return super.hashCode();
            else {
                // For example, workflowid "a" gives "<runtime class name>:97", whose hash is then
                // cached.
                String hashStr = this.getClass().getName() + ":" + this.getWorkflowid().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }
    
    
    public String toString()
    {
        // Object.toString prints the class name and the hex of hashCode(), so the key-based hash
        // appears.
        return super.toString();
    }
}
