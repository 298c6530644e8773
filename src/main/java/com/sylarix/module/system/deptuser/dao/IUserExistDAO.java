/*
 * Adds saving of Userextinfo records to the user data-access contract.
 */
package com.sylarix.module.system.deptuser.dao;

import com.sylarix.module.system.deptuser.po.Userextinfo;
import com.sylarix.util.exception.DAOException;

public interface IUserExistDAO extends IFlowUserDAO {
    public void saveUserExtInfo(Userextinfo o) throws DAOException;

}
