/*
 * Builds SQL text for generic list pages from view metadata kept in the view_metadata,
 * view_columns, sylg_map and view_search_condition tables, running each metadata lookup through
 * the shared dbTool on dbSource. getListSql(viewId, map) nests getCoreSql inside an outer query.
 * getCoreSql selects from the main table, takes its column list from getSQLCause and getSubSql,
 * and applies getMainTabWhereCause filters. The outer query adds getViewWhereCause filters and a
 * primary-key ORDER BY from getPkCode, and the paged overload wraps all of this in rownum bounds.
 * A second path, getListSql(viewId, pageFlag, begin, end), builds the list from ViewColumns
 * objects loaded through Spring services. Most methods log failures and return null, an empty
 * string or partial results instead of throwing.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.ViewColumns;
import com.sylarix.module.system.basicdata.po.ViewMetadata;
import com.sylarix.module.system.basicdata.service.IFieldService;
import com.sylarix.module.system.basicdata.service.IViewMetadataService;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import sun.jdbc.rowset.CachedRowSet;

public class ViewDataTool {
	private static LogHelper log = new LogHelper(ViewDataTool.class);
	/**
	 * Obtained once when the class loads and shared by every method that runs metadata SQL
	 * directly; dbSource names the data source those queries go to.
	 */
	private static DBTool dbTool = DBAccess.getDBTool();
	private static String dbSource = GlobalNames.dbSource;

	/**
	 * Doubles single quotes so a value can sit inside a '...' SQL literal, for example a'b becomes
	 * a''b; null stays null, and a StringBuilder appends it as the text null.
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * <p>
	 * 根据视图Id获取通用列表中显示列的Label和列Code数组
	 * </p>
	 * @param viewId
	 * @return
	 * @throws Exception
	 */
	public static List[] getViewListLabelCode(String viewId) throws Exception {
		// list1 collects display labels and list2 collects column codes; both are filled from the
		// same row, so equal indexes describe the same column.
		List<String> list1 = new ArrayList<String>();
		List<String> list2 = new ArrayList<String>();
		List[] list = new List[2];

		// For CODE-type columns the label comes from the sylg_map row named by code_view_col. Only
		// list_type '1' columns of the view's main table are read, ordered by column_id.
		String sql = new StringBuilder(
				"select c.sylg_colm_code,case when c.sylg_colm_type='CODE' then (select sylg_colm_name from sylg_map where sylg_map_id = c.code_view_col) else c.sylg_colm_name end column_name from ")
				.append("view_columns b ,view_metadata a,sylg_map c where a.main_table_id=b.table_id and a.id= b.view_id and c.sylg_map_id=b.column_id ")
				.append("and a.id= '").append(escapeLiteral(viewId))
				.append("' and list_type='1' order by b.column_id")
				.toString();

		log.info(new StringBuilder("---------------->>>").append(sql)
				.toString());
		CachedRowSet crs = dbTool.querySql(dbSource, sql);
		// If reading fails partway, the rows read so far stay in both lists and the pair is still
		// returned.
		try {
			while (crs.next()) {
				list1.add(crs.getString("column_name"));
				list2.add(crs.getString("sylg_colm_code"));
			}

		} catch (Exception e) {
			log.error(null, e);
		}

		// Element 0 holds labels and element 1 holds codes.
		list[0] = list1;
		list[1] = list2;
		return list;
	}

	/**
	 * <p>
	 * 该函数用来返回通用列表的Sql语句
	 * </p>
	 * @param viewId
	 * @param paramMap
	 *            过滤条件值，由页面Request取得
	 * @return
	 */
	public static String getListSql(String viewId, Map paramMap) {
		// The inner core query already applies main-table filters (ctrldispcolumn 0). WHERE 1=1
		// lets each view-level condition (ctrldispcolumn 1) start with " and ", and those
		// conditions can use names the core select list produces, such as subquery columns aliased
		// by their column code.
		String ret = new StringBuilder("SELECT * FROM (")
				.append(getCoreSql(viewId, paramMap))
				.append(" ) WHERE 1=1")
				.append(getViewWhereCause(viewId, paramMap)).append(" ")
				.append(getOrderByCause(viewId)).toString();
		return ret;
	}

	/**
	 * <p>
	 * 该函数用来返回通用列表的Sql语句,（带rownum）
	 * </p>
	 * @param viewId
	 * @param paramMap
	 *            过滤条件值，由页面Request取得
	 * @return
	 */
	public static String getListSql(String viewId, Map paramMap, int begin,
			int end) {
		// Three layers do the paging: the innermost keeps the first end rows, the middle numbers
		// them as r under the alias coresql12345, and the outer keeps r >= begin. Both bounds are
		// inclusive, so begin 11 and end 20 yields rows 11 to 20, which are then ordered by the
		// key again.
		String coreSql = getListSql(viewId, paramMap);
		StringBuffer sb = new StringBuffer();
		sb.append("SELECT * FROM ( ");
		sb.append("select coresql12345.* ,rownum as r from ( ");
		sb.append("select * from ( ");
		sb.append(coreSql);
		sb.append(" ) where rownum<=").append(end);
		sb.append(" ) coresql12345 ");
		sb.append(" ) where r>=").append(begin).append(" ");
		sb.append(getOrderByCause(viewId));
		return sb.toString();
	}

	/**
	 * <p>
	 * 根据视图Id返回该视图的全部查询条件
	 * </p>
	 * @param viewId
	 * @return
	 */
	public static List<SylgMap> getSearchCondition(String viewId) {
		// Only filter_type '2' conditions, the page-supplied ones, are returned, ordered by
		// sylg_map_id. The result is an empty list when the view has none and null when reading
		// fails.
		List<SylgMap> list = new ArrayList<SylgMap>();
		String sql = new StringBuilder(
				"select b.sylg_map_id,b.sylg_colm_code,b.sylg_colm_type,b.code_type,")
				.append("case when b.sylg_colm_type='CODE' then (select sylg_colm_name from sylg_map where sylg_map_id = b.code_view_col) ")
				.append(
						"else b.sylg_colm_name end sylg_colm_name from view_search_condition a,sylg_map b ")
				.append(
						"where a.column_id = b.sylg_map_id and a.filter_type = '2' and a.view_id = '")
				.append(escapeLiteral(viewId)).append("' ").append("order by b.sylg_map_id")
				.toString();
		CachedRowSet crs = dbTool.querySql(dbSource, sql);
		try {
			while (crs.next()) {
				SylgMap field = new SylgMap();
				field.setSylgMapId(crs.getString("sylg_map_id"));
				field.setSylgColmCode(crs.getString("sylg_colm_code"));
				field.setSylgColmName(crs.getString("sylg_colm_name"));
				field.setSylgColmType(crs.getString("sylg_colm_type"));
				field.setCodeType(crs.getString("code_type"));
				list.add(field);
			}

			return list;
		} catch (Exception e) {
			log.error(null, e);
			return null;
		}
	}

	/**
	 * <p>
	 * 获取筛选条件Sql中Where部分,（column_code可能包含别名,ViewSearchCondition的ctrldispcolumn = 1 标识视图级，
	 * 其filter_type = 1固定值，filter_type = 2外部传入值）
	 * </p>
	 * @param viewId
	 * @param paraMap
	 *            查询条件的值,由页面Request取得
	 * @return
	 */
	public static String getViewWhereCause(String viewId, Map paraMap) {
		return getWhereCause(viewId, paraMap, "1");
	}

	/**
	 * <p>
	 * 获取筛选条件Sql中Where部分,（column_code无别名,ViewSearchCondition的ctrldispcolumn =
	 * 0标识主表级，其filter_type = 1固定值，filter_type = 2外部传入值）
	 * </p>
	 * 
	 * @param viewId
	 * @param paraMap
	 *            查询条件的值,由页面Request取得
	 * @return
	 */
	public static String getMainTabWhereCause(String viewId, Map paraMap) {
		return getWhereCause(viewId, paraMap, "0");
	}

	/**
	 * <p>
	 * 根据视图Id和标识返回查询条件部分Sql,ctrldispcolumn = flagVal
	 * </p>
	 * @param viewId
	 * @param paraMap
	 * @param flagVal
	 * @return
	 */
	protected static String getWhereCause(String viewId, Map paraMap,
			String flagVal) {
		// Each view_search_condition row for this view and flag becomes one " and col op value"
		// fragment, appended in row order.
		String sql = new StringBuilder(
				"select column_code,filter_type,match,match_value,split_str from view_search_condition where ctrldispcolumn = '")
				.append(escapeLiteral(flagVal)).append("' and view_id='")
				.append(escapeLiteral(viewId)).append("'").toString();
		StringBuffer sb = new StringBuffer();
		try {
			CachedRowSet crs = dbTool.querySql(dbSource, sql);
			while (crs.next()) {
				String match = crs.getString("match");
				String matchValue = crs.getString("match_value");
				String filtType = crs.getString("filter_type");
				String colCode = crs.getString("column_code");
				// Fixed-value condition: the compared value comes from match_value in the row
				// itself, not from paraMap.
				if (filtType.equals(CommonProperties.FILTERTYPE_BACK)) {// 固定值
					// LIKE wraps the trimmed value in % on both sides; match 'like' with value ab
					// gives " and col like '%ab%'".
					if (match.trim().equalsIgnoreCase("like")) {
						sb.append(" and ");
						sb.append(colCode).append(" ");
						sb.append(match.trim()).append(" ");
						sb.append("'%")
								.append(matchValue.trim().replaceAll("'",
										"''")).append("%'");
					} else if (match.trim().equalsIgnoreCase("in")
							|| match.trim().equalsIgnoreCase("not in")) {
						// split_str is used as a regular expression by String.split; value a,b
						// with split_str "," gives " and col in ('a','b')", and in.substring(1)
						// drops the leading comma.
						String[] val = matchValue.split(crs.getString(
								"split_str").trim());
						// A value made only of separators splits to an empty array, and then no
						// clause is added for that row.
						if (val.length > 0) {
							sb.append(" and ");
							sb.append(colCode).append(" ");
							sb.append(match.trim()).append(" ");
							String in = "";
							for (int i = 0; i < val.length; i++) {
								in += (",'" + val[i].replaceAll("'", "''") + "'");
							}
							sb.append("(");
							sb.append(in.substring(1));
							sb.append(")");
						}
					} else {
						// Any other operator, such as = or >, is compared against one quoted
						// literal with its quotes doubled.
						sb.append(" and ");
						sb.append(colCode).append(" ");
						sb.append(match.trim()).append(" ");
						sb.append("'")
								.append(matchValue.replaceAll("'", "''"))
								.append("'");
					}
				} else if (filtType.equals(CommonProperties.FILTERTYPE_PAGE)) {// 外部传入值
					// A page-supplied condition is added only when paraMap holds a non-empty value
					// for the column code; otherwise the row adds nothing.
					if (paraMap.get(colCode) != null
							&& !paraMap.get(colCode.trim()).equals("")) {
						if (match.trim().equalsIgnoreCase("like")) {
							sb.append(" and ");
							sb.append(colCode).append(" ");
							sb.append(match.trim()).append(" ");
							sb.append("'%")
									.append(String.valueOf(paraMap.get(colCode.trim()))
											.replaceAll("'", "''"))
									.append("%'");
						} else if (match.trim().equalsIgnoreCase("in")
								|| match.trim().equalsIgnoreCase("not in")) {
							// The map value is cast to String before splitting; a non-String value
							// throws, and the catch below turns the whole clause into " and 1=0".
							String[] val = ((String) paraMap.get(colCode
									.trim())).split(crs
									.getString("split_str").trim());
							if (val.length > 0) {
								sb.append(" and ");
								sb.append(colCode).append(" ");
								sb.append(match.trim()).append(" ");
								String in = "";
								for (int i = 0; i < val.length; i++) {
									in += (",'" + val[i].replaceAll("'", "''") + "'");
								}
								sb.append("(");
								sb.append(in.substring(1));
								sb.append(")");
							}
						} else {
							sb.append(" and ");
							sb.append(colCode).append(" ");
							sb.append(match.trim()).append(" ");
							sb.append("'")
									.append(String.valueOf(paraMap.get(colCode.trim()))
											.replaceAll("'", "''"))
									.append("'");
						}
					}
				}
			}

		} catch (Exception e) {
			log.info(new StringBuilder("Exception sql=======>>>")
					.append(sql).toString());
			log.error(null, e);
			// On any failure the fragments built so far are discarded and " and 1=0" is returned,
			// so the list shows no rows rather than unfiltered rows.
			sb.setLength(0);
			sb.append(" and 1=0");
		}
		return sb.toString();
	}

	/***************************************************************************
	 * <p>
	 * 获取核心查询
	 * </p>
	 * @param viewId
	 * @param map
	 *            查询条件的值,由页面Request取得
	 * @return
	 */
	public static String getCoreSql(String viewId, Map map) {
		// Every row joins on the view's main table, so each row carries the same table_code and
		// keeping the last one is enough; ordering by b.id fixes the order of the select list.
		String mainTableCode = "";
		List<String> colIds = new ArrayList<String>();
		String sql = new StringBuilder(
				"select b.table_code,b.column_id from view_metadata a,view_columns b where a.id = b")
				.append(".view_Id and a.main_table_id = b.table_id  and a.id = '")
				.append(escapeLiteral(viewId)).append("' order by b.id").toString();
		CachedRowSet crs = dbTool.querySql(dbSource, sql);
		try {
			while (crs.next()) {
				mainTableCode = crs.getString("table_code");
				colIds.add(crs.getString("column_id"));
			}

		} catch (Exception e) {
			log.error(null, e);
		}

		// The core query is "SELECT cols FROM mainTable WHERE 1=1" plus the main-table filters and
		// the key ORDER BY.
		String selectCause = getSQLCause(colIds);
		String ret = new StringBuilder("SELECT ").append(selectCause)
				.append(" FROM ").append(mainTableCode)
				.append(" WHERE 1=1 ")
				.append(getMainTabWhereCause(viewId, map))
				.append(getOrderByCause(viewId)).toString();
		return ret;
	}

	/**
	 * <p>
	 * 获取排序语句
	 * </p>
	 * @param viewId
	 * @return
	 */
	public static String getOrderByCause(String viewId) {
		// Uses only the single key column returned by getPkCode; the result is an empty string
		// when the main table has no column with is_key '1'.
		String pkCode = getPkCode(viewId);
		if (!pkCode.trim().equals("")) {
			return new StringBuilder(" ORDER BY ").append(pkCode)
					.toString();
		} else {
			return "";
		}
	}

	/**
	 * <p>
	 * 根据视图Id返回主表的主键Code
	 * </p>
	 * @param viewId
	 * @return
	 */
	public static String getPkCode(String viewId) {
		String sql = new StringBuilder(
				"select b.sylg_colm_code from view_metadata a ,sylg_map b where a.main_table_id=b.sylg_tabl_id ")
				.append("and b.is_key='1' and a.id='").append(escapeLiteral(viewId)).append("'").toString();// 取主表主键列
		CachedRowSet crs = dbTool.querySql(dbSource, sql);

		try {
			// Only the first key row is used, so a multi-column key contributes one column.
			if (crs.next()) {
				return crs.getString("sylg_colm_code");
			} else {
				return "";
			}
		} catch (Exception e) {
			log.error(null, e);
			return "";
		}
	}

	/**
	 * <p>
	 * 获取查询部分Sql
	 * </p>
	 * @param colIds
	 *            为选取列的ViewColIds
	 * @return
	 */
	public static String getSQLCause(List<String> colIds) {
		// Each column id is looked up in sylg_map. CODE-type columns become correlated subqueries
		// from getSubSql, other columns their plain code, and ids with no sylg_map row are
		// skipped.
		StringBuffer sb = new StringBuffer();
		try {
			for (String colId : colIds) {
				String sql = new StringBuilder(
						"select * from sylg_map where sylg_map_id = '").append(
						colId).append("' order by sylg_map_id").toString();
				CachedRowSet crs = dbTool.querySql(dbSource, sql);
				if (crs.next()) {
					String colCode = crs.getString("sylg_colm_code");
					String colType = crs.getString("sylg_colm_type");
					String mainTableCode = crs.getString("sylg_tabl_code");
					if (colType.equalsIgnoreCase("CODE")) {// 子查询
						String codeType = crs.getString("CODE_TYPE");
						String codeColId = crs.getString("CODE_COL_ID");
						String codeViewCol = crs.getString("CODE_VIEW_COL");
						sb
								.append(",")
								.append(
										getSubSql(codeType, codeColId,
												mainTableCode, colCode,
												codeViewCol));
					} else {
						sb.append(",").append(colCode);
					}
				}
			}

		} catch (Exception e) {
			log.error(null, e);
			return null;
		}

		// Removes the leading comma added before the first column.
		return sb.deleteCharAt(0).toString();
	}

	/**
	 * <p>
	 * 根据CODE_COL_ID与对应列的CODE_TYPE为SylgMap中的子查询进行构造select部分子查询
	 * </p>
	 * @param codeType
	 * @param codeColId
	 * @param mainTableCode
	 *            主表名称
	 * @param colCode
	 *            原Col的Code值
	 * @param codeViewCol
	 *            原Col的code_view_col值
	 * @return
	 */
	public static String getSubSql(String codeType, String codeColId,
			String mainTableCode, String colCode, String codeViewCol) {
		// Subqueries are built only for code types 1, 2 and 3; any other type returns null.
		if (codeType.equals("1") || codeType.equals("2")
				|| codeType.equals("3")) {
			StringBuffer ret = new StringBuffer();
			StringBuffer sb = new StringBuffer();
			// One query fetches the code table's name plus the column codes of codeViewCol (the
			// shown value) and codeColId (the matched key).
			sb.append("select sylg_tabl_code,");
			sb
					.append("(select sylg_colm_code from sylg_map where sylg_map_id='");
			sb.append(codeViewCol);
			sb.append("') as code_view_col,");
			sb
					.append("(select sylg_colm_code from sylg_map where sylg_map_id='");
			sb.append(codeColId);
			sb.append("') as code_col_code");
			sb.append(" from sylg_map where sylg_map_id = '");
			sb.append(codeColId).append("'");

			CachedRowSet crs = dbTool.querySql(dbSource, sb.toString());
			try {
				if (crs.next()) {
					String subTabCode = crs.getString("sylg_tabl_code");
					String codeViewColCode = crs.getString("code_view_col");
					String codeColCode = crs.getString("code_col_code");
					// For example, display column NAME, code table T_DEPT, key DEPT_ID, main table
					// EMP and colCode DEPT give "(select NAME from T_DEPT where DEPT_ID = EMP.DEPT
					// ) as DEPT", keeping the original column name.
					ret.append("(select ").append(codeViewColCode).append(
							" from ").append(subTabCode);
					ret.append(" where ").append(codeColCode).append(" = ");
					ret.append(mainTableCode).append(".").append(colCode)
							.append(" ) as ").append(colCode);
				}

				// Returns an empty string when codeColId has no sylg_map row.
				return ret.toString();
			} catch (Exception e) {
				log.error(null, e);
				return null;
			}
		}
		return null;
	}

	/**
	 * <p>
	 * 该函数用来返回通用列表的Sql语句
	 * </p>
	 * 
	 * @param mainTableId
	 *            主表Id
	 * @param flag
	 *            是否分页的标志
	 * @param begin
	 *            开始序号
	 * @param end
	 *            结束序号
	 * @param orderBy
	 *            排序字符串
	 * @param viewColumns
	 *            视图列集合
	 * @return 查询语句
	 * @throws Exception
	 *             异常
	 */
	public static String getSelectCause4ListData(String mainTableId,
			boolean flag, int begin, int end, String orderBy,
			Set<ViewColumns> viewColumns) throws Exception {
		try {
			if (viewColumns != null) {
				// A negative end is clamped to 0, which leaves the paged query with no rows.
				if (end < 0) {
					end = 0;
				}
				StringBuffer sql = new StringBuffer(("SELECT"));
				StringBuffer sb = new StringBuffer();
				String mainTableCode = "";
				// Keeps only main-table columns with list_type '1', in the set's iteration order;
				// the table code is taken from the last matching column.
				for (ViewColumns vc : viewColumns) {
					if (vc.getTableId().equals(mainTableId)
							&& vc.getListType().equals("1")) {
						mainTableCode = vc.getTableCode();
						sb.append(",").append(vc.getColumnCode());
					}
				}
				String cols = sb.toString();
				if (!cols.trim().equals("")) {
					cols = cols.substring(1);
				} else {
					// With no matching columns the bare text "SELECT" is returned.
					return sql.toString();
				}
				if (!flag) { //不分页
					String _sql = new StringBuilder(("SELECT")).append(" ")
							.append(cols).append(" FROM ").append(mainTableCode)
							.append(" ").append(orderBy).toString();
					return _sql;
				} else {
					// Paging here uses an exclusive lower bound, r > begin, with an inclusive
					// upper bound; begin 10 and end 20 gives rows 11 to 20, unlike the viewId
					// overload, which uses r >= begin.
					sql.append(" ").append(cols).append(" " + "from(");
					sql.append(" SELECT ").append(cols).append(",rownum as r")
							.append(" ").append("from").append(" (");
					sql.append(" SELECT ").append(cols).append(" FROM ")
							.append(mainTableCode).append(" ").append(orderBy);
					sql.append(" ) ").append("where").append(" rownum <=")
							.append(end).append(" ").append(orderBy);
					sql.append(" ) ").append("where").append(" r >").append(
							begin).append(" ").append(orderBy);
				}
				return sql.toString();
			} else {
				return null;
			}
		} catch (Exception e) {
			log.info(new StringBuilder("occer Exception in getSelectCause4ListData==>")
					.append(e).toString());
			// Any failure is logged and rethrown wrapped in a new Exception.
			throw new Exception(e);
		}
	}

	/**
	 * <p>
	 * 该函数用来返回通用列表的Sql语句
	 * </p>
	 * 
	 * @param viewId
	 *            标视图Id
	 * @param pageFlag
	 *            是否分页的标志
	 * @param begin
	 *            开始数
	 * @param end
	 *            结束数
	 * @return sql 列表Sql
	 */
	public static String getListSql(String viewId, boolean pageFlag, int begin,
			int end) {
		// 根据视图ID获取元数据
		IViewMetadataService viewService = (IViewMetadataService) SpringBeanUtil
				.getBean("viewService");
		try {
			// The view and its column set are loaded through the Spring bean viewService; any
			// failure, including a missing view, is logged and yields null.
			ViewMetadata view = viewService.getViewMetadataById(viewId);
			Set<ViewColumns> set = view.getViewColumnses();
			// 获取列表Sql
			return getSelectCause4ListData(view.getMainTableId(), pageFlag,
					begin, end, getOrderByCause(set), set);
		} catch (Exception e) {
			log.error(null, e);
			return null;
		}
	}

	/**
	 * <p>
	 * Description:根据视图Id获得视图主表ID
	 * </p>
	 * 
	 * @param viewId
	 * @return tableId
	 */
	public static String getTableIdByViewId(String viewId) {
		IViewMetadataService viewService = (IViewMetadataService) SpringBeanUtil
				.getBean("viewService");
		try {
			ViewMetadata view = viewService.getViewMetadataById(viewId);
			// Returns null after logging if the lookup fails or the view does not exist.
			return view.getMainTableId();
		} catch (Exception e) {
			log.error(null, e);
			return null;
		}
	}

	/**
	 * <p>
	 * 根据视图列模型获取列表排序Sql
	 * </p>
	 * 
	 * @param set
	 *            ViewColumns
	 * @return String
	 */
	private static String getOrderByCause(Set<ViewColumns> set) {
		// Orders by every column in the set that fieldService.isPk reports as a key, comma-joined,
		// so unlike getOrderByCause(String) a composite key gives several sort columns.
		IFieldService service = (IFieldService) SpringBeanUtil
				.getBean("fieldService");
		StringBuffer orderBy = new StringBuffer();
		try {
			if (set != null) {
				for (ViewColumns vc : set) {
					if (service.isPk(vc.getColumnId())) {
						orderBy.append(",").append(vc.getColumnCode());
					}
				}
				String _sql = orderBy.toString();
				if (!_sql.trim().equals("")) {
					_sql = _sql.substring(1);
					return new StringBuilder(" ").append("ORDER BY").append(
							" ").append(_sql).toString();
				} else {
					return "";
				}
			} else {
				return "";
			}
		} catch (Exception e) {
			log.error(null, e);
			return "";
		}
	}

	/**
	 * <p>
	 * 根据表字段取数据值列表
	 * </p>
	 * @param field
	 *            SylgMap
	 * @param codition
	 * @return
	 */
	public static List<String> getValues(SylgMap field, String codition) {
		// The condition is inserted verbatim after WHERE, so the caller must pass a complete SQL
		// condition such as 1=1. The query runs on the data source SqlConnTool resolves from the
		// field's table id, not on dbSource, and returns the values sorted by the column.
		String columnCode = field.getSylgColmCode();
		StringBuffer sql = new StringBuffer("SELECT ");
		sql.append(columnCode).append(" FROM ");
		sql.append(field.getSylgTablCode()).append(" WHERE ");
		sql.append(codition);
		sql.append(" ORDER BY ").append(columnCode);
		try {
			CachedRowSet rs = SqlConnTool.querySqlByTableId(field
					.getSylgTablId(), sql.toString());
			List<String> list = new ArrayList<String>();
			while (rs.next()) {
				list.add(rs.getString(columnCode));
			}
			return list;
		} catch (SQLException e) {
			// Only SQLException is caught; it is logged and null is returned.
			log.error(null, e);
			return null;
		}
	}
}
