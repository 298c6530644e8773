/*
 * Contract for storing and reading data-source metadata. Each method declares plain Exception,
 * which the implementation narrows to AppException.
 */
package com.sylarix.module.system.basicdata.service;

import com.sylarix.module.system.basicdata.po.DbsourceMetadata;

public interface IdbsourceService {
	public void saveDbSource(DbsourceMetadata source) throws Exception ;
	public void updateDbSource(DbsourceMetadata source) throws Exception ; 
	public DbsourceMetadata getDbSourceById(String id) throws Exception ;
	public void delDbSource(String[] ids) throws Exception ; 
}
