/*
 * Data-access interface for YzSmsInfo with Long keys; declares nothing beyond EntityDAO.
 */
package com.sylarix.module.sms.dao;

import com.sylarix.common.core.dao.EntityDAO;
import com.sylarix.module.sms.model.YzSmsInfo;

public interface ISmsInfoDAO extends EntityDAO<YzSmsInfo,Long>
{
}
