/*
 * Checks working-day decisions, the month calendar and working-hour totals from DateDB, DateUtil
 * and WorkDay for one department. The @BeforeClass method stores two day overrides once, and both
 * tests read them.
 */
package com.sylarix.module.worktime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Working days and hours for department "wd-dept" in March 2030 (winter hours of config/workTime.xml:
 * 08:30-12:00 and 13:30-17:00), with Saturday 9 March made a working day and Monday 11 March a day off.
 */
public class WorkDayTest {

    @BeforeClass
    public static void start() throws Exception {
        TestApp.start();
        DateDB db = new DateDB();
        assertTrue(db.setWorkDay("2030-03-09", "wd-dept"));
        assertTrue(db.setFreeDay("2030-03-11", "wd-dept"));
    }

    @Test
    public void weekendRuleWithStoredOverrides() {
        DateDB db = new DateDB();
        assertTrue(db.isWorkDay("2030-03-08", "wd-dept"));
        assertTrue(db.isWorkDay("2030-03-09", "wd-dept"));
        assertFalse(db.isWorkDay("2030-03-10", "wd-dept"));
        assertFalse(db.isWorkDay("2030-03-11", "wd-dept"));
        // Overrides apply only to their own department, so other-dept still works on Monday 11
        // March.
        assertTrue(db.isWorkDay("2030-03-11", "other-dept"));

        // Month 2 means March, so months count from zero. Rows are weeks from Sunday (column 0) to
        // Saturday (column 6).
        DayStatus[][] month = new DateUtil().getCalendar(null, 2030, 2, "wd-dept");
        // 1 March 2030 is a Friday: row 0 holds 1-2, row 1 holds 3-9, row 2 holds 10-16
        assertEquals("9", month[1][6].getDay());
        assertTrue(month[1][6].isWorkDay());
        assertEquals("工作日", month[1][6].getDayName());
        assertEquals("11", month[2][1].getDay());
        assertFalse(month[2][1].isWorkDay());
        assertEquals("休息日", month[2][1].getDayName());
    }

    @Test
    public void hoursFollowTheSeasonOrTheDepartmentsWorkTime() {
        // A full day is 3.5 morning hours plus 3.5 afternoon hours, which is 7.
        assertEquals(7.0, new WorkDay("2030-03-08", "wd-dept").CalWorkTime(null, null), 1e-9);
        // Starting at 10:00 leaves 2 morning hours plus 3.5 afternoon hours, which is 5.5.
        assertEquals(5.5, new WorkDay("2030-03-08", "wd-dept").CalWorkTime("10:00:00", null), 1e-9);
        // Friday 16:00 .. Monday 10:00 over the working Saturday: 1 + 7 hours, Sunday and Monday off
        assertEquals(8.0, new DateDB().calDealTime("2030-03-08 16:00:00", "2030-03-11 10:00:00", "wd-dept"), 1e-9);

        // A department work time for 20 to 31 March replaces the season's hours for those days.
        // The 21st gets 2.5 + 4 = 6.5 hours, while the 19th, outside the range, keeps 7.
        assertTrue(DBAccess.getDBTool().executeSql("platform", "insert into WORK_TIME (ID, DEPTID, BEGIN_TIME, END_TIME, "
                + "MORNING_BEGIN, MORNING_END, AFTERNOON_BEGIN, AFTERNOON_END) values ('wd-1', 'wd-dept', '2030-03-20', "
                + "'2030-03-31', '09:00:00', '11:30:00', '13:00:00', '17:00:00')"));
        assertEquals(6.5, new WorkDay("2030-03-21", "wd-dept").CalWorkTime(null, null), 1e-9);
        assertEquals(7.0, new WorkDay("2030-03-19", "wd-dept").CalWorkTime(null, null), 1e-9);
    }
}
