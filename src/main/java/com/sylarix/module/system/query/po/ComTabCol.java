/*
 * Concrete query-template column entity; state and id-based equality live in BaseComTabCol.
 */
package com.sylarix.module.system.query.po;

import com.sylarix.module.system.query.po.base.BaseComTabCol;

/**
 * 查询模板表列信息表
 */
public class ComTabCol extends BaseComTabCol {

	private static final long serialVersionUID = 1L;

	public ComTabCol() {
		super();
	}

	/**
	 * The id is set before initialize runs.
	 */
	public ComTabCol(String tabColId) {
		super(tabColId);
	}
}
