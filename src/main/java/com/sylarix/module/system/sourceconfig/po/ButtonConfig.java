/*
 * Entity for button configuration, keyed by a string id. BaseButtonConfig holds its fields and
 * mapping, and both constructors only delegate to it.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseButtonConfig;

/**
 * ButtonConfig
 * 表<code>button_config</code>的POJO类。
 * @hibernate.class table="button_config"
 */
public class ButtonConfig extends BaseButtonConfig{

	private static final long serialVersionUID = 1L;

	public ButtonConfig() {
		super();
	}

	public ButtonConfig(String id) {
		super(id);
	}
	
}
