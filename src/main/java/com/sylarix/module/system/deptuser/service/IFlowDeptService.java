/*
 * Declares the department service contract: saving and updating take a FlowDeptVOE form, lookups
 * and deletes are keyed by a department or level id string, boolean queries answer existence and
 * relation checks, and array methods act on several ids at once. Every method declares
 * AppException, so callers handle one exception type.
 */
package com.sylarix.module.system.deptuser.service;

import com.sylarix.module.system.deptuser.form.FlowDeptVOE;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 *  功能：组织机构基本信息管理
 */
public interface IFlowDeptService {
  public String saveDept(FlowDeptVOE voe) throws AppException;

  public List getDeptList(String deptid) throws AppException;

  public void updateDept(FlowDeptVOE voe) throws AppException;

  public FlowDeptVOE getDept(String deptid) throws AppException;

  public void deleteDept(String deptid) throws AppException;
  
  public void deleteDeptReal(String deptid) throws AppException;
  
  public void delDepts(String[] keys) throws AppException;

  public List getDeptLevelList(String deptid)
      throws AppException;

  public String saveDeptLevel(FlowDeptVOE voe)
      throws AppException;

  public FlowDeptVOE getDeptLevel(String levelId)
      throws AppException;

  public void updateDeptLevel(FlowDeptVOE voe)
      throws AppException;

  public void deleteDeptLevel(String levelId) throws AppException;

  /**
   * The ids arrive as an ordered array; no separate order values are passed.
   */
  public void saveDeptOrderNO(String[] ids)
      throws AppException;

  public boolean isExistsChildUsers(String deptid) throws AppException;

  public boolean isExistsChildDepts(String deptid) throws AppException;

  public boolean getChildLevel(String deptid) throws AppException;

  public boolean getIsChildLevel(String levelId) throws AppException;

  public boolean getIsSuperLevel(String levelId) throws AppException;

  public boolean getIsLevelRelation(String levelId) throws AppException;

  public boolean getIsSameNumberDept(String deptid, String number)
      throws AppException;

  /**
   * Takes a department id and a target id and returns a String.
   */
  public String moveDept(String deptid, String targetId) throws AppException;

  public void OneToMany(String[] ids, String deptid) throws AppException;

  public void saveOneToMany(String[] ids, String deptid) throws AppException;

  public List getDeptLists(String deptid) throws AppException;
}
