/*
 * Declares group-membership operations: reading one membership or a group's users, saving and
 * deleting memberships, renumbering their order, and reading the current maximum order number
 * through getMaxOrder_on.
 */
package com.sylarix.module.system.group.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

public interface IUserGrupService {
    public Object getGrupUser(String key) throws AppException;

  public List getGrupUsers(String grupId) throws AppException;

  public void delGrupUsers(String[] keys) throws AppException;

  public List getAllGrupUsers(String grupId) throws AppException;

  public void saveGrupUser(ActionForm form) throws AppException;

  public void updateGrupUserOrderNO(String[] keys) throws AppException;

  public int getMaxOrder_on();

}
