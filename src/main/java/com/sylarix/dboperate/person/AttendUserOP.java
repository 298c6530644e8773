/*
 * Maps rows of the ATTEND_USER table to and from AttendUserVO objects (USER_ID, LEADER_ID,
 * GROUP_ID, ORDER_BY) on one named data source. Readers build a SELECT with MakeSql from a
 * condition Hashtable joined by "or" or "and", or take ready SQL, then copy each cached row into a
 * VO. Writers turn each VO into a field map through hashPut, have MakeSql produce INSERT or UPDATE
 * text, and hand the statements to DBTool. The plain writers run statements one at a time or as a
 * single list depending on isAffair. The Rz writers always pass the list, together with user,
 * module and page ids, to executeRzSql.
 */
package com.sylarix.dboperate.person;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.AttendUserVO;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class AttendUserOP {
	/**
	 * Every read method catches its own exceptions and sends them here, so callers never see a
	 * query failure as an exception.
	 */
	private LogHelper log = new LogHelper(AttendUserOP.class);
	/**
	 * Fetched once when the instance is created and shared by every method of that instance.
	 */
	DBTool dbtool=DBAccess.getDBTool();
	/**
	 * The only constructor always overwrites this initializer with its argument, so "platform" is
	 * never what a query actually uses, even when the argument is null.
	 */
	private String dbSource = "platform";
	private AttendUserOP(String dbSource){
		this.dbSource=dbSource;
	}
	/**
	 * Since the constructor is private, this factory is the only way to get an instance, and each
	 * call builds a new one bound to the given source.
	 */
	public static AttendUserOP getOperateTable(String dbSource){
		return new AttendUserOP(dbSource);
	}
	
    /**
     * 在...之间查询 或者 在...之间唯一查询
     * @param hashTable
     * @param fieldArr
     * @return
     */
	public AttendUserVO findInOrOnlyOne(Hashtable hashTable, String fieldArr[]) {
        // Passes "or" as the joiner and fieldArr as the column selection; the overload below omits
        // fieldArr and otherwise behaves the same.
        String strSQl = MakeSql.produceSql(hashTable,"or",fieldArr,"ATTEND_USER");
		CachedRowSet crs = dbtool.querySql(this.dbSource, strSQl);
		AttendUserVO db = new AttendUserVO();
		try {
			// All rows write into the same VO, so with several matches the last row's values win;
			// with none the VO comes back with no setter called.
			while (crs.next()) {
				db.setUserId(JUtilities.getString(crs,"USER_ID"));
			    db.setLeaderId(JUtilities.getString(crs,"LEADER_ID"));
			    db.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
			    db.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
			}

			// close() is inside the try, so a failure in next() or a getter skips it, and the
			// half-filled VO is still returned after logging.
			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		// The result is never null, so callers cannot tell "no match" or "query failed" from a VO
		// with empty fields.
		return db;
	}


	/**
	 * 在...之间查询 或者 在...之间唯一查询
	 * @param hashTable
	 * @return
	 */
	public AttendUserVO findInOrOnlyOne(Hashtable hashTable) {
        String strSQl = MakeSql.produceSql(hashTable,"or","ATTEND_USER");
		CachedRowSet crs = dbtool.querySql(this.dbSource, strSQl);
		AttendUserVO db = new AttendUserVO();
		try {
			while (crs.next()) {
				db.setUserId(JUtilities.getString(crs,"USER_ID"));
			    db.setLeaderId(JUtilities.getString(crs,"LEADER_ID"));
			    db.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
			    db.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
			}

			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return db;
	}
	/**
	 * 在...之间查询 或 所有查询
	 * @param hashTable
	 * @param fieldArr
	 * @return
	 */
	public Vector findAllInOr(Hashtable hashTable, String fieldArr[]) {
        Vector vec = new Vector();
        // Unlike the single-row finders, a fresh VO is created per row below, so each Vector
        // element is independent.
        String strSQl = MakeSql.produceSql(hashTable,"or",fieldArr,"ATTEND_USER");
		CachedRowSet crs = dbtool.querySql(this.dbSource, strSQl);
		try {
			while (crs.next()) {
			    AttendUserVO db = new AttendUserVO();

				db.setUserId(JUtilities.getString(crs,"USER_ID"));
			    db.setLeaderId(JUtilities.getString(crs,"LEADER_ID"));
			    db.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
			    db.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));

				// Rows are appended in cursor order; an empty result or an exception yields an
				// empty or partial Vector rather than null.
				vec.add(db);
			}

			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}
	/**
	 * 在...之间查询 或 所有查询
	 * @param hashTable
	 * @return
	 */
	public Vector findAllInOr(Hashtable hashTable) {
        Vector vec = new Vector();
        String strSQl = MakeSql.produceSql(hashTable,"or","ATTEND_USER");
		CachedRowSet crs = dbtool.querySql(this.dbSource, strSQl);
		try {
			while (crs.next()) {
			    AttendUserVO db = new AttendUserVO();

				db.setUserId(JUtilities.getString(crs,"USER_ID"));
			    db.setLeaderId(JUtilities.getString(crs,"LEADER_ID"));
			    db.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
			    db.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));

				vec.add(db);
			}

			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}
	/**
	 * 在之间查询  或者 在之间唯一查询
	 * @param hashTable
	 * @param fieldArr
	 * @return
	 */
	public AttendUserVO findInAndOnlyOne(Hashtable hashTable, String fieldArr[]) {
        // Same shape as findInOrOnlyOne except that the conditions are joined with "and", so every
        // entry must match.
        String strSQl = MakeSql.produceSql(hashTable,"and",fieldArr,"ATTEND_USER");
		CachedRowSet crs = dbtool.querySql(this.dbSource, strSQl);
		AttendUserVO db = new AttendUserVO();
		try {
			while (crs.next()) {
				db.setUserId(JUtilities.getString(crs,"USER_ID"));
			    db.setLeaderId(JUtilities.getString(crs,"LEADER_ID"));
			    db.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
			    db.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
			}

			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return db;
	}


	/**
	 * 在之间查询  或者 在之间唯一查询
	 * @param hashTable
	 * @return
	 */
	public AttendUserVO findInAndOnlyOne(Hashtable hashTable) {
        String strSQl = MakeSql.produceSql(hashTable,"and","ATTEND_USER");
		CachedRowSet crs = dbtool.querySql(this.dbSource, strSQl);
		AttendUserVO db = new AttendUserVO();
		try {
			while (crs.next()) {
				db.setUserId(JUtilities.getString(crs,"USER_ID"));
			    db.setLeaderId(JUtilities.getString(crs,"LEADER_ID"));
			    db.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
			    db.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
			}

			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return db;
	}

	/**
	 * 在之间查询  或 所有查询
	 * @param hashTable
	 * @param fieldArr
	 * @return
	 */
	public Vector findAllInAnd(Hashtable hashTable, String fieldArr[]) {
        // "and" variant of findAllInOr; each row becomes its own VO in the returned Vector.
        Vector vec = new Vector();
        String strSQl = MakeSql.produceSql(hashTable,"and",fieldArr,"ATTEND_USER");
		CachedRowSet crs = dbtool.querySql(this.dbSource, strSQl);
		try {
			while (crs.next()) {
			    AttendUserVO db = new AttendUserVO();

				db.setUserId(JUtilities.getString(crs,"USER_ID"));
			    db.setLeaderId(JUtilities.getString(crs,"LEADER_ID"));
			    db.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
			    db.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));

				vec.add(db);
			}

			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 在之间查询  或 所有查询
	 * @param hashTable
	 * @return
	 */
	public Vector findAllInAnd(Hashtable hashTable) {
        Vector vec = new Vector();
        String strSQl = MakeSql.produceSql(hashTable,"and","ATTEND_USER");
		CachedRowSet crs = dbtool.querySql(this.dbSource, strSQl);
		try {
			while (crs.next()) {
			    AttendUserVO db = new AttendUserVO();

				db.setUserId(JUtilities.getString(crs,"USER_ID"));
			    db.setLeaderId(JUtilities.getString(crs,"LEADER_ID"));
			    db.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
			    db.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));

				vec.add(db);
			}

			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 以SQL语句方式显示一条记录
	 * @param sqlStr
	 * @return
	 */
	public AttendUserVO findOnlyOne( String sqlStr ) {
		// sqlStr goes to the database unchanged, so it must name the four columns read below or
		// the getters will fail and be logged.
		CachedRowSet crs = dbtool.querySql(this.dbSource, sqlStr);
		AttendUserVO db = new AttendUserVO();
		try {
			while (crs.next()) {
				db.setUserId(JUtilities.getString(crs,"USER_ID"));
			    db.setLeaderId(JUtilities.getString(crs,"LEADER_ID"));
			    db.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
			    db.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
			}

			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return db;
	}

	/**
	 * 以SQL语句的方式显示所有记录
	 * @param sqlStr
	 * @return
	 */
	public Vector findAll(String sqlStr) {
        Vector vec = new Vector();
		// Runs caller-supplied SQL as is; the select list must include USER_ID, LEADER_ID,
		// GROUP_ID and ORDER_BY.
		CachedRowSet crs = dbtool.querySql(this.dbSource, sqlStr);
		try {
			while (crs.next()) {
			    AttendUserVO db = new AttendUserVO();

				db.setUserId(JUtilities.getString(crs,"USER_ID"));
			    db.setLeaderId(JUtilities.getString(crs,"LEADER_ID"));
			    db.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
			    db.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));

				vec.add(db);
			}

			crs.close();
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vec;
	}

	/**
	 * 修改
	 * @param vector
	 * @param hashTable
	 * @param cond
	 * @param fieldArr
	 * @param isAffair
	 * @return
	 */
    public boolean Update(Vector vector, Hashtable hashTable, String cond, String fieldArr[], boolean isAffair) {
    	// Starts true so that an empty input Vector in the one-by-one branch reports success
    	// without running anything.
    	boolean succUpdate = true;
        boolean updateFlag = false;
		AttendUserVO db = new AttendUserVO();
		Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
			// One VO is reused and overwritten from each element, but a new field map is built per
			// element, so statements never share values.
			db.copyFrom((AttendUserVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();

		    // hashPut drops null values, so a VO field left null is absent from the map passed to
		    // MakeSql.
		    hashPut(hashField,"USER_ID",db.getUserId());
		    hashPut(hashField,"LEADER_ID",db.getLeaderId());
		    hashPut(hashField,"GROUP_ID",db.getGroupId());
		    hashPut(hashField,"ORDER_BY",db.getOrderBy());

			// hashTable and cond are the same for every element, so each generated UPDATE carries
			// the same condition and differs only in the field map.
			String sqlUpdate = MakeSql.ProduceUpdateSql("ATTEND_USER",hashField,fieldArr,hashTable,cond);
			vecSql.add(sqlUpdate);
		}

    	// Without isAffair each statement is executed alone; with it the whole list goes to the
    	// Vector overload of executeSql in one call.
    	if(!isAffair){

    		// A failure does not stop the loop: with three statements where the second fails, the
    		// third still runs and the method returns false.
    		for(int i=0;i<vecSql.size();i++){
	    		String sqlNo = vecSql.elementAt(i).toString().trim();
	    		updateFlag = dbtool.executeSql(this.dbSource, sqlNo);
	    		if(!updateFlag){
	    			succUpdate = false;
	    		}
    		}
    	}else {
    		// Here the return value is just the single flag from executeSql, so it is
    		// all-or-nothing as reported by DBTool.
    		updateFlag = dbtool.executeSql(this.dbSource, vecSql);
    		if(updateFlag){
    			succUpdate = true;
    		}else{
    			succUpdate = false;
    		}
    	}
    	return succUpdate;
	}


	/**
	 * 修改
	 * @param vector
	 * @param hashTable
	 * @param cond
	 * @param isAffair
	 * @return
	 */
    public boolean Update(Vector vector, Hashtable hashTable, String cond, boolean isAffair) {
    	boolean succUpdate = true;
        boolean updateFlag = false;
		AttendUserVO db = new AttendUserVO();
		Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
			db.copyFrom((AttendUserVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();

		    hashPut(hashField,"USER_ID",db.getUserId());
		    hashPut(hashField,"LEADER_ID",db.getLeaderId());
		    hashPut(hashField,"GROUP_ID",db.getGroupId());
		    hashPut(hashField,"ORDER_BY",db.getOrderBy());

			// Same as the Update above, but MakeSql is called without fieldArr.
			String sqlUpdate = MakeSql.ProduceUpdateSql("ATTEND_USER",hashField,hashTable,cond);
			vecSql.add(sqlUpdate);
		}

    	if(!isAffair){

    		for(int i=0;i<vecSql.size();i++){
	    		String sqlNo = vecSql.elementAt(i).toString().trim();
	    		updateFlag = dbtool.executeSql(this.dbSource, sqlNo);
	    		if(!updateFlag){
	    			succUpdate = false;
	    		}
    		}
    	}else {
    		updateFlag = dbtool.executeSql(this.dbSource, vecSql);
    		if(updateFlag){
    			succUpdate = true;
    		}else{
    			succUpdate = false;
    		}
    	}
    	return succUpdate;
	}

    /**
     * 添加
     * @param vector
     * @param fieldArr
     * @param isAffair
     * @return
     */
    public boolean insert(Vector vector,String fieldArr[],boolean isAffair) {
    	boolean succUpdate = true;
        boolean updateFlag = false;
		AttendUserVO db = new AttendUserVO();
		Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
			db.copyFrom((AttendUserVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();
		    hashPut(hashField,"USER_ID",db.getUserId());
		    hashPut(hashField,"LEADER_ID",db.getLeaderId());
		    hashPut(hashField,"GROUP_ID",db.getGroupId());
		    hashPut(hashField,"ORDER_BY",db.getOrderBy());
			// This overload calls ProduceInsertSql without dbSource, while the one without
			// fieldArr passes dbSource first.
			String sqlinstr = MakeSql.ProduceInsertSql("ATTEND_USER",hashField,fieldArr);
			vecSql.add(sqlinstr);
		}
    	if(!isAffair){

    		for(int i=0;i<vecSql.size();i++){
	    		String sqlNo = vecSql.elementAt(i).toString().trim();
	    		updateFlag = dbtool.executeSql(this.dbSource, sqlNo);
	    		if(!updateFlag){
	    			succUpdate = false;
	    		}
    		}
    	}else {
    		updateFlag = dbtool.executeSql(this.dbSource, vecSql);
    		if(updateFlag){
    			succUpdate = true;
    		}else{
    			succUpdate = false;
    		}
    	}
    	return succUpdate;
	}

    /**
     * 添加
     * @param vector
     * @param isAffair
     * @return
     */
    public boolean insert(Vector vector,boolean isAffair) {
    	boolean succUpdate = true;
        boolean updateFlag = false;
		AttendUserVO db = new AttendUserVO();
		Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
			db.copyFrom((AttendUserVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();
		    hashPut(hashField,"USER_ID",db.getUserId());
		    hashPut(hashField,"LEADER_ID",db.getLeaderId());
		    hashPut(hashField,"GROUP_ID",db.getGroupId());
		    hashPut(hashField,"ORDER_BY",db.getOrderBy());
			// Builds the INSERT with the data source name as the first argument; execution then
			// follows the same isAffair split as the other batch writers.
			String sqlinstr = MakeSql.ProduceInsertSql(this.dbSource,"ATTEND_USER",hashField);
			vecSql.add(sqlinstr);
		}
    	if(!isAffair){

    		for(int i=0;i<vecSql.size();i++){
	    		String sqlNo = vecSql.elementAt(i).toString().trim();
	    		updateFlag = dbtool.executeSql(this.dbSource, sqlNo);
	    		if(!updateFlag){
	    			succUpdate = false;
	    		}
    		}
    	}else {
    		updateFlag = dbtool.executeSql(this.dbSource, vecSql);
    		if(updateFlag){
    			succUpdate = true;
    		}else{
    			succUpdate = false;
    		}
    	}
    	return succUpdate;
	}


    /**
     * 添加
     * @param vo
     * @return
     */
    public String insert(AttendUserVO vo) {
		// Single-record insert: no batching, one statement built from this VO.
		Hashtable hashField = new Hashtable();
	    hashPut(hashField,"USER_ID",vo.getUserId());
	    hashPut(hashField,"LEADER_ID",vo.getLeaderId());
	    hashPut(hashField,"GROUP_ID",vo.getGroupId());
	    hashPut(hashField,"ORDER_BY",vo.getOrderBy());
		String sqlinstr = MakeSql.ProduceInsertSql(this.dbSource,"ATTEND_USER",hashField);
		// Returns whatever String executeSql yields when called with the extra true argument,
		// rather than a boolean.
		return dbtool.executeSql(this.dbSource, sqlinstr,true);
	}

	/**
	 * Skips null values so that callers may leave VO fields unset; those columns are then left out
	 * of the map given to MakeSql.
	 */
	private void hashPut(Hashtable hash, String fieldName, Object obj) {
        if(obj != null) {
            hash.put(fieldName, obj);
        }
	}


    /**
     * 修改RZ
     * @param vector
     * @param hashTable
     * @param cond
     * @param fieldArr
     * @param strUserId
     * @param strModlId
     * @param strPageId
     * @return
     */
	public boolean UpdateRz(Vector vector,Hashtable hashTable, String cond, String fieldArr[], String strUserId, String strModlId, String strPageId) {
    	// Unlike Update, there is no isAffair choice: the whole list always goes to executeRzSql
    	// along with the three id strings.
    	boolean succUpdate = true;
		AttendUserVO db = new AttendUserVO();
		Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
			db.copyFrom((AttendUserVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();

		    hashPut(hashField,"USER_ID",db.getUserId());
		    hashPut(hashField,"LEADER_ID",db.getLeaderId());
		    hashPut(hashField,"GROUP_ID",db.getGroupId());
		    hashPut(hashField,"ORDER_BY",db.getOrderBy());

			String sqlUpdate = MakeSql.ProduceUpdateSql("ATTEND_USER",hashField,fieldArr,hashTable,cond);
			// Inserting at index i is the same as appending here, because vecSql grows by exactly
			// one entry per loop pass.
			vecSql.add(i,sqlUpdate);
		}

		// The return value mirrors executeRzSql's flag; an empty input Vector is still passed
		// through as an empty list.
		if(dbtool.executeRzSql(this.dbSource, vecSql, strUserId, strModlId, strPageId)){
			succUpdate = true;
		}else{
			succUpdate = false;
		}
    	return succUpdate;
	}

	/**
	 * 修改RZ
	 * @param vector
	 * @param hashTable
	 * @param cond
	 * @param strUserId
	 * @param strModlId
	 * @param strPageId
	 * @return
	 */
    public boolean UpdateRz(Vector vector,Hashtable hashTable, String cond ,String strUserId, String strModlId, String strPageId) {
    	// Same as the UpdateRz above without fieldArr; the UPDATE text comes from the
    	// four-argument ProduceUpdateSql.
    	boolean succUpdate = true;
		AttendUserVO db = new AttendUserVO();
		Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
			db.copyFrom((AttendUserVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();

		    hashPut(hashField,"USER_ID",db.getUserId());
		    hashPut(hashField,"LEADER_ID",db.getLeaderId());
		    hashPut(hashField,"GROUP_ID",db.getGroupId());
		    hashPut(hashField,"ORDER_BY",db.getOrderBy());

			String sqlUpdate = MakeSql.ProduceUpdateSql("ATTEND_USER",hashField,hashTable,cond);
			vecSql.add(i,sqlUpdate);
		}

		if(dbtool.executeRzSql(this.dbSource, vecSql, strUserId, strModlId, strPageId)){
			succUpdate = true;
		}else{
			succUpdate = false;
		}
    	return succUpdate;
	}

	/**
	 * 添加 	批量
	 * @param vector
	 * @param fieldArr
	 * @param strUserId
	 * @param strModlId
	 * @param strPageId
	 * @return
	 */
    public boolean insertRz(Vector vector,String fieldArr[], String strUserId, String strModlId, String strPageId) {
    	boolean succUpdate = true;
		AttendUserVO db = new AttendUserVO();
		Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
			db.copyFrom((AttendUserVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();
		    hashPut(hashField,"USER_ID",db.getUserId());
		    hashPut(hashField,"LEADER_ID",db.getLeaderId());
		    hashPut(hashField,"GROUP_ID",db.getGroupId());
		    hashPut(hashField,"ORDER_BY",db.getOrderBy());
			// Builds INSERT statements with fieldArr and no dbSource, then sends them all in one
			// executeRzSql call with the given ids.
			String sqlinstr = MakeSql.ProduceInsertSql("ATTEND_USER",hashField,fieldArr);
			vecSql.add(i,sqlinstr);
		}
		if(dbtool.executeRzSql(this.dbSource, vecSql, strUserId, strModlId, strPageId)){
			succUpdate = true;
		}else{
			succUpdate = false;
		}
    	return succUpdate;
	}


	/**
	 * 添加    批量
	 * @param vector
	 * @param strUserId
	 * @param strModlId
	 * @param strPageId
	 * @return
	 */
    public boolean insertRz(Vector vector, String strUserId, String strModlId, String strPageId) {
    	boolean succUpdate = true;
		AttendUserVO db = new AttendUserVO();
		Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) {
			db.copyFrom((AttendUserVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();
		    hashPut(hashField,"USER_ID",db.getUserId());
		    hashPut(hashField,"LEADER_ID",db.getLeaderId());
		    hashPut(hashField,"GROUP_ID",db.getGroupId());
		    hashPut(hashField,"ORDER_BY",db.getOrderBy());
			// Like the insertRz above, but uses the ProduceInsertSql overload that takes the data
			// source name instead of fieldArr.
			String sqlinstr = MakeSql.ProduceInsertSql(this.dbSource,"ATTEND_USER",hashField);
			vecSql.add(i,sqlinstr);
		}
		if(dbtool.executeRzSql(this.dbSource, vecSql, strUserId, strModlId, strPageId)){
			succUpdate = true;
		}else{
			succUpdate = false;
		}
    	return succUpdate;
	}


    /**
     * 添加
     * @param vo
     * @param strUserId
     * @param strModlId
     * @param strPageId
     * @return
     */
    public String insertRz(AttendUserVO vo, String strUserId, String strModlId, String strPageId) {
		Hashtable hashField = new Hashtable();
	    hashPut(hashField,"USER_ID",vo.getUserId());
	    hashPut(hashField,"LEADER_ID",vo.getLeaderId());
	    hashPut(hashField,"GROUP_ID",vo.getGroupId());
	    hashPut(hashField,"ORDER_BY",vo.getOrderBy());
		String sqlinstr = MakeSql.ProduceInsertSql(this.dbSource,"ATTEND_USER",hashField);
		// Calls the single-statement executeRzSql overload with true plus the ids and returns its
		// String result unchanged.
		String isUpdate = dbtool.executeRzSql(this.dbSource, sqlinstr,true, strUserId, strModlId, strPageId);

		return isUpdate;
	}


	/**
	 * 删除：批量执行传入的SQL语句
	 * @param vector
	 * @param strUserId
	 * @param strModlId
	 * @param strPageId
	 * @return
	 */
	public boolean DeleteRz(Vector vector, String strUserId, String strModlId, String strPageId) {

		// The Vector holds SQL statements already built by the caller, not VOs; they are passed
		// straight to executeRzSql with no checks.
		return dbtool.executeRzSql(this.dbSource, vector, strUserId, strModlId, strPageId);
	}
}
