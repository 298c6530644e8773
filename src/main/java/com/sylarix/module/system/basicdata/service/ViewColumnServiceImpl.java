/*
 * Thin service over IViewColumnDAO that forwards view-column list-type updates and lookups,
 * logging failures and rethrowing them as AppException.
 */
package com.sylarix.module.system.basicdata.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.dao.IViewColumnDAO;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.util.List;

public class ViewColumnServiceImpl implements IViewColumnService{
	private LogHelper log=new LogHelper(ViewColumnServiceImpl.class);
	private IViewColumnDAO dao;
	
	public IViewColumnDAO getDao() {
		return dao;
	}
	public void setDao(IViewColumnDAO dao) {
		this.dao = dao;
	}
	public void updateListType(String viewId,String mainTableId,String[] columnIds)throws AppException{
		try{
			// Only DAOException is caught here and wrapped with its cause, whereas
			// getViewConlumnsByColumnId catches any Exception but keeps only its message.
			dao.updateListType(viewId,mainTableId,columnIds);
		}catch(DAOException e){
			log.error(null,e);
			throw new AppException(e);
		}
	}
	/**
	 * 添加资源配置时根据字段名称找到关联关系。
	 * 
	 * @param columnId（字段表ID）
	 * @return List
	 */
	 public List getViewConlumnsByColumnId(String columnId) throws AppException{
		 try {
			return  dao.getViewConlumnsByColumnId(columnId);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
		
	}
}
