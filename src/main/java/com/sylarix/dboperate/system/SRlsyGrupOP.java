/*
 * Maps rows of the S_RLSY_GRUP table to and from SRlsyGrupVO objects over one named data source.
 * Reads either build SQL through MakeSql from a column-to-value Hashtable joined with "or" or
 * "and", or take a ready SQL string. They run it with DBTool.querySql and copy six columns of each
 * row into a value object. Writes turn each value object into a Hashtable of its non-null fields,
 * have MakeSql produce one INSERT or UPDATE per object, then hand the statements to DBTool. The Rz
 * variants also pass user, module and page ids to executeRzSql.
 */
package com.sylarix.dboperate.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.SRlsyGrupVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class SRlsyGrupOP{
/**
 * Used by every read method to record exceptions; reads log and return instead of rethrowing.
 */
private LogHelper log = new LogHelper(SRlsyGrupOP.class);
	/**
	 * Fetched once per instance when the object is created and shared by all methods below.
	 */
	DBTool dbtool = DBAccess.getDBTool();
	/**
	 * The "platform" default never survives, because the only constructor always assigns the
	 * argument.
	 */
	private String dbSource="platform";
	private SRlsyGrupOP(String dbsource){
		this.dbSource = dbsource;
	}
	/**
	 * Only way to get an instance; each call builds a new object, so two calls with the same
	 * source give separate objects.
	 */
	public static SRlsyGrupOP getOperateTable(String dbsource){
		return new SRlsyGrupOP(dbsource);
	}
	/**
	 * Conditions from h1 are joined with "or", and keyFilter goes to MakeSql as well. Every
	 * matching row is copied into the same object, so with three matching rows the third row's
	 * values are what is returned. With no rows, the fresh empty SRlsyGrupVO is returned rather
	 * than null.
	 */
	public SRlsyGrupVO findInOrOnlyOne(Hashtable h1,String[] keyFilter){
		String sql = MakeSql.produceSql(h1,"or",keyFilter,"S_RLSY_GRUP");
		CachedRowSet ds = dbtool.querySql(dbSource, sql);
		SRlsyGrupVO resultValue = new SRlsyGrupVO();
		try {
			while(ds.next()){
				resultValue.setZStatus(JUtilities.getString(ds,"Z_STATUS"));
				resultValue.setRlsyId(JUtilities.getString(ds,"RLSY_ID"));
				resultValue.setZNote(JUtilities.getString(ds,"Z_NOTE"));
				resultValue.setZAuther(JUtilities.getString(ds,"Z_AUTHER"));
				resultValue.setSId(JUtilities.getString(ds,"S_ID"));
				resultValue.setGrupId(JUtilities.getString(ds,"GRUP_ID"));
			}
			// If reading throws before this point, close is skipped, the error is logged, and the
			// final return hands back whatever fields were set so far.
			ds.close();
			return resultValue;
		} catch (Exception e) {
			log.error(null,e);
		}
		return resultValue;
	}
	/**
	 * Same single-object read as above, but uses MakeSql's overload without a key filter.
	 */
	public SRlsyGrupVO findInOrOnlyOne(Hashtable h1){
		String sql = MakeSql.produceSql(h1,"or","S_RLSY_GRUP");
		CachedRowSet ds = dbtool.querySql(dbSource, sql);
		SRlsyGrupVO resultValue = new SRlsyGrupVO();
		try {
			while(ds.next()){
				resultValue.setZStatus(JUtilities.getString(ds,"Z_STATUS"));
				resultValue.setRlsyId(JUtilities.getString(ds,"RLSY_ID"));
				resultValue.setZNote(JUtilities.getString(ds,"Z_NOTE"));
				resultValue.setZAuther(JUtilities.getString(ds,"Z_AUTHER"));
				resultValue.setSId(JUtilities.getString(ds,"S_ID"));
				resultValue.setGrupId(JUtilities.getString(ds,"GRUP_ID"));
			}
			ds.close();
			return resultValue;
		} catch (Exception e) {
			log.error(null,e);
		}
		return resultValue;
	}
	/**
	 * A new value object is created per row and appended in row order. A query with no matches
	 * gives an empty Vector, and an exception midway leaves the rows read so far in the returned
	 * Vector.
	 */
	public Vector findAllInOr(Hashtable h1,String[] keyFilter){
		Vector rv = new Vector();
		String sql = MakeSql.produceSql(h1,"or",keyFilter,"S_RLSY_GRUP");
		CachedRowSet ds = dbtool.querySql(dbSource, sql);
		
		try {
			while(ds.next()){
				SRlsyGrupVO resultValue = new SRlsyGrupVO();
				resultValue.setZStatus(JUtilities.getString(ds,"Z_STATUS"));
				resultValue.setRlsyId(JUtilities.getString(ds,"RLSY_ID"));
				resultValue.setZNote(JUtilities.getString(ds,"Z_NOTE"));
				resultValue.setZAuther(JUtilities.getString(ds,"Z_AUTHER"));
				resultValue.setSId(JUtilities.getString(ds,"S_ID"));
				resultValue.setGrupId(JUtilities.getString(ds,"GRUP_ID"));
				rv.add(resultValue);
			}
			ds.close();
		} catch (Exception e) {
			log.error(null,e);
		}
		return rv;
	}
	/**
	 * Same as the list read above, without a key filter.
	 */
	public Vector findAllInOr(Hashtable h1){
		Vector rv = new Vector();
		String sql = MakeSql.produceSql(h1,"or","S_RLSY_GRUP");
		CachedRowSet ds = dbtool.querySql(dbSource, sql);
		
		try {
			while(ds.next()){
				SRlsyGrupVO resultValue = new SRlsyGrupVO();
				resultValue.setZStatus(JUtilities.getString(ds,"Z_STATUS"));
				resultValue.setRlsyId(JUtilities.getString(ds,"RLSY_ID"));
				resultValue.setZNote(JUtilities.getString(ds,"Z_NOTE"));
				resultValue.setZAuther(JUtilities.getString(ds,"Z_AUTHER"));
				resultValue.setSId(JUtilities.getString(ds,"S_ID"));
				resultValue.setGrupId(JUtilities.getString(ds,"GRUP_ID"));
				rv.add(resultValue);
			}
			ds.close();
		} catch (Exception e) {
			log.error(null,e);
		}
		return rv;
	}
	/**
	 * Conditions from h1 are joined with "and", so a row must match all of them. Otherwise this
	 * behaves like the "or" single-object read, keeping the last row's values.
	 */
	public SRlsyGrupVO findInAndOnlyOne(Hashtable h1,String[] keyFilter){
		String sql = MakeSql.produceSql(h1,"and",keyFilter,"S_RLSY_GRUP");
		CachedRowSet ds = dbtool.querySql(dbSource, sql);
		SRlsyGrupVO resultValue = new SRlsyGrupVO();
		try {
			while(ds.next()){
				resultValue.setZStatus(JUtilities.getString(ds,"Z_STATUS"));
				resultValue.setRlsyId(JUtilities.getString(ds,"RLSY_ID"));
				resultValue.setZNote(JUtilities.getString(ds,"Z_NOTE"));
				resultValue.setZAuther(JUtilities.getString(ds,"Z_AUTHER"));
				resultValue.setSId(JUtilities.getString(ds,"S_ID"));
				resultValue.setGrupId(JUtilities.getString(ds,"GRUP_ID"));
			}
			ds.close();
			return resultValue;
		} catch (Exception e) {
			log.error(null,e);
		}
		return resultValue;
	}
	/**
	 * "and" single-object read without a key filter.
	 */
	public SRlsyGrupVO findInAndOnlyOne(Hashtable h1){
		String sql = MakeSql.produceSql(h1,"and","S_RLSY_GRUP");
		CachedRowSet ds = dbtool.querySql(dbSource, sql);
		SRlsyGrupVO resultValue = new SRlsyGrupVO();
		try {
			while(ds.next()){
				resultValue.setZStatus(JUtilities.getString(ds,"Z_STATUS"));
				resultValue.setRlsyId(JUtilities.getString(ds,"RLSY_ID"));
				resultValue.setZNote(JUtilities.getString(ds,"Z_NOTE"));
				resultValue.setZAuther(JUtilities.getString(ds,"Z_AUTHER"));
				resultValue.setSId(JUtilities.getString(ds,"S_ID"));
				resultValue.setGrupId(JUtilities.getString(ds,"GRUP_ID"));
			}
			ds.close();
			return resultValue;
		} catch (Exception e) {
			log.error(null,e);
		}
		return resultValue;
	}
	/**
	 * "and" list read with a key filter; one value object per matching row.
	 */
	public Vector findAllInAnd(Hashtable h1,String[] keyFilter){
		Vector rv = new Vector();
		String sql = MakeSql.produceSql(h1,"and",keyFilter,"S_RLSY_GRUP");
		CachedRowSet ds = dbtool.querySql(dbSource, sql);
		
		try {
			while(ds.next()){
				SRlsyGrupVO resultValue = new SRlsyGrupVO();
				resultValue.setZStatus(JUtilities.getString(ds,"Z_STATUS"));
				resultValue.setRlsyId(JUtilities.getString(ds,"RLSY_ID"));
				resultValue.setZNote(JUtilities.getString(ds,"Z_NOTE"));
				resultValue.setZAuther(JUtilities.getString(ds,"Z_AUTHER"));
				resultValue.setSId(JUtilities.getString(ds,"S_ID"));
				resultValue.setGrupId(JUtilities.getString(ds,"GRUP_ID"));
				rv.add(resultValue);
			}
			ds.close();
		} catch (Exception e) {
			log.error(null,e);
		}
		return rv;
	}
	/**
	 * "and" list read without a key filter.
	 */
	public Vector findAllInAnd(Hashtable h1){
		Vector rv = new Vector();
		String sql = MakeSql.produceSql(h1,"and","S_RLSY_GRUP");
		CachedRowSet ds = dbtool.querySql(dbSource, sql);
		
		try {
			while(ds.next()){
				SRlsyGrupVO resultValue = new SRlsyGrupVO();
				resultValue.setZStatus(JUtilities.getString(ds,"Z_STATUS"));
				resultValue.setRlsyId(JUtilities.getString(ds,"RLSY_ID"));
				resultValue.setZNote(JUtilities.getString(ds,"Z_NOTE"));
				resultValue.setZAuther(JUtilities.getString(ds,"Z_AUTHER"));
				resultValue.setSId(JUtilities.getString(ds,"S_ID"));
				resultValue.setGrupId(JUtilities.getString(ds,"GRUP_ID"));
				rv.add(resultValue);
			}
			ds.close();
		} catch (Exception e) {
			log.error(null,e);
		}
		return rv;
	}
	/**
	 * sqlid is sent unchanged to querySql as the SQL text, with no MakeSql step. The caller's
	 * statement must therefore return the six column names read below, and only the last row's
	 * values are kept.
	 */
	public SRlsyGrupVO findOnlyOne(String sqlid){
		CachedRowSet ds = dbtool.querySql(dbSource, sqlid);
		SRlsyGrupVO resultValue = new SRlsyGrupVO();
		try {
			while(ds.next()){
				resultValue.setZStatus(JUtilities.getString(ds,"Z_STATUS"));
				resultValue.setRlsyId(JUtilities.getString(ds,"RLSY_ID"));
				resultValue.setZNote(JUtilities.getString(ds,"Z_NOTE"));
				resultValue.setZAuther(JUtilities.getString(ds,"Z_AUTHER"));
				resultValue.setSId(JUtilities.getString(ds,"S_ID"));
				resultValue.setGrupId(JUtilities.getString(ds,"GRUP_ID"));
			}
			ds.close();
			return resultValue;
		} catch (Exception e) {
			log.error(null,e);
		}
		return resultValue;
	}
	/**
	 * Runs caller-supplied SQL unchanged and returns one value object per row, in row order.
	 */
	public Vector findAll(String sqlid){
		Vector rv = new Vector();
		CachedRowSet ds = dbtool.querySql(dbSource, sqlid);
		try {
			while(ds.next()){
				SRlsyGrupVO resultValue = new SRlsyGrupVO();
				resultValue.setZStatus(JUtilities.getString(ds,"Z_STATUS"));
				resultValue.setRlsyId(JUtilities.getString(ds,"RLSY_ID"));
				resultValue.setZNote(JUtilities.getString(ds,"Z_NOTE"));
				resultValue.setZAuther(JUtilities.getString(ds,"Z_AUTHER"));
				resultValue.setSId(JUtilities.getString(ds,"S_ID"));
				resultValue.setGrupId(JUtilities.getString(ds,"GRUP_ID"));
				rv.add(resultValue);
			}
			ds.close();
		} catch (Exception e) {
			log.error(null,e);
		}
		return rv;
	}
	/**
	 * Each element is copied into one scratch object and turned into a fresh Hashtable of its
	 * non-null fields. MakeSql then builds one UPDATE from it, using key, the condition table h1
	 * and conid. For example, three objects give three statements in bb, and nothing runs until
	 * the loop ends.
	 */
	public boolean Update(Vector value,Hashtable h1,String conid,String[] key,boolean operator) {
		boolean ret = true;
		SRlsyGrupVO SRlsyGrupVO =new SRlsyGrupVO();
		String sql = "";
		Vector bb = new Vector();
		for(int k=0;k<value.size();k++)
		{
			// Every element must be an SRlsyGrupVO. A wrong type throws ClassCastException here,
			// before any statement has been executed.
			SRlsyGrupVO.copyFrom((SRlsyGrupVO)value.elementAt(k));

			Hashtable h = new Hashtable();
			hashPut(h,"Z_STATUS",SRlsyGrupVO.getZStatus());
			hashPut(h,"RLSY_ID",SRlsyGrupVO.getRlsyId());
			hashPut(h,"Z_NOTE",SRlsyGrupVO.getZNote());
			hashPut(h,"Z_AUTHER",SRlsyGrupVO.getZAuther());
			hashPut(h,"S_ID",SRlsyGrupVO.getSId());
			hashPut(h,"GRUP_ID",SRlsyGrupVO.getGrupId());
			sql = MakeSql.ProduceUpdateSql("S_RLSY_GRUP",h,key,h1,conid);
			bb.add(sql);
		}
		//--事物操作----------------------------------------------------
		if(!operator)
		{
			// When operator is false, each statement runs on its own. One failure sets ret to
			// false, but later statements are still executed.
			for(int i=0;i<bb.size();i++)
			{
				if(!dbtool.executeSql(dbSource, bb.elementAt(i).toString().trim()))
					ret = false;
			}
		}
		else
		{
			// When operator is true, the whole Vector goes to executeSql in a single call, and its
			// boolean decides the result.
			if(dbtool.executeSql(dbSource,bb)){
				ret = true;
			}
			else{
				ret = false;
			}
		}
		return ret;
	}
	/**
	 * Same as the Update above, but MakeSql builds each UPDATE without a key array.
	 */
	public boolean Update(Vector value,Hashtable h1,String conid,boolean operator) {
		boolean ret = true;
		SRlsyGrupVO SRlsyGrupVO =new SRlsyGrupVO();
		String sql = "";
		Vector bb = new Vector();
		for(int k=0;k<value.size();k++)
		{
			SRlsyGrupVO.copyFrom((SRlsyGrupVO)value.elementAt(k));

			Hashtable h = new Hashtable();
			hashPut(h,"Z_STATUS",SRlsyGrupVO.getZStatus());
			hashPut(h,"RLSY_ID",SRlsyGrupVO.getRlsyId());
			hashPut(h,"Z_NOTE",SRlsyGrupVO.getZNote());
			hashPut(h,"Z_AUTHER",SRlsyGrupVO.getZAuther());
			hashPut(h,"S_ID",SRlsyGrupVO.getSId());
			hashPut(h,"GRUP_ID",SRlsyGrupVO.getGrupId());
			sql = MakeSql.ProduceUpdateSql("S_RLSY_GRUP",h,h1,conid);
			bb.add(sql);
		}
		//--事物操作----------------------------------------------------
		if(!operator)
		{
			for(int i=0;i<bb.size();i++)
			{
				if(!dbtool.executeSql(dbSource, bb.elementAt(i).toString().trim()))
					ret = false;
			}
		}
		else
		{
			if(dbtool.executeSql(dbSource,bb)){
				ret = true;
			}
			else{
				ret = false;
			}
		}
		return ret;
	}
	/**
	 * Builds one INSERT per object through the ProduceInsertSql overload that takes the table, the
	 * field map and key. Execution follows the same operator choice as Update.
	 */
	public boolean insert(Vector value,String[] key,boolean operator) {
		boolean ret = true;
		SRlsyGrupVO SRlsyGrupVO =new SRlsyGrupVO();
		String sql = "";
		Vector bb = new Vector();
		for(int k=0;k<value.size();k++)
		{
			SRlsyGrupVO.copyFrom((SRlsyGrupVO)value.elementAt(k));

			Hashtable h = new Hashtable();
			hashPut(h,"Z_STATUS",SRlsyGrupVO.getZStatus());
			hashPut(h,"RLSY_ID",SRlsyGrupVO.getRlsyId());
			hashPut(h,"Z_NOTE",SRlsyGrupVO.getZNote());
			hashPut(h,"Z_AUTHER",SRlsyGrupVO.getZAuther());
			hashPut(h,"S_ID",SRlsyGrupVO.getSId());
			hashPut(h,"GRUP_ID",SRlsyGrupVO.getGrupId());
			sql = MakeSql.ProduceInsertSql("S_RLSY_GRUP",h,key);
			bb.add(sql);
		}
		//--事物操作----------------------------------------------------
		if(!operator)
		{
			for(int i=0;i<bb.size();i++)
			{
				if(!dbtool.executeSql(dbSource, bb.elementAt(i).toString().trim()))
					ret = false;
			}
		}
		else
		{
			if(dbtool.executeSql(dbSource,bb)){
				ret = true;
			}
			else{
				ret = false;
			}
		}
		return ret;
	}
	/**
	 * This overload passes dbSource as ProduceInsertSql's first argument instead of a key array.
	 * Execution again depends on operator.
	 */
	public boolean insert(Vector value,boolean operator) {
		boolean ret = true;
		SRlsyGrupVO SRlsyGrupVO =new SRlsyGrupVO();
		String sql = "";
		Vector bb = new Vector();
		for(int k=0;k<value.size();k++)
		{
			SRlsyGrupVO.copyFrom((SRlsyGrupVO)value.elementAt(k));

			Hashtable h = new Hashtable();
			hashPut(h,"Z_STATUS",SRlsyGrupVO.getZStatus());
			hashPut(h,"RLSY_ID",SRlsyGrupVO.getRlsyId());
			hashPut(h,"Z_NOTE",SRlsyGrupVO.getZNote());
			hashPut(h,"Z_AUTHER",SRlsyGrupVO.getZAuther());
			hashPut(h,"S_ID",SRlsyGrupVO.getSId());
			hashPut(h,"GRUP_ID",SRlsyGrupVO.getGrupId());
			sql = MakeSql.ProduceInsertSql(dbSource,"S_RLSY_GRUP",h);
			bb.add(sql);
		}
		//--事物操作----------------------------------------------------
		if(!operator)
		{
			for(int i=0;i<bb.size();i++)
			{
				if(!dbtool.executeSql(dbSource, bb.elementAt(i).toString().trim()))
					ret = false;
			}
		}
		else
		{
			if(dbtool.executeSql(dbSource,bb)){
				ret = true;
			}
			else{
				ret = false;
			}
		}
		return ret;
	}
	/**
	 * Inserts a single object at once instead of collecting statements. The String that executeSql
	 * returns, when called with true as its third argument, is passed back unchanged.
	 */
	public String insert(SRlsyGrupVO value){

			Hashtable h = new Hashtable();
			hashPut(h,"Z_STATUS",value.getZStatus());
			hashPut(h,"RLSY_ID",value.getRlsyId());
			hashPut(h,"Z_NOTE",value.getZNote());
			hashPut(h,"Z_AUTHER",value.getZAuther());
			hashPut(h,"S_ID",value.getSId());
			hashPut(h,"GRUP_ID",value.getGrupId());
		String sql = MakeSql.ProduceInsertSql(dbSource,"S_RLSY_GRUP",h);
		return dbtool.executeSql(dbSource,sql,true);
	}
	/**
	 * Null values are left out of the map, so MakeSql only sees fields the object actually has. An
	 * object whose six fields are all null yields an empty Hashtable.
	 */
	private void hashPut(Hashtable h,String field,Object value){
		if(value!=null){
			h.put(field,value);
		}
		else{
			return;
		}
	}
	/**
	 * Unlike Update, there is no operator flag. All statements always go to executeRzSql in one
	 * call, together with the user, module and page ids.
	 */
	public boolean UpdateRz(Vector value,Hashtable h1,String conid,String[] key,
			String strUserId,String strModlId,String strPageId) {
		boolean ret = true;
		SRlsyGrupVO SRlsyGrupVO =new SRlsyGrupVO();
		String sql = "";
		Vector bb = new Vector();
		for(int k=0;k<value.size();k++)
		{
			SRlsyGrupVO.copyFrom((SRlsyGrupVO)value.elementAt(k));
			Hashtable h = new Hashtable();
			hashPut(h,"Z_STATUS",SRlsyGrupVO.getZStatus());
			hashPut(h,"RLSY_ID",SRlsyGrupVO.getRlsyId());
			hashPut(h,"Z_NOTE",SRlsyGrupVO.getZNote());
			hashPut(h,"Z_AUTHER",SRlsyGrupVO.getZAuther());
			hashPut(h,"S_ID",SRlsyGrupVO.getSId());
			hashPut(h,"GRUP_ID",SRlsyGrupVO.getGrupId());
			sql = MakeSql.ProduceUpdateSql("S_RLSY_GRUP",h,key,h1,conid);
			
			// k always equals bb.size() here (k is 0 with an empty bb, then 1 after one add), so
			// this index insert simply appends.
			bb.add(k,sql);
		}
		//--事物操作----------------------------------------------------
		if(dbtool.executeRzSql(dbSource,bb,strUserId,strModlId,strPageId)){
			ret = true;
		}
		else{
			ret = false;
		}
		return ret;
	}
	/**
	 * Rz update without a key array. The statements are built as in the keyless Update and sent in
	 * one executeRzSql call.
	 */
	public boolean UpdateRz(Vector value,Hashtable h1,String conid,
			String strUserId,String strModlId,String strPageId) {
		boolean ret = true;
		SRlsyGrupVO SRlsyGrupVO =new SRlsyGrupVO();
		String sql = "";
		Vector bb = new Vector();
		for(int k=0;k<value.size();k++)
		{
			SRlsyGrupVO.copyFrom((SRlsyGrupVO)value.elementAt(k));
			Hashtable h = new Hashtable();
			hashPut(h,"Z_STATUS",SRlsyGrupVO.getZStatus());
			hashPut(h,"RLSY_ID",SRlsyGrupVO.getRlsyId());
			hashPut(h,"Z_NOTE",SRlsyGrupVO.getZNote());
			hashPut(h,"Z_AUTHER",SRlsyGrupVO.getZAuther());
			hashPut(h,"S_ID",SRlsyGrupVO.getSId());
			hashPut(h,"GRUP_ID",SRlsyGrupVO.getGrupId());
			sql = MakeSql.ProduceUpdateSql("S_RLSY_GRUP",h,h1,conid);
			
			bb.add(k,sql);
		}
		//--事物操作----------------------------------------------------
		if(dbtool.executeRzSql(dbSource,bb,strUserId,strModlId,strPageId)){
			ret = true;
		}
		else{
			ret = false;
		}
		return ret;
	}
	/**
	 * Rz insert using the keyed ProduceInsertSql overload. All statements go to executeRzSql
	 * together with the three ids.
	 */
	public boolean insertRz(Vector value,String[] key,
			String strUserId,String strModlId,String strPageId) {
		boolean ret = true;
		SRlsyGrupVO SRlsyGrupVO =new SRlsyGrupVO();
		String sql = "";
		Vector bb = new Vector();
		for(int k=0;k<value.size();k++)
		{
			SRlsyGrupVO.copyFrom((SRlsyGrupVO)value.elementAt(k));
			Hashtable h = new Hashtable();
			hashPut(h,"Z_STATUS",SRlsyGrupVO.getZStatus());
			hashPut(h,"RLSY_ID",SRlsyGrupVO.getRlsyId());
			hashPut(h,"Z_NOTE",SRlsyGrupVO.getZNote());
			hashPut(h,"Z_AUTHER",SRlsyGrupVO.getZAuther());
			hashPut(h,"S_ID",SRlsyGrupVO.getSId());
			hashPut(h,"GRUP_ID",SRlsyGrupVO.getGrupId());
			sql = MakeSql.ProduceInsertSql("S_RLSY_GRUP",h,key);
			
			bb.add(k,sql);
		}
		//--事物操作----------------------------------------------------
		if(dbtool.executeRzSql(dbSource,bb,strUserId,strModlId,strPageId)){
			ret = true;
		}
		else{
			ret = false;
		}
		return ret;
	}
	/**
	 * Rz insert using the overload that takes dbSource first. All statements are sent in one
	 * executeRzSql call.
	 */
	public boolean insertRz(Vector value,
			String strUserId,String strModlId,String strPageId) {
		boolean ret = true;
		SRlsyGrupVO SRlsyGrupVO =new SRlsyGrupVO();
		String sql = "";
		Vector bb = new Vector();
		for(int k=0;k<value.size();k++)
		{
			SRlsyGrupVO.copyFrom((SRlsyGrupVO)value.elementAt(k));
			Hashtable h = new Hashtable();
			hashPut(h,"Z_STATUS",SRlsyGrupVO.getZStatus());
			hashPut(h,"RLSY_ID",SRlsyGrupVO.getRlsyId());
			hashPut(h,"Z_NOTE",SRlsyGrupVO.getZNote());
			hashPut(h,"Z_AUTHER",SRlsyGrupVO.getZAuther());
			hashPut(h,"S_ID",SRlsyGrupVO.getSId());
			hashPut(h,"GRUP_ID",SRlsyGrupVO.getGrupId());
			sql = MakeSql.ProduceInsertSql(dbSource,"S_RLSY_GRUP",h);
			
			bb.add(k,sql);
		}
		//--事物操作----------------------------------------------------
		if(dbtool.executeRzSql(dbSource,bb,strUserId,strModlId,strPageId)){
			ret = true;
		}
		else{
			ret = false;
		}
		return ret;
	}
	/**
	 * Single-object Rz insert. It builds one statement and returns the String from executeRzSql,
	 * called with true and the three ids.
	 */
	public String insertRz(SRlsyGrupVO value,
			String strUserId,String strModlId,String strPageId){

		Hashtable h = new Hashtable();
		hashPut(h,"Z_STATUS",value.getZStatus());
		hashPut(h,"RLSY_ID",value.getRlsyId());
		hashPut(h,"Z_NOTE",value.getZNote());
		hashPut(h,"Z_AUTHER",value.getZAuther());
		hashPut(h,"S_ID",value.getSId());
		hashPut(h,"GRUP_ID",value.getGrupId());
		String sql = MakeSql.ProduceInsertSql(dbSource,"S_RLSY_GRUP",h);
		return dbtool.executeRzSql(dbSource,sql,true,strUserId,strModlId,strPageId);
	}
	//删除：value 中为待执行的 SQL 语句，整体事务执行
	public boolean DeleteRz(Vector value,
			String strUserId,String strModlId,String strPageId){
		
			// No value objects or MakeSql are involved. The caller's Vector and the ids go
			// straight to executeRzSql, and its boolean is returned as is.
			return dbtool.executeRzSql(dbSource, value, strUserId, strModlId, strPageId);	
		
	}
}
