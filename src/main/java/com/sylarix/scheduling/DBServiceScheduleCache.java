/*
 * Reads schedules from the database through DataBaseUtils. Nothing is kept between calls, so each
 * call runs a new query. A single schedule is looked up by id; the running ones are keyed by sid,
 * with a later duplicate sid replacing an earlier one.
 */
package com.sylarix.scheduling;

import com.sylarix.service.util.DataBaseUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DBServiceScheduleCache {
    public DBServiceScheduleCache() {}

    public static Schedule getSchedule(String scheduleId) {
        Schedule schedule = DataBaseUtils.selectSchedule(scheduleId);
        return schedule;
    }

    public static Map getServiceSchedules() {
        Map cache = new HashMap();
        List schedules = DataBaseUtils.selectRunning();
        if (schedules == null)
            return null;
        for (Iterator itr = schedules.iterator(); itr.hasNext(); ) {
            Schedule item = (Schedule) itr.next();
            cache.put(item.getSid(), item);
        }
        return cache;
    }
}
