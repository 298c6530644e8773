/*
 * Static helpers that read users, departments, department levels and roles from the flow_user,
 * flow_dept, s_user_dprb, SYS_DPTM_LVEL and flow_role tables and turn the rows into value objects,
 * strings or ID-to-name maps. Query methods build SQL by string concatenation, passing most values
 * through escapeSql, and run it on the shared dbTool against dbSource. Errors are caught and
 * turned into a default return value rather than thrown. Department IDs are handled as codes made
 * of three-character segments, where a parent's ID is a prefix of its children's IDs;
 * getAllSuperDept, getAllUnderDept and getSuperDeptStr rely on this. registerUser forwards user
 * changes by reflection to a class named in loaded properties.
 */
package com.sylarix.module.system.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.deptuser.form.FlowUserVO;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.Message;

import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 
 * <b>用户管理基础功能包</b>
 * 
 * 
 */

public class DeptUserRoleTool {

	/** 日志处理类 */
	private static LogHelper log = new LogHelper(DeptUserRoleTool.class);

	/** 与数据库联接 */
	private static DBTool dbTool = DBAccess.getDBTool();

	/**
	 * Read once when the class loads, so later changes to GlobalNames.dbSource are not seen here.
	 */
	private static String dbSource = GlobalNames.dbSource;

	private static PorpOperate prop = new PorpOperate();

	/**
	 * Shared static state that registerUser replaces with the freshly loaded properties on every
	 * call.
	 */
	private static Map map = new HashMap();

	/**
	 * <br>
	 * <li>功能描述：用户登录时，判断用户名和口令是否正确
	 * <br>
	 * 使用语法：boolean flag = DeptUserRoleTool.checkUser(userName, userPasswd);
	 * <br>
	 * 应用的例子：在登录页面，判断用户名和相对应的口令是否数据库正确
	 * @param userName :用户名
	 * @param userPassword :用户口令
	 * @return 若正确返回true,否则为false
	 */
	public static boolean checkUser(String userName, String userPassword) {
		// 结果集
		boolean flag = false;
		// 查询用户sql语句
		String sql = "select username from flow_user where username='"
				+ escapeSql(userName) + "' and user_password='"
				+ escapeSql(userPassword) + "' and status='1'";
		CachedRowSet crs = null;
		// The result is true when at least one active row matches both the name and the password
		// exactly.
		crs = dbTool.querySql(dbSource, sql);
		try {
			if (crs != null) {// 是否有记录
				while (crs.next()) {// 游标移动
					flag = true;
				}
			}
		} catch (SQLException e) {
			// A query failure is logged and reported as a failed login.
			log.error(null, e);
		}// end try catch
		return flag;
	}

	/**
	 * <br>
	 * <li>功能描述：判断用户是否领导.
	 * 
	 * @param userId ：用户ID
	 *            
	 * <br>使用语法：String flag = DeptUserRoleTool.checkLingdao(userId);
	 * 
	 */
	public static String checkLingdao(String userId) {
		// 结果集
		String flag = "noLeader";
		// 查询sql语句
		String sql =
				"select count(*) as leader " + " from s_user_dprb t "
						+ " where t.userid = '" + escapeSql(userId) + "' "
						+ "and t.deptid in (select deptid from flow_dept "
						+ "where super_id = '0') " + " and t.status = '1'";
		CachedRowSet crs = null;
		crs = dbTool.querySql(dbSource, sql);
		try {
			if (crs != null) {// 是否有记录
				while (crs.next()) {// 游标移动
					// count(*) always yields one row, so the flag depends only on whether the user
					// has an active membership in a department whose super_id is '0'.
					int count = crs.getInt("leader");
					if (count > 0) {
						flag = "isLeader";
					}// 能查到记录，说明是领导
				}
			}
		} catch (SQLException e) {
			log.error(null, e);
		}// end try catch
		return flag;
	}

	/**
	 * <br>
	 * <li>功能描述：查询指定用户信息.
	 * 
	 * <br>使用语法：FlowUserVO vo = DeptUserRoleTool.getOneUserInfo(columnName, columnValue);
	 * @param columnName 指定列名
	 * @param columnValue 指定列名对应的值
	 * @return FlowUserVO 用户信息
	 */
	public static FlowUserVO getOneUserInfo(String columnName, String columnValue) {
		// If nothing matches, the caller gets an empty value object with unset fields rather than
		// null.
		FlowUserVO vo = new FlowUserVO();
		StringBuffer sb = new StringBuffer();
		sb.append("select * from flow_user where status='1' and ");
		// columnName is appended without quoting or escaping, so it must name an existing column
		// of flow_user.
		sb.append(columnName);
		sb.append("='");
		sb.append(escapeSql(columnValue));
		sb.append("'");
		CachedRowSet crs = null;
		crs = dbTool.querySql(dbSource, sb.toString());
		try {
			if (crs != null) {
				// When several rows match, each overwrites the object, so the last row wins.
				while (crs.next()) {
					vo.setUserid(crs.getString("userid"));
					vo.setUserCode(crs.getString("user_code"));
					vo.setUsername(crs.getString("username"));
					vo.setUserNm(crs.getString("user_nm"));
					vo.setUserStatus(crs.getString("status"));
					vo.setUserPassword(crs.getString("USER_PASSWORD"));
				}
			} // rs not null
		} catch (SQLException e) {
			log.error(null, e);
		}
		return vo;
	}
	
	/**
	 * <br>
	 * <li>功能描述：按用户名和机构查询用户信息.
	 * 
	 * @param username 用户名
	 * @param orgId 机构ID（部门ID的前三位）
	 * @return FlowUserVO 用户信息
	 */
	public static FlowUserVO getOneUserInfoOrg(String username, String orgId) {
		FlowUserVO vo = new FlowUserVO();
		StringBuffer sb = new StringBuffer();
		// Only the membership row s is filtered on status='1'; the user row's own status is not
		// checked.
		sb.append("select t.* from flow_user t, s_user_dprb s where s.status='1' and ");
		sb.append(" t.username = '" + escapeSql(username) + "' and ");
		sb.append(" s.userid = t.userid and ");
		// Compares the first three characters of the membership's department ID with orgId, so one
		// matching membership under that organisation is enough.
		sb.append(" substr(s.deptid, 0, 3) = '" + escapeSql(orgId) + "'");
		CachedRowSet crs = null;
		crs = dbTool.querySql(dbSource, sb.toString());
		try {
			if (crs != null) {
				while (crs.next()) {
					vo.setUserid(crs.getString("userid"));
					vo.setUserCode(crs.getString("user_code"));
					vo.setUsername(crs.getString("username"));
					vo.setUserNm(crs.getString("user_nm"));
					vo.setUserStatus(crs.getString("status"));
					vo.setUserPassword(crs.getString("USER_PASSWORD"));
				}
			} // rs not null
		} catch (SQLException e) {
			log.error(null, e);
		}
		return vo;
	}

	/**
	 * <br>
	 * <li>功能描述：以用户ID获取用户的菜单风格
	 * 
	 * @param userId 用户ID
	 * @return String 用户的菜单风格
	 */
	public static String getUserStyle(String userId) {
		// The result is fixed and userId is not consulted.
		String returnStr = "blue";
		return returnStr;
	}

	/**
	 * <br>
	 * <li>功能描述：得到用户所在的所有机构的名称列表.
	 * 
	 * @param sUserID ：用户ID
	 * @return : HashMap
	 * @see HashMap
	 */

	public static HashMap getDeptIdName(String sUserID) {
		HashMap hashMap = new HashMap();
		String mysql =
				"select a.DEPTID,a.DEPTNAME from FLOW_DEPT a, S_USER_DPRB b"
						+ " where a.DEPTID=b.DEPTID and b.USERID='" + escapeSql(sUserID)
						+ "'  and a.STATUS='1' and b.status='1'"
						+ " order by length(a.DEPTID) asc";

		CachedRowSet crs = dbTool.querySql(dbSource, mysql);
		try {
			// crs is not null-checked here, so a failed query ends in the catch below and the
			// method returns null.
			while (crs.next()) {
				String deptID = JUtilities.getString(crs, 1);
				String deptName = JUtilities.getString(crs, 2);
				// Rows with an empty department ID are skipped; the HashMap does not keep the SQL
				// ordering by ID length.
				if (!deptID.equals(""))
					hashMap.put(deptID, deptName);
			}
			return hashMap;
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * <br>
	 * <li>功能描述：查询某人在组织中所任职务的列表
	 * 
	 * @param deptID ：组织的ID
	 * @param userID ：用户ID
	 * <br>使用语法：HashMap hashMap = DeptUserRoleTool.getRoleIdName(String deptID, String userID);
	 * @return HashMap 角色名称列表
	 */
	public static HashMap getRoleIdName(String deptID, String userID) {
		HashMap hashMap = new HashMap();
		// deptID is placed inside the quoted IN list without escaping, so a value such as
		// "001','002", as produced by mapToString with the "','" separator, matches several
		// departments.
		String mysql =
				"select ROLEID from S_USER_DPRB where DEPTID in ('" + deptID
						+ "') and USERID='" + escapeSql(userID) + "' and STATUS='1'";
		log.info(mysql);
		CachedRowSet crs = dbTool.querySql(dbSource, mysql);
		try {
			while (crs != null && crs.next()) {
				String roleList = JUtilities.getString(crs, 1);
				if (!roleList.equals("")) {
					// Each ROLEID column holds a delimited list of role IDs, which is expanded
					// into ID-to-name pairs and merged; duplicate role IDs from different rows
					// collapse into one entry.
					HashMap hashMapTemp = getRoleByRoleList(roleList);
					hashMap.putAll(hashMapTemp);
				}
			}
			return hashMap;
		} catch (Exception ex) {
			Message.printException(ex, true);
		}
		return null;
	}

	/**
	 * <br>
	 * <li>功能描述：查询某人职务（以"|$|"分割）的列表
	 * 
	 * @param roleList ：角色列表
	 *            
	 * @return HashMap 角色名称列表
	 */

	public static HashMap getRoleByRoleList(String roleList) {
		HashMap hashMap = new HashMap();
		log.info(roleList);
		// StringTokenizer treats "|$|" as a set of delimiter characters, so any run of '|' or '$'
		// splits, e.g. "R1|$|R2" and "R1|R2" both give R1 and R2.
		StringTokenizer strTok = new StringTokenizer(roleList, "|$|");
		String roleListCond = "('";
		while (strTok.hasMoreElements()) {
			String strID = strTok.nextElement().toString();
			roleListCond += escapeSql(strID) + "','";
		}
		// Cutting the last two characters removes the dangling ",'": tokens R1 and R2 build
		// "('R1','R2','", which becomes "('R1','R2')".
		roleListCond =
				roleListCond.substring(0, (roleListCond.length() - 2)) + ")";
		// With no tokens the text is just "('", which the cut above reduces to ")", so it is
		// replaced by "('')" to keep the query valid and make it match nothing.
		if (roleListCond.length() == 1)
			roleListCond = "('')";
		String mysql =
				"select ROLEID,ROLENAME from FLOW_ROLE" + " where ROLEID in "
						+ roleListCond;
		CachedRowSet crs = dbTool.querySql(dbSource, mysql);
		try {
			while (crs.next()) {
				hashMap.put(JUtilities.getString(crs, 1), JUtilities.getString(
						crs, 2));
			}
			return hashMap;
		} catch (Exception ex) {
			Message.printException(ex, true);
		}
		// On error the roles collected before the failure are still returned.
		return hashMap;
	}

	/**
	 * <br>
	 * <li>功能描述：获得指定部门（DEPTID）下的所有子部门信息（自身和多级子部门）
	 * 
	 * @param deptPid 部门ID
	 * @return
	 */
	public static Map<String,String> getAllUnderDept(String deptPid) {
		Map<String,String> deptMaps = new HashMap();
		// A prefix match, so the result includes deptPid itself and every department at any depth
		// below it; a null deptPid turns into the literal prefix "null".
		String strSql =
				"select DEPTID, DEPTNAME from flow_dept where deptid like '"
						+ escapeSql(deptPid) + "%' and status='" + GlobalNames.Z_STATUS
						+ "' order by deptid desc";
		CachedRowSet crs = null;
		crs = dbTool.querySql(dbSource, strSql);
		try {
			if (crs != null) {
				while (crs.next()) {
					deptMaps.put(crs.getString("DEPTID"), crs
							.getString("DEPTNAME"));
				}
			} // rs not null
		} catch (SQLException e) {
			log.error(null, e);
		}// end try catch
		return deptMaps;
	}
	
	/**
	 * 得到上级部门信息串
	 * @param deptID
	 * @return  String 上级部门信息串
	 */
	public static String getSuperDeptStr(String deptID){
		String returnStr = "";
		Map deptList = DeptUserRoleTool.getAllSuperDept(deptID);
		// Names are joined in the TreeMap's ascending ID order, so ancestors come first, e.g. IDs
		// 001, 001002 and 001002003 give "A->B->C".
		returnStr = DeptUserRoleTool.mapToString(deptList,"->");
		return returnStr;
	}

	/**
	 * <br>
	 * <li>功能描述：获得指定部门（DEPTID）上级部门信息. 
	 * <br>
	 * 使用语法：Map deptList = DeptUserRoleTool.getAllSuperDept(deptId);
	 * @param deptId ：部门ID
	 * @return Map 部门id的所有上级部门Map
	 */
	public static Map getAllSuperDept(String deptId) {
		// TreeMap sorts by department ID, and since a parent's ID is a prefix of its child's, the
		// ancestors come out before the department itself.
		Map deptMaps = new TreeMap();
		StringBuffer sb = new StringBuffer();
		sb
				.append("select deptid,deptname from flow_dept where status='1' and  deptid in ");
		if (deptId != null) {
			// Each ancestor ID is a three-character prefix: for "001002003", num is 3 and the list
			// becomes '001002003','001','001002'; characters past the last full segment only
			// appear in the ID itself.
			int num = deptId.length() / 3;
			sb.append("('");
			sb.append(escapeSql(deptId));
			sb.append("'");
			for (int i = 1; i < num; i++) {
				String temp = "";
				temp = deptId.substring(0, i * 3);
				sb.append(",'");
				sb.append(escapeSql(temp));
				sb.append("'");
			}
			sb.append(") order by length(deptid) desc");
		}
		CachedRowSet crs = null;
		crs = dbTool.querySql(dbSource, sb.toString());
		try {
			if (crs != null) {
				while (crs.next()) {
					deptMaps.put(crs.getString("DEPTID"), crs
							.getString("DEPTNAME"));
				}
			} // rs not null
		} catch (SQLException e) {
			log.error(null, e);
		}
		return deptMaps;
	}

	/**
	 * <br>
	 * <li>功能描述：Map格式转换为String
	 * 
	 * @param map Map
	 * @param splitString 分隔符
	 * @return String 输出事例： abc','efg
	 */
	public static String mapToString(Map map, String splitString) {
		StringBuffer sb = new StringBuffer();
		if (map != null) {
			Iterator iter = map.keySet().iterator();
			while (iter.hasNext()) {
				// Values are appended in the map's iteration order, not keys, each followed by the
				// separator.
				sb.append(map.get(iter.next()));
				sb.append(splitString);
			}
			// The trailing separator is cut at its last occurrence, e.g. values 1, 2 and 3 with
			// "','" give "1','2','3"; an empty or null map gives "".
			if (sb.indexOf(splitString) > 0) {
				sb.setLength(sb.lastIndexOf(splitString));
			}
		}
		return sb.toString();
	}

	/**
	 * <br>
	 * <li>功能描述：根据部门ID，查找该部门级别列表
	 * 
	 * @param deptID ：部门ID
	 * <br>使用语法：HashMap levelMap =  DeptUserRoleTool.getDeptLeveByOrg(deptID);
	 * @return HashMap 部门级别名称页面显示列表
	 */
	public static HashMap getDeptLeveByOrg(String deptID) {
		HashMap hashMap = new HashMap();
		String mysql =
				"select DEPTLEVEL,DPLV_NAME from SYS_DPTM_LVEL" + " where DEPTID ='"
						+ escapeSql(deptID) + "' and STATUS='1'";
		CachedRowSet crs = dbTool.querySql(dbSource, mysql);
		try {
			while (crs.next()) {
				String deptLevel = JUtilities.getString(crs, 1);
				String deptName = JUtilities.getString(crs, 2);
				// Levels with an empty ID are skipped; if the query returns no result set, the
				// error is logged and an empty map is returned.
				if (!deptLevel.equals(""))
					hashMap.put(deptLevel, deptName);
			}
			return hashMap;
		} catch (Exception ex) {
			log.error(null, ex);
			Message.printException(ex, true);
		}
		return hashMap;
	}
	
	
	/**
	 * <br>
	 * <li>功能描述：查找下级部门级别列表
	 * 
	 * @param levelPid ：flag为"1"时为部门ID，否则为上级级别ID
	 * @param flag ："1"表示按部门查找顶级级别之下的级别
	 * @return Map 部门级别ID与名称列表
	 */
	public static Map getLevelIdNameByPid(String levelPid,String flag) {
		Map levelMap = new HashMap();
		String mySql="";
		if(flag!=null){
			if(flag.equals("1")){
				// For flag "1" the result is the levels of department levelPid whose parent is one
				// of that department's top levels (super_level='0'), i.e. the tier directly below
				// the top.
				mySql =
				"select DEPTLEVEL,DPLV_NAME from SYS_DPTM_LVEL where DEPTID ='"+escapeSql(levelPid)+"' and STATUS='1' and super_level in (select DEPTLEVEL" +
				" from  SYS_DPTM_LVEL where super_level='0' and status='1' and deptid='"+escapeSql(levelPid)+"')";
			}else{
				// Any other non-null flag returns the direct child levels of the level levelPid.
				mySql = "select DEPTLEVEL,DPLV_NAME from SYS_DPTM_LVEL where super_level ='"+escapeSql(levelPid)+"' and STATUS='1'";
			}
		}
		CachedRowSet crs = dbTool.querySql(dbSource, mySql);
		try {
			while (crs.next()) {
				String deptLevelId = JUtilities.getString(crs, 1);
				String deptLevelName = JUtilities.getString(crs, 2);
				if (!deptLevelId.equals(""))
					levelMap.put(deptLevelId, deptLevelName);
			}
			return levelMap;
		} catch (Exception ex) {
			log.error(null, ex);
			Message.printException(ex, true);
		}
		return levelMap;
	}
	
	/**
	 * <br>
	 * <li>功能描述：根据部门级别查找角色列表
	 * 
	 * @param levelId ：flag为"1"时为部门ID，否则为部门级别ID
	 * @param flag ："1"表示查找该部门顶级级别下的角色
	 * @return Map 角色ID与名称列表
	 */
	public static Map getRoleIdNameByLevel(String levelId,String flag) {
		Map roleMap = new HashMap();
		String mySql="";
		
		if(flag!=null){		
			if(!flag.equals("1")){			
				// Any flag other than "1" selects active roles attached directly to the level
				// levelId.
				mySql = "select a.roleid,a.rolename from flow_role a where a.dplv_id ='"+escapeSql(levelId)+"' and a.STATUS='1'";
			}else{
				// For flag "1", levelId is a department ID and the roles come from that
				// department's top levels (super_level='0').
				mySql =
				"select roleid,rolename from flow_role a, SYS_DPTM_LVEL b where b.deptid ='"+escapeSql(levelId)+"'" +
				" and b.super_level='0' and b.deptlevel=a.dplv_id  and b.STATUS='1' and a.status='1' "
				+"order by a.order_no";
			}
		}
	
		CachedRowSet crs = dbTool.querySql(dbSource, mySql);
		try {
			while (crs.next()) {
				String deptLevelId = JUtilities.getString(crs, 1);
				String deptLevelName = JUtilities.getString(crs, 2);
				if (!deptLevelId.equals(""))
					roleMap.put(deptLevelId, deptLevelName);
			}
			return roleMap;
		} catch (Exception ex) {
			log.error(null, ex);
			Message.printException(ex, true);
		}
		return roleMap;
	}
	
	/**
	 * <br>
	 * <li>功能描述：以用户名称查询用户所属单位的部门ID
	 * 
	 * @param username ：当前登陆的用户名
	 * <br>使用语法：String strDeptId = DeptUserRoleTool.getDeptID(userName);
	 * @return String 部门ID
	 */
	public static String getDeptID(String username) {
		String deptID = "";
		String mySql =
				"select a.DEPTID,a.FROM_UNIT" + " from FLOW_DEPT a,S_USER_DPRB b,"
						+ "FLOW_USER c where b.USERID=c.USERID and b.DEPTID=a.DEPTID"
						+ " and c.USERNAME='" + escapeSql(username) + "'";
		CachedRowSet crs = dbTool.querySql(dbSource, mySql);
		try {
			// Only the first returned row is used, so for a user in several departments the
			// starting department depends on row order.
			crs.next();
			String deptIDs = JUtilities.getString(crs, 1);
			if (deptIDs != null && !deptIDs.equals("")) {
				String fromunits = JUtilities.getString(crs, 2);
				// A department already marked FROMUNIT_TRUE is returned directly without walking
				// upward.
				if (GlobalNames.FROMUNIT_TRUE.equals(fromunits)) {
					return deptIDs;
				} else {
					// 逐级向上查找，直到找到独立单位的部门
					while(true){
						if (GlobalNames.FROMUNIT_FALSE.equals(fromunits)) {
							// Moves one step up to the parent department and reads its FROM_UNIT
							// and super_id for the next pass.
							mySql = "select DEPTID,FROM_UNIT,super_id"
									+ " from FLOW_DEPT where DEPTID in (select SUPER_ID"
									+ " from FLOW_DEPT where DEPTID= '" + escapeSql(deptIDs) + "')";
							crs = dbTool.querySql(dbSource, mySql);
							crs.next();
							deptIDs = JUtilities.getString(crs, 1);
							fromunits = JUtilities.getString(crs, 2);
							String superId = JUtilities.getString(crs, 3);
							// Reaching a department whose super_id equals GlobalNames.SUPER_ID
							// that is still not a unit ends the climb with the sentinel "空值".
							if(superId.equals(GlobalNames.SUPER_ID) && GlobalNames.FROMUNIT_FALSE.equals(fromunits)){
								return "空值";
							}
						} else {
							// Any FROM_UNIT value other than FROMUNIT_FALSE stops the climb and
							// selects that department.
							deptID = deptIDs;
							break;
						}
					}
				}
			} else {
				return "空值";
			}
		} catch (Exception e) {
			// On error the initial empty string is returned.
			log.error(null, e);
		}
		return deptID;
	}
	
	
	/**
	 * Acts only when the COOPERATION property is "true"; for "user" it calls the configured method
	 * on a new instance of SEVER_CLASS: add passes (userID, pwd, userNm), modify passes (userID,
	 * oldPwd, pwd, userNm), delete passes (userID, pwd). For "dept" the class is loaded but no
	 * method is invoked, and an unknown opType does nothing.
	 */
	public static void registerUser(String actionObjec,String opType,String userID,String oldPwd,String pwd,String userNm){
		String cooperation = "";
		String serverClass = "";
		String methodStr = "";
		Class refClass = null;
		Method refMethod = null;
		// Properties are reloaded on every call and replace the shared static map.
		map = prop.getProp();
		
		try{
			cooperation = (String) map.get("COOPERATION");
			if (cooperation!=null && cooperation.equals("true")){
				if (actionObjec.equals("dept")){//处理部门信息的时候，不用进行协同注册
					
					serverClass = (String) map.get("SEVER_CLASS");
					refClass = Class.forName(serverClass);
	
				}			
				if (actionObjec.equals("user")){
					serverClass = (String) map.get("SEVER_CLASS");
					refClass = Class.forName(serverClass);
					if (opType.equals("add")){
						methodStr = (String) map.get("METHOD_ADD");
						refMethod =refClass.getMethod(methodStr, new Class[] { String.class,String.class,String.class}); 			
						Object[]  args={ userID,pwd,userNm };
						// The target needs a public no-argument constructor; any reflection or
						// invocation failure ends in the catch, is logged, and is not passed to
						// the caller.
						refMethod.invoke(refClass.newInstance(),args);
						
					}else if (opType.equals("modify")){
						methodStr = (String) map.get("METHOD_MODIFY");
						refMethod =refClass.getMethod(methodStr, new Class[] { String.class,String.class,String.class,String.class}); 			
						Object[]  args={ userID,oldPwd,pwd,userNm };
						refMethod.invoke(refClass.newInstance(),args);					
					}else if (opType.equals("delete")){
						methodStr = (String) map.get("METHOD_DELETE");
						refMethod =refClass.getMethod(methodStr, new Class[] { String.class,String.class}); 			
						Object[]  args={ userID,pwd };
						refMethod.invoke(refClass.newInstance(),args);					
					}
				}
			}

		}catch (Exception e) {
			log.error(null, e);
		}
	}

	/**
	 * Doubling single quotes keeps a value inside its SQL literal, e.g. O'Brien becomes O''Brien;
	 * null is returned as null and is then concatenated as the text "null".
	 */
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Logs mapToString output for a three-entry map with the "','" separator used to build IN
	 * lists.
	 */
	public static void main(String[] args) {

		Map map = new HashMap();
		map.put("1", "1");
		map.put("2", "2");
		map.put("3", "3");
		log.info(DeptUserRoleTool.mapToString(map, "','"));

	}// end main

}
