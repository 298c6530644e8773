package com.sylarix.module.system.deptuser;

import com.sylarix.TestApp;
import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.deptuser.form.FlowDeptVOE;
import com.sylarix.module.system.deptuser.service.IFlowDeptService;
import com.sylarix.util.springhelper.SpringBeanUtil;
import org.junit.Test;

public class OrgScratchTest {
    @Test
    public void scratch() throws Exception {
        TestApp.start();
        IFlowDeptService s = (IFlowDeptService) SpringBeanUtil.getBean("flowDeptService");
        FlowDeptVOE v = new FlowDeptVOE();
        v.setSuperId("0"); v.setDeptname("Org A"); v.setDeptnumber("A1");
        String id = s.saveDept(v);
        System.out.println("SAVED " + id);
        System.out.println("LEVELS " + s.getDeptLevelList(id));
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        try { System.out.println("Q1 " + dao.getList("from SUserDprb where flowUser.userid=?", "x")); } catch (Exception e) { System.out.println("Q1 FAIL " + e); }
        try { System.out.println("Q2 " + dao.getList("from SysDptmLvel a where a.flowDept.deptid=?", id)); } catch (Exception e) { System.out.println("Q2 FAIL " + e); }
    }
}
