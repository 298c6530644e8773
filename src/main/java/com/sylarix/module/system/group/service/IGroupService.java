/*
 * Declares group operations: reading one group, groups by owner and type or by a parameter map,
 * and a group's memberships; saving and updating from an ActionForm; deleting groups and
 * memberships; and renumbering group order. Every method reports failure as AppException.
 */
package com.sylarix.module.system.group.service;

import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;

import org.apache.struts.action.ActionForm;

public interface IGroupService {
    public Object getGroup(String key) throws AppException;

  public List getGroups(String userID, String grupType) throws AppException;

  public void delGroups(String[] keys) throws AppException;

  public void delAllGroupUsers(String grupId) throws AppException;

  public List getAllGroupUsers(String grupId) throws AppException;

  public void saveGroup(ActionForm form) throws AppException;

  public void updateGroup(ActionForm form) throws AppException;

  public void updateGroupOrderNO(String[] keys) throws AppException;

  public List getGroupsByMap(Map params) throws
      AppException;

}
