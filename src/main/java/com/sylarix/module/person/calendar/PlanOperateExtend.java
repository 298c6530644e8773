/*
 * Finds the leaders the signed-in user may see, loads their calendar plans, groups those plans by
 * day, by leader or by ten-day period, and detects time clashes between plans. What a caller sees
 * depends on three things: whether its role string contains the secretary or managerSEC id, and
 * whether its user id is "1". Leader lists from getLeadersByUserIds, getSiLeadersByUserIds or
 * getLeardsByManagerId feed the plan lookups in searchPersonsPlans, searchSiPersonsPlans and
 * getGroupLeadersPlan. Entity queries go through the Spring bean op and raw SQL goes through
 * dbTool on the "platform" source. The helpers at the end split and rebuild "yyyy-MM-dd" strings
 * and ten-day codes, and the field leaderMap is rewritten by the leader lookups, so concurrent
 * calls on one instance write the same field.
 */
package com.sylarix.module.person.calendar;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.LeaderGroupVOE;
import com.sylarix.module.person.calendar.form.LeaderUserVOE;
import com.sylarix.module.person.calendar.form.PersonRcPlanVO;
import com.sylarix.module.person.calendar.form.PersonRcPlanVOE;
import com.sylarix.module.person.calendar.service.IPersonService;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.beanutils.BeanUtils;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 操作Calendar信息相关类
 */
public class PlanOperateExtend
{
    /**
     * Shared by all catch blocks below; most of them log with a null message and then return an
     * empty, partial or null result instead of rethrowing.
     */
    private LogHelper log = new LogHelper(PlanOperateExtend.class);
    /**
     * The role ids below are searched for in two ways: with indexOf inside the caller's role
     * string (isHasPower instead matches whole comma-separated entries), or with LIKE '%id%'
     * against s_user_dprb.roleid. secretary and managerSEC decide what the caller may see, and the
     * remaining ids pick which leaders are listed.
     */
    private String managerSEC = "8a8c90a80ea222f7010ea34877ed0001";
    private String bureauSECS = "8a8c86c60ea35560010ea3633b000001";
    private String secretary = "40480f7a9d40c590ca5a384260bd4ec9";
    private String directorGeneral = "4028da2b0d9049be010d90a1481c0006";//局长
    private String deputyDirectorGgeneral = "4028da2b0d9049be010d90a17ae40007";//副局长
    private String siLeaderRoleId = "4028da2b0d9049be010d90a0afa50004";
    private String siSideLeaderRoleId = "4028da2b0d9049be010d90a0fb920005";
    /**
     * Data source name passed to every dbTool query and to the batch in saveVindicate.
     */
    private String dbSource = "platform";
    /**
     * Obtained once per instance; each raw SQL method below reads through this tool and gets
     * CachedRowSet results.
     */
    private DBTool dbTool = DBAccess.getDBTool();
    /**
     * Rewritten with a new map per row by getLeaderInfo and getSiLeaderInfo, so after a call it
     * holds only the last row; getGroupLeadersPlan declares its own local map with the same name.
     */
    private HashMap leaderMap = null;
    private IPersonService op = null;
    private PlanUtils planUtils = null;
   
    public PlanOperateExtend() {
    	// The plan service is fetched by the bean name "PersonRcPlanService", so a Spring context
    	// holding that bean must exist before construction; every op.getAll and op.getPersonPlan
    	// call depends on it.
    	op = (IPersonService)SpringBeanUtil.getBean("PersonRcPlanService");
    	planUtils = PlanUtils.getInstance();
    }

    /**
     * 获取领导信息
     * 
     * @return Vector
     * @param roleID
     *            String
     * @param deptID
     *            String
     */
    public Vector getLeaderInfo(String roleID,String deptID,String sUserId) {
        // 获取登录用户关联的领导信息
        CachedRowSet crs = null;
        // Result is a Vector of maps keyed "userID" and "userName". It is empty when the caller is
        // neither secretary, managerSEC holder nor user "1", and it is null when the query throws.
        Vector leaderVec = new Vector();
        String userId = "";
        String userName = "";
        // trim runs before the try block, so a null roleID throws NullPointerException to the
        // caller rather than returning null.
        roleID = roleID.trim();
        boolean flag=false;
        try {
            // distinct collapses duplicates that the join would give for a user with several
            // s_user_dprb rows.
            StringBuffer sql = new StringBuffer("select distinct a.userid,a.username from flow_user a,s_user_dprb b ");
            sql.append("where a.userid=b.userid ");
            // The caller is always excluded from its own leader list.
            sql.append(" and b.userid!='"+sUserId+"'");
            // For a secretary or user "1", the list holds every user whose roleid contains
            // directorGeneral or deputyDirectorGgeneral, across all departments; the secretary
            // branch is checked first, so it wins when both ids are present.
            if((roleID.indexOf(secretary) != -1)||sUserId.equals("1")){//若登录用户为秘书或系统管理员，获取所有局长、副局长
                sql.append(" and (b.roleid like '%");
                sql.append(directorGeneral);
                sql.append("%' or b.roleid like '%");
                sql.append(deputyDirectorGgeneral);
                sql.append("%')");
                flag=true;
            }else if(roleID.indexOf(managerSEC) != -1){
                // A managerSEC holder gets everyone in deptID, with no role filter at all.
                sql.append(" and b.deptid='");
                sql.append(deptID);
                sql.append("'");
                flag=true;
            }
            // Without flag the query would have no role or department condition, so it is skipped
            // and the empty Vector is returned.
            if(flag){
	            crs = dbTool.querySql(dbSource, sql.toString());
	            while (crs.next()) {
	                // Each row becomes its own map element in the result.
	                leaderMap = new HashMap();
	                userId = JUtilities.getString(crs, "userid");
	                userName = JUtilities.getString(crs, "username");
	                leaderMap.put("userID", userId);
	                leaderMap.put("userName", userName);
	                leaderVec.add(leaderMap);
	            }
	            // Closing happens only on the success path; the finally block just drops the
	            // reference.
	            crs.close();
            }
            
        } catch (Exception e) {
            log.error(null, e);
            return null;
        } finally {
            if (crs != null) {
                crs = null;
            }
        }
        return leaderVec;
    }
    
    
    /**
     * 获取稽查领导信息，用户稽查计划对领导搜索
     * 
     * @return Vector
     * @param roleID
     *            String
     * @param deptID
     *            String
     */
    public Vector getSiLeaderInfo(String roleID,String deptID,String sUserId) {
        // 获取登录用户关联的领导信息
        CachedRowSet crs = null;
        // Works like getLeaderInfo, except that the secretary or user "1" branch selects holders
        // of siLeaderRoleId or siSideLeaderRoleId; the managerSEC branch still lists the whole
        // department unfiltered by role.
        Vector leaderVec = new Vector();
        String userId = "";
        String userName = "";
        roleID = roleID.trim();
        boolean flag=false;
        try {
            StringBuffer sql = new StringBuffer("select distinct a.userid,a.username from flow_user a,s_user_dprb b ");
            sql.append("where a.userid=b.userid ");
            sql.append(" and b.userid!='"+sUserId+"'");
            // Same precedence as getLeaderInfo: secretary or user "1" is tested before managerSEC.
            if((roleID.indexOf(secretary) != -1)||sUserId.equals("1")){//若登录用户为秘书或系统管理员，获取所有稽查领导
                sql.append(" and (b.roleid like '%");
                sql.append(siLeaderRoleId);
                sql.append("%' or b.roleid like '%");
                sql.append(siSideLeaderRoleId);
                sql.append("%')");
                flag=true;
            }else if(roleID.indexOf(managerSEC) != -1){
                sql.append(" and b.deptid='");
                sql.append(deptID);
                sql.append("'");
                flag=true;
            }
            if(flag){
	            crs = dbTool.querySql(dbSource, sql.toString());
	            while (crs.next()) {
	                leaderMap = new HashMap();
	                userId = JUtilities.getString(crs, "userid");
	                userName = JUtilities.getString(crs, "username");
	                leaderMap.put("userID", userId);
	                leaderMap.put("userName", userName);
	                leaderVec.add(leaderMap);
	            }
	            crs.close();
            }
            
        } catch (Exception e) {
            log.error(null, e);
            return null;
        } finally {
            if (crs != null) {
                crs = null;
            }
        }
        return leaderVec;
    }
    
    /**
     * 该方法用于查询选中的领导的信息，也是用于拼装出领导树
     * 
     * @param inUserIds
     *            String
     * @param roleID
     *            String
     * @return Vector
     */
    public Vector getLeadersByUserIds(String inUserIds,String deptId,String sUserId,String roleID) {
        // Returns LeaderUserVOE items with userId and userName set, narrowed to the ids in
        // inUserIds when that string is non-empty. Query errors are logged, and the rows read so
        // far are returned.
        Vector vec = new Vector();
        CachedRowSet crs = null;
        StringBuffer sqlBuffer = new StringBuffer();
        String subSql = "";
        //取得领导ID字符串
        if (!inUserIds.equals("")) {
            // 将输入的语句转换为in语句中的
            inUserIds = "'" + escapeSql(inUserIds).replaceAll(",", "','") + "'";
            // inUserIds must be non-null because equals is called on it. For example, "a,b"
            // becomes " and b.userid in('a','b')". escapeSql runs before the commas are expanded,
            // so a quote inside an id is doubled and stays within its literal.
            inUserIds = " and b.userid in(" + inUserIds + ")";
        }

        sqlBuffer.append("select distinct a.userid,a.username from flow_user a,");
        sqlBuffer.append("s_user_dprb b where a.userid=b.userid ");
        sqlBuffer.append(" and b.userid!='"+sUserId+"'");
        // Unlike getLeaderInfo there is no flag here, so a caller matching neither branch still
        // runs the query, limited only by the sUserId exclusion and the optional id list.
        if((roleID.indexOf(secretary) != -1)||sUserId.equals("1")){//若登录用户为秘书或系统管理员，获取所有局长、副局长
            sqlBuffer.append(" and (b.roleid like '%");
            sqlBuffer.append(directorGeneral);
            sqlBuffer.append("%' or b.roleid like '%");
            sqlBuffer.append(deputyDirectorGgeneral);
            sqlBuffer.append("%')");
        }else if(roleID.indexOf(managerSEC) != -1){
            sqlBuffer.append(" and b.deptid='");
            sqlBuffer.append(deptId);
            sqlBuffer.append("'");
        }
        
        
        // An empty value means no id restriction.
        if (inUserIds != null && !inUserIds.equals("")) {
            sqlBuffer.append(inUserIds);
        }    
        
        try {
            crs = dbTool.querySql(dbSource, sqlBuffer.toString());
            // The null check guards against dbTool returning no row set; in that case the empty
            // Vector is returned.
            if (crs != null) {
                while (crs.next()) {
                    LeaderUserVOE voe = new LeaderUserVOE();
                    voe.setUserId(JUtilities.getString(crs, "userid"));
                    voe.setUserName(JUtilities.getString(crs, "username"));
                    vec.add(voe);
                }
                crs.close();
            }
        } catch (Exception e) {
            log.error(null, e);
        } finally {
            crs = null;
        }
        return vec;
    }
    
    /**
     * 该方法用于查询稽查计划查询选中的领导的信息，也是用于拼装出领导树
     * 
     * @param inUserIds
     *            String
     * @param roleID
     *            String
     * @return Vector
     */
    public Vector getSiLeadersByUserIds(String inUserIds,String deptId,String sUserId,String roleID) {
        // Same output as getLeadersByUserIds, but the role filters select inspection-leader role
        // ids (siLeaderRoleId, siSideLeaderRoleId).
        Vector vec = new Vector();
        CachedRowSet crs = null;
        StringBuffer sqlBuffer = new StringBuffer();
        //取得领导ID字符串
        if (!inUserIds.equals("")) {
            // 将输入的语句转换为in语句中的
            inUserIds = "'" + inUserIds.replaceAll(",", "','") + "'";
            // Example: "a,b" turns into " and b.userid in('a','b')".
            inUserIds = " and b.userid in(" + inUserIds + ")";
        }

        sqlBuffer.append("select distinct a.userid,a.username from flow_user a,");
        sqlBuffer.append("s_user_dprb b where a.userid=b.userid ");
        sqlBuffer.append(" and b.userid!='"+sUserId+"'");
        // managerSEC, secretary and user "1" all get the si role filter. A caller with none of
        // them gets no role filter.
        if((roleID.indexOf(managerSEC) != -1)||(roleID.indexOf(secretary) != -1) ||sUserId.equals("1")){//管理员、秘书或系统管理员可获取稽查领导
            sqlBuffer.append(" and (b.roleid like '%");
            sqlBuffer.append(siLeaderRoleId);
            sqlBuffer.append("%' or b.roleid like '%");
            sqlBuffer.append(siSideLeaderRoleId);
            sqlBuffer.append("%')");
        }
        // managerSEC additionally gets this department filter, so a manager sees only the si
        // leaders in its own department, even when it also holds secretary.
        if(roleID.indexOf(managerSEC) != -1){//管理员只取本部门
        	sqlBuffer.append(" and b.deptid='");
        	sqlBuffer.append(deptId);
        	sqlBuffer.append("'");
    	}
        
        if (inUserIds != null && !inUserIds.equals("")) {
            sqlBuffer.append(inUserIds);
        }    
        try {
            crs = dbTool.querySql(dbSource, sqlBuffer.toString());
            if (crs != null) {
                while (crs.next()) {
                    LeaderUserVOE voe = new LeaderUserVOE();
                    voe.setUserId(JUtilities.getString(crs, "userid"));
                    voe.setUserName(JUtilities.getString(crs, "username"));
                    vec.add(voe);
                }
                crs.close();
            }
        } catch (Exception e) {
            log.error(null, e);
        } finally {
            crs = null;
        }
        return vec;
    }
        
    /**
     * 搜索领导安排给自己的行程日常安排，放在HashMap里边
     * 
     * @return HashMap
     * @param beginDate
     *            String
     * @param endDate
     *            String
     * @param title
     *            String
     */
    public HashMap searchPersonsPlans(String inLeaderIds, String beginDate,String endDate,String title,String userId,String deptId,String roleID,String isPublic) 
    {
        // Result is a map from day (the first ten characters of setBeginTime) to a map from leader
        // id to the Vector of that leader's plans starting that day. Callers without secretary,
        // managerSEC or user id "1" get an empty map.
        HashMap map = new HashMap();
        new LeaderUserDao();
        //取得符合条件的领导集合
        Vector v = new Vector();
        // Only these roles fetch leaders; v stays empty for everyone else, and the loop below
        // builds nothing.
        if ((roleID.indexOf(managerSEC) != -1)||(roleID.indexOf(secretary) != -1) ||userId.equals("1")) {   
        	v = getLeadersByUserIds(inLeaderIds,deptId,userId,roleID);
        } 
        
        //拼装领导ID条件
        String leaderIds = "";
        LeaderUserVOE leaderUserVOE = new LeaderUserVOE();

        // Builds quoted LIKE patterns: ids a and b give "'%a%','%b%',", and the trailing comma is
        // cut at 325 before searchLeadersPlan splits the string on commas again.
        for (int i = 0; i < v.size(); i++) {
            leaderUserVOE = (LeaderUserVOE) v.get(i);
            leaderIds = leaderIds + "'%"+leaderUserVOE.getUserId()+"%',";
        }
        
        // 依次取得各领导行程，并且按时间分配到map中
        Vector planV = new Vector();
        // A length above 1 means at least one leader was found.
        if(leaderIds.length()>1){
        	leaderIds = leaderIds.substring(0, leaderIds.length() -1);
        	planV = searchLeadersPlan(leaderIds,beginDate,endDate,title,userId,isPublic);
            for (int i = 0; i < planV.size(); i++) {
                PersonRcPlanVO vo = (PersonRcPlanVO) planV.get(i);
                //取得主持人
                String manId = vo.getUserId();//该计划的主持人Id
                String[] userids = null;
                // userids is filled whenever the host field is non-null; the field may hold
                // several comma-separated host ids.
                if(!(manId == null)||"".equals(manId)){
                	userids = manId.split(",");
                }
                // The query matched hosts with LIKE, so this exact comparison decides which
                // leaders a plan is filed under. A plan hosted by two listed leaders is added to
                // both leaders' vectors.
                for(int j=0;j<v.size();j++){
                	// 分别取得该领导的计划
                	leaderUserVOE = (LeaderUserVOE) v.get(j);
                	String leaderId = leaderUserVOE.getUserId();//领导ID      	
	                HashMap plansMap = new HashMap();
	                Vector plansVec = new Vector();
	                String planBeginTime = vo.getSetBeginTime();
	                // setBeginTime must have at least 10 characters or substring throws; the
	                // "yyyy-MM-dd" prefix is the day key.
	                planBeginTime = planBeginTime.substring(0, 10);
	                if(!(userids == null)){//防止空指针
	                	for(int t=0; t<userids.length; t++){
	                		if(leaderId.equals(userids[t])){//主持人是该领导时
	                			// The new plansMap and plansVec are stored only when the key is
	                			// missing and are otherwise replaced by the stored ones, so every
	                			// plan for the same day and leader ends up in one Vector.
	                			if (map.containsKey(planBeginTime)) {
				                    plansMap = (HashMap) map.get(planBeginTime);
				                } else {
				                    map.put(planBeginTime, plansMap);
				                }
				                if (plansMap.containsKey(leaderId)) {
				                    plansVec = (Vector) plansMap.get(leaderId);
				                } else {
				                    plansMap.put(leaderId, plansVec);
				                }
	                			plansVec.add(vo);
	                		}
	                	}
	                }
                }
            }
            return map;
        }
        else{
        	return map;
        }
    }
    
    /**
     * 搜索领导安排给自己的稽查行程日常安排，放在HashMap里边
     * 
     * @return HashMap
     * @param beginDate
     *            String
     * @param endDate
     *            String
     * @param title
     *            String
     */
    public HashMap searchSiPersonsPlans(String inLeaderIds, String beginDate,String endDate,String title,String userId,String deptId,String roleID,String isPublic) 
    {
        // Same grouping as searchPersonsPlans, except that leaders come from
        // getSiLeadersByUserIds, so the si role ids decide who is listed. The plan query is the
        // same searchLeadersPlan call.
        HashMap map = new HashMap();
        new LeaderUserDao();
        //取得符合条件的领导集合
        Vector v = new Vector();
        // The same three roles are checked here; getSiLeadersByUserIds then applies its own
        // department rule for managerSEC.
        if ((roleID.indexOf(managerSEC) != -1)||(roleID.indexOf(secretary) != -1) ||userId.equals("1")) {   
        	v = getSiLeadersByUserIds(inLeaderIds,deptId,userId,roleID);
        } 
        
        //拼装领导ID条件
        String leaderIds = "";
        LeaderUserVOE leaderUserVOE = new LeaderUserVOE();

        for (int i = 0; i < v.size(); i++) {
            leaderUserVOE = (LeaderUserVOE) v.get(i);
            leaderIds = leaderIds + "'%"+leaderUserVOE.getUserId()+"%',";
        }
        
        // 依次取得各领导行程，并且按时间分配到map中
        Vector planV = new Vector();
        if(leaderIds.length()>1){
        	leaderIds = leaderIds.substring(0, leaderIds.length() -1);
        	planV = searchLeadersPlan(leaderIds, beginDate, endDate,title,userId,isPublic);
            for (int i = 0; i < planV.size(); i++) {
                PersonRcPlanVO vo = (PersonRcPlanVO) planV.get(i);
                //取得主持人
                String manId = vo.getUserId();//该计划的主持人Id
                String[] userids = null;
                if(!(manId == null)||"".equals(manId)){
                	userids = manId.split(",");
                }
                for(int j=0;j<v.size();j++){
                	// 分别取得该领导的计划
                	leaderUserVOE = (LeaderUserVOE) v.get(j);
                	String leaderId = leaderUserVOE.getUserId();//领导ID      	
	                HashMap plansMap = new HashMap();
	                Vector plansVec = new Vector();
	                String planBeginTime = vo.getSetBeginTime();
	                planBeginTime = planBeginTime.substring(0, 10);
	                if(!(userids == null)){//防止空指针
	                	for(int t=0; t<userids.length; t++){
	                		if(leaderId.equals(userids[t])){//主持人是该领导时
	                			if (map.containsKey(planBeginTime)) {
				                    plansMap = (HashMap) map.get(planBeginTime);
				                } else {
				                    map.put(planBeginTime, plansMap);
				                }
				                if (plansMap.containsKey(leaderId)) {
				                    plansVec = (Vector) plansMap.get(leaderId);
				                } else {
				                    plansMap.put(leaderId, plansVec);
				                }
	                			plansVec.add(vo);
	                		}
	                	}
	                }
                }
            }
            return map;
        }
        else{
        	return map;
        }
    }
    
    /** 
     * 根据领导的编码从数据库中取出领导的行程
     * @param leaderUsers String 领导的编码（多个用','分割）
     * @param beginDate String 开始时间
     * @param endDate String 结束时间
     * @return Vector 取出的PersonRcPlanVO对象集合
     */
    public Vector searchLeadersPlan(String leaderUsers, String beginDate,
    		String endDate, String title,String userId,String isPublic)
    {
    	// leaderUsers must already be comma-separated quoted LIKE patterns such as "'%a%','%b%'",
    	// as built by the callers. An empty leaderUsers or userId returns an empty Vector without
    	// querying.
    	Vector v= new Vector();
        if (leaderUsers.equals("")||userId.equals("")) {
            return v;
        } else {
            String[] leaderId = leaderUsers.split(",");
            StringBuffer sql = new StringBuffer();
            sql.append("from PersonRcPlan where (");
            // Each pattern is pasted in as given, giving "userId like '%a%' or userId like '%b%'
            // or ".
            for(int i=0; i<leaderId.length; i++){
            	
        		sql.append("userId like ");
        		sql.append(leaderId[i]);
        		sql.append(" or ");
            	
            }
            // 去掉末尾多余的or
            String tmp = sql.substring(0, sql.lastIndexOf("or")-1);
            // These two steps drop the trailing " or ". tmp holds everything before the last "
            // or". The delete leaves only the single space that followed that "or", and tmp is
            // appended after it, giving " from PersonRcPlan where (userId like '%a%' or userId
            // like '%b%'".
            sql.delete(0, sql.lastIndexOf("or")+2).append(tmp);
            sql.append(")");
           
            //与查询时间段有交叉的计划都可以查询到
            sql.append("and setBeginTime<='");
            sql.append(endDate);
        	sql.append("' ");
        	sql.append("and setEdnTime>='");
        	sql.append(beginDate);
        	sql.append("' ");
            
            // escapeSql doubles any quote in title; an empty title gives like '%%', which matches
            // every non-null title.
            sql.append("and title like '%");
        	sql.append(escapeSql(title));
        	sql.append("%' ");
            
        	// Only plans with conferenceOrganizing '1' and state '0' come back.
        	sql.append("and conferenceOrganizing = '1' ");
        	
        	sql.append("and state='0' ");
        	
            // For callers other than "1": with isPublic "2" or "", they see public plans plus
            // plans whose viewers contain their id; with "0", only private plans listing them as
            // viewer; with "1", only public plans, via the condition at 511. For user "1", "0"
            // gives private plans only, "1" gives public only, and any other value gives no
            // visibility filter.
            if(!userId.equals("1")){//非系统管理员登录时加此条件
            	if(isPublic.equals("2")||isPublic.equals("")){
            		 sql.append("and (isPublic='1' ");
                     
           		  	sql.append("or viewers like '%");
           		  	sql.append(userId);
           		  	sql.append("%') ");
            	}
            	if(isPublic.equals("0")){
            		sql.append("and isPublic='0' ");
            		sql.append("and (viewers like '%");
            		sql.append(userId);
            		sql.append("%') ");       		  
            	}
            }else{
            	if(isPublic.equals("0")){
            		sql.append("and isPublic='0' ");       		  
            	}
            }
            
            if(isPublic.equals("1")){
            	sql.append("and isPublic='1' ");       		  
            }
            // Ordered by start time, then hour, then minute; searchMoreLeadersPlanByXun relies on
            // this order for the key order of its LinkedHashMap.
            sql.append("order by setBeginTime asc,planH asc,planM asc");
            try {
            	// A failed query is logged, and the empty Vector is returned.
            	v = op.getAll(sql.toString());
            } catch (AppException e) {
                log.error(null,e);
            }
            return v;
        }
    }
    
    /**
     * 根据领导管理员获得领导们
     * @return
     */
    public Vector getLeardsByManagerId(String roleID,String deptID,String userId){
    	// Returns LeaderGroupVOE items in b.order_no order, each holding a one-element Vector with
    	// a single LeaderUserVOE. Roles work as in getLeaderInfo, and callers with neither role
    	// get an empty Vector.
    	boolean flag = false;
    	StringBuffer sql = new StringBuffer("select distinct a.userid,a.username,b.order_no from flow_user a,s_user_dprb b ");
        sql.append("where a.userid=b.userid ");
        sql.append(" and b.userid!='"+userId+"'");
        if((roleID.indexOf(secretary) != -1)||userId.equals("1")){//若登录用户为秘书或系统管理员，获取所有局长、副局长
            sql.append(" and (b.roleid like '%");
            sql.append(directorGeneral);
            sql.append("%' or b.roleid like '%");
            sql.append(deputyDirectorGgeneral);
            sql.append("%')");
            flag=true;
        }else if(roleID.indexOf(managerSEC) != -1){
            sql.append(" and b.deptid='");
            sql.append(deptID);
            sql.append("'");
            flag=true;
        }
    	// order_no is selected alongside userid and username because the rows are sorted by it.
    	sql.append(" order by b.order_no");
    	CachedRowSet rs = null;
    	Vector userVec = new Vector();
    	Vector groupVec = new Vector();
    	LeaderGroupVOE groupVOE = new LeaderGroupVOE();
    	LeaderUserVOE leaderUserVOE = new LeaderUserVOE();
    	if(flag){
	    	try {
				rs = dbTool.querySql(dbSource,
						sql.toString());
				if (rs != null) {
					while (rs.next()) {
						String leaderUserId = JUtilities.getString(rs, "userid");
						String leaderName = JUtilities.getString(rs, "USERNAME");
						// The id goes into leaderId, not userId; getGroupLeadersPlan reads
						// getLeaderId, so the two must stay in step.
						leaderUserVOE.setLeaderId(leaderUserId);
						leaderUserVOE.setUserName(leaderName);
						userVec.add(leaderUserVOE);
						groupVOE = new LeaderGroupVOE();
						groupVOE.setLeaderUserVec(userVec);
						groupVec.add(groupVOE);
						// A fresh Vector and VOE are created after each row, so no group shares
						// objects with the next one.
						userVec = new Vector();
						leaderUserVOE = new LeaderUserVOE();
					}
					rs.close();
				}
				rs = null;
			} catch (Exception e) {
				log.error(null, e);
			} finally {
				rs = null;
			}
    	}
    	return groupVec;
    }
    
    /**
     * 根据稽查领导管理员获得稽查领导们
     * @return
     */
    public Vector getSiLeardsByManagerId(String roleID,String deptID,String userId){
    	// Same shape as getLeardsByManagerId, but only managerSEC or user "1" qualify; a caller
    	// holding secretary alone gets an empty Vector here, unlike in getSiLeadersByUserIds.
    	boolean flag = false;
    	StringBuffer sql = new StringBuffer("select distinct a.userid,a.username,b.order_no from flow_user a,s_user_dprb b ");
        sql.append("where a.userid=b.userid ");
        sql.append(" and b.userid!='"+userId+"'");
        if((roleID.indexOf(managerSEC) != -1)||userId.equals("1")){//管理员或系统管理员可获取稽查领导
            sql.append(" and (b.roleid like '%");
            sql.append(siLeaderRoleId);
            sql.append("%' or b.roleid like '%");
            sql.append(siSideLeaderRoleId);
            sql.append("%')");
            flag=true;
        }
        // managerSEC is also limited to its own department, as in getSiLeadersByUserIds.
        if(roleID.indexOf(managerSEC) != -1){//管理员只取本部门
        	sql.append(" and b.deptid='");
            sql.append(deptID);
            sql.append("'");
    	}
    	sql.append(" order by b.order_no");
    	CachedRowSet rs = null;
    	Vector userVec = new Vector();
    	Vector groupVec = new Vector();
    	LeaderGroupVOE groupVOE = new LeaderGroupVOE();
    	LeaderUserVOE leaderUserVOE = new LeaderUserVOE();
    	if(flag){
	    	try {
				rs = dbTool.querySql(dbSource,
						sql.toString());
				if (rs != null) {
					while (rs.next()) {
						String leaderUserId = JUtilities.getString(rs, "userid");
						String leaderName = JUtilities.getString(rs, "USERNAME");
						leaderUserVOE.setLeaderId(leaderUserId);
						leaderUserVOE.setUserName(leaderName);
						userVec.add(leaderUserVOE);
						groupVOE = new LeaderGroupVOE();
						groupVOE.setLeaderUserVec(userVec);
						groupVec.add(groupVOE);
						userVec = new Vector();
						leaderUserVOE = new LeaderUserVOE();
					}
					rs.close();
				}
				rs = null;
			} catch (Exception e) {
				log.error(null, e);
			} finally {
				rs = null;
			}
    	}
    	return groupVec;
    }
    
    /**
     * 获得领导们的计划
     * 
     * @return
     */
    public HashMap getGroupLeadersPlan(Vector groupLeadersVec,
            String beginDate, String endDate,String sUserId) {
        // Takes groups shaped like getLeardsByManagerId output and returns a map from each leader
        // id to a Vector of PersonRcPlanVOE whose host list contains that id. Every leader gets a
        // key, even one with no plans.
        String leaderIds = "";
        HashMap leaderMap = new HashMap();
        //由领导集合取得一个HashMap
        for (int i = 0; i < groupLeadersVec.size(); i++) {
            LeaderGroupVOE groupVOE = (LeaderGroupVOE) groupLeadersVec.get(i);
            Vector leaderUserVec = groupVOE.getLeaderUserVec();
            for (int j = 0; j < leaderUserVec.size(); j++) {
                LeaderUserVOE leaderUserVOE = (LeaderUserVOE) leaderUserVec
                        .get(j);
                leaderMap.put(leaderUserVOE.getLeaderId(), new Vector());
                // Builds the same '%id%' pattern list as searchPersonsPlans; the query below
                // strips its trailing " or " the same way as searchLeadersPlan.
                leaderIds = leaderIds + "'%"+leaderUserVOE.getLeaderId()+"%',";
            }
        }

        //对hashMap里面的Vector填入查询出来的领导计划
        if (leaderIds.length() > 0) {
            leaderIds = leaderIds.substring(0, leaderIds.length() -1 );
            String[] leaderId = leaderIds.split(",");
            StringBuffer sql = new StringBuffer();
            sql.append("from PersonRcPlan where (");
            for(int i=0; i<leaderId.length; i++){
            	sql.append("userId like ");
            	sql.append(leaderId[i]);
            	sql.append(" or ");
            }
            // 去掉末尾多余的or
            String tmp = sql.substring(0, sql.lastIndexOf("or")-1);
            sql.delete(0, sql.lastIndexOf("or")+2).append(tmp);
            sql.append(")");
            sql.append("and setBeginTime<='");
            sql.append(endDate);
            sql.append("' ");
            sql.append("and setEdnTime>='");
            sql.append(beginDate);
            sql.append("' ");
            // There is no title filter and no isPublic switch here: only public plans, or plans
            // whose viewers contain sUserId, are fetched.
            sql.append("and (isPublic = '1' ");
            sql.append("or (viewers like '%");
            sql.append(sUserId);
            sql.append("%')) ");
            sql.append("and conferenceOrganizing = '1' ");
            sql.append("and state='0' ");
            sql.append("order by setBeginTime asc,planH asc,planM asc");
            Vector prcPlanVec = new Vector();
            try {
            	prcPlanVec = op.getAll(sql.toString());
            } catch (AppException e) {
                log.error(null,e);
            }
            for (int j = 0; j < prcPlanVec.size(); j++) {
                PersonRcPlanVO prcPlanVO = (PersonRcPlanVO) prcPlanVec.get(j);
                PersonRcPlanVOE prcPlanVOE = new PersonRcPlanVOE();
                // copyFrom fills a PersonRcPlanVOE from the entity, so that a flag can be set on
                // the copy.
                prcPlanVOE.copyFrom(prcPlanVO);

                String userId = prcPlanVOE.getUserId();
                String linkManId = (prcPlanVOE.getLinkManId() == null) ? "": prcPlanVOE.getLinkManId();
                new StringTokenizer(linkManId, ",");
                // The host field must be non-null or length() throws. A plan hosted by several
                // listed leaders is added to each of them, and the same object receives flag "0"
                // every time.
                if(userId.length()>0){//主持人
                	String[] userIDs = userId.split(",");
                	for(int i=0; i<userIDs.length; i++){
		                // containsKey drops LIKE hits where a listed id only appears inside a
		                // different host id.
		                if (leaderMap.containsKey(userIDs[i])) {
		                	Vector singlePersonPlansVec = (Vector) leaderMap.get(userIDs[i]);
		                    prcPlanVOE.setFlag("0");
		                    singlePersonPlansVec.add(prcPlanVOE);
		                }
                	}	                
               }
            }
            return leaderMap;
        } else {
            return leaderMap;
        }
    }
    
    /**
     * 查询与各领导计划时间冲突的计划
     * 
     * @return 冲突计划的原计划ID和领导ID，以|$|分隔
     */
    public String checkPlanByUserIds(HashMap planMap) 
    {
		// Input is a map shaped like getGroupLeadersPlan output. The output joins one
		// "|$|oldPlanId,leaderId|$|" token per other active plan that overlaps a plan of that
		// leader; for example, plan p1 of leader L clashing once gives "|$|p1,L|$|". An empty map,
		// or maps of empty vectors, skip the query and return "".
		Set keySet = planMap.keySet();
		Iterator it = keySet.iterator();
		StringBuffer unionSql = new StringBuffer("");
		boolean flag = false;
		PersonRcPlanVOE prcPlanVOE = new PersonRcPlanVOE();
		while (it.hasNext()) {
			String leaderId = (String) it.next();
			Vector singlePersonPlansVec = (Vector) planMap.get(leaderId);
			for(int j = 0; j < singlePersonPlansVec.size(); j++) 
			{
				flag = true;
				prcPlanVOE = (PersonRcPlanVOE) singlePersonPlansVec.get(j);
				String planId = prcPlanVOE.getPlanId();
				// One SELECT per plan, with the plan id and leader id added as constant columns so
				// each result row says which plan and leader clashed.
				unionSql.append("select distinct(plan_id),'" + planId + "' as old_plan_id,'" + leaderId + "' as leader_id,link_man_id from Person_Rc_Plan t ");
			    unionSql.append("where (user_id like '%" + leaderId + "%'");
				unionSql.append(")");
				String beginTime = prcPlanVOE.getSetBeginTime();
				String endTime = prcPlanVOE.getSetEdnTime();
				
				// Overlap test: the other plan starts no later than this one ends and ends no
				// earlier than this one starts, compared as strings.
				unionSql.append(" and (t.set_begin_time<='" + endTime + "' and t.set_edn_time >= '" + beginTime + "') ");
				unionSql.append(" and plan_id!='" + planId + "'");
				unionSql.append(" and state='0'");
				unionSql.append(" and conference_organizing ='1' ");
				// Each part ends in " union ", which is 7 characters and is removed before the
				// parts are wrapped.
				unionSql.append(" union ");
			}		
		}
		String strSql = "";
		StringBuffer ids = new StringBuffer("");
		// The joined parts become a derived table in an outer select. UNION also removes rows that
		// are identical across parts.
		if(flag)
		{
			// 去掉末尾的union
			strSql = "select t.plan_id,t.old_plan_id,t.leader_id,t.link_man_id from ("
					+ unionSql.toString().substring(0, unionSql.toString().length() - 7) + ")  t";
			CachedRowSet rs = null;
			try {
				rs = dbTool.querySql(dbSource, strSql);
				if (rs != null) {
					while (rs.next()) {
						// Several clashing plans for one plan and leader each add the same token,
						// because plan_id differs between those rows.
						ids.append("|$|" + JUtilities.getString(rs, "old_plan_id") + "," + JUtilities.getString(rs, "leader_id") + "|$|");
					}
					rs.close();
				}
				rs = null;
			} catch (Exception e) {
				log.error(null, e);
			} finally {
				rs = null;
			}
		}
		return ids.toString();
    }
    
    /**
     * 搜索有时间冲突的计划
     * 
     * @return 被检查的计划及与其时间冲突的计划
     */
    public Vector checkOnePlan(String checkPlanId, String leaderId) {
        // Returns the checked plan at index 0, followed by the active plans of leaderId that
        // overlap its time span, excluding the checked plan itself.
        Vector v = new Vector();
        PersonRcPlanVO checkVO = new PersonRcPlanVO();
        // 取得新计划的时间段

		try {
			// On failure the stack trace is printed and checkVO stays a freshly built
			// PersonRcPlanVO, so the query below is built from that object's times.
			checkVO = op.getPersonPlan(checkPlanId);
		} catch (AppException e1) {
			e1.printStackTrace();
		}
        String setBeginTime = checkVO.getSetBeginTime();
        String setEndTime = checkVO.getSetEdnTime();
        
        // 判断出在时间段内占用了领导的时间但计划ID不等于当前计划的ID
        // 查询出占用了领导的时间段
	    String	strSql = "from PersonRcPlan t where (t.userId='"
            + leaderId + "') " +
            "and (t.setBeginTime<='"+setEndTime+"' and t.setEdnTime >= '" + setBeginTime + "') " +
            "and  t.planId !='"+ checkPlanId +"' " +
            		"and state='0' union ";
        // The string always ends in " union ", so this check always passes; cutting 6 characters
        // removes "union " and leaves a trailing space.
        if(strSql.length()>6){
        	strSql = strSql.substring(0,strSql.length()-6); //去掉最后的union
        }
        
	    try {
			v = op.getAll(strSql);
		} catch (AppException e) {
			log.error(null, e);
		}
        //需要把checkVO加入到v中去
        v.insertElementAt(checkVO, 0);
        return v;
    }

    /**
     * 获得领导们的计划
     * 
     * @return
     */
    public HashMap searchMoreLeadersPlan(String searchleaderIds,String beginDate, String endDate,String title,String userId,String isPublic) 
    {
        // Result maps a day (the first ten characters of setBeginTime) to the Vector of plans
        // starting that day, with all leaders mixed together. Leader ids come straight from the
        // caller, with no role check.
        HashMap map = new HashMap();
        //取得查询的领导的集合
        String leaderIds = "";
        // StringTokenizer skips empty tokens, so "a,,b" yields only a and b.
        StringTokenizer stringToken = new StringTokenizer(searchleaderIds,",");
        while (stringToken.hasMoreTokens()) {
            String tempStr = stringToken.nextToken();
            if (!tempStr.equals("")) {
                leaderIds = leaderIds + "'%"+tempStr+"%',";
            }
        }
        //依次取得各领导行程，并且按时间分配到map中
        Vector planV = new Vector();
        if(leaderIds.length()>1){
        	leaderIds = leaderIds.substring(0, leaderIds.length() -1);
        	planV = searchLeadersPlan(leaderIds,beginDate,endDate,title,userId,isPublic);
            for (int i = 0; i < planV.size(); i++) {
                PersonRcPlanVO vo = (PersonRcPlanVO) planV.get(i);
                // 分别取得该领导的计划
                String planBeginTime = vo.getSetBeginTime();
                // setBeginTime must have at least 10 characters; every plan starting on the same
                // day is appended to the Vector stored under that day.
                planBeginTime = planBeginTime.substring(0, 10);
                Vector plansVec = new Vector();
                if (map.containsKey(planBeginTime)) {
                    plansVec = (Vector) map.get(planBeginTime);
                } else {
                    map.put(planBeginTime, plansVec);
                }
                plansVec.add(vo);
            }
            return map;
        }
        else{
        	return map;
        }
    }

    /**
     * 完全按旬来获得领导们的计划
     * 
     * @return Map 返回Key是旬编码(如199905a，199905b，199905c)，value是该旬计划的Vector
     */
    public Map searchMoreLeadersPlanByXun(String searchleaderIds,
            String beginDate, String endDate,String title,String userId,String isPublic) {
        // LinkedHashMap keeps keys in first-seen order; because searchLeadersPlan sorts ascending
        // by setBeginTime, the ten-day periods come out in chronological order.
        Map map = new LinkedHashMap();
        // 取得查询的领导的集合
        String leaderIds = "";

        StringTokenizer stringToken = new StringTokenizer(searchleaderIds, ",");
        while (stringToken.hasMoreTokens()) {
            String tempStr = stringToken.nextToken();
            if (!tempStr.equals("")) {
                leaderIds = leaderIds + "'%"+tempStr+"%',";
            }
        }
        // 依次取得各领导行程，并且按旬分配到map中
        Vector planV = new Vector();
        if(leaderIds.length()>1){
        	leaderIds = leaderIds.substring(0, leaderIds.length() -1);
        	planV = searchLeadersPlan(leaderIds, beginDate, endDate,title,userId,isPublic);
        	Vector plansVec = new Vector();

            for (int i = 0; i < planV.size(); i++) {
                PersonRcPlanVO vo = (PersonRcPlanVO) planV.get(i);
                // 分别取得该领导的计划
                String planBeginTime = vo.getSetBeginTime();
                // getXunCode returns "" when compDay does not give 1, 2 or 3, so all such plans
                // are gathered under the "" key.
                planBeginTime = getXunCode(planBeginTime);
                if (map.containsKey(planBeginTime)) {
                    plansVec = (Vector) map.get(planBeginTime);
                } else {
                    plansVec = new Vector();
                    map.put(planBeginTime, plansVec);
                }
                plansVec.add(vo);
            }
            return map;
        }
        else{
        	return map;
        }
    }

    /**
     * 获得相关用户的全天计划信息按星期 日期
     * 
     * @param userId
     * @param date
     * @return
     */
    public Vector getOtherAllDayPlan(String userId, String date,String sUserId) {
        // week, day and month come from PlanUtils, not from this class's methods of the same
        // names.
        int week = planUtils.getDateWeek(date);
        String day =  planUtils.getDateDay(date);
        String month =  planUtils.getDateMonth(date);
        Vector vec = new Vector();
        
        // Matches plans created on date or repeating onto it. With week 3, day "05" and month
        // "02", the set is ('E0','W3','D05','M02D05'). Only plans with an empty or null planH,
        // state '0', and either public or listing sUserId as viewer are kept.
        String sql = "from PersonRcPlan where (userId like '%"+userId+"%')" +
        		" and (creDate = '"+date+"' " +
        		"or repeatType in ('E0','W"+week+"','D"+day+"','M"+month+"D"+day+"'))" +
        		" and (planH = '' or planH is null)" +
        		" and (isPublic = '1' " +
        		"or (viewers like '%"+sUserId+"%')) and state='0'";
        try {
        	vec = op.getAll(sql);
        } catch (AppException e) {
            log.error(null,e);
        }

        return vec;
    }

    /**
     * 获得相关用户的别人公开并自己可以看见的已安排和未安排计划
     * 
     * @param userId
     * @param date
     * @param hour
     * @param sUserId
     * @return
     */
    public Vector getOtherPlanByHour(String userId, String date,String hour,String sUserId) {
        Vector vec = new Vector();
        // Only plans created exactly on date at this hour are returned; repeating plans are not
        // matched. hour must equal the stored planH text, so "9" and "09" differ.
        String sql = "from PersonRcPlan where (userId like '%"+userId+"%')" +
        		" and creDate = '"+date+"'" +
        		" and planH = '"+hour+"'" +
        		" and (isPublic = '1' " +
        		"or (viewers like '%"+sUserId+"%')) and state='0'";
        
        try {
        	vec = op.getAll(sql);
        } catch (AppException e) {
        	log.error(null,e);
        }
        return vec;
    }

    /**
     * 获得相关用户的公开且能看见的按时间计划信息按星期 日期
     * 
     * @param userId
     * @param date
     * @param sUserId
     * @return
     */
    public Vector getOtherDayPlan(String userId, String date,String sUserId) {
        int week = planUtils.getDateWeek(date);
        String day = planUtils.getDateDay(date);
        String month = planUtils.getDateMonth(date);
        Vector vec = new Vector();
        
        // Same as getOtherAllDayPlan without the planH condition, so plans with and without an
        // hour both come back.
        String sql = "from PersonRcPlan where (userId like '%"+userId+"%')" +
        		" and (creDate = '"+date+"'" +
        		" or repeatType in ('E0','W"+week+"','D"+day+"','M"+month+"D"+day+"'))" +
        		" and (isPublic = '1' " +
        		"or (viewers like '%"+sUserId+"%')) and state='0'";
        
        try {
        	vec = op.getAll(sql);
        } catch (AppException e) {
        	log.error(null,e);
        }
        return vec;
    }

    /**
     * 获得用户当天的全天计划信息
     * 
     * @param userId
     * @param date
     * @return
     */
    public Vector getAllDayPlan(String userId, String date) {
        planUtils.getDateWeek(date);
        planUtils.getDateDay(date);
        planUtils.getDateMonth(date);

        Vector vec = new Vector();
        // Only plans created on the date with allDayAffair 'true', state '0' and
        // conferenceOrganizing '1' are returned. Repeat types are not matched, and there is no
        // visibility condition.
        String sql = "from PersonRcPlan person where (person.userId like '%"+userId+"%')" +
        " and person.creDate = '"+date+"'"+
        " and person.state='0' and person.allDayAffair='true' and person.conferenceOrganizing='1' ";

        try {
        	vec = op.getAll(sql);
        } catch (AppException e) {
        	log.error(null,e);
        	e.getMessage();
        }
        return vec;
    }

    /**
     * 获得用户相关的计划
     * @param userId
     * @param date
     * @param hour
     * @return
     */
    public Vector getPlanByHour(String userId, String date, String hour) {
    	// The host is matched with LIKE, so a host list such as "a,b" matches user a.
    	String sql = "from PersonRcPlan where (userId like '%"+userId+"%') and creDate = '"+date+"' and planH = '"
				+ hour + "' and state='0' and conferenceOrganizing='1' ";
    	
        Vector vc = new Vector();
        Vector v = new Vector();
        try {
            v = op.getAll(sql);
        } catch (AppException e1) {
            e1.printStackTrace();
        }
        try {
            for (int i = 0; i < v.size(); i++) {
                PersonRcPlanVO vo = (PersonRcPlanVO) v.get(i);
                PersonRcPlanVOE  voe = new PersonRcPlanVOE();
                // copyProperties copies the same-named bean properties into the VOE. A plan whose
                // host field is not exactly userId, such as a shared list "a,b", gets flag "1". A
                // null host throws, the exception is logged, and only the plans copied so far are
                // returned.
                BeanUtils.copyProperties(voe, vo);
              	//主持人
                if (voe.getUserId().equals(userId)) { //判断当前用户是否是主持人 
                    vc.add(voe);
                } else {
                	voe.setFlag("1");
                	vc.add(voe);
                }	          
            }

        } catch (Exception e) {
            log.error(null,e);
        }
        return vc;
    }
    /**
     * 根据用户的ID按关联人得到日历中的计划
     * 
     * @return Vector 取得的计划
     */
    public Vector getPlanByDate(String userId, String date) {
    	// Fetches the user's plans created on date or repeating onto it, using repeatType codes
    	// built as in getOtherAllDayPlan, then copies and flags them exactly as getPlanByHour
    	// does.
    	int week = planUtils.getDateWeek(date);
    	String day = planUtils.getDateDay(date);
    	String month = planUtils.getDateMonth(date);
    	String sql = "from PersonRcPlan where (userId like '%"+userId+"%') and state='0' and conferenceOrganizing='1' and (creDate = '"+date+"' or repeatType in ('E0','W"+week+"','D"+day+"','M"+month+"D"+day+"'))";
        Vector vc = new Vector();
        Vector v = new Vector();
        try {
            v = op.getAll(sql);
        } catch (AppException e1) {
            e1.printStackTrace();
        }
        try {
            for (int i = 0; i < v.size(); i++) {
                PersonRcPlanVO vo = (PersonRcPlanVO) v.get(i);
                //voe相对于vo来说多了一个flag属性
                PersonRcPlanVOE  voe = new PersonRcPlanVOE();
                // A failed getAll leaves v empty, so an empty Vector is returned.
                BeanUtils.copyProperties(voe, vo);
                //主持人
                if (voe.getUserId().equals(userId)) { //判断当前用户是否是主持人 
                    vc.add(voe);
                } else {
                	voe.setFlag("1");
                	vc.add(voe);
                }
            }

        } catch (Exception e) {
            log.error(null,e);
        }
        return vc;
    }
  
    /**
     * 当前用户是否能够管理调整领导行程
     * @param roleId
     * @return
     */
    public boolean isHasPower(String roleId) {
        // Both sides are wrapped in commas so only whole entries match: roleId "r1,r2" becomes
        // ",r1,r2,", which contains ",r2," but not ",r,".
        boolean flag = false;
        // 判断当前用户是否为秘书或管理员
        if (((","+(roleId)+",").indexOf(","+secretary+",")) != -1 || ((","+(roleId)+",").indexOf(","+managerSEC+",")) != -1) {
            flag = true;
        }
        return flag;
    }
    /**
     * 获得日历的下一个日期
     * 
     * @param date
     * @return
     */
    
    public String getNextDate(String date) {
        String year;
        String month;
        String day;
        // date must be "year-month-day" with three numeric parts; fewer parts throw
        // ArrayIndexOutOfBoundsException, and non-numbers throw NumberFormatException.
        String[] parts = date.split("-");
        year = parts[0];
        month = parts[1];
        day = parts[2];
        
        int yearpre_d, monthpre_d, daypre_d;
        // Calendar months are zero-based, hence the -1 here and the +1 when reading back.
        Calendar calendar = new GregorianCalendar(Integer.parseInt(year),
                Integer.parseInt(month) - 1, Integer.parseInt(day));
        // Calendar carries over into month and year: day 31 of month 12 becomes day 1 of month 1
        // of the next year. getSelectDate then re-pads the result to "yyyy-MM-dd".
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        yearpre_d = calendar.get(Calendar.YEAR);
        monthpre_d = calendar.get(Calendar.MONTH) + 1;
        daypre_d = calendar.get(Calendar.DAY_OF_MONTH);
        return (getSelectDate(String.valueOf(yearpre_d), String
                .valueOf(monthpre_d), String.valueOf(daypre_d)));
    }

    /**
     * 获日历的前一个日期
     * 
     * @param date
     * @return
     */
    public String getBeforeDate(String date) {
    	String year;
        String month;
        String day;
        String[] parts = date.split("-");
        year = parts[0];
        month = parts[1];
        day = parts[2];
        
        int yearpre_d, monthpre_d, daypre_d;

        Calendar calendar = new GregorianCalendar(Integer.parseInt(year),
                Integer.parseInt(month) - 1, Integer.parseInt(day));
        // Stepping back from day 1 of month 3 gives the last day of month 2, which is 28 or 29
        // depending on the year.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        yearpre_d = calendar.get(Calendar.YEAR);
        monthpre_d = calendar.get(Calendar.MONTH) + 1;
        daypre_d = calendar.get(Calendar.DAY_OF_MONTH);
        return (getSelectDate(String.valueOf(yearpre_d), String
                .valueOf(monthpre_d), String.valueOf(daypre_d)));
    }

    /**
     * 当前日期是星期几
     * 
     * @param date
     * @return
     */
    public int getDateWeek(String date) {
    	String year;
        String month;
        String day;
        String[] parts = date.split("-");
        year = parts[0];
        month = parts[1];
        day = parts[2];
    	
        Calendar calendar = new GregorianCalendar(Integer.parseInt(year),
                Integer.parseInt(month) - 1, Integer.parseInt(day));
        // DAY_OF_WEEK counts from Sunday = 1 to Saturday = 7.
        int dWeek = calendar.get(Calendar.DAY_OF_WEEK);
        return dWeek;
    }

    /**
     * 当前日期的是几号
     * 
     * @param date
     * @return
     */
    public String getDateDay(String date) {
        String result = "";
        String[] parts = date.split("-");
        // Returns the day text exactly as given ("5" stays "5"), or "" when date does not split
        // into exactly three parts.
        if(parts != null && parts.length == 3) {
            result = parts[2];
        } 
        return result;
    }
    
    /**
     * 获得月份
     * @param date
     * @return
     */
    public String getDateMonth(String date) {
        String result = "";
        String[] parts = date.split("-");
        // Same rule as getDateDay, applied to the middle part.
        if(parts != null && parts.length == 3) {
            result = parts[1];
        } 
        return result;
    }
    
    /**
     * 选中的日期
     * 
     * @param year
     * @param month
     * @param day
     * @return
     */
    public String getSelectDate(String year, String month, String day) {
        // Only one-character parts are padded: "7" becomes "07", "12" is unchanged, and the year
        // is never padded.
        if (month != null && month.length() == 1) {
            month = "0" + month;
        }
        if (day != null && day.length() == 1) {
            day = "0" + day;
        }
        return year + "-" + month + "-" + day;
    }
    
    /**
     * 选中的日期
     * 
     * @param year
     * @param month
     * @param day
     * @param hour
     * @return
     */
    public String getSelectDate(String year, String month, String day,
            String hour) {
        if (month != null && month.length() == 1) {
            month = "0" + month;
        }
        if (day != null && day.length() == 1) {
            day = "0" + day;
        }
        if (hour != null && hour.length() == 1) {
            hour = "0" + hour;
        }
        // Produces "yyyy-MM-dd HH" when every part is present.
        return year + "-" + month + "-" + day + " " + hour;
    }

    /**
     * 选中的日期
     * 
     * @param year
     * @param month
     * @param day
     * @param hour
     * @param minute
     * @return
     */
    public String getSelectDate(String year, String month, String day,
            String hour, String minute) {
        if (month != null && month.length() == 1) {
            month = "0" + month;
        }
        if (day != null && day.length() == 1) {
            day = "0" + day;
        }
        if (hour != null && hour.length() == 1) {
             hour = "0" +  hour;
        }
        if (minute != null && minute.length() == 1) {
            minute = "0" + minute;
        }
       // Produces "yyyy-MM-dd HH:mm" when every part is present.
       return year + "-" + month + "-" + day + " " + hour + ":" + minute;
    }
  
    /***************************************************************************
     * 查询与已存在行程时间冲突的行程
     * 
     * @return String 冲突用户的姓名，以逗号分隔
     * @param planId
     *            String
     * @param userId
     *            String
     * @param setBeginTime
     *            String
     * @param setEdnTime
     *            String
     */
    public String checkPlan(String planId, String userId, String setBeginTime,
            String setEdnTime) {
        // Returns the flow_user names of those users in userId whose stored plans overlap
        // setBeginTime to setEdnTime, joined with commas, or "" when none do.
        String userName = "";
        String userIds = "";

        CachedRowSet rs = null;
        CachedRowSet crs = null;
        String[] userIdList = null;
        //从userId栏位取出领导ID
        userIdList = StringUtils.split(userId, ",");
        //根据查询条件组装出SQL语句。
        String sWhere = "";
        // An empty planId means a new plan with nothing to exclude; otherwise the plan being
        // edited is kept from clashing with itself.
        if (!planId.equals("")) {
            sWhere = sWhere + " and t.plan_id !='" + planId + "'";
        }
        String sql = "";
        // Only SQLException is caught here; any other runtime exception reaches the caller.
        try {
            for (int i = 0; i < userIdList.length; i++) {
                // There is no state or conferenceOrganizing condition here, so every stored plan
                // in the period counts.
                sql = "select distinct(t.user_name) from Person_Rc_Plan t where (t.user_id like '%"
                        + escapeSql(userIdList[i]) + "%' ";
                sql = sql + ")"
                        + " and (t.set_begin_time<='" + escapeSql(setEdnTime)
                        + "' and t.set_edn_time >= '" + escapeSql(setBeginTime)
                        + "')";
                
                sql += sWhere;
                rs = dbTool.querySql(dbSource, sql);
                // One matching row is enough to count the user as clashing; that user's id is
                // added as a quoted literal.
                if (rs.next()) {
                    userIds = userIds + "'" + escapeSql(userIdList[i]) + "',";
                }
                rs.close();
            }

            // Removes the trailing comma before the ids go into the IN list.
            if (userIds.indexOf(",") != -1) {
                userIds = userIds.substring(0, userIds.length() - 1);
            }
            if (!userIds.equals("")) {
                // Names come back in database order, not in the order of userId.
                sql = "select t.username from flow_user t where t.userid in(" + userIds + ")";
                crs = dbTool.querySql(dbSource, sql);

                // 取得冲突用户的姓名
                while (crs.next()) {
                    // Column 1 is username, the only selected column.
                    userName = userName + JUtilities.getString(crs, 1) + ",";
                }
                crs.close();
            }
            if (userName.indexOf(",") != -1) {
                // 去掉末尾的逗号
                userName = userName.substring(0, userName.length() - 1);
            }
        } catch (SQLException e) {
            log.error(null,e);
        } finally {
            rs = null;
            crs = null;
        }

        return userName;

    }
    /**
     * 获取所有的局长,副局长
     * @param leaderId
     * @return
     */
    public String getLeaderList(String leaderId){
	   CachedRowSet crs = null;
       StringBuffer optionStr = new StringBuffer();
       // Output is HTML option elements: a placeholder first, then one option per holder of
       // directorGeneral or deputyDirectorGgeneral, with the option matching leaderId marked
       // selected.
       optionStr.append("<option vlaue=\"\">请选择</option>");
       StringBuffer sql = new StringBuffer("select distinct a.userid,a.username from flow_user a,s_user_dprb b ");
       sql.append("where a.userid=b.userid ");
       sql.append(" and (b.roleid like '%");
       sql.append(directorGeneral);
       sql.append("%' or b.roleid like '%");
       sql.append(deputyDirectorGgeneral);
       sql.append("%')");
       try{
           crs = dbTool.querySql(dbSource, sql.toString());
           if(crs != null){
        	   while(crs.next()){
        		   optionStr.append("<option value=\"");
        		   optionStr.append(crs.getString("userid"));
        		   optionStr.append("\" ");
        		   // leaderId must be non-null, because equals is called on it for every row.
        		   if(leaderId.equals(crs.getString("userid"))){
        			   optionStr.append("selected");
        		   }
        		   optionStr.append(">");
        		   optionStr.append(crs.getString("username"));
        		   optionStr.append("</option>");
        	   }
           }
       }catch(SQLException e){
          log.error(null,e);
       }
       return optionStr.toString();
    }
    /**
     * 获得所有秘书及其指定领导的权限
     * @return
     */
    public Vector<Map<String,String>> getVindicatePopedom(){
        CachedRowSet crs = null;
        HashMap map = null;
        Vector<Map<String,String>> vindicatePopedomVec = new Vector<Map<String,String>>();
        StringBuffer vindicatePopedomSql = new StringBuffer();
        String userId = "";
        String userName = "";
        String leaderId = "";
        String optionStr = "";
        // 取得所有秘书和指定领导
        vindicatePopedomSql.append("select t.userid,t.username,m.leader_id ");
        // The left join keeps secretaries with no row in leader_plan_access; their leader_id is
        // null and becomes "". A secretary with several assigned leaders yields one map per
        // assignment.
        vindicatePopedomSql.append(" from flow_user t,s_user_dprb n left join leader_plan_access m ");
        vindicatePopedomSql.append("on n.userid=m.manager_user where ");
        vindicatePopedomSql.append("t.userid=n.userid and n.roleid like '%");
        vindicatePopedomSql.append(secretary+"%'");
        try {
            crs = dbTool.querySql(dbSource, vindicatePopedomSql.toString());
            if (crs != null) {
                while (crs.next()) {
                	map = new HashMap();
                    userId = crs.getString("userid");
                    userName = crs.getString("username");
                    leaderId = crs.getString("leader_id");
                    userId = userId!=null?userId:"";
                    userName = userName!=null?userName:"";
                    leaderId = leaderId!=null?leaderId:"";
                    // Runs a separate leader query for each row, so each map carries ready-made
                    // options with that row's leader selected.
                    optionStr = this.getLeaderList(leaderId);
                    map.put("userId",userId);
                    map.put("userName",userName);
                    map.put("leaderId",leaderId);
                    map.put("option",optionStr);
                    vindicatePopedomVec.add(map);
                }
                
            }
        } catch (SQLException e) {
            log.error(null,e);
        } 
        return vindicatePopedomVec;
    }
    /**
     * 更新权限信息
     * @param vindicateInfo
     */
    public void saveVindicate(String vindicateInfo){
    	// Input holds entries separated by "<:=:>", each written as "managerId<:-:>leaderId"; for
    	// example, "m1<:-:>l1<:=:>m2<:-:>l2" gives two inserts.
    	String[] vindicateList = vindicateInfo.split("<:=:>");
    	String[] vindicateArr = null;
    	Vector vindicateVec = new Vector();
    	boolean flag = false;
        // The whole table is replaced: the delete is first in the batch, followed by one insert
        // per entry.
        String firstSubSql = "delete from leader_plan_access";
        String vindicateFirstSubSql = "insert into leader_plan_access(manager_user,leader_id) values('";
        String vindicateSql = "";
        if(vindicateList!=null){
        	vindicateVec.add(firstSubSql);
        	for(int i=0;i<vindicateList.length;i++){
        		vindicateArr = vindicateList[i].split("<:-:>");
        		// Entries without a "<:-:>" part are skipped, and parts after the second are
        		// ignored.
        		if(vindicateArr!=null && vindicateArr.length>1){
        			vindicateSql = vindicateFirstSubSql + vindicateArr[0] + "','" + vindicateArr[1]+"')";
        			vindicateVec.add(vindicateSql);
        		}
        	}
        	// A size above 1 means at least one insert was built; input with no usable entries
        	// sends nothing to the database and logs the failure message.
        	if(vindicateVec.size()>1){
        		// The statements are handed over in list order; the returned flag alone decides
        		// which message is logged.
        		flag = dbTool.executeSql(dbSource, vindicateVec);
        	}
        }
        
        if(flag){
        	log.info("权限更新成功！");
        }else{
        	log.info("权限更新失败！");
        }
    }
    
    /**
     * 获取经指定后的领导的Id
     * @param managerId 管理人员的Id
     * @return
     */
    public String getLeaderId(String managerId){
    	// manager_user may match several rows; the loop keeps the last leader_id read.
    	String sql = "select leader_id from leader_plan_access where manager_user='" + escapeSql(managerId)+"'";
    	CachedRowSet crs = null;
        String leaderId = "";
        try {
            crs = dbTool.querySql(dbSource, sql);
            if (crs != null) {
                while (crs.next()) {
                	// Column 1 is leader_id, the only selected column.
                	leaderId = JUtilities.getString(crs,1);
                }
            }
        } catch (SQLException e) {
            log.error(null,e);
        }
        return (leaderId!=null) ? leaderId:"";
    }

    private String escapeSql(String value) {
        // Doubles single quotes so the value stays inside a '...' literal: a'b becomes a''b, and
        // null passes through unchanged.
        return (value == null) ? null : value.replace("'", "''");
    }
    
	/**
	 * 取得日期所在旬的编码，如 201001a 表示2010年1月上旬
	 */
	public String getXunCode(String date) {
		String redate = "";
		// Any text after the first space is cut off, so "yyyy-MM-dd HH:mm" and "yyyy-MM-dd" give
		// the same code.
		if (date.indexOf(" ") > 0)
			date = date.substring(0, date.indexOf(" ")).trim();
		String year = JDateToolkit.getDateYear(date);
		String month = JDateToolkit.getDateMonth(date);
		String day = JDateToolkit.getDateDay(date);

		// The code is year plus month plus a, b or c, chosen by JDateToolkit.compDay; any other
		// result leaves "".
		if (JDateToolkit.compDay(day) == 1) {
			redate = year + month + "a";
		} else if (JDateToolkit.compDay(day) == 2) {
			redate = year + month + "b";
		} else if (JDateToolkit.compDay(day) == 3) {
			redate = year + month + "c";
		}
		return redate;
	}
    
	/**
	 * 将旬编码解析为可读的年月旬文字
	 */
	public String parseXunCode(String xunCode) {
		// Accepts exactly 7 characters: 4 for the year, 2 for the month and 1 letter. Any other
		// length, or a letter other than a, b or c, returns "".
		if (xunCode != null && xunCode.length() == 7) {
			String year = xunCode.substring(0, 4);
			String monty = xunCode.substring(4, 6);
			String code = xunCode.substring(6);
			// Year and month are copied as written, so a code from getXunCode reads as year年month月
			// followed by 上旬, 中旬 or 下旬.
			String date = year + "年" + monty + "月";
			if (code.equals("a")) {
				return date + "上旬";
			} else if (code.equals("b")) {
				return date + "中旬";
			} else if (code.equals("c")) {
				return date + "下旬";
			}
		}
		return "";
	}
}
