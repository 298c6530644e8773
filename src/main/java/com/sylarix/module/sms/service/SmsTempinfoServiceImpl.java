/*
 * Wraps an ISmsTempinfoDAO to save, fetch by ID and batch delete YzSmsTempinfo records. The DAO is
 * set through setSmsTempinfoDAO before use. Every method logs a DAOException and replaces it with
 * an AppException whose fixed message names the failed step, so the original cause is not passed
 * on.
 */
package com.sylarix.module.sms.service;

import com.sylarix.module.sms.dao.ISmsTempinfoDAO;
import com.sylarix.module.sms.model.YzSmsTempinfo;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SmsTempinfoServiceImpl implements ISmsTempinfoService {

	private static Log logger = LogFactory.getLog(SmsTempinfoServiceImpl.class);
	/**
	 * Null until the setter runs; a call before that throws NullPointerException, which is not
	 * turned into an AppException.
	 */
	private ISmsTempinfoDAO smsTempinfoDAO;

	/**
	 * @param smsTempinfoDAO the smsTempinfoDAO to set
	 */
	public void setSmsTempinfoDAO(ISmsTempinfoDAO smsTempinfoDAO) {
		this.smsTempinfoDAO = smsTempinfoDAO;
	}
	
	/**
	 * 删除短信临时基本登记实体
	 * 
	 * @param smsTempinfoIds		短信临时基本登记信息ID
	 * @throws AppException
	 */
	public void delSmsTempinfo(Long[] smsTempinfoIds) throws AppException {
		try{
			// The whole ID array goes to the DAO in one call, so how an empty or null array is
			// handled depends on the DAO.
			smsTempinfoDAO.delete(smsTempinfoIds);
		}
		catch(DAOException e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
			throw new AppException("短信临时记录删除失败");
		}
	}
	/**
	 * 获得短信临时登记实体
	 * 
	 * @param smsTempinfoId		短信临时登记实体ID
	 * @return					保存临时基本登记实体
	 * @throws AppException
	 */
	public YzSmsTempinfo getYzSmsTempinfo(Long smsTempinfoId) throws AppException {
		try {
			return smsTempinfoDAO.get(smsTempinfoId);
		}
		catch(DAOException e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
			throw new AppException("取短信临时记录失败");
		}
	}
	
	/**
	 * 保存短信临时登记实体
	 * 
	 * @param yzSmsTempinfo		发送短信临时登记基本实体
	 * @throws AppException
	 */
	
	public void saveSmsTempinfo(YzSmsTempinfo yzSmsTempinfo) throws AppException {
		try {
			smsTempinfoDAO.save(yzSmsTempinfo);
		}
		catch(DAOException e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
			throw new AppException("保存短信临时记录失败");
		}
	}
}
