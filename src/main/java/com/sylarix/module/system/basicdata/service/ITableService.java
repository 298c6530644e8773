/*
 * Contract for table metadata: loading, saving, updating and deleting tables, create and alter
 * steps, name lookups by id and importing a table with its fields. The name lookups declare plain
 * Exception, and extractionFiledDollarData declares no checked exception. The search-condition
 * action uses getENNameById to fill a condition's main table code.
 */
package com.sylarix.module.system.basicdata.service;

import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.util.exception.AppException;

public interface ITableService {
	public SylgTabl getTableById(String id) throws AppException;
	public void saveTable(SylgTabl table) throws AppException ;
	public void updateTable(SylgTabl table) throws AppException ;
	public void delTable(String[] ids) throws AppException ;
	public boolean getExistFields(String[] ids) throws AppException ;
	public void saveCreateTable(String id,String[] tables) throws AppException ;
	public void saveAlterTable(String id,String[] tables) throws AppException ;
	public String getCHNNameById(String id)throws Exception;
	public String getENNameById(String id)throws Exception;	
	public String extractionFiledDollarData(String filedName,String spec,String name_spec);
	public void inputMetadata(SylgTabl table,SylgMap[] fields)throws Exception;
}
