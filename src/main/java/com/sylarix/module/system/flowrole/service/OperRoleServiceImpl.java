/*
 * Service for business roles that creates a new DAO on each call, converts FlowRole objects to
 * FlowRoleVO forms through toVO, and logs every exception before rethrowing it as an AppException.
 * A department's roles come from going to its level and then to the level's owning department, so
 * the DAO query is keyed by that owner's deptid and the level key. Deleting is a status change,
 * ordering rewrites orderNo from array position, and user lists come from user-department
 * relations.
 */
package com.sylarix.module.system.flowrole.service;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.deptuser.dao.FlowDeptDAOImpl;
import com.sylarix.module.system.deptuser.dao.IFlowDeptDAO;
import com.sylarix.module.system.deptuser.form.FlowUserVOE;
import com.sylarix.module.system.deptuser.po.FlowDept;
import com.sylarix.module.system.deptuser.po.SUserDprb;
import com.sylarix.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.module.system.deptuser.service.FlowUserServiceImpl;
import com.sylarix.module.system.flowrole.dao.IOperRoleDAO;
import com.sylarix.module.system.flowrole.dao.OperRoleDAOImpl;
import com.sylarix.module.system.flowrole.form.FlowRoleVO;
import com.sylarix.module.system.flowrole.po.FlowRole;
import com.sylarix.util.exception.AppException;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

/**
 * 业务角色service接口实现：业务角色属于一个单位(顶级部门)的一个部门级别，
 * 授给用户时记在用户与部门的关系(S_USER_DPRB.ROLEID)中
 */
public class OperRoleServiceImpl implements IOperRoleService {
	private LogHelper log = new LogHelper(OperRoleServiceImpl.class);

	public Object getRole(String key) throws AppException {
		IOperRoleDAO dao = new OperRoleDAOImpl();
		try {
			return toVO((FlowRole) dao.getRole(key));
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 部门所在级别的业务角色
	 */
	public List getRoles(String deptId) throws AppException {
		IFlowDeptDAO deptDAO = new FlowDeptDAOImpl();
		try {
			FlowDept flowDept = (FlowDept) deptDAO.getDept(deptId);
			// A missing department, or one with no level, yields an empty list rather than an
			// error.
			if (flowDept == null || flowDept.getSysDptmLvel() == null) {
				return new ArrayList();
			}
			SysDptmLvel level = flowDept.getSysDptmLvel();
			// Roles are looked up by the level's owning department, so every department on that
			// level gets the same roles; a level whose flowDept is null throws here and is wrapped
			// below.
			return getRoles(level.getFlowDept().getDeptid(), level.getDeptlevel());
		} catch (AppException e) {
			throw e;
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	public List getRoles(String organId, String levelId) throws AppException {
		List<FlowRoleVO> list = new ArrayList<FlowRoleVO>();
		IOperRoleDAO dao = new OperRoleDAOImpl();
		try {
			List resultsList = dao.getRoles(organId, levelId);
			for (int i = 0; i < resultsList.size(); i++) {
				list.add(toVO((FlowRole) resultsList.get(i)));
			}
			return list;
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	public String saveRole(ActionForm form) throws AppException {
		FlowRoleVO vo = (FlowRoleVO) form;
		FlowRole po = new FlowRole();
		IOperRoleDAO dao = new OperRoleDAOImpl();
		IFlowDeptDAO deptDAO = new FlowDeptDAOImpl();
		try {
			BeanUtils.copyProperties(po, vo);
			// Clears any roleid copied from the form, so the stored role takes no key from the
			// request; the returned string is whatever dao.saveRole gives back.
			po.setRoleid(null);
			po.setFlowDept((FlowDept) deptDAO.getDept(vo.getDeptid()));
			po.setSysDptmLvel((SysDptmLvel) deptDAO.getDeptLevel(vo.getDplvId()));
			// Status is forced to GlobalNames.Z_STATUS whatever the form held.
			po.setStatus(GlobalNames.Z_STATUS);
			return dao.saveRole(po);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 逻辑删除：状态改为已删除
	 */
	public void delRoles(String[] key) throws AppException {
		IOperRoleDAO dao = new OperRoleDAOImpl();
		try {
			for (int i = 0; i < key.length; i++) {
				// Keys are loaded and updated one at a time; the first failure, including a null
				// role that makes setStatus throw, stops the loop and later keys are not
				// processed.
				FlowRole po = (FlowRole) dao.getRole(key[i]);
				po.setStatus(GlobalNames.Z_STATUS_DEL);
				dao.updateRole(po);
			}
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	public void updateRole(ActionForm form) throws AppException {
		FlowRoleVO vo = (FlowRoleVO) form;
		IOperRoleDAO dao = new OperRoleDAOImpl();
		try {
			// Only rolename, note and sysDef are taken from the form; every other property keeps
			// its loaded value.
			FlowRole po = (FlowRole) dao.getRole(vo.getRoleid());
			po.setRolename(vo.getRolename());
			po.setNote(vo.getNote());
			po.setSysDef(vo.getSysDef());
			dao.updateRole(po);
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 排序号为角色在数组中的位置
	 */
	public void updateRoleOrderNO(String[] key) throws AppException {
		IOperRoleDAO dao = new OperRoleDAOImpl();
		try {
			for (int i = 0; i < key.length; i++) {
				FlowRole po = (FlowRole) dao.getRole(key[i]);
				// Array position becomes the order number, counting from 0: for keys ["r3", "r1"],
				// r3 gets 0 and r1 gets 1.
				po.setOrderNo(new Integer(i));
				dao.updateRole(po);
			}
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 角色均未授给用户时为 true
	 */
	public boolean getIsRoleUser(String[] key) throws AppException {
		IOperRoleDAO dao = new OperRoleDAOImpl();
		try {
			for (int i = 0; i < key.length; i++) {
				// Stops at the first role with any relation; an empty key array gives true.
				if (!dao.getRoleConfig(key[i]).isEmpty()) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 拥有该业务角色的用户(及其所在部门)
	 */
	public List getUsers(String key) throws AppException {
		List<FlowUserVOE> list = new ArrayList<FlowUserVOE>();
		IOperRoleDAO dao = new OperRoleDAOImpl();
		try {
			List resultsList = dao.getRoleConfig(key);
			for (int i = 0; i < resultsList.size(); i++) {
				SUserDprb dprb = (SUserDprb) resultsList.get(i);
				FlowUserVOE voe = new FlowUserVOE();
				// One form per relation, so a user holding the role in two departments appears
				// twice, each with that department's deptid.
				BeanUtils.copyProperties(voe, dprb.getFlowUser());
				voe.setDeptid(dprb.getFlowDept().getDeptid());
				list.add(voe);
			}
			return list;
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 部门下的全部用户
	 */
	public List getAllUser(String key) throws AppException {
		return new FlowUserServiceImpl().getUsers(key);
	}

	public String getSysDefFlowRole() throws AppException {
		try {
			return new OperRoleDAOImpl().getSysDefFlowRole();
		} catch (Exception e) {
			log.error(null, e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * Copies same-named properties, then fills deptid and dplvId from the linked objects; when a
	 * link is null the form keeps its own value for that field.
	 */
	private FlowRoleVO toVO(FlowRole po) throws Exception {
		FlowRoleVO vo = new FlowRoleVO();
		BeanUtils.copyProperties(vo, po);
		if (po.getFlowDept() != null) {
			vo.setDeptid(po.getFlowDept().getDeptid());
		}
		if (po.getSysDptmLvel() != null) {
			vo.setDplvId(po.getSysDptmLvel().getDeptlevel());
		}
		return vo;
	}
}
