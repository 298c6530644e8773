package com.sylarix.module.system.basicdata.service;

import com.sylarix.module.system.basicdata.po.SylgTabltype;
import com.sylarix.util.exception.AppException;

/**
 * 表类别接口方法
 */
public interface ITypeService {

	/**
	 * 表类别保存
	 * 
	 * @param tableType
	 * @throws AppException
	 */
	public void saveTableType(SylgTabltype tableType) throws AppException;

	/**
	 * 通过一个id编号获得一个表类别
	 * 
	 * @param id
	 * @return
	 * @throws AppException
	 */
	public SylgTabltype getTableType(String id) throws AppException;

	/**
	 * 修改表类别
	 * 
	 * @param tableType
	 * @throws AppException
	 */
	public void updateTableType(SylgTabltype tableType) throws AppException;

	/**
	 * 删除表类别
	 * 
	 * @param ids
	 * @throws AppException
	 */
	public void delTableType(String[] ids) throws AppException;
	
	/**
	 * 判断表是否存在
	 * @param ids
	 * @return
	 * @throws AppException
	 */
	public boolean getExistTable(String[] ids) throws AppException;

}
