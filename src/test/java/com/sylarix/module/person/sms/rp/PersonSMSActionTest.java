/*
 * Posts the personal SMS sendMessage form twice: once with the default settings, then with the
 * settings pointed at a local gateway on a free port. The configuration map from PorpOperate is
 * changed in place and restored in finally. The gateway and the SMS_SEND_INFO table are polled for
 * up to about five seconds, since messages and their records may arrive after the action has
 * forwarded.
 */
package com.sylarix.module.person.sms.rp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.PorpOperate;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import sun.jdbc.rowset.CachedRowSet;

import standin.SmsGateway;

/**
 * Personal SMS to a system user and to another mobile, through the SMS gateway stand-in on loopback.
 */
public class PersonSMSActionTest {

    /**
     * Returns the text of the first message the action placed under Globals.MESSAGE_KEY. The
     * forward must be the send page whether or not SMS is configured.
     */
    private static String send(String users, String mobiles) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/person/sms.do");
        request.addParameter("method", "sendMessage");
        request.addParameter("systemUserIds", users);
        request.addParameter("otherMobiles", mobiles);
        request.addParameter("smsContent", "明早八点开会");
        request.addParameter("revertflag", "1");
        // The sender id comes from the session, and the SMS_SEND_INFO query below filters on this
        // same value.
        request.getSession().setAttribute("userID", "sms-sender");
        assertEquals("/person/sms/sendsms.jsp", TestApp.struts(request).getForwardedUrl());
        Iterator it = ((ActionMessages) request.getAttribute(Globals.MESSAGE_KEY)).get();
        return (String) ((ActionMessage) it.next()).getValues()[0];
    }

    @Test
    public void messagesReachTheGatewayAndAreRecordedAsSent() throws Exception {
        TestApp.start();
        Map prop = new PorpOperate().getProp();
        // With the default settings the action reports that SMS is not integrated.
        assertEquals("当前系统没有集成手机短信服务", send("", "13900000003"));

        DBAccess.getDBTool().executeSql("platform", "insert into FLOW_USER (USERID, USERNAME, PHONE) values ('sms-u1', '王科长', '13900000002')");
        // Binding port 0 makes the OS pick a free port. The socket is closed at once so the
        // gateway can bind that port.
        java.net.ServerSocket free = new java.net.ServerSocket(0);
        int gatewayPort = free.getLocalPort();
        free.close();
        SmsGateway gateway = new SmsGateway(gatewayPort).start();
        // The original values are kept so that the finally block can put them back and later tests
        // see the settings unchanged.
        Object have = prop.get("ISHAVESMS"), server = prop.get("SMSSERVER"), port = prop.get("SMSPORT");
        prop.put("ISHAVESMS", "true");
        prop.put("SMSSERVER", "127.0.0.1");
        prop.put("SMSPORT", String.valueOf(gatewayPort));
        try {
            assertEquals("短信发送请求成功提交到服务器", send("sms-u1", "13900000003"));
            // Waits up to 50 × 100 ms = 5 s for both messages, and stops as soon as two have
            // arrived.
            for (int i = 0; i < 50 && gateway.getMessages().size() < 2; i++) {
                Thread.sleep(100);
            }
            List sent = gateway.getMessages();
            // There is one message per recipient: the system user's stored phone and the extra
            // mobile. Each has the same content with a suffix appended after a space.
            assertTrue(sent.contains("13900000002=明早八点开会 该信息不需要回复"));
            assertTrue(sent.contains("13900000003=明早八点开会 该信息不需要回复"));
            CachedRowSet rs = null;
            // rs starts as null, so the first pass always queries. The loop again waits up to 5 s,
            // this time for two 'succeed' rows.
            for (int i = 0; i < 50 && (rs == null || rs.size() < 2); i++) {
                Thread.sleep(100);
                rs = DBAccess.getDBTool().querySql("platform",
                        "select * from SMS_SEND_INFO where SENDUSER_ID = 'sms-sender' and STATUS = 'succeed'");
            }
            assertEquals(2, rs.size());
        } finally {
            prop.put("ISHAVESMS", have);
            prop.put("SMSSERVER", server);
            prop.put("SMSPORT", port);
            gateway.stop();
        }
    }
}
