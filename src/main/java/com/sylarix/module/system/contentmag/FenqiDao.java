/*
 * Maintains period records in S_MODL_FENQI and the rows of a model's S_CONTENT_ table that each
 * period groups. A period row keeps its content IDs as a comma-separated string in INFO_IDS.
 * transIDs turns such strings into quoted SQL IN lists, and sqlText doubles single quotes in
 * values placed inside literals. Adding a period first asks getMaxNum for the next PI_NUM, then
 * inserts the period and stamps that number on its content rows. Deleting a period reads INFO_IDS
 * before removing both the period and its content, and updtCntAndFlow copies a period's workflow
 * columns onto its content rows.
 */
package com.sylarix.module.system.contentmag;

import com.sylarix.common.DataParse;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.util.Calendar;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class FenqiDao {
	private LogHelper log = new LogHelper(FenqiDao.class);
	private DBTool dbtool = DBAccess.getDBTool();
	/**
	 * Every query and statement in this class runs against this data source.
	 */
	private String dbSource = "platform";
	
	/**
	 * 对内容表删除操作
	 * @param modelID
	 * @param delIDs
	 * @return
	 */
	public String delInfos(String modelID, String delIDs){
		// 提示信息
		String resultInfo = "删除信息失败！";

		// Turns the comma list into a quoted IN list, e.g. "a,b" becomes "'a','b'".
		delIDs = transIDs(delIDs) ;
		
		// An empty list becomes '' so the IN clause still parses.
		if(delIDs.equals("") || delIDs==null)
			delIDs = "''";
		// The model ID forms part of the table name, so it goes through
		// ModelInfoDao.requireIdentifier instead of being quoted.
		String sql = "delete from S_CONTENT_"+ModelInfoDao.requireIdentifier(modelID) + " where INFO_ID in (" + delIDs + ")";
		try {
			if(dbtool.executeSql(dbSource, sql)){
				resultInfo = "删除信息成功！";
			}
		} catch (Exception e) {
			// Errors are only logged, and the failure message is returned.
			this.log.error(null, e);
		}
		
		return resultInfo;
	}
	
	/**
	 * 根据分期的ID对分期表和内容表中的相应数据进行删除
	 * @param modelID
	 * @param delID
	 * @return
	 */
	public String delFQInfos(String modelID, String delID){
		// 提示信息
		String resultInfo = "删除信息失败！";
		Vector sqlV = new Vector();
		String contentIDs = "";				// 用来存储得到的冲从数据库中得到的内容表ID信息
		String sql = "";
		CachedRowSet crs = null;
		
		// The stored content ID list must be read here, before the period row itself is deleted
		// below.
		sql = "select INFO_IDS from S_MODL_FENQI where ID='" +sqlText(delID) + "'";
		log.info("张三测试  sql="+sql);
		crs = dbtool.querySql(dbSource, sql);
		try {
			// Only the first row is used; if no period matches, contentIDs stays empty, nothing is
			// deleted and the failure message is returned.
			if(crs.next()){
				// 向字符串中添加信息内容ID
				contentIDs = JUtilities.getString(crs, "INFO_IDS");
			}
			log.info("张三测试  contentIDS ====="+contentIDs);
			if(!contentIDs.equals("")){
				
				contentIDs = transIDs(contentIDs);
				
				if(contentIDs==null || contentIDs.equals(""))
					contentIDs = "''";
				
				String sqlFenqi = "delete from S_MODL_FENQI where ID='" + sqlText(delID) + "'";
				String sqlContent = "delete from S_CONTENT_"+ModelInfoDao.requireIdentifier(modelID) + " where INFO_ID in (" + contentIDs + ")";
				
				// The period delete and the content delete go to executeSql together, period
				// first.
				sqlV.add(sqlFenqi);
				sqlV.add(sqlContent);
				
				if(dbtool.executeSql(dbSource, sqlV)){
					resultInfo = "删除信息成功！！";
				}
			}
		} catch (Exception e) {
			this.log.error(null, e);
		}
		
		return resultInfo;
	}
	
	/**
	 * 
	 * @param fenqiID
	 * @param modelID
	 * @param fenqiNum
	 * @param infoIDs
	 * @return
	 */
	public boolean addFQInfos(String fenqiID, String modelID, String fenqiNum,String infoIDs){
		boolean flag = false;
		String creTime = "";
		
		Calendar rightNow = Calendar.getInstance();
		// Calendar.MONTH is zero-based, hence +1: in March it is 2, so 3 is passed to
		// DataParse.getFullStr.
		creTime = rightNow.get(Calendar.YEAR) + "-" + DataParse.getFullStr(rightNow.get(Calendar.MONTH)+1) + "-" + DataParse.getFullStr(rightNow.get(Calendar.DATE));
		
		// 获取该模型的流程类型
		ModelDao modelDao = new ModelDao();
		ModelProp modelProp = new ModelProp();
		modelProp = modelDao.getModlProp(modelID);
		// The model's flow type is stored in the new period row's FLOWTYPE column.
		String flowType = modelProp.getFlowType();
		
		Vector sqlV = new Vector();
		String piNum = "";
		// "-1" means the lookup failed and is checked before anything is written.
		piNum = this.getMaxNum(modelID,fenqiNum);
		
		// 插入分期表中的内容
		String sqlAdd = "insert into S_MODL_FENQI (ID,MODEL_ID,FENQI_NAME,PRO_FLAG,FLOWTYPE,INFO_IDS,CRE_TIME,PI_NUM) values ('"
						+ sqlText(fenqiID) + "','" + sqlText(modelID) + "','" + sqlText(fenqiNum) + "','0','" + sqlText(flowType) + "','" + sqlText(infoIDs) + "','" + creTime + "','" + piNum + "')";
		
		// 修改内容表中信息
		String sqlUpdate = "update S_CONTENT_" + ModelInfoDao.requireIdentifier(modelID) + " set PI_NUM='" + piNum + "' where INFO_ID in (" + transIDs(infoIDs) + ")";
		log.info("com.sylarix.module.system.contentMag.FenqiDao   张三测试 sqlAdd="+sqlAdd);
		log.info("com.sylarix.module.system.contentMag.FenqiDao   张三测试 sqlUpdate="+sqlUpdate);
		
		sqlV.add(sqlAdd);
		sqlV.add(sqlUpdate);
		
		try {
			// When getMaxNum failed, neither the insert nor the update runs and false is returned.
			if(!piNum.equals("-1") && dbtool.insertSql(dbSource, sqlV)){
				flag = true;
			}
		} catch (Exception e) {
			this.log.error(null, e);
		}
		
		return flag;
	}
	
	/**
	 * 根据模型的ID查询出最小的未使用的期数
	 * @param modelID
	 * @param fenqiNum
	 * @return
	 */
	public String getMaxNum(String modelID,String fenqiNum){
		// Stays 1 when the model and period name have no rows yet, since max then returns null.
		String maxNum = "1";
		
		String sql = "select max(PI_NUM) as maxNum from S_MODL_FENQI where MODEL_ID='" + sqlText(modelID) + "' and FENQI_NAME='"+sqlText(fenqiNum)+"'";
		CachedRowSet crs = null;
		crs = dbtool.querySql(dbSource, sql);
		try {
			if (crs.next() && crs.getString("maxNum")!=null) {
				// The next number follows the current maximum, e.g. "4" gives "5"; a non-numeric
				// value throws and yields "-1".
				maxNum = Integer.toString(Integer.parseInt(crs.getString("maxNum"))+1);
			}
		} catch (Exception e) {
			this.log.error(null, e);
			maxNum = "-1";
		}
		return maxNum;
	}
	
	/**
	 * 根据ID获取分期表中存储的信息ID的字符串
	 * @param fenqiID
	 * @return
	 */
	public String getInfosByID(String modelID, String fenqiID){
		String infos = "";
		String tempInfos = "";
		// Both the period ID and the model ID must match; with no row, transIDs("") returns "".
		String sql = "select INFO_IDS from S_MODL_FENQI where ID='" + sqlText(fenqiID) + "' and MODEL_ID='"+sqlText(modelID)+"'";
		CachedRowSet crs = null;
		crs = dbtool.querySql(dbSource, sql);
		try {
			if (crs.next() && crs.getString("INFO_IDS")!=null) {
				tempInfos = crs.getString("INFO_IDS");
			}
			infos = transIDs(tempInfos);
		} catch (Exception e) {
			this.log.error(null, e);
		}
		
		return infos;
	}
	
	
	/**
	 * 在提交或撤销时，修改业务流程表
	 * infos 表示要修改的内容ID的字符串
	 * flowCourse 表示流程路径
	 * notion 表示批注信息
	 * proFlag 表示处理标志
	 * userID 表示流程处理的用户ID
	 * userName 表示流程处理用户姓名
	 * proTime 表示处理时间
	 * @return
	 */
	public boolean updtCntAndFlow(String modelID, String fenqiID){
		boolean flag = false;
		
		String selectSql = "";
		String updateSql = "";
		
		String infos = "";
		String flowCourse = "";
		String notion = "";
		String proFlag = "";
		String userName = "";
		String userID = "";
		String proTime = "";
		
		// The period is looked up by ID alone; the model ID only picks the content table.
		selectSql = "select INFO_IDS,FLOW_COURSE,NOTION,PRO_FLAG,PRO_USERID,PRO_USERNAME,PRO_TIME from S_MODL_FENQI where ID='" + sqlText(fenqiID) + "'";
		CachedRowSet crs = null;
		crs = dbtool.querySql(dbSource, selectSql);
		
		try {
			// Values come from the first matching row only.
			if(crs.next()){
				infos = crs.getString("INFO_IDS");
				flowCourse = crs.getString("FLOW_COURSE");
				notion = crs.getString("NOTION");
				proFlag = crs.getString("PRO_FLAG");
				userID = crs.getString("PRO_USERID");
				userName = crs.getString("PRO_USERNAME");
				proTime = crs.getString("PRO_TIME");
			}
			crs.close();
			// Without stored content IDs there is nothing to update, and false is returned.
			if(infos != null && !infos.equals("")){				
				updateSql = "update S_CONTENT_"+ModelInfoDao.requireIdentifier(modelID)+" set "+
									"PRO_FLAG='"+sqlText(proFlag)+"',"+
									"FLOWCOURSE='"+sqlText(flowCourse)+"',"+
									"NOTION='"+sqlText(notion)+"',"+
									"userID='"+sqlText(userID)+"',"+
									"userName='"+sqlText(userName)+"',"+
									"PRO_TIME='"+sqlText(proTime)+"' where INFO_ID in ("+ transIDs(infos) +")";
				if(dbtool.updateSql(dbSource, updateSql)){
					flag = true;
				}
			}
		} catch (Exception e) {
			log.info("更新业务表出错！！！");
			this.log.error(null, e);
		}
		return flag;
	}
	
	/**
	 * Splits on commas, escapes each piece and wraps it in single quotes; null or empty input
	 * yields "". For "a,b" the loop builds "a','b','", the prefix makes "'a','b','", and dropping
	 * the last two characters leaves "'a','b'".
	 */
	public String transIDs(String tempInfos){
		String infos = "";
		if(tempInfos != null && !tempInfos.equals("")){
			String[] str = tempInfos.split(",");
			
			// Input made only of commas splits to an empty array, so the result stays "".
			if(str.length >= 1){
				
				// 将字符串转换
				for (int i = 0; i < str.length; i++) {
					infos += sqlText(str[i]) + "','";
				}
				
				// 补上开头的引号并去掉末尾多余的部分
				if(infos.indexOf("','")>-1){
					infos = "'" + infos;
					infos = infos.substring(0,infos.length()-2);
				}
			}
		}
		
		return infos;
	}
	
	/**
	 * Doubling single quotes lets a value sit inside a '...' literal; null is returned as null.
	 */
	private String sqlText(String value){
		return value == null ? null : value.replace("'", "''");
	}
	
	public static void main(String[] arghs){
		FenqiDao fenqiDao = new FenqiDao();
		// Runs the flow update once with fixed model and period IDs.
		fenqiDao.updtCntAndFlow("16","1117271819531");
	}
}
