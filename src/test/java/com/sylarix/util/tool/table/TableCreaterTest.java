/*
 * Builds a TableBean of FieldBeans and creates the table through TableCreater. It then adds a
 * column with alterTable, and inserts and reads back a row on the platform data source to check
 * the column definitions took effect.
 */
package com.sylarix.util.tool.table;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;

import org.junit.Test;

import sun.jdbc.rowset.CachedRowSet;

public class TableCreaterTest {

	private FieldBean field(String code, String type, int length, int decimal, String isKey) {
		FieldBean f = new FieldBean();
		f.setSylgColmCode(code);
		f.setSylgColmType(type);
		f.setSylgColmLength(length);
		f.setSylgColmDecimal(decimal);
		f.setIsKey(isKey);
		return f;
	}

	@Test
	public void createsTheTableThenAddsColumns() throws Exception {
		TestApp.start();
		TableBean table = new TableBean();
		table.setSylgTablCode("t_creater");
		table.addFieldBean(field("id", "varchar2", 32, 0, "1"));
		table.addFieldBean(field("amount", "number", 10, 2, "0"));
		table.addFieldBean(field("made", "date", 0, 0, "0"));
		TableCreater.createTable(table);

		TableBean more = new TableBean();
		more.setSylgTablCode("t_creater");
		more.addFieldBean(field("note", "varchar2", 20, 0, "0"));
		// Only the note field is given here, and the insert below writes it into the table made
		// above.
		TableCreater.alterTable(more);

		DBAccess.getDBTool().executeSql("platform", "insert into t_creater(id, amount, note) values('a', 12.345, 'n')");
		CachedRowSet crs = DBAccess.getDBTool().querySql("platform", "select amount, note from t_creater where id='a'");
		crs.next();
		// The number column of length 10 and decimal 2 stores 12.345 as 12.35.
		assertEquals("12.35", crs.getString("AMOUNT"));
		assertEquals("n", crs.getString("NOTE"));
	}
}
