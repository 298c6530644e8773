/*
 * Configuration entity keyed by configId. BaseWaitdoConfig holds its state, and both constructors
 * delegate to it, the second setting the key.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseWaitdoConfig;

/**
 * WaitdoConfig
 * 表<code>waitdo_config</code>的POJO类。
 * 
 * @hibernate.class table="waitdo_config"
 */
public class WaitdoConfig extends BaseWaitdoConfig{

	private static final long serialVersionUID = 1L;

	public WaitdoConfig() {
		super();
	}

	public WaitdoConfig(String configId) {
		super(configId);
	}

}
