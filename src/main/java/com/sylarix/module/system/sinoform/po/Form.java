/*
 * Concrete form type; its identity, equality and hashing come from BaseForm and are keyed on
 * formId.
 */
package com.sylarix.module.system.sinoform.po;

import com.sylarix.module.system.sinoform.po.base.BaseForm;

public class Form extends BaseForm {

	private static final long serialVersionUID = 1L;

	public Form() {
		super();
	}

	/**
	 * Constructor for primary key
	 */
	public Form(java.lang.String formId) {
		super(formId);
	}

}
