/*
 * Data-access interface for YzSmsTempinfo with Long keys; declares nothing beyond EntityDAO.
 */
package com.sylarix.module.sms.dao;

import com.sylarix.common.core.dao.EntityDAO;
import com.sylarix.module.sms.model.YzSmsTempinfo;

public interface ISmsTempinfoDAO extends EntityDAO<YzSmsTempinfo,Long>
{
}
