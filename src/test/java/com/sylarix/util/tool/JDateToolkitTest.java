/*
 * Checks JDateToolkit's current-time formats against fixed patterns and DateUtils, its minute
 * difference, and its Chinese date renderings.
 */
package com.sylarix.util.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class JDateToolkitTest {

	/** Lock times are read back with to_date(do_time,'YYYY-MM-DD hh24:mi:ss'); date fields compare as yyyy-MM-dd. */
	@Test
	public void nowFormatsAreWhatTheSqlReadsBack() throws Exception {
		String now = JDateToolkit.getNowDate4();
		// Parsing and formatting back to the same string shows getNowDate4 is exactly yyyy-MM-dd
		// HH:mm:ss with nothing extra.
		assertEquals(now, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(now)));
		assertEquals(new DateUtils().fotmatDate2(new Date()), JDateToolkit.getNowDate2());
		assertTrue(JDateToolkit.getNowDate3().matches("\\d{14}"));
		// Counts minutes from the second time to the first: 10:30 less 09:00 is 90.
		assertEquals("90", JDateToolkit.getOnlineTime("2010-01-05 10:30:00", "2010-01-05 09:00:00"));
	}

	@Test
	public void chineseDates() {
		assertEquals("二〇一〇年一月二十五日", JDateToolkit.getDate4("2010-01-25"));
		assertEquals("二〇〇九年十二月十日", JDateToolkit.getDate3("2009-12-10 08:00:00"));
		assertEquals("2010年1月5日", JDateToolkit.dateToCH("2010-01-05"));
		assertEquals("01", JDateToolkit.getDateMonth("2010-1-5"));
		assertEquals(3, JDateToolkit.compDay("21"));
	}
}
