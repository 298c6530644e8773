/*
 * Turns one raw change record, a SylgTempVOE holding a column-code list, an old-value list and a
 * new-value list joined by "||$$||", into HTML table rows and stores them in SYLG_RESULT.
 * parseLogContent splits the lists and gets the record's title through getTileCode and getTitle.
 * It then calls insertLogContent, updateLogContent, deleteLogContent or selectLogContent, chosen
 * by the operation type ("增加", "修改", "删除", anything else), to pair each column with its value and
 * its display name from SYLG_MAP. It then renders the rows and either inserts a SYLG_RESULT row or
 * prepends them to a matching row's CLOB.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.common.StrParse;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBBean;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.log.form.ParseLogVO;
import com.sylarix.module.system.log.form.SylgTempVOE;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JUtilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 功能 通用表的解析类
 */

public class ParseCommonLog implements LogParse {

	private LogHelper log = new LogHelper(ParseCommonLog.class);

	/**
	 * Shared by every SELECT in this class; all reads and writes, including those through DBBean,
	 * go to GlobalNames.dbSource.
	 */
	private DBTool dbtool = DBAccess.getDBTool();

	/**
	 * Separator used in all three lists; the entry at position i of each list refers to the same
	 * column.
	 */
	private final String fengefu = "||$$||";

	/**
	 * CSS class of the header row that opens each rendered operation; TD_BODY marks the value
	 * cells of the field rows.
	 */
	private final String TD_TITLE = "biaotifont";// 表明标题CSS

	private final String TD_BODY = "fonttd";// 表明内容内容CSS

	/**
	 * Builds the rows for one record, then inserts or appends them in SYLG_RESULT; database
	 * failures in the storing step are logged, not thrown.
	 */
	public String parseLogContent(String logTypeId, SylgTempVOE vo) {
		String flag = "false";
		String resultId = "";

		String sql = "";

		String strSql = "";

		CachedRowSet rs = null;

		String username = vo.getSylgUserName();

		String bizId = vo.getSylgOperKey();

		String opType = vo.getSylgOperType();

		String parseTime = vo.getSylgOperTime();

		String logContent = "";

		String tableCode = vo.getSylgTablCode();

		String tableName = vo.getSylgTablName();

		String oldLogContent = "";

		String rz_title = "";

		String optype = vo.getSylgOperType();

		String tableId = vo.getSylgTablId();

		Calendar cal = Calendar.getInstance();

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Current wall-clock time, not the operation time held in parseTime: it fills BEGIN_TIME
		// on a first insert and END_TIME on every write.
		String cre_time = formatter.format(cal.getTime());

		// ids, idvalues and idoldvalues are used as parallel arrays by every helper below, so
		// their lengths must agree.
		String[] ids = parseRsId(vo.getSylgColmId());

		String oldValue = vo.getSylgColmVaoa();
		if (oldValue == null) {
			oldValue = "";
		}

		String newValue = vo.getSylgColmVala();
		if (newValue == null) {
			newValue = "";
		}

		String[] idvalues = StringUtils.split(newValue.trim(), fengefu);
		String[] idoldvalues = StringUtils.split(oldValue.trim(), fengefu);

		// Keeps at least one element so that, for blank input, index 0 still lines up with the
		// {""} that parseRsId returns for a blank column list.
		if (idvalues.length == 0) {
			idvalues = new String[1];
			idvalues[0] = "";
		}

		if (idoldvalues.length == 0) {
			idoldvalues = new String[1];
			idoldvalues[0] = "";
		}

		// 得到标题主键
		String title_code = getTileCode(logTypeId);

		// 获得标题对应的值
		if ("增加".equals(optype)) {
			// Only code 1 (add) takes the title from the new values. For example, ids {NAME,AGE},
			// new values {Tom,20} and title code NAME give "Tom"; codes 2 to 4 read the old values
			// instead.
			rz_title = getTitle(1, title_code, ids, idoldvalues, idvalues);
		} else if ("修改".equals(optype)) {
			rz_title = getTitle(2, title_code, ids, idoldvalues, idvalues);
		} else if ("删除".equals(optype)) {
			rz_title = getTitle(3, title_code, ids, idoldvalues, idvalues);
		} else {
			rz_title = getTitle(4, title_code, ids, idoldvalues, idvalues);
		}

		Iterator iterator = null;

		// Keyed by raw column code; each helper returns ParseLogVO entries whose code has been
		// replaced by the SYLG_MAP display name.
		HashMap<String, Object> map = new HashMap<String, Object>();

		// optype must be non-null: the title selection above tolerates null, but this call would
		// throw and nothing catches it.
		if (optype.equals("增加")) {
			map = insertLogContent(ids, idvalues, tableId);
			logContent = "<tr align='left'><td class='" + TD_TITLE + "' colspan='3'>表名：" + tableName + "&nbsp;&nbsp;"
					+ username + "(" + parseTime + ") 操作类型:新增</td></tr>";
			// Rows follow the order of ids, not the map's hash order; the inner scan finds the
			// entry for ids[i], so a column listed twice produces two rows.
			for (int i = 0; i < ids.length; i++) {
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (ids[i].equals(key)) {
						ParseLogVO voe = (ParseLogVO) map.get(key);
						logContent += "<tr><td width='9%' class='fonttd'></td><td class='fonttd'>字段名称:"
								+ StrParse.switchHtmlToString(voe.getCode()) + "</td><td class='" + TD_BODY + "'>新增值:" + StrParse.switchHtmlToString(voe.getNewValue())
								+ "</td></tr>";
						map.put(key, vo);
					}
				}
			}
		} else if (optype.equals("修改")) // ---------------------------
		{

			// Holds only the columns whose old and new text differ, so an unchanged column never
			// produces a row here.
			map = updateLogContent(ids, idvalues, idoldvalues, tableId);

			// A single-column edit gets the full header with the table name, and only when that
			// column changed. An edit that changes nothing therefore leaves logContent empty.
			if (ids.length == 1) {
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					ParseLogVO voe = (ParseLogVO) map.get(key);

					if (!voe.getNewValue().equals(voe.getOldValue()) && !map.isEmpty()) {
						logContent = "<tr align='left'><td class='" + TD_TITLE + "' colspan='4'>表名：" + tableName
								+ "&nbsp;&nbsp;" + username + "(" + parseTime + ") 操作类型:修改</td></tr>";
					}
				}
			} else {
				// The multi-column header omits the table name and is written only if at least one
				// column changed.
				if (!map.isEmpty()) {
					logContent = "<tr align='left'><td colspan='4' class='" + TD_TITLE + "'>" + username + "("
							+ parseTime + ") 操作类型:修改</td></tr>";
				}
			}

			for (int i = 0; i < ids.length; i++) {
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (ids[i].equals(key)) {
						ParseLogVO voe = (ParseLogVO) map.get(key);

						if (!voe.getNewValue().equals(voe.getOldValue())) {
							// Modify rows have four cells (spacer, name, old value, new value),
							// matching colspan 4 in the header; the other operations use three
							// cells and colspan 3.
							logContent += "<tr><td width='9%' class='fonttd'></td><td class='fonttd'>字段名称:"
									+ StrParse.switchHtmlToString(voe.getCode()) + "&nbsp;</td><td class='" + TD_BODY + "'>&nbsp;原值:"
									+ StrParse.switchHtmlToString(voe.getOldValue()) + "&nbsp;</td><td class='" + TD_BODY + "'>&nbsp;新值:"
									+ StrParse.switchHtmlToString(voe.getNewValue()) + "</td></tr>";
						}
						map.put(key, vo);
					}
				}
			}
		} else if (optype.equals("删除")) // -----------------------------
		{
			// Delete and query rows show only the old values, since there is no new state to
			// display.
			map = deleteLogContent(ids, idoldvalues, tableId);
			logContent = "<tr align='left'><td class='" + TD_TITLE + "' colspan='3'>表名：" + tableName + "&nbsp;&nbsp;"
					+ username + "(" + parseTime + ") 操作类型:删除</td></tr>";
			for (int i = 0; i < ids.length; i++) {
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (ids[i].equals(key)) {
						ParseLogVO voe = (ParseLogVO) map.get(key);
						logContent += "<tr><td width='9%' class='fonttd'></td><td class='fonttd'>字段名称:"
								+ StrParse.switchHtmlToString(voe.getCode()) + "</td><td class='" + TD_BODY + "'>原值:" + StrParse.switchHtmlToString(voe.getOldValue())
								+ "</td></tr>";
						map.put(key, vo);
					}
				}
			}
		} else // 查询
		{

			// Any operation type other than add, modify or delete is rendered and stored as a
			// query.
			map = map = selectLogContent(ids, idoldvalues, tableId);
			logContent = "<tr align='left'><td class='" + TD_TITLE + "' colspan='3'>表名：" + tableName + "&nbsp;&nbsp;"
					+ username + "(" + parseTime + ")  操作类型:查询</td></tr>";
			for (int i = 0; i < ids.length; i++) {
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (ids[i].equals(key)) {
						ParseLogVO voe = (ParseLogVO) map.get(key);
						logContent += "<tr><td width='9%' class='fonttd'></td><td class='fonttd'>字段名称:"
								+ StrParse.switchHtmlToString(voe.getCode()) + "</td><td class='" + TD_BODY + "'>查询值:" + StrParse.switchHtmlToString(voe.getOldValue())
								+ "</td></tr>";
						map.put(key, vo);
					}
				}
			}

		}

		// 增加和删除必须插入日志内容
		String tableType = vo.getTableType();

		// opId, the temp record's own id, picks which SYLG_RESULT row collects entries for add,
		// modify and delete.
		String opId = vo.getId();

		if (optype.equals("增加")) {

			String operKey = vo.getSylgOperKey();

			// Looks for a result row with the same operation type, log type, operation time and
			// source id; every value goes through quote so an embedded single quote cannot end the
			// SQL literal.
			sql = "select ID from SYLG_RESULT where  SYLG_OPER_TYPE='" + quote(optype) + "' and TYPE_ID='"
					+ quote(logTypeId) + "' and PARSE_TIME='" + quote(parseTime) + "' and op_id='" + quote(opId) + "'";

			try {
				rs = dbtool.querySql(GlobalNames.dbSource, sql);

				// No match: a new row is inserted with BEGIN_TIME and END_TIME both set to the
				// current time.
				if (rs.size() == 0) {

					DBBean dbbean = new DBBean(GlobalNames.dbSource);

					HashMap hashPut = new HashMap();
					// BIZ_ID and TITLE are written only when the table type is "main"; for other
					// tables these columns are left unset.
					if (tableType.equals("main")) {
						hashPut.put("BIZ_ID", bizId);
						hashPut.put("TITLE", rz_title);
					}
					hashPut.put("TYPE_ID", logTypeId);
					hashPut.put("OP_ID", vo.getId());
					hashPut.put("SYLG_OPER_TYPE", optype);
					hashPut.put("PARSE_TIME", parseTime);
					hashPut.put("BEGIN_TIME", cre_time);
					hashPut.put("END_TIME", cre_time);

					dbbean.insertClob("SYLG_RESULT", "ID", "LOG_CONTENT", hashPut, logContent);

				} else {
					// If several rows match, only the first ID is used.
					if (rs.next()) {
						resultId = JUtilities.getString(rs, "ID");
					}

					DBBean dbbean = new DBBean(GlobalNames.dbSource);
					oldLogContent = dbbean.getCLOB("SYLG_RESULT", "ID", resultId, "LOG_CONTENT");
					// The new rows go in front of the stored content, so the CLOB reads newest
					// first; for example, stored R1 plus new R2 becomes R2R1.
					logContent = logContent + oldLogContent;

					HashMap hashPut = new HashMap();
					if (tableType.equals("main")) {
						hashPut.put("BIZ_ID", bizId);
						hashPut.put("TITLE", rz_title);
					}
					hashPut.put("TYPE_ID", logTypeId);
					hashPut.put("OP_ID", vo.getId());
					hashPut.put("SYLG_OPER_TYPE", opType);
					hashPut.put("PARSE_TIME", parseTime);
					// BEGIN_TIME is left out here, so the time of the first write is kept while
					// END_TIME moves forward.
					hashPut.put("END_TIME", cre_time);

					dbbean.updateClob("SYLG_RESULT", "ID", resultId, "LOG_CONTENT", hashPut, logContent);
				}
				rs.close();
			} catch (Exception e) {
				// Logged only; the record is then treated as processed by the return that follows.
				log.error(null, e);
			}

		} else if (optype.equals("删除")) {

			// Same lookup and insert-or-append steps as for add, keyed on op_id.
			sql = "select ID from SYLG_RESULT where  SYLG_OPER_TYPE='" + quote(optype) + "' and TYPE_ID='"
					+ quote(logTypeId) + "' and PARSE_TIME='" + quote(parseTime) + "' and op_id='" + quote(opId) + "'";
			try {
				rs = dbtool.querySql(GlobalNames.dbSource, sql);

				if (rs.size() == 0) {

					DBBean dbbean = new DBBean(GlobalNames.dbSource);

					HashMap hashPut = new HashMap();
					if (tableType.equals("main")) {
						hashPut.put("BIZ_ID", bizId);
						hashPut.put("TITLE", rz_title);
					}
					hashPut.put("TYPE_ID", logTypeId);
					hashPut.put("OP_ID", vo.getId());
					hashPut.put("SYLG_OPER_TYPE", optype);
					hashPut.put("PARSE_TIME", parseTime);
					hashPut.put("BEGIN_TIME", cre_time);
					hashPut.put("END_TIME", cre_time);

					dbbean.insertClob("SYLG_RESULT", "ID", "LOG_CONTENT", hashPut, logContent);

				} else {
					if (rs.next()) {
						resultId = JUtilities.getString(rs, "ID");
					}

					DBBean dbbean = new DBBean(GlobalNames.dbSource);
					oldLogContent = dbbean.getCLOB("SYLG_RESULT", "ID", resultId, "LOG_CONTENT");
					logContent = logContent + oldLogContent;

					HashMap hashPut = new HashMap();
					if (tableType.equals("main")) {
						hashPut.put("BIZ_ID", bizId);
						hashPut.put("TITLE", rz_title);
					}
					hashPut.put("TYPE_ID", logTypeId);
					hashPut.put("OP_ID", vo.getId());
					hashPut.put("SYLG_OPER_TYPE", opType);
					hashPut.put("PARSE_TIME", parseTime);
					hashPut.put("END_TIME", cre_time);
					dbbean.updateClob("SYLG_RESULT", "ID", resultId, "LOG_CONTENT", hashPut, logContent);
				}
				rs.close();
			} catch (Exception e) {
				log.error(null, e);
			}
		} else if (optype.equals("修改")) {
			/* 修改时如果没有实际的内容变化,则不生成该操作 */
			if (!logContent.equals("")) { // logContent不为空的情况下,才需要拼接前面操作的

				String operKey = vo.getSylgOperKey();

				// Same lookup and insert-or-append steps as for add and delete.
				sql = "select ID from SYLG_RESULT where SYLG_OPER_TYPE='" + quote(optype) + "' and TYPE_ID='"
						+ quote(logTypeId) + "' and PARSE_TIME='" + quote(parseTime) + "' and op_id='" + quote(opId)
						+ "'";

				try {
					rs = dbtool.querySql(GlobalNames.dbSource, sql);

					if (rs.size() == 0) {

						DBBean dbbean = new DBBean(GlobalNames.dbSource);

						HashMap hashPut = new HashMap();
						if (tableType.equals("main")) {
							hashPut.put("BIZ_ID", bizId);
							hashPut.put("TITLE", rz_title);
						}
						hashPut.put("TYPE_ID", logTypeId);
						hashPut.put("OP_ID", vo.getId());
						hashPut.put("SYLG_OPER_TYPE", optype);
						hashPut.put("PARSE_TIME", parseTime);
						hashPut.put("BEGIN_TIME", cre_time);
						hashPut.put("END_TIME", cre_time);

						dbbean.insertClob("SYLG_RESULT", "ID", "LOG_CONTENT", hashPut, logContent);

					} else {
						if (rs.next()) {
							resultId = JUtilities.getString(rs, "ID");
						}

						DBBean dbbean = new DBBean(GlobalNames.dbSource);
						oldLogContent = dbbean.getCLOB("SYLG_RESULT", "ID", resultId, "LOG_CONTENT");
						logContent = logContent + oldLogContent;

						HashMap hashPut = new HashMap();
						if (tableType.equals("main")) {
							hashPut.put("BIZ_ID", bizId);
							hashPut.put("TITLE", rz_title);
						}
						hashPut.put("TYPE_ID", logTypeId);
						hashPut.put("OP_ID", vo.getId());
						hashPut.put("SYLG_OPER_TYPE", opType);
						hashPut.put("PARSE_TIME", parseTime);
						hashPut.put("END_TIME", cre_time);

						dbbean.updateClob("SYLG_RESULT", "ID", resultId, "LOG_CONTENT", hashPut, logContent);
					}
					rs.close();
				} catch (Exception e) {
					log.error(null, e);
				}

			}

		} else {

			String operKey = vo.getSylgOperKey();
			// Query entries are matched by business key instead of op_id, so queries of the same
			// record with the same log type and time share one row.
			sql = "select ID from SYLG_RESULT where BIZ_ID='" + quote(operKey) + "' and SYLG_OPER_TYPE='"
					+ quote(optype) + "' and TYPE_ID='" + quote(logTypeId) + "' and PARSE_TIME='" + quote(parseTime)
					+ "'";

			try {
				rs = dbtool.querySql(GlobalNames.dbSource, sql);

				if (rs.size() == 0) {

					DBBean dbbean = new DBBean(GlobalNames.dbSource);

					// Unlike the other branches, BIZ_ID and TITLE are always written here,
					// whatever the table type.
					HashMap hashPut = new HashMap();
					hashPut.put("TYPE_ID", logTypeId);
					hashPut.put("OP_ID", vo.getId());
					hashPut.put("BIZ_ID", bizId);
					hashPut.put("SYLG_OPER_TYPE", opType);
					hashPut.put("PARSE_TIME", parseTime);
					hashPut.put("BEGIN_TIME", cre_time);
					hashPut.put("END_TIME", cre_time);
					hashPut.put("TITLE", rz_title);

					dbbean.insertClob("SYLG_RESULT", "ID", "LOG_CONTENT", hashPut, logContent);
				} else {
					if (rs.next()) {
						resultId = JUtilities.getString(rs, "ID");
					}

					DBBean dbbean = new DBBean(GlobalNames.dbSource);
					oldLogContent = dbbean.getCLOB("SYLG_RESULT", "ID", resultId, "LOG_CONTENT");
					logContent = logContent + oldLogContent;

					HashMap hashPut = new HashMap();
					hashPut.put("TYPE_ID", logTypeId);
					hashPut.put("OP_ID", vo.getId());
					hashPut.put("BIZ_ID", bizId);
					hashPut.put("SYLG_OPER_TYPE", opType);
					hashPut.put("PARSE_TIME", parseTime);
					hashPut.put("END_TIME", cre_time);
					hashPut.put("TITLE", rz_title);

					dbbean.updateClob("SYLG_RESULT", "ID", resultId, "LOG_CONTENT", hashPut, logContent);
				}
				rs.close();
			} catch (Exception e) {
				log.error(null, e);
			}
		}
		return flag;
	}

	/**
	 * Pairs each column code with its new value, then renames the codes through SYLG_MAP. idvalues
	 * must have at least as many entries as ids; otherwise the index error is caught and logged,
	 * and the partly built map is returned. Columns with no SYLG_MAP row for this table keep their
	 * raw code as their display name.
	 */
	public HashMap<String, Object> insertLogContent(String[] ids, String[] idvalues, String tableId) {
		HashMap map = new HashMap();
		// 给无素的定义
		Vector<ParseLogVO> vc = new Vector<ParseLogVO>();
		String sql = "";
		String tableCode = "";
		String clumName = "";
		String tablCode = "";
		Iterator iterator = null;
		CachedRowSet rs = null;
		try {

			ParseLogVO vo = null;
			for (int i = 0; i < ids.length; i++) {
				vo = new ParseLogVO();
				vo.setCode(ids[i]);
				vo.setNewValue(idvalues[i]);
				map.put(ids[i], vo);
			}

			String clumcode = "";

			for (int i = 0; i < ids.length; i++) {
				// Builds the IN list: ids {NAME,O'K} give 'NAME','O''K' once the trailing comma is
				// cut. An empty ids array makes the cut fail, and the exception path then returns
				// the empty map.
				clumcode += ("'" + quote(ids[i]) + "'" + ",");
			}

			clumcode = clumcode.substring(0, clumcode.length() - 1);

			sql = "select SYLG_COLM_CODE,SYLG_COLM_NAME from SYLG_MAP where SYLG_TABL_ID='" + quote(tableId)
					+ "' and SYLG_COLM_CODE in(" + clumcode + ")";

			rs = dbtool.querySql(GlobalNames.dbSource, sql);
			while (rs.next()) {
				clumcode = JUtilities.getString(rs, 1);
				clumName = JUtilities.getString(rs, 2);
				iterator = map.keySet().iterator();
				// Map keys stay the raw codes so parseLogContent can still match ids[i]; only the
				// ParseLogVO's code becomes the display name.
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (clumcode.equals(key)) {
						vo = (ParseLogVO) map.get(key);
						vo.setCode(clumName);
						map.put(key, vo);
					}
				}
			}
			sql = "select a.*,b";
			rs.close();

			return map;
		} catch (Exception se) {
			log.error(null, se);
			log.info("error-------------" + se.getMessage());
		}
		return map;
	}

	/**
	 * Works like insertLogContent, but keeps only columns whose new and old text differ and
	 * records both values; both value arrays must be at least as long as ids. The SYLG_MAP query
	 * still lists every column, but only the kept ones are renamed.
	 */
	public HashMap updateLogContent(String[] ids, String[] idvalues, String[] idoldvalues, String tableId) {
		HashMap map = new HashMap();
		// 给无素的定义
		Vector<ParseLogVO> vc = new Vector<ParseLogVO>();
		String sql = "";
		String tableCode = "";
		String clumName = "";
		String tablCode = "";
		Iterator iterator = null;
		CachedRowSet rs = null;
		CachedRowSet rs1 = null;
		CachedRowSet rs2 = null;
		try {

			ParseLogVO vo = null;
			for (int i = 0; i < ids.length; i++) {
				vo = new ParseLogVO();
				// An exact string comparison: "1" against "1.0" counts as a change, while
				// identical text does not.
				if (!idvalues[i].equals(idoldvalues[i])) {
					vo.setCode(ids[i]);
					vo.setNewValue(idvalues[i]);
					vo.setOldValue(idoldvalues[i]);
					map.put(ids[i], vo);
				}
			}

			String clumcode = "";

			for (int i = 0; i < ids.length; i++) {
				clumcode += ("'" + quote(ids[i]) + "'" + ",");
			}

			clumcode = clumcode.substring(0, clumcode.length() - 1);

			sql = "select SYLG_COLM_CODE,SYLG_COLM_NAME from SYLG_MAP where SYLG_TABL_ID='" + quote(tableId)
					+ "' and SYLG_COLM_CODE in(" + clumcode + ")";

			rs = dbtool.querySql(GlobalNames.dbSource, sql);
			while (rs.next()) {
				clumcode = JUtilities.getString(rs, 1);
				clumName = JUtilities.getString(rs, 2);
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (clumcode.equals(key)) {
						vo = (ParseLogVO) map.get(key);
						vo.setCode(clumName);
						map.put(key, vo);
					}
				}
			}
			rs.close();

			return map;
		} catch (Exception se) {
			log.error(null, se);
			log.info("error-------------" + se.getMessage());
		}
		return map;
	}

	/**
	 * Pairs each column with its old value only; it otherwise follows insertLogContent, with
	 * idoldvalues needing at least as many entries as ids.
	 */
	public HashMap deleteLogContent(String[] ids, String[] idoldvalues, String tableId) {
		HashMap map = new HashMap();
		// 给无素的定义
		Vector<ParseLogVO> vc = new Vector<ParseLogVO>();
		String sql = "";
		String tableCode = "";
		String clumName = "";
		String tablCode = "";
		Iterator iterator = null;
		CachedRowSet rs = null;
		try {

			ParseLogVO vo = null;
			for (int i = 0; i < ids.length; i++) {
				vo = new ParseLogVO();
				vo.setCode(ids[i]);
				vo.setOldValue(idoldvalues[i]);
				map.put(ids[i], vo);
			}

			String clumcode = "";

			for (int i = 0; i < ids.length; i++) {
				clumcode += ("'" + quote(ids[i]) + "'" + ",");
			}

			clumcode = clumcode.substring(0, clumcode.length() - 1);

			sql = "select SYLG_COLM_CODE,SYLG_COLM_NAME from SYLG_MAP where SYLG_TABL_ID='" + quote(tableId)
					+ "' and SYLG_COLM_CODE in(" + clumcode + ")";

			rs = dbtool.querySql(GlobalNames.dbSource, sql);
			while (rs.next()) {
				clumcode = JUtilities.getString(rs, 1);
				clumName = JUtilities.getString(rs, 2);
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (clumcode.equals(key)) {
						vo = (ParseLogVO) map.get(key);
						vo.setCode(clumName);
						map.put(key, vo);
					}
				}
			}
			rs.close();

			return map;
		} catch (Exception se) {
			log.error(null, se);
			log.info("error-------------" + se.getMessage());
		}
		return map;
	}

	/**
	 * Builds the same old-value map as deleteLogContent, here for the query branch, where the old
	 * values are the ones shown.
	 */
	public HashMap selectLogContent(String[] ids, String[] idoldvalues, String tableId) {
		HashMap map = new HashMap();
		// 给无素的定义
		Vector<ParseLogVO> vc = new Vector<ParseLogVO>();
		String sql = "";
		String tableCode = "";
		String clumName = "";
		String tablCode = "";
		Iterator iterator = null;
		CachedRowSet rs = null;
		try {

			ParseLogVO vo = null;
			for (int i = 0; i < ids.length; i++) {
				vo = new ParseLogVO();
				vo.setCode(ids[i]);
				vo.setOldValue(idoldvalues[i]);
				map.put(ids[i], vo);
			}

			String clumcode = "";

			for (int i = 0; i < ids.length; i++) {
				clumcode += ("'" + quote(ids[i]) + "'" + ",");
			}

			clumcode = clumcode.substring(0, clumcode.length() - 1);

			sql = "select SYLG_COLM_CODE,SYLG_COLM_NAME from SYLG_MAP where SYLG_TABL_ID='" + quote(tableId)
					+ "' and SYLG_COLM_CODE in(" + clumcode + ")";

			rs = dbtool.querySql(GlobalNames.dbSource, sql);
			while (rs.next()) {
				clumcode = JUtilities.getString(rs, 1);
				clumName = JUtilities.getString(rs, 2);
				iterator = map.keySet().iterator();
				while (iterator.hasNext()) {
					String key = (String) iterator.next();
					if (clumcode.equals(key)) {
						vo = (ParseLogVO) map.get(key);
						vo.setCode(clumName);
						map.put(key, vo);
					}
				}
			}
			rs.close();

			return map;
		} catch (Exception se) {
			log.error(null, se);
			log.info("error-------------" + se.getMessage());
		}
		return map;
	}

	// 字符串常量中的单引号转义
	private String quote(String value) {
		// Doubles each single quote so that a value can sit inside a SQL string literal, for
		// example O'Brien becomes O''Brien; null is passed through as null.
		return value == null ? null : value.replace("'", "''");
	}

	// 把数据RsId转换成String[]型的数据；
	private String[] parseRsId(String colmId) {
		// Trims the list and splits it on the separator; null or blank input yields the
		// one-element array {""} instead of an empty one, so the value arrays still have a
		// matching index 0.
		String result = "";
		try {
			result = colmId;

			result = (result == null) ? "" : result.trim();
		} catch (Exception e) {
			log.error(null, e);
		}

		String[] ids = StringUtils.split(result, fengefu);
		if (result.equals("")) // 没有字段
			ids = new String[] { "" };
		return ids;
	}

	/**
	 * 取得日志类型对应的标题字段编码
	 * 
	 * @param logTypeId
	 * @return titleCode
	 */
	public String getTileCode(String logTypeId) {
		String titleCode = "";
		try {
			// Finds the SYLG_MAP column set as the title for this log type, skipping mappings
			// whose status is '0', and reads only the first row. Returns "" when no row is found
			// or the query fails, and getTitle reads "" as "no title".
			String sql = "select b.sylg_colm_code from SYLG_TYPE a,SYLG_MAP b  where ID='" + quote(logTypeId)
					+ "' and a.sylg_tabl_titl=b.sylg_map_id and b.status<>'0'";

			CachedRowSet crs = dbtool.querySql(GlobalNames.dbSource, sql);
			if (crs != null && crs.next()) {
				titleCode = JUtilities.getString(crs, 1);
			}
			crs.close();
		} catch (Exception e) {
			log.error(null, e);
		}
		return titleCode;
	}

	/**
	 * 取得标题字段对应的值，增加时取新值，其余取原值
	 * 
	 * @param type
	 * @param title_code
	 * @param ids
	 * @param oldvalues
	 * @param newvalues
	 * @return
	 */
	private String getTitle(int type, String title_code, String[] ids, String[] oldvalues, String[] newvalues) {
		// 返回结果
		String title = "";
		// 有标题的情况
		if (!title_code.equals("")) {
			// Loads a column-to-value table from the chosen list and looks up the title column.
			// The loops run over the value array, so it must not be longer than ids, because an
			// index error here is not caught. With duplicate ids, the last value wins.
			Hashtable data = new Hashtable();
			switch (type) {
			case 1: {// 1：增加

				for (int i = 0; i < newvalues.length; i++) {
					data.put(ids[i], newvalues[i]);
				}
				// A title code not found among ids gives null, which is turned into "" at the end.
				title = (String) data.get(title_code);
				break;
			}
			case 2: {// 2：修改

				for (int i = 0; i < oldvalues.length; i++) {
					data.put(ids[i], oldvalues[i]);
				}
				title = (String) data.get(title_code);
				break;
			}
			case 3: {// 3：删除

				for (int i = 0; i < oldvalues.length; i++) {
					data.put(ids[i], oldvalues[i]);
				}
				title = (String) data.get(title_code);
				break;
			}
			case 4: {// 4：查询

				for (int i = 0; i < oldvalues.length; i++) {
					data.put(ids[i], oldvalues[i]);
				}
				title = (String) data.get(title_code);
				break;
			}

			default:
				break;
			}
		}

		// Also maps the literal text "null" to an empty title, so neither case is stored as a
		// title.
		title = (title == null || title.equals("null")) ? "" : title;
		return title;
	}

}
