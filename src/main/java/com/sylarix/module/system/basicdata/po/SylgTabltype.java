/*
 * Bean for a table category. It adds the last modifier and the modify time to BaseSylgTabltype;
 * both are plain strings that callers set and read back unchanged.
 */
package com.sylarix.module.system.basicdata.po;

import com.sylarix.module.system.basicdata.po.base.BaseSylgTabltype;

/**
 * 表分类
 */
public class SylgTabltype extends BaseSylgTabltype {

	// 最后修改人
	private String lastMoifier;
	// 修改时间
	private String modifyTime;

	public String getLastMoifier() {
		return lastMoifier;
	}

	public void setLastMoifier(String lastMoifier) {
		this.lastMoifier = lastMoifier;
	}

	public String getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(String modifyTime) {
		this.modifyTime = modifyTime;
	}

}
