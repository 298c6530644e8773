/*
 * Composite key of coluId and coluTempid. The two-argument constructor hands both values to
 * BaseSRTemplateId, which stores them.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseSRTemplateId;

/**
 * SRTemplateId
 * 表<code>s_r_template</code>的复合主键的POJO类。
 * 
 */
public class SRTemplateId extends BaseSRTemplateId{

	private static final long serialVersionUID = 1L;

	public SRTemplateId() {
		super();
	}

	public SRTemplateId(String coluId, String coluTempid) {
		super(coluId, coluTempid);
	}

}
