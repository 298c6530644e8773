/*
 * Copies existing page elements into another page. Each source element is loaded by id, cloned
 * property by property, given a fresh generated id plus the target page id and resource type, and
 * saved as a new record. The source elements are left unchanged, and the copy's resource-element
 * relation is cleared.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.sourceconfig.dao.ISysPageElementConfigDAO;
import com.sylarix.module.system.sourceconfig.dao.SysPageElementConfigDAOImpl;
import com.sylarix.module.system.sourceconfig.po.SysPageElementConfig;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import org.apache.commons.beanutils.BeanUtils;
import org.hibernate.id.UUIDHexGenerator;

public class ImportPageElementServiceImpl implements IImportPageElementService {
	/**
	 * The logger is keyed to the interface class, not this implementation.
	 */
	LogHelper log = new LogHelper(IImportPageElementService.class);
	public static void main(String[] args) {

	}

	public void saveImportElement(String pageId, String[] pageElementIds,
			String resourceType) throws AppException {
		UUIDHexGenerator	uuid = new UUIDHexGenerator();
		ISysPageElementConfigDAO	dao = new SysPageElementConfigDAOImpl();
		// The array is read outside the try block, so a null array throws a NullPointerException
		// directly instead of an AppException.
		for(String id:pageElementIds)
		{
			try {
				Object o = dao.getPageElement(id);
				// Ids with no stored element are skipped without error.
				if(o!=null)
				{
					SysPageElementConfig config = (SysPageElementConfig)o;
					SysPageElementConfig config_new = new SysPageElementConfig();
					BeanUtils.copyProperties(config_new, config);
					// Each copy gets a newly generated id, so it is saved as a separate record and
					// the source is not overwritten.
					String id_new = (String)uuid.generate(null, SysPageElementConfig.class);
					config_new.setId(id_new);
					config_new.setPageId(pageId);
					config_new.setResourceType(resourceType);
					config_new.setSysResourceElementRes(null);
					dao.savePageElement(config_new);
				}
			} catch (DAOException e) {
				log.error(null, e);
				// The first failing id ends the loop; ids after it are not copied.
				throw new AppException(e);
			}catch (Exception e) {
				log.error(null, e);
				throw new AppException(e);
			}
		}

	}

}
