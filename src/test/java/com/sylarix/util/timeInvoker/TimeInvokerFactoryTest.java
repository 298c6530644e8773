/*
 * Checks the run times that TimeInvokerFactory's named invokers compute from a start time string.
 * Expected slots are built with Calendar from the current clock and compared with getRunTime's
 * result through DateUtils' formatter. FixedTime hands back its start unchanged.
 */
package com.sylarix.util.timeInvoker;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class TimeInvokerFactoryTest {

	/** Start = now cut down to the invoker's unit, so that slot has just passed: the next run is one unit on. */
	@Test
	public void nextRunIsOneUnitAfterThePassedSlot() throws Exception {
		// At second 59 the minute can roll over between building the expected slot and the invoker
		// reading the clock, so sleeping 1.5 s moves past that edge.
		if (Calendar.getInstance().get(Calendar.SECOND) == 59)
			Thread.sleep(1500);
		Object[][] cases = { { "Minute", Calendar.MINUTE, 1 }, { "Hour", Calendar.HOUR_OF_DAY, 1 },
				{ "Day", Calendar.DATE, 1 }, { "Week", Calendar.DATE, 7 }, { "Month", Calendar.MONTH, 1 },
				{ "Year", Calendar.YEAR, 1 } };
		for (Object[] c : cases) {
			Calendar start = Calendar.getInstance();
			start.set(Calendar.MILLISECOND, 0);
			start.set(Calendar.SECOND, 0);
			if (!c[0].equals("Minute"))
				start.set(Calendar.MINUTE, 0);
			if (!c[0].equals("Minute") && !c[0].equals("Hour"))
				start.set(Calendar.HOUR_OF_DAY, 0);
			String startTime = DateUtils.getDateFormatter().format(start.getTime());
			// For example, Week starts at today 00:00:00 and expects 7 days later at 00:00:00.
			// Month and Year add one calendar unit the same way.
			start.add((Integer) c[1], (Integer) c[2]);
			assertEquals((String) c[0], start.getTime(), TimeInvokerFactory.getInvoker((String) c[0]).getRunTime(startTime));
		}
		assertEquals(DateUtils.getDateFormatter().parse("2030-05-06 07:08:09"),
				TimeInvokerFactory.getInvoker("FixedTime").getRunTime("2030-05-06 07:08:09"));
	}

	/** Old start whose slot (second 59, minute 59, ...) is still ahead: this unit's slot; a later start stays. */
	@Test
	public void oldStartGivesThisUnitsSlotAndLaterStartStays() throws Exception {
		// Waits out seconds 58 and 59, so second 59 of this minute is still ahead when getRunTime
		// reads the clock.
		if (Calendar.getInstance().get(Calendar.SECOND) >= 58)
			Thread.sleep(2500);
		String[][] cases = { { "Minute", "2000-01-01 00:00:59" }, { "Hour", "2000-01-01 00:59:59" },
				{ "Day", "2000-01-01 23:59:59" }, { "Year", "2000-12-31 23:59:59" } };
		for (String[] c : cases) {
			Calendar slot = Calendar.getInstance();
			slot.set(Calendar.MILLISECOND, 0);
			slot.set(Calendar.SECOND, 59);
			if (!c[0].equals("Minute"))
				slot.set(Calendar.MINUTE, 59);
			if (c[0].equals("Day") || c[0].equals("Year"))
				slot.set(Calendar.HOUR_OF_DAY, 23);
			if (c[0].equals("Year"))
				slot.set(slot.get(Calendar.YEAR), Calendar.DECEMBER, 31);
			ITimeInvoker invoker = TimeInvokerFactory.getInvoker(c[0]);
			assertEquals(c[0], slot.getTime(), invoker.getRunTime(c[1]));
			assertEquals(c[0], DateUtils.getDateFormatter().parse("2099-12-31 23:59:59"), invoker.getRunTime("2099-12-31 23:59:59"));
		}
	}
}
