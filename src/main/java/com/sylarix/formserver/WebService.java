/*
 * Resolves comma-separated ids (users, departments, attachments) to comma-joined display names,
 * and reads single personal details (sex, age, education, title) for one user id, by building SQL
 * and querying the "platform" source through DBTool. Map-based methods read one key from the
 * request map and put the result under a named key in a new HashMap. Each query escapes single
 * quotes, reads a CachedRowSet that is closed in a finally block, and logs then swallows any
 * exception. A failed query therefore yields an empty or partial string rather than an error.
 * getUserInfo combines the single-user lookups into one map.
 */
package com.sylarix.formserver;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.JUtilities;

import java.util.HashMap;

import sun.jdbc.rowset.CachedRowSet;

public class WebService {
  /**
   * Every caught exception is logged here with a null message, and the method that caught it goes
   * on to return whatever it had built so far.
   */
  private LogHelper log = new LogHelper(WebService.class);

  public WebService () {
  }

  /**
   * Reads "userId" as one id or a comma-separated list and returns the matching NAME_CN values
   * joined by commas under "userName". The order follows the rows the database returns, not the
   * order of the ids.
   */
  public HashMap getUserName(HashMap map) {
    HashMap reMap = new HashMap();
    String userId = (String)map.get("userId");
    if(userId!=null&&!userId.equals("")){
      // Doubling single quotes keeps them literal inside the SQL string, and turning each comma
      // into ',' splits the list into separate quoted values. For example, "a,b" becomes "a','b",
      // so the clause reads in ('a','b').
      userId = userId.replace("'","''").replaceAll(",","','");
      String userName = "";
      String sql="";
      sql = "select NAME_CN from PERSON_BASEINFO where USER_ID in ('"+userId+"')";
      DBTool dbtool = DBAccess.getDBTool();
      CachedRowSet crs=null;
      String dbSource="platform";
      try {
        crs = dbtool.querySql(dbSource, sql);
        // The null check lets a missing rowset fall through to an empty result. Each name is
        // appended with a trailing comma that is trimmed after the loop.
        while(crs !=null && crs.next()){
          userName = userName + JUtilities.getString(crs,"NAME_CN")+",";
        }
      } catch(Exception e) {
        log.error(null,e);
      }finally {
        // The rowset is closed even when the query or loop threw. A failure in close is only
        // logged, so the method still returns normally.
        try {
          if(crs != null) {
            crs.close();
            crs = null;
          }
        }
        catch(Exception e) {
          log.error(null,e);
        }
      }
      // Trims the single trailing comma, so "Li,Wang," becomes "Li,Wang". An empty string means no
      // rows matched or the query failed.
      if(!userName.equals("")){
        userName = userName.substring(0,userName.length()-1);
      }
      reMap.put("userName",userName);
      return reMap;
    }else{
      // A null or empty id still returns a map holding "userName" as "", so callers can read the
      // key without a null check.
      reMap.put("userName","");
      return reMap;
    }
  }

  /**
   * Same flow as the map-based getUserName, but against PERSON_HUMAN_DEPT keyed by DEPT_ID. It
   * reads "deptId" and returns under "deptName".
   */
  public HashMap getDeptName(HashMap map) {
    HashMap reMap = new HashMap();
    String deptId = (String)map.get("deptId");
    if(deptId!=null&&!deptId.equals("")){
      deptId = deptId.replace("'","''").replaceAll(",","','");
      String deptName = "";
      String sql="";
      sql = "select DEPT_NAME from PERSON_HUMAN_DEPT where DEPT_ID in ('"+deptId+"')";
      DBTool dbtool = DBAccess.getDBTool();
      CachedRowSet crs=null;
      String dbSource="platform";
      try {
        crs = dbtool.querySql(dbSource, sql);
        while(crs !=null && crs.next()){
          deptName = deptName + JUtilities.getString(crs,"DEPT_NAME")+",";
        }
      } catch(Exception e) {
        log.error(null,e);
      }finally {
        try {
          if(crs != null) {
            crs.close();
            crs = null;
          }
        }
        catch(Exception e) {
          log.error(null,e);
        }
      }
      if(!deptName.equals("")){
        deptName = deptName.substring(0,deptName.length()-1);
      }
      reMap.put("deptName",deptName);
      return reMap;
    }else{
      reMap.put("deptName","");
      return reMap;
    }
  }
  /**
   * Same flow as the map-based getUserName, but resolves ids through flow_user.user_nm instead of
   * PERSON_BASEINFO.
   */
  public HashMap getSystemUserName(HashMap map) {
    HashMap reMap = new HashMap();
    String userId = (String)map.get("userId");
    if(userId!=null&&!userId.equals("")){
      userId = userId.replace("'","''").replaceAll(",","','");
      String userName = "";
      String sql="";
      sql = "select user_nm from flow_user where userid in ('"+userId+"')";
      DBTool dbtool = DBAccess.getDBTool();
      CachedRowSet crs=null;
      String dbSource="platform";
      try {
        crs = dbtool.querySql(dbSource, sql);
        while(crs !=null && crs.next()){
          userName = userName + JUtilities.getString(crs,"user_nm")+",";
        }
      } catch(Exception e) {
        log.error(null,e);
      }finally {
        try {
          if(crs != null) {
            crs.close();
            crs = null;
          }
        }
        catch(Exception e) {
          log.error(null,e);
        }
      }
      if(!userName.equals("")){
        userName = userName.substring(0,userName.length()-1);
      }
      reMap.put("userName",userName);
      return reMap;
    }else{
      reMap.put("userName","");
      return reMap;
    }
  }
  /**
   * Same flow as getDeptName, but resolves ids through flow_dept.deptname.
   */
  public HashMap getSystemDeptName(HashMap map) {
    HashMap reMap = new HashMap();
    String deptId = (String)map.get("deptId");
    if(deptId!=null&&!deptId.equals("")){
      deptId = deptId.replace("'","''").replaceAll(",","','");
      String deptName = "";
      String sql="";
      sql = "select deptname from flow_dept where deptid in ('"+deptId+"')";
      DBTool dbtool = DBAccess.getDBTool();
      CachedRowSet crs=null;
      String dbSource="platform";
      try {
        crs = dbtool.querySql(dbSource, sql);
        while(crs !=null && crs.next()){
          deptName = deptName + JUtilities.getString(crs,"deptname")+",";
        }
      } catch(Exception e) {
        log.error(null,e);
      }finally {
        try {
          if(crs != null) {
            crs.close();
            crs = null;
          }
        }
        catch(Exception e) {
          log.error(null,e);
        }
      }
      if(!deptName.equals("")){
        deptName = deptName.substring(0,deptName.length()-1);
      }
      reMap.put("deptName",deptName);
      return reMap;
    }else{
      reMap.put("deptName","");
      return reMap;
    }
  }
  /**
   * Uses the request's "userId" value as FLOW_DEPT department ids and returns the joined DEPTNAME
   * values under the "userName" key. Escaping happens before the empty check.
   */
  public HashMap getSystemDeptName1(HashMap map) {
    log.info("**********************************");
    HashMap reMap = new HashMap();
    String userName = "";
    String userId = (String)map.get("userId");
    log.info("whjtest********="+userId);
    userId = userId.replace("'","''").replaceAll(",","','");
    log.info("whjtest********="+userId);
    // Only an empty id skips the query. In that case the map still receives "userName" as "".
    if(!userId.equals("")){
    String sql="";
    sql = "select DEPTNAME from FLOW_DEPT where DEPTID in ('"+userId+"')";
    DBTool dbtool = DBAccess.getDBTool();
    CachedRowSet crs=null;
    String dbSource="platform";
    try {
      crs = dbtool.querySql(dbSource, sql);
      while(crs !=null && crs.next()){
        userName = userName + JUtilities.getString(crs,"DEPTNAME")+",";
      }
    } catch(Exception e) {
      log.error(null,e);
    }finally {
      try {
        if(crs != null) {
          crs.close();
          crs = null;
        }
      }
      catch(Exception e) {
        log.error(null,e);
      }
    }
    if(!userName.equals("")){
      userName = userName.substring(0,userName.length()-1);
    }
    }
    reMap.put("userName",userName);
    return reMap;
  }


  /**
   * Takes "affixId" as a String array, joins it into one comma-separated id string and returns
   * both that string ("affixIds") and the matching titles ("affixNames").
   */
  public HashMap affixIdName(HashMap map) {
    HashMap reMap = new HashMap();
    String[] affixId = (String[])map.get("affixId");
    if(affixId!=null&&affixId.length!=0){//如果出现多个附件上传，判断两者均可
      String affixIds = "";
      // The joined string is passed on to getAffixNames, which splits it on commas into the IN
      // list.
      affixIds = JStringToolkit.linkToString(affixId,",");
      String affixNames = "";
      affixNames = getAffixNames(affixIds);
      reMap.put("affixIds",affixIds);
      reMap.put("affixNames",affixNames);
      return reMap;
    }else{
      reMap.put("affixIds","");
      reMap.put("affixNames","");
      return reMap;
    }
  }

  /**
   * Resolves comma-separated attachment ids to AFFIX.TITLE values joined by commas, using the same
   * quote-and-split escaping as the lookups above.
   */
  private String getAffixNames(String affixIds) {
    affixIds = affixIds.replace("'","''").replaceAll(",","','");
    String affixNames = "";
    String sql="";
    sql = "select TITLE from AFFIX where AFFIX_ID in (";
    sql += "'"+affixIds+"')";
    DBTool dbtool = DBAccess.getDBTool();
    CachedRowSet crs=null;
    String dbSource="platform";
    try {
      crs = dbtool.querySql(dbSource, sql);
      while(crs !=null && crs.next()){
        affixNames = affixNames + JUtilities.getString(crs,"TITLE")+",";
      }
    } catch(Exception e) {
      log.error(null,e);
    }finally {
      try {
        if(crs != null) {
          crs.close();
          crs = null;
        }
      }
      catch(Exception e) {
        log.error(null,e);
      }
    }
    if(!affixNames.equals("")){
      affixNames = affixNames.substring(0,affixNames.length()-1);
    }
    return affixNames;
  }

  /**
   * 获取某人的性别
   * @param userId
   * @return
   */
  public String getSex(String userId) {
    DBTool dbTool = DBAccess.getDBTool();
    CachedRowSet crst = null;
    String sex = "";
    // A null id is concatenated as the text null, giving the literal 'null'. If several rows
    // match, the loop leaves the last row's value in sex.
    String sql = "select sex.name sex from person_baseinfo p,person_sex sex where p.user_id = '"+(userId==null?null:userId.replace("'","''"))+"' and p.sex = sex.id";

    try {
      crst = dbTool.querySql("platform",sql);
      while(crst!=null&&crst.next()){
        sex = JUtilities.getString(crst,"sex");
      }
    }
    catch(Exception e) {
      log.error(null,e);
    }
      finally {
        try {
          if (crst != null)
          {
            crst.close();
            crst = null;
          }

        }
        catch(Exception e) {
          log.error(null,e);
        }
      }
    return sex;
  }
  /**
   * 获取某人的年龄
   * @param userId
   * @return
   */
  public String getAge(String userId) {
    DBTool dbTool = DBAccess.getDBTool();
    CachedRowSet crst = null;
    String age = "";
    // Same single-value pattern as getSex. The loop keeps the last matching row's age, or "" when
    // there is none.
    String sql = "select age from person_baseinfo where user_id = '"+(userId==null?null:userId.replace("'","''"))+"'";

    try {
      crst = dbTool.querySql("platform",sql);
      while(crst!=null&&crst.next()){
        age = JUtilities.getString(crst,"age");
      }
    }
    catch(Exception e) {
      log.error(null,e);
    }
    finally {
      try {
        if (crst != null) {
          crst.close();
          crst = null;
        }
      }
      catch(Exception e) {
        log.error(null,e);
      }
    }
    return age;
  }

  /**
   * 获取某人的学历
   * @param userId
   * @return
   */
  public String getEduLevel(String userId) {
    DBTool dbTool = DBAccess.getDBTool();
    CachedRowSet crst = null;
    String edu = "";
    // Rows are ordered newest first by CRE_SECOND_TIME, so reading only the first row returns the
    // most recently created education record.
    String sql = "select edu.name edu,p.CRE_SECOND_TIME from person_school_record p,person_edulevel edu where p.user_id = '"+(userId==null?null:userId.replace("'","''"))+"' and p.school_record = edu.id order by p.CRE_SECOND_TIME desc";

    try {
      crst = dbTool.querySql("platform",sql);
      if(crst!=null&&crst.next()){
        edu = JUtilities.getString(crst,"edu");
      }
    }
    catch(Exception e) {
      log.error(null,e);
    }
    finally {
      try {
        if (crst != null) {
          crst.close();
          crst = null;
        }
      }
      catch(Exception e) {
        log.error(null,e);
      }
    }
    return edu;
  }

  /**
   * 获取某人的职称
   * @param userId
   * @return
   */
  public String getPost(String userId) {
    DBTool dbTool = DBAccess.getDBTool();
    CachedRowSet crst = null;
    String post = "";
    // Ordering by CRE_TIME descending and reading one row returns the latest title name. The alias
    // "name" is the column read below.
    String sql = "select r.name as name,title.cre_time from person_title title,person_title_relation r where title.user_id = '"+(userId==null?null:userId.replace("'","''"))+"' and title.title_id = r.TITLE_ID order by title.CRE_TIME desc";

    try {
      crst = dbTool.querySql("platform",sql);
      if(crst!=null&&crst.next()){
        post = JUtilities.getString(crst,"name");
      }
    }
    catch(Exception e) {
      log.error(null,e);
    }
    finally {
      try {
        if (crst != null) {
          crst.close();
          crst = null;
        }
      }
      catch(Exception e) {
        log.error(null,e);
      }
    }
    return post;
  }

  /**
   * 根据人员编号获得人员姓名
   * @param userId
   * @return
   */
  public String getUserName(String userId) {
    DBTool dbTool = DBAccess.getDBTool();
    CachedRowSet crst = null;
    String userName = "";
    // Unlike the map-based overload, commas are not turned into separate values here, so the whole
    // string is matched as one id. Only the first row is read.
    String sql = "select NAME_CN from PERSON_BASEINFO where USER_ID in ('"+(userId==null?null:userId.replace("'","''"))+"')";

    try {
      crst = dbTool.querySql("platform",sql);
      if(crst!=null&&crst.next()){
        userName = JUtilities.getString(crst,"NAME_CN");
      }
    }
    catch(Exception e) {
      log.error(null,e);
    }
    finally {
      try {
        if (crst != null) {
          crst.close();
          crst = null;
        }
      }
      catch(Exception e) {
        log.error(null,e);
      }
    }
    return userName;
  }

  /**
   * 获取某人的基本信息
   * @param map
   * @return
   */
  public HashMap getUserInfo(HashMap map) {
    HashMap reMap = new HashMap();
    String userId = (String)map.get("userId");
    // Calls the five single-user lookups in turn, each running its own query. A failure in one
    // leaves only that field as "".
    if(userId!=null&&!userId.equals("")){
      String userName = "";
      String sex = "";
      String age = "";
      String eduLevelName = "";
      String postName = "";
//--------------------调用获取各数据的方法---------------------------
      //获取人员姓名
      userName = getUserName(userId);
      //获取性别
      sex = getSex(userId);
      //获取年龄
      age = getAge(userId);
      //获取学历
      eduLevelName = getEduLevel(userId);
      //获取职称
      postName = getPost(userId);

//--------------------各数据放入map中--------------------------------
      reMap.put("userName",userName);
      reMap.put("sex",sex);
      reMap.put("age",age);
      reMap.put("eduLevelName",eduLevelName);
      reMap.put("postName",postName);
      return reMap;
    }else{
      // For a missing or empty id, only "userName" is set. Callers reading "sex", "age",
      // "eduLevelName" or "postName" get null.
      reMap.put("userName","");
      return reMap;
    }
  }

}
