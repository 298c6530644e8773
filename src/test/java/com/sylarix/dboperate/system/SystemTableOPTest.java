/*
 * Exercises FlowUserOP and SGroupOP. A FLOW_USER row is inserted, found, and updated through a
 * Vector and a key condition. It is then read back through the table class and through the
 * FlowUser Hibernate mapping via HDAO. An S_GROUP row goes through the same insert, update and
 * read cycle.
 */
package com.sylarix.dboperate.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.sylarix.TestApp.key;

import com.sylarix.TestApp;
import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.deptuser.po.FlowUser;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.vo.system.FlowUserVO;
import com.sylarix.vo.system.SGroupVO;

import java.util.Vector;

import org.junit.Test;

/**
 * The table classes on FLOW_USER (shared with the FlowUser mapping) and S_GROUP: insert, find,
 * update, and the logical delete (Z_STATUS '0').
 */
public class SystemTableOPTest {

    @Test
    public void rowsAreInsertedFoundUpdatedAndMarkedDeleted() throws Exception {
        TestApp.start();
        FlowUserOP users = FlowUserOP.getOperateTable("platform");
        FlowUserVO vo = new FlowUserVO();
        vo.setUserid("op1");
        vo.setUsername("opuser");
        vo.setUserNm("表用户");
        vo.setNation("汉");
        vo.setZStatus("1");
        // The insert result is not checked; the find on the next line is what shows that the row
        // exists.
        users.insert(vo);
        assertEquals("汉", users.findInAndOnlyOne(key("USERID", "op1")).getNation());
        vo.setNation("回");
        vo.setZStatus("0");
        Vector v = new Vector();
        v.add(vo);
        // The same object is reused for the update, so its USERID op1 matches the key condition.
        assertTrue(users.Update(v, key("USERID", "op1"), "and", false));
        FlowUserVO found = users.findInAndOnlyOne(key("USERID", "op1"));
        assertEquals("回", found.getNation());
        assertEquals("0", found.getZStatus());
        // Reading through the Hibernate mapping returns the name written by the table class, which
        // shows both read the same FLOW_USER row.
        assertEquals("表用户", ((FlowUser) ((IHDAO) SpringBeanUtil.getBean("HDAO")).get(FlowUser.class, "op1")).getUserNm());

        SGroupOP groups = SGroupOP.getOperateTable("platform");
        // The order 3 given here is expected back from getSOrder after the update, which does not
        // change it.
        SGroupVO g = new SGroupVO("g1", "老群组", 3, "", "op1", "1", "");
        v = new Vector();
        v.add(g);
        assertTrue(groups.insert(v, false));
        g.setGrupName("新群组");
        g.setZStatus("0");
        // The Vector still holds g, so the changed name and status are what Update writes.
        assertTrue(groups.Update(v, key("GRUP_ID", "g1"), "and", false));
        SGroupVO read = groups.findInAndOnlyOne(key("GRUP_ID", "g1"));
        assertEquals("新群组", read.getGrupName());
        assertEquals(3, read.getSOrder());
        assertEquals("0", read.getZStatus());
    }
}
