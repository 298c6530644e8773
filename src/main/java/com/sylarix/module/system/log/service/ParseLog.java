/*
 * Turns pending change records in SYLG_TEMP into SYLG_LOG rows, one row for each changed column.
 * parseLog runs a pass. parseLog1 joins SYLG_TEMP with SYLG_OP and sylg_tabl, reads the old and
 * new CLOB values, splits them and the column codes on the "||$$||" separator, and runs one batch
 * of inserts per temp row. Ids whose inserts succeed collect in parsedIds, and delLinShi deletes
 * and clears them, so both calls must run in that order on the same instance. getResultLog loads a
 * parser class named in SYLG_TYPE by reflection and hands it the row's value object.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PoolManager;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.log.form.SylgTempVOE;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.lang.reflect.Method;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <ul>DESC:
 * 解析SYLG_TEMP表中的临时日志
 * 1-解析出临时日志的内容并插入到SYLG_LOG表中
 * 2-插入出错时，将出错的临时日志的状态设为0不致于在下一周期处理
 * </ul>
 */
public class ParseLog {
	/**
	 * Every row read from SYLG_TEMP goes through parseLog1. Rows that fail are set to status '0'.
	 * delLinShi then deletes the rows parsed successfully, only if the outer pass succeeded.
	 */
	private LogHelper log = new LogHelper(ParseLog.class);
	/**
	 * Holds the SYLG_TEMP_ID of each row whose inserts ran without an exception in the current
	 * pass; parseLog1 fills it and delLinShi empties it.
	 */
	private Vector<String> parsedIds = new Vector<String>();
	/**
	 * Separator within one SYLG_TEMP row: the i-th column code pairs with the i-th piece of the
	 * new and old value strings.
	 */
	String fengefu = "||$$||";
	DBTool dbtool = DBAccess.getDBTool();
	private static PoolManager poolMgr = PoolManager.getInstance();
	/**
	 * Source for the main query's connection in parseLog1; the column lookups there use the
	 * from_dbsource argument instead.
	 */
	private String dbsource = GlobalNames.dbSource;

	public static void main(String[] args) {
		ParseLog ff = new ParseLog();
		ff.parseLog();
	}

	public void parseLog() {
		long begin_time = System.currentTimeMillis();
		
		// Deletion runs only when the outer query and loop finished. Per-row failures are caught
		// inside, so they do not stop the parsed rows from being cleared.
		if (parseLog1(dbsource)) {
			// This removes only the SYLG_TEMP rows parsed successfully in this pass.
			delLinShi();
			log.info("********解析 " + GlobalNames.dbSource + " 日志成功!\n\n");
		} else {
			log.info("********解析 " + GlobalNames.dbSource + "日志失败!\n\n");
		}
		

		// Elapsed milliseconds for the whole pass, deletion included.
		long period = System.currentTimeMillis() - begin_time;
		log.info("解析日志共用时:" + secToTime(period) + "\n");
	}

	/**
	 * Returns false only when the connection, the main query or the loop itself throws; each row's
	 * exceptions are caught inside the loop and leave the result true.
	 */
	public boolean parseLog1(String from_dbsource) {
		boolean success = true;
		String LOBValue = "";
		Connection conn = poolMgr.getConnection(dbsource);
		try {
			// 取得所有临时日志表中的日志内容
			String sql = "select a.sylg_temp_id,a.id as id,sylg_colm_id,a.sylg_colm_vala,a.sylg_colm_vaoa,a.sylg_tabl_id,a.sylg_oper_type,a.sylg_oper_key,"
					+ "b.sylg_user_id,b.sylg_user_name,b.sylg_oper_time,c.sylg_tabl_code,c.sylg_tabl_name from "
					+ "SYLG_TEMP a,SYLG_OP b,sylg_tabl c where a.status='1' and b.id=a.id and c.status<>'0' "
					+ "and c.sylg_tabl_id=a.sylg_tabl_id order by SYLG_OPER_TYPE asc";
			Statement stmt = conn.createStatement();
			ResultSet rs = stmt.executeQuery(sql);
			SylgTempVOE vo;
			int count = 0;
			// Rows arrive sorted by operation type, so all rows of one type are handled together.
			while (rs != null && rs.next()) {
				// 临时日志主键
				String SYLG_TEMP_ID = "";
				// SYLG_TEMP_ID is declared outside this try so the catch can mark the row; a
				// failure before parseRs assigns it calls setStatus with an empty id.
				try {
					String oldValues = "";
					String newValues = "";
					// Each CLOB is copied character by character into a CharArrayWriter; a null
					// CLOB leaves the value as the empty string.
					Clob oldClobValues = rs.getClob("sylg_colm_vaoa");
					Clob newClobValues = rs.getClob("sylg_colm_vala");
					if (oldClobValues != null) {
						BufferedReader in = new BufferedReader(oldClobValues
								.getCharacterStream());
						CharArrayWriter out = new CharArrayWriter();
						int c = 0;
						while ((c = in.read()) != -1) {
							out.write(c);
						}
						out.flush();
						if (in != null) {
							in.close();
						}
						oldValues = out.toString();
						if (out != null) {
							out.close();
						}
					}
					if (newClobValues != null) {
						BufferedReader in = new BufferedReader(newClobValues
								.getCharacterStream());
						CharArrayWriter out = new CharArrayWriter();
						int c = 0;
						while ((c = in.read()) != -1) {
							out.write(c);
						}
						out.flush();
						if (in != null) {
							in.close();
						}
						newValues = out.toString();
						if (out != null) {
							out.close();
						}
					}

					SYLG_TEMP_ID = parseRs(rs, "sylg_temp_id");
					// 拆分字段编码
					String[] ids = StringUtils.split(rs.getString("sylg_colm_id")
							.trim(), fengefu);
					// 拆分变动后的值
					String[] idvalues = StringUtils.split(newValues,
							fengefu);
					// 值为空时拆分结果为空数组，补一个空值
					if (idvalues.length == 0) {
						// An empty newValues splits to no pieces, so a single empty piece keeps
						// idvalues[0] valid. If there are more column codes than value pieces,
						// idvalues[i] throws below and the row is marked '0' by the catch.
						idvalues = new String[1];
						idvalues[0] = "";
					}
					// 拆分变动前的值
					String[] idoldvalues = StringUtils.split(oldValues,
							fengefu);
					if (idoldvalues.length == 0) {
						idoldvalues = new String[1];
						idoldvalues[0] = "";
					}
					String SYLG_USERID = parseRs(rs, "SYLG_USER_ID");
					String opId = parseRs(rs, "id");
					String SYLG_IMPT_TIME = parseRs(rs, "SYLG_OPER_TIME");
					String optype = parseRs(rs, "SYLG_OPER_TYPE");
					String maptableid = parseRs(rs, "SYLG_TABL_ID");
					String OPER_KEY = parseRs(rs, "SYLG_OPER_KEY");
					String OPER_KEY2 = parseRs(rs, "SYLG_OPER_KEY");
					// vo carries the whole joined row to getResultLog; the inserts below read the
					// local strings, not vo.
					vo = new SylgTempVOE();
					vo.setId(opId);
					vo.setSylgTempId(SYLG_TEMP_ID);
					vo.setSylgColmId(rs.getString("sylg_colm_id"));
					vo.setSylgColmVala(newValues);
					vo.setSylgColmVaoa(oldValues);
					vo.setSylgUserId(rs.getString("SYLG_USER_ID"));
					vo.setSylgOperTime(rs.getString("SYLG_OPER_TIME"));
					vo.setSylgOperType(rs.getString("SYLG_OPER_TYPE"));
					vo.setSylgTablId(rs.getString("SYLG_TABL_ID"));
					vo.setSylgOperKey(rs.getString("SYLG_OPER_KEY"));
					vo.setSylgTablCode(rs.getString("sylg_tabl_code"));
					vo.setSylgTablName(rs.getString("sylg_tabl_name"));
					vo.setSylgUserName(rs.getString("sylg_user_name"));
					// 解析临时日志记录
					getResultLog(maptableid, vo);
				
					Vector<String> sqlvec = new Vector<String>();
					// Each column code is looked up in SYLG_MAP to get its map id and the table
					// name stored in the log row.
					for (int i = 0; i < ids.length; i++) {
						String word = ids[i];
						// 查询映射表主键和表名
						sql = "select a.SYLG_TABL_CODE as tablecode,a.SYLG_TABL_NAME as tablename,"
								+ "b.SYLG_MAP_ID as mapid from SYLG_TABL a,SYLG_MAP b where "
								+ "a.SYLG_TABL_ID='"
								+ escapeSql(maptableid)
								+ "' and b.SYLG_TABL_ID='"
								+ escapeSql(maptableid)
								+ "' and b.SYLG_COLM_CODE='" + escapeSql(word) + "'";
						CachedRowSet rs1 = dbtool.querySql(from_dbsource, sql);
						String rz_mapid = "";
						String table_name = "";
						// With no mapping row, rz_mapid and table_name stay empty and the insert
						// still runs with an empty SYLG_COLM_ID.
						if (rs1 != null && rs1.next()) {
							String table_cod = parseRs(rs1, "tablecode");
							table_name = parseRs(rs1, "tablename");
							rz_mapid = parseRs(rs1, "mapid");
							rs1.close();
						}

						// 日志记录的状态，默认是true将日志写入表sylg_log，如果是false,则此条记录不写入sylg_log,
						// 因为不需要记录重复记录
						boolean log_flag = true;
						String old_value = "";
						String new_value = "";
						
						// Example: a modify row with codes "X||$$||Y", old "a||$$||b" and new
						// "a||$$||c" skips X and logs Y with old b and new c. Any other optype
						// leaves both values empty and still writes a row.
						if ("增加".equals(optype)) {
							// 对于增加操作，之前的值为空，只记录变动后的值
							new_value = idvalues[i];
						} else if ("修改".equals(optype)) {
							// 对于修改操作要看一下原值和新值是不是相同，如果相同则不记录此条。
							old_value = idoldvalues[i];
							new_value = idvalues[i];
							// 如果值不变，不记录此条日志
							if (old_value != null && new_value != null) {
								if (old_value.equals(new_value)) {
									log_flag = false;
								}
							}
						} else if ("删除".equals(optype)) {
							// 对于删除操作，只需要记录原值
							old_value = idoldvalues[i];
						}
						if (log_flag == true) {
							// 将所有数据封装到hashtable内
							String nowTime = JDateToolkit.getNowDate1();
							// Hashtable iteration order is unspecified, but prop and prop_value
							// are built in the same pass, so each column stays aligned with its
							// value.
							Hashtable<String, String> data = new Hashtable<String, String>();
							data.put("table", "SYLG_LOG");
							data.put("ID", opId);
							data.put("SYLG_COLM_ID", rz_mapid);

							
							data.put("SYLG_COLM_VALU", new_value);
							data.put("SYLG_COLM_VAOD", old_value);
							data.put("SYLG_OPER_TYPE", optype);
							data.put("SYLG_TABL_ID", maptableid);
							data.put("SYLG_TABL_NAME", table_name);
							data.put("SYLG_OPER_KEY", OPER_KEY);
							// Both time columns get the moment of parsing, not SYLG_OPER_TIME from
							// the row.
							data.put("SYLG_IMPT_TIME", nowTime);
							data.put("TIME", nowTime);
							data.put("STATUS", "1");

							
							// 得到表名称
							String table = data.get("table");
							// 移除hashtable中的表名称以达到只剩字段名称和字段值的目的
							data.remove("table");
							// 将hashtable内的字段名称取出并保存
							Enumeration fields = data.keys();
							// 用以保存字段名称
							String prop = "";
							// 用以保存字段值
							String prop_value = "";

							// 遍历hashtable，构成用来新增的sql语句
							while (fields.hasMoreElements()) {
								String field = (String) fields.nextElement();
								String value = data.get(field);
								prop += field + ",";
								// 转义单引号，避免值破坏sql语句
								prop_value += "'" + value.replace("'", "''") + "',";
							}
							// 清除prop和prop_value内末尾的逗号
							prop = prop.substring(0, prop.lastIndexOf(","));
							// The map always has entries here, so a trailing comma always exists
							// to strip.
							prop_value = prop_value.substring(0, prop_value
									.lastIndexOf(","));
							// 构成用来新增的sql语句
							sql = "insert into " + table + "(" + prop
									+ ") values(" + prop_value + ")";

							// 放入sqlvec
							sqlvec.add(sql);
							
						}
					}
					// All inserts for one temp row go in one executeSql call; the id is recorded
					// only after it returns, so a row whose inserts throw is marked '0' rather
					// than deleted.
					if (sqlvec.size() > 0) {
						dbtool.executeSql(GlobalNames.dbSource, sqlvec);
					}
					parsedIds.add(SYLG_TEMP_ID);
				} catch (Exception se) {
					log.error(null, se);
					log.info("error-------------" + se.getMessage());
					// 如果插入日志表出现异常将当前临时日志的状态置0即不需处理
					setStatus(SYLG_TEMP_ID, from_dbsource);
				}
			}
			// Closes the connection on the normal path; the catch below closes it on failure.
			conn.close();
		} catch (Exception e) {
			try {
				conn.close();
			} catch (Exception f) {
				f.printStackTrace();
			}
			success = false;
			log.info("解析临时日志出现异常：" + e.getMessage());
			log.error(null,e);
		}
		return success;
	}

	/**
	 * 
	 * <br> 从ResultSet rs中根据字段名称获取去除首尾空格的值，为null时返回空串
	 * @param rs
	 * @param name
	 * @return
	 */

	private String escapeSql(String value) {
		// Doubles single quotes, so O'Brien becomes O''Brien; null stays null and is concatenated
		// into the SQL as the text null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Trims the column value and turns null into the empty string; a missing column is logged and
	 * also yields the empty string instead of throwing.
	 */
	private String parseRs(ResultSet rs, String name) {
		String result = "";
		try {
			result = rs.getString(name);
			if (result == null) {
				result = "";
			}
			result = result.trim();
		} catch (Exception e) {
			log.error(null, e);
		}
		return result;
	}

	/**
	 * 
	 * <br>设置错误日志状态
	 * <br>将变动的临时日志状态置为"0",防止在下个周期再重复出错
	 * @param id
	 */
	private void setStatus(String id, String dbsource) {
		// Status '0' falls outside parseLog1's status='1' filter, so the row is not picked up
		// again.
		String sql = "update SYLG_TEMP set status='0'" + " where SYLG_TEMP_ID='"
				+ escapeSql(id) + "'";
		dbtool.executeSql(dbsource, sql);
	}

	/**
	 * 
	 * <br>清除已经解析过的的临时日志
	 *
	 * @param id
	 * @throws Exception
	 */

	private void delete(String id, String dbsource) throws Exception {
		// Removes one temp row through executeSql; delLinShi deletes its rows through updateSql.
		String sql = "delete from SYLG_TEMP " + " where SYLG_TEMP_ID='" + escapeSql(id)
				+ "'";
		dbtool.executeSql(dbsource, sql);
	}

	/**
	 * 
	 * <br>将毫秒数换算成x小时x分钟x秒
	 * <br> 毫秒数转换成时间
	 * @param period
	 * @return
	 */
	private String secToTime(long period) {
		String time = "";
		// Example: 3723500 ms gives 3723 s, which is 1 hour, 2 minutes and 3 seconds; leftover
		// milliseconds are dropped.
		long period_seconds = period / 1000;
		long hour = 0;
		long minutes = 0;
		long seconds = 0;
		hour = period_seconds / 3600;
		period_seconds = period_seconds % 3600;
		minutes = period_seconds / 60;
		seconds = period_seconds % 60;
		time += hour + "小时" + minutes + "分钟" + seconds + "秒";
		return time;
	}

	// 获取需要记录的内容
	private void getResultLog(String tableId, SylgTempVOE vo) {
		// Prefers an SYLG_TYPE row tied directly to the table (type "main"); otherwise it uses a
		// type linked through sylg_content (type "sub"). Only the first row found is used. The
		// named class needs a public no-argument constructor and a public method taking (String,
		// SylgTempVOE). Its return value is discarded, and every exception is logged and swallowed
		// so parseLog1 goes on.
		CachedRowSet rs = null;
		CachedRowSet rs1 = null;
		String parseClass = "";// 用于存放 PARSE_CLASS
		String parseMethod = "";// 用于存放 PARSE_METHOD
		String typeId = "";// 用于存放 类型ID
		String typeName = "";// 用于存放 类型NAME
		String sql = "";
		// 获取需要解析头，根据SYLG_TABL_ID获取
		sql = "select a.ID,a.PARSE_CLASS,a.PARSE_METHOD,a.TYPE_NAME from SYLG_TYPE a where a.SYLG_TABL_ID='"
				+ escapeSql(tableId) + "'";
		String sql1 = "";
		sql1 = "select distinct a.ID,a.Parse_class,a.PARSE_METHOD,a.TYPE_NAME from sylg_type a,sylg_content b where a.id=b.type_id and "
				+ "b.sylg_tabl_id='" + escapeSql(tableId) + "'";
		log.info("get result log sql==" + sql1);
		// obj starts with the empty typeId and is filled again before each invoke.
		Object[] obj = { typeId, vo };
		Object value = new String("");
		try {
			rs = dbtool.querySql(GlobalNames.dbSource, sql);
			if (rs != null && rs.next()) {
				// The table type is set before the invoke so the parser method can read it from
				// vo.
				vo.setTableType("main");
				typeId = JUtilities.getString(rs, 1);
				parseClass = JUtilities.getString(rs, 2);
				parseMethod = JUtilities.getString(rs, 3);
				typeName = JUtilities.getString(rs, 4);
				// 生成调用方法的参数
				obj[0] = typeId;
				obj[1] = vo;
				value = "";
				// 加载parseClass类
				Class parseLog = Class.forName(parseClass);
				// 设定参数类型
				Class[] parameter = new Class[2];
				parameter[0] = String.class;
				parameter[1] = SylgTempVOE.class;
				// 按方法名parseMethod取得方法
				Method method = parseLog.getMethod(parseMethod, parameter);
				// 得到拼接的内容
				Object singperobj = parseLog.newInstance();
				value = method.invoke(singperobj, obj);
			} else {
				rs1 = dbtool.querySql(GlobalNames.dbSource, sql1);
				if (rs1 != null && rs1.next()) {
					vo.setTableType("sub");
					typeId = JUtilities.getString(rs1, 1);
					parseClass = JUtilities.getString(rs1, 2);
					parseMethod = JUtilities.getString(rs1, 3);
					typeName = JUtilities.getString(rs1, 4);
					// 生成调用方法的参数
					obj[0] = typeId;
					obj[1] = vo;
					value = "";
					// 加载parseClass类
					Class parseLog = Class.forName(parseClass);
					// 设定参数类型
					Class[] parameter = new Class[2];
					parameter[0] = String.class;
					parameter[1] = SylgTempVOE.class;
					// 按方法名parseMethod取得方法
					Method method = parseLog.getMethod(parseMethod, parameter);
					// 得到拼接的内容
					Object singperobj = parseLog.newInstance();
					value = method.invoke(singperobj, obj);
				}
			}
			rs.close();
		} catch (Exception e) {
			
			log.error(null, e);
			log.info("Error in Query.query(String) : " + e.toString());
		}
	}

	/**
	 * 
	 * <br>清除已经解析过的的临时日志
	 * <br>清除SYLG_TEMP表里的日志，每次执行解析后进行此操作
	 *
	 */
	public void delLinShi() {
		// Only rows parsed successfully are deleted, so new rows and failed rows marked '0' stay.
		log.info("delLinShi 方法执行 - - - - - - - - - - - - - -");
		// Each recorded id gets its own delete statement; the list is then cleared so a later pass
		// on the same instance starts empty.
		for (String id : parsedIds) {
			String sql = "delete from SYLG_TEMP where SYLG_TEMP_ID='" + escapeSql(id) + "'";
			dbtool.updateSql(GlobalNames.dbSource, sql);
		}
		parsedIds.clear();
	}

}
