/*
 * Runs FlowmanagerFlowtype entities through the HDAO bean from Spring. save returns the generated
 * id and get reads by it. update renames the row, and HQL queries find it with positional and with
 * named parameters. Both delete forms then remove the rows. type builds an active top-level flow
 * type from a flowtypeId and a name.
 */
package com.sylarix.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sylarix.TestApp;
import com.sylarix.module.system.workflow.po.FlowmanagerFlowtype;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.io.Serializable;
import java.util.Collections;

import org.junit.Test;

public class HDAOTest {

    private FlowmanagerFlowtype type(String flowtypeId, String name) {
        FlowmanagerFlowtype t = new FlowmanagerFlowtype();
        t.setFlowtypeId(flowtypeId);
        t.setSuperId("0");
        t.setFlowtypeName(name);
        t.setZStatus("1");
        return t;
    }

    @Test
    public void savesReadsUpdatesAndDeletesAMappedClass() throws Exception {
        TestApp.start();
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // The id that save returns, not the flowtypeId, is the key passed to get and later checked
        // after the delete.
        Serializable id = dao.save(type("hd1", "收文"));
        FlowmanagerFlowtype read = (FlowmanagerFlowtype) dao.get(FlowmanagerFlowtype.class, id);
        assertEquals("收文", read.getFlowtypeName());

        read.setFlowtypeName("发文");
        dao.update(read);
        // Positional parameters are bound in array order, so hd1 fills flowtypeId and 1 fills
        // ZStatus.
        String hql = "from FlowmanagerFlowtype f where f.flowtypeId=? and f.ZStatus=?";
        assertEquals("发文", ((FlowmanagerFlowtype) dao.getList(hql, new String[] { "hd1", "1" }).get(0)).getFlowtypeName());

        FlowmanagerFlowtype other = type("hd2", "会议");
        dao.saveOrUpdate(other);
        assertEquals(1, dao.getList("from FlowmanagerFlowtype f where f.flowtypeId=:fid",
                Collections.singletonMap("fid", "hd2")).size());

        // delete is given what getQuery returns for hd1, and afterwards get by the saved id must
        // return null.
        dao.delete(dao.getQuery("from FlowmanagerFlowtype f where f.flowtypeId=?", "hd1"));
        assertNull(dao.get(FlowmanagerFlowtype.class, id));
        dao.delete(FlowmanagerFlowtype.class, other.getId());
        // The pattern hd% covers both test rows, so a count of zero means both deletes took
        // effect.
        assertEquals(0, dao.getList("from FlowmanagerFlowtype f where f.flowtypeId like ?", "hd%").size());
    }
}
