/*
 * Services for departments, department levels and user-to-department links: form objects
 * (FlowDeptVOE/FlowDeptVO) are turned into persistent entities by BeanUtils property copying, and
 * back again. Each method builds its own DAO instances, so calls share no state apart from the log
 * helper. Deleting a department or level only changes its status. Moving a department computes new
 * department ids, levels and parent ids for the whole subtree in getDeptIds, then hands generated
 * SQL statements to the DAO in one call. Failures are logged and rethrown as AppException with the
 * original message.
 */
package com.sylarix.module.system.deptuser.service;

import com.sylarix.dao.KeyHelper;
import com.sylarix.dao.OrderNOHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.deptuser.dao.FlowDeptDAOImpl;
import com.sylarix.module.system.deptuser.dao.FlowUserDAOImpl;
import com.sylarix.module.system.deptuser.dao.IFlowDeptDAO;
import com.sylarix.module.system.deptuser.dao.IFlowUserDAO;
import com.sylarix.module.system.deptuser.form.FlowDeptVO;
import com.sylarix.module.system.deptuser.form.FlowDeptVOE;
import com.sylarix.module.system.deptuser.po.FlowDept;
import com.sylarix.module.system.deptuser.po.FlowUser;
import com.sylarix.module.system.deptuser.po.SUserDprb;
import com.sylarix.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.module.system.tree.DeptUserTree;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.beanutils.BeanUtils;
import org.hibernate.id.UUIDHexGenerator;

public class FlowDeptServiceImpl implements IFlowDeptService {
	private LogHelper log = new LogHelper(FlowDeptServiceImpl.class);

	/**
	 * 添加部门，名称已存在时返回 null
	 * param voe
	 * FlowDeptVOE
	 * return
	 * throws AppException
	 */
	public String saveDept(FlowDeptVOE voe) throws AppException {
		FlowDept flowDept = new FlowDept();
		KeyHelper keyHelper = new KeyHelper();
		SysDptmLvel sysDptmLvle = new SysDptmLvel();
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
		try {
			// Copying first fills superId, which the key and order number lookups below depend on.
			BeanUtils.copyProperties(flowDept, voe);
			//先判断添加的部门是否存在
			{
				// A department with the same name under the same parent returns null without
				// saving, so callers must treat null as a taken name.
				if(flowDeptDAO.getDeptName(voe.getDeptname(),voe.getSuperId()).size()>0)
					return null;
			}
				
			UUIDHexGenerator uuid = new UUIDHexGenerator(); 
			// The primary key is a generated hex UUID, kept apart from deptid, which is the value
			// this method returns.
			flowDept.setId(uuid.generate(null,null).toString());
			// deptid is issued by KeyHelper among the FLOW_DEPT rows sharing this SUPER_ID. The
			// order number is likewise counted per parent, so both need superId already copied in.
			flowDept.setDeptid(keyHelper.getKey("FLOW_DEPT", "DEPTID", "SUPER_ID", flowDept.getSuperId()));
			flowDept.setOrderNo(OrderNOHelper.getOrderNO("FlowDept","superId",flowDept.getSuperId()));
			flowDept.setStatus(GlobalNames.Z_STATUS);
			// A null superId throws here and comes out as AppException from the catch below.
			if(flowDept.getSuperId().equals(GlobalNames.SUPER_ID)){
				// A top-level department gets a new level of its own, named TOPLEVELNAME, with
				// SUPER_ID as parent level and linked both ways to the department. Its order
				// number is counted among this department's levels, so deptid must already be set.
				flowDept.setFromUnit(GlobalNames.FROMUNIT_TRUE);/*是否从上级单位继承*/
				//添加部门级别
				sysDptmLvle.setOrderNo(OrderNOHelper.getOrderNO("SysDptmLvel","flowDept",flowDept.getDeptid()));
				sysDptmLvle.setDplvName(GlobalNames.TOPLEVELNAME);
				sysDptmLvle.setSuperLevel(GlobalNames.SUPER_ID);
				sysDptmLvle.setStatus(GlobalNames.Z_STATUS);
				sysDptmLvle.setTime(voe.getTime());
				sysDptmLvle.setFlowDept(flowDept);
				sysDptmLvle.addToflowDepts(flowDept);
				flowDept.setSysDptmLvel(sysDptmLvle);
				flowDept.addTosysDptmLvels(sysDptmLvle);
			}else{
				
				// A child department creates no level. It takes the entity that getDeptLevelID
				// returns for the id of the parent department's level, and a parent without a
				// level fails here with an exception.
				FlowDept super_flowDept = (FlowDept)flowDeptDAO.getDept(flowDept.getSuperId());
				SysDptmLvel super_sDptmLvel = super_flowDept.getSysDptmLvel();
				String super_levelID = super_sDptmLvel.getDeptlevel();//获得当前部门所属级别的ID
				sysDptmLvle = flowDeptDAO.getDeptLevelID(super_levelID);//获得当前级别实体
				flowDept.setSysDptmLvel(sysDptmLvle);/*更新部门所属级别*/
			}
			// Saving happens only after id, deptid, order number, status and level are all set.
			flowDeptDAO.saveDept(flowDept);
			return flowDept.getDeptid();
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
		
	}
	
	/**
	 * Lists the departments under a parent as FlowDeptVO copies, in DAO order; an empty DAO result
	 * gives an empty list.
	 */
	public List getDeptList(String superID) throws AppException {
		List<FlowDeptVO> resultList = new ArrayList<FlowDeptVO>();
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
		try {
			List list = flowDeptDAO.getDeptList(superID);
			Iterator it = list.iterator();
			while (it.hasNext()){
				Object obj = it.next();
				FlowDept flowDept = (FlowDept) obj;
				FlowDeptVO flowDeptVO = new FlowDeptVO();
				BeanUtils.copyProperties(flowDeptVO, flowDept);
				resultList.add(flowDeptVO);
			}
		return resultList;
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
		
		
	}
		
	public void updateDept(FlowDeptVOE voe)
			throws AppException {
		FlowDept flowDeptPO = null;
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
		try {
			// Loads the stored entity by deptid so that its stored orderNo and id survive the copy
			// from the form.
			flowDeptPO = (FlowDept) flowDeptDAO.getDept(voe.getDeptid());
			String id = flowDeptPO.getId();
			// Putting the stored orderNo into the form makes the bulk copy below write it back
			// unchanged.
			voe.setOrderNo(flowDeptPO.getOrderNo());/*恢复OrderNo*/
			flowDeptPO.getSuperId().equals(GlobalNames.SUPER_ID);/*是否顶级部门*/
			// The copy overwrites every matching property of the entity with form values,
			// including id, which is why id is read before and restored after.
			BeanUtils.copyProperties(flowDeptPO, voe);
			
			flowDeptPO.setId(id);
			
			flowDeptDAO.updateDept(flowDeptPO);
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	public FlowDeptVOE getDept(String deptid) throws AppException {
		
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
		FlowDeptVOE flowDeptVOE = new FlowDeptVOE();
		DeptUserTree user = new DeptUserTree();
		FlowDept flowDept = null;
		try {
			flowDept = (FlowDept)flowDeptDAO.getDept(deptid);
			BeanUtils.copyProperties(flowDeptVOE, flowDept);
			// Admin and manager hold person ids, and DeptUserTree.getPersonName turns each into a
			// display name; a null id leaves that name unset.
			if(flowDept.getDptmAdmin() != null)
				//这边需要的是其属性值不是属性id
				flowDeptVOE.setDptmAdminName(user.getPersonName(flowDept.getDptmAdmin()));
			if(flowDept.getDptmManager() != null)
				flowDeptVOE.setDeptManagerName(user.getPersonName(flowDept.getDptmManager()));
			// The level name is filled only when the department is linked to a level.
			if(flowDept.getSysDptmLvel()!=null){
				flowDeptVOE.setDplvName(flowDept.getSysDptmLvel().getDplvName());
			}
			return flowDeptVOE;
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * Soft delete: the row stays and only its status becomes Z_STATUS_DEL, written through
	 * updateDept.
	 */
	public void deleteDept(String deptid) throws AppException {
		FlowDept flowDept = null;
		try {
			IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
			flowDept = (FlowDept)flowDeptDAO.getDept(deptid);
			flowDept.setStatus(GlobalNames.Z_STATUS_DEL);
			flowDeptDAO.updateDept(flowDept);
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	/**
	 * Removes the department through the DAO's deleteDept instead of changing its status.
	 */
	public void deleteDeptReal(String id) throws AppException {
		try {
			IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
			flowDeptDAO.deleteDept(id);
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	/** 
	 * 删除部门
	 * param deptIds
	 * String[]
	 * throws AppException
	 */
	public void delDepts(String[] deptIds) throws AppException {
		// Ids are soft-deleted in array order. The first failure ends the loop with AppException,
		// after earlier ids have already been passed to updateDept.
		for(int i = 0; i < deptIds.length; i++){
			deleteDept(deptIds[i]);
		}
	}

	/**
	 * 根据部门ID获得部门包含的级别列表
	 * param deptid
	 * String
	 * return
	 * List
	 * throws AppException
	 */
	public List getDeptLevelList(String deptid) throws AppException {
		List<FlowDeptVOE> resultList = new ArrayList<FlowDeptVOE>();
		SysDptmLvel sDptmLvel = null;
		SysDptmLvel sDptmLvel1 = null;
		SysDptmLvel sDptmLvel2 = null;
		FlowDeptVOE flowDeptVO = null;
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
		// The first entry is the department's level whose parent level is SUPER_ID, and it has no
		// superLevelName.
		try {
			//首先获得顶级级别
			sDptmLvel = flowDeptDAO.getDptmLevel(deptid,GlobalNames.SUPER_ID);
			flowDeptVO = new FlowDeptVOE();
			BeanUtils.copyProperties(flowDeptVO, sDptmLvel);
			resultList.add(flowDeptVO);
			
			List list = flowDeptDAO.getDeptLevelList(deptid);
			Iterator it = list.iterator();
			while (it.hasNext()){
				// Each further row is a pair: index 0 is the level itself, and index 1 is its
				// parent level, whose name fills superLevelName.
				Object obj[] = (Object[])it.next();
				sDptmLvel1 = (SysDptmLvel)obj[0];
				sDptmLvel2 = (SysDptmLvel)obj[1];
				flowDeptVO = new FlowDeptVOE();
				BeanUtils.copyProperties(flowDeptVO, sDptmLvel1);
				flowDeptVO.setSuperLevelName(sDptmLvel2.getDplvName());
				resultList.add(flowDeptVO);
			}
		return resultList;
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * 添加部门级别信息
	 */
	public String saveDeptLevel(FlowDeptVOE voe) throws AppException {
		SysDptmLvel sysDptmLvle = new SysDptmLvel();
		FlowDept flowDept = new FlowDept();
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
		try {
			BeanUtils.copyProperties(sysDptmLvle, voe);
			// One form fills both the level and a department object. The department's deptid is
			// used for the name check, the order number and the level's owner. A level name
			// already used in this department returns null with nothing saved.
			BeanUtils.copyProperties(flowDept, voe);
			
			//名称不能重复
			
			if(flowDeptDAO.getDeptLevelName(sysDptmLvle.getDplvName(),flowDept.getDeptid()).size()>0)
			return null;
			
			sysDptmLvle.setOrderNo(OrderNOHelper.getOrderNO("SysDptmLvel","flowDept",flowDept.getDeptid()));
			sysDptmLvle.setFlowDept(flowDept);
			flowDeptDAO.saveDeptLevel(sysDptmLvle);
			// The level id is read only after the save.
			return sysDptmLvle.getDeptlevel();//返回级别ID
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
		
	}
	
	/**
	 * 获取级别信息
	 */
	public FlowDeptVOE getDeptLevel(String deptLevel) throws AppException {
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
		FlowDeptVOE flowDeptVO = new FlowDeptVOE();
		try {
			SysDptmLvel sysDptmLvel = (SysDptmLvel)flowDeptDAO.getDeptLevel(deptLevel);
			BeanUtils.copyProperties(flowDeptVO, sysDptmLvel);
			// The owning department's deptid is set on the form separately from the bulk copy.
			flowDeptVO.setDeptid(sysDptmLvel.getFlowDept().getDeptid());
			return flowDeptVO;
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}
	
	/**
	 * 更新级别信息
	 */
	public void updateDeptLevel(FlowDeptVOE voe)
	throws AppException {
		SysDptmLvel sysDptmLvel = null;
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
		try {
			sysDptmLvel = (SysDptmLvel)flowDeptDAO.getDeptLevel(voe.getDeptlevel());
			// Only the name changes; every other stored field of the level is kept.
			sysDptmLvel.setDplvName(voe.getDplvName());
			
			flowDeptDAO.updateDeptLevel(sysDptmLvel);
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	
	public void deleteDeptLevel(String deptLevel) throws AppException {
		SysDptmLvel sysDptmLvel = null;
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
		try {
			sysDptmLvel = (SysDptmLvel)flowDeptDAO.getDeptLevel(deptLevel);
			// Soft delete, like deleteDept: status becomes Z_STATUS_DEL through updateDeptLevel.
			sysDptmLvel.setStatus(GlobalNames.Z_STATUS_DEL);
			flowDeptDAO.updateDeptLevel(sysDptmLvel);
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * Each department's order number becomes its array position, so {"a","b","c"} get 0, 1 and 2.
	 * Every department is loaded and updated on its own.
	 */
	public void saveDeptOrderNO(String[] deptIds)throws AppException {
		FlowDept flowDeptPO = null;
		IFlowDeptDAO dao = new FlowDeptDAOImpl();
		try {
			for(int i = 0; i < deptIds.length; i++){
				flowDeptPO = (FlowDept)dao.getDept(deptIds[i]);
				flowDeptPO.setOrderNo(new Integer(i));
				dao.updateDept(flowDeptPO);
			}
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	public boolean isExistsChildUsers(String deptId)throws AppException {
		List resultsList = null;
		IFlowUserDAO dao = new FlowUserDAOImpl();
		try {
			resultsList = dao.getUsers(deptId);
			// Returns true only when the DAO finds no users for the department, and false when at
			// least one exists.
			if(!resultsList.isEmpty()){
				return false;
			}
			return true;
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	
	/**
	 * Same convention: true when getDeptList finds no child departments, false otherwise.
	 */
	public boolean isExistsChildDepts(String deptId)throws AppException {
		
		IFlowDeptDAO dao = new FlowDeptDAOImpl();
		try {
			
			List<FlowDept> list=dao.getDeptList(deptId);
			if(list.size()<=0)//判断该部门是否有子部门
			{
				return true;
			}
			else
				return false;
			
			
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	/**
	 * Goes from the department to its level id, then returns true when the DAO reports at least
	 * one child level. A department without a level throws, and that ends as AppException.
	 */
	public boolean getChildLevel(String superDeptId)throws AppException 
	{//该部门所属级别下是否有子级别
		
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();	
		try {
			
				FlowDept super_flowDept = (FlowDept)flowDeptDAO.getDept(superDeptId);
				SysDptmLvel super_sDptmLvel = super_flowDept.getSysDptmLvel();
				String super_levelID = super_sDptmLvel.getDeptlevel();//获得当前部门所属级别的ID
				List list=flowDeptDAO.getChildLevel(super_levelID);
				if(list.size()==0)//判断该级别是否有子级别
				{
					return false;
				}
				else
				return true;
			
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	//该部门级别下是否有子级别存在
	public boolean getIsChildLevel(String superLevelId)throws AppException 
	{
		
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();	
		try {//先获得该级别的子级别
				// True when getSubLevelList returns any level for this id, false for an empty
				// list.
				List<SysDptmLvel> lists=flowDeptDAO.getSubLevelList(superLevelId);
				if(lists.size()<=0)//判断该级别是否有子级别
				{
					return false;
				}
				else
				return true;
			
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	public boolean getIsSuperLevel(String levelId)throws AppException {
		SysDptmLvel sysDptmLvel = null;
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
	
		try {
			sysDptmLvel = (SysDptmLvel)flowDeptDAO.getDeptLevel(levelId);
			// A level counts as top level when its superLevel equals SUPER_ID; a null superLevel
			// throws and ends as AppException.
			if(!sysDptmLvel.getSuperLevel().equals(GlobalNames.SUPER_ID)){
				return false;
			}
			return true;
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		
	}
	
	public boolean getIsLevelRelation(String levelId)throws AppException {
		List list = null;
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
		
		try {
			// True when the DAO returns any relation rows for the level; false means no relation.
			list = flowDeptDAO.getLevelRelation(levelId);
			if(list.size() <= 0 ){
				return false;//无关联
			}
			return true;
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	public boolean getIsSameNumberDept(String superId,String deptNumber)throws AppException {
		List list = null;
		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
		
		try {
			// True when a department under superId already uses this deptNumber.
			list = flowDeptDAO.getDeptList(superId,deptNumber);
			if(list.size() <= 0 ){
				return false;//无相同
			}
			return true;
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	/**
	 * 一人多岗
	 * @param userIds 用户ID
	 * @param deptId 部门ID
	 */
    public void OneToMany(String[] userIds, String deptId) throws AppException{
    	IFlowDeptDAO dao = new FlowDeptDAOImpl();
    	IFlowUserDAO  userdao=new FlowUserDAOImpl();
    	SUserDprb sUserDprb = new SUserDprb();
		SUserDprb po = null;
			// A null array does nothing. Users are handled in order, each with its own DAO calls.
			if (userIds != null) {
				for (int i = 0; i < userIds.length; i++) {
					try {
						Object o=userdao.getSUserDprb(deptId, userIds[i]);
						// An existing link for this user and department stops the call. This
						// AppException is caught by the Exception catch below, logged and rethrown
						// with the same message; earlier users in the array have already gone
						// through saveSUserDprb.
						if(o!=null){
							throw new AppException("不允许部门内一人多岗设置");
						}
						
						FlowDept flowDept = (FlowDept) (dao.getDept(deptId));
						po = new SUserDprb();
						po.setFlowUser(new FlowUser(userIds[i]));
						po.setFlowDept(flowDept);
						// New links start with status "1" and the current time from
						// JDateToolkit.getNowDate2.
						po.setStatus("1");
						po.setTime(JDateToolkit.getNowDate2());
						dao.saveSUserDprb(po);
						
						sUserDprb =(SUserDprb)(userdao.getSUserDprb(deptId, userIds[i]));
					} catch (DAOException e) {
						log.error(null, e);
						throw new AppException(e.getMessage());
					} catch (Exception e) {
						log.error(null, e);
						throw new AppException(e.getMessage());
					}
				}

			}
	}
    
    
   
	//添加一人单岗功能
    public void saveOneToMany(String[] userIds, String deptId) throws AppException{
    	IFlowDeptDAO dao = new FlowDeptDAOImpl();
    	IFlowUserDAO  userdao=new FlowUserDAOImpl();
    	SUserDprb sUserDprb = new SUserDprb();
		SUserDprb po = null;
			if (userIds != null) {
				for (int i = 0; i < userIds.length; i++) {
					try {
						
						
						FlowDept flowDept = (FlowDept) (dao.getDept(deptId));
						po = new SUserDprb();
						po.setFlowUser(new FlowUser(userIds[i]));
						po.setFlowDept(flowDept);
						po.setStatus("1");
						po.setTime(JDateToolkit.getNowDate2());
						
						userdao.getSUserDprbUser(userIds[i]);
						// delSUserDprbUser runs before saveSUserDprb for the same user id, so what
						// it removes cannot include the link created in this iteration.
						dao.delSUserDprbUser(userIds[i]);
						dao.saveSUserDprb(po);						
						sUserDprb =(SUserDprb)(userdao.getSUserDprb(deptId, userIds[i]));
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
	}

    
    
    
   
    
    /**
     * 移动部门
     * 
     * @throws AppException
     */
    	public String moveDept(String inDeptId,String moveDeptID) throws AppException {
    		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
    		Map<String,DeptInfo> map =null;
    		Vector<String> v = new Vector<String>();
    		String sql = "";
    		try{
    			// moveDeptID is the root of the subtree being moved, and the level of the target
    			// department inDeptId seeds the new levels. Only DAOException is wrapped here; a
    			// target without a level throws NullPointerException unwrapped.
    			map = getDeptIds(moveDeptID,inDeptId,((FlowDept) (flowDeptDAO.getDept(inDeptId))).getSysDptmLvel().getDeptlevel());
    			Iterator<String> it = map.keySet().iterator();	
    			while(it.hasNext()){
    				String id = it.next();
    				// Three statements are queued for each old id. The first deletes role links in
    				// SYS_RLSY_DPRB. The second gives the FLOW_DEPT row its new deptid, level and
    				// parent. The third moves S_USER_DPRB rows to the new deptid and clears
    				// roleid. Each matches rows by the old id.
    				DeptInfo d = map.get(id);
//    				1、删除 SYS_RLSY_DPRB 本部门及子部门 的角色删除
    				sql = " delete from SYS_RLSY_DPRB t where t.DEPTID='"+sqlLiteral(id)+"'";
    				v.add(sql);
//    				2、FLOW_DEPT 修改部门关系、
    				sql = "update flow_dept t set t.deptid='"+sqlLiteral(d.getDeptId()) +"' ,t.deptlevel='"+sqlLiteral(d.getLevel()) +"',t.super_id='"+sqlLiteral(d.getSuperId())
					+ "' where t.deptid='"+ sqlLiteral(id) +"'";
    				v.add(sql);
//    				3、S_USER_DPRB人员表，修改部门信息、及删除相应的角色信息
    				sql = "update  S_USER_DPRB t set t.roleid='' , t.deptid='"+sqlLiteral(d.getDeptId()) +"' where t.deptid='"+ sqlLiteral(id) +"'";
    				v.add(sql);
    			}
    		}catch(DAOException e){
    			// Statements are only collected in the loop, so a failure in getDeptIds sends
    			// nothing to the DAO.
    			throw new AppException(e);
    		}finally{
    			if(map != null){
    				map.clear();
    			}
    		}
    		
			try {
				// All collected statements go to saveAll in one call; on success the method
				// returns an empty string.
				flowDeptDAO.saveAll(v);
			} catch (Exception e) {
				throw new AppException(e);
			}
			return "";
    	} 	

    	/**
    	 * 将值转为 SQL 字符串字面量内容（单引号成对）
    	 */
    	private static String sqlLiteral(String value) {
    		// Doubling each single quote lets a value sit inside a quoted SQL literal, so a'b
    		// becomes a''b. Null is returned as null.
    		if (value == null) {
    			return null;
    		}
    		return value.replace("'", "''");
    	}
    		
    	/**
    	 * Same conversion as getDeptList, but over the DAO's getDeptLists.
    	 */
    	public List getDeptLists(String superID) throws AppException {
    		List<FlowDeptVO> resultList = new ArrayList<FlowDeptVO>();
    		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
    		try {
    			List list = flowDeptDAO.getDeptLists(superID);
    			Iterator it = list.iterator();
    			while (it.hasNext()){
    				Object obj = it.next();
    				FlowDept flowDept = (FlowDept) obj;
    				FlowDeptVO flowDeptVO = new FlowDeptVO();
    				BeanUtils.copyProperties(flowDeptVO, flowDept);
    				resultList.add(flowDeptVO);
    			}
    		return resultList;
    		} catch (Exception e) {
    			log.error(null,e);
    			throw new AppException(e.getMessage());
    		}
    	
    }

    	/**
    	 * desc： 获取新的部门编号，并且通过 级别编码计算部门级别
    	 * param deptid
    	 * param superIdTarget
    	 * param deptlevel
    	 * return
    	 * Map<String,DeptInfo>
    	 * throws DAOException
    	 */
    	private Map<String,DeptInfo> getDeptIds(String deptid,String superIdTarget,String deptlevel) throws DAOException{
    		KeyHelper keyHelper = new KeyHelper();
    		Map<String,String> mapIdOld = new HashMap<String,String>();//存放old deptID,new deptID
			Map<String,DeptInfo> map = new HashMap<String,DeptInfo>();//返回--- old deptID,new deptID
    		IFlowDeptDAO flowDeptDAO = new FlowDeptDAOImpl();
    		// mapIds maps each old deptid in the subtree to its old parent id, in getAllDeptIds
    		// order. The code uses mapLevel to move from a level id to the level one step deeper:
    		// the root gets the level mapped from the target's level, and each deeper step applies
    		// the map again.
    		LinkedHashMap<String,String> mapIds = flowDeptDAO.getAllDeptIds(deptid);
    		Map<String,String> mapLevel = flowDeptDAO.getDeptlevels(deptlevel);

    		Iterator<String> it = mapIds.keySet().iterator();
    		String deptlevel_temp = mapLevel.get(deptlevel);
    		// length holds the previous old id's length. index counts keys issued and is passed to
    		// KeyHelper together with the previously issued id, dept_temp.
    		int length=0,index=0;
    		String dept_temp = "",id = "",pid = "";;
    		while(it.hasNext()){
    			
    			String deptId = it.next();
    			// The first id is the moved root: its new id is issued under superIdTarget, which
    			// also becomes its parent. A missing mapped level stops the move.
    			if(length==0){   				
    				id = keyHelper.getKey("FLOW_DEPT", "DEPTID", "SUPER_ID", superIdTarget,dept_temp,index++); 
    				mapIdOld.put(deptId, id);
    				pid = superIdTarget;
    				if(deptlevel_temp == null){
    					throw new DAOException("部门级别有问题");
    				}
    			}else if(length < deptId.length()){		
    				// An old id longer than the previous one is one step deeper, so the level
    				// advances once through mapLevel. For example, after a root id of length 3, an
    				// id of length 6 advances it, and a following id of length 6 keeps it.
    				deptlevel_temp = mapLevel.get(deptlevel_temp);
    				if(deptlevel_temp == null){
    					throw new DAOException("部门级别有问题");
    				}
    				String superId_ = mapIds.get(deptId);
    				// The new parent is the new id already issued for the old parent. If the old
    				// parent is not in mapIdOld, superIdTarget is used, placing that node directly
    				// under the target.
    				pid = mapIdOld.get(superId_);
    				if(pid == null){
					   pid = superIdTarget; //所有节点显示为同一级
    				}
    				id = keyHelper.getKey("FLOW_DEPT", "DEPTID", "SUPER_ID", pid,dept_temp,index++); 
    				mapIdOld.put(deptId, id);
    			}else{
					// An old id no longer than the previous one keeps the current level and only
					// gets a new id and parent.
					String superId_ = mapIds.get(deptId);/*旧ID的父ID*/
					pid = mapIdOld.get(superId_);/*在新的ID中取父ID*/
					if(pid == null){
						pid = superIdTarget; //所有节点显示为同一级
					}
					id = keyHelper.getKey("FLOW_DEPT", "DEPTID", "SUPER_ID", pid, dept_temp, index ++);
					mapIdOld.put(deptId, id);			
    			}
    			// The last issued id and the old id's length feed the next iteration.
    			dept_temp = id;
    			length = deptId.length();
    			DeptInfo dept = new DeptInfo();
    			dept.setDeptId(id);
    			dept.setLevel(deptlevel_temp);
    			dept.setSuperId(pid);
    			// The result is keyed by old id: moveDept uses the key in WHERE clauses and the
    			// DeptInfo values in SET clauses.
    			map.put(deptId, dept);
    			
    		}
    		mapLevel.clear();
    		mapIds.clear();
    		return map;
    	}
    	
    	/**
    	 * Holds the new deptid, parent id and level computed for one department of a moved
    	 * subtree; each starts as an empty string until set.
    	 */
    	private class DeptInfo{
    		private String deptId ="";
    		private String superId="";
    		private String level = "";
    		public String getDeptId() {
    			return deptId;
    		}
    		public void setDeptId(String deptId) {
    			this.deptId = deptId;
    		}
    		public String getSuperId() {
    			return superId;
    		}
    		public void setSuperId(String superId) {
    			this.superId = superId;
    		}
    		public String getLevel() {
    			return level;
    		}
    		public void setLevel(String level) {
    			this.level = level;
    		}    		
    	}

}
