/*
 * On every new HTTP session, increments a site-wide visit count kept in the sys_browse_counter
 * table. If the table is empty it seeds the first row; otherwise it adds one to curr_times. The DB
 * tool and data source are static, so all listener instances share them.
 */
package com.sylarix.module.system.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;

import java.sql.SQLException;

import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>Title:访问量统计</p>
 *
 */

public class SessionCounter implements HttpSessionListener
{
    private LogHelper log = new LogHelper(SessionCounter.class);
    private static DBTool dbTool = DBAccess.getDBTool();
    /**
     * Read once when the class loads, so later changes to GlobalNames.dbSource are not seen here.
     */
    private static String dbSource=GlobalNames.dbSource;
    public void sessionCreated(HttpSessionEvent event)
    {
        CachedRowSet crs = null;
        String sql = "select id from sys_browse_counter";

        crs = dbTool.querySql(dbSource, sql);
        try
        {
            // An empty table means this is the first counted session, so the seed row starts
            // curr_times at 1 to include it.
            if (!crs.next())
            {
                String insertSQL = "insert into sys_browse_counter(id,userId,init_times,curr_times) values('1','系统自动','0','1')";
                if (!dbTool.executeSql(dbSource, insertSQL))
                {
                    log.info("com.sylarix.module.system.common.SessionCounter出现错误：插入数据失败");
                }
            }
            else
            {
                // There is no WHERE clause, so every row is incremented; with the single seeded
                // row, the count rises by one per session.
                String updateSQL = "update sys_browse_counter set curr_times=curr_times+1";
                if (!dbTool.executeSql(dbSource, updateSQL))
                {
                    log.info("com.sylarix.module.system.common.SessionCounter出现错误：更新数据失败");
                }
            }

        }
        catch (SQLException e)
        {
            log.info("com.sylarix.module.system.common.SessionCounter出现错误：" +
                     e.getMessage());
        }
        catch (Exception e)
        {
            // Failures inside the try are logged rather than rethrown, so a counter error does not
            // stop session creation.
            log.error(null, e);
        }
    }


    /**
     * Ending a session leaves the count unchanged, so the table counts sessions created, not
     * sessions active.
     */
    public void sessionDestroyed(HttpSessionEvent event)
    {

    }


}
