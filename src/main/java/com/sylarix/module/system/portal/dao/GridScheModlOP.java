/*
 * Reads and writes rows of the GRID_SCHE_MODL table on one named data source, mapping the five
 * columns S_NOTE, S_STATUS, GRID_MODL_URL, GRID_MODL_NAME and GRID_MODL_ID to and from
 * GridScheModlVO. Query methods build a SELECT with MakeSql, joining the given conditions with
 * "or" or "and", run it through the shared DBTool and copy each row into a VO. Write methods turn
 * each VO into a column map, leaving out null fields through hashPut, let MakeSql build one UPDATE
 * or INSERT per VO, and then run the statements either one at a time or as a single batch call,
 * depending on a flag. Instances come only from getOperateTable.
 */
package com.sylarix.module.system.portal.dao;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.module.system.portal.form.GridScheModlVO;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class GridScheModlOP {
   /**
    * Taken from DBAccess once per instance and used by every query and write in this class.
    */
   DBTool dbtool = DBAccess.getDBTool();
   /**
    * The "platform" default is always replaced, because the only constructor assigns the caller's
    * value.
    */
   private String dbSource = "platform";

   /**
    * Private, so getOperateTable is the only way to get an instance.
    */
   private GridScheModlOP(String dbSource){
       this.dbSource = dbSource;
   }

   //取得某个数据源的操作实例
   public static GridScheModlOP getOperateTable(String dbSource){
           // Builds a new instance on every call; nothing is cached per data source.
           return new GridScheModlOP(dbSource);
   }

   /**
    * Conditions are joined with "or" and the result is sorted by orderBy. Every row overwrites the
    * same VO, so if three rows match, the returned VO holds the third row's values in that order.
    * With no match it returns a new VO on which no setter was called. Read errors are wrapped in a
    * RuntimeException, and close is then skipped because it sits inside the same try block.
    */
   public GridScheModlVO findInOrOnlyOne(Hashtable whereFields,String[] orderBy){
      String sqlSelect = "";
      sqlSelect = MakeSql.produceSql(whereFields,"or",orderBy,"GRID_SCHE_MODL");
      CachedRowSet crs = null;
      crs = dbtool.querySql(dbSource,sqlSelect);

      GridScheModlVO vo = new GridScheModlVO();
      try{
              // Setters run for each row, so only the last row's values survive the loop.
              while(crs.next()) {
                      vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
        vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
        vo.setGridModlUrl(JUtilities.getString(crs,"GRID_MODL_URL"));
        vo.setGridModlName(JUtilities.getString(crs,"GRID_MODL_NAME"));
        vo.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
         	}
          crs.close();
  	}catch(Exception e) {throw new RuntimeException(e);};
          return vo;
   }

   /**
    * Same as the ordered variant, but without ORDER BY, so which row ends up last depends on the
    * order in which the database returns them.
    */
   public GridScheModlVO findInOrOnlyOne(Hashtable whereFields){
      String sqlSelect = "";
      sqlSelect = MakeSql.produceSql(whereFields,"or","GRID_SCHE_MODL");
      CachedRowSet crs = null;
      crs = dbtool.querySql(dbSource,sqlSelect);

          GridScheModlVO vo = new GridScheModlVO();
          try{
              while(crs.next()) {
                      vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
        vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
        vo.setGridModlUrl(JUtilities.getString(crs,"GRID_MODL_URL"));
        vo.setGridModlName(JUtilities.getString(crs,"GRID_MODL_NAME"));
        vo.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
         	}
          crs.close();
  	}catch(Exception e) {throw new RuntimeException(e);};
          return vo;
   }

		/**
		 * Returns one VO per matching row, in orderBy order, or an empty Vector when nothing
		 * matches.
		 */
		public Vector findAllInOr(Hashtable whereFields,String[] orderBy){
			Vector vec = new Vector();
			String sqlSelect = "";
			sqlSelect = MakeSql.produceSql(whereFields,"or",orderBy,"GRID_SCHE_MODL");
			CachedRowSet crs = null;
			crs = dbtool.querySql(dbSource,sqlSelect);
			try{
				while(crs.next()) {
					// A fresh VO for each row is required; reusing one object would make every
					// element of the Vector the same reference, holding the last row.
					GridScheModlVO vo = new GridScheModlVO();
					vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
					vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
					vo.setGridModlUrl(JUtilities.getString(crs,"GRID_MODL_URL"));
					vo.setGridModlName(JUtilities.getString(crs,"GRID_MODL_NAME"));
					vo.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
					vec.add(vo);
				}
				crs.close();
			}catch(Exception e) {throw new RuntimeException(e);};
			return vec;
		}

		/**
		 * Unordered variant; element order follows the database's row order.
		 */
		public Vector findAllInOr(Hashtable whereFields){
			Vector vec = new Vector();
			String sqlSelect = "";
			sqlSelect = MakeSql.produceSql(whereFields,"or","GRID_SCHE_MODL");
			CachedRowSet crs = null;
			crs = dbtool.querySql(dbSource,sqlSelect);
			try{
				while(crs.next()) {
					GridScheModlVO vo = new GridScheModlVO();
					vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
					vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
					vo.setGridModlUrl(JUtilities.getString(crs,"GRID_MODL_URL"));
					vo.setGridModlName(JUtilities.getString(crs,"GRID_MODL_NAME"));
					vo.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
					vec.add(vo);
				}
				crs.close();
			}catch(Exception e) {throw new RuntimeException(e);};
			return vec;
		}


		/**
		 * Like findInOrOnlyOne, but every condition must hold because they are joined with "and";
		 * when several rows match, the last one in orderBy order is returned.
		 */
		public GridScheModlVO findInAndOnlyOne(Hashtable whereFields,String[] orderBy){
			String sqlSelect = "";
			sqlSelect = MakeSql.produceSql(whereFields,"and",orderBy,"GRID_SCHE_MODL");
			CachedRowSet crs = null;
			crs = dbtool.querySql(dbSource,sqlSelect);

			GridScheModlVO vo = new GridScheModlVO();
			try{
				while(crs.next()) {
					vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
					vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
					vo.setGridModlUrl(JUtilities.getString(crs,"GRID_MODL_URL"));
					vo.setGridModlName(JUtilities.getString(crs,"GRID_MODL_NAME"));
					vo.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
				}
				crs.close();
			}catch(Exception e) {throw new RuntimeException(e);};
			return vo;
		}


	 /**
	  * Unordered "and" variant returning a single VO; on several matches the last row returned by
	  * the database wins.
	  */
	 public GridScheModlVO findInAndOnlyOne(Hashtable whereFields){
		String sqlSelect = "";
		sqlSelect = MakeSql.produceSql(whereFields,"and","GRID_SCHE_MODL");
		CachedRowSet crs = null;
		crs = dbtool.querySql(dbSource,sqlSelect);

		GridScheModlVO vo = new GridScheModlVO();
		try{
			while(crs.next()) {
				vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
				vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				vo.setGridModlUrl(JUtilities.getString(crs,"GRID_MODL_URL"));
				vo.setGridModlName(JUtilities.getString(crs,"GRID_MODL_NAME"));
				vo.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
			}
			crs.close();
		}catch(Exception e) {throw new RuntimeException(e);};
		return vo;
	}

		/**
		 * Returns every row that meets all of the conditions, sorted by orderBy.
		 */
		public Vector findAllInAnd(Hashtable whereFields,String[] orderBy){
			Vector vec = new Vector();
			String sqlSelect = "";
			sqlSelect = MakeSql.produceSql(whereFields,"and",orderBy,"GRID_SCHE_MODL");
			CachedRowSet crs = null;
			crs = dbtool.querySql(dbSource,sqlSelect);
			try{
				while(crs.next()) {
					GridScheModlVO vo = new GridScheModlVO();
					vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
					vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
					vo.setGridModlUrl(JUtilities.getString(crs,"GRID_MODL_URL"));
					vo.setGridModlName(JUtilities.getString(crs,"GRID_MODL_NAME"));
					vo.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
					vec.add(vo);
				}
				crs.close();
			}catch(Exception e) {throw new RuntimeException(e);};
			return vec;
		}

		/**
		 * Returns every row that meets all of the conditions, in database order.
		 */
		public Vector findAllInAnd(Hashtable whereFields){
			Vector vec = new Vector();
			String sqlSelect = "";
			sqlSelect = MakeSql.produceSql(whereFields,"and","GRID_SCHE_MODL");
			CachedRowSet crs = null;
			crs = dbtool.querySql(dbSource,sqlSelect);
			try{
				while(crs.next()) {
					GridScheModlVO vo = new GridScheModlVO();
					vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
					vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
					vo.setGridModlUrl(JUtilities.getString(crs,"GRID_MODL_URL"));
					vo.setGridModlName(JUtilities.getString(crs,"GRID_MODL_NAME"));
					vo.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
					vec.add(vo);
				}
				crs.close();
			}catch(Exception e) {throw new RuntimeException(e);};
			return vec;
		}


		/**
		 * Runs the caller's SQL as given. Because the loop reads the five column names below, the
		 * query must return those columns. As with the other single-row reads, the last row's
		 * values are kept.
		 */
		public GridScheModlVO findOnlyOne(String sqlStr){
			CachedRowSet crs = dbtool.querySql(dbSource,sqlStr);

			GridScheModlVO vo = new GridScheModlVO();
			try{
				while(crs.next()) {
					vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
					vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
					vo.setGridModlUrl(JUtilities.getString(crs,"GRID_MODL_URL"));
					vo.setGridModlName(JUtilities.getString(crs,"GRID_MODL_NAME"));
					vo.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
				}
				crs.close();
			}catch(Exception e) {throw new RuntimeException(e);};
			return vo;
		}

	  /**
	   * Runs caller-supplied SQL and maps every row to its own VO; the query must return the five
	   * columns read below.
	   */
	  public Vector findAll(String sqlStr){
		  Vector vec = new Vector();

			CachedRowSet crs = dbtool.querySql(dbSource,sqlStr);
			try{
				while(crs.next()) {
					GridScheModlVO vo = new GridScheModlVO();
					vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
					vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
					vo.setGridModlUrl(JUtilities.getString(crs,"GRID_MODL_URL"));
					vo.setGridModlName(JUtilities.getString(crs,"GRID_MODL_NAME"));
					vo.setGridModlId(JUtilities.getString(crs,"GRID_MODL_ID"));
					vec.add(vo);
				}
				crs.close();
			}catch(Exception e) {throw new RuntimeException(e);};
			return vec;
	  }


		/**
		 * Builds one UPDATE per element of data, each using the same whereFields, strOr and
		 * orderBy. Every element must be a GridScheModlVO or the cast throws ClassCastException.
		 */
		public boolean Update(Vector data, Hashtable whereFields, String strOr, String[] orderBy, boolean flag){
			boolean createSuccee= true;

			// A single scratch VO is reused: copyFrom loads each element into it before its fields
			// are read.
			GridScheModlVO vo = new GridScheModlVO();
			Vector vecSql = new Vector();
			for (int i = 0; i < data.size(); i++){
				vo.copyFrom((GridScheModlVO)data.elementAt(i));
				String sql = "";
				Hashtable hashField = new Hashtable();
				// Only non-null fields go into the SET map, so a null field in the VO leaves that
				// column out of the generated statement.
				hashPut(hashField,"S_NOTE",vo.getSNote());

        hashPut(hashField,"S_STATUS",vo.getSStatus());

        hashPut(hashField,"GRID_MODL_URL",vo.getGridModlUrl());

        hashPut(hashField,"GRID_MODL_NAME",vo.getGridModlName());

        hashPut(hashField,"GRID_MODL_ID",vo.getGridModlId());


							sql = MakeSql.ProduceUpdateSql("GRID_SCHE_MODL",hashField,orderBy,whereFields,strOr);
				vecSql.add(sql);
			}
			// When flag is false, each statement runs on its own. One failure sets the result to
			// false, but the remaining statements still run. With empty data no statement runs and
			// the method returns true.
			if (!flag){
			   for (int j = 0; j < vecSql.size(); j++) {
					String tmpSql = vecSql.elementAt(j).toString().trim();
					if (!dbtool.executeSql(dbSource,tmpSql)){
						createSuccee = false;
					}
				}
				return createSuccee;
			}else{
				// When flag is true, the whole statement Vector is handed to executeSql in one
				// call, and that call's outcome is returned.
				if (dbtool.executeSql(dbSource,vecSql)){
					createSuccee = true;
				}else{
					createSuccee = false;
				}
				return createSuccee;
			}
		}

		/**
		 * Same flow as the overload above, but MakeSql builds each UPDATE from where and strOr
		 * without an orderBy argument.
		 */
		public boolean Update(Vector data, Hashtable where, String strOr, boolean flag){
			boolean createSuccee= true;
			GridScheModlVO vo = new GridScheModlVO();
			Vector vecSql = new Vector();
			for (int i = 0; i < data.size(); i++){
				vo.copyFrom((GridScheModlVO)data.elementAt(i));
				String sql = "";
				Hashtable hashField = new Hashtable();
				hashPut(hashField,"S_NOTE",vo.getSNote());

        hashPut(hashField,"S_STATUS",vo.getSStatus());

        hashPut(hashField,"GRID_MODL_URL",vo.getGridModlUrl());

        hashPut(hashField,"GRID_MODL_NAME",vo.getGridModlName());

        hashPut(hashField,"GRID_MODL_ID",vo.getGridModlId());

				sql = MakeSql.ProduceUpdateSql("GRID_SCHE_MODL",hashField,where,strOr);
				vecSql.add(sql);
			}
			if (!flag){
			   for (int j = 0; j < vecSql.size(); j++) {
					String tmpSql = vecSql.elementAt(j).toString().trim();
					if (!dbtool.executeSql(dbSource,tmpSql)){
						createSuccee = false;
					}
				}
				return createSuccee;
			}else{
				if (dbtool.executeSql(dbSource,vecSql)){
					createSuccee = true;
				}else{
					createSuccee = false;
				}
				return createSuccee;
			}
		}





		/**
		 * Builds one INSERT per VO, passing orderBy to MakeSql, then runs the statements one by
		 * one or as a batch according to flag, just as Update does.
		 */
		public boolean insert(Vector data, String[] orderBy, boolean flag){
			boolean createSuccee= true;

			GridScheModlVO vo = new GridScheModlVO();
			Vector vecSql = new Vector();
			for (int i = 0; i < data.size(); i++){
				vo.copyFrom((GridScheModlVO)data.elementAt(i));
				String sql = "";
				Hashtable hashField = new Hashtable();
				hashPut(hashField,"S_NOTE",vo.getSNote());

        hashPut(hashField,"S_STATUS",vo.getSStatus());

        hashPut(hashField,"GRID_MODL_URL",vo.getGridModlUrl());

        hashPut(hashField,"GRID_MODL_NAME",vo.getGridModlName());

        hashPut(hashField,"GRID_MODL_ID",vo.getGridModlId());

 	        	sql = MakeSql.ProduceInsertSql("GRID_SCHE_MODL",hashField,orderBy);
				vecSql.add(sql);
			}
			if (!flag){
			   for (int j = 0; j < vecSql.size(); j++) {
					String tmpSql = vecSql.elementAt(j).toString().trim();
					// The loop does not stop at a failed insert, so earlier and later rows may
					// still be written while the method returns false.
					if (!dbtool.executeSql(dbSource,tmpSql)){
						createSuccee = false;
					}
				}
				return createSuccee;
			}else{
				if (dbtool.executeSql(dbSource,vecSql)){
					createSuccee = true;
				}else{
					createSuccee = false;
				}
				return createSuccee;
			}
		}

		/**
		 * Like the overload above, but the INSERT is built by the MakeSql variant that takes the
		 * data source name instead of orderBy.
		 */
		public boolean insert(Vector data, boolean flag){
			boolean createSuccee= true;

			GridScheModlVO vo = new GridScheModlVO();
			Vector vecSql = new Vector();
			for (int i = 0; i < data.size(); i++){
				vo.copyFrom((GridScheModlVO)data.elementAt(i));
				String sql = "";
				Hashtable hashField = new Hashtable();
				hashPut(hashField,"S_NOTE",vo.getSNote());

        hashPut(hashField,"S_STATUS",vo.getSStatus());

        hashPut(hashField,"GRID_MODL_URL",vo.getGridModlUrl());

        hashPut(hashField,"GRID_MODL_NAME",vo.getGridModlName());

        hashPut(hashField,"GRID_MODL_ID",vo.getGridModlId());

 	        	sql = MakeSql.ProduceInsertSql(dbSource,"GRID_SCHE_MODL",hashField);
				vecSql.add(sql);
			}
			if (!flag){
			   for (int j = 0; j < vecSql.size(); j++) {
					String tmpSql = vecSql.elementAt(j).toString().trim();
					if (!dbtool.executeSql(dbSource,tmpSql)){
						createSuccee = false;
					}
				}
				return createSuccee;
			}else{
				if (dbtool.executeSql(dbSource,vecSql)){
					createSuccee = true;
				}else{
					createSuccee = false;
				}
				return createSuccee;
			}
		}

		/**
		 * Inserts a single VO at once and returns the String that the three-argument executeSql
		 * gives back, rather than a boolean.
		 */
		public  String insert(GridScheModlVO vo){
			Hashtable hashField = new Hashtable();
			String sql = "";
			hashPut(hashField,"S_NOTE",vo.getSNote());

        			hashPut(hashField,"S_STATUS",vo.getSStatus());

        			hashPut(hashField,"GRID_MODL_URL",vo.getGridModlUrl());

        			hashPut(hashField,"GRID_MODL_NAME",vo.getGridModlName());

        			hashPut(hashField,"GRID_MODL_ID",vo.getGridModlId());


			sql = MakeSql.ProduceInsertSql(dbSource,"GRID_SCHE_MODL",hashField);
			return dbtool.executeSql(dbSource,sql,true);
		}

		/**
		 * Skips null values so that a missing field is left out of the generated SQL;
		 * Hashtable.put would throw NullPointerException on a null value.
		 */
		private void hashPut(Hashtable hash,String fieldName,Object obj){
			if (obj!=null){
				hash.put(fieldName,obj);
			}
		}
}
