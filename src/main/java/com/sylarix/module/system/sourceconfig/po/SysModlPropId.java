/*
 * Three-part composite key of id, propName and propValue, so the property value itself is part of
 * the key. The constructor hands all three values to BaseSysModlPropId.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseSysModlPropId;

/**
 * SysModlPropId
 * 表<code>sys_modl_prop</code>的复合主键的POJO类。
 * 
 */
public class SysModlPropId extends BaseSysModlPropId{

	private static final long serialVersionUID = 1L;

	public SysModlPropId() {
		super();
	}

	public SysModlPropId(String id, String propName, String propValue) {
		super(id, propName, propValue);
	}

}
