/*
 * Maintains published business models in the "platform" data source: it builds SQL for model
 * properties, template links, workflow and to-do settings, per-model S_CONTENT_ tables and
 * page_config rows, and reads these back. addModel drives creation. It has the model helper
 * register the model, then collects the INSERT and CREATE text from the string-building helpers
 * into one Vector and runs it through dbtool.insertSql. Page rows, and a CONTENT_INDEX row for
 * non-"1" template types, are written afterwards in separate calls. delModel queues the workflow
 * deletes ahead of the SYS_MODL_PROP delete whose rows their subqueries read. Template column
 * metadata comes from ModelCache.readDoc, whose TableColumnBean collection feeds getFenqi,
 * createContentTable and getField.
 */
package com.sylarix.module.system.contentmag;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.SeqManager;
import com.sylarix.dao.SeqMang;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.auth.FlowFileType;
import com.sylarix.module.system.common.Model;
import com.sylarix.module.system.common.ModelCache;
import com.sylarix.module.system.common.TableColumnBean;
import com.sylarix.module.system.model.model;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>
 * Title: 业务模块管理
 * </p>
 * <p>
 * Description:提供系统中业务主记录的封装维护处理方法
 * </p>
 */

public class ModelDao {
	private LogHelper log = new LogHelper(ModelDao.class);

	private DBTool dbtool = DBAccess.getDBTool();

	/**
	 * Every dbtool query and statement in this class is sent to this data source name.
	 */
	private String dbSource = "platform";

	/**
	 * Returns one {name, id} array per model held by a new ModelCache, in whatever order the map's
	 * values iterate.
	 */
	public Vector getModelTemps() {
		Vector set = new Vector();
		String info[] = null;
		ModelCache models = new ModelCache();
		Map map = models.getModels();
		Iterator iter = map.values().iterator();
		while (iter.hasNext()) {
			Model model = (Model) iter.next();
			info = new String[] { model.getName(), model.getId() };
			set.add(info);
		}
		return set;
	}
	
	//获取数据字典所有模板
	public Vector getSSTemps(){
		Vector set = new Vector();
		String sql = "select FORM_ID,FORM_NAME from FORM WHERE MAP_ID IS NOT NULL";
		// Only forms with a non-null MAP_ID are listed, each as {FORM_ID, FORM_NAME}; a null row
		// set yields an empty Vector.
		CachedRowSet rs = dbtool.querySql(dbSource, sql);
		try {
			while (rs != null && rs.next()) {
				String[] temp = new String[2];
				temp[0] = JUtilities.getString(rs,"FORM_ID");
				temp[1] = JUtilities.getString(rs,"FORM_NAME");
				set.add(temp);
			}
			// 关闭指针
			if (rs != null) {
				rs.close();
				rs = null;
			}
		} catch (SQLException e) {
            // On a read error, the pairs collected so far are still returned.
            log.error(null,e);
		}
		return set;
	}
	
	/**
	 * Returns the fenqi of the first template column bean that has a non-empty one, or "" when
	 * COLU_ID is null, empty or "0" or when no bean has one; beans with fenqi "", null, "X" give
	 * "X".
	 */
	public String getFenqi(String COLU_ID){
		String fenqi = "";		
		if(COLU_ID!=null&&!COLU_ID.equals("")
				&&!COLU_ID.equals("0")){
			ModelCache cache = new ModelCache();
			Model model = cache.readDoc(COLU_ID);
			Collection set = model.getPageXmlC();
			if (set != null && !set.isEmpty()) {
				Iterator iter = set.iterator();
				while (iter.hasNext()) {
					TableColumnBean bean = (TableColumnBean) iter.next();
					if(bean.getFenqi()!=null&&!bean.getFenqi().equals("")){
						fenqi = bean.getFenqi();
					    break;
					}
				}
			}
		}
		return fenqi;
	}

	public String addModel(String MODL_ID, String temp_ID, String MODL_NAME,
			String MODL_URL, String Z_NOTE, String OPEN_STY, String POSITION,
			String IS_SEC, String IS_PER,String WEB_URL,
			String FLOW_WORKFLOW,String isBBS,String TEMP_TYPE,
			String MODL_ADMIN) {
		// Every related row is keyed by thisMODL_ID, taken from getModelCode before model.addModel
		// runs. TEMP_TYPE "1" marks a form-based model: temp_ID is stored as formId, no fenqi
		// lookup or content table happens, and the sinoform pages are used. TEMP_TYPE is compared
		// with equals before any null check, so it must be non-null.
		model model = new model();
		String thisMODL_ID = model.getModelCode(MODL_ID);
		model.addModel(MODL_ID, MODL_NAME, MODL_URL, Z_NOTE, OPEN_STY,
				POSITION, IS_SEC, WEB_URL,MODL_ADMIN);
		// The isPublish row is built first but only added to the batch near the end, after the
		// template-type rows.
		String tempstr = addModelProp(thisMODL_ID, "isPublish", "1");
		String isPer="";
		String fenqi = "";
		Vector vector = new Vector();
		if(IS_PER!=null&&!IS_PER.equals("")){
			isPer = addModelProp(thisMODL_ID,"modConf",IS_PER);
			vector.add(isPer);
		}
		
		String fenqiSql = "";
		String flowTypeSql = "";
		String tempTypeSql = "";
		String isBBSSql = "";	
		
		if(!TEMP_TYPE.equals("1")){
		  fenqi = getFenqi(temp_ID);
		}
		if(!fenqi.equals("")){
			fenqiSql = addModelProp(thisMODL_ID,"FQField",fenqi);
			vector.add(fenqiSql);
		}
		// A workflow is set up only when FLOW_WORKFLOW is non-empty and not "0". Its file type id
		// is FLOW_WORKFLOW + "_" + model id: "wf1" and "M01" give "wf1_M01". That id is stored as
		// the flowType property and keys the FLOW_FILETYPE, FLOW_FLOWTYPE and WAITDO_CONFIG rows.
		if(FLOW_WORKFLOW!=null&&!FLOW_WORKFLOW.equals("")
				&&!FLOW_WORKFLOW.equals("0")){
			log.info("FLOW_WORKFLOW  ====  "+FLOW_WORKFLOW);
			flowTypeSql = addModelProp(thisMODL_ID,"flowType",FLOW_WORKFLOW+"_"+thisMODL_ID);
			String insertFileType = "";
			new FlowFileType();
			insertFileType ="insert into FLOW_FILETYPE (FILETYPEID,FILETYPENAME,"
				+"Z_WHO,Z_STATUS,Z_WHEN)";
			insertFileType +=" values ('"+FLOW_WORKFLOW+"_"+thisMODL_ID+"','"
				+esc(MODL_NAME)+"审批流程','1','1','1')";
			String insertWorkflow="";
			insertWorkflow ="insert into FLOW_FLOWTYPE (FILETYPEID,WORKFLOWID,"
				+"Z_WHO,Z_STATUS,Z_WHEN) values ";
			insertWorkflow +="('"+FLOW_WORKFLOW+"_"+thisMODL_ID
				+"','"+FLOW_WORKFLOW+"','1','1','1')";
			vector.add(flowTypeSql);
			vector.add(insertFileType);
			vector.add(insertWorkflow);
			SeqMang seq = SeqManager.getSeqMang();
			// The WAITDO_CONFIG id comes from the sequence manager and is fetched only when a
			// workflow is configured.
			String maxId = seq.getMaxID(dbSource,"WAITDO_CONFIG");					
			// Form-based models send to-do and done links to the sinoform edit page with method
			// edit or view. Other models use the PersonInfo_Process page with target key infoID.
			if(TEMP_TYPE.equals("1")){
				//数据字典待办配置记录
				String waitdo = "";
				waitdo = "insert into WAITDO_CONFIG (CONFIG_ID,FILETYPE_ID,WAITDO_URL,TARGET_KEY,OVERDO_URL,MEMO) values (";
				waitdo += "'"+maxId+"','"+FLOW_WORKFLOW+"_"+thisMODL_ID+"','/jsp/sinoform/sinoform_edit.jsp?model_id="+thisMODL_ID+"&method=edit&subflag=2',";	
				waitdo += "'key','/jsp/sinoform/sinoform_edit.jsp?model_id="+thisMODL_ID+"&method=view&subflag=2','"+esc(MODL_NAME)+"审批流程')";
				vector.add(waitdo);
			}
			else{
				//创建待办配置信息
				String waitdo = "";
				waitdo = "insert into WAITDO_CONFIG (CONFIG_ID,FILETYPE_ID,WAITDO_URL,TARGET_KEY,OVERDO_URL,MEMO) values (";
				waitdo += "'"+maxId+"','"+FLOW_WORKFLOW+"_"+thisMODL_ID+"','/jsp/system/personal/personInfo/PersonInfo_Process.jsp',";	
				waitdo += "'infoID','/jsp/system/personal/personInfo/PersonInfo_Process.jsp','"+esc(MODL_NAME)+"审批流程')";
				vector.add(waitdo);
			}
		}
		if(isBBS!=null&&!isBBS.equals("")){
			isBBSSql = addModelProp(thisMODL_ID,"isBBS",isBBS);
			vector.add(isBBSSql);			
		}
		if(TEMP_TYPE!=null&&!TEMP_TYPE.equals("")){
			tempTypeSql = addModelProp(thisMODL_ID,"tempType",TEMP_TYPE);
			vector.add(tempTypeSql);						
		}
		if (TEMP_TYPE!=null&&TEMP_TYPE.equals("1")) {
			String formIdSql = addModelProp(thisMODL_ID, "formId", temp_ID);
			vector.add(formIdSql);
		}	
		// The S_R_TEMPLATE link pairing model id and temp_ID is written for both template types;
		// getModel and getModlProp read the template id back from it.
		String tempstr1 = addS_R_Template(thisMODL_ID, temp_ID);
		vector.add(tempstr);
		vector.add(tempstr1);
		if (!TEMP_TYPE.equals("1")) {
			String tempstr2 = createContentTable(thisMODL_ID, temp_ID);
			vector.add(tempstr2);
		}

		// The batch runs first, and the later writes happen only if it succeeds, because &&
		// short-circuits. addPageConfig reads tempType back through getModlProp, so it must follow
		// the batch that stores that row. A later failure returns the failure text, and this
		// method does not undo the batch.
		if (!TEMP_TYPE.equals("1")) {
			if (dbtool.insertSql(dbSource, vector) 
				&& addPageConfig(temp_ID, thisMODL_ID, MODL_NAME)
				&& addContentIndex(thisMODL_ID)) {
				return "增加成功！";
			}
		}
		else{
			if (dbtool.insertSql(dbSource, vector) 
				&& addSSPageConfig(thisMODL_ID, MODL_NAME,FLOW_WORKFLOW)) {
				return "增加成功！";
			}
		}
		return "增加失败！";
	}

	public String delModel(String MODL_ID, String MODL_PID) {
		model model = new model();
		// Quote-doubled copy of the id, used inside the string literals of the statements below.
		String sqlId = esc(MODL_ID);
		String delProp = "delete SYS_MODL_PROP where ID = '" + sqlId + "'";
		String delTemp = "delete S_R_Template where COLU_ID = '" + sqlId
				+ "'";
		String dropTable = "drop table S_CONTENT_" + MODL_ID;
		String delIndex = "delete CONTENT_INDEX where INDEX_TABLE = 'S_CONTENT_"
				+ sqlId + "'";
		String delFQ = "delete  from SYS_MODL_FENQI where MODEL_ID='"+sqlId+"'";
		// These three deletes find their rows through the flowType property, so they are queued
		// before delProp removes it.
		String delFileType = "delete from FLOW_FILETYPE where ";
		delFileType += "FILETYPEID = (select PROP_VALUE from SYS_MODL_PROP ";
		delFileType += "where ID='"
				+ sqlId + "' and prop_name='flowType')";
		String delWorkflow = "delete from FLOW_FLOWTYPE where ";
		delWorkflow += "FILETYPEID = (select PROP_VALUE from SYS_MODL_PROP ";
		delWorkflow += "where ID='"
				+ sqlId + "' and prop_name='flowType')";
		String delWaitDo = "delete from WAITDO_CONFIG where ";
		delWaitDo += "FILETYPE_ID = (select PROP_VALUE from SYS_MODL_PROP ";
		delWaitDo += "where ID='"
				+ sqlId + "' and prop_name='flowType')";
		Vector vector = new Vector();
		vector.add(delFileType);
		vector.add(delWorkflow);
		vector.add(delWaitDo);
		vector.add(delProp);
		vector.add(delTemp);
		// The table is dropped only when isExistTable finds it, so models created with TEMP_TYPE
		// "1", which have no content table, still delete cleanly.
		if (this.isExistTable("S_CONTENT_" + MODL_ID))
			vector.add(dropTable);
		vector.add(delIndex);
		vector.add(delFQ);
		// model.delModel runs only after the batch reports success, and its return string becomes
		// the result.
		if (dbtool.executeSql(dbSource, vector)) {
			return model.delModel(MODL_ID, MODL_PID);
		}

		return "删除失败！";
	}

	public String addModelProp(String MODL_ID, String PROP_NAME,
			String PROP_VALUE) {
		// Only builds the statement text; the caller adds it to a batch and executes it.
		String insertStr = "insert into SYS_MODL_PROP (ID,PROP_NAME,PROP_VALUE) ";
		insertStr += "values('" + MODL_ID + "','" + PROP_NAME + "','"
				+ PROP_VALUE + "')";

		return insertStr;
	}
	
	public String addS_R_Template(String COLU_ID, String COLU_TEMPID) {
		// Builds the S_R_TEMPLATE link statement without executing it.
		String insertStr = "insert into S_R_TEMPLATE (COLU_ID,COLU_TEMPID) ";
		insertStr += "values ('" + COLU_ID + "','" + COLU_TEMPID + "')";

		return insertStr;
	}
	
	/**
	 * Adds S_CONTENT_<id> to CONTENT_INDEX unless a row for it already exists, so repeated calls
	 * leave one entry. Returns true if the entry was present or the insert succeeded. A query
	 * error, including a null row set, returns false.
	 */
	public boolean addContentIndex(String MODL_ID) {
		boolean flag = false;
		String selectSql = "select * from CONTENT_INDEX where "
				+ "INDEX_TABLE='S_CONTENT_" + MODL_ID + "'";
		CachedRowSet crs = null;
		crs = dbtool.querySql(dbSource, selectSql);
		try {
			if (crs.next())
				flag = true;
		} catch (Exception e) {
            log.error(null,e);
			return false;
		}

		String insertStr = "insert into CONTENT_INDEX (INDEX_TABLE) ";
		insertStr += "values ('S_CONTENT_" + MODL_ID + "')";

		if (!flag) {
			if (dbtool.executeSql(dbSource, insertStr))
				return true;
			return false;
		}
		return true;
	}
	
	/**
	 * Builds but does not run CREATE TABLE S_CONTENT_<id>: fixed columns plus one varchar2 column
	 * per bean whose order is "true".
	 */
	public String createContentTable(String MODL_ID, String COLU_ID) {
		ModelCache cache = new ModelCache();
		Model model = cache.readDoc(COLU_ID);
		Collection set = model.getPageXmlC();
		String tempStr = "";
		if (set != null && !set.isEmpty()) {
			Iterator iter = set.iterator();
			while (iter.hasNext()) {
				TableColumnBean bean = (TableColumnBean) iter.next();
				if (bean.getOrder().equals("true")) {
					// The size comes from the bean's length when it is set, else 50: a bean NAME
					// with length 80 adds ",NAME varchar2(80) NULL".
					if (bean.getLength() != null && !bean.getLength().equals(""))
						tempStr += "," + bean.getLeName() + " varchar2("
							+ bean.getLength() + ") NULL ";
					else
						tempStr += "," + bean.getLeName() + " varchar2(50) NULL";
				}

				// A PI_NUM column is appended once for each bean with a non-empty fenqi, whatever
				// its order flag.
				if (!bean.getFenqi().equals("")) {
					tempStr += ",PI_NUM varchar2(5) NULL ";
				}
			}
		}
		String createStr = "CREATE TABLE S_CONTENT_"
				+ MODL_ID
				+ " ("
				+ "RESR_ID varchar2(15) NOT NULL ,"
				+ "INFO_ID varchar2(20) NULL ,"
				+ "CONTENT clob NULL ,"
				+ "SUBJECT varchar2(200) NULL ,"
				+ "SKEY varchar2(100) NULL ,"
				+ "CRE_USERID varchar2(32) NULL ,"
				+ "CRE_USERNAME varchar2(50) NULL ,"
				+ "CRE_TIME varchar2(20) NULL ,"
				+ "PRO_USERID varchar2(32) NULL ,"
				+ "PRO_USERNAME varchar2(50) NULL ,"
				+ "PRO_TIME varchar2(50) NULL ,"
				+ "PRO_FLAG char(1) NULL ,"
				+ "INFO_TYPE char(1) NULL ,"
				+ "INFO_DISPTYPE char(1) NULL ,"
				+ "NOTION varchar2(4000) NULL ,"
				+ "FLOWCOURSE varchar2(4000) NULL ," + "AFFIXIDS varchar2(50) NULL "
				+ tempStr + ")";
		log.info(" in com.sylarix.module.system.contentMag.ModelDao createContentTable()"
						+ "  create sql : " + createStr);
		return createStr;
	}
	
	public boolean addPageConfig(String COLU_ID, String MODL_ID,
			String Model_name) {
		// Parameters run template id first, then model id, unlike most methods here. Two
		// page_config rows, maintenance and query, are written together with S_ORDER '1'.
		Vector vecSql = new Vector();
		String URL = "";
		String URL1 = "";
		String willDoUrl = "";
		String insert1 = "";
		String insert2 = "";
		ModelProp modelProp = new ModelProp();
		modelProp = this.getModlProp(MODL_ID);
		String tempType = modelProp.getTempType();
		String fenqi = "";
		// The fenqi page variants are used only when the stored tempType is "0" and the template
		// has a fenqi value; any other tempType gets main.jsp and query.jsp.
		if(tempType!=null&&tempType.equals("0")){
		    fenqi = this.getFenqi(COLU_ID);
		}
		if(fenqi!=null&&!fenqi.equals("")){
			URL = "../display/main_fenqi.jsp";
			URL1 = "../display/query_fenqi.jsp";
		}
		else{
			URL = "../display/main.jsp";
			URL1 = "../display/query.jsp";
		}
		insert1 = "insert into page_config (MODEL_ID,S_ORDER,TAG_NAME,URL,SHOW)";
		insert1 += " values ('" + MODL_ID + "','1','"
				+ esc(Model_name) + "维护页面','" + URL + "','1')";
		vecSql.add(insert1);

		insert2 = "insert into page_config (MODEL_ID,S_ORDER,TAG_NAME,URL,SHOW)";
		insert2 += " values ('" + MODL_ID + "','1','"
				+ esc(Model_name) + "查询页面','" + URL1 + "','1')";
		vecSql.add(insert2);
		if (dbtool.executeSql(dbSource, vecSql))
			return true;
		return false;
	}
	
	//添加数据字典对应的管理页面
	public boolean addSSPageConfig(String MODL_ID,String MODL_NAME,String FLOW_WORKFLOW) {
		// List and search rows are added for every form model. To-do and done rows are added only
		// under the same workflow test addModel uses, so two or four rows go out in one executeSql
		// call.
		Vector vecSql = new Vector();
		String listUrl = "../../sinoform/sinoform_list.jsp";
		String searchUrl = "../../sinoform/sinoform_search.jsp";
		String waitUrl = "../../sinoform/sinoform_wait.jsp";
		String doneUrl = "../../sinoform/sinoform_done.jsp";
		
		//列表界面
		String listSql = "insert into page_config (MODEL_ID,S_ORDER,TAG_NAME,URL,SHOW)";
		listSql     += " values ('" + MODL_ID + "','1','"
				+ esc(MODL_NAME) + "列表','" + listUrl + "','1')";
		
		//查询界面
		String searchSql = "insert into page_config (MODEL_ID,S_ORDER,TAG_NAME,URL,SHOW)";
		searchSql += " values ('" + MODL_ID + "','1','"
				+ esc(MODL_NAME) + "查询','" + searchUrl + "','1')";
		
		//待办界面
		String waitSql = "insert into page_config (MODEL_ID,S_ORDER,TAG_NAME,URL,SHOW)";
		waitSql     += " values ('" + MODL_ID + "','1','"
				+ esc(MODL_NAME) + "待办','" + waitUrl + "','1')";
		
		String doneSql = "insert into page_config (MODEL_ID,S_ORDER,TAG_NAME,URL,SHOW)";
		doneSql     += " values ('" + MODL_ID + "','1','"
				+ esc(MODL_NAME) + "已办','" + doneUrl + "','1')";
		
		//所有发布数据字典都有列表
		vecSql.add(listSql);
		//所有发布数据字典都有查询
		vecSql.add(searchSql);
		//启用工作流的加入待办和已办
		if(FLOW_WORKFLOW!=null&&!FLOW_WORKFLOW.equals("")
			&&!FLOW_WORKFLOW.equals("0")){
			vecSql.add(waitSql);
			vecSql.add(doneSql);
		}
		
		if (dbtool.executeSql(dbSource, vecSql))
			return true;
		return false;
	}

	public PublishModelVo getModel(String MODL_ID) {
		// Returns null on any exception. If no SYS_MODEL row matches but a template row does, info
		// is still null, so setmodel_Temp throws and the result is null.
		PublishModelVo info = null;
		try {
			String selectStr = "select * from SYS_MODEL where MODL_ID = '"
					+ MODL_ID + "'";
			CachedRowSet rs = dbtool.querySql(dbSource, selectStr);
			if (rs.next()) {
				info = new PublishModelVo();
				info.setmodel_ID(rs.getString("MODL_ID"));
				info.setmodel_Name(rs.getString("MODL_NAME"));
				info.setmodel_Pid(rs.getString("MODL_PID"));
				info.setmodel_Url(rs.getString("MODL_URL"));
				// ORDER_NO is read as an int into s_Order.
				info.sets_Order(rs.getInt("ORDER_NO"));
				info.setz_Author(rs.getString("AUTHER"));
				info.setz_Note(rs.getString("NOTE"));
			}
			rs.close();
			String selectStr1 = "select * from S_R_TEMPLATE where COLU_ID = '"
				+ MODL_ID + "'";
			log.info("发布模板ID查询语句："+selectStr1);
			CachedRowSet rs1 = dbtool.querySql(dbSource, selectStr1);
			if (rs1.next()) {
				info.setmodel_Temp(rs1.getString("COLU_TEMPID"));
			}
			rs1.close();
		} catch (Exception e) {
            log.error(null,e);
            return null;
		}
		return info;
	}
	public ModelProp getModlProp(String model_ID){
		// The model id is set before querying, so the returned object carries it even when no
		// property rows exist; any exception returns null instead.
		ModelProp modelProp  = new ModelProp();
		modelProp.setModel_ID(model_ID);
		try{
			String sql = "select * from SYS_MODL_PROP where ID='"+model_ID+"'";
			CachedRowSet crs = dbtool.querySql(dbSource,sql);
			// Each SYS_MODL_PROP row of the model is applied in turn by setProp.
			while(crs.next()){
			   setProp(crs,modelProp);
			}
			sql = "select * from S_R_TEMPLATE where COLU_ID='"+model_ID+"'";
			crs = dbtool.querySql(dbSource,sql);
			if(crs.next()){
			   modelProp.setTempID(JUtilities.getString(crs,"COLU_TEMPID"));
			}
			
		}catch(Exception e){
            log.error(null,e);
            return null;
		}
		return modelProp;
	}
	/**
	 * Routes one row's PROP_VALUE to the setter named by its PROP_NAME and ignores unknown names;
	 * when a name repeats, the last row read wins.
	 */
	private void setProp(CachedRowSet crs,ModelProp modelProp){
		if(JUtilities.getString(crs,"PROP_NAME").equals("modPos")){
			   modelProp.setModPos(JUtilities.getString(crs,"PROP_VALUE"));
		    }
		if(JUtilities.getString(crs,"PROP_NAME").equals("modConf")){
			   modelProp.setModConf(JUtilities.getString(crs,"PROP_VALUE"));
		    }
		if(JUtilities.getString(crs,"PROP_NAME").equals("FQField")){
			   modelProp.setFQField(JUtilities.getString(crs,"PROP_VALUE"));
		    }
		if(JUtilities.getString(crs,"PROP_NAME").equals("flowType")){
			   modelProp.setFlowType(JUtilities.getString(crs,"PROP_VALUE"));
		    }
		if(JUtilities.getString(crs,"PROP_NAME").equals("isPublish")){
			   modelProp.setIsPublish(JUtilities.getString(crs,"PROP_VALUE"));
		    }
		if(JUtilities.getString(crs,"PROP_NAME").equals("isBBS")){
			   modelProp.setIsBBS(JUtilities.getString(crs,"PROP_VALUE"));
		    }
		if(JUtilities.getString(crs,"PROP_NAME").equals("tempType")){
			   modelProp.setTempType(JUtilities.getString(crs,"PROP_VALUE"));
		    }
		if(JUtilities.getString(crs,"PROP_NAME").equals("formId")){
	   	       modelProp.setFormId(JUtilities.getString(crs,"PROP_VALUE"));
	   }
	}

	public Map getField(String modelID) {
		Vector queryFld = new Vector();
		Vector dispFld = new Vector();
		Vector queryCname = new Vector();
		Vector dispCname = new Vector();
		Vector orderFld = new Vector();
		String COLU_ID = "";
		ModelProp modelProp = new ModelProp();
		modelProp = this.getModlProp(modelID);
		COLU_ID = modelProp.getTempID();
		Map field = new HashMap();
		// Returns an empty map when the model has no template id, the id is "0", or the template
		// has no columns; otherwise all five keys are filled.
		if(COLU_ID!=null&&!COLU_ID.equals("")
			&&!COLU_ID.equals("0")){
		ModelCache cache = new ModelCache();
		Model model = cache.readDoc(COLU_ID);
		Collection set = model.getPageXmlC();
		log.info("xyz test in collection length=="+(set == null ? 0 : set.size()));
		if (set != null && !set.isEmpty()) {
			Iterator iter = set.iterator();
			while (iter.hasNext()) {
				TableColumnBean bean = (TableColumnBean) iter.next();
				String query = "";
				String display = "";
				String order = "";
				query = bean.getQuery();
				display = bean.getDisplay();
				order = bean.getOrder();
				// Only beans with a non-empty order go to orderFld; among them, query and display
				// flags pick the other lists. Order "true", query "1", display "" adds the bean to
				// queryFld, queryCname and orderFld.
				if (order != null && !order.equals("")){
					if(query != null && !query.equals("")){
					  queryFld.add(bean.getLeName());
					  queryCname.add(bean.getLeCName());
					}
					if(display != null && !display.equals("")){
					  dispFld.add(bean.getLeName());
					  dispCname.add(bean.getLeCName());
					}
					orderFld.add(bean.getLeName());
				}
			}
			// Keys differ in style ("displayFld" beside "dispCname"), so callers must use these
			// exact strings.
			field.put("queryFld", queryFld);
			field.put("displayFld", dispFld);
			field.put("queryCname", queryCname);
			field.put("dispCname", dispCname);
			field.put("orderFld", orderFld);
		   }
		}
		return field;
	}

	private boolean isExistTable(String tableName) {
		boolean flag = false;
		// Checks the tab catalog view with an exact name match; a null row set or SQLException
		// gives false.
		String sql = "select TNAME from tab where TNAME = '" + esc(tableName) + "'";
		CachedRowSet rs = dbtool.querySql(dbSource, sql);
		try {
			if (rs != null && rs.next()) {
				flag = true;
			}
			// 关闭指针
			if (rs != null) {
				rs.close();
				rs = null;
			}
		} catch (SQLException e) {
            log.error(null,e);
        }
		return flag;
	}
	
	private static String esc(String s) {
		// Doubles single quotes so a value can sit inside a quoted SQL literal: O'Neil becomes
		// O''Neil; null stays null.
		return s == null ? null : s.replaceAll("'", "''");
	}

	public String getInfo(String modelID,String infoID){
		String info = "";
		// modelID becomes part of a table name, which quoting cannot cover, so it must consist
		// only of word characters, $ and #; anything else returns "".
		if (modelID == null || !modelID.matches("[\\w$#]+")) {
			return info;
		}
		String sql = "select CRE_USERID,PRO_FLAG from S_CONTENT_"+modelID
				+" where INFO_ID='"+esc(infoID)+"'";
		CachedRowSet rs = dbtool.querySql(dbSource, sql);
		try{
			if (rs != null && rs.next()) {
				// The result is "CRE_USERID,PRO_FLAG" from the first matching row, such as "u1,1";
				// a null column value appears as "null" through string concatenation.
				info += rs.getString("CRE_USERID")+",";
				info += rs.getString("PRO_FLAG");
			}
			// 关闭指针
			if (rs != null) {
				rs.close();
			}
		}catch (SQLException e) {
            log.error(null,e);
        }
		return info;
	}
}
