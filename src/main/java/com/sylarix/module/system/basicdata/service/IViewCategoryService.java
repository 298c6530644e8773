package com.sylarix.module.system.basicdata.service;

import com.sylarix.module.system.basicdata.po.ViewCategory;

import java.util.List;

/**
 * View category operations. Every method declares a plain Exception, unlike the other services,
 * which use AppException.
 */
public interface IViewCategoryService {
	/**
	 * 保存视图类型
	 * @param ViewCategory viewCategory
	 * @throws Exception
	 */
	public void saveViewCategory(ViewCategory viewCategory) throws Exception;
	
	/**
	 * 修改视图类型
	 * @param ViewCategory viewCategory
	 * @throws Exception
	 */
	public void updateViewCategory(ViewCategory viewCategory) throws Exception;
	
	/**
	 * 通过ID取得某一个视图类型信息
	 * @param String id
	 * @return ViewCategory viewCategory
	 * @throws Exception
	 */
	public ViewCategory getViewCategoryById(String id) throws Exception;
	
	/**
	 * 删除视图类型
	 * @param String[] ids
	 * @throws Exception
	 */
	public void deleteViewCategory(String[] ids) throws Exception;
	
	/**
	 * 取得视图类型所有信息
	 * @return List
	 * @throws Exception
	 */
	public List getAllCategories() throws Exception;
		
}
