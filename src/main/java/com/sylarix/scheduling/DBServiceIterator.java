/*
 * Produces the run times for one scheduled service. The start time and the Calendar field come
 * from a time invoker chosen by the schedule's sort value. Each call to next returns the current
 * time and advances the calendar by offset units of that field, catching up to the present when it
 * falls behind. When num is above zero, next returns null after num dates; a num of 0 means no
 * limit.
 */
package com.sylarix.scheduling;

import com.sylarix.log.LogHelper;
import com.sylarix.util.timeInvoker.CacheServiceProperty;
import com.sylarix.util.timeInvoker.DateUtils;
import com.sylarix.util.timeInvoker.ITimeInvoker;
import com.sylarix.util.timeInvoker.TimeInvokerFactory;

import java.util.Calendar;
import java.util.Date;

public class DBServiceIterator implements ScheduleIterator {
    private LogHelper log = new LogHelper(DBServiceIterator.class);
    private final Calendar calendar = Calendar. getInstance();
    private final int offset;
    private final int sort;
    private final String begintime;
    private final int num;

    private int curNum = 0;

    /**
     * If no invoker is found for the sort key, the first run is the present moment and the field
     * is 1 (Calendar.YEAR), so offset then counts years.
     */
    public DBServiceIterator(String begintime, int sort, int offset, int num) {
        ITimeInvoker timeInvoker =
                TimeInvokerFactory.getInvoker(CacheServiceProperty.get(sort + ""));
        if (timeInvoker != null) {
            calendar.setTime(timeInvoker.getRunTime(begintime));
            this.sort = timeInvoker.getSort();
        }else {
            calendar.setTime( Calendar.getInstance().getTime());
            this.sort = 1;
        }
        this.offset = offset;
        this.begintime = begintime;
        this.num = num;
    }

    /**
     * Example: field MINUTE, offset 5, calendar at 10:00 and the time now 10:20. The call returns
     * 10:00; the advance to 10:05 is already past, so the calendar is reset to now plus 5, which
     * is 10:25.
     */
    public Date next() {
        Date temp = calendar.getTime();
        calendar.add(sort, offset);
        if (calendar.getTime().compareTo( Calendar.getInstance().getTime()) < 0) {
            log.info("上一操作超时（在间隔时间内未完成）");
            log.info("得到的下一操作时间为：" + DateUtils.getDateFormatter().format(calendar.getTime()));
            calendar.setTime( new Date());
            log.info("现在实际时间为：" + DateUtils.getDateFormatter().format(new Date()));
            calendar.add(sort, offset);
            log.info("下一次执行时间为：" + DateUtils.getDateFormatter().format(calendar.getTime()));
        }
        // With num 2, the first two calls raise curNum to 1 and then 2; the third returns null,
        // though the calendar has still been advanced.
        if (num == 0)
            curNum++;
        else{
            if (curNum < num) {
                curNum++;
            }else {
                return null;
            }
        }
        return temp;
    }

}
