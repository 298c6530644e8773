/*
 * Declares the role configuration service. Roles are read singly as forms or, per module id, as a
 * typed list of SysRoleSystVOE. They are saved and updated from a Struts form, deleted, reordered
 * from an array of ids and checked per role id. All methods report failure through AppException.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.module.system.sourceconfig.form.SysModelVOE;
import com.sylarix.module.system.sourceconfig.form.SysRoleSystVOE;
import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * <p>Description: 角色配置接口</p>
 */
public interface IRoleService {

  public ActionForm getRole(String id) throws AppException;
  public List<SysRoleSystVOE> getRoles(String modId) throws AppException;
  public void saveRole(ActionForm actionForm) throws AppException;
  public void delRole(String id) throws AppException;
  public void updateRole(ActionForm actionForm) throws AppException;
  public void saveRoleOrder (String[] ids ) throws AppException;
  /**
   * Combines a role id and a module id into one module view.
   */
  public SysModelVOE getRoleConfig(String roleId,String modId) throws AppException;
  public boolean getConfigSysRole(String roleId) throws AppException;
  public String getSysDefRole() throws AppException;
}
