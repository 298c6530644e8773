package com.sylarix.module.system.group.po.base;

import com.sylarix.module.system.group.po.SysGroup;
import com.sylarix.module.system.group.po.SysUserGrup;

import java.io.Serializable;

/**
 * This is an object that contains data related to the SYS_USER_GRUP table.
 */
public abstract class BaseSysUserGrup  implements Serializable {

	public static String REF = "SysUserGrup";
	public static String PROP_STATUS = "status";
	public static String PROP_ORDER_NO = "orderNo";
	public static String PROP_TIME = "time";
	public static String PROP_AUTHER = "auther";
	public static String PROP_NOTE = "note";
	public static String PROP_USERID = "userid";
	public static String PROP_SYS_GROUP = "sysGroup";
	public static String PROP_ID = "id";


	// constructors
	public BaseSysUserGrup () {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseSysUserGrup (String id) {
		this.setId(id);
		// initialize runs after the id is set, so an override can read getId().
		initialize();
	}

	protected void initialize () {}



	/**
	 * Integer.MIN_VALUE marks the hash as not yet computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private java.lang.String id;

	// fields
	private java.lang.String userid;
	private java.lang.Integer orderNo;
	private java.lang.String note;
	private java.lang.String auther;
	private java.lang.String status;
	private java.lang.String time;

	// many to one
	private SysGroup sysGroup;



	/**
	 * Return the unique identifier of this class
     */
	public java.lang.String getId () {
		return id;
	}

	/**
	 * Set the unique identifier of this class
	 * @param id the new ID
	 */
	public void setId (java.lang.String id) {
		this.id = id;
		// Clears the cached hash so that it is rebuilt from the new id.
		this.hashCode = Integer.MIN_VALUE;
	}



	/**
	 * Return the value associated with the column: USERID
	 */
	public java.lang.String getUserid () {
		return userid;
	}

	/**
	 * Set the value related to the column: USERID
	 * @param userid the USERID value
	 */
	public void setUserid (java.lang.String userid) {
		this.userid = userid;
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
	 * Return the value associated with the column: sysGroup
	 */
	public SysGroup getSysGroup () {
		return sysGroup;
	}

	/**
	 * Set the value related to the column: sysGroup
	 * @param sysGroup the sysGroup value
	 */
	public void setSysGroup (SysGroup sysGroup) {
		this.sysGroup = sysGroup;
	}




	public boolean equals (Object obj) {
		if (null == obj) return false;
		// Only SysUserGrup instances can be equal, and userid and sysGroup play no part in
		// equality.
		if (!(obj instanceof SysUserGrup)) return false;
		else {
			SysUserGrup sysUserGrup = (SysUserGrup) obj;
			// An object with no id is unequal to everything, itself included.
			if (null == this.getId() || null == sysUserGrup.getId()) return false;
			else return (this.getId().equals(sysUserGrup.getId()));
		}
	}


	public int hashCode () {
		if (Integer.MIN_VALUE == this.hashCode) {
			// The identity hash is used until an id exists. It is not cached, so it changes once
			// setId is called.
			if (null == this.getId()) return super.hashCode();
			else {
				// Same scheme as the group hash: runtime class name, a colon, then the id's hash,
				// hashed again as a string.
				String hashStr = this.getClass().getName() + ":" + this.getId().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	public String toString () {
		return super.toString();
	}


}
