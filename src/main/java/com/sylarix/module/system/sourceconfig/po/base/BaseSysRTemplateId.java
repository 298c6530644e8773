/*
 * Composite key of the two strings coluId and coluTempid, equal only when both are non-null and
 * match. hashCode joins their string hashes with colons, hashes that once and caches it.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import java.io.Serializable;

public abstract class BaseSysRTemplateId implements Serializable {

	/**
	 * Cached hash; Integer.MIN_VALUE means it has not been computed yet. The setters below do not
	 * reset it, so a field changed after hashCode has run keeps the old hash.
	 */
	protected int hashCode = Integer.MIN_VALUE;

	// fields
	private String coluId;
	private String coluTempid;

	public BaseSysRTemplateId () {}
	
	/**
	 * Constructor for required fields
	 */
	public BaseSysRTemplateId (
		String coluId,
		String coluTempid) {

		this.setColuId(coluId);
		this.setColuTempid(coluTempid);
	}

	// fields
	
	public String getColuId() {
		return this.coluId;
	}

	public void setColuId(String coluId) {
		this.coluId = coluId;
	}

	public String getColuTempid() {
		return this.coluTempid;
	}

	public void setColuTempid(String coluTempid) {
		this.coluTempid = coluTempid;
	}

	public boolean equals(Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.SysRTemplateId)) return false;
		else {
			com.sylarix.module.system.sourceconfig.po.SysRTemplateId mObj = (com.sylarix.module.system.sourceconfig.po.SysRTemplateId) obj;
			// coluId is checked first; any null or mismatch returns false before coluTempid is
			// examined.
			if (null == this.getColuId() || null == mObj.getColuId()) return false;
			else if (!this.getColuId().equals(mObj.getColuId())) return false;
			if (null == this.getColuTempid() || null == mObj.getColuTempid()) return false;
			else if (!this.getColuTempid().equals(mObj.getColuTempid())) return false;
			else return true;
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Example: coluId "a" and coluTempid "b" build "97:98:". If either is null, the
			// identity hash is returned and nothing is cached.
			StringBuilder sb = new StringBuilder();
			if (null == this.getColuId()) return super.hashCode();
			else sb.append(this.getColuId().hashCode()).append(":");
			if (null == this.getColuTempid()) return super.hashCode();
			else sb.append(this.getColuTempid().hashCode()).append(":");
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}

}
