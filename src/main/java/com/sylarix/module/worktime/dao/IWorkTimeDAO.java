package com.sylarix.module.worktime.dao;

import com.sylarix.module.worktime.po.WorkTime;
import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * 工作时间维护DAO接口
 * 
 */
public interface IWorkTimeDAO {
	/**
	 * 保存
	 * 
	 * @param workTime
	 * @throws DAOException
	 */
	public void saveWorkTime(WorkTime workTime) throws DAOException;

	/**
	 * 修改
	 * 
	 * @param workTime
	 * @throws DAOException
	 */
	public void updateWorkTime(WorkTime workTime) throws DAOException;

	/**
	 * 删除
	 * 
	 * @param workTimeId
	 * @throws DAOException
	 */
	public void delWorkTime(String workTimeId) throws DAOException;

	/**
	 * 查询
	 * 
	 * @return 根据编号查询
	 * @throws DAOException
	 */
	public List listWorkTimeFromID(String workTimeId) throws DAOException;

	/**
	 * 查询
	 * 
	 * @return 查询所有
	 * @throws DAOException
	 */
	public List listWorkTimeAll() throws DAOException;
}
