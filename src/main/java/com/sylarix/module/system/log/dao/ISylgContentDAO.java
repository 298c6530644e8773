package com.sylarix.module.system.log.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;

/**
 * 
 * 名称: ISylgContentDAO.java
 * 详细描述："Sylg类型管理内容管理"模块的业务逻辑。
 */
public interface ISylgContentDAO {
	/**
	 * 
	 * @Title: getSylgContent
	 * @Description: TODO(根据关键字参数查找"Sylg内容管理详细信息")
	 * @param key
	 * @return
	 * @throws DAOException
	 * @return Object
	 * @throws
	 */
	public Object getSylgContent(String key) throws DAOException;

	/**
	 * 
	 * @Title: getSylgContents
	 * @Description: TODO(根据Sylg类型ID查找Sylg内容列表)
	 * @param sylgTypeID
	 * @return
	 * @throws DAOException
	 * @return List
	 * @throws
	 */
	public List getSylgContents(String sylgTypeID) throws DAOException;

	/**
	 * 
	 * @Title: saveSylgContent
	 * @Description: TODO(保存业务"Sylg内容管理信息")
	 * @param pojo
	 * @throws DAOException
	 * @return void
	 * @throws
	 */
	public void saveSylgContent(Object pojo) throws DAOException;

	/**
	 * 
	 * @Title: updateSylgContent
	 * @Description: TODO(修改"Sylg内容管理业务对象")
	 * @param pojo
	 * @throws DAOException
	 * @return void
	 * @throws
	 */
	public void updateSylgContent(Object pojo) throws DAOException;

	/**
	 * 
	 * @Title: delSylgContent
	 * @Description: TODO(删除主键为"keyID"的Sylg内容业务对象)
	 * @param keyID
	 * @throws DAOException
	 * @return void
	 * @throws
	 */
	public void delSylgContent(String keyID) throws DAOException;
}
