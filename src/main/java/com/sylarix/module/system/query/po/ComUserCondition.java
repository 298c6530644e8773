/*
 * Concrete entity for a user-defined template condition; the base class supplies fields and
 * equality.
 */
package com.sylarix.module.system.query.po;

import com.sylarix.module.system.query.po.base.BaseComUserCondition;

/**
 * 用户模板自定义条件信息表
 */
public class ComUserCondition extends BaseComUserCondition {

	private static final long serialVersionUID = 1L;

	public ComUserCondition() {
		super();
	}

	/**
	 * Equality and hashing then follow queryId.
	 */
	public ComUserCondition(java.lang.String queryId) {
		super(queryId);
	}
}
