/*
 * Composite key of coluId and coluTempid, the same pair of names SRTemplateId uses. The
 * constructor passes both values to BaseSysRTemplateId.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseSysRTemplateId;

/**
 * SysRTemplateId
 * 表<code>sys_r_template</code>的复合主键的POJO类。
 * 
 */
public class SysRTemplateId extends BaseSysRTemplateId{

	private static final long serialVersionUID = 1L;

	public SysRTemplateId() {
		super();
	}

	public SysRTemplateId(String coluId, String coluTempid) {
		super(coluId, coluTempid);
	}

}
