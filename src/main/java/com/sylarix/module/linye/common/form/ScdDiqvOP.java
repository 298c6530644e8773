/*
 * Reads and writes rows of the SCD_DIQV table through a data source name fixed when
 * getOperateTable creates the instance. Each finder builds a query with MakeSql from a Hashtable
 * of column conditions joined by "or" or "and", or takes raw SQL. It runs the query through the
 * shared DBTool and copies nine columns per row into ScdDiqvVO objects. Update and insert go the
 * other way: hashPut collects each value object's non-null fields in a Hashtable, MakeSql turns
 * that map into SQL, and DBTool executes it. Bulk versions gather every statement in one Vector
 * and hand it to a single executeSql call.
 */
package com.sylarix.module.linye.common.form;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.dao.SeqManager;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public  class  ScdDiqvOP{
    /**
     * Obtained from DBAccess when the instance is built; every query and statement of this object
     * runs through it.
     */
    DBTool dbtool = DBAccess.getDBTool();
    /**
     * Source name passed to every DBTool call; only the private constructor sets it.
     */
    private String dbSource = "";
    
    private LogHelper log = new LogHelper(ScdDiqvOP.class);
    
    private ScdDiqvOP(String dbSource){
		this.dbSource = dbSource;
	}
	
	/**
	 * Only way to get an instance, since the constructor is private; each call returns a new
	 * object bound to the given source.
	 */
	public static ScdDiqvOP getOperateTable(String dbSource){
		return new ScdDiqvOP(dbSource);
	}
//---用or条件以及指条件下查找某一条符合的记录
  public  ScdDiqvVO   findInOrOnlyOne(Hashtable findHash, String []ordField){
  		// ordField goes to MakeSql with the conditions; how it shapes the query is decided there.
  		String strSql = MakeSql.produceSql(findHash, "or", ordField, "SCD_DIQV");
  		CachedRowSet CrsSet = dbtool.querySql(dbSource, strSql);
  		// Created before the query runs, so an empty result or an exception returns this blank
  		// object, never null.
  		ScdDiqvVO  scddiqv =  new ScdDiqvVO();
		try{
          	// Every row feeds the same object, so with several matches each field ends up with the
          	// value set last, from the final row read.
          	while(CrsSet.next()){
				scddiqv.setZstatus( JUtilities.getString(CrsSet,"ZSTATUS"));
				scddiqv.setZAuther( JUtilities.getString(CrsSet,"Z_AUTHER"));
				scddiqv.setDiqvId( JUtilities.getString(CrsSet,"DIQV_ID"));
				scddiqv.setDiqvCd( JUtilities.getString(CrsSet,"DIQV_CD"));
				scddiqv.setDiqvTz( JUtilities.getString(CrsSet,"DIQV_TZ"));
				scddiqv.setZnote( JUtilities.getString(CrsSet,"ZNOTE"));
				scddiqv.setDiqvMc( JUtilities.getString(CrsSet,"DIQV_MC"));
				scddiqv.setDiqvQmc( JUtilities.getString(CrsSet,"DIQV_QMC"));
				scddiqv.setDiqvJb( JUtilities.getString(CrsSet,"DIQV_JB"));
          	}
          	CrsSet.close();
  			return scddiqv;
		}
		catch (Exception ex){
	     	// Any exception while reading is swallowed; the caller gets whatever fields were set
	     	// before it.
	     	return   scddiqv;      
		}
    }
    
    
//---用or条件查找某一条符合的记录
    public  ScdDiqvVO   findInOrOnlyOne(Hashtable findHash){
  		// Same as the overload above, but MakeSql gets no ordField.
  		String strSql = MakeSql.produceSql(findHash, "or", "SCD_DIQV");
  		CachedRowSet CrsSet = dbtool.querySql(dbSource, strSql);
  		ScdDiqvVO  scddiqv =  new ScdDiqvVO();
		try{
          	while(CrsSet.next()){
				scddiqv.setZstatus( JUtilities.getString(CrsSet,"ZSTATUS"));
				scddiqv.setZAuther( JUtilities.getString(CrsSet,"Z_AUTHER"));
				scddiqv.setDiqvId( JUtilities.getString(CrsSet,"DIQV_ID"));
				scddiqv.setDiqvCd( JUtilities.getString(CrsSet,"DIQV_CD"));
				scddiqv.setDiqvTz( JUtilities.getString(CrsSet,"DIQV_TZ"));
				scddiqv.setZnote( JUtilities.getString(CrsSet,"ZNOTE"));
				scddiqv.setDiqvMc( JUtilities.getString(CrsSet,"DIQV_MC"));
				scddiqv.setDiqvQmc( JUtilities.getString(CrsSet,"DIQV_QMC"));
				scddiqv.setDiqvJb( JUtilities.getString(CrsSet,"DIQV_JB"));
          	}
          	CrsSet.close();
  			return scddiqv;
		}
		catch (Exception ex){
	     	return   scddiqv;      
		}
    }
    
//---用or条件指定条件查找符合的记录
  public  Vector    findAllInOr(Hashtable findHash,String[] ordField){
  		String strSql = MakeSql.produceSql(findHash, "or", ordField, "SCD_DIQV");
  		CachedRowSet CrsSet = dbtool.querySql(dbSource, strSql);
  		// Each row gets its own value object, added in the order the row set returns them; the
  		// Vector stays empty when nothing matches.
  		Vector  vt =  new Vector();
		try{
          	while(CrsSet.next()){
					ScdDiqvVO scddiqv =  new ScdDiqvVO();
					scddiqv.setZstatus( JUtilities.getString(CrsSet,"ZSTATUS"));
					scddiqv.setZAuther( JUtilities.getString(CrsSet,"Z_AUTHER"));
					scddiqv.setDiqvId( JUtilities.getString(CrsSet,"DIQV_ID"));
					scddiqv.setDiqvCd( JUtilities.getString(CrsSet,"DIQV_CD"));
					scddiqv.setDiqvTz( JUtilities.getString(CrsSet,"DIQV_TZ"));
					scddiqv.setZnote( JUtilities.getString(CrsSet,"ZNOTE"));
					scddiqv.setDiqvMc( JUtilities.getString(CrsSet,"DIQV_MC"));
					scddiqv.setDiqvQmc( JUtilities.getString(CrsSet,"DIQV_QMC"));
					scddiqv.setDiqvJb( JUtilities.getString(CrsSet,"DIQV_JB"));
					vt.add(scddiqv);
          	}
          	CrsSet.close();
  			return vt;
		}
		catch (Exception ex){
	     	// On an exception the rows added so far are returned, not an error.
	     	return     vt;      
		}
   }
   
//---用or条件查找符合的记录
    public  Vector    findAllInOr(Hashtable findHash){
  		String strSql = MakeSql.produceSql(findHash, "or", "SCD_DIQV");
  		CachedRowSet CrsSet = dbtool.querySql(dbSource, strSql);
  		// Same row-per-object collection as above, from a query built without ordField.
  		Vector  vt =  new Vector();
		try{
          	while(CrsSet.next()){
					ScdDiqvVO scddiqv =  new ScdDiqvVO();
					scddiqv.setZstatus( JUtilities.getString(CrsSet,"ZSTATUS"));
					scddiqv.setZAuther( JUtilities.getString(CrsSet,"Z_AUTHER"));
					scddiqv.setDiqvId( JUtilities.getString(CrsSet,"DIQV_ID"));
					scddiqv.setDiqvCd( JUtilities.getString(CrsSet,"DIQV_CD"));
					scddiqv.setDiqvTz( JUtilities.getString(CrsSet,"DIQV_TZ"));
					scddiqv.setZnote( JUtilities.getString(CrsSet,"ZNOTE"));
					scddiqv.setDiqvMc( JUtilities.getString(CrsSet,"DIQV_MC"));
					scddiqv.setDiqvQmc( JUtilities.getString(CrsSet,"DIQV_QMC"));
					scddiqv.setDiqvJb( JUtilities.getString(CrsSet,"DIQV_JB"));
				    	vt.add(scddiqv);
          	}
          	CrsSet.close();
  			return vt;
		}
		catch (Exception ex){
	     	return     vt;      
		}
   }
   
//---用and条件以及指条件下查找某一条符合的记录
  public  ScdDiqvVO   findInAndOnlyOne(Hashtable findHash, String []ordField){
  		// Same as findInOrOnlyOne with ordField, but the conditions are joined with "and".
  		String strSql = MakeSql.produceSql(findHash, "and", ordField, "SCD_DIQV");
  		CachedRowSet CrsSet = dbtool.querySql(dbSource, strSql);
  		ScdDiqvVO  scddiqv =  new ScdDiqvVO();
		try{
          	while(CrsSet.next()){
				scddiqv.setZstatus( JUtilities.getString(CrsSet,"ZSTATUS"));
				scddiqv.setZAuther( JUtilities.getString(CrsSet,"Z_AUTHER"));
				scddiqv.setDiqvId( JUtilities.getString(CrsSet,"DIQV_ID"));
				scddiqv.setDiqvCd( JUtilities.getString(CrsSet,"DIQV_CD"));
				scddiqv.setDiqvTz( JUtilities.getString(CrsSet,"DIQV_TZ"));
				scddiqv.setZnote( JUtilities.getString(CrsSet,"ZNOTE"));
				scddiqv.setDiqvMc( JUtilities.getString(CrsSet,"DIQV_MC"));
				scddiqv.setDiqvQmc( JUtilities.getString(CrsSet,"DIQV_QMC"));
				scddiqv.setDiqvJb( JUtilities.getString(CrsSet,"DIQV_JB"));
          	}
          	CrsSet.close();
  			return scddiqv;
		}
		catch (Exception ex){
	     	return   scddiqv;      
		}
    }
    
    
//---用and条件查找某一条符合的记录
    public  ScdDiqvVO   findInAndOnlyOne(Hashtable findHash){
  		// Same as the "or" single-record finder without ordField, with conditions joined by "and".
  		String strSql = MakeSql.produceSql(findHash, "and", "SCD_DIQV");
  		CachedRowSet CrsSet = dbtool.querySql(dbSource, strSql);
  		ScdDiqvVO  scddiqv =  new ScdDiqvVO();
		try{
          	while(CrsSet.next()){
				scddiqv.setZstatus( JUtilities.getString(CrsSet,"ZSTATUS"));
				scddiqv.setZAuther( JUtilities.getString(CrsSet,"Z_AUTHER"));
				scddiqv.setDiqvId( JUtilities.getString(CrsSet,"DIQV_ID"));
				scddiqv.setDiqvCd( JUtilities.getString(CrsSet,"DIQV_CD"));
				scddiqv.setDiqvTz( JUtilities.getString(CrsSet,"DIQV_TZ"));
				scddiqv.setZnote( JUtilities.getString(CrsSet,"ZNOTE"));
				scddiqv.setDiqvMc( JUtilities.getString(CrsSet,"DIQV_MC"));
				scddiqv.setDiqvQmc( JUtilities.getString(CrsSet,"DIQV_QMC"));
				scddiqv.setDiqvJb( JUtilities.getString(CrsSet,"DIQV_JB"));
          	}
          	CrsSet.close();
  			return scddiqv;
		}
		catch (Exception ex){
	     	return   scddiqv;      
		}
    }
    
//---用and条件指定条件查找符合的记录
  public  Vector    findAllInAnd(Hashtable findHash,String[] ordField){
  		// Collects every matching row, conditions joined by "and", with ordField passed to
  		// MakeSql.
  		String strSql = MakeSql.produceSql(findHash, "and", ordField, "SCD_DIQV");
  		CachedRowSet CrsSet = dbtool.querySql(dbSource, strSql);
  		Vector  vt =  new Vector();
		try{
          	while(CrsSet.next()){
					ScdDiqvVO scddiqv =  new ScdDiqvVO();
					scddiqv.setZstatus( JUtilities.getString(CrsSet,"ZSTATUS"));
					scddiqv.setZAuther( JUtilities.getString(CrsSet,"Z_AUTHER"));
					scddiqv.setDiqvId( JUtilities.getString(CrsSet,"DIQV_ID"));
					scddiqv.setDiqvCd( JUtilities.getString(CrsSet,"DIQV_CD"));
					scddiqv.setDiqvTz( JUtilities.getString(CrsSet,"DIQV_TZ"));
					scddiqv.setZnote( JUtilities.getString(CrsSet,"ZNOTE"));
					scddiqv.setDiqvMc( JUtilities.getString(CrsSet,"DIQV_MC"));
					scddiqv.setDiqvQmc( JUtilities.getString(CrsSet,"DIQV_QMC"));
					scddiqv.setDiqvJb( JUtilities.getString(CrsSet,"DIQV_JB"));
					vt.add(scddiqv);
          	}
          	CrsSet.close();
  			return vt;
		}
		catch (Exception ex){
	     	return     vt;      
		}
   }
   
//---用and条件查找符合的记录
    public  Vector    findAllInAnd(Hashtable findHash){
  		// Collects every matching row for "and"-joined conditions; returns an empty Vector when
  		// none match.
  		String strSql = MakeSql.produceSql(findHash, "and", "SCD_DIQV");
  		CachedRowSet CrsSet = dbtool.querySql(dbSource, strSql);
  		Vector  vt =  new Vector();
		try{
          	while(CrsSet.next()){
					ScdDiqvVO scddiqv =  new ScdDiqvVO();
					scddiqv.setZstatus( JUtilities.getString(CrsSet,"ZSTATUS"));
					scddiqv.setZAuther( JUtilities.getString(CrsSet,"Z_AUTHER"));
					scddiqv.setDiqvId( JUtilities.getString(CrsSet,"DIQV_ID"));
					scddiqv.setDiqvCd( JUtilities.getString(CrsSet,"DIQV_CD"));
					scddiqv.setDiqvTz( JUtilities.getString(CrsSet,"DIQV_TZ"));
					scddiqv.setZnote( JUtilities.getString(CrsSet,"ZNOTE"));
					scddiqv.setDiqvMc( JUtilities.getString(CrsSet,"DIQV_MC"));
					scddiqv.setDiqvQmc( JUtilities.getString(CrsSet,"DIQV_QMC"));
					scddiqv.setDiqvJb( JUtilities.getString(CrsSet,"DIQV_JB"));
				    	vt.add(scddiqv);
          	}
          	CrsSet.close();
  			return vt;
		}
		catch (Exception ex){
	     	return     vt;      
		}
   }
   
   	
   						    
//---用 指定查询条件查找某一条符合的记录
    public  ScdDiqvVO   findOnlyOne(String sql){
 		// The sql string runs as given, with no MakeSql step; the nine columns below are then read
 		// by name from its result.
 		CachedRowSet CrsSet = dbtool.querySql(dbSource, sql);
  		// Unlike the Hashtable finders, this starts as null and stays null when no row matches or
  		// the query throws before the first row.
  		ScdDiqvVO  scddiqv =  null;
		try{
          	while(CrsSet.next()){
                // A new object per row, so the one returned holds only the last row read.
                scddiqv =  new ScdDiqvVO();
				scddiqv.setZstatus( JUtilities.getString(CrsSet,"ZSTATUS"));
				scddiqv.setZAuther( JUtilities.getString(CrsSet,"Z_AUTHER"));
				scddiqv.setDiqvId( JUtilities.getString(CrsSet,"DIQV_ID"));
				scddiqv.setDiqvCd( JUtilities.getString(CrsSet,"DIQV_CD"));
				scddiqv.setDiqvTz( JUtilities.getString(CrsSet,"DIQV_TZ"));
				scddiqv.setZnote( JUtilities.getString(CrsSet,"ZNOTE"));
				scddiqv.setDiqvMc( JUtilities.getString(CrsSet,"DIQV_MC"));
				scddiqv.setDiqvQmc( JUtilities.getString(CrsSet,"DIQV_QMC"));
				scddiqv.setDiqvJb( JUtilities.getString(CrsSet,"DIQV_JB"));
          	}
    	CrsSet.close();
  		return scddiqv;
		}
		catch (Exception ex){
	     	return   scddiqv;
    	}
   	}
   	
   	//---用 指定查询语句查找的所有记录
   	 public  Vector    findAll(String sql){
 		// Runs the caller's SQL unchanged and turns each row into its own value object.
 		CachedRowSet CrsSet = dbtool.querySql(dbSource, sql);
  		Vector  vt =  new Vector();
		try{
          	while(CrsSet.next()){
					ScdDiqvVO  scddiqv =  new ScdDiqvVO();
					scddiqv.setZstatus( JUtilities.getString(CrsSet,"ZSTATUS"));
					scddiqv.setZAuther( JUtilities.getString(CrsSet,"Z_AUTHER"));
					scddiqv.setDiqvId( JUtilities.getString(CrsSet,"DIQV_ID"));
					scddiqv.setDiqvCd( JUtilities.getString(CrsSet,"DIQV_CD"));
					scddiqv.setDiqvTz( JUtilities.getString(CrsSet,"DIQV_TZ"));
					scddiqv.setZnote( JUtilities.getString(CrsSet,"ZNOTE"));
					scddiqv.setDiqvMc( JUtilities.getString(CrsSet,"DIQV_MC"));
					scddiqv.setDiqvQmc( JUtilities.getString(CrsSet,"DIQV_QMC"));
					scddiqv.setDiqvJb( JUtilities.getString(CrsSet,"DIQV_JB"));
					vt.add(scddiqv);
          	}
          	CrsSet.close();
  			return vt;
		}
		catch (Exception ex){
	     	return     vt;      
		}
   }
   
   	
				    						    						    						    						    						    						    
//---按指定字段修改记录
   public boolean   Update(Vector vtUpdate,Hashtable findHash,String strupDatabase,String[]ordField){
   		// One value object is reused for every element; copyFrom refills it before its getters are
   		// read.
   		ScdDiqvVO  scddiqv = new ScdDiqvVO();
     	// 更新命令字符串
      	Hashtable updHash;
		Vector sqlVector = new Vector();
		String UpdateSql = "";
		// Builds one UPDATE statement per element: a Vector of 3 value objects gives 3 statements,
		// all run by one executeSql call.
		for(int i=0;i<vtUpdate.size();i++){
            scddiqv.copyFrom((ScdDiqvVO)vtUpdate.elementAt(i));
            // A fresh map per element, so a field that is null in this element cannot keep the
            // previous element's value, since hashPut skips nulls.
            updHash = new Hashtable();
			hashPut(updHash, "ZSTATUS",scddiqv.getZstatus());
			hashPut(updHash, "Z_AUTHER",scddiqv.getZAuther());
			hashPut(updHash, "DIQV_ID",scddiqv.getDiqvId());
			hashPut(updHash, "DIQV_CD",scddiqv.getDiqvCd());
			hashPut(updHash, "DIQV_TZ",scddiqv.getDiqvTz());
			hashPut(updHash, "ZNOTE",scddiqv.getZnote());
			hashPut(updHash, "DIQV_MC",scddiqv.getDiqvMc());
			hashPut(updHash, "DIQV_QMC",scddiqv.getDiqvQmc());
			hashPut(updHash, "DIQV_JB",scddiqv.getDiqvJb());
      		// findHash, ordField and strupDatabase are the same for every element; only the map of
      		// new values differs.
      		UpdateSql =  MakeSql.ProduceUpdateSql("SCD_DIQV",updHash,ordField,findHash,strupDatabase);
      		sqlVector.add(UpdateSql);
		}
        // The boolean from executeSql over the whole list is the method's result.
        if (dbtool.executeSql(dbSource, sqlVector)) {
            return true;
        } else {
            return false;
        }
    }
    
    
    //---修改多条记录
   public boolean   Update(Vector vtUpdate,Hashtable findHash,String strupDatabase){
   		// Same as the update above, but ProduceUpdateSql is called without ordField.
   		ScdDiqvVO scddiqv = new ScdDiqvVO();
     	// 更新命令字符串
      	Hashtable updHash ;
		Vector sqlVector = new Vector();
		String UpdateSql = "";
		for(int i=0;i<vtUpdate.size();i++){
			scddiqv.copyFrom((ScdDiqvVO)vtUpdate.elementAt(i));
			updHash = new Hashtable();
			hashPut(updHash, "ZSTATUS",scddiqv.getZstatus());
			hashPut(updHash, "Z_AUTHER",scddiqv.getZAuther());
			hashPut(updHash, "DIQV_ID",scddiqv.getDiqvId());
			hashPut(updHash, "DIQV_CD",scddiqv.getDiqvCd());
			hashPut(updHash, "DIQV_TZ",scddiqv.getDiqvTz());
			hashPut(updHash, "ZNOTE",scddiqv.getZnote());
			hashPut(updHash, "DIQV_MC",scddiqv.getDiqvMc());
			hashPut(updHash, "DIQV_QMC",scddiqv.getDiqvQmc());
			hashPut(updHash, "DIQV_JB",scddiqv.getDiqvJb());
      		UpdateSql =  MakeSql.ProduceUpdateSql("SCD_DIQV",updHash,findHash,strupDatabase);
      		sqlVector.add(UpdateSql);
		}
        // 如果修改成功，返回true，否则返回false
        if (dbtool.executeSql(dbSource, sqlVector)) {
            return true;
        } else {
            return false;
        }
    }
    
    //--insert多条记录
	public boolean insert(Vector vector,String[]ordField){
		// Reused holder for each element; the cast in the loop throws ClassCastException if an
		// element is not a ScdDiqvVO.
		ScdDiqvVO  scddiqv =  new ScdDiqvVO();
		Vector sqlVector = new Vector();
		String insSql = "";  
        Hashtable insHash;
		for(int i=0;i<vector.size();i++){
			scddiqv.copyFrom((ScdDiqvVO)vector.elementAt(i));
			// New map per element so null fields of one row are not filled from the row before.
			insHash = new Hashtable();
				hashPut(insHash, "ZSTATUS",scddiqv.getZstatus());
				hashPut(insHash, "Z_AUTHER",scddiqv.getZAuther());
				hashPut(insHash, "DIQV_ID",scddiqv.getDiqvId());
				hashPut(insHash, "DIQV_CD",scddiqv.getDiqvCd());
				hashPut(insHash, "DIQV_TZ",scddiqv.getDiqvTz());
				hashPut(insHash, "ZNOTE",scddiqv.getZnote());
				hashPut(insHash, "DIQV_MC",scddiqv.getDiqvMc());
				hashPut(insHash, "DIQV_QMC",scddiqv.getDiqvQmc());
				hashPut(insHash, "DIQV_JB",scddiqv.getDiqvJb());
			// Uses the overload taking table, map and ordField, while the insert without ordField
			// passes dbSource first instead.
			insSql = MakeSql.ProduceInsertSql("SCD_DIQV",insHash, ordField);
			sqlVector.add(insSql);
		}
        // 如果插入成功，返回true，否则返回false
        if (dbtool.executeSql(dbSource, sqlVector)) {
            return true;
        } else {
            return false;
        }
	}
	//插入多条记录
	public boolean insert(Vector vector){
		// Same per-element copy as the insert above; DIQV_ID is whatever each element carries, and
		// it is skipped when null.
		ScdDiqvVO  scddiqv =  new ScdDiqvVO();
		Vector sqlVector = new Vector();
		String insSql = "";
     	Hashtable insHash ;   
		for(int i=0;i<vector.size();i++){
			scddiqv.copyFrom((ScdDiqvVO)vector.elementAt(i));			
			insHash = new Hashtable();
				hashPut(insHash, "ZSTATUS",scddiqv.getZstatus());
				hashPut(insHash, "Z_AUTHER",scddiqv.getZAuther());
				hashPut(insHash, "DIQV_ID",scddiqv.getDiqvId());
				hashPut(insHash, "DIQV_CD",scddiqv.getDiqvCd());
				hashPut(insHash, "DIQV_TZ",scddiqv.getDiqvTz());
				hashPut(insHash, "ZNOTE",scddiqv.getZnote());
				hashPut(insHash, "DIQV_MC",scddiqv.getDiqvMc());
				hashPut(insHash, "DIQV_QMC",scddiqv.getDiqvQmc());
				hashPut(insHash, "DIQV_JB",scddiqv.getDiqvJb());
			// This overload of ProduceInsertSql receives the source name as well as the table and
			// map.
			insSql = MakeSql.ProduceInsertSql(dbSource, "SCD_DIQV",insHash);
			sqlVector.add(insSql);
		}
		// 如果插入成功，返回true，否则返回false
        if (dbtool.executeSql(dbSource, sqlVector)) {
            return true;
        } else {
            return false;
        }
	}		
	//插入单条记录
	public String insert(Object object,String[] ordField){
		// The argument is cast to ScdDiqvVO, so any other type throws ClassCastException before
		// anything runs.
		ScdDiqvVO scddiqv =  new ScdDiqvVO();
		String  rst ="";
		String insSql = "";
		scddiqv.copyFrom((ScdDiqvVO)object);
            // 插入命令字符串
        Hashtable insHash = new Hashtable();
			hashPut(insHash, "ZSTATUS",scddiqv.getZstatus());
			hashPut(insHash, "Z_AUTHER",scddiqv.getZAuther());
			hashPut(insHash, "DIQV_ID",scddiqv.getDiqvId());
			hashPut(insHash, "DIQV_CD",scddiqv.getDiqvCd());
			hashPut(insHash, "DIQV_TZ",scddiqv.getDiqvTz());
			hashPut(insHash, "ZNOTE",scddiqv.getZnote());
			hashPut(insHash, "DIQV_MC",scddiqv.getDiqvMc());
			hashPut(insHash, "DIQV_QMC",scddiqv.getDiqvQmc());
			hashPut(insHash, "DIQV_JB",scddiqv.getDiqvJb());
		insSql = MakeSql.ProduceInsertSql("SCD_DIQV",insHash,ordField);
        // Runs the single statement through the three-argument executeSql and returns its String
        // result unchanged; the meaning of false lies in DBTool.
        rst = dbtool.executeSql(dbSource, insSql, false);
        return rst;
	}
   //插入单条记录，主键取自序列
	public String insert(Object object){
		// Like the single insert above, but the key column is filled from a sequence instead of
		// the caller's object.
		ScdDiqvVO scddiqv =  new ScdDiqvVO();
		String  rst ="";
		String insSql = "";
		scddiqv.copyFrom((ScdDiqvVO)object);
           // Fetched from SeqManager for the "platform" source and table SCD_DIQV, whatever source
           // this instance uses.
           String  maxId =  SeqManager.getSeqMang().getMaxID("platform", "SCD_DIQV");
            // 插入命令字符串
        Hashtable insHash = new Hashtable();
			hashPut(insHash, "ZSTATUS",scddiqv.getZstatus());
			hashPut(insHash, "Z_AUTHER",scddiqv.getZAuther());
			// Replaces any DIQV_ID the caller set with the fetched value; if that value is null,
			// hashPut leaves the column out of the map.
			hashPut(insHash, "DIQV_ID",maxId);
			hashPut(insHash, "DIQV_CD",scddiqv.getDiqvCd());
			hashPut(insHash, "DIQV_TZ",scddiqv.getDiqvTz());
			hashPut(insHash, "ZNOTE",scddiqv.getZnote());
			hashPut(insHash, "DIQV_MC",scddiqv.getDiqvMc());
			hashPut(insHash, "DIQV_QMC",scddiqv.getDiqvQmc());
			hashPut(insHash, "DIQV_JB",scddiqv.getDiqvJb());
		insSql = MakeSql.ProduceInsertSql(dbSource, "SCD_DIQV",insHash);
		// Logs the generated statement before it runs.
		log.info(insSql);
        rst = dbtool.executeSql(dbSource, insSql, false);
        return rst;
	}	

    /**
     * Hashtable throws NullPointerException on a null value, so null fields are skipped; they are
     * then absent from the map handed to MakeSql.
     */
    private void hashPut(Hashtable hash, String fName, Object anyObj){

        if(anyObj != null)
                hash.put(fName, anyObj);
            else
                return;
     }
    
}
