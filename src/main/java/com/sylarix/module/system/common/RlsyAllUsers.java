/*
 * Collects the user IDs linked to a role (rlsy) through three routes: direct user assignment,
 * group membership, and department or department-role assignment. getRlsyAllUser appends the three
 * lists in that order without removing duplicates, so a user reached by more than one route
 * appears more than once. Role IDs are stored between |$| markers, and each query matches them
 * with LIKE. Query errors are logged, and the method returns whatever it had gathered.
 */
package com.sylarix.module.system.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;

import java.util.ArrayList;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

public class RlsyAllUsers {
	private  LogHelper log = new LogHelper(RlsyAllUsers.class);
	private static DBTool dbTool = DBAccess.getDBTool();
	private static String  dbSource = GlobalNames.dbSource;
	
	/**
	 * 根据角色id，得到这个角色所对应的所有用户id
	 * @param rlsy
	 * @return
	 */
	public List<String> getRlsyAllUser(String rlsy){
		List<String> list = new ArrayList<String>();
		list.addAll(getUserForRlsy(rlsy));
		list.addAll(getGrupForRlsy(rlsy));
		list.addAll(getDeptForRlsy(rlsy));
		
		
		return list;
	}
	/**
	 * 直接获得角色对应的用户
	 * @param rlsy
	 * @return
	 */
	public List getUserForRlsy(String rlsy){
		//查询用户
		String sql = "select userid from Sys_Rlsy_User where status='1' and rlsy_id like '%|$|"+escapeSql(rlsy)+"|$|%'";
		CachedRowSet crs =null;
		List<String> list = new ArrayList<String>();
		try {
			crs =dbTool.querySql(dbSource,sql);
			if(crs!=null){
				while(crs.next()){
					list.add(crs.getString("userid"));
				}
			}
					
		} catch (Exception e) {
			log.error(null, e);
		}
		
		return list;
	}
	/**
	 * 根据角色得到组对应的用户
	 * @param rlsy
	 * @return
	 */
	public List getGrupForRlsy(String rlsy){
		// Matches rows whose rlsy_id contains |$|role|$|. For example, role 5 matches |$|3|$|5|$|,
		// and the markers stop 5 from matching 15.
		String sql = "select grup_id from Sys_Rlsy_Grup where status='1' and rlsy_id like '%|$|"+escapeSql(rlsy)+"|$|%'";
		CachedRowSet crs =null;
		List<String> list = new ArrayList<String>();
		try {
			crs =dbTool.querySql(dbSource,sql);
			if(crs!=null){
				while(crs.next()){
					String grupid = crs.getString("grup_id");
					// Runs one extra query per group and appends the members of every matched
					// group.
					sql = "select userid from Sys_user_Grup where status='1' and grup_id='"+escapeSql(grupid)+"'";
					CachedRowSet grupcrs = dbTool.querySql(dbSource,sql);
					if(grupcrs!=null){
						while(grupcrs.next()){
							list.add(grupcrs.getString("userid"));
						}
					}
				}
			}
					
		} catch (Exception e) {
			log.error(null, e);
		}
		
		return list;
	}
	/**
	 * 根据角色得到部门（包括下级）对应的用户
	 * @param rlsy
	 * @return
	 */
	public List getDeptForRlsy(String rlsy){
		// Each row names a department, a role or both, and the branches below choose the user
		// query by which of these are non-empty.
		String sql = "select deptid,flag,roleid from Sys_Rlsy_dprb where status='1' and rlsy_id like '%|$|"+escapeSql(rlsy)+"|$|%'";
		CachedRowSet crs =null;
		List<String> list = new ArrayList<String>();
		try {
			crs =dbTool.querySql(dbSource,sql);
			if(crs!=null){
				while(crs.next()){
					String deptid = crs.getString("deptid");
					String flag = crs.getString("flag");
					String roleid = crs.getString("roleid");
					// When both are set, this selects users holding that role within exactly that
					// department.
					if(deptid!=null && !deptid.equals("") && roleid!=null && !roleid.equals("")){
						//部门和角色都存在
						sql = "select userid from s_user_dprb where status='1' and  roleid like '%|$|"+escapeSql(roleid)+"|$|%' and " +
								"deptid='"+escapeSql(deptid)+"'";
						CachedRowSet deptcrs = dbTool.querySql(dbSource,sql);
						if(deptcrs!=null){
							while(deptcrs.next()){
								list.add(deptcrs.getString("userid"));
							}
						}
					}else if(deptid!=null && !deptid.equals("")){
						//只存在部门
						if(flag.equals("1")){
							//不包含下级
							sql = "select userid from s_user_dept where status='1' and deptid='"+escapeSql(deptid)+"'";
							// With flag 1, only users placed directly in this department are
							// taken.
							CachedRowSet deptcrs = dbTool.querySql(dbSource,sql);
							if(deptcrs!=null){
								while(deptcrs.next()){
									list.add(deptcrs.getString("userid"));
								}
							}
						}else{
							//带下级
							sql = "select deptid from flow_dept where status='1' and deptid like '"+escapeSql(deptid)+"%'";
							// Otherwise subdepartments are found by ID prefix: dept 001 also
							// matches 001001 and 001002. Users are then collected with one query
							// per department.
							CachedRowSet deptcrs = dbTool.querySql(dbSource,sql);
							while(deptcrs.next()){
								deptid = deptcrs.getString("deptid");
								sql = "select userid from s_user_dept where status='1' and deptid='"+escapeSql(deptid)+"'";
								CachedRowSet deptscrs = dbTool.querySql(dbSource,sql);
								if(deptscrs!=null){
									while(deptscrs.next()){
										list.add(deptscrs.getString("userid"));
									}
								}
							}
						}
					}else if(roleid!=null && !roleid.equals("")){
						//只存在角色
						sql= "select userid from s_user_dprb where status='1' and roleid like '%|$|"+escapeSql(roleid)+"|$|%'";
						// When only the role is set, this selects users with that role in any
						// department.
						CachedRowSet rolecrs = dbTool.querySql(dbSource,sql);
						if(rolecrs!=null){
							while(rolecrs.next()){
								list.add(rolecrs.getString("userid"));
							}
						}
					}
					
				}
			}
					
		} catch (Exception e) {
			log.error(null, e);
		}
		
		return list;
	}

	// 转义单引号，防止SQL注入
	private static String escapeSql(String value) {
		// Doubling single quotes keeps a value like O'Neil as one literal, O''Neil; null stays
		// null.
		return value == null ? null : value.replace("'", "''");
	}

}
