/*
 * Holds an entity whose whole primary key is a composite SRTemplateId. Equality and hashing both
 * delegate to that key object, and the hash is cached until setId replaces the key. Constructors
 * set the key, then run the initialize hook.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import com.sylarix.module.system.sourceconfig.po.SRTemplateId;

import java.io.Serializable;

/**
 * BaseSRTemplate provides the base persistence definition of the SRTemplate entity.
 */
public abstract class BaseSRTemplate
    implements Serializable
{
    public BaseSRTemplate()
    {
        initialize();
    }
    public BaseSRTemplate(SRTemplateId id)
    {
        setId(id);
        initialize();    
    }
    /**
     * Empty hook run at the end of each constructor, after any given key is set.
     */
    protected void initialize()
    {        
    }
    public static String REF = "SRTemplate";
    public static String PROP_ID="id";
    
    /**
     * Integer.MIN_VALUE marks the hash as not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key SRTemplateId
    private SRTemplateId id;
    public SRTemplateId getId()
    {
        return this.id;
    }
    
    public void setId(SRTemplateId id)
    {
        this.id = id;
        // Clears the cache so the hash follows the new key.
        this.hashCode = Integer.MIN_VALUE;
    }
    
    public boolean equals(Object obj)
    {
        if (null == obj) return false;
        // Only SRTemplate instances can match.
        if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.SRTemplate)) return false;
        else {
            com.sylarix.module.system.sourceconfig.po.SRTemplate sRTemplate = (com.sylarix.module.system.sourceconfig.po.SRTemplate) obj;
            // Uses the key object's equals, so the rules for matching come from the key class.
            if (null == this.getId() || null == sRTemplate.getId()) return false;
            else return (this.getId().equals(sRTemplate.getId()));
        }
    }
    
    public int hashCode()
    {
        if (Integer.MIN_VALUE == this.hashCode) {
            // With no key, the identity hash is returned uncached.
            if (null == this.getId()) return super.hashCode();
            else {
                // The key's hash is placed after the runtime class name, then hashed again and
                // cached.
                String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
                this.hashCode = hashStr.hashCode();
            }
        }
        return this.hashCode;
    }
    
    
    public String toString()
    {
        return super.toString();
    }
}
