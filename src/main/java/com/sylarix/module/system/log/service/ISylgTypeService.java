/*
 * Service contract for log configuration types. The actions use it to read one type, all types or
 * the detailed type list, and to delete types or the children of one type. It also saves and
 * updates a type from the Struts form, queries with a map of criteria, and looks up a template by
 * model id.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;

import org.apache.struts.action.ActionForm;

/**
 * @despription 日志配置模板接口类
 */
public interface ISylgTypeService {

	/**
	 * 取得日志配置模板主表
	 * 
	 * 
	 * @return
	 * @throws AppException
	 */	
	public Object getSylgType(String id) throws AppException;	
	
	/**
	 * 获取所有日志配置模板主表
	 * 
	 * 
	 * @return
	 * @throws AppException
	 */
	public List getSylgTypes() throws AppException; 
	
 
	/**
	 * 删除日志配置模板主表
	 * 
	 * 
	 */
	public void delSylgTypes(String[] keys) throws AppException;	
	
	/**
	 * 删除该模板的所有子表信息
	 * 
	 * 
	 */
	public void delAllSylgContents(String typeid) throws AppException;	
	 
	/**
	 * Declared with the same signature as getAllSylgContents in ISylgContentService, taking a type
	 * id.
	 */
	public List getAllSylgContents(String typeid) throws AppException;	
	
	/**
	 * 添加日志配置模板主表
	 * 
	 * 
	 */
	public void saveSylgType(ActionForm form) throws AppException;	 
	
	/**
	 * 修改日志配置主表
	 * 
	 * 
	 */
	public void updateSylgType(ActionForm form) throws AppException;	
	

	/**
	 * 查询字段映射表
	 * 
	 * 
	 * @param map
	 * @return
	 */
 
	    public List  getSylgTypesByMap(Map map) throws AppException;	
	    /**
		 * 搜索所有日志配置主表
		 * 
		 * 
		 * @return
		 * @throws AppException
		 */
	    
	    public List  getSylgTypesDetail() throws AppException;	
	    /**
	     * Unlike the other lookups, this one takes a model id rather than a type id and returns a
	     * String instead of a value object or list.
	     */
	    public String getLogTempByModelId(String id) throws AppException;
}
