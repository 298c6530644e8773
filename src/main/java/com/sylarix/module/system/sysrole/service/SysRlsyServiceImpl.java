/*
 * Manages how departments, groups and users are linked to roles. The form-based methods copy a
 * form object into a persistent object with BeanUtils and pass it to a new SysRlsyDAOImpl. Every
 * failure in them becomes an AppException. The string-based methods keep several ids in one text
 * column, stored as '|$|id1|$|id2|$|', and build SQL by joining strings. Each one first selects
 * the row named by whereStr or by a record id, then inserts a row, appends an id to the list, or
 * removes one. They all reuse the crs field, which each query reassigns, so concurrent calls on
 * one instance overwrite each other's result set. getRlsyForUser pairs a user's roles with the
 * names of their modules for display.
 */
package com.sylarix.module.system.sysrole.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.common.SRoleSystTool;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.module.system.common.UserRight;
import com.sylarix.module.system.deptuser.po.FlowUser;
import com.sylarix.module.system.sourceconfig.dao.IModelDAO;
import com.sylarix.module.system.sourceconfig.dao.ModelDAOImpl;
import com.sylarix.module.system.sourceconfig.po.SysModel;
import com.sylarix.module.system.sysrole.dao.ISysRlsyDAO;
import com.sylarix.module.system.sysrole.dao.SysRlsyDAOImpl;
import com.sylarix.module.system.sysrole.form.SysRlsyDprbVO;
import com.sylarix.module.system.sysrole.form.SysRlsyGrupVO;
import com.sylarix.module.system.sysrole.form.SysRlsyUserVO;
import com.sylarix.module.system.sysrole.po.SysRlsyDprb;
import com.sylarix.module.system.sysrole.po.SysRlsyGrup;
import com.sylarix.module.system.sysrole.po.SysRlsyUser;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.beanutils.BeanUtils;

import sun.jdbc.rowset.CachedRowSet;

public class SysRlsyServiceImpl implements ISysRlsyService{
	private LogHelper log = new LogHelper(SysRlsyServiceImpl.class);
	/**
	 * The database helper used for every raw select and executeSql call in the string-based
	 * methods.
	 */
	private DBTool dbTool = DBAccess.getDBTool();
	/**
	 * The data source name passed with each query; getRlsyForUser also hands it to SRoleSystTool.
	 */
	private String dbSource = GlobalNames.dbSource;
	
	// 结果集缓存(该句只要在使用了sun.jdbc.rowset.CachedRowSet时加即可)
	private CachedRowSet crs = null;
	
	//role_manage****************************begin**********************************
	
	public void delSysRlsyDprb(String key) throws AppException {
		// A null key is ignored without error; any other key goes straight to the DAO delete.
		// DAOException and all other exceptions are logged, printed to stderr and rethrown as an
		// AppException that carries only the message, so callers lose the original exception type.
		try {
			ISysRlsyDAO dao = new SysRlsyDAOImpl();
			if ( key != null ) {
					dao.delSysRlsyDprb(key);
			}
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * Follows the same null-key rule and error wrapping as delSysRlsyDprb.
	 */
	public void delSysRlsyGrup(String key) throws AppException {
		try {
			ISysRlsyDAO dao = new SysRlsyDAOImpl();
			if ( key != null ) {
					dao.delSysRlsyGrup(key);
			}
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * Follows the same null-key rule and error wrapping as delSysRlsyDprb.
	 */
	public void delSysRlsyUser(String key) throws AppException {
		try {
			ISysRlsyDAO dao = new SysRlsyDAOImpl();
			if ( key != null ) {
					dao.delSysRlsyUser(key);
			}
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	public Object getSysRlsyDprb(String key) throws AppException {
		return null;
	}
	public Object getSysRlsyGrup(String key) throws AppException {
		return null;
	}
	public Object getSysRlsyUser(String key) throws AppException {
		return null;
	}
	public void saveSysRlsyDprb(SysRlsyDprbVO sysRlsyDprbVO) throws AppException {
		SysRlsyDprb sysRlsyDprbPO;
		ISysRlsyDAO dao = null;// 机构与角色关系的数据访问层
		List sysRlsyDprbList = null;// 按关键字查到的记录列表
		SysRlsyDprb sysRlsyDprb = null; // 已经存在的记录
		// Holds the query parameters keyed DEPTID and ROLEID, taken from the form and read by
		// getSysRlsyDprbListByKeys.
		Map<String,String> params = new HashMap<String,String>();
		
		sysRlsyDprbPO = new SysRlsyDprb();
		dao = new SysRlsyDAOImpl();

		// 设置查询的关键字
		params.put("DEPTID",sysRlsyDprbVO.getDeptid());
		params.put("ROLEID",sysRlsyDprbVO.getRoleid());
		
		try {
			// The copy runs before the lookup, so the PO already holds the form's fields,
			// including rlsyId, in both branches.
			BeanUtils.copyProperties(sysRlsyDprbPO, sysRlsyDprbVO);
			// 按机构和角色查询记录
			sysRlsyDprbList = dao.getSysRlsyDprbListByKeys(params);
			// A null list and an empty list both mean there is no department-role row yet, so the
			// PO is inserted as copied.
			if (null == sysRlsyDprbList || sysRlsyDprbList.size() == 0) {
				// 未查到记录时，添加到数据库中
				dao.saveSysRlsyDprb(sysRlsyDprbPO);
			}else {
				// 否则按 rsdrId 取出记录并更新
				sysRlsyDprb = (SysRlsyDprb)dao.getSysRlsyDprb(sysRlsyDprbVO.getRsdrId());
				//在原有角色id后追加本次的角色id
				sysRlsyDprbPO.setRlsyId(sysRlsyDprb.getRlsyId()+sysRlsyDprbPO.getRlsyId()+"|$|");
				//修改机构与角色的关系记录
				dao.updateSysRlsyDprb(sysRlsyDprbPO);
			}
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	public void saveSysRlsyGrup(SysRlsyGrupVO sysRlsyGrupVO) throws AppException {
		SysRlsyGrup sysRlsyDprbPO;
		ISysRlsyDAO dao = null;
		
		sysRlsyDprbPO = new SysRlsyGrup();
		dao = new SysRlsyDAOImpl();
		
		try {
			// Inserts directly, with no check for an existing row, unlike saveSysRlsyDprb.
			BeanUtils.copyProperties(sysRlsyDprbPO, sysRlsyGrupVO);
			dao.saveSysRlsyGrup(sysRlsyDprbPO);
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	public void saveSysRlsyUser(SysRlsyUserVO sysRlsyUserVO) throws AppException {
		SysRlsyUser sysRlsyUserPO;
		ISysRlsyDAO dao = null;
		
		sysRlsyUserPO = new SysRlsyUser();
		dao = new SysRlsyDAOImpl();
		
		try {
			BeanUtils.copyProperties(sysRlsyUserPO, sysRlsyUserVO);
			// After the bean copy, the flowUser link is set from the form's userid, replacing
			// whatever the copy put there.
			sysRlsyUserPO.setFlowUser(new FlowUser(sysRlsyUserVO.getUserid()));
			dao.saveSysRlsyUser(sysRlsyUserPO);
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	public void updateSysRlsyDprb(SysRlsyDprbVO sysRlsyDprbVO) throws AppException {
		SysRlsyDprb sysRlsyDprbPO;
		ISysRlsyDAO dao = null;
		
		sysRlsyDprbPO = new SysRlsyDprb();
		dao = new SysRlsyDAOImpl();
		
		try {
			BeanUtils.copyProperties(sysRlsyDprbPO, sysRlsyDprbVO);
			// A plain update of the copied PO: rlsyId is written as given, not appended as in
			// saveSysRlsyDprb.
			dao.updateSysRlsyDprb(sysRlsyDprbPO);
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	public void updateSysRlsyGrup(SysRlsyGrupVO sysRlsyGrupVO) throws AppException {
		SysRlsyGrup sysRlsyGrupPO;
		ISysRlsyDAO dao = null;
		
		sysRlsyGrupPO = new SysRlsyGrup();
		dao = new SysRlsyDAOImpl();
		
		try {
			BeanUtils.copyProperties(sysRlsyGrupPO, sysRlsyGrupVO);
			dao.updateSysRlsyGrup(sysRlsyGrupPO);
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	public void updateSysRlsyUser(SysRlsyUserVO sysRlsyUserVO) throws AppException {
		SysRlsyUser sysRlsyUserPO;
		ISysRlsyDAO dao = null;
		
		sysRlsyUserPO = new SysRlsyUser();
		dao = new SysRlsyDAOImpl();
		
		try {
			BeanUtils.copyProperties(sysRlsyUserPO, sysRlsyUserVO);
			// Sets flowUser the same way as saveSysRlsyUser, so the update links the row to the
			// user by id.
			sysRlsyUserPO.setFlowUser(new FlowUser(sysRlsyUserVO.getUserid()));
			dao.updateSysRlsyUser(sysRlsyUserPO);
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	
	/**
	 *  添加角色信息
	 * 
	 * 参数1：表名
	 * 参数2： 关键字        注意where 后的条件不要加单引号
	 * 参数3：用户表中要操作的字段
	 * 参数4：要添加的数据如机构名,日期等       注意数据前后的单引号和两边的两个空格是不能忽略的,否则没办法截断
	 * 参数5：表为 sys_rlsy_dprb 时写入 flag 字段的值
	 */
	   
	public boolean addSysRole(String tableName ,String whereStr,String fieldName,
			String theData ,String deptType){
		String sql = "";
		String sql_2 = ""; 
		String sql2 = "";                        //查询拼接sql
		CachedRowSet rs_3 = null;
		CachedRowSet rs_2 = null; 
		
		boolean flag = false;
		
		// 用户在机构中一定要有一条信息，所以先查询该用户在该机构中是否有信息，如果没有先添加
		sql = "select " +fieldName+ " from " +tableName+ " where " +whereStr ;

		log.info(sql);
		log.info("  the data:::::  " +theData) ;

		try{
			
			crs = dbTool.querySql(dbSource, sql);
			if(crs != null){
				if(!crs.next()){
					// 取用户在机构中的where语句
					String whereArr[] = StringUtils.split(whereStr , "and");
					String whereField = "";
					String whereValue = "";
					// 把 whereStr 里面的字段和对应的值，分别按顺序添加到 whereField 和 whereValue
					for(int i=0; i<whereArr.length; i++){
						whereArr[i] = StringUtils.replace(whereArr[i],"'","");
							String fieldStr = "";
							String valStr = "";
							if(whereArr[i].indexOf("=") > -1){
								fieldStr = whereArr[i].substring(0,whereArr[i].indexOf("=")).trim();
								valStr = whereArr[i].substring(whereArr[i].indexOf("=")+1).trim();
							}
							// A part that contains 'is', such as 'x is null', becomes a column
							// with an empty value, inserted as ''. This test runs after the '='
							// test and overrides its result.
							if(whereArr[i].indexOf("is") > -1){
								fieldStr = whereArr[i].substring(0,whereArr[i].indexOf("is")).trim();
								valStr = "";
							}
							// 把不同的字段，用","分割，添加到 whereField里面
							whereField = whereField+","+fieldStr;
							whereValue = whereValue+",'"+valStr+"'";
					}
                    
					// Every new row also records the current date in the time column.
					String nowDate = JDateToolkit.getNowDate2();
					whereField = whereField+","+"time";
					whereValue = whereValue+",'"+nowDate+"'";
					
					// Only sys_rlsy_dprb rows get the flag column, set to deptType; for any other
					// table, deptType is not used.
					if(tableName.equals("sys_rlsy_dprb")){
						whereField = whereField + "," + "flag";
						whereValue = whereValue + "," +"'" + deptType +"'";
					}
					
					// whereField starts with a comma, so it follows fieldName directly. With
					// theData 'R1' and the example above, this builds: insert into
					// t(roles,deptid,userid,time) values('|$|R1|$|','D1','U1','now').
					sql_2 = "insert into " +tableName+ "(" +fieldName+ whereField+ ") " +
							"values('|$|"+theData+"|$|'" +whereValue+")";
				}else{
					// 已有记录，把数据追加到该字段后面
					// 获取该记录中相对应的字段,判断有没有 特定的角色ID
					sql = "select " +fieldName+ " from " +tableName+ " where " +whereStr+ " and " +fieldName+ " like '%|$|"+theData+"|$|%'";
					
					log.info(sql);

					// Wrapping the id in delimiters on both sides of the LIKE pattern matches only
					// a whole id, so R1 is not found inside R10.
					rs_2 = dbTool.querySql(dbSource, sql);
					// 如果没有，就给该字段 加上 roleid 的值
					if(!rs_2.next()){
						sql2 = "select " +fieldName+ " from " +tableName+ " where " +whereStr ;
						rs_3 = dbTool.querySql(dbSource, sql2);
						String dataName = "";
						// If the second select finds nothing, dataName stays empty and the column
						// is set to just 'theData|$|'.
						if(rs_3.next()){
							dataName = rs_3.getString(fieldName);
							dataName = dataName+theData;
						}
						// The stored list already ends in '|$|', so adding theData and then '|$|'
						// keeps the format: '|$|R1|$|' plus 'R2' becomes '|$|R1|$|R2|$|'.
						sql_2 = "update " +tableName+ " set " +fieldName+ " = '" +dataName+
							"|$|' where " +whereStr;
					}
				}
			}

			// An empty sql_2 means the id was already present or crs was null, and counts as
			// success. Otherwise the result is whatever executeSql reports. A SQLException leaves
			// the result false.
			if(!sql_2.equals("")){
				flag = dbTool.executeSql(dbSource, sql_2);
			}else{
				flag = true;
			}
		}catch(SQLException e){
			log.error(null, e);
		}

		return flag;
	}
	
	// 专门添加详细记录的，并且更新记录中flag的值
	public boolean addSysRoleDprb(String whereStr ,String deptType){
		String sql = "";
		String sql_2 = ""; 
		CachedRowSet rs_2 = null; 
		
		boolean flag = false;
		
		// 用户在机构中一定要有一条信息，所以先查询该用户在该机构中是否有信息，如果没有先添加
		sql = "select " +deptType+ " from " +" sys_rlsy_dprb "+ " where " +whereStr ;

		log.info(sql);
		log.info("  the data:::::  " +deptType) ;

		try{
			
			// The select list here is deptType itself; only whether any row comes back is used.
			crs = dbTool.querySql(dbSource, sql);
			if(crs != null){
				if(!crs.next()){
					// 取用户在机构中的where语句
					String whereArr[] = StringUtils.split(whereStr , "and");
					String whereField = "";
					String whereValue = "";
					// 把 whereStr 里面的字段和对应的值，分别按顺序添加到 whereField 和 whereValue
					for(int i=0; i<whereArr.length; i++){
						whereArr[i] = StringUtils.replace(whereArr[i],"'","");
							String fieldStr = "";
							String valStr = "";
							if(whereArr[i].indexOf("=") > -1){
								fieldStr = whereArr[i].substring(0,whereArr[i].indexOf("=")).trim();
								valStr = whereArr[i].substring(whereArr[i].indexOf("=")+1).trim();
							}
							if(whereArr[i].indexOf("is") > -1){
								fieldStr = whereArr[i].substring(0,whereArr[i].indexOf("is")).trim();
								valStr = "";
							}
							// 把不同的字段，用","分割，添加到 whereField里面
							whereField = whereField+","+fieldStr;
							whereValue = whereValue+",'"+valStr+"'";
					}
                    
					String nowDate = JDateToolkit.getNowDate2();
					whereField = whereField+","+"time";
					whereValue = whereValue+",'"+nowDate+"'";
					
					// flag is always written as deptType; this table's insert has no list column.
					whereField = whereField + "," + "flag";
					whereValue = whereValue + "," +"'" + deptType +"'";

					// No column comes before the parsed ones, so the loop's leading comma is
					// dropped: ',deptid,time,flag' becomes 'deptid,time,flag', and the values are
					// trimmed the same way.
					whereField = whereField.substring(1,whereField.length());
					whereValue = whereValue.substring(1,whereValue.length());
					
					
					sql_2 = "insert into " +" sys_rlsy_dprb "+ "(" +whereField+ ") " +
							"values(" +whereValue+")";
				}else{
					// 已有记录，判断该记录的 flag 是否已经是 deptType
					sql = "select " +deptType+ " from sys_rlsy_dprb "+ " where " +whereStr+ " and flag= '" +deptType+ "'";
					
					log.info(sql);

					rs_2 = dbTool.querySql(dbSource, sql);
					// 如果不是，就更新 flag 的值
					if(!rs_2.next()){
						sql_2 = "update " +" sys_rlsy_dprb "+ " set flag='" +deptType+
							"' where " +whereStr;
					}
				}
			}

			if(!sql_2.equals("")){
				flag = dbTool.executeSql(dbSource, sql_2);
			}else{
				flag = true;
			}
		}catch(SQLException e){
			log.error(null, e);
		}

		return flag;
	}
	

	/**
	 *  删除角色信息
	 * 
	 * 参数1：表名
	 * 参数2： 关键字字段      （要删除的记录所在的记录 中的关键列）
	 * 参数3：要删除的记录的 id        
	 * 参数4：重点字段名（如dept_id, role_number）
	 * 参数5：要删除的数据         注意数据前后的单引号和两边的两个空格是不能忽略的,否则没办法截断
	 * 
	 * <p> 注：该方法仅仅返回要删除的 sql语句，至于是否执行成功，用 executeSql(sql) 来判断
	 */
	
	public String delSysRoleSql(String tableName , String idField, String recordId, String filedName,String theData){
		String sql = "";
		String sql_2 = "";

		// 用户在机构中一定要有一条信息，所以先查询该用户在该机构中是否有信息
		sql = "select " +filedName+ " from " +tableName+ " where "+ idField +" = " + "'" + recordId +"'" ;

		try{
			// Reads the list column of the row whose idField equals recordId. If there is no row,
			// or crs is null, the method returns an empty string.
			crs = dbTool.querySql(dbSource, sql);
			if(crs != null){
				if(crs.next()){
					// 把原本的字段的信息的外围特殊信息去掉，作为新的字段信息
					String temp = JUtilities.getString(crs,filedName).trim();
					// Removing one delimited id keeps the format: '|$|R1|$|R2|$|' without R1
					// becomes '|$|R2|$|'. An id that is not in the list leaves the text unchanged,
					// and that still produces an update.
					String temp_2 = StringUtils.replace(temp, "|$|"+theData+"|$|", "|$|").trim();

					// 如果新的字段信息为空，则把该字段所在的信息删除
					if(temp_2.equals("|$|")){
						sql_2 = "delete from " +tableName+ " where " +idField+ " = " + "'" + recordId +"'";
					}else{
						sql_2 = "update " +tableName+ " set " +filedName+ " = '" +temp_2+
							"' where " +idField+ " = " + "'" + recordId +"'";
					}
				}
			}
			}catch(SQLException e){
				log.error(null, e);
			}

		// Errors are only logged. The caller gets either '' or the SQL that was built, and must
		// run it itself.
		return sql_2;
	}
	
	
	/**
	 *  添加角色信息，返回sql串,具体是否执行由用户决定，可使用事务
	 * 
	 * 参数1：表名
	 * 参数2： 关键字        注意where 后的条件不要加单引号
	 * 参数3：用户表中要操作的字段
	 * 参数4：要添加的数据如机构名,日期等       注意数据前后的单引号和两边的两个空格是不能忽略的,否则没办法截断
	 */

	public String addSysRoleSql(String tableName ,String whereStr,String fieldName,String theData){
		String sql = "";
		String sql_2 = "";
		String sql2 = "";  // 拼接sql2
		CachedRowSet rs_3 = null;
		CachedRowSet rs_2 = null;

		// 用户在机构中一定要有一条信息，所以先查询该用户在该机构中是否有信息，如果没有先添加
		sql = "select " +fieldName+ " from " +tableName+ " where " +whereStr ;

		log.info(sql);
		
		try{
			// If querySql throws, crs is left null instead of holding the result of an earlier
			// call.
			crs = null;
			crs = dbTool.querySql(dbSource, sql);
			if(crs != null){
				if(!crs.next()){
					// 取该用户在该机构中的where语句
					String whereArr[] = StringUtils.split(whereStr , "and");
					String whereField = "";
					String whereValue = "";

					for(int i=0; i<whereArr.length; i++){
						whereArr[i] = StringUtils.replace(whereArr[i],"'","");
							String fieldStr = "";
							String valStr = "";
							if(whereArr[i].indexOf("=") > -1){
								fieldStr = whereArr[i].substring(0,whereArr[i].indexOf("=")).trim();
								valStr = whereArr[i].substring(whereArr[i].indexOf("=")+1).trim();
							}
							if(whereArr[i].indexOf("is") > -1){
								fieldStr = whereArr[i].substring(0,whereArr[i].indexOf("is")).trim();
								valStr = "";
							}
							// 把不为空的内容组拼编程sql语法
							if(!fieldStr.equals("")){
								whereField = whereField+","+fieldStr;
							}
							if(!valStr.equals("")){
								whereValue = whereValue+",'"+valStr+"'";
							}
							
					}

					sql_2 = "insert into " +tableName+ "(" +fieldName+ whereField+ ") " +
							"values('|$|"+theData+"|$|'" +whereValue+")";

				}else{
					// 已有记录，把数据追加到该字段后面
					// 获取该记录中相对应的字段,判断有没有 特定的角色ID
					sql = "select " +fieldName+ " from " +tableName+ " where " +whereStr+ " and " +fieldName+ 
						" like '%|$|"+theData+"|$|%'";
					log.info(sql);

					rs_2 = dbTool.querySql(dbSource, sql);
					// 如果没有，就给该字段 加上 roleid 的值
					if(!rs_2.next()){
						//查询该记录
						sql2 = "select " +fieldName+ " from " +tableName+ " where " +whereStr ;
						rs_3 = dbTool.querySql(dbSource, sql2);
						String dataName = "";
						// 得到该字段值
						if(rs_3.next()){
							dataName = rs_3.getString(fieldName);
							//将新的角色id添加到该字段（新的）
							theData = dataName+theData;
						}
						sql_2 = "update " +tableName+ " set " +fieldName+ " = '" +theData+
							"|$|' where " +whereStr;
					}
				}
			}

			log.info(sql_2);

		}catch(SQLException e){
			log.error(null, e);
		}

		// Nothing is executed here. An empty string means there is nothing to run or an error was
		// logged.
		return sql_2;
	}
	
	
	//role_manage********************************end**********************************

	/**
	 * 功能:获取某个用户所拥有的模块角色
	 * 参数:用户代码
	 * 返回值:模块名称与角色名称的列表
	 */
	public List getRlsyForUser(String userid){
		List list = new ArrayList();
		try {
			UserRight ur = new UserRight();
			//取得角色id
			Map map = ur.getSysRoleIds(userid);
			SRoleSystTool srole = new SRoleSystTool(this.dbSource);
			IModelDAO modedao = new ModelDAOImpl();
			SysModel model = null;
			Set set = map.keySet();
			Iterator it = set.iterator();
			String rlsy = "";
			String modelname = "";
			// Runs set.size() times over a single iterator, visiting each role id once.
			for(int i=0;i<set.size();i++) {
				String jsk = (String)it.next();
				//取得该角色所属于的模块id
				String modelid = srole.getModelIdBySysRole(jsk);
				//取得模块名称
				if(modelid != null && !modelid.equals("")){
					// The module name is looked up only when the role has a non-empty module id.
					model = (SysModel)modedao.getModel(modelid);
					modelname = model.getModlName();
				}
				//角色名称
				rlsy = (String)map.get(jsk);
				if(rlsy != null && !rlsy.equals("")){
					// Each entry is the module name and the role name separated by three spaces;
					// roles with a null or empty name are left out.
					list.add(modelname+"   "+rlsy);
				}
			}
			
		} catch (Exception e) {
			// Any failure is logged, and the entries gathered so far are returned.
			log.error(null, e);
		}
		return list;
	}


}
