/*
 * Maps rows of the ATTEND_GROUP table to AttendGroupVO objects and back. Reads use queries built
 * by MakeSql or raw SQL passed in, and writes use generated insert and update statements. Each
 * instance is bound to the data source name given to the static factory, and every query or
 * statement goes through DBTool with that name. Read methods copy GROUP_ID, MEMO, GROUP_NAME,
 * ORDER_BY and CRE_USER_ID into value objects. Write methods turn each value object into a column
 * map, collect the statements in a Vector, then run them one by one, as one batch, or through the
 * Rz calls that also take a user, model and page id.
 */
package com.sylarix.dboperate.person;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.AttendGroupVO;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class AttendGroupOP {
  /**
   * Every read method logs caught exceptions here instead of passing them on, so callers see only
   * an empty or partly filled result.
   */
  private LogHelper log = new LogHelper( AttendGroupOP.class );
  /**
   * Taken from DBAccess once per instance when it is created; every method in the class runs its
   * SQL through this object.
   */
  DBTool dbtool = DBAccess.getDBTool();
  /**
   * The default is always replaced, because the only constructor assigns the value passed to the
   * factory.
   */
  private String dbSource="platform";
  /**
   * Private so that instances come only from getOperateTable.
   */
  private AttendGroupOP(String dbSource){
    this.dbSource = dbSource;
  }

  /**
   * Builds a new instance on every call; nothing is cached, so two calls with the same name give
   * separate objects.
   */
  public static AttendGroupOP getOperateTable(String dbSource){
    return new AttendGroupOP(dbSource);
  }

  /**
   * The condition map is joined with "or" and restricted to the given field names by MakeSql.
   * Every matching row is copied into the same object, so with several matches the values of the
   * last row remain; with no match the caller gets a new, unfilled AttendGroupVO rather than null.
   */
  public AttendGroupVO findInOrOnlyOne(Hashtable f,String[] fieldName1){
  String strSql = MakeSql.produceSql(f, "or", fieldName1, "ATTEND_GROUP");
  CachedRowSet crs = dbtool.querySql(dbSource,strSql);
  AttendGroupVO tmpVo=new AttendGroupVO();
  try{
      // The cursor is read inside the try, so a failed query surfaces as an exception that is
      // logged below and not thrown.
      while(crs.next()){
        tmpVo.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        tmpVo.setMemo(JUtilities.getString(crs,"MEMO"));
        tmpVo.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
        tmpVo.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
        tmpVo.setCreUserId(JUtilities.getString(crs,"CRE_USER_ID"));
      }
      // Closing is skipped when an exception is raised in the loop, since it sits in the try and
      // not in a finally block.
      crs.close();
      return tmpVo;
  }
  catch(Exception e){
    // After logging, the method falls through and returns the object with whatever fields were set
    // before the failure.
    log.error(null, e);
  }
    return tmpVo;
  }
  /**
   * Same as the variant above, but MakeSql is not given a field list, so it builds the condition
   * from the map alone.
   */
  public AttendGroupVO findInOrOnlyOne(Hashtable f){
  String strSql = MakeSql.produceSql(f, "or", "ATTEND_GROUP");
  CachedRowSet crs = dbtool.querySql(dbSource,strSql);
  
  AttendGroupVO tmpVo=new AttendGroupVO();
  try{
      while(crs.next()){
        tmpVo.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        tmpVo.setMemo(JUtilities.getString(crs,"MEMO"));
        tmpVo.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
        tmpVo.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
        tmpVo.setCreUserId(JUtilities.getString(crs,"CRE_USER_ID"));
      }
      crs.close();
            return tmpVo;
  }
  catch(Exception e){
    log.error(null, e);
  }
    return tmpVo;
  }
  /**
   * Unlike the single-result methods, a new AttendGroupVO is made for each row, so the Vector
   * holds one object per matching row in cursor order; it is empty when nothing matches or the
   * query fails before the first row.
   */
  public Vector findAllInOr(Hashtable f,String[] fieldName1){
  Vector tmpVector=new Vector();
    String strSql = MakeSql.produceSql(f, "or", fieldName1, "ATTEND_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,strSql);
  try{
      while(crs.next()){
        AttendGroupVO tmpVo=new AttendGroupVO();
        tmpVo.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        tmpVo.setMemo(JUtilities.getString(crs,"MEMO"));
        tmpVo.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
        tmpVo.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
        tmpVo.setCreUserId(JUtilities.getString(crs,"CRE_USER_ID"));
        tmpVector.add(tmpVo);
      }
      crs.close();
            return tmpVector;
  }
  catch(Exception e){
    log.error(null, e);
  }
    return tmpVector;
  }

  /**
   * Same as the variant above, with the "or" condition built from the map alone.
   */
  public Vector findAllInOr(Hashtable f){
  Vector tmpVector=new Vector();
  String strSql = MakeSql.produceSql(f, "or", "ATTEND_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,strSql);
  try{
      while(crs.next()){
        AttendGroupVO tmpVo=new AttendGroupVO();
        tmpVo.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        tmpVo.setMemo(JUtilities.getString(crs,"MEMO"));
        tmpVo.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
        tmpVo.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
        tmpVo.setCreUserId(JUtilities.getString(crs,"CRE_USER_ID"));
        tmpVector.add(tmpVo);
      }
      crs.close();
            return tmpVector;
  }
  catch(Exception e){
    log.error(null, e);
  }
    return tmpVector;
  }
  /**
   * Same single-result rules as findInOrOnlyOne, except the conditions are joined with "and", so a
   * row must match every entry to be read.
   */
  public AttendGroupVO findInAndOnlyOne(Hashtable f,String[] fieldName1){
  String strSql = MakeSql.produceSql(f, "and", fieldName1, "ATTEND_GROUP");
  CachedRowSet crs = dbtool.querySql(dbSource,strSql);
  AttendGroupVO tmpVo=new AttendGroupVO();
  try{
      while(crs.next()){
        tmpVo.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        tmpVo.setMemo(JUtilities.getString(crs,"MEMO"));
        tmpVo.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
        tmpVo.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
        tmpVo.setCreUserId(JUtilities.getString(crs,"CRE_USER_ID"));
      }
      crs.close();
            return tmpVo;
  }
  catch(Exception e){
    log.error(null, e);
  }
    return tmpVo;
  }
  /**
   * The "and" form without a field list; the last matching row still wins.
   */
  public AttendGroupVO findInAndOnlyOne(Hashtable f){
  String strSql = MakeSql.produceSql(f, "and", "ATTEND_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,strSql);
  AttendGroupVO tmpVo=new AttendGroupVO();
  try{
      while(crs.next()){
        tmpVo.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        tmpVo.setMemo(JUtilities.getString(crs,"MEMO"));
        tmpVo.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
        tmpVo.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
        tmpVo.setCreUserId(JUtilities.getString(crs,"CRE_USER_ID"));
      }
      crs.close();
            return tmpVo;
  }
  catch(Exception e){
    log.error(null, e);
  }
    return tmpVo;
  }
  /**
   * Returns every row matching all conditions, one new object per row.
   */
  public Vector findAllInAnd(Hashtable f,String[] fieldName1){
  Vector tmpVector=new Vector();
  String strSql = MakeSql.produceSql(f, "and", fieldName1, "ATTEND_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,strSql);
  try{
      while(crs.next()){
        AttendGroupVO tmpVo=new AttendGroupVO();
        tmpVo.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        tmpVo.setMemo(JUtilities.getString(crs,"MEMO"));
        tmpVo.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
        tmpVo.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
        tmpVo.setCreUserId(JUtilities.getString(crs,"CRE_USER_ID"));
        tmpVector.add(tmpVo);
      }
      crs.close();
            return tmpVector;
  }
  catch(Exception e){
    log.error(null, e);
  }
    return tmpVector;
  }
  /**
   * The "and" form without a field list, one object per row.
   */
  public Vector findAllInAnd(Hashtable f){
  Vector tmpVector=new Vector();
  String strSql = MakeSql.produceSql(f, "and", "ATTEND_GROUP");
    CachedRowSet crs = dbtool.querySql(dbSource,strSql);

  try{
      while(crs.next()){
        AttendGroupVO tmpVo=new AttendGroupVO();
        tmpVo.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        tmpVo.setMemo(JUtilities.getString(crs,"MEMO"));
        tmpVo.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
        tmpVo.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
        tmpVo.setCreUserId(JUtilities.getString(crs,"CRE_USER_ID"));
        tmpVector.add(tmpVo);
      }
      crs.close();
            return tmpVector;
  }
  catch(Exception e){
    log.error(null, e);
  }
    return tmpVector;
  }

  /**
   * Runs the caller's SQL unchanged; the statement must return the five columns read below, and as
   * elsewhere the last row's values are kept.
   */
  public AttendGroupVO findOnlyOne(String strSql){
    CachedRowSet crs = dbtool.querySql(dbSource,strSql);
    AttendGroupVO tmpVo=new AttendGroupVO();
    try{
      while(crs.next()){
        tmpVo.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        tmpVo.setMemo(JUtilities.getString(crs,"MEMO"));
        tmpVo.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
        tmpVo.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
        tmpVo.setCreUserId(JUtilities.getString(crs,"CRE_USER_ID"));
      }
      crs.close();
      return tmpVo;
    }
    catch(Exception e){
      log.error(null, e);
    }
    return tmpVo;
  }

  /**
   * Runs the caller's SQL unchanged and returns one object per row, or an empty Vector when the
   * query fails before the first row.
   */
  public Vector findAll(String strSql){
    Vector tmpVector=new Vector();
    CachedRowSet crs = dbtool.querySql(dbSource,strSql);
    try{
      while(crs.next()){
         AttendGroupVO tmpVo=new AttendGroupVO();
        tmpVo.setGroupId(JUtilities.getString(crs,"GROUP_ID"));
        tmpVo.setMemo(JUtilities.getString(crs,"MEMO"));
        tmpVo.setGroupName(JUtilities.getString(crs,"GROUP_NAME"));
        tmpVo.setOrderBy(JUtilities.getString(crs,"ORDER_BY"));
        tmpVo.setCreUserId(JUtilities.getString(crs,"CRE_USER_ID"));
        tmpVector.add(tmpVo);
      }
      crs.close();
      return tmpVector;
    }
    catch(Exception e){
      log.error(null, e);
    }
    return tmpVector;
  }
  /**
   * Builds one update statement per element, then runs them according to isAffair. The Vector must
   * hold only AttendGroupVO objects, otherwise the cast throws. This overload also passes
   * tableName on to MakeSql along with the condition map and fieldName.
   */
  public boolean Update(Vector updateVector,Hashtable f,String fieldName,String[] tableName,boolean isAffair){
  boolean success=true;
  AttendGroupVO tmpVo=new AttendGroupVO();
  Vector vSql=new Vector();
  String strSql="";
  for(int i=0;i<updateVector.size();i++){
      // One scratch object is reused for every element; copyFrom refills it, while the column map
      // is rebuilt each time so no values leak from the previous element.
      tmpVo.copyFrom((AttendGroupVO)updateVector.elementAt(i));
      Hashtable data=new Hashtable();
      // hashPut leaves out null values, so a field that is null on the value object is absent from
      // the map given to MakeSql.
      hashPut(data,"GROUP_ID",tmpVo.getGroupId());
      hashPut(data,"MEMO",tmpVo.getMemo());
      hashPut(data,"GROUP_NAME",tmpVo.getGroupName());
      hashPut(data,"ORDER_BY",tmpVo.getOrderBy());
      hashPut(data,"CRE_USER_ID",tmpVo.getCreUserId());
      strSql=MakeSql.ProduceUpdateSql("ATTEND_GROUP",data,tableName,f,fieldName);
      vSql.add(strSql);
  }
      // When isAffair is false, each statement runs separately and a failure only clears success;
      // later statements still run. For example, with three statements where the second fails, the
      // first and third still run and the method returns false.
      if (!isAffair) {
        for(int i=0;i<vSql.size();i++){
          strSql=vSql.elementAt(i).toString().trim();
          if(!dbtool.executeSql(dbSource,strSql)){
            success=false;
          }
        }
      }
      else {
        // When isAffair is true, the whole Vector goes to DBTool in one call and its single result
        // becomes the return value.
        if (dbtool.executeSql(dbSource, vSql)) success = true;
        else success = false;
      }
      return success;
  }
  /**
   * The same as the update above, without the tableName argument to MakeSql.
   */
  public boolean Update(Vector updateVector,Hashtable f,String fieldName,boolean isAffair){
  boolean success=true;
  AttendGroupVO tmpVo=new AttendGroupVO();
  Vector vSql=new Vector();
  String strSql="";
  for(int i=0;i<updateVector.size();i++){
      tmpVo.copyFrom((AttendGroupVO)updateVector.elementAt(i));
      Hashtable data=new Hashtable();
      hashPut(data,"GROUP_ID",tmpVo.getGroupId());
      hashPut(data,"MEMO",tmpVo.getMemo());
      hashPut(data,"GROUP_NAME",tmpVo.getGroupName());
      hashPut(data,"ORDER_BY",tmpVo.getOrderBy());
      hashPut(data,"CRE_USER_ID",tmpVo.getCreUserId());
      strSql=MakeSql.ProduceUpdateSql("ATTEND_GROUP",data,f,fieldName);
      vSql.add(strSql);
  }
      if (!isAffair) {
        for(int i=0;i<vSql.size();i++){
          strSql=vSql.elementAt(i).toString().trim();
          if(!dbtool.executeSql(dbSource,strSql)){
            success=false;
          }
        }
      }
      else {
        if (dbtool.executeSql(dbSource, vSql)) success = true;
        else success = false;
      }
      return success;
  }
  /**
   * Builds an insert per element, restricted by fieldName, and runs them under the same isAffair
   * rules as the update methods.
   */
  public boolean insert(Vector vinsert,String[] fieldName,boolean isAffair){
  boolean success=true;
  AttendGroupVO tmpVo=new AttendGroupVO();
  Vector vSql=new Vector();
  String strSql="";
  for(int i=0;i<vinsert.size();i++){
      tmpVo.copyFrom((AttendGroupVO)vinsert.elementAt(i));
      Hashtable data=new Hashtable();
      hashPut(data,"GROUP_ID",tmpVo.getGroupId());
      hashPut(data,"MEMO",tmpVo.getMemo());
      hashPut(data,"GROUP_NAME",tmpVo.getGroupName());
      hashPut(data,"ORDER_BY",tmpVo.getOrderBy());
      hashPut(data,"CRE_USER_ID",tmpVo.getCreUserId());
      // This overload calls the MakeSql form that takes a field list and no data source name.
      strSql=MakeSql.ProduceInsertSql("ATTEND_GROUP",data,fieldName);
      vSql.add(strSql);
  }
      if (!isAffair) {
        for(int i=0;i<vSql.size();i++){
          strSql=vSql.elementAt(i).toString().trim();
          if(!dbtool.executeSql(dbSource,strSql)){
            success=false;
          }
        }
      }
      else {
        if (dbtool.executeSql(dbSource, vSql)) success = true;
        else success = false;
      }
      return success;
  }
  /**
   * Builds an insert per element with no field list, passing the data source name to MakeSql.
   */
  public boolean insert(Vector vinsert,boolean isAffair){
  boolean success=true;
  AttendGroupVO tmpVo=new AttendGroupVO();
  Vector vSql=new Vector();
  String strSql="";
  for(int i=0;i<vinsert.size();i++){
      tmpVo.copyFrom((AttendGroupVO)vinsert.elementAt(i));
      Hashtable data=new Hashtable();
      hashPut(data,"GROUP_ID",tmpVo.getGroupId());
      hashPut(data,"MEMO",tmpVo.getMemo());
      hashPut(data,"GROUP_NAME",tmpVo.getGroupName());
      hashPut(data,"ORDER_BY",tmpVo.getOrderBy());
      hashPut(data,"CRE_USER_ID",tmpVo.getCreUserId());
      // Here dbSource is handed to MakeSql as well as to DBTool.
      strSql=MakeSql.ProduceInsertSql(dbSource,"ATTEND_GROUP",data);
      vSql.add(strSql);
    }
      if (!isAffair) {
        for(int i=0;i<vSql.size();i++){
          strSql=vSql.elementAt(i).toString().trim();
          if(!dbtool.executeSql(dbSource,strSql)){
            success=false;
          }
        }
      }
      else {
        if (dbtool.executeSql(dbSource, vSql)) success = true;
        else success = false;
      }
      return success;
  }
  /**
   * Inserts a single object and returns whatever string the three-argument executeSql gives back;
   * the local starts empty but is always overwritten by that result.
   */
  public String insert(AttendGroupVO tmpVo)
  {
   String pk="";
    Hashtable data=new Hashtable();
      hashPut(data,"GROUP_ID",tmpVo.getGroupId());
      hashPut(data,"MEMO",tmpVo.getMemo());
      hashPut(data,"GROUP_NAME",tmpVo.getGroupName());
      hashPut(data,"ORDER_BY",tmpVo.getOrderBy());
      hashPut(data,"CRE_USER_ID",tmpVo.getCreUserId());
    String strSql=MakeSql.ProduceInsertSql(dbSource,"ATTEND_GROUP",data);
    pk=dbtool.executeSql(dbSource,strSql,true);
    return pk;
  }
  /**
   * Skips null values so that only set fields reach the generated SQL; the else branch has no
   * effect.
   */
  private void hashPut(Hashtable data,String key,Object obj){
  if(obj!=null)
    data.put(key,obj);
  else
    return;
  }
  /**
   * Builds update statements like Update, but always runs the whole Vector through executeRzSql
   * together with userId, modelId and pageId; there is no one-by-one mode.
   */
  public boolean UpdateRz(Vector updateVector,Hashtable f,String fieldName,String[] tableName,String userId,String modelId,String pageId){
  boolean success=true;
  AttendGroupVO tmpVo=new AttendGroupVO();
  Vector vSql=new Vector();
  String strSql="";
  for(int i=0;i<updateVector.size();i++){
      tmpVo.copyFrom((AttendGroupVO)updateVector.elementAt(i));
      Hashtable data=new Hashtable();
      hashPut(data,"GROUP_ID",tmpVo.getGroupId());
      hashPut(data,"MEMO",tmpVo.getMemo());
      hashPut(data,"GROUP_NAME",tmpVo.getGroupName());
      hashPut(data,"ORDER_BY",tmpVo.getOrderBy());
      hashPut(data,"CRE_USER_ID",tmpVo.getCreUserId());
      strSql=MakeSql.ProduceUpdateSql("ATTEND_GROUP",data,tableName,f,fieldName);
      // Adding at index i appends, because the Vector grows by one each pass and its size equals
      // i.
      vSql.add(i,strSql);
  }
  // The method returns exactly the boolean that executeRzSql reports for the batch.
  if(dbtool.executeRzSql(dbSource,vSql,userId,modelId,pageId))
      success=true;
  else
      success=false;
      return success;
  }
  /**
   * The Rz update without tableName, run as one executeRzSql call.
   */
  public boolean UpdateRz(Vector updateVector,Hashtable f,String fieldName,String userId,String modelId,String pageId){
  boolean success=true;

  AttendGroupVO tmpVo=new AttendGroupVO();
  Vector vSql=new Vector();
  String strSql="";
  for(int i=0;i<updateVector.size();i++){
      tmpVo.copyFrom((AttendGroupVO)updateVector.elementAt(i));
      Hashtable data=new Hashtable();
      hashPut(data,"GROUP_ID",tmpVo.getGroupId());
      hashPut(data,"MEMO",tmpVo.getMemo());
      hashPut(data,"GROUP_NAME",tmpVo.getGroupName());
      hashPut(data,"ORDER_BY",tmpVo.getOrderBy());
      hashPut(data,"CRE_USER_ID",tmpVo.getCreUserId());
      strSql=MakeSql.ProduceUpdateSql("ATTEND_GROUP",data,f,fieldName);
      vSql.add(i,strSql);
  }
  if(dbtool.executeRzSql(dbSource,vSql,userId,modelId,pageId))
      success=true;
  else
      success=false;
      return success;
  }
  /**
   * The Rz insert restricted by fieldName; statements are built as in the matching insert overload
   * and run together.
   */
  public boolean insertRz(Vector vinsert,String[] fieldName,String userId,String modelId,String pageId){
  boolean success=true;
  AttendGroupVO tmpVo=new AttendGroupVO();
  Vector vSql=new Vector();
  String strSql="";
  for(int i=0;i<vinsert.size();i++){
      tmpVo.copyFrom((AttendGroupVO)vinsert.elementAt(i));
      Hashtable data=new Hashtable();
      hashPut(data,"GROUP_ID",tmpVo.getGroupId());
      hashPut(data,"MEMO",tmpVo.getMemo());
      hashPut(data,"GROUP_NAME",tmpVo.getGroupName());
      hashPut(data,"ORDER_BY",tmpVo.getOrderBy());
      hashPut(data,"CRE_USER_ID",tmpVo.getCreUserId());
      strSql=MakeSql.ProduceInsertSql("ATTEND_GROUP",data,fieldName);
      vSql.add(i,strSql);
  }
  if(dbtool.executeRzSql(dbSource,vSql,userId,modelId,pageId))
      success=true;
  else
      success=false;
      return success;
  }
  /**
   * The Rz insert without a field list, passing dbSource to MakeSql.
   */
  public boolean insertRz(Vector vinsert,String userId,String modelId,String pageId){
  boolean success=true;
  AttendGroupVO tmpVo=new AttendGroupVO();
  Vector vSql=new Vector();
  String strSql="";
  for(int i=0;i<vinsert.size();i++){
      tmpVo.copyFrom((AttendGroupVO)vinsert.elementAt(i));
      Hashtable data=new Hashtable();
      hashPut(data,"GROUP_ID",tmpVo.getGroupId());
      hashPut(data,"MEMO",tmpVo.getMemo());
      hashPut(data,"GROUP_NAME",tmpVo.getGroupName());
      hashPut(data,"ORDER_BY",tmpVo.getOrderBy());
      hashPut(data,"CRE_USER_ID",tmpVo.getCreUserId());
      strSql=MakeSql.ProduceInsertSql(dbSource,"ATTEND_GROUP",data);
      vSql.add(i,strSql);
    }
  if(dbtool.executeRzSql(dbSource,vSql,userId,modelId,pageId))
      success=true;
  else
      success=false;
      return success;
  }
  /**
   * Single-object Rz insert; returns the string from the executeRzSql overload that takes a flag,
   * like insert(AttendGroupVO) does with executeSql.
   */
  public String insertRz(AttendGroupVO tmpVo,String userId,String modelId,String pageId)
  {
    String pk="";
    Hashtable data=new Hashtable();
      hashPut(data,"GROUP_ID",tmpVo.getGroupId());
      hashPut(data,"MEMO",tmpVo.getMemo());
      hashPut(data,"GROUP_NAME",tmpVo.getGroupName());
      hashPut(data,"ORDER_BY",tmpVo.getOrderBy());
      hashPut(data,"CRE_USER_ID",tmpVo.getCreUserId());
    String strSql=MakeSql.ProduceInsertSql(dbSource,"ATTEND_GROUP",data);
    pk=dbtool.executeRzSql(dbSource,strSql,true,userId,modelId,pageId);
    return pk;

  }
   /**
    * Builds no SQL itself: the caller must supply the delete statements in vdelete, which go to
    * executeRzSql as they are.
    */
   public boolean DeleteRz(Vector vdelete,String userId,String modelId,String pageId){
    boolean success=true;
    success=dbtool.executeRzSql(dbSource,vdelete,userId,modelId,pageId);
    return success;
   }
}
