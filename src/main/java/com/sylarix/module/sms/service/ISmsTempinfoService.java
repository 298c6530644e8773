package com.sylarix.module.sms.service;

import com.sylarix.module.sms.model.YzSmsTempinfo;
import com.sylarix.util.exception.AppException;

/**
 * Service for temporary SMS records; a data-layer failure reaches the caller as an AppException
 * carrying a fixed message.
 */
public interface ISmsTempinfoService {
	
	/**
	 * 保存短信临时登记实体
	 * 
	 * @param yzSmsTempinfo
	 * @throws AppException
	 */
	public void saveSmsTempinfo(YzSmsTempinfo yzSmsTempinfo) throws AppException;
	
	/**
	 * 删除短信临时登记实体
	 * 
	 * @param smsTempinfoIds		短信临时信息登记实体ID
	 * @throws AppException
	 */
	public void delSmsTempinfo(Long[] smsTempinfoIds) throws AppException;
	
	/**
	 * 获得短信临时基本登记实体
	 * 
	 * @param smsTempinfoId		短信临时信息登记实体ID
	 * @return					保存短信临时信息登记实体
	 * @throws AppException
	 */
	public YzSmsTempinfo getYzSmsTempinfo(Long smsTempinfoId) throws AppException;

}
