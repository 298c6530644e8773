/*
 * Looks up roles in FLOW_ROLE on the "platform" data source. It returns a role name by ID, or a
 * FlowRoleVO through a FlowRoleOP bound once at class load. It also returns a name map for a
 * "|$|"-delimited ID list, and role lists per unit or per unit and level as DataMaps. Each query
 * embeds caller values only after passing them through sqlText.
 */
package com.sylarix.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dboperate.system.FlowRoleOP;
import com.sylarix.log.LogHelper;
import com.sylarix.util.DataMap;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.Message;
import com.sylarix.vo.system.FlowRoleVO;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.StringTokenizer;

import sun.jdbc.rowset.CachedRowSet;

///这里包括角色的信息
public class FlowRoleTool
{
   private static LogHelper log = new LogHelper(FlowRoleTool.class);

   private static DBTool dbTool = DBAccess.getDBTool();
   private static String dbSource="platform";  
   private static FlowRoleOP  flowRoleOP = FlowRoleOP.getOperateTable(dbSource);

   private FlowRoleTool()
   {
   }

   //转义SQL字符串常量中的单引号
   private static String sqlText(String value)
   {
     // Doubles single quotes so values can sit inside SQL literals; null passes through.
     return value == null ? null : value.replaceAll("'", "''");
   }

   //返回角色名称 
   public static String getRoleName(String roleID)
   {
      log.info("类.方法：：："+"com.sylarix.RoleTool.getRoleName(...)");

      String roleNameSql = "";
      // Activity is checked on STATUS here, while the list queries below filter on Z_STATUS.
      roleNameSql = "select ROLENAME from FLOW_ROLE where ROLEID='"+sqlText(roleID)+"' and STATUS='1'";
      CachedRowSet crsRoleName = dbTool.querySql(dbSource,roleNameSql);
    
      return Common.getStringCrs(crsRoleName);
   }

   //返回角色VO 
   public static FlowRoleVO getRoleVo(String roleID)
   {
     log.info("类.方法：：："+"com.sylarix.RoleTool.getRoleVo(...)");
     Hashtable hashTable = new Hashtable();
     // The condition map holds only ROLEID. Hashtable rejects null values, so roleID must not be
     // null.
     hashTable.put("ROLEID",roleID);
     return flowRoleOP.findInAndOnlyOne(hashTable); 
   }
   
   ///根据多个roleID去获取角色
   public static HashMap getRoleByRoleList(String roleList)
   {
      log.info("类.方法：：："+"com.sylarix.RoleTool.getRoleByRoleList(...)");
      HashMap hashMap = new HashMap();
      log.info(roleList);
      // StringTokenizer treats '|' and '$' as separate delimiters, so "|$|R1|$|R2|$|" yields R1
      // and R2 and empty tokens vanish. IDs that contain either character get split apart.
      StringTokenizer strTok = new StringTokenizer(roleList, "|$|");
      String roleListCond = "(";
      while(strTok.hasMoreElements()) 
      {
       String strID = strTok.nextElement().toString();
       roleListCond += "'"+sqlText(strID)+"',"; 
     }
      // Replaces the trailing comma with the closing bracket. With no tokens, "(" becomes ")",
      // whose length of 1 triggers the ('') fallback so the IN clause stays valid.
      roleListCond = roleListCond.substring(0,roleListCond.length()-1)+")";
      if(roleListCond.length() == 1) roleListCond ="('')";
      String mysql = "select ROLEID,ROLENAME from FLOW_ROLE where ROLEID in "+roleListCond;
      CachedRowSet crs=dbTool.querySql(dbSource,mysql);
      try
      {
    	while (crs.next()){
         hashMap.put(JUtilities.getString(crs,1),JUtilities.getString(crs,2));
    	}
      }catch(Exception ex){
        log.error(null,ex);
	    Message.printException(ex,true);
      }
      return hashMap;
   }      

   ///获取某个单位的所有角色
  public static DataMap getRoleByOrgID(String orgID){
    log.info("类.方法：：："+"com.sylarix.RoleTool.getRoleByOrgID(...)");
     // Ordering by DPLV_ID and then S_ORDER groups roles by department level. No root key is set
     // on the returned DataMap.
     String mysql="select DPLV_ID,ROLEID,ROLENAME,S_ORDER from FLOW_ROLE where ORGN_ID='"+sqlText(orgID)+"' and Z_STATUS='1' "; 
     mysql += "group by DPLV_ID,ROLEID,ROLENAME,S_ORDER order by DPLV_ID,S_ORDER ";

     CachedRowSet crs=dbTool.querySql(dbSource,mysql);
      DataMap dataMap=new DataMap();
    try
    {
    	while (crs.next()){       
    	  String roleID=JUtilities.getString(crs,2);
          String roleName=JUtilities.getString(crs,3);
          if(!roleID.equals("")) dataMap.addSubElement(roleID,roleName); //向MAP中添加子类
    	}
    }catch(Exception ex){
       log.error(null,ex);
	   Message.printException(ex,true);
       // Returns null on read failure, whereas getRoleByRoleList returns its partly filled map
       // instead.
       return null;
    }
    return dataMap;
  }

  ///获取某个单位、某个部门级别的所有角色
  public static DataMap getRoleIDName(String orgID,String deptLeveID)
  {
     String mysql="select ROLEID,ROLENAME from FLOW_ROLE where ORGN_ID='"+sqlText(orgID)+"' and DPLV_ID='"+sqlText(deptLeveID)+"' and Z_STATUS='1' order by S_ORDER";

     CachedRowSet crs=dbTool.querySql(dbSource,mysql);
     DataMap dataMap=new DataMap();
    try
    {
    	while (crs.next()){       
    	  String roleID=JUtilities.getString(crs,1);
          String roleName=JUtilities.getString(crs,2);
          if(!roleID.equals("")) dataMap.addSubElement(roleID,roleName); //向MAP中添加子类
    	}
    }catch(Exception ex){
       log.error(null,ex);
	   Message.printException(ex,true);
       return null;
    }
    return dataMap;
  }
}
