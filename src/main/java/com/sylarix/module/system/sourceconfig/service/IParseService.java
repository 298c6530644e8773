package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * Each method builds the list of page tags for the given module and user context.
 */
public interface IParseService {
  public List parseModelTag(String userID, String modelID, String userSysRoleIDs) throws AppException;
  /**
   * Same as the three-argument overload, with an extra pageFlag.
   */
  public List parseModelTag(String userID, String modelID, String userSysRoleIDs, String pageFlag) throws AppException;
  public List parseDeptUserTag(String userID,String userSysRoleIDs, String flag ,String rootSuperID ,String deptID,String treeUserID,String treeUserDeptID)  throws AppException;
  public List parseResourceTag(String userID, String modelID, String modelName, String userSysRoleIDs) throws AppException;
  public List parseQueryTag(String userID,String modelID,String userSysRoleIDs,String nodeType) throws AppException;
  public List parseWorkFlowTag(String userID,java.lang.String userSysRoleIDs,java.lang.String flag,String rootSuperID,java.lang.String deptID,java.lang.String treeUserID,java.lang.String treeUserDeptID)  throws AppException;


}
