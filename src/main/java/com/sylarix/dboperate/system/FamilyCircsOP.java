/*
 * Maps rows of the FAMILY_CIRCS table to FamilyCircsVO objects and back, for one data source fixed
 * when the instance is made. The read methods get their SQL in one of two ways: MakeSql builds a
 * SELECT from a Hashtable of conditions joined by "or" or "and", or the caller passes a ready SQL
 * string. The query then runs through DBTool, and the eleven named columns of each row are copied
 * into a VO. The write methods turn each VO into a Hashtable of its non-null values via hashPut
 * and have MakeSql produce one UPDATE or INSERT per VO. They then run the statements one at a time
 * or pass the whole list to DBTool in one call. Instances come only from getOperateTable, because
 * the only constructor is private.
 */
package com.sylarix.dboperate.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.FamilyCircsVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>数据库表家庭成员操作类</p>
 * <p>(FAMILY_CIRCS)</p>
 * <p>Description: 数据操作</p>
 */
public class FamilyCircsOP {

	/**
	 * Shared by every catch block below; read errors end here and are not rethrown, so callers
	 * only see an empty or partly filled result.
	 */
	private LogHelper log = new LogHelper(FamilyCircsOP.class);

	/**
	 * Fetched once when the instance is created; every query and statement of this instance goes
	 * through it, always paired with dbSource.
	 */
	DBTool dbtool = DBAccess.getDBTool();
	
	/**
	 * Passed as the first argument of every DBTool call; the "platform" initial value is always
	 * overwritten, since the private constructor is the only way to build an instance and it
	 * assigns the argument.
	 */
	private String dbSource = "platform";

	private FamilyCircsOP(String dbSource){
    	this.dbSource = dbSource;

    }

	/**
	 * 获取操作实例
	 * @param dbSource
	 * @return
	 */
	public static FamilyCircsOP getOperateTable(String dbSource){
		// Returns a new object on every call, so callers working with different data sources each
		// hold their own dbSource and never change each other's.
		return new FamilyCircsOP(dbSource);
	}

    /**
     * 根据查询条件返回单个结果,供"or"主查询使用,辅助查询字段
     * @param hashTable，查询内容Hash表
     * @param selectDisplay，辅助查询字段，不填""。
     * @return FamilyCircsVO
     */
    public FamilyCircsVO findInOrOnlyOne(Hashtable hashTable, String[] selectDisplay){

            // The string "or" is handed to MakeSql as the way to combine the conditions in
            // hashTable, together with the auxiliary selectDisplay fields and the table name.
            String sqlSelect = MakeSql.produceSql(hashTable, "or", selectDisplay, "FAMILY_CIRCS");

            CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);

            // Created before the loop, so a query that matches nothing still returns a non-null VO
            // with only its constructed values rather than null.
            FamilyCircsVO Vo = new FamilyCircsVO();
            try {
                // Every row overwrites the same VO, so when several rows match, the result holds
                // the last row read; for example, three matching rows leave only the third row's
                // values.
                while(crs.next()){
					Vo.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
					Vo.setChengWei(JUtilities.getString(crs, "CHENG_WEI"));
					Vo.setFamilyId(JUtilities.getString(crs, "FAMILY_ID"));
					Vo.setBrithday(JUtilities.getString(crs, "BRITHDAY"));
					Vo.setZhiwu(JUtilities.getString(crs, "ZHIWU"));
					Vo.setWorkUnit(JUtilities.getString(crs, "WORK_UNIT"));
					Vo.setUserid(JUtilities.getString(crs, "USERID"));
					Vo.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
					Vo.setPolVisage(JUtilities.getString(crs, "POL_VISAGE"));
					Vo.setSNote(JUtilities.getString(crs, "S_NOTE"));
					Vo.setName(JUtilities.getString(crs, "NAME"));
                }
                // Reached only when every row was read without error; if reading throws, close is
                // skipped and the exception is only logged.
                crs.close();

            }catch(Exception ex){
				// The error is swallowed: the caller receives whatever fields were set before the
				// failure and cannot tell it apart from a real result.
				log.error(null,ex);
            }
            return Vo;

    }

    /**
     * 根据查询条件返回单个结果,供"or"主查询使用,无辅助查询字段
     * @param hashTable，查询内容Hash表
     * @return FamilyCircsVO
     */
    public FamilyCircsVO findInOrOnlyOne(Hashtable hashTable){

        // Same flow as the overload above, but without selectDisplay, so the choice of columns is
        // left to this MakeSql overload.
        String sqlSelect = MakeSql.produceSql(hashTable, "or", "FAMILY_CIRCS");

        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);

        FamilyCircsVO Vo = new FamilyCircsVO();
        try {
            // The last matching row wins here too; with no rows the VO keeps its constructed
            // state.
            while(crs.next()){
				Vo.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
				Vo.setChengWei(JUtilities.getString(crs, "CHENG_WEI"));
				Vo.setFamilyId(JUtilities.getString(crs, "FAMILY_ID"));
				Vo.setBrithday(JUtilities.getString(crs, "BRITHDAY"));
				Vo.setZhiwu(JUtilities.getString(crs, "ZHIWU"));
				Vo.setWorkUnit(JUtilities.getString(crs, "WORK_UNIT"));
				Vo.setUserid(JUtilities.getString(crs, "USERID"));
				Vo.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
				Vo.setPolVisage(JUtilities.getString(crs, "POL_VISAGE"));
				Vo.setSNote(JUtilities.getString(crs, "S_NOTE"));
				Vo.setName(JUtilities.getString(crs, "NAME"));
            }
            crs.close();

        }catch(Exception ex){
			log.error(null,ex);
        }
        return Vo;

    }


    /**
     * 根据查询条件返回多个结果,供"or"主查询使用,辅助查询字段
     * @param hashTable，查询内容Hash表
     * @param selectDisplay，辅助查询字段，不填""。
     * @return Vector
     */
    public Vector findAllInOr(Hashtable hashTable, String[] selectDisplay){

            // Created first so the method returns an empty Vector, never null, when nothing
            // matches or reading fails before the first row.
            Vector vec = new Vector();
            String sqlSelect = MakeSql.produceSql(hashTable, "or", selectDisplay, "FAMILY_CIRCS");

            CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);

            try {
                while(crs.next()){

                    // A new VO per row is needed; reusing one object would fill the Vector with
                    // the same reference repeated, every entry showing the last row.
                    FamilyCircsVO Vo = new FamilyCircsVO();
					Vo.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
					Vo.setChengWei(JUtilities.getString(crs, "CHENG_WEI"));
					Vo.setFamilyId(JUtilities.getString(crs, "FAMILY_ID"));
					Vo.setBrithday(JUtilities.getString(crs, "BRITHDAY"));
					Vo.setZhiwu(JUtilities.getString(crs, "ZHIWU"));
					Vo.setWorkUnit(JUtilities.getString(crs, "WORK_UNIT"));
					Vo.setUserid(JUtilities.getString(crs, "USERID"));
					Vo.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
					Vo.setPolVisage(JUtilities.getString(crs, "POL_VISAGE"));
					Vo.setSNote(JUtilities.getString(crs, "S_NOTE"));
					Vo.setName(JUtilities.getString(crs, "NAME"));
                    vec.add(Vo);
                }
                crs.close();

            }catch(Exception ex){
				// On failure the Vector keeps the rows already added, so a shortened list comes
				// back with no sign of the error.
				log.error(null,ex);
            }
            return vec;

    }

    /**
     * 根据查询条件返回多个结果,供"or"主查询使用,无辅助查询字段
     * @param hashTable，查询内容Hash表
     * @return Vector
     */
    public Vector findAllInOr(Hashtable hashTable){

            Vector vec = new Vector();
            // "or"-joined conditions with no auxiliary fields; each matching row becomes its own
            // VO, in the order the row set returns them.
            String sqlSelect = MakeSql.produceSql(hashTable, "or", "FAMILY_CIRCS");

            CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);

            try {
                while(crs.next()){

                    FamilyCircsVO Vo = new FamilyCircsVO();
					Vo.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
					Vo.setChengWei(JUtilities.getString(crs, "CHENG_WEI"));
					Vo.setFamilyId(JUtilities.getString(crs, "FAMILY_ID"));
					Vo.setBrithday(JUtilities.getString(crs, "BRITHDAY"));
					Vo.setZhiwu(JUtilities.getString(crs, "ZHIWU"));
					Vo.setWorkUnit(JUtilities.getString(crs, "WORK_UNIT"));
					Vo.setUserid(JUtilities.getString(crs, "USERID"));
					Vo.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
					Vo.setPolVisage(JUtilities.getString(crs, "POL_VISAGE"));
					Vo.setSNote(JUtilities.getString(crs, "S_NOTE"));
					Vo.setName(JUtilities.getString(crs, "NAME"));
                    vec.add(Vo);
                }
                crs.close();

            }catch(Exception ex){
				log.error(null,ex);
            }
            return vec;

    }

    /**
     * 根据查询条件返回单个结果,供"And"主查询使用,辅助查询字段
     * @param hashTable，查询内容Hash表
     * @param selectDisplay，辅助查询字段，不填""。
     * @return FamilyCircsVO
     */
    public FamilyCircsVO findInAndOnlyOne(Hashtable hashTable, String[] selectDisplay){

            // Differs from findInOrOnlyOne only in giving MakeSql "and" as the way to combine the
            // conditions; reading and error handling are the same.
            String sqlSelect = MakeSql.produceSql(hashTable, "and", selectDisplay, "FAMILY_CIRCS");

            CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);

            FamilyCircsVO Vo = new FamilyCircsVO();
            try {
                // As in the "or" version, only the last row's values survive when several rows
                // match.
                while(crs.next()){
					Vo.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
					Vo.setChengWei(JUtilities.getString(crs, "CHENG_WEI"));
					Vo.setFamilyId(JUtilities.getString(crs, "FAMILY_ID"));
					Vo.setBrithday(JUtilities.getString(crs, "BRITHDAY"));
					Vo.setZhiwu(JUtilities.getString(crs, "ZHIWU"));
					Vo.setWorkUnit(JUtilities.getString(crs, "WORK_UNIT"));
					Vo.setUserid(JUtilities.getString(crs, "USERID"));
					Vo.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
					Vo.setPolVisage(JUtilities.getString(crs, "POL_VISAGE"));
					Vo.setSNote(JUtilities.getString(crs, "S_NOTE"));
					Vo.setName(JUtilities.getString(crs, "NAME"));
                }
                crs.close();

            }catch(Exception ex){
				log.error(null,ex);
            }
            return Vo;

    }

    /**
     * 根据查询条件返回单个结果,供"And"主查询使用,无辅助查询字段
     * @param hashTable，查询内容Hash表
     * @return FamilyCircsVO
     */
    public FamilyCircsVO findInAndOnlyOne(Hashtable hashTable){

        // "and" combination with no selectDisplay; the result is one VO holding the last row, or a
        // blank VO if nothing matches.
        String sqlSelect = MakeSql.produceSql(hashTable, "and", "FAMILY_CIRCS");

        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);

        FamilyCircsVO Vo = new FamilyCircsVO();
        try {
            while(crs.next()){
				Vo.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
				Vo.setChengWei(JUtilities.getString(crs, "CHENG_WEI"));
				Vo.setFamilyId(JUtilities.getString(crs, "FAMILY_ID"));
				Vo.setBrithday(JUtilities.getString(crs, "BRITHDAY"));
				Vo.setZhiwu(JUtilities.getString(crs, "ZHIWU"));
				Vo.setWorkUnit(JUtilities.getString(crs, "WORK_UNIT"));
				Vo.setUserid(JUtilities.getString(crs, "USERID"));
				Vo.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
				Vo.setPolVisage(JUtilities.getString(crs, "POL_VISAGE"));
				Vo.setSNote(JUtilities.getString(crs, "S_NOTE"));
				Vo.setName(JUtilities.getString(crs, "NAME"));
            }
            crs.close();

        }catch(Exception ex){
			log.error(null,ex);
        }
        return Vo;

    }

    /**
     * 根据查询条件返回多个结果,供"and"主查询使用,辅助查询字段
     * @param hashTable，查询内容Hash表
     * @param selectDisplay，辅助查询字段，不填""。
     * @return Vector
     */
    public Vector findAllInAnd(Hashtable hashTable, String[] selectDisplay){

            Vector vec = new Vector();
            // "and" combination plus auxiliary fields; every matching row is added as a separate
            // VO.
            String sqlSelect = MakeSql.produceSql(hashTable, "and", selectDisplay, "FAMILY_CIRCS");

            CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);

            try {
                while(crs.next()){

                    FamilyCircsVO Vo = new FamilyCircsVO();
					Vo.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
					Vo.setChengWei(JUtilities.getString(crs, "CHENG_WEI"));
					Vo.setFamilyId(JUtilities.getString(crs, "FAMILY_ID"));
					Vo.setBrithday(JUtilities.getString(crs, "BRITHDAY"));
					Vo.setZhiwu(JUtilities.getString(crs, "ZHIWU"));
					Vo.setWorkUnit(JUtilities.getString(crs, "WORK_UNIT"));
					Vo.setUserid(JUtilities.getString(crs, "USERID"));
					Vo.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
					Vo.setPolVisage(JUtilities.getString(crs, "POL_VISAGE"));
					Vo.setSNote(JUtilities.getString(crs, "S_NOTE"));
					Vo.setName(JUtilities.getString(crs, "NAME"));
                    vec.add(Vo);
                }
                crs.close();

            }catch(Exception ex){
				log.error(null,ex);
            }
            return vec;

    }

    /**
     * 根据查询条件返回多个结果,供"and"主查询使用,无辅助查询字段
     * @param hashTable，查询内容Hash表
     * @return Vector
     */
    public Vector findAllInAnd(Hashtable hashTable){

            Vector vec = new Vector();
            // "and" combination without auxiliary fields; an empty Vector comes back if no row
            // matches or the read fails at once.
            String sqlSelect = MakeSql.produceSql(hashTable, "and", "FAMILY_CIRCS");

            CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);

            try {
                while(crs.next()){

                    FamilyCircsVO Vo = new FamilyCircsVO();
					Vo.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
					Vo.setChengWei(JUtilities.getString(crs, "CHENG_WEI"));
					Vo.setFamilyId(JUtilities.getString(crs, "FAMILY_ID"));
					Vo.setBrithday(JUtilities.getString(crs, "BRITHDAY"));
					Vo.setZhiwu(JUtilities.getString(crs, "ZHIWU"));
					Vo.setWorkUnit(JUtilities.getString(crs, "WORK_UNIT"));
					Vo.setUserid(JUtilities.getString(crs, "USERID"));
					Vo.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
					Vo.setPolVisage(JUtilities.getString(crs, "POL_VISAGE"));
					Vo.setSNote(JUtilities.getString(crs, "S_NOTE"));
					Vo.setName(JUtilities.getString(crs, "NAME"));
                    vec.add(Vo);
                }
                crs.close();

            }catch(Exception ex){
				log.error(null,ex);
            }
            return vec;

    }

    /**
     * 根据sql查询条件返回单个结果
     * @param sqlStr，sql查询语句
     * @return FamilyCircsVO
     */
    public FamilyCircsVO findOnlyOne(String sqlStr){

            // The statement is sent as written, with no MakeSql step; the loop then reads the
            // eleven columns below by name from whatever it returns.
            CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);

            FamilyCircsVO tempVo = new FamilyCircsVO();
            try {

                // With more than one row, each pass overwrites tempVo, so the last row is the one
                // returned.
                while(crs.next()){
					tempVo.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
					tempVo.setChengWei(JUtilities.getString(crs, "CHENG_WEI"));
					tempVo.setFamilyId(JUtilities.getString(crs, "FAMILY_ID"));
					tempVo.setBrithday(JUtilities.getString(crs, "BRITHDAY"));
					tempVo.setZhiwu(JUtilities.getString(crs, "ZHIWU"));
					tempVo.setWorkUnit(JUtilities.getString(crs, "WORK_UNIT"));
					tempVo.setUserid(JUtilities.getString(crs, "USERID"));
					tempVo.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
					tempVo.setPolVisage(JUtilities.getString(crs, "POL_VISAGE"));
					tempVo.setSNote(JUtilities.getString(crs, "S_NOTE"));
					tempVo.setName(JUtilities.getString(crs, "NAME"));
                }
                crs.close();

            }catch(Exception ex){
				log.error(null,ex);
            }
            return tempVo;

    }

    /**
     * 根据sql查询条件返回多个结果
     * @param sqlStr，sql查询语句
     * @return Vector
     */
    public Vector findAll(String sqlStr){

            Vector vec = new Vector();

            // Like findOnlyOne, the caller's SQL is run unchanged, but here every row is kept as
            // its own VO.
            CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);

            try {

                while(crs.next()){

                    FamilyCircsVO tempVo = new FamilyCircsVO();
					tempVo.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
					tempVo.setChengWei(JUtilities.getString(crs, "CHENG_WEI"));
					tempVo.setFamilyId(JUtilities.getString(crs, "FAMILY_ID"));
					tempVo.setBrithday(JUtilities.getString(crs, "BRITHDAY"));
					tempVo.setZhiwu(JUtilities.getString(crs, "ZHIWU"));
					tempVo.setWorkUnit(JUtilities.getString(crs, "WORK_UNIT"));
					tempVo.setUserid(JUtilities.getString(crs, "USERID"));
					tempVo.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
					tempVo.setPolVisage(JUtilities.getString(crs, "POL_VISAGE"));
					tempVo.setSNote(JUtilities.getString(crs, "S_NOTE"));
					tempVo.setName(JUtilities.getString(crs, "NAME"));
                    vec.add(tempVo);
                }
                crs.close();

            } catch(Exception ex){
				log.error(null,ex);
            }
            return vec;

    }

    /**
     * 更新FAMILY_CIRCS中的数据
     * @param tempVector ，更新所需的改变量
     * @param whereCondition ，要更新的条件
     * @param cond ，更新条件的组合方式
     * @param updateField ，要更新的字段名
     * @param isAffair ，是否启用事务
     * @return boolean
     */
    public boolean Update(Vector tempVector,Hashtable whereCondition, String cond, String[] updateField, boolean isAffair){

        // Starts true so that on the one-at-a-time path only a failed statement can turn it false;
        // an empty tempVector therefore yields true on that path.
        boolean result = true;

        // A single VO is reused for every element: copyFrom reloads it from each element in turn
        // before its getters are read.
        FamilyCircsVO tempvo = new FamilyCircsVO();

        Vector vecSql = new Vector();

        for(int i=0; i<tempVector.size(); i++){

        // Each element must be a FamilyCircsVO; any other type throws ClassCastException here,
        // uncaught, before any statement has been executed, because all SQL is built before the
        // execution step.
        tempvo.copyFrom((FamilyCircsVO)tempVector.elementAt(i));

        // A fresh map per element keeps one element's values out of the next statement; getters
        // returning null add no key, through hashPut.
        Hashtable value = new Hashtable();
		hashPut(value, "Z_AUTHER", tempvo.getZAuther());
		hashPut(value, "CHENG_WEI", tempvo.getChengWei());
		hashPut(value, "FAMILY_ID", tempvo.getFamilyId());
		hashPut(value, "BRITHDAY", tempvo.getBrithday());
		hashPut(value, "ZHIWU", tempvo.getZhiwu());
		hashPut(value, "WORK_UNIT", tempvo.getWorkUnit());
		hashPut(value, "USERID", tempvo.getUserid());
		hashPut(value, "Z_STATUS", tempvo.getZStatus());
		hashPut(value, "POL_VISAGE", tempvo.getPolVisage());
		hashPut(value, "S_NOTE", tempvo.getSNote());
		hashPut(value, "NAME", tempvo.getName());

        String sql = "";
        // Every element gets the same whereCondition and cond, so n elements give n UPDATE
        // statements aimed at the same condition; with two elements, the second statement runs
        // last, so rows matched by both keep the second element's values.
        sql = MakeSql.ProduceUpdateSql("FAMILY_CIRCS", value, updateField, whereCondition, cond);

        vecSql.add(sql);

	  }

        // Without isAffair, each statement is executed separately; a failure sets result to false
        // but the loop carries on, and statements that already succeeded are not undone here.
        if(!isAffair){
           for(int i=0; i< vecSql.size(); i++) {

                // Each stored statement is trimmed of surrounding whitespace before it is sent.
                if( !dbtool.executeSql(dbSource,vecSql.elementAt(i).toString().trim())){
                    result  = false;
                }
            }
        }else{
          // With isAffair, the whole list goes to DBTool in one call, and that call's boolean
          // alone becomes the result.
          if( dbtool.executeSql(dbSource,vecSql))
            result = true;
          else
            result = false;
        }

        return result;
    }

    /**
     * 更新FAMILY_CIRCS中的数据
     * @param tempVector ，更新所需的改变量
     * @param whereCondition ，要更新的条件
     * @param cond ，更新条件的组合方式
     * @param isAffair ，是否启用事务
     * @return boolean
     */
    public boolean Update(Vector tempVector, Hashtable whereCondition, String cond, boolean isAffair){

        boolean result = true;

        FamilyCircsVO tempvo = new FamilyCircsVO();

        Vector vecSql = new Vector();

        for(int i=0; i<tempVector.size(); i++){

        tempvo.copyFrom((FamilyCircsVO)tempVector.elementAt(i));

        Hashtable value = new Hashtable();
		hashPut(value, "Z_AUTHER", tempvo.getZAuther());
		hashPut(value, "CHENG_WEI", tempvo.getChengWei());
		hashPut(value, "FAMILY_ID", tempvo.getFamilyId());
		hashPut(value, "BRITHDAY", tempvo.getBrithday());
		hashPut(value, "ZHIWU", tempvo.getZhiwu());
		hashPut(value, "WORK_UNIT", tempvo.getWorkUnit());
		hashPut(value, "USERID", tempvo.getUserid());
		hashPut(value, "Z_STATUS", tempvo.getZStatus());
		hashPut(value, "POL_VISAGE", tempvo.getPolVisage());
		hashPut(value, "S_NOTE", tempvo.getSNote());
		hashPut(value, "NAME", tempvo.getName());

        String sql = "";
        // No updateField array here, so the column choice is left to this MakeSql overload; the
        // where clause is again shared by every element.
        sql = MakeSql.ProduceUpdateSql("FAMILY_CIRCS", value, whereCondition, cond);

        vecSql.add(sql);

	  }

        // Same two execution paths as the other Update: separate calls with any failure recorded,
        // or one list call whose result is returned directly.
        if(!isAffair){
           for(int i=0; i< vecSql.size(); i++) {

                if( !dbtool.executeSql(dbSource,vecSql.elementAt(i).toString().trim())){
                    result  = false;
                }
            }
        }else{
          if( dbtool.executeSql(dbSource,vecSql))
            result = true;
          else
            result = false;
        }

        return result;
    }

    /**
     * 插入数据FAMILY_CIRCS表中
     * @param tempVector ，插入所需的数据
     * @param insertField ，要插入的字段名,不填""
     * @param isAffair ，是否启用事务
     * @return boolean
     */
    public boolean insert(Vector tempVector, String[] insertField, boolean isAffair){

            boolean result = true;

            FamilyCircsVO tempvo = new FamilyCircsVO();

            Vector vecSql = new Vector();

            for(int i=0; i<tempVector.size(); i++){

            // Must be a FamilyCircsVO, or the uncaught cast aborts the insert before any statement
            // runs.
            tempvo.copyFrom((FamilyCircsVO)tempVector.elementAt(i));

            Hashtable value = new Hashtable();
			hashPut(value, "Z_AUTHER", tempvo.getZAuther());
			hashPut(value, "CHENG_WEI", tempvo.getChengWei());
			hashPut(value, "FAMILY_ID", tempvo.getFamilyId());
			hashPut(value, "BRITHDAY", tempvo.getBrithday());
			hashPut(value, "ZHIWU", tempvo.getZhiwu());
			hashPut(value, "WORK_UNIT", tempvo.getWorkUnit());
			hashPut(value, "USERID", tempvo.getUserid());
			hashPut(value, "Z_STATUS", tempvo.getZStatus());
			hashPut(value, "POL_VISAGE", tempvo.getPolVisage());
			hashPut(value, "S_NOTE", tempvo.getSNote());
			hashPut(value, "NAME", tempvo.getName());

            String sql = "";
            // insertField goes to MakeSql with the table name and values; this builder call does
            // not receive dbSource, unlike the overload below.
            sql = MakeSql.ProduceInsertSql("FAMILY_CIRCS", value, insertField);

            vecSql.add(sql);

	  }

        // One INSERT per element, run in list order; earlier inserts remain even if a later one
        // fails, and result reports false.
        if(!isAffair){
          for(int i=0; i< vecSql.size(); i++) {

                if( !dbtool.executeSql(dbSource,vecSql.elementAt(i).toString().trim())){
                    result  = false;
                }
            }
        }else{
          if( dbtool.executeSql(dbSource,vecSql))
            result = true;
          else
            result = false;
        }

        return result;
    }

    /**
     * 插入数据FAMILY_CIRCS表中
     * @param tempVector ，插入所需的数据
     * @param isAffair ，是否启用事务
     * @return boolean
     */
    public boolean insert(Vector tempVector, boolean isAffair){

            boolean result = true;

            FamilyCircsVO tempvo = new FamilyCircsVO();

            Vector vecSql = new Vector();

            for(int i=0; i<tempVector.size(); i++){

            tempvo.copyFrom((FamilyCircsVO)tempVector.elementAt(i));

            Hashtable value = new Hashtable();
			hashPut(value, "Z_AUTHER", tempvo.getZAuther());
			hashPut(value, "CHENG_WEI", tempvo.getChengWei());
			hashPut(value, "FAMILY_ID", tempvo.getFamilyId());
			hashPut(value, "BRITHDAY", tempvo.getBrithday());
			hashPut(value, "ZHIWU", tempvo.getZhiwu());
			hashPut(value, "WORK_UNIT", tempvo.getWorkUnit());
			hashPut(value, "USERID", tempvo.getUserid());
			hashPut(value, "Z_STATUS", tempvo.getZStatus());
			hashPut(value, "POL_VISAGE", tempvo.getPolVisage());
			hashPut(value, "S_NOTE", tempvo.getSNote());
			hashPut(value, "NAME", tempvo.getName());

            String sql = "";
            // This builder call receives dbSource as well as the table name and the non-null
            // values.
            sql = MakeSql.ProduceInsertSql(dbSource,"FAMILY_CIRCS", value);

            vecSql.add(sql);

	  }

        if(!isAffair){
          for(int i=0; i< vecSql.size(); i++) {

                if( !dbtool.executeSql(dbSource,vecSql.elementAt(i).toString().trim())){
                    result  = false;
                }
            }
        }else{
          // The list of INSERT statements is handed over in one call, and its boolean is returned
          // as is.
          if( dbtool.executeSql(dbSource,vecSql))
            result = true;
          else
            result = false;
        }

        return result;
    }

      /**
       * 插入值FAMILY_CIRCS表中
       * @param vo
       * @return
       */
      public String insert(FamilyCircsVO vo) {
          // The getters are called directly on vo, so a null vo throws NullPointerException before
          // any SQL is built.
          Hashtable editHash = new Hashtable();
    		hashPut(editHash, "Z_AUTHER", vo.getZAuther());
			hashPut(editHash, "CHENG_WEI", vo.getChengWei());
			hashPut(editHash, "FAMILY_ID", vo.getFamilyId());
			hashPut(editHash, "BRITHDAY", vo.getBrithday());
			hashPut(editHash, "ZHIWU", vo.getZhiwu());
			hashPut(editHash, "WORK_UNIT", vo.getWorkUnit());
			hashPut(editHash, "USERID", vo.getUserid());
			hashPut(editHash, "Z_STATUS", vo.getZStatus());
			hashPut(editHash, "POL_VISAGE", vo.getPolVisage());
			hashPut(editHash, "S_NOTE", vo.getSNote());
			hashPut(editHash, "NAME", vo.getName());

          // A single INSERT for one VO, with no batching or isAffair choice.
          String str = MakeSql.ProduceInsertSql(dbSource, "FAMILY_CIRCS", editHash);
          // The String that this three-argument DBTool overload returns is passed back unchanged;
          // this method adds no meaning to it.
          return dbtool.executeSql(dbSource,str,true);


      }

      // Null values are skipped, since Hashtable does not accept them
      private void hashPut(Hashtable hash, String s, Object vo) {
          // A column whose VO value is null is therefore absent from the map given to MakeSql,
          // rather than present with some placeholder.
          if( vo != null) {
              hash.put(s, vo);
          }
      }



}
