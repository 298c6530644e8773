/*
 * Reads and writes rows of the S_ROLE_SYST table and maps each row to an SRoleSystVO with seven
 * columns. Lookups either build a WHERE clause with MakeSql from a column-to-value Hashtable,
 * joining the conditions with "or" or "and", or run a caller-supplied SQL string, always through
 * dbtool.querySql on the data source fixed at construction. Writes turn each VO into a
 * column-to-value Hashtable, generate one UPDATE or INSERT string per VO and execute them one by
 * one or as a single batch. The Rz variants instead hand the whole statement vector to
 * executeRzSql along with a user id, a module id and a page id. Read failures are logged and
 * swallowed rather than thrown.
 */
package com.sylarix.dboperate.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.SRoleSystVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 操作系统角色授权
 */
public class SRoleSystOP {
	/**
	 * Logger used by every read method's catch block to record swallowed exceptions.
	 */
	private LogHelper log = new LogHelper(SRoleSystOP.class);
    /**
     * Shared database helper taken once per instance; every query and execute call in this class
     * goes through it.
     */
    DBTool dbtool=DBAccess.getDBTool();
    /**
     * Name of the data source passed to every dbtool call. The only constructor overwrites this
     * default, so the value actually used is always the factory argument.
     */
    private String dbSource="platform";
    /**
     * Private, so instances come only from getOperateTable.
     */
    private SRoleSystOP(String dbSourceArg){
    	this.dbSource = dbSourceArg;
    }
    /**
     * Builds a new instance on every call. Callers that want the same data source for several
     * operations can keep the returned object.
     */
    public static SRoleSystOP getOperateTable(String dbSourceArg){
    	   return new SRoleSystOP(dbSourceArg);
    }
    /**
     * Conditions from keyHash are joined with "or", and the key array is handed to MakeSql as is.
     * The result is never null: with no match the VO keeps its default field values. With several
     * matches each row overwrites the same fields, so the last row read wins; for example, rows
     * with S_ORDER 1 then 2 leave getSOrder() at 2.
     */
    public SRoleSystVO findInOrOnlyOne(Hashtable keyHash, String[] key)
    {
       String sql = MakeSql.produceSql(keyHash, "or", key, "S_ROLE_SYST");
       CachedRowSet crs = dbtool.querySql(dbSource,sql);
       SRoleSystVO vo = new SRoleSystVO();
       try
       {
           while(crs.next())
           { vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
           vo.setModlId(JUtilities.getString(crs,"MODL_ID"));
           vo.setRlsyId(JUtilities.getString(crs,"RLSY_ID"));
           vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
           vo.setRlsyNm(JUtilities.getString(crs,"RLSY_NM"));
           vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
           vo.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
           }
       crs.close();
       }
       catch(Exception e)
       {
    	   log.error(null,e);
       }
       return vo;
    }
    /**
     * Same as the keyed overload, but MakeSql builds the "or" conditions from keyHash alone.
     */
    public SRoleSystVO findInOrOnlyOne(Hashtable keyHash)
    {
       String sql = MakeSql.produceSql(keyHash, "or", "S_ROLE_SYST");
       CachedRowSet crs = dbtool.querySql(dbSource,sql);
       SRoleSystVO vo = new SRoleSystVO();
       try
       {
           while(crs.next())
           { vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
           vo.setModlId(JUtilities.getString(crs,"MODL_ID"));
           vo.setRlsyId(JUtilities.getString(crs,"RLSY_ID"));
           vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
           vo.setRlsyNm(JUtilities.getString(crs,"RLSY_NM"));
           vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
           vo.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
           }
       crs.close();
       }
       catch(Exception e)
       {
    	   log.error(null,e);
       }
       return vo;
    }
    /**
     * Returns one VO per matching row, in the order the row set yields them. The Vector is empty
     * when nothing matches, and on an error it holds only the rows read before it.
     */
    public Vector findAllInOr(Hashtable keyHash, String[] key)
    {
       Vector vec = new Vector();
       String sql = MakeSql.produceSql(keyHash, "or", key, "S_ROLE_SYST");
       CachedRowSet crs = dbtool.querySql(dbSource,sql);
       try
       {
           while(crs.next())
           {
            // A fresh VO per row is required; reusing one object would fill the Vector with
            // references to a single VO holding the last row.
            SRoleSystVO vo = new SRoleSystVO();
            vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
            vo.setModlId(JUtilities.getString(crs,"MODL_ID"));
            vo.setRlsyId(JUtilities.getString(crs,"RLSY_ID"));
            vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
            vo.setRlsyNm(JUtilities.getString(crs,"RLSY_NM"));
            vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
            vo.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
            vec.add(vo);
           }
        crs.close();
       }
       catch(Exception e)
       {
    	   log.error(null,e);
       }
       return vec;
    }
    /**
     * Same as the keyed overload, with the "or" conditions built from keyHash only.
     */
    public Vector findAllInOr(Hashtable keyHash)
    {
       Vector vec = new Vector();
       String sql = MakeSql.produceSql(keyHash, "or", "S_ROLE_SYST");
       CachedRowSet crs = dbtool.querySql(dbSource,sql);
       try
       {
           while(crs.next())
           {
            SRoleSystVO vo = new SRoleSystVO();
            vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
            vo.setModlId(JUtilities.getString(crs,"MODL_ID"));
            vo.setRlsyId(JUtilities.getString(crs,"RLSY_ID"));
            vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
            vo.setRlsyNm(JUtilities.getString(crs,"RLSY_NM"));
            vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
            vo.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
            vec.add(vo);
           }
        crs.close();
       }
       catch(Exception e)
       {
    	   log.error(null,e);
       }
       return vec;
    }
/**
 * Like findInOrOnlyOne, but every condition from keyHash must hold ("and"), which narrows rather
 * than widens the match. With several matches the last row still wins.
 */
public SRoleSystVO findInAndOnlyOne(Hashtable keyHash, String[] key)
{
   String sql = MakeSql.produceSql(keyHash, "and", key, "S_ROLE_SYST");
   CachedRowSet crs = dbtool.querySql(dbSource,sql);
   SRoleSystVO vo = new SRoleSystVO();
   try
   {
       while(crs.next())
       {
           vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
           vo.setModlId(JUtilities.getString(crs,"MODL_ID"));
           vo.setRlsyId(JUtilities.getString(crs,"RLSY_ID"));
           vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
           vo.setRlsyNm(JUtilities.getString(crs,"RLSY_NM"));
           vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
           vo.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
       }
   crs.close();
   }
   catch(Exception e)
   {
	   log.error(null,e);
   }
   return vo;
}
/**
 * Unkeyed "and" form of the single-row lookup.
 */
public SRoleSystVO findInAndOnlyOne(Hashtable keyHash)
{
   String sql = MakeSql.produceSql(keyHash, "and", "S_ROLE_SYST");
   CachedRowSet crs = dbtool.querySql(dbSource,sql);
   SRoleSystVO vo = new SRoleSystVO();
   try
   {
       while(crs.next())
       {
           vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
           vo.setModlId(JUtilities.getString(crs,"MODL_ID"));
           vo.setRlsyId(JUtilities.getString(crs,"RLSY_ID"));
           vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
           vo.setRlsyNm(JUtilities.getString(crs,"RLSY_NM"));
           vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
           vo.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
       }
   crs.close();
   }
   catch(Exception e)
   {
	   log.error(null,e);
   }
   return vo;
}
/**
 * Collects every row that satisfies all conditions from keyHash, one new VO each. The Vector is
 * empty on no match.
 */
public Vector findAllInAnd(Hashtable keyHash, String[] key)
{
   Vector vec = new Vector();
   String sql = MakeSql.produceSql(keyHash, "and", key, "S_ROLE_SYST");
   CachedRowSet crs = dbtool.querySql(dbSource,sql);
   try
   {
       while(crs.next())
       {
        SRoleSystVO vo = new SRoleSystVO();
        vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
        vo.setModlId(JUtilities.getString(crs,"MODL_ID"));
        vo.setRlsyId(JUtilities.getString(crs,"RLSY_ID"));
        vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
        vo.setRlsyNm(JUtilities.getString(crs,"RLSY_NM"));
        vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
        vo.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
        vec.add(vo);
       }
    crs.close();
   }
   catch(Exception e)
   {
	   log.error(null,e);
   }
   return vec;
}
/**
 * Unkeyed "and" form of the list lookup.
 */
public Vector findAllInAnd(Hashtable keyHash)
{
   Vector vec = new Vector();
   String sql = MakeSql.produceSql(keyHash, "and", "S_ROLE_SYST");
   CachedRowSet crs = dbtool.querySql(dbSource,sql);
   try
   {
       while(crs.next())
       {
        SRoleSystVO vo = new SRoleSystVO();
        vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
        vo.setModlId(JUtilities.getString(crs,"MODL_ID"));
        vo.setRlsyId(JUtilities.getString(crs,"RLSY_ID"));
        vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
        vo.setRlsyNm(JUtilities.getString(crs,"RLSY_NM"));
        vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
        vo.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
        vec.add(vo);
       }
    crs.close();
   }
   catch(Exception e)
   {
	   log.error(null,e);
   }
   return vec;
}
/**
 * Runs strSql unchanged, so the statement must return the seven column names read below. As in the
 * other single-row lookups, the last row read wins.
 */
public SRoleSystVO findOnlyOne(String strSql)
{
   CachedRowSet crs = dbtool.querySql(dbSource,strSql);
   SRoleSystVO vo = new SRoleSystVO();
   try
   {
       while(crs.next())
       { vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
           vo.setModlId(JUtilities.getString(crs,"MODL_ID"));
           vo.setRlsyId(JUtilities.getString(crs,"RLSY_ID"));
           vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
           vo.setRlsyNm(JUtilities.getString(crs,"RLSY_NM"));
           vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
           vo.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
       }
       crs.close();
   }
   catch(Exception e)
   {
	   log.error(null,e);
   }
   return vo;
}
/**
 * Runs strSql unchanged and wraps every returned row in its own VO.
 */
public Vector findAll(String strSql)
{
   Vector vec = new Vector();
   CachedRowSet crs = dbtool.querySql(dbSource,strSql);
   try
   {
       while(crs.next())
       {
        SRoleSystVO vo = new SRoleSystVO();
        vo.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
        vo.setModlId(JUtilities.getString(crs,"MODL_ID"));
        vo.setRlsyId(JUtilities.getString(crs,"RLSY_ID"));
        vo.setZNote(JUtilities.getString(crs,"Z_NOTE"));
        vo.setRlsyNm(JUtilities.getString(crs,"RLSY_NM"));
        vo.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
        vo.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
        vec.add(vo);
       }
    crs.close();
   }
   catch(Exception e)
   {
	   log.error(null,e);
   }
   return vec;
}
// bzJc为true时整批执行，否则逐条执行
public boolean Update(Vector updateData,Hashtable KeyValue,String cond,String[] key,boolean bzJc)
{
    // Starts as success; only a failed statement in per-statement mode or a failed batch turns it
    // false. With an empty updateData, per-statement mode returns true without touching the
    // database.
    boolean bzUpdate = true;
    // One VO is reused and overwritten by copyFrom for each element. The Hashtable is created
    // fresh per element, so columns set for an earlier row cannot carry over.
    SRoleSystVO vo = new SRoleSystVO();
    Vector vec = new Vector();
    for(int i=0;i<updateData.size();i++)
       {
        vo.copyFrom((SRoleSystVO)updateData.elementAt(i));
        Hashtable hash = new Hashtable();
        // hashPut drops null values, so a null field is left out of the generated statement rather
        // than written. S_ORDER is always included because the int is formatted; 0 becomes "0".
        hashPut(hash,"Z_STATUS",vo.getZStatus());
        hashPut(hash,"MODL_ID",vo.getModlId());
        hashPut(hash,"RLSY_ID",vo.getRlsyId());
        hashPut(hash,"Z_NOTE",vo.getZNote());
        hashPut(hash,"RLSY_NM",vo.getRlsyNm());
        hashPut(hash,"Z_AUTHER",vo.getZAuther());
        hashPut(hash,"S_ORDER",Integer.toString(vo.getSOrder()));
        // The same KeyValue and cond are applied to every element's statement.
        String strSql = MakeSql.ProduceUpdateSql("S_ROLE_SYST", hash, key, KeyValue, cond);
        vec.add(strSql);
}
    // Per-statement mode runs each trimmed string separately and keeps going after a failure. With
    // three statements where the second fails, the first and third still run and the method
    // returns false. Earlier successes are not undone here.
    if(!bzJc)
    	for(int i=0;i<vec.size();i++)
    	{	
    		if(!dbtool.executeSql(dbSource,vec.elementAt(i).toString().trim()))	
    		bzUpdate = false;
    	}
    else
    {if(dbtool.executeSql(dbSource,vec))
    	 bzUpdate = true;
     else
     	bzUpdate = false;
     }
        // In batch mode the result is exactly the boolean returned by the single executeSql call
        // on the whole Vector.
        return bzUpdate;
}
public boolean Update(Vector updateData,Hashtable KeyValue,String cond,boolean bzJc)
{
    // Same flow as the keyed Update. The only difference is that MakeSql receives no key array.
    boolean bzUpdate = true;
    SRoleSystVO vo = new SRoleSystVO();
    Vector vec = new Vector();
    for(int i=0;i<updateData.size();i++)
    {
        vo.copyFrom((SRoleSystVO)updateData.elementAt(i));
        Hashtable hash = new Hashtable();
       hashPut(hash,"Z_STATUS",vo.getZStatus());
       hashPut(hash,"MODL_ID",vo.getModlId());
       hashPut(hash,"RLSY_ID",vo.getRlsyId());
       hashPut(hash,"Z_NOTE",vo.getZNote());
       hashPut(hash,"RLSY_NM",vo.getRlsyNm());
       hashPut(hash,"Z_AUTHER",vo.getZAuther());
       hashPut(hash,"S_ORDER",Integer.toString(vo.getSOrder()));
       // Each element yields one UPDATE string built from its non-null columns plus the shared
       // KeyValue and cond.
       String strSql = MakeSql.ProduceUpdateSql("S_ROLE_SYST", hash, KeyValue, cond);
       vec.add(strSql);
    }
        if(!bzJc)
        	for(int i=0;i<vec.size();i++)
        	{	
        		if(!dbtool.executeSql(dbSource,vec.elementAt(i).toString().trim()))	
        			bzUpdate = false;
        			}
        else
        {if(dbtool.executeSql(dbSource,vec))
        	 bzUpdate = true;
         else
         	bzUpdate = false;
         }
        return bzUpdate;
}
public boolean insert(Vector insertData,String[] key,boolean bzJc)
{
    // Same success and failure rules as Update: per-statement mode returns false if any insert
    // fails, and batch mode returns the batch call's result.
    boolean bzInsert=true;
    SRoleSystVO vo = new SRoleSystVO();
    Vector vec = new Vector();
    for(int i=0;i<insertData.size();i++)
    {
    vo.copyFrom((SRoleSystVO)insertData.elementAt(i));
    Hashtable hash = new Hashtable();
	hashPut(hash,"Z_STATUS",vo.getZStatus());
	hashPut(hash,"MODL_ID",vo.getModlId());
    hashPut(hash,"RLSY_ID",vo.getRlsyId());
    hashPut(hash,"Z_NOTE",vo.getZNote());
    hashPut(hash,"RLSY_NM",vo.getRlsyNm());
    hashPut(hash,"Z_AUTHER",vo.getZAuther());
    hashPut(hash,"S_ORDER",Integer.toString(vo.getSOrder()));
    // This overload passes the key array to MakeSql instead of the data source name.
    String strSql = MakeSql.ProduceInsertSql("S_ROLE_SYST", hash, key);
    vec.add(strSql);
	}
    if(!bzJc)
    	for(int i=0;i<vec.size();i++)
    	{
    		if(!dbtool.executeSql(dbSource,vec.elementAt(i).toString().trim()))
    			bzInsert=false;
    			}
    else
    {
    	if(dbtool.executeSql(dbSource,vec))
    		bzInsert=true;
    	else
    		bzInsert=false;
    }
    return bzInsert;
}
/**
 * Like the keyed insert, but statements come from the ProduceInsertSql overload that takes
 * dbSource.
 */
public boolean insert(Vector insertData, boolean bzJc)
{
    boolean bzInsert=true;
    SRoleSystVO vo = new SRoleSystVO();
    Vector vec = new Vector();
    for(int i=0;i<insertData.size();i++)
    {
    vo.copyFrom((SRoleSystVO)insertData.elementAt(i));
    Hashtable hash = new Hashtable();
    hashPut(hash,"Z_STATUS",vo.getZStatus());
    hashPut(hash,"MODL_ID",vo.getModlId());
    hashPut(hash,"RLSY_ID",vo.getRlsyId());
    hashPut(hash,"Z_NOTE",vo.getZNote());
    hashPut(hash,"RLSY_NM",vo.getRlsyNm());
    hashPut(hash,"Z_AUTHER",vo.getZAuther());
    hashPut(hash,"S_ORDER",Integer.toString(vo.getSOrder()));
    // dbSource is handed to MakeSql as well as to executeSql.
    String strSql = MakeSql.ProduceInsertSql(dbSource, "S_ROLE_SYST", hash);
    vec.add(strSql);
	}
    if(!bzJc)
    	for(int i=0;i<vec.size();i++){
    		if(!dbtool.executeSql(dbSource,vec.elementAt(i).toString().trim()))
    			bzInsert=false;
    			}
    else
    {
    	if(dbtool.executeSql(dbSource,vec))
    		bzInsert=true;
    	else
    		bzInsert=false;
    }
    return bzInsert;
}
/**
 * Inserts a single VO directly and returns the String produced by the three-argument executeSql
 * call, not a boolean.
 */
public String insert(SRoleSystVO vo)
{
    Hashtable hash = new Hashtable();
    hashPut(hash,"Z_STATUS",vo.getZStatus());
    hashPut(hash,"MODL_ID",vo.getModlId());
    hashPut(hash,"RLSY_ID",vo.getRlsyId());
    hashPut(hash,"Z_NOTE",vo.getZNote());
    hashPut(hash,"RLSY_NM",vo.getRlsyNm());
    hashPut(hash,"Z_AUTHER",vo.getZAuther());
    hashPut(hash,"S_ORDER",Integer.toString(vo.getSOrder()));
	String strSql = MakeSql.ProduceInsertSql(dbSource, "S_ROLE_SYST", hash);
    return dbtool.executeSql(dbSource,strSql,true);
}
/**
 * Hashtable rejects null values with a NullPointerException, so nulls are skipped here. This is
 * what keeps null VO fields out of every generated INSERT and UPDATE.
 */
private void hashPut(Hashtable hash
		, String Key, Object Value) {
	if(null == Value){
		
	}else {
		hash.put(Key, Value);
	}
}
	public boolean UpdateRz(Vector updateData,Hashtable KeyValue,String cond,String[] key,String strUserId, String strModlId, String strPageId){
		
		// There is no per-statement option here; the whole Vector always goes to executeRzSql
		// together with the user, module and page ids.
		boolean bzUpdate = true;
		SRoleSystVO vo = new SRoleSystVO();
		Vector vec = new Vector();
       for(int i=0;i<updateData.size();i++)
       {
        vo.copyFrom((SRoleSystVO)updateData.elementAt(i));
        Hashtable hash = new Hashtable();
        hashPut(hash,"Z_STATUS",vo.getZStatus());
        hashPut(hash,"MODL_ID",vo.getModlId());
        hashPut(hash,"RLSY_ID",vo.getRlsyId());
        hashPut(hash,"Z_NOTE",vo.getZNote());
        hashPut(hash,"RLSY_NM",vo.getRlsyNm());
        hashPut(hash,"Z_AUTHER",vo.getZAuther());
        hashPut(hash,"S_ORDER",Integer.toString(vo.getSOrder()));
        String strSql=MakeSql.ProduceUpdateSql("S_ROLE_SYST",hash,key,KeyValue,cond);

        // Since i always equals the current size, add(i, ...) just appends, keeping statements in
        // updateData order.
        vec.add(i,strSql);
       }
       // The result is exactly the boolean that executeRzSql returns.
       if(dbtool.executeRzSql(dbSource,vec,strUserId,strModlId,strPageId))
           bzUpdate=true;
        else
        	bzUpdate=false;
        return bzUpdate;
    }
    /**
     * Unkeyed form of UpdateRz; MakeSql receives only the hash, KeyValue and cond.
     */
    public boolean UpdateRz(Vector updateData,Hashtable KeyValue,String cond,String strUserId, String strModlId, String strPageId)
    {
       boolean bzUpdate = true;
       SRoleSystVO vo = new SRoleSystVO();
       Vector vec = new Vector();
       for(int i=0;i<updateData.size();i++)
       {
        vo.copyFrom((SRoleSystVO)updateData.elementAt(i));
        Hashtable hash = new Hashtable();
        hashPut(hash,"Z_STATUS",vo.getZStatus());
        hashPut(hash,"MODL_ID",vo.getModlId());
        hashPut(hash,"RLSY_ID",vo.getRlsyId());
        hashPut(hash,"Z_NOTE",vo.getZNote());
        hashPut(hash,"RLSY_NM",vo.getRlsyNm());
        hashPut(hash,"Z_AUTHER",vo.getZAuther());
        hashPut(hash,"S_ORDER",Integer.toString(vo.getSOrder()));
        String strSql=MakeSql.ProduceUpdateSql("S_ROLE_SYST",hash,KeyValue,cond);

        vec.add(i,strSql);
       }
       if(dbtool.executeRzSql(dbSource,vec,strUserId,strModlId,strPageId))
           bzUpdate=true;
        else
        	bzUpdate=false;
        return bzUpdate;
    }
        /**
         * Builds one INSERT per VO with the key array and executes them all through executeRzSql
         * with the caller's user, module and page ids.
         */
        public boolean insertRz(Vector insertData,String[] key,String strUserId, String strModlId, String strPageId)
        {
            boolean bzInsert = true;
            SRoleSystVO vo = new SRoleSystVO();
            Vector vec = new Vector();
            for(int i=0;i<insertData.size();i++)
            {
             vo.copyFrom((SRoleSystVO)insertData.elementAt(i));
             Hashtable hash = new Hashtable();
             hashPut(hash,"Z_STATUS",vo.getZStatus());
             hashPut(hash,"MODL_ID",vo.getModlId());
             hashPut(hash,"RLSY_ID",vo.getRlsyId());
             hashPut(hash,"Z_NOTE",vo.getZNote());
             hashPut(hash,"RLSY_NM",vo.getRlsyNm());
             hashPut(hash,"Z_AUTHER",vo.getZAuther());
             hashPut(hash,"S_ORDER",Integer.toString(vo.getSOrder()));
             String strSql=MakeSql.ProduceInsertSql("S_ROLE_SYST",hash,key);

           vec.add(i,strSql);
            }
            if(dbtool.executeRzSql(dbSource,vec,strUserId,strModlId,strPageId))
                bzInsert = true;
            else
            	bzInsert = false;
            return bzInsert;
        }
        /**
         * Unkeyed INSERT form of insertRz, using the ProduceInsertSql overload that takes
         * dbSource.
         */
        public boolean insertRz(Vector insertData,String strUserId, String strModlId, String strPageId)
        {
            boolean bzInsert = true;
            SRoleSystVO vo = new SRoleSystVO();
            Vector vec = new Vector();
            for(int i=0;i<insertData.size();i++)
            {
             vo.copyFrom((SRoleSystVO)insertData.elementAt(i));
             Hashtable hash = new Hashtable();
             hashPut(hash,"Z_STATUS",vo.getZStatus());
             hashPut(hash,"MODL_ID",vo.getModlId());
             hashPut(hash,"RLSY_ID",vo.getRlsyId());
             hashPut(hash,"Z_NOTE",vo.getZNote());
             hashPut(hash,"RLSY_NM",vo.getRlsyNm());
             hashPut(hash,"Z_AUTHER",vo.getZAuther());
             hashPut(hash,"S_ORDER",Integer.toString(vo.getSOrder()));
             String strSql = MakeSql.ProduceInsertSql(dbSource, "S_ROLE_SYST", hash);

           vec.add(i,strSql);
            }
            if(dbtool.executeRzSql(dbSource,vec,strUserId,strModlId,strPageId))
                bzInsert = true;
            else
            	bzInsert = false;
            return bzInsert;
        }
        /**
         * Single-VO insert through executeRzSql. It returns that call's String, mirroring
         * insert(SRoleSystVO).
         */
        public String insertRz(SRoleSystVO vo,String strUserId, String strModlId, String strPageId)
        {
            Hashtable hash = new Hashtable();
            hashPut(hash,"Z_STATUS",vo.getZStatus());
            hashPut(hash,"MODL_ID",vo.getModlId());
            hashPut(hash,"RLSY_ID",vo.getRlsyId());
            hashPut(hash,"Z_NOTE",vo.getZNote());
            hashPut(hash,"RLSY_NM",vo.getRlsyNm());
            hashPut(hash,"Z_AUTHER",vo.getZAuther());
            hashPut(hash,"S_ORDER",Integer.toString(vo.getSOrder()));
            String strSql = MakeSql.ProduceInsertSql(dbSource, "S_ROLE_SYST", hash);
	            return dbtool.executeRzSql(dbSource,strSql,true,strUserId,strModlId,strPageId);
        }

        /**
         * dr must already hold the statement strings, since nothing is generated here; it is
         * passed straight to executeRzSql with the user, module and page ids, and its boolean is
         * returned.
         */
        public boolean DeleteRz(Vector dr,String strUserId, String strModlId, String strPageId)
        {
         
            return dbtool.executeRzSql(dbSource,dr,strUserId,strModlId,strPageId);
        }

}
