/*
 * Base bean for the flow-role entity: the roleid primary key, descriptive fields, and many-to-one
 * links to a FlowDept and a SysDptmLvel. Equality and hashing depend only on roleid, and the hash
 * is cached until setRoleid changes the key. Both constructors end by calling the empty initialize
 * hook, which subclasses may override.
 */
package com.sylarix.module.system.flowrole.po.base;

import com.sylarix.module.system.deptuser.po.FlowDept;
import com.sylarix.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.module.system.flowrole.po.FlowRole;

import java.io.Serializable;

public abstract class BaseFlowRole implements Serializable {

	/**
	 * Property-name strings that match the fields below, for building queries by name; sysDef has
	 * none because it is declared in FlowRole.
	 */
	public static String REF = "FlowRole";
	public static String PROP_STATUS = "status";
	public static String PROP_ORDER_NO = "orderNo";
	public static String PROP_TIME = "time";
	public static String PROP_ROLEID = "roleid";
	public static String PROP_ISVISIBLE = "isvisible";
	public static String PROP_SYS_DPTM_LVEL = "sysDptmLvel";
	public static String PROP_FLOW_DEPT = "flowDept";
	public static String PROP_AUTHER = "auther";
	public static String PROP_NOTE = "note";
	public static String PROP_ROLENAME = "rolename";


	// constructors
	public BaseFlowRole() {
		initialize();
	}

	/**
	 * Constructor for primary key
	 */
	public BaseFlowRole(String roleid) {
		setRoleid(roleid);
		// The key is set before initialize runs, so an overriding initialize can already read
		// roleid.
		initialize();
	}

	protected void initialize() {}



	/**
	 * Cached hash value; Integer.MIN_VALUE means it has not yet been computed.
	 */
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private String roleid;

	// fields
	private String rolename;
	private Integer orderNo;
	private String isvisible;
	private String note;
	private String auther;
	private String status;
	private String time;

	// many to one
	private FlowDept flowDept;
	private SysDptmLvel sysDptmLvel;

	
	
	public String getRoleid() {
		return roleid;
	}

	public void setRoleid(String roleid) {
		this.roleid = roleid;
		// Resetting the cache makes the next hashCode call recompute from the new key.
		this.hashCode = Integer.MIN_VALUE;
	}

	public String getRolename() {
		return rolename;
	}

	public void setRolename(String rolename) {
		this.rolename = rolename;
	}

	public Integer getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(Integer orderNo) {
		this.orderNo = orderNo;
	}

	public String getIsvisible() {
		return isvisible;
	}

	public void setIsvisible(String isvisible) {
		this.isvisible = isvisible;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAuther() {
		return auther;
	}

	public void setAuther(String auther) {
		this.auther = auther;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public FlowDept getFlowDept() {
		return flowDept;
	}

	public void setFlowDept(FlowDept flowDept) {
		this.flowDept = flowDept;
	}

	public SysDptmLvel getSysDptmLvel() {
		return sysDptmLvel;
	}

	public void setSysDptmLvel(SysDptmLvel sysDptmLvel) {
		this.sysDptmLvel = sysDptmLvel;
	}


	public boolean equals(Object obj) {
		if (null == obj){
			return false;
		}
		// Only FlowRole instances can be equal, and only when both have non-null, matching ids.
		// Roles with null ids are never equal, not even a role compared with itself.
		if (!(obj instanceof FlowRole)){
			return false;
		} else {
			FlowRole flowRole = (FlowRole) obj;
			if (null == this.getRoleid() || null == flowRole.getRoleid()){
				return false;
			}else{
				return (this.getRoleid().equals(flowRole.getRoleid()));
			}
		}
	}

	/**
	 * With a null id, the identity hash is returned and not cached, so it can change once an id is
	 * set. Otherwise the hash of a string made of the runtime class name, a colon and the id's
	 * hash is cached. For roleid "R1" on a FlowRole, that string is
	 * "com.sylarix.module.system.flowrole.po.FlowRole:" followed by the decimal value of
	 * "R1".hashCode().
	 */
	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			if (null == this.getRoleid()){
				return super.hashCode();
			}else {
				String hashStr = this.getClass().getName() + ":" + this.getRoleid().hashCode();
				this.hashCode = hashStr.hashCode();
			}
		}
		return this.hashCode;
	}


	/**
	 * Uses Object's default className@hash form, and that form calls the overridden hashCode.
	 */
	public String toString() {
		return super.toString();
	}


}
