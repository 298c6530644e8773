/*
 * Maps rows of the S_GROUP table to SGroupVO objects and back, using the data source named when an
 * instance is obtained through getOperateTable. The read methods either build a query with
 * MakeSql.produceSql, passing "or" or "and", or take a ready SQL string. They run it through
 * DBTool.querySql and copy the six columns GRUP_NAME, Z_STATUS, Z_NOTE, Z_AUTHER, S_ORDER and
 * GRUP_ID into value objects. The write methods go the other way: each VO becomes a
 * column-to-value Hashtable through hashPut, and MakeSql turns that table into a statement.
 * Depending on isAffair, the statements then run one at a time or are handed to DBTool together.
 */
package com.sylarix.dboperate.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.system.SGroupVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>Title: S_GROUP表的数据库操作类</p>
 *
 * <p>Description: 完成S_GROUP表的数据库操作功能</p>
 */

public class SGroupOP {

    private LogHelper log = new LogHelper(SGroupOP.class);
    /**
     * Fetched once per instance when the object is built; every query and statement in this class
     * goes through this one DBTool.
     */
    DBTool dbtool = DBAccess.getDBTool();
    /**
     * The "platform" initializer never survives, because the only constructor always overwrites it
     * with the caller's value, even a null one.
     */
    private String dbSource = "platform";


    /**
     * Private, so instances come only from getOperateTable.
     */
    private SGroupOP(String dataBase_Source) {
        this.dbSource = dataBase_Source;
    }

    /**
     *根据传入的数据库，返回数据库中的S_GROUP表的操作类
     * @param dataBase_Source：数据库名称
     * @return ：数据操作之后的对象
     */
    public static SGroupOP getOperateTable(String dataBase_Source) {
        // A new object is built on every call and nothing is cached, so each call yields a
        // distinct instance bound to the given source name.
        SGroupOP operateCollection = new SGroupOP(dataBase_Source);
        return operateCollection;
    }

    /**
     *根据表名及查询条件，返回满足or条件的S_GROUP表中的记录
     * @param interspace_PH ：表名及查询条件
     * @param primary_Key_Names ：主关键字字段名
     * @return ：SGroupVO，S_GROUP表的VO类
     */
    public SGroupVO findInOrOnlyOne(Hashtable interspace_PH, String[] primary_Key_Names) {
        // The SQL is built and queried before the try block, so an exception from produceSql or
        // querySql reaches the caller instead of being logged.
        String sql = MakeSql.produceSql(interspace_PH, "or", primary_Key_Names, "S_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sql);
        // One VO is reused for every row, so with several matches each row overwrites the previous
        // one and the result holds the last row's values. With no match the caller gets this blank
        // VO, never null.
        SGroupVO group = new SGroupVO();
        try {
            while (crs.next()) {
                group.setGrupName(JUtilities.getString(crs, "GRUP_NAME"));
                group.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
                group.setZNote(JUtilities.getString(crs, "Z_NOTE"));
                group.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
                // S_ORDER is the only column read as an int; the other five are read as strings.
                group.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
                group.setGrupId(JUtilities.getString(crs, "GRUP_ID"));
            }
            crs.close();
            return group;
        } catch (Exception ex) {
            // If next() or any getter throws, control lands here after some setters may already
            // have run, so the VO returned below can mix values from two rows.
            log.error(null, ex);
        }
        return group;
    }

    /**
     *根据表名及查询条件，返回满足or条件的S_GROUP表中的记录
     * @param interspace_PH ：表名及查询条件
     * @return ：SGroupVO，S_GROUP表的VO类
     */ 
    public SGroupVO findInOrOnlyOne(Hashtable interspace_PH) {
    	// Same steps as the overload above, but the three-argument produceSql is called without
    	// key names.
    	String sql = MakeSql.produceSql(interspace_PH, "or", "S_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sql);
        SGroupVO group = new SGroupVO();
        try {
            while (crs.next()) {
                group.setGrupName(JUtilities.getString(crs, "GRUP_NAME"));
                group.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
                group.setZNote(JUtilities.getString(crs, "Z_NOTE"));
                group.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
                group.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
                group.setGrupId(JUtilities.getString(crs, "GRUP_ID"));
            }
            crs.close();
            return group;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return group;
    }

    /**
     *根据表名及查询条件，返回全部满足or条件的S_GROUP表中的记录
     * @param interspace_PH ：表名及查询条件
     * @param primary_Key_Names ：主关键字字段名
     * @return ：Vector，SGroupVO的集合
     */
    public Vector findAllInOr(Hashtable interspace_PH, String[] primary_Key_Names) {
        // Unlike the single-record finders, each row gets its own VO, so the Vector holds one
        // element per row in row-set order. An empty result gives an empty Vector.
        Vector og = new Vector();
        String sql = MakeSql.produceSql(interspace_PH, "or", primary_Key_Names, "S_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sql);
        try {
            while (crs.next()) {
                SGroupVO group = new SGroupVO();
                group.setGrupName(JUtilities.getString(crs, "GRUP_NAME"));
                group.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
                group.setZNote(JUtilities.getString(crs, "Z_NOTE"));
                group.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
                group.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
                group.setGrupId(JUtilities.getString(crs, "GRUP_ID"));
                og.add(group);
            }
            crs.close();
            return og;
        } catch (Exception ex) {
            // Rows added before the exception stay in the Vector that is returned below.
            log.error(null, ex);
        }
        return og;
    }

    /**
     *根据表名及查询条件，返回全部满足or条件的S_GROUP表中的记录
     * @param interspace_PH ：表名及查询条件
     * @return ：Vector，SGroupVO的集合
     */
    public Vector findAllInOr(Hashtable interspace_PH) {
        Vector og = new Vector();
        // Same as the overload above, without the key-name array.
        String sql = MakeSql.produceSql(interspace_PH, "or", "S_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sql);
        try {
            while (crs.next()) {
                SGroupVO group = new SGroupVO();
                group.setGrupName(JUtilities.getString(crs, "GRUP_NAME"));
                group.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
                group.setZNote(JUtilities.getString(crs, "Z_NOTE"));
                group.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
                group.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
                group.setGrupId(JUtilities.getString(crs, "GRUP_ID"));
                og.add(group);
            }
            crs.close();
            return og;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return og;
    }

    /**
     *根据表名及查询条件，返回满足and条件的S_GROUP表中的记录
     * @param interspace_PH ：表名及查询条件
     * @param primary_Key_Names ：主关键字字段名
     * @return ：SGroupVO，S_GROUP表的VO类
     */
    public SGroupVO findInAndOnlyOne(Hashtable interspace_PH, String[] primary_Key_Names) {
    	// Identical to findInOrOnlyOne except that "and" is passed to produceSql; the
    	// last-row-wins rule applies here as well.
    	String sql = MakeSql.produceSql(interspace_PH, "and", primary_Key_Names, "S_GROUP");
		CachedRowSet crs = dbtool.querySql(dbSource, sql);
		SGroupVO group = new SGroupVO();
		try {
			while (crs.next()) {
    			group.setGrupName(JUtilities.getString(crs,"GRUP_NAME"));
    			group.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
    			group.setZNote(JUtilities.getString(crs,"Z_NOTE"));
    			group.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
    			group.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
    			group.setGrupId(JUtilities.getString(crs,"GRUP_ID"));
			}
		crs.close();	
		return group;
		}        
    	catch (Exception ex) {
	  		log.error(null,ex);
		}
     return group;
	}

	/**
     *根据表名及查询条件，返回满足and条件的S_GROUP表中的记录
     * @param interspace_PH ：表名及查询条件
     * @return ：SGroupVO，S_GROUP表的VO类
     */
	public SGroupVO findInAndOnlyOne(Hashtable interspace_PH) {
    	// The "and" counterpart of the keyless findInOrOnlyOne, with the same blank-VO result on
    	// no match.
    	String sql = MakeSql.produceSql(interspace_PH, "and", "S_GROUP");
		CachedRowSet crs = dbtool.querySql(dbSource, sql);
		SGroupVO group = new SGroupVO();
		try {
			while (crs.next()) {
    			group.setGrupName(JUtilities.getString(crs,"GRUP_NAME"));
    			group.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
    			group.setZNote(JUtilities.getString(crs,"Z_NOTE"));
    			group.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
    			group.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
    			group.setGrupId(JUtilities.getString(crs,"GRUP_ID"));
			}
		crs.close();	
		return group;
		}        
    	catch (Exception ex) {
	  		log.error(null,ex);
		}
     return group;
	}

	/**
     *根据表名及查询条件，返回全部满足and条件的S_GROUP表中的记录
     * @param interspace_PH ：表名及查询条件
     * @param primary_Key_Names ：主关键字字段名
     * @return ：Vector，SGroupVO的集合
     */
	public Vector findAllInAnd(Hashtable interspace_PH, String[] primary_Key_Names) {
        Vector ag = new Vector();
        // Collects every matching row like findAllInOr, but passes "and" to produceSql.
        String sql = MakeSql.produceSql(interspace_PH, "and", primary_Key_Names, "S_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sql);
        try {
            while (crs.next()) {
                SGroupVO group = new SGroupVO();
                group.setGrupName(JUtilities.getString(crs, "GRUP_NAME"));
                group.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
                group.setZNote(JUtilities.getString(crs, "Z_NOTE"));
                group.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
                group.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
                group.setGrupId(JUtilities.getString(crs, "GRUP_ID"));
                ag.add(group);
            }
            crs.close();
            return ag;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return ag;
	}

	/**
     *根据表名及查询条件，返回全部满足and条件的S_GROUP表中的记录
     * @param interspace_PH ：表名及查询条件
     * @return ：Vector，SGroupVO的集合
     */
	public Vector findAllInAnd(Hashtable interspace_PH) {
        Vector ag = new Vector();
        // Keyless form of the method above.
        String sql = MakeSql.produceSql(interspace_PH, "and", "S_GROUP");
        CachedRowSet crs = dbtool.querySql(dbSource, sql);
        try {
            while (crs.next()) {
                SGroupVO group = new SGroupVO();
                group.setGrupName(JUtilities.getString(crs, "GRUP_NAME"));
                group.setZStatus(JUtilities.getString(crs, "Z_STATUS"));
                group.setZNote(JUtilities.getString(crs, "Z_NOTE"));
                group.setZAuther(JUtilities.getString(crs, "Z_AUTHER"));
                group.setSOrder(JUtilities.getInt(crs, "S_ORDER"));
                group.setGrupId(JUtilities.getString(crs, "GRUP_ID"));
                ag.add(group);
            }
            crs.close();
            return ag;
        } catch (Exception ex) {
            log.error(null, ex);
        }
        return ag;
	}

	/**
     *找寻满足所输入sql语句条件的S_GROUP表中的记录
     * @param sqlStr ：sql语句
     * @return ：SGroupVO，S_GROUP表的VO类
     */
	public SGroupVO findOnlyOne(String sqlStr){
		// Runs sqlStr exactly as given and reads the six columns by name from whatever it returns.
		// The row loop reuses one VO, as in the other single-record finders.
		SGroupVO group = new SGroupVO();
		CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        try {
		while (crs.next()) {
			group.setGrupName(JUtilities.getString(crs,"GRUP_NAME"));
			group.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
			group.setZNote(JUtilities.getString(crs,"Z_NOTE"));
			group.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
			group.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
			group.setGrupId(JUtilities.getString(crs,"GRUP_ID"));
        }
		crs.close();
		return group;
		}        
    	catch (Exception ex) {
	  		log.error(null,ex);
		}
		return group;
	}

	/**
     *找寻满足所输入sql语句条件的全部记录
     * @param sqlStr ：sql语句
     * @return ：Vector，SGroupVO的集合
     */
	public Vector findAll(String sqlStr){
		// Runs sqlStr as given and builds a fresh VO per row, so the Vector grows by one element
		// for each row returned.
		Vector ag = new Vector();
		CachedRowSet crs = dbtool.querySql(dbSource,sqlStr);
		try {
			while (crs.next()) {
                SGroupVO group = new SGroupVO();
				group.setGrupName(JUtilities.getString(crs,"GRUP_NAME"));
				group.setZStatus(JUtilities.getString(crs,"Z_STATUS"));
				group.setZNote(JUtilities.getString(crs,"Z_NOTE"));
				group.setZAuther(JUtilities.getString(crs,"Z_AUTHER"));
				group.setSOrder(JUtilities.getInt(crs,"S_ORDER"));
				group.setGrupId(JUtilities.getString(crs,"GRUP_ID"));
				ag.add(group);
			}
		crs.close();
		return ag;
		}        
    	catch (Exception ex) {
			log.error(null,ex);
		}
    	return ag;
	}

	/**
     *本方法完成对S_GROUP表的修改操作
     * @param Vector mgGroup ：修改后的数据（由VO类和其字段数组构成）
     * @param Hashtable container ：要替换的记录
     * @param String cond ：条件
     * @param String[] STable_Fields_Name ：S_GROUP表的字段名
     * @param boolean isAffair ：是否允许事务
     * @return :boolean ：是否成功
     */
	public boolean Update(Vector mgGroup, Hashtable container,String cond , String[] STable_Fields_Name, boolean isAffair){
		// Starts true, so an empty mgGroup in the one-by-one path returns true without executing
		// anything.
		boolean flag = true;
		// A single VO is refilled by copyFrom on each pass. Each element must be an SGroupVO or
		// the cast throws a ClassCastException that is not caught here.
		SGroupVO group = new SGroupVO();
		Vector sqls = new Vector();
		for (int i = 0; i < mgGroup.size(); i++) {
			group.copyFrom((SGroupVO) mgGroup.elementAt(i));
			// The Hashtable is created fresh on each pass, so a column skipped for one row never
			// carries a value over from the previous row.
			Hashtable cantainer2 = new Hashtable();
			this.hashPut(cantainer2, "GRUP_NAME", group.getGrupName());
			this.hashPut(cantainer2, "Z_STATUS", group.getZStatus());
			this.hashPut(cantainer2, "Z_NOTE", group.getZNote());
			this.hashPut(cantainer2, "Z_AUTHER", group.getZAuther());
			// S_ORDER is always put, since Integer.toString never yields null; an order of 0
			// becomes "0".
			this.hashPut(cantainer2, "S_ORDER", Integer.toString(group.getSOrder()));
			this.hashPut(cantainer2, "GRUP_ID", group.getGrupId());

			// container, cond and the field-name array are passed unchanged for every element, so
			// all generated statements share the same condition arguments.
			String sql = MakeSql.ProduceUpdateSql("S_GROUP", cantainer2, STable_Fields_Name, container, cond);
			sqls.add(sql);
		}
		// Without isAffair each trimmed statement runs on its own. A failure clears flag, but the
		// loop keeps going, so the remaining statements are still executed.
		if (!isAffair) {
			for (int i = 0; i < sqls.size(); i++) {
				boolean rflag = dbtool.executeSql(dbSource, sqls.elementAt(i).toString().trim());
					if (!rflag) {
						flag = false;
					}
			}
		}
		else {
			// With isAffair the whole Vector goes to the executeSql overload that takes a Vector,
			// and its single boolean becomes the return value.
			boolean rflag = dbtool.executeSql(dbSource, sqls);
			if (rflag) {
				flag = true;
			}
			else {
				flag = false;
			}
		}
		return flag;
	}

	/**
     *本方法完成对S_GROUP表的修改操作
     * @param Vector mgGroup ：修改后的数据（由VO类和其字段数组构成）
     * @param Hashtable container ：要替换的记录
     * @param String cond ：条件
     * @param boolean isAffair ：是否允许事务
     * @return :boolean ：是否成功
     */
	public boolean Update(Vector mgGroup, Hashtable container,String cond, boolean isAffair){
		// Same flow as the five-argument Update, but ProduceUpdateSql gets no field-name array.
		boolean flag = true;
		SGroupVO group = new SGroupVO();
		Vector sqls = new Vector();
		for (int i = 0; i < mgGroup.size(); i++) {
			group.copyFrom((SGroupVO) mgGroup.elementAt(i));
			Hashtable cantainer2 = new Hashtable();
			this.hashPut(cantainer2, "GRUP_NAME", group.getGrupName());
			this.hashPut(cantainer2, "Z_STATUS", group.getZStatus());
			this.hashPut(cantainer2, "Z_NOTE", group.getZNote());
			this.hashPut(cantainer2, "Z_AUTHER", group.getZAuther());
			this.hashPut(cantainer2, "S_ORDER", Integer.toString(group.getSOrder()));
			this.hashPut(cantainer2, "GRUP_ID", group.getGrupId());

			String sql = MakeSql.ProduceUpdateSql("S_GROUP", cantainer2, container, cond);
			sqls.add(sql);
		}
		if (!isAffair) {
			for (int i = 0; i < sqls.size(); i++) {
				boolean rflag = dbtool.executeSql(dbSource, sqls.elementAt(i).toString().trim());
					if (!rflag) {
						flag = false;
					}
			}
		}
		else {
			boolean rflag = dbtool.executeSql(dbSource, sqls);
			if (rflag) {
				flag = true;
			} else {
				flag = false;
			}
		}
		return flag;
	}

	/**
     *本方法完成对S_GROUP表插入记录的操作
     * @param Vector mgGroup ：要插入的数据（由VO类和其字段数组构成）
     * @param String[] STable_Fields_Name ：S_GROUP表的字段名
     * @param boolean isAffair ：是否允许事务
     * @return :boolean ：是否成功
     */
	public boolean insert(Vector mgGroup, String[] STable_Fields_Name, boolean isAffair){
		// Every statement is built before any is executed, so a bad element in mgGroup stops the
		// call before anything reaches the database.
		boolean flag = true;
		SGroupVO group = new SGroupVO();
		Vector sqls = new Vector();
		for (int i = 0; i < mgGroup.size(); i++) {
			group.copyFrom((SGroupVO) mgGroup.elementAt(i));
				Hashtable cantainer = new Hashtable();
				this.hashPut(cantainer, "GRUP_NAME", group.getGrupName());
				this.hashPut(cantainer, "Z_STATUS", group.getZStatus());
				this.hashPut(cantainer, "Z_NOTE", group.getZNote());
				this.hashPut(cantainer, "Z_AUTHER", group.getZAuther());
				this.hashPut(cantainer, "S_ORDER", Integer.toString(group.getSOrder()));
				this.hashPut(cantainer, "GRUP_ID", group.getGrupId());

				// This overload passes the field-name array and no source name to
				// ProduceInsertSql, whereas the overload below passes dbSource instead.
				String sql = MakeSql.ProduceInsertSql("S_GROUP", cantainer, STable_Fields_Name);
				sqls.add(sql);
			}
			if (!isAffair) {
				for (int i = 0; i < sqls.size(); i++) {
					boolean rflag = dbtool.executeSql(dbSource, sqls.elementAt(i).toString().trim());
        				if (!rflag) {
        					flag = false;
        				}
        		}
			}
			else {
					// One executeSql call for the whole batch, as in Update.
					boolean rflag = dbtool.executeSql(dbSource, sqls);
					if (rflag) {
						flag = true;
					} else {
						flag = false;
					}
				}
				return flag;
		}

    /**
     *本方法完成对S_GROUP表插入记录的操作
     * @param Vector mgGroup ：要插入的数据（由VO类和其字段数组构成）
     * @param boolean isAffair ：是否允许事务
     * @return :boolean ：是否成功
     */
	public boolean insert(Vector mgGroup, boolean isAffair) {
		boolean flag = true;
		SGroupVO group = new SGroupVO();
		Vector sqls = new Vector();
		for (int i = 0; i < mgGroup.size(); i++) {
			group.copyFrom((SGroupVO) mgGroup.elementAt(i));
				Hashtable cantainer = new Hashtable();
				this.hashPut(cantainer, "GRUP_NAME", group.getGrupName());
				this.hashPut(cantainer, "Z_STATUS", group.getZStatus());
				this.hashPut(cantainer, "Z_NOTE", group.getZNote());
				this.hashPut(cantainer, "Z_AUTHER", group.getZAuther());
				this.hashPut(cantainer, "S_ORDER", Integer.toString(group.getSOrder()));
				this.hashPut(cantainer, "GRUP_ID", group.getGrupId());

				// The source name goes to MakeSql here, unlike the field-array overload above.
				String sql = MakeSql.ProduceInsertSql(dbSource, "S_GROUP", cantainer);
				sqls.add(sql);
			}
			if (!isAffair) {
				for (int i = 0; i < sqls.size(); i++) {
					boolean rflag = dbtool.executeSql(dbSource, sqls.elementAt(i).toString().trim());
        				if (!rflag) {
        					flag = false;
        				}
        		}
			}
			else {
				boolean rflag = dbtool.executeSql(dbSource, sqls);
				if (rflag) {
					flag = true;
				} else {
					flag = false;
				}
			}
			return flag;
	}

    /**
     * 插入一条
     * @param group ：要插入的记录
     * @return ：执行结果
     */
    public String insert(SGroupVO group) {
        // Unlike the Vector forms, this inserts one record at once and passes the String result of
        // executeSql straight back. A null group throws a NullPointerException at the first
        // getter.
        Hashtable cantainer = new Hashtable();
        this.hashPut(cantainer, "GRUP_NAME", group.getGrupName());
        this.hashPut(cantainer, "Z_STATUS", group.getZStatus());
        this.hashPut(cantainer, "Z_NOTE", group.getZNote());
        this.hashPut(cantainer, "Z_AUTHER", group.getZAuther());
        this.hashPut(cantainer, "S_ORDER", Integer.toString(
                group.getSOrder()));
        this.hashPut(cantainer, "GRUP_ID", group.getGrupId());

        String sql = MakeSql.ProduceInsertSql(dbSource, "S_GROUP", cantainer);
        // The trailing true selects the executeSql overload that returns a String.
        return dbtool.executeSql(dbSource, sql, true);
    }


    /**
     * Hashtable rejects null values with a NullPointerException, so null fields are skipped and
     * that column is left out of the map. For example, a VO whose only null field is Z_NOTE yields
     * a five-entry table.
     */
    private void hashPut(Hashtable hash, String key, Object list) {
		if (list != null) {
			hash.put(key, list);
		}
    }
}
