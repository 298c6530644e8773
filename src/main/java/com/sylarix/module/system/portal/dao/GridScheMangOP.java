/*
 * Reads and writes rows of the GRID_SCHE_MANG table on one named data source, mapping seven
 * columns to and from GridScheMangVO. Queries either build a SELECT through MakeSql from a
 * column/value Hashtable joined by "or" or "and" (optionally with a field array) or take raw SQL,
 * then run it through the shared DBTool and copy each row into a value object. Writes turn each VO
 * in a Vector into a column map via hashPut, produce one statement per element through MakeSql,
 * then either execute them one at a time or pass the whole list to DBTool in one call, depending
 * on isAffair. Instances come only from getOperateTable, and each stays bound to the data source
 * given there for every call. Exceptions while reading rows are swallowed, so callers get whatever
 * was filled before the failure.
 */
package com.sylarix.module.system.portal.dao;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.module.system.portal.form.GridScheMangVO;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class GridScheMangOP {
	/**
	 * Fetched once when the instance is built and then used for every query and statement this
	 * object runs.
	 */
	DBTool dbtool = DBAccess.getDBTool();

	/**
	 * The initializer never survives: the only constructor always assigns the argument, including
	 * null.
	 */
	private String dbSource = "platform";

	private GridScheMangOP(String dbSource) {
		this.dbSource = dbSource;
	}

	/**
	 * Each call builds a new instance bound to dbSource; the private constructor makes this the
	 * only way to get one.
	 */
	public static GridScheMangOP getOperateTable(String dbSource) {

		return new GridScheMangOP(dbSource);

	}

	/**
	 * Selects rows matching any of the hashTable pairs ("or"), with fieldArr also passed to
	 * MakeSql, and returns a single VO. The loop overwrites the same VO for each row, so with
	 * three matching rows the result holds the third; with no rows it is the freshly constructed,
	 * unfilled VO.
	 */
	public GridScheMangVO findInOrOnlyOne(Hashtable hashTable,
			String[] fieldArr) {

		String sqlSelect = MakeSql.produceSql(hashTable, "or",
				fieldArr, "GRID_SCHE_MANG");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		GridScheMangVO vo = new GridScheMangVO();
		// Any exception here, including a null row set failing on next(), is swallowed, and the VO
		// is returned as filled so far.
		try {
			while (crs.next()) {
				vo.setSAuther(JUtilities.getString(crs,"S_AUTHER"));
				vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
				vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				vo.setGridScheName(JUtilities.getString(crs,"GRID_SCHE_NAME"));
				vo.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				vo.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				vo.setGridFramId(JUtilities.getString(crs,"GRID_FRAM_ID"));
			}

			crs.close();
			return vo;

		} catch (Exception ex) {
		}
		return vo;

	}

	/**
	 * Same row handling as the overload above, but MakeSql gets no field array.
	 */
	public GridScheMangVO findInOrOnlyOne(Hashtable hashTable) {

		String sqlSelect = MakeSql.produceSql(hashTable, "or",
				 "GRID_SCHE_MANG");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		GridScheMangVO vo = new GridScheMangVO();
		try {
			while (crs.next()) {
				vo.setSAuther(JUtilities.getString(crs,"S_AUTHER"));
				vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
				vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				vo.setGridScheName(JUtilities.getString(crs,"GRID_SCHE_NAME"));
				vo.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				vo.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				vo.setGridFramId(JUtilities.getString(crs,"GRID_FRAM_ID"));
			}

			crs.close();
			return vo;

		} catch (Exception ex) {
		}
		return vo;

	}

	/**
	 * Returns one VO per row in row set order; no match gives an empty Vector, and a failure
	 * midway returns only the rows read before it.
	 */
	public Vector findAllInOr(Hashtable hashTable, String[] fieldArr) {
		Vector vec = new Vector();
		String sqlSelect = MakeSql.produceSql(hashTable, "or",
				fieldArr, "GRID_SCHE_MANG");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				// A new VO per row is required, since reusing one would leave every Vector slot
				// pointing at the same object holding the last row.
				GridScheMangVO vo = new GridScheMangVO();
				vo.setSAuther(JUtilities.getString(crs,"S_AUTHER"));
				vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
				vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				vo.setGridScheName(JUtilities.getString(crs,"GRID_SCHE_NAME"));
				vo.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				vo.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				vo.setGridFramId(JUtilities.getString(crs,"GRID_FRAM_ID"));
				vec.add(vo);

			}
			crs.close();
			return vec;

		} catch (Exception ex) {
		}
		return vec;

	}
    /**
     * Same as the overload above, but MakeSql gets no field array.
     */
    public Vector findAllInOr(Hashtable hashTable) {

        Vector vec = new Vector();
        String sqlSelect = MakeSql.produceSql(hashTable, "or",  "GRID_SCHE_MANG");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try {
            while (crs.next()) {
            	GridScheMangVO vo = new GridScheMangVO();
				vo.setSAuther(JUtilities.getString(crs,"S_AUTHER"));
				vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
				vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				vo.setGridScheName(JUtilities.getString(crs,"GRID_SCHE_NAME"));
				vo.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				vo.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				vo.setGridFramId(JUtilities.getString(crs,"GRID_FRAM_ID"));
				vec.add(vo);
            }
            crs.close();
            return vec;
        } catch (Exception ex) {
        }
        return vec;
    }

	/**
	 * Like findInOrOnlyOne, except rows must match all the pairs ("and"); when several match, the
	 * last row read wins.
	 */
	public GridScheMangVO findInAndOnlyOne(Hashtable hashTable,
			String[] fieldArr) {

		String sqlSelect = MakeSql.produceSql(hashTable, "and",
				fieldArr, "GRID_SCHE_MANG");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		GridScheMangVO vo = new GridScheMangVO();
		try {
			while (crs.next()) {
				vo.setSAuther(JUtilities.getString(crs,"S_AUTHER"));
				vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
				vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				vo.setGridScheName(JUtilities.getString(crs,"GRID_SCHE_NAME"));
				vo.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				vo.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				vo.setGridFramId(JUtilities.getString(crs,"GRID_FRAM_ID"));
			}

			crs.close();
			return vo;

		} catch (Exception ex) {
		}
		return vo;

	}
    /**
     * "and" variant without a field array; the last matching row wins and no match gives an
     * unfilled VO.
     */
    public GridScheMangVO findInAndOnlyOne(Hashtable hashTable) {

        String sqlSelect = MakeSql.produceSql(hashTable, "and",  "GRID_SCHE_MANG");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        GridScheMangVO vo = new GridScheMangVO();
        try {
            while (crs.next()) {
                vo.setSAuther(JUtilities.getString(crs, "S_AUTHER"));
                vo.setSNote(JUtilities.getString(crs, "S_NOTE"));
                vo.setSStatus(JUtilities.getString(crs, "S_STATUS"));
                vo.setGridScheName(JUtilities.getString(crs, "GRID_SCHE_NAME"));
                vo.setGridScheId(JUtilities.getString(crs, "GRID_SCHE_ID"));
                vo.setSOrder(JUtilities.getString(crs, "S_ORDER"));
                vo.setGridFramId(JUtilities.getString(crs, "GRID_FRAM_ID"));
            }

            crs.close();
            return vo;

        } catch (Exception ex) {
        }
        return vo;

    }

	/**
	 * Collects every row matching all pairs, one VO each, in row set order.
	 */
	public Vector findAllInAnd(Hashtable hashTable, String[] fieldArr) {
		Vector vec = new Vector();
		String sqlSelect = MakeSql.produceSql(hashTable, "and",
				fieldArr, "GRID_SCHE_MANG");
		CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
		try {
			while (crs.next()) {
				GridScheMangVO vo = new GridScheMangVO();
				vo.setSAuther(JUtilities.getString(crs,"S_AUTHER"));
				vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
				vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				vo.setGridScheName(JUtilities.getString(crs,"GRID_SCHE_NAME"));
				vo.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				vo.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				vo.setGridFramId(JUtilities.getString(crs,"GRID_FRAM_ID"));
				vec.add(vo);

			}
			crs.close();
			return vec;

		} catch (Exception ex) {
		}
		return vec;

	}

    /**
     * "and" variant without a field array; it returns an empty Vector when nothing matches.
     */
    public Vector findAllInAnd(Hashtable hashTable) {
        Vector vec = new Vector();
        String sqlSelect = MakeSql.produceSql(hashTable, "and",  "GRID_SCHE_MANG");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try {
            while (crs.next()) {
            	GridScheMangVO vo = new GridScheMangVO();
				vo.setSAuther(JUtilities.getString(crs,"S_AUTHER"));
				vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
				vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				vo.setGridScheName(JUtilities.getString(crs,"GRID_SCHE_NAME"));
				vo.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				vo.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				vo.setGridFramId(JUtilities.getString(crs,"GRID_FRAM_ID"));
				vec.add(vo);
            }
            crs.close();
            return vec;
        } catch (Exception ex) {
        }
        return vec;

    }
   /**
    * Runs the caller's SQL unchanged, so its result must carry the seven columns read below; the
    * last row wins, and no rows gives an unfilled VO.
    */
   public GridScheMangVO findOnlyOne(String sqlStr) {

		CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
	    GridScheMangVO vo = new GridScheMangVO();
		try {
			while (crs.next()) {
				vo.setSAuther(JUtilities.getString(crs,"S_AUTHER"));
				vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
				vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				vo.setGridScheName(JUtilities.getString(crs,"GRID_SCHE_NAME"));
				vo.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				vo.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				vo.setGridFramId(JUtilities.getString(crs,"GRID_FRAM_ID"));
				 }
			crs.close();
			return vo;
		} catch (Exception ex) {
		}
		return vo;
    }

	/**
	 * Same per-row mapping as findAllInOr, for caller-supplied SQL; the result is empty when the
	 * query returns nothing or fails before the first row.
	 */
	public Vector findAll(String sqlStr) {
		Vector vec = new Vector();
		CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
		try {
			while (crs.next()) {
				GridScheMangVO vo = new GridScheMangVO();
				vo.setSAuther(JUtilities.getString(crs,"S_AUTHER"));
				vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
				vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
				vo.setGridScheName(JUtilities.getString(crs,"GRID_SCHE_NAME"));
				vo.setGridScheId(JUtilities.getString(crs,"GRID_SCHE_ID"));
				vo.setSOrder(JUtilities.getString(crs,"S_ORDER"));
				vo.setGridFramId(JUtilities.getString(crs,"GRID_FRAM_ID"));
				vec.add(vo);
			}
			crs.close();
			return vec;
		} catch (Exception ex) {
		}
		return vec;
	}

	/**
	 * Builds one statement per VO through ProduceUpdateSql, each with the same hashTable, cond and
	 * fieldArr, so the statements differ only in column values. Elements must be GridScheMangVO;
	 * any other type throws ClassCastException out of the method, since the cast sits outside any
	 * try.
	 */
	public boolean Update(Vector vector, Hashtable hashTable, String cond,
			String[] fieldArr, boolean isAffair) {
		boolean flag = true;
		// One VO is reused as the copy target for every element, while the column map is rebuilt
		// each pass so keys from one element never carry into the next.
		GridScheMangVO vo = new GridScheMangVO();
		Vector vecSql = new Vector();
		for (int i = 0; i < vector.size(); i++) {
			vo.copyFrom((GridScheMangVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();

		hashPut(hashField,"S_AUTHER",vo.getSAuther());
		hashPut(hashField,"S_NOTE",vo.getSNote());
		hashPut(hashField,"S_STATUS",vo.getSStatus());
		hashPut(hashField,"GRID_SCHE_NAME",vo.getGridScheName());
		hashPut(hashField,"GRID_SCHE_ID",vo.getGridScheId());
		hashPut(hashField,"S_ORDER",vo.getSOrder());
		hashPut(hashField,"GRID_FRAM_ID",vo.getGridFramId());

			String sql = MakeSql.ProduceUpdateSql("GRID_SCHE_MANG", hashField, fieldArr,
					hashTable, cond);
			vecSql.add(sql);
		}
		// Without isAffair, each statement runs on its own: with three statements where the second
		// fails, the third still runs, the first stays applied, and false is returned. With
		// isAffair, the whole list goes to executeSql in one call and its result alone decides the
		// return value. An empty vector returns true here without executing anything.
		if (!isAffair) {
			for (int i = 0; i < vecSql.size(); i++) {
				if (!dbtool.executeSql(dbSource, vecSql.elementAt(i).toString()
						.trim())) {

					flag = false;

				}
			}
		} else if (dbtool.executeSql(dbSource, vecSql)) {

			flag = true;
		} else {

			flag = false;
		}
		return flag;

	}
	
	/**
	 * Same as the overload above, but ProduceUpdateSql gets no field array.
	 */
	public boolean Update(Vector vector, Hashtable hashTable, String cond, boolean isAffair) {
		boolean flag = true;
		GridScheMangVO vo = new GridScheMangVO();
		Vector vecSql = new Vector();
		for (int i = 0; i < vector.size(); i++) {
			vo.copyFrom((GridScheMangVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();
		
		hashPut(hashField,"S_AUTHER",vo.getSAuther());
		hashPut(hashField,"S_NOTE",vo.getSNote());
		hashPut(hashField,"S_STATUS",vo.getSStatus());
		hashPut(hashField,"GRID_SCHE_NAME",vo.getGridScheName());
		hashPut(hashField,"GRID_SCHE_ID",vo.getGridScheId());
		hashPut(hashField,"S_ORDER",vo.getSOrder());
		hashPut(hashField,"GRID_FRAM_ID",vo.getGridFramId());
		
			String sql = MakeSql.ProduceUpdateSql("GRID_SCHE_MANG", hashField, 
					hashTable, cond);
			vecSql.add(sql);
		}
		if (!isAffair) {
			for (int i = 0; i < vecSql.size(); i++) {
				if (!dbtool.executeSql(dbSource, vecSql.elementAt(i).toString()
						.trim())) {

					flag = false;

				}
			}
		} else if (dbtool.executeSql(dbSource, vecSql)) {

			flag = true;
		} else {

			flag = false;
		}
		return flag;

	}

	/**
	 * One statement per element via ProduceInsertSql with fieldArr; columns whose getter returns
	 * null are absent from that element's map.
	 */
	public boolean insert(Vector vector, String[] fieldArr, boolean isAffair) {
		boolean flag = true;
		GridScheMangVO vo = new GridScheMangVO();
		Vector vecSql = new Vector();
		for (int i = 0; i < vector.size(); i++) {
			vo.copyFrom((GridScheMangVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();
		hashPut(hashField,"S_AUTHER",vo.getSAuther());
		hashPut(hashField,"S_NOTE",vo.getSNote());
		hashPut(hashField,"S_STATUS",vo.getSStatus());
		hashPut(hashField,"GRID_SCHE_NAME",vo.getGridScheName());
		hashPut(hashField,"GRID_SCHE_ID",vo.getGridScheId());
		hashPut(hashField,"S_ORDER",vo.getSOrder());
		hashPut(hashField,"GRID_FRAM_ID",vo.getGridFramId());
			String sql = MakeSql.ProduceInsertSql("GRID_SCHE_MANG", hashField,
					fieldArr);
			vecSql.add(sql);
		}

		// Same two execution modes as Update: one call per statement, or the whole list in one
		// call when isAffair is true.
		if (!isAffair) {
			for (int i = 0; i < vecSql.size(); i++) {
				if (!dbtool.executeSql(dbSource, vecSql.elementAt(i).toString()
						.trim())) {

					flag = false;

				}
			}
		} else if (dbtool.executeSql(dbSource, vecSql)) {

			flag = true;
		} else {

			flag = false;
		}
		return flag;

	}
	/**
	 * Uses the ProduceInsertSql overload that takes dbSource before the table name, unlike the
	 * fieldArr overload above.
	 */
	public boolean insert(Vector vector, boolean isAffair) {
		boolean flag = true;
		GridScheMangVO vo = new GridScheMangVO();
		Vector vecSql = new Vector();
		for (int i = 0; i < vector.size(); i++) {
			vo.copyFrom((GridScheMangVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();
	hashPut(hashField,"S_AUTHER",vo.getSAuther());
	hashPut(hashField,"S_NOTE",vo.getSNote());
	hashPut(hashField,"S_STATUS",vo.getSStatus());
	hashPut(hashField,"GRID_SCHE_NAME",vo.getGridScheName());
	hashPut(hashField,"GRID_SCHE_ID",vo.getGridScheId());
	hashPut(hashField,"S_ORDER",vo.getSOrder());
	hashPut(hashField,"GRID_FRAM_ID",vo.getGridFramId());
			String sql = MakeSql.ProduceInsertSql(dbSource,"GRID_SCHE_MANG", hashField);
			vecSql.add(sql);
		}

		if (!isAffair) {
			for (int i = 0; i < vecSql.size(); i++) {
				if (!dbtool.executeSql(dbSource, vecSql.elementAt(i).toString()
						.trim())) {

					flag = false;

				}
			}
		} else if (dbtool.executeSql(dbSource, vecSql)) {

			flag = true;
		} else {

			flag = false;
		}
		return flag;

	}

     /**
      * Inserts a single VO with the same column mapping and returns the String that executeSql
      * gives for the statement when called with the extra true flag. A null vo throws
      * NullPointerException at the first getter, and nothing here catches it.
      */
     public String insert(GridScheMangVO vo) {
         Hashtable hashField = new Hashtable();

 hashPut(hashField,"S_AUTHER",vo.getSAuther());
 hashPut(hashField,"S_NOTE",vo.getSNote());
 hashPut(hashField,"S_STATUS",vo.getSStatus());
 hashPut(hashField,"GRID_SCHE_NAME",vo.getGridScheName());
 hashPut(hashField,"GRID_SCHE_ID",vo.getGridScheId());
 hashPut(hashField,"S_ORDER",vo.getSOrder());
 hashPut(hashField,"GRID_FRAM_ID",vo.getGridFramId());
         String sql = MakeSql.ProduceInsertSql(dbSource, "GRID_SCHE_MANG",
                         hashField);
            return dbtool.executeSql(dbSource, sql, true);

     }
    // Null values are skipped so they are left out of the generated SQL.
    private void hashPut(Hashtable hash,String fieldName,Object obj)
    {
        // Hashtable.put throws NullPointerException on a null value, so this check also keeps
        // every caller from failing when a VO field is unset. An empty string is not null and is
        // still put.
        if( obj !=null)
        {
            hash.put(fieldName,obj);
        }
        else
        {
            return;
        }
    }

}
