package com.sylarix.module.system.log.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * @despription　日志查询模板关联子表Service接口类
 */
public interface ISylgContentService {

	/**
	 * 取得日志查询模板关联子表
	 * 
	 * 
	 * @return
	 * @throws AppException
	 */	
	public Object getSylgContent(String id) throws AppException;	
	
	/**
	 * 通过主键查询日志配置模板明细关联子表
	 * 
	 * 
	 * @return
	 * @throws AppException
	 */
	public List getSylgContents(String typeid) throws AppException; 
	
	 
	
	/**
	 * 删除日志配置模板明细关联子表
	 * 
	 * 
	 */
	public void delSylgContents(String[] keys) throws AppException;	
	
	/**
	 * 获取所有日志配置模板明细关联子表
	 * 
	 */
	public List getAllSylgContents(String typeid) throws AppException;	
	 
 	
	
	/**
	 * 添加日志配置模板明细关联子表
	 * 
	 * 
	 */
	public void saveSylgContent(ActionForm form) throws AppException;	 
	
	/**
	 * 修改日志配置模板明细关联子表
	 * 
	 * 
	 */
	public void updateSylgContent(ActionForm form) throws AppException;	
	 

	/**
	 * 查询所有配置的子表信息 
	 * 
	 * @param typeid
	 * @return
	 */
 
	    public List  getSylgContentsDetail(String typeid) throws AppException;	

	
	
	
	

}
