/*
 * Entity for flow types. BaseFlowFlowtype holds its state, and the key constructor passes its
 * argument, named filetypeid here, to the base.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseFlowFlowtype;

/**
 * FlowFlowtype
 * 表<code>flow_flowtype</code>的POJO类。
 * 
 * @hibernate.class table="flow_flowtype"
 */
public class FlowFlowtype extends BaseFlowFlowtype{

	private static final long serialVersionUID = 1L;

	public FlowFlowtype() {
		super();
	}

	public FlowFlowtype(String filetypeid) {
		super(filetypeid);
	}

}
