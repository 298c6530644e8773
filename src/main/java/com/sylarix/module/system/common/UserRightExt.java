/*
 * Extends the role lookups with instance methods that list active roles, departments, users, a
 * single department or role, and the roles bound to a department. Two methods query the database
 * directly through this class's own dbTool and dbSource. The others fetch Spring beans by name
 * ("flowDeptService", "flowUserService", "sysRoleService") and delegate to them. Every failure is
 * rethrown wrapped in AppException.
 */
package com.sylarix.module.system.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.system.deptuser.form.FlowDeptVO;
import com.sylarix.module.system.deptuser.form.FlowDeptVOE;
import com.sylarix.module.system.deptuser.form.FlowUserVOE;
import com.sylarix.module.system.deptuser.service.IFlowDeptService;
import com.sylarix.module.system.deptuser.service.IFlowUserService;
import com.sylarix.module.system.sourceconfig.form.SysRoleSystVOE;
import com.sylarix.module.system.sourceconfig.service.IRoleService;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sun.jdbc.rowset.CachedRowSet;

public class UserRightExt extends UserRight {
    /**
     * The parent's fields are private, so this class keeps its own copies, set the same way in the
     * static block below.
     */
    private static DBTool dbTool;

    private static String dbSource;

    static {
        dbTool = DBAccess.getDBTool();
        dbSource = GlobalNames.dbSource;
    }

    /**
     * 取所有可用的角色
     *  @throws AppException
     */
    public Map<String,String> getAllSysRoles() throws AppException{
    	// Maps each active role id to its name, with activity judged by STATUS equal to
    	// GlobalNames.Z_STATUS.
    	Map<String,String> map= new HashMap<String,String>();
    	
    	String sql="SELECT T.RLSY_ID RLSY_ID ,T.RLSY_NM  RLSY_NM " +
    					"FROM SYS_ROLE_SYST T " +
    					"WHERE T.STATUS='"+GlobalNames.Z_STATUS+"'";
    	CachedRowSet crs = dbTool.querySql(dbSource, sql);
    	try{
    		 while (crs.next())
    		 {
    			 String rlsy_id=JUtilities.getString(crs, "RLSY_ID");
    			 String rlsy_nm=JUtilities.getString(crs, "RLSY_NM");
    			 map.put(rlsy_id,rlsy_nm);
    		 }
    		
    	} catch (Exception ex) {
            throw new AppException(ex);
         }
		return map;
    }
    /**
     * 取所有可用的部门
     *  @throws AppException
     */
    public List<FlowDeptVO> getAllDepts() throws AppException{
    	// The empty list is replaced by the service result; on failure an AppException is thrown
    	// instead.
    	List<FlowDeptVO> resultList=new ArrayList<FlowDeptVO>();
    	IFlowDeptService service = (IFlowDeptService) SpringBeanUtil.getBean("flowDeptService");
    
    	try {
			// The department list is requested with GlobalNames.SUPER_ID as the argument.
			resultList= service.getDeptLists(GlobalNames.SUPER_ID);
		} catch (Exception ex) {
			throw new AppException(ex);
		}
		return resultList;
    }
    
    /**
     * 取所有可用的用户
     *  @throws AppException
     */
    public List<FlowUserVOE> getAllUsers(String deptid) throws AppException{
    	List<FlowUserVOE> resultList=new ArrayList<FlowUserVOE>();
    	
    	IFlowUserService service = (IFlowUserService) SpringBeanUtil.getBean("flowUserService");
    	try {
			// Returns whatever the user service gives for this department id.
			resultList=service.getUsers(deptid);
		} catch (Exception ex) {
			 throw new AppException(ex);
		}
		return resultList;
    }
    
    /**
     * 根据部门ID取部门
     *  @throws AppException
     */
    public FlowDeptVOE getDepartmentByDepartId(String departId) throws AppException{
    	FlowDeptVOE f=new FlowDeptVOE();
    
    	IFlowDeptService service = (IFlowDeptService) SpringBeanUtil.getBean("flowDeptService");
    	try {
			// The default object is discarded and the service's result is returned as is.
			f=service.getDept(departId);
		} catch (Exception ex) {
			 throw new AppException(ex);
		}
		return f;
    }
    
    
    /**
     * 根据角色ID取角色
     *  @throws AppException
     */
    public SysRoleSystVOE getRoleByRoleId(String roleId) throws AppException{
    	SysRoleSystVOE s = new SysRoleSystVOE();
    	IRoleService roleService = (IRoleService) SpringBeanUtil.getBean("sysRoleService");
    	try{
    		// The cast assumes the role service returns a SysRoleSystVOE for this id.
    		s =(SysRoleSystVOE) roleService.getRole(roleId);
    	} catch (Exception ex) {
			throw new AppException(ex);
		}
    	
		return s;
    }
    
    /**
     * 根据部门取其下角色
     * @throws AppException
     * 
     */
    public Map<String,String> getRolesByDepartId(String departId) throws AppException{
   	
    	// Because the query fixes DEPTID to departId, the map holds at most one entry, whose value
    	// joins all matching RLSY_ID cells.
    	Map<String, String> map= new HashMap<String,String>();
    	
    	String sql="SELECT T.DEPTID DEPTID,T.RLSY_ID RLSY_ID FROM " +
    					"SYS_RLSY_DPRB T   " +
    					"WHERE T.DEPTID='"+escapeSql(departId)+"' " +
    					"AND T.ROLEID IS NOT NULL  " +
    					"AND T.STATUS='"+GlobalNames.Z_STATUS+"'";
    	CachedRowSet crs = dbTool.querySql(dbSource, sql);
    	try{
    		 while (crs.next())
    		 {
    			 String deptid=JUtilities.getString(crs, "DEPTID");
    			 String rlsyid=JUtilities.getString(crs, "RLSY_ID");
    			if(map.get(deptid)!=null){
    				// Later rows drop everything up to and including their first "|$|" before
    				// appending. For example, A|$|B|$| followed by X|$|C|$| gives A|$|B|$|C|$|.
    				rlsyid=rlsyid.substring(rlsyid.indexOf("|$|")+"|$|".length(), rlsyid.length());
    				String sss=map.get(deptid)+rlsyid;
    				map.put(deptid,sss);
    			}else{
    				 map.put(deptid,rlsyid);
    			 }
    		 }
    	} catch (Exception ex) {
            throw new AppException(ex);
         }
		return map;
    }
    
	public static void main(String[] args) {
       

    }

}
