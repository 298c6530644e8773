/*
 * Entity keyed by the composite SysRTemplateId. BaseSysRTemplate holds its state, and both
 * constructors delegate to it, the second passing the key.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseSysRTemplate;

/**
 * SysRTemplate
 * 表<code>sys_r_template</code>的POJO类。
 * 
 * @hibernate.class table="sys_r_template"
 */
public class SysRTemplate extends BaseSysRTemplate{

	private static final long serialVersionUID = 1L;

	public SysRTemplate() {
		super();
	}

	public SysRTemplate(SysRTemplateId id) {
		super(id);
	}

}
