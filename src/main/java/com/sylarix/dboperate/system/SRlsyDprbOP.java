/*
 * Reads and writes rows of table S_RLSY_DPRB through a DBTool bound to one named data source,
 * mapping its seven columns to and from SRlsyDprbVO. The finders either build a SELECT with
 * MakeSql from a condition Hashtable joined by "or" or "and" (optionally with a field list) or run
 * caller-supplied SQL, then copy each cached row into VOs; they log exceptions and never throw
 * them. The writers turn each VO into a column-to-value Hashtable that skips nulls, build INSERT
 * or UPDATE text with MakeSql, and run it through executeSql or, for the Rz variants, executeRzSql
 * with SystemId, ModuleId and PageId. Instances are created only through getOperateTable, which
 * fixes the data source used by every later call.
 */
package com.sylarix.dboperate.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.SRlsyDprbVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class SRlsyDprbOP {

	/**
	 * Every caught exception in the finders is passed here with a null message.
	 */
	private LogHelper log = new LogHelper(SRlsyDprbOP.class);

	/**
	 * Obtained once per instance; each query and statement in this class goes through it with
	 * dbSource as the first argument.
	 */
	DBTool dbtool = DBAccess.getDBTool();
	/**
	 * The default is always replaced, because the private constructor is the only one and it
	 * assigns the caller's name.
	 */
	private String dbSource = "platform";
	private SRlsyDprbOP(String dbs){
        dbSource = dbs;
    }
	/**
	 * Returns a new object on every call with no caching, so two calls with the same name give two
	 * distinct instances.
	 */
	public static SRlsyDprbOP getOperateTable(String dbs){
        return new SRlsyDprbOP(dbs);
    }

	/**
	 * Although named for one row, it walks every returned row into the same VO, so with several
	 * matches the result holds the last row's values; with no match it is an empty VO, never null.
	 */
	public SRlsyDprbVO findInOrOnlyOne(Hashtable hashCondition,String[] fields)
	{
		String sql = MakeSql.produceSql(hashCondition,"or",fields,"S_RLSY_DPRB");
		CachedRowSet cr = dbtool.querySql(dbSource, sql);
		SRlsyDprbVO vo = new SRlsyDprbVO();

			try {
				// Each pass overwrites all seven properties of the one VO instead of creating a
				// new one.
				while(cr.next())
				{
				vo.setRoleid(JUtilities.getString(cr,"ROLEID"));
				vo.setDeptid(JUtilities.getString(cr,"DEPTID"));
				vo.setZStatus(JUtilities.getString(cr,"Z_STATUS"));
				vo.setRlsyId(JUtilities.getString(cr,"RLSY_ID"));
				vo.setZNote(JUtilities.getString(cr,"Z_NOTE"));
				vo.setZAuther(JUtilities.getString(cr,"Z_AUTHER"));
				vo.setRsdrId(JUtilities.getString(cr,"RSDR_ID"));
			   }
			   // Reached only when every row was read without an exception.
			   cr.close();
			return vo;
			} catch (Exception ex){
				log.error(null, ex);
			}
			return vo;
	}

	/**
	 * Same row handling as the overload above; only the fields argument is left out of the MakeSql
	 * call.
	 */
	public SRlsyDprbVO findInOrOnlyOne(Hashtable hashCondition)
	{
		String sql = MakeSql.produceSql(hashCondition,"or","S_RLSY_DPRB");
		CachedRowSet cr = dbtool.querySql(dbSource, sql);
		SRlsyDprbVO vo = new SRlsyDprbVO();
		try {
				while(cr.next())
				{
				vo.setRoleid(JUtilities.getString(cr,"ROLEID"));
				vo.setDeptid(JUtilities.getString(cr,"DEPTID"));
				vo.setZStatus(JUtilities.getString(cr,"Z_STATUS"));
				vo.setRlsyId(JUtilities.getString(cr,"RLSY_ID"));
				vo.setZNote(JUtilities.getString(cr,"Z_NOTE"));
				vo.setZAuther(JUtilities.getString(cr,"Z_AUTHER"));
				vo.setRsdrId(JUtilities.getString(cr,"RSDR_ID"));
			   }
			   cr.close();
			  return vo;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * Unlike the OnlyOne finders, this makes one VO per row, so the Vector has one element per
	 * matching row in result order; it is empty, not null, on no match or on error.
	 */
	public Vector findAllInOr(Hashtable hashCondition,String[] fields)
	{
		Vector vector = new Vector();
		String sql = MakeSql.produceSql(hashCondition,"or",fields,"S_RLSY_DPRB");
		CachedRowSet cr = dbtool.querySql(dbSource, sql);
		try {
			while(cr.next())
				{
					// A fresh VO on each pass is needed; reusing one would fill the Vector with
					// the same object repeated.
					SRlsyDprbVO vo = new SRlsyDprbVO();
					vo.setRoleid(JUtilities.getString(cr,"ROLEID"));
					vo.setDeptid(JUtilities.getString(cr,"DEPTID"));
					vo.setZStatus(JUtilities.getString(cr,"Z_STATUS"));
					vo.setRlsyId(JUtilities.getString(cr,"RLSY_ID"));
					vo.setZNote(JUtilities.getString(cr,"Z_NOTE"));
					vo.setZAuther(JUtilities.getString(cr,"Z_AUTHER"));
					vo.setRsdrId(JUtilities.getString(cr,"RSDR_ID"));
					vector.add(vo);
				}
				cr.close();
				return vector;

		}catch (Exception ex){
			log.error(null, ex);
		}
		return vector;
	}

	/**
	 * Or-joined conditions without a field list; same per-row VO handling as findAllInOr above.
	 */
	public Vector findAllInOr(Hashtable hashCondition)
	{
		Vector vector = new Vector();
		String sql = MakeSql.produceSql(hashCondition,"or","S_RLSY_DPRB");
		CachedRowSet cr = dbtool.querySql(dbSource, sql);
		try {
			while(cr.next())
				{
					SRlsyDprbVO vo = new SRlsyDprbVO();
					vo.setRoleid(JUtilities.getString(cr,"ROLEID"));
					vo.setDeptid(JUtilities.getString(cr,"DEPTID"));
					vo.setZStatus(JUtilities.getString(cr,"Z_STATUS"));
					vo.setRlsyId(JUtilities.getString(cr,"RLSY_ID"));
					vo.setZNote(JUtilities.getString(cr,"Z_NOTE"));
					vo.setZAuther(JUtilities.getString(cr,"Z_AUTHER"));
					vo.setRsdrId(JUtilities.getString(cr,"RSDR_ID"));
					vector.add(vo);
				}
				cr.close();
				return vector;

		}catch (Exception ex){
			log.error(null, ex);
		}
		return vector;
	}

	/**
	 * Conditions are joined with "and", so every entry in hashCondition takes part in the filter;
	 * the last-row rule of findInOrOnlyOne applies here too.
	 */
	public SRlsyDprbVO findInAndOnlyOne(Hashtable hashCondition,String[] fields)
	{
		String sql = MakeSql.produceSql(hashCondition,"and",fields
		,"S_RLSY_DPRB");
		CachedRowSet cr = dbtool.querySql(dbSource, sql);
		SRlsyDprbVO vo = new SRlsyDprbVO();
		try {
				while(cr.next())
				{
				vo.setRoleid(JUtilities.getString(cr,"ROLEID"));
				vo.setDeptid(JUtilities.getString(cr,"DEPTID"));
				vo.setZStatus(JUtilities.getString(cr,"Z_STATUS"));
				vo.setRlsyId(JUtilities.getString(cr,"RLSY_ID"));
				vo.setZNote(JUtilities.getString(cr,"Z_NOTE"));
				vo.setZAuther(JUtilities.getString(cr,"Z_AUTHER"));
				vo.setRsdrId(JUtilities.getString(cr,"RSDR_ID"));
			   }
			   cr.close();
			   return vo;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * And-joined, no field list; otherwise identical to the overload above.
	 */
	public SRlsyDprbVO findInAndOnlyOne(Hashtable hashCondition)
	{
		String sql = MakeSql.produceSql(hashCondition,"and",
		"S_RLSY_DPRB");
		CachedRowSet cr = dbtool.querySql(dbSource, sql);
		SRlsyDprbVO vo = new SRlsyDprbVO();
		try {
				while(cr.next())
				{
				vo.setRoleid(JUtilities.getString(cr,"ROLEID"));
				vo.setDeptid(JUtilities.getString(cr,"DEPTID"));
				vo.setZStatus(JUtilities.getString(cr,"Z_STATUS"));
				vo.setRlsyId(JUtilities.getString(cr,"RLSY_ID"));
				vo.setZNote(JUtilities.getString(cr,"Z_NOTE"));
				vo.setZAuther(JUtilities.getString(cr,"Z_AUTHER"));
				vo.setRsdrId(JUtilities.getString(cr,"RSDR_ID"));
			   }
			   cr.close();
			   return vo;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * And-joined counterpart of findAllInOr, one VO per row.
	 */
	public Vector findAllInAnd(Hashtable hashCondition,String[] fields)
	{
		Vector vector = new Vector();
		String sql = MakeSql.produceSql(hashCondition,"and",fields
		,"S_RLSY_DPRB");
		CachedRowSet cr = dbtool.querySql(dbSource, sql);
		try {
			while(cr.next())
				{
					SRlsyDprbVO vo = new SRlsyDprbVO();
					vo.setRoleid(JUtilities.getString(cr,"ROLEID"));
					vo.setDeptid(JUtilities.getString(cr,"DEPTID"));
					vo.setZStatus(JUtilities.getString(cr,"Z_STATUS"));
					vo.setRlsyId(JUtilities.getString(cr,"RLSY_ID"));
					vo.setZNote(JUtilities.getString(cr,"Z_NOTE"));
					vo.setZAuther(JUtilities.getString(cr,"Z_AUTHER"));
					vo.setRsdrId(JUtilities.getString(cr,"RSDR_ID"));
					vector.add(vo);
				}
				cr.close();
				return vector;

		}catch (Exception ex){
			log.error(null, ex);
		}
		return vector;
	}

	/**
	 * And-joined, no field list; returns an empty Vector on no rows or on error.
	 */
	public Vector findAllInAnd(Hashtable hashCondition)
	{
		Vector vector = new Vector();
		String sql = MakeSql.produceSql(hashCondition,"and",
		"S_RLSY_DPRB");
		CachedRowSet cr = dbtool.querySql(dbSource, sql);
		try {
			while(cr.next())
				{
					SRlsyDprbVO vo = new SRlsyDprbVO();
					vo.setRoleid(JUtilities.getString(cr,"ROLEID"));
					vo.setDeptid(JUtilities.getString(cr,"DEPTID"));
					vo.setZStatus(JUtilities.getString(cr,"Z_STATUS"));
					vo.setRlsyId(JUtilities.getString(cr,"RLSY_ID"));
					vo.setZNote(JUtilities.getString(cr,"Z_NOTE"));
					vo.setZAuther(JUtilities.getString(cr,"Z_AUTHER"));
					vo.setRsdrId(JUtilities.getString(cr,"RSDR_ID"));
					vector.add(vo);
				}
				cr.close();
				return vector;

		}catch (Exception ex){
			log.error(null, ex);
		}
		return vector;
	}

	/**
	 * Runs the SQL text as given; its select list must expose the seven column names read below,
	 * and the VO ends up with the last row's values.
	 */
	public SRlsyDprbVO findOnlyOne(String sql)
	{
		CachedRowSet cr = dbtool.querySql(dbSource, sql);
		SRlsyDprbVO vo = new SRlsyDprbVO();
		try {
				while(cr.next())
				{
				vo.setRoleid(JUtilities.getString(cr,"ROLEID"));
				vo.setDeptid(JUtilities.getString(cr,"DEPTID"));
				vo.setZStatus(JUtilities.getString(cr,"Z_STATUS"));
				vo.setRlsyId(JUtilities.getString(cr,"RLSY_ID"));
				vo.setZNote(JUtilities.getString(cr,"Z_NOTE"));
				vo.setZAuther(JUtilities.getString(cr,"Z_AUTHER"));
				vo.setRsdrId(JUtilities.getString(cr,"RSDR_ID"));
			   }
			   cr.close();
			   return vo;
		} catch (Exception ex) {
			log.error(null, ex);
		}
		return vo;
	}

	/**
	 * Runs the SQL text as given and returns one VO per row, in the order the rows are read.
	 */
	public Vector findAll(String sql)
	{
		Vector vector = new Vector();
		CachedRowSet cr = dbtool.querySql(dbSource, sql);
		try {
			while(cr.next())
				{
					SRlsyDprbVO vo = new SRlsyDprbVO();
					vo.setRoleid(JUtilities.getString(cr,"ROLEID"));
					vo.setDeptid(JUtilities.getString(cr,"DEPTID"));
					vo.setZStatus(JUtilities.getString(cr,"Z_STATUS"));
					vo.setRlsyId(JUtilities.getString(cr,"RLSY_ID"));
					vo.setZNote(JUtilities.getString(cr,"Z_NOTE"));
					vo.setZAuther(JUtilities.getString(cr,"Z_AUTHER"));
					vo.setRsdrId(JUtilities.getString(cr,"RSDR_ID"));
					vector.add(vo);
				}
				cr.close();
				return vector;

		}catch (Exception ex){
			log.error(null, ex);
		}
		return vector;
	}

	/**
	 * The same ht, pk and field are passed to ProduceUpdateSql for every element. With isAll false
	 * each statement runs on its own, and a failure sets flag false but the remaining statements
	 * still run. With isAll true the whole Vector goes to executeSql in one call and its result is
	 * returned. An empty vec with isAll false returns true without touching the database.
	 */
	public boolean Update(Vector vec,Hashtable ht,
						  String pk,String[] field,boolean isAll){

		boolean flag = true;
		// One VO is reused and refreshed by copyFrom for each element; an element that is not an
		// SRlsyDprbVO throws ClassCastException, which this method does not catch.
		SRlsyDprbVO vo = new SRlsyDprbVO();
		Vector v = new Vector();

		for(int i = 0;i < vec.size();i++){
			vo.copyFrom((SRlsyDprbVO)vec.elementAt(i));
			// A new Hashtable per element means a null property in one VO cannot inherit the value
			// set by the previous element.
			Hashtable h = new Hashtable();

			hashPut(h,"ROLEID",vo.getRoleid());
			hashPut(h,"DEPTID",vo.getDeptid());
			hashPut(h,"Z_STATUS",vo.getZStatus());
			hashPut(h,"RLSY_ID",vo.getRlsyId());
			hashPut(h,"Z_NOTE",vo.getZNote());
			hashPut(h,"Z_AUTHER",vo.getZAuther());
			hashPut(h,"RSDR_ID",vo.getRsdrId());
				String sql = MakeSql.ProduceUpdateSql
			("S_RLSY_DPRB",h,field,ht,pk);
			v.add(sql);
		}
		if(!isAll){
			for(int j = 0;j < v.size();j++){
					// toString is needed because the raw Vector holds Objects; trim strips
					// surrounding whitespace from the generated text before it runs.
					if(dbtool.executeSql(dbSource, v.elementAt(j).toString().trim())==false)
					flag = false;
			}
		}
		else{
			if(dbtool.executeSql(dbSource, v))
				flag = true;
			else
				flag = false;
		}

		  return flag;
	}

	/**
	 * Same flow as the overload above, but ProduceUpdateSql receives no field list.
	 */
	public boolean Update(Vector vec,Hashtable ht,String pk,boolean isAll){

		boolean flag = true;
		SRlsyDprbVO vo = new SRlsyDprbVO();
		Vector v = new Vector();

		for(int i = 0;i < vec.size();i++){
			vo.copyFrom((SRlsyDprbVO)vec.elementAt(i));
			Hashtable h = new Hashtable();

			hashPut(h,"ROLEID",vo.getRoleid());
			hashPut(h,"DEPTID",vo.getDeptid());
			hashPut(h,"Z_STATUS",vo.getZStatus());
			hashPut(h,"RLSY_ID",vo.getRlsyId());
			hashPut(h,"Z_NOTE",vo.getZNote());
			hashPut(h,"Z_AUTHER",vo.getZAuther());
			hashPut(h,"RSDR_ID",vo.getRsdrId());
				String sql = MakeSql.ProduceUpdateSql("S_RLSY_DPRB",h,ht,pk);
			v.add(sql);
		}
		if(!isAll){
			for(int j = 0;j < v.size();j++){
					if(dbtool.executeSql(dbSource, v.elementAt(j).toString().trim())==false)
					flag = false;
			}
		}
		else{
			if(dbtool.executeSql(dbSource, v))
				flag = true;
			else
				flag = false;
		}

		  return flag;
	}

	/**
	 * Here ProduceInsertSql gets the table, the values and field, but not dbSource, unlike
	 * insert(Vector, boolean).
	 */
	public boolean insert(Vector vec,String[] field,boolean isAll){

		boolean flag = true;
		SRlsyDprbVO vo = new SRlsyDprbVO();
		Vector v = new Vector();

		for(int i = 0;i < vec.size();i++){
			vo.copyFrom((SRlsyDprbVO)vec.elementAt(i));
			Hashtable h = new Hashtable();

			hashPut(h,"ROLEID",vo.getRoleid());
			hashPut(h,"DEPTID",vo.getDeptid());
			hashPut(h,"Z_STATUS",vo.getZStatus());
			hashPut(h,"RLSY_ID",vo.getRlsyId());
			hashPut(h,"Z_NOTE",vo.getZNote());
			hashPut(h,"Z_AUTHER",vo.getZAuther());
			hashPut(h,"RSDR_ID",vo.getRsdrId());
			String sql = MakeSql.ProduceInsertSql("S_RLSY_DPRB",h,field);
			v.add(sql);
		}
		if(!isAll){
			for(int j = 0;j < v.size();j++){
					if(dbtool.executeSql(dbSource, v.elementAt(j).toString().trim())==false)
					flag = false;
			}
		}
		else{
			if(dbtool.executeSql(dbSource, v))
				flag = true;
			else
				flag = false;
		}

		return flag;
	}

	/**
	 * Same execution modes as Update: one statement at a time when isAll is false, a single list
	 * call when it is true.
	 */
	public boolean insert(Vector vec,boolean isAll){

		boolean flag = true;
		SRlsyDprbVO vo = new SRlsyDprbVO();
		Vector v = new Vector();

		for(int i = 0;i < vec.size();i++){
			vo.copyFrom((SRlsyDprbVO)vec.elementAt(i));
			Hashtable h = new Hashtable();

			hashPut(h,"ROLEID",vo.getRoleid());
			hashPut(h,"DEPTID",vo.getDeptid());
			hashPut(h,"Z_STATUS",vo.getZStatus());
			hashPut(h,"RLSY_ID",vo.getRlsyId());
			hashPut(h,"Z_NOTE",vo.getZNote());
			hashPut(h,"Z_AUTHER",vo.getZAuther());
			hashPut(h,"RSDR_ID",vo.getRsdrId());
			// This overload passes dbSource to MakeSql along with the table name and values.
			String sql = MakeSql.ProduceInsertSql(dbSource,"S_RLSY_DPRB",h);
			v.add(sql);
		}
		if(!isAll){
			for(int j = 0;j < v.size();j++){
					if(dbtool.executeSql(dbSource, v.elementAt(j).toString().trim())==false)
					flag = false;
			}
		}
		else{
			if(dbtool.executeSql(dbSource, v))
				flag = true;
			else
				flag = false;
		}

		return flag;
	}

	/**
	 * Single-row insert run at once; the String returned is whatever executeSql reports for the
	 * call made with true. A null vo throws NullPointerException on the first getter.
	 */
	public String insert(SRlsyDprbVO vo){

		Hashtable h = new Hashtable();

		hashPut(h,"ROLEID",vo.getRoleid());
		hashPut(h,"DEPTID",vo.getDeptid());
		hashPut(h,"Z_STATUS",vo.getZStatus());
		hashPut(h,"RLSY_ID",vo.getRlsyId());
		hashPut(h,"Z_NOTE",vo.getZNote());
		hashPut(h,"Z_AUTHER",vo.getZAuther());
		hashPut(h,"RSDR_ID",vo.getRsdrId());
		String sql = MakeSql.ProduceInsertSql(dbSource,"S_RLSY_DPRB",h);

		return dbtool.executeSql(dbSource, sql,true);

	}

	/**
	 * Hashtable rejects null values with NullPointerException, so null properties are left out of
	 * the map entirely and MakeSql never receives those columns.
	 */
	private void hashPut(Hashtable ht,String key,Object ob){
		if(ob!=null){
			ht.put(key,ob);
		}
		else{
			return ;
		}
	}

	/**
	 * Unlike Update there is no per-statement mode: all generated statements go to executeRzSql in
	 * one call together with SystemId, ModuleId and PageId, and its result is returned.
	 */
	public boolean UpdateRz(Vector vec,Hashtable ht,
						  String pk,String[] field,String SystemId,String ModuleId,String PageId){

		boolean flag = true;
		SRlsyDprbVO vo = new SRlsyDprbVO();
		Vector v = new Vector();

		for(int i = 0;i < vec.size();i++){
			vo.copyFrom((SRlsyDprbVO)vec.elementAt(i));
			Hashtable h = new Hashtable();

			hashPut(h,"ROLEID",vo.getRoleid());
			hashPut(h,"DEPTID",vo.getDeptid());
			hashPut(h,"Z_STATUS",vo.getZStatus());
			hashPut(h,"RLSY_ID",vo.getRlsyId());
			hashPut(h,"Z_NOTE",vo.getZNote());
			hashPut(h,"Z_AUTHER",vo.getZAuther());
			hashPut(h,"RSDR_ID",vo.getRsdrId());
				String sql = MakeSql.ProduceUpdateSql
			("S_RLSY_DPRB",h,field,ht,pk);
			// Since v starts empty and i counts up from 0, add(i, sql) has the same effect as
			// appending.
			v.add(i,sql);
		}

		if(dbtool.executeRzSql(dbSource, v, SystemId, ModuleId, PageId))
			flag = true;
		else
			flag = false;

		  return flag;
	}

	/**
	 * Same as the UpdateRz above, without a field list for ProduceUpdateSql.
	 */
	public boolean UpdateRz(Vector vec,Hashtable ht,String pk,String SystemId,String ModuleId,String PageId){

		boolean flag = true;
		SRlsyDprbVO vo = new SRlsyDprbVO();
		Vector v = new Vector();

		for(int i = 0;i < vec.size();i++){
			vo.copyFrom((SRlsyDprbVO)vec.elementAt(i));
			Hashtable h = new Hashtable();

			hashPut(h,"ROLEID",vo.getRoleid());
			hashPut(h,"DEPTID",vo.getDeptid());
			hashPut(h,"Z_STATUS",vo.getZStatus());
			hashPut(h,"RLSY_ID",vo.getRlsyId());
			hashPut(h,"Z_NOTE",vo.getZNote());
			hashPut(h,"Z_AUTHER",vo.getZAuther());
			hashPut(h,"RSDR_ID",vo.getRsdrId());
			String sql = MakeSql.ProduceUpdateSql("S_RLSY_DPRB",h,ht,pk);
			v.add(i,sql);
		}

		if(dbtool.executeRzSql(dbSource, v, SystemId, ModuleId, PageId))
			flag = true;
		else
			flag = false;

		  return flag;
	}

	/**
	 * Builds INSERT text with the field list, but no dbSource, and runs the whole list through
	 * executeRzSql in one call.
	 */
	public boolean insertRz(Vector vec,String[] field,String SystemId,String ModuleId,String PageId){

		boolean flag = true;
		SRlsyDprbVO vo = new SRlsyDprbVO();
		Vector v = new Vector();

		for(int i = 0;i < vec.size();i++){
			vo.copyFrom((SRlsyDprbVO)vec.elementAt(i));
			Hashtable h = new Hashtable();

			hashPut(h,"ROLEID",vo.getRoleid());
			hashPut(h,"DEPTID",vo.getDeptid());
			hashPut(h,"Z_STATUS",vo.getZStatus());
			hashPut(h,"RLSY_ID",vo.getRlsyId());
			hashPut(h,"Z_NOTE",vo.getZNote());
			hashPut(h,"Z_AUTHER",vo.getZAuther());
			hashPut(h,"RSDR_ID",vo.getRsdrId());
			String sql = MakeSql.ProduceInsertSql("S_RLSY_DPRB",h,field);
			v.add(i,sql);
		}

		if(dbtool.executeRzSql(dbSource, v, SystemId, ModuleId, PageId))
			flag = true;
		else
			flag = false;

		return flag;
	}

	/**
	 * Builds INSERT text with dbSource passed to MakeSql, then runs the whole list in one
	 * executeRzSql call.
	 */
	public boolean insertRz(Vector vec,String SystemId,String ModuleId,String PageId){

		boolean flag = true;
		SRlsyDprbVO vo = new SRlsyDprbVO();
		Vector v = new Vector();

		for(int i = 0;i < vec.size();i++){
			vo.copyFrom((SRlsyDprbVO)vec.elementAt(i));
			Hashtable h = new Hashtable();

			hashPut(h,"ROLEID",vo.getRoleid());
			hashPut(h,"DEPTID",vo.getDeptid());
			hashPut(h,"Z_STATUS",vo.getZStatus());
			hashPut(h,"RLSY_ID",vo.getRlsyId());
			hashPut(h,"Z_NOTE",vo.getZNote());
			hashPut(h,"Z_AUTHER",vo.getZAuther());
			hashPut(h,"RSDR_ID",vo.getRsdrId());
			String sql = MakeSql.ProduceInsertSql(dbSource,"S_RLSY_DPRB",h);
			v.add(i,sql);
		}

		if(dbtool.executeRzSql(dbSource, v, SystemId, ModuleId, PageId))
			flag = true;
		else
			flag = false;

		return flag;
	}

	/**
	 * Single-row counterpart of insertRz; returns the String that executeRzSql gives back for the
	 * call made with true.
	 */
	public String insertRz(SRlsyDprbVO vo,String SystemId,String ModuleId,String PageId){

		Hashtable h = new Hashtable();

		hashPut(h,"ROLEID",vo.getRoleid());
		hashPut(h,"DEPTID",vo.getDeptid());
		hashPut(h,"Z_STATUS",vo.getZStatus());
		hashPut(h,"RLSY_ID",vo.getRlsyId());
		hashPut(h,"Z_NOTE",vo.getZNote());
		hashPut(h,"Z_AUTHER",vo.getZAuther());
		hashPut(h,"RSDR_ID",vo.getRsdrId());
		String sql = MakeSql.ProduceInsertSql(dbSource,"S_RLSY_DPRB",h);

		return dbtool.executeRzSql(dbSource, sql,true, SystemId, ModuleId, PageId);

	}

	/**
	 * vec is handed straight to executeRzSql, so it must already hold the statement text to run,
	 * not VOs; this class builds no DELETE SQL itself.
	 */
	public boolean DeleteRz(Vector vec,String SystemId,String ModuleId,String PageId)
	{
		return dbtool.executeRzSql(dbSource, vec, SystemId, ModuleId, PageId);
	}

}
