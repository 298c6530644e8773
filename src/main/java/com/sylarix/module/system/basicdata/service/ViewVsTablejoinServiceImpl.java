/*
 * Single-lookup service that fetches, through IViewVsTablejoinDAO, the join rows configured for a
 * given table-to-table relation id.
 */
package com.sylarix.module.system.basicdata.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.dao.IViewVsTablejoinDAO;
import com.sylarix.util.exception.AppException;

import java.util.List;

public class ViewVsTablejoinServiceImpl implements IViewVsTablejoinService{

	private LogHelper log=new LogHelper(ViewVsTablejoinServiceImpl.class);
	
	private IViewVsTablejoinDAO dao;
	
	public IViewVsTablejoinDAO getDao() {
		return dao;
	}
	public void setDao(IViewVsTablejoinDAO dao) {
		this.dao = dao;
	}
	/**
	 * 根据表与表之间的关系ID获取资源配置时表与表的关联数据
	 * @param relId关联关系（表与表之间）
	 * @return List
	 * @throws AppException
	 */
	 public List getJoinByRelId(String relId) throws AppException{
		 try {
			// The list is returned just as the DAO gives it; any exception is logged and rethrown
			// as AppException carrying only its message.
			return  dao.getJoinByRelId(relId);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
		
	}
}
