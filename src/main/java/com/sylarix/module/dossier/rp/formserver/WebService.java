/*
 * These methods are lookup helpers for form fields. Each public method takes a HashMap of request
 * values, reads its "userId" key (or "userId1" to "userId3"), and returns a new HashMap holding a
 * display string under "userName" or numbered "userNameN" keys. The database methods double single
 * quotes and build a query on the "platform" source through DBAccess.getDBTool(). They join the
 * fetched column values with a separator and close the CachedRowSet in a finally block. Query
 * errors are logged and swallowed, so the caller gets whatever was collected before the failure.
 * The methods share only the logger and need no call order.
 */
package com.sylarix.module.dossier.rp.formserver;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.util.HashMap;

import sun.jdbc.rowset.CachedRowSet;

public class WebService {
	/**
	 * Every catch block logs here with a null message and the caught exception.
	 */
	private LogHelper log = new LogHelper(WebService.class);

	/*
	 * 功能：取是或否
	 * 
	 * 参数：userId:0(是) 其他值(否)
	 * 
	 * 
	 * 说明： userId为空时返回空串
	 */
	public HashMap getJudgeDate(HashMap map) {
		HashMap reMap = new HashMap();
		String userId = (String) map.get("userId");
		String userName = "";
		// An empty userId leaves userName as "". The value "0" maps to 是, and any other non-empty
		// value maps to 否.
		if (!"".equals(userId)) {
			if (userId.equals("0")) {
				userName = "是";
			} else {
				userName = "否";
			}
		}
		reMap.put("userName", userName);
		return reMap;
	}

	/*
	 * 功能：角色名称 参数：角色ID，逗号分隔 说明： 根据角色ID取出角色名称，逗号拼接
	 */
	public HashMap getRoleName(HashMap map) {
		HashMap reMap = new HashMap();
		String userId = (String) map.get("userId");
		String userName = "";
		if (!"".equals(userId)) {
			// Each ID is written followed by "','". For example, "r1,r2" yields ROLEID in
			// ('r1','r2',''), so the list always ends with an extra empty literal.
			String[] userIds = userId.split(",");
			StringBuffer sql = new StringBuffer();
			sql.append("select ROLENAME from FLOW_ROLE where ROLEID in ('");
			for (int i = 0; i < userIds.length; i++) {
				// Doubling each single quote keeps an ID from closing the SQL literal early.
				sql.append(userIds[i].replace("'", "''") + "','");
			}
			sql.append("') ");
			DBTool dbtool = DBAccess.getDBTool();
			CachedRowSet crs = null;
			String dbSource = "platform";
			try {
				crs = dbtool.querySql(dbSource, sql.toString());
				// A null result from querySql skips the loop and leaves userName empty.
				while (crs != null && crs.next()) {
					userName += JUtilities.getString(crs, "ROLENAME") + ",";
				}
				// The guard matters because on an empty string lastIndexOf returns -1, and
				// substring(0, -1) would throw.
				if (!"".equals(userName)) {
					userName = userName.substring(0, userName
							.lastIndexOf(","));
				}
			} catch (Exception e) {
				log.error(null,e);
			} finally {
				try {
					if (crs != null) {
						crs.close();
						crs = null;
					}

				} catch (Exception e) {
					log.error(null,e);
				}
			}
		}
		reMap.put("userName", userName);
		return reMap;
	}

	/*
	 * 功能：建件单位名称 参数：单位编号 说明： 根据单位编号取单位名称，逗号拼接
	 */
	public HashMap getDeptName(HashMap map) {
		HashMap reMap = new HashMap();
		String userId = (String) map.get("userId");
		String userName = "";
		if (!"".equals(userId)) {
			// Quotes are doubled before the commas are replaced, so "d1,d2" becomes d1','d2 and
			// the query reads DEPTID in ('d1','d2'). Reversing the order would double the quotes
			// that the separators add.
			userId = userId.replace("'", "''").replaceAll(",", "','");
			String sql = "select DEPTNAME from FLOW_DEPT where DEPTID in ('"
					+ userId + "')";
			DBTool dbtool = DBAccess.getDBTool();
			CachedRowSet crs = null;
			String dbSource = "platform";
			try {
				crs = dbtool.querySql(dbSource, sql);
				while (crs != null && crs.next()) {
					userName += JUtilities.getString(crs, "DEPTNAME") + ",";
				}
			} catch (Exception e) {
				log.error(null,e);
			} finally {
				try {
					if (crs != null) {
						crs.close();
						crs = null;
					}
				} catch (Exception e) {
					log.error(null,e);
				}
			}
			// This trims the one trailing comma by length. It sits outside the try, so partial
			// results gathered before a caught error are trimmed too.
			if (!"".equals(userName)) {
				userName = userName.substring(0, userName.length() - 1);
			}
		}
		reMap.put("userName", userName);
		return reMap;
	}

	/*
	 * 功能：建件人名称 参数：用户id
	 */
	public HashMap getPeopleName(HashMap map) {
		HashMap reMap = new HashMap();
		String userId = (String) map.get("userId");
		String userName = "";
		if (!"".equals(userId)) {
			// This uses the same quoting and joining as getDeptName, but against FLOW_USER, and
			// returns one USERNAME per matching row.
			userId = userId.replace("'", "''").replaceAll(",", "','");
			String sql = "select USERNAME from FLOW_USER where USERID in ('"
					+ userId + "')";
			DBTool dbtool = DBAccess.getDBTool();
			CachedRowSet crs = null;
			String dbSource = "platform";
			try {
				crs = dbtool.querySql(dbSource, sql);
				while (crs != null && crs.next()) {
					userName += JUtilities.getString(crs, "USERNAME") + ",";
				}
			} catch (Exception e) {
				log.error(null,e);
			} finally {
				try {
					if (crs != null) {
						crs.close();
						crs = null;
					}
				} catch (Exception e) {
					log.error(null,e);
				}
			}
			if (!"".equals(userName)) {
				userName = userName.substring(0, userName.length() - 1);
			}
		}
		reMap.put("userName", userName);
		return reMap;
	}

	/*
	 * 功能：归档单位名称 参数：单位编号 说明： 根据单位编号取单位名称，逗号拼接
	 */
	public HashMap getPigeonholeDeptName(HashMap map) {
		HashMap reMap = new HashMap();
		String userId = (String) map.get("userId");
		String userName = "";
		if (!"".equals(userId)) {
			// The query and joining are identical to getDeptName, so both return the same string
			// for the same input.
			userId = userId.replace("'", "''").replaceAll(",", "','");
			String sql = "select DEPTNAME from FLOW_DEPT where DEPTID in ('"
					+ userId + "')";
			DBTool dbtool = DBAccess.getDBTool();
			CachedRowSet crs = null;
			String dbSource = "platform";
			try {
				crs = dbtool.querySql(dbSource, sql);
				while (crs != null && crs.next()) {
					userName += JUtilities.getString(crs, "DEPTNAME") + ",";
				}
			} catch (Exception e) {
				log.error(null,e);
			} finally {
				try {
					if (crs != null) {
						crs.close();
						crs = null;
					}
				} catch (Exception e) {
					log.error(null,e);
				}
			}
			if (!"".equals(userName)) {
				userName = userName.substring(0, userName.length() - 1);
			}
		}
		reMap.put("userName", userName);
		return reMap;
	}

	/*
	 * 功能：播放时间拆分
	 * 
	 * 参数：录音编号
	 * 
	 * 说明： 查询录音影像的播放时间并拆分，返回值为时分秒
	 */
	public HashMap getPlayTimeName(HashMap map) {
		HashMap reMap = new HashMap();
		String userId = (String) map.get("userId");
		String userName = "";
		String userName1 = "";
		String userName2 = "";
		String userName3 = "";
		if (!"".equals(userId)) {
			String sql = "select PLAY_TIME from VOICE_IMAGE_DOSSIER where ID_AUDIO='"
					+ userId.replace("'", "''") + "' ";
			DBTool dbtool = DBAccess.getDBTool();
			CachedRowSet crs = null;
			String dbSource = "platform";
			try {
				crs = dbtool.querySql(dbSource, sql);
				// Only the PLAY_TIME of the last row read is kept, because each pass overwrites
				// userName.
				while (crs != null && crs.next()) {
					userName = JUtilities.getString(crs, "PLAY_TIME");
				}
				// The value is expected to look like "h:m:s", so "01:02:03" gives userName1 "01",
				// userName2 "02" and userName3 "03". With no rows, "".split(":") yields one empty
				// element, and time[1] then throws. That exception is caught and logged, leaving
				// all three parts empty.
				String[] time = userName.split(":");
				userName1 = time[0];
				userName2 = time[1];
				userName3 = time[2];
			} catch (Exception e) {
				log.error(null,e);
			} finally {
				try {
					if (crs != null) {
						crs.close();
						crs = null;
					}
				} catch (Exception e) {
					log.error(null,e);
				}
			}
		}
		reMap.put("userName1", userName1);
		reMap.put("userName2", userName2);
		reMap.put("userName3", userName3);
		return reMap;
	}

	/*
	 * 功能：播放时间拼接
	 * 
	 * 参数：时 分 秒
	 * 
	 * 说明： 录音影像播放时间拼接，返回值为时:分:秒
	 */
	public HashMap getPlayTime(HashMap map) {
		HashMap reMap = new HashMap();
		String userId1 = (String) map.get("userId1");
		String userId2 = (String) map.get("userId2");
		String userId3 = (String) map.get("userId3");
		String userName = "";
		// This is the inverse of getPlayTimeName and does no empty check. An absent key becomes
		// the text "null" through string concatenation, so userId1 "1" with the others absent
		// gives "1:null:null".
		userName = userId1 + ":" + userId2 + ":" + userId3;
		reMap.put("userName", userName);
		return reMap;
	}

	/*
	 * 功能：select参数拼接
	 * 
	 * 参数：传入参数
	 * 
	 * 说明： 在原来参数基础上加2个固定参数
	 */
	public HashMap getSelectName(HashMap map) {
		HashMap reMap = new HashMap();
		String userId = (String) map.get("userId");
		String userName = "";
		// Two fixed values are appended after the input, so "a" becomes "a,user01,user02".
		userName = userId + "," + "user01,user02";
		reMap.put("userName", userName);
		return reMap;
	}

	/*
	 * 功能：查看案卷中抄送消息的关联单据
	 * 
	 * 参数：抄送编号
	 * 
	 * 
	 * 说明： 根据抄送编号查询收集-件级档案案卷目录表，返回案卷名称
	 */
	public HashMap getCCAnJuan(HashMap map) {
		HashMap reMap = new HashMap();
		String userId = (String) map.get("userId");
		String userName = "";
		if (!"".equals(userId)) {
			// IDs are matched against JIJIAN_DOSSIER_ROLL.ID_CC. One ID can add several titles,
			// one for each matching row.
			userId = userId.replace("'", "''").replaceAll(",", "','");
			String sql = "select TITLE from JIJIAN_DOSSIER_ROLL where ID_CC in ('"
					+ userId + "')";
			DBTool dbtool = DBAccess.getDBTool();
			CachedRowSet crs = null;
			String dbSource = "platform";
			try {
				crs = dbtool.querySql(dbSource, sql);
				while (crs != null && crs.next()) {
					userName += JUtilities.getString(crs, "TITLE") + ",";
				}
			} catch (Exception e) {
				log.error(null,e);
			} finally {
				try {
					if (crs != null) {
						crs.close();
						crs = null;
					}
				} catch (Exception e) {
					log.error(null,e);
				}
			}
			// Removing the last character drops the trailing comma. The guard keeps an empty
			// result from giving substring(0, -1).
			if (!"".equals(userName)) {
				userName = userName.substring(0, userName.length() - 1);
			}
		}
		reMap.put("userName", userName);
		return reMap;
	}

	/*
	 * 功能：查看图片案卷的关联单据
	 * 
	 * 参数：图片编号
	 * 
	 * 
	 * 说明： 根据图片编号查询图片-件级档案案卷目录表，返回案卷名称
	 */
	public HashMap getPicAnJuan(HashMap map) {
		HashMap reMap = new HashMap();
		String userId = (String) map.get("userId");
		String userName = "";
		if (!"".equals(userId)) {
			// This works like getCCAnJuan, but it matches on PHOTO_DOSSIER_ROLL.ID_PIC.
			userId = userId.replace("'", "''").replaceAll(",", "','");
			String sql = "select TITLE from PHOTO_DOSSIER_ROLL where ID_PIC in ('"
					+ userId + "')";
			DBTool dbtool = DBAccess.getDBTool();
			CachedRowSet crs = null;
			String dbSource = "platform";
			try {
				crs = dbtool.querySql(dbSource, sql);
				while (crs != null && crs.next()) {
					userName += JUtilities.getString(crs, "TITLE") + ",";
				}
			} catch (Exception e) {
				log.error(null,e);
			} finally {
				try {
					if (crs != null) {
						crs.close();
						crs = null;
					}
				} catch (Exception e) {
					log.error(null,e);
				}
			}
			if (!"".equals(userName)) {
				userName = userName.substring(0, userName.length() - 1);
			}
		}
		reMap.put("userName", userName);
		return reMap;
	}

	/*
	 * 功能：根据rec_id获取相应的文件信息
	 * 
	 * 参数：字段内容编号
	 * 
	 * 
	 * 说明： 根据字段内容编号查询文件信息表，返回file_id和file_name，多条之间用<:>分隔
	 */
	public HashMap getFtpInfo(HashMap map) {
		HashMap reMap = new HashMap();
		String userId = (String) map.get("userId");
		String userName1 = "";
		String userName2 = "";
		if (!"".equals(userId)) {
			String sql = "select t.file_id,t.file_name from is_files t where t.rec_id='"
					+ userId.replace("'", "''") + "'";
			DBTool dbtool = DBAccess.getDBTool();
			CachedRowSet crs = null;
			String dbSource = "platform";
			try {
				crs = dbtool.querySql(dbSource, sql);
				// The two lists are built in step, so the nth entry of each comes from the same
				// row. Rows (f1, a.doc) and (f2, b.pdf) give "f1<:>f2" and "a.doc<:>b.pdf".
				while (crs != null && crs.next()) {
					userName1 += JUtilities.getString(crs, "file_id") + "<:>";
					userName2 += JUtilities.getString(crs, "file_name") + "<:>";
				}
				// lastIndexOf finds the start of the final three-character "<:>" separator, and
				// substring drops it along with everything after it.
				if (!"".equals(userName1)) {
					userName1 = userName1.substring(0, userName1
							.lastIndexOf("<:>"));
				}
				if (!"".equals(userName2)) {
					userName2 = userName2.substring(0, userName2
							.lastIndexOf("<:>"));
				}
			} catch (Exception e) {
				log.error(null,e);
			} finally {
				try {
					if (crs != null) {
						crs.close();
						crs = null;
					}
				} catch (Exception e) {
					log.error(null,e);
				}
			}

		}
		reMap.put("userName1", userName1);
		reMap.put("userName2", userName2);
		return reMap;
	}

}
