package com.sylarix.module.system.sysrole.service;

import com.sylarix.util.exception.AppException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.struts.action.ActionForm;

/**
 * 系统角色包接口
 * 提供系统角色包的增删改查、角色包子项的操作
 */
public interface ISysRolePackService {
	
	/**
	 * 获取角色包列表信息
	 * @param inductorId
	 * @return
	 * @throws AppException
	 */
	public HashMap getInductorPackList(String inductorId) throws AppException;
	
	/**
	 * This is the filtered form of getInductorPackList. Besides the inductor id, it takes the
	 * user_nm, deptname and rlsy_nm search values. SysRolePackAction calls this overload from both
	 * the list and delete handlers with the session userID and the same three request parameters.
	 * Keeping its signature in step with those handlers keeps the list after a delete filtered the
	 * same way as before.
	 */
	public HashMap getInductorPackList(String inductorId,String user_nm,String deptname,String rlsy_nm) throws AppException;
	/**
	 * 根据角色包ID获取角色包信息
	 * @param packId
	 * @return
	 * @throws AppException
	 */
	public HashMap getPackInfoByPackId(String packId) throws AppException;
	/**
	 * 根据人员信息获取角色信息
	 * @param inductorId
	 * @return
	 * @throws AppException
	 */
	public HashMap getSysRoleByInductorId(String inductorId) throws AppException;	
		
	/**
	 * 保存系统角色包信息
	 * @param form
	 * @param roleIDs
	 * @throws AppException
	 */
	public void savePackage(ActionForm form,String[] roleIDs) throws AppException;
	
	/**
	 * 保存系统角色包 子项
	 * @param form
	 * @throws AppException
	 */
	public void savePackSub(ActionForm form) throws AppException;
	
	/**
	 * 更新系统角色包信息
	 * @param form
	 * @param roleIDs
	 * @throws AppException
	 */
	public void updatePack(ActionForm form,String[] roleIDs) throws AppException;
	
	/**
	 * 删除系统角色包
	 * @param ids
	 * @throws AppException
	 */
	public void delPacks(String[] ids) throws AppException;
	
	/**
	 * 删除角色包子项
	 * @param id
	 * @throws AppException
	 */
	public void delPackSubs(String id) throws AppException;
	
	/**
	 * 根据角色包id获取实体
	 * @param packid
	 * @return
	 * @throws AppException
	 */
	public Object getPackById(String packid) throws AppException;
	
	/**
	 * 根据角色包子项id获取实体
	 * @param subid
	 * @return
	 * @throws AppException
	 */
	public Object getPackSubById(String subid) throws AppException;
	
	/**
	 * 根据多个条件查询角色包
	 * @param map 查询条件
	 * @return
	 * @throws AppException
	 */
	public List getPackListByKeys(Map<String,String> map) throws AppException;
	
	/**
	 * 根据多个条件查询角色包子项
	 * @param map 查询条件
	 * @return
	 * @throws AppException
	 */
	public List getPackSubListByKeys(Map<String,String> map) throws AppException;		
	
	/**
	 * 查询部门的角色
	 * @param rule
	 * @param dprbCode 部门代码
	 * @return
	 * @throws AppException
	 */
	public List getRoleAwardDept(String rule,String dprbCode) throws AppException;
}
