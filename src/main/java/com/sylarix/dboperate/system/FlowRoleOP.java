/*
 * Reads and writes rows of the FLOW_ROLE table as FlowRoleVO objects. Each reader builds a query
 * with MakeSql from a Hashtable of column conditions joined by "or" or "and", or takes the
 * caller's SQL as it is. It runs the query through DBTool.querySql on the bound data source and
 * copies nine named columns into a value object per row. Each writer flattens value objects into
 * column-to-value Hashtables through hashPut, which drops nulls. It turns each one into an UPDATE
 * or INSERT statement and runs the statements either as one list or one by one. Instances come
 * only from getOperateTable, and the only state they hold is the data source name, the tool
 * reference and the logger, so calls do not depend on each other.
 */
package com.sylarix.dboperate.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.FlowRoleVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class FlowRoleOP{
        private LogHelper log = new LogHelper(FlowRoleOP.class);
	/**
	 * Obtained once when the instance is built and used by every query and execute call below; it
	 * is package-private, so classes in the same package can reach it.
	 */
	DBTool dbtool = DBAccess.getDBTool();
	/**
	 * The single constructor is private and overwrites this default, so every instance ends up
	 * using the name that was passed to getOperateTable.
	 */
	private String dbSource = "platform";

	/**
	 * Passed to MakeSql for every generated statement; findOnlyOne and findAll never use it,
	 * because they run whatever SQL the caller supplies.
	 */
	private static final String TABLE_NAME = "FLOW_ROLE";
	/**
	 * These names serve as the column labels when reading a row and as the map keys when building
	 * update or insert values, so changing one affects both directions.
	 */
	private static final String S_ORDER = "S_ORDER";
	private static final String Z_AUTHER = "Z_AUTHER";
	private static final String ROLEID = "ROLEID";
	private static final String ISVISIBLE = "ISVISIBLE";
	private static final String ROLENAME = "ROLENAME";
	private static final String Z_STATUS = "Z_STATUS";
	private static final String ORGN_ID = "ORGN_ID";
	private static final String DPLV_ID = "DPLV_ID";
	private static final String Z_NOTE = "Z_NOTE";

	private FlowRoleOP(String dbName){
		dbSource = dbName;
	}	
	/**
	 * Returns a new instance on every call with nothing cached, so two callers with different
	 * names never share a data source.
	 */
	public static FlowRoleOP getOperateTable(String dbName){
		return new FlowRoleOP(dbName);
	}		
	
	
    /**
     * <strong></strong>：p_根据or条件只返回一个值<br>
     *
     * <strong></strong>：根据or条件只返回一个值<br>
     * @param fieldName 要查找的域
     * @return FlowRoleVO
     */
    public FlowRoleVO findInOrOnlyOne(Hashtable hashTable,String[] fieldName) {
	// The conditions are joined with "or" and fieldName is handed on to MakeSql; whatever columns
	// it selects, the loop below still asks for all nine by name.
	String sql = MakeSql.produceSql(hashTable,"or",fieldName,TABLE_NAME);
	CachedRowSet crs = dbtool.querySql(dbSource,sql);
	FlowRoleVO vo = new FlowRoleVO();
	try {
	    // Every row is written into the same object, so the last row wins: if two rows come back
	    // with ROLEID r1 and then r2, the result holds r2. With no rows, a fresh FlowRoleVO with
	    // nothing set is returned.
	    while (crs.next()) {
		// S_ORDER is read as an int and the other columns as strings; the writers turn it back
		// into text with Integer.toString.
		vo.setSOrder(JUtilities.getInt(crs, S_ORDER));
		vo.setZAuther(JUtilities.getString(crs, Z_AUTHER));
		vo.setRoleid(JUtilities.getString(crs, ROLEID));
		vo.setIsvisible(JUtilities.getString(crs, ISVISIBLE));
		vo.setRolename(JUtilities.getString(crs, ROLENAME));
		vo.setZStatus(JUtilities.getString(crs, Z_STATUS));
		vo.setOrgnId(JUtilities.getString(crs, ORGN_ID));
		vo.setDplvId(JUtilities.getString(crs, DPLV_ID));
		vo.setZNote(JUtilities.getString(crs, Z_NOTE));
	    }
	    crs.close();
	    return vo;
	} catch (Exception e) {
	    log.error(null,e);
	}
	return vo;
    }
    
    /**
     * <strong></strong>：p_根据or条件只返回一个值<br>
     *
     * <strong></strong>：根据or条件只返回一个值<br>
     * @return FlowRoleVO
     */
    public FlowRoleVO findInOrOnlyOne(Hashtable hashtable) {
	// Same as the overload above, but no field list is given to MakeSql.
	String sql = MakeSql.produceSql(hashtable, "or", TABLE_NAME);
	CachedRowSet crs = dbtool.querySql(dbSource,sql);
	FlowRoleVO vo = new FlowRoleVO();
	try {
	    while (crs.next()) {
		vo.setSOrder(JUtilities.getInt(crs, S_ORDER));
		vo.setZAuther(JUtilities.getString(crs, Z_AUTHER));
		vo.setRoleid(JUtilities.getString(crs, ROLEID));
		vo.setIsvisible(JUtilities.getString(crs, ISVISIBLE));
		vo.setRolename(JUtilities.getString(crs, ROLENAME));
		vo.setZStatus(JUtilities.getString(crs, Z_STATUS));
		vo.setOrgnId(JUtilities.getString(crs, ORGN_ID));
		vo.setDplvId(JUtilities.getString(crs, DPLV_ID));
		vo.setZNote(JUtilities.getString(crs, Z_NOTE));
	    }
	    crs.close();
	    return vo;
	} catch (Exception e) {
	    log.error(null,e);
	}
	return vo;
    }
    /**
     * <strong></strong>：p_根据or条件返回所有的值<br>
     *
     * <strong></strong>：根据or条件返回所有的值<br>
     * @param hashTable 参数集
     * @param fieldName 需要返回的字段
     * @return Vector
     */
    public Vector findAllInOr(Hashtable hashTable,String[] fieldName) {
	// Stays empty when nothing matches, and holds only the rows read so far if an exception stops
	// the loop.
	Vector vPModel = new Vector();
	String sql = MakeSql.produceSql(hashTable,"or",fieldName,TABLE_NAME);
	CachedRowSet crs = dbtool.querySql(dbSource,sql);
	try {
	    while (crs.next()) {
		// A new object is made for each row, so every element is distinct and the elements follow
		// the row order of the result set.
		FlowRoleVO vo = new FlowRoleVO();
		vo.setSOrder(JUtilities.getInt(crs, S_ORDER));
		vo.setZAuther(JUtilities.getString(crs, Z_AUTHER));
		vo.setRoleid(JUtilities.getString(crs, ROLEID));
		vo.setIsvisible(JUtilities.getString(crs, ISVISIBLE));
		vo.setRolename(JUtilities.getString(crs, ROLENAME));
		vo.setZStatus(JUtilities.getString(crs, Z_STATUS));
		vo.setOrgnId(JUtilities.getString(crs, ORGN_ID));
		vo.setDplvId(JUtilities.getString(crs, DPLV_ID));
		vo.setZNote(JUtilities.getString(crs, Z_NOTE));
		vPModel.add(vo);
	    }
	    crs.close();
	    return vPModel;
	} catch (Exception e) {
	   log.error(null,e);
	}
	return vPModel;
    }
    /**
     * <strong></strong>：p_根据or条件返回所有的值<br>
     *
     * <strong></strong>：根据or条件返回所有的值<br>
     * @return Vector
     */
    public Vector findAllInOr(Hashtable hashtable) {
	Vector vPModel = new Vector();
	// Same "or" join as the overload above, with no field list passed to MakeSql.
	String sql = MakeSql.produceSql(hashtable, "or", TABLE_NAME);
	CachedRowSet crs = dbtool.querySql(dbSource,sql);
	try {
	    while (crs.next()) {
		FlowRoleVO vo = new FlowRoleVO();
		vo.setSOrder(JUtilities.getInt(crs, S_ORDER));
		vo.setZAuther(JUtilities.getString(crs, Z_AUTHER));
		vo.setRoleid(JUtilities.getString(crs, ROLEID));
		vo.setIsvisible(JUtilities.getString(crs, ISVISIBLE));
		vo.setRolename(JUtilities.getString(crs, ROLENAME));
		vo.setZStatus(JUtilities.getString(crs, Z_STATUS));
		vo.setOrgnId(JUtilities.getString(crs, ORGN_ID));
		vo.setDplvId(JUtilities.getString(crs, DPLV_ID));
		vo.setZNote(JUtilities.getString(crs, Z_NOTE));

		vPModel.add(vo);
	    }
	    crs.close();
	    return vPModel;
	} catch (Exception e) {
	   log.error(null,e);
	}
	return vPModel;
    }

	/**
     * <strong></strong>：p_根据and只返回一个值<br>
     *
     * <strong></strong>：根据and只返回一个值<br>
     * @param hashTable 参数集
     * @param fieldName 需要返回的字段
     * @return FlowRoleVO
     */
    public  FlowRoleVO findInAndOnlyOne(Hashtable hashTable,String[] fieldName) {
	// Same as the "or" variant, except that all conditions must hold; the last matching row wins
	// here too.
	String sql = MakeSql.produceSql(hashTable,"and",fieldName,TABLE_NAME);
	CachedRowSet crs = dbtool.querySql(dbSource,sql);
	FlowRoleVO vo = new FlowRoleVO();
	try {
	    while (crs.next()) {
		vo.setSOrder(JUtilities.getInt(crs, S_ORDER));
		vo.setZAuther(JUtilities.getString(crs, Z_AUTHER));
		vo.setRoleid(JUtilities.getString(crs, ROLEID));
		vo.setIsvisible(JUtilities.getString(crs, ISVISIBLE));
		vo.setRolename(JUtilities.getString(crs, ROLENAME));
		vo.setZStatus(JUtilities.getString(crs, Z_STATUS));
		vo.setOrgnId(JUtilities.getString(crs, ORGN_ID));
		vo.setDplvId(JUtilities.getString(crs, DPLV_ID));
		vo.setZNote(JUtilities.getString(crs, Z_NOTE));
	    }
	    crs.close();
	    return vo;
	} catch (Exception e) {
	    log.error(null,e);
	}
	return vo;
    }
    /**
     * <strong></strong>：p_根据and只返回一个值<br>
     *
     * <strong></strong>：根据and只返回一个值<br>
     * @return FlowRoleVO
     */
    public FlowRoleVO findInAndOnlyOne(Hashtable hashtable) {
	// All conditions are joined with "and", and MakeSql gets no field list.
	String sql = MakeSql.produceSql(hashtable, "and", TABLE_NAME);
	CachedRowSet crs = dbtool.querySql(dbSource,sql);
	FlowRoleVO vo = new FlowRoleVO();
	try {
	    while (crs.next()) {
		vo.setSOrder(JUtilities.getInt(crs, S_ORDER));
		vo.setZAuther(JUtilities.getString(crs, Z_AUTHER));
		vo.setRoleid(JUtilities.getString(crs, ROLEID));
		vo.setIsvisible(JUtilities.getString(crs, ISVISIBLE));
		vo.setRolename(JUtilities.getString(crs, ROLENAME));
		vo.setZStatus(JUtilities.getString(crs, Z_STATUS));
		vo.setOrgnId(JUtilities.getString(crs, ORGN_ID));
		vo.setDplvId(JUtilities.getString(crs, DPLV_ID));
		vo.setZNote(JUtilities.getString(crs, Z_NOTE));
	    }
	    crs.close();
	    return vo;
	} catch (Exception e) {
	    log.error(null,e);
	}
	return vo;
    }
    /**
     * <strong></strong>：p_根据and条件返回所有的值<br>
     *
     * <strong></strong>：根据and条件返回所有的值<br>
     * @param hashTable 参数集
     * @param fieldName 需要返回的字段
     * @return Vector
     */
    public Vector findAllInAnd(Hashtable hashTable, String[] fieldName ) {
	Vector vPModel = new Vector();
	// Collects one object per row; on an exception the rows gathered so far are returned after
	// logging.
	String sql = MakeSql.produceSql(hashTable,"and",fieldName,TABLE_NAME);
	CachedRowSet crs = dbtool.querySql(dbSource,sql);
	try {
	    while (crs.next()) {
		FlowRoleVO vo = new FlowRoleVO();
		vo.setSOrder(JUtilities.getInt(crs, S_ORDER));
		vo.setZAuther(JUtilities.getString(crs, Z_AUTHER));
		vo.setRoleid(JUtilities.getString(crs, ROLEID));
		vo.setIsvisible(JUtilities.getString(crs, ISVISIBLE));
		vo.setRolename(JUtilities.getString(crs, ROLENAME));
		vo.setZStatus(JUtilities.getString(crs, Z_STATUS));
		vo.setOrgnId(JUtilities.getString(crs, ORGN_ID));
		vo.setDplvId(JUtilities.getString(crs, DPLV_ID));
		vo.setZNote(JUtilities.getString(crs, Z_NOTE));
		vPModel.add(vo);
	    }
	    crs.close();
	    return vPModel;
	} catch (Exception e) {
	   log.error(null,e);
	}
	return vPModel;
    }
    /**
     * <strong></strong>：p_根据and条件返回所有的值<br>
     *
     * <strong></strong>：根据and条件返回所有的值<br>
     * @return Vector
     */
    public Vector findAllInAnd(Hashtable hashtable) {
	Vector vPModel = new Vector();
	// Same "and" query as above but without a field list; the mapping per row is unchanged.
	String sql = MakeSql.produceSql(hashtable, "and", TABLE_NAME);
	CachedRowSet crs = dbtool.querySql(dbSource,sql);
	try {
	    while (crs.next()) {
		FlowRoleVO vo = new FlowRoleVO();
		vo.setSOrder(JUtilities.getInt(crs, S_ORDER));
		vo.setZAuther(JUtilities.getString(crs, Z_AUTHER));
		vo.setRoleid(JUtilities.getString(crs, ROLEID));
		vo.setIsvisible(JUtilities.getString(crs, ISVISIBLE));
		vo.setRolename(JUtilities.getString(crs, ROLENAME));
		vo.setZStatus(JUtilities.getString(crs, Z_STATUS));
		vo.setOrgnId(JUtilities.getString(crs, ORGN_ID));
		vo.setDplvId(JUtilities.getString(crs, DPLV_ID));
		vo.setZNote(JUtilities.getString(crs, Z_NOTE));

		vPModel.add(vo);
	    }
	    crs.close();
	    return vPModel;
	} catch (Exception e) {
	   log.error(null,e);
	}
	return vPModel;
    }

	/**
     * <strong></strong>：p_返回一个符合条件的FlowRoleVO<br>
     *
     * <strong></strong>：返回一个符合条件的FlowRoleVO(如果有多个只返回查找到的最后一个)<br>
     * @param sql 从该模块直接写入查询条件
     * @return FlowRoleVO
     */
    public FlowRoleVO findOnlyOne( String sql ) {
	// The SQL string is run on dbSource exactly as given, so it must return columns carrying the
	// nine names used below for the values to be filled.
	CachedRowSet crs = dbtool.querySql(dbSource,sql);
	FlowRoleVO vo= new FlowRoleVO();
	try {
	    // Like the other single-result readers, several rows collapse into one object holding the
	    // last row's values.
	    while(crs.next()) {
		vo.setSOrder(JUtilities.getInt(crs,S_ORDER));
		vo.setZAuther(JUtilities.getString(crs,Z_AUTHER));
		vo.setRoleid(JUtilities.getString(crs,ROLEID));
		vo.setIsvisible(JUtilities.getString(crs,ISVISIBLE));
		vo.setRolename(JUtilities.getString(crs,ROLENAME));
		vo.setZStatus(JUtilities.getString(crs,Z_STATUS));
		vo.setOrgnId(JUtilities.getString(crs,ORGN_ID));
		vo.setDplvId(JUtilities.getString(crs,DPLV_ID));
		vo.setZNote(JUtilities.getString(crs,Z_NOTE));
	    }
	    crs.close();
	} catch(Exception e) {
	     log.error(null,e);
	}
	return vo;
    }
    /**
     * <strong></strong>：p_返回所有符合条件的FlowRoleVO<br>
     *
     * <strong></strong>：返回所有符合条件的FlowRoleVO<br>
     * @param sql 从该模块直接写入查询条件
     * @return Vector
     */
    public Vector findAll( String sql ) {
	Vector vec = new Vector();
	// The caller's SQL is run as it is, and one FlowRoleVO is collected per returned row.
	CachedRowSet crs = dbtool.querySql(dbSource,sql);

	try{
	    while(crs.next()) {
		FlowRoleVO vo= new FlowRoleVO();

		vo.setSOrder(JUtilities.getInt(crs,S_ORDER));
		vo.setZAuther(JUtilities.getString(crs,Z_AUTHER));
		vo.setRoleid(JUtilities.getString(crs,ROLEID));
		vo.setIsvisible(JUtilities.getString(crs,ISVISIBLE));
		vo.setRolename(JUtilities.getString(crs,ROLENAME));
		vo.setZStatus(JUtilities.getString(crs,Z_STATUS));
		vo.setOrgnId(JUtilities.getString(crs,ORGN_ID));
		vo.setDplvId(JUtilities.getString(crs,DPLV_ID));
		vo.setZNote(JUtilities.getString(crs,Z_NOTE));

		vec.add(vo);
	    }
	    crs.close();
	}catch(Exception e){
	     log.error(null,e);
	}
	return vec;
    }

	/**
     * <strong></strong>：p_更新查询<br>
     *
     * <strong></strong>：更新查询<br>
     * @param vec 要更新的信息集
     * @param hashTable 更新的条件集
     * @param condition and或者or
     * @param updateField 更新的字段
     * @param isUseOracleType true 代表要使用支持事务的连接
     * @return boolean
     */
    public boolean Update(Vector vec,Hashtable hashTable,String condition,String[] updateField,boolean isUseOracleType) {
		// A single scratch object is reused for every element through copyFrom; the elements of
		// vec are only read, never handed to MakeSql.
		FlowRoleVO vo= new FlowRoleVO();
		Vector vSqlVec = new Vector();
		boolean sign = true;
        // Builds one UPDATE statement per element, so three elements give three statements. Every
        // statement gets the same hashTable conditions and condition word; only the SET values
        // differ.
        for(int i=0;i<vec.size();i++){
	    vo.copyFrom((FlowRoleVO)vec.elementAt(i));
	    // A new map is made for each element, so a column skipped as null in one element cannot
	    // pick up the previous element's value.
	    Hashtable updateTable = new Hashtable();

	    // S_ORDER is always present because an int always converts to text; the other columns
	    // appear only when non-null.
	    hashPut(updateTable,S_ORDER,Integer.toString(vo.getSOrder()));
	    hashPut(updateTable,Z_AUTHER,vo.getZAuther());
	    hashPut(updateTable,ROLEID,vo.getRoleid());
	    hashPut(updateTable,ISVISIBLE,vo.getIsvisible());
	    hashPut(updateTable,ROLENAME,vo.getRolename());
	    hashPut(updateTable,Z_STATUS,vo.getZStatus());
	    hashPut(updateTable,ORGN_ID,vo.getOrgnId());
	    hashPut(updateTable,DPLV_ID,vo.getDplvId());
	    hashPut(updateTable,Z_NOTE,vo.getZNote());

	    // updateField is passed along with the values, the where conditions and the "and" or "or"
	    // word.
	    String sql = MakeSql.ProduceUpdateSql(TABLE_NAME,
						  updateTable,
						  updateField,
						  hashTable,
						  condition);

	    vSqlVec.add(sql);
        }	//循环结束

	// When true, the whole list goes to executeSql in a single call, and the result is whatever
	// that call returns.
	if(isUseOracleType == true){//使用支持事务的连接操作
	    if( dbtool.executeSql(dbSource,vSqlVec)) sign = true;
	    else sign = false;
	}else{
	    // When false, each trimmed statement runs on its own. A failure clears sign, but the loop
	    // goes on: with three statements where the second fails, the first and third still run and
	    // false is returned. An empty vec returns true.
	    for(int i=0;i<vSqlVec.size();i++ ){
		if( !dbtool.executeSql(dbSource,vSqlVec.elementAt(i).toString().trim()) )//数据操作
		    sign = false;
	    }
	}
	return sign;
    }
    /**
     * <strong></strong>：p_更新查询<br>
     *
     * <strong></strong>：更新查询<br>
     * @param vec 要更新的信息集
     * @param hashTable 更新的条件集
     * @param condition and或者or
     * @param isUseOracleType true 代表要使用支持事务的连接
     * @return boolean
     */
    public boolean Update(Vector vec,Hashtable hashTable,String condition,boolean isUseOracleType) {
		// Same flow as the overload above, but ProduceUpdateSql gets no explicit list of fields to
		// update.
		FlowRoleVO vo= new FlowRoleVO();
		Vector vSqlVec = new Vector();
		boolean sign = true;
        for(int i=0;i<vec.size();i++){
	    vo.copyFrom((FlowRoleVO)vec.elementAt(i));
	    Hashtable updateTable = new Hashtable();

	    hashPut(updateTable,S_ORDER,Integer.toString(vo.getSOrder()));
	    hashPut(updateTable,Z_AUTHER,vo.getZAuther());
	    hashPut(updateTable,ROLEID,vo.getRoleid());
	    hashPut(updateTable,ISVISIBLE,vo.getIsvisible());
	    hashPut(updateTable,ROLENAME,vo.getRolename());
	    hashPut(updateTable,Z_STATUS,vo.getZStatus());
	    hashPut(updateTable,ORGN_ID,vo.getOrgnId());
	    hashPut(updateTable,DPLV_ID,vo.getDplvId());
	    hashPut(updateTable,Z_NOTE,vo.getZNote());

	    String sql = MakeSql.ProduceUpdateSql(TABLE_NAME,updateTable,hashTable,condition);

	    vSqlVec.add(sql);
        }	//循环结束

	// The statements are run either as one list or one by one, with the same result rules as the
	// other Update.
	if(isUseOracleType == true){//使用支持事务的连接操作
	    if( dbtool.executeSql(dbSource,vSqlVec) ) sign = true;
	    else sign = false;
	}else{
	    for(int i=0;i<vSqlVec.size();i++ ){
		if( !dbtool.executeSql(dbSource,vSqlVec.elementAt(i).toString().trim()) )//数据操作
		    sign = false;
	    }
	}
	return sign;
    }
	/**
     * <strong></strong>：p_插入数据<br>
     *
     * <strong></strong>：插入数据<br>
     * @param vec 要插入的数据集
     * @param insertField 要插入的字段
     * @param isUseOracleType true 代表要使用支持事务的连接
     * @return boolean
     */
    public boolean insert(Vector vec, String[] insertField,boolean isUseOracleType) {
		// Builds one INSERT per element of vec, using the same scratch-object and null-skipping
		// steps as Update.
		FlowRoleVO vo= new FlowRoleVO();
		Vector vSqlVec = new Vector();
		boolean sign = true;
		//由于多条数据,循环取出数据
        for(int i=0;i<vec.size();i++){
            vo.copyFrom((FlowRoleVO)vec.elementAt(i));

            Hashtable updateTable = new Hashtable();

	hashPut(updateTable,S_ORDER,Integer.toString(vo.getSOrder()));
	hashPut(updateTable,Z_AUTHER,vo.getZAuther());
	hashPut(updateTable,ROLEID,vo.getRoleid());
	hashPut(updateTable,ISVISIBLE,vo.getIsvisible());
	hashPut(updateTable,ROLENAME,vo.getRolename());
	hashPut(updateTable,Z_STATUS,vo.getZStatus());
	hashPut(updateTable,ORGN_ID,vo.getOrgnId());
	hashPut(updateTable,DPLV_ID,vo.getDplvId());
	hashPut(updateTable,Z_NOTE,vo.getZNote());

            // This overload passes insertField but no data source name to ProduceInsertSql,
            // whereas the overload below passes dbSource first.
            String sql = MakeSql.ProduceInsertSql(TABLE_NAME,updateTable,insertField);

            vSqlVec.add(sql);
        }
	// The list is run either in one call or one statement at a time; in the second case a failure
	// does not stop later inserts.
	if(isUseOracleType == true){//使用支持事务的连接操作
	    if( dbtool.executeSql(dbSource,vSqlVec) ) sign = true;
	    else sign = false;
	}else{
	    for(int i=0;i<vSqlVec.size();i++ ){
		if( !dbtool.executeSql(dbSource,vSqlVec.elementAt(i).toString().trim()) )//数据操作
		    sign = false;
	    }
	}
	return sign;
    }
    /**
     * <strong></strong>：p_插入数据<br>
     *
     * <strong></strong>：插入数据<br>
     * @param vec 要插入的数据集
     * @param isUseOracleType true 代表要使用支持事务的连接
     * @return boolean
     */
    public boolean insert(Vector vec,boolean isUseOracleType) {
		FlowRoleVO vo= new FlowRoleVO();
		Vector vSqlVec = new Vector();
		boolean sign = true;
		//由于多条数据,循环取出数据
        for(int i=0;i<vec.size();i++){
            // The element is copied into the reused scratch object before its non-null fields are
            // put into a new map.
            vo.copyFrom((FlowRoleVO)vec.elementAt(i));

            Hashtable updateTable = new Hashtable();

	hashPut(updateTable,S_ORDER,Integer.toString(vo.getSOrder()));
	hashPut(updateTable,Z_AUTHER,vo.getZAuther());
	hashPut(updateTable,ROLEID,vo.getRoleid());
	hashPut(updateTable,ISVISIBLE,vo.getIsvisible());
	hashPut(updateTable,ROLENAME,vo.getRolename());
	hashPut(updateTable,Z_STATUS,vo.getZStatus());
	hashPut(updateTable,ORGN_ID,vo.getOrgnId());
	hashPut(updateTable,DPLV_ID,vo.getDplvId());
	hashPut(updateTable,Z_NOTE,vo.getZNote());

            // Passes dbSource as the first argument, unlike the overload above that takes a field
            // list.
            String sql = MakeSql.ProduceInsertSql(dbSource,TABLE_NAME,updateTable);

            vSqlVec.add(sql);
        }
	if(isUseOracleType == true){//使用支持事务的连接操作
	    if( dbtool.executeSql(dbSource,vSqlVec) ) sign = true;
	    else sign = false;
	}else{
	    for(int i=0;i<vSqlVec.size();i++ ){
		if( !dbtool.executeSql(dbSource,vSqlVec.elementAt(i).toString().trim()) )//数据操作
		    sign = false;
	    }
	}
	return sign;
    }

	/**
     * <strong></strong>：p_插入一条数据<br>
     *
     * <strong></strong>：插入一条数据<br>
     * @param vo FlowRoleVO
     * @return String
     */
    public String insert(FlowRoleVO vo){
	// The vo must not be null, since its getters are called straight away; null fields simply
	// leave those columns out of the insert.
	Hashtable hashTable = new Hashtable();
	hashPut(hashTable,S_ORDER,Integer.toString(vo.getSOrder()));
	hashPut(hashTable,Z_AUTHER,vo.getZAuther());
	hashPut(hashTable,ROLEID,vo.getRoleid());
	hashPut(hashTable,ISVISIBLE,vo.getIsvisible());
	hashPut(hashTable,ROLENAME,vo.getRolename());
	hashPut(hashTable,Z_STATUS,vo.getZStatus());
	hashPut(hashTable,ORGN_ID,vo.getOrgnId());
	hashPut(hashTable,DPLV_ID,vo.getDplvId());
	hashPut(hashTable,Z_NOTE,vo.getZNote());

        String sql = MakeSql.ProduceInsertSql(dbSource,TABLE_NAME,hashTable);
	// The String that executeSql returns for this single statement, called with the flag true, is
	// handed straight back to the caller.
	return dbtool.executeSql(dbSource,sql,true);
    }
 /*
     *  <strong></strong>：p_向hash中加入一个数据，如果数据是空就抛弃<br>
     *
     * <strong></strong>：向hash中加入一个数据，如果数据是空就抛弃<br>
     * @param hash 要加入数据的hash
     * @param fieldName 域名
     * @param obj 要加入的数据
     */
    private void hashPut(Hashtable hash,String fieldName,Object obj ){
	// A Hashtable throws NullPointerException on a null value, so nulls are dropped here and the
	// column is left out of the generated SQL; empty strings are still stored.
	if( null != obj ) hash.put(fieldName,obj);
	else return ;
    }

    
}
