/*
 * Entity for control records, keyed by a string id. BaseSysCtrlRecord holds its state, and both
 * constructors only delegate to it.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseSysCtrlRecord;

/**
 * SysCtrlRecord
 * 表<code>sys_ctrl_record</code>的POJO类。
 * 
 * @hibernate.class table="sys_ctrl_record"
 */
public class SysCtrlRecord extends BaseSysCtrlRecord{

	private static final long serialVersionUID = 1L;

	public SysCtrlRecord() {
		super();
	}

	public SysCtrlRecord(String id) {
		super(id);
	}

}
