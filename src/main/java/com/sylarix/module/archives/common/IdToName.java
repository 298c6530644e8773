/*
 * Turns stored ids into display names, builds HTML option and radio fragments, and runs small
 * batch updates against the platform database for an archives and workflow module. Each method
 * gets a DBTool from DBAccess, builds its SQL by concatenating strings, runs it against the source
 * named by dbSource, and reads the CachedRowSet through JUtilities helpers. The class shares no
 * state between calls other than the logger and that fixed source name, so methods can be called
 * in any order. Most methods catch exceptions, log them and return a default such as "", "0" or
 * false instead of throwing. A few chain together, such as the key-category lookups used to choose
 * a default option.
 */
package com.sylarix.module.archives.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.SeqManager;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Holds only a logger and a constant source name, so instances are cheap and interchangeable;
 * getTisi creates its own instance to reuse a lookup.
 */
public class IdToName {
	
	/**
	 * Used by every method to report exceptions, at info level in some methods and error level in
	 * others, instead of rethrowing them.
	 */
	private LogHelper log = new LogHelper(IdToName.class);
	/**
	 * Source name passed to every DBTool query and update here. getRoleName, getTisi and
	 * isInDaiBan declare a local with the same value, and getkeyids and the SeqManager calls pass
	 * the literal directly.
	 */
	private String dbSource = "platform";
	
	/**
	 * Doubles each single quote so the value can sit inside a single-quoted SQL literal, for
	 * example O'Neil becomes O''Neil. A null value stays null, which string concatenation then
	 * writes as the text null.
	 */
	private String quoteSql(String value) {
		return value == null ? null : value.replaceAll("'", "''");
	}
	
	/**
	 * Builds one UPDATE per entry in keyValue, each setting the same field to the same quoted
	 * value, and passes them to executeSql as one Vector. The result is whatever executeSql
	 * returns; any exception, including a null array, is logged and gives false. Table, key and
	 * field names go into the SQL unquoted, so they must be valid column and table identifiers.
	 */
	public boolean updateField(String tableName, String keyName, String[] keyValue, String fieldName, String fieldValue) {
		boolean result = false;
		DBTool tempoaDb = DBAccess.getDBTool();
		Vector v = new Vector();
		String update = "";
		try{
			for(int i=0;i<keyValue.length;i++){
				// Example: table T, key id, field f, value x and keys {"a","b"} give "update T set
				// f='x' where id='a' " and the same statement for b.
				update = "update " + tableName + " set " + fieldName + "='" + quoteSql(fieldValue) + "' where " + keyName + "='" + quoteSql(keyValue[i]) + "' ";
				v.add(update);
			}
			result = tempoaDb.executeSql(dbSource,v);
		}catch(Exception e){
			log.info(e.toString());
		}
		return result;
	}
	
	/**
	 * Same batch update as the array overload, but the keys come from splitting one string. The
	 * split happens before the try, so a null keyValue or separator throws to the caller instead
	 * of returning false.
	 */
	public boolean updateField(String tableName, String keyName, String keyValue, String fieldName, String fieldValue,String spilt) {
		boolean result = false;
		DBTool tempoaDb = DBAccess.getDBTool();
		Vector v = new Vector();
		String update = "";
		// String.split treats the separator as a regular expression and drops trailing empty
		// strings, so "a,b," with "," gives two keys, and a separator like "|" must be escaped to
		// split literally.
		String[] keys = keyValue.split(spilt);
		try{
			for(int i=0;i<keys.length;i++){
				update = "update " + tableName + " set " + fieldName + "='" + quoteSql(fieldValue) + "' where " + keyName + "='" + quoteSql(keys[i]) + "' ";
				v.add(update);
			}
			result = tempoaDb.executeSql(dbSource,v);
		}catch(Exception e){
			log.info(e.toString());
		}
		return result;
	}
	
	/**
	 * Collects the flowcourse, iswrite and inar_date values stored for one record id across the
	 * three archive tables and archives_other_deal, and concatenates them with no separator. If
	 * nothing matches, the result is "".
	 */
	public String isSignFinish(String keyValue){
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		StringBuffer strSql = new StringBuffer();
		KeyName.append("");
		try{
			// Every branch aliases its column as isSignFinish so the loop below can read all rows
			// by one name. UNION removes duplicate values, and with no ORDER BY the row order, and
			// so the order of the concatenated text, is up to the database.
			strSql.append("select t1.flowcourse isSignFinish from archives_in t1 where t1.in_id='" + keyValue + "' ");
			strSql.append("union select t2.flowcourse isSignFinish from archives_out t2 where t2.out_id='" + keyValue + "' ");
			strSql.append("union select t3.flowcourse isSignFinish from archives_sign t3 where t3.sign_id='" + keyValue + "' ");
			
			strSql.append("union select t4.inar_date isSignFinish from archives_other_deal t4 where t4.id = '"+keyValue+"' ");
			
			strSql.append("union select t5.iswrite isSignFinish from archives_in t5 where t5.in_id='" + keyValue + "' ");
			strSql.append("union select t6.iswrite isSignFinish from archives_out t6 where t6.out_id='" + keyValue + "' ");
			strSql.append("union select t7.iswrite isSignFinish from archives_sign t7 where t7.sign_id='" + keyValue + "' ");
			rsTempThis = tempoaDb.querySql(dbSource,strSql.toString());
			while(rsTempThis != null && rsTempThis.next()){
				KeyName.append(JUtilities.getString(rsTempThis,"isSignFinish"));
			}
		}catch(Exception e){
			log.info(e.toString());
		}
		return KeyName.toString();
	}
	
	/**
	 * Returns the ids from the split keyValue list that exist in flow_user with the given note.
	 * Each id is followed by the separator, so the result has a trailing separator, for example
	 * "u1,".
	 */
	public String getNotDummyUser(String keyValue,String spilt,String noteValue){
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		StringBuffer strSql = new StringBuffer();
		KeyName.append("");
		String[] keyValues = keyValue.split(spilt);
		try{
			// The IN list is written as each id followed by "','" and then closed with "')", so it
			// always ends with an empty literal. For example, "u1,u2" gives in ('u1','u2',''), and
			// an empty keyValue gives in ('','').
			strSql.append("select distinct USERID from flow_user where USERID in ('");
			for(int i=0;i<keyValues.length;i++){
				strSql.append(keyValues[i] + "','");
			}
			strSql.append("') and note='"+noteValue+"' ");
			rsTempThis = tempoaDb.querySql(dbSource,strSql.toString());
			while(rsTempThis != null && rsTempThis.next()){
				KeyName.append(JUtilities.getString(rsTempThis,"USERID")+spilt);
			}
		}catch(Exception e){
			log.info(e.toString());
		}
		return KeyName.toString();
	}
	
	/**
	 * Returns a bracketed label saying whether deptId is a primary or joint handler of the
	 * archives_in record key. JSW checks the two unit columns and SSW checks the two department
	 * columns; any other flowType, or no match, gives "".
	 */
	public String isZhuOrXie(String deptId,String key,String flowType){
		String flag = "";
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		String front_for_unit_id = "";
		String joint_unit_id = "";
		String front_for_department_id = "";
		String undertake_department_id = "";
		
		String strSql = "";
		try{
			strSql = "select t.front_for_unit_id,t.joint_unit_id,t.front_for_department_id,t.undertake_department_id from archives_in t where t.in_id='"+key+"' ";
			rsTempThis = tempoaDb.querySql(dbSource,strSql);
			// Only the first row is read. If the query fails or finds nothing, all four columns
			// stay "", so no label is chosen unless deptId itself is "".
			if(rsTempThis != null && rsTempThis.next()){
				front_for_unit_id = JUtilities.getString(rsTempThis,1);
				joint_unit_id = JUtilities.getString(rsTempThis,2);
				front_for_department_id = JUtilities.getString(rsTempThis,3);
				undertake_department_id = JUtilities.getString(rsTempThis,4);
			}
		}catch(Exception e){
			log.info(e.toString());
		}
		
		// Matching uses indexOf on the comma-joined id columns. This means an id that is contained
		// in a longer stored id also matches, and an empty deptId matches at position 0. The
		// primary column is tested first, so an id present in both columns gets the primary label.
		if("JSW".equals(flowType)){
			if(front_for_unit_id.indexOf(deptId)!=-1){
				flag = "(主办司)";
			}else if(joint_unit_id.indexOf(deptId)!=-1){
				flag = "(协办司)";
			}
		}else if("SSW".equals(flowType)){
			if(front_for_department_id.indexOf(deptId)!=-1){
				flag = "(主办处室)";
			}else if(undertake_department_id.indexOf(deptId)!=-1){
				flag = "(协办处室)";
			}
		}
		return flag;
	}
	
	/**
	 * Adds or removes one department in the primary ("0") or undertaking ("1") department lists of
	 * an archives_in record. Each change also updates the aggregate send_chushi id list. method
	 * must be "add" or "del"; the return value is the result of the last updateSql call, or false
	 * on error.
	 */
	public boolean updateArchivesInChuShiDept(String key,String deptType,String newDeptName,String newDeptId,String method){
		
		String sql = "";
		boolean KeyName = false;
		String deptName = "";
		String deptId = "";
		String zongDeptId = "";
		
		String zhuDeptUpdateName = "";
		String zhuDeptUpdateId = "";
		String xieDeptUpdateName = "";
		String xieDeptUpdateId = "";
		// The aggregate column is read and written in both modes, so it changes whenever either
		// the primary or the undertaking list changes.
		String zongDeptIdUpdate = "t.send_chushi";
		
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTmepThis = null;
		
		// Only one pair of zhu/xie column names is set for a given deptType, and the other pair
		// stays "". That lets the UPDATE below concatenate both pairs to name the chosen columns.
		// For any other deptType, sql stays empty.
		if("0".equals(deptType)){
			zhuDeptUpdateName = "t.front_for_department";
			zhuDeptUpdateId = "t.front_for_department_id";
			sql = "select "+zongDeptIdUpdate+","+zhuDeptUpdateName+","+zhuDeptUpdateId+" from archives_in t where t.in_id='" + key + "' ";
		}else if("1".equals(deptType)){
			xieDeptUpdateName = "t.undertake_department";
			xieDeptUpdateId = "t.undertake_department_id";
			sql = "select "+zongDeptIdUpdate+","+xieDeptUpdateName+","+xieDeptUpdateId+" from archives_in t where t.in_id='" + key + "' ";
		}
		String update = "";
		try{
			rsTmepThis = tempoaDb.querySql(dbSource,sql);
			while(rsTmepThis != null && rsTmepThis.next()){
				zongDeptId = JUtilities.getString(rsTmepThis,1);
				deptName = JUtilities.getString(rsTmepThis,2);
				deptId = JUtilities.getString(rsTmepThis,3);
				// Add mode appends the new value with a comma only when indexOf finds no existing
				// occurrence, and an empty list becomes just the new value. Example: deptId "1,2"
				// plus "3" gives "1,2,3", while plus "2" leaves it unchanged. Because this is a
				// substring test, "1" would also count as present in "12".
				if("add".equals(method)){
					if(!"".equals(deptName)){
						if(deptName.indexOf(newDeptName) == -1){
							deptName = deptName+","+newDeptName;
						}
					}else{
						deptName = newDeptName;
					}
					if(!"".equals(deptId)){
						if(deptId.indexOf(newDeptId) == -1){
							deptId = deptId+","+newDeptId;
						}
					}else{
						deptId = newDeptId;
					}
					if(!"".equals(zongDeptId)){
						if(zongDeptId.indexOf(newDeptId) == -1){
							zongDeptId = zongDeptId+","+newDeptId;
						}
					}else{
						zongDeptId = newDeptId;
					}
					
					update = "update archives_in t set "+zhuDeptUpdateName+xieDeptUpdateName+"='"+deptName+"',"+zhuDeptUpdateId+xieDeptUpdateId+"='"+deptId+"',"+zongDeptIdUpdate+"='"+zongDeptId+"' where t.in_id='"+key+"' ";
					log.info("updateSql))))))))))"+update);
				}else if("del".equals(method)){
					// Delete mode rebuilds each list from the items that do not equal the removed
					// value exactly, adding a comma after each kept item, and then trims the last
					// comma. Example: "1,2,3" with "2" removed becomes "1,3," and then "1,3";
					// removing the only item leaves "".
					String[] deptNames = deptName.split(",");
					String[] deptIds = deptId.split(",");
					String[] zongDeptIds = zongDeptId.split(",");
					
					deptName = "";
					for(int i=0;i<deptNames.length;i++){
						if(!deptNames[i].equals(newDeptName)){
							deptName = deptName + deptNames[i]+",";
						}
					}
					deptId = "";
					for(int i=0;i<deptIds.length;i++){
						if(!deptIds[i].equals(newDeptId)){
							deptId = deptId + deptIds[i]+",";
						}
					}
					zongDeptId = "";
					for(int i=0;i<zongDeptIds.length;i++){
						if(!zongDeptIds[i].equals(newDeptId)){
							zongDeptId = zongDeptId + zongDeptIds[i]+",";
						}
					}
					if(deptName.indexOf(",")!=-1){
						deptName = deptName.substring(0,deptName.lastIndexOf(","));
					}
					if(deptId.indexOf(",")!=-1){
						deptId = deptId.substring(0,deptId.lastIndexOf(","));
					}
					if(zongDeptId.indexOf(",")!=-1){
						zongDeptId = zongDeptId.substring(0,zongDeptId.lastIndexOf(","));
					}
					
					update = "update archives_in t set "+zhuDeptUpdateName+xieDeptUpdateName+"='"+deptName+"',"+zhuDeptUpdateId+xieDeptUpdateId+"='"+deptId+"',"+zongDeptIdUpdate+"='"+zongDeptId+"' where t.in_id='"+key+"' ";
				}
				// Runs once per row read; for any other method value, update keeps its previous
				// content, which is initially "".
				KeyName = tempoaDb.updateSql(dbSource, update);
			}
			// If querySql returned null, this close throws, and the catch logs it and the method
			// returns false.
			rsTmepThis.close();
		}catch(Exception e){
			log.error(null, e);
		}
		return KeyName;
	}
	
	/**
	 * Same add and delete logic as updateArchivesInChuShiDept, but it edits the unit columns
	 * (front_for_unit for "0", joint_unit for "1") and uses send_dept as the aggregate id list.
	 * The same substring rule applies to add and the same exact-match rule applies to delete.
	 */
	public boolean updateArchivesInSiDept(String key,String deptType,String newDeptName,String newDeptId,String method){
		
		String sql = "";
		boolean KeyName = false;
		String deptName = "";
		String deptId = "";
		String zongDeptId = "";
		
		String zhuDeptUpdateName = "";
		String zhuDeptUpdateId = "";
		String xieDeptUpdateName = "";
		String xieDeptUpdateId = "";
		String zongDeptIdUpdate = "t.send_dept";
		
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTmepThis = null;
		
		if("0".equals(deptType)){
			zhuDeptUpdateName = "t.front_for_unit";
			zhuDeptUpdateId = "t.front_for_unit_id";
			sql = "select "+zongDeptIdUpdate+","+zhuDeptUpdateName+","+zhuDeptUpdateId+" from archives_in t where t.in_id='" + key + "' ";
		}else if("1".equals(deptType)){
			xieDeptUpdateName = "t.joint_unit";
			xieDeptUpdateId = "t.joint_unit_id";
			sql = "select "+zongDeptIdUpdate+","+xieDeptUpdateName+","+xieDeptUpdateId+" from archives_in t where t.in_id='" + key + "' ";
		}
		String update = "";
		try{
			rsTmepThis = tempoaDb.querySql(dbSource,sql);
			while(rsTmepThis != null && rsTmepThis.next()){
				zongDeptId = JUtilities.getString(rsTmepThis,1);
				deptName = JUtilities.getString(rsTmepThis,2);
				deptId = JUtilities.getString(rsTmepThis,3);
				if("add".equals(method)){
					if(!"".equals(deptName)){
						if(deptName.indexOf(newDeptName) == -1){
							deptName = deptName+","+newDeptName;
						}
					}else{
						deptName = newDeptName;
					}
					if(!"".equals(deptId)){
						if(deptId.indexOf(newDeptId) == -1){
							deptId = deptId+","+newDeptId;
						}
					}else{
						deptId = newDeptId;
					}
					if(!"".equals(zongDeptId)){
						if(zongDeptId.indexOf(newDeptId) == -1){
							zongDeptId = zongDeptId+","+newDeptId;
						}
					}else{
						zongDeptId = newDeptId;
					}
					
					update = "update archives_in t set "+zhuDeptUpdateName+xieDeptUpdateName+"='"+deptName+"',"+zhuDeptUpdateId+xieDeptUpdateId+"='"+deptId+"',"+zongDeptIdUpdate+"='"+zongDeptId+"' where t.in_id='"+key+"' ";
				}else if("del".equals(method)){
					String[] deptNames = deptName.split(",");
					String[] deptIds = deptId.split(",");
					String[] zongDeptIds = zongDeptId.split(",");
					
					deptName = "";
					for(int i=0;i<deptNames.length;i++){
						if(!deptNames[i].equals(newDeptName)){
							deptName = deptName + deptNames[i]+",";
						}
					}
					deptId = "";
					for(int i=0;i<deptIds.length;i++){
						if(!deptIds[i].equals(newDeptId)){
							deptId = deptId + deptIds[i]+",";
						}
					}
					zongDeptId = "";
					for(int i=0;i<zongDeptIds.length;i++){
						if(!zongDeptIds[i].equals(newDeptId)){
							zongDeptId = zongDeptId + zongDeptIds[i]+",";
						}
					}
					if(deptName.indexOf(",")!=-1){
						deptName = deptName.substring(0,deptName.lastIndexOf(","));
					}
					if(deptId.indexOf(",")!=-1){
						deptId = deptId.substring(0,deptId.lastIndexOf(","));
					}
					if(zongDeptId.indexOf(",")!=-1){
						zongDeptId = zongDeptId.substring(0,zongDeptId.lastIndexOf(","));
					}
					
					update = "update archives_in t set "+zhuDeptUpdateName+xieDeptUpdateName+"='"+deptName+"',"+zhuDeptUpdateId+xieDeptUpdateId+"='"+deptId+"',"+zongDeptIdUpdate+"='"+zongDeptId+"' where t.in_id='"+key+"' ";
				}
				KeyName = tempoaDb.updateSql(dbSource, update);
			}
			rsTmepThis.close();
		}catch(Exception e){
			log.error(null, e);
		}
		return KeyName;
	}
	
	/**
	 * Measures text width in double-byte units. It encodes str as GBK and decodes the bytes as
	 * ISO-8859-1, which maps each byte to one char, so len.length() is the GBK byte count. The
	 * result is that count divided by two, rounded up. Example: "ab" plus one CJK character is
	 * 1+1+2 = 4 bytes, giving "2"; "abc" is 3 bytes, also giving "2". A null str throws.
	 */
	public String getLengthString(String str) {
		String len = "";
		try {
			len = new String(str.getBytes("GBK"), "ISO8859_1");
		} catch (UnsupportedEncodingException e) {

		}
		// If the GBK encoding were unavailable, len would stay "" and the method would return "0".
		int lenNum = len.length() % 2;
		if (lenNum == 0) {
			lenNum = len.length() / 2;
		} else {
			lenNum = len.length() / 2 + 1;
		}
		return String.valueOf(lenNum);
	}
	
	/**
	 * Returns true only when the first CRE_USER_ID found for the record is non-empty and equals
	 * currentUserId. A missing record or a query error gives false. The key value is quoted, but
	 * the table and key column names are not.
	 */
	public boolean getCreUserId(String tableName, String keyName, String keyId,String currentUserId) {
		boolean flag = false;
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		String creUserId = "";
		String strSql = "";
		try{
			strSql = "select distinct CRE_USER_ID from " + tableName + " where " + keyName + "='" + quoteSql(keyId) + "' ";
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			if (rsTempThis != null && rsTempThis.next()) {
				creUserId = JUtilities.getString(rsTempThis, 1);
			}
		}catch(Exception e){
			log.info(e.toString());
		}
		if(!"".equals(creUserId) && creUserId.equals(currentUserId)){
			flag = true;
		}
		return flag;
	}
	
	/**
	 * Returns the highest MOSTNUMBER configured for a bookmark in a module, as text. The module
	 * out_banarchives is looked up under out_shiarchives so both share one configuration. A failed
	 * query or an empty value gives "0".
	 */
	public String getBookMaxLenString(String moduleName,String bookName) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		String KeyName = "0";
		String strSql = "";
		try{
			if("out_banarchives".equals(moduleName)){
				moduleName = "out_shiarchives";
			}
			strSql = "select distinct MAX(MOSTNUMBER) from BOOKMARK where MODELNAME='" + moduleName +"' and BOOKMARKNAME='" + bookName + "' ";
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			if (rsTempThis != null && rsTempThis.next()) {
				KeyName = JUtilities.getString(rsTempThis, 1);
			}
		}catch(Exception e){
			log.info(e.toString());
		}
		if("".equals(KeyName)){
			KeyName = "0";
		}
		return KeyName;
	}
	
	/**
	 * Picks the WORDFONT of the bookmark range that contains bookLength, where a range matches
	 * when LEASTNUMBER < bookLength <= MOSTNUMBER. The out_banarchives module is mapped to
	 * out_shiarchives here too. When no range contains the length, or a query fails, the result is
	 * the default "15". Example: a range 0–10 with font 18 and bookLength 7 gives "18".
	 */
	public String getBookSizeString(String moduleName,String bookName,String bookLength) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		CachedRowSet rsTempThis2 = null;
		if("out_banarchives".equals(moduleName)){
			moduleName = "out_shiarchives";
		}
		String KeyName = "15";
		String strSql = "";
		String strSql2 = "";
		try{
			// The limits are converted with to_number but compared with quoted text, so the
			// comparison depends on the database converting bookLength to a number.
			strSql = "select distinct WORDFONT from BOOKMARK where MODELNAME='" + moduleName +"' and BOOKMARKNAME='" + bookName + "' and to_number(LEASTNUMBER)<'" + bookLength + "' and to_number(MOSTNUMBER)>='" + bookLength + "' ";
			log.info("=================="+strSql);
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			if(rsTempThis.size() == 0){
				strSql2 = "select distinct WORDFONT from BOOKMARK where MODELNAME='" + moduleName +"' and BOOKMARKNAME='" + bookName + "' and to_number(LEASTNUMBER)>='" + bookLength + "' ";
				rsTempThis2 = tempoaDb.querySql(dbSource, strSql2);
				if(rsTempThis2.size() != 0){
					KeyName = "15";
				}
			}else if (rsTempThis != null && rsTempThis.next()) {
				KeyName = JUtilities.getString(rsTempThis, "WORDFONT");
			}
		}catch(Exception e){
			log.info(e.toString());
		}
		return KeyName;
	}
	
	/**
	 * Runs one query per key in keyValue, so values come back in the order the keys were given,
	 * unlike the single IN query of getOneKeyWordString. Each value is followed by the separator.
	 * Example: keys "u2,u1" against a username column give "Bob,Alice,". An exception stops the
	 * loop but keeps the values gathered so far.
	 */
	public String getOneKeyWordOrderString(String fieldName, String tableName, String keyName, String keyValue,String spilt) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		String strSql = "";
		KeyName.append("");
		String[] keyValues = keyValue.split(spilt);
		try{
			for(int i=0;i<keyValues.length;i++){
				strSql = "select distinct " + fieldName + " from " + tableName + " where " + keyName + " ='" + keyValues[i] +"' ";
				rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
				while (rsTempThis != null && rsTempThis.next()) {
					KeyName.append(JUtilities.getString(rsTempThis, fieldName)+spilt);
				}
			}
		}catch (Exception e) {
			log.info(e.toString());
		}
		return KeyName.toString();
	}
	
	/**
	 * Same per-key lookup as the five-argument getOneKeyWordOrderString, but it reads only the
	 * first row for each key, so each key adds at most one value.
	 */
	public String getOneKeyWordOrderString2(String fieldName, String tableName, String keyName, String keyValue,String spilt) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		String strSql = "";
		KeyName.append("");
		String[] keyValues = keyValue.split(spilt);
		try{
			for(int i=0;i<keyValues.length;i++){
				strSql = "select distinct " + fieldName + " from " + tableName + " where " + keyName + " ='" + keyValues[i] +"' ";
				rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
				if (rsTempThis != null && rsTempThis.next()) {
					KeyName.append(JUtilities.getString(rsTempThis, fieldName)+spilt);
				}
			}
		}catch (Exception e) {
			log.info(e.toString());
		}
		return KeyName.toString();
	}

	/**
	 * Looks up one key and concatenates every distinct value with no separator, so it fits lookups
	 * that return a single row; getTisi uses it to resolve a user name.
	 */
	public String getOneKeyWordOrderString(String fieldName, String tableName, String keyName, String keyValue) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		String strSql = "";
		KeyName.append("");
	
		try{
			strSql = "select distinct " + fieldName + " from " + tableName + " where " + keyName + " ='" + keyValue +"' ";
			rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
			while (rsTempThis != null && rsTempThis.next()) {
				KeyName.append(JUtilities.getString(rsTempThis, fieldName));
			}
		}catch (Exception e) {
			log.info(e.toString());
		}
		return KeyName.toString();
	}
	
	/**
	 * Resolves a list of keys with one IN query, so the result follows the database's row order
	 * rather than the input order, and DISTINCT merges values shared by several keys. Each value
	 * is followed by the separator. As in getNotDummyUser, the IN list ends with an empty literal.
	 */
	public String getOneKeyWordString(String fieldName, String tableName, String keyName, String keyValue,String spilt) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		StringBuffer strSql = new StringBuffer();
		KeyName.append("");
		String[] keyValues = keyValue.split(spilt);
		try{
			strSql.append("select distinct " + fieldName + " from " + tableName + " where " + keyName + " in ('");
			for(int i=0;i<keyValues.length;i++){
				strSql.append(keyValues[i] + "','");
			}
			strSql.append("') ");
			rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
			while (rsTempThis != null && rsTempThis.next()) {
				KeyName.append(JUtilities.getString(rsTempThis, fieldName)+spilt);
			}
		}catch (Exception e) {
			log.info(e.toString());
		}
		return KeyName.toString();
	}
	
	/**
	 * Same IN lookup as the five-argument overload, with whereStr added as raw SQL after " and "
	 * when it is not "". The caller must pass a complete condition such as "status='1'".
	 */
	public String getOneKeyWordString(String fieldName, String tableName, String keyName, String keyValue,String spilt,String whereStr){
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		StringBuffer strSql = new StringBuffer();
		KeyName.append("");
		String[] keyValues = keyValue.split(spilt);
		try{
			strSql.append("select distinct " + fieldName + " from " + tableName + " where " + keyName + " in ('");
			for(int i=0;i<keyValues.length;i++){
				strSql.append(keyValues[i] + "','");
			}
			strSql.append("') ");
			if(!"".equals(whereStr)){
				strSql.append(" and "+whereStr+" ");
			}
			rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
			while (rsTempThis != null && rsTempThis.next()) {
				KeyName.append(JUtilities.getString(rsTempThis, fieldName)+spilt);
			}
		}catch (Exception e) {
			log.info(e.toString());
		}
		return KeyName.toString();
	}
	
	/**
	 * Matches rows whose key column contains keyValue anywhere. quoteSql protects the quotes, but
	 * % and _ inside keyValue still act as LIKE wildcards. Each value is followed by the
	 * separator.
	 */
	public String getOneKeyWordString2(String fieldName, String tableName, String keyName, String keyValue,String spilt) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		StringBuffer strSql = new StringBuffer();
		KeyName.append("");
		
		try{
			strSql.append("select distinct " + fieldName + " from " + tableName + " where " + keyName + " like '%" + quoteSql(keyValue) + "%' ");
			rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
			while (rsTempThis != null && rsTempThis.next()) {
				KeyName.append(JUtilities.getString(rsTempThis, fieldName)+spilt);
			}
		}catch (Exception e) {
			log.info(e.toString());
		}
		return KeyName.toString();
	}

	/**
	 * In LIKE, | and $ are literal characters, so the pattern matches stored values that start and
	 * end with |$| and contain keyValue. Only the first row's value is returned.
	 */
	public String getGroupTypeId(String fieldName, String tableName, String keyName, String keyValue) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		StringBuffer KeyName = new StringBuffer();
		StringBuffer strSql = new StringBuffer();
		KeyName.append("");
		try{
			strSql.append("select distinct " + fieldName + " from " + tableName + " where " + keyName + " like '|$|%" + keyValue + "%|$|' ");
			rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
			if (rsTempThis != null && rsTempThis.next()) {
				KeyName.append(JUtilities.getString(rsTempThis, fieldName));
			}
		}catch (Exception e) {
			log.info(e.toString());
		}
		return KeyName.toString();
	}
	
	/**
	 * Assigns groupId to every file type in the comma-separated key list, as one batch of updates
	 * passed to executeSql.
	 */
	public boolean updateGroupId(String key,String groupId){
		boolean result = false;
		DBTool tempoaDb = DBAccess.getDBTool();
		Vector v = new Vector();
		String update = "";
		String[] keys = key.split(",");
		try{
			for(int i=0;i<keys.length;i++){
				update = "update FLOW_FILETYPE a set a.GROUPID='"+groupId+"' where a.FILETYPEID='"+keys[i]+"' ";
				v.add(update);
			}
			result = tempoaDb.executeSql(dbSource,v);
		}catch(Exception e){
			log.info(e.toString());
		}
		return result;
	}
	
	
	
	/**
	 * The UPDATE has no WHERE clause, so it sets the field to the same value in every row of the
	 * table.
	 */
	public boolean updateOneFieldValue(String tableName,String fieldName,String time){
		boolean result = false;
		DBTool tempoaDb = DBAccess.getDBTool();
		Vector v = new Vector();
		String update = "";
		try{
			update = "update "+tableName+" set "+fieldName+"='"+time+"' ";
			v.add(update);
			result = tempoaDb.executeSql(dbSource,v);
		}catch(Exception e){
			log.info(e.toString());
		}
		return result;
	}
	
	/**
	 * Reads the field from the first row of the table with no filter and trims it. A null value
	 * makes trim throw, which the catch turns into "".
	 */
	public String getOneFieldValue(String tableName,String fieldName){
		String sql = "select "+fieldName+" from "+tableName;
		CachedRowSet rs = null;
		String returnStr = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if (rs != null) {
			try {
				if (rs.next()) {
					returnStr = rs.getString(fieldName).trim();
				}
			} catch (Exception e) {
				returnStr = "";
				log.info(e.toString());
			}
		}
		return returnStr;
	}
	
	/**
	 * Inserts a row with a new ID taken from SeqManager for this table. The id argument is stored
	 * in the STATUS column, which is the column that the update, select and delete methods below
	 * use to find the row.
	 */
	public boolean insertFlowWorkflowinfoExt(String id,String name,String flag){
		String sql = "insert into flow_workflowinfo_ext (ID,NAME,FLAG,STATUS) values ('"+SeqManager.getSeqMang().getMaxID("platform", "flow_workflowinfo_ext")+"','"+quoteSql(name)+"','"+quoteSql(flag)+"','"+quoteSql(id)+"')";
		boolean returnFlag = DBAccess.getDBTool().insertSql(dbSource, sql);
		return returnFlag;
	}
	
	public boolean updateFlowWorkflowinfoExt(String id,String name,String flag){
		// Renames the ext row whose STATUS holds the workflow id and whose flag matches.
		String sql = "update flow_workflowinfo_ext set name='"+name+"' where STATUS='"+id+"' and flag='"+flag+"'";
		boolean returnFlag = DBAccess.getDBTool().executeSql(dbSource, sql);
		return returnFlag;
	}
	
	public boolean delFlowWorkflowinfoExt(){
		// Removes ext rows whose STATUS no longer refers to a workflowinfoid in flow_workflowinfo.
		String sql = "delete from flow_workflowinfo_ext t where t.STATUS not in (select t1.workflowinfoid from flow_workflowinfo t1)";
		boolean returnFlag = DBAccess.getDBTool().executeSql(dbSource, sql);
		return returnFlag;
	}
	
	/**
	 * Returns the name of the first ext row for the workflow id and flag, or "" when there is none
	 * or the query fails.
	 */
	public String selectFlowWorkflowinfoExt(String id,String flag){
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		String KeyName = "";
		String strSql = "";
		try{
			strSql = "select distinct name from flow_workflowinfo_ext where STATUS='"+id+"' and flag='"+flag+"'";
			rsTempThis = tempoaDb.querySql(dbSource, strSql.toString());
			if (rsTempThis != null && rsTempThis.next()) {
				KeyName = JUtilities.getString(rsTempThis, "name");
			}
		}catch (Exception e) {
			log.info(e.toString());
		}
		return KeyName;
	}
	
	/**
	 * Builds <option> elements from the id and name columns, sorted by name through the alias na,
	 * and marks the option whose id equals strID as selected. When nothing is selected, a selected
	 * placeholder option with an empty value is put first. Example: rows (1,A),(2,B) with strID
	 * "2" give <option value=1>A</option><option value=2 selected>B</option>. Any error returns
	 * "".
	 */
	public String getKeyWordSelect(String fieldId, String fieldName, String tableName, String strID) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select distinct " + fieldId + " n,"+fieldName+" na from " + tableName + " order by na";
		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			boolean isHasDefault = false;
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				optKeyValue = optKeyValue + "<option value=" + KeySort;
				if (KeySort.equals(strID)) {
					optKeyValue = optKeyValue + " selected";
					isHasDefault = true;
				}
				optKeyValue = optKeyValue + ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"+ optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}
	
	/**
	 * Builds one radio input per row in its own table cell, named after the table. Every id in the
	 * comma-separated strID is marked checked, and type 1 disables all of them. A query error
	 * returns whatever was built before it.
	 */
	public String getKeyWordRadio(String fieldId, String fieldName, String tableName, String strID,int type) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select distinct " + fieldId + ","+fieldName+" from " + tableName + " ";
		StringBuffer optKeyValue = new StringBuffer();
		String[] strIdArray = strID.split(",");
		optKeyValue.append("");
		String KeyName = "";
		String KeySort = "";
		String disabled = "";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				if(type==1){
					disabled = "disabled";
				}
				optKeyValue.append("<td align='left'><INPUT type='radio' name='" + tableName + "' "+disabled+" value='" + KeySort + "'");
				for(int j=0;j<strIdArray.length;j++){
					if(KeySort.equals(strIdArray[j])){
						optKeyValue.append(" checked");
					}
				}
				optKeyValue.append("/>"+KeyName+"</td>");
			}
		} catch (Exception e) {
			log.info(e.toString());
		}
		return optKeyValue.toString();
	}
	
	public String getCallBackRadio(String strID) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		// Produces a single radio cell for one flow_wfleve id, with nothing checked; if the id is
		// not found, the result is "".
		String strSql = "select distinct wfleveid,wflevename from flow_wfleve where wfleveid='"+strID+"' ";
		
		StringBuffer optKeyValue = new StringBuffer();
		optKeyValue.append("");
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				optKeyValue.append("<td align='left'><INPUT type='radio' name='flow_wfleve' value='" + KeySort + "'");
				optKeyValue.append("/>"+KeyName+"</td>");
			}
		} catch (Exception e) {
			log.info(e.toString());
		}
		return optKeyValue.toString();
	}
	
	/**
	 * Returns AFFIXS_SIZE from the first AFFIX_SIZE row, or "" if there is none or the query
	 * fails.
	 */
	public String getAffixMaxValueString() {
		String KeyName = "";
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTmepThis = null;
		String sql = "select a.AFFIXS_SIZE from AFFIX_SIZE a ";
		try {
			rsTmepThis = tempoaDb.querySql(dbSource, sql);
			if (rsTmepThis != null && rsTmepThis.next()) {
				KeyName = rsTmepThis.getString(1);
			}
			rsTmepThis.close();
		} catch (Exception e) {
			KeyName = "";
			log.info(e.toString());
		}
		return KeyName;
	}
	
	/**
	 * Resolves a comma-separated role id list to role names joined by commas. The IN list ends
	 * with an empty literal, as in the other list lookups. The trailing comma is cut at the last
	 * comma, and the row set is closed in finally.
	 */
	public String getRoleName(String roleId) {
		String userName = "";
		String[] roleIds = roleId.split(",");
		StringBuffer sql = new StringBuffer();
		sql.append("select ROLENAME from FLOW_ROLE where ROLEID in ('");
		for (int i = 0; i < roleIds.length; i++) {
			sql.append(roleIds[i] + "','");
		}
		sql.append("') ");
		DBTool dbtool = DBAccess.getDBTool();
		CachedRowSet crs = null;
		String dbSource = "platform";
		try{
			crs = dbtool.querySql(dbSource, sql.toString());
			while (crs != null && crs.next()) {
				userName = userName + JUtilities.getString(crs, "ROLENAME")+",";
			}
			if(!"".equals(userName)){
				userName = userName.substring(0,userName.lastIndexOf(","));
			}
		}catch(Exception e){
			log.error(null, e);
		}finally {
	         try {
	             if (crs != null) {
	            	 crs.close();
	            	 crs = null;
	             }
	         } catch (Exception e) {
	        	 log.error(null, e);
	         }
        }
		return userName;
	}

	/**
	 * Resolves a comma-separated department id list to department names, sorted by name and joined
	 * by commas. Splitting and the query happen outside the try, so a null strID or a failing
	 * querySql throws to the caller; a failure while reading rows gives "".
	 */
	public String getDeptName(String strID) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
	
		String tempSel = "";
		String strIDCode = "";
		Vector nVecID = new Vector();
		String strSql = "";
		String strName = "";
	
		// Splitting skips empty segments between commas, but always adds the segment after the
		// last comma, even when it is empty. Example: "a,,b" gives [a,b], while "a," gives [a,""].
		// An empty strID gives no ids.
		if (strID.indexOf(",") == -1 && !strID.equals("")) {
			nVecID.add(strID);
		} else {
			while (strID.indexOf(",") != -1) {
				tempSel = strID.substring(0, strID.indexOf(","));
				if (!tempSel.equals(",") && !tempSel.equals("")) {
					nVecID.add(tempSel);
				}
				strID = strID.substring(strID.indexOf(",") + 1);
				if (strID.indexOf(",") == -1) {
					nVecID.add(strID);
				}
			}
		}
	
		// With no ids, the list becomes "' '", a single blank literal, so the IN clause stays
		// valid.
		if (nVecID.size() == 0) {
			strIDCode = "' '";
		}
	
		// The first id is written twice, so [a,b] gives 'a','a','b'; the repeat does not change
		// which rows IN matches.
		for (int i = 0; i < nVecID.size(); i++) {
			if (i == 0) {
				strIDCode = "'" + nVecID.elementAt(i) + "'";
			}
			strIDCode = strIDCode + ",'" + nVecID.elementAt(i) + "'";
		}
	
		strSql = "select DeptID,DeptName from flow_Dept where DeptID in ("+ strIDCode + ") order by DeptName";
		rsThis = oaDb.querySql(dbSource, strSql);
	
		int i = 0;
		try {
			while (rsThis.next()) {
				if (++i == 1) {
					strName = JUtilities.getString(rsThis, "DeptName");
				} else {
					strName = strName + "," + JUtilities.getString(rsThis, "DeptName");
				}
			}
		} catch (Exception e) {
			strName = "";
			log.info(e.toString());
		}
		return strName;
	}
	
	/**
	 * Same as getDeptName(String) but runs on the caller's DBTool, and the query runs inside the
	 * try, so a query failure returns "" instead of throwing.
	 */
	public String getDeptName(String strID, DBTool tempoaDb) {
		CachedRowSet rsThis = null;
		String tempSel = "";
		String strIDCode = "";
		Vector nVecID = new Vector();
		String strSql = "";
		String strName = "";
		if (strID.indexOf(",") == -1 && !strID.equals("")) {
			nVecID.add(strID);
		} else {
			while (strID.indexOf(",") != -1) {
				tempSel = strID.substring(0, strID.indexOf(","));
				if (!tempSel.equals(",") && !tempSel.equals("")) {
					nVecID.add(tempSel);
				}
				strID = strID.substring(strID.indexOf(",") + 1);
				if (strID.indexOf(",") == -1) {
					nVecID.add(strID);
				}
			}
		}
		if (nVecID.size() == 0) {
			strIDCode = "' '";
		}
		for (int i = 0; i < nVecID.size(); i++) {
			if (i == 0) {
				strIDCode = "'" + nVecID.elementAt(i) + "'";
			}
			strIDCode = strIDCode + ",'" + nVecID.elementAt(i) + "'";
		}
		strSql = "select DeptID,DeptName from flow_Dept where DeptID in (" +strIDCode + ") order by DeptName";
		int i = 0;
		try {
			rsThis = tempoaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				if (++i == 1) {
					strName = JUtilities.getString(rsThis, "DeptName");
				} else {
					strName = strName + "," + JUtilities.getString(rsThis, "DeptName");
				}
			}
		} catch (Exception e) {
			strName = "";
			log.info(e.toString());
		}
		return strName;
	}
	
	/**
	 * Resolves a comma-separated user id list to user names from flow_User, sorted by name and
	 * joined by commas, using the same splitting rules as getDeptName. A null strID returns "".
	 * Any error returns "".
	 */
	public String getPersonName(String strID) {

		String tempSel = "";
		String strIDCode = "";
		Vector nVecID = new Vector();
		String strSql = "";
		String strName = "";
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		if(strID==null){
			return strName;
		}
		if (strID.indexOf(",") == -1 && !strID.equals("")) {
			nVecID.add(strID);
		} else {
			while (strID.indexOf(",") != -1) {
				tempSel = strID.substring(0, strID.indexOf(","));
				if (!tempSel.equals(",") && !tempSel.equals("")) {
					nVecID.add(tempSel);
				}
				strID = strID.substring(strID.indexOf(",") + 1);
				if (strID.indexOf(",") == -1) {
					nVecID.add(strID);
				}
			}
		}

		if (nVecID.size() == 0) {
			strIDCode = "' '";
		}

		for (int i = 0; i < nVecID.size(); i++) {
			if (i == 0) {
				strIDCode = "'" + nVecID.elementAt(i) + "'";
			}
			strIDCode = strIDCode + ",'" + nVecID.elementAt(i) + "'";
		}

		strSql = "select UserID,UserName from flow_User where UserID in ("+ strIDCode + ") order by UserName";

		int i = 0;
		try {
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			while (rsTempThis.next()) {
				if (++i == 1) {
					strName = JUtilities.getString(rsTempThis, "UserName");
				} else {
					strName = strName + "," + JUtilities.getString(rsTempThis, "UserName");
				}
			}
			rsTempThis.close();
		} catch (Exception e) {
			strName = "";
			log.info("*************err in getPersonName:" + e.toString() + "*****************");
		}
		return strName;
	}
	
	/**
	 * Same lookup as getPersonName(String) on the caller's DBTool. Unlike that version, the catch
	 * does not clear strName, so a failure during reading returns the names read so far.
	 */
	public String getPersonName(String strID, DBTool tempoaDb) {
		String tempSel = "";
		String strIDCode = "";
		Vector nVecID = new Vector();
		String strSql = "";
		String strName = "";
		CachedRowSet rsTempThis = null;
		if(strID==null){
			return strName;
		}
		if (strID.indexOf(",") == -1 && !strID.equals("")) {
			nVecID.add(strID);
		} else {
			while (strID.indexOf(",") != -1) {
				tempSel = strID.substring(0, strID.indexOf(","));
				if (!tempSel.equals(",") && !tempSel.equals("")) {
					nVecID.add(tempSel);
				}
				strID = strID.substring(strID.indexOf(",") + 1);
				if (strID.indexOf(",") == -1) {
					nVecID.add(strID);
				}
			}
		}
		if (nVecID.size() == 0) {
			strIDCode = "' '";
		}
		for (int i = 0; i < nVecID.size(); i++) {
			if (i == 0) {
				strIDCode = "'" + nVecID.elementAt(i) + "'";
			}
			strIDCode = strIDCode + ",'" + nVecID.elementAt(i) + "'";
		}
		strSql = "select UserID, UserName from flow_User where UserID in ("+ strIDCode + ") order by UserName";
		int i = 0;
		try {
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			while (rsTempThis.next()) {
				if (++i == 1) {
					strName = JUtilities.getString(rsTempThis, "UserName");
				} else {
					strName = strName + "," + JUtilities.getString(rsTempThis, "UserName");
				}
			}
		} catch (Exception e) {
			log.info("****err in getPersonName:" + e.toString() + "******");
		}
		return strName;
	}
	
	/**
	 * Returns name_cn for one user id, or "" when there is no row. The value is null if the column
	 * is SQL NULL. The row set is closed in finally.
	 */
	public String getUserName(String userID){
		String sql = "select t.name_cn from person_baseinfo t where t.user_id = '"+quoteSql(userID)+"'";
		DBTool dbTool = DBAccess.getDBTool();
		CachedRowSet rs = null;
		rs = dbTool.querySql(dbSource, sql);
		String username = "";
		if(rs != null){
			try {
				if(rs.next()){
					username = rs.getString("name_cn");
				}
			} catch (SQLException e) {
				log.error(null, e);
			}finally{
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}
		return username;
	}
	
	/**
	 * Resolves a comma-separated expert id list to names from expert_info with the same splitting
	 * rules as getDeptName. An empty list uses '0' as the placeholder literal, and a null strID
	 * throws.
	 */
	public String getExpertName(String strID, DBTool tempoaDb) {
		String tempSel = "";
		String strIDCode = "";
		Vector nVecID = new Vector();
		String strSql = "";
		String strName = "";
		CachedRowSet rsTempThis = null;
		if (strID.indexOf(",") == -1 && !strID.equals("")) {
			nVecID.add(strID);
		} else {
			while (strID.indexOf(",") != -1) {
				tempSel = strID.substring(0, strID.indexOf(","));
				if (!tempSel.equals(",") && !tempSel.equals("")) {
					nVecID.add(tempSel);
				}
				strID = strID.substring(strID.indexOf(",") + 1);
				if (strID.indexOf(",") == -1) {
					nVecID.add(strID);
				}
			}
		}
		if (nVecID.size() == 0) {
			strIDCode = "'0'";
		}
		for (int i = 0; i < nVecID.size(); i++) {
			if (i == 0) {
				strIDCode = "'" + nVecID.elementAt(i) + "'";
			}
			strIDCode = strIDCode + ",'" + nVecID.elementAt(i) + "'";
		}
		strSql = "select id,name from expert_info where id in ("+ strIDCode + ") order by name";
		int i = 0;
		try {
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			while (rsTempThis.next()) {
				if (++i == 1) {
					strName = JUtilities.getString(rsTempThis, "name");
				} else {
					strName = strName + "," + JUtilities.getString(rsTempThis, "name");
				}
			}
		} catch (Exception e) {
			log.info("*************err in getExpertName:" + e.toString() + "*****************");
			strName = "";
		}
		return strName;
	}

	/**
	 * Builds options for the keys of the category named strTypeName, joining Flow_KeyCata to
	 * Flow_Key and sorting by KeySort. KeySort is read as an int and compared numerically with
	 * intID. When nothing matches, the empty-value placeholder is put first.
	 */
	public String getKeyWordString(int intID,String strTypeName) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select distinct b.KeyName,b.KeySort from Flow_KeyCata a,Flow_Key b "+ "where a.KeyCataName='"+ strTypeName+ "' and a.KeyCataID=b.KeyCataID order by b.KeySort";
	
		String optKeyValue = "";
		String KeyName = "";
		int KeySort = 0;
		try {
			boolean isHasDefault = false;
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()) {
				KeyName = JUtilities.getString(rsThis, 1);
				KeySort = JUtilities.getInt(rsThis, 2);
				optKeyValue = optKeyValue + "<option value=" + KeySort;
				if (KeySort == intID) {
					optKeyValue = optKeyValue + " selected";
					isHasDefault = true;
				}
				optKeyValue = optKeyValue + ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"+ optKeyValue;
			}
			return optKeyValue;
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}
	
	/**
	 * Uses strID when it is non-empty; otherwise it looks up the KeySort of defName within the
	 * category. That lookup returns "-1" or "-2" when nothing is found, which normally matches no
	 * option, so the placeholder is shown.
	 */
	public String getKeyWordString(String strID,String typeName,String defName){
		String id = "";
		if(strID != null && !"".equals(strID)){
			id = strID;
		}else{
			id = this.getKeySortByTypeName(typeName, defName);
		}
		return this.getKeyWordString(id, typeName);
	}
	
	/**
	 * String version of the category option builder: KeySort is compared with strID as text, so
	 * "01" does not select a key stored as 1.
	 */
	public String getKeyWordString(String strID, String strTypeName) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select distinct b.KeyName,b.KeySort from Flow_KeyCata a,Flow_Key b "+ "where a.KeyCataName='"+ strTypeName+ "' and a.KeyCataID=b.KeyCataID order by b.KeySort";
	
		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			boolean isHasDefault = false;
			while (rsThis.next()) {
				KeyName = JUtilities.getString(rsThis, 1);
				KeySort = JUtilities.getString(rsThis, 2);
				optKeyValue = optKeyValue + "<option value=" + KeySort;
				if (KeySort.equals(strID)) {
					optKeyValue = optKeyValue + " selected";
					isHasDefault = true;
				}
				optKeyValue = optKeyValue + ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"+ optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}

	/**
	 * Same as getKeyWordString(int, String), but runs on the caller's DBTool.
	 */
	public String getKeyWordString(int intID, String strTypeName,DBTool tempoaDb) {
		CachedRowSet rsThis = null;
		String strSql = "select distinct b.KeyName,b.KeySort from Flow_KeyCata a,Flow_Key b "+"where a.KeyCataName='" + strTypeName + "' and a.KeyCataID=b.KeyCataID order by b.KeySort";
		String optKeyValue = "";
		String KeyName = "";
		int KeySort = 0;
		try {
			rsThis = tempoaDb.querySql(dbSource, strSql);
			boolean isHasDefault = false;
			while (rsThis.next()) {
				KeyName = JUtilities.getString(rsThis, 1);
				KeySort = JUtilities.getInt(rsThis, 2);
				optKeyValue = optKeyValue + "<option value=" + KeySort;
				if (KeySort == intID) {
					optKeyValue = optKeyValue + " selected";
					isHasDefault = true;
				}
				optKeyValue = optKeyValue + ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"+ optKeyValue;
			}
			return optKeyValue;
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}
	
	/**
	 * First resolves the category id from its name, then returns the KEYSORT of the key named name
	 * in that category. It returns "-1" when no row is found or the query fails, and "-2" when the
	 * row has an empty KEYSORT. If the category is missing, its "-1" is used as the category id
	 * and normally matches nothing.
	 */
	public String getKeyWithKeyType(final String typeName,final String name){
		CachedRowSet rs = null;
		String keyCataID = getKeyWithKeyType(typeName);
		String sql = "SELECT KEYSORT FROM FLOW_KEY  WHERE KEYNAME='"+ name + "' AND KEYCATAID='" + keyCataID + "'";
		String keyID = "-1";
        DBTool dao = DBAccess.getDBTool();
        try {
            rs = dao.querySql(dbSource, sql);
            if (rs.next()) {
            	keyID = JUtilities.getString(rs, "KEYSORT");
				if ("".equals(keyID))
					keyID = "-2";
            }
            rs.close();
        } catch (Exception e) {
            log.error(null, e);
        }
		return keyID;
	}
	
	/**
	 * Returns the KEYCATAID for a category name, with the same "-1" (no row or error) and "-2"
	 * (empty value) markers as the two-argument lookup.
	 */
	private String getKeyWithKeyType(final String typeName) {
		CachedRowSet rs = null;
		String keyCataID = "";
		String sql = "SELECT KEYCATAID FROM FLOW_KEYCATA WHERE KEYCATANAME='"+ typeName + "'";
		String keyID = "-1";
        DBTool dao = DBAccess.getDBTool();
        try {
            rs = dao.querySql(dbSource, sql);
            if (rs.next()) {
            	keyID = JUtilities.getString(rs, "KEYCATAID");
				if ("".equals(keyID))
					keyID = "-2";
            }
            rs.close();
        } catch (Exception e) {
            log.error(null, e);
        }
		return keyID;
	}
	
	/**
	 * Returns the key name for a numeric KeySort within a named category. When several rows match,
	 * the last one read wins, and an error gives "".
	 */
	public String getOneKeyWordString(int intID, String strTypeName) {
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTempThis = null;
		String strSql = "select distinct b.KeyName,b.KeySort from Flow_KeyCata a,Flow_Key b "+"where b.KeySort=" + intID + " and  a.KeyCataName='"+ strTypeName + "' and a.KeyCataID=b.KeyCataID order by b.KeySort";
	
		String KeyName = "";
		try {
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			while (rsTempThis.next()) {
				KeyName = JUtilities.getString(rsTempThis, 1);
			}
			return KeyName;
		} catch (Exception e) {
			KeyName = "";
			log.info(e.toString());
		}
		return KeyName;
	}

	public String getOneKeyWordString(String strID, String strTypeName) {
	
		DBTool tempoaDb = DBAccess.getDBTool();
		CachedRowSet rsTmepThis = null;
		// A null or empty strID returns "" without a query. The id is trimmed and compared as
		// quoted text.
		if ("".equals(strID) || strID == null) {
			return "";
		} else {
			String strSql = "select distinct b.KeyName,b.KeySort from Flow_KeyCata a,Flow_Key b "+ "where b.KeySort='" + strID.trim() + "' and  a.KeyCataName='"+ strTypeName + "' and a.KeyCataID=b.KeyCataID order by b.KeySort";
	
			String KeyName = "";
			try {
				rsTmepThis = tempoaDb.querySql(dbSource, strSql);
				while (rsTmepThis != null && rsTmepThis.next()) {
					KeyName = rsTmepThis.getString(1);
				}
				rsTmepThis.close();
			} catch (Exception e) {
				KeyName = "";
				log.info(e.toString());
			}
			return KeyName;
		}
	}

	/**
	 * Same as getOneKeyWordString(int, String), but runs on the caller's DBTool and reads the name
	 * by column label.
	 */
	public String getOneKeyWordString(int intID, String strTypeName,DBTool tempoaDb) {
	
		CachedRowSet rsTempThis = null;
		String strSql = "select distinct b.KeyName,b.KeySort from Flow_KeyCata a,Flow_Key b "+"where b.KeySort=" + intID + " and  a.KeyCataName='"+ strTypeName + "' and a.KeyCataID=b.KeyCataID order by b.KeySort";
		String KeyName = "";
		try {
			rsTempThis = tempoaDb.querySql(dbSource, strSql);
			while (rsTempThis.next()) {
				KeyName = JUtilities.getString(rsTempThis, "KeyName");
			}
			return KeyName;
		} catch (Exception e) {
			KeyName = "";
			log.info(e.toString());
		}
		return KeyName;
	}

	/**
	 * Returns modl_name for the model id; the last row wins, and an error gives "".
	 */
	public String getModelName(String model_id) {
		String modelName = "";
		CachedRowSet rs = null;
		String sql = "select modl_name from s_model where modl_id='" + model_id+ "'";
		DBTool tempoaDb = DBAccess.getDBTool();
		try {
			rs = tempoaDb.querySql(dbSource, sql);
			while (rs.next()) {
				modelName = JUtilities.getString(rs, 1);
			}
			return modelName;
		} catch (Exception e) {
			modelName = "";
			log.info(e.toString());
		}
		return modelName;
	}

	/**
	 * Static and synchronized on the class, so calls from different instances in the same JVM run
	 * one at a time. It returns what SeqManager.getMaxID gives for FLOW_KEY.
	 */
	public synchronized static String getMaxSort() {
		return SeqManager.getSeqMang().getMaxID(
				"platform", "FLOW_KEY");
	}
	
	public String getKeyNameBysort(String keySort){
		
		// Matches keysort across all categories, so when the same sort value exists in several
		// categories, the last row read decides the name.
		String sql = "select keyName from flow_key where keysort='"+keySort+"'";
		String res = "";
			CachedRowSet crs = DBAccess.getDBTool().querySql(dbSource, sql);
		try {
			while(crs.next()){
				res = crs.getString(1);
			}
			return res;
		} catch (Exception e) {
			log.error(null, e);
		}
		return res;
		}
	/**
	 * 根据CATANAME 得到 CATAID
	 * 
	 * @param cataName
	 * 
	 * @return
	 */
	public String getKeyCataIdByCataName(String cataName) {
		// Returns "-1" or "-2" instead of an id when the category is not found or has an empty id.
		return this.getKeyWithKeyType(cataName);
	}
	/**
	 * Returns the KeySort of keyName within category CataName, with the same "-1" and "-2" markers
	 * as getKeyWithKeyType.
	 */
	public String getKeySortByTypeName(String CataName,String keyName){
		String res = this.getKeyWithKeyType(CataName, keyName);
		return res;
	}
	/**
	 * Builds options from a caller-supplied list of strings, each used as both value and label. It
	 * reads the current value of myField for the record and selects the matching option. When
	 * nothing matches, the empty placeholder is put first. Elements must be Strings, because each
	 * one is cast.
	 */
	public String getStaticOption(ArrayList option, String myTable, String myField,String myKey,String keyValue)
    {
        CachedRowSet rsThis = null;
        String optKeyValue = "";
        String KeyName = "";

        DBTool oaDb = DBAccess.getDBTool();
        String strSql = "select " + myField + " from " + myTable + " where "+myKey+" = '" + keyValue + "'";

        try
        {
            boolean isHasDefault = false;
            rsThis = oaDb.querySql(dbSource, strSql);
            if (rsThis.next())
            {
                KeyName = JUtilities.getString(rsThis, 1);
            }
            Iterator iter = option.iterator();
            while (iter.hasNext()) {
            	String strValue = (String) iter.next();
                optKeyValue = optKeyValue + "<option value=" + strValue;
                if (strValue != null && strValue.equals(KeyName)) {
                    optKeyValue = optKeyValue + " selected";
                    isHasDefault = true;
                }
                optKeyValue = optKeyValue + ">" + strValue + "</option>";
            }
            if (!isHasDefault)
            {
                optKeyValue = "<option value='' selected>--请选择--</option>" + optKeyValue;
            }

        } catch (Exception e)
        {
            optKeyValue = "";
            log.info(e.toString());
        }

        return optKeyValue;
    }
	
	/**
	 * Builds options from every row of keyTable, reading the value and label columns by name,
	 * after a leading blank option that is not marked selected. Every row whose primary value
	 * equals myValue is marked selected, and no placeholder logic applies.
	 */
	public String getDynamicOption(String myValue, String keyTable, String primaryField,String nameField)
	{
		CachedRowSet rsThis = null;
	
		String result = "";
		String primaryValue = "";
		String nameValue = "";
	
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable;
		try
		{
			result = "<option value=''>     </option>";
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next())
			{
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue =JUtilities.getString(rsThis, nameField);
	
				result = result + "<option value=" + primaryValue;
				if (primaryValue.equals(myValue))
				{
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}
			return result;
	
		} catch (Exception e)
		{
	
			result = "";
	
			log.info(e.toString());
	
	
		}
		return result;
	
	}
	
	/**
	 * Same as the four-argument getDynamicOption, filtered by exact equality on flagField. The
	 * leading blank option is always marked selected, even when a matching row is also selected.
	 */
	public String getDynamicOption(String myValue, String keyTable, String primaryField,String nameField,String flagField,String flagValue)
	{
		CachedRowSet rsThis = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
	
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable+" where "+flagField+" = '"+flagValue+"'";
		try
		{
			result = "<option value='' selected>     </option>";
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next())
			{
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue =JUtilities.getString(rsThis, nameField);
				result = result + "<option value=" + primaryValue;
				if (primaryValue.equals(myValue))
				{
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}
			return result;
		} catch (Exception e)
		{
			result = "";
			log.info(e.toString());
		}
		return result;
	}

	/**
	 * Like the equality-filtered getDynamicOption, but flagField only needs to contain flagValue
	 * (LIKE '%value%').
	 */
	public String getDynamicOption_ban(String myValue, String keyTable, String primaryField,String nameField,String flagField,String flagValue)
	{
		CachedRowSet rsThis = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
	
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable+" where "+flagField+" like '%"+flagValue+"%'";
		try
		{
			result = "<option value='' selected>     </option>";
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next())
			{
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue =JUtilities.getString(rsThis, nameField);
				result = result + "<option value=" + primaryValue;
				if (primaryValue.equals(myValue))
				{
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}
			return result;
		} catch (Exception e)
		{
			result = "";
			log.info(e.toString());
		}
		return result;
	}
	/**
	 * Turns the condition map into filters on keyTable. The key othersql is not a filter; its
	 * value is appended as raw SQL after the WHERE clause. Every other key becomes "and key like
	 * '%value%'" with the value quoted. Example: {dept:"A", othersql:"order by name"} gives
	 * "select * from T where 1=1  and dept like '%A%'  order by name". The leading blank option is
	 * always selected.
	 */
	public String getDynamicOption(String myValue, String keyTable, String primaryField,String nameField,Map condition)
	{
		CachedRowSet rsThis = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
		String strCond = "";
		String orderby = "";
		String flagField = "";
		String flagValue = "";
		Iterator iter = condition.keySet().iterator();
		while(iter.hasNext()){
			flagField = (String)iter.next();
			flagValue = (String)condition.get(flagField);
			if("othersql".equals(flagField)){
				orderby = flagValue;
			}else if("accredit_user_ids".equals(flagField)){
				strCond += " and "+flagField+" like '%"+quoteSql(flagValue)+"%'";
			}else {
				strCond += " and "+flagField+" like '%"+quoteSql(flagValue)+"%'";
			}
		}
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable+" where 1=1 "+strCond;
		if(!"".equals(orderby)){
			strSql = strSql + "  "+orderby;
		}
		try
		{
			result = "<option value='' selected>    </option>";
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next())
			{
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue =JUtilities.getString(rsThis, nameField);
				result = result + "<option value=" + primaryValue;
				if (primaryValue.equals(myValue))
				{
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}
			return result;
		} catch (Exception e)
		{
			result = "";
			log.info(e.toString());
		}
		return result;	
	}
	
	/**
	 * Applies every map entry as a LIKE substring filter, with no special keys, and starts with
	 * the selected empty-value placeholder.
	 */
	public String getDynamicOption2(String myValue, String keyTable, String primaryField,String nameField,Map condition)
	{
		CachedRowSet rsThis = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
		String strCond = "";
		Iterator iter = condition.keySet().iterator();
		while(iter.hasNext()){
			String flagField = (String)iter.next();
			String flagValue = (String)condition.get(flagField);
			strCond += " and "+flagField+" like '%"+quoteSql(flagValue)+"%'";
		}
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable+" where 1=1 "+strCond;
		try
		{
			result = "<option value='' selected>--请选择--</option>";
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next())
			{
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue =JUtilities.getString(rsThis, nameField);
				result = result + "<option value=" + primaryValue;
				if (primaryValue.equals(myValue))
				{
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}
			return result;
		} catch (Exception e)
		{	
			result = "";
			log.info(e.toString());
		}
		return result;	
	}
	
	/**
	 * The option value is the name column, not the id, but selection still compares the primary
	 * column with myValue. Callers therefore receive the name when the form is submitted.
	 */
	public String getDynamicOptionName(String myValue, String keyTable, String primaryField,String nameField,String flagField,String flagValue)
	{
		CachedRowSet rsThis = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
	
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable+" where "+flagField+" = '"+flagValue+"'";
		try
		{
			result = "<option value='' selected>--请选择--</option>";
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next())
			{
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue = JUtilities.getString(rsThis, nameField);
				result = result + "<option value=" + nameValue;
				if (primaryValue.equals(myValue))
				{
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}
			return result;
		} catch (Exception e)
		{
			result = "";
			log.info(e.toString());
		}
		return result;
	}
	
	/**
	 * Returns the user ids of the department whose roleid contains roleid, each quoted and joined
	 * by commas, for example 'u1','u2', ready for an IN clause. It returns "" when there are none.
	 * The finally block closes the row set after the result is computed.
	 */
	public String getUserId(String deptid,String roleid){
		CachedRowSet rsThis = null;
		String userIds = "";
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from s_user_dprb where deptid = '"+deptid+"' and roleid like '%"+roleid+"%'";
		try
		{
			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next())
			{
				if(!"".equals(userIds)){
					userIds = userIds+",'"+rsThis.getString("userid")+"'";
				}else{
					userIds = "'"+rsThis.getString("userid")+"'";
				}
			}
			return userIds;
		} catch (Exception e)
		{
			log.info(e.toString());
		} finally {
	        try {
	            rsThis.close();
	        } catch (SQLException e) {
	        	log.error(null, e);
	        }
       }
		return userIds;
	}
	
	/**
	 * Lists rows matching flagField first, newest cre_time first, and then every row with z_status
	 * '1'. A row that satisfies both queries appears twice. Names longer than 10 characters are
	 * cut to 10 and followed by six dots, for example "ABCDEFGHIJKL" becomes "ABCDEFGHIJ......".
	 * The truncated name is used as both the option value and the label.
	 */
	public String getDynamicOptionName1(String myValue, String keyTable, String primaryField,String nameField,String flagField,String flagValue)
	{
		CachedRowSet rsThis = null;
	    CachedRowSet rsThis2 = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
	
		DBTool oaDb = DBAccess.getDBTool();
		DBTool oaDb2 = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable+" where z_status ='1'";
		String strSql2 = "select * from " + keyTable+" where "+flagField+" = '"+flagValue+"' order by cre_time desc ";
		try
		{
			result = "<option value='' selected>--请选择--</option>";

			rsThis2 = oaDb2.querySql(dbSource, strSql2);
			
			while (rsThis2.next())
			{
				primaryValue = JUtilities.getString(rsThis2, primaryField);
				nameValue =JUtilities.getString(rsThis2, nameField);
				if(nameValue.length()>10){
					nameValue = nameValue.substring(0,10)+"......";
				}
				result = result + "<option value=" + nameValue;
				if (primaryValue.equals(myValue))
				{
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}
			
			rsThis = oaDb.querySql(dbSource, strSql);
			
			while (rsThis.next())
			{
				primaryValue = JUtilities.getString(rsThis, primaryField);
				nameValue =JUtilities.getString(rsThis, nameField);
				if(nameValue.length()>10){
					nameValue = nameValue.substring(0,10)+"......";
				}
				result = result + "<option value=" + nameValue;
				if (primaryValue.equals(myValue))
				{
					result = result + " selected";
				}
				result = result + ">" + nameValue + "</option>";
			}
			rsThis.close();
			rsThis2.close();
			
			return result;
		} catch (Exception e)
		{
			result = "";
			log.info(e.toString());
		}
		return result;
	}
	
	/**
	 * Returns nameField from the first row whose primaryField equals the trimmed myValue. A null
	 * myValue is treated as "", and a blank primaryField returns "" without a query.
	 */
	public String getOneKeyWordString(String myValue, String keyTable, String primaryField,String nameField) 
	{
		  CachedRowSet rsThis = null;

		  String nameValue = "";
		  
		  if(myValue == null){
		    myValue = "";
		  }
		  if("".equals(primaryField.trim())){
		      return "";
		  }
		  
		  DBTool oaDb = DBAccess.getDBTool();
		  String strSql = "select " + nameField + " from " + keyTable + " where " + primaryField + " = '" + myValue.trim() + "'";
		  log.info("pppppppppppppppppppppppppppppp"+strSql);
		  try
		  {
		   rsThis = oaDb.querySql(dbSource, strSql);
		   if(rsThis != null && rsThis.next()){
		     nameValue = JUtilities.getString(rsThis, nameField);
		   }
		   
		  } catch (Exception e)
		  {
			  log.error(null, e);
		    nameValue = "";
		  }
		  
		  return nameValue;
	}
	
	/**
	 * Follows each value with "','" so the caller can embed the result in an IN list. Example:
	 * rows A and B give "A','B','". A null primaryField throws.
	 */
	public String getOneWordString(String myValue, String keyTable, String primaryField,String nameField) {
		CachedRowSet rsThis = null;
		String nameValue = "";
		if(myValue == null){
			myValue = "";
		}
		if("".equals(primaryField.trim())){
			return "";
		}
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select " + nameField + " from " + keyTable + " where " + primaryField + " = '" + myValue.trim() + "'";
		try{

			rsThis = oaDb.querySql(dbSource, strSql);
			while (rsThis.next()){
				nameValue = nameValue + JUtilities.getString(rsThis, nameField)+"','";
			}
	
		} catch (Exception e)
		{
			log.error(null, e);
			nameValue = "";
		}
		return nameValue;
	}
	
	/**
	 * Returns the affix_id of the first .doc attachment, compared case-insensitively, stored under
	 * table name ARCHIVES_IN_ZHENGWEN for the given record, or "" if there is none.
	 */
	public String getArchiveInAffix(String myValue){
		CachedRowSet rsThis = null;
		String nameValue = "";
		if(myValue == null){
			myValue = "";
		}
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select affix_id from affix where table_id = '" + myValue.trim() + "' and table_name='ARCHIVES_IN_ZHENGWEN' and Lower(file_type) = 'doc' ";
		try
		{
			rsThis = oaDb.querySql(dbSource, strSql);
			if (rsThis != null && rsThis.next())
			{
				nameValue = JUtilities.getString(rsThis, 1);
			}
		} catch (Exception e)
		{
			log.error(null, e);
			nameValue = "";
		}
		return nameValue;
	}
	
	/**
	 * Returns nameField from the first row whose primaryField contains the trimmed myValue. An
	 * empty myValue becomes '%%', which matches any non-null value.
	 */
	public String getOneKeyWordString3(String myValue, String keyTable, String primaryField,String nameField) 
	{
		CachedRowSet rsThis = null;
		String nameValue = "";
		if(myValue == null){
			myValue = "";
		}
		if("".equals(primaryField.trim())){
			return "";
		}
	
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable + " where " + primaryField + " like  '%" + myValue.trim() + "%'";
	
		try
		{
			boolean isHasDefault = false;
			rsThis = oaDb.querySql(dbSource, strSql);
	
			if (rsThis.next())
			{
				nameValue = JUtilities.getString(rsThis, nameField);
			}
		} 
		catch (Exception e)
		{
			nameValue = "";
			log.info(e.toString());
		}
	
		return nameValue;
	}
	
	/**
	 * Requires an exact match on primaryField and a substring match on primaryField2. myValue2 has
	 * no null check, and the SQL is built before the try, so a null myValue2 throws to the caller.
	 */
	public String getOneKeyWordString2(String myValue,String myValue2,String keyTable, String primaryField,String primaryField2,String nameField) 
	{
		CachedRowSet rsThis = null;
		String nameValue = "";
		if(myValue == null){
			myValue = "";
		}
		if("".equals(primaryField.trim())){
			return "";
		}
	
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "select * from " + keyTable + " where " + primaryField + " = '" + myValue.trim() + "' and "+primaryField2+" like '%"+myValue2.trim()+"%'";
	
		try
		{
			boolean isHasDefault = false;
			rsThis = oaDb.querySql(dbSource, strSql);
	
			if (rsThis.next())
			{
				nameValue = JUtilities.getString(rsThis, nameField);
			}
		} 
		catch (Exception e)
		{
			nameValue = "";
			log.info(e.toString());
		}
	
		return nameValue;
	}
	
	/**
	 * Returns tag_name of the page_config row; the last row wins, and an error gives "".
	 */
	public String getModelNameByPage(String page_id) {
		String modelName = "";
		CachedRowSet rs = null;
		String sql = "select t.tag_name from page_config t where t.id='" + page_id+ "'";
		DBTool tempoaDb = DBAccess.getDBTool();
		try {
			rs = tempoaDb.querySql(dbSource, sql);
			while (rs.next()) {
				modelName = JUtilities.getString(rs, 1);
			}
			return modelName;
		} catch (Exception e) {
			modelName = "";
			log.info(e.toString());
		}
		return modelName;
	}

	/**
	 * Returns the check plan's name, or "" when it is not found. The row set is closed in finally.
	 */
	public String getPlanName(String planID){
		String sql = "select t.name from person_check_plan t where t.id = '"+planID+"'";
		CachedRowSet rs = null;
		String planName = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if(rs != null){
			try {
				if(rs.next()){
					planName = rs.getString("name");
				}
			} catch (SQLException e) {
				log.error(null, e);
			}finally{
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}
		return planName;
	}
	/**
	 * Returns dept_name from person_human_dept for the id, or "" when it is not found; the row set
	 * is closed in finally.
	 */
	public String getPersonDeptName(String deptID){
		String sql = "select dept_name from person_human_dept where dept_id = '"+deptID+"'";
		CachedRowSet rs = null;
		String deptName = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if(rs != null){
			try {
				if(rs.next()){
					deptName = rs.getString("dept_name");
				}
			} catch (SQLException e) {
				log.error(null, e);
			}finally{
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}
		return deptName;
	}
	
	/**
	 * Returns the person_target name for the id, or "" when it is not found.
	 */
	public String getTargetName(String id){
		String sql = "select name from person_target where id = '"+id+"'";
		CachedRowSet rs = null;
		String name = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if(rs != null){
			try {
				if(rs.next()){
					name = rs.getString("name");
				}
			} catch (SQLException e) {
				log.error(null, e);
			}finally{
				try {
					rs.close();
				} catch (SQLException e) {
					log.error(null, e);
				}
			}
		}
		return name;
	}
	
	/**
	 * Wraps every user id of the department in commas, for example ",u1,u2,", so a caller can test
	 * membership by searching for ",id,". With no rows the result is ",", and a null userid makes
	 * trim throw, which gives "".
	 */
	public String getAlldeptmentPersonID(String id){
		String sql = "select userid from s_user_dprb where deptid = '"+id+"'";
		CachedRowSet rs = null;
		String personid = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if(rs != null){
			try {
				while(rs.next()){
					personid = personid +","+ rs.getString("userid").trim();
				}
				personid = personid + ",";
			} catch (Exception e) {
				personid = "";
				log.info(e.toString());
			}
		}
		return personid;
	}
	
	/**
	 * 获取下拉框带条件
	 * @param fieldId
	 * @param fieldName
	 * @param tableName
	 * @param strID
	 * @param strConName
	 * @param strConValue
	 * @return
	 */
	public String getKeyWordSelectCondition(String fieldId, String fieldName, String tableName, String strID,String strConName,String strConValue) {
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		// strConValue is written without quotes, so the caller must pass a SQL literal, for
		// example "'1'" for a text column or 1 for a number.
		String strSql = "select distinct " + fieldId + ","+fieldName+" from " + tableName+" t where t."+strConName+"="+strConValue;
		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource, strSql);
			boolean isHasDefault = false;
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				optKeyValue = optKeyValue + "<option value=" + KeySort;
				if (KeySort.equals(strID)) {
					optKeyValue = optKeyValue + " selected";
					isHasDefault = true;
				}
				optKeyValue = optKeyValue + ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"+ optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}
	
	/**
	 * 功能：生成多条件（多个条件相与）下拉框HTML串
	 * @param fieldId 主键ID值字段
	 * @param fieldName 所要显示值字段
	 * @param tableName 表名
	 * @param strID 默认选择ID值
	 * @param conHashMap 条件值Map
	 * @param orderFieldName 排序字段
	 * @param orderFieldValue 排序ID（ASC|DESC）
	 * @return
	 */
	public String getKeyWordSelectMultiCondition(String fieldId, String fieldName, String tableName, String strID,HashMap conHashMap, String orderFieldName,String orderFieldValue){
		
		CachedRowSet rsThis = null;
		DBTool oaDb = DBAccess.getDBTool();
		
		//通过HashMap动态拼接SQL语句
		Set keySet = conHashMap.keySet();
		Iterator keyIt = keySet.iterator();
		StringBuffer strSql = new StringBuffer("select distinct ");
		strSql.append(fieldId).append(",").append(fieldName);
		// The order column is added to the select list because SELECT DISTINCT with ORDER BY needs
		// the sorted column in the select list in common SQL dialects.
		if(!"".equals(orderFieldName)){
			strSql.append(",").append(orderFieldName);
		}
		strSql.append(" from ").append(tableName).append(" t where 1=1 ");
		
		// Each non-empty key adds an equality condition with its value wrapped in single quotes
		// but not escaped. The conditions are ANDed, so the map's iteration order does not change
		// the result.
		for(int i=0;i<conHashMap.size();i++){
			String keyStr = keyIt.next().toString();
			if(!"".equals(keyStr)){
				strSql.append(" and t.").append(keyStr).append("='").append(conHashMap.get(keyStr)).append("'");
			}
		}
		
		//拼接排序
		if(!"".equals(orderFieldName)&&!"".equals(orderFieldValue)){
			strSql.append(" order by t.").append(orderFieldName).append(" ").append(orderFieldValue);
		}

		String optKeyValue = "";
		String KeyName = "";
		String KeySort = "";
		try {
			rsThis = oaDb.querySql(dbSource, strSql.toString());
			boolean isHasDefault = false;
			while (rsThis.next()) {
				KeySort = JUtilities.getString(rsThis, 1);
				KeyName = JUtilities.getString(rsThis, 2);
				optKeyValue = optKeyValue + "<option value=" + KeySort;
				if (KeySort.equals(strID)) {
					optKeyValue = optKeyValue + " selected";
					isHasDefault = true;
				}
				optKeyValue = optKeyValue + ">" + KeyName + "</option>";
			}
			if (!isHasDefault) {
				optKeyValue = "<option value='' selected>--请选择--</option>"+ optKeyValue;
			}
		} catch (Exception e) {
			optKeyValue = "";
			log.info(e.toString());
		}
		return optKeyValue;
	}
	
	/**
	 * 根据保管期限名称获取保管期限编码
	 * @param KeepTimeStr
	 * @return
	 */
	public String getKeepTimeCode(String KeepTimeStr){
		
		// The name is trimmed before matching; if several rows match, the last memo read wins, and
		// an error gives "".
		String sql = "select t.memo from archive_keeping_time t where t.name='"+KeepTimeStr.trim()+"'";
		CachedRowSet rs = null;
		String keepTimeCode = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if(rs != null){
			try {
				while(rs.next()){
					keepTimeCode = JUtilities.getString(rs, "memo");
				}
			} catch (Exception e) {
				keepTimeCode = "";
				log.info(e.toString());
			}
		}
		return keepTimeCode;
		
	}
	
	/**
	 * 找出在 userextinfo 中没有对应记录的有效用户ID，以逗号分隔
	 * @return
	 */
	public String reConnect(){
		
		// Each id is followed by a comma, so a non-empty result ends with one; an error while
		// reading clears the result to "".
		String sql = "select t1.userid from flow_user t1 where t1.userid not in (select t.userext_id from userextinfo t) and t1.status='1'";
		CachedRowSet rs = null;
		String returnStr = "";
		rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if(rs != null){
			try {
				while(rs.next()){
					returnStr += JUtilities.getString(rs, "userid")+",";
				}
			} catch (Exception e) {
				returnStr = "";
				log.info(e.toString());
				log.error(null,e);
			}
		}
		return returnStr;
	}
	
	/**
	 * 根据用户ID获取该用户是否是秘书角色
	 * @param userid
	 * @return
	 */
	public boolean getSecretaryRoleFlagByUserId(String userid){
		
		boolean flag = false;
		// Matches when the user exists in flow_user and their roleid column contains any of three
		// fixed role ids; a single row is enough.
		String sql = "select t.userid from flow_user f,s_user_dprb t where (t.roleid like '%8a8c86c60ea35560010ea3633b000001%' or t.roleid like '%8a8c90a80ea222f7010ea34877ed0001%' or t.roleid like '%8a8c90a816d2e5ae0116d7f7f61d0001%') and t.userid = f.userid and t.userid ='"+userid+"'";
		CachedRowSet rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if(rs != null){
			try {
				if(rs.next()){
					flag = true;
				}
			} catch (Exception e) {
				flag = false;
				log.error(null,e);
			}
		}
		return flag;
	}

	/**
	 * 用户ID为"1"时直接返回true，否则判断该用户是否是秘书角色
	 * @param userid
	 * @return
	 */
	public boolean getSecretaryRoleFlagByUserId2(String userid){
		if("1".equals(userid)){
			return true;
		}else{
			return this.getSecretaryRoleFlagByUserId(userid);
		}
	}
	
	/**
	 * 根据附件Exc匹配图片
	 * @param fileExc
	 * @return
	 */
	public String getPicByFileExc(String fileExc){
		// Falls back to unknow.gif when there is no mapping for the extension or the query fails.
		String picName = "unknow.gif";
		String sql = "select PICNAME from FILETYPE_PIC where FILETYPE='"+fileExc+"'";
		CachedRowSet rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if(rs != null){
			try {
				if(rs.next()){
					picName = rs.getString(1);
				}
			} catch (Exception e) {
				picName = "unknow.gif";
				log.error(null,e);
			}
		}
		return picName;
	}
	
	/**
	 * 判断一个附件是否在附件库中
	 * @param fileName
	 * @return
	 */
	public boolean isInFileList(String fileName){
		boolean picName = false;
		// Returns true when at least one filelist row has exactly this file name.
		String sql = "select t.filename from filelist t where t.filename='"+fileName+"'";
		CachedRowSet rs = DBAccess.getDBTool().querySql(dbSource, sql);
		if(rs != null){
			try {
				if(rs.next()){
					picName = true;
				}
			} catch (Exception e) {
				picName = false;
				log.error(null,e);
			}
		}
		return picName;
	}
	
	/**
	 * Reads the creator and creation time of the doc_send record and resolves the creator's user
	 * name through getOneKeyWordOrderString. It returns a label made of a fixed prefix, the name
	 * and the time in parentheses. When the record is missing, the name is empty or an error
	 * occurs, the result is "".
	 */
	public String getTisi(String keyid){
		String tisi = "";
		String creuserid = "";
		String creusername = "";
		String cretime = "";
		IdToName idtoname = new IdToName();
		try {
			String sql = "select cre_user_id,cre_time from doc_send where send_id = '"+keyid+"'";
			CachedRowSet rs = null;
			DBTool dbtool = DBAccess.getDBTool();
			String dbSource = "platform";
			rs = dbtool.querySql(dbSource, sql);
			if(rs.next()){
				creuserid = JUtilities.getString(rs, "cre_user_id");
				creusername = idtoname.getOneKeyWordOrderString("username","flow_user", "userid", creuserid);
				cretime =  JUtilities.getString(rs, "cre_time");
			}
			if(!"".equals(creusername) && creusername!=null){
				tisi = "来自:"+creusername+"("+cretime+")";
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		
		
		return tisi;
	}
	public boolean isInDaiBan(String userId,String rid){
		boolean falg=false;
		try{
			// True when a workflow entry for the record lists userId anywhere in writeuserid. This
			// is a substring test, so an id contained in a longer id also matches.
			String sql="select t.workflowinfoid from flow_workflowinfo t where t.writeuserid like '%"+userId+"%' and t.recordid ='"+rid+"'";
			CachedRowSet rs = null;
			DBTool dbtool = DBAccess.getDBTool();
			String dbSource = "platform";
			rs = dbtool.querySql(dbSource, sql);
			if (rs != null && rs.next()) {
				falg=true;
			} 
		}catch(Exception e){
			log.error(null, e);
			
		}
	return falg;
		}
	/**
	 * 获取档案的ID值
	 * @param sUserID
	 * @return
	 */
	public String  getkeyids(String sUserID){
		// Collects the record ids of active ('1') workflow entries of file types F_04, F_05 or
		// F_10 whose writeuserid contains the user, each quoted and comma-joined for an IN clause.
		// With no rows the result is '' so that IN ('') still parses.
		String sql = "select t.recordid from FLOW_WORKFLOWINFO t where t.stattag='1' and t.filetype in ('F_04','F_05','F_10') and t.WRITEUSERID like '%"+sUserID+"%' ";
		log.info("()()()()()()"+sql);
		CachedRowSet rs = null;
		String ids="";
		
		try {
			DBTool dbtool = DBAccess.getDBTool();
			rs = dbtool.querySql("platform", sql);
			while (rs.next()) {
				if("".equals(ids)){
					ids="'"+JUtilities.getString(rs, "recordid")+"'";
				}else{
					ids = ids+",'"+JUtilities.getString(rs, "recordid")+"'";
				}
			}
			if("".equals(ids)){
				ids= "''";
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return ids;
	}
}
