/*
 * Wraps a composite SysModlPropId key as the whole identity of a serializable bean. equals
 * compares keys of SysModlProp instances, and hashCode hashes the runtime class name with the
 * key's hash, caching it until setId replaces the key.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import java.io.Serializable;

public abstract class BaseSysModlProp implements Serializable {

	public static String REF = "SysModlProp";
	public static String PROP_ID = "id";


	// constructors
	public BaseSysModlProp() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSysModlProp(com.sylarix.module.system.sourceconfig.po.SysModlPropId id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {}



	/**
	 * Cached hash; Integer.MIN_VALUE means it has not been computed yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private com.sylarix.module.system.sourceconfig.po.SysModlPropId id;



	/**
	 * Return the unique identifier of this class
     */
	public com.sylarix.module.system.sourceconfig.po.SysModlPropId getId() {
		return this.id;
	}

	/**
	 * Set the unique identifier of this class
     * @param id the new ID
     */
	public void setId(com.sylarix.module.system.sourceconfig.po.SysModlPropId id) {
		this.id = id;
		// Resets the cache so the hash follows the new key.
		this.hashCode = Integer.MIN_VALUE;
	}




	public boolean equals(Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.SysModlProp)) return false;
		else {
			com.sylarix.module.system.sourceconfig.po.SysModlProp sysModlProp = (com.sylarix.module.system.sourceconfig.po.SysModlProp) obj;
			// False whenever either key is null; otherwise the key's own equals decides.
			if (null == this.getId() || null == sysModlProp.getId()) return false;
			else return (this.getId().equals(sysModlProp.getId()));
		}
	}


	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no key, this returns the identity hash and caches nothing, so the value changes
			// once a key is set.
			if (null == this.getId()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString() {
		return super.toString();
	}


}
