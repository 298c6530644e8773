/*
 * Composite key made of two strings, indexId and indexTable. Two keys are equal only when both
 * parts are non-null on both sides and match pairwise. hashCode joins the parts' hashes into a
 * string and caches the hash of that string in a field that subclasses can see.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import java.io.Serializable;

/**
 * BaseContentIndexId provides the base persistence definition of the ContentIndexId composite key.
 */
public abstract class BaseContentIndexId implements Serializable {

    public BaseContentIndexId () {}
    
    /**
     * Sets both parts through the setters, so an override of either setter also runs here.
     */
    public BaseContentIndexId (String indexId, String indexTable) {
        this.setIndexId(indexId);
        this.setIndexTable(indexTable);
    }

    private String indexId;
    private String indexTable;

    public String getIndexId () {
        return this.indexId;
    }
    
    public void setIndexId (String indexId) {
        this.indexId = indexId;
    }
    
    public String getIndexTable () {
        return this.indexTable;
    }
    
    public void setIndexTable (String indexTable) {
        this.indexTable = indexTable;
    }
    
    public boolean equals (Object obj) {
        if (null == obj) return false;
        // Only ContentIndexId instances can match.
        if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.ContentIndexId)) return false;
        com.sylarix.module.system.sourceconfig.po.ContentIndexId mObj = (com.sylarix.module.system.sourceconfig.po.ContentIndexId) obj;
        // A null indexId on either side makes the keys unequal, even when both are null.
        if (null != this.getIndexId() && null != mObj.getIndexId()) {
            if (!this.getIndexId().equals(mObj.getIndexId())) return false;
        }
        else return false;
        // The same rule applies to indexTable, so a complete match needs all four values to be
        // non-null.
        if (null != this.getIndexTable() && null != mObj.getIndexTable()) {
            if (!this.getIndexTable().equals(mObj.getIndexTable())) return false;
        }
        else return false;
        
        return true;
    } 
    
    /**
     * Protected cache; Integer.MIN_VALUE means not yet computed.
     */
    protected int hashCode = Integer.MIN_VALUE;
    
    public int hashCode () {
        if (Integer.MIN_VALUE == this.hashCode) {
            StringBuilder sb = new StringBuilder();
            
            // If either part is null, the identity hash is returned and nothing is cached.
            if (null == this.getIndexId()) return super.hashCode();
            else sb.append(this.getIndexId().hashCode() ).append(":");
            
            if (null == this.getIndexTable()) return super.hashCode();
            else sb.append(this.getIndexTable().hashCode() ).append(":");
            
            // For example, indexId "a" and indexTable "b" build "97:98:", and the hash of that
            // string is cached.
            this.hashCode = sb.toString().hashCode();
        }
        return this.hashCode;
    }
}
