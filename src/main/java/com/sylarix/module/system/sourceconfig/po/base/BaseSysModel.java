/*
 * Holds one module record as a serializable bean: a string key, descriptive fields, and sets of
 * related SysRoleSyst, SysCtrlRecord and PageConfig objects. Identity rests on the key alone.
 * equals compares keys of SysModel instances, and hashCode hashes the runtime class name with the
 * key, caching the result until setModlId changes the key. The three adders create a TreeSet on
 * first use. Both constructors call the initialize hook last, after any key is set.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import com.sylarix.module.system.sourceconfig.po.PageConfig;
import com.sylarix.module.system.sourceconfig.po.SysCtrlRecord;
import com.sylarix.module.system.sourceconfig.po.SysRoleSyst;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

public abstract class BaseSysModel implements Serializable {

	/**
	 * Entity name and property-name strings; each PROP_ value matches a field name below.
	 */
	public static String REF = "SysModel";
	public static String PROP_STATUS = "status";
	public static String PROP_MODL_PID = "modlPid";
	public static String PROP_ORDER_NO = "orderNo";
	public static String PROP_MODL_ID = "modlId";
	public static String PROP_TIME = "time";
	public static String PROP_MODL_URL = "modlUrl";
	public static String PROP_AUTHER = "auther";
	public static String PROP_NOTE = "note";
	public static String PROP_MODL_NAME = "modlName";

	
	public BaseSysModel() {
		initialize();
	}
	
	public BaseSysModel(String modlId) {
		this.setModlId(modlId);
		initialize();
	}

	/**
	 * Empty hook for subclasses. Because the constructors call it, an override runs before the
	 * subclass's own field initializers.
	 */
	protected void initialize() {}

	
	/**
	 * Cached hash; Integer.MIN_VALUE means it has not been computed yet.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String modlId;

	// fields
	private String modlName;
	private Integer orderNo;
	private String modlUrl;
	private String modlPid;
	private String note;
	private String auther;
	private String status;
	private String time;

	// collections
	private Set<SysRoleSyst> sysRoleSysts;
	private Set<SysCtrlRecord> sysCtrlRecords;
	private Set<PageConfig> pageConfigs;

	
	// primary key
	public String getModlId() {
		return modlId;
	}

	public void setModlId(String modlId) {
		this.modlId = modlId;
		// Clears the cache so the next hashCode is derived from the new key. An object already in
		// a hash-based set stays filed under its old hash.
		this.hashCode = Integer.MIN_VALUE;
	}

	// fields
	public String getModlName() {
		return this.modlName;
	}

	public void setModlName(String modlName) {
		this.modlName = modlName;
	}

	public Integer getOrderNo() {
		return this.orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	/**
	 * 所关联的URL
	 */
	public String getModlUrl() {
		return this.modlUrl;
	}

	public void setModlUrl(String modlUrl) {
		this.modlUrl = modlUrl;
	}

	/**
	 * 父id
	 */
	public String getModlPid() {
		return this.modlPid;
	}

	public void setModlPid(String modlPid) {
		this.modlPid = modlPid;
	}

	public String getNote() {
		return this.note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	/**
	 * 操作人员id
	 */
	public String getAuther() {
		return this.auther;
	}

	public void setAuther(String auther) {
		this.auther = auther;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * 操作的时间
	 */
	public String getTime() {
		return this.time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	// collections
	public Set<SysRoleSyst> getSysRoleSysts() {
		return this.sysRoleSysts;
	}

	/**
	 * Set the value related to the column: sysRoleSysts
	 * @param sysRoleSysts the sysRoleSysts value
	 */
	public void setSysRoleSysts(Set<SysRoleSyst> sysRoleSysts) {
		this.sysRoleSysts = sysRoleSysts;
	}

	public void addTosysRoleSysts(SysRoleSyst sysRoleSyst) {
		// The first add creates a TreeSet, which uses natural ordering, so added elements must be
		// mutually comparable. A set passed to setSysRoleSysts is used as given.
		if (null == getSysRoleSysts()) setSysRoleSysts(new TreeSet<SysRoleSyst>());
		getSysRoleSysts().add(sysRoleSyst);
	}

	public Set<SysCtrlRecord> getSysCtrlRecords() {
		return this.sysCtrlRecords;
	}

	/**
	 * Set the value related to the column: sysCtrlRecords
	 * @param sysCtrlRecords the sysCtrlRecords value
	 */
	public void setSysCtrlRecords(Set<SysCtrlRecord> sysCtrlRecords) {
		this.sysCtrlRecords = sysCtrlRecords;
	}

	public void addTosysCtrlRecords(SysCtrlRecord sysCtrlRecord) {
		if (null == getSysCtrlRecords()) setSysCtrlRecords(new TreeSet<SysCtrlRecord>());
		getSysCtrlRecords().add(sysCtrlRecord);
	}

	public Set<PageConfig> getPageConfigs() {
		return this.pageConfigs;
	}

	/**
	 * Set the value related to the column: pageConfigs
	 * @param pageConfigs the pageConfigs value
	 */
	public void setPageConfigs(Set<PageConfig> pageConfigs) {
		this.pageConfigs = pageConfigs;
	}

	public void addTopageConfigs(PageConfig pageConfig) {
		if (null == getPageConfigs()) setPageConfigs(new TreeSet<PageConfig>());
		getPageConfigs().add(pageConfig);
	}

	public boolean equals(Object obj) {
		if (null == obj) return false;
		// Only SysModel instances qualify. A null key on either side gives false, even when an
		// object is compared with itself.
		if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.SysModel)) return false;
		else {
			com.sylarix.module.system.sourceconfig.po.SysModel sysModel = (com.sylarix.module.system.sourceconfig.po.SysModel) obj;
			if (null == this.getModlId() || null == sysModel.getModlId()) return false;
			else return (this.getModlId().equals(sysModel.getModlId()));
		}
	}

	public int hashCode() {
		// For key "A" (hash 65) on subclass X, the hashed string is X's full name plus ":65".
		// Without a key, the identity hash is returned and not cached.
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getModlId()) return super.hashCode();
			else {
				String hashStr = this.getClass().getName() + ":" + this.getModlId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}

	public String toString() {
		// Object's form is the class name, '@' and hashCode in hex, so it shows the key-based hash
		// once a key is set.
		return super.toString();
	}

}
