/*
 * Serializable base bean holding a flow type's seven string fields, each with a plain getter and
 * setter. The no-argument constructor leaves every field null; the six-argument one fills all but
 * id, which stays null until setId is called. WorkFlowManagerDAOImpl reads id for hdao.get and
 * names flowtypeName and flowtypeId inside HQL strings.
 */
package com.sylarix.module.system.workflow.po;

import java.io.Serializable;

public abstract class AbstractFlowmanagerFlowtype implements
		Serializable {
	// Fields 
	private String id;
	/**
	 * Renaming this property or flowtypeName breaks the HQL lookups in WorkFlowManagerDAOImpl at
	 * run time, because there they are written inside query strings the compiler does not check.
	 */
	private String flowtypeId;
	private String superId;
	private String flowtypeName;
	private String flowtypeAdmin;
	private String ZStatus;
	private String flowtypeNote;

	// Constructors
	/** default constructor */
	public AbstractFlowmanagerFlowtype() {
	}

	/** constructor setting every field except id */
	public AbstractFlowmanagerFlowtype(String flowtypeId, String superId,
			String flowtypeName, String flowtypeAdmin, String ZStatus,
			String flowtypeNote) {
		this.flowtypeId = flowtypeId;
		this.superId = superId;
		this.flowtypeName = flowtypeName;
		this.flowtypeAdmin = flowtypeAdmin;
		this.ZStatus = ZStatus;
		this.flowtypeNote = flowtypeNote;
	}

	// Property accessors

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}
	public String getFlowtypeId() {
		return this.flowtypeId;
	}

	public void setFlowtypeId(String flowtypeId) {
		this.flowtypeId = flowtypeId;
	}

	public String getSuperId() {
		return this.superId;
	}

	public void setSuperId(String superId) {
		this.superId = superId;
	}

	public String getFlowtypeName() {
		return this.flowtypeName;
	}

	public void setFlowtypeName(String flowtypeName) {
		this.flowtypeName = flowtypeName;
	}

	public String getFlowtypeAdmin() {
		return this.flowtypeAdmin;
	}

	public void setFlowtypeAdmin(String flowtypeAdmin) {
		this.flowtypeAdmin = flowtypeAdmin;
	}

	public String getZStatus() {
		return this.ZStatus;
	}

	public void setZStatus(String ZStatus) {
		this.ZStatus = ZStatus;
	}

	public String getFlowtypeNote() {
		return this.flowtypeNote;
	}

	public void setFlowtypeNote(String flowtypeNote) {
		this.flowtypeNote = flowtypeNote;
	}

}
