/*
 * Reads form-customization metadata from the "platform" data source through one shared DBTool and
 * hands it back as string arrays, lists, vectors of value objects or maps. Lookups chain together:
 * a model id, falling back to a page id, is resolved through sys_modl_prop to a query template or
 * form id. The template gives its main table, and a template-table id gives its condition,
 * fixed-condition and display columns. Other methods read workflow lists and per-record opinion or
 * flow text, build relation-based delete statements, and send instant messages. SQL is built by
 * string concatenation, and most methods log exceptions and return whatever they had collected so
 * far.
 */
package com.sylarix.module.sinoform;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.SeqManager;
import com.sylarix.dao.SeqMang;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.remind.IMOperateTool;
import com.sylarix.vo.sinoform.SinoFormModelVOE;
import com.sylarix.vo.sinoform.SubflagVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Holds no per-call state beyond the logger and the DBTool, so each method builds its own SQL and
 * result set independently of earlier calls.
 */
public class ConfigSinoForm { //表单定制

	private LogHelper log = new LogHelper(ConfigSinoForm.class); //程序日志对象
	/**
	 * Taken from DBAccess once per instance; each query and execute call in this class names the
	 * "platform" data source.
	 */
	DBTool dbTool = DBAccess.getDBTool();

	public ConfigSinoForm() { //Constructor
	}

	/**
	 * Joins com_mod_tab to s_sylg_tabl by table id to find the module-table link for a table code
	 * inside one model. Returns {module-table id, table id}. When several rows match, the loop
	 * keeps the last one; when none match, both entries stay null.
	 */
	public String[] getMainTable1(String model_id, String sylg_tabl_code) {
		String[] tabl = new String[2];
		CachedRowSet rs = null;
		String Sql = "";

		Sql = "select com_mod_tab.s_mod_tab_id,com_mod_tab.sylg_tabl_id from com_mod_tab,s_sylg_tabl where s_sylg_tabl.sylg_tabl_id=com_mod_tab.sylg_tabl_id and s_sylg_tabl.sylg_tabl_code='" + sylg_tabl_code + "' and com_mod_tab.modl_id='" + model_id + "'";
		try {
			rs = dbTool.querySql("platform", Sql);
			while (rs != null && rs.next()) {
				tabl[0] = JUtilities.getString(rs, "s_mod_tab_id");
				tabl[1] = JUtilities.getString(rs, "sylg_tabl_id");
			}
			rs.close();
		} catch (Exception e) {
			log.error(null, e);
		}
		return tabl;
	}

	/**
	 * Resolves in two steps. First it reads the model's queryTemp property, or the page's if the
	 * model has none, to get a template id. It then reads that template's row flagged
	 * is_main_tabl='1'. The array holds {template-table id, table id, table code} in query column
	 * order, and it stays all null when nothing matches.
	 */
	public String[] getMainTable(String model_id, String page_id) { //returns the main table's template table id, table id and table code
		String[] tabl = new String[3];
		CachedRowSet rs = null;
		CachedRowSet crs = null;
		CachedRowSet crst = null;
		String sql = "";
		String strSql = "";
		String TEMP_ID = "";
		//查询模块属性得到查询模板ID
		sql = "select t.prop_value from sys_modl_prop t where t.id='" + model_id + "' and  t.prop_name='queryTemp'";
		try {
			rs = dbTool.querySql("platform", sql);
			// Both a missing result and a result with zero rows fall back to the page; a model row
			// whose value is empty does not.
			if (rs == null || rs.size() == 0) { //如果没有取到就从page_id取
				sql = "select t.prop_value from sys_modl_prop t where t.id='" + page_id + "' and  t.prop_name='queryTemp'";
				crs = dbTool.querySql("platform", sql);
				if (crs.next())TEMP_ID = JUtilities.getString(crs, 1);

			} else {
				if (rs.next()) TEMP_ID = JUtilities.getString(rs, 1);
			}
			sql = "select b.temp_tab_id,b.sylg_tabl_id,c.sylg_tabl_code from COM_TEMP a,COM_TEMP_TAB b,SYLG_TABL c where b.sylg_tabl_id=c.sylg_tabl_id and a.temp_id=b.temp_id and b.is_main_tabl='1' and a.temp_id='" + TEMP_ID + "'";
			crst = dbTool.querySql("platform", sql);
			if (crst != null) { while (crst.next()) {
					tabl[0] = JUtilities.getString(crst, 1);
					tabl[1] = JUtilities.getString(crst, 2);
					tabl[2] = JUtilities.getString(crst, 3);
				}
				return tabl;
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return tabl;
	}

	/**
	 * Reads the column code flagged is_key='1' in SYLG_MAP for the table. With a multi-column key
	 * only the last row read is returned; with none the result is an empty string.
	 */
	public String getPrimary(String table_id) { //returns primary key
		String sql = "";
		String tablKey = "";
		CachedRowSet rs = null;
		sql = "select b.sylg_colm_code from SYLG_TABL a,SYLG_MAP b where a.sylg_tabl_id=b.sylg_tabl_id and b.is_key='1' and a.sylg_tabl_id='" + table_id + "'";
		try {
			rs = dbTool.querySql("platform", sql);
			while (rs != null && rs.next()) tablKey = JUtilities.getString(rs, 1);
			rs.close();
		} catch (Exception e) {
			log.error(null, e);
		}
		return tablKey;
	}

	/**
	 * Lists the active (STATUS='1') columns of one template table that are marked
	 * CONDITION_YN='1', sorted by COM_TAB_COL.order_no. Each column becomes a SinoFormModelVOE
	 * carrying its code, type code, code-table lookup fields, order and display name.
	 */
	public ArrayList getConCol(String mod_tab_id) { //综合查询条件数组
		CachedRowSet rs = null;
		ArrayList array = new ArrayList();
		String sort = "";
		String sql = "";
		sql = "select c.SYLG_COLM_CODE,c.SYLG_COLM_TYPE,c.CODE_TAB_NM,c.CODE_COL_ID,c.CODE_VIEW_COL,c.ORDER_NO,c.SYLG_COLM_NAME from COM_TEMP_TAB a,COM_TAB_COL b,SYLG_MAP c where b.STATUS='1' and a.temp_tab_id=b.temp_tab_id and c.sylg_map_id=b.sylg_col_id and b.CONDITION_YN='1' and a.temp_tab_id='" + mod_tab_id + "'  order by b.order_no";
		try {
			rs = dbTool.querySql("platform", sql);
			if (rs != null) {
				while (rs.next()) {
					SinoFormModelVOE voe = new SinoFormModelVOE();
					voe.setSylgColmCode(JUtilities.getString(rs, 1));
					sort = JUtilities.getString(rs, 2);
					// The database type name is replaced by a numeric type code: DATE→"5",
					// VARCHAR2→"1", NUMBER→"4", VARCHAR→"2". Any other name, for example CHAR, is
					// stored unchanged, so consumers may see either form.
					if (sort.equals("DATE")) { //日期
						sort = "5";
					} else if (sort.equals("VARCHAR2")) { //字符
						sort = "1";
					} else if (sort.equals("NUMBER")) { //数值
						sort = "4";
					} else if (sort.equals("VARCHAR")) { //字符
						sort = "2";
					}
					voe.setColumnSort(sort);
					voe.setCodeTabNm(JUtilities.getString(rs, 3));
					voe.setCodeColId(JUtilities.getString(rs, 4));
					voe.setCodeViewCol(JUtilities.getString(rs, 5));
					// The stored order is SYLG_MAP.ORDER_NO, while the list itself is sorted by
					// COM_TAB_COL.order_no, so the two values need not agree.
					voe.setSOrder(JUtilities.getInt(rs, 6));
					voe.setSylgColmName(JUtilities.getString(rs, 7));
					array.add(voe);
				}
				rs.close();
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			rs = null;
		}
		return array;
	}

	/**
	 * Same query shape and type-code mapping as getConCol, but the filter is condition_fix_yn='1'.
	 * The result is the list of fixed query conditions for the template table.
	 */
	public ArrayList getonGuding(String mod_tab_id) { //得到固定查询条件数组
		CachedRowSet rs = null;
		ArrayList array = new ArrayList();
		String sort = "";
		String sql = "";
		sql = "select c.SYLG_COLM_CODE,c.SYLG_COLM_TYPE,c.CODE_TAB_NM,c.CODE_COL_ID,c.CODE_VIEW_COL,c.ORDER_NO,c.SYLG_COLM_NAME from COM_TEMP_TAB a,COM_TAB_COL b,SYLG_MAP c where b.STATUS='1' and a.temp_tab_id=b.temp_tab_id and c.sylg_map_id=b.sylg_col_id  and a.temp_tab_id='" + mod_tab_id + "' and b.condition_fix_yn='1'  order by b.order_no";
		// Writes the full generated SQL to the info log on every call.
		log.info("#############sql=" + sql);
		try {
			rs = dbTool.querySql("platform", sql);
			if (rs != null) {
				while (rs.next()) {
					SinoFormModelVOE voe = new SinoFormModelVOE();
					voe.setSylgColmCode(JUtilities.getString(rs, 1));
					sort = JUtilities.getString(rs, 2);
					if (sort.equals("DATE")) {
						sort = "5";
					} else if (sort.equals("VARCHAR2")) {
						sort = "1";
					} else if (sort.equals("NUMBER")) {
						sort = "4";
					} else if (sort.equals("VARCHAR")) {
						sort = "2";
					}
					voe.setColumnSort(sort);
					voe.setCodeTabNm(JUtilities.getString(rs, 3));
					voe.setCodeColId(JUtilities.getString(rs, 4));
					voe.setCodeViewCol(JUtilities.getString(rs, 5));
					voe.setSOrder(JUtilities.getInt(rs, 6));
					voe.setSylgColmName(JUtilities.getString(rs, 7));
					array.add(voe);
				}
				rs.close();
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			rs = null;
		}
		return array;
	}

	/**
	 * Same mapping as getConCol, filtered on FIND_YN='1'. The result is the list of columns shown
	 * in the query result, in COM_TAB_COL order.
	 */
	public ArrayList getDispCol(String mod_tab_id) { //得到显示字段数组
		ArrayList array = new ArrayList();
		CachedRowSet rs = null;
		String sql = "";
		String sort = "";
		sql = "select c.SYLG_COLM_CODE,c.SYLG_COLM_TYPE,c.CODE_TAB_NM,c.CODE_COL_ID,c.CODE_VIEW_COL,c.ORDER_NO,c.SYLG_COLM_NAME from COM_TEMP_TAB a,COM_TAB_COL b,SYLG_MAP c where b.STATUS='1' and a.temp_tab_id=b.temp_tab_id and c.sylg_map_id=b.sylg_col_id and b.FIND_YN='1' and a.temp_tab_id='" + mod_tab_id + "' order by b.order_no";
		try {
			rs = dbTool.querySql("platform", sql);
			if (rs != null) {
				while (rs.next()) {
					SinoFormModelVOE voe = new SinoFormModelVOE();
					voe.setSylgColmCode(JUtilities.getString(rs, 1));
					sort = JUtilities.getString(rs, 2);
					if (sort.equals("DATE")) {
						sort = "5";
					} else if (sort.equals("VARCHAR2")) {
						sort = "1";
					} else if (sort.equals("NUMBER")) {
						sort = "4";
					} else if (sort.equals("VARCHAR")) {
						sort = "2";
					}
					voe.setColumnSort(sort);
					voe.setCodeTabNm(JUtilities.getString(rs, 3));
					voe.setCodeColId(JUtilities.getString(rs, 4));
					voe.setCodeViewCol(JUtilities.getString(rs, 5));
					voe.setSOrder(JUtilities.getInt(rs, 6));
					voe.setSylgColmName(JUtilities.getString(rs, 7));
					array.add(voe);
				}
				rs.close();
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			rs = null;
		}
		return array;
	}

	/**
	 * Returns a flat list that alternates id and name, for example [id1, name1, id2, name2] for
	 * two columns. Callers must step through it in pairs. It reads s_sylg_map rather than
	 * SYLG_MAP.
	 */
	public ArrayList getColumn(String tableId) { //得到表里所有字段
		CachedRowSet rs = null;
		ArrayList altResult = new ArrayList();
		String strSql = "select t.sylg_map_id,t.sylg_colm_name from s_sylg_map t where t.sylg_tabl_id = '" + tableId + "'";
		try {
			rs = dbTool.querySql("platform", strSql);
			while (rs.next()) {
				altResult.add(JUtilities.getString(rs, 1));
				altResult.add(JUtilities.getString(rs, 2));
			}
		} catch (Exception e) {
			// Errors go to the info log as text only, without the stack trace.
			log.info("error in BasicInfo.getTable():" + e.toString());
		}
		return altResult;
	}

	/**
	 * Maps a table id to its SYLG_TABL_CODE; the result is an empty string when no row matches,
	 * and the last row wins if several do.
	 */
	public String getCodetabCode(String codeTablId) {
		CachedRowSet rs = null;
		String sql = "select SYLG_TABL_CODE from SYLG_TABL where SYLG_TABL_ID='" + codeTablId + "'";
		String codeTablName = "";
		try {
			rs = dbTool.querySql("platform", sql);
			if (rs != null) {
				while (rs.next()) codeTablName = JUtilities.getString(rs, "SYLG_TABL_CODE");
				rs.close();
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			rs = null;
		}
		return codeTablName;
	}

	/**
	 * Maps a SYLG_MAP id to its column code, with the same empty-string and last-row-wins
	 * behaviour as getCodetabCode.
	 */
	public String getCodeColCode(String codeColId) {
		CachedRowSet rs = null;
		String sql = "select SYLG_COLM_CODE from SYLG_MAP where SYLG_MAP_ID='" + codeColId + "'";
		String codeColName = "";
		try {
			rs = dbTool.querySql("platform", sql);
			if (rs != null) {
				while (rs.next()) codeColName = JUtilities.getString(rs, "SYLG_COLM_CODE");
				rs.close();
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			rs = null;
		}
		return codeColName;
	}

	/**
	 * Builds "select distinct(<code col>),<view col> from <table>" from the first three arguments,
	 * e.g. ("ID","NAME","T") gives select distinct(ID),NAME from T. The result set is returned
	 * open, for the caller to read and close. No exception is caught here.
	 */
	public CachedRowSet getInfo(String codeColName, String codeViewColName, String codeTabName, String SylgColmName) {
		String strSql = "";
		strSql = "select distinct(" + codeColName + ")," + codeViewColName + " from " + codeTabName;
		CachedRowSet crs = dbTool.querySql("platform", strSql);
		return crs;
	}

	/**
	 * Returns the first column of whichever row the database returns first from subflag; no
	 * ordering is applied. The result is an empty string when the table is empty.
	 */
	public String getInitSubflag() { //得到首件状态
		String subflag = "";
		String sql = "";
		CachedRowSet crs = null;
		sql = "select * from subflag t";
		try {
			crs = dbTool.querySql("platform", sql);
			if (crs != null) {
				if (crs.next()) {
					subflag = JUtilities.getString(crs, 1);
				}
				crs.close();
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			crs = null;
		}
		return subflag;
	}

	/**
	 * Turns every subflag row into a SubflagVO, with column 1 as the id and column 2 as the name.
	 * Because the query is select *, this depends on the table's physical column order.
	 */
	public Vector getSubflag() { //得到首件状态
		String id = "";
		String subflag = "";
		String sql = "";
		CachedRowSet crs = null;
		sql = "select * from subflag t";
		Vector v = new Vector();
		try {
			crs = dbTool.querySql("platform", sql);
			if (crs != null) {
				while (crs.next()) {
					SubflagVO vo = new SubflagVO();
					id = JUtilities.getString(crs, 1);
					subflag = JUtilities.getString(crs, 2);
					vo.setId(id);
					vo.setName(subflag);
					v.add(vo);
				}
				crs.close();
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			crs = null;
		}
		return v;
	}

	/**
	 * Passes the whole vector of SQL strings, such as the output of delRelSql, to DBTool in one
	 * executeSql call and returns its boolean result.
	 */
	public boolean delData(Vector v) { //删除记录
		return dbTool.executeSql("platform", v);
	}

	//批量删除记录
	public boolean delAffixByIds(String conSql) {
		// conSql is inserted verbatim between the parentheses, so it must already be a
		// comma-separated list of quoted ids: "'a','b'" gives delete from AFFIX where AFFIX_ID
		// in('a','b').
		String strSql = "delete from AFFIX where AFFIX_ID in(" + conSql + ")";
		return dbTool.executeSql("platform", strSql);
	}

	/**
	 * Reads QTR_NOTION from the business table whose name is passed in, using the given key column
	 * and key value. If several rows match, the last one read is returned.
	 */
	public String getNotion(String sylg_tabl_code, String mainTablKey, String key) { //得到意见
		String notion = "";
		String strSql = "select QTR_NOTION from " + sylg_tabl_code + " where " + mainTablKey + "='" + key + "'";
		CachedRowSet crs = dbTool.querySql("platform", strSql);
		try {
			while (crs.next()) {
				notion = JUtilities.getString(crs, 1);
			}
			crs.close();
		} catch (Exception e) {
			log.error(null, e);
		}
		return notion;
	}

	/**
	 * Same lookup as getNotion, but it reads the FLOWCOURSE column.
	 */
	public String getFlowCrouse(String sylg_tabl_code, String mainTablKey, String key) { //得到流程
		String flowcrouse = "";
		String strSql = "select FLOWCOURSE from " + sylg_tabl_code + " where " + mainTablKey + "='" + key + "'";
		CachedRowSet crs = dbTool.querySql("platform", strSql);
		try {
			while (crs.next()) {
				flowcrouse = JUtilities.getString(crs, 1);
			}
			crs.close();
		} catch (Exception e) {
			log.error(null, e);
		}
		return flowcrouse;
	}

	/**
	 * A flag of "wait" matches the user against WRITEUSERID (pending items); any other flag
	 * matches against READUSERID (handled items). User ids are matched in the wrapped form *id|$|,
	 * so userID "u1" matches a list containing "*u1|$|". Rows of the given FILETYPE come newest
	 * first by PREMAILTIME and become value objects with id, title, date and sender.
	 */
	public Vector findInfo(String userID, String flowtype, String flag) { //得到用户待办或已办业务
		Vector vec = new Vector();
		String Sql = "";
		if (flag.equals("wait")) {
			Sql = "select RECORDID,TITLE,PREMAILTIME,PREMAILUSERID from FLOW_WORKFLOWINFO where WRITEUSERID like '%*" + userID + "|$|%' and FILETYPE = '" + flowtype + "' order by PREMAILTIME desc";
		} else
			Sql = "select RECORDID,TITLE,PREMAILTIME,PREMAILUSERID from FLOW_WORKFLOWINFO where READUSERID like '%*" + userID + "|$|%' and FILETYPE = '" + flowtype + "' order by PREMAILTIME desc";
		CachedRowSet crs = dbTool.querySql("platform", Sql);
		try {
			while (crs.next()) {
				SinoFormModelVOE voe = new SinoFormModelVOE();
				String id = JUtilities.getString(crs, 1);
				voe.setId(id);
				String title = JUtilities.getString(crs, 2);
				voe.setTitle(title);
				String date = JUtilities.getString(crs, 3);
				voe.setDate(date);
				String userid = JUtilities.getString(crs, 4);
				voe.setCurUserId(userid);
				vec.add(voe);
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * Delegates to the shared SeqMang, which returns the next identifier for the table code from
	 * the "platform" source.
	 */
	public String getKeyValue(String sylg_tabl_code, String mainTablKey) { //得到表体系列号
		String key = "";
		SeqMang seqMang = SeqManager.getSeqMang();
		key = seqMang.getMaxID("platform", sylg_tabl_code);
		return key;
	}

	/**
	 * reminderIds is either one user id or a comma-separated list. Matching FLOW_USER rows are
	 * turned into user names, and IMOperateTool sends each name one message from cre_username
	 * containing context.
	 */
	public void sendMessage(String reminderIds, String cre_username, String context) { //信息传送
		IMOperateTool imOperateTool = new IMOperateTool();
		String sql = "SELECT USERNAME FROM FLOW_USER WHERE ";
		String[] ids = null;
		String condition = "";
		// "a,b" builds USERID in ('a','b'), while "a" builds USERID='a'.
		if (reminderIds.indexOf(",") != -1) {
			condition = "USERID in (";
			ids = StringUtils.split(reminderIds, ",");
			for (int i = 0; i < ids.length; i++)
				condition += "'" + ids[i] + "',";
			// Drops the trailing comma left by the loop before closing the list.
			condition = condition.substring(0, condition.length() - 1) + ")";
		} else {
			condition = "USERID='" + reminderIds + "'";
		}
		String strSql = sql + condition;

		CachedRowSet crs = dbTool.querySql("platform", strSql);
		String username = "";
		try {
			while (crs.next()) {
				username = JUtilities.getString(crs, 1);
				imOperateTool.sendMsg(cre_username, username, context);
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
	}

	/**
	 * Collects the REL_ID of each COM_RELATION row whose main table has the given table code. It
	 * returns null, not an empty array, when the result is missing or has no rows. The array is
	 * sized from crs.size() before the rows are read.
	 */
	public String[] getRelId(String sylg_tabl_code) {
		String[] relId = null;
		String strSql = "select REL_ID from COM_RELATION t where t.main_tabl_id in" +
				"(select SYLG_TABL_ID from S_SYLG_TABL s where s.sylg_tabl_code='" + sylg_tabl_code + "')";
		CachedRowSet crs = dbTool.querySql("platform", strSql);
		try {
			if (crs == null || crs.size() == 0) {
				return relId;
			}
			int i = 0;
			relId = new String[crs.size()];
			while (crs.next()) {
				relId[i] = JUtilities.getString(crs, 1);
				i++;
			}
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		} finally {
			crs = null;
		}
		return relId;
	}

	/**
	 * Builds one delete statement per relation id and returns them for delData. Each relation's
	 * main/sub table and column ids are resolved to codes, and the main linking column's values
	 * are read for the rows whose key is in colId. Example: a relation linking main column
	 * ORDER_NO to sub column ITEM.ORDER_NO, with colId {k1,k2}, reads ORDER_NO for keys 'k1','k2'.
	 * If that yields 'x','y', the statement is delete ITEM where ORDER_NO in('x','y').
	 */
	public Vector delRelSql(String[] relId, String[] colId, String sylg_tabl_code, String mainTablKey) {
		String strSql = "";
		String sql = "";
		String mainTablId = "";
		String mainColnmId = "";
		String mainColnmName = "";
		String subTablId = "";
		String subTabName = "";
		String subColnmId = "";
		String subColnmName = "";
		String mainColValue = "";
		Vector v = new Vector();
		CachedRowSet crs = null;
		try {
			for (int j = 0; j < relId.length; j++) {
				// Reset for each relation so every statement gets only its own value list.
				mainColValue = "in(";
				strSql = "select MAIN_TABL_ID,MAIN_COLNM_ID,SUB_TABL_ID,SUB_COLNM_ID from COM_RELATION t where t.REL_ID='" + relId[j] + "'";
				crs = dbTool.querySql("platform", strSql);
				// If one of these lookups returns no rows, the variable keeps its value from the
				// previous relation, or its empty initial value on the first pass.
				while (crs.next()) {
					mainTablId = JUtilities.getString(crs, 1);
					mainColnmId = JUtilities.getString(crs, 2);
					subTablId = JUtilities.getString(crs, 3);
					subColnmId = JUtilities.getString(crs, 4);
				}

				sql = "select sylg_tabl_code from s_sylg_tabl where sylg_tabl_id='" + subTablId + "'";
				crs = dbTool.querySql("platform", sql);
				while (crs.next())
					subTabName = JUtilities.getString(crs, 1);

				sql = "select sylg_colm_code from s_sylg_map where sylg_map_id='" + subColnmId + "'";
				crs = dbTool.querySql("platform", sql);
				while (crs.next())
					subColnmName = JUtilities.getString(crs, 1);

				sql = "select sylg_colm_code from s_sylg_map where sylg_map_id='" + mainColnmId + "'";
				crs = dbTool.querySql("platform", sql);
				while (crs.next())
					mainColnmName = JUtilities.getString(crs, 1);
				sql = "select " + mainColnmName + " from " + sylg_tabl_code + " where " + mainTablKey + " in(";
				for (int i = 0; i < colId.length; i++) {
					sql = sql + "'" + colId[i] + "'" + ",";
				}
				// Replaces the trailing comma with the closing parenthesis of the key list.
				sql = sql.substring(0, sql.length() - 1) + ")";
				crs = dbTool.querySql("platform", sql);
				while (crs.next())
					mainColValue = mainColValue + "'" + JUtilities.getString(crs, 1) + "',";
				mainColValue = mainColValue.substring(0, mainColValue.length() - 1) + ")";
				sql = "delete " + subTabName + " where " + subColnmName + " " + mainColValue;
				crs.close();
				v.add(sql);
			}
		} catch (Exception ex) {
			log.error(null, ex);
		} finally {
			crs = null;
		}
		return v;
	}


	//进入综合查询截面时的默认初始条件
	public Vector getConWhere(String sylg_tabl_id, String model_id) {
		// Each com_control row for the table and model becomes a String[3] of {where fragment,
		// split value, control type}. The fragment qualifies the column with the alias <table
		// code>_0. Type "3" appends s_value directly, so s_value ">0" gives " and T_0.C>0" with an
		// empty split. Other types end the fragment at "=", leaving the value to be appended
		// elsewhere, and pass s_split along.
		Vector v = new Vector();
		String conWhere = "";
		String sql = "select t.sylg_tabl_code,m.sylg_colm_code,c.s_col_type,c.s_split,c.s_value from com_control c,s_sylg_tabl t,s_sylg_map m where c.s_tabl_id='" + sylg_tabl_id + "' and c.s_tabl_id=t.sylg_tabl_id and c.s_col_id=m.sylg_map_id and c.s_model_id='" + model_id + "'";
		CachedRowSet crs = null;
		String tablCode = "";
		String colmCode = "";
		String colType = "";
		String sSplit = "";
		String sValue = "";
		try {
			crs = dbTool.querySql("platform", sql);
			if (crs != null) {
				while (crs.next()) {
					String[] tabl = new String[3];
					tablCode = JUtilities.getString(crs, 1);
					colmCode = JUtilities.getString(crs, 2);
					colType = JUtilities.getString(crs, 3);
					sSplit = JUtilities.getString(crs, 4);
					sValue = JUtilities.getString(crs, 5);
					if (colType.equals("3")) {
						conWhere = " and " + tablCode + "_0." + colmCode + sValue;
						tabl[0] = conWhere;
						tabl[1] = "";
						tabl[2] = colType;
						v.add(tabl);
					} else {
						conWhere = " and " + tablCode + "_0." + colmCode + "=";
						tabl[0] = conWhere;
						tabl[1] = sSplit;
						tabl[2] = colType;
						v.add(tabl);
					}
				}
			}
			crs.close();
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			crs = null;
		}
		return v;
	}

	/**
	 * Reads the formId property of the model, or of the page when the model has no such row, and
	 * returns an empty string when neither exists.
	 */
	public String getFormId(String model_id, String page_id) {
		String formId = "";
		String sql = "";
		sql = "select t.prop_value from sys_modl_prop t where t.id='" + model_id + "' and t.prop_name='formId'";
		CachedRowSet crs = null;
		CachedRowSet rs = null;
		try {
			crs = dbTool.querySql("platform", sql);
			if (crs == null || crs.size() == 0) { //如果没有取到就从page_id取
				sql = "select t.prop_value from sys_modl_prop t where t.id='" + page_id + "' and t.prop_name='formId'";
				rs = dbTool.querySql("platform", sql);
				if (rs != null) { if (rs.next()) formId = JUtilities.getString(rs, 1);
					rs.close();
				}
			} else { if (crs.next()) formId = JUtilities.getString(crs, 1);
				crs.close();
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			crs = null;
		}
		return formId;
	}


	/**
	 * Returns {flowType, modelName}, with both starting as empty strings. When the model has a
	 * flowType property, the name comes from sys_model. Otherwise flowType is read from the page,
	 * and the name comes from page_config.tag_name, falling back to sys_model when the tag is
	 * empty.
	 */
	public String[] getParameter(String model_id, String page_id) {
		String[] parameter = new String[2];
		String flowType = "";
		String modelName = "";
		parameter[0] = flowType;
		parameter[1] = modelName;
		String sql = "";
		sql = "select t.prop_value from sys_modl_prop t where t.id='" + model_id + "' and t.prop_name='flowType'";
		CachedRowSet crs = null;
		CachedRowSet crs1 = null;
		CachedRowSet rs = null;
		CachedRowSet rs1 = null;
		CachedRowSet rs2 = null;
		try {
			crs = dbTool.querySql("platform", sql);
			if (crs == null || crs.size() == 0) { //如果没有取到就从page_id取
				sql = "select t.prop_value from sys_modl_prop t where t.id='" + page_id + "' and t.prop_name='flowType'";
				rs = dbTool.querySql("platform", sql);
				if (rs != null) { if (rs.next()) flowType = JUtilities.getString(rs, 1);
					rs.close();
					sql = "select t.tag_name from page_config t where t.page_id='" + page_id + "'";
					rs1 = dbTool.querySql("platform", sql);
					if (rs1.next()) {modelName = JUtilities.getString(rs1, 1);
					}
					rs1.close();
					//如果取不到，从后台模块中获得
					if ("".equals(modelName)) {
						sql = "select t.modl_name from sys_model t where t.modl_id='" + model_id + "'";
						rs2 = dbTool.querySql("platform", sql);
						if (rs2.next()) { modelName = JUtilities.getString(rs2, 1);
						}
						parameter[0] = flowType;
						parameter[1] = modelName;
						rs2.close();
					} else {
						parameter[0] = flowType;
						parameter[1] = modelName;
					}
				}
			} else { if (crs.next()) flowType = JUtilities.getString(crs, 1);
				crs.close();

				sql = "select t.modl_name from sys_model t where t.modl_id='" + model_id + "'";
				crs1 = dbTool.querySql("platform", sql);
				if (crs1.next()) {modelName = JUtilities.getString(crs1, 1);
				}
				parameter[0] = flowType;
				parameter[1] = modelName;
				crs1.close();
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			crs = null;
		}
		return parameter;
	}


	/**
	 * Returns {form_file_name, path} for the form id; both entries stay null when no form matches.
	 */
	public String[] getFormInfo(String formId) {
		String[] parameter = new String[2];
		CachedRowSet rs2 = null;
		try {
			String sql = "select t.form_file_name,t.path from form t where t.form_id='" + formId + "'";
			rs2 = dbTool.querySql("platform", sql);
			if (rs2 != null && rs2.next()) {
				String form_file_name = JUtilities.getString(rs2, 1);
				String path = JUtilities.getString(rs2, 2);
				parameter[0] = form_file_name;
				parameter[1] = path;
			}
		} catch (Exception e) {
			log.error(null, e);
		} finally {
			rs2 = null;
		}
		return parameter;
	}


	/**
	 * Lists every form whose is_show equals GlobalNames.FORMISSHOW. Each form is a map with keys
	 * "id", "name" (the file name) and "formurl" (the path). Unlike the other readers here, it
	 * wraps and rethrows any exception after logging it.
	 */
	public List<Map<String, String>> getForms() throws Exception {
		List<Map<String, String>> list = new java.util.ArrayList<Map<String, String>>();
		CachedRowSet rs2 = null;
		try {
			String sql = "select t.form_id,t.form_file_name,t.path from form t where  t.is_show='" + GlobalNames.FORMISSHOW + "'";
			rs2 = dbTool.querySql("platform", sql);
			while (rs2 != null && rs2.next()) {
				Map<String, String> map = new HashMap<String, String>();
				String id = JUtilities.getString(rs2, 1);
				String name = JUtilities.getString(rs2, 2);
				String path = JUtilities.getString(rs2, 3);
				map.put("id", id);
				map.put("name", name);
				map.put("formurl", path);
				list.add(map);
			}
		} catch (Exception e) {
			rs2 = null;
			log.error(null, e);
			throw new Exception(e);
		} finally {
			rs2 = null;
		}
		return list;
	}
 }
