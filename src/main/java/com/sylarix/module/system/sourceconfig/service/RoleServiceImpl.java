/*
 * Serves role maintenance screens by moving data between role persistence objects and their form
 * beans, and builds a module-page-button tree for a role's permission screen. Each public method
 * creates its own DAO, reads or writes through it, and copies same-named properties with
 * BeanUtils. Most public methods catch every failure, log it, print its message and rethrow an
 * AppException that carries only the message. getRoleConfig drives getSysModelVOEList, which calls
 * itself for child modules and uses getPageConfigVOEList to expand each module's pages into button
 * lists. The logger is the only state shared between calls.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.dao.OrderNOHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.sourceconfig.dao.ButtonDAOImpl;
import com.sylarix.module.system.sourceconfig.dao.IButtonDAO;
import com.sylarix.module.system.sourceconfig.dao.IModelDAO;
import com.sylarix.module.system.sourceconfig.dao.IPageDAO;
import com.sylarix.module.system.sourceconfig.dao.IRoleDAO;
import com.sylarix.module.system.sourceconfig.dao.ModelDAOImpl;
import com.sylarix.module.system.sourceconfig.dao.PageDAOImpl;
import com.sylarix.module.system.sourceconfig.dao.RoleDAOImpl;
import com.sylarix.module.system.sourceconfig.form.ButtonConfigVOE;
import com.sylarix.module.system.sourceconfig.form.PageConfigVOE;
import com.sylarix.module.system.sourceconfig.form.SysModelVOE;
import com.sylarix.module.system.sourceconfig.form.SysRoleSystVOE;
import com.sylarix.module.system.sourceconfig.po.ButtonConfig;
import com.sylarix.module.system.sourceconfig.po.PageConfig;
import com.sylarix.module.system.sourceconfig.po.SysCtrlRecord;
import com.sylarix.module.system.sourceconfig.po.SysModel;
import com.sylarix.module.system.sourceconfig.po.SysRoleSyst;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JStringToolkit;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

public class RoleServiceImpl implements IRoleService {
	
	/**
	 * Used by every catch block before rethrowing, so the original stack trace is kept only in
	 * this log; the AppException is built from the message alone.
	 */
	private LogHelper log = new LogHelper(RoleServiceImpl.class);
	
	/**
	 * 根据责任代码获取系统角色
	 * @param String roleId
	 * @return ActionForm
	 * @throws AppException
	 */
	public ActionForm getRole(String roleId) throws AppException {
		SysRoleSyst sysRoleSystPO = null;
		SysRoleSystVOE sysRoleSystVOE = new SysRoleSystVOE();
		IRoleDAO roleDAO = new RoleDAOImpl();
		
		try {
			// A role the DAO cannot find makes BeanUtils.copyProperties throw on a null source,
			// which the final catch turns into an AppException.
			sysRoleSystPO = (SysRoleSyst) roleDAO.getRole(roleId);
			
			BeanUtils.copyProperties(sysRoleSystVOE, sysRoleSystPO);
			// copyProperties copies only same-named properties, so the module id has to be read
			// from the associated SysModel; a role with no module gives a NullPointerException,
			// wrapped by the last catch.
			sysRoleSystVOE.setModlId(sysRoleSystPO.getSysModel().getModlId());
			
			return sysRoleSystVOE;
		} catch (DAOException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(IllegalAccessException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 根据模块代码获取系统角色列表
	 * @param String modelId
	 * @return List<SysRoleSystVOE>
	 * @throws AppException
	 */
	public List<SysRoleSystVOE> getRoles(String modelId) throws AppException {
		List<SysRoleSyst> resultList = null;
		List<SysRoleSystVOE> list = new ArrayList<SysRoleSystVOE>();
		SysRoleSystVOE sysRoleSystVOE = null;
		SysRoleSyst sysRoleSystPO = null;
		IRoleDAO roleDAO = new RoleDAOImpl();
		
		try {
			resultList = roleDAO.getRoles(modelId);
			
			// Unlike getRole, modlId is not filled in here, because only the flat properties are
			// copied.
			for (int i = 0; i < resultList.size(); i++) {
				sysRoleSystPO = resultList.get(i);
				sysRoleSystVOE = new SysRoleSystVOE();
				
				BeanUtils.copyProperties(sysRoleSystVOE, sysRoleSystPO);
				
				// Index i always equals the list's current size, so this appends and keeps the
				// DAO's order.
				list.add(i, sysRoleSystVOE);
			}
			
			return list;
		} catch (DAOException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(IllegalAccessException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 保存新的系统角色
	 * @param ActionForm
	 * @return void
	 * @throws AppException
	 */
	public void saveRole(ActionForm form) throws AppException {
		// The cast sits outside the try, so a form of another type throws ClassCastException
		// directly instead of AppException.
		SysRoleSystVOE sysRoleSystVOE = (SysRoleSystVOE)form;
		SysRoleSyst sysRoleSystPO = new SysRoleSyst();
		IRoleDAO roleDAO = new RoleDAOImpl();
		
		try {
			// The copy runs first so the three setters below overwrite anything with the same name
			// that came from the form.
			BeanUtils.copyProperties(sysRoleSystPO, sysRoleSystVOE);
			
			sysRoleSystPO.setSysModel(new SysModel(sysRoleSystVOE.getModlId()));
			// The order number comes from OrderNOHelper, which is given the entity name, its
			// "sysModel" property and the form's module id.
			sysRoleSystPO.setOrderNo(OrderNOHelper.getOrderNO("SysRoleSyst", "sysModel", sysRoleSystVOE.getModlId()));
			// Every new role starts with GlobalNames.Z_STATUS, whatever status the form holds.
			sysRoleSystPO.setStatus(GlobalNames.Z_STATUS);
			
			roleDAO.saveRole(sysRoleSystPO);
		}catch(IllegalAccessException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (DAOException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 根据责任代码删除系统角色
	 * @param String roleId
	 * @return void
	 * @throws AppException
	 */
	public void delRole(String roleId) throws AppException {
		IRoleDAO roleDAO = new RoleDAOImpl();
		
		try {
			roleDAO.delRole(roleId);
		} catch (DAOException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 保存更新的系统角色
	 * @param ActionForm
	 * @return void
	 * @throws AppException
	 */
	public void updateRole(ActionForm form) throws AppException {
		// As in saveRole, a wrong form type fails before the try and is not wrapped.
		SysRoleSystVOE sysRoleSystVOE = (SysRoleSystVOE) form;
		SysRoleSyst sysRoleSystPO = null;
		IRoleDAO roleDAO = new RoleDAOImpl();
		
		try {
			// The role is reloaded by getRlsyId_view and only name, note and sysDef are
			// overwritten. Order number, status and module keep their stored values; an unknown id
			// gives a NullPointerException wrapped by the last catch.
			sysRoleSystPO = (SysRoleSyst) roleDAO.getRole(sysRoleSystVOE.getRlsyId_view());
			sysRoleSystPO.setRlsyNm(sysRoleSystVOE.getRlsyNm());
			sysRoleSystPO.setNote(sysRoleSystVOE.getNote());
			sysRoleSystPO.setSysDef(sysRoleSystVOE.getSysDef());
			
			roleDAO.updateRole(sysRoleSystPO);
		} catch (DAOException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch(Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 保存多个系统角色的显示顺序
	 * @param String[] roleId
	 * @return void
	 * @throws AppException
	 */
	public void saveRoleOrder(String[] roleIds) throws AppException {
		SysRoleSyst sysRoleSystPO = null;
		IRoleDAO roleDAO = new RoleDAOImpl();
		
		try {
			// An empty array updates nothing; a null array throws NullPointerException, which
			// becomes an AppException.
			for (int i = 0; i < roleIds.length; i++) {
				sysRoleSystPO = (SysRoleSyst)roleDAO.getRole(roleIds[i]);
				// The array position becomes the order number. For example, {"R7", "R2"} stores R7
				// as 0 and R2 as 1. Each id costs one getRole and one updateRole call.
				sysRoleSystPO.setOrderNo(new Integer(i));
				roleDAO.updateRole(sysRoleSystPO);
			}
		} catch (DAOException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch(Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}		
	}

	/**
	 * 根据责任代码及模块代码获取系统角色对应的系统权限配置
	 * @param String roleId, String modelId
	 * @return SysModelVOE
	 * @throws AppException
	 */
	public SysModelVOE getRoleConfig(String roleId, String modelId) throws AppException {
		SysModelVOE sysModelVOE = new SysModelVOE();
		IModelDAO modelDAO = new ModelDAOImpl();
		IPageDAO pageDAO = new PageDAOImpl();
		
		try {
			// The returned root stands for the requested module itself: its own pages first, then
			// its child modules, each expanded recursively.
			sysModelVOE.setModlId(modelId);
			
			List<PageConfig> pageConfigPOList = pageDAO.getPages(modelId);
			sysModelVOE.setPageConfig(getPageConfigVOEList(pageConfigPOList));
			
			// getModels with a module id returns that module's children, the same call
			// getSysModelVOEList uses to go one level deeper.
			List<SysModel> sysModelPOList = modelDAO.getModels(modelId);
			sysModelVOE.setChildModel(getSysModelVOEList(sysModelPOList));
			
			return sysModelVOE;
		} catch (DAOException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	/**
	 * 根据PO对象集合获取VOE集合
	 * @param pageConfigPOList
	 * @return List
	 * @throws IllegalAccessException, InvocationTargetException, DAOException
	 */
	protected List<PageConfigVOE> getPageConfigVOEList(List<PageConfig> pageConfigPOList) 
			throws IllegalAccessException, InvocationTargetException, DAOException {
		List<PageConfigVOE> list = new ArrayList<PageConfigVOE>();
		PageConfig pageConfigPO = null;
		PageConfigVOE pageConfigVOE = null;
		ButtonConfig buttonConfigPO = null;
		ButtonConfigVOE buttonConfigVOE = null;
		// One button DAO serves every page and button lookup in this call.
		IButtonDAO buttonDAO = new ButtonDAOImpl();
		
		for (int i = 0; i < pageConfigPOList.size(); i++) {
			pageConfigVOE = new PageConfigVOE();
			pageConfigPO = pageConfigPOList.get(i);
			
			BeanUtils.copyProperties(pageConfigVOE, pageConfigPO);
			
			// A page with no button string gets no buttons and still appears in the result.
			if (pageConfigVOE.getButtonConfig() != null) {
				// The stored button string holds button numbers joined by "|$|". For example,
				// "B01|$|B02" gives two lookups, and the buttons are added in that order.
				String[] buttonIds = JStringToolkit.splitString(pageConfigVOE.getButtonConfig(), "|$|");
				
				for (int j = 0; j < buttonIds.length; j++) {
					buttonConfigVOE = new ButtonConfigVOE();
					
					// The button is fetched by its number. A number the DAO cannot resolve makes
					// copyProperties fail on a null source, and the exception goes up to
					// getRoleConfig.
					buttonConfigPO = (ButtonConfig) buttonDAO.getButtonByNum(buttonIds[j]);
					
					BeanUtils.copyProperties(buttonConfigVOE, buttonConfigPO);
					
					pageConfigVOE.addButtonConfig(buttonConfigVOE);
				}
			}
			
			list.add(i, pageConfigVOE);
		}
		
		return list;
	}
	
	/**
	 * 根据PO对象集合获取VOE集合
	 * @param sysModelPOList
	 * @return List
	 * @throws IllegalAccessException, InvocationTargetException, DAOException
	 */
	protected List<SysModelVOE> getSysModelVOEList(List<SysModel> sysModelPOList) 
			throws IllegalAccessException, InvocationTargetException, DAOException {
		List<SysModelVOE> list = new ArrayList<SysModelVOE>();
		Set<PageConfig> pageConfigPOSet = null;
		List<PageConfig> pageConfigPOList = null;
		List<PageConfigVOE> pageConfigVOEList = null;
		List<SysModel> childSysModelPOList = null;
		List<SysModelVOE> childSysModelVOEList = null;
		Iterator<PageConfig> iterator =  null;
		SysModel sysModelPO = null;
		SysModelVOE sysModelVOE = null;
		IModelDAO modelDAO = new ModelDAOImpl();
		
		for (int i = 0; i < sysModelPOList.size(); i++) {
			sysModelVOE = new SysModelVOE();
			
			sysModelPO = sysModelPOList.get(i);
			
			BeanUtils.copyProperties(sysModelVOE, sysModelPO);
			
			// Pages come from the module's association set. They are copied into a list in
			// iterator order, because getPageConfigVOEList takes a list.
			pageConfigPOSet = sysModelPO.getPageConfigs();
			
			// A null set leaves the module's page config unset rather than an empty list.
			if (pageConfigPOSet != null) {
				pageConfigPOList = new ArrayList<PageConfig>();
				iterator = pageConfigPOSet.iterator();
				
				while (iterator.hasNext()) {
					pageConfigPOList.add(iterator.next());
				}
				
				pageConfigVOEList = this.getPageConfigVOEList(pageConfigPOList);
				
				sysModelVOE.setPageConfig(pageConfigVOEList);
			}
			
			// Every module costs one more getModels query. The recursion stops only at modules
			// whose child list is empty, and a null list would throw NullPointerException.
			childSysModelPOList = modelDAO.getModels(sysModelVOE.getModlId());
			
			if (!childSysModelPOList.isEmpty()) {
				// The recursive call converts the children the same way: their pages, then their
				// own children.
				childSysModelVOEList =  this.getSysModelVOEList(childSysModelPOList);
				
				// A leaf module keeps whatever childModel value the new SysModelVOE starts with,
				// because it is set only when children exist.
				sysModelVOE.setChildModel(childSysModelVOEList);
			}
			
			list.add(i, sysModelVOE);
		}
		
		return list;
	}
	
	/**
	 * 判断指定系统角色是否可以进行系统权限配置,若有操作员被赋予该角色,则不能进行系统权限配置
	 * @param roleId
	 * @return boolean
	 * @throws AppException
	 */
	public boolean getConfigSysRole(String roleId) throws AppException {
		IRoleDAO dao = new RoleDAOImpl();
		SysRoleSyst sysRolePO = null;
		Set<SysCtrlRecord> set = null;
		
		try {
			// A role id the DAO cannot find makes getSysCtrlRecords throw NullPointerException,
			// which the final catch turns into an AppException.
			sysRolePO = (SysRoleSyst) dao.getRole(roleId);
			
			// The role's SysCtrlRecord set decides the answer. A null or empty set allows
			// configuration, and any record blocks it.
			set = sysRolePO.getSysCtrlRecords();
			
			if (set == null || set.size() <= 0) {
				return true;
			} else {
				return false;
			}
		} catch(DAOException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	
	
	/**
	 * 获取系统中的默认角色
	 * @return String
	 * @throws AppException
	 */
	public String getSysDefRole() throws AppException {
		// The empty-string default is always replaced by the DAO result or left behind by an
		// exception, so it is never returned.
		String role_str = "";
		IRoleDAO dao = new RoleDAOImpl();
		
		try {
			// Only DAOException is wrapped here. A runtime exception from the DAO reaches the
			// caller unchanged, unlike in the other public methods.
			role_str = dao.getSysDefRole();
			
			return role_str;
			
		} catch(DAOException e) {
            log.error(null, e);System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	
	
}
