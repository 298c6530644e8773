package com.sylarix.module.system.basicdata.service;

import com.sylarix.module.system.basicdata.po.SylgRelation;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * Relations between a main table and a sub table, addressed by table id or by column id.
 */
public interface IRelationService {
	/**
	 * 保存表关联
	 * 
	 * @param relation
	 * @throws AppException
	 */
	public void saveRelation(SylgRelation relation) throws AppException;

	/**
	 * 获得关联的信息 主表信息
	 * 
	 * @param id
	 * @return
	 * @throws AppException
	 */
	public SylgRelation getRelation(String id) throws AppException;

	/**
	 * 修改表关联
	 * 
	 * @param relation
	 * @throws AppException
	 */
	public void updateRelation(SylgRelation relation) throws AppException;

	/**
	 * 删除表关联
	 * 
	 * @param ids
	 * @throws AppException
	 */
	public void delRelation(String[] ids) throws AppException;

	/**
	 * 获得主表下属的所有关联列表
	 * 
	 * @param rootId
	 * @return
	 * @throws AppException
	 */
	public List<SylgRelation> getRelationsByRootId(String rootId) throws AppException;

	/**
	 * 通过关联id字符串获得关联列表
	 * 
	 * @param ids
	 * @return
	 * @throws AppException
	 */
	public List<SylgRelation> getRelationsByIds(String[] ids) throws AppException;
	
	/**
	 * @param subColnmId 子表字段主键
	 * @return
	 * @throws AppException
	 */
	public List getRelationBySubColnmId(String subColnmId) throws AppException;

	/**
	 * @param mainColnmId 主表字段主键
	 * @return
	 * @throws AppException
	 */
	public List getRelationByMainColnmId(String mainColnmId) throws AppException;
}
