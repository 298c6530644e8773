package com.sylarix.module.system.flowrole.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**   
 * <p>ClassName:IOperRoleService</p>
 * <p>Description:角色service接口</p>
 */

public interface IOperRoleService {

    /**
     * <p>Title:getRole</p>
     * @param key
     * @return Object
     * @throws AppException
     *    
     */
    public Object getRole(String key) throws AppException;

    /**
     * <p>Title:getRoles</p>
     * @param deptId
     * @return List
     * @throws AppException
     *    
     */
    public List getRoles(String deptId) throws AppException;

    /**
     * <p>Title:getRoles</p>
     * @param organId
     * @param levelId
     * @return List
     * @throws AppException
     *    
     */
    public List getRoles(String organId, String levelId) throws AppException;

    /**
     * <p>
     * Title:saveRole
     * </p>
     * <p>
     * Description:角色保存
     * </p>
     * 
     * @param form
     * @return String
     * @throws AppException
     */
    public String saveRole(ActionForm form) throws AppException;

    /**
     * <p>
     * Title:delRoles
     * </p>
     * <p>
     * Description:删除角色
     * </p>
     * 
     * @param key
     * @return void
     * @throws AppException
     */
    public void delRoles(String[] key) throws AppException;

    /**
     * <p>
     * Title:updateRole
     * </p>
     * <p>
     * Description:更新角色
     * </p>
     * 
     * @param form
     * @throws AppException
     * @return void
     */
    public void updateRole(ActionForm form) throws AppException;

    /**
     * <p>
     * Title:updateRoleOrderNO
     * </p>
     * <p>
     * Description:更新角色排序
     * </p>
     * 
     * @param key
     * @throws AppException
     * @return void
     */
    public void updateRoleOrderNO(String[] key) throws AppException;

    /**
     * <p>
     * Title:getIsRoleUser
     * </p>
     * <p>
     * Description:判断角色是否均未授权给用户
     * </p>
     * 
     * @param key
     * @throws AppException
     * @return boolean
     */
    public boolean getIsRoleUser(String[] key) throws AppException;

    /**
     * <p>
     * Title:getUsers
     * </p>
     * <p>
     * Description:获取用户集合
     * </p>
     * 
     * @param key
     * @throws AppException
     * @return List
     */
    public List getUsers(String key) throws AppException;

    /**
     * <p>
     * Title:getAllUser
     * </p>
     * <p>
     * Description:获取所有用户集合
     * </p>
     * 
     * @param key
     * @throws AppException
     * @return List
     */
    public List getAllUser(String key) throws AppException;

    /**
     * <p>Title:getSysDefFlowRole</p>
     * <p>Description:获取系统默认业务角色</p>
     * @return String
     * @throws AppException
     *
     */
    public String getSysDefFlowRole() throws AppException;
}
