/*
 * Contract for department, department-level and department–user link persistence, implemented by
 * FlowDeptDAOImpl. Its methods fall into department lookups by parent or ID prefix, level lookups
 * by parent level or department, saves and updates of single entities, and raw-SQL helpers that
 * return maps or run a batch of statements. Every method may throw DAOException.
 */
package com.sylarix.module.system.deptuser.dao;

import com.sylarix.module.system.deptuser.po.FlowDept;
import com.sylarix.module.system.deptuser.po.SUserDprb;
import com.sylarix.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.util.exception.DAOException;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 部门的数据访问接口
 */

public interface IFlowDeptDAO {
    public List getDeptName(String deptName, String superId) throws
        DAOException;

    public void saveDept(FlowDept flowDept) throws DAOException;

    public List getDeptList(String superID) throws DAOException;

    public List getDeptList(String superId,String deptNumber) throws DAOException;

    public List getDeptLists(String superId) throws DAOException;

    public void updateDept(FlowDept flowDept) throws
        DAOException;

    public void deleteDept(String id)throws DAOException;

    public Object getDept(String deptid) throws DAOException;

    /**
     * The implementation returns an empty SysDptmLvel instead of null when no level is found.
     */
    public SysDptmLvel getDeptLevelID(String pid) throws DAOException;

    public SysDptmLvel getDptmLevel(String deptid,String superLevelId)throws DAOException;

    public List getDeptLevelList(String deptid) throws DAOException;

    public List getDeptLevelName(String levelName, String deptid) throws
        DAOException;

    public void saveDeptLevel(SysDptmLvel sysDptmLvel) throws DAOException;

    public Object getDeptLevel(String deptLevel) throws DAOException;

    public List getSubLevelList(String deptLevel) throws
        DAOException;

    public void updateDeptLevel(SysDptmLvel sysDptmLvel) throws
        DAOException;

    public List getChildLevel(String superId) throws DAOException;

    public List getLevelRelation(String levelId) throws DAOException;

    public List getAllDept(String deptid)throws DAOException;

    public void saveSUserDprb(SUserDprb obj) throws DAOException;

    public void delSUserDprbUser(String userID) throws DAOException;
    public Object getFlowDept(String id)throws DAOException;
    
    /**
     * Maps each deptid starting with superId to its parent ID, shortest IDs first.
     */
    public LinkedHashMap<String, String> getAllDeptIds(String superId) throws DAOException;
    /**
     * Maps parent level to child level for the starting level and every level below it.
     */
    public Map<String, String> getDeptlevels(String deptlevel) throws DAOException;
    
    public boolean saveAll(Vector<String> v) throws DAOException;

}
