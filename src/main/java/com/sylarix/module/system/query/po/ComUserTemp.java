/*
 * Concrete user query template entity; its fields and behaviour come from BaseComUserTemp.
 */
package com.sylarix.module.system.query.po;

import com.sylarix.module.system.query.po.base.BaseComUserTemp;

/**
 * 用户查询模板表
 */
public class ComUserTemp extends BaseComUserTemp {

	private static final long serialVersionUID = 1L;

	public ComUserTemp() {
		super();
	}

	/**
	 * Passes userTempId straight to the base constructor.
	 */
	public ComUserTemp(String userTempId) {
		super(userTempId);
	}
}
