package com.sylarix.module.sms.service;

import com.sylarix.module.sms.model.YzSmsPholist;
import com.sylarix.util.exception.AppException;

/**
 * Service for SMS phone-list records; a data-layer failure reaches the caller as an AppException
 * carrying a fixed message.
 */
public interface ISmsPholistService {
	
	/**
	 * 保存短信号码登记实体
	 * 
	 * @param yzSmsPholist
	 * @throws AppException
	 */
	public void saveSmsPholist(YzSmsPholist yzSmsPholist) throws AppException;
	
	/**
	 * 删除短信号码登记实体
	 * 
	 * @param smsPholistIds		短信号码登记实体ID
	 * @throws AppException
	 */
	public void delSmsPholist(Long[] smsPholistIds) throws AppException;
	
	/**
	 * 获得短信号码登记实体
	 * 
	 * @param smsPholistId		短信号码登记实体
	 * @return					保存短信号码登记实体
	 * @throws AppException
	 */
	public YzSmsPholist getSmsPhoIdlist(Long smsPholistId) throws AppException;

}
