/*
 * Reads and writes departments, department levels and the SUserDprb rows that link users to
 * departments. Most methods fetch the HDAO bean from Spring on each call and run HQL with
 * positional or named parameters. Nearly every FlowDept or SysDptmLvel query keeps only status
 * GlobalNames.Z_STATUS; getAllDept, getDept, getFlowDept and getDeptLevel do not filter on status.
 * Prefix queries use LIKE on deptid, so a department ID also selects every ID that begins with it.
 * getAllDeptIds and getDeptlevels instead run plain SQL through DBTool on the platform data source
 * and fold the rows into insertion-ordered maps, and saveAll sends a batch of SQL strings through
 * the same tool.
 */
package com.sylarix.module.system.deptuser.dao;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.deptuser.po.FlowDept;
import com.sylarix.module.system.deptuser.po.SUserDprb;
import com.sylarix.module.system.deptuser.po.SysDptmLvel;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.hibernate.Query;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 部门的数据访问类
 */

public class FlowDeptDAOImpl implements IFlowDeptDAO {
    /**
     * Fetched once per instance at construction; only the raw-SQL methods getAllDeptIds,
     * getDeptlevels and saveAll use it.
     */
    private DBTool dbtool = DBAccess.getDBTool();
    /**
     * Data source name passed to every DBTool call in this class.
     */
    private String dbSource = "platform";

    public FlowDeptDAOImpl() {
    }
    /**
     * 根据部门名称和父部门ID获取部门
     * @param deptName 部门名称
     * @param superId 父部门ID
     * @return
     * @throws DAOException
     */
    public List getDeptName(String deptName, String superId) throws DAOException {
        // Named parameters: every active department with exactly this name whose direct parent is
        // superId.
        String sql =
            "from FlowDept where status=:status and deptname=:deptName and superId=:superId";
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", GlobalNames.Z_STATUS);
        params.put("deptName", deptName);
        params.put("superId", superId);
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        List list = dao.getList(sql, params);
        return list;
    }

    /**
     * 保存部门
     * @param flowDept 部门对象
     * @throws DAOException
     */
    public void saveDept(FlowDept flowDept) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        dao.save(flowDept);
    }

    /**
     * 获取部门列表
     * @param superID 父部门ID
     * @return
     * @throws DAOException
     */
    public List getDeptList(String superID) throws DAOException {
        // Only direct children (exact superId match) that are active, sorted by orderNo;
        // getDeptLists matches by ID prefix instead.
        String sql =
            "from FlowDept where status=:status and superId=:superId order by orderNo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", GlobalNames.Z_STATUS);
        params.put("superId", superID);
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        return dao.getList(sql, params);
    }

    /**
     * 获取部门List(例若传得是财险公司 即可得到财险部下的子部门)
     * @param superId 非父部门 为父部门的父或其他部门
     * @return
     * @throws DAOException
     */
    public List getDeptList(String superId,String deptNumber) throws DAOException {
        // The appended % turns superId into an ID prefix: with superId "01", deptids "01", "0102"
        // and "010203" all match, so the department itself and every ID starting with it are
        // candidates, then narrowed to the given deptnumber and active status.
        String hql =
            "from FlowDept flowDept where flowDept.deptid like? and flowDept.deptnumber=? and flowDept.status=? order by flowDept.orderNo";
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
       return dao.getList(hql,
                           new String[] {
                           superId + "%",
                           deptNumber,
                           GlobalNames.Z_STATUS});
    }

    /**
     * 获取部门列表，并按部门的序号排序
     * @param superId 父部门ID
     * @return
     * @throws DAOException
     */
    public List getDeptLists(String superId) throws DAOException {
        // Same prefix match as the two-argument getDeptList but without the deptnumber filter, so
        // the department named by superId and every active ID beginning with it come back in
        // orderNo order.
        String hql =
            "from FlowDept flowDept where flowDept.deptid like? and flowDept.status=? order by flowDept.orderNo";
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
       return dao.getList(hql,
                           new String[] {
                           superId + "%",
                           GlobalNames.Z_STATUS});
    }

    /**
     * 更新部门
     * @param flowDept 部门对象
     * @throws DAOException
     */
    public void updateDept(FlowDept flowDept) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        dao.update(flowDept);
    }

    /**
     * 获取部门
     * @param deptid 部门ID
     * @return
     * @throws DAOException
     */
    public Object getDept(String deptid) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Queries the deptid property rather than fetching by primary key; the loop keeps the last
        // row returned, so the result is null when nothing matches.
        List list = dao.getList("from FlowDept flowDept where flowDept.deptid=?", deptid);
        Iterator iter = list.iterator();
        FlowDept flowDept = null;
        while(iter.hasNext()){
          flowDept = (FlowDept)iter.next();
        }
        return flowDept;
    }

    /**
     * 获取部门
     * @param id 部门ID
     * @return
     * @throws DAOException
     */
    public Object getFlowDept(String id) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Primary-key lookup, unlike getDept, which queries by the deptid property.
        return (FlowDept) dao.get(FlowDept.class, id);
    }

    /**
     * 通过父部门级别获取部门级别ID
     * @param pid 父部门级别ID
     * @return
     * @throws DAOException
     */
    public SysDptmLvel getDeptLevelID(String pid) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        String hql =
            "from SysDptmLvel sysDptmLvel where sysDptmLvel.superLevel=? and sysDptmLvel.status='" +
            GlobalNames.Z_STATUS + "'";

        List o = dao.getList(hql, pid);
        // Never returns null: the first active child level of pid, or a fresh empty SysDptmLvel
        // when none exists, so callers must inspect its fields rather than test for null.
        if(o !=null && o.size() > 0){
            return (SysDptmLvel) o.get(0);
        }else{
            return  new SysDptmLvel();
        }
      }
     /**
      * Expects a match: the first active level of this department under the given parent level is
      * taken with get(0) and no size check, so an empty result raises IndexOutOfBoundsException.
      */
     public SysDptmLvel getDptmLevel(String deptid,String superLevelId)throws DAOException{
         IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
         String hql = "from SysDptmLvel sysDptmLvel where sysDptmLvel.flowDept.deptid=? and sysDptmLvel.superLevel=? and sysDptmLvel.status=?";
         return (SysDptmLvel)(dao.getList(hql, new String[]{deptid,superLevelId,GlobalNames.Z_STATUS}).get(0));
     }
    //获得部门级别列表
    public List getDeptLevelList(String deptid) throws DAOException {
        // Self-join pairs each active level a of the department with the level b whose deptlevel
        // equals a's superLevel, so each list element is an Object[] {a, b}; a level whose parent
        // level has no row drops out of the result.
        String sql="select a, b from SysDptmLvel a, SysDptmLvel b where a.flowDept.deptid=? and a.status=? and a.superLevel=b.deptlevel order by a.orderNo";
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");

        return dao.getList(sql,
                               new String[] {deptid,
                               GlobalNames.Z_STATUS});
    }
    /**
     * Active levels whose superLevel is superId; same filter as getSubLevelList but without the
     * orderNo sort.
     */
    public List getChildLevel(String superId)throws DAOException{
        IHDAO dao = (IHDAO)SpringBeanUtil.getBean("HDAO");
        String hql ="from SysDptmLvel sysDptmLvel where sysDptmLvel.superLevel=? and sysDptmLvel.status=?";
        return  dao.getList(hql,new String[]{superId,GlobalNames.Z_STATUS});
    }
    /**
     * 根据级别名称和部门ID获取部门级别
     * @param levelName 部门级别名称
     * @param deptid 部门ID
     * @return
     * @throws DAOException
     */
    public List getDeptLevelName(String levelName, String deptid) throws
        DAOException {
        // Active levels of one department with this exact name; a non-empty result means the
        // department already has an active level so named.
        String sql = "from SysDptmLvel where status=:status and dplvName=:levelName and flowDept.deptid=:deptid";
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", GlobalNames.Z_STATUS);
        params.put("levelName", levelName);
        params.put("deptid", deptid);
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        List list = dao.getList(sql, params);
        return list;
    }

    /**
     * 保存部门级别
     * @param sysDptmLvel  部门级别
     * @throws DAOException
     */
    public void saveDeptLevel(SysDptmLvel sysDptmLvel) throws
        DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        dao.save(sysDptmLvel);
    }

    /**
     * 得到部门级别
     * @param deptLevel  部门级别ID
     * @throws DAOException
     */
    public Object getDeptLevel(String deptLevel) throws DAOException {
        IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        return dao.load(SysDptmLvel.class, deptLevel);

    }

    /**
     * 更新部门级别
     * @param sysDptmLvel  部门级别
     * @throws DAOException
     */

    public void updateDeptLevel(SysDptmLvel sysDptmLvel) throws
        DAOException {
        IHDAO dao = (IHDAO) (SpringBeanUtil.getBean("HDAO"));
        dao.update(sysDptmLvel);
    }

    /**
     * 获取部门级别列表
     * @param deptLevel 父部门级别ID
     * @return
     * @throws DAOException
     */
    public List getSubLevelList(String deptLevel) throws DAOException {

        // Direct child levels of deptLevel, active only, sorted by orderNo.
        String sql =
            "from SysDptmLvel where status=:status and superLevel=:superLevel order by orderNo";
        Map<String, String> params = new HashMap<String, String>();
        params.put("status", GlobalNames.Z_STATUS);
        params.put("superLevel", deptLevel);
        IHDAO dao = (IHDAO) (SpringBeanUtil.getBean("HDAO"));
        List list = dao.getList(sql, params);
        return list;
    }

    /**
     * 获取部门级别关系列表 级别下的部门
     * @param levelId 部门级别ID
     * @return
     * @throws DAOException
     */
    public List getLevelRelation(String levelId) throws DAOException {
            // All active departments assigned to this level, reached through the
            // FlowDept.sysDptmLvel association.
            String hql="from FlowDept flowDept where flowDept.sysDptmLvel.deptlevel=? and flowDept.status=?";
        IHDAO dao = (IHDAO) (SpringBeanUtil.getBean("HDAO"));
        return dao.getList(hql, new String[] {levelId,
                               GlobalNames.Z_STATUS});
}
  /**
   * Direct children by superId with no status filter and no ordering, so inactive departments are
   * included, unlike getDeptList(String).
   */
  public List getAllDept(String deptid)throws DAOException{
     String sql ="from FlowDept flowDept where flowDept.superId=?";
     IHDAO dao = (IHDAO)(SpringBeanUtil.getBean("HDAO"));
     return dao.getList(sql,new String[]{deptid});
  }
    /**
     * 保存部门及员工关系
     * @param obj 部门与员工的关系
     * @throws DAOException
     */
    public void saveSUserDprb(SUserDprb obj) throws DAOException {
        IHDAO dao = (IHDAO) (SpringBeanUtil.getBean("HDAO"));
        dao.save(obj);
    }

    /**
     * 删除部门中的员工
     * @param userID 用户ID
     * @throws DAOException
     */
    public void delSUserDprbUser(String userID)throws DAOException {

        IHDAO dao = (IHDAO) (SpringBeanUtil.getBean("HDAO"));
        // Selects every department link of the user for deletion, not a single link;
        // FlowUserDAOImpl.delUserDprb uses the same HQL.
        String hql="from SUserDprb where flowUser.userid=?";
        String[]param={userID};
        Query query=dao.getQuery(hql,param);
        dao.delete(query);
    }

    public void deleteDept(String id)throws DAOException {
        IHDAO dao =(IHDAO)(SpringBeanUtil.getBean("HDAO"));
        // Deletes the department row by primary key only; SUserDprb links and SysDptmLvel rows
        // tied to it are not touched here.
        dao.delete(FlowDept.class,id);

    }
	/**
	 * 根据部门ID前缀获得部门ID及其父部门ID
	 * 
	 * @param superId 部门ID前缀
	 * @return
	 */
	
	
    public LinkedHashMap<String, String> getAllDeptIds(String superId) throws DAOException {
    	// 单引号转义，防止拼接SQL被注入
    	String sql = "select t.deptid DEPTID ,t.super_id SUPER_ID from flow_dept t   where t.deptid like '"
    			+ String.valueOf(superId).replace("'", "''") + "%'  order by length(t.deptid) asc";
    	    	
        CachedRowSet crs = null;
        // Insertion order follows the SQL sort by deptid length, so shorter IDs are put first: for
        // superId "01" the keys run "01", "0101", "010101", each mapped to its super_id.
        LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
    	try {
    		
    		// String.valueOf turns a null superId into the text "null", so the LIKE then matches
    		// IDs starting with that text instead of failing.
    		crs = dbtool.querySql(dbSource, sql);
    		// A null row set yields the same empty map as a query with no rows, so callers never
    		// receive null.
    		if (crs != null) {
					while (crs.next()) {
						String deptid = JUtilities.getString(crs, "DEPTID");
						String superId_ = JUtilities.getString(crs, "SUPER_ID");
						map.put(deptid, superId_);
					}
					return map; 
				} else {
					return map; 
				}
    	} catch (SQLException e) {
    		// An SQLException while querying or reading rows is wrapped in DAOException and the
    		// partly filled map is discarded.
    		throw new DAOException(e);
    	}
    }
    
	/**
	 * 根据deptlevel获得superlevel
	 * 
	 * @param deptlevel 起始部门级别ID
	 * @return
	 */
	
	
    public Map<String, String> getDeptlevels(String deptlevel) throws DAOException {
    	// 单引号转义，防止拼接SQL被注入
    	// 起始级别及其下的各级子级别(Oracle 的 start with ... connect by prior 写作递归查询)
    	String sql = "with recursive t(deptlevel, super_level) as (select deptlevel, super_level from sys_dptm_lvel where deptlevel='"
    			+ String.valueOf(deptlevel).replace("'", "''") + "' union all select c.deptlevel, c.super_level from sys_dptm_lvel c, t where c.super_level=t.deptlevel)"
    			+ " select t.deptlevel DEPTLEVEL,t.super_level  SUPER_LEVEL from t";
    	    	
        CachedRowSet crs = null;
        // Keyed by SUPER_LEVEL and valued by DEPTLEVEL, so each entry points from a parent level
        // down to a child: starting at L1 whose parent is L0, with L2 under L1, the map is {L0=L1,
        // L1=L2}. When one parent has several children, only the last row read survives under that
        // key.
        Map<String, String> map = new LinkedHashMap<String, String>();
    	try {
    		
    		// The recursive query walks downward: the seed row is the starting level, and each
    		// union step adds rows whose super_level equals a deptlevel already found.
    		crs = dbtool.querySql(dbSource, sql);
    		// A missing row set or no rows gives an empty map; an unknown deptlevel also gives an
    		// empty map because the seed selects nothing.
    		if (crs != null) {
					while (crs.next()) {
						String superLevel = JUtilities.getString(crs, "SUPER_LEVEL");
						String deptLevel = JUtilities.getString(crs, "DEPTLEVEL");
						map.put(superLevel, deptLevel);
					}
					return map; 
				} else {
					return map; 
				}
    	} catch (SQLException e) {
    		throw new DAOException(e);
    	}
    }

    /**
     * Hands the whole vector of SQL statements to DBTool.updateSql on the platform source and
     * returns its boolean unchanged; any batching or transaction behaviour is that of DBTool.
     */
    public boolean saveAll(Vector<String> v) throws DAOException {

    	return dbtool.updateSql(dbSource, v);
    
    }
}
