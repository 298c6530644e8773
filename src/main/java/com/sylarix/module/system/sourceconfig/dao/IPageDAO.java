package com.sylarix.module.system.sourceconfig.dao;

import com.sylarix.module.system.sourceconfig.po.PageConfig;
import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * Page (carrier) data access; pojo arguments are PageConfig objects.
 */
public interface IPageDAO {
	
	/**
	 * 保存页面对象
	 * 
	 * @param pojo
	 * @throws DAOException
	 */
	public String savePage(Object pojo) throws DAOException;

	/**
	 * 根据id取页面对象
	 * 
	 * @param pageId
	 * @throws DAOException
	 */
	public Object getPage(String pageId) throws DAOException;

	/**
	 * 根据模块ID取该模块所有载体
	 * @param modelId
	 * @return
	 * @throws DAOException
	 */
	public List<PageConfig> getPages(String modelId) throws DAOException;
    
	/**
     * 获取按钮的方法
     * @throws DAOException
     */
	public List getButtons() throws DAOException;
	
    /**
     * 删除子模块的方法
     * @param pageId
     * @throws DAOException
     */
	public void delPage(String pageId) throws DAOException;
	
    /**
     * 删除专员模版表信息的方法
     * @param pageId
     * @throws DAOException
     */
	public void delTemplate(String pageId) throws DAOException;
	
	/**
	 * 更新页面的方法
	 * 
	 * @param pojo
	 * @throws DAOException
	 */
	public void updatePage(Object pojo) throws DAOException;
	
}
