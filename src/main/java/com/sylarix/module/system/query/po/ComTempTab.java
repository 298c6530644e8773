/*
 * Concrete entity for a table within a query template, owning its column set.
 */
package com.sylarix.module.system.query.po;

import com.sylarix.module.system.query.po.base.BaseComTempTab;

/**
 * 查询模板表信息表
 */
public class ComTempTab extends BaseComTempTab {

	private static final long serialVersionUID = 1L;

	public ComTempTab() {
		super();
	}

	/**
	 * Equality and hashing then follow tempTabId.
	 */
	public ComTempTab(String tempTabId) {
		super(tempTabId);
	}
}
