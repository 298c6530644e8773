/*
 * Describes one page element as a serializable bean keyed by a string id. It holds the element's
 * name, element id, type, page id, order, properties text and resource type, plus a set of
 * SysResourceElementRe links. Identity is the id alone: equals compares ids of
 * SysPageElementConfig instances, and hashCode hashes the runtime class name with the id, caching
 * it until setId changes it. addTosysResourceElementRes creates a TreeSet on first use, and both
 * constructors finish by calling the initialize hook.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import com.sylarix.module.system.sourceconfig.po.SysResourceElementRe;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

public abstract class BaseSysPageElementConfig implements Serializable {

	/**
	 * Entity name and property-name strings; each PROP_ value matches a field name below.
	 */
	public static String REF = "SysPageElementConfig";
	public static String PROP_ORDER_NO = "orderNo";
	public static String PROP_PAGE_ELEMENT_NAME = "pageElementName";
	public static String PROP_RESOURCE_TYPE = "resourceType";
	public static String PROP_PAGE_ELEMENT_PROPERTIES = "pageElementProperties";
	public static String PROP_PAGE_ELEMENT_ID = "pageElementId";
	public static String PROP_PAGE_ID = "pageId";
	public static String PROP_ID = "id";
	public static String PROP_PAGE_ELEMENT_TYPE = "pageElementType";

	
	public BaseSysPageElementConfig() {
		initialize();
	}
	
	/**
	 * Sets the id before initialize runs, so an overriding hook can read it.
	 */
	public BaseSysPageElementConfig(String id) {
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
	private String pageElementName;
	private String pageElementId;
	private String pageElementType;
	private String pageId;
	/**
	 * Order is held as text here, unlike the Integer orderNo of BaseSysModel, so a string
	 * comparison would put "10" before "9".
	 */
	private String orderNo;
	private String pageElementProperties;
	private String resourceType;

	// collections
	private Set<SysResourceElementRe> sysResourceElementRes;

	// primary key
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
		// Clears the cached hash so hashCode follows the new id.
		this.hashCode = Integer.MIN_VALUE;
	}

	// fields
	public String getPageElementName() {
		return this.pageElementName;
	}

	public void setPageElementName(String pageElementName) {
		this.pageElementName = pageElementName;
	}

	public String getPageElementId() {
		return this.pageElementId;
	}

	public void setPageElementId(String pageElementId) {
		this.pageElementId = pageElementId;
	}

	public String getPageElementType() {
		return this.pageElementType;
	}

	public void setPageElementType(String pageElementType) {
		this.pageElementType = pageElementType;
	}

	public String getPageId() {
		return this.pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}

	public String getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getPageElementProperties() {
		return this.pageElementProperties;
	}

	public void setPageElementProperties(String pageElementProperties) {
		this.pageElementProperties = pageElementProperties;
	}

	public String getResourceType() {
		return this.resourceType;
	}

	public void setResourceType(String resourceType) {
		this.resourceType = resourceType;
	}

	// collections
	public Set<SysResourceElementRe> getSysResourceElementRes() {
		return this.sysResourceElementRes;
	}

	/**
	 * Set the value related to the column: sysResourceElementRes
	 * @param sysResourceElementRes the sysResourceElementRes value
	 */
	public void setSysResourceElementRes(Set<SysResourceElementRe> sysResourceElementRes) {
		this.sysResourceElementRes = sysResourceElementRes;
	}

	public void addTosysResourceElementRes(SysResourceElementRe sysResourceElementRe) {
		// The first add creates a TreeSet, which uses natural ordering, so elements must be
		// mutually comparable.
		if (null == getSysResourceElementRes()) setSysResourceElementRes(new TreeSet<SysResourceElementRe>());
		getSysResourceElementRes().add(sysResourceElementRe);
	}

	public boolean equals(Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.SysPageElementConfig)) return false;
		else {
			com.sylarix.module.system.sourceconfig.po.SysPageElementConfig sysPageElementConfig = (com.sylarix.module.system.sourceconfig.po.SysPageElementConfig) obj;
			// A null id on either side gives false, even for the same object.
			if (null == this.getId() || null == sysPageElementConfig.getId()) return false;
			else return (this.getId().equals(sysPageElementConfig.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id, this returns the identity hash and leaves the cache unset, so the
			// value changes once an id is assigned.
			if (null == this.getId()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		// Object's form is the class name, '@' and hashCode in hex, so it shows the id-based hash
		// once an id exists.
		return super.toString();
	}

}
