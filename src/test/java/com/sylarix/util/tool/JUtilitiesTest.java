package com.sylarix.util.tool;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.sql.Connection;
import java.util.Arrays;
import java.sql.DriverManager;

import org.junit.Test;

import sun.jdbc.rowset.CachedRowSet;

public class JUtilitiesTest {

	/** Callers compare with "" and call methods on the result straight away, with no try around it. */
	@Test
	public void nullsAndMissingColumnsReadAsEmptyOrZero() throws Exception {
		Connection con = DriverManager.getConnection("jdbc:h2:mem:");
		CachedRowSet crs = new CachedRowSet();
		crs.populate(con.createStatement().executeQuery("select cast(null as varchar(10)) NAME, cast(null as int) NUM"));
		con.close();
		crs.next();
		assertEquals("", JUtilities.getString(crs, "NAME"));
		assertEquals("", JUtilities.getString(crs, 1));
		assertEquals(0, JUtilities.getInt(crs, "NUM"));
		assertEquals("", JUtilities.getString(crs, "NO_SUCH_COLUMN"));
	}

	/** readParas documents null names as reading every value of the section. */
	@Test
	public void nullNamesReadEveryValueOfTheSection() throws Exception {
		JTextFileProc tfp = new JTextFileProc();
		tfp.readFileStream(new ByteArrayInputStream("[db]\r\nhost = h1\r\nport = 1521\r\n".getBytes("US-ASCII")));
		String[] all = tfp.getValues("db", null);
		Arrays.sort(all);
		assertEquals("[1521, h1]", Arrays.toString(all));
	}
}
