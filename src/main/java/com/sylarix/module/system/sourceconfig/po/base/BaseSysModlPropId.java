/*
 * Composite key of three strings, id, propName and propValue, that counts as equal only when all
 * three are non-null and match. hashCode joins the three string hashes with colons and hashes the
 * result once, caching it. If any part is null, it falls back to the identity hash.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import java.io.Serializable;

public abstract class BaseSysModlPropId implements Serializable {


	// fields
	private String id;
	private String propName;
	private String propValue;


	// constructors
	public BaseSysModlPropId () {}
	
	/**
	 * Constructor for required fields
	 */
	public BaseSysModlPropId (
		String id,
		String propName,
		String propValue) {
		this.setId(id);
		this.setPropName(propName);
		this.setPropValue(propValue);
	}

	

	// fields
	public String getId() {
		return this.id;
	}

	/**
	 * @param id the id value
	 */
	public void setId(String id) {
		// These setters do not reset the cached hash, so a value changed after hashCode has run
		// keeps the old hash.
		this.id = id;
	}

	public String getPropName() {
		return this.propName;
	}

	/**
	 * @param propName the propName value
	 */
	public void setPropName(String propName) {
		this.propName = propName;
	}

	public String getPropValue() {
		return this.propValue;
	}

	/**
	 * @param propValue the propValue value
	 */
	public void setPropValue(String propValue) {
		this.propValue = propValue;
	}

	public boolean equals(Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.SysModlPropId)) return false;
		else {
			com.sylarix.module.system.sourceconfig.po.SysModlPropId mObj = (com.sylarix.module.system.sourceconfig.po.SysModlPropId) obj;
			// Fields are checked in the order id, propName, propValue; the first null or mismatch
			// returns false.
			if (null == this.getId() || null == mObj.getId()) return false;
			else if (!this.getId().equals(mObj.getId())) return false;
			if (null == this.getPropName() || null == mObj.getPropName()) return false;
			else if (!this.getPropName().equals(mObj.getPropName())) return false;
			if (null == this.getPropValue() || null == mObj.getPropValue()) return false;
			else if (!this.getPropValue().equals(mObj.getPropValue())) return false;
			else return true;
		}
	}
	/**
	 * Cached hash, visible to subclasses; Integer.MIN_VALUE means it has not been computed yet.
	 */
	protected int hashCode = Integer.MIN_VALUE;
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Example: id "a", propName "b" and propValue "c" build "97:98:99:", whose hash is
			// then cached.
			StringBuilder sb = new StringBuilder();
			if (null == this.getId()) return super.hashCode();
			else sb.append(this.getId().hashCode()).append(":");
			if (null == this.getPropName()) return super.hashCode();
			else sb.append(this.getPropName().hashCode()).append(":");
			if (null == this.getPropValue()) return super.hashCode();
			else sb.append(this.getPropValue().hashCode()).append(":");
			this.hashCode = sb.toString().hashCode();
		}
		return this.hashCode;
	}

}
