/*
 * Service for view metadata records that delegates to IViewMetadataDAO and wraps DAOException in
 * AppException after logging it. Delete and save also run three raw deletes against
 * GlobalNames.dbSource, removing rows in view_columns, VIEW_VS_TABLEJOIN and view_search_condition
 * whose view_id is null. Failures in that cleanup are only logged, so they never stop or fail the
 * main operation.
 */
package com.sylarix.module.system.basicdata.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.dao.IViewMetadataDAO;
import com.sylarix.module.system.basicdata.po.ViewMetadata;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.util.List;

public class ViewMetadataServiceImpl implements IViewMetadataService{
	private LogHelper log=new LogHelper(ViewMetadataServiceImpl.class);
	/**
	 * Package-private; set through setDao and used by every DAO call below.
	 */
	IViewMetadataDAO dao;
	
	public void delViewMetadata(String[] ids)throws AppException{
		//删除表单信息;
		try{
		    dao.delViewMetadata(ids);	
		}
		catch(DAOException e)
		{
			log.error(null,e);
			throw new AppException(e);
		}
		// Reached only when the DAO delete succeeded; any error in this cleanup is logged and
		// swallowed, so the caller still sees success.
		try {
			  DBTool dbTool=DBAccess.getDBTool();
			  String dbSource=GlobalNames.dbSource;
			  String sql1="delete from view_columns where view_id is null";
			  String sql2="delete from VIEW_VS_TABLEJOIN where view_id is null";
			  String sql3="delete from view_search_condition where view_id is null";
			  dbTool.updateSql(dbSource,sql1);
			  dbTool.updateSql(dbSource,sql2);
			  dbTool.updateSql(dbSource,sql3);
		} 
		catch (Exception e) 
		{
			  log.error(null,e);
		}
	}
	public ViewMetadata getViewMetadataById(String id)throws AppException{
		try{
		  return this.dao.getViewMetadataById(id);	
		}catch(DAOException e){
		  log.error(null,e);
		  throw new AppException(e);
		}
	}
	public void saveViewMetadata(ViewMetadata view)throws AppException{
		// The cleanup runs before the DAO save, and its failure does not prevent the save from
		// running.
		try {
			  DBTool dbTool=DBAccess.getDBTool();
			  String dbSource=GlobalNames.dbSource;
			  String sql1="delete from view_columns where view_id is null";
			  String sql2="delete from VIEW_VS_TABLEJOIN where view_id is null";
			  String sql3="delete from view_search_condition where view_id is null";
			  dbTool.updateSql(dbSource,sql1);
			  dbTool.updateSql(dbSource,sql2);
			  dbTool.updateSql(dbSource,sql3);
		} 
		catch (Exception e) 
		{
			  log.error(null,e);
		}
		try{
		 dao.saveViewMetadata(view);	
		}catch(DAOException e){
		  log.error(null,e);
		  throw new AppException(e);
		}	
		
	}
	public void updateViewMetadata(ViewMetadata view)throws AppException{
		try{
		 dao.updateViewMetadata(view);	
		}catch(DAOException e){
		  log.error(null,e);
		  throw new AppException(e);
		}	
	}
	public IViewMetadataDAO getDao() {
		return dao;
	}
	public void setDao(IViewMetadataDAO dao) {
		this.dao = dao;
	}

	public List getViewsByCategoryId(String categoryId)throws AppException{
		try{
			return dao.getViewsByCategoryId(categoryId);
		}catch(DAOException e){
			log.error(null,e);
			throw new AppException(e);
		}		
	}
}
