/*
 * Calls the form server's web services through Axis in-process and drives the form screen with
 * Screens.post. call creates one AxisServlet on first use. For every invocation it builds a
 * LocalTransport on that servlet's engine, aimed at the named service, so no HTTP listener is
 * involved. The first test creates a form and a map, links them, shows and queries the form on the
 * screen, and deletes both. The second seeds several lookup tables and checks what each service
 * returns.
 */
package com.sylarix.formserver;

import static com.sylarix.module.system.sourceconfig.Screens.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;

import java.util.HashMap;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.transport.http.AxisServlet;
import org.apache.axis.transport.local.LocalTransport;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockServletConfig;

import sun.jdbc.rowset.CachedRowSet;

/**
 * The form server's services as Axis publishes them (WEB-INF/server-config.wsdd), and the form screen.
 */
public class FormServerTest {

    /**
     * Created on the first call and reused by every later call in the class.
     */
    private static AxisServlet axis;

    private static Object call(String service, String method, Object... args) throws Exception {
        if (axis == null) {
            axis = new AxisServlet();
            // Initialising on TestApp's context gives the servlet the application's deployment,
            // whose engine LocalTransport then hands each request to.
            axis.init(new MockServletConfig(TestApp.start(), "AxisServlet"));
        }
        LocalTransport local = new LocalTransport(axis.getEngine());
        // A local transport has no URL to route on, so the target service is chosen by name here.
        local.setRemoteService(service);
        Call call = (Call) new Service().createCall();
        call.setTransport(local);
        // The operation is addressed as urn: plus the service name with the method name; the
        // arguments are passed through as given.
        return call.invoke("urn:" + service, method, args);
    }

    /**
     * Builds the single-entry parameter map that most of the lookup services take.
     */
    private static HashMap map(String key, String value) {
        HashMap map = new HashMap();
        map.put(key, value);
        return map;
    }

    @Test
    public void formsDefinedThroughTheFormServerAreShownAndSwitchedOnTheFormScreen() throws Exception {
        DBTool db = DBAccess.getDBTool();
        assertEquals("fs-leave", call("FormDao", "insert", "fs-leave", "admin", "请假单", "leave.xml"));
        // A second insert with the same id is expected to return an empty string instead of the
        // id.
        assertEquals("", call("FormDao", "insert", "fs-leave", "admin", "请假单", "leave.xml"));
        assertEquals("fs-map", call("MapDao", "insert", "fs-map", "admin", "映射", "leave.map"));
        // The form is tied to the map directly in SQL, so the later MapDao delete can be checked
        // for clearing MAP_ID.
        db.executeSql("platform", "update FORM set MAP_ID = 'fs-map' where FORM_ID = 'fs-leave'");

        // The returned request carries the attributes the action set; message reports the outcome
        // of the update.
        MockHttpServletRequest r = post("/sinoform/form.do", "/pageconfig/sinoform/formResult.jsp", "method", "update",
                "ids", "fs-leave", "is_show", "1");
        assertEquals("修改成功", r.getAttribute("message"));
        // queryForm hands back no rows; it leaves its SQL in formSql, which the test runs itself.
        // The partial name fs-le matches fs-leave, and the second next() returning false shows
        // that only this form matches.
        r = post("/sinoform/form.do", "/pageconfig/sinoform/formList.jsp", "method", "queryForm", "form_name", "fs-le", "is_show", "1");
        CachedRowSet rs = db.querySql("platform", (String) r.getAttribute("formSql"));
        assertTrue(rs.next());
        assertEquals("leave.xml", rs.getString("form_file_name"));
        assertFalse(rs.next());
        // A value too long for the is_show column makes the update fail, and the message reports
        // the failure.
        assertEquals("修改失败", post("/sinoform/form.do", "/pageconfig/sinoform/formResult.jsp", "method", "update",
                "ids", "fs-leave", "is_show", "too long for the column").getAttribute("message"));

        // Deleting the map is expected to set the form's MAP_ID to null and keep the form.
        assertEquals(Boolean.TRUE, call("MapDao", "delete", "fs-map"));
        rs = db.querySql("platform", "select MAP_ID from FORM where FORM_ID = 'fs-leave'");
        rs.next();
        assertEquals(null, rs.getString(1));
        assertEquals("删除成功", post("/sinoform/form.do", "/pageconfig/sinoform/formResult.jsp", "method", "delete",
                "ids", "fs-leave").getAttribute("message"));
        assertEquals(0, db.querySql("platform", "select * from FORM where FORM_ID = 'fs-leave'").size());
    }

    @Test
    public void lookupServicesAnswerFromTheirTables() throws Exception {
        TestApp.start();
        DBTool db = DBAccess.getDBTool();
        // All the seed rows go through a single executeSql call that takes an array of statements.
        db.executeSql("platform", new String[] {
                "insert into PERSON_BASEINFO (USER_ID, NAME_CN, SEX, AGE) values ('fs-u1', '李明', '1', '36')",
                "insert into PERSON_SEX (ID, NAME) values ('1', '男')",
                "insert into PERSON_HUMAN_DEPT (DEPT_ID, DEPT_NAME) values ('fs-d1', '人事处')",
                "insert into FLOW_DEPT (ID, DEPTID, DEPTNAME) values ('fs-d2', 'fs-d2', '办公室')",
                "insert into FLOW_USER (USERID, USERNAME, USER_NM) values ('fs-u2', '王芳', '王芳')",
                "insert into MEETINGROOM (ID, NAME, PLACE) values ('fs-r1', '第一会议室', '三楼')",
                "insert into ENTERPRISE_BASE_INFO (ID, ENTERPRISE_ID, ENTERPRISE_NAME, PRESIDENT) values ('fs-e1', 'fs-e1', '光明厂', '赵强')",
                "insert into VOICE_IMAGE_DOSSIER (ID_AUDIO, PLAY_TIME) values ('fs-a1', '01:02:03')",
                "insert into EQUIP_BUY_LIST (PUBLIC_ID, EXIST) values ('fs-q1', '0')",
                "insert into AFFIX (AFFIX_ID, TITLE) values ('fs-f1', '请假条')" });

        // getUserInfo is expected to turn the SEX code 1 into its name from PERSON_SEX.
        HashMap info = (HashMap) call("WebService", "getUserInfo", map("userId", "fs-u1"));
        assertEquals("李明", info.get("userName"));
        assertEquals("男", info.get("sex"));
        assertEquals("人事处", ((HashMap) call("WebService", "getDeptName", map("deptId", "fs-d1"))).get("deptName"));
        HashMap affix = new HashMap();
        // affixIdName takes an array of ids under affixId and returns the titles under affixNames.
        affix.put("affixId", new String[] { "fs-f1" });
        assertEquals("请假条", ((HashMap) call("WebService", "affixIdName", affix)).get("affixNames"));
        assertEquals("王芳", ((HashMap) call("WebService", "getSystemUserName", map("userId", "fs-u2"))).get("userName"));
        assertEquals("办公室", ((HashMap) call("WebService3", "getSystemDeptName", map("deptId", "fs-d2"))).get("deptName"));
        // Nothing getExist returns is checked; its effect is read from EQUIP_BUY_LIST, where EXIST
        // goes from 0 to 1.
        call("WebService3", "getExist", map("Id", "fs-q1"));
        assertEquals("1", exist(db));
        // This service takes the room id under the key userId and returns the room name under
        // userName.
        assertEquals("第一会议室", ((HashMap) call("WebService4", "getPlaceName", map("userId", "fs-r1"))).get("userName"));
        HashMap enterprise = (HashMap) call("EnterpriseService", "getEnterpriseInfo", map("enterpriseId", "fs-e1"));
        assertEquals("光明厂", enterprise.get("enterpriseName"));
        assertEquals("赵强", enterprise.get("president"));
        HashMap time = (HashMap) call("DossierWebService", "getPlayTimeName", map("userId", "fs-a1"));
        // From PLAY_TIME 01:02:03 the service is expected to return 02, the middle part, under
        // userName2.
        assertEquals("02", time.get("userName2"));
        // The DossierWebService getDeptName answers from FLOW_DEPT, since fs-d2 was seeded only
        // there and not in PERSON_HUMAN_DEPT.
        assertEquals("办公室", ((HashMap) call("DossierWebService", "getDeptName", map("userId", "fs-d2"))).get("userName"));
    }

    /**
     * Reads EXIST for the seeded equipment row; next() is not checked, so the row must exist.
     */
    private static String exist(DBTool db) throws Exception {
        CachedRowSet rs = db.querySql("platform", "select EXIST from EQUIP_BUY_LIST where PUBLIC_ID = 'fs-q1'");
        rs.next();
        return rs.getString(1);
    }
}
