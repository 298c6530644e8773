/*
 * Holds a button record keyed by a String id, with a button id and a button name as plain fields.
 * Identity rests on the id alone: equals compares ids, and hashCode is derived from the id and
 * cached. setId clears that cache so the hash always follows the current id. Both constructors run
 * the overridable initialize hook last.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import java.io.Serializable;

/**
 * BaseButtonConfig provides the base persistence definition of the ButtonConfig entity.
 */
public abstract class BaseButtonConfig
    implements Serializable
{
    public BaseButtonConfig()
    {
        initialize();
    }
    public BaseButtonConfig(String id)
    {
        setId(id);
        initialize();    
    }
    /**
     * Empty hook that both constructors call last. With the id constructor, the id is already set
     * when the hook runs, so an override can rely on it.
     */
    protected void initialize()
    {        
    }
    /**
     * Property-name strings that match the accessor names, for code that refers to fields by name.
     */
    public static String REF = "ButtonConfig";
    public static String PROP_ID="id";
    public static String PROP_BUTTON_NAME="buttonName";
    public static String PROP_BUTTON_ID="buttonId";
    
    /**
     * Cache for hashCode; Integer.MIN_VALUE means no hash has been computed yet.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key String
    private String id;
    
    // fields
    private String buttonId;
    private String buttonName;

    public String getId()
    {
        return this.id;
    }
    
    public void setId(String id)
    {
        this.id = id;
        // Resets the cache so that a hash computed under the old id is not reused.
        this.hashCode = Integer.MIN_VALUE;
    }
    
    public String getButtonId () {
        return buttonId;
    }
    
    public void setButtonId (String buttonId) {
        this.buttonId = buttonId;
    }
    
    public String getButtonName () {
        return buttonName;
    }
    
    public void setButtonName (String buttonName) {
        this.buttonName = buttonName;
    } 
    public boolean equals(Object obj)
    {
        if (null == obj) return false;
        // Only ButtonConfig instances can match. The button id and name play no part in equality.
        if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.ButtonConfig)) return false;
        else {
            com.sylarix.module.system.sourceconfig.po.ButtonConfig buttonConfig = (com.sylarix.module.system.sourceconfig.po.ButtonConfig) obj;
            // Returns false when either side has no id, so two unsaved records never compare
            // equal.
            if (null == this.getId() || null == buttonConfig.getId()) return false;
            else return (this.getId().equals(buttonConfig.getId()));
        }
    }
    
    public int hashCode()
    {
        if (Integer.MIN_VALUE == this.hashCode) {
            // Without an id there is nothing to hash, so the identity hash is returned and nothing
            // is cached.
            if (null == this.getId()) return super.hashCode();
            else {
                // For example, id "a" gives "<runtime class name>:97", because "a".hashCode() is
                // 97; the hash of that string is then cached.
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
