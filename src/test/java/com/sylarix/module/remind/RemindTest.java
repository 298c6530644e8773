/*
 * Covers three reminder paths. The console Remind main reads its inputs from a replaced System.in
 * and submits through GsmpCPSrv. Cmail looks up a user's mail account in FLOW_USER and reads
 * server settings from configuration. CmailURLServlet fetches an http link from a local JDK
 * HttpServer and refuses a file link. The console test is the only one that does not start the
 * test application.
 */
package com.sylarix.module.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.wisentsoft.service.sms.gsmp.GsmpCPSrv;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

/**
 * The console reminder through the SMS gateway stand-in, the mail account lookups and the mail link
 * forwarder servlet.
 */
public class RemindTest {

    @Test
    public void consoleRemindSubmitsEachMessageToTheGateway() throws Exception {
        // GsmpCPSrv keeps a list of submissions that grows across tests. The size before the run
        // is recorded so only entries after it are checked.
        int before = GsmpCPSrv.getSubmitted().size();
        InputStream in = System.in;
        // Console input, one value per line: gateway host, port, phone, content, then -1. main
        // must return after exactly one submission. The bytes are GBK-encoded, and the content
        // must read back unchanged.
        System.setIn(new ByteArrayInputStream("127.0.0.1\n7890\n13900000001\n会议改到三点\n-1\n".getBytes("GBK")));
        try {
            Remind.main(new String[0]);
        } finally {
            // System.in is global. Restoring it in finally keeps later code from reading the
            // exhausted replacement stream.
            System.setIn(in);
        }
        List<GsmpCPSrv.MtSms> sent = GsmpCPSrv.getSubmitted();
        assertEquals(before + 1, sent.size());
        GsmpCPSrv.MtSms sms = sent.get(before);
        assertEquals("13900000001", sms.phone);
        assertEquals("会议改到三点", sms.content);
        // The gateway is recorded as host and port joined by a colon, as typed on the console.
        assertEquals("127.0.0.1:7890", sms.gateway);
    }

    @Test
    public void cmailTakesUsersMailAccountAndServerSettings() throws Exception {
        TestApp.start();
        DBTool db = DBAccess.getDBTool();
        db.executeSql("platform", "insert into FLOW_USER (USERID, USERNAME, USER_EMAIL, USER_EMAIL_PSW) values ('cm-1', '赵', 'zhao@mail.localhost', 'pw1')");
        // This user's mail value has no @ and no password column is set.
        db.executeSql("platform", "insert into FLOW_USER (USERID, USERNAME, USER_EMAIL) values ('cm-2', '钱', 'qian')");
        Cmail cmail = new Cmail();
        assertEquals("zhao@mail.localhost", cmail.getEmail("cm-1"));
        assertEquals("pw1", cmail.getPsw("cm-1"));
        // The domain is the part after the @: an address of the form name@d gives d.
        assertEquals("mail.localhost", cmail.getEmailDomain(cmail.getEmail("cm-1")));
        // A stored value without an @ gives "00". An unknown user id gives the empty string.
        assertEquals("00", cmail.getEmail("cm-2"));
        assertEquals("", cmail.getEmail("nobody"));
        assertEquals(new PorpOperate().getProp().get("HTTPSERVER"), cmail.getCmailServerIp());
        assertEquals(new PorpOperate().getProp().get("SYSTEMMAIL"), cmail.getAdminName());
    }

    @Test
    public void mailLinkIsFetchedWithDoubleBarsAsAmpersands() throws Exception {
        TestApp.start();
        // Port 0 lets the OS pick a free port. The handler echoes the raw query string, so the
        // test sees exactly what the servlet requested.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/mail", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                byte[] body = ("query=" + ex.getRequestURI().getQuery()).getBytes("UTF-8");
                ex.getResponseHeaders().set("Content-Type", "text/plain");
                ex.sendResponseHeaders(200, body.length);
                OutputStream out = ex.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
        try {
            MockHttpServletRequest request = new MockHttpServletRequest("GET", "/CmailURLServlet");
            // The url parameter separates its query pairs with || instead of &.
            request.addParameter("url", "http://127.0.0.1:" + server.getAddress().getPort() + "/mail?box=in||id=7");
            MockHttpServletResponse response = new MockHttpServletResponse();
            new CmailURLServlet().doGet(request, response);
            assertEquals(200, response.getStatus());
            // box=in||id=7 arrived as box=in&id=7, which shows that each || was turned into &
            // before the fetch.
            assertEquals("query=box=in&id=7", response.getContentAsString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void nonHttpLinkIsRefused() throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/CmailURLServlet");
        // A file: URL must not be fetched. The servlet answers 500 with an unsupported-protocol
        // message.
        request.addParameter("url", "file:///etc/passwd");
        MockHttpServletResponse response = new MockHttpServletResponse();
        new CmailURLServlet().doGet(request, response);
        assertEquals(500, response.getStatus());
        assertTrue(response.getErrorMessage().contains("unsupported protocol"));
    }
}
