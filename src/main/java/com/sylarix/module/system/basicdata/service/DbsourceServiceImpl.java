/*
 * Data-source metadata service in which each of the four operations makes a single call on the
 * injected dao. Any exception is logged and rethrown wrapped in an AppException, and the dao must
 * be set through setDao before any call.
 */
package com.sylarix.module.system.basicdata.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.dao.IDbsourceDAO;
import com.sylarix.module.system.basicdata.po.DbsourceMetadata;
import com.sylarix.util.exception.AppException;

public class DbsourceServiceImpl implements IdbsourceService {
	private LogHelper log = new LogHelper(DbsourceServiceImpl.class);
	private IDbsourceDAO dao;
	

	public IDbsourceDAO getDao() {
		return dao;
	}

	public void setDao(IDbsourceDAO dao) {
		this.dao = dao;
	}

	public void saveDbSource(DbsourceMetadata source) throws AppException {
			try {
				dao.saveTable(source);
			} catch (Exception e) {
				log.error(null,e);
				throw new AppException(e);
			}
	}

	public void updateDbSource(DbsourceMetadata po) throws AppException {
		try {
			dao.updateTable(po);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e);
		}
		
	}

	public void delDbSource(String[] ids) throws AppException {
		try {
			dao.delTable(ids);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e);
		}
	}

	public DbsourceMetadata getDbSourceById(String id) throws AppException {
		DbsourceMetadata po;
		try {
			// The dao hands back a general object, which is cast to DbsourceMetadata here.
			po = (DbsourceMetadata) dao.getTable(id);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e);
		}
		return po;
	}

}
