package com.sylarix.module.system.group.po.base;

import com.sylarix.module.system.group.po.SysGroup;
import com.sylarix.module.system.group.po.SysUserGrup;
import com.sylarix.module.system.sysrole.po.SysRlsyGrup;

import java.io.Serializable;
import java.util.Set;
import java.util.TreeSet;

/**
 * This is an object that contains data related to the SYS_GROUP table.
 */
public abstract class BaseSysGroup  implements Serializable {

	public static String REF = "SysGroup";
	public static String PROP_STATUS = "status";
	public static String PROP_ORDER_NO = "orderNo";
	public static String PROP_TIME = "time";
	public static String PROP_AUTHER = "auther";
	public static String PROP_NOTE = "note";
	public static String PROP_GRUP_ID = "grupId";
	public static String PROP_GRUP_NAME = "grupName";
	public static String PROP_GRUP_TYPE = "grupType";


	// constructors
	public BaseSysGroup () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSysGroup (String grupId) {
		this.setGrupId(grupId);
		// initialize runs after the id is set, so an override can read getGrupId().
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed; any other value is the cached result.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.String grupId;

	// fields
	private java.lang.String grupName;
	private java.lang.Integer orderNo;
	private java.lang.String note;
	private java.lang.String auther;
	private java.lang.String status;
	private java.lang.String time;
	private java.lang.String grupType;
	
	// collections
	private Set<SysRlsyGrup> sysRlsyGrups;
	private Set<SysUserGrup> sysUserGrups;



	/**
	 * Return the unique identifier of this class
     */
	public java.lang.String getGrupId () {
		return grupId;
	}

	/**
	 * Set the unique identifier of this class
	 * @param grupId the new ID
	 */
	public void setGrupId (java.lang.String grupId) {
		this.grupId = grupId;
		// Clears the cached hash so that the next hashCode call rebuilds it from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}



	/**
	 * Return the value associated with the column: GRUP_NAME
	 */
	public java.lang.String getGrupName () {
		return grupName;
	}

	/**
	 * Set the value related to the column: GRUP_NAME
	 * @param grupName the GRUP_NAME value
	 */
	public void setGrupName (java.lang.String grupName) {
		this.grupName = grupName;
	}



	/**
	 * Return the value associated with the column: ORDER_NO
	 */
	public java.lang.Integer getOrderNo () {
		return orderNo;
	}

	/**
	 * Set the value related to the column: ORDER_NO
	 * @param orderNo the ORDER_NO value
	 */
	public void setOrderNo (java.lang.Integer orderNo) {
		this.orderNo = orderNo;
	}



	
	/**
	 * Return the value associated with the column: GRUP_TYPE
	 */
	public java.lang.String getGrupType () {
		return grupType;
	}

	/**
	 * Set the value related to the column: grupType
	 * @param grupType the grupType value
	 */
	public void setGrupType (java.lang.String grupType) {
		this.grupType = grupType;
	}
	
	
	
	/**
	 * Return the value associated with the column: NOTE
	 */
	public java.lang.String getNote () {
		return note;
	}

	/**
	 * Set the value related to the column: NOTE
	 * @param note the NOTE value
	 */
	public void setNote (java.lang.String note) {
		this.note = note;
	}



	/**
	 * Return the value associated with the column: AUTHER
	 */
	public java.lang.String getAuther () {
		return auther;
	}

	/**
	 * Set the value related to the column: AUTHER
	 * @param auther the AUTHER value
	 */
	public void setAuther (java.lang.String auther) {
		this.auther = auther;
	}



	/**
	 * Return the value associated with the column: STATUS
	 */
	public java.lang.String getStatus () {
		return status;
	}

	/**
	 * Set the value related to the column: STATUS
	 * @param status the STATUS value
	 */
	public void setStatus (java.lang.String status) {
		this.status = status;
	}



	/**
	 * Return the value associated with the column: TIME
	 */
	public java.lang.String getTime () {
		return time;
	}

	/**
	 * Set the value related to the column: TIME
	 * @param time the TIME value
	 */
	public void setTime (java.lang.String time) {
		this.time = time;
	}



	/**
	 * Return the value associated with the column: sysRlsyGrups
	 */
	public Set<SysRlsyGrup> getSysRlsyGrups () {
		return sysRlsyGrups;
	}

	/**
	 * Set the value related to the column: sysRlsyGrups
	 * @param sysRlsyGrups the sysRlsyGrups value
	 */
	public void setSysRlsyGrups (Set<SysRlsyGrup> sysRlsyGrups) {
		this.sysRlsyGrups = sysRlsyGrups;
	}


	/**
	 * Return the value associated with the column: sysUserGrups
	 */
	public Set<SysUserGrup> getSysUserGrups () {
		return sysUserGrups;
	}

	/**
	 * Set the value related to the column: sysUserGrups
	 * @param sysUserGrups the sysUserGrups value
	 */
	public void setSysUserGrups (Set<SysUserGrup> sysUserGrups) {
		this.sysUserGrups = sysUserGrups;
	}

	public void addTosysUserGrups (SysUserGrup sysUserGrup) {
		// Creates the set on first use. A TreeSet with no comparator sorts by natural ordering, so
		// every added SysUserGrup must be comparable with the others.
		if (null == getSysUserGrups()) setSysUserGrups(new TreeSet<SysUserGrup>());
		getSysUserGrups().add(sysUserGrup);
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Only SysGroup instances can be equal. Another subclass of BaseSysGroup is never equal,
		// even with the same id.
		if (!(obj instanceof SysGroup)) return false;
		else {
			SysGroup sysGroup = (SysGroup) obj;
			// Identity is the id alone. An object with no id is unequal to everything, itself
			// included.
			if (null == this.getGrupId() || null == sysGroup.getGrupId()) return false;
			else return (this.getGrupId().equals(sysGroup.getGrupId()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// Without an id the identity hash is returned and not cached, so the hash changes once
			// an id is set.
			if (null == this.getGrupId()) return super.hashCode();
			else {
				// The hash covers the runtime class name and the id's hash. For example, id "g1"
				// has hash 103*31+49 = 3242, so a SysGroup hashes the string
				// "com.sylarix.module.system.group.po.SysGroup:3242".
				String hashStr = this.getClass().getName() + ":" + this.getGrupId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
