/*
 * Composite key made of two strings, coluId and coluTempid. Two keys are equal only when both
 * parts are non-null on both sides and match pairwise. hashCode joins the parts' hashes into a
 * string and caches the hash of that string in a field that subclasses can see.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import java.io.Serializable;

/**
 * BaseSRTemplateId provides the base persistence definition of the SRTemplateId composite key.
 */
public abstract class BaseSRTemplateId implements Serializable {

    public BaseSRTemplateId () {}
    
    /**
     * Sets both parts through the setters, so any override of a setter also runs here.
     */
    public BaseSRTemplateId (String coluId, String coluTempid) {
        this.setColuId(coluId);
        this.setColuTempid(coluTempid);
    }

    private String coluId;
    private String coluTempid;

    public String getColuId () {
        return this.coluId;
    }
    
    public void setColuId (String coluId) {
        this.coluId = coluId;
    }
    
    public String getColuTempid () {
        return this.coluTempid;
    }
    
    public void setColuTempid (String coluTempid) {
        this.coluTempid = coluTempid;
    }
    
    public boolean equals (Object obj) {
        if (null == obj) return false;
        // Only SRTemplateId instances can match.
        if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.SRTemplateId)) return false;
        com.sylarix.module.system.sourceconfig.po.SRTemplateId mObj = (com.sylarix.module.system.sourceconfig.po.SRTemplateId) obj;
        // A null coluId on either side makes the keys unequal, even when both are null.
        if (null != this.getColuId() && null != mObj.getColuId()) {
            if (!this.getColuId().equals(mObj.getColuId())) return false;
        }
        else return false;
        // The same rule applies to coluTempid, so a full match needs all four values to be
        // non-null.
        if (null != this.getColuTempid() && null != mObj.getColuTempid()) {
            if (!this.getColuTempid().equals(mObj.getColuTempid())) return false;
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
            if (null == this.getColuId()) return super.hashCode();
            else sb.append(this.getColuId().hashCode() ).append(":");
            
            if (null == this.getColuTempid()) return super.hashCode();
            else sb.append(this.getColuTempid().hashCode() ).append(":");
            
            // For example, coluId "a" and coluTempid "b" build "97:98:", and the hash of that
            // string is cached.
            this.hashCode = sb.toString().hashCode();
        }
        return this.hashCode;
    }
}
