/*
 * Checks how FormatConverter reads '^'-ended sign-off records '[no]|dept|:|name|date': the last
 * record's name and date, or every record's name and date, each followed by four spaces.
 */
package com.sylarix.util.converter;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatConverterTest {

	@Test
	public void readsNamesAndDatesOfSignOffs() {
		String signs = "[001]|秘书处|:|张三|2007-10-23^[002]|秘书处|:|打字室|2007-10-24^";
		FormatConverter f = new FormatConverter();
		assertEquals("打字室  2007-10-24", f.getLastSign(signs));
		assertEquals("张三  2007-10-23    打字室  2007-10-24    ", f.getAllSign(signs));
	}
}
