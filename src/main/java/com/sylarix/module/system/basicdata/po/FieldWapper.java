/*
 * Pairs a field metadata object with a display flag. Both are fixed by the only constructor, since
 * the class has no setters.
 */
package com.sylarix.module.system.basicdata.po;

/**
 * 字段包装：字段元数据及其在视图明细中是否显示
 */
public class FieldWapper {

	private SylgMap field;

	private boolean display;

	public FieldWapper(SylgMap field, boolean display) {
		this.field = field;
		this.display = display;
	}

	public SylgMap getField() {
		return field;
	}

	public boolean isDisplay() {
		return display;
	}
}
