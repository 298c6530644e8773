/*
 * Reads and writes rows of the LEADER_GROUP table through a DBTool, and maps the GROUP_ID, MEMO,
 * GROUP_NAME and ORDER_BY columns to and from LeaderGroupVO objects. Query methods take either a
 * Hashtable of criteria, which MakeSql.produceSql joins with "or" or "and", or a ready SQL string.
 * They return one VO or a Vector of VOs. Write methods turn each VO into a column map through
 * hashPut, ask MakeSql for one statement per VO, and run the batch either statement by statement
 * or in a single call. The Rz-suffixed methods follow the same paths but call queryRzSql,
 * executeRzSql or executeLogicDelRzSql with three extra id strings, all against the dbSource fixed
 * by getOperateTable.
 */
package com.sylarix.dboperate.person;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.LeaderGroupVO;
import com.sylarix.util.tool.JUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Each method builds its own SQL, result set and VOs, so the only state shared between calls is
 * the logger, the dbtool and the dbSource fields.
 */
public class LeaderGroupOP
{
  /**
   * Used only in the catch blocks of the read methods; the write methods here catch nothing, so
   * their exceptions reach the caller.
   */
  private LogHelper log = new LogHelper(LeaderGroupOP.class);
  /**
   * Set once in the constructor from DBAccess.getDBTool(); every query and statement in this class
   * goes through it.
   */
  DBTool dbtool;
  /**
   * The "platform" initializer never survives, because the only constructor overwrites it with its
   * argument; a null argument leaves this field null.
   */
  private String dbSource = "platform";

    /**
     * Private, so getOperateTable is the only way to obtain an instance.
     */
    private LeaderGroupOP(String dbSource){
    this.dbtool =DBAccess.getDBTool();
    this.dbSource = dbSource;
  }

  /**
   * Builds a new instance on every call and caches nothing, so two calls with the same name give
   * two objects, each fetching its own DBTool.
   */
  public static LeaderGroupOP getOperateTable(String dbSource){
    return new LeaderGroupOP(dbSource);
  }

  /**
   * produceSql receives the criteria map, the "or" joiner, fieldArr and the table name; how
   * fieldArr shapes the SELECT is decided inside MakeSql. The same VO is overwritten on every row,
   * so if rows A then B come back the result carries B's values. With no rows the caller gets a
   * new VO whose setters were never called, not null.
   */
  public LeaderGroupVO findInOrOnlyOne(Hashtable hashTable, String[]
                               fieldArr)
  {
    String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr, "LEADER_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
    LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
    try {
      // Each pass copies the four columns by name through JUtilities.getString; a later row
      // replaces every value the previous row set.
      while (crs.next()) {
         LeaderGroupVO.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
         LeaderGroupVO.setMemo(JUtilities.getString(crs, "MEMO"));
         LeaderGroupVO.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
         LeaderGroupVO.setOrderBy(JUtilities.getString(crs, "ORDER_BY"));
      }
      // Reached only after a full read; if next or a getter throws, the close is skipped and the
      // VO keeps whatever was set before the failure.
      crs.close();
    } catch (Exception ex) {
      // The exception is logged and swallowed, so from the return value alone a failed query looks
      // the same as one that matched nothing.
      log.error(null, ex);
    }
    return LeaderGroupVO;
  }

  /**
   * Same row mapping as the fieldArr overload, but it calls the three-argument produceSql, which
   * takes no field list.
   */
  public LeaderGroupVO findInOrOnlyOne(Hashtable hashTable)
  {
    String sqlSelect = MakeSql.produceSql(hashTable, "or", "LEADER_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
    LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
    try {
      while (crs.next()) {
         LeaderGroupVO.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
         LeaderGroupVO.setMemo(JUtilities.getString(crs, "MEMO"));
         LeaderGroupVO.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
         LeaderGroupVO.setOrderBy(JUtilities.getString(crs, "ORDER_BY"));
      }
      crs.close();
    } catch (Exception ex) {
      log.error(null, ex);
    }
    return LeaderGroupVO;
  }

  /**
   * Returns one new VO per row, in the order the result set yields them. If an exception occurs
   * partway, the Vector keeps the rows already read: a failure on the third row returns two VOs.
   * An empty result returns an empty Vector, never null.
   */
  public Vector findAllInOr(Hashtable hashTable, String[]
                               fieldArr)
  {
    Vector vec = new Vector();
    String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr, "LEADER_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
    try {
      while (crs.next()) {
         // The VO is created inside the loop so each Vector entry is a distinct object; creating
         // it once outside would make every entry the same object holding the last row.
         LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
         LeaderGroupVO.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
         LeaderGroupVO.setMemo(JUtilities.getString(crs, "MEMO"));
         LeaderGroupVO.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
         LeaderGroupVO.setOrderBy(JUtilities.getString(crs, "ORDER_BY"));
        vec.add(LeaderGroupVO);
      }
      crs.close();
    } catch (Exception ex) {
      log.error(null, ex);
    }
    return vec ;
  }


  /**
   * Same as the fieldArr version of findAllInOr, but no field list is passed to produceSql.
   */
  public Vector findAllInOr(Hashtable hashTable)
  {
    Vector vec = new Vector();
    String sqlSelect = MakeSql.produceSql(hashTable, "or", "LEADER_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
    try {
      while (crs.next()) {
         LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
         LeaderGroupVO.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
         LeaderGroupVO.setMemo(JUtilities.getString(crs, "MEMO"));
         LeaderGroupVO.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
         LeaderGroupVO.setOrderBy(JUtilities.getString(crs, "ORDER_BY"));
        vec.add(LeaderGroupVO);
      }
      crs.close();
    } catch (Exception ex) {
      log.error(null, ex);
    }
    return vec ;
  }

  /**
   * Same single-VO mapping as findInOrOnlyOne, with "and" instead of "or" as the joiner handed to
   * produceSql.
   */
  public LeaderGroupVO findInAndOnlyOne(Hashtable hashTable, String[]
                               fieldArr)
  {
    String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr, "LEADER_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
    LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
    try {
      while (crs.next()) {
         LeaderGroupVO.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
         LeaderGroupVO.setMemo(JUtilities.getString(crs, "MEMO"));
         LeaderGroupVO.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
         LeaderGroupVO.setOrderBy(JUtilities.getString(crs, "ORDER_BY"));
      }
      crs.close();
    } catch (Exception ex) {
      log.error(null, ex);
    }
    return LeaderGroupVO;
  }

  /**
   * The "and" counterpart of findInOrOnlyOne(Hashtable); the last matching row wins, and no match
   * gives an unset VO.
   */
  public LeaderGroupVO findInAndOnlyOne(Hashtable hashTable)
  {
    String sqlSelect = MakeSql.produceSql(hashTable, "and", "LEADER_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
    LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
    try {
      while (crs.next()) {
         LeaderGroupVO.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
         LeaderGroupVO.setMemo(JUtilities.getString(crs, "MEMO"));
         LeaderGroupVO.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
         LeaderGroupVO.setOrderBy(JUtilities.getString(crs, "ORDER_BY"));
      }
      crs.close();
    } catch (Exception ex) {
      log.error(null, ex);
    }
    return LeaderGroupVO;
  }

  /**
   * The "and" counterpart of findAllInOr with fieldArr; it builds one fresh VO per row.
   */
  public Vector findAllInAnd(Hashtable hashTable, String[] fieldArr)
  {
    Vector vec = new Vector();
    String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr, "LEADER_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
    try {
      while (crs.next()) {
         LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
         LeaderGroupVO.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
         LeaderGroupVO.setMemo(JUtilities.getString(crs, "MEMO"));
         LeaderGroupVO.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
         LeaderGroupVO.setOrderBy(JUtilities.getString(crs, "ORDER_BY"));
        vec.add(LeaderGroupVO);
      }
      crs.close();
    } catch (Exception ex) {
      log.error(null, ex);
    }
    return vec ;
  }

  /**
   * The "and" counterpart of findAllInOr without a field list.
   */
  public Vector findAllInAnd(Hashtable hashTable)
  {
    Vector vec = new Vector();
    String sqlSelect = MakeSql.produceSql(hashTable, "and", "LEADER_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,sqlSelect);
    try {
      while (crs.next()) {
         LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
         LeaderGroupVO.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
         LeaderGroupVO.setMemo(JUtilities.getString(crs, "MEMO"));
         LeaderGroupVO.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
         LeaderGroupVO.setOrderBy(JUtilities.getString(crs, "ORDER_BY"));
        vec.add(LeaderGroupVO);
      }
      crs.close();
    } catch (Exception ex) {
      log.error(null, ex);
    }
    return vec ;
  }

  /**
   * Runs the caller's SQL exactly as given, with no MakeSql step. The result set is read by the
   * four column names, and the last row's values are what the returned VO holds.
   */
  public LeaderGroupVO findOnlyOne(String sqlStr)
  {
    CachedRowSet crs = dbtool.querySql(dbSource,sqlStr);
    LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
    try {
      while (crs.next()) {
         LeaderGroupVO.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
         LeaderGroupVO.setMemo(JUtilities.getString(crs, "MEMO"));
         LeaderGroupVO.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
         LeaderGroupVO.setOrderBy(JUtilities.getString(crs, "ORDER_BY"));
      }
      crs.close();
    } catch (Exception ex) {
      log.error(null, ex);
    }
    return LeaderGroupVO;
  }

  /**
   * Runs the caller's SQL unchanged and wraps every row in its own VO; the columns are read by the
   * same four names as the other readers.
   */
  public Vector findAll(String sqlStr)
  {
    Vector vec = new Vector();
    CachedRowSet crs = dbtool.querySql(dbSource,sqlStr);
    try {
      while (crs.next()) {
         LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
         LeaderGroupVO.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
         LeaderGroupVO.setMemo(JUtilities.getString(crs, "MEMO"));
         LeaderGroupVO.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
         LeaderGroupVO.setOrderBy(JUtilities.getString(crs, "ORDER_BY"));
        vec.add(LeaderGroupVO);
      }
      crs.close();
    } catch (Exception ex) {
      log.error(null, ex);
    }
    return vec ;
  }


  /**
   * Builds one update statement per VO from ProduceUpdateSql, using the table, that VO's non-null
   * fields, fieldArr, hashTable and cond. With isAffair false, each statement runs on its own and
   * a failure only clears the flag. For example, with three VOs where the second fails, the first
   * and third still run and false is returned. With isAffair true, the whole list goes to one
   * executeSql call and its result is returned.
   */
  public boolean Update(Vector vector, Hashtable hashTable, String cond, String[]
                        fieldArr, boolean isAffair)
  {
    boolean flag = true;
    // A single scratch VO serves every element; copyFrom loads each element into it before its
    // getters are read.
    LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
    String sql;
    Vector vecSql = new Vector(); ;
    for (int i = 0; i < vector.size(); i++) {
      // Each element must be a LeaderGroupVO, or the cast throws ClassCastException, which
      // propagates because nothing here catches it.
      LeaderGroupVO.copyFrom((LeaderGroupVO)(vector.elementAt(i)));
      // A fresh map for each element keeps one VO's fields out of the next VO's statement.
      Hashtable hashField = new java.util.Hashtable();
       hashPut(hashField, "GROUP_ID", LeaderGroupVO.getGroupId());
       hashPut(hashField, "MEMO", LeaderGroupVO.getMemo());
       hashPut(hashField, "GROUP_NAME", LeaderGroupVO.getGroupName());
       hashPut(hashField, "ORDER_BY", LeaderGroupVO.getOrderBy());
      sql =  MakeSql.ProduceUpdateSql("LEADER_GROUP", hashField, fieldArr, hashTable, cond);
     vecSql.add(sql);
    }
    // An empty input vector yields no statements. The per-statement path then returns true without
    // calling dbtool, while the batch path still hands the empty list to executeSql.
    if(!isAffair){
         for(int i=0;i<vecSql.size();i++){
                // Each generated statement is trimmed of surrounding whitespace before it is
                // executed.
                if (!dbtool.executeSql(dbSource,vecSql.elementAt(i).toString().trim())) {
                        flag = false;
                }
         }
    }else{
        if (dbtool.executeSql(dbSource,vecSql)) {
                flag = true;
        }
        else
        {
                flag = false;
        }
    }
    return flag;
  }

  /**
   * Same flow as the fieldArr overload of Update, except that the four-argument ProduceUpdateSql
   * is called without a field list.
   */
  public boolean Update(Vector vector,Hashtable hashTable,String cond,boolean isAffair)
  {
   boolean flag = true;
   LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
   String sql;
   Vector vecSql = new Vector();
   for(int i = 0; i < vector.size(); i ++) {
   // The cast and the reused scratch VO follow the same rules as in the other Update overload.
   LeaderGroupVO.copyFrom((LeaderGroupVO) (vector.elementAt(i)));
   Hashtable hashField = new java.util.Hashtable();
       hashPut(hashField, "GROUP_ID", LeaderGroupVO.getGroupId());
       hashPut(hashField, "MEMO", LeaderGroupVO.getMemo());
       hashPut(hashField, "GROUP_NAME", LeaderGroupVO.getGroupName());
       hashPut(hashField, "ORDER_BY", LeaderGroupVO.getOrderBy());
   sql = MakeSql.ProduceUpdateSql("LEADER_GROUP", hashField, hashTable, cond);
   vecSql.add(sql);
   }
   if (!isAffair) {
    for (int i = 0; i < vecSql.size(); i++) {
    if (!dbtool.executeSql(dbSource,vecSql.elementAt(i).toString().trim())) {
    flag = false;
    }
   }
  } else {
    if (dbtool.executeSql(dbSource,vecSql)) {
    flag = true;
      } else {
    flag  =  false;
  }
  }
    return flag;

 }


  /**
   * Builds one insert per VO with ProduceInsertSql(table, fields, fieldArr). Null VO fields are
   * absent from the map, because hashPut drops them. It then runs the list on its own or as one
   * batch, depending on isAffair, with the same flag rules as Update.
   */
  public boolean insert(Vector vector, String[] fieldArr, boolean isAffair)
  {
    boolean flag = true;
    LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
    String sql;
    Vector vecSql = new Vector(); ;
    for (int i = 0; i < vector.size(); i++) {
      LeaderGroupVO.copyFrom((LeaderGroupVO)(vector.elementAt(i)));
      Hashtable hashField = new java.util.Hashtable();
       hashPut(hashField, "GROUP_ID", LeaderGroupVO.getGroupId());
       hashPut(hashField, "MEMO", LeaderGroupVO.getMemo());
       hashPut(hashField, "GROUP_NAME", LeaderGroupVO.getGroupName());
       hashPut(hashField, "ORDER_BY", LeaderGroupVO.getOrderBy());
      sql =  MakeSql.ProduceInsertSql("LEADER_GROUP", hashField, fieldArr);
       vecSql.add(sql);
    }
    // With three VOs and the first insert failing, the other two are still attempted, and the
    // method returns false.
    if(!isAffair){
         for(int i=0;i<vecSql.size();i++){
                if (!dbtool.executeSql(dbSource,vecSql.elementAt(i).toString().trim())) {
                        flag = false;
                }
         }
    }else{
        if (dbtool.executeSql(dbSource,vecSql)) {
                flag = true;
        }
        else
        {
                flag = false;
        }
    }
    return flag;
  }

  /**
   * Unlike the fieldArr overload, this one passes dbSource as the first argument of
   * ProduceInsertSql and gives no field list; the execution rules for isAffair are the same.
   */
  public boolean insert(Vector vector, boolean isAffair)
  {
    boolean flag = true;
    LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
    String sql;
    Vector vecSql = new Vector(); ;
    for (int i = 0; i < vector.size(); i++) {
      LeaderGroupVO.copyFrom((LeaderGroupVO)(vector.elementAt(i)));
      Hashtable hashField = new java.util.Hashtable();
       hashPut(hashField, "GROUP_ID", LeaderGroupVO.getGroupId());
       hashPut(hashField, "MEMO", LeaderGroupVO.getMemo());
       hashPut(hashField, "GROUP_NAME", LeaderGroupVO.getGroupName());
       hashPut(hashField, "ORDER_BY", LeaderGroupVO.getOrderBy());
      sql =  MakeSql.ProduceInsertSql(dbSource, "LEADER_GROUP", hashField);
       vecSql.add(sql);
    }
    if(!isAffair){
         for(int i=0;i<vecSql.size();i++){
                if (!dbtool.executeSql(dbSource,vecSql.elementAt(i).toString().trim())) {
                        flag = false;
                }
         }
    }else{
        if (dbtool.executeSql(dbSource,vecSql)) {
                flag = true;
        }
        else
        {
                flag = false;
        }
    }
    return flag;
  }

  /**
   * Inserts a single VO with one immediate executeSql call, with no batching and no flag. The
   * String it returns is whatever the executeSql(dbSource, sql, true) overload yields.
   */
  public String insert(LeaderGroupVO vo)
  {
      Hashtable hashField = new java.util.Hashtable();
      hashPut(hashField, "GROUP_ID", vo.getGroupId());
      hashPut(hashField, "MEMO", vo.getMemo());
      hashPut(hashField, "GROUP_NAME", vo.getGroupName());
      hashPut(hashField, "ORDER_BY", vo.getOrderBy());
      String sql = MakeSql.ProduceInsertSql(dbSource, "LEADER_GROUP", hashField);
      return dbtool.executeSql(dbSource,sql, true);
  }


  /**
   * Skips null values, so a VO field left null is missing from the map given to MakeSql rather
   * than present as null. Hashtable.put would throw NullPointerException on a null value.
   */
  private void hashPut(Hashtable hash,String fieldName,Object obj)
  {
    if (obj != null){
       hash.put(fieldName,obj);
    }
  }

     /************日志操作部分***************/

    public boolean UpdateRz(Vector vector,Hashtable hashTable,String cond,String[]
             fieldArr,String strUserId,String strModlId,String strPageId )
      {
      // Builds the same per-VO update statements as Update with fieldArr. It always hands the
      // whole list, together with strUserId, strModlId and strPageId, to executeRzSql, and returns
      // that call's result; there is no per-statement path.
      boolean flag = true;
       LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
      Vector vecSql = new Vector();
     for(int i = 0; i < vector.size(); i ++) {
      LeaderGroupVO.copyFrom((LeaderGroupVO)(vector.elementAt(i)));
      Hashtable hashField = new Hashtable();
       hashPut(hashField, "GROUP_ID", LeaderGroupVO.getGroupId());
       hashPut(hashField, "MEMO", LeaderGroupVO.getMemo());
       hashPut(hashField, "GROUP_NAME", LeaderGroupVO.getGroupName());
       hashPut(hashField, "ORDER_BY", LeaderGroupVO.getOrderBy());
       String sql = MakeSql.ProduceUpdateSql("LEADER_GROUP", hashField, fieldArr, hashTable, cond);
        // add(i, sql) behaves as an append here, since i starts at 0 and grows in step with the
        // list's size.
        vecSql.add(i,sql);
          }
        if(dbtool.executeRzSql(dbSource,vecSql,strUserId,strModlId,strPageId))
        {
                flag = true;
        }
        else
        {
                flag = false;
        }
    return flag;
     }

      /**
       * The Rz form of Update without fieldArr: four-argument ProduceUpdateSql per VO, and one
       * executeRzSql call for the whole list.
       */
      public boolean UpdateRz(Vector vector,Hashtable hashTable,String cond,String strUserId,String strModlId,String strPageId )
      {
        boolean flag = true;
          LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
      Vector vecSql = new Vector();
      for(int i = 0; i < vector.size(); i ++) {
      LeaderGroupVO.copyFrom((LeaderGroupVO)(vector.elementAt(i)));
      Hashtable hashField = new Hashtable();
       hashPut(hashField, "GROUP_ID", LeaderGroupVO.getGroupId());
       hashPut(hashField, "MEMO", LeaderGroupVO.getMemo());
       hashPut(hashField, "GROUP_NAME", LeaderGroupVO.getGroupName());
       hashPut(hashField, "ORDER_BY", LeaderGroupVO.getOrderBy());
       String sql = MakeSql.ProduceUpdateSql("LEADER_GROUP", hashField, hashTable, cond);
      vecSql.add(i,sql);
        }
       if(dbtool.executeRzSql(dbSource,vecSql,strUserId,strModlId,strPageId))
       {
        flag = true;
       }
       else
       {
        flag = false;
       }
      return flag;
     }

    /**
     * The Rz form of insert with fieldArr: one ProduceInsertSql(table, fields, fieldArr) per VO,
     * then a single executeRzSql call with the three id strings.
     */
    public  boolean  insertRz(Vector vector, String[] fieldArr,String strUserId,String strModlId,String strPageId)
     {
   boolean flag = true;
   LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
   Vector vecSql = new Vector();
   for (int i = 0; i < vector.size(); i++) {
      LeaderGroupVO.copyFrom((LeaderGroupVO)(vector.elementAt(i)));
     Hashtable hashField = new Hashtable();
       hashPut(hashField, "GROUP_ID", LeaderGroupVO.getGroupId());
       hashPut(hashField, "MEMO", LeaderGroupVO.getMemo());
       hashPut(hashField, "GROUP_NAME", LeaderGroupVO.getGroupName());
       hashPut(hashField, "ORDER_BY", LeaderGroupVO.getOrderBy());
     String sql = MakeSql.ProduceInsertSql("LEADER_GROUP", hashField, fieldArr);
     vecSql.add(i,sql);
    }
   if(dbtool.executeRzSql(dbSource,vecSql,strUserId,strModlId,strPageId))
    {
        flag = true;
       }
   else
   {
         flag = false;
   }
  return flag;
     }

    /**
     * The Rz form of insert without fieldArr. It passes dbSource as the first argument of
     * ProduceInsertSql, as the non-Rz overload does.
     */
    public boolean insertRz(Vector vector,String strUserId,String strModlId,String strPageId)
    {
   boolean flag = true;
   LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
    Vector vecSql = new Vector();
    for (int i = 0; i < vector.size(); i++) {
    LeaderGroupVO.copyFrom((LeaderGroupVO) (vector.elementAt(i)));
     Hashtable hashField = new Hashtable();
       hashPut(hashField, "GROUP_ID", LeaderGroupVO.getGroupId());
       hashPut(hashField, "MEMO", LeaderGroupVO.getMemo());
       hashPut(hashField, "GROUP_NAME", LeaderGroupVO.getGroupName());
       hashPut(hashField, "ORDER_BY", LeaderGroupVO.getOrderBy());
     String sql = MakeSql.ProduceInsertSql(dbSource, "LEADER_GROUP", hashField);
      vecSql.add(i,sql);
     }
    if(dbtool.executeRzSql(dbSource,vecSql,strUserId,strModlId,strPageId))
    {
        flag = true;
     }
    else
    {
       flag = false;
    }
    return flag;
    }


    /**
     * Inserts one VO through the single-statement executeRzSql overload and returns its String
     * result unchanged.
     */
    public String insertRz(LeaderGroupVO vo,String strUserId,String strModlId,String strPageId)
    {
      Hashtable hashField = new java.util.Hashtable();
      hashPut(hashField, "GROUP_ID", vo.getGroupId());
      hashPut(hashField, "MEMO", vo.getMemo());
      hashPut(hashField, "GROUP_NAME", vo.getGroupName());
      hashPut(hashField, "ORDER_BY", vo.getOrderBy());

      String sql = MakeSql.ProduceInsertSql(dbSource, "LEADER_GROUP", hashField);
      return dbtool.executeRzSql(dbSource,sql, true, strUserId, strModlId, strPageId);
    }
    /**
     * Builds no SQL; the caller's vector goes straight to the same executeRzSql overload that
     * UpdateRz and insertRz feed with SQL strings, so the caller supplies the statements
     * themselves.
     */
    public boolean DeleteRz(Vector vector,String strUserId,String strModlId,String strPageId)
     {
            return dbtool.executeRzSql(dbSource,vector,strUserId,strModlId,strPageId);
     }


  /**
   * Queries through queryRzSql with the three id strings; the loop tests crs for null before next.
   * These Rz readers copy only GROUP_ID, MEMO and GROUP_NAME, so the returned VO's order value
   * stays as a new LeaderGroupVO has it.
   */
  public LeaderGroupVO findInOrOnlyOneRz(Hashtable hashTable, String[]
                               fieldArr,String strUserId,String strModlId,String strPageId)
  {
    String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr, "LEADER_GROUP");
    CachedRowSet crs = dbtool.queryRzSql(dbSource,sqlSelect,strUserId,strModlId,strPageId);


    LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
    try {
      while (crs != null && crs.next()) {
        LeaderGroupVO.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        LeaderGroupVO.setMemo(JUtilities.getString(crs,"MEMO"));
        LeaderGroupVO.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
    }
      crs.close();
    } catch (Exception ex) {
        log.error(null, ex);
    }
    return LeaderGroupVO;
  }

     /**
      * Rz form of findInOrOnlyOne without a field list; the last matching row's three columns win.
      */
     public LeaderGroupVO findInOrOnlyOneRz(Hashtable hashTable,String strUserId,String strModlId,String strPageId)
  {
     String sqlSelect = MakeSql.produceSql(hashTable, "or", "LEADER_GROUP");
     CachedRowSet crs = dbtool.queryRzSql(dbSource,sqlSelect,strUserId,strModlId,strPageId);


     LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
     try {
       while (crs != null && crs.next()) {
        LeaderGroupVO.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        LeaderGroupVO.setMemo(JUtilities.getString(crs,"MEMO"));
        LeaderGroupVO.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));

      }
      crs.close();
     } catch (Exception ex) {
      log.error(null, ex);
     }
    return LeaderGroupVO;
  }


  /**
   * Rz form of findAllInOr with fieldArr; one new VO per row, and the rows read so far are kept if
   * an exception stops the loop.
   */
  public Vector findAllInOrRz(Hashtable hashTable, String[]
                               fieldArr,String strUserId,String strModlId,String strPageId)
  {
    Vector vec = new Vector();
    String sqlSelect = MakeSql.produceSql(hashTable, "or", fieldArr, "LEADER_GROUP");
   CachedRowSet crs = dbtool.queryRzSql(dbSource,sqlSelect,strUserId,strModlId,strPageId);

   try {
     while (crs != null && crs.next()) {
        LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
        LeaderGroupVO.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        LeaderGroupVO.setMemo(JUtilities.getString(crs,"MEMO"));
        LeaderGroupVO.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
       vec.add(LeaderGroupVO);
      }
     crs.close();
     } catch (Exception ex) {
      log.error(null, ex);
     }
     return vec ;
  }


  /**
   * Rz form of findAllInOr without a field list.
   */
  public Vector findAllInOrRz(Hashtable hashTable,String strUserId,String strModlId,String strPageId)
   {
    Vector vec = new Vector();
    String sqlSelect = MakeSql.produceSql(hashTable, "or", "LEADER_GROUP");
    CachedRowSet crs = dbtool.queryRzSql(dbSource,sqlSelect,strUserId,strModlId,strPageId);

    try {
     while (crs != null && crs.next()) {
      LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
         LeaderGroupVO.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
         LeaderGroupVO.setMemo(JUtilities.getString(crs,"MEMO"));
         LeaderGroupVO.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
       vec.add(LeaderGroupVO);
      }
      crs.close();
     } catch (Exception ex) {
      log.error(null, ex);
    }
    return vec ;
  }

  /**
   * Rz form of findInAndOnlyOne with fieldArr; the joiner passed to produceSql is "and".
   */
  public LeaderGroupVO findInAndOnlyOneRz(Hashtable hashTable, String[]
                               fieldArr,String strUserId,String strModlId,String strPageId)
  {
    String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr, "LEADER_GROUP");
    CachedRowSet crs = dbtool.queryRzSql(dbSource, sqlSelect, strUserId, strModlId, strPageId);

    LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
    try {
      while (crs != null && crs.next()) {
        LeaderGroupVO.setGroupId(JUtilities.getString(crs, "GROUP_ID"));
        LeaderGroupVO.setMemo(JUtilities.getString(crs, "MEMO"));
        LeaderGroupVO.setGroupName(JUtilities.getString(crs, "GROUP_NAME"));
      }
    crs.close();
   } catch (Exception ex) {
      log.error(null, ex);
   }
   return LeaderGroupVO;
  }

  /**
   * Rz form of findInAndOnlyOne without a field list.
   */
  public LeaderGroupVO findInAndOnlyOneRz(Hashtable hashTable,String strUserId,String strModlId,String strPageId)
  {
     String sqlSelect = MakeSql.produceSql(hashTable, "and", "LEADER_GROUP");
     CachedRowSet crs = dbtool.queryRzSql(dbSource,sqlSelect,strUserId,strModlId,strPageId);

     LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
     try {
         while (crs != null && crs.next()) {
          LeaderGroupVO.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
          LeaderGroupVO.setMemo(JUtilities.getString(crs,"MEMO"));
          LeaderGroupVO.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));

        }
      crs.close();
    } catch (Exception ex) {
      log.error(null, ex);
     }
    return LeaderGroupVO;
  }

  /**
   * Rz form of findAllInAnd with fieldArr; each row becomes a separate VO in the returned Vector.
   */
  public Vector findAllInAndRz(Hashtable hashTable, String[] fieldArr,String strUserId,String strModlId,String strPageId)
  {
    Vector vec = new Vector();
    String sqlSelect = MakeSql.produceSql(hashTable, "and", fieldArr, "LEADER_GROUP");
    CachedRowSet crs = dbtool.queryRzSql(dbSource,sqlSelect,strUserId,strModlId,strPageId);

    try {
      while (crs != null && crs.next()) {
         LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
          LeaderGroupVO.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
          LeaderGroupVO.setMemo(JUtilities.getString(crs,"MEMO"));
          LeaderGroupVO.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
        vec.add(LeaderGroupVO);
      }
      crs.close();
    } catch (Exception ex) {
      log.error(null, ex);
    }
    return vec ;
  }

    /**
     * Rz form of findAllInAnd without a field list.
     */
    public Vector findAllInAndRz(Hashtable hashTable,String strUserId,String strModlId,String strPageId)
    {
    Vector vec = new Vector();
    String sqlSelect = MakeSql.produceSql(hashTable, "and", "LEADER_GROUP");
    CachedRowSet crs = dbtool.queryRzSql(dbSource,sqlSelect,strUserId,strModlId,strPageId);

    try {
      while (crs != null && crs.next()) {
         LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
         LeaderGroupVO.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
         LeaderGroupVO.setMemo(JUtilities.getString(crs,"MEMO"));
         LeaderGroupVO.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
       vec.add(LeaderGroupVO);
      }
      crs.close();
    } catch (Exception ex) {
      log.error(null, ex);
    }
    return vec ;
  }

  /**
   * Runs the caller's SQL through queryRzSql unchanged; the returned VO holds the last row's three
   * columns.
   */
  public LeaderGroupVO findOnlyOneRz(String sqlStr,String strUserId,String strModlId,String strPageId)
  {
   CachedRowSet crs = dbtool.queryRzSql(dbSource,sqlStr,strUserId,strModlId,strPageId);

    LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
    try {
    while (crs != null && crs.next()) {
       LeaderGroupVO.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
       LeaderGroupVO.setMemo(JUtilities.getString(crs,"MEMO"));
      LeaderGroupVO.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
    }
    crs.close();
    } catch (Exception ex) {
    log.error(null, ex);
  }
    return LeaderGroupVO;
  }

 /**
  * Runs the caller's SQL through queryRzSql and returns one VO per row, each with three columns
  * set.
  */
 public Vector findAllRz(String sqlStr,String strUserId,String strModlId,String strPageId)
  {
   Vector vec = new Vector();
   CachedRowSet crs = dbtool.queryRzSql(dbSource,sqlStr,strUserId,strModlId,strPageId);

   try {
     while (crs != null && crs.next()) {
         LeaderGroupVO LeaderGroupVO = new LeaderGroupVO();
        LeaderGroupVO.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        LeaderGroupVO.setMemo(JUtilities.getString(crs,"MEMO"));
        LeaderGroupVO.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
       vec.add(LeaderGroupVO);
    }
      crs.close();
    } catch (Exception ex) {
     log.error(null, ex);
   }
     return vec ;
  }


   /**
    * Builds no SQL; the list and the three id strings go directly to executeLogicDelRzSql, whose
    * boolean is returned.
    */
   public boolean LogicDeleteRz(ArrayList sqlArr,String strUserId,String strModlId,String strPageId)
  {

    return dbtool.executeLogicDelRzSql(dbSource,sqlArr,strUserId,strModlId,strPageId);
  }
   /**
    * String overload of the call above: one SQL string is passed through to executeLogicDelRzSql
    * unchanged.
    */
   public boolean LogicDeleteRz(String strSql,String strUserId,String strModlId,String strPageId)
  {
    return dbtool.executeLogicDelRzSql(dbSource,strSql,strUserId,strModlId,strPageId);
  }
     /************日志操作部分***************/

}
