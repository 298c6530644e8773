/*
 * Holds an entity whose whole primary key is a composite ContentIndexId. Equality and hashing both
 * delegate to that key object, and the hash is cached until setId replaces the key. Constructors
 * set the key first, then run the initialize hook.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import com.sylarix.module.system.sourceconfig.po.ContentIndexId;

import java.io.Serializable;

/**
 * BaseContentIndex provides the base persistence definition of the ContentIndex entity.
 */
public abstract class BaseContentIndex
    implements Serializable
{
    public BaseContentIndex()
    {
        initialize();
    }
    public BaseContentIndex(ContentIndexId id)
    {
        setId(id);
        initialize();    
    }
    /**
     * Empty hook run at the end of each constructor, after the key is set when one is given.
     */
    protected void initialize()
    {        
    }
    public static String REF = "ContentIndex";
    public static String PROP_ID="id";
    
    /**
     * Integer.MIN_VALUE marks the hash as not yet computed.
     */
    private int hashCode = Integer.MIN_VALUE;

    // primary key ContentIndexId
    private ContentIndexId id;
    public ContentIndexId getId()
    {
        return this.id;
    }
    
    public void setId(ContentIndexId id)
    {
        this.id = id;
        // Clears the cached hash so it is rebuilt from the new key.
        this.hashCode = Integer.MIN_VALUE;
    }
    
    public boolean equals(Object obj)
    {
        if (null == obj) return false;
        // Only ContentIndex instances can match.
        if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.ContentIndex)) return false;
        else {
            com.sylarix.module.system.sourceconfig.po.ContentIndex contentIndex = (com.sylarix.module.system.sourceconfig.po.ContentIndex) obj;
            // Uses the key object's equals, so the rules for a matching key come from the key
            // class.
            if (null == this.getId() || null == contentIndex.getId()) return false;
            else return (this.getId().equals(contentIndex.getId()));
        }
    }
    
    public int hashCode()
    {
        if (Integer.MIN_VALUE == this.hashCode) {
            // With no key, the identity hash is returned uncached.
            if (null == this.getId()) return super.hashCode();
            else {
                // The key's own hash is embedded after the runtime class name, then hashed again
                // and cached.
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
