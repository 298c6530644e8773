/*
 * Service for view search-condition records that forwards create, read, update and delete calls to
 * IViewSearchConditionDAO, wrapping DAOException as AppException. Add, get-by-id, list-by-view and
 * update rethrow without logging, while delete logs first. After a successful delete it also
 * removes view_search_condition rows with a null view_id. hasExist checks by raw SQL whether a
 * column is set up as a filter_type '2' condition for a given view.
 */
package com.sylarix.module.system.basicdata.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.dao.IViewSearchConditionDAO;
import com.sylarix.module.system.basicdata.po.ViewSearchCondition;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

public class ViewSearchConditionServiceImpl implements IViewSearchConditionService{

	private LogHelper log=new LogHelper(ViewSearchConditionServiceImpl.class);
	//资源搜索条件管理
    private IViewSearchConditionDAO dao;
    /**
     * 静态搜索添加资源搜索条件数据
     */
    public void addViewSearchCondition(ViewSearchCondition vsc)throws AppException{
    	try{
    	  dao.addViewSearchCondition(vsc);	
    	}catch(DAOException e){
    		// Not logged here, unlike delete; the cause is kept inside the AppException.
    		throw new AppException(e);
    	}
    }
    /**
     * 根绝资源搜索条件ID主键获取资源搜索条件数据
     */
    public ViewSearchCondition getViewSearchConditionById(String id)throws AppException{
    	try{
    	 return dao.getViewSearchConditionById(id);	
    	}catch(DAOException e){
    		throw new AppException(e);
    	}
    }
    /**
     * 根绝资源ID获取资源搜索条件数据
     * @param viewId（资源ID）
     */
    public List getViewSearchConditionsByViewId(String viewId)throws AppException{
    	try{
       	    return dao.getViewSearchConditionsByViewId(viewId);	
       	    }catch(DAOException e){
       		throw new AppException(e);
       	}
    }
    /**
     * 修改资源搜索条件数据
     */
    public void updateViewSearchCondition(ViewSearchCondition vsc)throws AppException{
    	try{
     	  dao.updateViewSearchCondition(vsc);	
     	}catch(DAOException e){
     		throw new AppException(e);
     	}
    }
	public IViewSearchConditionDAO getDao() {
		return dao;
	}
	public void setDao(IViewSearchConditionDAO dao) {
		this.dao = dao;
	}
	/**
	 * 删除资源搜索条件数据
	 * @param ids（主键ID列表）
	 */
	public void delViewSearchCondition(String[] ids)throws AppException{
		try{
	      dao.delViewSearchCondition(ids);	
		}catch(DAOException e){
			 log.error(null,e);
			 throw new AppException(e);
		}
		// Outside the try, so this cleanup runs only when the DAO delete succeeded, and an error
		// from it is neither logged nor wrapped as AppException by this method.
		DBTool dbTool=DBAccess.getDBTool();
		String dbSource=GlobalNames.dbSource;
		String sql3="delete from view_search_condition where view_id is null";
		dbTool.updateSql(dbSource,sql3);
	}
	/**
	 * 判断资源下的某一个字段是否在搜索条件列表中被设置为外部搜索为true,否则为false;
	 */
	public boolean hasExist(ViewSearchCondition vsc)throws AppException{
		  // Both ids pass through escapeSql; vsc.getViewMetadata() must be non-null, or this line
		  // throws before any query runs.
		  String sql="select id from view_search_condition where  filter_type= '2' and column_id='"+escapeSql(vsc.getColumnId())+"' and view_id='"+escapeSql(vsc.getViewMetadata().getId())+"'";
		  DBTool dbTool=DBAccess.getDBTool();
		  String dbSource=GlobalNames.dbSource;
		  CachedRowSet crs=dbTool.querySql(dbSource,sql);
		  try {
			// Any matching row gives true; no row, or an error while reading the cursor (which is
			// logged), gives false.
			if(crs.next())return true;  
		} catch (Exception e) {
			log.error(null,e);
		}
		return false;
	}
	
	//转义单引号，防止SQL注入
	private static String escapeSql(Object value) {
		// Doubles each single quote, so a'b becomes a''b; a null value becomes the text null.
		return String.valueOf(value).replace("'", "''");
	}
}
