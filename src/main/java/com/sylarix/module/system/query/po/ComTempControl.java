/*
 * Concrete entity for one interface control of a query template, backed by BaseComTempControl.
 */
package com.sylarix.module.system.query.po;

import com.sylarix.module.system.query.po.base.BaseComTempControl;

/**
 * 查询模板界面控件信息表
 */
public class ComTempControl extends BaseComTempControl {

	private static final long serialVersionUID = 1L;

	public ComTempControl() {
		super();
	}

	/**
	 * Equality and hashing then follow conId.
	 */
	public ComTempControl(String conId) {
		super(conId);
	}
}
