package com.sylarix.module.system.basicdata.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.dao.ITypeDAO;
import com.sylarix.module.system.basicdata.po.SylgTabltype;
import com.sylarix.util.exception.AppException;

public class TypeServiceImpl implements ITypeService{

	private LogHelper log = new LogHelper(TypeServiceImpl.class);
	
	private ITypeDAO dao;
	/**
	 * @return Returns the dao.
	 */
	public ITypeDAO getDao() {
		return dao;
	}
	/**
	 * @param dao The dao to set.
	 */
	public void setDao(ITypeDAO dao) {
		this.dao = dao;
	}
	/**
	 * 抽象类型信息表数据的保存
	 * @param type
	 * @throws AppException
	 */
	public void saveTableType(SylgTabltype type) throws AppException {
		try {
			dao.saveTableType(type);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * 抽象类型信息表数据的获取
	 * @param id
	 * @return SylgTabltype
	 * @throws AppException
	 */
	public SylgTabltype getTableType(String id) throws AppException {
		try {
			SylgTabltype type = (SylgTabltype)dao.getTableType(id);
			return type;
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * 抽象类型信息表数据的修改
	 * @param type
	 * @throws AppException
	 */
	public void updateTableType(SylgTabltype type) throws AppException {
		try {
			dao.updateTableType(type);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
		
	}
	/**
	 * 抽象类型信息表数据的删除
	 * @param ids
	 * @throws AppException
	 */
	public void delTableType(String[] ids) throws AppException {
		try {
			// Types are deleted one id at a time; an error stops the loop and leaves earlier
			// deletions in place.
			for(int i =0;i<ids.length;i++)
			{
				  dao.delTableType(ids[i]);
			}		
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}
	 /**
     * 检查类型分类存在么（始终返回true）
     * @param ids
     * @return
     */
    public boolean getExistTable(String[] ids)throws AppException{
   	 // Always true, whatever ids are given.
   	 boolean flag =true;
      return flag;
   }
}
