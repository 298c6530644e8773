/*
 * Stores and reads WorkTime records by handing each call to the IHDAO bean that SpringBeanUtil
 * returns under the name "HDAO". No state is kept between calls. Each method looks the bean up
 * again, so every call needs the Spring context to be available.
 */
package com.sylarix.module.worktime.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.worktime.po.WorkTime;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

public class WorkTimeDAOImpl implements IWorkTimeDAO {

	/**
	 * 保存
	 * 
	 * @param workTime
	 * @throws DAOException
	 */
	public void saveWorkTime(WorkTime workTime) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.save(workTime);
	}

	/**
	 * 修改
	 * 
	 * @param workTime
	 * @throws DAOException
	 */
	public void updateWorkTime(WorkTime workTime) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.update(workTime);
	}

	/**
	 * 删除
	 * 
	 * @param workTimeId
	 * @throws DAOException
	 */
	public void delWorkTime(String workTimeId) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		dao.delete(WorkTime.class, workTimeId);
	}

	/**
	 * 查询
	 * 
	 * @return 根据编号查询
	 * @throws DAOException
	 */
	public List listWorkTimeFromID(String workTimeId) throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// The single ? placeholder takes workTimeId, passed as getList's second argument, so the
		// list holds only rows with that id, possibly none.
		String sql = "from WorkTime where id=?";
		List list = dao.getList(sql, workTimeId);
		return list;
	}

	/**
	 * 查询
	 * 
	 * @return 查询所有
	 * @throws DAOException
	 */
	public List listWorkTimeAll() throws DAOException {
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// There is no where clause, so every stored WorkTime comes back in one list.
		String sql = "from WorkTime";
		List list = dao.getList(sql);
		return list;
	}

}
