/*
 * Model property entity keyed by the composite SysModlPropId. BaseSysModlProp holds its state, and
 * the constructors delegate to it.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseSysModlProp;

/**
 * SysModlProp
 * 表<code>sys_modl_prop</code>的POJO类。
 * 
 * @hibernate.class table="sys_modl_prop"
 */
public class SysModlProp extends BaseSysModlProp{

	private static final long serialVersionUID = 1L;

	public SysModlProp() {
		super();
	}

	public SysModlProp(SysModlPropId id) {
		super(id);
	}

}
