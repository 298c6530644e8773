/*
 * Declares the personal calendar plan operations: read one plan, list plans by a condition string,
 * save plans one at a time or in a batch, update, delete, and load or update a single persistent
 * record by its id.
 */
package com.sylarix.module.person.calendar.service;

import com.sylarix.module.person.calendar.form.PersonRcPlanVO;
import com.sylarix.module.person.calendar.po.PersonRcPlan;
import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Vector;

public interface IPersonService 
{
	public PersonRcPlanVO getPersonPlan(String maxPlanNo)throws AppException ;
	public String savePerson(PersonRcPlanVO personPlanVO)throws AppException; 
	/**
	 * The Vector is expected to hold PersonRcPlan objects, since the implementation casts each
	 * element to that type.
	 */
	public boolean saveCalendarBatch(Vector vec)throws AppException;
	public boolean deletePerson(String planId)throws AppException;
	public boolean updatePersonPlan(PersonRcPlanVO personRcPlanVO)throws AppException;
	public List getList(String strWhere)throws AppException;
	public Vector getPersonRcPlan(String strWhere)throws AppException;
	/**
	 * Each element of the Vector is updated in turn, in the order it was added.
	 */
	public boolean updatePersonRcPlan(Vector vec)throws AppException;
	public Vector getAll(String strWhere)throws AppException;
	
	public Object getPersonRcPlanPo(String id) throws AppException;
    public void updatePO(PersonRcPlan po) throws AppException;
}
