/*
 * Data-access interface for YzSmsPholist with Long keys; declares nothing beyond EntityDAO.
 */
package com.sylarix.module.sms.dao;

import com.sylarix.common.core.dao.EntityDAO;
import com.sylarix.module.sms.model.YzSmsPholist;

public interface ISmsPholistDAO extends EntityDAO<YzSmsPholist,Long>
{
}
