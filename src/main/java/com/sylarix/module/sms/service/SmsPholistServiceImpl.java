/*
 * Wraps an ISmsPholistDAO to save, fetch by ID and batch delete YzSmsPholist records. The DAO is
 * injected through setSmsPholistDAO and must be present before any call. Each method logs a
 * DAOException and rethrows it as an AppException with a fixed message, so callers handle one
 * exception type.
 */
package com.sylarix.module.sms.service;

import com.sylarix.module.sms.dao.ISmsPholistDAO;
import com.sylarix.module.sms.model.YzSmsPholist;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SmsPholistServiceImpl implements ISmsPholistService {
	
	private static Log logger = LogFactory.getLog(SmsPholistServiceImpl.class);
	/**
	 * Null until setSmsPholistDAO runs; a call before that throws NullPointerException instead of
	 * AppException.
	 */
	private ISmsPholistDAO smsPholistDAO;
	
	/**
	 * @param smsPholistDAO the smsPholistDAO to set
	 */
	public void setSmsPholistDAO(ISmsPholistDAO smsPholistDAO) {
		this.smsPholistDAO = smsPholistDAO;
	}
	/**
	 * 删除短信号码登记基本信息
	 * 
	 * @param smsPholistIds		短信号码基本信息ID
	 * @throws AppException
	 */
	public void delSmsPholist(Long[] smsPholistIds) throws AppException {
		try{
			smsPholistDAO.delete(smsPholistIds);
		}
		catch(DAOException e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
			throw new AppException("短信号码记录删除失败");
		}
	}
	/**
	 * 获得短信号码基本登记实体
	 * 
	 * @param smsPholistId		短信号码登记实体ID
	 * @return					保存短信登记号码实体
	 * @throws AppException
	 */
	public YzSmsPholist getSmsPhoIdlist(Long smsPholistId) throws AppException {
		try {
			// The DAO's result is returned as is, with no check here for a missing record.
			return smsPholistDAO.get(smsPholistId);
		}
		catch(DAOException e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
			throw new AppException("取短信号码记录失败");
		}
	}
	/**
	 * 保存短信号码基本登记实体
	 * 
	 * @param yzSmsPholist		短信号码登记实体
	 * @throws AppException
	 */
	public void saveSmsPholist(YzSmsPholist yzSmsPholist) throws AppException {
		try {
			smsPholistDAO.save(yzSmsPholist);
		}
		catch(DAOException e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
			throw new AppException("保存短信号码记录失败");
		}
	}

}
