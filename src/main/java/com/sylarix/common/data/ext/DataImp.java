/*
 * Builds and runs SQL against the "platform" data source to create, update and read departments in
 * FLOW_DEPT and users in FLOW_USER, with users linked to departments through S_USER_DPRB. It also
 * derives the codes and sort numbers those rows need. Most lookup helpers run one query and read
 * only the first row, while the duplicate checks scan every matching row. On SQLException each
 * helper logs and returns its starting default, usually an empty string. saveDept and saveUser
 * call these helpers before inserting, so the values they write depend on rows already stored, and
 * every value is embedded as a literal after escapeLiteral.
 */
package com.sylarix.common.data.ext;

import com.sylarix.common.StrProcess;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.KeyHelper;
import com.sylarix.dao.SeqManager;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class DataImp {

	/**
	 * Shared logger; each query helper sends its SQLException here with a null message and then
	 * returns whatever default it holds.
	 */
	private LogHelper log = new LogHelper(DataImp.class);

	/**
	 * 转义SQL字符串常量中的单引号
	 * @param value
	 * @return 转义后的字符串
	 */
	private static String escapeLiteral(String value) {
		// String.valueOf turns a null argument into the text null, so a null field is written as
		// that word rather than SQL NULL; doubling quotes turns O'Brien into O''Brien.
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * 新增部门
	 * @param flowDept
	 */
	public void saveDept(FlowDeptExt flowDept){
		KeyHelper keyHelper = new KeyHelper();
		// ID comes from the sequence manager, while DEPTID is derived from the parent by
		// KeyHelper, so the two keys are generated independently.
		String id = SeqManager.getSeqMang().getMaxID("platform", "FLOW_DEPT");
		String superId = flowDept.getSuperId();//父级机构ID
		String deptId = keyHelper.getKey("FLOW_DEPT", "DEPTID", "SUPER_ID", superId);//自动生成的机构ID号
		String deptCode = flowDept.getDeptnumber();//手动输入的机构代码
		String unitType = "";//金融机构or子单位
		// isBank starts at true, so a parent with no row, or with any UNIT_TYPE other than 1,
		// yields unit type 2.
		if (isBank(superId)) {// 下级机构为金融机构的 
			unitType = "2";
		} else {// 下级机构为普通的子单位
			unitType = "1";
		}
		// Empty when the parent's level has no child level in sys_dptm_lvel or the parent is not
		// found.
		String deptLevelId = getChildDeptLevelID(superId);//子级部门级别
		// One more than the parent's current child count, e.g. 4 when three children exist.
		String orderNo = getDeptOrderNo(superId);
		// Needs the freshly generated deptId, since getOrgDiqv reads the unit from its first three
		// characters.
		String diqvId = getOrgDiqv(deptId);//查询所在单位的地区
		StringBuilder org_sql = new StringBuilder();
		org_sql.append("INSERT INTO FLOW_DEPT(ID, DEPTID, DEPTLEVEL, " +
				"DEPTNUMBER, DEPTNAME, DEPTABBREVIATION, SUPER_ID, ORDER_NO, " +
				"FROM_UNIT, NOTE, STATUS, TIME, UNIT_TYPE, DIQV_ID) VALUES(");
		org_sql.append("'" + escapeLiteral(id) + "', ");//ID
		org_sql.append("'" + escapeLiteral(deptId) + "', ");//机构号，自动生成
		org_sql.append("'" + escapeLiteral(deptLevelId) + "', ");//子级部门级别
		org_sql.append("'" + escapeLiteral(deptCode) + "', ");//机构代码，手工输入的code
		org_sql.append("'" + escapeLiteral(flowDept.getDeptname()) + "', ");//机构名称
		org_sql.append("'" + escapeLiteral(flowDept.getDeptabbreviation()) + "', ");//机构简称
		org_sql.append("'" + escapeLiteral(superId) + "', ");//父级id
		// Written without quotes so ORDER_NO receives a number; orderNo comes from a to_char of a
		// count.
		org_sql.append(orderNo + ", ");//排序号
		org_sql.append("'" + GlobalNames.FROMUNIT_FALSE + "', ");//fromunit的类型
		org_sql.append("'" + escapeLiteral(flowDept.getNote()) + "', ");//机构描述
		org_sql.append("'" + GlobalNames.Z_STATUS + "', ");//状态
		org_sql.append("'" + JDateToolkit.getNowDate4() + "', ");//当前操作时间
		org_sql.append("'" + escapeLiteral(unitType) + "', ");//机构类型（金融 or 非金融子单位）
		org_sql.append("'" + escapeLiteral(diqvId) + "'");//机构所在地区id
		org_sql.append(")");
		DBAccess.getDBTool().insertSql("platform", org_sql.toString());
	}

	/**
	 * 修改部门
	 * @param flowDept
	 */
	public void updateDept(FlowDeptExt flowDept){
		// Only name, abbreviation, note and code change; parent, level, order, type and area stay
		// as saveDept set them. Rows are matched by DEPTID, not by the ID column.
		StringBuilder org_sql = new StringBuilder();
		org_sql.append("UPDATE FLOW_DEPT SET ");
		org_sql.append("DEPTNAME = '" + escapeLiteral(flowDept.getDeptname()) + "', ");
		org_sql.append("DEPTABBREVIATION = '" + escapeLiteral(flowDept.getDeptabbreviation()) + "', ");
		org_sql.append("NOTE = '" + escapeLiteral(flowDept.getNote()) + "', ");
		org_sql.append("DEPTNUMBER = '" + escapeLiteral(flowDept.getDeptnumber()) + "' ");
		org_sql.append("WHERE DEPTID = '" + escapeLiteral(flowDept.getDeptid()) + "'");
		DBAccess.getDBTool().executeSql("platform", org_sql.toString());
	}

	/**
	 * 根据ID查询实体
	 * @param deptId
	 * @return
	 */
	public FlowDeptExt getDept(String deptId) {
		// Returned even when no row matches, so callers get an empty object rather than null.
		FlowDeptExt flowDept = new FlowDeptExt();
		String sql = "SELECT ID, DEPTID, DEPTLEVEL, DEPTNUMBER, DEPTNAME, DEPTABBREVIATION," +
				" SUPER_ID, ORDER_NO, FROM_UNIT, NOTE, STATUS, TIME, UNIT_TYPE, DIQV_ID " +
				"FROM FLOW_DEPT WHERE DEPTID = '" + escapeLiteral(deptId) + "'";
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				flowDept.setId(JUtilities.getString(rs, "ID"));
				flowDept.setDeptid(JUtilities.getString(rs, "DEPTID"));
				flowDept.setDeptLevelId(JUtilities.getString(rs, "DEPTLEVEL"));
				flowDept.setDeptnumber(JUtilities.getString(rs, "DEPTNUMBER"));
				flowDept.setDeptname(JUtilities.getString(rs, "DEPTNAME"));
				flowDept.setDeptabbreviation(JUtilities.getString(rs, "DEPTABBREVIATION"));
				flowDept.setSuperId(JUtilities.getString(rs, "SUPER_ID"));
				flowDept.setOrderNo(JUtilities.getInt(rs, "ORDER_NO"));
				flowDept.setFromUnit(JUtilities.getString(rs, "FROM_UNIT"));
				flowDept.setNote(JUtilities.getString(rs, "NOTE"));
				flowDept.setStatus(JUtilities.getString(rs, "STATUS"));
				flowDept.setTime(JUtilities.getString(rs, "TIME"));
				flowDept.setUnitType(JUtilities.getString(rs, "UNIT_TYPE"));
				flowDept.setDiqvID(JUtilities.getString(rs, "DIQV_ID"));
				rs.close();
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return flowDept;
	}

	/**
	 * 查找上级部门的下级部门的级别
	 * @param deptId 上级部门ID
	 * @return 下级部门级别或空串
	 */
	public String getChildDeptLevelID(String deptId) {
		String deptLevelId = "";
		// Subquery finds the parent's DEPTLEVEL, and the outer query finds the level whose
		// SUPER_LEVEL points at it; if several match, only the first returned row is used.
		String sql = "select t.deptlevel from sys_dptm_lvel t where t.super_level = (" +
				"select dept.deptlevel from flow_dept dept where dept.deptid = '" + escapeLiteral(deptId) + "')";
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				deptLevelId = JUtilities.getString(rs, "deptlevel");
				rs.close();
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return deptLevelId;
	}

	/**
	 * 获取某一部门下面的部门数量,决定了排序的号
	 * @param superId
	 * @return
	 */
	public String getDeptOrderNo(String superId) {
		String orderNo = "";
		// count(*) returns one row even with no matches, so a parent without children gives 1.
		String sql = "select to_char((count(*) + 1)) as o_no from flow_dept t where t.super_id = '" + escapeLiteral(superId) + "'";
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				orderNo = JUtilities.getString(rs, "o_no");
				rs.close();
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return orderNo;
	}

	/**
	 * 新增用户
	 * @param flowUser
	 */
	public void saveUser(FlowUserExt flowUser){
		// Both inserts are passed together to insertSql, the user row first, then the department
		// link.
		Vector<String> sqls = new Vector<String>();//事务
		String userId = SeqManager.getSeqMang().getMaxID("platform", "FLOW_USER");//userid
		String deptId = flowUser.getDeptId();//父部门ID
		// Computed before the inserts, so it reflects only users already linked to deptId.
		String userNo = getUserNum3(deptId);//用户编号后3位
		//用户代码
		String userCode = "";
		// Bank units build area id + department code (000 for a three-character unit id) +
		// eight-digit number; others build unit code + six-character department code + three-digit
		// number. Example: non-bank deptId 001002, unit code A1, DEPTNUMBER 0102 and max order 4
		// give A1 + 010200 + 005.
		if(isBank(deptId)){//金融行业
			userCode = getOrgDiqv(deptId) + getDeptCodeByDeptId(deptId) + getUserNum8(deptId);
		}else{//非金融行业
			userCode = getOrgCodeByDeptId(deptId) + getDeptCode6(deptId) + userNo;
		}
		StringBuilder user_sql = new StringBuilder();
		user_sql.append("INSERT INTO FLOW_USER(USERID, USER_CODE, " +
				"USERNAME, USER_PASSWORD, USER_NM, USERNAMEFULL, NOTE, " +
				"STATUS, TIME, USER_SEX) VALUES(");
		user_sql.append("'" + escapeLiteral(userId) + "', ");
		user_sql.append("'" + escapeLiteral(userCode) + "', ");//用户代码
		user_sql.append("'" + escapeLiteral(flowUser.getUsername()) + "', ");//登录帐号
		// Stores the value returned by StrProcess.digestMD5 for the entered password, not the
		// password itself.
		user_sql.append("'" + escapeLiteral(StrProcess.digestMD5(flowUser.getUserPassword())) + "', ");//密码
		user_sql.append("'" + escapeLiteral(flowUser.getUserNm()) + "', ");//用户名称
		user_sql.append("'" + escapeLiteral(flowUser.getUsernamefull()) + "', ");//全称
		user_sql.append("'" + escapeLiteral(flowUser.getNote()) + "', ");//用户描述
		user_sql.append("'" + GlobalNames.Z_STATUS + "', ");//状态正常
		user_sql.append("'" + JDateToolkit.getNowDate4() + "', ");//当前操作时间
		user_sql.append("'" + escapeLiteral(flowUser.getUserSex())+"'");//性别
		user_sql.append(")");
		
		sqls.add(user_sql.toString());
		
		StringBuilder s_sql = new StringBuilder();
		// The link table uses its own sequence, separate from FLOW_USER.
		String s_id = SeqManager.getSeqMang().getMaxID("platform", "S_USER_DPRB");//主键ID
		s_sql.append("INSERT INTO S_USER_DPRB(ID, DEPTID, USERID, ORDER_NO, STATUS, TIME) VALUES(");
		s_sql.append("'" + escapeLiteral(s_id) + "', ");//id
		s_sql.append("'" + escapeLiteral(deptId) + "', ");//部门ID
		s_sql.append("'" + escapeLiteral(userId) + "', ");//用户id
		// Existing link count for the department plus one, written unquoted as a number.
		s_sql.append(getUserOrderNo(deptId) + ", ");//排序号
		s_sql.append("'" + GlobalNames.Z_STATUS + "', ");//状态
		s_sql.append("'" + JDateToolkit.getNowDate4() + "'");//当前时间
		s_sql.append(")");
		sqls.add(s_sql.toString());
		//事务处理先user后s_user
		DBAccess.getDBTool().insertSql("platform", sqls);
	}

	/**
	 * 修改用户
	 * @param flowUser
	 */
	public void updateUser(FlowUserExt flowUser){
		StringBuilder org_sql = new StringBuilder();
		org_sql.append("UPDATE FLOW_USER SET ");
		org_sql.append("USERNAME = '" + escapeLiteral(flowUser.getUsername()) + "', ");//登录帐户
		org_sql.append("USER_NM = '" + escapeLiteral(flowUser.getUserNm()) + "', ");//userNm（display name）
		org_sql.append("USERNAMEFULL = '" + escapeLiteral(flowUser.getUsernamefull()) + "', ");//全名
		// The password is digested again on every update, so the caller must pass the plain
		// password, not the stored digest.
		org_sql.append("USER_PASSWORD = '" + escapeLiteral(StrProcess.digestMD5(flowUser.getUserPassword())) + "', ");//密码
		org_sql.append("USER_SEX = '" + escapeLiteral(flowUser.getUserSex()) + "', ");//性别
		org_sql.append("NOTE = '" + escapeLiteral(flowUser.getNote()) + "' ");//备注
		org_sql.append("WHERE USERID = '" + escapeLiteral(flowUser.getUserid()) + "'");
		DBAccess.getDBTool().executeSql("platform", org_sql.toString());
	}

	/**
	 * 根据UserId查询实体
	 * @param userId
	 * @return flowUser
	 */
	public FlowUserExt getUser(String userId) {
		FlowUserExt flowUser = new FlowUserExt();
		// USER_PASSWORD is not selected, so the returned object never carries a password.
		String sql = "SELECT USERID, USER_CODE, USERNAME, " +
				"USER_NM, USERNAMEFULL, NOTE, STATUS, TIME, " +
				"USER_SEX FROM FLOW_USER " +
				"WHERE USERID = '" + escapeLiteral(userId) + "'";
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				flowUser.setUserid(JUtilities.getString(rs, "USERID"));
				flowUser.setUserCode(JUtilities.getString(rs, "USER_CODE"));
				flowUser.setUsername(JUtilities.getString(rs, "USERNAME"));
				flowUser.setUserNm(JUtilities.getString(rs, "USER_NM"));
				flowUser.setUsernamefull(JUtilities.getString(rs, "USERNAMEFULL"));
				flowUser.setNote(JUtilities.getString(rs, "NOTE"));
				flowUser.setStatus(JUtilities.getString(rs, "STATUS"));
				flowUser.setTime(JUtilities.getString(rs, "TIME"));
				flowUser.setUserSex(JUtilities.getString(rs, "USER_SEX"));
				rs.close();
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return flowUser;
	}

	/**
	 * 获取用户权重(排序号)
	 * @param deptId(父部门ID)
	 * @return 排序号
	 */	
	public String getUserOrderNo(String deptId) {
		String orderNo = "";
		String sql = "select to_char((count(*) + 1)) as o_no from s_user_dprb t where t.deptid = '" + escapeLiteral(deptId) + "'";
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				// Trimmed so the value can be placed unquoted in the S_USER_DPRB insert.
				orderNo = JUtilities.getString(rs, "o_no").trim();
				rs.close();
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return orderNo;
	}
	
	/**
	 * 根据部门ID查询所在单位单位码
	 * @param deptId
	 * @return 单位码
	 */
	public String getOrgCodeByDeptId(String deptId){
		String orgCode = "";
		// In Oracle SUBSTR start 0 counts as 1, so this takes the first three characters of
		// deptId, the top-level unit, e.g. 001 from 001002.
		String sql = "select t.deptnumber from flow_dept t where t.deptid = SUBSTR('" + escapeLiteral(deptId) + "', 0, 3)";
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				orgCode = JUtilities.getString(rs, "deptnumber");
				rs.close();
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return orgCode;
	}
	
	/**
	 * 根据部门ID查询所在部门部门码
	 * @param deptId
	 * @return 部门码
	 */
	public String getDeptCodeByDeptId(String deptId){
		String orgCode = "";
		String sql = "select t.deptnumber from flow_dept t where t.deptid = '" + escapeLiteral(deptId) + "'";
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				orgCode = JUtilities.getString(rs, "deptnumber");
				rs.close();
			}
			//如果deptId为单位级，部门码设为000
			if(deptId.length() == 3){
				orgCode = "000";
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return orgCode;
	}
	
	/**
	 * 获取部门码（部门代码）
	 * @param superId
	 * @return 部门码（部门代码）
	 */
	public String getDeptCode2(String superId) {
		String deptCode = "";
		//取判断长度 superId
		int len = superId.length();
		// Example: a three-character superId gives temp 1, begin 1, end 2; a six-character one
		// gives temp 2, begin 3, end 4. The third SUBSTR argument is a length, not an end
		// position.
		int temp = len / 3;
		int begin = len - (temp + 1);
		int end = len - temp;
		// max(deptnumber) + 1 converts the code to a number, so leading zeros drop: max 05 gives
		// 6, which becomes 06 after padding.
		String sql = "select substr(to_char(max(dept.deptnumber) + 1), " + begin + ", " + end + ") as maxcode from flow_dept dept where dept.super_id = '" + escapeLiteral(superId) + "'";
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				deptCode = JUtilities.getString(rs, "maxcode").trim();
				rs.close();
				//位数判断，如是一位码则需要前补零，变成2位显示
				if(!deptCode.equals("")){				
					if(deptCode.length() < 2){
						deptCode = "0" + deptCode;
					}
				}else{
					// An empty result, as when the parent has no children, falls back to 01.
					deptCode = "01";//最小默认值
				}
				//如果temp > 1 表明上级不是单位级，加上上级部门码的前2位
				if(temp > 1){
					CachedRowSet rs2 = DBAccess.getDBTool().querySql("platform", "select t.deptnumber from flow_dept t where t.deptid = '" + escapeLiteral(superId) + "'");
					if (rs2 != null && rs2.next()) {
						// A parent code shorter than two characters throws
						// StringIndexOutOfBoundsException, which is not caught here.
						deptCode = JUtilities.getString(rs2, "deptnumber").trim().substring(0, 2) + deptCode;
						rs2.close();
					}
				}				
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return deptCode;
	}
	
	/**
	 * 获取部门码（部门代码）6位
	 * @param deptId
	 * @return 部门码（部门代码）
	 */
	public String getDeptCode6(String deptId) {
		String deptCode = "";
		String sql = "select t.deptnumber from flow_dept t where t.deptid = '" + escapeLiteral(deptId) + "'";
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				deptCode = JUtilities.getString(rs, "deptnumber");
					// Pads on the right with zeros to six characters, e.g. 0102 becomes 010200;
					// longer codes are kept unchanged.
					int len = deptCode.length();
					if(len < 6){
						int count = 6 - len;
						for(int i = 0; i < count; i++){
							deptCode += "0";
						}
				}
				rs.close();
			}
			//如果deptId为单位级，部门码设为010000
			if(deptId.length() == 3){
				deptCode = "010000";
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return deptCode;
	}
	
	/**
	 * 获取部门码（部门代码）3位
	 * @param superId
	 * @return 部门码（部门代码）
	 */
	public String getDeptCode3(String superId) {
		String deptCode = "";
		// Based on ORDER_NO, not DEPTNUMBER. The next number after the children's largest is
		// left-padded to three digits, e.g. 7 becomes 007 and 12 becomes 012; an empty result
		// gives 001.
		String sql = "select to_char(max(order_no) + 1) as maxcode from flow_dept where super_id = '" + escapeLiteral(superId) + "'";//取最大值的下一个
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				deptCode = JUtilities.getString(rs, "maxcode").trim();
				rs.close();
					if(!deptCode.equals("")){
					int len = deptCode.length();
					if(len < 3){
						int count = 3 - len;
						for(int i = 0; i < count; i++){
							deptCode = "0" + deptCode;
						}
					}
				}else{
					deptCode = "001";
				}
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return deptCode;
	}
	
	/**
	 * 获取用户代码后3位编号
	 * @param deptId
	 */
	public String getUserNum3(String deptId){
		String userNum = "";
		// Uses the maximum ORDER_NO plus one, unlike getUserOrderNo's count plus one, so the two
		// can differ after gaps. Left-padded to three digits, e.g. 5 becomes 005.
		String sql = "select to_char(max(t.order_no) + 1) as user_num from s_user_dprb t where t.deptid = '" + escapeLiteral(deptId) + "'";//取最大值的下一个
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				userNum = JUtilities.getString(rs, "user_num").trim();
				rs.close();
					if(!userNum.equals("")){
					int len = userNum.length();
					if(len < 3){
						int count = 3 - len;
						for(int i = 0; i < count; i++){
							userNum = "0" + userNum;
						}
					}
				}else{
					userNum = "001";
				}
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return userNum;
	}
	
	/**
	 * 获取用户代码后8位（银行业）编号
	 * @param deptId
	 */
	public String getUserNum8(String deptId){
		String userNum = "";
		// Same next number as getUserNum3 but padded to eight digits, e.g. 5 becomes 00000005; an
		// empty result gives 00000001.
		String sql = "select to_char(max(t.order_no) + 1) as user_num from s_user_dprb t where t.deptid = '" + escapeLiteral(deptId) + "'";//取最大值的下一个
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				userNum = JUtilities.getString(rs, "user_num").trim();
				rs.close();
					if(!userNum.equals("")){
					int len = userNum.length();
					if(len < 8){
						int count = 8 - len;
						for(int i = 0; i < count; i++){
							userNum = "0" + userNum;
						}
					}
				}else{
					userNum = "00000001";
				}
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return userNum;
	}
	
	/**
	 * 根据部门ID判断所在单位是否是金融行业
	 * @param deptId
	 * @return true金融、false非金融
	 */
	public boolean isBank(String deptId){
		// Only a found row whose UNIT_TYPE is exactly 1 returns false; a missing department or a
		// failed query counts as bank.
		boolean bank = true;
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", "select t.unit_type from flow_dept t where t.deptid = '" + escapeLiteral(deptId) + "'");
		try {
			if (rs != null && rs.next()) {
				if(JUtilities.getString(rs, "unit_type").equals("1")){
					bank = false;
				}
				rs.close();
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return bank;
	}
	
	/**
	 * 根据机构ID获取所在单位diqv_id
	 * @param deptId
	 */
	public String getOrgDiqv(String deptId){
		String diqv = "";
		// Reads DIQV_ID from the top-level unit row named by the first three characters of deptId,
		// not from the department itself.
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", "select t.diqv_id from flow_dept t where deptid = substr('" + escapeLiteral(deptId) + "', 0, 3)");
		try {
			if (rs != null && rs.next()) {
				diqv = JUtilities.getString(rs, "diqv_id");
				rs.close();
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return diqv;
	}
	
	/**
	 * 非金融行业 同一个单位下不能有相同的部门代码 (修改专用)
	 * @param deptCode deptId
	 * @return true or false
	 */
	public boolean existsCompDeptCode(String deptCode, String deptId){
		boolean exi = false;
		// LIKE on the three-character unit prefix covers the unit and every department under it; a
		// deptId shorter than three characters throws StringIndexOutOfBoundsException.
		String sql = "select * from flow_dept where deptid like '" + escapeLiteral(deptId.substring(0, 3)) + "%' and deptnumber = '" + escapeLiteral(deptCode) + "'";
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null) {
				while(rs.next()){
					String deptid = JUtilities.getString(rs, "deptid");
					// Skipping the row for deptId itself lets an update keep its own code; any
					// other match counts as a duplicate.
					if(!deptId.equals(deptid)){
						exi = true;
						break;
					}
				}
				rs.close();
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return exi;
	}
	
	/**
	 * 金融行业 单位下在同一个部门下不能有相同的部门代码
	 * @param deptCode superId
	 * @return true or false
	 */
	public boolean existsBankDeptCode(String deptCode, String superId){
		boolean exi = false;
		// Checks only siblings under superId and excludes no row, so a department being edited
		// would match its own code.
		String sql = "select count(*) from flow_dept where super_id = '" + escapeLiteral(superId) + "' and deptnumber = '" + escapeLiteral(deptCode) + "'";
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null && rs.next()) {
				int count = JUtilities.getInt(rs, "count(*)");
				if(count > 0){
					exi = true;
				}
				rs.close();
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return exi;
	}
	/**
	 * 金融行业 单位下在同一个部门下不能有相同的部门代码（修改专用）
	 * @param deptCode superId
	 * @return true or false
	 */
	public boolean existsBankDeptCode2(String deptCode, String superId, String deptId){
		boolean exi = false;
		String sql = "select * from flow_dept where super_id = '" + escapeLiteral(superId) + "' and deptnumber = '" + escapeLiteral(deptCode) + "'";
		CachedRowSet rs = DBAccess.getDBTool().querySql("platform", sql);
		try {
			if (rs != null) {
				while(rs.next()){
					String deptid = JUtilities.getString(rs, "deptid");
					// Same sibling check, but the row for deptId itself is ignored, so an
					// unchanged code passes on update.
					if(!deptId.equals(deptid)){
						exi = true;
						break;
					}
				}
				rs.close();
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return exi;
	}

	public static void main(String[] args){
		DataImp d  = new DataImp();
		// Runs getDeptCode6 for a six-character id and ignores the returned code.
		d.getDeptCode6("001002");
	}
}
