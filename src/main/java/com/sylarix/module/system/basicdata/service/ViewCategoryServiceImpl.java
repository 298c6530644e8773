package com.sylarix.module.system.basicdata.service;

import com.sylarix.module.system.basicdata.dao.IViewCategoryDAO;
import com.sylarix.module.system.basicdata.po.ViewCategory;

import java.util.List;

/**
 * 资源树功能模块
 */
public class ViewCategoryServiceImpl implements IViewCategoryService{

	// 资源目录管理功能的DAO接口层
	private IViewCategoryDAO dao;

	/**
	 * @return Returns the dao.
	 */
	public IViewCategoryDAO getDao() {
		return dao;
	}
	/**
	 * @param dao The dao to set.
	 */
	public void setDao(IViewCategoryDAO dao) {
		this.dao = dao;
	}
	/**
	 * 根据资源目录删除表单资源
	 * @param ids
	 */
	public void deleteViewCategory(String[] ids)throws Exception {
		// The ids array is passed to the DAO unchanged; errors propagate without logging.
		dao.deleteViewCategory(ids);
	}
	/**
	 * 根据ID查询资源目录模型和资源信息
	 * ViewCategory
	 * @param id
	 * @return
	 */
	public ViewCategory getViewCategoryById(String id) throws Exception {
		return dao.getViewCategoryById(id);
	}
	/**
	 * 保存资源目录信息
	 * @param vc
	 */
	public void saveViewCategory(ViewCategory vc) throws Exception {
		dao.saveViewCategory(vc);
	}
	/**
	 * 更新资源目录信息
	 * @param vc
	 */
	public void updateViewCategory(ViewCategory vc) throws Exception{
		dao.updateViewCategory(vc);
	}
	/**
	 * 获取所有树形资源结构
	 * @return
	 * @throws Exception
	 */
	public List getAllCategories ()throws Exception {
		 // The call goes to getallCategories, with a lowercase a, on the DAO.
		 return dao.getallCategories() ;
	}
}
