/*
 * Holds a file-type record keyed by the String filetypeid. It also carries a name, an admin value,
 * a send class, and three audit-style strings: zWho, zStatus and zWhen. Equality and the cached
 * hash depend only on filetypeid, and setFiletypeid clears the cache. Constructors set the key
 * first, then run the initialize hook.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import java.io.Serializable;

/**
 * BaseFlowFiletype provides the base persistence definition of the FlowFiletype entity.
 */
public abstract class BaseFlowFiletype
    implements Serializable
{
    public BaseFlowFiletype()
    {
        initialize();
    }
    public BaseFlowFiletype(String filetypeid)
    {
        // The key is set before the hook runs, so an initialize override can read it.
        setFiletypeid(filetypeid);
        initialize();    
    }
    /**
     * Empty hook run at the end of each constructor.
     */
    protected void initialize()
    {        
    }
    public static String REF = "FlowFiletype";
    /**
     * The property names follow the accessor names, so "ZWhen" matches getZWhen and setZWhen
     * rather than the lower-case zWhen field.
     */
    public static String PROP_Z_WHEN="ZWhen";
    public static String PROP_FILETYPEID="filetypeid";
    public static String PROP_Z_STATUS="ZStatus";
    public static String PROP_Z_WHO="ZWho";
    public static String PROP_FILEADMIN="fileadmin";
    public static String PROP_FILETYPENAME="filetypename";
    public static String PROP_SENDCLASS="sendclass";
    
    /**
     * Integer.MIN_VALUE marks the cached hash as not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key String
    private String filetypeid;
    
    // fields
    private String filetypename;
    private String fileadmin;
    private String zWho;
    private String zStatus;
    /**
     * Kept as a plain String; no date format is checked here.
     */
    private String zWhen;
    private String sendclass;

    public String getFiletypeid()
    {
        return this.filetypeid;
    }
    
    public void setFiletypeid(String filetypeid)
    {
        this.filetypeid = filetypeid;
        // Resets the cache so the next hashCode call uses the new key.
        this.hashCode = Integer.MIN_VALUE;
    }
    
    public String getFiletypename () {
        return filetypename;
    }
    
    public void setFiletypename (String filetypename) {
        this.filetypename = filetypename;
    }
    
    public String getFileadmin () {
        return fileadmin;
    }
    
    public void setFileadmin (String fileadmin) {
        this.fileadmin = fileadmin;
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
    
    public String getSendclass () {
        return sendclass;
    }
    
    public void setSendclass (String sendclass) {
        this.sendclass = sendclass;
    } 
    public boolean equals(Object obj)
    {
        if (null == obj) return false;
        // Only FlowFiletype instances can match. Name, admin, send class and the z fields do not
        // affect equality.
        if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.FlowFiletype)) return false;
        else {
            com.sylarix.module.system.sourceconfig.po.FlowFiletype flowFiletype = (com.sylarix.module.system.sourceconfig.po.FlowFiletype) obj;
            // Returns false when either side lacks a filetypeid.
            if (null == this.getFiletypeid() || null == flowFiletype.getFiletypeid()) return false;
            else return (this.getFiletypeid().equals(flowFiletype.getFiletypeid()));
        }
    }
    
    public int hashCode()
    {
        if (Integer.MIN_VALUE == this.hashCode) {
            // With no key, the identity hash is returned and nothing is cached.
            if (null == this.getFiletypeid()) return super.hashCode();
            else {
                // For example, filetypeid "a" gives "<runtime class name>:97", whose hash is
                // cached until the key changes.
                String hashStr = this.getClass().getName() + ":" + this.getFiletypeid().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }
    
    
    public String toString()
    {
        // Object.toString prints the class name, "@" and the hex of hashCode(), so the key-based
        // hash appears here.
        return super.toString();
    }
}
