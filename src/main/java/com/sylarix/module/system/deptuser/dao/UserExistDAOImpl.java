/*
 * Inherits all user and link operations from FlowUserDAOImpl and adds saveUserExtInfo, which saves
 * a Userextinfo through the same HDAO bean.
 */
package com.sylarix.module.system.deptuser.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.deptuser.po.Userextinfo;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

public class UserExistDAOImpl extends FlowUserDAOImpl implements IUserExistDAO {
    public void saveUserExtInfo(Userextinfo o) throws DAOException{
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        dao.save(o);
    }
}
