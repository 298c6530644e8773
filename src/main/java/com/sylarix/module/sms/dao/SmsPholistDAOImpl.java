/*
 * YzSmsPholist data access with Long keys; all behavior comes from GenericEntityDAO.
 */
package com.sylarix.module.sms.dao;

import com.sylarix.common.core.dao.GenericEntityDAO;
import com.sylarix.module.sms.model.YzSmsPholist;

public class SmsPholistDAOImpl extends GenericEntityDAO<YzSmsPholist,Long> implements ISmsPholistDAO
{
}
