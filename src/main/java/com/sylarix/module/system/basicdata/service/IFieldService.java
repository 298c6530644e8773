/*
 * Contract for field metadata. It covers saving, loading, updating and deleting SylgMap records,
 * looking up a field's Chinese or English name by id, listing fields by table ids or field ids,
 * checking a field's relations and primary-key status, and finding the tables that share a data
 * source with a given table. Every method declares AppException.
 */
package com.sylarix.module.system.basicdata.service;

import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.util.exception.AppException;

import java.util.List;

public interface IFieldService {
	public void saveField(SylgMap field) throws AppException;
	public SylgMap getFieldById(String id) throws AppException;
	public void updateField(SylgMap field) throws AppException;
	public void delField(String[] ids) throws AppException;
	public boolean getFieldRalation(String[] ids) throws AppException;
	public List getFieldsByTabId(String tabId) throws AppException;
	public String getFieldENName(String id) throws AppException;
	public String getFieldCHNName(String id) throws AppException;
	public List getFieldsByTabIds(String[] tabIds) throws AppException;
	public List getFieldsByIds(String[] ids) throws AppException;
	public List<SylgTabl> getTablesById(String tableId) throws AppException;
	public boolean isPk(String columnId) throws AppException;
	public SylgMap getPkField(String tableId) throws AppException;	
}
