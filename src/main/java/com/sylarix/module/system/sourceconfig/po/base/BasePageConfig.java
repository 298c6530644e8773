/*
 * Holds a page record keyed by the String pageId. It carries display fields (order number, tag
 * name, url, show flag, button config string, flag), a reference to a SysModel and a set of
 * SysCtrlRecord entries. Equality and the cached hash depend only on pageId. addTosysCtrlRecords
 * creates the set the first time it is needed, so callers can add entries without setting a
 * collection first. Constructors set the key, then run the initialize hook.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import com.sylarix.module.system.sourceconfig.po.SysCtrlRecord;
import com.sylarix.module.system.sourceconfig.po.SysModel;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

/**
 * BasePageConfig provides the base persistence definition of the PageConfig entity.
 */
public abstract class BasePageConfig
    implements Serializable
{
    public BasePageConfig()
    {
        initialize();
    }
    public BasePageConfig(String pageId)
    {
        // The key is set before the hook runs, so an initialize override can read it.
        setPageId(pageId);
        initialize();    
    }
    /**
     * Empty hook run at the end of each constructor.
     */
    protected void initialize()
    {        
    }
    public static String REF = "PageConfig";
    public static String PROP_ORDER_NO="orderNo";
    public static String PROP_FLAG="flag";
    public static String PROP_TAG_NAME="tagName";
    public static String PROP_SHOW="show";
    public static String PROP_URL="url";
    public static String PROP_PAGE_ID="pageId";
    public static String PROP_SYS_MODEL="sysModel";
    /**
     * Property-name string for the buttonConfig field, which is held as a plain String here rather
     * than as an entity reference.
     */
    public static String PROP_BUTTON_CONFIG = "buttonConfig";
    
    /**
     * Integer.MIN_VALUE marks the cached hash as not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key String
    private String pageId;
    
    // fields
    private Integer orderNo;
    private String tagName;
    private String url;
    private String show;
    private String buttonConfig;
    private String flag;
    private SysModel sysModel;
    /**
     * Stays null until it is set or until addTosysCtrlRecords creates it.
     */
    private Set<SysCtrlRecord> sysCtrlRecords;

    public String getPageId()
    {
        return this.pageId;
    }
    
    public void setPageId(String pageId)
    {
        this.pageId = pageId;
        // Resets the cache so a stale hash is not reused after the key changes.
        this.hashCode = Integer.MIN_VALUE;
    }
    
    public Integer getOrderNo () {
        return orderNo;
    }
    
    public void setOrderNo (Integer orderNo) {
        this.orderNo = orderNo;
    }
    
    public String getTagName () {
        return tagName;
    }
    
    public void setTagName (String tagName) {
        this.tagName = tagName;
    }
    
    public String getUrl () {
        return url;
    }
    
    public void setUrl (String url) {
        this.url = url;
    }
    
    public String getShow () {
        return show;
    }
    
    public void setShow (String show) {
        this.show = show;
    }
    
    public String getButtonConfig () {
        return buttonConfig;
    }
    
    public void setButtonConfig (String buttonConfig) {
        this.buttonConfig = buttonConfig;
    }
    
    public String getFlag () {
        return flag;
    }
    
    public void setFlag (String flag) {
        this.flag = flag;
    }
    
    public SysModel getSysModel () {
        return sysModel;
    }
    
    public void setSysModel (SysModel sysModel) {
        this.sysModel = sysModel;
    }
    
    /**
     * Returns the stored set itself, so changes made through it change this page.
     */
    public Set<SysCtrlRecord> getSysCtrlRecords () {
        return sysCtrlRecords;
    }
    
    /**
     * Replaces the whole set; whatever set is passed in becomes the one that later adds go into.
     */
    public void setSysCtrlRecords (Set<SysCtrlRecord> sysCtrlRecords) {
        this.sysCtrlRecords = sysCtrlRecords;
    }
    
    public void addTosysCtrlRecords (SysCtrlRecord sysCtrlRecord) {
    	// A TreeSet is created only when no set exists yet. It orders by natural ordering, so
    	// added records must be mutually comparable or add throws ClassCastException. Duplicates
    	// are decided by compareTo, not equals.
    	if(getSysCtrlRecords()==null){
    		setSysCtrlRecords(new TreeSet<SysCtrlRecord>());
    	}
    	// Adds to whichever set is current, including one supplied earlier through
    	// setSysCtrlRecords.
    	getSysCtrlRecords().add(sysCtrlRecord);
    } 
    public boolean equals(Object obj)
    {
        if (null == obj) return false;
        // Only PageConfig instances can match; the display fields, model and records are ignored.
        if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.PageConfig)) return false;
        else {
            com.sylarix.module.system.sourceconfig.po.PageConfig pageConfig = (com.sylarix.module.system.sourceconfig.po.PageConfig) obj;
            // Returns false when either side has no pageId.
            if (null == this.getPageId() || null == pageConfig.getPageId()) return false;
            else return (this.getPageId().equals(pageConfig.getPageId()));
        }
    }
    
    public int hashCode()
    {
        if (Integer.MIN_VALUE == this.hashCode) {
            // With no key, the identity hash is returned uncached.
            if (null == this.getPageId()) return super.hashCode();
            else {
                // For example, pageId "a" gives "<runtime class name>:97", and the hash of that
                // string is cached.
                String hashStr = this.getClass().getName() + ":" + this.getPageId().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }
    
    
    public String toString()
    {
        // Object.toString appends the hex of hashCode(), so the key-based hash appears here.
        return super.toString();
    }
}
