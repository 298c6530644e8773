/*
 * Entity for page configuration, keyed by pageId. BasePageConfig holds its state, and both
 * constructors only delegate to it.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BasePageConfig;

/**
 * PageConfig
 * 表<code>page_config</code>的POJO类。
 * 
 * @hibernate.class table="page_config"
 */
public class PageConfig extends BasePageConfig{

	private static final long serialVersionUID = 1L;

	public PageConfig() {
		super();
	}

	public PageConfig(String pageId) {
		super(pageId);
	}

}
