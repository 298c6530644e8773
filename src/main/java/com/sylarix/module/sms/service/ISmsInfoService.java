package com.sylarix.module.sms.service;

import com.sylarix.module.sms.model.YzSmsInfo;
import com.sylarix.util.exception.AppException;

/**
 * Service for SMS info records; a data-layer failure reaches the caller as an AppException
 * carrying a fixed message.
 */
public interface ISmsInfoService {
	
	/**
	 * 保存短信信息登记实体
	 * 
	 * @param yzSmsInfo
	 * @throws AppException
	 */
	public void saveSmsInfo(YzSmsInfo yzSmsInfo) throws AppException;
	
	/**
	 * 删除短信信息登记实体
	 * 
	 * @param sendinfoIds		短信信息登记实体ID
	 * @throws AppException
	 */
	public void delSmsInfo(Long[] sendinfoIds) throws AppException;
	
	/**
	 * 获得短信信息登记实体
	 * 
	 * @param sendinfoId		短信信息登记实体ID
	 * @return					保存短信信息登记实体
	 * @throws AppException
	 */
	public YzSmsInfo getSmsInfo(Long sendinfoId) throws AppException;

}
