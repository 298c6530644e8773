/*
 * Looks up, saves and updates users and the SUserDprb rows linking users to departments, each
 * method fetching the HDAO bean from Spring and issuing HQL with positional parameters. Credential
 * checks match username and password values directly with status 1, and updateUserPassword repeats
 * that lookup and then saves through updateUser. Several single-result lookups take the first row
 * of a list and return null when it is empty. isUserByPassword, updateUserPassword and
 * getUserByName are not declared in IFlowUserDAO, so they are reachable only through this class or
 * its subclass.
 */
package com.sylarix.module.system.deptuser.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.deptuser.po.FlowUser;
import com.sylarix.module.system.deptuser.po.SUserDprb;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.hibernate.Query;

/**
 * 用户数据访问类
 */

public class FlowUserDAOImpl
    implements IFlowUserDAO {
    public FlowUserDAOImpl() {
    }



    /**
     * 获取用户对象
     * @param key 用户ID
     * @throws DAOException
     */
    public Object getUser(String key) throws DAOException {

        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Primary-key fetch of a FlowUser through HDAO.
        return (FlowUser) dao.get(FlowUser.class, key);
    }


    /**
     * @param userName 用户名
     * @param userPassword 用户密码
     * @return
     * @throws DAOException
     */
    public boolean isUserByPassword(String userName, String userPassword) throws
        DAOException {

        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Status is the literal 1 here while other lookups bind GlobalNames.Z_STATUS; the password
        // is compared as given, so callers pass it in the same form it is stored.
        String hql =
            "from FlowUser flowUser where status=1 and flowUser.username=? and flowUser.userPassword=?";
        String[] params = new String[] {userName, userPassword};
        List list = dao.getList(hql, params);
        // Any number of matching rows counts as a match; a null or empty result gives false.
        if (list != null && list.size() > 0) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 用户修改密码
     * @param userName 用户名
     * @param userPassword 原密码
     * @param newPassword 新密码
     * @throws DAOException
     */
    public boolean updateUserPassword(String userName,
                                   String userPassword, String newPassword) throws DAOException {

        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        String hql =
            "from FlowUser flowUser where status=1 and flowUser.username=? and flowUser.userPassword=?";
        String[] params = new String[] {userName, userPassword};
        // Same lookup as isUserByPassword, so the old password must equal the stored value
        // exactly.
        List list = dao.getList(hql, params);
        if (list != null && list.size() > 0) {
            // Only the first matching user is changed and the new value is stored as given;
            // returning false means nothing was written.
            FlowUser flowUser = (FlowUser) list.get(0);
            flowUser.setUserPassword(newPassword);
            updateUser(flowUser);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保存用户对象
     * @param pojo 用户对象
     * @throws DAOException
     */
    public void saveUser(Object pojo) throws DAOException {

        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // The cast throws ClassCastException for anything but a FlowUser, before anything is
        // saved.
        dao.save((FlowUser)pojo);
    }

    /**
     * 更新用户对象
     * @param pojo 用户对象
     * @throws DAOException
     */
    public void updateUser(Object pojo) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Same cast rule as saveUser: only a FlowUser reaches dao.update.
        dao.update((FlowUser) pojo);
    }

    /**
     * 删除员工对应的部门
     * @param userID 用户ID
     * @throws DAOException
     */
    public void delUserDprb(String userID) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        String hql = "from SUserDprb where flowUser.userid=?";
        // Removes every department link of the user; FlowDeptDAOImpl.delSUserDprbUser issues the
        // same HQL.
        Query query = dao.getQuery(hql, userID);
        dao.delete(query);
    }

    /**
     * 删除员工对应的部门
     * @param deptID 部门ID
     * @param userID 用户ID
     * @throws DAOException
     */
    public void delSUserDprbDeptUser(String deptID,String userID) throws
        DAOException {
        IHDAO dao = (IHDAO) (SpringBeanUtil.getBean("HDAO"));
        // Removes only the link between this one department and user, leaving the user's other
        // department links.
        String hql = "from SUserDprb where flowDept.deptid=? and flowUser.userid=?";
        String[] param = {deptID,userID};
        Query query = dao.getQuery(hql,param);
        dao.delete(query);
    }

    /**
     * 获取一个部门下的所有员工
     * @param deptID 部门ID
     * @return
     * @throws DAOException
     */
    public List getUsers(String deptID) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Two-entity HQL, so each element is an Object[] {FlowUser, SUserDprb}, sorted by the
        // link's orderNo; only users with the active status are kept, with no status check on the
        // link itself.
        String hql =
            "from FlowUser flowUser, SUserDprb sUserDprb where sUserDprb.flowDept.deptid=? and flowUser.status=? and flowUser.userid=sUserDprb.flowUser order by sUserDprb.orderNo";
        String[] params = new String[] {deptID, GlobalNames.Z_STATUS};
        return dao.getList(hql, params);
    }

    /**
     * 获取一个部门下的所有员工
     * @param DeptId 部门ID
     * @return
     * @throws DAOException
     */
    public List getSUserDprbDeptUser(String DeptId) throws DAOException {
        IHDAO dao = (IHDAO) (SpringBeanUtil.getBean("HDAO"));
        // Every link of the department regardless of status, unlike getUsers.
        String hql = "from SUserDprb sUserDprb where sUserDprb.flowDept.deptid=?";
        return dao.getList(hql, DeptId);
        }
     /**
      * 获取一个用户所属的部门
      * @param UserId 用户ID
      * @return
      * @throws DAOException
      */
     public List<SUserDprb> getSUserDprbUser(String UserId) throws DAOException {  
    	    IHDAO dao = (IHDAO) (SpringBeanUtil.getBean("HDAO"));
	        // Every link of the user, with no status filter.
	        String hql = "from SUserDprb sUserDprb where sUserDprb.flowUser.userid=?";
	        return dao.getList(hql, UserId);
    }

    /**
     * 更新部门与员工的关系
     * @param pojo 部门、员工的联系
     * @throws DAOException
     */
    public void updateSUserDprb(Object pojo) throws DAOException {
        IHDAO dao = (IHDAO) (SpringBeanUtil.getBean("HDAO"));
        dao.update((SUserDprb) pojo);
    }

    /**
     * 获取部门与员工的关系
     * @param id 部门、员工的联系表ID
     * @throws DAOException
     */
    public Object getSUserDprb(String id) throws DAOException {
        IHDAO dao = (IHDAO) (SpringBeanUtil.getBean("HDAO"));
        return (SUserDprb) dao.get(SUserDprb.class, id);
    }

    /**
     * 获取部门与员工的关系
     * @param deptId 部门ID
     * @param userId 用户ID
     * @throws DAOException
     */

    public Object getSUserDprb(String deptId, String userId) throws
        DAOException {
        IHDAO dao = (IHDAO) (SpringBeanUtil.getBean("HDAO"));
        // Active link only; the first row wins if several match, and null is returned when none
        // do.
        String hql =
            "from SUserDprb sUserDprb where sUserDprb.flowDept.deptid=? and sUserDprb.flowUser.userid=? and sUserDprb.status=?";
        String[] params = new String[] {
                          deptId, userId, GlobalNames.Z_STATUS};
        List list = dao.getList(hql, params);
        if (list.size() > 0) {
            return (SUserDprb) (list.get(0));
        } else {
            return null;
        }
    }
    /*查询重名用户*/
    public List getSameNameUsers(String username)throws DAOException{
        // All active users with this username; more than one element means the name is shared.
        String hql="from FlowUser flowUser where flowUser.username=? and flowUser.status=?";
        IHDAO dao=(IHDAO)(SpringBeanUtil.getBean("HDAO"));
        return dao.getList(hql,new String[]{username,GlobalNames.Z_STATUS});
    }

    public Object getUserByName(String username) throws DAOException {
    	 String hql="from FlowUser flowUser where flowUser.username=? and flowUser.status=?";
    	 IHDAO dao=(IHDAO)(SpringBeanUtil.getBean("HDAO"));
    	 // Same query as getSameNameUsers, but only the first active user or null is returned.
    	 List list= dao.getList(hql,new String[]{username,GlobalNames.Z_STATUS});
    	if (list!=null && list.size()>0) {
    		 return list.get(0);
    	 }else{
    		 return null;
    	 }
    }


}
