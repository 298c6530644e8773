/*
 * Builds the SQL that lists items waiting for review, as a union over the content table of each
 * qualifying model plus the S_MODL_FENQI table, filtered by caller-supplied ids. GConModl reads
 * the qualifying model ids from the platform database, and getListSql, getFQSql and getFlowTypes
 * each call it for their model filters. getFlowTypes runs its own query for the distinct flowType
 * values of those models.
 */
package com.sylarix.module.system.model;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.contentmag.ModelDao;
import com.sylarix.module.system.contentmag.ModelProp;
import com.sylarix.util.cache.StringUtils;

import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class ConWait {
	private LogHelper log = new LogHelper(ConWait.class);
	private DBTool dbtool = DBAccess.getDBTool();
	private String makeModelIdStr(String userID,String userSysRoleStr) {
		String modelIdStr = "";
		return modelIdStr;
	}

	/**
	 * infoId goes into the IN clauses as given, so it must already be a comma-separated list of
	 * SQL literals. Example: models "A,B" give the S_CONTENT_A select, union the S_CONTENT_B
	 * select, union the getFQSql query, then the ordering.
	 */
	public String getListSql(String userId,String userSysRole,String infoId) {
		String sql = "";
		String[] model = null;
		String modelS = GConModl(userId,userSysRole);
		model = StringUtils.split(modelS, ",");
		ModelDao modelDao = new ModelDao();
		ModelProp modelProp = new ModelProp();
		String tempType = "";
		// Every branch of the union uses the same seven column aliases so the rows line up;
		// content rows get the fixed PI_NUM '-1'.
		String sqlUnion = "select INFO_ID as INFO_ID,SUBJECT as SUBJECT,CRE_TIME as CRE_TIME,PRO_FLAG as PRO_FLAG,RESR_ID as RESR_ID,'-1' as PI_NUM,CRE_USERNAME as CRE_USERNAME from ";
		String where = " where info_id in(" + infoId + ")";
		for (int i = 0; i < model.length; i++) {
			modelProp = modelDao.getModlProp(model[i]);
			String tabName = "S_CONTENT_" + model[i];
			tempType = modelProp.getTempType();

			if (i == 0) {
				sql += sqlUnion + tabName + where;
			} else {
				sql += " union " + sqlUnion + tabName + where;
			}
		}
		// Without any model ids there is no content select to join to, so the list is only the
		// getFQSql query.
		if(model.length>0){
			sql+=" union "+getFQSql(userId,userSysRole,infoId);
		}else{
			sql=getFQSql(userId,userSysRole,infoId);
		}
		sql+="order by RESR_ID DESC,PI_NUM";
		return sql;
	}

	// 直接获取待审核的分期的查询语句
	public String getFQSql(String userId,String userSysRole,String infoId) {
		String sql = "";
		String modelS = GConModl(userId,userSysRole);
		String sqlUnion = "select ID as INFO_ID,FENQI_NAME as SUBJECT,CRE_TIME as CRE_TIME,PRO_FLAG as PRO_FLAG,MODEL_ID as RESR_ID,PI_NUM as PI_NUM,'' as CRE_USERNAME from S_MODL_FENQI";
		String where = " where ID in(" + infoId + ")";
		// Example: "A,B" becomes MODEL_ID in('A','B'); with no ids the always-false 1>2 keeps a
		// valid query that yields no rows.
		if (modelS != null && !modelS.equals("")) {
			sql = sqlUnion + where +"and MODEL_ID in('" + modelS.replace(",", "','") + "')";
		} else {
			sql = sqlUnion + where +"and 1>2";
		}
		return sql;
	}

	// 各模块配置具有信息审核权限的模块
	public String GConModl(String userId,String userSysRole) {
		String conModel = "";
		String sql = "";
		// Selects models whose modl_prop rows have both modConf='2' and tempType='0'.
		sql = "select modl_id from s_model where modl_id in (select modl_id from modl_prop where modl_id in (select modl_id from modl_prop where prop_name='modConf' and prop_value='2') and prop_name='tempType' and prop_value='0')";
		try {
			CachedRowSet crs = dbtool.querySql("platform", sql);
			String temp = "";
			while (crs != null && crs.next()) {
				temp = "";
				temp = crs.getString("modl_id");
				conModel += temp + ",";
			}
			// Each id was appended with a comma before trimComma is applied; on a query failure
			// the message is logged and the ids gathered so far are returned.
			conModel = StringUtils.trimComma(conModel);
			crs.close();
		} catch (Exception ex) {
			log.info(ex.toString());
		}
		return conModel;
	}

	/*
	 * 取得信息中包含的类型名称
	 */
	public Vector getFlowTypes(String userID,String userSysRole) {
		Vector vec = new Vector();
		String modelS=GConModl(userID,userSysRole);
		String sql="";
		if(modelS!=null&&!modelS.equals("")){
			sql = "select distinct PROP_VALUE from  MODL_PROP where MODL_ID in ('"+modelS.replace(",", "','")+"') and PROP_NAME='flowType'";
		}else{
			sql = "select distinct PROP_VALUE from  MODL_PROP where MODL_ID in ('')";
		}		
		// Unlike GConModl, a failure here returns null rather than a partial vector.
		try {
			CachedRowSet crs = dbtool.querySql("platform", sql);
			while (crs.next()) {
				vec.add(crs.getString("PROP_VALUE"));
			}
			crs.close();
		} catch (Exception ex) {
			log.info("查询出错！！！！");
			log.error(null,ex);
			return null;
		}
		return vec;
	}

}
