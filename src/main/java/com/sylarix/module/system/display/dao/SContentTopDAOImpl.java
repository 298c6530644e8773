/*
 * Implements ISContentTopDAO by fetching the HDAO bean from the Spring context on every call and
 * saving the given SContentTop through it.
 */
package com.sylarix.module.system.display.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.display.po.SContentTop;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

public class SContentTopDAOImpl implements ISContentTopDAO{
    public void saveDept(SContentTop sContentTop) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");

        hdao.save(sContentTop);
    }
}
