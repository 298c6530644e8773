/*
 * Reads and writes rows of the GRID_SCHE_CSS table for one named data source, which is fixed when
 * an instance is obtained from getOperateTable. Query methods ask MakeSql to build a SELECT from a
 * Hashtable of conditions joined by "or" or "and", or take raw SQL, run it through the shared
 * DBTool, and copy five columns into GridScheCssVO objects. Write methods turn each VO into a
 * column map through hashPut, which skips null values, build INSERT or UPDATE statements, and then
 * run them one at a time or pass the whole list to DBTool in a single call. Exceptions while
 * reading rows are swallowed, so callers get a fresh VO or a partial or empty Vector instead of an
 * error.
 */
package com.sylarix.module.system.portal.dao;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.module.system.portal.form.GridScheCssVO;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>Title: GridScheCssOP</p>
 * <p>Description: 操作数据库定义</p>
 */
public class GridScheCssOP {
	/**
	 * Obtained from DBAccess when each instance is constructed; every query and write in this
	 * class goes through it together with dbSource.
	 */
	DBTool dbtool = DBAccess.getDBTool();
	/**
	 * The only constructor assigns this field, so the "platform" initializer never survives;
	 * whatever getOperateTable receives is passed to every DBTool call.
	 */
	private String dbSource = "platform";
    /**
     * Private, so instances can only be made through getOperateTable.
     */
    private GridScheCssOP(String dbSource) {
    	this.dbSource = dbSource;
    }
    /**
     * Builds a new instance on every call; instances share no state of their own beyond what
     * DBAccess.getDBTool returns.
     */
    public static GridScheCssOP getOperateTable(String dbSource) {
    	return new GridScheCssOP(dbSource);
    }
    /**
      * $Description 通过条件或条件组合来查找单笔GRID_SCHE_CSS的记录
      * $@param  hashTable,SelectOption
      * $@return GridScheCssVO  就是查询的结果
    */
    public GridScheCssVO findInOrOnlyOne(Hashtable hashTable,String SelectOption[]){
      // The conditions in hashTable are combined with "or"; SelectOption is passed to MakeSql
      // unchanged along with the table name.
      String sqlSelect=MakeSql.produceSql(hashTable,"or",SelectOption,"GRID_SCHE_CSS");
		CachedRowSet crs=dbtool.querySql(dbSource,sqlSelect);
        // Created before the query, so it is returned even when nothing matches.
        GridScheCssVO gridScheCssVO = new GridScheCssVO();
        try{
            // The same VO is overwritten for each row, so with several matches the last row read
            // wins. For example, if rows with ids A and B both match, the result holds B's values.
            // With no match, the fresh VO comes back unchanged.
            while(crs.next()){
                 gridScheCssVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
                 gridScheCssVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
                 gridScheCssVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
                 gridScheCssVO.setGridCssName(JUtilities.getString(crs,"GRID_CSS_NAME"));
                 gridScheCssVO.setGridCssUrl(JUtilities.getString(crs,"GRID_CSS_URL"));
            }
            // Only reached when every row maps cleanly. If querySql returns null or a getString
            // call throws, the catch below discards the exception, skips the close and returns
            // whatever was set so far.
            crs.close();
        } catch (Exception e) {}
        return gridScheCssVO;
    }

    /**
     * Same as the overload above, but without a SelectOption array for MakeSql.
     */
    public GridScheCssVO findInOrOnlyOne(Hashtable hashTable){
        String sqlSelect=MakeSql.produceSql(hashTable,"or","GRID_SCHE_CSS");
		CachedRowSet crs=dbtool.querySql(dbSource,sqlSelect);
        GridScheCssVO gridScheCssVO = new GridScheCssVO();
        try{
            while(crs.next()){
                 gridScheCssVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
                 gridScheCssVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
                 gridScheCssVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
                 gridScheCssVO.setGridCssName(JUtilities.getString(crs,"GRID_CSS_NAME"));
                 gridScheCssVO.setGridCssUrl(JUtilities.getString(crs,"GRID_CSS_URL"));
            }
            crs.close();
        } catch (Exception ex) {}
        return gridScheCssVO;
    }

    /*多笔查询*/
    public Vector findAllInOr(Hashtable hashTable,String SelectOption[]){
        // A new VO is created for each row, so the Vector keeps rows in result-set order. It is
        // empty when nothing matches or the query fails.
        Vector gridScheCssVO=new Vector();
       String sqlSelect=MakeSql.produceSql(hashTable,"or",SelectOption,"GRID_SCHE_CSS");
		CachedRowSet crs=dbtool.querySql(dbSource,sqlSelect);
       try{
            while(crs.next())
            {
                GridScheCssVO vo=new GridScheCssVO();
                 vo.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
                 vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
                 vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
                 vo.setGridCssName(JUtilities.getString(crs,"GRID_CSS_NAME"));
                 vo.setGridCssUrl(JUtilities.getString(crs,"GRID_CSS_URL"));
                 // A row is added only after all five setters succeed. An exception partway
                 // through drops that row and every later one, and the rows read before it are
                 // still returned.
                 gridScheCssVO.add(vo);
            }
            crs.close();
      } catch (Exception e) {}
      return gridScheCssVO;
   }

    /**
     * Same as the overload above, but MakeSql gets no SelectOption array.
     */
    public Vector findAllInOr(Hashtable hashTable){
        Vector gridScheCssVO=new Vector();
       String sqlSelect=MakeSql.produceSql(hashTable,"or","GRID_SCHE_CSS");
		CachedRowSet crs=dbtool.querySql(dbSource,sqlSelect);
       try{
            while(crs.next())
            {
               GridScheCssVO vo=new GridScheCssVO();
                 vo.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
                 vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
                 vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
                 vo.setGridCssName(JUtilities.getString(crs,"GRID_CSS_NAME"));
                 vo.setGridCssUrl(JUtilities.getString(crs,"GRID_CSS_URL"));
                 gridScheCssVO.add(vo);
            }
            crs.close();
      } catch (Exception e) {}
      return gridScheCssVO;
   }
    /*
     *  AND查询
     */
    public GridScheCssVO findInAndOnlyOne(Hashtable hashTable,String SelectOption[]){
       // The same single-record mapping as findInOrOnlyOne, but MakeSql joins the conditions with
       // "and", so every entry must match. The last matching row still wins.
       String sqlSelect=MakeSql.produceSql(hashTable,"and",SelectOption,"GRID_SCHE_CSS");
		CachedRowSet crs=dbtool.querySql(dbSource,sqlSelect);
       GridScheCssVO gridScheCssVO = new GridScheCssVO();
       try{
           while(crs.next()){
                 gridScheCssVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
                 gridScheCssVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
                 gridScheCssVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
                 gridScheCssVO.setGridCssName(JUtilities.getString(crs,"GRID_CSS_NAME"));
                 gridScheCssVO.setGridCssUrl(JUtilities.getString(crs,"GRID_CSS_URL"));
           }
           crs.close();
      } catch (Exception e) {}
      return  gridScheCssVO;
   }

    /**
     * "and" variant without SelectOption; the result and error behavior match the overload above.
     */
    public GridScheCssVO findInAndOnlyOne(Hashtable hashTable){
       String sqlSelect=MakeSql.produceSql(hashTable,"and","GRID_SCHE_CSS");
		CachedRowSet crs=dbtool.querySql(dbSource,sqlSelect);
       GridScheCssVO gridScheCssVO = new GridScheCssVO();
       try{
           while(crs.next()){
                 gridScheCssVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
                 gridScheCssVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
                 gridScheCssVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
                 gridScheCssVO.setGridCssName(JUtilities.getString(crs,"GRID_CSS_NAME"));
                 gridScheCssVO.setGridCssUrl(JUtilities.getString(crs,"GRID_CSS_URL"));
           }
           crs.close();
      } catch (Exception e) {}
      return  gridScheCssVO;
   }

    /**
     * Collects every row that satisfies all conditions, one VO each, in result-set order.
     */
    public Vector findAllInAnd(Hashtable hashTable,String SelectOption[]){
      Vector gridScheCssVO = new Vector();
       String sqlSelect=MakeSql.produceSql(hashTable,"and",SelectOption,"GRID_SCHE_CSS");
		CachedRowSet crs=dbtool.querySql(dbSource,sqlSelect);
       try{
           while(crs.next()){
               GridScheCssVO vo=new GridScheCssVO();
                 vo.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
                 vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
                 vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
                 vo.setGridCssName(JUtilities.getString(crs,"GRID_CSS_NAME"));
                 vo.setGridCssUrl(JUtilities.getString(crs,"GRID_CSS_URL"));
                 gridScheCssVO.add(vo);
           }
           crs.close();
      } catch (Exception e) {}
      return  gridScheCssVO;
    }

    /**
     * "and" variant without SelectOption that builds the Vector as above.
     */
    public Vector findAllInAnd(Hashtable hashTable){
        Vector gridScheCssVO = new Vector();
       String sqlSelect=MakeSql.produceSql(hashTable,"and","GRID_SCHE_CSS");
		CachedRowSet crs=dbtool.querySql(dbSource,sqlSelect);
       try{
           while(crs.next()){
              GridScheCssVO vo=new GridScheCssVO();
                 vo.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
                 vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
                 vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
                 vo.setGridCssName(JUtilities.getString(crs,"GRID_CSS_NAME"));
                 vo.setGridCssUrl(JUtilities.getString(crs,"GRID_CSS_URL"));
                 gridScheCssVO.add(vo);
           }
           crs.close();
      } catch (Exception e) {}
      return  gridScheCssVO;
   }

   /*
    *用sql语句查询
    */

   public GridScheCssVO findOnlyOne(String sqlStr){
		// The statement is run exactly as given. The mapping below reads columns by these five
		// names, so the SELECT should return them under the same labels.
		CachedRowSet crs=dbtool.querySql(dbSource,sqlStr);
       GridScheCssVO gridScheCssVO = new GridScheCssVO();
       try{
           while(crs.next()){
                 gridScheCssVO.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
                 gridScheCssVO.setSNote(JUtilities.getString(crs,"S_NOTE"));
                 gridScheCssVO.setSStatus(JUtilities.getString(crs,"S_STATUS"));
                 gridScheCssVO.setGridCssName(JUtilities.getString(crs,"GRID_CSS_NAME"));
                 gridScheCssVO.setGridCssUrl(JUtilities.getString(crs,"GRID_CSS_URL"));
           }
           crs.close();
      } catch (Exception e) {}
      return  gridScheCssVO;
   }


    /**
     * Runs caller-supplied SQL and maps each row to its own VO, like the generated-query variants.
     */
    public Vector findAll(String sqlStr){
       Vector gridScheCssVO = new Vector();
		CachedRowSet crs=dbtool.querySql(dbSource,sqlStr);
       try{
           while(crs.next()){
               GridScheCssVO vo=new GridScheCssVO();
                 vo.setGridCssId(JUtilities.getString(crs,"GRID_CSS_ID"));
                 vo.setSNote(JUtilities.getString(crs,"S_NOTE"));
                 vo.setSStatus(JUtilities.getString(crs,"S_STATUS"));
                 vo.setGridCssName(JUtilities.getString(crs,"GRID_CSS_NAME"));
                 vo.setGridCssUrl(JUtilities.getString(crs,"GRID_CSS_URL"));
                 gridScheCssVO.add(vo);
           }
           crs.close();
      } catch (Exception e) {}
      return  gridScheCssVO;
   }

    /**
     * @param vector        A vector
     * @param hashTable     A hashtable
     * @param pkStr         A string of the first table main key
     * @param fieldName     A array of renovate field name
     * @param isAffair      Execute all statements in one transaction
     * @return boolean
     */
    //更新GRID_SCHE_CSS
    public boolean Update(Vector vector,Hashtable hashTable,String pkStr,String[] fieldName,boolean isAffair){
        // Starts true. In per-statement mode it can only be cleared, never set back.
        boolean ULookFlag=true;
        // One VO is reused as a buffer. Each pass refills it with copyFrom before the map is
        // built.
        GridScheCssVO gridScheCssVO=new GridScheCssVO();
        Vector vSql=new Vector();
        // The cast inside this loop is outside any try, so a non-GridScheCssVO element throws a
        // ClassCastException to the caller before any SQL runs. An empty vector builds no
        // statements.
        for(int i=0;i<vector.size();i++){
             gridScheCssVO.copyFrom((GridScheCssVO)vector.elementAt(i));
             // A fresh map per row keeps columns skipped by hashPut from carrying values over from
             // the previous row.
             Hashtable htField = new Hashtable();
             hashPut(htField,"GRID_CSS_ID",gridScheCssVO.getGridCssId());
             hashPut(htField,"S_NOTE",gridScheCssVO.getSNote());
             hashPut(htField,"S_STATUS",gridScheCssVO.getSStatus());
             hashPut(htField,"GRID_CSS_NAME",gridScheCssVO.getGridCssName());
             hashPut(htField,"GRID_CSS_URL",gridScheCssVO.getGridCssUrl());
             // fieldName, hashTable and pkStr go to MakeSql unchanged; they decide which columns
             // are set and which rows the UPDATE matches.
             String sql=MakeSql.ProduceUpdateSql("GRID_SCHE_CSS",htField,fieldName,hashTable,pkStr);
             vSql.add(sql);
        }
        //提交数据库更新
        if(isAffair==false) {
             for(int i=0;i<vSql.size();i++) {
                  // Each statement is trimmed before it is executed.
                  if(!dbtool.executeSql(dbSource,vSql.elementAt(i).toString().trim())) {
                    ULookFlag=false;
                  }
             }
        }
        else {
              // Transaction mode hands the whole list to DBTool in one call. The result is exactly
              // that call's boolean, even when the list is empty.
              if(dbtool.executeSql(dbSource,vSql)) {
                   ULookFlag=true;
              } else {
                   ULookFlag=false;
              }
        }
       return ULookFlag;
    }

    /**
     * Same flow as the overload above, but MakeSql builds the UPDATE from the column map,
     * conditions and key alone, with no fieldName array.
     */
    public boolean Update(Vector vector,Hashtable hashTable,String pkStr,boolean isAffair) {
        boolean ULookFlag=true;
        GridScheCssVO gridScheCssVO=new GridScheCssVO();
        Vector vSql=new Vector();
        for(int i=0;i<vector.size();i++){
             gridScheCssVO.copyFrom((GridScheCssVO)vector.elementAt(i));
             Hashtable htField = new Hashtable();
             hashPut(htField,"GRID_CSS_ID",gridScheCssVO.getGridCssId());
             hashPut(htField,"S_NOTE",gridScheCssVO.getSNote());
             hashPut(htField,"S_STATUS",gridScheCssVO.getSStatus());
             hashPut(htField,"GRID_CSS_NAME",gridScheCssVO.getGridCssName());
             hashPut(htField,"GRID_CSS_URL",gridScheCssVO.getGridCssUrl());
             String sql=MakeSql.ProduceUpdateSql("GRID_SCHE_CSS",htField,hashTable,pkStr);
             vSql.add(sql);
        }
        //提交数据库更新
        if(isAffair==false) {
             for(int i=0;i<vSql.size();i++) {
                  if(!dbtool.executeSql(dbSource,vSql.elementAt(i).toString().trim())) {
                     ULookFlag=false;
                  }
             }
        }
        else {
              if(dbtool.executeSql(dbSource,vSql)) {
                   ULookFlag=true;
              } else {
                   ULookFlag=false;
              }
        }
        return ULookFlag;
    }

    /**
     * Builds one INSERT per element from its non-null columns, then runs the statements in the
     * mode chosen by isAffair, like Update.
     */
    public boolean insert(Vector vector,String[] fieldName,boolean isAffair){
        boolean ULookFlag=true;
        GridScheCssVO gridScheCssVO=new GridScheCssVO();
        Vector vSql=new Vector();
         for(int i=0;i<vector.size();i++){
              gridScheCssVO.copyFrom((GridScheCssVO)vector.elementAt(i));
              Hashtable htField = new Hashtable();
              hashPut(htField,"GRID_CSS_ID",gridScheCssVO.getGridCssId());
              hashPut(htField,"S_NOTE",gridScheCssVO.getSNote());
              hashPut(htField,"S_STATUS",gridScheCssVO.getSStatus());
              hashPut(htField,"GRID_CSS_NAME",gridScheCssVO.getGridCssName());
              hashPut(htField,"GRID_CSS_URL",gridScheCssVO.getGridCssUrl());
              // This overload gives MakeSql the fieldName array and does not pass the data source
              // name.
              String sql=MakeSql.ProduceInsertSql("GRID_SCHE_CSS",htField,fieldName);
              vSql.add(sql);
         }
         //提交数据库更新
         if(isAffair==false) {
             // Every insert is attempted; a single failure makes the whole call return false.
             for(int i=0;i<vSql.size();i++) {
                  if(!dbtool.executeSql(dbSource,vSql.elementAt(i).toString().trim())) {
                     ULookFlag=false;
                  }
             }
         } else {
            // In one-call mode, true or false comes straight from DBTool.
            if(dbtool.executeSql(dbSource,vSql)) {
                  ULookFlag=true;
            } else {
                  ULookFlag=false;
            }
         }
       return ULookFlag;
    }

    /**
     * Same as the overload above, except the INSERT is built without a fieldName array and with
     * dbSource.
     */
    public boolean insert(Vector vector,boolean isAffair){
        boolean ULookFlag=true;
        GridScheCssVO gridScheCssVO=new GridScheCssVO();
        Vector vSql=new Vector();
        for(int i=0;i<vector.size();i++){
             gridScheCssVO.copyFrom((GridScheCssVO)vector.elementAt(i));
             Hashtable htField = new Hashtable();
             hashPut(htField,"GRID_CSS_ID",gridScheCssVO.getGridCssId());
             hashPut(htField,"S_NOTE",gridScheCssVO.getSNote());
             hashPut(htField,"S_STATUS",gridScheCssVO.getSStatus());
             hashPut(htField,"GRID_CSS_NAME",gridScheCssVO.getGridCssName());
             hashPut(htField,"GRID_CSS_URL",gridScheCssVO.getGridCssUrl());
             // Here dbSource is passed to MakeSql along with the table name and the column map.
             String sql=MakeSql.ProduceInsertSql(dbSource,"GRID_SCHE_CSS",htField);
             vSql.add(sql);
        }
        //提交数据库更新
        if(isAffair==false) {
           for(int i=0;i<vSql.size();i++) {
               if(!dbtool.executeSql(dbSource,vSql.elementAt(i).toString().trim())) {
                    ULookFlag=false;
               }
           }
        } else {
           // The list of trimmed-free statements is passed as a whole, and the outcome follows
           // this call alone.
           if(dbtool.executeSql(dbSource,vSql)) {
                      ULookFlag=true;
           } else {
                      ULookFlag=false;
           }
        }
       return ULookFlag;
    }

    /**
     * Inserts one record with no batching. The returned String comes straight from DBTool's
     * three-argument executeSql, called with true, and no exception is caught here.
     */
    public String insert(GridScheCssVO gridScheCssVO){
        Hashtable htField = new Hashtable();
        hashPut(htField,"GRID_CSS_ID",gridScheCssVO.getGridCssId());
        hashPut(htField,"S_NOTE",gridScheCssVO.getSNote());
        hashPut(htField,"S_STATUS",gridScheCssVO.getSStatus());
        hashPut(htField,"GRID_CSS_NAME",gridScheCssVO.getGridCssName());
        hashPut(htField,"GRID_CSS_URL",gridScheCssVO.getGridCssUrl());
        // Null getters are skipped by hashPut, so those columns are left out of the generated
        // INSERT.
        String sql=MakeSql.ProduceInsertSql(dbSource,"GRID_SCHE_CSS",htField);
        return dbtool.executeSql(dbSource,sql,true);
    }
    /**
     * @param hash       A hashtable group
     * @param fieldName  A field name
     * @param obj         A field parameter
     */

    private void hashPut(Hashtable hash,String fieldName,Object obj)
    {
         // Hashtable rejects null values with a NullPointerException, so null fields are left out
         // of the map instead. For example, a VO whose S_NOTE is null yields a map with four
         // entries, and the generated SQL never mentions that column.
         if(obj!=null) {
               hash.put(fieldName,obj);
         } else {
                return;
         }
    }
}
