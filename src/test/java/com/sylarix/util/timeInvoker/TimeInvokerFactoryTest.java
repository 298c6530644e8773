package com.sylarix.util.timeInvoker;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class TimeInvokerFactoryTest {

	/** Start = now cut down to the invoker's unit, so that slot has just passed: the next run is one unit on. */
	@Test
	public void nextRunIsOneUnitAfterThePassedSlot() throws Exception {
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
			start.add((Integer) c[1], (Integer) c[2]);
			assertEquals((String) c[0], start.getTime(), TimeInvokerFactory.getInvoker((String) c[0]).getRunTime(startTime));
		}
		assertEquals(DateUtils.getDateFormatter().parse("2030-05-06 07:08:09"),
				TimeInvokerFactory.getInvoker("FixedTime").getRunTime("2030-05-06 07:08:09"));
	}
}
