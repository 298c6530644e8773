/*
 * Wraps a composite SysRTemplateId as the only state and identity of a serializable bean. equals
 * compares keys of SysRTemplate instances, and hashCode hashes the runtime class name with the
 * key's hash, caching it until setId replaces the key.
 */
package com.sylarix.module.system.sourceconfig.po.base;

import com.sylarix.module.system.sourceconfig.po.SysRTemplateId;

import java.io.Serializable;

public abstract class BaseSysRTemplate implements Serializable {

	public static String REF = "SysRTemplate";
	public static String PROP_ID = "id";
	
	public BaseSysRTemplate() {
		initialize();
	}
	
	public BaseSysRTemplate(SysRTemplateId id) {
		this.setId(id);
		initialize();
	}

	protected void initialize() {}

	
	private int hashCode = Integer.MIN_VALUE;

	// primary key
	private SysRTemplateId id;

	public SysRTemplateId getId() {
		return id;
	}

	public void setId(SysRTemplateId id) {
		this.id = id;
		// Resets the cached hash so it is recomputed from the new key.
		this.hashCode = Integer.MIN_VALUE;
	}

	public boolean equals(Object obj) {
		if (null == obj) return false;
		if (!(obj instanceof com.sylarix.module.system.sourceconfig.po.SysRTemplate)) return false;
		else {
			com.sylarix.module.system.sourceconfig.po.SysRTemplate sysRTemplate = (com.sylarix.module.system.sourceconfig.po.SysRTemplate) obj;
			// A null key on either side gives false; otherwise the key's equals decides.
			if (null == this.getId() || null == sysRTemplate.getId()) return false;
			else return (this.getId().equals(sysRTemplate.getId()));
		}
	}

	public int hashCode() {
		if (Integer.MIN_VALUE == this.hashCode) {
			// With no key yet, this returns the identity hash and does not cache it.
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
