/*
 * Concrete flow type entity that the DAO saves, updates and loads; it adds nothing to its base,
 * and its six-argument constructor only forwards to it.
 */
package com.sylarix.module.system.workflow.po;

import java.io.Serializable;

public class FlowmanagerFlowtype extends AbstractFlowmanagerFlowtype implements Serializable{
	/**
	 * default constructor
	 */
	public FlowmanagerFlowtype() {
	}

	/** constructor setting every field except id */
	public FlowmanagerFlowtype(String flowtypeId, String superId,
			String flowtypeName, String flowtypeAdmin, String ZStatus,
			String flowtypeNote) {
		super(flowtypeId, superId, flowtypeName, flowtypeAdmin, ZStatus, flowtypeNote);

	}

}
