/*
 * Checks, after TestApp.start, that the database, connection-pool and resource caches hold the
 * test settings, and that the file root ends with the platform separator.
 */
package com.sylarix.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.common.FileDirectory;
import com.sylarix.dao.ResourceOperate;
import com.sylarix.dao.core.ConnectionPoolOperate;
import com.sylarix.dao.core.DatabaseOperate;

import java.io.File;

import org.junit.Test;

/**
 * The start as web.xml orders it: HandleServlet's handlers fill the caches, StartUpServlet sets the file root.
 */
public class StartTest {

    @Test
    public void handlersFillTheCachesAndStartUpSetsTheFileRoot() throws Exception {
        TestApp.start();
        // The platform URL must name an in-memory H2 database, so this run uses no external
        // database server.
        assertTrue(DatabaseOperate.getInstance().getProp().getProperty("platform.url").startsWith("jdbc:h2:mem:platform"));
        assertTrue(ConnectionPoolOperate.getInstance().getProp().containsKey("platform.maxConnections"));
        assertEquals("false", ResourceOperate.getInstance().getProp().get("COOPERATION"));
        // The root must end in the separator so that file names can be appended to it directly.
        assertTrue(FileDirectory.rootname.endsWith(File.separator));
    }
}
