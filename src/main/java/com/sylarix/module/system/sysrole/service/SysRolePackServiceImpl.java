/*
 * Reads and writes role packages: a package row names an inductor, an accepter and a
 * sub-department, and its sub rows list system role ids. Methods that read build SQL by
 * concatenation, pass each caller value through escapeSql, run it with dbTool.querySql on
 * dbSource, and fold the CachedRowSet into HashMaps or lists. When a read fails, the error is
 * logged and whatever was gathered so far is returned. Methods that write build a SysRolePackage
 * with its SysRolePackageSub children, hand it to a new SysRolePackDAOImpl on each call, and turn
 * any failure into an AppException. The crs field is shared by each method that runs SQL and is
 * overwritten on every call.
 */
package com.sylarix.module.system.sysrole.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.sysrole.dao.ISysRolePackDAO;
import com.sylarix.module.system.sysrole.dao.SysRolePackDAOImpl;
import com.sylarix.module.system.sysrole.form.SysRolePackageVOE;
import com.sylarix.module.system.sysrole.po.SysRolePackage;
import com.sylarix.module.system.sysrole.po.SysRolePackageSub;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

import sun.jdbc.rowset.CachedRowSet;

public class SysRolePackServiceImpl implements ISysRolePackService
{
  private LogHelper log = new LogHelper(SysRolePackServiceImpl.class);

  private DBTool dbTool = DBAccess.getDBTool();

  /**
   * The value of GlobalNames.dbSource is copied once, when the instance is built; later changes to
   * the static are not seen here.
   */
  private String dbSource = GlobalNames.dbSource;

  /**
   * Holds the row set of the most recent query. Each SQL method overwrites it, and most of them
   * reset it to null in their finally block.
   */
  private CachedRowSet crs = null;

  /**
   * 取所有包ＨａｓｈＭａｐ
   */
  public HashMap getInductorPackList(String inductorID) throws AppException {
    // Result maps each package_id to a list of the accepter name, then the dept name, then one
    // system role name per sub row.
    HashMap hpMap = new HashMap();
    StringBuffer sb = new StringBuffer();

    sb.append("select a.package_id,c.user_nm,a.sub_dept_id,e.deptname,d.rlsy_nm ");
    sb.append("from sys_role_package a,sys_role_package_sub b,flow_user c,");
    sb.append("sys_role_syst d,flow_dept e where a.inductor_id='");
    // A null id is appended by StringBuffer as the text null, so the query then matches
    // inductor_id='null'.
    sb.append(escapeSql(inductorID));
    sb.append("' and a.package_id=b.package_id and a.accepter_id=c.userid ");
    // The ordering keeps a package's rows together, which the grouping loop below relies on; if
    // the rows were unordered, a package seen again would get a fresh list that replaces its
    // earlier roles.
    sb.append("and b.system_role_id=d.rlsy_id and a.sub_dept_id=e.deptid order by a.package_id");
    log.info("get inductor package list sql====" + sb.toString());

    crs = dbTool.querySql(dbSource, sb.toString());
    try{
      if (crs != null){
        // Starting from an empty id makes the first row open a new group.
        String pakId = "";
        ArrayList altList = null;
        while (crs.next()) {//循环取包
        	String curPak = JUtilities.getString(crs, "package_id");
          // Example: rows (P1,R1),(P1,R2),(P2,R3) give {P1=[user,dept,R1,R2], P2=[user,dept,R3]}.
          if (!pakId.equals(curPak)) {//包号不同的话　重置变量
            pakId = curPak;
            altList = new ArrayList();
            altList.add(JUtilities.getString(crs, "user_nm"));//受理人
            altList.add(JUtilities.getString(crs, "deptname"));//机构
            hpMap.put(curPak,altList);
          }
          altList.add(JUtilities.getString(crs, "rlsy_nm"));//系统角色名
        }
        // Close runs only on success; on an exception the map already built is returned and crs is
        // left set.
        crs.close();
        return hpMap;
      }
    } catch(Exception ex) {
      log.error(null,ex);
    }
    return hpMap;
  }

  /**
   * 根据包号取详细信息ＨａｓｈＭａｐ
   */
  public HashMap getPackInfoByPackId(String packId) throws AppException {
    HashMap hpMap = new HashMap();
    StringBuffer sb = new StringBuffer();

    sb.append("select a.package_id,b.system_role_id,c.user_nm,a.accepter_id,a.inductor_id,a.sub_dept_id,e.deptname,d.rlsy_nm ");
    sb.append("from sys_role_package a,sys_role_package_sub b,flow_user c,");
    sb.append("sys_role_syst d,flow_dept e where a.package_id='");
    sb.append(escapeSql(packId));
    sb.append("' and a.package_id=b.package_id and a.accepter_id=c.userid ");
    sb.append("and b.system_role_id=d.rlsy_id and a.sub_dept_id=e.deptid order by a.package_id");
    log.info("get all package info sql====" + sb.toString());

    crs = dbTool.querySql(dbSource, sb.toString());
    try{
      int i = 0;
      if (crs != null){
        // Role id to role name. The same map object is stored under sysRole on the first row, so
        // roles added on later rows still appear in the result.
        HashMap hmRole = new HashMap();
        while (crs.next()) {//必须用循环，否则无法取得角色的ID和系统角色名
          // Package columns are identical on every row because the query filters on one package
          // id, so they are read only once. When no row matches, the map stays empty and has no
          // packId key.
          if (i == 0) {
            hpMap.put("packId", packId);//PackId
            hpMap.put("inductorId", JUtilities.getString(crs, "inductor_id"));//inductor_id
            log.info( "JUtilities.getString=======" + JUtilities.getString(crs, "accepter_id"));
            hpMap.put("accepterId", JUtilities.getString(crs, "accepter_id"));	//accepter_id
            hpMap.put("accepterName", JUtilities.getString(crs, "user_nm"));//受理人
            hpMap.put("subDeptId", JUtilities.getString(crs, "sub_dept_id"));//sub_dept_id
            hpMap.put("subDeptName", JUtilities.getString(crs, "deptname"));//机构
            hmRole.put(JUtilities.getString(crs, "system_role_id"),JUtilities.getString(crs, "rlsy_nm"));//系统角色名
            hpMap.put("sysRole", hmRole);
          }
            // Runs for every row, the first included, where it re-puts the same key.
            hmRole.put(JUtilities.getString(crs, "system_role_id"),JUtilities.getString(crs, "rlsy_nm"));//系统角色名
        }
        crs.close();
        return hpMap;
      }
    } catch(Exception e) {
      log.error(null,e);
      return hpMap;
    }
    finally{
      // Runs after the return value is computed, so every exit leaves crs null.
      crs = null;
    }
    return hpMap;
  }
  
  
  /*得到用户的角色HASH，系统管理员取全部角色*/
  public HashMap getSysRoleByInductorId(String userID) throws AppException {
	    HashMap hpMap = new HashMap();
	    StringBuffer sb = new StringBuffer();

	    sb.append("select t.rlsy_id,t.rlsy_nm from sys_role_syst t");
	    // A null userID throws NullPointerException here, before the try, and it reaches the
	    // caller. The SYS_ADMIN id skips the filter and gets every role.
	    if(!userID.equals(GlobalNames.SYS_ADMIN)){
	    	// Keeps only roles found in packages whose accepter is the given user. IN yields each
	    	// role once.
	    	sb.append(" where t.rlsy_id in(select x.system_role_id from sys_role_package_sub x");
	    	sb.append(" where x.package_id in(select y.package_id from sys_role_package y ");
	    	sb.append("where y.accepter_id='");
	    	sb.append(escapeSql(userID));
	    	sb.append("'))");
	    }

	    log.info("get user's all sysrole sql====" + sb.toString());

	    crs = dbTool.querySql(dbSource, sb.toString());
	    try{
	      if (crs != null){
	    	  while(crs.next()){
	    		  // Columns 1 and 2 are rlsy_id and rlsy_nm, in the order selected above.
	    		  hpMap.put(JUtilities.getString(crs,1),JUtilities.getString(crs, 2));//id,name
	    	  }
	        crs.close();
	        return hpMap;
	      }
	    } catch(Exception e) {
	      log.error(null,e);
	      return hpMap;
	    }
	    finally{
	      crs = null;
	    }
	    return hpMap;
 }
  
  
  /**
   * 保存包和包下面的角色信息
   */
  public void savePackage(ActionForm form, String[] sysRoles) throws AppException {
	  SysRolePackage sysRolePackagePo = new SysRolePackage();//首先建立主实体
	  SysRolePackageVOE sysRolePackageVOE = (SysRolePackageVOE)form;
	  String nowData = JDateToolkit.getNowDate2();
	  // The time is written onto the caller's form so that the property copy below carries it into
	  // the package.
	  sysRolePackageVOE.setPackageTime(nowData); //设定时间
	  
	  	// Inductor and accepter ids form the key used to decide between update and insert.
	  	Map<String,String> params = new HashMap<String,String>();
    	params.put("inductorId", sysRolePackageVOE.getInductorId());
    	params.put("accepterId", sysRolePackageVOE.getAccepterId());

    try {
      // BeanUtils copies each property that has the same name on both beans, from the form into
      // the package.
      BeanUtils.copyProperties(sysRolePackagePo, sysRolePackageVOE);//本Copy用于处理不变属性，如packageId
      // Children are attached before the DAO call, so the DAO receives the package together with
      // its role rows.
      addSysRoleSubPacks(sysRolePackagePo, sysRoles);
      ISysRolePackDAO dao = new SysRolePackDAOImpl();
      // The update path is taken only when the lookup returns a non-null, non-empty list;
      // otherwise the package is inserted.
      if(this.getPackSubListByKeys(params) != null && this.getPackSubListByKeys(params).size() >0){
    	  dao.updatePack(sysRolePackagePo);
      }else{
          dao.savePack(sysRolePackagePo);
      }
      
    }
    catch (IllegalAccessException e) {
      log.error(null,e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (InvocationTargetException e) {
      log.error(null,e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (DAOException e) {
      log.error(null,e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error(null,e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  protected void addSysRoleSubPacks(SysRolePackage sysRolePackagePo,
      String[] sysRoles) {
    // A null array adds nothing. Otherwise one new sub is created per element, repeated ids
    // included, and each one is linked to the package in both directions.
    if(sysRoles != null){
    	log.info("系统角色串长度=====>" +sysRoles.length);
      for (int i = 0; i < sysRoles.length; i++) {//循环
        SysRolePackageSub sysRolePackageSubPo = new SysRolePackageSub();//new次表实体
        sysRolePackageSubPo.setSystemRoleId(sysRoles[i]);//设定次表关键系统角色ID信息
        sysRolePackageSubPo.setSysRolePackage(sysRolePackagePo);//设定其主实体，为以后存数据库创建关联
        sysRolePackagePo.addTosysRolePackageSubs(sysRolePackageSubPo);//将次实体加入主实体
      }
    }
  }

  /**
   * 根据包号删除包下面角色
   */
  public void delPackSubs(String packID) throws AppException {
    try {
      ISysRolePackDAO dao = new SysRolePackDAOImpl();
      dao.delPackSubs(packID);
    }
    catch (DAOException e) {
      log.error(null,e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error(null,e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
   * 删除包
   */
  public void delPacks(String[] packIds) throws AppException {
    try {
      ISysRolePackDAO dao = new SysRolePackDAOImpl();
      // A null array is a no-op. The loop stops at the first failing id, and the ids before it
      // have already been passed to delPack.
      if(packIds != null){
        for(int i =0;i<packIds.length;i++){
          dao.delPack(packIds[i]);
        }
      }
    }
    catch (DAOException e) {
      log.error(null,e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error(null,e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
   * 取指定包号的包
   */
  public Object getPackById(String packID) throws AppException {
    return null;
  }

  /**
   * 按条件查询包
   */
  public List getPackListByKeys(Map<String,String> params) throws AppException {
    try {
      ISysRolePackDAO dao = new SysRolePackDAOImpl();
      // Passes the params map through to the DAO unchanged. Only the exception type is converted.
      return dao.getPackListByKeys(params);

    }
    catch (DAOException e) {
      log.error(null,e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error(null,e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }

  /**
   * 取指定的包下面的角色
   */
  public Object getPackSubById(String packSubID) throws AppException {
    return null;
  }

  /**
   * 按条件取包下的角色
   */
  public List getPackSubListByKeys(Map<String,String> params) throws AppException {
    return null;
  }

  /**
   * 保存包下的角色
   */
  public void savePackSub(ActionForm form) throws AppException {


  }

  /**
   * 更新包信息
   */
  public void updatePack(ActionForm form, String[] sysRoles) throws AppException {
    SysRolePackageVOE sysRolePackageVOE = (SysRolePackageVOE)form;
    
    String nowData = JDateToolkit.getNowDate2();
	  sysRolePackageVOE.setPackageTime(nowData); //设定时间
	  
    SysRolePackage sysRolePackagePo = new SysRolePackage();
    try {
      ISysRolePackDAO dao = new SysRolePackDAOImpl();
      // If no package has this id and null comes back, the next line throws, and the catch below
      // turns that into an AppException.
      sysRolePackagePo = (SysRolePackage)dao.getPackById(sysRolePackageVOE.getPackageId());
      //删除已有的子包
      while( sysRolePackagePo.getSysRolePackageSubs().iterator().hasNext()){
        String subPackId = sysRolePackagePo.getSysRolePackageSubs().iterator().next().getId();
        sysRolePackagePo.getSysRolePackageSubs().remove(sysRolePackagePo.getSysRolePackageSubs().iterator().next());
        dao.delPackSub(subPackId);
      }
      // The package is persisted with an empty sub set before the form's values and the new roles
      // are applied.
      dao.savePack(sysRolePackagePo);//更新保存

      //以下用于处理值可更新属性，如accepterId
      sysRolePackagePo.setAccepterId(sysRolePackageVOE.getAccepterId());
      sysRolePackagePo.setSubDeptId(sysRolePackageVOE.getSubDeptId());
      addSysRoleSubPacks(sysRolePackagePo, sysRoles);
      log.info("in service inner deptid================"+sysRolePackagePo.getSubDeptId());
      dao.updatePack(sysRolePackagePo);//更新保存
    }
    catch (DAOException e) {
      log.error(null,e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    } catch (Exception e) {
      log.error(null,e);
      System.err.println(e.getMessage());
      throw new AppException(e.getMessage());
    }
  }
  
  //列出某个用户在指定角色下有权限进入的所有机构.
  public List getRoleAwardDept(String userId, String roleId)throws AppException{
	  List<String[]> resultList = new ArrayList<String[]>();
	  StringBuffer sb = new StringBuffer();
	  // Returns one entry per distinct dept where the user holds the given role through some
	  // accepted package: the dept id, and "1" when the package names a dept, else "0".
	  sb.append("select distinct SUB_DEPT_ID from SYS_ROLE_PACKAGE a,SYS_ROLE_PACKAGE_SUB b ");
	  sb.append("where a.package_id = b.package_id and a.accepter_id='");
	  sb.append(escapeSql(userId));
	  sb.append("' and b.system_role_id='");
	  sb.append(escapeSql(roleId));
	  sb.append("'");
	  // The distinct keyword yields one row per dept. No match gives an empty list, and a failed
	  // read gives whatever was collected before the error.
	  crs = dbTool.querySql(dbSource, sb.toString());

		try {
			if (crs != null) {
				while (crs.next()) {
					String[] str = new String[2];
					str[0] = JUtilities.getString(crs, 1);
					// Example: an id read back as an empty string gives {"", "0"}, and D01 gives
					// {"D01", "1"}.
					str[1] = str[0].equals("") ? "0":"1";
					resultList.add(str);
				}
				crs.close();
				return resultList;
			}
		} catch (Exception ex) {
			log.error(null, ex);
			return resultList;
		} finally {
			crs = null;
		}
		return resultList;
  }
  
  /**
   * Same grouping as the one-argument version, narrowed by optional exact matches on accepter
   * name, dept name and role name. A null or empty filter is left out.
   */
  public HashMap getInductorPackList(String inductorID,String user_nm,String deptname,String rlsy_nm) throws AppException {
	    HashMap hpMap = new HashMap();
	    StringBuffer sb = new StringBuffer();

	    sb.append("select a.package_id,c.user_nm,a.sub_dept_id,e.deptname,d.rlsy_nm ");
	    sb.append("from sys_role_package a,sys_role_package_sub b,flow_user c,");
	    sb.append("sys_role_syst d,flow_dept e where a.inductor_id='");
	    sb.append(escapeSql(inductorID));
	    
	    if(user_nm != null && ! user_nm.equals("")){
	    	// Each filter starts by closing the previous literal, and the append after the filters
	    	// closes the last one. Example: user_nm abc alone gives inductor_id='X' and c.user_nm
	    	// = 'abc' and a.package_id=...
	    	sb.append("' and c.user_nm = '");
	    	sb.append(escapeSql(user_nm));
	    }
	    if(deptname != null && ! deptname.equals("")){
	    	sb.append("' and e.deptname = '");
	    	sb.append(escapeSql(deptname));
	    }
	    if(rlsy_nm != null && ! rlsy_nm.equals("")){
	    	sb.append("' and d.rlsy_nm = '");
	    	sb.append(escapeSql(rlsy_nm));
	    }
	    sb.append("' and a.package_id=b.package_id and a.accepter_id=c.userid ");
	    sb.append("and b.system_role_id=d.rlsy_id and a.sub_dept_id=e.deptid order by a.package_id");
	    log.info("get inductor package list sql====" + sb.toString());

	    crs = dbTool.querySql(dbSource, sb.toString());
	    try{
	      if (crs != null){
	        String pakId = "";
	        ArrayList altList = null;
	        while (crs.next()) {//循环取包
	        	String curPak = JUtilities.getString(crs, "package_id");
	          if (!pakId.equals(curPak)) {//包号不同的话　重置变量
	            pakId = curPak;
	            altList = new ArrayList();
	            altList.add(JUtilities.getString(crs, "user_nm"));//受理人
	            altList.add(JUtilities.getString(crs, "deptname"));//机构
	            hpMap.put(curPak,altList);
	          }
	          altList.add(JUtilities.getString(crs, "rlsy_nm"));//系统角色名
	        }
	        crs.close();
	        return hpMap;
	      }
	    } catch(Exception ex) {
	      log.error(null,ex);
	    }
	    return hpMap;
	  }

  //转义SQL字符串字面量中的单引号
  private static String escapeSql(String value) {
    // Doubling each quote keeps the value inside its literal: a'b becomes a''b. Null is returned
    // as null.
    return value == null ? null : value.replace("'", "''");
  }
}
