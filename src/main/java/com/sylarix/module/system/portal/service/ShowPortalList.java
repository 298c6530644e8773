package com.sylarix.module.system.portal.service;

import com.sylarix.common.FlowWaitDoTool;
import com.sylarix.common.IdToName;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.portal.form.ShowPortalVO;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import sun.jdbc.rowset.CachedRowSet;

public class ShowPortalList {
	private LogHelper log = new LogHelper(ShowPortalList.class);
	DBTool dbtool = DBAccess.getDBTool();
	private static String dbSource = "platform";
	
	/*实现待办文件的逻辑*/
	public  ArrayList<ShowPortalVO> getWaitDoList(String userID,String orderAD){
		ArrayList<ShowPortalVO> list = new ArrayList<ShowPortalVO>();
		FlowWaitDoTool tool = new FlowWaitDoTool();
		IdToName idToName = new IdToName();
	
		StringBuffer sql = new StringBuffer();
	
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat formatterTemp = new SimpleDateFormat("yyyy-MM-dd");
		
		String dateStr = formatterTemp.format(new Date());
		String timeStr =formatter.format(new Date());
		String title = "";
		String recordId = "";
		String jinjiTemp = "";
		
		
		// Quotes are doubled so the id can sit inside a SQL string literal.
		String allowUserStr = sqlLiteral(userID);
		
		// All three branches of the UNION must return the same seven columns in the same order.
		// Placeholder literals such as 'num' and 'sendid' fill the columns a branch does not have.
		sql.append("select t.title t,t.filetype type,t.recordid rid,t.premailtime time,'flow' flowType,'num' num,t.premailuserid sendid ");
        sql.append("from FLOW_WORKFLOWINFO t ");
        // writeuserid can hold several user ids, so the match is a substring LIKE rather than an
        // equality test.
        sql.append("where t.stattag='1' and t.writeuserid like '%"+allowUserStr+"%' "); 
        // User "1" never gets workflow rows; only the other two branches can contribute for that
        // id.
        if("1".equals(userID)){
        	sql.append(" and 1<>1 ");
        }
        sql.append("union ");
        sql.append(" select m.title t,m.op_name type,m.do_url rid,m.cre_time time,'noflow' flowType,m.num num,'sendid' sendid ");
        sql.append("from waitdo_noflow m ");
        sql.append("where m.in_user_id='"+allowUserStr+"'");
        sql.append(" union ");
        sql.append("select n.title t,'日程' type,n.plan_id rid,");
        sql.append("n.cre_date time,'calendar' flowType,'num' num,'sendid' sendid ");
        sql.append(" from person_rc_plan n");
        sql.append(" where 1<>1 and  n.state='0' and n.cre_date='"+ dateStr);
        sql.append("' and n.set_edn_time>='"+ timeStr +"' and n.user_id='"+sqlLiteral(userID)+"'");

      
		// sortDirection only lets through "asc" or "desc". Anything else gives an empty string, so
		// the database's default ascending order applies.
		sql.append(" order by time ").append(sortDirection(orderAD));
		CachedRowSet crs = dbtool.querySql(dbSource, sql.toString());
		
		try{
			if(crs!=null){
				while (crs.next()) {
					// jinjiTemp is reset for each row so no value carries over between rows.
					jinjiTemp = "";
					title = JUtilities.getString(crs, "t");
					recordId = JUtilities.getString(crs, "rid");
					JUtilities.getString(crs, "type");
					String sendId =JUtilities.getString(crs, "sendid");
					String sendName = "";
					// 'sendid' is the placeholder from the non-workflow branches, so sender lookup
					// runs only for real workflow senders.
					if(!"sendid".equals(sendId) && !"".equals(sendId) && sendId != null ){
						sendId = StringUtils.replace(sendId, "|$|", "");
						// Only the part after the first "*" is kept. With no "*", indexOf gives -1
						// and +1 makes it 0, so the whole string is kept.
						sendId = sendId.substring(sendId.indexOf("*")+1);
						sendName = idToName.getOneKeyWordString(sendId, "FLOW_USER", "USERID", "USERNAME");
						sendName = "来自\"" + sendName +"\"";
					}
										
					if(title.indexOf("tablenameS_CONTENT")!=-1 && title.indexOf("title")!=-1){
						// 5 is the length of "title". Everything after the first "title" marker
						// becomes the displayed title.
						title = title.substring(title.indexOf("title")+5);
					}
				
					String flowType = JUtilities.getString(crs, "flowType");
					String fileTypeName = "";
					String doLinkUrl = "";
					ShowPortalVO vo = new ShowPortalVO();
					// The time column must be at least 10 characters long. Its first 10, the
					// yyyy-MM-dd part, are shown, e.g. "[2020-01-31]".
					vo.setWaitDoTime("["+JUtilities.getString(crs, "time").substring(0, 10)+"]");
					
					String sqlhj="";
					if (flowType.equals("flow")){
						fileTypeName = getShortName(JUtilities.getString(crs, "type"));
						doLinkUrl = tool.getWaitDoUrl(JUtilities.getString(crs, "type"), JUtilities.getString(crs, "rid"),"",title);
					}else if(flowType.equals("calendar")){
						fileTypeName = JUtilities.getString(crs, "type");
						doLinkUrl = "/personCalendar/personplan.do?method=readLeader&planId="+ JUtilities.getString(crs, "rid");
					}else{
						fileTypeName = JUtilities.getString(crs, "type");
						doLinkUrl = JUtilities.getString(crs, "rid");
						// Every capital N in the title is replaced with the row's num value, not
						// just the first one.
						title = title.replaceAll("N", JUtilities.getString(crs, "num"));
					}
					
					
					vo.setWaitDoTitle(title);
					vo.setFileTypeName("【"+fileTypeName.trim()+"】");
					vo.setWaitDoLinkUrl(doLinkUrl);
					vo.setJinji(jinjiTemp);
					vo.setRecordId(recordId);
					vo.setSendInfo(sendName);
					list.add(vo);
				}
			}
		}catch(SQLException e){
			log.error(null, e);
		}finally{
			crs = null;
		}
		
		return list;
	}
	
	/*实现待阅文件的逻辑*/
	public  ArrayList<ShowPortalVO> getToReadList(String userID){
		ArrayList<ShowPortalVO> list = new ArrayList<ShowPortalVO>();
		StringBuffer sql = new StringBuffer();
		
				
		// substr(...,1,10) keeps the date part of CRE_TIME, and the result is bracketed already in
		// SQL.
		sql.append("select c.send_id sendid,c.relation_table relationtable,c.view_url viewurl,c.type_id type,c.RELATION_ID rid,c.SEND_TITLE t,'['||substr(c.CRE_TIME,'1','10')||']' time ");
        sql.append("from DOC_SEND c " +
        		"where c.IN_USER_ID = '"+sqlLiteral(userID)+"' and c.SEE_FLAG = '0' order by CRE_TIME desc");
		CachedRowSet crs = dbtool.querySql(dbSource, sql.toString());
		try{
			if(crs!=null){
				while (crs.next()) {
					ShowPortalVO vo = new ShowPortalVO();
					
					vo.setToReadReltionId(JUtilities.getString(crs, "rid"));
					vo.setToReadSendTitle(JUtilities.getString(crs, "t"));
					vo.setToReadSendTime(JUtilities.getString(crs, "time"));					
					String fileTypeName = getShortName(JUtilities.getString(crs, "type"));
					vo.setFileTypeName("【"+fileTypeName.trim()+"】");
					vo.setKeyid(JUtilities.getString(crs, "sendid"));
					vo.setRelationtable(JUtilities.getString(crs, "relationtable"));
					vo.setViewurl(JUtilities.getString(crs, "viewurl"));
					list.add(vo);
				}
			}
		}catch(SQLException e){
			log.error(null, e);
		}finally{
			crs = null;
		}
		
		return list;
	}
	
	/*实现标题截断的逻辑*/
	public static String trimTitle(String title,int maxLength){
		char[] temp = title.toCharArray();
		maxLength = maxLength *2;
		int check = 0;
		for(int i = 0; i < temp.length; i++){
			String tempStr = String.valueOf(temp[i]);
			// A character whose byte length in the default charset equals its char length is
			// treated as single-byte.
			if(tempStr.getBytes().length == tempStr.length()){
				check += RegexCheck(tempStr);
			}else{
				check +=2;
			}
			if(check >= maxLength){
				check = i + 1;
				title = title.substring(0,check) + "...";
				break;
			}
		}
		return title;
	}
	
	/*截断标题里数字，字母的校验*/
	private static int RegexCheck(String str){		
		Pattern p = null;
		Matcher m = null;
		   p = Pattern.compile("\\p{javaLowerCase}");//小写字母  
	    m = p.matcher(str);
	    if(m.matches()){
	    	return 1;
	    }
	    p = Pattern.compile("\\p{javaUpperCase}");//大写字母
	    m = p.matcher(str);
	    if(m.matches()){
	    	return 2;
	    }
	    p = Pattern.compile("\\d{1}");
	    m = p.matcher(str);
	    if(m.matches()){
	    	return 2;
	    }
	    p = Pattern.compile("\\W");//特殊字符
	    m = p.matcher(str);
	    if(m.matches()){
	    	return 1;
	    }	   
		return 2;
	}
	
	/*根据typeid获取类别简称*/
	private String getShortName(String typeId){
		StringBuffer sql = new StringBuffer();
		String sname = "";
		
		
		sql.append("select t.shortname sname from flow_filetype t where t.filetypeid = '"+sqlLiteral(typeId)+"'");
		CachedRowSet crs = dbtool.querySql(dbSource, sql.toString());
		
		try{
			if(crs!=null){
				while (crs.next()) {
					sname = JUtilities.getString(crs, "sname");
				}
			}
		}catch(SQLException e){
			log.error(null, e);
		}finally{
			crs = null;
		}
		
		return sname;
	}
	
	/**
	 * null passes through unchanged and is not turned into a literal.
	 */
	private static String sqlLiteral(String value){
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Returns only "desc", "asc" or "", ignoring case and surrounding spaces, so nothing else from
	 * the caller reaches the ORDER BY clause.
	 */
	private static String sortDirection(String orderAD){
		String direction = orderAD == null ? "" : orderAD.trim();
		if("desc".equalsIgnoreCase(direction)){
			return "desc";
		}
		if("asc".equalsIgnoreCase(direction)){
			return "asc";
		}
		return "";
	}
	
	public static String now(){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return "["+dateFormat.format(new Date())+"]";
	}
	
	public static String now1(){
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return "【"+dateFormat.format(new Date())+"】";
	}
	
	/***
	 * 根据当前功能模块编号获取模块名称
	 * @param ModuleId
	 */
	public String getModuleName(String ModuleId){
		StringBuffer sql = new StringBuffer();
		String sname = "";
		sql.append("select t.modl_name from sys_model t where t.modl_id = '"+sqlLiteral(ModuleId)+"'");
		CachedRowSet crs = dbtool.querySql(dbSource, sql.toString());
		try{
			if(crs!=null){
				while (crs.next()) {
					sname = JUtilities.getString(crs, "modl_name");
				}
			}
		}catch(SQLException e){
			log.error(null, e);
		}finally{
			crs = null;
		}
		return sname;
	}
	
	public String[] getChildModuleIdArr(String ModuleId){
		StringBuffer sql = new StringBuffer();
		String[] childModuleIdArr = null;
		sql.append("select t.modl_id from sys_model t where t.status='1' and  t.modl_pid='"+sqlLiteral(ModuleId)+"' order by t.order_no");
		CachedRowSet crs = dbtool.querySql(dbSource, sql.toString());
		try{
			if(crs!=null){
				// The array is sized from the row count before iterating, so every slot is filled.
				// It stays null if the query returned no row set.
				childModuleIdArr = new String[crs.size()];
				int i = 0;
				while (crs.next()) {
					childModuleIdArr[i] = JUtilities.getString(crs, "modl_id");
					i++;
				}
			}
		}catch(SQLException e){
			log.error(null, e);
		}finally{
			crs = null;
		}
		return childModuleIdArr;
	}
	
	public boolean isExistChildModule(String ModuleId){
		StringBuffer sql = new StringBuffer();
		
		sql.append("select t.modl_id from sys_model t where t.status='1' and t.modl_pid='"+sqlLiteral(ModuleId)+"'");
		CachedRowSet crs = dbtool.querySql(dbSource, sql.toString());
		boolean isExistFlag = false;
		try{
			// Reading one row is enough to know that an active child exists.
			if(crs!=null && crs.next()){
				isExistFlag = true;
			}
		}catch(SQLException e){
			log.error(null, e);
		}finally{
			crs = null;
		}
		
		return isExistFlag;
	}
	
	/*获取当前模块到父级模块的各级模块ID*/
	public Vector getLevelVec(String moduleId,String parentId){
		
		Vector vector = new Vector();
		IdToName idToName = new IdToName();
		String modelName = "";
		try{
			//当当前的模块ID 不是 父级的模块ID,则逐级向上查找，把模块ID加入到VECTOR里
			if(!moduleId.equals(parentId)){
				vector.add(moduleId);
				while(!moduleId.equals(parentId)){
					moduleId = idToName.getOneKeyWordString(moduleId,"SYS_MODEL","MODL_ID","MODL_PID");
					vector.add(moduleId);				
				}
				
			}else{
				vector.add(moduleId);
			}
			
		}catch(Exception e){
			log.error(null, e);
		}
		
		return vector;
	}
	
	
	/**
	 * 目录信息的SQL组装
	 */
	public String getChildModuleSql(String ModuleId,String starttime,String endtime){
		StringBuffer sql = new StringBuffer();
		StringBuffer tempSql = new StringBuffer("");
		String returnSql = "";
		
		sql.append("select t.modl_id from sys_model t where t.status='1' and t.modl_pid='"+sqlLiteral(ModuleId)+"'");
		CachedRowSet crs = dbtool.querySql(dbSource, sql.toString());
		try{
			// Each active child's table is followed by " union ". The module's own table is added
			// last, so no trailing union is left.
			while(crs!=null && crs.next()){
				// substr(...,0,10) compares only the date part of pro_time, so the bounds are
				// inclusive whole days.
				tempSql.append(" select t.resr_id,t.info_id,substr(t.introtype,0,6) introtype" +
						" from s_content_"+crs.getString(1)+" t where t.pro_flag='2' and t.introtype is not null ");
				if(!"".equals(starttime) && starttime!=null){
					tempSql.append(" and substr(t.pro_time,0,10) >= '"+sqlLiteral(starttime)+"'");
				}
				if(!"".equals(endtime) && endtime!=null){
					tempSql.append(" and substr(t.pro_time,0,10) <= '"+sqlLiteral(endtime)+"'");
				}
				tempSql.append(" union ");
			}
			// The id here becomes part of a table name, not a string literal, so non-word
			// characters are removed instead of quotes being doubled.
			String tableSuffix = ModuleId == null ? null : ModuleId.replaceAll("\\W", "");
			tempSql.append(" select t.resr_id,t.info_id,substr(t.introtype,0,6) introtype" +
					" from s_content_"+tableSuffix+" t where t.pro_flag='2' and t.introtype is not null ");
			if(!"".equals(starttime) && starttime!=null){
				tempSql.append(" and substr(t.pro_time,0,10) >= '"+sqlLiteral(starttime)+"'");
			}
			if(!"".equals(endtime) && endtime!=null){
				tempSql.append(" and substr(t.pro_time,0,10) <= '"+sqlLiteral(endtime)+"'");
			}
			returnSql = tempSql.toString();
			
		}catch(SQLException e){
			log.error(null, e);
		}finally{
			crs = null;
		}

		return returnSql;
	}
	
	/**
	 * 全宗的sql
	 */
	public String getAllModuleSql(String ModuleId,String starttime,String endtime){
		StringBuffer sql = new StringBuffer();
		StringBuffer tempSql = new StringBuffer("");
		String returnSql = "";
		
		sql.append("select t.modl_id from sys_model t where t.status='1' ");
		// An empty ModuleId means every module under the "019" prefix.
		if(!"".equals(ModuleId)){
			sql.append(" and t.modl_id like '"+sqlLiteral(ModuleId)+"%'");
		}else{
			sql.append(" and t.modl_id like '019%'");
		}
		CachedRowSet crs = dbtool.querySql(dbSource, sql.toString());
		try{
			int i=0;
			while(crs!=null && crs.next()){
				// The "019" module itself is skipped; only modules below it contribute tables.
				if("019".equals(crs.getString(1))){
					continue;
				}
				
				tempSql.append(" select t.resr_id,t.info_id,substr(t.introtype,0,6) introtype" +
						" from s_content_"+crs.getString(1)+" t where t.pro_flag='2' and t.introtype is not null ");
				if(!"".equals(starttime) && starttime!=null){
					tempSql.append(" and substr(t.pro_time,0,10) >= '"+sqlLiteral(starttime)+"'");
				}
				if(!"".equals(endtime) && endtime!=null){
					tempSql.append(" and substr(t.pro_time,0,10) <= '"+sqlLiteral(endtime)+"'");
				}
				tempSql.append(" union ");
			}
			
			if(!"".equals(tempSql.toString())){
				String temp = tempSql.toString();
				// Removes the final " union " left by the loop.
				returnSql = temp.substring(0,temp.lastIndexOf("union"));
			}
			
			// Counts rows per six-character introtype prefix across all collected tables.
			returnSql = "select introtype,count(introtype) amount from ("+returnSql+") group by introtype order by introtype ";
			
		}catch(SQLException e){
			log.error(null, e);
		}finally{
			crs = null;
		}

		return returnSql;
	}
}
