package com.sylarix.util.timeInvoker;

import com.sylarix.log.LogHelper;

public class TimeInvokerFactory {

	private static LogHelper log = new LogHelper(TimeInvokerFactory.class);
	
	/**
	 * Builds "com.sylarix.util.timeInvoker.<name>Invoker" by reflection, e.g. "Day" gives
	 * DayInvoker; it needs a public no-arg constructor.
	 */
	public static ITimeInvoker getInvoker(String name) {
		try {
			return (ITimeInvoker)Class.forName("com.sylarix.util.timeInvoker." + name + "Invoker").newInstance();
		} catch (InstantiationException e) {
			log.error(null, e);
		} catch (IllegalAccessException e) {
			log.error(null, e);
		} catch (ClassNotFoundException e) {
			log.error(null, e);
		}
		// Any failure is logged and null is returned, so callers must check the result.
		return null;
	}
	
}
