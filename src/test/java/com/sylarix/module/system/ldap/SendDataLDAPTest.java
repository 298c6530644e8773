/*
 * Checks that SendDataLDAP.opreateLDAP writes the rows saved in the backup tables to a directory
 * and empties those tables afterwards. A class-wide UnboundID in-memory server listens on a free
 * loopback port. Its base DN, bind user and password come from the property map
 * PorpOperate.getProp() returns, and it is seeded with the department, user and mapping
 * containers. LDAP_JICHENG and LDAP_SYSTEMIP are overwritten in that map before the tests and put
 * back after the class. The test first syncs "add" records, then syncs a "modify" department and a
 * "del" user.
 */
package com.sylarix.module.system.ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.IHDAO;
import com.sylarix.dao.PorpOperate;
import com.sylarix.module.system.ldap.backup.dao.DeptUserRoleBackupDAO;
import com.sylarix.module.system.ldap.backup.po.FlowDeptBackup;
import com.sylarix.module.system.ldap.backup.po.FlowUserBackup;
import com.sylarix.module.system.ldap.backup.po.SUserDprbBackup;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Pushes the pending department, user and user-department changes (the *_BACKUP tables) into a
 * directory server on loopback (UnboundID's in-memory server, schema checks off), whose address
 * comes from the LDAP_* settings.
 */
public class SendDataLDAPTest {

    private static InMemoryDirectoryServer server;
    /**
     * Holds the two property values replaced in startDirectory. A key that was absent is stored as
     * null and later written back as null.
     */
    private static final Map saved = new HashMap();

    @BeforeClass
    public static void startDirectory() throws Exception {
        TestApp.start();
        String base = (String) new PorpOperate().getProp().get("LDAP_BASEDN");
        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(base);
        config.addAdditionalBindCredentials(new PorpOperate().getProp().get("LDAP_USERNAME") + "," + base,
                (String) new PorpOperate().getProp().get("LDAP_PASSWORD"));
        // A null schema turns off schema checks, so entries with attributes such as displayName or
        // Department are accepted as they are.
        config.setSchema(null);
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", InetAddress.getLoopbackAddress(), 0, null));
        server = new InMemoryDirectoryServer(config);
        server.startListening();
        // The base entry has to exist before the three containers beneath it can be added.
        server.add("dn: " + base, "objectClass: top", "objectClass: domain");
        server.add("dn: ou=部门," + base, "objectClass: organizationalUnit", "ou: 部门");
        server.add("dn: cn=用户," + base, "objectClass: container", "cn: 用户");
        server.add("dn: cn=对照关系," + base, "objectClass: container", "cn: 对照关系");
        Map prop = new PorpOperate().getProp();
        saved.put("LDAP_JICHENG", prop.get("LDAP_JICHENG"));
        saved.put("LDAP_SYSTEMIP", prop.get("LDAP_SYSTEMIP"));
        // These writes go into the map getProp returned, and stopDirectory restores the saved
        // values.
        prop.put("LDAP_JICHENG", "true");
        prop.put("LDAP_SYSTEMIP", "localhost:" + server.getListenPort());
    }

    @AfterClass
    public static void stopDirectory() {
        new PorpOperate().getProp().putAll(saved);
        server.shutDown(true);
    }

    /**
     * Builds a department backup row from its id, parent id, name, note and status, with every
     * other argument fixed. In this test the note is "add" or "modify".
     */
    private static FlowDeptBackup dept(String deptid, String superId, String name, String note, String status) {
        return new FlowDeptBackup(null, deptid, "L1", "N" + deptid, name, null, null, superId, new Long(1),
                null, "0", null, note, null, status, null, null, null);
    }

    @Test
    public void pendingChangesReachTheDirectoryAndLeaveTheBackupTables() throws Exception {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        dao.save(dept("901", "0", "戊单位", "add", "1"));
        dao.save(dept("901001", "901", "戊财务处", "add", "1"));
        dao.save(new FlowUserBackup(null, "u901", "C901", "wuliu", "pw", "吴六", null, null, "add", "1", null, null, null, "1", null));
        dao.save(new SUserDprbBackup(null, "r901", "901001", "u901", null, null, null, null, "add", null, "1", null));
        // The sync returns its outcome in a map under "out1".
        assertEquals("ldap update ok!", SendDataLDAP.opreateLDAP().get("out1"));

        String base = (String) new PorpOperate().getProp().get("LDAP_BASEDN");
        // The department entry nests under its parent: 901001 is found at ou=901001,ou=901,ou=部门
        // below the base.
        assertEquals("戊财务处", server.getEntry("ou=901001,ou=901,ou=部门," + base).getAttributeValue("displayName"));
        assertEquals("吴六", server.getEntry("cn=u901,cn=用户," + base).getAttributeValue("sn"));
        assertEquals("901001", server.getEntry("cn=r901,cn=对照关系," + base).getAttributeValue("Department"));
        DeptUserRoleBackupDAO backups = new DeptUserRoleBackupDAO();
        // After a successful sync, all three backup lists must be empty.
        assertTrue(backups.getBackDepts().isEmpty() && backups.getBackUsers().isEmpty() && backups.getBackSUserDprbs().isEmpty());

        dao.save(dept("901001", "901", "戊计财处", "modify", "1"));
        dao.save(new FlowUserBackup(null, "u901", null, null, null, null, null, null, "del", "0", null, null, null, null, null));
        SendDataLDAP.opreateLDAP();
        assertEquals("戊计财处", server.getEntry("ou=901001,ou=901,ou=部门," + base).getAttributeValue("displayName"));
        assertNull(server.getEntry("cn=u901,cn=用户," + base));
    }
}
