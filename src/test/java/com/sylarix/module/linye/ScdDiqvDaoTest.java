/*
 * Exercises the area-code DAO against the started test application: a province and a city are
 * inserted, the city is found as the province's child, names and levels are looked up, and the
 * city is deleted. The inserts must come first because every later lookup reads the rows they
 * create.
 */
package com.sylarix.module.linye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.module.linye.common.dao.ScdDiqvDao;
import com.sylarix.module.linye.common.form.ScdDiqvVO;

import java.util.Vector;

import org.junit.Test;

/**
 * Area codes: added once, found by level, named, deleted.
 */
public class ScdDiqvDaoTest {

    private static ScdDiqvVO area(String cd, String mc, String jb) {
        ScdDiqvVO vo = new ScdDiqvVO();
        vo.setDiqvCd(cd);
        vo.setDiqvMc(mc);
        vo.setDiqvJb(jb);
        return vo;
    }

    @Test
    public void areasAreAddedOnceAndFoundByLevel() throws Exception {
        TestApp.start();
        ScdDiqvDao dao = new ScdDiqvDao();
        // A new code gives 1. Repeating the same city code two lines below gives 2, and the size
        // check after it shows that no second child was added.
        assertEquals(1, dao.insertCode(area("880000000000", "测试省", "1")));
        assertEquals(1, dao.insertCode(area("880100000000", "测试市", "2")));
        assertEquals(2, dao.insertCode(area("880100000000", "测试市", "2")));

        Vector cities = dao.getSubDiq("880000000000", "1");
        assertEquals(1, cities.size());
        ScdDiqvVO city = (ScdDiqvVO) cities.get(0);
        assertEquals("测试市", city.getDiqvMc());
        assertEquals("测试省", dao.getDiqName(city.getDiqvId(), "1"));
        assertEquals("测试省", dao.getSuperDiq("880100000000", "2").getDiqvMc());
        // The static level lookup reports 2 for the city code, the level the city was inserted
        // with.
        assertEquals(2, ScdDiqvDao.getDiqvJB("880100000000", 1));
        assertTrue(ScdDiqvDao.getCodeNames("880000000000,880100000000", 1).contains("测试市"));

        // deleteCode takes an array of ids. getCode on the deleted id must then give null rather
        // than a stale row.
        assertTrue(dao.deleteCode(new String[] { city.getDiqvId() }));
        assertNull(dao.getCode(city.getDiqvId()));
    }
}
