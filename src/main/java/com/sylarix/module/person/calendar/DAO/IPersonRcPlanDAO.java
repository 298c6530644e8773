/*
 * Declares data access for personal calendar plan records: lookup by id or by a caller-supplied
 * query, bulk reads returned as Vector or List, save, update and delete for both the form-side
 * PersonRcPlanVO and the stored PersonRcPlan, plus a generic get and update for any persisted
 * class.
 */
package com.sylarix.module.person.calendar.DAO;

import com.sylarix.module.person.calendar.form.PersonRcPlanVO;
import com.sylarix.module.person.calendar.po.PersonRcPlan;
import com.sylarix.util.exception.DAOException;

import java.lang.reflect.InvocationTargetException;
import java.util.List;
import java.util.Vector;

/**
 * <p>Title: 个人日程</p>
 * <P>Description: 个人日程管理Dao类</P>
 */

public interface IPersonRcPlanDAO {

  PersonRcPlanVO getOnlyOne(String id) throws DAOException,IllegalAccessException,InvocationTargetException;
  
  PersonRcPlan getPersonRcPlan(String sql) throws DAOException;

  Vector getAll() throws DAOException;
  
  /**
   * Update takes a VO and update takes a PO; the two names differ only in case.
   */
  boolean Update(PersonRcPlanVO vo)throws DAOException,IllegalAccessException,InvocationTargetException;
  
  boolean update(PersonRcPlan po)throws DAOException;
  
  String save(PersonRcPlanVO vo) throws DAOException,IllegalAccessException,InvocationTargetException;
  
  void savePersonRcPlan(PersonRcPlan po) throws DAOException;
  
  void delete(String id)throws DAOException,IllegalAccessException,InvocationTargetException;
  
  List getList(String sql)throws DAOException;
  
  Vector getAll(String sql) throws DAOException;
  
  boolean getCollisionDetection(String sql,String beginDate,String endDate) throws DAOException;
  
  Object getPO(Class className,String id) throws DAOException;
  
  void updatePO(Object obj) throws DAOException;
}
