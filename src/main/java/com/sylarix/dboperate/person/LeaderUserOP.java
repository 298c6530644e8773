/*
 * Reads and writes rows of the LEADER_USER table, mapping each row's USER_ID, LEADER_ID and
 * GROUP_ID columns to and from LeaderUserVO objects. Query methods build a SELECT through MakeSql
 * from a Hashtable of conditions joined by "or" or "and", or take ready SQL, run it through the
 * shared DBTool against the data source named at creation, and copy the row set into one VO or a
 * Vector of VOs. Write methods turn each VO into a column map, build one statement per VO, and run
 * the statements one by one or as a single batch. The Rz variants send the same work through
 * DBTool's Rz calls, passing a user code, a table label and a note with it.
 */
package com.sylarix.dboperate.person;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.LeaderUserVO;
import com.sylarix.util.tool.JUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
主表：LEADER_USER

 */
public class LeaderUserOP {

	/**
	 * java日志
	 */
	private LogHelper log = new LogHelper(LeaderUserOP.class);
	//取得连接池
	DBTool dbtool = DBAccess.getDBTool();

	// 公用参数
	private String dbSource = "platform";

	/**
	 * The only constructor, reachable just through getOperateTable, so the "platform" default on
	 * dbSource is always replaced by the caller's source name.
	 */
	private LeaderUserOP(String tempSource){
		dbSource = tempSource;
	}
	/**
	 * Returns a new instance on every call; each instance takes its DBTool from DBAccess when it
	 * is created.
	 */
	public static LeaderUserOP getOperateTable(String tempSource){
		return new LeaderUserOP(tempSource);
	}
	/**
	 * Runs an or-joined SELECT and copies the rows into one VO. Every row overwrites the fields
	 * set by the row before, so with three matches the last row's values are returned; with no
	 * match the VO comes back with no setter called.
	 */
	public LeaderUserVO findInOrOnlyOne(Hashtable conditions,String objNames[]){
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"or",objNames,"LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.querySql(this.dbSource,sqlSelect);
		// Created before the try so that both the normal and the failure path return a non-null
		// object.
		LeaderUserVO cd = new LeaderUserVO();

		try{
			// A null row set makes next() throw a NullPointerException, which the catch below
			// turns into a logged error and an empty VO.
			while(rowSet.next()){
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

			}
			// Reached only when the loop ends normally; an exception while reading skips the
			// close.
			rowSet.close();

			return cd;
		}catch(Exception e){
			// The exception is logged and not rethrown, so a caller cannot tell a failed query
			// from one that matched nothing.
			log.error(null, e);
		}
		return cd;
	}
	/**
	 * Same as the overload above, but builds the SELECT with the three-argument produceSql that
	 * takes no objNames.
	 */
	public LeaderUserVO findInOrOnlyOne(Hashtable conditions){
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"or","LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.querySql(this.dbSource,sqlSelect);
		LeaderUserVO cd = new LeaderUserVO();

		try{
			while(rowSet.next()){
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

			}
			rowSet.close();

			return cd;
		}catch(Exception e){
			log.error(null, e);
		}
		return cd;
	}
	/**
	 * Runs an or-joined SELECT and returns one VO per row, in the order the row set yields them;
	 * an empty Vector means no rows or a logged failure.
	 */
	public Vector findAllInOr(Hashtable conditions,String objNames[]){
		Vector vec = new Vector();
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"or",objNames,"LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.querySql(this.dbSource,sqlSelect);

		try{
			while(rowSet.next()){
				// A new VO per row is needed because the Vector keeps references; reusing one
				// object would leave every element holding the last row.
				LeaderUserVO cd = new LeaderUserVO();
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

				vec.add(cd);
			}
			rowSet.close();

			return vec;
		}catch(Exception e){
			log.error(null, e);
		}
		return vec;
	}
	/**
	 * Same as the overload above, without objNames.
	 */
	public Vector findAllInOr(Hashtable conditions){
		Vector vec = new Vector();
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"or","LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.querySql(this.dbSource,sqlSelect);

		try{
			while(rowSet.next()){
				LeaderUserVO cd = new LeaderUserVO();
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

				vec.add(cd);
			}
			rowSet.close();

			return vec;
		}catch(Exception e){
			log.error(null, e);
		}
		return vec;
	}
	/**
	 * And-joined counterpart of findInOrOnlyOne: all conditions must hold, and the last matching
	 * row wins.
	 */
	public LeaderUserVO findInAndOnlyOne(Hashtable conditions,String objNames[]){
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"and",objNames,"LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.querySql(this.dbSource,sqlSelect);
		LeaderUserVO cd = new LeaderUserVO();

		try{
			while(rowSet.next()){
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

			}
			rowSet.close();

			return cd;
		}catch(Exception e){
			log.error(null, e);
		}
		return cd;
	}
	/**
	 * And-joined single-result query without objNames; the last row read fills the VO.
	 */
	public LeaderUserVO findInAndOnlyOne(Hashtable conditions){
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"and","LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.querySql(this.dbSource,sqlSelect);
		LeaderUserVO cd = new LeaderUserVO();

		try{
			while(rowSet.next()){
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

			}
			rowSet.close();

			return cd;
		}catch(Exception e){
			log.error(null, e);
		}
		return cd;
	}
	/**
	 * And-joined query returning every matching row as its own VO.
	 */
	public Vector findAllInAnd(Hashtable conditions,String objNames[]){
		Vector vec = new Vector();
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"and",objNames,"LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.querySql(this.dbSource,sqlSelect);

		try{
			while(rowSet.next()){
				LeaderUserVO cd = new LeaderUserVO();
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

				vec.add(cd);
			}
			rowSet.close();

			return vec;
		}catch(Exception e){
			log.error(null, e);
		}
		return vec;
	}
	/**
	 * And-joined list query without objNames.
	 */
	public Vector findAllInAnd(Hashtable conditions){
		Vector vec = new Vector();
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"and","LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.querySql(this.dbSource,sqlSelect);

		try{
			while(rowSet.next()){
				LeaderUserVO cd = new LeaderUserVO();
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

				vec.add(cd);
			}
			rowSet.close();

			return vec;
		}catch(Exception e){
			log.error(null, e);
		}
		return vec;
	}
	/**
	 * Runs the caller's SQL unchanged; its result must expose USER_ID, LEADER_ID and GROUP_ID for
	 * the fields to be filled, and the last row wins.
	 */
	public LeaderUserVO findOnlyOne(String sql){
		String sqlSelect = "";
		sqlSelect = sql;
		//获得返回的集合
		CachedRowSet rowSet = dbtool.querySql(this.dbSource,sqlSelect);
		LeaderUserVO cd = new LeaderUserVO();

		try{
			while(rowSet.next()){
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

			}
			rowSet.close();

			return cd;
		}catch(Exception e){
			log.error(null, e);
		}
		return cd;
	}
	/**
	 * Runs the caller's SQL unchanged and returns one VO per row.
	 */
	public Vector findAll(String sql){
		Vector vec = new Vector();
		//获得返回的集合
		CachedRowSet rowSet = dbtool.querySql(this.dbSource,sql);

		try{
			while(rowSet.next()){
				LeaderUserVO cd = new LeaderUserVO();
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

				vec.add(cd);
			}
			rowSet.close();

			return vec;
		}catch(Exception e){
			log.error(null, e);
		}
		return vec;
	}
	/**
	 * Builds one UPDATE per VO in the list, each given the same conditions and con, then runs
	 * them. With two VOs, two statements are built with identical conditions and run in list
	 * order.
	 */
	public boolean Update(Vector updLCContSubs,Hashtable conditions,String con,String objNames[],boolean isSameTrans){
		boolean success = true;
		String sql = "";
		// One scratch VO is loaded from each list element in turn through copyFrom.
		LeaderUserVO cd = new LeaderUserVO();
		Vector vector = new Vector();

		// Every element must be a LeaderUserVO; any other type throws a ClassCastException, which
		// this method does not catch, so no statement runs.
		for(int i = 0;i < updLCContSubs.size();i++){
		   cd.copyFrom((LeaderUserVO)updLCContSubs.elementAt(i));
		   // A fresh map per element keeps a column skipped for a null value from inheriting the
		   // previous element's value.
		   Hashtable updData = new Hashtable();
		   hashPut(updData,"USER_ID",cd.getUserId());

		   hashPut(updData,"LEADER_ID",cd.getLeaderId());

		   hashPut(updData,"GROUP_ID",cd.getGroupId());

		   sql = MakeSql.ProduceUpdateSql("LEADER_USER",updData,objNames,conditions,con);
		   vector.add(sql);
		}

		// Runs each statement alone. A failure sets the result to false but the loop goes on, so
		// statements before and after the failed one still run.
		if(!isSameTrans){
		   for(int i = 0;i < vector.size();i ++){
			   if(!dbtool.executeSql(this.dbSource,vector.elementAt(i).toString().trim())){
				  success = false;
			   }
		   }
		}else{
		   // Hands the whole Vector to DBTool's Vector overload in one call; its result becomes
		   // this method's result.
		   if(dbtool.executeSql(this.dbSource,vector)){
			  success =true;
		   }else{
			  success =false;
		   }
		}
		return success;
	}
	/**
	 * Same as the Update above, but builds each statement with the ProduceUpdateSql overload that
	 * takes no objNames.
	 */
	public boolean Update(Vector updLCContSubs,Hashtable conditions,String con,boolean isSameTrans){
		boolean success = true;
		String sql = "";
		LeaderUserVO cd = new LeaderUserVO();
		Vector vector = new Vector();

		for(int i = 0;i < updLCContSubs.size();i++){
		   cd.copyFrom((LeaderUserVO)updLCContSubs.elementAt(i));
		   Hashtable updData = new Hashtable();
		   hashPut(updData,"USER_ID",cd.getUserId());

		   hashPut(updData,"LEADER_ID",cd.getLeaderId());

		   hashPut(updData,"GROUP_ID",cd.getGroupId());

		   sql = MakeSql.ProduceUpdateSql("LEADER_USER",updData,conditions,con);
		   vector.add(sql);
		}

		if(!isSameTrans){
		   for(int i = 0;i < vector.size();i ++){
			   if(!dbtool.executeSql(this.dbSource,vector.elementAt(i).toString().trim())){
				  success = false;
			   }
		   }
		}else{
		   if(dbtool.executeSql(this.dbSource,vector)){
			  success =true;
		   }else{
			  success =false;
		   }
		}
		return success;
	}
	/**
	 * Builds one INSERT per VO with the ProduceInsertSql overload that takes objNames and no
	 * source name, then runs them singly or as one batch.
	 */
	public boolean insert(Vector insLCContSubs,String objNames[],boolean isSameTrans){
		boolean success = true;
		String sql = "";
		LeaderUserVO cd = new LeaderUserVO();
		Vector vector = new Vector();

		for(int i = 0;i < insLCContSubs.size();i++){
		   cd.copyFrom((LeaderUserVO)insLCContSubs.elementAt(i));
		   Hashtable updData = new Hashtable();
		   hashPut(updData,"USER_ID",cd.getUserId());

		   hashPut(updData,"LEADER_ID",cd.getLeaderId());

		   hashPut(updData,"GROUP_ID",cd.getGroupId());

		   // This overload gets the table, the column map and objNames; the one in the next method
		   // gets the source name instead.
		   sql = MakeSql.ProduceInsertSql("LEADER_USER",updData,objNames);
		   vector.add(sql);
		}

		if(!isSameTrans){
		   for(int i = 0;i < vector.size();i ++){
			   if(!dbtool.executeSql(this.dbSource,vector.elementAt(i).toString().trim())){
				  success = false;
			   }
		   }
		}else{
		   if(dbtool.executeSql(this.dbSource,vector)){
			  success =true;
		   }else{
			  success =false;
		   }
		}
		return success;
	}
	/**
	 * Builds one INSERT per VO with the ProduceInsertSql overload that takes the source name and
	 * no objNames.
	 */
	public boolean insert(Vector insLCContSubs,boolean isSameTrans){
		boolean success = true;
		String sql = "";
		LeaderUserVO cd = new LeaderUserVO();
		Vector vector = new Vector();

		for(int i = 0;i < insLCContSubs.size();i++){
		   cd.copyFrom((LeaderUserVO)insLCContSubs.elementAt(i));
		   Hashtable updData = new Hashtable();
		   hashPut(updData,"USER_ID",cd.getUserId());

		   hashPut(updData,"LEADER_ID",cd.getLeaderId());

		   hashPut(updData,"GROUP_ID",cd.getGroupId());

		   sql = MakeSql.ProduceInsertSql(this.dbSource,"LEADER_USER",updData);
		   vector.add(sql);
		}

		if(!isSameTrans){
		   for(int i = 0;i < vector.size();i ++){
			   if(!dbtool.executeSql(this.dbSource,vector.elementAt(i).toString().trim())){
				  success = false;
			   }
		   }
		}else{
		   if(dbtool.executeSql(this.dbSource,vector)){
			  success =true;
		   }else{
			  success =false;
		   }
		}
		return success;
	}
	/**
	 * Inserts one VO and returns the String that DBTool's three-argument executeSql gives back for
	 * the call flagged true; its meaning is set by DBTool.
	 */
	public String insert(LeaderUserVO cd){
		Hashtable updData = new Hashtable();
		hashPut(updData,"USER_ID",cd.getUserId());

		hashPut(updData,"LEADER_ID",cd.getLeaderId());

		hashPut(updData,"GROUP_ID",cd.getGroupId());

		String sql = MakeSql.ProduceInsertSql(dbSource,"LEADER_USER",updData);
		return dbtool.executeSql(this.dbSource,sql,true);
	}

	/**
	 * Hashtable throws a NullPointerException on a null value, so null fields are skipped here and
	 * their columns are left out of the generated SQL.
	 */
	private void hashPut(Hashtable hashtable,String key,Object value){
	   if(value == null){
		   return;
	   }
	   hashtable.put(key,value);
	}
	/**
	 * Builds one UPDATE per VO as Update does, but always sends the whole list to executeRzSql
	 * together with userCode, operTabelCn and operSmore; there is no statement-by-statement path.
	 */
	public boolean UpdateRz(Vector updLCContSubs,Hashtable conditions,String con,String objNames[],String userCode,String operTabelCn,String operSmore){
		boolean success = true;
		String sql = "";
		LeaderUserVO cd = new LeaderUserVO();
		Vector vector = new Vector();


		   for(int i = 0;i < updLCContSubs.size();i++){
		   cd.copyFrom((LeaderUserVO)updLCContSubs.elementAt(i));
		   Hashtable updData = new Hashtable();
		   hashPut(updData,"USER_ID",cd.getUserId());

		   hashPut(updData,"LEADER_ID",cd.getLeaderId());

		   hashPut(updData,"GROUP_ID",cd.getGroupId());

		   sql = MakeSql.ProduceUpdateSql("LEADER_USER",updData,objNames,conditions,con);
		   // Inserting at index i, which equals the Vector's size at that point, appends: 0 on the
		   // empty Vector, then 1, and so on.
		   vector.add(i,sql);
		}
		if(dbtool.executeRzSql(this.dbSource,vector,userCode,operTabelCn,operSmore)){
			   success =true;
		   }else{
			   success =false;
		   }
		return success;
	}
	/**
	 * Same as the UpdateRz above, without objNames.
	 */
	public boolean UpdateRz(Vector updLCContSubs,Hashtable conditions,String con,String userCode,String operTabelCn,String operSmore){
		boolean success = true;
		String sql = "";
		LeaderUserVO cd = new LeaderUserVO();
		Vector vector = new Vector();


		   for(int i = 0;i < updLCContSubs.size();i++){
		   cd.copyFrom((LeaderUserVO)updLCContSubs.elementAt(i));
		   Hashtable updData = new Hashtable();
		   hashPut(updData,"USER_ID",cd.getUserId());

		   hashPut(updData,"LEADER_ID",cd.getLeaderId());

		   hashPut(updData,"GROUP_ID",cd.getGroupId());

		   sql = MakeSql.ProduceUpdateSql("LEADER_USER",updData,conditions,con);
		   vector.add(i,sql);
		}
		if(dbtool.executeRzSql(this.dbSource,vector,userCode,operTabelCn,operSmore)){
			   success =true;
		   }else{
			   success =false;
		   }
		return success;
	}
	/**
	 * Builds one INSERT per VO using objNames and sends the list to executeRzSql in one call.
	 */
	public boolean insertRz(Vector insLCContSubs,String objNames[],String userCode,String operTabelCn,String operSmore){
		boolean success = true;
		
		String sql = "";
		LeaderUserVO cd = new LeaderUserVO();
		Vector vector = new Vector();


		   for(int i = 0;i < insLCContSubs.size();i++){
		   cd.copyFrom((LeaderUserVO)insLCContSubs.elementAt(i));
		   Hashtable updData = new Hashtable();
		   hashPut(updData,"USER_ID",cd.getUserId());

		   hashPut(updData,"LEADER_ID",cd.getLeaderId());

		   hashPut(updData,"GROUP_ID",cd.getGroupId());




		   // Uses the objNames overload, as insert with objNames does.
		   sql = MakeSql.ProduceInsertSql("LEADER_USER",updData,objNames);
		   vector.add(i,sql);
		}
		if(dbtool.executeRzSql(this.dbSource,vector,userCode,operTabelCn,operSmore)){
			   success =true;
		   }else{
			   success =false;
		   }
		return success;
	}
	/**
	 * Builds one INSERT per VO with the source-name overload and sends the list to executeRzSql.
	 */
	public boolean insertRz(Vector insLCContSubs,String userCode,String operTabelCn,String operSmore){
		boolean success = true;
		
		String sql = "";
		LeaderUserVO cd = new LeaderUserVO();
		Vector vector = new Vector();


		   for(int i = 0;i < insLCContSubs.size();i++){
		   cd.copyFrom((LeaderUserVO)insLCContSubs.elementAt(i));
		   Hashtable updData = new Hashtable();
		   hashPut(updData,"USER_ID",cd.getUserId());

		   hashPut(updData,"LEADER_ID",cd.getLeaderId());

		   hashPut(updData,"GROUP_ID",cd.getGroupId());




		   sql = MakeSql.ProduceInsertSql(this.dbSource,"LEADER_USER",updData);
		   vector.add(i,sql);
		}
		if(dbtool.executeRzSql(this.dbSource,vector,userCode,operTabelCn,operSmore)){
			   success =true;
		   }else{
			   success =false;
		   }
		return success;
	}
	/**
	 * Inserts one VO through the Rz path and returns the String that the matching executeRzSql
	 * overload gives back.
	 */
	public String insertRz(LeaderUserVO cd,String userCode,String operTabelCn,String operSmore){
		Hashtable updData = new Hashtable();
		hashPut(updData,"USER_ID",cd.getUserId());

		hashPut(updData,"LEADER_ID",cd.getLeaderId());

		hashPut(updData,"GROUP_ID",cd.getGroupId());




		String sql = MakeSql.ProduceInsertSql(this.dbSource,"LEADER_USER",updData);
		return dbtool.executeRzSql(this.dbSource,sql,true,userCode,operTabelCn,operSmore);
	}
	/**
	 * The Vector goes straight to executeRzSql, so it must already hold SQL statements rather than
	 * VOs; nothing is built here.
	 */
	public boolean DeleteRz(Vector delLCContSubs,String userCode,String operTabelCn,String operSmore){
		boolean success = true;
		
		if(dbtool.executeRzSql(this.dbSource,delLCContSubs,userCode,operTabelCn,operSmore)){
			   success =true;
		   }else{
			   success =false;
		   }
		return success;
	}
	/**
	 * Or-joined single-result query sent through queryRzSql with the login values; the last row
	 * read fills the VO.
	 */
	public LeaderUserVO findInOrOnlyOneRz(Hashtable conditions,String objNames[],String loginUserCode,String loginTableCn,String operSmore){
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"or",objNames,"LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.queryRzSql(this.dbSource,sqlSelect,loginUserCode,loginTableCn,operSmore);
		LeaderUserVO cd = new LeaderUserVO();

		try{
			// The null check skips the loop for a null row set, but the close below then throws,
			// so the catch logs it and an empty VO is returned.
			while(rowSet != null && rowSet.next()){
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

			}
			rowSet.close();
			return cd;
		}catch(Exception e){
			log.error(null, e);
		}
		return cd;
	}
	/**
	 * Same as the overload above, without objNames.
	 */
	public LeaderUserVO findInOrOnlyOneRz(Hashtable conditions,String loginUserCode,String loginTableCn,String operSmore){
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"or","LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.queryRzSql(this.dbSource,sqlSelect,loginUserCode,loginTableCn,operSmore);
		LeaderUserVO cd = new LeaderUserVO();

		try{
			while(rowSet != null && rowSet.next()){
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

			}
			rowSet.close();
			return cd;
		}catch(Exception e){
			log.error(null, e);
		}
		return cd;
	}
	/**
	 * Or-joined list query through queryRzSql, one VO per row.
	 */
	public Vector findAllInOrRz(Hashtable conditions,String objNames[],String loginUserCode,String loginTableCn,String operSmore){
		Vector vec = new Vector();
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"or",objNames,"LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.queryRzSql(this.dbSource,sqlSelect,loginUserCode,loginTableCn,operSmore);

		try{
			while(rowSet != null && rowSet.next()){
				LeaderUserVO cd = new LeaderUserVO();
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

				vec.add(cd);
			}
			rowSet.close();
			return vec;
		}catch(Exception e){
			log.error(null, e);
		}
		return vec;
	}
	/**
	 * Or-joined list query through queryRzSql without objNames.
	 */
	public Vector findAllInOrRz(Hashtable conditions,String loginUserCode,String loginTableCn,String operSmore){
		Vector vec = new Vector();
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"or","LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.queryRzSql(this.dbSource,sqlSelect,loginUserCode,loginTableCn,operSmore);

		try{
			while(rowSet != null && rowSet.next()){
				LeaderUserVO cd = new LeaderUserVO();
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

				vec.add(cd);
			}
			rowSet.close();
			return vec;
		}catch(Exception e){
			log.error(null, e);
		}
		return vec;
	}
	/**
	 * And-joined single-result query through queryRzSql; the last row wins.
	 */
	public LeaderUserVO findInAndOnlyOneRz(Hashtable conditions,String objNames[],String loginUserCode,String loginTableCn,String operSmore){
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"and",objNames,"LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.queryRzSql(this.dbSource,sqlSelect,loginUserCode,loginTableCn,operSmore);
		LeaderUserVO cd = new LeaderUserVO();

		try{
			while(rowSet != null && rowSet.next()){
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

			}
			rowSet.close();
			return cd;
		}catch(Exception e){
			log.error(null, e);
		}
		return cd;
	}
	/**
	 * And-joined single-result query through queryRzSql without objNames.
	 */
	public LeaderUserVO findInAndOnlyOneRz(Hashtable conditions,String loginUserCode,String loginTableCn,String operSmore){
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"and","LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.queryRzSql(this.dbSource,sqlSelect,loginUserCode,loginTableCn,operSmore);
		LeaderUserVO cd = new LeaderUserVO();

		try{
			while(rowSet != null && rowSet.next()){
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

			}
			rowSet.close();
			return cd;
		}catch(Exception e){
			log.error(null, e);
		}
		return cd;
	}
	/**
	 * And-joined list query through queryRzSql.
	 */
	public Vector findAllInAndRz(Hashtable conditions,String objNames[],String loginUserCode,String loginTableCn,String operSmore){
		Vector vec = new Vector();
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"and",objNames,"LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.queryRzSql(this.dbSource,sqlSelect,loginUserCode,loginTableCn,operSmore);

		try{
			while(rowSet != null && rowSet.next()){
				LeaderUserVO cd = new LeaderUserVO();
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

				vec.add(cd);
			}
			rowSet.close();
			return vec;
		}catch(Exception e){
			log.error(null, e);
		}
		return vec;
	}
	/**
	 * And-joined list query through queryRzSql without objNames.
	 */
	public Vector findAllInAndRz(Hashtable conditions,String loginUserCode,String loginTableCn,String operSmore){
		Vector vec = new Vector();
		String sqlSelect = "";
		// 生成查询语句
		sqlSelect = MakeSql.produceSql(conditions,"and","LEADER_USER");
		//获得返回的集合
		CachedRowSet rowSet = dbtool.queryRzSql(this.dbSource,sqlSelect,loginUserCode,loginTableCn,operSmore);

		try{
			while(rowSet != null && rowSet.next()){
				LeaderUserVO cd = new LeaderUserVO();
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

				vec.add(cd);
			}
			rowSet.close();
			return vec;
		}catch(Exception e){
			log.error(null, e);
		}
		return vec;
	}
	/**
	 * Runs the caller's SQL through queryRzSql; the last row read fills the VO.
	 */
	public LeaderUserVO findOnlyOneRz(String sql,String loginUserCode,String loginTableCn,String operSmore){
		String sqlSelect = "";
		sqlSelect = sql;
		//获得返回的集合
		CachedRowSet rowSet = dbtool.queryRzSql(this.dbSource,sqlSelect,loginUserCode,loginTableCn,operSmore);
		LeaderUserVO cd = new LeaderUserVO();

		try{
			while(rowSet != null && rowSet.next()){
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

			}
			rowSet.close();
			return cd;
		}catch(Exception e){
			log.error(null, e);
		}
		return cd;
	}
	/**
	 * Runs the caller's SQL through queryRzSql and returns one VO per row.
	 */
	public Vector findAllRz(String sql,String loginUserCode,String loginTableCn,String operSmore){
		Vector vec = new Vector();
		String sqlSelect = "";
		sqlSelect = sql;
		//获得返回的集合
		CachedRowSet rowSet = dbtool.queryRzSql(this.dbSource,sqlSelect,loginUserCode,loginTableCn,operSmore);

		try{
			while(rowSet != null && rowSet.next()){
				LeaderUserVO cd = new LeaderUserVO();
				cd.setUserId(JUtilities.getString(rowSet, "USER_ID"));

				cd.setLeaderId(JUtilities.getString(rowSet, "LEADER_ID"));

				cd.setGroupId(JUtilities.getString(rowSet, "GROUP_ID"));

				vec.add(cd);
			}
			rowSet.close();
			return vec;
		}catch(Exception e){
			log.error(null, e);
		}
		return vec;
	}
	/**
	 * Passes the list straight to executeLogicDelRzSql with the log values; what each entry holds
	 * is set by that method.
	 */
	public boolean LogicDeleteRz(ArrayList logicDel,String userCode,String tabelCN,String operSmore){
		return dbtool.executeLogicDelRzSql(this.dbSource,logicDel,userCode,tabelCN,operSmore);
	}
	/**
	 * Single-string form of the call above, using DBTool's String overload.
	 */
	public boolean LogicDeleteRz(String logicDel,String userCode,String tabelCN,String operSmore){
		return dbtool.executeLogicDelRzSql(this.dbSource,logicDel,userCode,tabelCN,operSmore);
	}
}
