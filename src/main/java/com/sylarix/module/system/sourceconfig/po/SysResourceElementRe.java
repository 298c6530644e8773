/*
 * Entity keyed by a string id. BaseSysResourceElementRe holds its state and fields, and both
 * constructors only pass through to it, the second setting the id.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseSysResourceElementRe;

/**
 * SysResourceElementRe
 * 表<code>sys_resource_element_re</code>的POJO类。
 * 
 * @hibernate.class table="sys_resource_element_re"
 */
public class SysResourceElementRe extends BaseSysResourceElementRe{

	private static final long serialVersionUID = 1L;

	public SysResourceElementRe() {
		super();
	}

	public SysResourceElementRe(String id) {
		super(id);
	}

}
