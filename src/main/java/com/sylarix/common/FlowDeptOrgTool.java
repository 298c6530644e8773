/*
 * Reads the unit and department hierarchy from the "platform" data source and returns names,
 * levels, managers and department trees as DataMap or HashMap results. A fromUnit flag picks the
 * table: "0" means the ID is a unit in FLOW_ORGANIZE, and other values mean a department in
 * FLOW_DEPT. The same flag is matched against FLOW_DEPT.FROM_UNIT when looking for children whose
 * SUPER points at a node. Tree builders call getDeptOrgName to name the root, then walk children
 * through SUPER, recursing for deeper levels. getUnderDeptUserByLevel also reads the level table
 * S_DPTM_LVEL and calls FlowUserTool to gather role holders. Each query embeds caller values only
 * after passing them through sqlText.
 */
package com.sylarix.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.DataMap;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.Message;

import java.util.HashMap;
import java.util.StringTokenizer;

import sun.jdbc.rowset.CachedRowSet;

///这里包括单位、部门的信息
public class FlowDeptOrgTool
{
  private static LogHelper log = new LogHelper(FlowDeptOrgTool.class);

  /**
   * Shared DBTool for the class. Every query goes to dbSource, except the one in
   * getUnderDeptUserByLevel, which names "platform" directly; that is the same value.
   */
  private static DBTool dbTool = DBAccess.getDBTool();
  private static String dbSource="platform";

  private FlowDeptOrgTool()
  {
  }

  //转义SQL字符串常量中的单引号
  private static String sqlText(String value)
  {
    // Doubles each single quote so the value can sit inside a '...' SQL literal, e.g. O'Hara
    // becomes O''Hara. Null is passed through, and string concatenation then writes it as the text
    // null.
    return value == null ? null : value.replaceAll("'", "''");
  }

  //返回部门名称
  public static String getDeptOrgName(String deptOrgID,String fromUnit)
  {
     log.info("类.方法：：："+"com.sylarix.DeptOrgTool.getDeptOrgName(...)");

     String deptOrgNameSql = "";
     // "0".equals keeps a null fromUnit from throwing. Null, or any value other than "0", selects
     // the department table. Only active rows (Z_STATUS='1') are looked up.
     if ("0".equals(fromUnit)) deptOrgNameSql="select ORGANIZENAME from FLOW_ORGANIZE where ORGANIZEID='"+sqlText(deptOrgID)+"' and Z_STATUS='1' order by S_ORDER";
     else deptOrgNameSql="select DEPTNAME from FLOW_DEPT where DEPTID='"+sqlText(deptOrgID)+"' and Z_STATUS='1' order by S_ORDER";

     CachedRowSet crsDeptOrgName = dbTool.querySql(dbSource,deptOrgNameSql);
      
     return Common.getStringCrs(crsDeptOrgName);
  }

///返回部门或单位的简称
  public static String getDeptOrgShortName(String deptOrgID,String fromUnit){
     String deptOrgNameSql = "";
     // Unlike getDeptOrgName, fromUnit is dereferenced directly here, so it must not be null.
     if (fromUnit.equals("0")) deptOrgNameSql = "select ORGABBREVIATION from FLOW_ORGANIZE where ORGANIZEID='"+sqlText(deptOrgID)+"' and Z_STATUS='1' order by S_ORDER";
     else deptOrgNameSql = "select DEPTABBREVIATION from FLOW_DEPT where DEPTID='"+sqlText(deptOrgID)+"' and Z_STATUS='1' order by S_ORDER";
     CachedRowSet crs = dbTool.querySql(dbSource,deptOrgNameSql);
      
     return Common.getStringCrs(crs);
  }

  ///获取某个单位的所有部门
  public static DataMap getDeptByOrg(String orgID){
    log.info("类.方法：：："+"com.sylarix.DeptOrgTool.getDeptByOrg(...)");
    DataMap dataMap=new DataMap();
    // The root node is the unit itself. Departments of every level hang directly under it as one
    // flat list, ordered by DEPTLEVEL and then S_ORDER.
    dataMap.setKey(orgID);
                  // The root name is looked up in FLOW_ORGANIZE by the unit ID.
                  dataMap.setValue(getDeptOrgName(orgID,"0"));
    String mysql="select DEPTLEVEL,DEPTID,DEPTNAME,S_ORDER from FLOW_DEPT where ORGANIZEID='"+sqlText(orgID)+"' and Z_STATUS='1' group by DEPTLEVEL,DEPTID,DEPTNAME,S_ORDER order by DEPTLEVEL,S_ORDER";
    CachedRowSet crs=dbTool.querySql(dbSource,mysql);
    try
    {
    	while (crs.next()){
    	 // Columns are read by position: 2 is DEPTID and 3 is DEPTNAME in the select list. Rows
    	 // with an empty ID are skipped.
    	 String deptID=JUtilities.getString(crs,2);
         String deptName=JUtilities.getString(crs,3);
         if(!deptID.equals("")) dataMap.addSubElement(deptID,deptName); //向MAP中添加子类
    	}
    }catch(Exception ex){
       log.error(null,ex);
	   Message.printException(ex,true);
       // Any read failure is logged and yields null rather than a partial map, so callers must
       // check for null.
       return null;
    }
    return dataMap;
  }

///获取某个单位某个级别的所有部门
  public static DataMap getDeptByOrg(String orgID,String deptLevel){
    log.info("类.方法：：："+"com.sylarix.DeptOrgTool.getDeptByOrg(...)");
    DataMap dataMap=new DataMap();
    // Unlike the one-argument overload, the root key and value stay unset. Only departments whose
    // DEPTLEVEL equals deptLevel exactly are added.
    String mysql="select DEPTID,DEPTNAME from FLOW_DEPT where ORGANIZEID='"+sqlText(orgID)+"' and DEPTLEVEL='"+sqlText(deptLevel)+"' and Z_STATUS='1' order by S_ORDER";

    CachedRowSet crs=dbTool.querySql(dbSource,mysql);
    try
    {
    	while (crs.next()){
    	 String deptID=JUtilities.getString(crs,1);
         String deptName=JUtilities.getString(crs,2);
         if(!deptID.equals("")) dataMap.addSubElement(deptID,deptName); //向MAP中添加子类
    	}
    }catch(Exception ex){
       log.error(null,ex);
	   Message.printException(ex,true);
       return null;
    }
    return dataMap;
  }

  ///返回部门（单位）经理
  public static DataMap getDeptOrgManager(String deptID){
     log.info("类.方法：：："+"com.sylarix.DeptOrgTool.getDeptOrgManager(...)");
     DataMap dataMap=new DataMap();
     // Joins the department's DPTM_MANAGER to FLOW_USER to get the manager's name. Only the user
     // row must be active; the department row is not filtered on Z_STATUS.
     String mysql="select a.DPTM_MANAGER,b.USER_NM from FLOW_DEPT a,FLOW_USER b where a.DEPTID='"+sqlText(deptID)+"'  and b.Z_STATUS='1' and a.DPTM_MANAGER=b.USERID";

     CachedRowSet crs=dbTool.querySql(dbSource,mysql);
     try
     {
    	while (crs.next()){
    	 String deptManager=JUtilities.getString(crs,1);
         String deptManagerName=JUtilities.getString(crs,2);
         // Each matching row overwrites the key and value, so with several rows the last non-empty
         // one wins. With no rows the map stays empty.
         if(!deptManager.equals(""))
         {
           dataMap.setKey(deptManager); //经理ID
           dataMap.setValue(deptManagerName); //经理姓名

         }
    	}
     }catch(Exception ex){
       log.error(null,ex);
       Message.printException(ex,true);
       return null;
     }
     return dataMap;
  }

  ///返回某个部门、单位下级直接部门信息
  public static DataMap getDirUnderDept(String deptOrgID,String fromUnit){
    log.info("类.方法：：："+"com.sylarix.DeptOrgTool.getDirUnderDept(...)");
    DataMap dataMap = new DataMap();
    dataMap.setKey(deptOrgID);
              dataMap.setValue(getDeptOrgName(deptOrgID,fromUnit));
    // Direct children are departments whose SUPER is this ID and whose FROM_UNIT equals the
    // caller's flag. So a child's FROM_UNIT records whether its parent is a unit ("0") or a
    // department ("1").
    String mysql = "select DEPTID,DEPTNAME from FLOW_DEPT where SUPER='"+sqlText(deptOrgID)+"' and FROM_UNIT='"+sqlText(fromUnit)+"' and Z_STATUS='1' order by S_ORDER";
    CachedRowSet crs=dbTool.querySql(dbSource,mysql);
    try
    {
    	while (crs.next()){
          String deptID=JUtilities.getString(crs,1);
          String deptName=JUtilities.getString(crs,2);
          if(!deptID.equals("")) dataMap.addSubElement(deptID,deptName); //向MAP中添加子类
    	}
    }catch(Exception ex){
       log.error(null,ex);
       Message.printException(ex,true);
       return null;
    }
    return dataMap;
  }

  ///返回某个部门、单位下级直接部门名字和等级信息
  public static DataMap getDirUnderDeptHaveLevel(String deptOrgID,String fromUnit){
     log.info("类.方法：：："+"com.sylarix.DeptOrgTool.getDirUnderDept(...)");
    DataMap dataMap=new DataMap();
    dataMap.setKey(deptOrgID);
                  dataMap.setValue(getDeptOrgName(deptOrgID,fromUnit));
    String mysql="select DEPTID,DEPTLEVEL,DEPTNAME from FLOW_DEPT where SUPER='"+sqlText(deptOrgID)+"' and FROM_UNIT='"+sqlText(fromUnit)+"' and Z_STATUS='1' order by S_ORDER";

    CachedRowSet crs=dbTool.querySql(dbSource,mysql);
    try
    {
    	while (crs.next()){
    	  String deptID=JUtilities.getString(crs,1);
          String deptLevel=JUtilities.getString(crs,2);
          String deptName=JUtilities.getString(crs,3);
          // The child key packs the ID and level together, e.g. D07 at level 002 becomes
          // "D07:002". Callers must split on the colon to recover the ID.
          if(!deptID.equals("")) dataMap.addSubElement(deptID + ":" + deptLevel,deptName); //向MAP中添加子类
    	}
    }catch(Exception ex){
       log.error(null,ex);
       Message.printException(ex,true);
       return null;
    }
    return dataMap;
  }

  ///返回某个部门、单位下级所有部门、单位信息
  public static DataMap getAllUnderDept(String deptOrgID,String fromUnit) {
     log.info("类.方法：：："+"com.sylarix.DeptOrgTool.getAllUnderDept(...)");

     // Starts from the direct children. For each child i, it recursively builds that child's
     // subtree and moves the subtree's children under child i. Recursion stops at departments with
     // no active children, so SUPER links must not form a loop.
     DataMap dataMap = getDirUnderDept(deptOrgID,fromUnit);
    if(dataMap.getSubSize() > 0)
    {
      for (int i = 0; i < dataMap.getSubSize(); i++)
      {
        DataMap dataSubMap = getAllUnderDept(dataMap.getSubDataMap(i).getKey().toString(),"1"); //都为部门，总以部门来进行获取数据
        while (dataSubMap.hasMoreSubData()) {
          DataMap mapSubSub = dataSubMap.getNextSubData();
          dataMap.getSubDataMap(i).addSubElement(mapSubSub); //把下级部门挂到当前部门下
        }
      }
      return dataMap;
    }
    return dataMap;
   }

   //获取某个级别的部门、单位下专门用户
   public static DataMap getUnderDeptUserByLevel(String deptOrgID,String fromUnit,String deptLevel,String roleID,String nowUserID) {
     log.info("类.方法：：："+"com.sylarix.DeptOrgTool.getUnderDeptUserByLevel(...)");
     DataMap dataMap=new DataMap();
     String levelTemp="";
     if(fromUnit.equals("1")) //部门
     {
        // A department qualifies when its own DEPTLEVEL equals deptLevel. Its users holding roleID
        // are then collected with the department flag "1". The current user is removed by the
        // index that containsSubKey returns (-1 when absent).
        if(getDeptLeve(deptOrgID).equals(deptLevel)) //在某个部门下面去找部门，且部门的级别等于所找级别
        {
          DataMap mapDeptUser = FlowUserTool.getUserByDeptRole(deptOrgID,roleID,"1");
          if(mapDeptUser.getSubSize()>0 && mapDeptUser.containsSubKey(nowUserID) != -1) mapDeptUser.removeSubElement(mapDeptUser.containsSubKey(nowUserID));
          dataMap.addSubElement(mapDeptUser);
        }     
     }else if(getSuperDeptLeve(deptLevel,deptOrgID).equals("000")) //在某个单位下面去找部门，且所找级别的上级级别为000
     {
       DataMap mapDeptUser = FlowUserTool.getUserByDeptRole(deptOrgID,roleID,"0");
       if(mapDeptUser.getSubSize()>0 && mapDeptUser.containsSubKey(nowUserID) != -1) mapDeptUser.removeSubElement(mapDeptUser.containsSubKey(nowUserID));
       dataMap.addSubElement(mapDeptUser);
     }
     // Either branch above adds one sub-map even if it ended up empty. So once a branch runs, the
     // method returns here without searching children.
     if(dataMap != null && dataMap.getSubSize()>0) return dataMap;
     // Otherwise the search descends. Children are read without a Z_STATUS filter, and children at
     // the wanted level contribute their role holders only when that list is non-empty. Every
     // other child is searched recursively as a department, and each result is added as one nested
     // sub-map.
     String mysql="select DEPTID,DEPTNAME,DEPTLEVEL from FLOW_DEPT where SUPER='"+sqlText(deptOrgID)+"' and FROM_UNIT='"+sqlText(fromUnit)+"'";
     CachedRowSet crs=dbTool.querySql("platform",mysql);
    try
    {
    	while (crs.next()){
          String deptID=JUtilities.getString(crs,1);
          levelTemp=JUtilities.getString(crs,3);
          if(levelTemp.equals(deptLevel))
          {
             DataMap dataMapTemp=FlowUserTool.getUserByDeptRole(deptID,roleID,"1");
             if(dataMapTemp.getSubSize()>0 && dataMapTemp.containsSubKey(nowUserID) != -1) dataMapTemp.removeSubElement(dataMapTemp.containsSubKey(nowUserID));
log.info(dataMapTemp);
             if(dataMapTemp.getSubSize() > 0) dataMap.addSubElement(dataMapTemp);
          }else
          {
            DataMap dataMapSub = getUnderDeptUserByLevel(deptID,"1",deptLevel,roleID,nowUserID);
log.info(dataMapSub);
            dataMap.addSubElement(dataMapSub);
          }
    	}
    }catch(Exception ex){
       // A failure is logged, and the partially filled map is still returned rather than null.
       log.error(null,ex);
       Message.printException(ex,true);
    }
    return dataMap;
  }

  ///返回某个部门、单位上级直接部门信息
  public static HashMap getDirSuperDept(String deptID,String fromUnit){
     HashMap hashMap = new HashMap();
     // A unit has no parent here, so fromUnit "0" returns null; any other value reads the
     // department row.
     if(fromUnit.equals("0")) return null;
     String mysql="select SUPER,FROM_UNIT from FLOW_DEPT where DEPTID='"+sqlText(deptID)+"' and Z_STATUS='1'";
     CachedRowSet crs=dbTool.querySql(dbSource,mysql);
    try
    {
    	if (crs.next()){
          String superDept=JUtilities.getString(crs,1);
          String superFromUnit=JUtilities.getString(crs,2);
          // Only the first row is used. The key is "SUPER:FROM_UNIT", and the parent's name is
          // resolved with the parent's own flag. For example, a row (ORG1, 0) gives the key
          // "ORG1:0" and the unit name from FLOW_ORGANIZE.
          if(!superDept.equals("")) hashMap.put(superDept+":"+superFromUnit,getDeptOrgName(superDept,superFromUnit)); //向MAP中添加子类
    	}
    }catch(Exception ex){
       log.error(null,ex);
	   Message.printException(ex,true);
       return null;
    }
    return hashMap;
  }

  ///获得某个部门的级别
  public static String getDeptLeve(String deptID)
  {
     // Returns the level code of an active department; getUnderDeptUserByLevel compares it against
     // the wanted level.
     String mysql="select DEPTLEVEL from FLOW_DEPT where DEPTID='"+sqlText(deptID)+"'  and Z_STATUS='1'";
     CachedRowSet crs=dbTool.querySql(dbSource,mysql);
     return Common.getStringCrs(crs);
  }

////根据某个单位下级所有级别、部门信息
  public static DataMap getDeptByLeve(String deptLevel,String orgID){

     DataMap dataMap=new DataMap();
     String mysql="";
     dataMap.setKey(orgID);
     dataMap.setValue(getDeptOrgName(orgID,"0"));

     mysql = "select DEPTID,DEPTNAME from FLOW_DEPT where DEPTLEVEL='"+sqlText(deptLevel)+"' and ORGANIZEID='"+sqlText(orgID)+"' and Z_STATUS='1' order by S_ORDER";

      log.info(mysql);
      CachedRowSet crs=dbTool.querySql(dbSource,mysql);
     try {
        while (crs.next())
        {
          String deptID=JUtilities.getString(crs,1);
          String deptName=JUtilities.getString(crs,2);
          // Unlike the other loops, rows with an empty DEPTID are not skipped here.
          dataMap.addSubElement(deptID,deptName); //向MAP中添加子类
        }
         return dataMap;
      }
      catch (Exception e) {

          // On failure the map keeps the rows read so far.
          Message.printException(e,true);
      }
     return dataMap;
  }

 ///根据部门去找单位ID
  public static String getOrgIDByDept(String deptID){
     String mysql="select ORGANIZEID from FLOW_DEPT where DEPTID='"+sqlText(deptID)+"'  and Z_STATUS='1'";
     CachedRowSet crs=dbTool.querySql(dbSource,mysql);
     return Common.getStringCrs(crs);
   }

 ///返回某部门级别的上级级别
  public static String getSuperDeptLeve(String deptLeve,String orgID){
    // S_DPTM_LVEL stores, per unit, each level code and its parent level in F_DEPTLEVEL.
    String mysql="select F_DEPTLEVEL from S_DPTM_LVEL where ORGN_ID='"+sqlText(orgID)+"' and DEPTLEVEL='"+sqlText(deptLeve)+"'  and Z_STATUS='1'";
    CachedRowSet crs=dbTool.querySql(dbSource,mysql);
    return Common.getStringCrs(crs);
  }

///返回部门级别的下级级别
 public static String getSubDeptLeve(String deptLeve){
         // Looked up by parent level alone, so matching rows from any unit are considered.
         String mysql="select DEPTLEVEL from S_DPTM_LVEL where F_DEPTLEVEL='"+sqlText(deptLeve)+"'  and Z_STATUS='1'";

         CachedRowSet crs=dbTool.querySql(dbSource,mysql);

         return Common.getStringCrs(crs);
  }

  ///返回所有单位
  public static DataMap getAllOrg(){

	   DataMap dataMap=new DataMap();
       String mysql="select ORGANIZEID,ORGANIZENAME from FLOW_ORGANIZE where Z_STATUS='1' order by S_ORDER";

       CachedRowSet crs=dbTool.querySql(dbSource,mysql);

       try {
           while (crs.next())
           {
             String orgID=JUtilities.getString(crs,1);
             String orgName=JUtilities.getString(crs,2);
             if(!orgID.equals("")) dataMap.addSubElement(orgID,orgName) ;//向MAP中添加子类
           }
           return dataMap;
       }
       catch (Exception e) {

           Message.printException(e,true);
       }
	   return dataMap;
  }

   ///判断一个部门或者单位下面级别、部门、人的个数
   //return = 0 则既没有部门也没有人
   //return = 1 则有部门，但没有人
   //return = 2 则无部门，但有人
   //return = 3 则既有部门也有人

   public static int judgeHaveSubDeptOrUser(String deptOrgID,String fromUnit){
        // i marks child departments (1) and j marks users bound in S_USER_DPRB (2), so the sum
        // encodes both. For example, children but no users gives 1+0=1. A read failure sets both
        // to 2, so the method returns 4.
        int i = 0;
        int j = 0;
        String mysql="select DEPTID from FLOW_DEPT where SUPER='"+sqlText(deptOrgID)+"' and FROM_UNIT='"+sqlText(fromUnit)+"' and Z_STATUS='1'";

        String mysql1="select S_ID from S_USER_DPRB where DEPTID='"+sqlText(deptOrgID)+"' and FROM_UNIT='"+sqlText(fromUnit)+"' and Z_STATUS='1'";

        CachedRowSet crs=dbTool.querySql(dbSource,mysql);
        CachedRowSet crs1=dbTool.querySql(dbSource,mysql1);

        try {
           if(crs.next()) i = 1;
           if(crs1.next()) j = 2;
      }
      catch (Exception e) {

          Message.printException(e,true);
          i = 2;
          j = 2;
      }

      return i+j;
  }

  ///返回某个单位下所有的部门级别(不考虑人员的部门级别)
   public static DataMap getDeptLeveByOrg(String orgID){

      DataMap dataMap=new DataMap();
      // Collects the unit's level codes, keyed by DEPTLEVEL with DPLV_NAME as the value; empty
      // codes are skipped.
      String mysql="select DEPTLEVEL,DPLV_NAME from S_DPTM_LVEL where ORGN_ID='"+sqlText(orgID)+"' and Z_STATUS='1'";

      CachedRowSet crs=dbTool.querySql(dbSource,mysql);

      try {
          while (crs.next())
          {
            String deptLevel=JUtilities.getString(crs,1);
            String deptName=JUtilities.getString(crs,2);
            if(!deptLevel.equals("")) dataMap.addSubElement(deptLevel,deptName); //向MAP中添加子类
          }
          return dataMap;
      }
      catch (Exception e) {

          Message.printException(e,true);
      }
      return dataMap;
  }

 ///根据逗号分隔的字符串（每项形如"部门ID|$|来源|$|..."），返回部门或者单位的名称
  public static String getDeptNameList(String deptFuLeve){
     String deptNameList="";
     StringTokenizer strTok = new StringTokenizer(deptFuLeve, ",");
     while (strTok.hasMoreElements())
     {
        String  strTemp = strTok.nextElement().toString().trim();
        // Each comma-separated item is split at its "|$|" markers. The ID is the text before the
        // first marker, and the flag is the text between the first and last markers. For example,
        // "D01|$|1|$|x" gives D01 and 1, so each item needs at least two markers.
        String deptID = strTemp.substring(0,strTemp.indexOf("|$|")).trim();
        String fromUnit = strTemp.substring(strTemp.indexOf("|$|")+3,strTemp.lastIndexOf("|$|"));
        deptNameList += getDeptOrgName(deptID,fromUnit)+",";
     }
     // Drops the trailing comma appended after the last name.
     deptNameList = deptNameList.substring(0,deptNameList.length()-1).trim();
     return deptNameList;
  }

  ///在某个用户对应的角色如果只有一个角色情况下，找出该角色对应的部门
  public static String getDeptIDUserRole(String userID,String roleID){
      String deptID = "";
      // ROLEID holds several IDs, each wrapped in "|$|", so LIKE '%|$|R1|$|%' matches rows
      // containing R1 as a whole entry. With several matching rows the last one's DEPTID is
      // returned. The result is "" when no row matches or the read fails.
      String sql="select DEPTID from S_USER_DPRB where USERID='"+sqlText(userID)+"' and ROLEID like '%|$|"+sqlText(roleID)+"|$|%'";
      CachedRowSet crs=dbTool.querySql(dbSource,sql);
      try {
           while (crs.next())
           {
             deptID= JUtilities.getString(crs,1);
           }
       }
       catch (Exception e) {
          Message.printException(e,true);
          return "";
       }
       return deptID;
  }

  ///找出和某个部门同级的部门集
  public static DataMap getSameLevelDept(String deptID){
     // Siblings share the given department's SUPER and FROM_UNIT. The result includes the
     // department itself, and rows of any Z_STATUS.
     String mysql = "select DEPTID,DEPTNAME from FLOW_DEPT where SUPER in (select SUPER from FLOW_DEPT where DEPTID='"+sqlText(deptID)+"') and FROM_UNIT in (select FROM_UNIT from FLOW_DEPT where DEPTID='"+sqlText(deptID)+"')";

     DataMap dataMap = new DataMap();
     CachedRowSet crs=dbTool.querySql(dbSource,mysql);
     try {
       while (crs.next()){
           dataMap.addSubElement(JUtilities.getString(crs,1),JUtilities.getString(crs,2));
       }
      return  dataMap;
     }
     catch (Exception e)
     {
          Message.printException(e,true);
     }
     return dataMap;
  }
}
