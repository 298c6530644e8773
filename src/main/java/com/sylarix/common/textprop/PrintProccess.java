/*
 * Produces the replacement values for a print template's bookmarks, keyed by bookmark name, for
 * one record identified by a key value. getPrintValue and getPrintValueAboutTaoHong read a
 * TextModel from the model cache and pass it, with one shared Hashtable, through a fixed sequence
 * of private setters. Each setter walks the model's print bookmark list, picks the bookmarks whose
 * mode it handles, runs SQL against the "platform" data source and puts the result under the
 * bookmark name, so a later setter can replace an earlier setter's entry. The text bookmark list
 * drives getTextBookMarkName and getTextFileName, while getPrintDataRowSet folds the print
 * bookmarks into one joined query. Key values from callers are quoted after escapeSql doubles
 * their single quotes; table, column and condition text come from the model and its bookmark
 * properties.
 */
package com.sylarix.common.textprop;

import com.sylarix.common.IdToName;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 文件打印实现
 */
public class PrintProccess {
	/**
	 * Shared with the static helpers, which log their failures and, in the activity helpers, the
	 * SQL they built.
	 */
	private static LogHelper log = new LogHelper(PrintProccess.class);
	/**
	 * Created by the first getInstance call and returned to every later caller, so the cache and
	 * database fields below are shared by all users.
	 */
	private static PrintProccess instance;

	/**
	 * Supplies the TextModel for a model id in both getPrintValue variants.
	 */
	private TextModelCache modelCache = new TextModelCache();

	/**
	 * Fetched once when the instance is built and used by every instance method; the static
	 * helpers fetch their own DBTool through DBAccess instead.
	 */
	private DBTool dbTool = DBAccess.getDBTool();

	/**
	 * Data source name for every query issued by the instance methods; the static helpers declare
	 * a local variable with the same value.
	 */
	private String dbSource = "platform";

	private PrintProccess() {
	}

	/**
	 * Returns the single shared instance, building it on the first call.
	 */
	public static PrintProccess getInstance() {
		if (instance == null) {
			instance = new PrintProccess();
		}

		return instance;
	}

	/**
	 * 得到正文书签名称
	 * 
	 * @param textModel
	 * @return
	 */
	public String getTextBookMarkName(TextModel textModel) {
		// Returned when no bookmark in the text list has mode TEXT.
		String str = "text";
		Vector textXmlC = (Vector) textModel.getTextXmlC();

		// The loop never breaks, so when several bookmarks have mode TEXT the name of the last one
		// is returned.
		for (int i = 0; i < textXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) textXmlC.get(i);

			if (bookMark.getMode() != null
					&& bookMark.getMode().equals("TEXT")) {
				str = bookMark.getName();
			}
		}

		return str;
	}

	/**
	 * 通过文件的RecordId取得此文件的路名
	 * 
	 * @param textModel
	 * @param keyValue
	 * @return
	 */
	public String getTextFileName(TextModel textModel, String keyValue) {
		// Stays empty when no row matches or the query throws SQLException.
		String str = "";
		Vector textXmlC = (Vector) textModel.getTextXmlC();
		// Default column, replaced by the field of the last TEXT bookmark in the text list.
		String field = "CONTENT";

		for (int i = 0; i < textXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) textXmlC.get(i);

			if (bookMark.getMode() != null
					&& bookMark.getMode().equals("TEXT")) {
				field = bookMark.getFiled();
			}
		}

		// Builds select <field> from <table> where <key> = '<keyValue>'; only keyValue is escaped,
		// so a key O'Neil is sent as 'O''Neil'.
		String sql = new StringBuilder("select ").append(field)
				.append(" from ").append(textModel.getTableName()).append(
						" where ").append(textModel.getTableKey()).append(
						" = '").append(escapeSql(keyValue)).append("'").toString();
		CachedRowSet rs = dbTool.querySql(dbSource, sql);

		try {
			// Only the first row is read; further matches are ignored.
			if (rs != null && rs.next()) {
				str = JUtilities.getString(rs, 1);
			}

			if (rs != null) {
				rs.close();
				rs = null;
			}
		} catch (SQLException e) {
			log.error(null, e);
		}

		return str;
	}

	/**
	 * 得到所有替换书签的数据
	 */
	public Hashtable getPrintValue(String modelId, String keyValue,
			String filetypeid, String userid, String tablename) {
		// All setters below write into this one table in the order shown, so a bookmark name
		// written by two of them keeps the value of the later call.
		Hashtable printValue = new Hashtable();
		TextModel textModel = modelCache.readDoc(modelId);
		// Common bookmarks are those whose mode is null or empty; the setters after it each handle
		// named modes.
		setCommon(textModel, printValue, keyValue);
		setDateChMode(textModel, printValue, keyValue);
		setKeyWord(textModel, printValue, keyValue);
		setIdToNameMode(textModel, printValue, keyValue);
		setAffixName(textModel, printValue, keyValue);

		// filetypeid and tablename are passed through only to the notion, activity and contract
		// setters.
		setNotionInfo(textModel, printValue, keyValue, filetypeid, userid,
				tablename);
		setHuodongInfo(textModel, printValue, keyValue, tablename);
		// Runs last and queries flow_idea for every bookmark whose mode is not null, so where idea
		// rows exist it replaces values the earlier setters put under the same bookmark name.
		setHetongIdeas(textModel, printValue, filetypeid, keyValue);

		return printValue;
	}

	/**
	 * 得到所有替换书签的数据 aboutTaoHong
	 */
	public Hashtable getPrintValueAboutTaoHong(String modelId,
			String keyValue) {
		// Uses a different setter set from getPrintValue: AFFIX bookmarks go through
		// setAffixNuberMore and CONNECT and GENDER_CN bookmarks are added, while the notion,
		// activity and contract idea setters are not called.
		Hashtable printValue = new Hashtable();
		TextModel textModel = modelCache.readDoc(modelId);
		setCommon(textModel, printValue, keyValue);
		setDateChMode(textModel, printValue, keyValue);
		setKeyWord(textModel, printValue, keyValue);
		setIdToNameMode(textModel, printValue, keyValue);
		setAffixNuberMore(textModel, printValue, keyValue);
		setAffixName(textModel, printValue, keyValue);
		setConnect(textModel, printValue, keyValue);
		setGenderCn(textModel, printValue, keyValue);
		setSignMode2(textModel, printValue, keyValue);
		setTC(textModel, printValue, keyValue);

		return printValue;
	}

	/**
	 * 得到可替换的公共书签 return Hashtable
	 */
	private Hashtable setCommon(TextModel textModel, Hashtable returnTable,
			String keyValue) {
		// Fetches all common bookmarks with one query on the model's table, then pairs column i+1
		// of the first row with the i-th selected bookmark name.
		Vector printXmlC = (Vector) textModel.getPrintXmlC();
		String valueSql = "SELECT ";
		Vector bookMarkVec = new Vector();
		Vector valueVec = new Vector();
		// Counts the bookmarks with no mode and fills rows of filed in the same order as
		// bookMarkVec, keeping names and result columns aligned.
		int tempSize = 0;
		int size = printXmlC.size();
		// Sized for every bookmark; only the first tempSize rows are filled and read.
		String[][] filed = new String[size][2];

		for (int i = 0; i < size; i++) {
			BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

			if ((bookMark.getMode() == null) || bookMark.getMode().equals("")) {
				bookMarkVec.add(bookMark.getName());
				filed[tempSize][0] = bookMark.getFiled();
				filed[tempSize][1] = bookMark.getType();
				tempSize++;
			}
		}

		// Appends each field followed by a comma; the trailing comma is cut off next. With fields
		// TITLE and DRAFTER, table DOC, key ID and key value 42 the result is SELECT TITLE,DRAFTER
		// FROM DOC WHERE ID='42'.
		for (int i = 0; i < tempSize; i++) {
			valueSql = new StringBuilder(String.valueOf(valueSql)).append(
					filed[i][0]).append(",").toString();
		}

		valueSql = valueSql.substring(0, valueSql.length() - 1);
		valueSql = new StringBuilder(String.valueOf(valueSql)).append(" FROM ")
				.append(textModel.getTableName()).append(" WHERE ").append(
						textModel.getTableKey()).append("='").append(escapeSql(keyValue))
				.append("'").toString();
		CachedRowSet rs = dbTool.querySql(dbSource, valueSql);

		try {
			if (rs != null && rs.next()) {
				for (int i = 0; i < tempSize; i++) {
					// Type comes from the bookmark configuration; only the exact value String gets
					// line-break conversion.
					String type = filed[i][1];

					if (type != null && type.equals("String")) {
						String temp = JUtilities.getString(rs, i + 1);

						if (temp != "") {
							// Converts HTML breaks and raw LF and CR into the two-character
							// sequence backslash-n. LF is replaced before CR, so a CRLF pair
							// becomes two such sequences.
							temp = StringUtils.replace(temp, "<br>", "\\n");
							temp = StringUtils.replace(temp, "\n", "\\n");
							temp = StringUtils.replace(temp, "\r", "\\n");
						}

						valueVec.add(temp);
					} else {
						// Values of any other type are stored as JUtilities.getString returns
						// them.
						valueVec.add(JUtilities.getString(rs, i + 1));
					}
				}
			}

			if (rs != null) {
				rs.close();
				rs = null;
			}
		} catch (SQLException e) {
			log.error(null, e);
		}

		// The value list only grows when a row was found, so a missing row makes the counts
		// differ. In that case no common bookmark is set, rather than pairing names with the
		// wrong values.
		if (bookMarkVec.size() == valueVec.size()) {
			for (int i = 0; i < bookMarkVec.size(); i++) {
				returnTable.put(bookMarkVec.get(i), valueVec.get(i));
			}

			return returnTable;
		} else {
			return returnTable;
		}
	}

	/**
	 * 得到ID转名称的书签值：先取本表字段的值，再到目标表中查出对应名称
	 */
	private Hashtable setIdToNameMode(TextModel textModel,
			Hashtable returnTable, String keyValue) {
		// Resolves each ID_TO_NAME bookmark in two lookups: first the bookmark's field in the
		// model's table for this record, then the target property table's field column where its
		// key column equals that id. For example, a DEPT_ID value 007 is looked up as select NAME
		// from DEPT where ID = '007'. Because getDataByKey splits on commas, several ids in the
		// first result give a comma-joined list of names.
		Vector printXmlC = (Vector) textModel.getPrintXmlC();

		for (int i = 0; i < printXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

			if (bookMark.getMode() != null
					&& bookMark.getMode().equals("ID_TO_NAME")) {
				HashMap prop = bookMark.getProp();
				String target = (String) prop.get("target");
				String key = (String) prop.get("key");
				String keyid = getDataByKey(textModel.getTableName(), bookMark
						.getFiled(), textModel.getTableKey(), keyValue);
				String filed = (String) prop.get("field");
				returnTable.put(bookMark.getName(), getDataByKey(target, filed,
						key, keyid));
			}
		}

		return returnTable;
	}

	/**
	 * 根据类型、获取相应的合同审批信息
	 * 
	 * @param hash
	 *            存放结果的表
	 * @param sql
	 *            查询意见的语句
	 * @param key
	 *            模板字符串标识
	 * @param ope
	 *            "0"：合并为一条意见放入key下；其他：按部门名称分别放入
	 * @return
	 */
	public String setHetongIdeaTemp(Hashtable hash, String sql, String key,
			String ope) {
		CachedRowSet rs = null;
		// Local data source and DBTool shadow the instance fields; this public method works only
		// with them.
		String dbSource = "platform";
		DBTool dbtool = DBAccess.getDBTool();
		// Always returned empty; the ideas are delivered through hash.
		String returnStr = "";
		try {
			rs = dbtool.querySql(dbSource, sql.toString());
			// With no matching rows nothing is put, so any entry already under the key is left as
			// it was.
			if (rs.size() != 0) {
				// Any ope other than "0" stores each idea under its row's DEPTNAME instead of
				// under key. A department with several rows gets its ideas joined by a full-width
				// semicolon and a space, so ideas Agree and OK give "Agree； OK".
				if (!ope.equals("0")) {
					while (rs.next()) {
						if (hash.containsKey(rs.getString("DEPTNAME"))) {
							String value = hash.get(rs.getString("DEPTNAME"))
									.toString();
							value += "；" + " " + rs.getString("IDEA");
							hash.put(rs.getString("DEPTNAME"), value);
						} else {
							hash.put(rs.getString("DEPTNAME"), rs
									.getString("IDEA"));
						}
					}

					return returnStr;
				} else {
					String value = "";

					// For the key 其他部门 only the idea text is kept; for any other key each idea is
					// followed by five spaces, the approver label and USERNAME.
					if (key.equals("其他部门")) {
						while (rs.next()) {
							value = (value + rs.getString("IDEA") + "；" + " ");
						}
					} else {
						while (rs.next()) {
							value = (value + rs.getString("IDEA") + "     "
									+ "审批人：" + rs.getString("USERNAME") + "；" + " ");
						}
					}

					// Cuts from the last full-width semicolon to drop the separator added after
					// the final row, so "A； B； " becomes "A； B".
					hash.put(key, value.substring(0, value.lastIndexOf("；")));

				}
			}
		} catch (Exception e) {
			// Any failure, including a null result from querySql, is logged and leaves hash as
			// already filled.
			log.error(null, e);
		}

		return returnStr;
	}

	/**
	 * Maps contract idea bookmarks to flow_idea rows for the record and flow type; mode
	 * comparisons ignore case. HT_HQ_NOTION_OTHER merges HT_HQ_NOTION ideas of departments outside
	 * the four listed into one value under the bookmark name. HT_HQ_NOTION stores ideas per
	 * department name, and any other non-null mode, including an empty one, merges the ideas whose
	 * field name equals the mode under the bookmark name.
	 */
	private Hashtable setHetongIdeas(TextModel textModel,
			Hashtable returnTable, String flowType, String recordID) {
		Vector printXmlC = (Vector) textModel.getPrintXmlC();
		for (int i = 0; i < printXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

			if (bookMark.getMode() != null
					&& bookMark.getMode().equalsIgnoreCase(
							"HT_HQ_NOTION_OTHER")) {
				StringBuilder sql = new StringBuilder(
						new StringBuilder(
								"select t.* from flow_idea t where t.filetypeid = '")
								.append(escapeSql(flowType)).append("' and t.recordid = '")
								.append(escapeSql(recordID)).append("'").append(
										" and t.ideafieldname = 'HT_HQ_NOTION'")
								.append(
										" and t.deptname not in ('财务部','市场经营部','监察局','审计部')")
								.toString());
				setHetongIdeaTemp(returnTable, sql.toString(), bookMark
						.getName(), "0");
			} else if (bookMark.getMode() != null) {
				StringBuilder sql = new StringBuilder(
						new StringBuilder(
								"select t.* from flow_idea t where t.filetypeid = '")
								.append(escapeSql(flowType)).append("' and t.recordid = '")
								.append(escapeSql(recordID)).append("'").append(
										" and t.ideafieldname = '").append(
										bookMark.getMode()).append("'")
								.toString());

				if (bookMark.getMode().equalsIgnoreCase("HT_HQ_NOTION")) {
					// The empty key is not used in this mode: setHetongIdeaTemp keys each idea by
					// its department name.
					setHetongIdeaTemp(returnTable, sql.toString(), "", "1");
				} else {
					setHetongIdeaTemp(returnTable, sql.toString(), bookMark
							.getName(), "0");
				}
			}
		}

		// The result is in returnTable; getPrintValue ignores this return value.
		return null;
	}

	/**
	 * 得到活动安排信息
	 */
	private Hashtable setHuodongInfo(TextModel textModel, Hashtable returnTable,
			String recordId, String tablename) {
		// Each weekday Date mode fills its bookmark with dates from getHuodongDateTemp; each
		// weekday HD mode and elseHD fill theirs with participant lines from
		// getHuodongContentTemp. Modes are matched ignoring case.
		Vector printXmlC = (Vector) textModel.getPrintXmlC();
		for (int i = 0; i < printXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

			// 周一安排日期
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("mondayDate")) {
				// The weekday actually selected comes from the bookmark's xingqi property, which
				// getHuodongDateTemp appends as a condition; the mode only picks this branch. The
				// table is read from the tableName property, not from the tablename argument.
				HashMap hash = bookMark.getProp();
				String mondayDateValue = PrintProccess
						.getHuodongDateTemp(recordId, tablename, hash);
				returnTable.put(bookMark.getName(), mondayDateValue);
			}

			// 周二安排日期
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("tuesdayDate")) {
				HashMap hash = bookMark.getProp();
				String tuesdayDateValue = PrintProccess
						.getHuodongDateTemp(recordId, tablename, hash);
				returnTable.put(bookMark.getName(), tuesdayDateValue);
			}

			// 周三安排日期
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("wednesdayDate")) {
				HashMap hash = bookMark.getProp();
				String zhoushuValue = PrintProccess.getHuodongDateTemp(
						recordId, tablename, hash);
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

			// 周四安排日期
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("thursdayDate")) {
				HashMap hash = bookMark.getProp();
				String zhoushuValue = PrintProccess.getHuodongDateTemp(
						recordId, tablename, hash);
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

			// 周五安排日期
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("fridayDate")) {
				HashMap hash = bookMark.getProp();
				String zhoushuValue = PrintProccess.getHuodongDateTemp(
						recordId, tablename, hash);
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

			// 周六安排[日期]
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("saturdayDate")) {
				HashMap hash = bookMark.getProp();
				String zhoushuValue = PrintProccess.getHuodongDateTemp(
						recordId, tablename, hash);
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

			// 周日安排[日期]
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("sundayDate")) {
				HashMap hash = bookMark.getProp();
				String zhoushuValue = PrintProccess.getHuodongDateTemp(
						recordId, tablename, hash);
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

			// 周一[活动内容]
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("mondayHD")) {
				HashMap hash = bookMark.getProp();
				// The mode is passed as this literal spelling, not the bookmark's own, so the
				// elseHD check inside getHuodongContentTemp works whatever case the bookmark uses.
				String zhoushuValue = PrintProccess.getHuodongContentTemp(
						recordId, tablename, hash, "mondayHD");
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

			// 周二[活动内容]
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("tuesdayHD")) {
				HashMap hash = bookMark.getProp();
				String zhoushuValue = PrintProccess.getHuodongContentTemp(
						recordId, tablename, hash, "tuesdayHD");
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

			// 周三[活动内容]
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("wednesdayHD")) {
				HashMap hash = bookMark.getProp();
				String zhoushuValue = PrintProccess.getHuodongContentTemp(
						recordId, tablename, hash, "wednesdayHD");
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

			// 周四[活动内容]
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("thursdayHD")) {
				HashMap hash = bookMark.getProp();
				String zhoushuValue = PrintProccess.getHuodongContentTemp(
						recordId, tablename, hash, "thursdayHD");
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

			// 周五[活动内容]
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("fridayHD")) {
				HashMap hash = bookMark.getProp();
				String zhoushuValue = PrintProccess.getHuodongContentTemp(
						recordId, tablename, hash, "fridayHD");
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

			// 周六[活动内容]
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("saturdayHD")) {
				HashMap hash = bookMark.getProp();
				String zhoushuValue = PrintProccess.getHuodongContentTemp(
						recordId, tablename, hash, "saturdayHD");
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

			// 周日[活动内容]
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("sundayHD")) {
				HashMap hash = bookMark.getProp();
				String zhoushuValue = PrintProccess.getHuodongContentTemp(
						recordId, tablename, hash, "sundayHD");
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

			// 其他人员
			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("elseHD")) {
				HashMap hash = bookMark.getProp();
				String zhoushuValue = PrintProccess.getHuodongContentTemp(
						recordId, tablename, hash, "elseHD");
				returnTable.put(bookMark.getName(), zhoushuValue);
			}

		}

		return returnTable;
	}

	/**
	 * 得到意见信息 'NOTION'
	 */
	private Hashtable setNotionInfo(TextModel textModel, Hashtable returnTable,
			String keyValue, String filetypeId, String userId, String recordTable) {
		// Each NOTION bookmark (case ignored) gets the idea text built by getIdeaTemp from its
		// properties and the record key.
		Vector printXmlC = (Vector) textModel.getPrintXmlC();

		for (int i = 0; i < printXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equalsIgnoreCase("NOTION")) {
				HashMap hash = bookMark.getProp();
				String notionValue = getIdeaTemp(filetypeId, keyValue,
						recordTable, hash);
				returnTable.put(bookMark.getName(), notionValue);
			}
		}

		return returnTable;
	}

	/**
	 * 日期转换及计数、换行处理
	 */
	private Hashtable setDateChMode(TextModel textModel,
			Hashtable returnTable, String keyValue) {
		// Handles five modes that each read the bookmark's field for this record through
		// getDataByKey, except NOW, which uses the current date.
		Vector printXmlC = (Vector) textModel.getPrintXmlC();

		for (int i = 0; i < printXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

			if (bookMark.getMode() != null
					&& bookMark.getMode().equals("TO_NUM")) {
				String str = getDataByKey(textModel.getTableName(), bookMark
						.getFiled(), textModel.getTableKey(), keyValue);
				// TO_NUM stores an Integer rather than a String: the number of pieces
				// StringUtils.split returns for the <:> separator, so a<:>b<:>c gives 3.
				String[] strs = StringUtils.split(str, "<:>");
				returnTable.put(bookMark.getName(), strs.length);
			}

			if (bookMark.getMode() != null
					&& bookMark.getMode().equals("TO_BR")) {
				String str = getDataByKey(textModel.getTableName(), bookMark
						.getFiled(), textModel.getTableKey(), keyValue);
				// TO_BR turns each <:> separator into the two-character sequence backslash-n.
				str = StringUtils.replace(str, "<:>", "\\n");
				returnTable.put(bookMark.getName(), str);
			}

			if (bookMark.getMode() != null
					&& bookMark.getMode().equals("DATE_CH")) {
				String date = getDataByKey(textModel.getTableName(), bookMark
						.getFiled(), textModel.getTableKey(), keyValue);
				String date_ch = "";

				// Values longer than ten characters, such as a date followed by a time of day,
				// have everything from the first space on dropped before getDate4 formats them.
				if (date.length() > 10) {
					String[] dates = date.split(" ");
					date_ch = JDateToolkit.getDate4(dates[0]);
				} else {
					date_ch = JDateToolkit.getDate4(date);
				}

				returnTable.put(bookMark.getName(), date_ch);
			}

			if (bookMark.getMode() != null
					&& bookMark.getMode().equals("DATE_CH_SIMPLE")) {
				String date = getDataByKey(textModel.getTableName(), bookMark
						.getFiled(), textModel.getTableKey(), keyValue);
				String date2 = "";

				// Splits at the last space: the text before it goes through dateToCH and the text
				// after it is appended after a space. With no space the whole value is converted
				// and the result ends in a single trailing space.
				if (date.lastIndexOf(" ") != -1) {
					date2 = date.substring(0, date.lastIndexOf(" "));
					date = date.substring(date.lastIndexOf(" ") + 1, date
							.length());
				} else {
					date2 = date;
					date = "";
				}

				String date_ch = JDateToolkit.dateToCH(date2);
				date_ch = new StringBuilder(String.valueOf(date_ch)).append(
						" ").append(date).toString();
				returnTable.put(bookMark.getName(), date_ch);
			}

			if (bookMark.getMode() != null && bookMark.getMode().equals("NOW")) {
				// Same trimming rule as DATE_CH, applied to the current date from getNowDate4.
				String date = JDateToolkit.getNowDate4();
				String now_ch = "";

				if (date.length() > 10) {
					String[] dates = date.split(" ");
					now_ch = JDateToolkit.getDate4(dates[0]);
				} else {
					now_ch = JDateToolkit.getDate4(date);
				}

				returnTable.put(bookMark.getName(), now_ch);
			}
		}

		return returnTable;
	}

	/**
	 * 关键词替换功能
	 */
	private Hashtable setKeyWord(TextModel textModel, Hashtable returnTable,
			String keyValue) {
		// Each KEYWORD bookmark reads its stored key sort value and asks a new IdToName for the
		// keyword text, using the bookmark's tableName, tableID and returnField properties.
		Vector printXmlC = (Vector) textModel.getPrintXmlC();

		for (int i = 0; i < printXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

			if (bookMark.getMode() != null
					&& bookMark.getMode().equals("KEYWORD")) {
				HashMap prop = bookMark.getProp();
				String keySort = getDataByKey(textModel.getTableName(),
						bookMark.getFiled(), textModel.getTableKey(), keyValue);
				String keyName = new IdToName().getOneKeyWordString(keySort,
						(String) prop.get("tableName"), (String) prop
								.get("tableID"), (String) prop
								.get("returnField"));
				returnTable.put(bookMark.getName(), keyName);
			}
		}

		return returnTable;
	}

	/**
	 * 附件名称替换功能
	 */
	private Hashtable setAffix(TextModel textModel, Hashtable returnTable,
			String keyValue) {
		Vector printXmlC = (Vector) textModel.getPrintXmlC();

		for (int i = 0; i < printXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

			if (bookMark.getMode() != null
					&& bookMark.getMode().equals("AFFIX")) {
				String sql = "";

				if ("006".equals(returnTable.get("signType"))
						|| "007".equals(returnTable.get("signType"))) {
					sql = new StringBuilder(
							"select TITLE from AFFIX where TABLE_ID = '")
							.append(escapeSql(keyValue)).append(
									"'  and table_name like '%_CANYUEJIAN' order by  cre_time asc")
							.toString();
				} else {
					sql = new StringBuilder(
							"select TITLE from AFFIX where TABLE_ID = '")
							.append(escapeSql(keyValue)).append(
									"'  and table_name like '%_AFFIX' order by  cre_time asc")
							.toString();
				}

				CachedRowSet rs = dbTool.querySql(dbSource, sql);

				try {
					String title = "";

					if (rs != null && rs.next()) {
						title = new StringBuilder(String.valueOf(title))
								.append(rs.getString("TITLE")).toString();
					}

					if (rs != null) {
						rs.close();
						rs = null;
					}

					if (!title.equals("") && title.indexOf(".") != -1)
						title = title.substring(0, title.lastIndexOf("."));
					returnTable.put(bookMark.getName(), title);
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}

		return returnTable;
	}

	/**
	 * 附件名称替换功能
	 */
	private Hashtable setAffixName(TextModel textModel, Hashtable returnTable,
			String keyValue) {
		// Each AFFIX_TITLE bookmark reads its field for this record, splits it on <:> and numbers
		// the pieces, each preceded by backslash-n, so a.doc<:>b.pdf becomes \n1.a.doc\n2.b.pdf.
		// No row or a null column gives an empty string.
		Vector printXmlC = (Vector) textModel.getPrintXmlC();
		// The buffers are emptied for each AFFIX_TITLE bookmark.
		StringBuffer sql = new StringBuffer();
		StringBuffer title = new StringBuffer();
		CachedRowSet rs = null;

		try {
			for (int i = 0; i < printXmlC.size(); i++) {
				BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

				if ((bookMark.getMode() != null)
						&& bookMark.getMode().equals("AFFIX_TITLE")) {
					sql.setLength(0);
					title.setLength(0);
					sql.append("select ").append(bookMark.getFiled()).append(
							" from ").append(textModel.getTableName());
					sql.append(" where ").append(textModel.getTableKey())
							.append("='").append(escapeSql(keyValue)).append("'");
					rs = dbTool.querySql(dbSource, sql.toString());

					if (rs != null && rs.next()) {
						// The column is read by label, using the bookmark's field text as that
						// label.
						if (rs.getString(bookMark.getFiled()) != null) {
							String[] affixNames = rs.getString(bookMark
									.getFiled()).split("<:>");

							for (int j = 0; j < affixNames.length; j++) {
								title.append("\\n").append(j + 1).append(".")
										.append(affixNames[j]);
							}
						}
					}

					returnTable.put(bookMark.getName(), title.toString());
				}
			}

			// An exception ends the whole loop; bookmarks handled before it keep their entries and
			// later ones get none.
			return returnTable;
		} catch (Exception e) {
			log.error(null, e);
		}

		return returnTable;

	}

	/**
	 * 附件名称替换功能（多个附件编号）
	 */
	private Hashtable setAffixNuberMore(TextModel textModel,
			Hashtable returnTable, String keyValue) {
		// Each AFFIX bookmark lists the titles of AFFIX rows for this record whose table_name ends
		// in affix, oldest cre_time first, numbered from 1.
		Vector printXmlC = (Vector) textModel.getPrintXmlC();

		for (int i = 0; i < printXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

			if (bookMark.getMode() != null
					&& bookMark.getMode().equals("AFFIX")) {
				String sql = new StringBuilder(
						"select TITLE from AFFIX where TABLE_ID = '").append(
						escapeSql(keyValue)).append(
						"' and table_name like '%affix' order by  cre_time asc")
						.toString();
				CachedRowSet rs = dbTool.querySql(dbSource, sql);

				try {
					String title = "";
					String tempTitel = "";
					int count = 0;
					boolean flag = false;

					while ((rs != null) && rs.next()) {
						tempTitel = JUtilities.getString(rs, "TITLE");
						// Single quotes in titles are escaped with a backslash, and the text after
						// the last dot is dropped.
						tempTitel = StringUtils.replace(tempTitel, "'", "\\'");

						if (tempTitel.indexOf(".") != -1) {
							tempTitel = tempTitel.substring(0, tempTitel
									.lastIndexOf("."));
						}

						count++;

						// flag is set after the first row, so rows after the first are preceded by
						// backslash-n and six spaces. Titles Plan.doc and Budget.xls give
						// "1.Plan\n      2.Budget"; with no rows an empty string is still stored.
						if (flag) {
							title = new StringBuilder(String.valueOf(title))
									.append("\\n").toString();
						}

						if (count == 1) {
							title = new StringBuilder(String.valueOf(title))
									.append(count).append(".").append(tempTitel)
									.toString();
						} else {
							title = new StringBuilder(String.valueOf(title))
									.append("      ").append(count).append(".")
									.append(tempTitel).toString();
						}

						flag = true;
					}

					if (rs != null) {
						rs.close();
						rs = null;
					}

					returnTable.put(bookMark.getName(), title);
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}

		return returnTable;
	}

	/**
	 * 根据 传递回来的 日期， 获取该日期对应的活动安排日期
	 * 
	 * @param recordId
	 *            ：id
	 * @param tablename
	 *            ：表名
	 * @param hash
	 *            : 字段+表名
	 * @return
	 */
	public static String getHuodongDateTemp(String recordId, String tablename,
			HashMap hash) {
		// Returns the dates of the activity rows linked to the report that has the same week
		// number, year and org as approval record recordId. The hash supplies returnField as the
		// selected column, tableName as the table and xingqi as a raw condition after "and t.".
		// Each row's first column is formatted by getDate4 and appended with no separator. The SQL
		// is logged and an empty or partial string is returned when the query fails.
		StringBuilder hdDateInfo = new StringBuilder();
		CachedRowSet rs = null;
		String dbSource = "platform";
		DBTool dbtool = DBAccess.getDBTool();
		StringBuilder sql = new StringBuilder();

		try {
			hash.get("returnField").toString().split(",");
			sql.append("select distinct t.").append(hash.get("returnField"))
					.append(" from ").append(hash.get("tableName"))
					.append(" t");
			sql.append(
					" where t.shb_id=(select a.id from yz_huodong_shangbao a where a.zhoushu=(select b.zhoushu from yz_huodong_shenpi b where b.id='")
					.append(escapeSql(recordId)).append(
							"') and a.nainfen=(select b.nianfen from yz_huodong_shenpi b where b.id='")
					.append(escapeSql(recordId)).append(
							"') and a.org_id=(select b.org_id from yz_huodong_shenpi b where b.id='")
					.append(escapeSql(recordId)).append("'))");
			sql.append(" and t.").append(hash.get("xingqi"));
			rs = dbtool.querySql(dbSource, sql.toString());

			while (rs.next()) {
				hdDateInfo.append(JDateToolkit.getDate4(rs.getString(1)))
						.append("");
			}
		} catch (Exception e) {
			log.error(null, e);
		}

		log.info(new StringBuilder("Date Sql: ").append(sql).toString());

		return hdDateInfo.toString();

	}

	/**
	 * Returns one line per distinct participant and content pair, formatted as name, " :   ",
	 * content, ";" and a backslash-n. The approval record's org id decides the filter: for org 001
	 * the report subquery is not limited by org and weekday rows must have a three-character
	 * join_deptid and unit_type 01. For any other org, including an empty id when no record is
	 * found, the report must match the record's org and weekday rows must join that org itself.
	 */
	public static String getHuodongContentTemp(String recordId,
			String tablename, HashMap hash, String mode) {
		StringBuilder huodongInfo = new StringBuilder();
		String orgId = "";
		CachedRowSet orgRS = null;
		CachedRowSet rs = null;
		String dbSource = "platform";
		DBTool dbtool = DBAccess.getDBTool();
		StringBuilder orgSql = new StringBuilder();
		StringBuilder sql = new StringBuilder();

		try {
			orgSql.append("select t.org_id from yz_huodong_shenpi t where t.id='")
					.append(escapeSql(recordId)).append("'");
			orgRS = dbtool.querySql(dbSource, orgSql.toString());

			// If several rows match, the last one's org_id is kept.
			while (orgRS.next()) {
				orgId = orgRS.getString(1);
			}

			orgRS.close();

			sql.append("select distinct t.join_username,t.content from ")
					.append(hash.get("tableName")).append(
							" t,flow_dept u ");
			sql
					.append(
							"where t.shb_id in (select a.id from yz_huodong_shangbao a ")
					.append(
							"where a.zhoushu=(select b.zhoushu from yz_huodong_shenpi b where b.id='")
					.append(escapeSql(recordId)).append("')");
			sql.append(" and a.nainfen=(select b.nianfen from yz_huodong_shenpi b where b.id='")
					.append(escapeSql(recordId)).append("')");

			// Both branches close the IN subquery opened above; only the other branch also limits
			// it to the record's org.
			if (orgId.equals("001")) {
				sql.append(")");

				// elseHD matches join_deptid values made of the org id plus exactly three more
				// characters, so org 002 matches 002 followed by any three characters.
				if (mode.equals("elseHD")) {
					sql.append(" and t.join_deptid like '").append(orgId)
							.append("___'");
				} else {
					sql.append(" and t.").append(hash.get("xingqi"));
					sql
							.append(
									" and (t.join_deptid like '___' and u.unit_type='01')");
				}
			} else {
				sql
						.append(
								" and a.org_id=(select b.org_id from yz_huodong_shenpi b where b.id='")
						.append(escapeSql(recordId)).append("'))");

				if (mode.equals("elseHD")) {
					sql.append(" and t.join_deptid like '").append(orgId)
							.append("___'");
				} else {
					sql.append(" and t.").append(hash.get("xingqi"));
					sql
							.append(
									" and t.join_deptid=(select b.org_id from yz_huodong_shenpi b where b.id='")
							.append(escapeSql(recordId)).append("')");
				}
			}

			rs = dbtool.querySql(dbSource, sql.toString());

			while (rs.next()) {
				huodongInfo.append(rs.getString(1)).append(" :   ").append(
						rs.getString(2)).append(";\\n");
			}

			rs.close();
		} catch (Exception e) {
			log.error(null, e);
		}

		log.info(new StringBuilder("Content Sql: ").append(sql).toString());

		return huodongInfo.toString();

	}

	/**
	 * 根据记录id 和批示类型从配置的意见表中获取意见。
	 * 
	 * @param fileTypeId
	 *            ：文件类型id
	 * @param recordId
	 *            ：记录id
	 * @return
	 */
	public static String getIdeaTemp(String fileTypeId, String recordId,
			String recordtable, HashMap hash) {
		// Builds one text line per row from the configured notion table: select <returnField> from
		// <tableName> where <archivesId> = '<recordId>' and <notionType>, with notionType appended
		// as a raw condition. fileTypeId and recordtable are not used in the query.
		StringBuffer notionInfo = new StringBuffer();
		CachedRowSet rs = null;
		String dbSource = "platform";
		DBTool dbtool = DBAccess.getDBTool();
		StringBuffer sql = new StringBuffer();

		try {
			// Field names are used exactly as split, so the list must have no spaces: USERNAME,
			// IDEA would look up a column labelled " IDEA".
			String[] fileds = hash.get("returnField").toString().split(",");
			sql.append("select ").append(hash.get("returnField")).append(
					" from ").append(hash.get("tableName"));
			sql.append(" where ").append(hash.get("archivesId")).append("='")
					.append(escapeSql(recordId)).append("' and ").append(
							hash.get("notionType"));
			rs = dbtool.querySql(dbSource, sql.toString());

			while ((rs != null) && rs.next()) {
				for (int i = 0; i < fileds.length; i++) {
					// Any field whose name contains TIME is reformatted by convertNotionDate.
					// Every value is followed by a space and every row ends with backslash-n, so
					// USERNAME,IDEA,CRE_TIME gives "name idea date \n" per row.
					if (fileds[i].indexOf("TIME") > -1) {
						notionInfo.append(convertNotionDate(rs.getString(
								fileds[i])))
								.append(" ");
					} else {
						notionInfo.append(rs.getString(fileds[i])).append(" ");
					}
				}

				notionInfo.append("\\n");
			}
		} catch (Exception ex) {
			log.error(null, ex);
		}

		return notionInfo.toString();

	}

	/**
	 * 日期转换
	 * 
	 * @param notionDate
	 *            String
	 * @return String
	 */
	private static String convertNotionDate(String notionDate) {
		// Applies the DATE_CH rule: input longer than ten characters is cut at its first space
		// before getDate4. A null date throws here; getIdeaTemp catches it and returns the text
		// built so far.
		String date_ch = "";

		if (notionDate.length() > 10) {
			String[] dates = notionDate.split(" ");
			date_ch = JDateToolkit.getDate4(dates[0]);
		} else {
			date_ch = JDateToolkit.getDate4(notionDate);
		}

		return date_ch;

	}

	/**
	 * 将值转为SQL字符串字面量内容（单引号成对）
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside one quoted SQL literal, as in O'Neil
		// to O''Neil. Null is returned as null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 得到两个字段拼接后的输出
	 */
	private Hashtable setConnect(TextModel textModel, Hashtable returnTable,
			String keyValue) {
		// For each CONNECT bookmark the field text is used as the select list and columns 1 and 2
		// of the first row are joined with nothing between them, so a field of SURNAME,GIVENNAME
		// gives both names run together. No row leaves the bookmark unset.
		Vector printXmlC = (Vector) textModel.getPrintXmlC();
		String tableName = textModel.getTableName();
		String key = textModel.getTableKey();

		for (int i = 0; i < printXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equals("CONNECT")) {
				String field = bookMark.getFiled();
				String sql = new StringBuilder("select ").append(field).append(
						" from ").append(tableName).append(" where ").append(
						key).append(" = '").append(escapeSql(keyValue)).append("'")
						.toString();
				CachedRowSet rs = dbTool.querySql(dbSource, sql);

				try {
					if ((rs != null) && rs.next()) {
						returnTable.put(bookMark
								.getName(),
								new StringBuilder(
										String
												.valueOf(JUtilities
														.getString(rs, 1)))
										.append(JUtilities.getString(rs, 2))
										.toString());
					}
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}

		return returnTable;
	}

	private Hashtable setSignMode2(TextModel textModel, Hashtable returnTable,
			String keyValue) {

		return returnTable;
	}

	private Hashtable setTC(TextModel textModel, Hashtable returnTable,
			String keyValue) {

		return returnTable;
	}

	/**
	 * 通过key标识查询出需要的字段值，多个key时返回逗号分隔的值列表
	 */
	public String getDataByKey(String table, String filed, String key,
			String keyValue) {
		// Runs one query per comma-separated key and joins the found values with commas. Missing
		// keys add nothing, and no comma follows the value for the last key, so keys 1,2,3 with no
		// row for 2 give v1,v3, but with no row for 3 give v1,v2 followed by a trailing comma.
		StringBuffer str = new StringBuffer();
		str.append("");
		// keyValue must not be null: split is called on it outside any try block.
		String[] keyValues = keyValue.split(",");

		for (int i = 0; i < keyValues.length; i++) {
			String sql = new StringBuilder("select ").append(filed).append(
					" from ").append(table).append(" where ").append(key)
					.append(" = '").append(escapeSql(keyValues[i])).append("'").toString();
			CachedRowSet rs = dbTool.querySql(dbSource, sql);

			try {
				if (rs != null && rs.next()) {
					if ((i + 1) == keyValues.length) {
						str.append(JUtilities.getString(rs, 1));
					} else {
						str.append(new StringBuilder(String
								.valueOf(JUtilities.getString(rs, 1)))
								.append(",").toString());
					}
				}

				if (rs != null) {
					rs.close();
					rs = null;
				}
			} catch (SQLException e) {
				log.error(null, e);
			}
		}

		String strs = str.toString();

		return strs;
	}

	// 得到打印数据
	public CachedRowSet getPrintDataRowSet(TextModel textModel, String keyValue) {
		// Builds one query selecting the table key plus a column aliased by bookmark name for each
		// common, DATE_CH, NOTION and SIGN bookmark. ID_TO_NAME and KEYWORD bookmarks add joined
		// tables aliased by the bookmark name. Returns null when the query throws.
		CachedRowSet crs = null;
		Vector printXmlC = (Vector) textModel.getPrintXmlC();
		String table = textModel.getTableName();
		String keyName = textModel.getTableKey();
		StringBuffer selectSql = new StringBuffer(new StringBuilder("select ")
				.append(keyName).toString());
		StringBuffer fromSql = new StringBuffer(new StringBuilder(" from ")
				.append(table).toString());
		StringBuffer whereSql = new StringBuffer(new StringBuilder(" where ")
				.append(keyName).append("='").append(escapeSql(keyValue)).append("'")
				.toString());

		for (int i = 0; i < printXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

			if ((bookMark.getMode() == null) || bookMark.getMode().equals("")) {
				selectSql.append(new StringBuilder(",").append(
						bookMark.getFiled()).append(" as ").append(
						bookMark.getName()).toString());
			}

			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equals("ID_TO_NAME")) {
				HashMap prop = bookMark.getProp();
				String target = (String) prop.get("target");
				String key = (String) prop.get("key");
				String filed = (String) prop.get("field");
				// A bookmark DEPT with target ORG, key ID, field NAME and bookmark field DEPT_ID
				// adds DEPT.NAME as DEPT to the select list, ORG DEPT to the from list and
				// DEPT.ID=<table>.DEPT_ID to the where clause.
				selectSql.append(new StringBuilder(",").append(
						bookMark.getName()).append(".").append(filed).append(
						" as ").append(bookMark.getName()).toString());
				fromSql.append(new StringBuilder(",").append(target).append(" ")
						.append(bookMark.getName()).toString());
				whereSql.append(new StringBuilder(" and ").append(
						bookMark.getName()).append(".").append(key)
						.append("=").append(table).append(".").append(
								bookMark.getFiled()).toString());
			}

			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equals("KEYWORD")) {
				HashMap prop = bookMark.getProp();
				String keyCataName = (String) prop.get("keyCataName");
				// KEYWORD joins FLOW_KEY under the bookmark name and FLOW_KEYCATA under that name
				// plus Cata, matching the stored key sort and the keyCataName category.
				selectSql.append(new StringBuilder(",").append(
						bookMark.getName()).append(".KEYNAME as ").append(
						bookMark.getName()).toString());
				fromSql
						.append(new StringBuilder(",FLOW_KEY ").append(
								bookMark.getName()).append(",FLOW_KEYCATA ")
								.append(bookMark.getName()).append("Cata")
								.toString());
				whereSql.append(new StringBuilder(" and ").append(
						bookMark.getName()).append(".KEYSORT=").append(table)
						.append(".").append(bookMark.getFiled()).append(" and ")
						.append(bookMark.getName()).append(".KEYCATAID=")
						.append(bookMark.getName()).append(
								"Cata.KEYCATAID and ").append(
								bookMark.getName()).append(
								"Cata.KEYCATANAME='").append(keyCataName)
						.append("'").toString());
			}

			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equals("DATE_CH")) {
				selectSql.append(new StringBuilder(",").append(
						bookMark.getFiled()).append(" as ").append(
						bookMark.getName()).toString());
			}

			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equals("NOTION")) {
				selectSql.append(new StringBuilder(",").append(
						bookMark.getFiled()).append(" as ").append(
						bookMark.getName()).toString());
			}

			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equals("SIGN")) {
				selectSql.append(new StringBuilder(",").append(
						bookMark.getFiled()).append(" as ").append(
						bookMark.getName()).toString());
			}
		}
		String sql = selectSql.append(fromSql).append(whereSql).toString();

		try {
			crs = dbTool.querySql(dbSource, sql);
		} catch (Exception e) {
			log.info("公文打印：查询数据库记录失败！建议查看打印配置文件(print.xml)中是否有重复的书签名！");
			log.error(null, e);
		}

		return crs;
	}

	/**
	 * 得到性别中文
	 */
	public Hashtable setGenderCn(TextModel textModel, Hashtable returnTable,
			String recordId) {
		// Always reads the fixed GENDER column rather than the bookmark's field. The trimmed value
		// 0 becomes 男 and 1 becomes 女; anything else, including an empty or comma-joined
		// multi-record value, becomes an empty string.
		Vector printXmlC = (Vector) textModel.getPrintXmlC();
		String tableName = textModel.getTableName();
		String key = textModel.getTableKey();

		for (int i = 0; i < printXmlC.size(); i++) {
			BookMarkModel bookMark = (BookMarkModel) printXmlC.get(i);

			if ((bookMark.getMode() != null)
					&& bookMark.getMode().equals("GENDER_CN")) {
				String gender_En = getDataByKey(tableName, "GENDER", key,
						recordId).trim();
				String gender_Cn = "";

				if ("0".equals(gender_En)) {
					gender_Cn = "男";
				} else if ("1".equals(gender_En)) {
					gender_Cn = "女";
				}

				returnTable.put(bookMark.getName(), gender_Cn);
			}
		}

		return returnTable;
	}
}
