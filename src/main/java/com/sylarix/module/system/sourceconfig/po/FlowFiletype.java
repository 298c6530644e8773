/*
 * Entity for file types. BaseFlowFiletype holds its state, and the constructors delegate to it,
 * the second taking the filetypeid key.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseFlowFiletype;

/**
 * FlowFiletype
 * 表<code>flow_filetype</code>的POJO类。
 * 
 * @hibernate.class table="flow_filetype"
 */
public class FlowFiletype extends BaseFlowFiletype{

	private static final long serialVersionUID = 1L;

	public FlowFiletype() {
		super();
	}

	public FlowFiletype(String filetypeid) {
		super(filetypeid);
	}

}
