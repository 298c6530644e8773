/*
 * Service for table relations. The save, load, update and delete calls delegate to the injected
 * IRelationDAO, and failures are logged and rethrown as AppException. getRelationsByRootId walks
 * the relation graph down from a root table through getRelationsByMainTabId and adds each relation
 * to the relationList field only once. Because that field is shared state, the public entry point
 * is synchronized and creates a new list on every call.
 */
package com.sylarix.module.system.basicdata.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.dao.IRelationDAO;
import com.sylarix.module.system.basicdata.po.SylgRelation;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @todo 表关联相关
 */
public class RelationServiceImpl implements IRelationService {
	private LogHelper log = new LogHelper(RelationServiceImpl.class);
	/**
	 * Collects the relations of the traversal in progress. It is only meaningful inside
	 * getRelationsByRootId, which replaces it on each call.
	 */
	private List<SylgRelation> relationList;
	private IRelationDAO dao;

	public IRelationDAO getDao() {
		return dao;
	}

	public void setDao(IRelationDAO dao) {
		this.dao = dao;
	}

	/**
	 * 保存表关联
	 * 
	 * @param relation
	 * @throws AppException
	 */
	public void saveRelation(SylgRelation relation) throws AppException {
		try {
			dao.saveRelation(relation);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e);
		}
	}

	/**
	 * 获得关联的信息 主表信息
	 * 
	 * @param id
	 * @return
	 * @throws AppException
	 */
	public SylgRelation getRelation(String id) throws AppException {
		try {
			return (SylgRelation) dao.getRelation(id);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 修改表关联
	 * 
	 * @param relation
	 * @throws AppException
	 */
	public void updateRelation(SylgRelation relation) throws AppException {
		try {
			dao.updateRelation(relation);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 删除表关联
	 * 
	 * @param ids
	 * @throws AppException
	 */
	public void delRelation(String[] ids) throws AppException {
		try {
			dao.delRelation(ids);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 获得主表下属的所有关联列表
	 * 
	 * @param rootId
	 * @return
	 * @throws AppException
	 */
	public synchronized List<SylgRelation> getRelationsByRootId(String rootId) throws AppException {
		// A fresh list for each call. The synchronized method keeps two callers on the same
		// instance from filling the same list.
		this.relationList = new ArrayList<SylgRelation>();
		try {
			this.getRelationsByMainTabId(rootId);
		} catch (Exception e) {
			log.error(null,e);
			// If the walk fails, the partial result is dropped before the exception is thrown.
			relationList = null;
			throw new AppException(e);
 
		}
		return relationList;
	}

	/**
	 * 递归收集以该表为主表的关联（已收集的跳过）
	 * @param mainTabId
	 * @throws Exception
	 */
	protected void getRelationsByMainTabId(String mainTabId) throws Exception {
		// Depth-first walk: each relation found is added and then immediately followed into its
		// sub table. The result therefore lists each relation before the relations below it.
		List<SylgRelation> list = dao.getRelationByMainTabId(mainTabId);
		for(SylgRelation r:list){
			// Skipping relations that were already collected stops cycles. For example, with A→B
			// and B→A, starting at A adds A→B, moves to B and adds B→A, moves back to A, finds A→B
			// already present and stops. Whether a relation counts as present depends on
			// SylgRelation's equals.
			if(this.relationList.contains(r)) continue;
			this.relationList.add(r);
			this.getRelationsByMainTabId(r.getSubTablId());
		}
	}

	/**
	 * 通过关联id字符串获得关联列表
	 * 
	 * @param ids
	 * @return
	 * @throws AppException
	 */
	public List<SylgRelation> getRelationsByIds(String[] ids) throws AppException {
		List<SylgRelation> list = new ArrayList<SylgRelation>();
		try {
			// The result keeps the order of the ids. Only DAOException is caught here, and it is
			// wrapped without being logged.
			for (int i = 0; i < ids.length; i++) {
				list.add((SylgRelation) dao.getRelation(ids[i]));
			}
		} catch (DAOException e) {
			throw new AppException(e);
		}
		return list;
	}
	
	/**
	 * @param subColnmId 子表字段主键
	 * @return
	 * @throws AppException
	 */
	public List getRelationBySubColnmId(String subColnmId) throws AppException {
		try {
			return dao.getRelationBySubColnmId(subColnmId);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * @param mainColnmId 主表字段主键
	 * @return
	 * @throws AppException
	 */
	public List getRelationByMainColnmId(String mainColnmId) throws AppException {
		try {
			return dao.getRelationByMainColnmId(mainColnmId);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}
}
