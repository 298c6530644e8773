/*
 * Drives the template-rights code against the test application's database. UseStencil is called as
 * a servlet through mock requests, and Auth's grant methods are called directly. The template test
 * runs the start-up servlet and the model cache first, then checks the servlet's reply codes and
 * the rows it leaves in USER_STENCIL and FLOW_SCCREDIT.
 */
package com.sylarix.module.system.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;
import com.sylarix.module.system.common.FileDirectory;
import com.sylarix.module.system.common.InitServlet1;
import com.sylarix.module.system.common.ModelCache;

import java.io.File;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

import sun.jdbc.rowset.CachedRowSet;

/**
 * The start-up template servlet and UseStencil, which switches the rights a user handed on by a
 * template on and off.
 */
public class AuthServletsTest {

    /**
     * Sends a GET to UseStencil with the session user and the target user given separately, always
     * for stencil S7, and returns the response body, which holds the servlet's reply code.
     */
    private static String useStencil(String sessionUserid, String userid, String flag) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/UseStencil");
        request.getSession().setAttribute("userID", sessionUserid);
        request.addParameter("userid", userid);
        request.addParameter("stencilID", "S7");
        request.addParameter("flag", flag);
        MockHttpServletResponse response = new MockHttpServletResponse();
        new UseStencil().service(request, response);
        return response.getContentAsString();
    }

    @Test
    public void templateRightsAreSwitchedOffAndOn() throws Exception {
        // The start-up servlet runs first; the attachment root it sets is the application's real
        // path, then affixdata, then a trailing separator.
        new InitServlet1().init(new MockServletConfig(TestApp.start(), "InitServlet1"));
        new ModelCache().getModels();
        assertEquals(new File(TestApp.start().getRealPath("/"), "affixdata").getPath() + File.separator, FileDirectory.getRootName());

        String info = new Auth().addAuthByStencil(new String[] { "FT7" }, "1", "1", "u7", "u8", "S7",
                "2020-01-01", "2020-12-31", "D7", "D8");
        assertEquals("添加授权信息成功!", info);
        assertFalse(new Auth().existSccrRecord("FT7", "u7", "2020-06-01", "2020-06-30", "D7"));
        // While no USER_STENCIL row exists for u7 and S7, the servlet replies 3.
        assertEquals("3", useStencil("u7", "u7", "0"));

        // Once a row for u7 and S7 exists, the same request replies 0 and the user's grant reads
        // Z_STATUS 0.
        DBAccess.getDBTool().executeSql("platform", "insert into USER_STENCIL (USERID, STENCILID, FLAG) values ('u7', 'S7', '1')");
        assertEquals("0", useStencil("u7", "u7", "0"));
        CachedRowSet rs = DBAccess.getDBTool().querySql("platform", "select Z_STATUS from FLOW_SCCREDIT where USERID='u7'");
        rs.next();
        assertEquals("0", rs.getString(1));

        // A session user other than the target gets 3, and the row that was inserted with flag 1
        // reads 0 after these calls.
        assertEquals("3", useStencil("u8", "u7", "1"));
        rs = DBAccess.getDBTool().querySql("platform", "select FLAG from USER_STENCIL where USERID='u7'");
        rs.next();
        assertEquals("0", rs.getString(1));
    }

    @Test
    public void aGrantIsDeletedForItsFileTypeAndUser() throws Exception {
        TestApp.start();
        DBAccess.getDBTool().executeSql("platform",
                "insert into FLOW_SCCREDIT (SCCREDITID, FILETYPE, USERID, Z_STATUS) values ('d9', 'FT9', 'u9', '1')");
        // delAuth takes the grant id, the file type and the user, and removes the matching row.
        assertEquals("删除授权信息成功！", new Auth().delAuth("d9", "FT9", "u9"));
        assertEquals(0, DBAccess.getDBTool().querySql("platform", "select * from FLOW_SCCREDIT where SCCREDITID='d9'").size());
    }
}
