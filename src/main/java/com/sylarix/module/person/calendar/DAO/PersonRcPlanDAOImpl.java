/*
 * Implements the personal calendar plan DAO by fetching the "HDAO" bean from Spring on every call
 * and delegating to it, keeping no state besides the logger. Reads either return PersonRcPlan
 * objects as loaded or copy their properties into PersonRcPlanVO with BeanUtils. Writes that take
 * a VO first copy it into a fresh PersonRcPlan before handing that to HDAO. Query methods pass the
 * caller's complete query string through unchanged.
 */
package com.sylarix.module.person.calendar.DAO;

import com.sylarix.dao.IHDAO;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.PersonRcPlanVO;
import com.sylarix.module.person.calendar.po.PersonRcPlan;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.beanutils.BeanUtils;

public class PersonRcPlanDAOImpl implements IPersonRcPlanDAO{

  private LogHelper log = new LogHelper(PersonRcPlanDAOImpl.class);
  
  public PersonRcPlanDAOImpl() {
  }
  
  /**
   * Loads the record by id and copies its properties into a new VO, then sets meetId and notifyId
   * to empty strings, overwriting whatever the copy put there.
   */
  public PersonRcPlanVO getOnlyOne(String id) throws DAOException,IllegalAccessException,InvocationTargetException{
    PersonRcPlanVO vo = new PersonRcPlanVO();
    PersonRcPlan po = new PersonRcPlan();
    IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    po = (PersonRcPlan)dao.get(PersonRcPlan.class,id);
    String meetId = "";
    String notifyId = "";
    meetId = meetId==null?"":meetId;
    notifyId = notifyId==null?"":notifyId;
    BeanUtils.copyProperties(vo,po);
    vo.setMeetId(meetId);
    vo.setNotifyId(notifyId);
    return vo;
  }
  
  /**
   * Returns the stored PersonRcPlan objects themselves, not VOs, copied into a Vector in the order
   * HDAO lists them.
   */
  public Vector getAll() throws DAOException{
    Vector vec = new Vector();
    IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    List list = dao.findAll(PersonRcPlan.class,null);
    Iterator it = list.iterator();
    while(it.hasNext()){
      vec.add(it.next());
    }
    return vec;
  }
  
  /**
   * Each row must be a PersonRcPlan or the cast throws ClassCastException. A failed property copy
   * is only logged, and the partly filled VO is still added, so the result always has one entry
   * per row.
   */
  public Vector getAll(String sql) throws DAOException{
    Vector vec = new Vector();
    IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    List list = dao.getList(sql);
    PersonRcPlanVO vo;
    PersonRcPlan po;
    Iterator it = list.iterator();
    while(it.hasNext()){
      vo = new PersonRcPlanVO();
      po = new PersonRcPlan();
      Object obj = it.next();
      po = (PersonRcPlan)obj;
      try {
        BeanUtils.copyProperties(vo,po);
      } catch (IllegalAccessException e) {
        log.error(null,e);
      } catch (InvocationTargetException e) {
        log.error(null,e);
      }
      vec.add(vo);
    }
    return vec;
  }
  
  public List getList(String sql) throws DAOException{
    IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    List list = dao.getList(sql);
    return list;
  }
  
  /**
   * Always returns true; failures surface only as exceptions from the copy or from HDAO.
   */
  public boolean Update(PersonRcPlanVO vo)throws IllegalAccessException,InvocationTargetException,DAOException{
    boolean flag = true;
    PersonRcPlan po = new PersonRcPlan();
    BeanUtils.copyProperties(po,vo);
    IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    dao.update(po);
    return flag;
  }
  
  public boolean update(PersonRcPlan po) throws DAOException {
    boolean flag = true;
    IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
    dao.update(po);
    return true;
  }
  
  /**
   * Returns the identifier HDAO reports for the new record, converted with toString.
   */
  public String save(PersonRcPlanVO vo) throws IllegalAccessException,InvocationTargetException,DAOException{
    String id = "";
    IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    PersonRcPlan po = new PersonRcPlan();
    BeanUtils.copyProperties(po,vo);
    id = dao.save(po).toString();
    return id;
  }
  
  public void delete(String id)throws IllegalAccessException,InvocationTargetException,DAOException{
    IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    dao.delete(PersonRcPlan.class,id);
  }
  
  /**
   * Each record the query returns is rewritten before the update: creation date becomes beginDate,
   * planH becomes "15", start becomes beginDate plus " 17:01" and end becomes endDate plus "
   * 18:00". The result is the last update's value, which is true, and it is also true when no rows
   * match.
   */
  public boolean getCollisionDetection(String sql,String beginDate,String endDate) throws DAOException {
    boolean flag = true;
    PersonRcPlan po = new PersonRcPlan();
    IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    List collisionList = getList(sql);
    Iterator collisionIt = collisionList.iterator();
    while(collisionIt.hasNext()){
      po = (PersonRcPlan)collisionIt.next();
      po.setCreDate(beginDate);
      po.setPlanH("15");
      po.setSetBeginTime(beginDate+" 17:01");
      po.setSetEdnTime(endDate+" 18:00");
      flag = update(po);
    }
    return flag;
  }
  
  public void savePersonRcPlan(PersonRcPlan po) throws DAOException{
    IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    dao.save(po);
  }
  
  /**
   * The loop keeps overwriting po, so the last row wins; with no rows the method returns a new
   * empty PersonRcPlan rather than null.
   */
  public PersonRcPlan getPersonRcPlan(String sql) throws DAOException {
    IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
    PersonRcPlan po = new PersonRcPlan();
    List list = new ArrayList();
    list = dao.getList(sql);
    Iterator it = list.iterator();
    while(it.hasNext()){
      po = (PersonRcPlan)it.next();
    }
    return po;
  }
  
  /**
   * Generic lookup by class and id, usable for any persisted type, not only PersonRcPlan.
   */
  public Object getPO(Class className,String id) throws DAOException{
    IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
    return dao.get(className,id);
  }
  
  public void updatePO(Object obj) throws DAOException{
    IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
    dao.update(obj);
  }

}
