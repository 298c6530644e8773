/*
 * Builds query strings over the person calendar plan table to fetch one user's plans for a day or
 * an hour, to find plans whose time ranges overlap, and to group leader users with their public
 * plans. Date queries split the date into week, day and month with PlanUtils and match either the
 * date column or a repeatType code made from those parts. Query-language strings beginning "from
 * PersonRcPlan" go to the IPersonService bean, while raw SQL goes through DBTool.querySql on the
 * "platform" source and is read from a CachedRowSet. Query errors are logged or printed, not
 * thrown, and each method returns what it had gathered by then. The group vector built by
 * getLeardsByManagerId has the shape getGroupLeadersPlan reads, and the map that method returns
 * has the shape checkPlanByUserIds reads.
 */
package com.sylarix.module.person.calendar;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.LeaderGroupVOE;
import com.sylarix.module.person.calendar.form.LeaderUserVOE;
import com.sylarix.module.person.calendar.form.PersonRcPlanVO;
import com.sylarix.module.person.calendar.form.PersonRcPlanVOE;
import com.sylarix.module.person.calendar.service.IPersonService;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.commons.beanutils.BeanUtils;

import sun.jdbc.rowset.CachedRowSet;

public class PlanOperate {
  private LogHelper      log    = new LogHelper(PlanOperate.class);
  /**
   * Raw SQL access. Each querySql call in this class passes dbSource as the data source name.
   */
  private DBTool         dbTool = DBAccess.getDBTool();
  private String         dbSource="platform";
  /**
   * Looked up by bean name when the instance is created, so a bean named "PersonRcPlanService"
   * that implements IPersonService must be registered by then. It runs every query string that
   * begins with "from PersonRcPlan".
   */
  private IPersonService op     = (IPersonService) SpringBeanUtil.getBean("PersonRcPlanService");
  /**
   * Gives the week, day and month parts of a date, which the date queries join into repeatType
   * codes.
   */
  private PlanUtils      planUtils = PlanUtils.getInstance(); 
  
  public PlanOperate() {
    super();
  }

  /**
   * Doubles each single quote so the value can sit inside a quoted SQL literal: O'Neil becomes
   * O''Neil. A null stays null.
   */
  private String esc(String s) {
    return s == null ? null : s.replaceAll("'", "''");
  }
  
  /**
   * 个人记事从各种日程中查询日程安排-----未区分公开私有
   * @param userId：查询人
   * @param date：要查询的日期
   * @return
   */
  public Vector getAllDayPlan(String userId, String date) {
    // These three parts build the repeatType list. If PlanUtils returns week 3, day "15" and month
    // "6", the list is ('E0','W3','D15','M6D15').
    int week = planUtils.getDateWeek(date);
    String day = planUtils.getDateDay(date);
    String month = planUtils.getDateMonth(date);
    Vector vec = new Vector();
    // Matches rows the user owns, or rows whose linkManId is the id alone, starts with "id," or
    // contains ",id,". The blank-hour test sits inside the creDate branch only, so entries created
    // on the date need an empty or null planH. Entries with a matching repeatType code are
    // returned whatever their hour.
    StringBuffer sql = new StringBuffer("from PersonRcPlan where ")
        .append("(userId = '").append(esc(userId))
        .append("' or linkManId = '").append(esc(userId))
        .append("' or linkManId like '").append(esc(userId))
        .append(",%' or linkManId like '%,").append(esc(userId))
        .append(",%' or linkManId like '%,").append(esc(userId))
        .append("') and (")
        .append("(creDate = '").append(esc(date)).append("' and ")
        .append("(planH = '' or planH is null)")
        .append(") or repeatType in ").append("('E0','W").append(week)
        .append("','D").append(day).append("','M").append(month).append("D").append(day)
        .append("')").append(")");
    try {
      // On AppException the empty Vector made above is returned.
      vec = op.getAll(sql.toString());
    } catch (AppException e) {
      log.error(null, e);
    } 
    return vec;
   }



  /**
   * 个人记事从各种日程中查询日程安排(按小时)-----未区分公开私有
   * @param userId：查询人
   * @param date：要查询的日期
   * @param hour: 要查询的小时
   * @return
   */
  public Vector getPlanByHour(String userId, String date, String hour) {    
    // Matches plans created on the date at the given hour where userId or linkManId contains the
    // id. There is no repeatType branch here, so repeating plans are not returned by hour.
    StringBuffer sql = new StringBuffer("from PersonRcPlan where ")
                       .append("(userId like '%").append(userId)
                       .append("%' or linkManId like '%").append(userId)
                       .append("%') and creDate = '").append(date)
                       .append("' and planH = '").append(hour)
                       .append("'");
    Vector vc = new Vector();
    Vector v = new Vector();
    log.info("sql-------> " + sql);
    try {
      v = op.getAll(sql.toString());
    } catch (AppException e1) {
      // After this exception v is still the empty Vector, so the loop below adds nothing.
      e1.printStackTrace();
    } 
    try {
      for(int i = 0;i < v.size();i++){
        // Each VO is copied into a VOE, because only the VOE type carries the flag field.
        PersonRcPlanVO vo = (PersonRcPlanVO)v.get(i);
        PersonRcPlanVOE voe = new PersonRcPlanVOE();
        // BeanUtils.copyProperties takes the destination first and the source second.
        BeanUtils.copyProperties(voe,vo);
        // The empty branch leaves the user's own plans unflagged. Plans the user is only linked to
        // get flag "1". A row with a null userId throws here; the catch below then ends the loop,
        // and the entries converted so far are returned.
        if(voe.getUserId().equals(userId)){ 
        }else{
          voe.setFlag("1");
        }
        vc.add(voe);
      }
      
    } catch (Exception e) {
      log.error(null, e);
    }
    return vc;
  }



  /**
   * 个人记事从各种日程中查询领导日程安排
   * @param userId：查询人
   * @param date：要查询的日期
   * @return
   */
  public Vector getLeaderPlanByDate(String userId, String date) {
    int week = planUtils.getDateWeek(date);
    String day = planUtils.getDateDay(date);
    String month = planUtils.getDateMonth(date);
    // Unlike getPlanByDate, the one-day branch is a prefix match on setBeginTime, so any plan
    // whose begin time text starts with the date string matches. Repeating plans match by code as
    // usual. Rows are then flagged below in the same way as in getPlanByHour.
    StringBuffer sql = new StringBuffer("from PersonRcPlan where ")
                       .append("(userId like '%").append(userId)
                       .append("%' or linkManId like '%").append(userId)
                       .append("%') and (")
                       .append("setBeginTime like '").append(date).append("%' or ")
                       .append("repeatType in ").append("('E0','W").append(week)
                       .append("','D").append(day).append("','M").append(month).append("D").append(day)
                       .append("')").append(")");
    Vector vc = new Vector();
    Vector v = new Vector();
    try {
      v = op.getAll(sql.toString());
    } catch (AppException e1) {
      e1.printStackTrace();
    } 
    try {
      for(int i = 0;i < v.size();i++){
        PersonRcPlanVO vo = (PersonRcPlanVO)v.get(i);
        PersonRcPlanVOE voe = new PersonRcPlanVOE();
        BeanUtils.copyProperties(voe,vo);
        if(voe.getUserId().equals(userId)){ 
        }else{
          voe.setFlag("1");
        }
        vc.add(voe);
      }
      
    } catch (Exception e) {
      this.log.error(null, e);
    }
    return vc;
  }



  /**
   * 个人记事从各种日程中查询日程安排-----未区分公开私有
   * @param userId：查询人
   * @param date：要查询的日期
   * @return
   */
  public Vector getPlanByDate(String userId, String date) {
    int week = planUtils.getDateWeek(date);
    String day = planUtils.getDateDay(date);
    String month = planUtils.getDateMonth(date);
    // Same as getAllDayPlan except for the matching: userId and linkManId are substring matches,
    // and there is no blank-hour condition, so plans with an hour set are included. Rows are then
    // flagged below in the same way as in getPlanByHour.
    StringBuffer sql = new StringBuffer("from PersonRcPlan where ")
                       .append("(userId like '%").append(userId)
                       .append("%' or linkManId like '%").append(userId)
                       .append("%') and (")
                       .append("creDate = '").append(date).append("' or ")
                       .append("repeatType in ").append("('E0','W").append(week)
                       .append("','D").append(day).append("','M").append(month).append("D").append(day)
                       .append("')").append(")");
    Vector vc = new Vector();
    Vector v = new Vector();
    try {
      v = op.getAll(sql.toString());
    } catch (AppException e1) {
      e1.printStackTrace();
    } 
    try {
      for(int i = 0;i < v.size();i++){
        PersonRcPlanVO vo = (PersonRcPlanVO)v.get(i);
        PersonRcPlanVOE voe = new PersonRcPlanVOE();
        BeanUtils.copyProperties(voe,vo);
        if(voe.getUserId().equals(userId)){ 
        }else{
          voe.setFlag("1");
        }
        vc.add(voe);
      }
      
    } catch (Exception e) {
      this.log.error(null, e);
    }
    return vc;
  }


  /**
   * 个人记事从各种日程中查询日程安排-----只查询公开
   * @param userId：查询人
   * @param date：要查询的日期
   * @return
   */
  public Vector getLeaderPlan(String userId, String date) {
    int week = planUtils.getDateWeek(date);
    String day = planUtils.getDateDay(date);
    String month = planUtils.getDateMonth(date);
    Vector vec = new Vector();
    // Only plans owned by the user are matched; linkManId is not checked. Only public rows are
    // returned, sorted by hour and then minute.
    StringBuffer sql = new StringBuffer("from PersonRcPlan where ")
                       .append("userId like '%").append(userId)
                       .append("%' and (")
                       .append("creDate = '").append(date).append("' or ")
                       .append("repeatType in ").append("('E0','W").append(week)
                       .append("','D").append(day).append("','M").append(month).append("D").append(day)
                       .append("'))")
                       .append("and isPublic = '1' order by planH,planM");
    try {
      vec = op.getAll(sql.toString());
    } catch (AppException e) {
      log.error(null, e);
    } 
    return vec;
  }
  
  /**
   * 个人记事从各种日程中查询日程安排-----可以区分公开私有
   * @param userId：查询人
   * @param date：要查询的日期
   * @param flag:是否是自己，是自己 true
   * @return
   */
  public Vector getLeaderPlan(String userId, String date, boolean flag) {
    int week = planUtils.getDateWeek(date);
    String day = planUtils.getDateDay(date);
    String month = planUtils.getDateMonth(date);
    String sql = "";
    Vector vec = new Vector();
    // When flag is true (the viewer is the owner) private plans are included. The else branch
    // builds the same query with isPublic = '1' added.
    if (flag) {
      sql = new StringBuffer("from PersonRcPlan where ")
                       .append("(userId like '%").append(userId)
                       .append("%' or linkManId like '%").append(userId)
                       .append("%') and (")
                       .append("creDate = '").append(date).append("' or ")
                       .append("repeatType in ").append("('E0','W").append(week)
                       .append("','D").append(day).append("','M").append(month).append("D").append(day)
                       .append("')) order by planH,planM").toString();
    } else {
      sql = new StringBuffer("from PersonRcPlan where ")
                       .append("(userId like '%").append(userId)
                       .append("%' or linkManId like '%").append(userId)
                       .append("%') and (")
                       .append("creDate = '").append(date).append("' or ")
                       .append("repeatType in ").append("('E0','W").append(week)
                       .append("','D").append(day).append("','M").append(month).append("D").append(day)
                       .append("'))")
                       .append("and isPublic = '1' order by planH,planM").toString();
    }
    try {
      vec = op.getAll(sql.toString());
    } catch (AppException e) {
      log.error(null, e);
    } 
    return vec;
  }
  
  /**
   * 查询别人的日程安排-----只查询公开
   * @param userId：查询人
   * @param date：要查询的日期
   * @return
   */
  public Vector getOtherAllDayPlan(String userId, String date) {
    int week = planUtils.getDateWeek(date);
    String day = planUtils.getDateDay(date);
    String month = planUtils.getDateMonth(date);
    Vector vec = new Vector();
    // The blank-hour and public conditions sit outside the date group, so both dated and repeating
    // entries must have no hour set and be public.
    StringBuffer sql = new StringBuffer("from PersonRcPlan where ")
        .append("(userId like '%").append(userId)
        .append("%' or linkManId like '%").append(userId)
        .append("%') and (")
        .append("creDate = '").append(date).append("' or ")
        .append("repeatType in ").append("('E0','W").append(week)
        .append("','D").append(day).append("','M").append(month).append("D").append(day)
        .append("')) and (planH = '' or planH is null) and isPublic = '1'");
    try {
      vec = op.getAll(sql.toString());
    } catch (AppException e) {
      log.error(null, e);
    } 
    return vec;
   }


  /**
   * 查询别人的日程安排-----只查询公开
   * @param userId：查询人
   * @param date：要查询的日期
   * @return
   */
  public Vector getOtherDayPlan(String userId, String date) {
    int week = planUtils.getDateWeek(date);
    String day = planUtils.getDateDay(date);
    String month = planUtils.getDateMonth(date);
    Vector vec = new Vector();
    // Same as getOtherAllDayPlan without the blank-hour condition, so public plans of every hour
    // are returned.
    StringBuffer sql = new StringBuffer("from PersonRcPlan where ")
                       .append("(userId like '%").append(userId)
                       .append("%' or linkManId like '%").append(userId)
                       .append("%') and (")
                       .append("creDate = '").append(date).append("' or ")
                       .append("repeatType in ").append("('E0','W").append(week)
                       .append("','D").append(day).append("','M").append(month).append("D").append(day)
                       .append("')) and isPublic = '1'");
    try {
      vec = op.getAll(sql.toString());
    } catch (AppException e) {
      log.error(null, e);
    } 
    return vec;
   }

  /**
   * 查询别人日程安排(按小时)-----只查询公开
   * @param userId：查询人
   * @param date：要查询的日期
   * @param hour: 要查询的小时
   * @return
   */
  public Vector getOtherPlanByHour(String userId, String date, String hour) {
    Vector vec = new Vector();
    // Public plans created on the date at the given hour. As in getPlanByHour, repeating plans are
    // not matched by hour.
    StringBuffer sql = new StringBuffer("from PersonRcPlan where ")
                       .append("(userId like '%").append(userId)
                       .append("%' or linkManId like '%").append(userId)
                       .append("%') and creDate = '").append(date)
                       .append("' and planH = '").append(hour)
                       .append("' and isPublic = '1'");
    try {
      vec = op.getAll(sql.toString());
     } catch (AppException e) {
       log.error(null, e);
     } 
 return vec;
   }

  /**
   * 获得调用连接
   * @return 链接
  */
  public String getReadURL(String id, String recordID) {
    String url = "";
    CachedRowSet rs;
    // Looks up the configured base URL and the parameter name for this link id.
    String sql = "SELECT LINK_URL,LINK_KEY FROM PERSON_LINK_CONFIG WHERE LINK_ID='" + esc(id) + "'";
    rs = dbTool.querySql(dbSource, sql);
    
    try {
      // Only the first matching row is used. With no row the method returns "".
      if (rs.next()) {
        url = rs.getString("LINK_URL");
        String linKey = rs.getString("LINK_KEY");
        // The record parameter is joined with "&" when the base URL already has a query string and
        // "?" otherwise. For example, "view.jsp?m=1" with key "id" and record "7" gives
        // "view.jsp?m=1&id=7", while "view.jsp" gives "view.jsp?id=7".
        if (url.indexOf("?") != -1) {
          url += "&" + linKey + "=" + recordID;
        } else {
          url += "?" + linKey + "=" + recordID;
        }
      }
      rs.close();
    } catch (SQLException e) {
      log.error(null, e);
    }
    return url;
  }


  /**
   * 修改/删除之前判断时间是否重叠
   * @param planId:记录ID
   * @param userId：修改/删除的人
   * @param linkManId：相关人员
   * @param setBeginTime：开始时间
   * @param setEdnTime：结束时间
   * @return
   */
  
  public String checkPlan(String planId,String userId, String linkManId,String setBeginTime, String setEdnTime) {
    String userName = "";
    String userIds = "";
    CachedRowSet rs = null;
    CachedRowSet crs = null;
    // linkManId and planId must not be null; an empty string means none. The acting user is always
    // checked: the id is put at the front of the list when it is not already found in it, or it
    // becomes the whole list when the list is empty.
    if(!linkManId.equals("")){
        if(linkManId.indexOf(userId) == -1){
          linkManId = userId +","+linkManId;
        }
      }else{
        linkManId = userId;
      }
    String[] userIdList = null;
    // A list with no comma becomes a one-element array, so the loop below runs at least once.
    if(linkManId.indexOf(",") != -1){
      userIdList = StringUtils.split(linkManId,",");
    }else{
      userIdList = new String[1];
      userIdList[0] = linkManId;
    }
    String sWhere = "";
    // When editing, the plan's own row is excluded so it cannot conflict with itself. An empty
    // planId (a new plan) is checked against every row.
    if(!planId.equals("")){
      sWhere += " and t.plan_id !='"+esc(planId)+"'";
    }
    String sql = "";
    try {
      for(int i = 0; i < userIdList.length; i++){
        // A stored plan overlaps when the new begin falls inside it, the new end falls inside it,
        // or the new range covers it. For example, a stored 09:00–10:00 plan and a new 09:30–11:00
        // plan match the first case. The bounds are compared as literals with the columns, so both
        // must use the same sortable format.
        sql = "select distinct(t.user_name) from Person_Rc_Plan t where (t.user_id like '%"+ esc(userIdList[i])
                           +"%' or t.link_man_id like '%"+ esc(userIdList[i]) +"%') and (" 
                           +"('"+esc(setBeginTime)+"' >=t.set_begin_time and '"+esc(setBeginTime)+"' <=t.set_edn_time ) "
                           +"or ('"+esc(setEdnTime)+"' >=t.set_begin_time and '"+esc(setEdnTime)+"'<= t.set_edn_time) " 
                           +"or ('"+esc(setBeginTime)+"' <= t.set_begin_time and '"+esc(setEdnTime)+"' >=t.set_edn_time))";
        sql = sql + sWhere;
        rs = dbTool.querySql(dbSource, sql);
        // One row is enough to mark this participant as conflicting. Each id is stored quoted and
        // followed by a comma, ready for the IN list below.
        if (rs.next()) {
          userIds += "'" +esc(userIdList[i]) + "'" + ",";
        }
        rs.close();
      }
      if (userIds.indexOf(",") != -1) {
        // Drops the trailing comma, so "'a','c'," becomes "'a','c'".
        userIds = userIds.substring(0, userIds.length()-1);
      }
      if(!userIds.equals("")){
        // Turns the conflicting ids into user names. The result is a comma-separated list of
        // names, or "" when nothing overlaps or an SQLException occurred.
        sql = "select t.username from flow_user t where t.userid in(" + userIds + ")";
        crs = dbTool.querySql(dbSource, sql);
        while (crs.next()) {
          userName = userName + JUtilities.getString(crs, 1) + ",";
        }
        crs.close();
      }
      if (userName.indexOf(",") != -1) {
        userName = userName.substring(0, userName.length()-1);
      }
    } catch (SQLException e) {
      log.error(null, e);
    } finally {
      rs = null;
      crs = null;
    }
    return userName;
  }

  /**
   * 根据开始时间和结束时间判断领导日程安排重叠情况
   * 
   * @param beginTime：开始时间
   * @param endTime：结束时间
   * @param cre_userid：创建发布日程的人
   * @return 
   * Vector
   */
  public Vector checkLeaderPlan(String beginTime, String endTime,String cre_userid) {
      Vector v = new Vector();
      CachedRowSet rs = null;
      CachedRowSet crs = null;
      CachedRowSet crs1 = null;
      String leaderId = "";
      String[] leaderIds = null;
      String sql = "";
      String strSql = "";
      try {
          // Collects the user ids of every leader the creator may manage plans for.
          sql = "select u.user_id from LEADER_PLAN_ACCESS t,LEADER_USER u where t.leader_id=u.leader_id and manager_user='"+ cre_userid + "'";
          rs = dbTool.querySql(dbSource, sql);
          if (rs != null) {
              while (rs.next()) {
                  leaderId = leaderId + JUtilities.getString(rs, 1) + ",";
              }
              rs.close();
              if (leaderId.length() > 0) {
                  leaderId = leaderId.substring(0, leaderId.length() - 1);
              }
              // The creator is always added to the ids to scan. With several leaders the creator
              // is appended unless the joined text already contains the id; an empty result or the
              // creator alone gives just the creator; a single other leader gives both. For
              // example, leaders L1 and L2 with creator U9 give L1, L2, U9.
              if (leaderId.indexOf(",") != -1) {
                  if(leaderId.indexOf(cre_userid) != -1){
                      leaderIds = StringUtils.split(leaderId,",");
                  }else{
                      leaderId = leaderId+","+cre_userid;
                      leaderIds = StringUtils.split(leaderId,",");
                  }
              } else if (leaderId.equals("") || leaderId.equals(cre_userid)) {
                  leaderIds = new String[1];
                  leaderIds[0] = cre_userid;
              } else {
                  leaderIds = new String[2];
                  leaderIds[0] = leaderId;
                  leaderIds[1] = cre_userid;
              }
          } else {
              leaderIds = new String[1];
              leaderIds[0] = cre_userid;
          }
          String planId = "";
          String title = "";
          String setBeginTime = "";
          String setEndTime = "";
          String userId = "";
          String linkManId = "";
          String attendUserId = "";
          String[] attendUserIds = null;
          String title1 = "";
          boolean flag = false;
          for (int i = 0; i < leaderIds.length; i++) {
              // For each id, selects plans that lie fully inside [beginTime, endTime] and that the
              // id owns or is linked to.
              sql = "select t.plan_id,t.title,t.set_begin_time,t.set_edn_time,t.user_id,t.link_man_id "
                            + "from Person_Rc_Plan t where t.set_begin_time>='"+ beginTime 
                            + "' and t.set_edn_time<='"+ endTime 
                            + "' and (t.user_id='"+ leaderIds[i] 
                            + "' or t.link_man_id like '%"+ leaderIds[i] + "%') ";

              PersonRcPlanVO checkVO = new PersonRcPlanVO();
              crs = dbTool.querySql(dbSource, sql);
              if (crs != null) {
                  while (crs.next()) {
                      planId = JUtilities.getString(crs, 1);
                      title = JUtilities.getString(crs, 2);
                      setBeginTime = JUtilities.getString(crs, 3);
                      setEndTime = JUtilities.getString(crs, 4);
                      userId = JUtilities.getString(crs, 5);
                      linkManId = JUtilities.getString(crs, 6);
                      // Builds the attendee list of the found plan: the owner plus the linked ids.
                      // The owner is not added again when linkManId already contains it.
                      if(!linkManId.equals("")){
                          if(linkManId.indexOf(userId) != -1){
                              attendUserId = linkManId;
                          }else{
                              attendUserId = userId+","+linkManId;
                          }
                          if(attendUserId.indexOf(",") != -1){
                              attendUserIds = StringUtils.split(attendUserId,",");
                          }else{
                              attendUserIds = new String[1];
                              attendUserIds[0] = attendUserId;
                          }
                      }else{
                          attendUserId = userId;
                          attendUserIds = new String[1];
                          attendUserIds[0] = attendUserId;
                      }
                      for(int j = 0; j < attendUserIds.length; j++){
                          // For each attendee, finds other plans that overlap the found plan's
                          // range, using the same three cases as checkPlan and excluding the found
                          // plan itself.
                          strSql = "select distinct(t.title),t.set_begin_time,t.set_edn_time,t.plan_id from Person_Rc_Plan t where (t.user_id like '%"+ attendUserIds[j] 
                                            + "%' or t.link_man_id like '%"+ attendUserIds[j] + "%') and (" 
                                            + "('"+ setBeginTime + "' >=t.set_begin_time and '"+ setBeginTime + "' <=t.set_edn_time ) " 
                                            + "or ('"+ setEndTime + "' >=t.set_begin_time and '"+ setEndTime + "'<= t.set_edn_time) " 
                                            + "or ('"+ setBeginTime + "' <= t.set_begin_time and '"+ setEndTime+ "' >=t.set_edn_time)) " 
                                            + "and  t.plan_id !='"+ planId +"'";
                          crs1 = dbTool.querySql(dbSource, strSql);
                          if(crs1 != null){
                              while (crs1.next()) {
                                  // Each entry pairs the found plan (title, setBeginTime,
                                  // setEdnTime, owner as userId) with the overlapping plan
                                  // (title1, beginTime, endTime, planId). leaderId holds the
                                  // attendee whose schedule collides.
                                  PersonRcPlanVOE voe = new PersonRcPlanVOE();
                                  voe.setUserId(userId);
                                  voe.setTitle(title);
                                  voe.setLeaderId(attendUserIds[j]);
                                  voe.setTitle1(JUtilities.getString(crs1, 1));
                                  voe.setSetBeginTime(setBeginTime);
                                  voe.setBeginTime(JUtilities.getString(crs1, 2));
                                  voe.setSetEdnTime(setEndTime);
                                  voe.setEndTime(JUtilities.getString(crs1, 3));
                                  voe.setPlanId(JUtilities.getString(crs1, "plan_id"));

                                  // An entry is added only if no stored entry equals it on all
                                  // eight compared fields; planId is not among them. The flag is
                                  // reset after each check.
                                  if (v.size() == 0) {
                                      v.add(voe);
                                  } else {
                                      for (int n = 0; n < v.size(); n++) {
                                          PersonRcPlanVOE voes = (PersonRcPlanVOE) v.get(n);
                                          if (voe.getTitle().equals(voes.getTitle()) 
                                                  && voe.getTitle1().equals(voes.getTitle1())
                                                  && voe.getUserId().equals(voes.getUserId())
                                                  && voe.getLeaderId().equals(voes.getLeaderId())
                                                  && voe.getSetBeginTime().equals(voes.getSetBeginTime())
                                                  && voe.getSetEdnTime().equals(voes.getSetEdnTime())
                                                  && voe.getBeginTime().equals(voes.getBeginTime())
                                                  && voe.getEndTime().equals(voes.getEndTime())){
                                              flag = true;
                                          }
                                      }
                                      if (!flag) {
                                          v.add(voe);
                                      }
                                      flag = false;
                                  }
                              }
                          }
                      }
                  }
                  crs.close();
              }
          }
      } catch (Exception e) {
          log.error(null, e);
      } finally {
          rs = null;
          crs = null;
          crs1 = null;
      }
      return v;
  }
  

  /**
   * 根据普通用户id得到领导用户id
   * @param userId
   * @return
   */
  public Vector getLeardsByManagerId(String userId) {
      // Lists the leaders this manager may view, with user names and groups. Rows are sorted by
      // group order and then leader order, which keeps the rows of one group next to each other.
      String sql = "select a.USER_ID,d.USERNAME,c.GROUP_ID,c.GROUP_NAME " +
      		" from LEADER_USER a,LEADER_PLAN_ACCESS b,LEADER_GROUP c,FLOW_USER d " +
      		" where b.MANAGER_USER='"+userId+"'" +
      		" and b.LEADER_ID=a.LEADER_ID" +
      		" and a.GROUP_ID=c.GROUP_ID" +
      		" and a.USER_ID=d.USERID " +
      		" order by c.ORDER_BY asc,a.ORDER_BY asc";

      CachedRowSet rs = null;
      String leaderUserId = "";
      String leaderName = "";
      String groupId = "";
      String groupName = "";
      String preGroupId = "";
      Vector userVec = new Vector();
      Vector groupVec = new Vector();
      LeaderGroupVOE groupVOE = new LeaderGroupVOE();
      LeaderUserVOE leaderUserVOE = new LeaderUserVOE();
      try {
          rs = dbTool.querySql(dbSource, sql);
          if (rs != null) {
              while (rs.next()) {
                  leaderUserId = JUtilities.getString(rs, "USER_ID");
                  leaderName = JUtilities.getString(rs, "USERNAME");
                  groupId  = JUtilities.getString(rs, "GROUP_ID");
                  groupName = JUtilities.getString(rs, "GROUP_NAME");
                  // A new group object starts whenever the group id differs from the previous
                  // row's. This depends on the sort order keeping a group's rows together. The
                  // result is a Vector of LeaderGroupVOE, each holding a Vector of LeaderUserVOE.
                  if(!groupId.equals(preGroupId)){
                      groupVOE = new LeaderGroupVOE();
                      userVec = new Vector();
                      groupVOE.setLeaderUserVec(userVec);
                      groupVec.add(groupVOE);
                  }
                  // Set on every row of the group; later rows of the same group write the same
                  // values again.
                  groupVOE.setGroupId(groupId);
                  groupVOE.setGroupName(groupName);
                  leaderUserVOE.setLeaderId(leaderUserId);
                  leaderUserVOE.setUserName(leaderName);
                  userVec.add(leaderUserVOE);
                  preGroupId = groupId;
                  // A fresh object is made after each add so that rows do not share one
                  // LeaderUserVOE.
                  leaderUserVOE = new LeaderUserVOE();
              }
              rs.close();
          }
      } catch (Exception e) {
          log.error(null, e);
      } finally {
          rs = null;
      }
      return groupVec;
  }
  
  /**
   * 根据开始时间和结束时间及领导日程判断日程安排重叠情况
   * 
   * @param setBeginTime：开始时间
   * @param setEndTime：结束时间
   * @param checkPlanId：领导日程ID
   * @param userId:用户ID
   * @return Vector
   */
  public Vector checkOneLeaderPlan(String setBeginTime, String setEndTime,
          String checkPlanId, String userId) {
      Vector v = new Vector();
      CachedRowSet rs = null;
      CachedRowSet crs1 = null;
      String leaderId = "";
      String title = "";
      String sql = "";
      String strSql = "";
      String checkLinkManId = "";
      String[] checkLinkManIds = null;
      String linkManIds = "";
      try {
          // Loads the checked plan's owner, linked ids and title. Its participants are the owner
          // plus the linked ids, with no de-duplication. If both are empty, checkLinkManIds stays
          // null and an empty Vector is returned.
          sql = "select USER_ID,LINK_MAN_ID,title from Person_Rc_Plan where PLAN_ID='"+ esc(checkPlanId) + "'";
          rs = dbTool.querySql(dbSource, sql);
          if (rs != null) {
              while (rs.next()) {
                  leaderId = JUtilities.getString(rs, "USER_ID");
                  linkManIds = JUtilities.getString(rs, "LINK_MAN_ID");
                  checkLinkManId = leaderId;
                  if(!"".equals(leaderId)){
                      if(!"".equals(linkManIds)){
                          checkLinkManId += "," + linkManIds;
                      }
                  }else{
                      if(!"".equals(linkManIds)){
                          checkLinkManId = linkManIds;
                      }
                  }
                  if(checkLinkManId.indexOf(",") > -1){
                      checkLinkManIds = StringUtils.split(checkLinkManId,",");
                  } else if(!"".equals(checkLinkManId)){
                      checkLinkManIds = new String[1];
                      checkLinkManIds[0] = checkLinkManId;
                  }
                  title = JUtilities.getString(rs, "title");
              }
              rs.close();
          }
          boolean flag = false;
          if (checkLinkManIds != null) {
              for (int j = 0; j < checkLinkManIds.length; j++) {
                  // Each participant's plans are tested against the given begin and end with the
                  // same three overlap cases, excluding the checked plan.
                  strSql = "select distinct(t.title),t.set_begin_time,t.set_edn_time,t.plan_id from Person_Rc_Plan t where (t.user_id like '%"+ checkLinkManIds[j] + "%' or t.link_man_id like '%"+ checkLinkManIds[j] + "%') and (" 
                                   + "('"+ setBeginTime + "' >=t.set_begin_time and '"+ setBeginTime + "' <=t.set_edn_time ) " 
                                   + "or ('"+ setEndTime + "' >=t.set_begin_time and '"+ setEndTime + "'<= t.set_edn_time) " 
                                   + "or ('"+ setBeginTime + "' <= t.set_begin_time and '"+ setEndTime+ "' >=t.set_edn_time)) "
                                   + "and  t.plan_id !='"+ checkPlanId + "'";
                  crs1 = dbTool.querySql(dbSource, strSql);
                  if (crs1 != null) {
                      while (crs1.next()) {
                          // userId comes from the argument, and title is the checked plan's title.
                          // title1, beginTime, endTime and planId describe the plan that overlaps.
                          PersonRcPlanVOE voe = new PersonRcPlanVOE();
                          voe.setUserId(userId);
                          voe.setTitle(title);
                          voe.setLeaderId(checkLinkManIds[j]);
                          voe.setTitle1(JUtilities.getString(crs1, 1));
                          voe.setSetBeginTime(setBeginTime);
                          voe.setBeginTime(JUtilities.getString(crs1, 2));
                          voe.setSetEdnTime(setEndTime);
                          voe.setEndTime(JUtilities.getString(crs1, 3));
                          voe.setPlanId(JUtilities.getString(crs1, "plan_id"));
                          // De-duplicated on the same eight fields as in checkLeaderPlan; planId
                          // is not compared.
                          if (v.size() == 0) {
                              v.add(voe);
                          } else {
                              for (int n = 0; n < v.size(); n++) {
                                  PersonRcPlanVOE voes = (PersonRcPlanVOE) v.get(n);
                                  if (voe.getTitle().equals(voes.getTitle())
                                          && voe.getTitle1().equals(voes.getTitle1())
                                          && voe.getUserId().equals(voes.getUserId())
                                          && voe.getLeaderId().equals(voes.getLeaderId())
                                          && voe.getSetBeginTime().equals(voes.getSetBeginTime())
                                          && voe.getSetEdnTime().equals(voes.getSetEdnTime())
                                          && voe.getBeginTime().equals(voes.getBeginTime())
                                          && voe.getEndTime().equals(voes.getEndTime())) {
                                      flag = true;
                                  }
                              }
                              if (!flag) {
                                  v.add(voe);
                              }
                              flag = false;
                          }
                      }
                  }
              }
          }
      } catch (Exception e) {
          log.error(null, e);
      } finally {
          rs = null;
          crs1 = null;
      }
      return v;
  }

  /**
   * 取得本组日程查询的Map
   * @param groupLeadersVec
   * @param beginDate
   * @param endDate
   * @return HashMap
   */
  public HashMap getGroupLeadersPlan(Vector groupLeadersVec,String beginDate,String endDate) {
      LeaderGroupVOE groupVOE;
      LeaderUserVOE leaderUserVOE;
      Vector leaderUserVec;
      String leaderIds = "";
      String linkManIdsSql ="";
      HashMap leaderMap = new HashMap();
      // Every leader gets an empty list in the map, so leaders with no plans still appear as keys.
      // Each leader also adds one pattern for the userId test and one for the linkManId test.
      for(int i=0;i<groupLeadersVec.size();i++){
          groupVOE = (LeaderGroupVOE) groupLeadersVec.get(i);
          leaderUserVec = groupVOE.getLeaderUserVec();
          for(int j=0;j<leaderUserVec.size();j++){
              leaderUserVOE = (LeaderUserVOE) leaderUserVec.get(j);
              leaderMap.put(leaderUserVOE.getLeaderId(), new Vector());
              leaderIds += "'%" + leaderUserVOE.getLeaderId() +"%',";
              linkManIdsSql += " or linkManId like '%" + leaderUserVOE.getLeaderId() +"%'";
          }
      }
      // With no leaders the query is skipped and the empty map is returned.
      if(leaderIds.length()>0){
          leaderIds = leaderIds.substring(0, leaderIds.length() - 1);
          String[] leaderId = leaderIds.split(",");
          StringBuffer sql = new StringBuffer();
          sql.append("from PersonRcPlan where (");
          for(int i=0;i<leaderId.length;i++){
              sql.append("userId like ").append(leaderId[i]).append(" or ");
          }
          // Removes the trailing " or ". With leaders L1 and L2 the buffer ends "…userId like
          // '%L2%' or ". tmp takes everything before the space ahead of the last "or", and delete
          // leaves only the final space, so the buffer becomes " from PersonRcPlan where (userId
          // like '%L1%' or userId like '%L2%'".
          String tmp = sql.substring(0, sql.lastIndexOf("or") -1);
          sql.delete(0, sql.lastIndexOf("or") + 2).append(tmp);
          sql.append(linkManIdsSql).append(") ");
          // Keeps public plans with state '0' that begin between the two bounds, inclusive, sorted
          // by owner, hour and minute.
          sql.append("and setBeginTime>='").append(beginDate).append("' ");
          sql.append("and setBeginTime<='").append(endDate).append("' ");
          sql.append("and (isPublic = '1' and state='0') order by userId asc,planH,planM");

          Vector prcPlanVec = new Vector();
          try {
              prcPlanVec = op.getAll(sql.toString());
          } catch (AppException e) {
              log.error(null, e);
          }
          for(int j=0;j<prcPlanVec.size();j++){
              PersonRcPlanVO prcPlanVO = (PersonRcPlanVO) prcPlanVec.get(j);
              PersonRcPlanVOE prcPlanVOE = new PersonRcPlanVOE();
              prcPlanVOE.copyFrom(prcPlanVO);
              String userId = prcPlanVOE.getUserId();
              String linkManId = prcPlanVOE.getLinkManId() == null ? "" : prcPlanVOE.getLinkManId(); 
              StringTokenizer stringToken = new StringTokenizer(linkManId,",");
              // A plan owned by a leader goes into that leader's list with flag "0".
              if(leaderMap.containsKey(userId)){
                  Vector singlePersonPlansVec = (Vector) leaderMap.get(userId);
                  prcPlanVOE.setFlag("0");
                  singlePersonPlansVec.add(prcPlanVOE);
              }
              // Each linked id that is exactly a leader key gets the plan with flag "1", unless a
              // plan with the same planId is already in its list. Rows matched by the looser like
              // patterns whose ids equal no key go into no list. One VOE object is shared by all
              // these lists, so the "1" set here is also what the owner's list shows.
              while (stringToken.hasMoreTokens()) {
                  String nowLinkMan = stringToken.nextToken();
                  if(leaderMap.containsKey(nowLinkMan)){
                      Vector singlePersonPlansVec = (Vector) leaderMap.get(nowLinkMan);
                      prcPlanVOE.setFlag("1");
                      boolean flag = false;
                      for(int i=0;i<singlePersonPlansVec.size();i++){
                          PersonRcPlanVOE tempVOE = (PersonRcPlanVOE) singlePersonPlansVec.get(i);
                          if(prcPlanVOE.getPlanId().equals(tempVOE.getPlanId())){
                              flag = true;
                              break;
                          }
                      }
                      if(!flag){
                          singlePersonPlansVec.add(prcPlanVOE);
                      }
                  }
              }
          }
          return leaderMap;
      }else{
          return leaderMap;
      }
  }

  /**
   * 对组用户的日程进行查询，用于判断组用户的日程安排是否有重叠，同时取得重叠情况的数据
   * @param planMap
   * @return 
   * String
   */
  public String checkPlanByUserIds(HashMap planMap){
      Set keySet = planMap.keySet();
      Iterator it = keySet.iterator();
      StringBuffer unionSql = new StringBuffer("");
      boolean flag = false;
      PersonRcPlanVOE prcPlanVOE = new PersonRcPlanVOE();
      // For each leader and each of that leader's plans, appends one SELECT for other plans that
      // overlap the plan's range and that the leader owns exactly or is linked to. Each SELECT
      // tags its rows with the checked plan id and the leader id as constants and ends with "
      // union ".
      while (it.hasNext()) {
          String leaderId = (String) it.next();
          Vector singlePersonPlansVec = (Vector) planMap.get(leaderId);
          for(int j=0;j<singlePersonPlansVec.size();j++){
              // flag is true once any plan exists. With an empty map no query is run and "" is
              // returned.
              flag = true;
              prcPlanVOE = (PersonRcPlanVOE) singlePersonPlansVec.get(j);
              String planId = prcPlanVOE.getPlanId();
              unionSql.append("select distinct(plan_id),'").append(planId).append("' as old_plan_id,'").append(leaderId).append("' as leader_id,link_man_id from Person_Rc_Plan ");
              unionSql.append("where (user_id='").append(leaderId).append("' or link_man_id like '%").append(leaderId).append("%' ");
              unionSql.append(")");
              String beginTime = prcPlanVOE.getSetBeginTime();
              String endTime = prcPlanVOE.getSetEdnTime();
              unionSql.append(" and (('").append(beginTime).append("'>=set_begin_time and '").append(beginTime).append("'<=set_edn_time ) ")
                              .append("or ('").append(endTime).append("'>=set_begin_time and '").append(endTime).append("'<=set_edn_time)")
                              .append("or ('").append(beginTime).append("'<=set_begin_time and '").append(endTime).append("'>=set_edn_time)) ");
              unionSql.append(" and plan_id!='").append(planId);
              unionSql.append("' union ");
          }
      }
      String strSql = "";
      StringBuffer ids = new StringBuffer("");
      if(flag){
          strSql = "select t.plan_id,t.old_plan_id,t.leader_id,t.link_man_id from (";
          // Cuts the last " union ", which is 7 characters, so the final SELECT closes the derived
          // table.
          strSql += unionSql.substring(0,unionSql.length()-7);
          strSql += ")  t";
          log.info("strSql----> " + strSql);
          CachedRowSet rs = null;
          try {
              rs = dbTool.querySql(dbSource, strSql);       
              if (rs != null) {
                  while (rs.next()) {
                      // Each overlapping row adds "|$|oldPlanId,leaderId|$|", for example
                      // "|$|P1,L1|$|", so a caller can test for a plan and leader pair by
                      // searching the string. The order follows HashMap iteration and is not
                      // fixed.
                      ids.append("|$|").append(JUtilities.getString(rs, "old_plan_id")).append(",").append(JUtilities.getString(rs, "leader_id")).append("|$|");
                  }
                  rs.close();
              }
          } catch (Exception e) {
             log.error(null, e);
          } finally {
              rs = null;
          }
      }
      return ids.toString();
  }

  /**
   * 日程管理中查看日程的时候用于判断重叠的日程情况的方法
   * @param checkPlanId
   * @param leaderId
   * @return 
   * Vector
   */
  public Vector checkOnePlan(String checkPlanId,String leaderId){
      Vector v = new Vector();
      PersonRcPlanVO checkVO = new PersonRcPlanVO();
      try {
          // If this throws, checkVO stays the blank object made above, and its null times are then
          // written into the query text.
          checkVO = op.getPersonPlan(checkPlanId);  
      } catch (AppException e1) {
          e1.printStackTrace();
      }
      String setBeginTime = checkVO.getSetBeginTime();
      String setEndTime = checkVO.getSetEdnTime();
      // Finds the leader's other plans that overlap the checked plan's range, using the three
      // overlap cases and excluding the checked plan.
      String strSql = "from PersonRcPlan t where (t.userId='"+ leaderId + "' or t.linkManId like '%"+ leaderId + "%') and (" 
                      + "('"+ setBeginTime + "'>=t.setBeginTime and '"+ setBeginTime + "'<=t.setEdnTime ) " 
                      + "or ('"+ setEndTime + "'>=t.setBeginTime and '"+ setEndTime + "'<=t.setEdnTime) " 
                      + "or ('"+ setBeginTime + "'<= t.setBeginTime and '"+ setEndTime+ "'>=t.setEdnTime)) "
                      + "and  t.planId !='"+ checkPlanId + "' union ";
      // Removes the last 6 characters, "union ", from the query, leaving it ending in "'P1' " for
      // a plan id P1.
      if(strSql.length() > 6){
          strSql = strSql.substring(0,strSql.length()-6);
      }
      try {
          v = op.getAll(strSql);
      } catch (AppException e) {
          log.error(null, e);
      }
      // The checked plan goes at index 0, so element 0 is the plan itself and the remaining
      // elements are the plans that overlap it.
      v.insertElementAt(checkVO, 0);
      return v;
  }

}
