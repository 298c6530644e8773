/*
 * Resolves stored IDs to display names and builds HTML fragments, SQL fragments and export
 * settings for the archive module, running every query against the "platform" data source through
 * a DBTool from DBAccess. Most lookups assemble SQL text, read one or all rows of the returned
 * CachedRowSet, and on any exception log it and fall back to an empty string, false or an empty
 * Vector. The option builders share one pattern: each row becomes an option, the row whose key
 * equals strID is marked selected, and a "--请选择--" placeholder is put first when no row matched.
 * getOneKeyWordString(String, String) and getKeyWordString both write the instance field sql, so
 * the query text is state held per instance. getExpField, getExpTitle and getExpWidth branch on
 * the same config_id and formId pairs and have to stay in step.
 */
package com.sylarix.module.archives.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class IdToNameExt {
	/**
	 * Every query in the class passes this source name to querySql.
	 */
	private LogHelper log = new LogHelper(IdToNameExt.class);
	private  String dbSource = "platform";
	/**
	 * Only getJuLeader and getJinJiType use this shared tool; the other methods fetch their own
	 * DBTool from DBAccess on each call.
	 */
	private  DBTool dbTool = DBAccess.getDBTool();
	
	/**
	 * Written by the two-argument getOneKeyWordString and by getKeyWordString; getOneKeyWordString
	 * runs whatever this field already holds when its type name matches no branch, and it starts
	 * as "".
	 */
	private String sql = "";
	
	/**
	 * Doubles each single quote so the value can sit inside a '...' SQL literal, for example a'b
	 * becomes a''b; null is returned as null.
	 */
	private String esc(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 功能说明：得到转存的时间的积累的跳转码
	 * @param dossierCode
	 * @param saveDate
	 * @return
	 */
	public boolean updateJumpCode(String dossierCode,String saveDate){
		boolean result = false;
		boolean isRepeat = false;
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		String selectSql = "";
		String update = "";
		String jumpCode = "";
		String codeId = "";
		//获取跳转码的末尾
		if(!"".equals(dossierCode)){
			dossierCode = dossierCode.substring(dossierCode.lastIndexOf("-")+1);
		}
		
		try{
			//组织查询的sql
			selectSql = new StringBuilder("select distinct jump_code,code_id from dossier_code where dossier_sort='01' ").append(
					"and code_limit ='").append(esc(saveDate)).append("' ").toString();
			rsTempThis = tempoaDb.querySql(dbSource,selectSql);
			if((rsTempThis != null) && (rsTempThis.next())){
				jumpCode = JUtilities.getString(rsTempThis, 1);
				codeId = JUtilities.getString(rsTempThis, 2);
			}
			//已经存在的跳转码集
			String[] jumpCodes = jumpCode.split(",");
			for(int i=0;i<jumpCodes.length;i++){
				// Matching is exact string equality; a code already in the list leaves the table
				// untouched and the method returns false.
				if(dossierCode.equals(jumpCodes[i])){
					isRepeat = true;
					break;
				}
			}
			//不存在则更新数据库数据
			if(!isRepeat){
				// Appends the new code after a comma, for example "001,002" plus "015" gives
				// "001,002,015"; from an empty list the result starts with a comma, as in ",015".
				jumpCode = new StringBuilder(jumpCode).append(",").append(dossierCode).toString();
				// After the append jumpCode is never empty, so the update depends only on codeId,
				// and codeId is empty only when the select found no row.
				if(!"".equals(jumpCode) && !"".equals(codeId)){
					update = new StringBuilder("update dossier_code set jump_code='").append(esc(jumpCode)).append("' where code_id='").append(
							esc(codeId)).append("' ").toString();
					// The method's result is exactly what executeSql reports for this update.
					result = tempoaDb.executeSql(dbSource, update);
				}
			}
		}catch(Exception e){
			// Any failure in the query or the update is logged and the method returns false.
			log.info(e.toString());
		}
		return result;
	}
	
	
	
	
	
	/****************************************************************************************************************/
	/**
	* 功能说明：判断创建人
	*         
	* @param tableName 表名
	* @param keyName  keyId值不同字段的名称
	* @param keyId   唯一id
	* @return
	* @return boolean
	 */
	public  boolean getCreUserId(String tableName,String keyName,String keyId,String currentUserId){
		boolean flag=false;
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		String creUserId="";
		String strSql="";
		
		try{
			// tableName and keyName go into the statement as unquoted SQL identifiers and must be
			// real table and column names; only keyId is passed through esc.
			strSql=new StringBuilder("select distinct CRE_USER_ID from ").append(tableName).append(" where ")
					.append(keyName).append("='").append(esc(keyId)).append("' ").toString();
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			// Only the first row's CRE_USER_ID is compared.
			if(rsTempThis!=null && rsTempThis.next()){
				creUserId = JUtilities.getString(rsTempThis, 1);
			}
		}catch(Exception e){
			log.info(e.toString());		
		}
		
		// If the lookup found nothing or failed, creUserId is still "", so the result is true only
		// when currentUserId is also ""; a null currentUserId always gives false.
		if(creUserId.equals(currentUserId)){
			flag=true;
		}
		
		
		return flag;
	}
	
	/**
	* 功能说明：去除最后一个字符
	*         
	* @param key
	* @return
	* @return String
	 */
	public  String removeLastOne(String key){
		// Drops the last character, so "a,b," becomes "a,b", which removes the trailing separator
		// that getKeyWordString and getOneKeyWordOrderString append; an empty key makes
		// substring(0, -1) throw StringIndexOutOfBoundsException.
		key=key.substring(0,key.length()-1);
		return key;
	}
	
	/**
	* 功能说明：删除套红
	*         
	* @param key
	* @return void
	 */
	public void delText(String key){
		DBTool tempoaDb = DBAccess.getDBTool();
		// Removes filelist rows whose FILENAME equals key exactly; the return value of querySql is
		// ignored and failures are only logged, so the caller gets no sign of success.
		String sql="delete from filelist where FILENAME='"+esc(key)+"' ";
		try {
			tempoaDb.querySql(dbSource,sql);
		} catch (Exception e) {
			log.info(e.toString());
		}
		
	}
	
	
	/**
	 * 功能说明：根据id取名称
	 * @param strID
	 * @param strTypeName
	 * @return
	 */
	public  String getOneKeyWordString(String strID, String strTypeName) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTmepThis = null;
		
		// The "".equals test is null-safe, so a null strID reaches the second test and returns ""
		// without an exception.
		if("".equals(strID) || strID ==null){
			return "";
		}
		
		// strTypeName is read outside the try block, so it must not be null.
		if(strTypeName.equals("密级")){
			sql = "select distinct a.NAME from archive_miji_type a where a.ID='"+strID.trim()+"'";
		}else if(strTypeName.equals("缓急")){
			sql = "select distinct a.NAME from archive_jinjicd_type a where a.ID='"+strID.trim()+"'";
		}else if(strTypeName.equals("文号种类")){
			sql = "select distinct a.NAME from archive_archivefile_type a where a.ID='"+strID.trim()+"'";
		}else if(strTypeName.equals("保管期限")){
			sql = "select distinct a.NAME from archive_keeping_time a where a.ID='"+strID.trim()+"'";
		}else if(strTypeName.equals("保管期限2")){
			sql = "select distinct a.NAME from archive_keeping_time a where a.MEMO='"+strID.trim()+"'";
		}else if(strTypeName.equals("公文状态")){
			sql = "select distinct a.NAME from subflag a where a.ID='"+strID.trim()+"'";
		}else if(strTypeName.equals("发文")){
			sql = "select distinct a.CONTENT from ARCHIVES_OUT a where a.OUT_ID='"+strID.trim()+"'";
		}else if(strTypeName.equals("签报")){
			sql = "select distinct a.CONTENT from ARCHIVES_SIGN a where a.SIGN_ID='"+strID.trim()+"'";			
		}else if(strTypeName.equals("档案种类")){
			sql = "select distinct a.NAME from DOSSIER_SORT a where a.ID='"+strID.trim()+"'";
		}
		else if(strTypeName.equals("所属部门")||strTypeName.equals("立卷单位")||strTypeName.equals("署名")){
			sql = "select distinct a.DEPTNAME from FLOW_DEPT a where a.DEPTID='"+strID.trim()+"'";
		}
		else if(strTypeName.equals("责任人")){
			sql = "select distinct a.USERNAME from FLOW_USER a where a.USERID='"+strID.trim()+"'";			
		}
		String KeyName = "";
		try {
			rsTmepThis = tempoaDb.querySql(dbSource,sql);
			// If several rows come back, the name from the last row read is kept.
			while (rsTmepThis != null && rsTmepThis.next()) {
				KeyName = rsTmepThis.getString(1);
			}
			// When querySql returns null the loop is skipped and this close throws; the catch then
			// turns the result into "".
			rsTmepThis.close();
		} catch (Exception e) {
			KeyName = "";
			log.info(e.toString());
		}

		return KeyName;
	}
	
	/**
	 * 功能说明：通过套红模板的id得到套红模板的名字
	 * @param oldValue
	 * @return String
	 */
	public  String getTAOHONGString(String oldValue){
		String KeyName = "";
		if(oldValue != null && !"".equals(oldValue)){
			// Matches any filename that contains oldValue and returns the first row read. esc only
			// doubles quotes, so a % or _ inside oldValue still acts as a LIKE wildcard.
			String sql = "select t.filename from filelist t where t.filename like '%"+esc(oldValue)+"%'";
			CachedRowSet rs = DBAccess.getDBTool().querySql(dbSource, sql);
			if(rs != null){
				try {
					if(rs.next()){
						KeyName = JUtilities.getString(rs, "filename");
					}
				} catch (Exception e) {
					KeyName = "";
					log.error(null, e);
				}
			}
			
			return KeyName;
		}
		return "";
	}
	
	
	
	/**
	 * 功能说明：根据id取名称（多选）
	 * @param strID
	 * @param strTypeName
	 * @return
	 */
	public  String getKeyWordString(String strID, String strTypeName) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTmepThis = null;
		// Names are collected in this buffer, each followed by a comma, so ids "1,3" that both
		// resolve give "A,B," with a trailing comma.
		StringBuffer KeyName = new StringBuffer();
		KeyName.append("");
		if("".equals(strID) || strID ==null){
			return "";
		}
		
		if(strTypeName.equals("密级")){
			// Each comma-separated id is trimmed and looked up on its own in input order, so the
			// names come out in the order the ids were given. An id with no row adds nothing, and
			// a failed lookup is logged and skipped while the loop goes on to the next id. A type
			// name that matches none of the six branches returns "".
			String[] str = strID.split(",");
			for(int i=0;i<str.length;i++){
				sql = "select distinct a.NAME from archive_miji_type a where a.ID='"+str[i].trim()+"'";
				try {
					rsTmepThis = tempoaDb.querySql(dbSource,sql);
					while (rsTmepThis != null && rsTmepThis.next()) {
						KeyName.append(rsTmepThis.getString(1)+",");
					}
					rsTmepThis.close();
				} catch (Exception e) {
					KeyName.append("");
					log.info(e.toString());
				}
			}
			
		}else if(strTypeName.equals("公文种类")){
			String[] str = strID.split(",");
			for(int i=0;i<str.length;i++){
				sql = "select distinct a.NAME from DOSSIER_TYPE a where a.ID='"+str[i].trim()+"'";
				try {
					rsTmepThis = tempoaDb.querySql(dbSource,sql);
					while (rsTmepThis != null && rsTmepThis.next()) {
						KeyName.append(rsTmepThis.getString(1)+",");
					}
					rsTmepThis.close();
				} catch (Exception e) {
					KeyName.append("");
					log.info(e.toString());
				}
			}			
		}else if(strTypeName.equals("用户")){
			String[] str = strID.split(",");
			for(int i=0;i<str.length;i++){
				sql = "select distinct a.USERNAME from FLOW_USER a where a.USERID='"+str[i].trim()+"'";
				try {
					rsTmepThis = tempoaDb.querySql(dbSource,sql);
					while (rsTmepThis != null && rsTmepThis.next()) {
						KeyName.append(rsTmepThis.getString(1)+",");
					}
					rsTmepThis.close();
				} catch (Exception e) {
					KeyName.append("");
					log.info(e.toString());
				}
			}
		}else if(strTypeName.equals("部门")){
			String[] str = strID.split(",");
			for(int i=0;i<str.length;i++){
				sql = "select distinct a.DEPTNAME from FLOW_DEPT a where a.DEPTID='"+str[i].trim()+"'";
				try {
					rsTmepThis = tempoaDb.querySql(dbSource,sql);
					while (rsTmepThis != null && rsTmepThis.next()) {
						KeyName.append(rsTmepThis.getString(1)+",");
					}
					rsTmepThis.close();
				} catch (Exception e) {
					KeyName.append("");
					log.info(e.toString());
				}
			}
		}else if(strTypeName.equals("职务")){
			String[] str = strID.split(",");
			for(int i=0;i<str.length;i++){
				sql = "select distinct a.ROLENAME from FLOW_ROLE a where a.ROLEID='"+str[i].trim()+"'";
				try {
					rsTmepThis = tempoaDb.querySql(dbSource,sql);
					while (rsTmepThis != null && rsTmepThis.next()) {
						KeyName.append(rsTmepThis.getString(1)+",");
					}
					rsTmepThis.close();
				} catch (Exception e) {
					KeyName.append("");
					log.info(e.toString());
				}
			}
		}else if(strTypeName.equals("保管期限")){
			String[] str = strID.split(",");
			for(int i=0;i<str.length;i++){
				// As in the single-value lookup, the keep-limit names here are matched on MEMO,
				// not on ID.
				sql = "select distinct a.NAME from ARCHIVE_KEEPING_TIME a where a.MEMO='"+str[i].trim()+"'";
				try {
					rsTmepThis = tempoaDb.querySql(dbSource,sql);
					while (rsTmepThis != null && rsTmepThis.next()) {
						KeyName.append(rsTmepThis.getString(1)+",");
					}
					rsTmepThis.close();
				} catch (Exception e) {
					KeyName.append("");
					log.info(e.toString());
				}
			}
		}
		
		String KeyNames =KeyName.toString();
		return KeyNames;
	}
	
	/**
	 * 功能说明：根据公文状态生成option
	 * @param strID
	 * @return
	 */
	public  String getSubflagString(String strID) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		// Leaves out the rows with IDs 4, 6, 7 and 8; getSubflagRadio excludes the same set.
		String strSql = "select distinct a.ID,a.NAME from SUBFLAG a where a.ID<>'4' and a.ID<>'6' and a.ID<>'7' and a.ID<>'8' ";
		
		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";

		try {
			rsThis = oaDb.querySql(dbSource,strSql);
			boolean isHasDefault = false;
			// A null row set makes next() throw, and the catch returns "".
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				optKeyValue += "<option value=" + KeySort;
				// Worked case: with strID "2" and rows (1,A) and (2,B), the result is "<option
				// value=1>A</option><option value=2 selected>B</option>"; with strID "9" or null
				// no row is selected.
				if (KeySort.equals(strID)) {
					optKeyValue += " selected";
					isHasDefault = true;
				}
				optKeyValue += ">" + KeyName + "</option>";
			}
			// The placeholder is put first only when nothing was selected, so the output always
			// has exactly one selected option.
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>" + optKeyValue;
			}
		} catch (Exception e) {
			// Any exception throws away the options built so far and returns "".
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}
	
	/**
	 * 功能说明：根据密级生成option
	 * @param strID
	 * @return
	 */
	public  String getSecGradeString(String strID) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		// Same option-building pattern as getSubflagString, applied to every row of
		// archive_miji_type with ID as the value.
		String strSql = "select distinct a.ID,a.NAME from archive_miji_type a";
		
		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource,strSql);
			boolean isHasDefault = false;
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				optKeyValue += "<option value=" + KeySort;
				if (KeySort.equals(strID)) {
					optKeyValue += " selected";
					isHasDefault = true;
				}
				optKeyValue += ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>" + optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}

	
	/**
	* 功能说明：根据保管期限数据表生成option
	*         
	* @param strID
	* @param isNowYearUse
	* @return
	* @return String
	 */
	public  String getKeepLimitString(String strID, String isNowYearUse) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		String whereStr = "";
		// Only the exact value "1" adds the IS_NOW_YEAR_USE filter; null or any other value lists
		// every row.
		if("1".equals(isNowYearUse)){
			whereStr = " and a.IS_NOW_YEAR_USE='1' ";
		}
		// "where 1=1" lets the optional condition be appended with a leading "and" whether or not
		// it is present.
		String strSql = "select distinct a.MEMO,a.NAME from archive_keeping_time a where 1=1 " + whereStr;
		
		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource,strSql);
			boolean isHasDefault = false;
			while (rsThis.next()) {
				// The option value is MEMO, so strID must be a MEMO value for a row to be
				// selected; this matches the "保管期限2" branch of getOneKeyWordString.
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				optKeyValue += "<option value=" + KeySort;
				if (KeySort.equals(strID)) {
					optKeyValue += " selected";
					isHasDefault = true;
				}
				optKeyValue += ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>" + optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}
	
	/**
	 * 功能说明：生成一个常住化配置的option
	 * @param strID
	 * @param isNowYearUse
	 * @return
	 * @return String
	 */
	public  String getKeepLimitString2(String strID, String isNowYearUse) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		String whereStr = "";
		if("1".equals(isNowYearUse)){
			whereStr = " and a.IS_NOW_YEAR_USE='1' ";
		}
		// NAME is used for both the value and the label, so here strID must be the name text
		// itself to be selected.
		String strSql = "select distinct a.NAME,a.NAME from archive_keeping_time a where 1=1 " + whereStr;
		
		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource,strSql);
			boolean isHasDefault = false;
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				optKeyValue += "<option value=" + KeySort;
				if (KeySort.equals(strID)) {
					optKeyValue += " selected";
					isHasDefault = true;
				}
				optKeyValue += ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>" + optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}
	
	
	/**
	 * 功能说明：根据文件类型数据表生成option
	 * @param strID
	 * @param tableName
	 * @return
	 */
	public  String getDossierSortString(String strID,String tableName) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		// tableName is inserted as a table identifier, and that table must have ID and NAME
		// columns; this is the only option builder that sorts its rows, by id.
		String strSql = "select distinct a.ID,a.NAME from "+tableName+" a order by a.id";
		
		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource,strSql);
			boolean isHasDefault = false;
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				optKeyValue += "<option value=" + KeySort;
				if (KeySort.equals(strID)) {
					optKeyValue += " selected";
					isHasDefault = true;
				}
				optKeyValue += ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>" + optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}
	
	/**
	 * 功能说明：根据保管期限数据表生成CheckBox
	 * @param strID
	 * @param type
	 * @param tableName
	 * @return
	 */
	public  String getSaveDateCheckBox(String strID,int type, String tableName) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select distinct a.MEMO,a.NAME from "+tableName+" a";
		StringBuffer optKeyValue = new StringBuffer();
		// strID is split outside the try block, so a null strID throws before any markup is built;
		// "" splits to one empty entry, which checks nothing unless a MEMO is "".
		String[] strIdArray = strID.split(",");
		optKeyValue.append("<table width='100%' border='0' align='center' cellpadding='0' cellspacing='0'>");
		String KeyName = "";
		String KeySort = "";
		String disabled = "";
		try {
			rsThis = oaDb.querySql(dbSource,strSql);

			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				// A type of 1 disables every checkbox; any other value leaves them all enabled.
				if (type == 1) {
					disabled = "disabled";
				}
				optKeyValue.append("<tr><td><INPUT type='checkbox' name='archiveType'" + disabled + " value='" + KeySort + "'");
				// A box is checked when its MEMO equals any entry of strID, so "a,c" checks the
				// boxes for a and c.
				for (int j = 0; j < strIdArray.length; j++) {
					if (KeySort.equals(strIdArray[j])) {
						optKeyValue.append(" checked");
					}
				}
				optKeyValue.append("/>" + KeyName + "</td></tr>");
			}
			optKeyValue.append("</table>");
		} catch (Exception e) {
			log.info(e.toString());
		}
		return optKeyValue.toString();
	}
	
	/**
	 * 功能说明：根据密级生成CheckBox
	 * @param strID
	 * @param type
	 * @return
	 */
	public  String getSecGradeCheckBox(String strID, int type) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		// Same checkbox layout as getSaveDateCheckBox, but keyed by the ID of archive_miji_type
		// and named secGrade.
		String strSql = "select distinct a.ID,a.NAME from archive_miji_type a";
		
		StringBuffer optKeyValue = new StringBuffer();
		String[] strIdArray = strID.split(",");
		optKeyValue.append("<table width='100%' border='0' align='center' cellpadding='0' cellspacing='0'>");
		String KeyName = "";
		String KeySort = "";
		String disabled = "";
		try {
			rsThis = oaDb.querySql(dbSource,strSql);

			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				if (type == 1) {
					disabled = "disabled";
				}
				optKeyValue.append("<tr><td><INPUT type='checkbox' name='secGrade'" + disabled + " value='" + KeySort + "'");
				for (int j = 0; j < strIdArray.length; j++) {
					if (KeySort.equals(strIdArray[j])) {
						optKeyValue.append(" checked");
					}
				}
				optKeyValue.append("/>" + KeyName + "</td></tr>");
			}
			optKeyValue.append("</table>");
		} catch (Exception e) {
			log.info(e.toString());
		}
		return optKeyValue.toString();
	}
	
	/**
	 * 功能说明：根据公文状态生成多个radio
	 * @param strID
	 * @param type
	 * @param filed
	 * @return
	 */
	public String getSubflagRadio(String strID,int type, String filed){
		boolean isAllChecked = false;
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		String strWhere = "";
		// filed is inserted as the label column; when it is "NAME", ID 3 is also left out of the
		// list.
		if("NAME".equals(filed)){
			strWhere = " and ID<>'3' ";
		}
		String strSql = "select distinct ID,"+filed+" from Subflag where ID<>'4' and ID<>'6' and ID<>'7' and ID<>'8' "+strWhere;
		StringBuffer optKeyValue = new StringBuffer();
		// The literal "全部" checks the leading all-states radio.
		if("全部".equals(strID)){
			isAllChecked = true;
		}
		String[] strIdArray = strID.split(",");
		optKeyValue.append("");
		String KeyName = "";
		String KeySort = "";
		String disabled = "";
		try {
			rsThis = oaDb.querySql(dbSource,strSql);

			if (type == 1) {
				disabled = "disabled";
			}
			// The all-states radio always comes first and shares the name subflag with the others,
			// so the browser allows only one choice. The method emits bare td cells with no row or
			// table around them.
			optKeyValue.append("<td><INPUT type='radio' name='subflag' onclick='' " + disabled + " value='全部' ");
			if(isAllChecked){
				optKeyValue.append(" checked");
			}
			optKeyValue.append(" />全部</td>");
			// If querySql returned null, only the leading radio is returned, because the exception
			// from next() is caught here.
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				optKeyValue.append("<td><INPUT type='radio' name='subflag' onclick='' " + disabled + " value='" + KeySort + "'");
				for (int j = 0; j < strIdArray.length; j++) {
					if (KeySort.equals(strIdArray[j])) {
						optKeyValue.append(" checked");
					}
				}
				optKeyValue.append("/>" + KeyName + "</td>");
			}			
		} catch (Exception e) {
			log.info(e.toString());
		}
		return optKeyValue.toString();
	}
	
	/**
	 * 功能说明：获取档案中的所有年度
	 * @return
	 */
	public String getAllYearString() {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		// Lists each distinct DOSSIER_YEAR as an option in the order the database returns them,
		// with none selected.
		String strSql = "select distinct a.DOSSIER_YEAR from DOSSIER a";
		StringBuffer optKeyValue = new StringBuffer();
		String KeyName = "";
		try {
			rsThis = oaDb.querySql(dbSource,strSql);
			while (rsThis.next()) {
				KeyName = JUtilities.getString(rsThis, 1);
				optKeyValue.append("<option value='" + KeyName + "'>" + KeyName + "</option>");
			}
		} catch (Exception e) {
			optKeyValue.append("");
			log.info(e.toString());
		}
		return optKeyValue.toString();
	}

	/**
	 * 功能说明：获取option
	 * @param strName
	 * @return
	 */
	public  String getYearString(String strName) {
		StringBuffer optKeyValue = new StringBuffer();
		optKeyValue.append("");
		// strName must not be null; "" gives "", and "a,b" gives one option each for a and b.
		if(!strName.equals("")){
			String[] KeyName = strName.split(",");
			for (int i=0;i<KeyName.length;i++) {
				optKeyValue.append("<option value='" + KeyName[i] + "'>" + KeyName[i] + "</option>");
			}
		}
		return optKeyValue.toString();
	}
	
	
	/**
	 * 功能说明：根据父id和旧id生成新id
	 * @param fatherId
	 * @param oldDirId
	 * @return
	 */
	public  String getNewDirId(String fatherId, String oldDirId) {
		int fatherIndex = 0;
		String childrenStr = "";
		String newDirId = "";
		NumberFormat nf = new DecimalFormat("000");
		if(fatherId.equals("0")){
			//根目录
			fatherIndex = oldDirId.length() - oldDirId.compareTo(fatherId);
			childrenStr = oldDirId.substring(fatherIndex);
			newDirId = String.valueOf(nf.format(Integer.parseInt(childrenStr) + 1));
		}else{
			//其余等级的父id
			fatherIndex = oldDirId.length() - oldDirId.compareTo(fatherId);
			childrenStr = oldDirId.substring(fatherIndex);
			newDirId = fatherId + String.valueOf(nf.format(Integer.parseInt(childrenStr) + 1));
		}
		
		return newDirId;
	}
	
	/**
	 * 功能说明：判断字符串是否为null
	 * @param content
	 * @return
	 */
	public static String getNullToEmpty(String content) {
		// Returns the trimmed value, so whitespace-only input also becomes "".
		if(content != null){
			return content.trim();
		}else{
			return "";	
		}
	}
	
	/**
	 * 功能说明：根据PRIMARY_FIELD取出多个NAME_FIELD('48FF,98FF')--->('A,B')  按照原顺序排序后输出，拼接在一起
	 * @param fieldName 查询字段名称
	 * @param tableName 查询表名称
	 * @param keyName 查询条件字段名称
	 * @param keyValue 查询关键字
	 * @param spilt 拼接所使用的拼接符号
	 * @return
	 */
	public  String getOneKeyWordOrderString(String fieldName, String tableName, String keyName, String keyValue, String spilt) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		String strSql = "";
		KeyName.append("");
		// split reads spilt as a regular expression while the join below uses it as plain text;
		// the two agree for "," but not for characters such as "|" or ".".
		String[] keyValues = keyValue.split(spilt);
		try {
			// One query per key, run in input order, keeps the output in the order of keyValue,
			// which a single query over all the keys would not guarantee; each name is followed by
			// spilt, so the result ends with a trailing separator.
			for(int i=0;i<keyValues.length;i++){
				strSql = "select distinct "+fieldName+" from "+tableName+" where "+keyName+" ='"+esc(keyValues[i])+"' ";
				rsTempThis = tempoaDb.querySql(dbSource,strSql.toString());
				while (rsTempThis != null && rsTempThis.next()) {
					// The value is read by the column name fieldName, so fieldName should be a
					// plain column whose result label matches it.
					KeyName.append(JUtilities.getString(rsTempThis, fieldName)+spilt);
				}
			}
		} catch (Exception e) {
			// An exception stops the loop, and the names gathered before it are still returned.
			log.info(e.toString());
		}
		
		return KeyName.toString();
	}
	
	/**
	 * 功能说明：根据PrimaryField2取一个nameField
	 * @param myValue 字段PrimaryField2的当前值
	 * @param keyTable 关联表
	 * @param primaryField 主键名：PrimaryField2
	 * @param nameField 显示的名字：NameField2
	 * @return
	 */
	public  String getOneKeyWordString(String myValue, String keyTable, String primaryField, String nameField) {
		CachedRowSet rsThis = null;
		String nameValue = "";
		DBTool oaDb = DBAccess.getDBTool();
		// myValue, keyTable and primaryField are trimmed outside the try block and must not be
		// null; only the first row's nameField value is returned.
		String strSql = "select " + nameField + " from " + keyTable.trim() + " where " + primaryField.trim() + " = '" + esc(myValue.trim()) + "'";
		try {
			rsThis = oaDb.querySql(dbSource,strSql);
			if (rsThis.next()) {
				nameValue = JUtilities.getString(rsThis, nameField);
			}
		} catch (Exception e) {
			nameValue = "";
			log.info(e.toString());
		}
		return nameValue;
	}
	
	/**
	 * 功能说明：获取档案的所有局领导的userId（从s_user_dprb中取）
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public  Vector getJuLeader(){
		Vector leaderVec = new Vector();
		CachedRowSet crs = null;
		String userId = "";
		StringBuffer sql = new StringBuffer("select t.userid from s_user_dprb t ");
		// A user qualifies when the roleid text contains either fixed role id; without distinct, a
		// user with several matching rows appears more than once in the Vector.
		sql.append(" where t.roleid like '%4028da2b0d9049be010d90a1481c0006%' or t.roleid like '%4028da2b0d9049be010d90a17ae40007%' ");
		try {
			crs = dbTool.querySql(dbSource,sql.toString());
			while(crs.next()){
				userId = JUtilities.getString(crs, "userid");
				leaderVec.add(userId);
			}
			crs.close();
		} catch (Exception e) {
			log.info(e.toString());
		}
		return leaderVec;
	}
	
	
	/**
	 * 功能说明：拼装机关领导的sql字符串
	 * @param fieldName 查询字段名称
	 * @return
	 */
	public String getJuLeaderLike(String fieldName){
		Vector leaderVec = this.getJuLeader();
		// For leaders u1 and u2 and fieldName f the result is "(f like '%u1%' or f like '%u2%' or
		// f like '') "; with no leaders it is "(f like '') ".
		StringBuffer likeStr = new StringBuffer("("+fieldName+" like '");
		for(int i=0;i<leaderVec.size();i++){
			likeStr.append("%"+leaderVec.get(i)+"%' or "+fieldName+" like '");
		}
		likeStr.append("') ");
		return likeStr.toString();
	}
	
	/**
	 * 功能说明：获取收文,发文,签报,文件的紧急程度
	 * @param recordId
	 * @return
	 */
	public String getJinJiType(String recordId){
		CachedRowSet rs = null;
		CachedRowSet rs1 = null;
		// The workflow's filetype decides which archive table holds the urgency grade for this
		// recordId.
		String sql = "select t.filetype from flow_workflowinfo t where t.recordid = '"+esc(recordId)+"'";
		String filetype = "";
		String jinjitype="";
		try {
			rs = dbTool.querySql(dbSource,sql);
			if(rs.next()){
				filetype = JUtilities.getString(rs, 1);
			}
			if(filetype.equals("F_01")||filetype.equals("F_02")||filetype.equals("F_03")){
				String outSql = "select a.name from archives_out t ,archive_jinjicd_type a where t.need_grade = a.id and t.out_id = '"+esc(recordId)+"' ";
				rs1 = dbTool.querySql(dbSource,outSql);
				if(rs1.next()){
					jinjitype = JUtilities.getString(rs1, 1);
				}
			}else if(filetype.equals("F_04")||filetype.equals("F_05")){
				String inSql = "select a.name from archives_in t ,archive_jinjicd_type a where t.need_grade = a.id and t.in_id = '"+esc(recordId)+"' ";
				rs1 = dbTool.querySql(dbSource,inSql);
				if(rs1.next()){
					jinjitype = JUtilities.getString(rs1, 1);
				}
			}else if(filetype.equals("F_06")||filetype.equals("F_07")){
				String signSql = "select a.name from archives_sign t ,archive_jinjicd_type a where t.need_grade = a.id and t.sign_id = '"+esc(recordId)+"' ";
				rs1 = dbTool.querySql(dbSource,signSql);
				if(rs1.next()){
					jinjitype = JUtilities.getString(rs1, 1);
				}
			}
			// "无" and an empty result both map to "文件"; if an exception is thrown before this
			// line, the method returns "" instead.
			if("无".equals(jinjitype)||"".equals(jinjitype)){
				jinjitype = "文件";
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return jinjitype;
	}
	
	
	/**
	 * 功能说明：生成模糊匹配的like格式(item,item)
	 * @param fieldName
	 * @param id
	 * @return
	 */
	public String getWhereLike(String fieldName,String id){
		// Same shape as getJuLeaderLike, with one LIKE term per comma-separated id: "a,b" gives
		// "(f like '%a%' or f like '%b%' or f like '') ". The ids are not escaped.
		String[] ids= id.split(",");
		StringBuffer likeStr = new StringBuffer("("+fieldName+" like '");
		for(int i=0;i<ids.length;i++){
			likeStr.append("%"+ids[i]+"%' or "+fieldName+" like '");
		}
		likeStr.append("') ");
		return likeStr.toString();
	}
	
	/**
	 * 功能说明：查询出系统配置的公共的自动唤醒的设置开的日历
	 * @return
	 */
	public String getCalendarAwake(){
		DBTool dbtool = DBAccess.getDBTool();
		CachedRowSet rs = null;
		String commonAwakeTime = "";
		// Reads the single configuration row whose id is 'person_awake_time'; if that row is
		// missing the result is "".
		String awakeSql = "select t.name from person_awake_time t where t.id = 'person_awake_time' ";
		try {
			rs = dbtool.querySql(dbSource,awakeSql);
			if(rs != null && rs.next()){
				commonAwakeTime = JUtilities.getString(rs, 1);
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return commonAwakeTime;
	}
	
	
	/**
	 * 功能说明：获取不同的扩展属性的档号表中显示的字段和数据
	 * @param config_id 主表的id
	 * @param formId 子表的id
	 * @param sylg_tabl_code 四类文书的主表中的tabl
	 * @return
	 */
	public String getExpField(String config_id,String formId,String sylg_tabl_code){
		// Each column is qualified by the alias sylg_tabl_code + "_0", so the query that uses this
		// list must give its table that alias; an unmatched config_id and formId pair selects "*".
		String returnStr = "*";
		if("4".equals(config_id)){//声像
			returnStr =  sylg_tabl_code+"_0.dossier_code 档号,"+sylg_tabl_code+"_0.rec_time 录制时间,"+sylg_tabl_code+"_0.pigeonhole_office 责任者,"+sylg_tabl_code
					+"_0.title 题名,"+sylg_tabl_code+"_0.save_limit_name 保管期限,"+sylg_tabl_code+"_0.carrier_type 载体类型,"+sylg_tabl_code
					+"_0.filesign 归档单位,"+sylg_tabl_code+"_0.sec_grade 密级";
		}else if("5".equals(config_id)){//会计档案
			returnStr =  sylg_tabl_code+"_0.dossier_code 档号,"+sylg_tabl_code+"_0.start_end_date 起止时间,"+sylg_tabl_code+"_0.pigeonhole_office 责任者,"
					+sylg_tabl_code+"_0.title 题名,"+sylg_tabl_code+"_0.book 卷盒内册数,"+sylg_tabl_code+"_0.save_limit_name 保管期限";
		}else if("6".equals(config_id) && "picroll".equals(formId)){//照片档案案卷
			returnStr =  sylg_tabl_code+"_0.dossier_code 档号,"+sylg_tabl_code+"_0.start_end_date 起止时间,"+sylg_tabl_code+"_0.pigeonhole_office 责任者,"
					+sylg_tabl_code+"_0.title 题名,"+sylg_tabl_code+"_0.negative_number 卷内照片底片张数,"+sylg_tabl_code+"_0.save_limit_name 保管期限";
		}else if("6".equals(config_id) && "picrollin".equals(formId)){//照片档案卷内
			returnStr =  sylg_tabl_code+"_0.dossier_code 档号,"+sylg_tabl_code+"_0.serial_number 照片底片编号,"+sylg_tabl_code+"_0.createtime 拍摄时间,"
					+sylg_tabl_code+"_0.duty_person 拍摄者,"+sylg_tabl_code+"_0.title 题名,"+sylg_tabl_code+"_0.save_limit_name 保管期限,"+sylg_tabl_code
					+"_0.pigeonhole_office 归档单位";
		}else if("7".equals(config_id) && "ccroll".equals(formId)){//基建档案案卷
			returnStr =  sylg_tabl_code+"_0.dossier_code 档号,"+sylg_tabl_code+"_0.start_end_date 起止时间,"+sylg_tabl_code+"_0.pigeonhole_office 责任者,"
					+sylg_tabl_code+"_0.title 题名,"+sylg_tabl_code+"_0.page_number 页数,"+sylg_tabl_code+"_0.box_number 盒号,"+sylg_tabl_code
					+"_0.save_limit_name 保管期限";
		}else if("7".equals(config_id) && "ccrollin".equals(formId)){//基建档案卷内
			returnStr =  sylg_tabl_code+"_0.dossier_code 档号,"+sylg_tabl_code+"_0.pigeonhole_office 责任者,"
					+sylg_tabl_code+"_0.title 题名,"+sylg_tabl_code+"_0.save_limit_name 保管期限";
		}else if("29".equals(config_id)){//案卷文档档案
			returnStr =  sylg_tabl_code+"_0.folder_no 档号,"+sylg_tabl_code+"_0.wjrq 文件日期,"+sylg_tabl_code+"_0.maintitle 题名,"
					+sylg_tabl_code+"_0.piece_num 文件张数,"+sylg_tabl_code+"_0.basefolder_unit 归档单位,"+sylg_tabl_code+"_0.folder_location 柜号,"
					+sylg_tabl_code+"_0.retention 保管期限";
		}else if("30".equals(config_id)){//卷内文件档案
			returnStr =  sylg_tabl_code+"_0.folder_no 档号,"+sylg_tabl_code+"_0.piece_no 顺序号,"+sylg_tabl_code+"_0.filesign 文件署名,"
					+sylg_tabl_code+"_0.doc_no 文件字号,"+sylg_tabl_code+"_0.created_date 文件日期,"+sylg_tabl_code+"_0.maintitle 题名,"
					+sylg_tabl_code+"_0.page_no 文件页次";
		}
		return returnStr;
	}
	
	/**
	 * 功能说明：导出表的标题名
	 * @param config_id 主表的id
	 * @param formId 子表的id
	 * @param sylg_tabl_code 四类文书的主表中的tabl
	 * @return
	 */
	public String getExpTitle(String config_id,String formId,String sylg_tabl_code){
		// The title branches use the same config_id and formId conditions as getExpField, and an
		// unmatched pair falls back to "文件目录".
		String returnStr = "文件目录";
		if("4".equals(config_id)){//声像
			returnStr = "示例单位声像档案目录";
		}else if("5".equals(config_id)){//会计档案
			returnStr = "示例单位会计档案目录";
		}else if("6".equals(config_id) && "picroll".equals(formId)){//照片档案案卷
			returnStr = "示例单位照片档案案卷目录";
		}else if("6".equals(config_id) && "picrollin".equals(formId)){//照片档案卷内
			returnStr = "示例单位照片档案卷内目录";
		}else if("7".equals(config_id) && "ccroll".equals(formId)){//基建档案案卷
			returnStr = "示例单位基建档案案卷目录";
		}else if("7".equals(config_id) && "ccrollin".equals(formId)){//基建档案卷内
			returnStr = "示例单位基建档案卷内目录";
		}else if("29".equals(config_id)){//案卷档案
			returnStr = "案卷目录";
		}else if("30".equals(config_id)){//卷内档案
			returnStr = "卷内文件目录";
		}
		return returnStr;
	}
	
	/**
	 * 功能说明：获取不同扩展属性导出时的各个字段的宽度设定，逗号分隔
	 * @param config_id 主表的id
	 * @param formId 子表的id
	 * @param sylg_tabl_code 四类文书的主表中的tabl
	 * @return
	 */
	public String getExpWidth(String config_id,String formId,String sylg_tabl_code){
		// Each width list has as many entries as the column list getExpField builds for the same
		// pair, and the 50 always sits at the position of the title column; for example, the 8
		// widths for config_id "4" line up with 8 columns, title fourth. An unmatched pair returns
		// "".
		String returnStr = "";
		if("4".equals(config_id)){//声像
			returnStr = "10,10,10,50,5,5,10,5";
		}else if("5".equals(config_id)){//会计档案
			returnStr = "10,10,10,50,5,5";
		}else if("6".equals(config_id) && "picroll".equals(formId)){//照片档案案卷
			returnStr = "10,10,10,50,5,5";
		}else if("6".equals(config_id) && "picrollin".equals(formId)){//照片档案卷内
			returnStr = "10,5,10,10,50,5,10";
		}else if("7".equals(config_id) && "ccroll".equals(formId)){//基建档案案卷
			returnStr = "10,10,10,50,5,5,5";
		}else if("7".equals(config_id) && "ccrollin".equals(formId)){//基建档案卷内
			returnStr = "10,10,50,5";
		}else if("29".equals(config_id)){//案卷档案
			returnStr = "10,10,50,5,10,5,5";
		}else if("30".equals(config_id)){//卷内档案
			returnStr = "10,5,10,10,10,50,5";
		}
		return returnStr;
	}
}
