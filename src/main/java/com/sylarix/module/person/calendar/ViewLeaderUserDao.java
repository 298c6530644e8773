/*
 * Manages user membership in leader-view groups stored in VIEW_LEADER_USER, plus read-only queries
 * on viewer_leader_access, all against the "platform" data source. Single-record inserts, updates
 * and lookups go through the table helper op. Multi-statement writes are built as SQL strings and
 * passed together to dbTool.executeSql, and the raw queries read a CachedRowSet. Every
 * caller-supplied value placed into a SQL string passes through escapeSql first.
 */
package com.sylarix.module.person.calendar;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dboperate.person.ViewLeaderUserOP;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.ViewLeaderUserVO;
import com.sylarix.module.person.calendar.form.ViewLeaderUserVOE;
import com.sylarix.util.tool.JUtilities;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>Title: 查看领导日程</p>
 * <P>Description: 领导分组配置信息管理Dao类</P>
 */
public class ViewLeaderUserDao {

  private LogHelper log = new LogHelper(ViewLeaderUserDao.class);

  private String dbSource = "platform";
  /**
   * Field initializers run top to bottom, so dbSource must stay declared above this line.
   */
  private ViewLeaderUserOP op = ViewLeaderUserOP.getOperateTable(dbSource);

  private DBTool dbTool = DBAccess.getDBTool();

  /**
   * Counts as success only when op.insert returns a non-null, non-empty key.
   */
  public boolean addViewLeaderUser(ViewLeaderUserVOE voe){
    boolean flag = false;
    String leaderId = op.insert(voe);
    if(leaderId!=null&&!leaderId.equals("")){
      flag = true;
    }
    return flag;
  }

  /**
   * Splits a comma-separated user id list into one insert per id, all in the same group: "u1,u2"
   * yields two statements. StringTokenizer skips empty tokens, so "u1,,u2" also gives two.
   */
  public boolean addViewLeaderUsers(ViewLeaderUserVOE voe){
    String userIds = voe.getUserId();
    StringTokenizer token = new StringTokenizer(userIds,",");
    Vector sqlVec = new Vector();
    while(token.hasMoreTokens()){
      sqlVec.add("insert into VIEW_LEADER_USER (USER_ID,GROUP_ID) values('" 
          + escapeSql(token.nextToken()) + "','" + escapeSql(voe.getGroupId()) + "')");
    }
    return dbTool.executeSql(dbSource,sqlVec);
  }
  
  public boolean updateLeaderUser(ViewLeaderUserVOE voe){
    boolean flag = true;
    try {
      Hashtable hashtable = new Hashtable();
      hashtable.put("LEADER_ID",voe.getLeaderId());
      String[] strColName = new String[]{
        "GROUP_ID",
        "USER_ID"};
      Vector vet = new Vector();
      vet.addElement(voe);
      // Only GROUP_ID and USER_ID are written, matched by LEADER_ID; exceptions are logged and the
      // method returns false.
      flag = op.Update(vet,hashtable,"and",strColName, false);
    } catch (Exception e) {
      log.error(null,e);
      flag = false;
    }
    return flag;
  }
  
  public Vector findAllViewLeaderUser(String groupId){
    // Rows come back in ascending ORDER_BY, the column that saveGroupLeaderOrder writes.
    String sql = "select * from VIEW_LEADER_USER where GROUP_ID='"+escapeSql(groupId)+"' order by ORDER_BY asc";
    Vector vec = op.findAll(sql);
    return vec;
  }
  
  /**
   * Returns a single row even when the user belongs to several groups; findGroupByUserId returns
   * all of them.
   */
  public ViewLeaderUserVOE findOneLeaderByUserId(String userId){
    ViewLeaderUserVOE voe = new ViewLeaderUserVOE();
    String sql = "select * from VIEW_LEADER_USER where USER_ID='"+escapeSql(userId)+"'";
    ViewLeaderUserVO vo = op.findOnlyOne(sql);
    voe.copyFrom(vo);
    return voe;
  }
  
  public Vector findGroupByUserId(String userId){
    Vector v = new Vector();
    String sql = "select * from VIEW_LEADER_USER where USER_ID='"+escapeSql(userId)+"'";
    v = op.findAll(sql);
    return v;
  }
  
  public boolean deleteViewLeaderUser(ViewLeaderUserVOE voe){
    String id = voe.getLeaderId();
    // An empty id returns false without touching the database; a null id throws
    // NullPointerException here.
    if(id.equals("")){
      return false;
    }
    Vector delVec = new Vector();
    String delLeader = "delete from VIEW_LEADER_USER where LEADER_ID='" + escapeSql(id) + "'";
    delVec.add(delLeader);
    return dbTool.executeSql(dbSource,delVec);
  }
  
  /**
   * Collects each distinct managing user in viewer_leader_access as {user id, user name}. A null
   * row set yields an empty list. On an exception it logs the error and keeps the rows already
   * read.
   */
  public ArrayList getAccessViewer(){
    ArrayList user = new ArrayList();
    String[] str;
    String sql = "select distinct a.manager_user,b.username from viewer_leader_access a,flow_user b where " +
      "a.manager_user = b.userid";
    CachedRowSet crs = dbTool.querySql(dbSource,sql);
    try {
      while(crs!=null&&crs.next()){
        str = new String[2];
        str[0] = JUtilities.getString(crs,"MANAGER_USER");
        str[1] = JUtilities.getString(crs,"USERNAME");
        user.add(str);
      }
      if(crs!=null){
        crs.close();
        crs = null;
      }
    } catch (Exception e) {
      log.error(null,e);
    }
    return user;
  }
  
  /**
   * Same pattern for groups: each entry is {group id, group name}.
   */
  public ArrayList getAccessGroups(){
    ArrayList user = new ArrayList();
    String[] str;
    String sql = "select distinct a.VIEW_GROUP_ID,b.GROUP_NAME from viewer_leader_access a,VIEW_LEADER_GROUP b where " +
      "a.VIEW_GROUP_ID = b.GROUP_ID";
    CachedRowSet crs = dbTool.querySql(dbSource,sql);
    try {
      while(crs!=null&&crs.next()){
        str = new String[2];
        str[0] = JUtilities.getString(crs,"VIEW_GROUP_ID");
        str[1] = JUtilities.getString(crs,"GROUP_NAME");
        user.add(str);
      }
      if(crs!=null){
        crs.close();
        crs = null;
      }
    } catch (Exception e) {
      log.error(null,e);
    }
    return user;
  }
  
  public String getGroupAccessLeaderIds(String groupId){
    String leaderIds = "";
    String sql = "select distinct LEADER_ID from viewer_leader_access where VIEW_GROUP_ID='"+escapeSql(groupId)+"'";
    CachedRowSet crs = dbTool.querySql(dbSource,sql);
    try {
      while(crs!=null&&crs.next()){
        // Each id is wrapped in its own pair of commas, so ids A and B give ",A,,B,". A search for
        // ",id," therefore cannot match a longer id that merely contains it.
        leaderIds += ","+JUtilities.getString(crs,"LEADER_ID")+",";
      }
      if(crs!=null){
        crs.close();
        crs = null;
      }
    } catch (Exception e) {
      log.error(null,e);
    }
    return leaderIds;
  }
  
  /**
   * Takes leader ids separated by "|" and writes each one's position to ORDER_BY. Because i is
   * incremented before use, numbering starts at 2, so "a|b|c" gives 2, 3 and 4.
   */
  public boolean saveGroupLeaderOrder(String leaderId){
    StringTokenizer token = new StringTokenizer(leaderId,"|");
    Vector sql = new Vector();
    int i = 1;
    while(token.hasMoreTokens()){
      i = i+1;
      sql.add("update VIEW_LEADER_USER set ORDER_BY='"+i+"' where LEADER_ID='"+escapeSql(token.nextToken())+"'");
    }
    return dbTool.executeSql(dbSource,sql);
  }

  // Doubles single quotes so a value cannot end the SQL string literal it is placed in.
  private static String escapeSql(String value){
    return value==null?null:value.replace("'","''");
  }

}
