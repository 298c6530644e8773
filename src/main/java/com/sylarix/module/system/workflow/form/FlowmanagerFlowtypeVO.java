/*
 * Struts validator form carrying one flow type's seven fields as strings, mirroring the properties
 * of AbstractFlowmanagerFlowtype. Each starts as an empty string, so a getter returns null only if
 * null was passed to its setter.
 */
package com.sylarix.module.system.workflow.form;

import org.apache.struts.validator.ValidatorForm;

public class FlowmanagerFlowtypeVO extends ValidatorForm {

	private String id = "";
	private String flowtypeId = "";
	/**
	 * superId is kept as a plain string; nothing here checks that it names another flow type.
	 */
	private String superId = "";
	private String flowtypeName = "";
	private String flowtypeAdmin = "";
	private String ZStatus = "";
	private String flowtypeNote = "";

	public String getFlowtypeAdmin() {
		return flowtypeAdmin;
	}

	public void setFlowtypeAdmin(String flowtypeAdmin) {
		this.flowtypeAdmin = flowtypeAdmin;
	}

	public String getFlowtypeId() {
		return flowtypeId;
	}

	public void setFlowtypeId(String flowtypeId) {
		this.flowtypeId = flowtypeId;
	}

	public String getFlowtypeName() {
		return flowtypeName;
	}

	public void setFlowtypeName(String flowtypeName) {
		this.flowtypeName = flowtypeName;
	}

	public String getFlowtypeNote() {
		return flowtypeNote;
	}

	public void setFlowtypeNote(String flowtypeNote) {
		this.flowtypeNote = flowtypeNote;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSuperId() {
		return superId;
	}

	public void setSuperId(String superId) {
		this.superId = superId;
	}

	public String getZStatus() {
		return ZStatus;
	}

	/**
	 * Assigns ZStatus directly, since the parameter name status does not shadow it.
	 */
	public void setZStatus(String status) {
		ZStatus = status;
	}
}
