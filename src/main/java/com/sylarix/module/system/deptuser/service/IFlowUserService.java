/*
 * Declares the user service that FlowUserServiceImpl implements: creation and updates take a
 * Struts ActionForm, lookups and role changes use user and department ids, and batch deletes and
 * restores take id arrays plus a department id.
 */
package com.sylarix.module.system.deptuser.service;

import com.sylarix.module.system.deptuser.po.FlowUser;
import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 *  功能：组织机构用户基本信息管理
 */
public interface IFlowUserService {
    public String saveUser( ActionForm form ) throws AppException ;

    /**
     * The implementation returns the last user processed, or null for an empty array.
     */
    public FlowUser delUsers( String[] keys, String deptid ) throws AppException ;

    public FlowUser updateUser( ActionForm form ) throws AppException ;

    public Object getUser( String userID ) throws AppException ;

    public List getUsers( String deptID ) throws AppException ;

    /**
     * Array position becomes each link's order number, starting at 0.
     */
    public void updateUsersOrderNO( String[] dprbIDs )
        throws AppException ;

    public void saveUserRole( String userId, String deptId, String[] roleIds )
        throws AppException ;

    /**
     * Returns null, not an empty array, when no roles are stored.
     */
    public String[] getUserRoles( String userId, String deptId ) throws AppException ;

    public boolean getIsSameLoginName( String username ) throws AppException ;

	/**
	 * The only method declaring no checked exception; the implementation logs failures instead.
	 */
	public void addUserLdap( String deptid, String userid );
	public void restoresUser( String[] userid, String deptid ) throws AppException;
	//恢复用户与部门关系的状态
	public void restoresUserNew(String[] keys,String deptid)throws AppException;
	//删除用户
	public void delUserForJY(String[] keys,String deptid)throws AppException;
}
