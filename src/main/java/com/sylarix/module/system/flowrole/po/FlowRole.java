/*
 * Concrete flow-role entity. It inherits roleid-based equality and hashing from BaseFlowRole and
 * adds the sysDef field, which getSysDefFlowRole queries with the value "1".
 */
package com.sylarix.module.system.flowrole.po;

import com.sylarix.module.system.flowrole.po.base.BaseFlowRole;

public class FlowRole extends BaseFlowRole {

	private static final long serialVersionUID = 1L;
	
	/**是否缺省角色**/
	private String sysDef;

	/** default constructor */
	public FlowRole() {
	}

	/** constructor with id */
	public FlowRole(String roleid) {
		// Sets roleid through the base constructor, which also resets the cached hash before
		// initialize runs.
		super(roleid);
	}
	
	public String getSysDef() {
		return sysDef;
	}

	public void setSysDef(String sysDef) {
		this.sysDef = sysDef;
	}
	
}
