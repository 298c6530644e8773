/*
 * Manages roles and user role assignments through the role DAO: it reads, creates, edits, reorders
 * and soft-deletes roles, and stores which roles a user holds. Each method builds its own
 * CommonRoleDAOImpl, so the only state the methods share is the logger. Roles arrive and leave as
 * SysCommonRoleVO but are stored as SysCommonRole, and BeanUtils copies between the two by
 * property name. A user's role ids are kept as one |$|-delimited string on a single
 * SysUserCommonrole record, which saveUserRole writes and getUserRoles reads back. Exceptions
 * raised inside each method's try block are logged and rethrown as AppException carrying only the
 * original message.
 */
package com.sylarix.module.system.common.role.service;

import com.sylarix.dao.OrderNOHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.common.role.dao.CommonRoleDAOImpl;
import com.sylarix.module.system.common.role.dao.ICommonRoleDAO;
import com.sylarix.module.system.common.role.form.SysCommonRoleVO;
import com.sylarix.module.system.common.role.po.SysCommonRole;
import com.sylarix.module.system.common.role.po.SysUserCommonrole;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JStringToolkit;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 角色service接口实现
 */
public class CommonRoleServiceImpl implements ICommonRoleService {
	/**
	 * Every method uses this logger, logging each caught exception before rethrowing it as
	 * AppException; all handlers except those in getUserRoles also print the message to
	 * System.err.
	 */
	private LogHelper log = new LogHelper(CommonRoleServiceImpl.class);

	/**
	 * get role data by roleId
	 * 
	 * @param String
	 *            roleId::角色Id
	 * @exception AppException
	 * @return SysCommonRoleVO::角色VO
	 */
	public SysCommonRoleVO getRole(String key) throws AppException {
		SysCommonRole po = null;
		SysCommonRoleVO vo = new SysCommonRoleVO();
		// Each call makes a new DAO outside the try block, so an exception from the constructor
		// reaches the caller unwrapped.
		ICommonRoleDAO dao = new CommonRoleDAOImpl();
		try {
			// The key must parse as a long; a non-numeric or null key throws
			// NumberFormatException, and the final catch turns it into AppException.
			po = dao.getRole(new Long(key));
			// BeanUtils.copyProperties takes the destination first, so same-named properties of
			// the stored role are copied onto the VO, with type conversion where needed.
			BeanUtils.copyProperties(vo, po);
			return vo;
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
	 * get all role
	 * 
	 * @return List< SysCommonRoleVO >::角色VO list
	 */
	public List<SysCommonRoleVO> getRoles() throws AppException {
		List<SysCommonRoleVO> list = new ArrayList();
		SysCommonRoleVO vo = null;
		SysCommonRole po = null;
		ICommonRoleDAO dao = new CommonRoleDAOImpl();
		try {
			List<SysCommonRole> resultsList = dao.getRoles();
			// The DAO result is walked in order; an empty result gives an empty list, not null.
			for (int index = 0; index < resultsList.size(); index++) {
				po = resultsList.get(index);
				vo = new SysCommonRoleVO();
				BeanUtils.copyProperties(vo, po);
				// Inserting at index is the same as appending, because index always equals the
				// list's current size, so the VO list keeps the DAO's order.
				list.add(index, vo);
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
	 * save role information
	 * 
	 * @param SysCommonRoleVO
	 *            vo::saved'vo
	 */
	public void saveRole(SysCommonRoleVO vo) throws AppException {
		SysCommonRole po = new SysCommonRole();
		ICommonRoleDAO dao = new CommonRoleDAOImpl();
		try {
			// 用VO属性覆盖PO属性
			BeanUtils.copyProperties(po, vo);
			// PO属性向上覆盖,添加一些数据库相关的信息
			po.setCreTime(JDateToolkit.getNowDate4());
			// These values are set after copyProperties, so a new role always starts with status
			// Z_STATUS and the current time, whatever the caller put in those VO properties.
			po.setStatus(GlobalNames.Z_STATUS);
			// The order number comes from OrderNOHelper, called with the entity name, the status
			// property and Z_STATUS, and is stored as text.
			po.setOrderNo(OrderNOHelper.getOrderNO("SysCommonRole", "status",
					GlobalNames.Z_STATUS).toString());
			// save data
			dao.saveRole(po);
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

	/**
	 * delete roles by roleIds
	 * 
	 * @param String[]keys::角色Id列表
	 */
	public void delRoles(String[] keys) throws AppException {
		SysCommonRole po = null;

		ICommonRoleDAO dao = new CommonRoleDAOImpl();
		try {
			// This is a soft delete: each listed role is loaded, given status Z_STATUS_DEL and
			// updated, and the method removes nothing itself. Keys are handled one at a time, so
			// an error on one key stops the loop and later keys are left unchanged. An empty array
			// does nothing.
			for (int i = 0; i < keys.length; i++) {
				po = dao.getRole(new Long(keys[i]));
				po.setStatus(GlobalNames.Z_STATUS_DEL);
				dao.updateRole(po);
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
	 * update role data by vo
	 * 
	 * @param SysCommonRoleVO
	 *            vo::role vo
	 */
	public void updateRole(SysCommonRoleVO vo) throws AppException {
		SysCommonRole po = null;
		ICommonRoleDAO dao = new CommonRoleDAOImpl();
		try {
			// Only name and memo come from the VO; status, order number and creation time keep
			// their stored values.
			po = dao.getRole(new Long(vo.getId()));
			po.setName(vo.getName());
			po.setMemo(vo.getMemo());
			dao.updateRole(po);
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
	 * update all role Order by roleIds
	 * 
	 * @param String
	 *            [] keys::role id list
	 */
	public void updateRoleOrderNO(String[] keys) throws AppException {
		SysCommonRole po = null;
		ICommonRoleDAO dao = new CommonRoleDAOImpl();
		try {
			for (int index = 0; index < keys.length; index++) {
				// 每一次循环中得到一条role data, 修改后update数据库中的对应数据
				po = dao.getRole(new Long(keys[index]));
				// The new order number is the zero-based position in the array, so keys {"7","3"}
				// give role 7 order "0" and role 3 order "1".
				po.setOrderNo(String.valueOf(index));
				dao.updateRole(po);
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
	 * get the roles by userId
	 * 
	 * @param String
	 *            userId
	 * @return String[]::user's Roleid list
	 */
	public String[] getUserRoles(String userId) throws AppException {

		String role_str = "";
		String[] roles = null;
		SysUserCommonrole po = null;
		ICommonRoleDAO dao = new CommonRoleDAOImpl();
		try {
			// 根据user id得到SysUserCommonrole list
			List<SysUserCommonrole> list = dao.getUserRoles(userId);
			// Only the first SysUserCommonrole returned for the user is read; any further records
			// are ignored.
			if (list != null && list.size() > 0) {
				// 得到第一条SysUserCommonrole 数据
				po = list.get(0);

				// 得到SysUserCommonrole数据里面的role id列表
				role_str = po.getRoleId();
				// The stored string uses |$| as its delimiter, which is the format saveUserRole
				// writes.
				if (role_str != null && !role_str.equals(""))
					roles = JStringToolkit.splitString(role_str, "|$|");
			}
			// Callers must handle null: a user with no record, or with a null or empty role
			// string, gets null rather than an empty array.
			return roles;
		} catch (DAOException e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}

	}

	/**
	 * save the roles'role id to userId
	 * 
	 * @param String
	 *            userId
	 * @param String[]
	 *            roleIds:: user's role
	 */
	public void saveUserRole(String userId, String[] roleIds)
			throws AppException {
		SysUserCommonrole po = null;
		String roles = "";
		ICommonRoleDAO dao = new CommonRoleDAOImpl();
		try {
			// 根据user id得到SysUserCommonrole list
			List<SysUserCommonrole> list = dao.getUserRoles(userId);
			// The user's first existing record is reused and overwritten, matching getUserRoles,
			// which reads only the first; if there is none, a new active record is built for the
			// user.
			if (list != null && list.size() > 0)
				// 得到第一条SysUserCommonrole 数据
				po = list.get(0);
			else {
				po = new SysUserCommonrole();
				po.setUserId(userId);
				po.setStatus(GlobalNames.Z_STATUS);

			}
			// 连接String[] 得到连接好格式的String
			if (roleIds != null && roleIds.length > 0)
				roles = "|$|" + JStringToolkit.linkToString(roleIds, "|$|")
						+ "|$|";
			// A null or empty roleIds array stores the empty string, which getUserRoles reads back
			// as null; otherwise the joined ids are wrapped in |$| at both ends.
			po.setRoleId(roles);
			dao.saveUserRole(po);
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

}
