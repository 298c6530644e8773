/*
 * Model entity keyed by modlId. BaseSysModel holds its state, and both constructors only delegate
 * to it.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseSysModel;

/**
 * SysModel
 * 表<code>sys_model</code>的POJO类。
 * 
 * @hibernate.class table="sys_model"
 */
public class SysModel extends BaseSysModel{

	private static final long serialVersionUID = 1L;

	public SysModel() {
		super();
	}

	public SysModel(String modlId) {
		super(modlId);
	}

}
