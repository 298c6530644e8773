/*
 * Converts basic-data codes to display labels, option lists and web-service objects, and back
 * again. Three Change…Disp methods turn a stored code into a Chinese label, and getFieldTypes,
 * getColType and getTempControl build the matching LabelValueBean options, with the label shown
 * and the code submitted. table2WSTable converts local SylgTabl/SylgMap records into
 * SpatialMetadata/SpatialFields objects, and wsTable2Local and wsCols2Local convert them back,
 * using the small null and GIS helpers. getViewMainTableColumns reads a view's main-table columns
 * directly from the database.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgRelation;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.module.system.basicdata.webservice.SpatialFields;
import com.sylarix.module.system.basicdata.webservice.SpatialMetadata;
import com.sylarix.module.system.common.GlobalNames;

import java.util.ArrayList;
import java.util.List;

import org.apache.struts.util.LabelValueBean;

import sun.jdbc.rowset.CachedRowSet;

public class ChangeTool {
	/**
	 * Written to only by changeGisColType, when a decimal count cannot be parsed.
	 */
	private static LogHelper log = new LogHelper(ChangeTool.class);
	
	/**
	 * <p>
	 * 将字段类型数据转换为展示使用的字符串
	 * </p>
	 * 
	 *@param type
	 *            字符串,例如：VARCHAR2
	 *@return String 字符串,例如：字符型
	 */
	public static String ChangeFieldsType4Disp(String type)
	{
		// Matching ignores case, so "varchar2" also gives the character label; the type must not
		// be null. Codes not handled here, including "OTHER" from getFieldTypes, get the unknown
		// label.
		if(type.equalsIgnoreCase("VARCHAR2")){
			return "字符型";
		}else if(type.equalsIgnoreCase("NUMBER")){
			return "数字型";
		}else if(type.equalsIgnoreCase("DATE")){
			return "日期型";
		}else if(type.equalsIgnoreCase("BLOB")){
			return "BLOB";
		}else if(type.equalsIgnoreCase("CLOB")){
			return "CLOB";
		}else if(type.equalsIgnoreCase("CODE")){
			return "代码型";
		}else{
			return "未知符型";
		} 
	}
	/**
	 * <p>
	 * 得到字段类型的列表
	 * </p>
	 * 
	 * @return List 字段类型的列表
	 */
	 
	public static List getFieldTypes()
	{
		// The values are the same codes that ChangeFieldsType4Disp recognises, plus "OTHER", so a
		// saved selection can be shown again through that method.
		List list = new ArrayList();
		LabelValueBean lvBean = new LabelValueBean("字符型","VARCHAR2");
		list.add(lvBean);
		lvBean = new LabelValueBean("数字型","NUMBER");
		list.add(lvBean);
		lvBean = new LabelValueBean("日期型","DATE");
		list.add(lvBean);
		lvBean = new LabelValueBean("BLOB","BLOB");
		list.add(lvBean);
		lvBean = new LabelValueBean("CLOB","CLOB");
		list.add(lvBean);
		lvBean = new LabelValueBean("代码型","CODE");
		list.add(lvBean);
		lvBean = new LabelValueBean("其他类型","OTHER");
		list.add(lvBean);
		return list;
	}
	
	/**
	 * <p>
	 * 将数据转换为展示使用的字符串
	 * </p>
	 * 
	 *@param type
	 *            字符串,例如：=
	 *@return String 字符串,例如：等于
	 */
	public static String ChangeTempControlDisp(String type)
	{
		// The order of the checks does not matter, because every operator is compared whole. For
		// example, ">=" never matches the ">" branch.
		if(type.equalsIgnoreCase("=")){
			return "等于";
		}else if(type.equalsIgnoreCase("<>")){
			return "不等于";
		}else if(type.equalsIgnoreCase(">")){
			return "大于";
		}else if(type.equalsIgnoreCase(">=")){
			return "大于等于";
		}else if(type.equalsIgnoreCase("<")){
			return "小于";
		}
		else if(type.equalsIgnoreCase("<=")){
			return "小于等于";
		}else if(type.equalsIgnoreCase("in")){
    		return "包含";
    	}else if(type.equalsIgnoreCase("not in")){
    		return "不包含";
    	}else if(type.equalsIgnoreCase("like")){
    		return "模糊查询";
    	}else{
			return "其他运算符";
		} 
	}
	
	/**
	 * <p>
	 * 得到运算符的列表
	 * </p>
	 * 
	 * @return List 运算符的列表
	 */
	 
	public static List getColType()
	{
		// The option order here is the order shown to users; the values match the operators that
		// ChangeTempControlDisp labels.
		List list = new ArrayList();
		LabelValueBean lvBean = new LabelValueBean("等于","=");
		list.add(lvBean);
		lvBean = new LabelValueBean("不等于","<>");
		list.add(lvBean);
		lvBean = new LabelValueBean("大于",">");
		list.add(lvBean);
		lvBean = new LabelValueBean("大于等于",">=");
		list.add(lvBean);
		lvBean = new LabelValueBean("小于","<");
		list.add(lvBean);
		lvBean = new LabelValueBean("小于等于","<=");
		list.add(lvBean);
		lvBean = new LabelValueBean("包含","in");
		list.add(lvBean);
		lvBean = new LabelValueBean("不包含","not in");
		list.add(lvBean);
		lvBean = new LabelValueBean("模糊查询","like");
		list.add(lvBean);
		return list;
	}
	
	/**
	 * 将过滤条件类型转换为展示使用的字符串
	 * @param type 过滤条件类型，"2"为页面取值，其他为后台过滤
	 * @return 展示用的字符串
	 */
	public static String ChangeColTypeDisp(String type){
		// Only "2" means a value taken from the page; "1", blanks and any other value all show as
		// back-end filtering.
		if(type.equalsIgnoreCase("2")){
			return "页面取值";
		}else{
			return "后台过滤";
		}	
	}
	
	/**
	 * <p>
	 * 得到过滤条件类型的列表
	 * </p>
	 * @return 过滤条件类型的列表
	 */
	public static List getTempControl(){
		// The codes "1" and "2" are the same as CommonProperties.FILTERTYPE_BACK and
		// FILTERTYPE_PAGE.
		List list = new ArrayList();
		LabelValueBean lvBean = new LabelValueBean("后台过滤","1");
		list.add(lvBean);
		lvBean = new LabelValueBean("页面取值","2");
		list.add(lvBean);
		return list;
	}
	
	/**
	 * 得到表的类别名称
	 * 
	 * @param s
	 * @return String
	 */
	public static String tableSort(String s){
		// Only "1" marks a spatial table, and that is the value wsTable2Local stores; any other
		// value reads as relational, and a null s throws.
		String sort = "关系数据表";
		if(s.equals("1")){
			sort = "空间数据表";
		}
		return sort;
	}
	
	/**
	 *  连接类型转换（内外连接）
	 * @param s
	 * @return
	 */
	public static String joinTypeChange(String s){
		// Only "1" means an outer join; every other value shows as an inner join.
		String type = "内连接";
		if(s.equals("1")){
			type = "外连接";
		}
		return type;
	}
	
	/**
	 * <p>
	 * 将字段列表转换成LabelValueBean列表
	 * </p>
	 * @param fList
	 * @return 转换后的字段列表
	 */
	public static List changeFiedList(List<SylgMap> fList){
		// A null or empty input gives an empty list, not null, so callers can always iterate. Each
		// option's label is the column name and its value is the map id.
		List<LabelValueBean> list = new ArrayList<LabelValueBean>();
		 if(fList != null&&fList.size()>0){
			for(SylgMap f : fList){
				LabelValueBean lvb = new  LabelValueBean(f.getSylgColmName(),f.getSylgMapId());
				list.add(lvb);
			}
			return list;
		}else{
			return list;
		}
	}
	
	/**
	 * <p>
	 * 将表列表转换成LabelValueBean列表
	 * </p>
	 * @param tList
	 * @return 转换后的表列表
	 */
	public static List changeTableList(List<SylgTabl> tList){
		// Same contract as changeFiedList: the table name is the label, the table id is the value,
		// and null input gives an empty list.
		List<LabelValueBean> list = new ArrayList<LabelValueBean>();
		 if(tList != null&&tList.size()>0){
			for(SylgTabl t : tList){
				LabelValueBean lvb = new  LabelValueBean(t.getSylgTablName(),t.getSylgTablId());
				list.add(lvb);
			}
			return list;
		}else{
			return list;
		}
	}
	
	
	/**
	 * <p>
	 * 从关系列表中得到表Id列表
	 * </p>
	 * @param relationList
	 * @return 表Id列表
	 */
	public static String[] getTabIdsByRelationList(List<SylgRelation> relationList){
		// The ids are collected in first-seen order with duplicates removed; each main table comes
		// before its sub table. For example, relations (A,B) and (B,C) give [A, B, C]. A null list
		// throws.
		List<String> list = new ArrayList<String>();
		for(SylgRelation r : relationList){
			if(!list.contains(r.getMainTablId())){
				list.add(r.getMainTablId());
			}
			if(!list.contains(r.getSubTablId())){
				list.add(r.getSubTablId());
			}
		}
		// An empty result gives null rather than a zero-length array, so callers must check for
		// null.
		if(list.size()>0){
			String[] ret = new String[list.size()];
			return list.toArray(ret);
		}else{
			return null;
		}
	}
	
	/**
	 * Spaces around the code are trimmed, so " 1 " gives "line". Any code other than "0" or "1"
	 * becomes "polygon".
	 */
	public static String changeGisType(String type) {
		if(type.trim().equals("0")) {
			return "point";
		} else if(type.trim().equals("1")) {
			return "line";
		} else {
			return "polygon";
		}
	}
	
	/**
	 * This reverses changeGisType without regard to case, so "Point" gives "0". Any unknown name
	 * collapses to "2", the polygon code.
	 */
	public static String changeGisType2Local(String type) {
		if(type.trim().equalsIgnoreCase("point")) {
			return "0";
		} else if(type.trim().equalsIgnoreCase("line")) {
			return "1";
		} else {
			return "2";
		}
	}
	
	/**
	 * For NUMBER, a decimal count of 1 or more gives "number", and 0 or a negative count gives
	 * "integer". For example, ("NUMBER", "2") gives number and ("NUMBER", "0") gives integer. A
	 * missing, blank, "null" or unparsable count defaults to "number"; every non-NUMBER type
	 * becomes "varchar2".
	 */
	public static String changeGisColType(String type,String dec){
		if(type.equalsIgnoreCase("NUMBER")){
			if(dec!=null&&!dec.equals("null")&&!dec.trim().equals("")){
				try{
					if(Integer.parseInt(dec)>=1){
						return "number";
					}else{
						return "integer";
					}
				}catch(Exception e){
					log.info("invail number!!");
					return "number";
				}
			}else{
				return "number";
			}
		}else{
			return "varchar2";
		}
	}
	
	/**
	 * Any parse failure gives 0, including null, blank or "12a" input. Callers cannot tell a real
	 * zero from bad input.
	 */
	public static int String2Int(String value){
		try{
			return Integer.parseInt(value);
		}catch(Exception e){
			return 0;
		}
	}
	
	/**
	 * Only null is replaced; an empty string is returned as it is.
	 */
	public static String dealStringNull(String source,String value){
		if (source != null) {
			return source;
		} else {
			return value;
		}
	}
	
	public static String dealStringNull(String source){
		return dealStringNull(source,"");
	}
	
	/**
	 * Only the exact string "1" maps to "true"; null and every other value take the else branch.
	 */
	public static String changeNullable(String nullable){
		if(nullable!=null&&nullable.equals("1")){
			return "true";
		}else{
			return "flase";
		}
	}
	
	/**
	 * Only the exact, case-sensitive "true" gives "1", so "TRUE" or null give "0".
	 */
	public static String changeNullable2Local(String nullable){
		if(nullable!=null&&nullable.equals("true")){
			return "1";
		}else{
			return "0";
		}
	}
	
	/**
	 * A null table gives null. When list is null or empty, the returned object has no columns set.
	 * The list is expected to hold SylgMap elements, because each element is cast.
	 */
	public static SpatialMetadata table2WSTable(SylgTabl table,List list){
		if(table != null) {
			SpatialMetadata wsTable = new SpatialMetadata();
			wsTable.setChnName(dealStringNull(table.getSylgTablName()));
			wsTable.setName(dealStringNull(table.getSylgTablCode()));
			wsTable.setType(changeGisType(table.getGisType()));
			// 字段结构
			if(list!=null&&list.size()>0){
				SpatialFields[] fields = new SpatialFields[list.size()];
				for(int i=0;i<list.size();i++){
					SpatialFields field = new SpatialFields();
					SylgMap sylgMap = (SylgMap) list.get(i);
					field.setColChnName(dealStringNull(sylgMap.getSylgColmName()));
					// The decimal count reaches the service as text, and the same text decides
					// between integer and number in the type mapping below.
					field.setColDecimal(dealStringNull(sylgMap.getSylgColmDecimal()+""));
					field.setColDefaultValue(dealStringNull(sylgMap.getColumnDefault()));
					field.setColLength(dealStringNull(String.valueOf(sylgMap.getSylgColmLength()),"1"));
					field.setColName(dealStringNull(sylgMap.getSylgColmCode()));
					field.setColNullable(changeNullable(sylgMap.getNullable()));
					// The local type is passed through dealStringNull first, because
					// changeGisColType calls equalsIgnoreCase on it and cannot take null.
					field.setColType(changeGisColType(dealStringNull(sylgMap.getSylgColmType()),String.valueOf(sylgMap.getSylgColmDecimal())));
					fields[i]=field;
				}
				wsTable.setColumns(fields);
				return wsTable;
			}else{
				return wsTable;
			}
		} else {
			return null;
		}
	}
	
	/**
	 * A blank Chinese name falls back to the physical table name. getChnName, getName and getType
	 * must not be null, or the calls on them throw.
	 */
	public static SylgTabl wsTable2Local(SpatialMetadata wsTable) throws Exception {
		SylgTabl table = new SylgTabl();
		table.setSylgTablCode(wsTable.getName());
		if(wsTable.getChnName().equals("")){
			table.setSylgTablName(wsTable.getName());
		}else{
			table.setSylgTablName(wsTable.getChnName());
		}
		// "1" is the code that tableSort shows as a spatial table.
		table.setTableSort("1");// 代表空间数据表
		table.setGisType(changeGisType2Local(wsTable.getType()));
		return table;
	}
	
	/**
	 * Returns null, not an empty array, when the service sends no columns. getColLength and
	 * getColType must be non-null for every field.
	 */
	public static SylgMap[] wsCols2Local(SpatialMetadata wsTable) throws Exception {
		SpatialFields[] wsFields = wsTable.getColumns();
		if(wsFields!=null&&wsFields.length>0){
			SylgMap[] maps = new SylgMap[wsFields.length];
			for(int i=0;i<wsFields.length;i++){
				SylgMap field = new SylgMap();
				field.setSylgColmCode(wsFields[i].getColName());
				if(wsFields[i].getColChnName()==null||wsFields[i].getColChnName().trim().equals("")){
					field.setSylgColmName(wsFields[i].getColName());
				}else{
					field.setSylgColmName(wsFields[i].getColChnName());
				}
				field.setColumnDefault(wsFields[i].getColDefaultValue());
				// An unparsable length or decimal is stored as 0 through String2Int.
				field.setSylgColmLength(String2Int(wsFields[i].getColLength().trim()));
				field.setSylgColmDecimal(String2Int(wsFields[i].getColDecimal()));
				// The type is upper-cased so that service types such as "number" match the local
				// codes, for example NUMBER.
				field.setSylgColmType(wsFields[i].getColType().toUpperCase());
				field.setNullable(changeNullable2Local(wsFields[i].getColNullable()));
				maps[i] = field;
			}
			return maps;
		}else{
			return null;
		}
	}
	
	public static List getViewMainTableColumns(String viewId){
		List list = new ArrayList<Object>();
		// viewId goes through escapeSql, which doubles single quotes, so a value such as O'Brien
		// stays inside the string literal. Only columns whose table is the view's main table are
		// joined.
		String sql = "select b.column_id,b.column_name from view_metadata a ,view_columns b where a.id=b.view_id and a.main_table_id=b.table_id and a.id= '"+escapeSql(viewId)+"'";
		DBTool dbTool = DBAccess.getDBTool();
		CachedRowSet crs = dbTool.querySql(GlobalNames.dbSource,sql);
		try{
			while(crs.next()){
				String columnId = crs.getString("column_id");
				String columnName = crs.getString("column_name");
				LabelValueBean lvb = new LabelValueBean(columnName,columnId);
				list.add(lvb);
			}
		}catch(Exception e){
			// Any failure while reading the rows gives null, not a partial list.
			list = null;
		}
		return list;
	}
	
	// 转义SQL字符串字面量中的单引号
	private static String escapeSql(String value){
		return value == null ? null : value.replace("'", "''");
	}
}
