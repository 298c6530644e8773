/*
 * Maps user-to-group membership rows between persistence objects and the SysUserGrupVOE form bean.
 * The read, soft delete, insert and reorder methods each use a new UserGrupDAOImpl. They log
 * failures raised in their try blocks and rethrow them as an AppException that carries only the
 * message. getGrupUsers and getMaxOrder_on instead run SQL through dbTool and only log errors,
 * returning what they have or zero. Both SQL methods store their row set in the crs field, which
 * therefore holds whichever query ran last. updateGrupUserOrderNO writes the order_no values that
 * getGrupUsers sorts by.
 */
package com.sylarix.module.system.group.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.group.dao.IUserGrupDAO;
import com.sylarix.module.system.group.dao.UserGrupDAOImpl;
import com.sylarix.module.system.group.form.SysUserGrupVOE;
import com.sylarix.module.system.group.po.SysGroup;
import com.sylarix.module.system.group.po.SysUserGrup;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

import sun.jdbc.rowset.CachedRowSet;

public class UserGrupServiceImpl implements IUserGrupService {
	private LogHelper log = new LogHelper(UserGrupServiceImpl.class);
	/**
	 * Resolved when the service is constructed; the two SQL methods query through it against the
	 * dbSource name.
	 */
	private DBTool dbTool = DBAccess.getDBTool();
	private String dbSource = GlobalNames.dbSource;
	private CachedRowSet crs = null;

	/**
	 * getGrupUser
	 *
	 * @param key String
	 * @return Object
	 * @throws AppException
	 */
	public Object getGrupUser(String key) throws AppException {
		SysUserGrup sysUserGrupPO = null;
		SysUserGrupVOE sysUserGrupVO = new SysUserGrupVOE();
		IUserGrupDAO dao = new UserGrupDAOImpl();
		try {
			// The DAO object is copied onto a new form bean, so callers get a SysUserGrupVOE; a
			// null from the DAO makes copyProperties throw, which surfaces as AppException.
			sysUserGrupPO = (SysUserGrup) dao.getGrupUser(key);
			BeanUtils.copyProperties(sysUserGrupVO, sysUserGrupPO);
			return sysUserGrupVO;
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * getAllGrupUsers
	 *
	 * @param grupId String
	 * @return List
	 * @throws AppException
	 */
	public List getAllGrupUsers(String grupId) throws AppException {
		List<SysUserGrupVOE> list = new ArrayList<SysUserGrupVOE>();
		SysUserGrupVOE sysUserGrupVO = null;
		SysUserGrup sysUserGrupPO = null;
		IUserGrupDAO dao = new UserGrupDAOImpl();
		try {
			List resultsList = dao.getGrupUsers(grupId);
			// add(index, ...) appends, because the list holds exactly index elements at that
			// point, so results keep the DAO's order.
			for (int index = 0; index < resultsList.size(); index++) {
				sysUserGrupPO = (SysUserGrup) resultsList.get(index);
				sysUserGrupVO = new SysUserGrupVOE();
				BeanUtils.copyProperties(sysUserGrupVO, sysUserGrupPO);
				list.add(index, sysUserGrupVO);
			}
			return list;
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * delGrupUsers
	 *
	 * @param keys String[]
	 * @throws AppException
	 */
	public void delGrupUsers(String[] keys) throws AppException {
		SysUserGrup sysUserGrupPO = null;
		IUserGrupDAO dao = new UserGrupDAOImpl();
		try {
			// Rows are marked deleted by status, not removed; the loop stops at the first failing
			// key, and a key with no row throws from setStatus, which the generic catch wraps.
			for (int i = 0; i < keys.length; i++) {
				sysUserGrupPO = (SysUserGrup) dao.getGrupUser(keys[i]);
				sysUserGrupPO.setStatus(GlobalNames.Z_STATUS_DEL);
				dao.updateGrupUser(sysUserGrupPO);
			}
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * saveGrupUser
	 *
	 * @param form ActionForm
	 * @throws AppException
	 */
	public void saveGrupUser(ActionForm form) throws AppException {
		// This cast runs outside the try, so a form of another type throws ClassCastException to
		// the caller instead of AppException.
		SysUserGrupVOE sysUserGrupVO = (SysUserGrupVOE) form;
		SysUserGrup sysUserGrupPO = new SysUserGrup();
		SysGroup sysGroup = new SysGroup();
		sysGroup.setGrupId(sysUserGrupVO.getGrupId());
		IUserGrupDAO dao = new UserGrupDAOImpl();
		// Time and status are set on the caller's form, so the copy below carries them into the
		// new row and the form stays changed.
		sysUserGrupVO.setTime(JDateToolkit.getNowDate2());
		sysUserGrupVO.setStatus(GlobalNames.Z_STATUS);
		Map params = new HashMap();
		params.put("grupId", sysUserGrupVO.getGrupId());
		try {
			BeanUtils.copyProperties(sysUserGrupPO, sysUserGrupVO);
			// The group link is set after the copy, to a SysGroup holding only the form's group
			// id.
			sysUserGrupPO.setSysGroup(sysGroup);
			dao.saveGrupUser(sysUserGrupPO);

		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}

	}

	/* (non-Javadoc)
	 * @see com.sylarix.module.system.group.service.IUserGrupService#getGrupUsers(java.lang.String)
	 */
	public List getGrupUsers(String grupId) throws AppException {
		List<SysUserGrupVOE> list = new ArrayList<SysUserGrupVOE>();
		SysUserGrupVOE sysUserGrupVO = null;
		// quotes are doubled so the id cannot break out of the SQL literal
		String safeGrupId = grupId == null ? null : grupId.replace("'", "''");
		// Selects active users in active memberships of one group, ordered by order_no; a null
		// grupId is concatenated as the text null, giving g.grup_id='null'.
		String sql = "select f.userId,f.user_nm,g.id from flow_user f,sys_user_grup g where g.status='1' " +
				"and f.status='1' and g.userid=f.userid and g.grup_id='" + safeGrupId + "' order by g.order_no";
		crs = dbTool.querySql(dbSource, sql);
		try {
			// A null row set gives an empty list; if reading fails partway, the rows built so far
			// are returned and the error is only logged.
			if (crs != null) {
				while (crs.next()) {
					sysUserGrupVO = new SysUserGrupVOE();
					sysUserGrupVO.setUserNm(JUtilities.getString(crs,
							"user_nm"));
					sysUserGrupVO.setId(JUtilities.getString(crs,
							"id"));
					sysUserGrupVO.setUserid(JUtilities.getString(crs,
							"userid"));
					list.add(sysUserGrupVO);
				}
				return list;
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return list;
	}
	public int getMaxOrder_on(){

		// The maximum spans all groups in the table; the aggregate yields one row, and 0 is
		// returned if the row set is null or reading throws.
		String sql = "select max(order_no) from sys_user_grup t";
		int maxOrder = 0;
		crs = dbTool.querySql(dbSource, sql);
		try {
			if (crs != null) {
				while (crs.next()) {
					maxOrder=JUtilities.getInt(crs, 1);
					log.info("maxOrder1=======================" + maxOrder);
				}
				return maxOrder;
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return maxOrder;

	}

	/**
	 * 修改id排序号
	 */
	public void updateGrupUserOrderNO(String[] keys)  throws AppException{
		SysUserGrup sysUserGrupPO = null;
		IUserGrupDAO dao = new UserGrupDAOImpl();
		try {
			// Each key's order number becomes its array position from 0, so keys {"a","b","c"} get
			// 0, 1 and 2; a key with no row throws, stops the loop and is wrapped as AppException.
			for (int index = 0; index < keys.length; index++) {
				sysUserGrupPO = (SysUserGrup) dao.getGrupUser(keys[index]);
				sysUserGrupPO.setOrderNo(new Integer(index));
				dao.updateGrupUser(sysUserGrupPO);
			}
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(Exception e){
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}

	}


}
