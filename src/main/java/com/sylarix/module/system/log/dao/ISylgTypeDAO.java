package com.sylarix.module.system.log.dao;

import com.sylarix.util.exception.DAOException;

import java.util.List;
import java.util.Map;

/**
 * 
 * 名称: ISylgTypeDAO.java
 * 详细描述："Sylg类型管理"模块的业务逻辑处理
 */
public interface ISylgTypeDAO {
	/**
	 * 
	 * @Title: getSylgType
	 * @Description: TODO(根据关键字参数查找"Sylg类型管理详细信息")
	 * @param key
	 * @return
	 * @throws DAOException
	 * @return Object
	 * @throws
	 */
	public Object getSylgType(String key) throws DAOException;

	/**
	 * 
	 * @Title: getSylgTypes
	 * @Description: TODO(查询所有Sylg类型集合)
	 * @return
	 * @throws DAOException
	 * @return List
	 * @throws
	 */
	public List getSylgTypes() throws DAOException;

	/**
	 * 
	 * @Title: getSylgTypesByMap
	 * @Description: TODO(根据一定的查询条件查询Sylg类型信息，以map形式封装查询条件)
	 * @param params
	 * @return
	 * @throws DAOException
	 * @return List
	 * @throws
	 */
	public List getSylgTypesByMap(Map<String, String> params) throws DAOException;

	/**
	 * 
	 * @Title: saveSylgType
	 * @Description: TODO(保存业务"Sylg类型管理信息")
	 * @param pojo
	 * @throws DAOException
	 * @return void
	 * @throws
	 */
	public void saveSylgType(Object pojo) throws DAOException;

	/**
	 * 
	 * @Title: updateSylgType
	 * @Description: TODO(修改"Sylg类型管理业务对象")
	 * @param pojo
	 * @throws DAOException
	 * @return void
	 * @throws
	 */
	public void updateSylgType(Object pojo) throws DAOException;

	/**
	 * 
	 * @Title: delSylgType
	 * @Description: TODO(删除主键为"keyID"的Sylg类型业务对象)
	 * @param keyID
	 * @throws DAOException
	 * @return void
	 * @throws
	 */
	public void delSylgType(String keyID) throws DAOException;
}
