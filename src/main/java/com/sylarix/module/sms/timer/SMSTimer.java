/*
 * Timer entry points for SMS work, each returning a map whose "out1" entry is a status message.
 * timer() builds an instance that finds no-reply send records older than DATEINTERVAL, copies each
 * code into SMS_REVERT_SYMBOL, then blanks the code on the send record. socketTimer() creates a
 * Server and calls init(). All SQL runs on the "platform" connection, and quoted values pass
 * through escapeLiteral.
 */
package com.sylarix.module.sms.timer;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sylarix.dao.SeqManager;
import com.sylarix.log.LogHelper;
import com.sylarix.module.sms.Server;
import com.sylarix.util.tool.JUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import sun.jdbc.rowset.CachedRowSet;

/***
 * 手机短信定时操作
 */
public class SMSTimer {

    private static LogHelper log = new LogHelper(SMSTimer.class);
    /**
     * Instance state reused by updateByDate; one instance per timer() call keeps runs from sharing
     * it.
     */
    private CachedRowSet rs = null; //用于存放查询出来的数据
    private DBTool dbTool = DBAccess.getDBTool();

    /**
     * 管理员修正程序
     */
    public static Map timer() {
        Map tempMap = new HashMap();
        tempMap.put("out1", "启用未回复短信修正程序.....");
        log.info("启用未回复短信修正程序");
        SMSTimer sms = new SMSTimer();
        // updateByDate catches its own exceptions, so timer() returns its map even when the
        // cleanup fails.
        sms.updateByDate();
        return tempMap;
    }

    /**
     * 启动手机短信SERVER
     */
    public static Map socketTimer() {
        Map map = new HashMap();
        map.put("out1", "手机短信SocketServer启动....");
        log.info("手机短信SocketServer启动");
        Server s = new Server();
        s.init();
        return map;
    }

    /**
     * 通过时间来操作表中的数据
     */
    private void updateByDate() {
        try {
            //得到ISHAVESMS
            Map map = new PorpOperate().getProp();
            boolean isHave = map.get("ISHAVESMS").toString().equalsIgnoreCase("true") ? true : false;
            //有短信
            if (isHave) {
                //获得时间间隔
                int interval = Integer.parseInt(map.get("DATEINTERVAL").toString());
                SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String date = d.format(new Date());
                String sql = null;
                String code = null;
                String id = null;

                //表差SMS_SEND_INFO表的REVERTFLAG=1(不能回复)的记录对其操作
                sql =
                        "select s.SENDID,s.CODE from SMS_SEND_INFO s where s.REVERTFLAG='1' and to_date('" + date +
                        "','yyyy-mm-dd hh24-mi-ss')-to_date (s.SEND_TIME,'yyyy-mm-dd hh24-mi-ss')>'" + interval + "'";
                rs = dbTool.querySql("platform", sql);
                if (rs != null) {
                    while (rs.next()) {
                        //得到ID和CODE的
                        id = JUtilities.getString(rs, "SENDID");
                        code = JUtilities.getString(rs, "CODE");
                        // Rows whose code is already null or empty are skipped, so a later run
                        // does not archive the same code again.
                        if (code != null && !code.equals("")) {
                            // The code is archived before the row is blanked, while its value is
                            // still at hand.
                            insertCode(code);
                            //将过期的code置空
                            sql = "update SMS_SEND_INFO set SMS_SEND_INFO.code=''" +
                                "" + " where SMS_SEND_INFO.SENDID='" + escapeLiteral(id) + "'";
                            dbTool.executeSql("platform", sql);
                        }
                    }
                }
            } else {
                log.info("系统没有配置短信服务!");
            }
        } catch (Exception e) {
            log.info(e);
        }
    }

    /**
     * 将过期的编码插入SMS_REVERT_SYMBOL中去
     *
     * @param code
     */
    private void insertCode(String code) {
        String sql = null;
        String seqid = null;

        //获得最大ID
        seqid = SeqManager.getSeqMang().getMaxID("platform", "SMS_REVERT_SYMBOL");
        sql = "insert into SMS_REVERT_SYMBOL(ID,CODE) values('" + escapeLiteral(seqid) + "','" + escapeLiteral(code) + "')";
        //执行插入
        dbTool.insertSql("platform", sql);
    }

    private static String escapeLiteral(String value) {
        // Doubles single quotes so the value stays inside a quoted SQL literal, e.g. a'b becomes
        // a''b; null passes through and concatenates as "null".
        return value == null ? null : value.replace("'", "''");
    }
}
