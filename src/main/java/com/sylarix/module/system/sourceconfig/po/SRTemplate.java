/*
 * Entity keyed by the composite SRTemplateId. BaseSRTemplate holds its state, and the constructors
 * delegate to it, the second passing the key.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseSRTemplate;

/**
 * SRTemplate
 * 表<code>s_r_template</code>的POJO类。
 * 
 * @hibernate.class table="s_r_template"
 */
public class SRTemplate extends BaseSRTemplate{

	private static final long serialVersionUID = 1L;

	public SRTemplate() {
		super();
	}

	public SRTemplate(SRTemplateId id) {
		super(id);
	}

}
