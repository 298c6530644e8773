/*
 * Implements the plan service by handing each call to a new PersonRcPlanDAOImpl, so no DAO state
 * is kept between calls and only the logger is shared. Most methods log a failure and return a
 * fallback value instead of throwing: an empty VO, an empty string, false or an empty collection.
 * getPersonRcPlanPo and updatePO instead rethrow the failure as an AppException that carries only
 * its message. Callers of the logging methods must check the returned value, because no exception
 * reaches them.
 */
package com.sylarix.module.person.calendar.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.DAO.IPersonRcPlanDAO;
import com.sylarix.module.person.calendar.DAO.PersonRcPlanDAOImpl;
import com.sylarix.module.person.calendar.form.PersonRcPlanVO;
import com.sylarix.module.person.calendar.po.PersonRcPlan;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class PersonServiceImpl implements IPersonService {
	private LogHelper log = new LogHelper(PersonServiceImpl.class);
	/**
	 * If getOnlyOne throws, the empty VO created above is returned rather than null.
	 */
	public PersonRcPlanVO getPersonPlan(String strWhere) throws AppException {
		PersonRcPlanVO personRcPlanVO = new PersonRcPlanVO();
		IPersonRcPlanDAO personDAO = new PersonRcPlanDAOImpl();
		try {
			personRcPlanVO = personDAO.getOnlyOne(strWhere);
		} catch (Exception e) {
			log.error(null, e);
		}
		return personRcPlanVO;
	}

	/**
	 * Returns the plan number produced by the DAO, or an empty string if saving throws.
	 */
	public String savePerson(PersonRcPlanVO personPlanVO) throws AppException {
		IPersonRcPlanDAO personDAO = new PersonRcPlanDAOImpl();
		String planNo = "";
		try {
			planNo = personDAO.save(personPlanVO);
		} catch (Exception e) {
			log.error(null, e);
		}
		return planNo;
	}

	public boolean deletePerson(String planId) throws AppException {
		boolean flag = true;
		IPersonRcPlanDAO personDAO = new PersonRcPlanDAOImpl();
		try {
			personDAO.delete(planId);
		} catch (Exception e) {
			log.error(null, e);
			flag = false;
		}
		return flag;
	}

	/**
	 * The result is the DAO's own Update outcome, and any exception also yields false.
	 */
	public boolean updatePersonPlan(PersonRcPlanVO personRcPlanVO) {
		boolean flag = true;
		IPersonRcPlanDAO personDAO = new PersonRcPlanDAOImpl();
		try {
			flag = personDAO.Update(personRcPlanVO);
		} catch (Exception e) {
			log.error(null, e);
			flag = false;
		}
		return flag;
	}

	/**
	 * Only DAOException is caught here, so other runtime exceptions reach the caller; on a
	 * DAOException the empty list created above is returned.
	 */
	public List getList(String strWhere) {
		List vec = new ArrayList();
		IPersonRcPlanDAO personDAO = new PersonRcPlanDAOImpl();
		try {
			vec = personDAO.getList(strWhere);
		} catch (DAOException e) {
			log.error(null, e);
		}
		return vec;
	}

	/**
	 * Same handling as getList: only DAOException is caught, and the empty Vector is returned on
	 * failure.
	 */
	public Vector getAll(String strWhere) {
		Vector vec = new Vector();
		IPersonRcPlanDAO personDAO = new PersonRcPlanDAOImpl();
		try {
			vec = personDAO.getAll(strWhere);
		} catch (DAOException e) {
			log.error(null, e);
		}
		return vec;
	}
	
	/**
	 * Copies the DAO list into a Vector and casts each element to PersonRcPlan. An element of
	 * another type throws a ClassCastException, which is not caught here; a DAOException from
	 * getList leaves the Vector empty.
	 */
	public Vector getPersonRcPlan(String strWhere) throws AppException {
		Vector vec = new Vector();
		List list = new ArrayList();
		IPersonRcPlanDAO personDAO = new PersonRcPlanDAOImpl();
		try {
			list = personDAO.getList(strWhere);
			for(Iterator it =list.iterator();it.hasNext();){
				vec.add((PersonRcPlan)it.next());
			}
		} catch (DAOException e) {
			log.error(null, e);
		}
		return vec;
	}

	/**
	 * A null vector counts as success. Updates run in order and the loop stops at the first
	 * failure, which returns false; the elements before it have already been passed to the DAO.
	 */
	public boolean updatePersonRcPlan(Vector vec) throws AppException {
		IPersonRcPlanDAO personDAO = new PersonRcPlanDAOImpl();
		try {
			if(vec != null){
				for(int i = 0 ; i < vec.size();i++){
					personDAO.update((PersonRcPlan)vec.get(i));
				}
			}
			return true;
		}catch (Exception e) {
			log.error(null, e);
			return false;
		}
	}

	/**
	 * Unlike updatePersonRcPlan, a null vector returns false, while an empty one returns true.
	 * Only DAOException is caught, so a ClassCastException from a non-PersonRcPlan element
	 * propagates.
	 */
	public boolean saveCalendarBatch(Vector calendarVec) throws AppException {
		IPersonRcPlanDAO pd = new PersonRcPlanDAOImpl();
		try {
			if(calendarVec != null){
				for(int i=0;i<calendarVec.size();i++){
					pd.savePersonRcPlan((PersonRcPlan)calendarVec.get(i));
				}
				return true;
			}else
				return false;
		} catch (DAOException e) {
			log.error(null, e);
			return false;
		}
		
	}

    /**
     * Failures are rethrown as an AppException built from the original message alone; the cause
     * itself is not passed on.
     */
    public Object getPersonRcPlanPo(String id) throws AppException {
        try {
            IPersonRcPlanDAO personRcPlanDAO = new PersonRcPlanDAOImpl();
            return personRcPlanDAO.getPO(PersonRcPlan.class, id);           
        } catch (Exception e) {
            throw new AppException(e.getMessage());
        }
    }

    public void updatePO(PersonRcPlan po) throws AppException {
        try {
            IPersonRcPlanDAO personRcPlanDAO = new PersonRcPlanDAOImpl();
            personRcPlanDAO.updatePO(po);            
        } catch (Exception e) {
            throw new AppException(e.getMessage());
        }
    }
    
}
