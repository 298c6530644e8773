/*
 * Implements the group service by converting between persistence objects (SysGroup, SysUserGrup)
 * and view objects with BeanUtils.copyProperties. Each method creates its own DAO, so calls share
 * no state beyond the logger. Deletion works through status: delGroups marks each group deleted
 * and then calls delAllGroupUsers to mark that group's memberships deleted the same way. Failures
 * inside each method's try block are logged, printed to standard error and rethrown as an
 * AppException that carries only the message.
 */
package com.sylarix.module.system.group.service;

import com.sylarix.dao.OrderNOHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.group.dao.GroupDAOImpl;
import com.sylarix.module.system.group.dao.IGroupDAO;
import com.sylarix.module.system.group.dao.IUserGrupDAO;
import com.sylarix.module.system.group.dao.UserGrupDAOImpl;
import com.sylarix.module.system.group.form.SysGroupVO;
import com.sylarix.module.system.group.form.SysUserGrupVO;
import com.sylarix.module.system.group.po.SysGroup;
import com.sylarix.module.system.group.po.SysUserGrup;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

public class GroupServiceImpl
    implements IGroupService {

  //输出日志
  private LogHelper log = new LogHelper(GroupServiceImpl.class);

  /**
   * Copies the loaded SysGroup into a new SysGroupVO and returns that VO, so callers can cast the
   * Object result to SysGroupVO.
   */
  public Object getGroup(String key) throws AppException {
    SysGroup sysGroupPO = null;
    SysGroupVO sysGroupVO = new SysGroupVO();
    IGroupDAO dao = new GroupDAOImpl();
    try {
      sysGroupPO = (SysGroup) dao.getGroup(key);
      // Destination comes first in BeanUtils.copyProperties, so values flow from the persistence
      // object into the VO.
      BeanUtils.copyProperties(sysGroupVO, sysGroupPO);
      return sysGroupVO;
    }
    catch (DAOException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (IllegalAccessException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (InvocationTargetException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (Exception e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }

  }

  /**
   * The literal userID "public" selects public groups, queried by map with auther "public", the
   * given grupType and status "1". Any other userID goes to dao.getGroups, whose filtering is up
   * to the DAO.
   */
  public List getGroups(String userID, String grupType) throws AppException {
    List list = new ArrayList();

    SysGroupVO sysGroupVO = null;
    SysGroup sysGroupPO = null;
    IGroupDAO dao = new GroupDAOImpl();

    List resultsList = null;
    try {
      if (userID.equals("public")) {
        Map params = new HashMap();
        params.put("grupType", grupType);
        params.put("auther", userID);
        params.put("status", "1");
        resultsList = dao.getGroupsByMap(params);
      }
      else {
        resultsList = dao.getGroups(userID, grupType);
      }

      // Each persistence object is copied into a new VO at the same index, so the returned list
      // keeps the DAO's order.
      for (int index = 0; index < resultsList.size(); index++) {
        sysGroupPO = (SysGroup) resultsList.get(index);
        sysGroupVO = new SysGroupVO();
        BeanUtils.copyProperties(sysGroupVO, sysGroupPO);
        list.add(index, sysGroupVO);
      }
      return list;
    }
    catch (DAOException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (IllegalAccessException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (InvocationTargetException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (Exception e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
   * Passes the caller's map straight to the DAO; the keys this class itself builds are grupType,
   * auther and status.
   */
  public List getGroupsByMap(Map params) throws AppException {
    List list = new ArrayList();

    SysGroupVO sysGroupVO = null;
    SysGroup sysGroupPO = null;
    IGroupDAO dao = new GroupDAOImpl();

    List resultsList = null;
    try {
      resultsList = dao.getGroupsByMap(params);
      for (int index = 0; index < resultsList.size(); index++) {
        sysGroupPO = (SysGroup) resultsList.get(index);
        sysGroupVO = new SysGroupVO();
        BeanUtils.copyProperties(sysGroupVO, sysGroupPO);
        list.add(index, sysGroupVO);
      }
      return list;
    }
    catch (DAOException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (IllegalAccessException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (InvocationTargetException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (Exception e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
   * Deletes groups by status: each keyed group gets Z_STATUS_DEL and is saved, then its
   * memberships are flagged too.
   */
  public void delGroups(String[] keys) throws AppException {
    SysGroup sysGroupPO = null;
    IGroupDAO dao = new GroupDAOImpl();

    try {

      for (int i = 0; i < keys.length; i++) {
        sysGroupPO = (SysGroup) dao.getGroup(keys[i]);
        sysGroupPO.setStatus(GlobalNames.Z_STATUS_DEL);
        dao.updateGroup(sysGroupPO);
        // Runs per group after the group is saved, so every membership row of that group is also
        // marked deleted.
        delAllGroupUsers(keys[i]);
      }
    }
    catch (DAOException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (Exception e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }


  /**
   * Converts a group's memberships into SysUserGrupVO objects the same way getGroups converts
   * groups, keeping the DAO's order.
   */
  public List getAllGroupUsers(String grupId) throws AppException {
    List list = new ArrayList();
    SysUserGrupVO sysUserGrupVO = null;
    SysUserGrup sysUserGrupPO = null;
    IUserGrupDAO dao = new UserGrupDAOImpl();

    try {
      List resultsList = dao.getGrupUsers(grupId);
      for (int index = 0; index < resultsList.size(); index++) {
        sysUserGrupPO = (SysUserGrup) resultsList.get(index);
        sysUserGrupVO = new SysUserGrupVO();
        BeanUtils.copyProperties(sysUserGrupVO, sysUserGrupPO);
        list.add(index, sysUserGrupVO);
      }
      return list;
    }
    catch (DAOException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (IllegalAccessException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (InvocationTargetException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (Exception e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }


  /**
   * Marks every membership returned for grupId as Z_STATUS_DEL and saves each one; a null list
   * from the DAO leaves everything unchanged.
   */
  public void delAllGroupUsers(String grupId) throws AppException {
    SysUserGrup sysUserGrupPO = null;
    IUserGrupDAO dao = new UserGrupDAOImpl();
    List list = null;
    try {
      list = dao.getGrupUsers(grupId);
      if (list != null) {
        for (int i = 0; i < list.size(); i++) {
          sysUserGrupPO = (SysUserGrup) list.get(i);
          sysUserGrupPO.setStatus(GlobalNames.Z_STATUS_DEL);
          dao.updateGrupUser(sysUserGrupPO);
        }
      }
    }
    catch (DAOException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (Exception e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }


  /**
   * Creates a group from the form: stamps the current time, asks OrderNOHelper for an order
   * number, copies the VO into a new SysGroup and saves it.
   */
  public void saveGroup(ActionForm form) throws AppException {
    SysGroupVO sysGroupVO = (SysGroupVO) form;
    SysGroup sysGroupPO = new SysGroup();
    IGroupDAO dao = new GroupDAOImpl();
    // Set on the form before the copy so the stored group carries it; this step is outside the
    // try, so a failure here is not wrapped in AppException.
    sysGroupVO.setTime(JDateToolkit.getNowDate2());
    Map params = new HashMap();
    params.put("grupType", sysGroupVO.getGrupType());
    params.put("auther", sysGroupVO.getAuther());

    try {
      // OrderNOHelper receives the entity name SysGroup and the group's grupType and auther; its
      // result is placed on the VO before the copy so it is saved with the group.
      sysGroupVO.setOrderNo(OrderNOHelper.getOrderNO("SysGroup", params));
      BeanUtils.copyProperties(sysGroupPO, sysGroupVO);
      dao.saveGroup(sysGroupPO);
    }
    catch (IllegalAccessException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (InvocationTargetException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (DAOException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (Exception e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
   * Loads the stored group by the form's grupId and copies the form's properties over it before
   * saving, so values the form carries replace the stored ones.
   */
  public void updateGroup(ActionForm form) throws AppException {
    SysGroupVO sysGroupVO = (SysGroupVO) form;
    SysGroup sysGroupPO = null;
    IGroupDAO dao = new GroupDAOImpl();
    try {
      sysGroupPO = (SysGroup) dao.getGroup(sysGroupVO.getGrupId());
      BeanUtils.copyProperties(sysGroupPO, sysGroupVO);
      dao.updateGroup(sysGroupPO);
    }
    catch (DAOException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (IllegalAccessException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (InvocationTargetException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (Exception e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
   * Writes each key's array position as that group's order number. Example: keys g7, g3, g9 give
   * g7 order 0, g3 order 1 and g9 order 2.
   */
  public void updateGroupOrderNO(String[] keys) throws AppException {
    SysGroup sysGroupPO = null;
    IGroupDAO dao = new GroupDAOImpl();

    try {
      for (int index = 0; index < keys.length; index++) {

        sysGroupPO = (SysGroup) dao.getGroup(keys[index]);
        sysGroupPO.setOrderNo(new Integer(index));
        dao.updateGroup(sysGroupPO);
      }
    }
    catch (DAOException e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
    catch (Exception e) {
      log.error(null, e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }

  }

}
