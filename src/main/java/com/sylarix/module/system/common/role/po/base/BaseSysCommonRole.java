/*
 * Abstract Serializable base for a common-role record: id, name, memo, creator, creation time,
 * status and order number. It has a no-arg constructor and one that takes the id.
 */
package com.sylarix.module.system.common.role.po.base;

import java.io.Serializable;

/**
 * 通用角色(表 SYS_COMMON_ROLE)的字段
 */
public abstract class BaseSysCommonRole implements Serializable {

	/**
	 * A fixed version id keeps serialized instances readable after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	private String memo;
	private String creUserId;
	private String creTime;
	private String status;
	/**
	 * orderNo is a string, so sorting it as text puts "10" before "9".
	 */
	private String orderNo;

	public BaseSysCommonRole() {
	}

	/**
	 * Sets only the id and leaves the other fields null, which is enough to refer to an existing
	 * row.
	 */
	public BaseSysCommonRole(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getCreUserId() {
		return creUserId;
	}

	public void setCreUserId(String creUserId) {
		this.creUserId = creUserId;
	}

	public String getCreTime() {
		return creTime;
	}

	public void setCreTime(String creTime) {
		this.creTime = creTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

}
