/*
 * Replaces the public elements linked to a resource. All existing links for the resource id and
 * type are deleted first. Then one SysResourceElementRe link with a fresh generated id is saved
 * for each given id that resolves to a stored page element. Links point at the existing element
 * objects rather than copies. getPubElementByRes reads the current links back through the same DAO
 * type and wraps failures in AppException.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.sourceconfig.dao.ISysPageElementConfigDAO;
import com.sylarix.module.system.sourceconfig.dao.ISysPubElementConfigDAO;
import com.sylarix.module.system.sourceconfig.dao.SysPageElementConfigDAOImpl;
import com.sylarix.module.system.sourceconfig.dao.SysPubElementConfigDAOImpl;
import com.sylarix.module.system.sourceconfig.po.SysPageElementConfig;
import com.sylarix.module.system.sourceconfig.po.SysResourceElementRe;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;

import java.util.List;

import org.hibernate.id.UUIDHexGenerator;

public class ImportPubElementServiceImpl implements IImportPubElementService {
	LogHelper log = new LogHelper(IImportPubElementService.class);

	public void saveImportElement(String resourceId, String[] pageElementIds,
			String resourceType) throws AppException {
		ISysPubElementConfigDAO dao = new SysPubElementConfigDAOImpl();
		ISysPageElementConfigDAO elementdao = new SysPageElementConfigDAOImpl();
		try{
			// Deletion runs before anything else, so each call is a full replacement; if it fails,
			// the method stops before adding links.
			dao.delPubElement(resourceId, resourceType);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
		// A null array therefore just clears the resource's links; an empty array has the same
		// effect through the loop.
		if(pageElementIds==null)
		{
			return;
		}
		UUIDHexGenerator uuid = new UUIDHexGenerator();
		for(String id:pageElementIds)
		{
			try {
				Object o = elementdao.getPageElement(id);
				// Ids that match no page element are skipped, so the resource can end with fewer
				// links than ids given.
				if(o!=null)
				{
					SysResourceElementRe config_new = new SysResourceElementRe();
					String id_new = (String)uuid.generate(null, SysResourceElementRe.class);
					config_new.setId(id_new);
					SysPageElementConfig element = (SysPageElementConfig)o;
					// The loaded element is referenced directly, so no new element record is
					// created.
					config_new.setSysPageElementConfig(element);
					config_new.setResourceType(resourceType);
					config_new.setResourceId(resourceId);
					dao.savePubElement(config_new);
				}
			} catch (DAOException e) {
				log.error(null, e);
				// The first failure ends the loop; the earlier deletion and any links saved before
				// it are not undone here.
				throw new AppException(e);
			}catch (Exception e) {
				log.error(null, e);
				throw new AppException(e);
			}
		}

	}

	public List getPubElementByRes(String resourceId, String resourceType)
			throws AppException {
		ISysPubElementConfigDAO dao = new SysPubElementConfigDAOImpl();
		List resultList = null;
		try {
			resultList = dao.getPubElementByRes(resourceId, resourceType);
			return resultList;
		}  catch (DAOException e) {
			log.error(null, e);
			throw new AppException(e);
		}catch (Exception e) {
			log.error(null, e);
			throw new AppException(e);
		}
	}

}
