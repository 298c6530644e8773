/*
 * Holds a managerUser and leaderId pair whose equals and hashCode both compare the two strings.
 * This lets it serve as a value key in hash-based collections. Changing either field after the
 * object is used as a key changes its hash.
 */
package com.sylarix.module.person.calendar.po;

import java.io.Serializable;

public abstract class AbstractLeaderPlanAccessId implements
		Serializable {

	private String managerUser;
	private String leaderId;

	public AbstractLeaderPlanAccessId() {
	}

	public AbstractLeaderPlanAccessId(String managerUser, String leaderId) {
		this.managerUser = managerUser;
		this.leaderId = leaderId;
	}

	public String getManagerUser() {
		return this.managerUser;
	}

	public void setManagerUser(String managerUser) {
		this.managerUser = managerUser;
	}

	public String getLeaderId() {
		return this.leaderId;
	}

	public void setLeaderId(String leaderId) {
		this.leaderId = leaderId;
	}

	/**
	 * Fields match when both are null or equal by String.equals. Any subclass instance qualifies
	 * through the instanceof check, so two different subclasses with the same pair are equal.
	 */
	public boolean equals(Object other) {
		if ((this == other))
			return true;
		if ((other == null))
			return false;
		if (!(other instanceof AbstractLeaderPlanAccessId))
			return false;
		AbstractLeaderPlanAccessId castOther = (AbstractLeaderPlanAccessId) other;

		return ((this.getManagerUser() == castOther.getManagerUser()) || (this
				.getManagerUser() != null && castOther.getManagerUser() != null && this
				.getManagerUser().equals(castOther.getManagerUser())))
				&& ((this.getLeaderId() == castOther.getLeaderId()) || (this
						.getLeaderId() != null
						&& castOther.getLeaderId() != null && this
						.getLeaderId().equals(castOther.getLeaderId())));
	}

	/**
	 * Folds both fields with the 17/37 scheme and counts null as 0, so equal ids get equal hashes.
	 * For example, with both fields null: 37*17 = 629, then 37*629 = 23273.
	 */
	public int hashCode() {
		int result = 17;

		result = 37
				* result
				+ (getManagerUser() == null ? 0 : this.getManagerUser()
						.hashCode());
		result = 37 * result
				+ (getLeaderId() == null ? 0 : this.getLeaderId().hashCode());
		return result;
	}

}
