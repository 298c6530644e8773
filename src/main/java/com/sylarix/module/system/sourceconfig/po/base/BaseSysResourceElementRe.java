/*
 * Links a resource, given by resourceId and resourceType, to one SysPageElementConfig, as a
 * serializable bean keyed by a string id. Identity is the id alone. equals compares ids of
 * SysResourceElementRe instances, and hashCode hashes the runtime class name with the id, caching
 * it until setId changes it.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import com.sylarix.module.system.sourceconfig.po.SysPageElementConfig;

import java.io.Serializable;

public abstract class BaseSysResourceElementRe implements Serializable {

	/**
	 * Entity name and property-name strings, matching the field names below, including the
	 * many-to-one sysPageElementConfig.
	 */
	public static String REF = "SysResourceElementRe";
	public static String PROP_RESOURCE_TYPE = "resourceType";
	public static String PROP_RESOURCE_ID = "resourceId";
	public static String PROP_SYS_PAGE_ELEMENT_CONFIG = "sysPageElementConfig";
	public static String PROP_ID = "id";

	
	public BaseSysResourceElementRe() {
		initialize();
	}
	
	public BaseSysResourceElementRe(String id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {}

	
	/**
	 * Cached hash; Integer.MIN_VALUE means it has not been computed yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String id;

	// fields
	private String resourceId;
	private String resourceType;

	// many to one
	private SysPageElementConfig sysPageElementConfig;

	// primary key
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		// Clears the cache so the hash follows the new id.
		this.hashCode = Integer.MIN_VALUE;
	}

	// fields
	public String getResourceId() {
		return this.resourceId;
	}

	public void setResourceId(String resourceId) {
		this.resourceId = resourceId;
	}

	public String getResourceType() {
		return this.resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	// many to one
	public SysPageElementConfig getSysPageElementConfig() {
		return this.sysPageElementConfig;
	}

	/**
	 * @param sysPageElementConfig the sysPageElementConfig value
	 */
	public void setSysPageElementConfig(SysPageElementConfig sysPageElementConfig) {
		// Sets only this side; nothing here adds this object to the element's
		// sysResourceElementRes set.
		this.sysPageElementConfig = sysPageElementConfig;
	}

	public boolean equals(Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.SysResourceElementRe)) return false;
		else {
			com.sylarix.module.system.sourceconfig.po.SysResourceElementRe sysResourceElementRe = (com.sylarix.module.system.sourceconfig.po.SysResourceElementRe) obj;
			// A null id on either side gives false, even for the same object.
			if (null == this.getId() || null == sysResourceElementRe.getId()) return false;
			else return (this.getId().equals(sysResourceElementRe.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, this returns the identity hash and caches nothing, so the value
			// changes once an id is set.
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
