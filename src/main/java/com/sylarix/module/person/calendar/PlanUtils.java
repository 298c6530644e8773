/*
 * Builds day strings and query text for personal calendar plans belonging to leader users, runs
 * the queries through a service bean and returns the matching plans. Date helpers split
 * year-month-day strings, shift or inspect them with GregorianCalendar and rebuild them
 * zero-padded. Leader IDs come from the LeaderUser table or from the caller and are turned into
 * quoted or wildcard lists. Those lists go into the searchLeadersPlan family, and the plans it
 * returns are bucketed into HashMaps keyed by day, group and leader. The only state shared across
 * calls is the single instance and its service reference, and a failing query is logged and yields
 * an empty result.
 */
package com.sylarix.module.person.calendar;

import com.sylarix.log.LogHelper;
import com.sylarix.module.person.calendar.form.LeaderUserVOE;
import com.sylarix.module.person.calendar.form.PersonRcPlanVO;
import com.sylarix.module.person.calendar.form.ViewLeaderUserVO;
import com.sylarix.module.person.calendar.service.IPersonService;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

public class PlanUtils {

  private LogHelper log = new LogHelper(PlanUtils.class);
  /**
   * Created during static initialisation, so the null check in getInstance never fires unless this
   * field is reset.
   */
  private static PlanUtils instance = new PlanUtils();
  /**
   * Looked up when the singleton is constructed, which is at class initialisation, so the Spring
   * context must already be available the first time PlanUtils is touched.
   */
  private IPersonService op = (IPersonService)SpringBeanUtil.getBean ("PersonRcPlanService");

  private PlanUtils() {
  }

  public static PlanUtils getInstance() {
    if (instance==null) instance = new PlanUtils();
    return instance;
  }

  private static String escapeQuotes(String s) {
    // Doubles each single quote so the value can sit inside a quoted literal; null passes through
    // unchanged.
    return s == null ? null : s.replace("'", "''");
  }

  /**
   * 取给定日期的后一天
   * @param date String
   */
  public String getNextDate(String date){
    // Expects exactly year, month and day separated by '-'; fewer parts throw
    // ArrayIndexOutOfBoundsException and non-numeric parts throw NumberFormatException.
    String str[] = date.split("-");
    String year = str[0];
    String month = str[1];
    String day = str[2];
    // Calendar months are zero-based, hence the -1 here and the +1 when reading the month back.
    Calendar calendar = new GregorianCalendar(Integer.parseInt(year), Integer.parseInt(month)-1,Integer.parseInt(day));
    // Adding one day lets Calendar roll over month and year, so day 31 of month 12 becomes day 1
    // of month 1 of the next year, which getSelectDate then pads to "01".
    calendar.add(Calendar.DATE, +1);//得到后一天
    int yearpre_d = calendar.get(Calendar.YEAR);
    int monthpre_d = calendar.get(Calendar.MONTH)+1;
    int daypre_d = calendar.get(Calendar.DATE);
    return getSelectDate(String.valueOf(yearpre_d),String.valueOf(monthpre_d),String.valueOf(daypre_d));
  }
  /**
   * 取给定日期的前一天
   * @param date String
   */
  public String getBeforeDate(String date){
    String str[] = date.split("-");
    String year = str[0];
    String month = str[1];
    String day = str[2];
    Calendar calendar = new GregorianCalendar(Integer.parseInt(year), Integer.parseInt(month)-1,Integer.parseInt(day));
    // Rolls back the same way, so day 1 of month 1 becomes day 31 of month 12 of the previous
    // year.
    calendar.add(Calendar.DATE, -1);//得到前一天
    int yearpre_d = calendar.get(Calendar.YEAR);
    int monthpre_d = calendar.get(Calendar.MONTH)+1;
    int daypre_d = calendar.get(Calendar.DATE);
    return getSelectDate(String.valueOf(yearpre_d),String.valueOf(monthpre_d),String.valueOf(daypre_d));
  }


  /**
   * 取星期
   * @param date String
   */
  public int getDateWeek(String date){
    String str[] = date.split("-");
    String year = str[0];
    String month = str[1];
    String day = str[2];
    Calendar calendar = new GregorianCalendar(Integer.parseInt(year), Integer.parseInt(month)-1,Integer.parseInt(day));
    // Calendar numbers the week from Sunday = 1 to Saturday = 7; the plan queries turn this into
    // repeat codes W1 to W7.
    int dWeek = calendar.get(Calendar.DAY_OF_WEEK); // 该日期的星期
    return dWeek;
  }

  /**
   * 取是几号
   * @param date String
   */
  public String getDateDay(String date){
    String str1 = "";
    String str[] = date.split("-");
    // split never returns null, so only the length test matters; any input without exactly three
    // parts gives "". The part is returned as written, with no padding added.
    if(str!=null&&str.length==3){
          str1 = str[2];
    }
    return str1;
  }

  /**
   * 取是几月
   * @param date String
   */
  public String getDateMonth(String date){
    String str1 = "";
    String str[] = date.split("-");
    if(str!=null&&str.length==3){
          str1 = str[1];
    }
    return str1;
  }


  /**
   * 组合日期
   * @param year String
   * @param month String
   * @param day String
   * @return String
   */
  public String getSelectDate(String year, String month, String day) {
    // Only one-character parts are padded, so "3" becomes "03" while a value that already has two
    // digits, or is null, is left as is.
    if (month != null && month.length() == 1) {
      month = "0" + month;
    }
    if (day != null && day.length() == 1) {
      day = "0" + day;
    }
    // For example year "2", month "3" and day "5" give "2-03-05"; the year itself is never padded.
    return year + "-" + month + "-" + day;
  }

  /**
   * 组合日期终点
   * @param year String
   * @param month String
   * @param day String
   * @param hour String
   * @return String
   */

  public String getSelectDate(String year, String month, String day, String hour) {
    if (month != null && month.length() == 1) {
      month = "0" + month;
    }
    if (day != null && day.length() == 1) {
      day = "0" + day;
    }
    if (hour != null && hour.length() == 1) {
      hour = "0" + hour;
    }
    // Gives year-month-day followed by a space and the padded hour, such as " 09" appended for
    // hour "9".
    return year + "-" + month + "-" + day + " " + hour;
  }

  /**
   * 组合日期起点
   * @param year String
   * @param month String
   * @param day String
   * @param hour String
   * @param minute String
   * @return String
   */
  public String getSelectDate(String year, String month, String day, String hour,String minute) {
    if (month != null && month.length() == 1) {
      month = "0" + month;
    }
    if (day != null && day.length() == 1) {
      day = "0" + day;
    }
    if (hour != null && hour.length() == 1) {
      hour = "0" + hour;
    }
    if (minute != null && minute.length() == 1) {
      minute = "0" + minute;
    }
    // Same as the hour form, with ":" and a padded minute appended, so hour "9" and minute "5" end
    // in " 09:05".
    return year + "-" + month + "-" + day + " " + hour + ":" + minute;
  }

  /**
   * 取高级用户
   * @param groupId String
   * @return Vector
   */
  public Vector getLeaderUsers(String groupId){
    Vector vec = new Vector();
    // With no groupId every leader is listed once; with a groupId the rows are not de-duplicated.
    String sql = "select distinct userId from LeaderUser";
    if(groupId!=null&&!groupId.equals("")){
      sql = "select userId from LeaderUser where groupId='"+escapeQuotes(groupId)+"'";
    }
    List list = new ArrayList();
    try {
      // On failure the list stays empty, so an empty Vector is returned rather than an exception.
      list = op.getList(sql);
    }catch (AppException ex) {
      log.error(null, ex);
    }
    for(Iterator it = list.iterator(); it.hasNext(); )
    {
      // Each row is itself a List and its first column is the userId selected above.
      List org = (List)it.next();
      vec.add(org.get(0));
    }
    return vec;
  }

  /**
   * 高级领导取公开所有个人计划
   * @param groupId String
   * @param creDate String
   * @return Vector
   */
  public Vector getLeaderUsersPlans(String groupId,String creDate){
    // The weekday, day and month feed the repeateType codes below; day and month are used as
    // written in creDate, so its padding decides whether for example D5 or D05 is matched.
    int week = getDateWeek(creDate);
    String day = getDateDay(creDate);
    String month = getDateMonth(creDate);
    Vector vec = new Vector();
    String leaderUsers = "";
    String leaderSql = "select distinct userId from LeaderUser";
    if(groupId!=null&&!groupId.equals("")){
      leaderSql = "select userId from LeaderUser where groupId='"+groupId+"'";
    }
    List leaderList = new ArrayList();
    try {
      leaderList = op.getList(leaderSql);
    }catch (AppException ex) {
      ex.printStackTrace();
    }
    int index = 0;
    for(Iterator it = leaderList.iterator(); it.hasNext(); )
    {
      // Builds a comma-separated list of quoted IDs such as 'u1','u2'; it stays empty when no
      // leaders are found, and then no plan query runs.
      if (index>0) leaderUsers += ",";
      List org = (List)it.next();
      leaderUsers +="'"+org.get(0)+"'";
      index ++;
    }
    if (!leaderUsers.equals("")){
      String leaderId[] = leaderUsers.split(",");
      StringBuffer sql = new StringBuffer();
      sql.append("from PersonRcPlan where (");
      for (int i=0 ; i<leaderId.length ; i++){
        // Each leader adds "userId like 'id' or ", so the text always ends in a trailing " or ".
        sql.append("userId like " ).append(leaderId[i]).append(" or ");
      }
      // tmp is everything before the last " or ", i.e. the clause without its trailing connector.
      String tmp = sql.substring(0, sql.lastIndexOf("or") - 1);
      // Deleting up to and including the last "or" leaves only its trailing space, and appending
      // tmp rebuilds the clause with a leading space and no dangling "or".
      sql.delete(0, sql.lastIndexOf("or") + 2).append(tmp);
      sql.append(") and (creDate='"+creDate+"' ");
      // A plan matches when it was created on creDate or repeats on it: E0, the weekday code W1 to
      // W7, the day-of-month code D plus day, or the yearly code M plus month plus D plus day.
      sql.append("or repeateType in ('E0','W"+week+"','D"+day+"','M"+month+"D"+day+"' ");
      sql.append(")) and idPublic='1' order by creDate desc,planH desc,planM desc");
      try {
        vec = op.getAll(sql.toString());
      } catch (AppException ex) {
        log.error(null, ex);
      }
    }
    return vec;
  }

  /**
   * 取公开给高级用户个人计划
   * @param groupId String
   * @param creDate String
   * @return Vector
   */
  public Vector getLeadersPlans(String groupId,String creDate){
    int week = getDateWeek(creDate);
    String day = getDateDay(creDate);
    String month = getDateMonth(creDate);
    Vector vec = new Vector();
    String leaderUsers = "";
    String leaderSql = "select distinct userId from LeaderUser";
    if(groupId!=null&&!groupId.equals("")){
      // A comma-separated groupId such as a,b becomes 'a','b' for the in-list.
      String searchGroupIds="'"+groupId.replaceAll(",", "','")+"'";
      leaderSql = "select userId from LeaderUser where groupid in("+searchGroupIds+")";
    }
    List leaderList = new ArrayList();
    try {
      leaderList = op.getList(leaderSql);
    }catch (AppException ex) {
      log.error(null, ex);
    }
    int index = 0;
    for(Iterator it = leaderList.iterator(); it.hasNext(); )
    {
      if (index>0) leaderUsers += ",";
      List org = (List)it.next();
      leaderUsers +="'"+org.get(0)+"'";
      index ++;
    }
    if (!leaderUsers.equals("")){

     //检索关联人ID
      String linkManIDs = leaderUsers.replaceAll("'","");
      StringTokenizer stringToken = new StringTokenizer(linkManIDs,",");
      String searchLink = "";
      while(stringToken.hasMoreTokens()){
        searchLink += " or linkManId like '%"+stringToken.nextToken()+"%'";
      }


      // Plans owned by a leader or linked to one are kept when they fall on or repeat on creDate
      // and are marked public; newest first, then by planH and planM descending.
      String sql = "from PersonRcPlan where (userId in ("+leaderUsers+") "+searchLink+") and (creDate='"+creDate+"' or repeateType in ('E0','W"+week+"','D"+day+"','M"+month+"D"+day+"'" +
                   ")) and idPublic='1' order by creDate desc,planH desc,planM desc";
      try {
        vec = op.getAll(sql);
      } catch (AppException ex) {
        log.error(null, ex);
      }
    }
    return vec;
  }

  /**
   * 取公开给查看人的所有个人计划
   * @param leaderUsers String
   * @param creDate String
   * @return Vector
   */
  public Vector getLeadersPlansByManager(String leaderUsers,String creDate){
    int week = getDateWeek(creDate);
    String day = getDateDay(creDate);
    String month = getDateMonth(creDate);
    Vector vec = new Vector();
    // leaderUsers goes straight into the in-list, so it must already be in that list form; a null
    // value throws NullPointerException here.
    if (!leaderUsers.equals("")){

      //检索关联人ID
       StringTokenizer stringToken = new StringTokenizer(leaderUsers,",");
       String searchLink = "";
       while(stringToken.hasMoreTokens()){
         searchLink += " or linkManId like '%"+stringToken.nextToken()+"%'";
       }

      String sql = "from PersonRcPlan where (userId in ("+leaderUsers+") "+searchLink+") and (creDate='"+creDate+"' or repeateType in ('E0','W"+week+"','D"+day+"','M"+month+"D"+day+"'" +
                   ")) and isPublic='1' order by creDate desc,planH desc,planM desc";
      try {
        vec = op.getAll(sql);
      } catch (AppException ex) {
        log.error(null, ex);
      }
    }
    return vec;
  }
  /**
   * 取是否有查看权限
   * @param managerUser String
   * @param leaderUser String
   * @return boolean
   */
  public boolean isHasPower(String managerUser,String leaderUser){
    boolean flag = false;
    // A user always has access to their own plans, and no query runs in that case.
    if(managerUser.equals(leaderUser)) return true;
    String sql = "from LeaderUser a,LeaderPlanAccess b where a.leaderId = b.leaderId and a.userId = '"+escapeQuotes(leaderUser)+"' and b.managerUser = '"+escapeQuotes(managerUser)+"'";
    List list = new ArrayList();
    try {
      list = op.getList(sql);
    }catch (AppException ex) {
      log.error(null, ex);
    }
    // Access is granted when any LeaderPlanAccess row links managerUser to a leader entry of
    // leaderUser; a failed query counts as no access.
    if(list.size()>0)flag= true;
    return flag;
  }

  /**
   * 取部门内高级用户
   * @param groupIds String
   * @return Vector
   */
  public Vector getLeadersByGroupIds(String groupIds) {
    Vector v = new Vector();
    String groupWhere = "";
    if (!groupIds.equals("")) {
      // A comma-separated list such as a,b becomes 'a','b'; an empty string drops the group
      // filter, so all leaders are returned.
      groupIds = "'"+ escapeQuotes(groupIds).replaceAll(",", "','")+"'";
      groupWhere = "and a.groupId in("+groupIds+")";
    }
    // Joins each leader to its user name and group; the two orderBy columns only sort the result,
    // by group order and then by order within the group.
    String sql = "select distinct a.userId,d.username,a.groupId,a.orderBy,c.orderBy  from LeaderUser a,FlowUser d,LeaderGroup c "
        + " where a.userId=d.userid " + groupWhere + " and a.groupId=c.groupId" +
        "  order by c.orderBy asc,a.orderBy asc";
    List list = new ArrayList();
    try {
      list = op.getList(sql);
    }
    catch (AppException ex) {
      log.error(null, ex);
    }
    for (Iterator it = list.iterator(); it.hasNext(); ) {
      LeaderUserVOE voe = new LeaderUserVOE();
      // Multi-column selects return Object[] rows; columns 0 to 2 are userId, username and
      // groupId, and each must be non-null because toString is called on it.
      Object[] obj = (Object[]) it.next();
      voe.setUserId(obj[0].toString());
      voe.setUserName(obj[1].toString());
      voe.setGroupId(obj[2].toString());
      v.add(voe);
    }
    return v;
  }

  /**
   * 取部门内领导人计划
   * @param groupIds String
   * @param beginDate String
   * @param endDate String
   * @param title String
   * @return HashMap
   */
  public HashMap searchGroupLeadersPlan(String groupIds,String beginDate,String endDate,String title,String userId){
    HashMap map = new HashMap();
    Vector v = getLeadersByGroupIds(groupIds);
    Vector planV = new Vector();
    String leaderIds="";
    LeaderUserVOE leaderUserVOE = new LeaderUserVOE();
    for (int i=0 ; i<v.size();i++){
      leaderUserVOE = (LeaderUserVOE)v.get(i);
      // Each leader becomes a wildcard literal such as '%u1%', joined by commas with a trailing
      // comma.
      leaderIds +="'%" + leaderUserVOE.getUserId()+"%',";
    }
    // True only when at least one leader was found; the substring then drops the final comma.
    if(leaderIds.length() > 1) {
        leaderIds = leaderIds.substring(0, leaderIds.length() - 1);
        //取自己的和公开的，所有领导的或含有本领导名字的计划
        planV = searchLeadersPlan(leaderIds, beginDate, endDate, title, userId);
        for (int i = 0; i < planV.size(); i++) {
            PersonRcPlanVO vo = (PersonRcPlanVO) planV.get(i);
            String planBeginTime = vo.getSetBeginTime();
            // The first ten characters of setBeginTime are its date part, so plans are bucketed
            // per day; each bucket keeps the ascending time order of the query.
            planBeginTime = planBeginTime.substring(0, 10);
            Vector plansVec = new Vector();
            if (map.containsKey(planBeginTime)) {
                plansVec = (Vector) map.get(planBeginTime);
            }
            else {
                // The new Vector is stored first and filled by the add below, so the first plan of
                // a day lands in the map too.
                map.put(planBeginTime, plansVec);
            }
            plansVec.add(vo);
        }
        return map;
    }
    return map;
  }

  /**
   * 取高级用户计划
   * @param searchleaderIds String
   * @param beginDate String
   * @param endDate String
   * @param title String
   * @param userId String
   * @return HashMap
   */
  public HashMap searchMoreLeadersPlan(String searchleaderIds,String beginDate,String endDate,String title,String userId){
    HashMap map = new HashMap();
    String leaderIds = "";
    // StringTokenizer skips empty tokens between commas, so "u1,,u2" still yields only u1 and u2.
    StringTokenizer stringToken = new StringTokenizer(searchleaderIds,",");
    while(stringToken.hasMoreTokens()){
      String tempStr = stringToken.nextToken();
      if(!tempStr.equals("")){
        // Same wildcard form as searchGroupLeadersPlan, for example u1,u2 becomes '%u1%','%u2%'
        // once the trailing comma is cut.
        leaderIds +="'%" +tempStr+"%',";
      }
    }
    Vector planV = new Vector();
    //取自己的和公开的，所有领导的或含有本领导名字的计划
    if(leaderIds.length() > 1) {
        leaderIds = leaderIds.substring(0, leaderIds.length() - 1);
        planV = searchLeadersPlan(leaderIds, beginDate, endDate, title, userId);
        for (int i = 0; i < planV.size(); i++) {
            PersonRcPlanVO vo = (PersonRcPlanVO) planV.get(i);
            String planBeginTime = vo.getSetBeginTime();
            planBeginTime = planBeginTime.substring(0, 10);
            Vector plansVec = new Vector();
            if (map.containsKey(planBeginTime)) {
                plansVec = (Vector) map.get(planBeginTime);
            }
            else {
                map.put(planBeginTime, plansVec);
            }
            plansVec.add(vo);
        }
        return map;
    }
    return map;
  }

  /**
   * 取部门内领导人一天的计划
   * @param groupIds String
   * @param beginDate String
   * @param endDate String
   * @param title String
   * @return HashMap
   */

  public HashMap searchGroupPlanOneDay(String groupIds,String beginDate,String endDate,String title,String userId){
    HashMap map = new HashMap();
    // Unlike searchGroupLeadersPlan, the result is keyed by groupId and then by leader userId
    // instead of by day.
    Vector v = getLeadersByGroupIds(groupIds);
    Vector planV = new Vector();
    String leaderIds="";
    LeaderUserVOE leaderUserVOE=new LeaderUserVOE();
    for (int i=0 ; i<v.size();i++){
      leaderUserVOE = (LeaderUserVOE)v.get(i);
      leaderIds +="'%" + leaderUserVOE.getUserId()+"%',";
    }
    if(leaderIds.length() > 1){
        leaderIds = leaderIds.substring(0, leaderIds.length() - 1);
        //取自己的和公开的，所有领导的或含有本领导名字的计划
        planV = searchLeadersPlan(leaderIds, beginDate, endDate, title, userId);
        for (int i = 0; i < planV.size(); i++) {
            PersonRcPlanVO vo = (PersonRcPlanVO) planV.get(i);
            String manId = vo.getUserId();
            String linkManId = vo.getLinkManId() == null ? "" : vo.getLinkManId();

            for (int j = 0; j < v.size(); j++) {
                leaderUserVOE = (LeaderUserVOE) v.get(j);
                String leaderId = leaderUserVOE.getUserId();
                HashMap plansMap = new HashMap();
                Vector plansVec = new Vector();
                // A plan is filed under a leader when that leader owns it or the leader's ID
                // occurs anywhere in linkManId, so one plan can be filed under several leaders and
                // groups.
                if (leaderId.equals(manId) || linkManId.indexOf(leaderId) >= 0) {
                    String groupId = leaderUserVOE.getGroupId();
                    if (map.containsKey(groupId)) {
                        plansMap = (HashMap) map.get(groupId);
                    }
                    else {
                        map.put(groupId, plansMap);
                    }
                    if (plansMap.containsKey(leaderId)) {
                        plansVec = (Vector) plansMap.get(leaderId);
                    }
                    else {
                        plansMap.put(leaderId, plansVec);
                    }
                    plansVec.add(vo);
                }
            }
        }
       return map;
    }
    return map;
  }

/**
 * 查询所有领导人的全部日程
 * @param inLeaderIds String
 * @param beginDate String
 * @param endDate String
 * @param title String
 * @param userId String
 * @return HashMap
 */

  public HashMap searchPersonsPlans(String inLeaderIds,String beginDate,String endDate,String title,String userId){
    HashMap map = new HashMap();
    LeaderUserDao userDao = new LeaderUserDao();
    // Leaders come from LeaderUserDao for the given user IDs instead of from groups; the IDs are
    // then wrapped in wildcards as elsewhere.
    Vector v = userDao.getLeadersByUserIds(inLeaderIds);
    String leaderIds="";
    LeaderUserVOE leaderUserVOE=new LeaderUserVOE();
    for (int i=0 ; i<v.size();i++){
      leaderUserVOE = (LeaderUserVOE)v.get(i);
      leaderIds +="'%" + leaderUserVOE.getUserId()+"%',";
    }
    Vector planV = new Vector();
    if(leaderIds.length() > 1){
        leaderIds = leaderIds.substring(0, leaderIds.length() - 1);
        //取自己的和公开的，所有领导的或含有本领导名字的计划
        planV = searchLeadersPlan(leaderIds, beginDate, endDate, title, userId);
        for (int i = 0; i < planV.size(); i++) {
            PersonRcPlanVO vo = (PersonRcPlanVO) planV.get(i);
            String manId = vo.getUserId();
            String linkManId = vo.getLinkManId() == null ? "" : vo.getLinkManId();
            for (int j = 0; j < v.size(); j++) {
                leaderUserVOE = (LeaderUserVOE) v.get(j);
                String leaderId = leaderUserVOE.getUserId();
                HashMap plansMap = new HashMap();
                Vector plansVec = new Vector();
                String planBeginTime = vo.getSetBeginTime();
                planBeginTime = planBeginTime.substring(0, 10);
                // Result is day, then leader userId, then plans, with the same owner-or-linked
                // rule as searchGroupPlanOneDay.
                if (leaderId.equals(manId) || linkManId.indexOf(leaderId) >= 0) {
                    if (map.containsKey(planBeginTime)) {
                        plansMap = (HashMap) map.get(planBeginTime);
                    }
                    else {
                        map.put(planBeginTime, plansMap);
                    }
                    if (plansMap.containsKey(leaderId)) {
                        plansVec = (Vector) plansMap.get(leaderId);
                    }
                    else {
                        plansMap.put(leaderId, plansVec);
                    }
                    plansVec.add(vo);
                }
            }
        }
        return map;
    }
    return map;
  }

  /**
   * 取公开给注册日程用户的所有个人计划
   * @param leaderUsers String
   * @return Vector
   */
  public Vector searchLeadersPlan(String leaderUsers,String beginDate,String endDate){
    Vector v = new Vector();
    if (!leaderUsers.equals("")) {

        //检索关联人ID
        String linkManIDs = leaderUsers.replaceAll("'", "");
        StringTokenizer stringToken = new StringTokenizer(linkManIDs, ",");
        String searchLink = "";
        // Normalises input: a single bare ID u1 becomes 'u1', and a bare list u1,u2 becomes
        // 'u1','u2'; input that already contains quotes is used as is.
        if(leaderUsers.indexOf(",")<0 && leaderUsers.indexOf("'") <0 ) {
            leaderUsers = "'"+leaderUsers+"'";
        }
        if(leaderUsers.indexOf(",") >=0  && leaderUsers.indexOf("'") <0 ){
            leaderUsers = "'"+leaderUsers.replaceAll(",","','")+"'";
        }
        while (stringToken.hasMoreTokens()) {
            // The tokens come from the quote-stripped text, so each linked-ID pattern is '%u1%'
            // whatever form leaderUsers had.
            searchLink += " or linkManId like '%" + stringToken.nextToken() + "%'";
        }
        if(leaderUsers.length()>0){
            String leaderId[] = leaderUsers.split(",");
            StringBuffer sql = new StringBuffer();
            sql.append("from PersonRcPlan where (");
            for (int i=0 ; i<leaderId.length ; i++){
              sql.append("userId like " ).append(leaderId[i]).append(" or ");
            }
            String tmp = sql.substring(0, sql.lastIndexOf("or") - 1);
            sql.delete(0, sql.lastIndexOf("or") + 2).append(tmp);
            // The linked-ID alternatives are added inside the parentheses, so the OR does not
            // swallow the date and public conditions after it.
            sql.append(searchLink).append(")");
            // setBeginTime is compared as text, so beginDate and endDate must use its format for
            // the range to hold.
            sql.append("and setBeginTime>='"+beginDate+"' ");
            sql.append("and setBeginTime<='"+endDate+"' ");
            sql.append("and isPublic = '1' ");
            sql.append("order by setBeginTime asc,planH asc,planM asc");
            log.info("search sql   === " + sql);
            try {
                v = op.getAll(sql.toString());

            }catch (AppException ex) {
              log.error(null, ex);
            }
        }
    }
    return v;
  }

  /**
   * 取公开给注册日程用户的所有个人计划
   * @param leaderUsers String
   * @param beginDate String
   * @param endDate String
   * @param title String
   * @param userId String
   * @return Vector
   */
  public Vector searchLeadersPlan(String leaderUsers,String beginDate,String endDate,String title,String userId){
    Vector v = new Vector();
    // Both the leader list and the viewing user are required; with either empty an empty Vector is
    // returned.
    if (!leaderUsers.equals("") && !userId.equals("")) {

        //检索关联人ID
        String linkManIDs = leaderUsers.replaceAll("'", "");
        StringTokenizer stringToken = new StringTokenizer(linkManIDs, ",");
        String searchLink = "";
        while (stringToken.hasMoreTokens()) {
            searchLink += " or linkManId like '%" + stringToken.nextToken() + "%'";
        }
        //查询出此人关联的所有组
        String searchViewGroup = "";
        if (!userId.equals("")) {
            ViewLeaderUserDao dao = new ViewLeaderUserDao();
            // Each group the viewing user belongs to adds a viewGroups pattern, widening which
            // non-public plans are visible.
            Vector groupV = dao.findGroupByUserId(userId);
            for (int i = 0; i < groupV.size(); i++) {
                ViewLeaderUserVO vo = (ViewLeaderUserVO) groupV.get(i);
                searchViewGroup += " or viewGroups like '%" + vo.getGroupId() + "%'";
            }
        }
        if(leaderUsers.length() > 0){
            String leaderId[] = leaderUsers.split(",");
            StringBuffer sql = new StringBuffer();
            sql.append("from PersonRcPlan where (");
            for (int i=0 ; i<leaderId.length ; i++){
              sql.append("userId like " ).append(leaderId[i]).append(" or ");
            }
            String tmp = sql.substring(0, sql.lastIndexOf("or") - 1);
            sql.delete(0, sql.lastIndexOf("or") + 2).append(tmp);
            sql.append(searchLink).append(")");
            sql.append("and setBeginTime>='"+beginDate+"' ");
            sql.append("and setBeginTime<='"+endDate+"' ");
            // A plan is visible when it is public, lists the viewing user in viewers, or lists one
            // of the user's groups in viewGroups.
            sql.append("and (isPublic = '1' or viewers like '%"+userId+"%' ").append(searchViewGroup).append(") ");
            // The title is a substring filter; an empty title becomes '%%', which drops no
            // non-null title.
            sql.append("and title like '%"+escapeQuotes(title)+"%' ");
            sql.append("order by setBeginTime asc,planH asc,planM asc");
            try {
              v = op.getAll(sql.toString());

            }catch (AppException ex) {
              log.error(null, ex);
            }
        }
    }
    return v;
  }

  /**
   * 取自己和公开的人的别人所有个人计划
   * @param leaderUsers String
   * @param beginDate String
   * @param endDate String
   * @param title String
   * @param userId String
   * @return Vector
   */
  public Vector searchPersonsPlan(String leaderUsers,String beginDate,String endDate,String title,String userId){
    Vector v = new Vector();
    // Builds the same shape of query as the five-argument searchLeadersPlan: owned or linked plans
    // in the date range visible to userId and matching the title.
    if (!leaderUsers.equals("") && !userId.equals("")) {

        //检索关联人ID
        String linkManIDs = leaderUsers.replaceAll("'", "");
        StringTokenizer stringToken = new StringTokenizer(linkManIDs, ",");
        String searchLink = "";
        while (stringToken.hasMoreTokens()) {
            searchLink += " or linkManId like '%" + stringToken.nextToken() + "%'";
        }
        //查询出此人关联的所有组
        String searchViewGroup = "";
        if (!userId.equals("")) {
            ViewLeaderUserDao dao = new ViewLeaderUserDao();
            Vector groupV = dao.findGroupByUserId(userId);
            for (int i = 0; i < groupV.size(); i++) {
                ViewLeaderUserVO vo = (ViewLeaderUserVO) groupV.get(i);
                searchViewGroup += " or viewGroups like '%" + vo.getGroupId() + "%'";
            }
        }
        if(leaderUsers.length() > 0){
            String leaderId[] = leaderUsers.split(",");
            StringBuffer sql = new StringBuffer();
            sql.append("from PersonRcPlan where (");
            for (int i=0 ; i<leaderId.length ; i++){
              sql.append("userId like " ).append(leaderId[i]).append(" or ");
            }
            String tmp = sql.substring(0, sql.lastIndexOf("or") - 1);
            sql.delete(0, sql.lastIndexOf("or") + 2).append(tmp);
            sql.append(searchLink).append(")");
            sql.append("and setBeginTime>='"+beginDate+"' ");
            sql.append("and setBeginTime<='"+endDate+"' ");
            // Visibility follows the same public, viewers or viewGroups rule.
            sql.append("and (isPublic = '1' or viewers like '%"+userId+"%' ").append(searchViewGroup).append(") ");
            sql.append("and title like '%"+title+"%' ");
            sql.append("order by setBeginTime asc,planH asc,planM asc");
            try {
              v = op.getAll(sql.toString());

            }catch (AppException ex) {
              log.error(null, ex);
            }
        }
    }
    return v;
  }

  /**
   * 取自己和别人计划
   * @param leadersIds String
   * @param beginDate String
   * @param endDate String
   * @return HashMap
   */
  public HashMap searchPlan(String leadersIds,String beginDate,String endDate){
    HashMap map = new HashMap();
    Vector planV = new Vector();
    // A string of one character or less skips the search and returns an empty map.
    if(leadersIds.length() > 1){
        // Uses the three-argument search, which only returns public plans and applies no title or
        // viewer filter.
        planV = searchLeadersPlan(leadersIds, beginDate, endDate);
        for (int i = 0; i < planV.size(); i++) {
            PersonRcPlanVO vo = (PersonRcPlanVO) planV.get(i);
            String planBeginTime = vo.getSetBeginTime();
            // Buckets by the date part of setBeginTime, giving day to plans in ascending time
            // order.
            planBeginTime = planBeginTime.substring(0, 10);
            Vector plansVec = new Vector();
            if (map.containsKey(planBeginTime)) {
                plansVec = (Vector) map.get(planBeginTime);
            }
            else {
                map.put(planBeginTime, plansVec);
            }
            plansVec.add(vo);
        }
        return map;
    }
    return map;
  }

}
