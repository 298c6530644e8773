package com.sylarix.scheduling;

import java.util.Date;

/**
 * Supplies successive run times, one date per call to next.
 */
public interface ScheduleIterator {
	Date next();
}
