/*
 * Wraps an ISmsInfoDAO to save, fetch by ID and batch delete YzSmsInfo records. The DAO must be
 * set through setSmsInfoDAO before any call. Each method logs a DAOException and replaces it with
 * an AppException carrying a fixed message.
 */
package com.sylarix.module.sms.service;

import com.sylarix.module.sms.dao.ISmsInfoDAO;
import com.sylarix.module.sms.model.YzSmsInfo;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SmsInfoServiceImpl implements ISmsInfoService {

	private static Log logger = LogFactory.getLog(SmsInfoServiceImpl.class);
	/**
	 * Stays null until the setter runs, so a call made before that throws NullPointerException
	 * rather than AppException.
	 */
	private ISmsInfoDAO smsInfoDAO;
	
	/**
	 * @param smsInfoDAO the smsInfoDAO to set
	 */
	public void setSmsInfoDAO(ISmsInfoDAO smsInfoDAO) {
		this.smsInfoDAO = smsInfoDAO;
	}
	/**
	 * 删除短信信息登记基本信息
	 * 
	 * @param sendinfoIds		短信信息登记基本信息ID
	 * @throws AppException
	 */
	public void delSmsInfo(Long[] sendinfoIds) throws AppException {
		try{
			smsInfoDAO.delete(sendinfoIds);
		}
		catch(DAOException e) {
			// The DAO message goes only to the log; the AppException thrown next does not carry
			// the cause, so callers see just the fixed text.
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
			throw new AppException("短信记录删除失败");
		}
	}
	/**
	 * 获得短信信息基本登记实体
	 * 
	 * @param sendinfoId		短信信息登记实体ID
	 * @return					保存短信登记实体
	 * @throws AppException
	 */
	public YzSmsInfo getSmsInfo(Long sendinfoId) throws AppException {
		try {
			return smsInfoDAO.get(sendinfoId);
		}
		catch(DAOException e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
			throw new AppException("取短信记录失败");
		}
	}
	/**
	 * 保存短信信息基本登记实体
	 * 
	 * @param yzSmsInfo
	 * @throws AppException
	 */
	public void saveSmsInfo(YzSmsInfo yzSmsInfo) throws AppException {
		try {
			smsInfoDAO.save(yzSmsInfo);
		}
		catch(DAOException e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
			throw new AppException("保存短信记录失败");
		}
	}

}
