/*
 * Concrete query template entity that holds its controls and tables through BaseComTemp.
 */
package com.sylarix.module.system.query.po;

import com.sylarix.module.system.query.po.base.BaseComTemp;

/**
 * 查询模板表
 */
public class ComTemp extends BaseComTemp {

	private static final long serialVersionUID = 1L;

	public ComTemp() {
		super();
	}

	/**
	 * Equality and hashing then follow tempId.
	 */
	public ComTemp(String tempId) {
		super(tempId);
	}
}
