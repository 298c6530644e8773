/*
 * Persistent page element record keyed by a string id. BaseSysPageElementConfig holds its state,
 * and both constructors only pass through to it, the second setting the id.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseSysPageElementConfig;

/**
 * SysPageElementConfig
 * 表<code>sys_page_element_config</code>的POJO类。
 *
 * @hibernate.class table="sys_page_element_config"
 */
public class SysPageElementConfig extends BaseSysPageElementConfig{

	private static final long serialVersionUID = 1L;

	public SysPageElementConfig() {
		super();
	}

	public SysPageElementConfig(String id) {
		super(id);
	}

}
