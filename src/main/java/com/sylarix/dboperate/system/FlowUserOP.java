/*
 * Moves rows of the FLOW_USER table between a named data source and FlowUserVO objects. Callers
 * get an instance from getOperateTable, which fixes the data source for every later call. Finders
 * build a SELECT through MakeSql from a condition table, or take a ready SQL string, run it
 * through DBTool into a CachedRowSet, and copy columns into FlowUserVO objects by name. Write
 * methods turn each FlowUserVO into a column-to-value Hashtable through hashPut, have MakeSql
 * render an UPDATE or INSERT, then run the statements one by one or in a single batch call. Errors
 * are logged rather than thrown.
 */
package com.sylarix.dboperate.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.FlowUserVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/*
 * 
 * FlowUser的操作类，对FlowUser的常规数据库操作， 包含的方法如下：findInOrOnlyOne，findInAndOnlyOne，findOnlyOne
 * findAllInOr，findAllInAnd，findAll，insert，Update
 * 
 */
public class FlowUserOP {

	/**
	 * Logger for this class. Every catch block in the finders sends its exception here with a null
	 * message and does not rethrow, so callers see a failed read only as an empty or partly filled
	 * result.
	 */
	private LogHelper log = new LogHelper(FlowUserOP.class);

	/**
	 * DBTool used by every method of this instance, fetched once when the object is built. Every
	 * query goes through querySql and every write through an executeSql overload, each time with
	 * dbSource as the first argument.
	 */
	DBTool dbtool = DBAccess.getDBTool();

	/**
	 * Data source name passed to every DBTool call. The initial value does not survive
	 * construction, because the only constructor overwrites it. An instance made by
	 * getOperateTable("hr") therefore works against "hr", not "platform".
	 */
	private String dbSource = "platform";

	/**
	 * Private, so getOperateTable is the only way to get an instance from outside the class. The
	 * name it receives replaces the default data source before any method can run.
	 */
	private FlowUserOP(String dbName) {

		dbSource = dbName;
	}

	/**
	 * Returns a new instance on each call and caches nothing. Each call therefore runs the field
	 * initializers again, which builds a new logger and calls DBAccess.getDBTool once more.
	 */
	public static FlowUserOP getOperateTable(String dbName) {

		return new FlowUserOP(dbName);
	}

	// 根据条件返回一条记录，取得的字段的数据，用or连接各条件
	public FlowUserVO findInOrOnlyOne(Hashtable sqlObj,String[] field) {
		
		// Builds the SELECT on FLOW_USER with "or" as the connector and the column list from
		// field. How sqlObj and field turn into SQL text is decided inside MakeSql.produceSql.
		String sql = MakeSql.produceSql(sqlObj, "or",field,"FLOW_USER");

		// Runs the query on this instance's data source. The rows come back as a CachedRowSet,
		// which the loop below walks from the first row to the last.
		CachedRowSet rs = dbtool.querySql(dbSource, sql);

		// Created before reading so there is always an object to return. When no row matches, the
		// loop body never runs, and every property keeps whatever the FlowUserVO constructor gave
		// it.
		FlowUserVO flowUserVO = new FlowUserVO();
		try {
			// Although one object is returned, the loop visits every row and writes each into the
			// same FlowUserVO, so the last row wins. With two matching rows A then B, the result
			// carries B's values; the conditions must pick a single row for the result to be
			// predictable.
			while (rs.next()) {
				// Every mapped column is requested here even when field asked for fewer. For a
				// column missing from the SELECT, what reaches the property depends on
				// JUtilities.getString. Mapping is by column name, so the order of these setter
				// calls does not affect the result.
				flowUserVO.setDutyId(JUtilities.getString(rs, "DUTY_ID"));
				flowUserVO.setNativePlace(JUtilities.getString(rs,
						"NATIVE_PLACE"));
				flowUserVO.setDb(JUtilities.getString(rs, "DB"));
				flowUserVO.setRuTuanDate(JUtilities.getString(rs,
						"RU_TUAN_DATE"));
				flowUserVO
						.setUserTeltwo(JUtilities.getString(rs, "USER_TELTWO"));
				flowUserVO.setUserBirthday(JUtilities.getString(rs,
						"USER_BIRTHDAY"));
				flowUserVO.setGradDate(JUtilities.getString(rs, "GRAD_DATE"));
				flowUserVO.setZNote(JUtilities.getString(rs, "Z_NOTE"));
				flowUserVO.setEduLevel(JUtilities.getString(rs, "EDU_LEVEL"));
				flowUserVO.setUserEmail(JUtilities.getString(rs, "USER_EMAIL"));
				flowUserVO
						.setMobilephon(JUtilities.getString(rs, "MOBILEPHON"));
				flowUserVO.setAuthorOnline(JUtilities.getString(rs,
						"AUTHOR_ONLINE"));
				flowUserVO.setUserCa(JUtilities.getString(rs, "USER_CA"));
				flowUserVO.setMainLive(JUtilities.getString(rs, "MAIN_LIVE"));
				flowUserVO.setJoinJobDate(JUtilities.getString(rs,
						"JOIN_JOB_DATE"));
				flowUserVO.setZAuther(JUtilities.getString(rs, "Z_AUTHER"));
				flowUserVO
						.setJxGrantDate(JUtilities.getString(rs, "JX_GRANT_DATE"));
				flowUserVO.setCheckCircs(JUtilities.getString(rs,
						"CHECK_CIRCS"));
				flowUserVO.setUserid(JUtilities.getString(rs, "USERID"));
				flowUserVO.setPrefeDuty(JUtilities.getString(rs, "PREFE_DUTY"));
				flowUserVO.setUserBp(JUtilities.getString(rs, "USER_BP"));
				flowUserVO.setZStatus(JUtilities.getString(rs, "Z_STATUS"));
				flowUserVO.setEnglishname(JUtilities.getString(rs,
						"ENGLISHNAME"));
				flowUserVO.setGradUnv(JUtilities.getString(rs, "GRAD_UNV"));
				flowUserVO.setTttp(JUtilities.getString(rs, "TTTP"));
				flowUserVO.setPolVisage(JUtilities.getString(rs,
						"POL_VISAGE"));
				flowUserVO.setSpecially(JUtilities.getString(rs, "SPECIALLY"));
				flowUserVO.setFoldDate(JUtilities.getString(rs, "FOLD_DATE"));
				flowUserVO.setUserNm(JUtilities.getString(rs, "USER_NM"));
				flowUserVO.setUsermode(JUtilities.getString(rs, "USERMODE"));
				flowUserVO.setUserPassword(JUtilities.getString(rs,
						"USER_PASSWORD"));
				flowUserVO.setColortype(JUtilities.getString(rs, "COLORTYPE"));
				flowUserVO.setDegree(JUtilities.getString(rs, "DEGREE"));
				flowUserVO.setUserStatus(JUtilities.getString(rs,
						"USER_STATUS"));
				flowUserVO.setUserCode(JUtilities.getString(rs, "USER_CODE"));
				flowUserVO.setUserWww(JUtilities.getString(rs, "USER_WWW"));
				flowUserVO.setAssessDate(JUtilities.getString(rs,
						"ASSESS_DATE"));
				flowUserVO.setUsername(JUtilities.getString(rs, "USERNAME"));
				flowUserVO.setUsernamefull(JUtilities.getString(rs,
						"USERNAMEFULL"));
				flowUserVO.setUserTelthree(JUtilities.getString(rs,
						"USER_TELTHREE"));
				flowUserVO.setJingXian(JUtilities.getString(rs,
						"JING_XIAN"));
				flowUserVO.setAwardPunish(JUtilities.getString(rs,
						"AWARD_PUNISH"));
				flowUserVO.setWageLevel(JUtilities.getString(rs,
						"WAGE_LEVEL"));
				flowUserVO.setUserTelone(JUtilities.getString(rs,
						"USER_TELONE"));
				flowUserVO.setUserFax(JUtilities.getString(rs, "USER_FAX"));
				flowUserVO.setZhiJi(JUtilities.getString(rs, "ZHI_JI"));
				flowUserVO.setWageDangci(JUtilities.getString(rs,
						"WAGE_DANGCI"));
				flowUserVO.setHoldPost(JUtilities.getString(rs, "HOLD_POST"));
				flowUserVO.setZhiJiDate(JUtilities.getString(rs,
						"ZHI_JI_DATE"));
				flowUserVO.setNation(JUtilities.getString(rs, "NATION"));
				flowUserVO.setRuDanDate(JUtilities.getString(rs,
						"RU_DAN_DATE"));
				flowUserVO.setUserPost(JUtilities.getString(rs, "USER_POST"));
				flowUserVO
						.setUserAddr(JUtilities.getString(rs, "USER_ADDR"));
				flowUserVO.setUserSex(JUtilities.getString(rs, "USER_SEX"));
				flowUserVO.setUserTel(JUtilities.getString(rs, "USER_TEL"));
				flowUserVO.setUserIdcard(JUtilities
						.getString(rs, "USER_IDCARD"));
				flowUserVO.setUserMarry(JUtilities.getString(rs,
						"USER_MARRY"));
				flowUserVO.setUserIn(JUtilities.getString(rs, "USER_IN"));
				// Last mapped column. SINOQ_ID is not read in this method, so the SinoQ_id
				// property of the result keeps its initial value.
				flowUserVO.setUserHome(JUtilities.getString(rs, "USER_HOME"));
			}
			// Reached after rs.next() has returned false. The filled object is returned
			// immediately after.
			rs.close();
			return flowUserVO;
		} catch (Exception ex) {
			// Any exception while reading, such as a failing rs.next or getString call, is logged
			// and swallowed. Control falls through to the return below with the object as far as
			// it had been filled, possibly holding part of one row and part of an earlier one.
			log.error(null, ex);
		}
		return flowUserVO;
	}

	// 根据条件返回一条记录，取得全部字段的数据，用or连接各条件
	public FlowUserVO findInOrOnlyOne(Hashtable sqlObj) {

		// Same as the overload above except that no column list is passed. The three-argument
		// produceSql form builds the SELECT, and the mapping that follows is identical.
		String sql = MakeSql.produceSql(sqlObj, "or","FLOW_USER");

		CachedRowSet rs = dbtool.querySql(dbSource, sql);

		FlowUserVO flowUserVO = new FlowUserVO();
		try {
			// As in the column-limited variant, each matching row overwrites the same object, so
			// the final row's values are returned. An empty result gives back the untouched new
			// FlowUserVO.
			while (rs.next()) {
				flowUserVO.setDutyId(JUtilities.getString(rs, "DUTY_ID"));
				flowUserVO.setNativePlace(JUtilities.getString(rs,
						"NATIVE_PLACE"));
				flowUserVO.setDb(JUtilities.getString(rs, "DB"));
				flowUserVO.setRuTuanDate(JUtilities.getString(rs,
						"RU_TUAN_DATE"));
				flowUserVO
						.setUserTeltwo(JUtilities.getString(rs, "USER_TELTWO"));
				flowUserVO.setUserBirthday(JUtilities.getString(rs,
						"USER_BIRTHDAY"));
				flowUserVO.setGradDate(JUtilities.getString(rs, "GRAD_DATE"));
				flowUserVO.setZNote(JUtilities.getString(rs, "Z_NOTE"));
				flowUserVO.setEduLevel(JUtilities.getString(rs, "EDU_LEVEL"));
				flowUserVO.setUserEmail(JUtilities.getString(rs, "USER_EMAIL"));
				flowUserVO
						.setMobilephon(JUtilities.getString(rs, "MOBILEPHON"));
				flowUserVO.setAuthorOnline(JUtilities.getString(rs,
						"AUTHOR_ONLINE"));
				flowUserVO.setUserCa(JUtilities.getString(rs, "USER_CA"));
				flowUserVO.setMainLive(JUtilities.getString(rs, "MAIN_LIVE"));
				flowUserVO.setJoinJobDate(JUtilities.getString(rs,
						"JOIN_JOB_DATE"));
				flowUserVO.setZAuther(JUtilities.getString(rs, "Z_AUTHER"));
				flowUserVO
						.setJxGrantDate(JUtilities.getString(rs, "JX_GRANT_DATE"));
				flowUserVO.setCheckCircs(JUtilities.getString(rs,
						"CHECK_CIRCS"));
				flowUserVO.setUserid(JUtilities.getString(rs, "USERID"));
				flowUserVO.setPrefeDuty(JUtilities.getString(rs, "PREFE_DUTY"));
				flowUserVO.setUserBp(JUtilities.getString(rs, "USER_BP"));
				flowUserVO.setZStatus(JUtilities.getString(rs, "Z_STATUS"));
				flowUserVO.setEnglishname(JUtilities.getString(rs,
						"ENGLISHNAME"));
				flowUserVO.setGradUnv(JUtilities.getString(rs, "GRAD_UNV"));
				flowUserVO.setTttp(JUtilities.getString(rs, "TTTP"));
				flowUserVO.setPolVisage(JUtilities.getString(rs,
						"POL_VISAGE"));
				flowUserVO.setSpecially(JUtilities.getString(rs, "SPECIALLY"));
				flowUserVO.setFoldDate(JUtilities.getString(rs, "FOLD_DATE"));
				flowUserVO.setUserNm(JUtilities.getString(rs, "USER_NM"));
				flowUserVO.setUsermode(JUtilities.getString(rs, "USERMODE"));
				flowUserVO.setUserPassword(JUtilities.getString(rs,
						"USER_PASSWORD"));
				flowUserVO.setColortype(JUtilities.getString(rs, "COLORTYPE"));
				flowUserVO.setDegree(JUtilities.getString(rs, "DEGREE"));
				flowUserVO.setUserStatus(JUtilities.getString(rs,
						"USER_STATUS"));
				flowUserVO.setUserCode(JUtilities.getString(rs, "USER_CODE"));
				flowUserVO.setUserWww(JUtilities.getString(rs, "USER_WWW"));
				flowUserVO.setAssessDate(JUtilities.getString(rs,
						"ASSESS_DATE"));
				flowUserVO.setUsername(JUtilities.getString(rs, "USERNAME"));
				flowUserVO.setUsernamefull(JUtilities.getString(rs,
						"USERNAMEFULL"));
				flowUserVO.setUserTelthree(JUtilities.getString(rs,
						"USER_TELTHREE"));
				flowUserVO.setJingXian(JUtilities.getString(rs,
						"JING_XIAN"));
				flowUserVO.setAwardPunish(JUtilities.getString(rs,
						"AWARD_PUNISH"));
				flowUserVO.setWageLevel(JUtilities.getString(rs,
						"WAGE_LEVEL"));
				flowUserVO.setUserTelone(JUtilities.getString(rs,
						"USER_TELONE"));
				flowUserVO.setUserFax(JUtilities.getString(rs, "USER_FAX"));
				flowUserVO.setZhiJi(JUtilities.getString(rs, "ZHI_JI"));
				flowUserVO.setWageDangci(JUtilities.getString(rs,
						"WAGE_DANGCI"));
				flowUserVO.setHoldPost(JUtilities.getString(rs, "HOLD_POST"));
				flowUserVO.setZhiJiDate(JUtilities.getString(rs,
						"ZHI_JI_DATE"));
				flowUserVO.setNation(JUtilities.getString(rs, "NATION"));
				flowUserVO.setRuDanDate(JUtilities.getString(rs,
						"RU_DAN_DATE"));
				flowUserVO.setUserPost(JUtilities.getString(rs, "USER_POST"));
				flowUserVO
						.setUserAddr(JUtilities.getString(rs, "USER_ADDR"));
				flowUserVO.setUserSex(JUtilities.getString(rs, "USER_SEX"));
				flowUserVO.setUserTel(JUtilities.getString(rs, "USER_TEL"));
				flowUserVO.setUserIdcard(JUtilities
						.getString(rs, "USER_IDCARD"));
				flowUserVO.setUserMarry(JUtilities.getString(rs,
						"USER_MARRY"));
				flowUserVO.setUserIn(JUtilities.getString(rs, "USER_IN"));
				flowUserVO.setUserHome(JUtilities.getString(rs, "USER_HOME"));
			}
			rs.close();
			return flowUserVO;
		} catch (Exception ex) {
			// Logged only. The return below hands back the partly filled object, which has the
			// same type as a successful result.
			log.error(null, ex);
		}
		return flowUserVO;
	}

	// 根据条件返回多条记录，取得的字段的数据，用or连接各条件
	public Vector findAllInOr(Hashtable sqlObj,String field[]) {

		// Created first so that an empty Vector, not null, comes back when nothing matches or the
		// read fails before the first row.
		Vector flowUserVO = new Vector();
		
		// Same SELECT construction as findInOrOnlyOne(sqlObj, field): "or" connector, column list
		// field, table FLOW_USER.
		String sql = MakeSql.produceSql(sqlObj, "or",field,"FLOW_USER");

		CachedRowSet rs = dbtool.querySql(dbSource, sql);
		try {
			// Unlike the single-result finders, each row gets its own FlowUserVO that is appended
			// to the Vector. Three matching rows yield a Vector of three objects, in the order the
			// row set returns them.
			while (rs.next()) {
				FlowUserVO flowUserVO1 = new FlowUserVO();
				flowUserVO1.setDutyId(JUtilities.getString(rs, "DUTY_ID"));
				flowUserVO1.setNativePlace(JUtilities.getString(rs,
						"NATIVE_PLACE"));
				flowUserVO1.setDb(JUtilities.getString(rs, "DB"));
				flowUserVO1.setRuTuanDate(JUtilities.getString(rs,
						"RU_TUAN_DATE"));
				flowUserVO1.setUserTeltwo(JUtilities
						.getString(rs, "USER_TELTWO"));
				flowUserVO1.setUserBirthday(JUtilities.getString(rs,
						"USER_BIRTHDAY"));
				flowUserVO1.setGradDate(JUtilities.getString(rs,
						"GRAD_DATE"));
				flowUserVO1.setZNote(JUtilities.getString(rs, "Z_NOTE"));
				flowUserVO1.setEduLevel(JUtilities.getString(rs,
						"EDU_LEVEL"));
				flowUserVO1.setUserEmail(JUtilities.getString(rs,
						"USER_EMAIL"));
				flowUserVO1.setMobilephon(JUtilities.getString(rs,
						"MOBILEPHON"));
				flowUserVO1.setAuthorOnline(JUtilities.getString(rs,
						"AUTHOR_ONLINE"));
				flowUserVO1.setUserCa(JUtilities.getString(rs, "USER_CA"));
				flowUserVO1.setMainLive(JUtilities.getString(rs,
						"MAIN_LIVE"));
				flowUserVO1.setJoinJobDate(JUtilities.getString(rs,
						"JOIN_JOB_DATE"));
				flowUserVO1.setZAuther(JUtilities.getString(rs,
						"Z_AUTHER"));
				flowUserVO1.setJxGrantDate(JUtilities.getString(rs,
						"JX_GRANT_DATE"));
				flowUserVO1.setCheckCircs(JUtilities.getString(rs,
						"CHECK_CIRCS"));
				flowUserVO1.setUserid(JUtilities.getString(rs, "USERID"));
				flowUserVO1.setPrefeDuty(JUtilities.getString(rs,
						"PREFE_DUTY"));
				flowUserVO1.setUserBp(JUtilities.getString(rs, "USER_BP"));
				flowUserVO1.setZStatus(JUtilities.getString(rs, "Z_STATUS"));
				flowUserVO1.setEnglishname(JUtilities.getString(rs,
						"ENGLISHNAME"));
				flowUserVO1.setGradUnv(JUtilities.getString(rs, "GRAD_UNV"));
				flowUserVO1.setTttp(JUtilities.getString(rs, "TTTP"));
				flowUserVO1.setPolVisage(JUtilities.getString(rs,
						"POL_VISAGE"));
				flowUserVO1.setSpecially(JUtilities.getString(rs,
						"SPECIALLY"));
				flowUserVO1.setFoldDate(JUtilities.getString(rs,
						"FOLD_DATE"));
				flowUserVO1.setUserNm(JUtilities.getString(rs, "USER_NM"));
				flowUserVO1.setUsermode(JUtilities
						.getString(rs, "USERMODE"));
				flowUserVO1.setUserPassword(JUtilities.getString(rs,
						"USER_PASSWORD"));
				flowUserVO1.setColortype(JUtilities.getString(rs,
						"COLORTYPE"));
				flowUserVO1.setDegree(JUtilities
						.getString(rs, "DEGREE"));
				flowUserVO1.setUserStatus(JUtilities.getString(rs,
						"USER_STATUS"));
				flowUserVO1.setUserCode(JUtilities.getString(rs,
						"USER_CODE"));
				flowUserVO1.setUserWww(JUtilities.getString(rs,
						"USER_WWW"));
				flowUserVO1.setAssessDate(JUtilities.getString(rs,
						"ASSESS_DATE"));
				flowUserVO1.setUsername(JUtilities.getString(rs,
						"USERNAME"));
				flowUserVO1.setUsernamefull(JUtilities.getString(rs,
						"USERNAMEFULL"));
				flowUserVO1.setUserTelthree(JUtilities.getString(rs,
						"USER_TELTHREE"));
				flowUserVO1.setJingXian(JUtilities.getString(rs,
						"JING_XIAN"));
				flowUserVO1.setAwardPunish(JUtilities.getString(rs,
						"AWARD_PUNISH"));
				flowUserVO1.setWageLevel(JUtilities.getString(rs,
						"WAGE_LEVEL"));
				flowUserVO1.setUserTelone(JUtilities.getString(rs,
						"USER_TELONE"));
				flowUserVO1.setUserFax(JUtilities.getString(rs, "USER_FAX"));
				flowUserVO1.setZhiJi(JUtilities.getString(rs, "ZHI_JI"));
				flowUserVO1.setWageDangci(JUtilities.getString(rs,
						"WAGE_DANGCI"));
				flowUserVO1.setHoldPost(JUtilities
						.getString(rs, "HOLD_POST"));
				flowUserVO1.setZhiJiDate(JUtilities.getString(rs,
						"ZHI_JI_DATE"));
				flowUserVO1
						.setNation(JUtilities.getString(rs, "NATION"));
				flowUserVO1.setRuDanDate(JUtilities.getString(rs,
						"RU_DAN_DATE"));
				flowUserVO1.setUserPost(JUtilities.getString(rs,
						"USER_POST"));
				flowUserVO1.setUserAddr(JUtilities.getString(rs,
						"USER_ADDR"));
				flowUserVO1.setUserSex(JUtilities
						.getString(rs, "USER_SEX"));
				flowUserVO1.setUserTel(JUtilities
						.getString(rs, "USER_TEL"));
				flowUserVO1.setUserIdcard(JUtilities.getString(rs,
						"USER_IDCARD"));
				flowUserVO1.setUserMarry(JUtilities.getString(rs,
						"USER_MARRY"));
				flowUserVO1.setUserIn(JUtilities
						.getString(rs, "USER_IN"));
				flowUserVO1.setUserHome(JUtilities.getString(rs,
						"USER_HOME"));
				// Appended only after all of the row's columns have been copied. If a getString
				// call throws partway through a row, that row is not added, and earlier rows stay
				// in the list the method returns.
				flowUserVO.add(flowUserVO1);
			}
			rs.close();
			return flowUserVO;

		} catch (Exception ex) {
			// On failure the Vector holds every row completed before the error. For example, an
			// error while reading the fourth row returns three objects.
			log.error(null, ex);
		}
		return flowUserVO;
	}

	// 根据条件返回多条记录，取得全部字段的数据，用or连接各条件
	public Vector findAllInOr(Hashtable sqlObj) {

		Vector flowUserVO = new Vector();
		
		// No column list is passed, so MakeSql's three-argument form sets the selected columns.
		// The per-row mapping below matches the overload that takes field.
		String sql = MakeSql.produceSql(sqlObj, "or","FLOW_USER");

		CachedRowSet rs = dbtool.querySql(dbSource, sql);
		try {
			// One new FlowUserVO per row, added once all of its columns have been set. The result
			// has as many elements as rows read successfully.
			while (rs.next()) {
				FlowUserVO flowUserVO1 = new FlowUserVO();
				flowUserVO1.setDutyId(JUtilities.getString(rs, "DUTY_ID"));
				flowUserVO1.setNativePlace(JUtilities.getString(rs,
						"NATIVE_PLACE"));
				flowUserVO1.setDb(JUtilities.getString(rs, "DB"));
				flowUserVO1.setRuTuanDate(JUtilities.getString(rs,
						"RU_TUAN_DATE"));
				flowUserVO1.setUserTeltwo(JUtilities
						.getString(rs, "USER_TELTWO"));
				flowUserVO1.setUserBirthday(JUtilities.getString(rs,
						"USER_BIRTHDAY"));
				flowUserVO1.setGradDate(JUtilities.getString(rs,
						"GRAD_DATE"));
				flowUserVO1.setZNote(JUtilities.getString(rs, "Z_NOTE"));
				flowUserVO1.setEduLevel(JUtilities.getString(rs,
						"EDU_LEVEL"));
				flowUserVO1.setUserEmail(JUtilities.getString(rs,
						"USER_EMAIL"));
				flowUserVO1.setMobilephon(JUtilities.getString(rs,
						"MOBILEPHON"));
				flowUserVO1.setAuthorOnline(JUtilities.getString(rs,
						"AUTHOR_ONLINE"));
				flowUserVO1.setUserCa(JUtilities.getString(rs, "USER_CA"));
				flowUserVO1.setMainLive(JUtilities.getString(rs,
						"MAIN_LIVE"));
				flowUserVO1.setJoinJobDate(JUtilities.getString(rs,
						"JOIN_JOB_DATE"));
				flowUserVO1.setZAuther(JUtilities.getString(rs,
						"Z_AUTHER"));
				flowUserVO1.setJxGrantDate(JUtilities.getString(rs,
						"JX_GRANT_DATE"));
				flowUserVO1.setCheckCircs(JUtilities.getString(rs,
						"CHECK_CIRCS"));
				flowUserVO1.setUserid(JUtilities.getString(rs, "USERID"));
				flowUserVO1.setPrefeDuty(JUtilities.getString(rs,
						"PREFE_DUTY"));
				flowUserVO1.setUserBp(JUtilities.getString(rs, "USER_BP"));
				flowUserVO1.setZStatus(JUtilities.getString(rs, "Z_STATUS"));
				flowUserVO1.setEnglishname(JUtilities.getString(rs,
						"ENGLISHNAME"));
				flowUserVO1.setGradUnv(JUtilities.getString(rs, "GRAD_UNV"));
				flowUserVO1.setTttp(JUtilities.getString(rs, "TTTP"));
				flowUserVO1.setPolVisage(JUtilities.getString(rs,
						"POL_VISAGE"));
				flowUserVO1.setSpecially(JUtilities.getString(rs,
						"SPECIALLY"));
				flowUserVO1.setFoldDate(JUtilities.getString(rs,
						"FOLD_DATE"));
				flowUserVO1.setUserNm(JUtilities.getString(rs, "USER_NM"));
				flowUserVO1.setUsermode(JUtilities
						.getString(rs, "USERMODE"));
				flowUserVO1.setUserPassword(JUtilities.getString(rs,
						"USER_PASSWORD"));
				flowUserVO1.setColortype(JUtilities.getString(rs,
						"COLORTYPE"));
				flowUserVO1.setDegree(JUtilities
						.getString(rs, "DEGREE"));
				flowUserVO1.setUserStatus(JUtilities.getString(rs,
						"USER_STATUS"));
				flowUserVO1.setUserCode(JUtilities.getString(rs,
						"USER_CODE"));
				flowUserVO1.setUserWww(JUtilities.getString(rs,
						"USER_WWW"));
				flowUserVO1.setAssessDate(JUtilities.getString(rs,
						"ASSESS_DATE"));
				flowUserVO1.setUsername(JUtilities.getString(rs,
						"USERNAME"));
				flowUserVO1.setUsernamefull(JUtilities.getString(rs,
						"USERNAMEFULL"));
				flowUserVO1.setUserTelthree(JUtilities.getString(rs,
						"USER_TELTHREE"));
				flowUserVO1.setJingXian(JUtilities.getString(rs,
						"JING_XIAN"));
				flowUserVO1.setAwardPunish(JUtilities.getString(rs,
						"AWARD_PUNISH"));
				flowUserVO1.setWageLevel(JUtilities.getString(rs,
						"WAGE_LEVEL"));
				flowUserVO1.setUserTelone(JUtilities.getString(rs,
						"USER_TELONE"));
				flowUserVO1.setUserFax(JUtilities.getString(rs, "USER_FAX"));
				flowUserVO1.setZhiJi(JUtilities.getString(rs, "ZHI_JI"));
				flowUserVO1.setWageDangci(JUtilities.getString(rs,
						"WAGE_DANGCI"));
				flowUserVO1.setHoldPost(JUtilities
						.getString(rs, "HOLD_POST"));
				flowUserVO1.setZhiJiDate(JUtilities.getString(rs,
						"ZHI_JI_DATE"));
				flowUserVO1
						.setNation(JUtilities.getString(rs, "NATION"));
				flowUserVO1.setRuDanDate(JUtilities.getString(rs,
						"RU_DAN_DATE"));
				flowUserVO1.setUserPost(JUtilities.getString(rs,
						"USER_POST"));
				flowUserVO1.setUserAddr(JUtilities.getString(rs,
						"USER_ADDR"));
				flowUserVO1.setUserSex(JUtilities
						.getString(rs, "USER_SEX"));
				flowUserVO1.setUserTel(JUtilities
						.getString(rs, "USER_TEL"));
				flowUserVO1.setUserIdcard(JUtilities.getString(rs,
						"USER_IDCARD"));
				flowUserVO1.setUserMarry(JUtilities.getString(rs,
						"USER_MARRY"));
				flowUserVO1.setUserIn(JUtilities
						.getString(rs, "USER_IN"));
				flowUserVO1.setUserHome(JUtilities.getString(rs,
						"USER_HOME"));
				// Each completed row is added in row-set order. Elements are never replaced or
				// removed, so duplicates in the data appear as separate objects.
				flowUserVO.add(flowUserVO1);
			}
			rs.close();
			return flowUserVO;

		} catch (Exception ex) {
			// Logged and swallowed. The rows collected so far are returned below as a normal
			// result.
			log.error(null, ex);
		}
		return flowUserVO;
	}

	// 根据条件返回一条记录，取得的字段的数据，用AND连接各条件
	public FlowUserVO findInAndOnlyOne(Hashtable sqlObj,String field[]) {

		// The result object is created before the SQL is built, the reverse of findInOrOnlyOne.
		// The order makes no difference to what is returned.
		FlowUserVO flowUserVO = new FlowUserVO();
		
		// Conditions in sqlObj are joined with "and". Apart from that connector, this method reads
		// and maps rows exactly as findInOrOnlyOne(sqlObj, field) does.
		String sql = MakeSql.produceSql(sqlObj, "and",field,"FLOW_USER");

		CachedRowSet rs = dbtool.querySql(dbSource, sql);
		try {
			// Every matching row is written into the one object, so with rows A, B, C the caller
			// receives C's values. With no match it receives the fresh FlowUserVO from above.
			while (rs.next()) {
				flowUserVO.setDutyId(JUtilities.getString(rs, "DUTY_ID"));
				flowUserVO.setNativePlace(JUtilities.getString(rs,
						"NATIVE_PLACE"));
				flowUserVO.setDb(JUtilities.getString(rs, "DB"));
				flowUserVO.setRuTuanDate(JUtilities.getString(rs,
						"RU_TUAN_DATE"));
				flowUserVO
						.setUserTeltwo(JUtilities.getString(rs, "USER_TELTWO"));
				flowUserVO.setUserBirthday(JUtilities.getString(rs,
						"USER_BIRTHDAY"));
				flowUserVO.setGradDate(JUtilities.getString(rs, "GRAD_DATE"));
				flowUserVO.setZNote(JUtilities.getString(rs, "Z_NOTE"));
				flowUserVO.setEduLevel(JUtilities.getString(rs, "EDU_LEVEL"));
				flowUserVO.setUserEmail(JUtilities.getString(rs, "USER_EMAIL"));
				flowUserVO
						.setMobilephon(JUtilities.getString(rs, "MOBILEPHON"));
				flowUserVO.setAuthorOnline(JUtilities.getString(rs,
						"AUTHOR_ONLINE"));
				flowUserVO.setUserCa(JUtilities.getString(rs, "USER_CA"));
				flowUserVO.setMainLive(JUtilities.getString(rs, "MAIN_LIVE"));
				flowUserVO.setJoinJobDate(JUtilities.getString(rs,
						"JOIN_JOB_DATE"));
				flowUserVO.setZAuther(JUtilities.getString(rs, "Z_AUTHER"));
				flowUserVO
						.setJxGrantDate(JUtilities.getString(rs, "JX_GRANT_DATE"));
				flowUserVO.setCheckCircs(JUtilities.getString(rs,
						"CHECK_CIRCS"));
				flowUserVO.setUserid(JUtilities.getString(rs, "USERID"));
				flowUserVO.setPrefeDuty(JUtilities.getString(rs, "PREFE_DUTY"));
				flowUserVO.setUserBp(JUtilities.getString(rs, "USER_BP"));
				flowUserVO.setZStatus(JUtilities.getString(rs, "Z_STATUS"));
				flowUserVO.setEnglishname(JUtilities.getString(rs,
						"ENGLISHNAME"));
				flowUserVO.setGradUnv(JUtilities.getString(rs, "GRAD_UNV"));
				flowUserVO.setTttp(JUtilities.getString(rs, "TTTP"));
				flowUserVO.setPolVisage(JUtilities.getString(rs,
						"POL_VISAGE"));
				flowUserVO.setSpecially(JUtilities.getString(rs, "SPECIALLY"));
				flowUserVO.setFoldDate(JUtilities.getString(rs, "FOLD_DATE"));
				flowUserVO.setUserNm(JUtilities.getString(rs, "USER_NM"));
				flowUserVO.setUsermode(JUtilities.getString(rs, "USERMODE"));
				flowUserVO.setUserPassword(JUtilities.getString(rs,
						"USER_PASSWORD"));
				flowUserVO.setColortype(JUtilities.getString(rs, "COLORTYPE"));
				flowUserVO.setDegree(JUtilities.getString(rs, "DEGREE"));
				flowUserVO.setUserStatus(JUtilities.getString(rs,
						"USER_STATUS"));
				flowUserVO.setUserCode(JUtilities.getString(rs, "USER_CODE"));
				flowUserVO.setUserWww(JUtilities.getString(rs, "USER_WWW"));
				flowUserVO.setAssessDate(JUtilities.getString(rs,
						"ASSESS_DATE"));
				flowUserVO.setUsername(JUtilities.getString(rs, "USERNAME"));
				flowUserVO.setUsernamefull(JUtilities.getString(rs,
						"USERNAMEFULL"));
				flowUserVO.setUserTelthree(JUtilities.getString(rs,
						"USER_TELTHREE"));
				flowUserVO.setJingXian(JUtilities.getString(rs,
						"JING_XIAN"));
				flowUserVO.setAwardPunish(JUtilities.getString(rs,
						"AWARD_PUNISH"));
				flowUserVO.setWageLevel(JUtilities.getString(rs,
						"WAGE_LEVEL"));
				flowUserVO.setUserTelone(JUtilities.getString(rs,
						"USER_TELONE"));
				flowUserVO.setUserFax(JUtilities.getString(rs, "USER_FAX"));
				flowUserVO.setZhiJi(JUtilities.getString(rs, "ZHI_JI"));
				flowUserVO.setWageDangci(JUtilities.getString(rs,
						"WAGE_DANGCI"));
				flowUserVO.setHoldPost(JUtilities.getString(rs, "HOLD_POST"));
				flowUserVO.setZhiJiDate(JUtilities.getString(rs,
						"ZHI_JI_DATE"));
				flowUserVO.setNation(JUtilities.getString(rs, "NATION"));
				flowUserVO.setRuDanDate(JUtilities.getString(rs,
						"RU_DAN_DATE"));
				flowUserVO.setUserPost(JUtilities.getString(rs, "USER_POST"));
				flowUserVO
						.setUserAddr(JUtilities.getString(rs, "USER_ADDR"));
				flowUserVO.setUserSex(JUtilities.getString(rs, "USER_SEX"));
				flowUserVO.setUserTel(JUtilities.getString(rs, "USER_TEL"));
				flowUserVO.setUserIdcard(JUtilities
						.getString(rs, "USER_IDCARD"));
				flowUserVO.setUserMarry(JUtilities.getString(rs,
						"USER_MARRY"));
				flowUserVO.setUserIn(JUtilities.getString(rs, "USER_IN"));
				flowUserVO.setUserHome(JUtilities.getString(rs, "USER_HOME"));
			}
			rs.close();
			return flowUserVO;

		} catch (Exception ex) {
			// Exceptions end the read here. The partly filled object is still returned by the
			// statement after the catch.
			log.error(null, ex);
		}
		return flowUserVO;
	}

	// 根据条件返回一条记录，取得全部字段的数据，用AND连接各条件
	public FlowUserVO findInAndOnlyOne(Hashtable sqlObj) {

		// Made up front so the no-row and error paths both return a non-null object.
		FlowUserVO flowUserVO = new FlowUserVO();
		
		// "and" connector with no column list. This is the three-argument produceSql form used by
		// the other column-unrestricted finders.
		String sql = MakeSql.produceSql(sqlObj, "and","FLOW_USER");

		CachedRowSet rs = dbtool.querySql(dbSource, sql);
		try {
			// The last row read overwrites all earlier ones in the single result object.
			while (rs.next()) {
				flowUserVO.setDutyId(JUtilities.getString(rs, "DUTY_ID"));
				flowUserVO.setNativePlace(JUtilities.getString(rs,
						"NATIVE_PLACE"));
				flowUserVO.setDb(JUtilities.getString(rs, "DB"));
				flowUserVO.setRuTuanDate(JUtilities.getString(rs,
						"RU_TUAN_DATE"));
				flowUserVO
						.setUserTeltwo(JUtilities.getString(rs, "USER_TELTWO"));
				flowUserVO.setUserBirthday(JUtilities.getString(rs,
						"USER_BIRTHDAY"));
				flowUserVO.setGradDate(JUtilities.getString(rs, "GRAD_DATE"));
				flowUserVO.setZNote(JUtilities.getString(rs, "Z_NOTE"));
				flowUserVO.setEduLevel(JUtilities.getString(rs, "EDU_LEVEL"));
				flowUserVO.setUserEmail(JUtilities.getString(rs, "USER_EMAIL"));
				flowUserVO
						.setMobilephon(JUtilities.getString(rs, "MOBILEPHON"));
				flowUserVO.setAuthorOnline(JUtilities.getString(rs,
						"AUTHOR_ONLINE"));
				flowUserVO.setUserCa(JUtilities.getString(rs, "USER_CA"));
				flowUserVO.setMainLive(JUtilities.getString(rs, "MAIN_LIVE"));
				flowUserVO.setJoinJobDate(JUtilities.getString(rs,
						"JOIN_JOB_DATE"));
				flowUserVO.setZAuther(JUtilities.getString(rs, "Z_AUTHER"));
				flowUserVO
						.setJxGrantDate(JUtilities.getString(rs, "JX_GRANT_DATE"));
				flowUserVO.setCheckCircs(JUtilities.getString(rs,
						"CHECK_CIRCS"));
				flowUserVO.setUserid(JUtilities.getString(rs, "USERID"));
				flowUserVO.setPrefeDuty(JUtilities.getString(rs, "PREFE_DUTY"));
				flowUserVO.setUserBp(JUtilities.getString(rs, "USER_BP"));
				flowUserVO.setZStatus(JUtilities.getString(rs, "Z_STATUS"));
				flowUserVO.setEnglishname(JUtilities.getString(rs,
						"ENGLISHNAME"));
				flowUserVO.setGradUnv(JUtilities.getString(rs, "GRAD_UNV"));
				flowUserVO.setTttp(JUtilities.getString(rs, "TTTP"));
				flowUserVO.setPolVisage(JUtilities.getString(rs,
						"POL_VISAGE"));
				flowUserVO.setSpecially(JUtilities.getString(rs, "SPECIALLY"));
				flowUserVO.setFoldDate(JUtilities.getString(rs, "FOLD_DATE"));
				flowUserVO.setUserNm(JUtilities.getString(rs, "USER_NM"));
				flowUserVO.setUsermode(JUtilities.getString(rs, "USERMODE"));
				flowUserVO.setUserPassword(JUtilities.getString(rs,
						"USER_PASSWORD"));
				flowUserVO.setColortype(JUtilities.getString(rs, "COLORTYPE"));
				flowUserVO.setDegree(JUtilities.getString(rs, "DEGREE"));
				flowUserVO.setUserStatus(JUtilities.getString(rs,
						"USER_STATUS"));
				flowUserVO.setUserCode(JUtilities.getString(rs, "USER_CODE"));
				flowUserVO.setUserWww(JUtilities.getString(rs, "USER_WWW"));
				flowUserVO.setAssessDate(JUtilities.getString(rs,
						"ASSESS_DATE"));
				flowUserVO.setUsername(JUtilities.getString(rs, "USERNAME"));
				flowUserVO.setUsernamefull(JUtilities.getString(rs,
						"USERNAMEFULL"));
				flowUserVO.setUserTelthree(JUtilities.getString(rs,
						"USER_TELTHREE"));
				flowUserVO.setJingXian(JUtilities.getString(rs,
						"JING_XIAN"));
				flowUserVO.setAwardPunish(JUtilities.getString(rs,
						"AWARD_PUNISH"));
				flowUserVO.setWageLevel(JUtilities.getString(rs,
						"WAGE_LEVEL"));
				flowUserVO.setUserTelone(JUtilities.getString(rs,
						"USER_TELONE"));
				flowUserVO.setUserFax(JUtilities.getString(rs, "USER_FAX"));
				flowUserVO.setZhiJi(JUtilities.getString(rs, "ZHI_JI"));
				flowUserVO.setWageDangci(JUtilities.getString(rs,
						"WAGE_DANGCI"));
				flowUserVO.setHoldPost(JUtilities.getString(rs, "HOLD_POST"));
				flowUserVO.setZhiJiDate(JUtilities.getString(rs,
						"ZHI_JI_DATE"));
				flowUserVO.setNation(JUtilities.getString(rs, "NATION"));
				flowUserVO.setRuDanDate(JUtilities.getString(rs,
						"RU_DAN_DATE"));
				flowUserVO.setUserPost(JUtilities.getString(rs, "USER_POST"));
				flowUserVO
						.setUserAddr(JUtilities.getString(rs, "USER_ADDR"));
				flowUserVO.setUserSex(JUtilities.getString(rs, "USER_SEX"));
				flowUserVO.setUserTel(JUtilities.getString(rs, "USER_TEL"));
				flowUserVO.setUserIdcard(JUtilities
						.getString(rs, "USER_IDCARD"));
				flowUserVO.setUserMarry(JUtilities.getString(rs,
						"USER_MARRY"));
				flowUserVO.setUserIn(JUtilities.getString(rs, "USER_IN"));
				flowUserVO.setUserHome(JUtilities.getString(rs, "USER_HOME"));
			}
			rs.close();
			return flowUserVO;

		} catch (Exception ex) {
			// Logged without rethrowing. The caller gets the object as far as it was filled.
			log.error(null, ex);
		}
		return flowUserVO;
	}

	// 根据条件返回多条记录，取得的字段的数据，用and连接各条件
	public Vector findAllInAnd(Hashtable sqlObj,String[] field) {

		// Empty Vector returned as is when the query yields no rows.
		Vector flowUserVO = new Vector();
		
		// "and" connector with the caller's column list. Every condition in sqlObj must hold for a
		// row to be returned, whereas findAllInOr accepts a row meeting any one condition.
		String sql = MakeSql.produceSql(sqlObj, "and",field,"FLOW_USER");

		CachedRowSet rs = dbtool.querySql(dbSource, sql);
		try {
			// A new FlowUserVO per row, so rows never share an object. Two rows give a Vector of
			// size two.
			while (rs.next()) {
				FlowUserVO flowUserVO1 = new FlowUserVO();
				flowUserVO1.setDutyId(JUtilities.getString(rs, "DUTY_ID"));
				flowUserVO1.setNativePlace(JUtilities.getString(rs,
						"NATIVE_PLACE"));
				flowUserVO1.setDb(JUtilities.getString(rs, "DB"));
				flowUserVO1.setRuTuanDate(JUtilities.getString(rs,
						"RU_TUAN_DATE"));
				flowUserVO1.setUserTeltwo(JUtilities
						.getString(rs, "USER_TELTWO"));
				flowUserVO1.setUserBirthday(JUtilities.getString(rs,
						"USER_BIRTHDAY"));
				flowUserVO1.setGradDate(JUtilities.getString(rs,
						"GRAD_DATE"));
				flowUserVO1.setZNote(JUtilities.getString(rs, "Z_NOTE"));
				flowUserVO1.setEduLevel(JUtilities.getString(rs,
						"EDU_LEVEL"));
				flowUserVO1.setUserEmail(JUtilities.getString(rs,
						"USER_EMAIL"));
				flowUserVO1.setMobilephon(JUtilities.getString(rs,
						"MOBILEPHON"));
				flowUserVO1.setAuthorOnline(JUtilities.getString(rs,
						"AUTHOR_ONLINE"));
				flowUserVO1.setUserCa(JUtilities.getString(rs, "USER_CA"));
				flowUserVO1.setMainLive(JUtilities.getString(rs,
						"MAIN_LIVE"));
				flowUserVO1.setJoinJobDate(JUtilities.getString(rs,
						"JOIN_JOB_DATE"));
				flowUserVO1.setZAuther(JUtilities.getString(rs,
						"Z_AUTHER"));
				flowUserVO1.setJxGrantDate(JUtilities.getString(rs,
						"JX_GRANT_DATE"));
				flowUserVO1.setCheckCircs(JUtilities.getString(rs,
						"CHECK_CIRCS"));
				flowUserVO1.setUserid(JUtilities.getString(rs, "USERID"));
				flowUserVO1.setPrefeDuty(JUtilities.getString(rs,
						"PREFE_DUTY"));
				flowUserVO1.setUserBp(JUtilities.getString(rs, "USER_BP"));
				flowUserVO1.setZStatus(JUtilities.getString(rs, "Z_STATUS"));
				flowUserVO1.setEnglishname(JUtilities.getString(rs,
						"ENGLISHNAME"));
				flowUserVO1.setGradUnv(JUtilities.getString(rs, "GRAD_UNV"));
				flowUserVO1.setTttp(JUtilities.getString(rs, "TTTP"));
				flowUserVO1.setPolVisage(JUtilities.getString(rs,
						"POL_VISAGE"));
				flowUserVO1.setSpecially(JUtilities.getString(rs,
						"SPECIALLY"));
				flowUserVO1.setFoldDate(JUtilities.getString(rs,
						"FOLD_DATE"));
				flowUserVO1.setUserNm(JUtilities.getString(rs, "USER_NM"));
				flowUserVO1.setUsermode(JUtilities
						.getString(rs, "USERMODE"));
				flowUserVO1.setUserPassword(JUtilities.getString(rs,
						"USER_PASSWORD"));
				flowUserVO1.setColortype(JUtilities.getString(rs,
						"COLORTYPE"));
				flowUserVO1.setDegree(JUtilities
						.getString(rs, "DEGREE"));
				flowUserVO1.setUserStatus(JUtilities.getString(rs,
						"USER_STATUS"));
				flowUserVO1.setUserCode(JUtilities.getString(rs,
						"USER_CODE"));
				flowUserVO1.setUserWww(JUtilities.getString(rs,
						"USER_WWW"));
				flowUserVO1.setAssessDate(JUtilities.getString(rs,
						"ASSESS_DATE"));
				flowUserVO1.setUsername(JUtilities.getString(rs,
						"USERNAME"));
				flowUserVO1.setUsernamefull(JUtilities.getString(rs,
						"USERNAMEFULL"));
				flowUserVO1.setUserTelthree(JUtilities.getString(rs,
						"USER_TELTHREE"));
				flowUserVO1.setJingXian(JUtilities.getString(rs,
						"JING_XIAN"));
				flowUserVO1.setAwardPunish(JUtilities.getString(rs,
						"AWARD_PUNISH"));
				flowUserVO1.setWageLevel(JUtilities.getString(rs,
						"WAGE_LEVEL"));
				flowUserVO1.setUserTelone(JUtilities.getString(rs,
						"USER_TELONE"));
				flowUserVO1.setUserFax(JUtilities.getString(rs, "USER_FAX"));
				flowUserVO1.setZhiJi(JUtilities.getString(rs, "ZHI_JI"));
				flowUserVO1.setWageDangci(JUtilities.getString(rs,
						"WAGE_DANGCI"));
				flowUserVO1.setHoldPost(JUtilities
						.getString(rs, "HOLD_POST"));
				flowUserVO1.setZhiJiDate(JUtilities.getString(rs,
						"ZHI_JI_DATE"));
				flowUserVO1
						.setNation(JUtilities.getString(rs, "NATION"));
				flowUserVO1.setRuDanDate(JUtilities.getString(rs,
						"RU_DAN_DATE"));
				flowUserVO1.setUserPost(JUtilities.getString(rs,
						"USER_POST"));
				flowUserVO1.setUserAddr(JUtilities.getString(rs,
						"USER_ADDR"));
				flowUserVO1.setUserSex(JUtilities
						.getString(rs, "USER_SEX"));
				flowUserVO1.setUserTel(JUtilities
						.getString(rs, "USER_TEL"));
				flowUserVO1.setUserIdcard(JUtilities.getString(rs,
						"USER_IDCARD"));
				flowUserVO1.setUserMarry(JUtilities.getString(rs,
						"USER_MARRY"));
				flowUserVO1.setUserIn(JUtilities
						.getString(rs, "USER_IN"));
				flowUserVO1.setUserHome(JUtilities.getString(rs,
						"USER_HOME"));
				// The row is added only after every column has been mapped.
				flowUserVO.add(flowUserVO1);
			}
			rs.close();
			return flowUserVO;

		} catch (Exception ex) {
			// On error, the rows finished so far are returned in the Vector below.
			log.error(null, ex);
		}
		return flowUserVO;
	}

	// 根据条件返回多条记录，取得全部字段的数据，用and连接各条件
	public Vector findAllInAnd(Hashtable sqlObj) {

		// The result starts empty, so it remains a valid empty list when no row matches.
		Vector flowUserVO = new Vector();
		
		// "and" connector without a column list.
		String sql = MakeSql.produceSql(sqlObj, "and","FLOW_USER");

		CachedRowSet rs = dbtool.querySql(dbSource, sql);
		try {
			// One object per row, appended in row-set order.
			while (rs.next()) {
				FlowUserVO flowUserVO1 = new FlowUserVO();
				flowUserVO1.setDutyId(JUtilities.getString(rs, "DUTY_ID"));
				flowUserVO1.setNativePlace(JUtilities.getString(rs,
						"NATIVE_PLACE"));
				flowUserVO1.setDb(JUtilities.getString(rs, "DB"));
				flowUserVO1.setRuTuanDate(JUtilities.getString(rs,
						"RU_TUAN_DATE"));
				flowUserVO1.setUserTeltwo(JUtilities
						.getString(rs, "USER_TELTWO"));
				flowUserVO1.setUserBirthday(JUtilities.getString(rs,
						"USER_BIRTHDAY"));
				flowUserVO1.setGradDate(JUtilities.getString(rs,
						"GRAD_DATE"));
				flowUserVO1.setZNote(JUtilities.getString(rs, "Z_NOTE"));
				flowUserVO1.setEduLevel(JUtilities.getString(rs,
						"EDU_LEVEL"));
				flowUserVO1.setUserEmail(JUtilities.getString(rs,
						"USER_EMAIL"));
				flowUserVO1.setMobilephon(JUtilities.getString(rs,
						"MOBILEPHON"));
				flowUserVO1.setAuthorOnline(JUtilities.getString(rs,
						"AUTHOR_ONLINE"));
				flowUserVO1.setUserCa(JUtilities.getString(rs, "USER_CA"));
				flowUserVO1.setMainLive(JUtilities.getString(rs,
						"MAIN_LIVE"));
				flowUserVO1.setJoinJobDate(JUtilities.getString(rs,
						"JOIN_JOB_DATE"));
				flowUserVO1.setZAuther(JUtilities.getString(rs,
						"Z_AUTHER"));
				flowUserVO1.setJxGrantDate(JUtilities.getString(rs,
						"JX_GRANT_DATE"));
				flowUserVO1.setCheckCircs(JUtilities.getString(rs,
						"CHECK_CIRCS"));
				flowUserVO1.setUserid(JUtilities.getString(rs, "USERID"));
				flowUserVO1.setPrefeDuty(JUtilities.getString(rs,
						"PREFE_DUTY"));
				flowUserVO1.setUserBp(JUtilities.getString(rs, "USER_BP"));
				flowUserVO1.setZStatus(JUtilities.getString(rs, "Z_STATUS"));
				flowUserVO1.setEnglishname(JUtilities.getString(rs,
						"ENGLISHNAME"));
				flowUserVO1.setGradUnv(JUtilities.getString(rs, "GRAD_UNV"));
				flowUserVO1.setTttp(JUtilities.getString(rs, "TTTP"));
				flowUserVO1.setPolVisage(JUtilities.getString(rs,
						"POL_VISAGE"));
				flowUserVO1.setSpecially(JUtilities.getString(rs,
						"SPECIALLY"));
				flowUserVO1.setFoldDate(JUtilities.getString(rs,
						"FOLD_DATE"));
				flowUserVO1.setUserNm(JUtilities.getString(rs, "USER_NM"));
				flowUserVO1.setUsermode(JUtilities
						.getString(rs, "USERMODE"));
				flowUserVO1.setUserPassword(JUtilities.getString(rs,
						"USER_PASSWORD"));
				flowUserVO1.setColortype(JUtilities.getString(rs,
						"COLORTYPE"));
				flowUserVO1.setDegree(JUtilities
						.getString(rs, "DEGREE"));
				flowUserVO1.setUserStatus(JUtilities.getString(rs,
						"USER_STATUS"));
				flowUserVO1.setUserCode(JUtilities.getString(rs,
						"USER_CODE"));
				flowUserVO1.setUserWww(JUtilities.getString(rs,
						"USER_WWW"));
				flowUserVO1.setAssessDate(JUtilities.getString(rs,
						"ASSESS_DATE"));
				flowUserVO1.setUsername(JUtilities.getString(rs,
						"USERNAME"));
				flowUserVO1.setUsernamefull(JUtilities.getString(rs,
						"USERNAMEFULL"));
				flowUserVO1.setUserTelthree(JUtilities.getString(rs,
						"USER_TELTHREE"));
				flowUserVO1.setJingXian(JUtilities.getString(rs,
						"JING_XIAN"));
				flowUserVO1.setAwardPunish(JUtilities.getString(rs,
						"AWARD_PUNISH"));
				flowUserVO1.setWageLevel(JUtilities.getString(rs,
						"WAGE_LEVEL"));
				flowUserVO1.setUserTelone(JUtilities.getString(rs,
						"USER_TELONE"));
				flowUserVO1.setUserFax(JUtilities.getString(rs, "USER_FAX"));
				flowUserVO1.setZhiJi(JUtilities.getString(rs, "ZHI_JI"));
				flowUserVO1.setWageDangci(JUtilities.getString(rs,
						"WAGE_DANGCI"));
				flowUserVO1.setHoldPost(JUtilities
						.getString(rs, "HOLD_POST"));
				flowUserVO1.setZhiJiDate(JUtilities.getString(rs,
						"ZHI_JI_DATE"));
				flowUserVO1
						.setNation(JUtilities.getString(rs, "NATION"));
				flowUserVO1.setRuDanDate(JUtilities.getString(rs,
						"RU_DAN_DATE"));
				flowUserVO1.setUserPost(JUtilities.getString(rs,
						"USER_POST"));
				flowUserVO1.setUserAddr(JUtilities.getString(rs,
						"USER_ADDR"));
				flowUserVO1.setUserSex(JUtilities
						.getString(rs, "USER_SEX"));
				flowUserVO1.setUserTel(JUtilities
						.getString(rs, "USER_TEL"));
				flowUserVO1.setUserIdcard(JUtilities.getString(rs,
						"USER_IDCARD"));
				flowUserVO1.setUserMarry(JUtilities.getString(rs,
						"USER_MARRY"));
				flowUserVO1.setUserIn(JUtilities
						.getString(rs, "USER_IN"));
				flowUserVO1.setUserHome(JUtilities.getString(rs,
						"USER_HOME"));
				// Adds the finished object. A row that failed midway never reaches this line.
				flowUserVO.add(flowUserVO1);
			}
			rs.close();
			return flowUserVO;

		} catch (Exception ex) {
			// Logged only. The caller still gets a Vector, possibly empty.
			log.error(null, ex);
		}
		return flowUserVO;
	}

	// 通过条件返回一条记录
	public FlowUserVO findOnlyOne(String sql) {

		// The SQL string is run exactly as given, with no table or condition added here. The
		// caller chooses the statement, and since the loop reads FLOW_USER column names, only
		// columns the statement returns under those names can fill the object.
		CachedRowSet rs = dbtool.querySql(dbSource, sql);

		FlowUserVO flowUserVO = new FlowUserVO();
		try {
			// Like the other single-result finders, each row overwrites the same object, so the
			// last row's values win.
			while (rs.next()) {
				flowUserVO.setDutyId(JUtilities.getString(rs, "DUTY_ID"));
				flowUserVO.setNativePlace(JUtilities.getString(rs,
						"NATIVE_PLACE"));
				flowUserVO.setDb(JUtilities.getString(rs, "DB"));
				flowUserVO.setRuTuanDate(JUtilities.getString(rs,
						"RU_TUAN_DATE"));
				flowUserVO
						.setUserTeltwo(JUtilities.getString(rs, "USER_TELTWO"));
				flowUserVO.setUserBirthday(JUtilities.getString(rs,
						"USER_BIRTHDAY"));
				flowUserVO.setGradDate(JUtilities.getString(rs, "GRAD_DATE"));
				flowUserVO.setZNote(JUtilities.getString(rs, "Z_NOTE"));
				flowUserVO.setEduLevel(JUtilities.getString(rs, "EDU_LEVEL"));
				flowUserVO.setUserEmail(JUtilities.getString(rs, "USER_EMAIL"));
				flowUserVO
						.setMobilephon(JUtilities.getString(rs, "MOBILEPHON"));
				flowUserVO.setAuthorOnline(JUtilities.getString(rs,
						"AUTHOR_ONLINE"));
				flowUserVO.setUserCa(JUtilities.getString(rs, "USER_CA"));
				flowUserVO.setMainLive(JUtilities.getString(rs, "MAIN_LIVE"));
				flowUserVO.setJoinJobDate(JUtilities.getString(rs,
						"JOIN_JOB_DATE"));
				flowUserVO.setZAuther(JUtilities.getString(rs, "Z_AUTHER"));
				flowUserVO
						.setJxGrantDate(JUtilities.getString(rs, "JX_GRANT_DATE"));
				flowUserVO.setCheckCircs(JUtilities.getString(rs,
						"CHECK_CIRCS"));
				flowUserVO.setUserid(JUtilities.getString(rs, "USERID"));
				flowUserVO.setPrefeDuty(JUtilities.getString(rs, "PREFE_DUTY"));
				flowUserVO.setUserBp(JUtilities.getString(rs, "USER_BP"));
				flowUserVO.setZStatus(JUtilities.getString(rs, "Z_STATUS"));
				flowUserVO.setEnglishname(JUtilities.getString(rs,
						"ENGLISHNAME"));
				flowUserVO.setGradUnv(JUtilities.getString(rs, "GRAD_UNV"));
				flowUserVO.setTttp(JUtilities.getString(rs, "TTTP"));
				flowUserVO.setPolVisage(JUtilities.getString(rs,
						"POL_VISAGE"));
				flowUserVO.setSpecially(JUtilities.getString(rs, "SPECIALLY"));
				flowUserVO.setFoldDate(JUtilities.getString(rs, "FOLD_DATE"));
				flowUserVO.setUserNm(JUtilities.getString(rs, "USER_NM"));
				flowUserVO.setUsermode(JUtilities.getString(rs, "USERMODE"));
				flowUserVO.setUserPassword(JUtilities.getString(rs,
						"USER_PASSWORD"));
				flowUserVO.setColortype(JUtilities.getString(rs, "COLORTYPE"));
				flowUserVO.setDegree(JUtilities.getString(rs, "DEGREE"));
				flowUserVO.setUserStatus(JUtilities.getString(rs,
						"USER_STATUS"));
				flowUserVO.setUserCode(JUtilities.getString(rs, "USER_CODE"));
				flowUserVO.setUserWww(JUtilities.getString(rs, "USER_WWW"));
				flowUserVO.setAssessDate(JUtilities.getString(rs,
						"ASSESS_DATE"));
				flowUserVO.setUsername(JUtilities.getString(rs, "USERNAME"));
				flowUserVO.setUsernamefull(JUtilities.getString(rs,
						"USERNAMEFULL"));
				flowUserVO.setUserTelthree(JUtilities.getString(rs,
						"USER_TELTHREE"));
				flowUserVO.setJingXian(JUtilities.getString(rs,
						"JING_XIAN"));
				flowUserVO.setAwardPunish(JUtilities.getString(rs,
						"AWARD_PUNISH"));
				flowUserVO.setWageLevel(JUtilities.getString(rs,
						"WAGE_LEVEL"));
				flowUserVO.setUserTelone(JUtilities.getString(rs,
						"USER_TELONE"));
				flowUserVO.setUserFax(JUtilities.getString(rs, "USER_FAX"));
				flowUserVO.setZhiJi(JUtilities.getString(rs, "ZHI_JI"));
				flowUserVO.setWageDangci(JUtilities.getString(rs,
						"WAGE_DANGCI"));
				flowUserVO.setHoldPost(JUtilities.getString(rs, "HOLD_POST"));
				flowUserVO.setZhiJiDate(JUtilities.getString(rs,
						"ZHI_JI_DATE"));
				flowUserVO.setNation(JUtilities.getString(rs, "NATION"));
				flowUserVO.setRuDanDate(JUtilities.getString(rs,
						"RU_DAN_DATE"));
				flowUserVO.setUserPost(JUtilities.getString(rs, "USER_POST"));
				flowUserVO
						.setUserAddr(JUtilities.getString(rs, "USER_ADDR"));
				flowUserVO.setUserSex(JUtilities.getString(rs, "USER_SEX"));
				flowUserVO.setUserTel(JUtilities.getString(rs, "USER_TEL"));
				flowUserVO.setUserIdcard(JUtilities
						.getString(rs, "USER_IDCARD"));
				flowUserVO.setUserMarry(JUtilities.getString(rs,
						"USER_MARRY"));
				flowUserVO.setUserIn(JUtilities.getString(rs, "USER_IN"));
				flowUserVO.setUserHome(JUtilities.getString(rs, "USER_HOME"));
				// Among the read methods, this is the only one that fills SinoQ_id from the
				// SINOQ_ID column. findAll and the condition-based finders leave that property
				// unset.
				flowUserVO.setSinoQ_id(JUtilities.getString(rs, "SINOQ_ID"));
			}
			rs.close();
			return flowUserVO;
		} catch (Exception ex) {
			// Any error is logged, and the object is returned as far as it was filled.
			log.error(null, ex);
		}
		return flowUserVO;
	}

	// 通过条件返回多条记录
	public Vector findAll(String sql) {

		// The list is returned even when empty, so callers can iterate it without a null check on
		// a normal or failed read.
		Vector vFlowUser = new Vector();

		// Runs the caller's complete SQL string unchanged on this instance's data source.
		CachedRowSet rs = dbtool.querySql(dbSource, sql);
		try {
			// A fresh FlowUserVO per row. Five rows returned by the SQL produce five elements.
			while (rs.next()) {
				FlowUserVO flowUserVO = new FlowUserVO();
				flowUserVO.setDutyId(JUtilities.getString(rs, "DUTY_ID"));
				flowUserVO.setNativePlace(JUtilities.getString(rs,
						"NATIVE_PLACE"));
				flowUserVO.setDb(JUtilities.getString(rs, "DB"));
				flowUserVO.setRuTuanDate(JUtilities.getString(rs,
						"RU_TUAN_DATE"));
				flowUserVO
						.setUserTeltwo(JUtilities.getString(rs, "USER_TELTWO"));
				flowUserVO.setUserBirthday(JUtilities.getString(rs,
						"USER_BIRTHDAY"));
				flowUserVO.setGradDate(JUtilities.getString(rs, "GRAD_DATE"));
				flowUserVO.setZNote(JUtilities.getString(rs, "Z_NOTE"));
				flowUserVO.setEduLevel(JUtilities.getString(rs, "EDU_LEVEL"));
				flowUserVO.setUserEmail(JUtilities.getString(rs, "USER_EMAIL"));
				flowUserVO
						.setMobilephon(JUtilities.getString(rs, "MOBILEPHON"));
				flowUserVO.setAuthorOnline(JUtilities.getString(rs,
						"AUTHOR_ONLINE"));
				flowUserVO.setUserCa(JUtilities.getString(rs, "USER_CA"));
				flowUserVO.setMainLive(JUtilities.getString(rs, "MAIN_LIVE"));
				flowUserVO.setJoinJobDate(JUtilities.getString(rs,
						"JOIN_JOB_DATE"));
				flowUserVO.setZAuther(JUtilities.getString(rs, "Z_AUTHER"));
				flowUserVO
						.setJxGrantDate(JUtilities.getString(rs, "JX_GRANT_DATE"));
				flowUserVO.setCheckCircs(JUtilities.getString(rs,
						"CHECK_CIRCS"));
				flowUserVO.setUserid(JUtilities.getString(rs, "USERID"));
				flowUserVO.setPrefeDuty(JUtilities.getString(rs, "PREFE_DUTY"));
				flowUserVO.setUserBp(JUtilities.getString(rs, "USER_BP"));
				flowUserVO.setZStatus(JUtilities.getString(rs, "Z_STATUS"));
				flowUserVO.setEnglishname(JUtilities.getString(rs,
						"ENGLISHNAME"));
				flowUserVO.setGradUnv(JUtilities.getString(rs, "GRAD_UNV"));
				flowUserVO.setTttp(JUtilities.getString(rs, "TTTP"));
				flowUserVO.setPolVisage(JUtilities.getString(rs,
						"POL_VISAGE"));
				flowUserVO.setSpecially(JUtilities.getString(rs, "SPECIALLY"));
				flowUserVO.setFoldDate(JUtilities.getString(rs, "FOLD_DATE"));
				flowUserVO.setUserNm(JUtilities.getString(rs, "USER_NM"));
				flowUserVO.setUsermode(JUtilities.getString(rs, "USERMODE"));
				flowUserVO.setUserPassword(JUtilities.getString(rs,
						"USER_PASSWORD"));
				flowUserVO.setColortype(JUtilities.getString(rs, "COLORTYPE"));
				flowUserVO.setDegree(JUtilities.getString(rs, "DEGREE"));
				flowUserVO.setUserStatus(JUtilities.getString(rs,
						"USER_STATUS"));
				flowUserVO.setUserCode(JUtilities.getString(rs, "USER_CODE"));
				flowUserVO.setUserWww(JUtilities.getString(rs, "USER_WWW"));
				flowUserVO.setAssessDate(JUtilities.getString(rs,
						"ASSESS_DATE"));
				flowUserVO.setUsername(JUtilities.getString(rs, "USERNAME"));
				flowUserVO.setUsernamefull(JUtilities.getString(rs,
						"USERNAMEFULL"));
				flowUserVO.setUserTelthree(JUtilities.getString(rs,
						"USER_TELTHREE"));
				flowUserVO.setJingXian(JUtilities.getString(rs,
						"JING_XIAN"));
				flowUserVO.setAwardPunish(JUtilities.getString(rs,
						"AWARD_PUNISH"));
				flowUserVO.setWageLevel(JUtilities.getString(rs,
						"WAGE_LEVEL"));
				flowUserVO.setUserTelone(JUtilities.getString(rs,
						"USER_TELONE"));
				flowUserVO.setUserFax(JUtilities.getString(rs, "USER_FAX"));
				flowUserVO.setZhiJi(JUtilities.getString(rs, "ZHI_JI"));
				flowUserVO.setWageDangci(JUtilities.getString(rs,
						"WAGE_DANGCI"));
				flowUserVO.setHoldPost(JUtilities.getString(rs, "HOLD_POST"));
				flowUserVO.setZhiJiDate(JUtilities.getString(rs,
						"ZHI_JI_DATE"));
				flowUserVO.setNation(JUtilities.getString(rs, "NATION"));
				flowUserVO.setRuDanDate(JUtilities.getString(rs,
						"RU_DAN_DATE"));
				flowUserVO.setUserPost(JUtilities.getString(rs, "USER_POST"));
				flowUserVO
						.setUserAddr(JUtilities.getString(rs, "USER_ADDR"));
				flowUserVO.setUserSex(JUtilities.getString(rs, "USER_SEX"));
				flowUserVO.setUserTel(JUtilities.getString(rs, "USER_TEL"));
				flowUserVO.setUserIdcard(JUtilities
						.getString(rs, "USER_IDCARD"));
				flowUserVO.setUserMarry(JUtilities.getString(rs,
						"USER_MARRY"));
				flowUserVO.setUserIn(JUtilities.getString(rs, "USER_IN"));
				flowUserVO.setUserHome(JUtilities.getString(rs, "USER_HOME"));

				// Appended after all columns are set. SINOQ_ID is not read here, so objects from
				// findAll carry no SinoQ_id value even when the SQL selects that column.
				vFlowUser.add(flowUserVO);
			}
			rs.close();
			return vFlowUser;

		} catch (Exception ex) {
			// On failure the rows built before the error are returned below.
			log.error(null, ex);
		}
		return vFlowUser;
	}

	// 更新表中内容
	public boolean Update(Vector vector, Hashtable sqlObj, String condition,
			String field[], boolean dealInOneCommit) {

		// Starts true and is cleared only in the per-statement branch, or set from the batch call.
		// With an empty input vector and dealInOneCommit false, the method returns true without
		// any database call.
		boolean successed = true;

		// One scratch object is reused for all elements. copyFrom refills it from each element
		// before its values are read into the map.
		FlowUserVO flowUserVO = new FlowUserVO();

		// Collects one UPDATE statement per element. Nothing is executed until every statement is
		// built, so a ClassCastException from an element that is not a FlowUserVO stops the method
		// before any write.
		Vector vFlowUserUpdate = new Vector();
		Hashtable hashtable;
		// j holds the size taken once at the start. Elements are processed in vector order, and
		// that becomes the execution order below.
		for (int i = 0, j = vector.size(); i < j; i++) {

			flowUserVO.copyFrom((FlowUserVO) vector.elementAt(i));

			// A new map per element, so values put for one element never reach another element's
			// statement through the map.
			hashtable = new Hashtable();
			// Each column goes through hashPut, which skips null values. A property left null is
			// absent from the map, so MakeSql receives only columns that have values.
			hashPut(hashtable, "DUTY_ID", flowUserVO.getDutyId());
			hashPut(hashtable, "NATIVE_PLACE", flowUserVO.getNativePlace());
			hashPut(hashtable, "DB", flowUserVO.getDb());
			hashPut(hashtable, "RU_TUAN_DATE", flowUserVO.getRuTuanDate());
			hashPut(hashtable, "USER_TELTWO", flowUserVO.getUserTeltwo());
			hashPut(hashtable, "USER_BIRTHDAY", flowUserVO.getUserBirthday());
			hashPut(hashtable, "GRAD_DATE", flowUserVO.getGradDate());
			hashPut(hashtable, "Z_NOTE", flowUserVO.getZNote());
			hashPut(hashtable, "EDU_LEVEL", flowUserVO.getEduLevel());
			hashPut(hashtable, "USER_EMAIL", flowUserVO.getUserEmail());
			hashPut(hashtable, "MOBILEPHON", flowUserVO.getMobilephon());
			hashPut(hashtable, "AUTHOR_ONLINE", flowUserVO.getAuthorOnline());
			hashPut(hashtable, "USER_CA", flowUserVO.getUserCa());
			hashPut(hashtable, "MAIN_LIVE", flowUserVO.getMainLive());
			hashPut(hashtable, "JOIN_JOB_DATE", flowUserVO.getJoinJobDate());
			hashPut(hashtable, "Z_AUTHER", flowUserVO.getZAuther());
			hashPut(hashtable, "JX_GRANT_DATE", flowUserVO.getJxGrantDate());
			hashPut(hashtable, "CHECK_CIRCS", flowUserVO.getCheckCircs());
			hashPut(hashtable, "USERID", flowUserVO.getUserid());
			hashPut(hashtable, "PREFE_DUTY", flowUserVO.getPrefeDuty());
			hashPut(hashtable, "USER_BP", flowUserVO.getUserBp());
			hashPut(hashtable, "Z_STATUS", flowUserVO.getZStatus());
			hashPut(hashtable, "ENGLISHNAME", flowUserVO.getEnglishname());
			hashPut(hashtable, "GRAD_UNV", flowUserVO.getGradUnv());
			hashPut(hashtable, "TTTP", flowUserVO.getTttp());
			hashPut(hashtable, "POL_VISAGE", flowUserVO.getPolVisage());
			hashPut(hashtable, "SPECIALLY", flowUserVO.getSpecially());
			hashPut(hashtable, "FOLD_DATE", flowUserVO.getFoldDate());
			hashPut(hashtable, "USER_NM", flowUserVO.getUserNm());
			hashPut(hashtable, "USERMODE", flowUserVO.getUsermode());
			hashPut(hashtable, "USER_PASSWORD", flowUserVO.getUserPassword());
			hashPut(hashtable, "COLORTYPE", flowUserVO.getColortype());
			hashPut(hashtable, "DEGREE", flowUserVO.getDegree());
			hashPut(hashtable, "USER_STATUS", flowUserVO.getUserStatus());
			hashPut(hashtable, "USER_CODE", flowUserVO.getUserCode());
			hashPut(hashtable, "USER_WWW", flowUserVO.getUserWww());
			hashPut(hashtable, "ASSESS_DATE", flowUserVO.getAssessDate());
			hashPut(hashtable, "USERNAME", flowUserVO.getUsername());
			hashPut(hashtable, "USERNAMEFULL", flowUserVO.getUsernamefull());
			hashPut(hashtable, "USER_TELTHREE", flowUserVO.getUserTelthree());
			hashPut(hashtable, "JING_XIAN", flowUserVO.getJingXian());
			hashPut(hashtable, "AWARD_PUNISH", flowUserVO.getAwardPunish());
			hashPut(hashtable, "WAGE_LEVEL", flowUserVO.getWageLevel());
			hashPut(hashtable, "USER_TELONE", flowUserVO.getUserTelone());
			hashPut(hashtable, "USER_FAX", flowUserVO.getUserFax());
			hashPut(hashtable, "ZHI_JI", flowUserVO.getZhiJi());
			hashPut(hashtable, "WAGE_DANGCI", flowUserVO.getWageDangci());
			hashPut(hashtable, "HOLD_POST", flowUserVO.getHoldPost());
			hashPut(hashtable, "ZHI_JI_DATE", flowUserVO.getZhiJiDate());
			hashPut(hashtable, "NATION", flowUserVO.getNation());
			hashPut(hashtable, "RU_DAN_DATE", flowUserVO.getRuDanDate());
			hashPut(hashtable, "USER_POST", flowUserVO.getUserPost());
			hashPut(hashtable, "USER_ADDR", flowUserVO.getUserAddr());
			hashPut(hashtable, "USER_SEX", flowUserVO.getUserSex());
			hashPut(hashtable, "USER_TEL", flowUserVO.getUserTel());
			hashPut(hashtable, "USER_IDCARD", flowUserVO.getUserIdcard());
			// SINOQ_ID is written by this overload only. Neither the Update overload without field
			// nor any insert method puts it in the map.
			hashPut(hashtable, "SINOQ_ID", flowUserVO.getSinoQ_id());
			hashPut(hashtable, "USER_MARRY", flowUserVO.getUserMarry());
			hashPut(hashtable, "USER_IN", flowUserVO.getUserIn());
			hashPut(hashtable, "USER_HOME", flowUserVO.getUserHome());
			
			// sqlObj, condition and field are the same for every element, so the generated
			// statements differ only in the values from each element's map. How these arguments
			// combine into the UPDATE text is left to MakeSql.ProduceUpdateSql.
			String sql = MakeSql.ProduceUpdateSql("FLOW_USER", hashtable, field,
					sqlObj, condition);

			// Statements are stored as built. Trimming happens only at execution time in the
			// per-statement branch.
			vFlowUserUpdate.add(sql);
		}

		// Per-statement mode runs each UPDATE separately, and a failure does not stop the rest.
		// With three statements where the second fails, all three still run and the method returns
		// false.
		if (!dealInOneCommit) {

			for (int i = 0; i < vFlowUserUpdate.size(); i++) {

				// toString().trim() strips surrounding whitespace from each statement before it is
				// passed to the single-string executeSql.
				if (!dbtool
						.executeSql(dbSource, vFlowUserUpdate.elementAt(i)
								.toString().trim())) {
					// Once cleared, the flag stays false, so one failure anywhere in the list
					// makes the whole call report false.
					successed = false;
				}
			}

		} else {
			// Batch mode passes the whole Vector to the Vector overload of executeSql, untrimmed.
			// That call's boolean becomes the method's result.
			if (dbtool.executeSql(dbSource, vFlowUserUpdate)) {
				successed = true;
			} else {
				successed = false;
			}
		}
		// Only the success flag is returned. Which statement failed in per-statement mode cannot
		// be learned from the return value.
		return successed;

	}

	// 更新表中内容
	public boolean Update(Vector vector, Hashtable sqlObj, String condition,
			 boolean dealInOneCommit) {

		// Stays true unless a per-statement execution fails or the batch call reports failure.
		boolean successed = true;

		// Scratch object refilled by copyFrom for each element in the loop.
		FlowUserVO flowUserVO = new FlowUserVO();

		Vector vFlowUserUpdate = new Vector();
		Hashtable hashtable;
		// Elements are handled in vector order. A non-FlowUserVO element throws from the cast
		// before any statement has run.
		for (int i = 0, j = vector.size(); i < j; i++) {

			flowUserVO.copyFrom((FlowUserVO) vector.elementAt(i));

			// A fresh map per element keeps columns from different elements apart.
			hashtable = new Hashtable();
			// hashPut drops null values, so only set properties become update columns.
			hashPut(hashtable, "DUTY_ID", flowUserVO.getDutyId());
			hashPut(hashtable, "NATIVE_PLACE", flowUserVO.getNativePlace());
			hashPut(hashtable, "DB", flowUserVO.getDb());
			hashPut(hashtable, "RU_TUAN_DATE", flowUserVO.getRuTuanDate());
			hashPut(hashtable, "USER_TELTWO", flowUserVO.getUserTeltwo());
			hashPut(hashtable, "USER_BIRTHDAY", flowUserVO.getUserBirthday());
			hashPut(hashtable, "GRAD_DATE", flowUserVO.getGradDate());
			hashPut(hashtable, "Z_NOTE", flowUserVO.getZNote());
			hashPut(hashtable, "EDU_LEVEL", flowUserVO.getEduLevel());
			hashPut(hashtable, "USER_EMAIL", flowUserVO.getUserEmail());
			hashPut(hashtable, "MOBILEPHON", flowUserVO.getMobilephon());
			hashPut(hashtable, "AUTHOR_ONLINE", flowUserVO.getAuthorOnline());
			hashPut(hashtable, "USER_CA", flowUserVO.getUserCa());
			hashPut(hashtable, "MAIN_LIVE", flowUserVO.getMainLive());
			hashPut(hashtable, "JOIN_JOB_DATE", flowUserVO.getJoinJobDate());
			hashPut(hashtable, "Z_AUTHER", flowUserVO.getZAuther());
			hashPut(hashtable, "JX_GRANT_DATE", flowUserVO.getJxGrantDate());
			hashPut(hashtable, "CHECK_CIRCS", flowUserVO.getCheckCircs());
			hashPut(hashtable, "USERID", flowUserVO.getUserid());
			hashPut(hashtable, "PREFE_DUTY", flowUserVO.getPrefeDuty());
			hashPut(hashtable, "USER_BP", flowUserVO.getUserBp());
			hashPut(hashtable, "Z_STATUS", flowUserVO.getZStatus());
			hashPut(hashtable, "ENGLISHNAME", flowUserVO.getEnglishname());
			hashPut(hashtable, "GRAD_UNV", flowUserVO.getGradUnv());
			hashPut(hashtable, "TTTP", flowUserVO.getTttp());
			hashPut(hashtable, "POL_VISAGE", flowUserVO.getPolVisage());
			hashPut(hashtable, "SPECIALLY", flowUserVO.getSpecially());
			hashPut(hashtable, "FOLD_DATE", flowUserVO.getFoldDate());
			hashPut(hashtable, "USER_NM", flowUserVO.getUserNm());
			hashPut(hashtable, "USERMODE", flowUserVO.getUsermode());
			hashPut(hashtable, "USER_PASSWORD", flowUserVO.getUserPassword());
			hashPut(hashtable, "COLORTYPE", flowUserVO.getColortype());
			hashPut(hashtable, "DEGREE", flowUserVO.getDegree());
			hashPut(hashtable, "USER_STATUS", flowUserVO.getUserStatus());
			hashPut(hashtable, "USER_CODE", flowUserVO.getUserCode());
			hashPut(hashtable, "USER_WWW", flowUserVO.getUserWww());
			hashPut(hashtable, "ASSESS_DATE", flowUserVO.getAssessDate());
			hashPut(hashtable, "USERNAME", flowUserVO.getUsername());
			hashPut(hashtable, "USERNAMEFULL", flowUserVO.getUsernamefull());
			hashPut(hashtable, "USER_TELTHREE", flowUserVO.getUserTelthree());
			hashPut(hashtable, "JING_XIAN", flowUserVO.getJingXian());
			hashPut(hashtable, "AWARD_PUNISH", flowUserVO.getAwardPunish());
			hashPut(hashtable, "WAGE_LEVEL", flowUserVO.getWageLevel());
			hashPut(hashtable, "USER_TELONE", flowUserVO.getUserTelone());
			hashPut(hashtable, "USER_FAX", flowUserVO.getUserFax());
			hashPut(hashtable, "ZHI_JI", flowUserVO.getZhiJi());
			hashPut(hashtable, "WAGE_DANGCI", flowUserVO.getWageDangci());
			hashPut(hashtable, "HOLD_POST", flowUserVO.getHoldPost());
			hashPut(hashtable, "ZHI_JI_DATE", flowUserVO.getZhiJiDate());
			hashPut(hashtable, "NATION", flowUserVO.getNation());
			hashPut(hashtable, "RU_DAN_DATE", flowUserVO.getRuDanDate());
			hashPut(hashtable, "USER_POST", flowUserVO.getUserPost());
			hashPut(hashtable, "USER_ADDR", flowUserVO.getUserAddr());
			hashPut(hashtable, "USER_SEX", flowUserVO.getUserSex());
			hashPut(hashtable, "USER_TEL", flowUserVO.getUserTel());
			hashPut(hashtable, "USER_IDCARD", flowUserVO.getUserIdcard());
			hashPut(hashtable, "USER_MARRY", flowUserVO.getUserMarry());
			hashPut(hashtable, "USER_IN", flowUserVO.getUserIn());
			// Last column put. Unlike the overload with field, this overload does not include
			// SINOQ_ID.
			hashPut(hashtable, "USER_HOME", flowUserVO.getUserHome());

			// Four-argument ProduceUpdateSql without a column list. Each statement uses the same
			// sqlObj and condition and differs only in the element's values.
			String sql = MakeSql.ProduceUpdateSql("FLOW_USER", hashtable,
					sqlObj, condition);

			vFlowUserUpdate.add(sql);
		}

		// Per-statement execution when dealInOneCommit is false, batch execution otherwise. Both
		// paths mirror the overload with field.
		if (!dealInOneCommit) {

			for (int i = 0; i < vFlowUserUpdate.size(); i++) {

				// Each statement is trimmed and run on its own. A failure only clears the flag and
				// the loop continues.
				if (!dbtool
						.executeSql(dbSource, vFlowUserUpdate.elementAt(i)
								.toString().trim())) {
					successed = false;
				}
			}

		} else {
			// The full list goes to DBTool in one call, and its result is returned directly.
			if (dbtool.executeSql(dbSource, vFlowUserUpdate)) {
				successed = true;
			} else {
				successed = false;
			}
		}
		// true means every statement succeeded in per-statement mode, or that the batch call
		// reported success.
		return successed;

	}

	// 插入多条记录

	public boolean insert(Vector vector, String field[],
			boolean dealInOneCommit) {

		// Stays true for an empty vector in per-statement mode, because no execution can clear it.
		boolean successed = true;

		// Scratch object reused for every element. Each iteration overwrites it with copyFrom
		// before reading.
		FlowUserVO flowUserVO = new FlowUserVO();
		Vector vFlowUserUpdate = new Vector();

		// Reassigned to a new map inside the loop, so the null here is never passed to hashPut or
		// MakeSql.
		Hashtable hashtable = null;
		// Builds all INSERT statements before running any of them. A bad element therefore stops
		// the method with nothing written.
		for (int i = 0, j = vector.size(); i < j; i++) {

			// The element is cast to FlowUserVO; any other type throws a ClassCastException that
			// this method does not catch.
			flowUserVO.copyFrom((FlowUserVO) vector.elementAt(i));

			// A new map per element, so a column present in one row never leaks into the next
			// row's INSERT.
			hashtable = new Hashtable();

			// hashPut skips nulls, so a null property becomes no column in the INSERT map. For
			// example, an object with only USERID and USERNAME set yields a two-entry map.
			hashPut(hashtable, "DUTY_ID", flowUserVO.getDutyId());

			hashPut(hashtable, "NATIVE_PLACE", flowUserVO.getNativePlace());
			hashPut(hashtable, "DB", flowUserVO.getDb());
			hashPut(hashtable, "RU_TUAN_DATE", flowUserVO.getRuTuanDate());
			hashPut(hashtable, "USER_TELTWO", flowUserVO.getUserTeltwo());
			hashPut(hashtable, "USER_BIRTHDAY", flowUserVO.getUserBirthday());
			hashPut(hashtable, "GRAD_DATE", flowUserVO.getGradDate());
			hashPut(hashtable, "Z_NOTE", flowUserVO.getZNote());
			hashPut(hashtable, "EDU_LEVEL", flowUserVO.getEduLevel());
			hashPut(hashtable, "USER_EMAIL", flowUserVO.getUserEmail());
			hashPut(hashtable, "MOBILEPHON", flowUserVO.getMobilephon());
			hashPut(hashtable, "AUTHOR_ONLINE", flowUserVO.getAuthorOnline());
			hashPut(hashtable, "USER_CA", flowUserVO.getUserCa());
			hashPut(hashtable, "MAIN_LIVE", flowUserVO.getMainLive());
			hashPut(hashtable, "JOIN_JOB_DATE", flowUserVO.getJoinJobDate());
			hashPut(hashtable, "Z_AUTHER", flowUserVO.getZAuther());
			hashPut(hashtable, "JX_GRANT_DATE", flowUserVO.getJxGrantDate());
			hashPut(hashtable, "CHECK_CIRCS", flowUserVO.getCheckCircs());
			hashPut(hashtable, "USERID", flowUserVO.getUserid());
			hashPut(hashtable, "PREFE_DUTY", flowUserVO.getPrefeDuty());
			hashPut(hashtable, "USER_BP", flowUserVO.getUserBp());
			hashPut(hashtable, "Z_STATUS", flowUserVO.getZStatus());
			hashPut(hashtable, "ENGLISHNAME", flowUserVO.getEnglishname());
			hashPut(hashtable, "GRAD_UNV", flowUserVO.getGradUnv());
			hashPut(hashtable, "TTTP", flowUserVO.getTttp());
			hashPut(hashtable, "POL_VISAGE", flowUserVO.getPolVisage());
			hashPut(hashtable, "SPECIALLY", flowUserVO.getSpecially());
			hashPut(hashtable, "FOLD_DATE", flowUserVO.getFoldDate());
			hashPut(hashtable, "USER_NM", flowUserVO.getUserNm());
			hashPut(hashtable, "USERMODE", flowUserVO.getUsermode());
			hashPut(hashtable, "USER_PASSWORD", flowUserVO.getUserPassword());
			hashPut(hashtable, "COLORTYPE", flowUserVO.getColortype());
			hashPut(hashtable, "DEGREE", flowUserVO.getDegree());
			hashPut(hashtable, "USER_STATUS", flowUserVO.getUserStatus());
			hashPut(hashtable, "USER_CODE", flowUserVO.getUserCode());
			hashPut(hashtable, "USER_WWW", flowUserVO.getUserWww());
			hashPut(hashtable, "ASSESS_DATE", flowUserVO.getAssessDate());
			hashPut(hashtable, "USERNAME", flowUserVO.getUsername());
			hashPut(hashtable, "USERNAMEFULL", flowUserVO.getUsernamefull());
			hashPut(hashtable, "USER_TELTHREE", flowUserVO.getUserTelthree());
			hashPut(hashtable, "JING_XIAN", flowUserVO.getJingXian());
			hashPut(hashtable, "AWARD_PUNISH", flowUserVO.getAwardPunish());
			hashPut(hashtable, "WAGE_LEVEL", flowUserVO.getWageLevel());
			hashPut(hashtable, "USER_TELONE", flowUserVO.getUserTelone());
			hashPut(hashtable, "USER_FAX", flowUserVO.getUserFax());
			hashPut(hashtable, "ZHI_JI", flowUserVO.getZhiJi());
			hashPut(hashtable, "WAGE_DANGCI", flowUserVO.getWageDangci());
			hashPut(hashtable, "HOLD_POST", flowUserVO.getHoldPost());
			hashPut(hashtable, "ZHI_JI_DATE", flowUserVO.getZhiJiDate());
			hashPut(hashtable, "NATION", flowUserVO.getNation());
			hashPut(hashtable, "RU_DAN_DATE", flowUserVO.getRuDanDate());
			hashPut(hashtable, "USER_POST", flowUserVO.getUserPost());
			hashPut(hashtable, "USER_ADDR", flowUserVO.getUserAddr());
			hashPut(hashtable, "USER_SEX", flowUserVO.getUserSex());
			hashPut(hashtable, "USER_TEL", flowUserVO.getUserTel());
			hashPut(hashtable, "USER_IDCARD", flowUserVO.getUserIdcard());
			hashPut(hashtable, "USER_MARRY", flowUserVO.getUserMarry());
			hashPut(hashtable, "USER_IN", flowUserVO.getUserIn());
			hashPut(hashtable, "USER_HOME", flowUserVO.getUserHome());
		
			// Three-argument ProduceInsertSql with the caller's column list. This overload, unlike
			// the two below, does not pass dbSource to MakeSql.
			String sql = MakeSql.ProduceInsertSql("FLOW_USER", hashtable,
					field);

			// The statement is queued. Execution waits until all elements have been converted.
			vFlowUserUpdate.add(sql);
		}

		// dealInOneCommit picks between running each INSERT separately and handing the whole list
		// to DBTool at once.
		if (!dealInOneCommit) {

			for (int i = 0; i < vFlowUserUpdate.size(); i++) {

				// In per-statement mode a failed INSERT clears the flag but does not stop later
				// inserts, so some rows may be written while the method returns false.
				if (!dbtool
						.executeSql(dbSource, vFlowUserUpdate.elementAt(i)
								.toString().trim())) {
					successed = false;
				}
			}

		} else {
			// Batch mode: the Vector overload of executeSql decides success for the whole list.
			if (dbtool.executeSql(dbSource, vFlowUserUpdate)) {
				successed = true;
			} else {
				successed = false;
			}
		}
		// Reports success as a single boolean for all rows.
		return successed;
	}

	// 插入多条记录

	public boolean insert(Vector vector, boolean dealInOneCommit) {

		// Initial success value, kept unless an execution reports failure.
		boolean successed = true;

		FlowUserVO flowUserVO = new FlowUserVO();
		Vector vFlowUserUpdate = new Vector();

		Hashtable hashtable = null;
		// Same loop as the overload with field. Elements are converted in order and nothing runs
		// until all are built.
		for (int i = 0, j = vector.size(); i < j; i++) {

			flowUserVO.copyFrom((FlowUserVO) vector.elementAt(i));

			hashtable = new Hashtable();

			// Null properties are skipped, so only populated columns reach the INSERT.
			hashPut(hashtable, "DUTY_ID", flowUserVO.getDutyId());

			hashPut(hashtable, "NATIVE_PLACE", flowUserVO.getNativePlace());
			hashPut(hashtable, "DB", flowUserVO.getDb());
			hashPut(hashtable, "RU_TUAN_DATE", flowUserVO.getRuTuanDate());
			hashPut(hashtable, "USER_TELTWO", flowUserVO.getUserTeltwo());
			hashPut(hashtable, "USER_BIRTHDAY", flowUserVO.getUserBirthday());
			hashPut(hashtable, "GRAD_DATE", flowUserVO.getGradDate());
			hashPut(hashtable, "Z_NOTE", flowUserVO.getZNote());
			hashPut(hashtable, "EDU_LEVEL", flowUserVO.getEduLevel());
			hashPut(hashtable, "USER_EMAIL", flowUserVO.getUserEmail());
			hashPut(hashtable, "MOBILEPHON", flowUserVO.getMobilephon());
			hashPut(hashtable, "AUTHOR_ONLINE", flowUserVO.getAuthorOnline());
			hashPut(hashtable, "USER_CA", flowUserVO.getUserCa());
			hashPut(hashtable, "MAIN_LIVE", flowUserVO.getMainLive());
			hashPut(hashtable, "JOIN_JOB_DATE", flowUserVO.getJoinJobDate());
			hashPut(hashtable, "Z_AUTHER", flowUserVO.getZAuther());
			hashPut(hashtable, "JX_GRANT_DATE", flowUserVO.getJxGrantDate());
			hashPut(hashtable, "CHECK_CIRCS", flowUserVO.getCheckCircs());
			hashPut(hashtable, "USERID", flowUserVO.getUserid());
			hashPut(hashtable, "PREFE_DUTY", flowUserVO.getPrefeDuty());
			hashPut(hashtable, "USER_BP", flowUserVO.getUserBp());
			hashPut(hashtable, "Z_STATUS", flowUserVO.getZStatus());
			hashPut(hashtable, "ENGLISHNAME", flowUserVO.getEnglishname());
			hashPut(hashtable, "GRAD_UNV", flowUserVO.getGradUnv());
			hashPut(hashtable, "TTTP", flowUserVO.getTttp());
			hashPut(hashtable, "POL_VISAGE", flowUserVO.getPolVisage());
			hashPut(hashtable, "SPECIALLY", flowUserVO.getSpecially());
			hashPut(hashtable, "FOLD_DATE", flowUserVO.getFoldDate());
			hashPut(hashtable, "USER_NM", flowUserVO.getUserNm());
			hashPut(hashtable, "USERMODE", flowUserVO.getUsermode());
			hashPut(hashtable, "USER_PASSWORD", flowUserVO.getUserPassword());
			hashPut(hashtable, "COLORTYPE", flowUserVO.getColortype());
			hashPut(hashtable, "DEGREE", flowUserVO.getDegree());
			hashPut(hashtable, "USER_STATUS", flowUserVO.getUserStatus());
			hashPut(hashtable, "USER_CODE", flowUserVO.getUserCode());
			hashPut(hashtable, "USER_WWW", flowUserVO.getUserWww());
			hashPut(hashtable, "ASSESS_DATE", flowUserVO.getAssessDate());
			hashPut(hashtable, "USERNAME", flowUserVO.getUsername());
			hashPut(hashtable, "USERNAMEFULL", flowUserVO.getUsernamefull());
			hashPut(hashtable, "USER_TELTHREE", flowUserVO.getUserTelthree());
			hashPut(hashtable, "JING_XIAN", flowUserVO.getJingXian());
			hashPut(hashtable, "AWARD_PUNISH", flowUserVO.getAwardPunish());
			hashPut(hashtable, "WAGE_LEVEL", flowUserVO.getWageLevel());
			hashPut(hashtable, "USER_TELONE", flowUserVO.getUserTelone());
			hashPut(hashtable, "USER_FAX", flowUserVO.getUserFax());
			hashPut(hashtable, "ZHI_JI", flowUserVO.getZhiJi());
			hashPut(hashtable, "WAGE_DANGCI", flowUserVO.getWageDangci());
			hashPut(hashtable, "HOLD_POST", flowUserVO.getHoldPost());
			hashPut(hashtable, "ZHI_JI_DATE", flowUserVO.getZhiJiDate());
			hashPut(hashtable, "NATION", flowUserVO.getNation());
			hashPut(hashtable, "RU_DAN_DATE", flowUserVO.getRuDanDate());
			hashPut(hashtable, "USER_POST", flowUserVO.getUserPost());
			hashPut(hashtable, "USER_ADDR", flowUserVO.getUserAddr());
			hashPut(hashtable, "USER_SEX", flowUserVO.getUserSex());
			hashPut(hashtable, "USER_TEL", flowUserVO.getUserTel());
			hashPut(hashtable, "USER_IDCARD", flowUserVO.getUserIdcard());
			hashPut(hashtable, "USER_MARRY", flowUserVO.getUserMarry());
			hashPut(hashtable, "USER_IN", flowUserVO.getUserIn());
			hashPut(hashtable, "USER_HOME", flowUserVO.getUserHome());

			// This overload passes dbSource to MakeSql together with the table name and the map,
			// and has no column list.
			String sql = MakeSql.ProduceInsertSql(dbSource,
					 "FLOW_USER",hashtable);

			vFlowUserUpdate.add(sql);
		}

		// Same execution choice as the other bulk methods: separate statements when false, one
		// batch call when true.
		if (!dealInOneCommit) {

			for (int i = 0; i < vFlowUserUpdate.size(); i++) {

				if (!dbtool
						.executeSql(dbSource, vFlowUserUpdate.elementAt(i)
								.toString().trim())) {
					successed = false;
				}
			}

		} else {
			// The batch result is taken as the method's result without further checks.
			if (dbtool.executeSql(dbSource, vFlowUserUpdate)) {
				successed = true;
			} else {
				successed = false;
			}
		}
		// Returns the combined outcome for all rows.
		return successed;
	}

	// 插入一条记录

	public String insert(FlowUserVO flowUserVO) {

		// Single-object variant with no copyFrom and no loop. The caller's object is read
		// directly, so a null flowUserVO throws a NullPointerException at the first getter.
		Hashtable hashtable = new Hashtable();

		// Only non-null properties enter the map. SINOQ_ID is not put here.
		hashPut(hashtable, "DUTY_ID", flowUserVO.getDutyId());
		hashPut(hashtable, "NATIVE_PLACE", flowUserVO.getNativePlace());
		hashPut(hashtable, "DB", flowUserVO.getDb());
		hashPut(hashtable, "RU_TUAN_DATE", flowUserVO.getRuTuanDate());
		hashPut(hashtable, "USER_TELTWO", flowUserVO.getUserTeltwo());
		hashPut(hashtable, "USER_BIRTHDAY", flowUserVO.getUserBirthday());
		hashPut(hashtable, "GRAD_DATE", flowUserVO.getGradDate());
		hashPut(hashtable, "Z_NOTE", flowUserVO.getZNote());
		hashPut(hashtable, "EDU_LEVEL", flowUserVO.getEduLevel());
		hashPut(hashtable, "USER_EMAIL", flowUserVO.getUserEmail());
		hashPut(hashtable, "MOBILEPHON", flowUserVO.getMobilephon());
		hashPut(hashtable, "AUTHOR_ONLINE", flowUserVO.getAuthorOnline());
		hashPut(hashtable, "USER_CA", flowUserVO.getUserCa());
		hashPut(hashtable, "MAIN_LIVE", flowUserVO.getMainLive());
		hashPut(hashtable, "JOIN_JOB_DATE", flowUserVO.getJoinJobDate());
		hashPut(hashtable, "Z_AUTHER", flowUserVO.getZAuther());
		hashPut(hashtable, "JX_GRANT_DATE", flowUserVO.getJxGrantDate());
		hashPut(hashtable, "CHECK_CIRCS", flowUserVO.getCheckCircs());
		hashPut(hashtable, "USERID", flowUserVO.getUserid());
		hashPut(hashtable, "PREFE_DUTY", flowUserVO.getPrefeDuty());
		hashPut(hashtable, "USER_BP", flowUserVO.getUserBp());
		hashPut(hashtable, "Z_STATUS", flowUserVO.getZStatus());
		hashPut(hashtable, "ENGLISHNAME", flowUserVO.getEnglishname());
		hashPut(hashtable, "GRAD_UNV", flowUserVO.getGradUnv());
		hashPut(hashtable, "TTTP", flowUserVO.getTttp());
		hashPut(hashtable, "POL_VISAGE", flowUserVO.getPolVisage());
		hashPut(hashtable, "SPECIALLY", flowUserVO.getSpecially());
		hashPut(hashtable, "FOLD_DATE", flowUserVO.getFoldDate());
		hashPut(hashtable, "USER_NM", flowUserVO.getUserNm());
		hashPut(hashtable, "USERMODE", flowUserVO.getUsermode());
		hashPut(hashtable, "USER_PASSWORD", flowUserVO.getUserPassword());
		hashPut(hashtable, "COLORTYPE", flowUserVO.getColortype());
		hashPut(hashtable, "DEGREE", flowUserVO.getDegree());
		hashPut(hashtable, "USER_STATUS", flowUserVO.getUserStatus());
		hashPut(hashtable, "USER_CODE", flowUserVO.getUserCode());
		hashPut(hashtable, "USER_WWW", flowUserVO.getUserWww());
		hashPut(hashtable, "ASSESS_DATE", flowUserVO.getAssessDate());
		hashPut(hashtable, "USERNAME", flowUserVO.getUsername());
		hashPut(hashtable, "USERNAMEFULL", flowUserVO.getUsernamefull());
		hashPut(hashtable, "USER_TELTHREE", flowUserVO.getUserTelthree());
		hashPut(hashtable, "JING_XIAN", flowUserVO.getJingXian());
		hashPut(hashtable, "AWARD_PUNISH", flowUserVO.getAwardPunish());
		hashPut(hashtable, "WAGE_LEVEL", flowUserVO.getWageLevel());
		hashPut(hashtable, "USER_TELONE", flowUserVO.getUserTelone());
		hashPut(hashtable, "USER_FAX", flowUserVO.getUserFax());
		hashPut(hashtable, "ZHI_JI", flowUserVO.getZhiJi());
		hashPut(hashtable, "WAGE_DANGCI", flowUserVO.getWageDangci());
		hashPut(hashtable, "HOLD_POST", flowUserVO.getHoldPost());
		hashPut(hashtable, "ZHI_JI_DATE", flowUserVO.getZhiJiDate());
		hashPut(hashtable, "NATION", flowUserVO.getNation());
		hashPut(hashtable, "RU_DAN_DATE", flowUserVO.getRuDanDate());
		hashPut(hashtable, "USER_POST", flowUserVO.getUserPost());
		hashPut(hashtable, "USER_ADDR", flowUserVO.getUserAddr());
		hashPut(hashtable, "USER_SEX", flowUserVO.getUserSex());
		hashPut(hashtable, "USER_TEL", flowUserVO.getUserTel());
		hashPut(hashtable, "USER_IDCARD", flowUserVO.getUserIdcard());
		hashPut(hashtable, "USER_MARRY", flowUserVO.getUserMarry());
		hashPut(hashtable, "USER_IN", flowUserVO.getUserIn());
		hashPut(hashtable, "USER_HOME", flowUserVO.getUserHome());
		
		// Same ProduceInsertSql form as the bulk insert without field, passing dbSource, table and
		// map.
		String sql = MakeSql.ProduceInsertSql(dbSource, "FLOW_USER",  hashtable);

		// Executes at once on this instance's data source and returns the String from the
		// three-argument executeSql. What the true argument selects and what the string holds are
		// decided inside DBTool.
		return dbtool.executeSql(dbSource, sql, true);

	}

	/**
	 * Hashtable put 具体值，值为null时不放入
	 * 
	 * @param hashtable
	 * @param key
	 * @param value
	 */
	private void hashPut(Hashtable hashtable, String key, Object value) {
		// The guard is needed because java.util.Hashtable throws a NullPointerException on a null
		// value. It also means a null property adds no entry at all, which is how every write
		// method leaves unset fields out of its statement.
		if (value != null) {
			hashtable.put(key, value);
		}
	}
}
