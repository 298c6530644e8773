/*
 * Bundle used when one table's record is shown: the table metadata, its field wrappers, the values
 * in the same order as the fields, child entries and a nesting depth. getFields returns a raw
 * List, and values and children are raw lists, so callers cast the elements themselves.
 */
package com.sylarix.module.system.basicdata.po;

import java.util.List;

/**
 * 表数据包装：一张表的字段（FieldWapper）、与字段按下标对应的值、关联的子表数据及所在层次
 */
public class TableDataWapper {

	private SylgTabl table;

	private List<FieldWapper> fields;

	private List values;

	private List children;

	/**
	 * Defaults to 0 when never set.
	 */
	private int depth;

	public SylgTabl getTable() {
		return table;
	}

	public void setTable(SylgTabl table) {
		this.table = table;
	}

	public List getFields() {
		return fields;
	}

	public void setFields(List<FieldWapper> fields) {
		this.fields = fields;
	}

	public List getValues() {
		return values;
	}

	public void setValues(List values) {
		this.values = values;
	}

	public List getChildren() {
		return children;
	}

	public void setChildren(List children) {
		this.children = children;
	}

	public int getDepth() {
		return depth;
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}
}
