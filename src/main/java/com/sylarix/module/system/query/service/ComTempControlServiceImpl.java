/*
 * Builds and serves the query-template condition records ("temp controls") that belong to a
 * template. Persistent ComTempControl objects go through the ITempControlDAO for loading, saving
 * and status-based deletion, and are copied property by property into ComTempControlVOE form beans
 * with BeanUtils. Listing and dropdown methods instead run SQL on the "platform" connection from
 * DBAccess, joining SYLG_TABL, SYLG_MAP and the template tables, and render HTML option strings.
 * Every string put into that SQL passes through escapeSql first.
 */
package com.sylarix.module.system.query.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.query.dao.ITempControlDAO;
import com.sylarix.module.system.query.dao.TempControlDAOImpl;
import com.sylarix.module.system.query.form.ComTempControlVOE;
import com.sylarix.module.system.query.po.ComTemp;
import com.sylarix.module.system.query.po.ComTempControl;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;
import com.sylarix.util.tool.JUtilities;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Keeps no per-request state apart from the logger, and each method creates its own DAO or DBTool.
 */
public class ComTempControlServiceImpl implements IComTempControlService {
	
	/**
	 * Shared by all methods, both for info traces and for recording exceptions before they are
	 * rethrown or swallowed.
	 */
	private LogHelper log =new LogHelper(ComTempControlServiceImpl.class);

	/**
	 * Soft-deletes each key in turn: it loads the record, sets its status to the delete marker and
	 * updates it, so no row is removed. When one key fails, the loop stops and AppException is
	 * thrown, but earlier keys have already been passed to updateTempControl.
	 */
	public void delTempControls(String[] keys) throws AppException {
		ComTempControl comTempControlPO=null;
		ITempControlDAO dao=new TempControlDAOImpl();
		
		try {
			for(int i=0;i<keys.length;i++)
			{
				comTempControlPO= (ComTempControl)dao.getTempControl(keys[i]);
				log.info("devuser test del tempcontrol key="+keys[i]);

				comTempControlPO.setStatus(GlobalNames.Z_STATUS_DEL);
				dao.updateTempControl(comTempControlPO);
			}
		} catch (DAOException e) {
			// Like the other catch blocks here, it logs, prints the message, and passes only the
			// message text into AppException, not the original exception.
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(Exception e)
		{
			log.error(null, e);

			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	/**
	 * Returns one form bean per record that the DAO returns for the template, in DAO order; an
	 * empty DAO result gives an empty list.
	 */
	public List getAllTempControls(String tempId) throws AppException {
		ITempControlDAO dao=new TempControlDAOImpl();
		List<ComTempControlVOE> allTempControls = new ArrayList<ComTempControlVOE>();
		ComTempControlVOE comTempControlVO=null;
		ComTempControl comTempControlPO=null;
		
		try {
			List resultList=dao.getAllTempControls(tempId);
			for(int i=0;i<resultList.size();i++){
				comTempControlPO=(ComTempControl)resultList.get(i);
				comTempControlVO=new ComTempControlVOE();
				// copyProperties takes the destination first, so this fills the new form bean from
				// the persistent object by matching property names.
				BeanUtils.copyProperties(comTempControlVO, comTempControlPO);
				// The template id is taken from the argument and not from the copied object, so
				// every bean in the list carries the id that was queried.
				comTempControlVO.setTempId(tempId);
				allTempControls.add(comTempControlVO);
			}
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(IllegalAccessException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		
		
			return allTempControls;
	}

	/**
	 * Reads active conditions (STATUS '1') directly with SQL, joined to their active table and
	 * column mappings and ordered by TABL_ID. Code columns are turned into display labels along
	 * the way.
	 */
	public List getAllTempControlIdNames(String tempId) throws AppException {
		CachedRowSet rs=null;
		DBTool oaDb=DBAccess.getDBTool();
		List<ComTempControlVOE> allTempControls = new ArrayList<ComTempControlVOE>();
		ComTempControlVOE comTempControlVO=null;
		// m.* is selected so that the SYLG_MAP columns read at the end of the loop
		// (SYLG_COLM_TYPE, CODE_TYPE and so on) are present in the row set.
		String sql="select m.*,bt.SYLG_TABL_NAME, c.CON_ID,c.COL_ID,c.TABL_ID,c.COL_TYPE,c.CONDITION,c.SPLIT,c.VALUE,m.SYLG_COLM_NAME " +
		"from SYLG_TABL bt,COM_TEMP_CONTROL c,SYLG_MAP m " +
		" where c.STATUS='1' and m.STATUS<>'0' and " +
		" bt.status<>'0' and c.COL_ID=m.SYLG_MAP_ID and c.TEMP_ID='"+escapeSql(tempId)+"' and c.TABL_ID=bt.SYLG_TABL_ID order by c.TABL_ID";
		rs=oaDb.querySql("platform",sql);
		
		try {
			// A null row set yields an empty list instead of an error.
			if(rs!=null)
			{
				while(rs.next())
				{
					comTempControlVO=new ComTempControlVOE();
					comTempControlVO.setConId(JUtilities.getString(rs, "CON_ID"));
					comTempControlVO.setTablId(JUtilities.getString(rs, "TABL_ID"));
					comTempControlVO.setSylgTablName(JUtilities.getString(rs, "SYLG_TABL_NAME"));
					comTempControlVO.setColId(JUtilities.getString(rs, "COL_ID"));
					comTempControlVO.setSylgColmName(JUtilities.getString(rs, "SYLG_COLM_NAME"));
					
					
					// The column-type codes "1" to "4" become Chinese display labels; any other
					// code is stored unchanged.
					String colType=JUtilities.getString(rs, "COL_TYPE");
					if(colType.equals("1"))
						colType="普通";
					else
						if(colType.equals("2"))
							colType="部门";
						else
							if(colType.equals("3"))
								colType="用户";
							else
								if(colType.equals("4"))
									colType="页面取值";
					comTempControlVO.setColType(colType);
					
					
					// The SQL operator is turned into a Chinese label: "not in" is matched as the
					// whole string and so gets its own label, separate from "in". An unknown
					// operator passes through as it is.
					String condition=JUtilities.getString(rs, "CONDITION");
					if(condition.equals("="))
						condition="等于";
					else
						if(condition.equals("!="))
							condition="不等于";
						else
							if(condition.equals("<"))
								condition="小于";
							else
								if(condition.equals(">"))
									condition="大于";
								else
									if(condition.equals("in"))
										condition="包含";
									else
										if(condition.equals("not in"))
											condition="不包含";
										else
											if(condition.equals("like"))
												condition="模糊查询";
					comTempControlVO.setCondition(condition);			
					
					comTempControlVO.setSplit(JUtilities.getString(rs, "SPLIT"));
					comTempControlVO.setValue(JUtilities.getString(rs, "VALUE"));
					
					comTempControlVO.setSylgColmType(JUtilities.getString(rs, "SYLG_COLM_TYPE"));
					comTempControlVO.setCodeType(JUtilities.getString(rs, "CODE_TYPE"));
					comTempControlVO.setCodeTabNm(JUtilities.getString(rs, "CODE_TAB_NM"));
					comTempControlVO.setCodeColId(JUtilities.getString(rs, "CODE_COL_ID"));
					comTempControlVO.setCodeViewCol(JUtilities.getString(rs, "CODE_VIEW_COL"));
				
					allTempControls.add(comTempControlVO);
				}
			}
		}catch (Exception e) {
			// Failures here are only logged, and whatever rows were built before the error are
			// returned as the result.
			log.error(null, e);
			System.err.println(e.getMessage());
		}
			return allTempControls;
	}

	/**
	 * Loads one record by key and returns it as a form bean; any failure, including a missing
	 * record, surfaces as AppException.
	 */
	public Object getTempControl(String key) throws AppException {
		ITempControlDAO dao=new TempControlDAOImpl();
		ComTempControl comTempControlPO=null;
		ComTempControlVOE comTempControlVO=null;
		try {
			comTempControlPO=(ComTempControl)dao.getTempControl(key);
			comTempControlVO=new ComTempControlVOE();
			BeanUtils.copyProperties(comTempControlVO, comTempControlPO);
			// The bean's tempId comes from the associated ComTemp, so a record with no ComTemp
			// ends up in the generic catch.
			comTempControlVO.setTempId(comTempControlPO.getComTemp().getTempId());
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(IllegalAccessException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		
			return (Object)comTempControlVO;
	}

	/**
	 * 系统模板下拉框显示
	 */
	public String getTempTabOptions(String tempId,String selectedOptValue) {
		// Builds a select list of the tables linked to the template through active COM_TEMP_TAB
		// rows. The option values are SYLG_TABL_ID.
		CachedRowSet rs=null;;
		String result="";
		String primaryValue="";
		String nameValue="";
		
		DBTool oaDb=DBAccess.getDBTool();
		String strSql="";
		
		try{
			strSql="select c.TEMP_TAB_ID,t.SYLG_TABL_ID,t.SYLG_TABL_NAME " +
					"from SYLG_TABL t,COM_TEMP_TAB c where c.STATUS='1' and " +
					"t.STATUS<>'0' and t.SYLG_TABL_ID=c.SYLG_TABL_ID and " +
					" c.TEMP_ID='"+escapeSql(tempId)+"'";
			
			// A blank "please choose" option always comes first and is marked selected, even when
			// a later option also gets selected.
			result="<option value='' selected>--请选择--</option>";
			rs=oaDb.querySql("platform", strSql);
			
			
			
			while(rs.next()){
				primaryValue=JUtilities.getString(rs, "SYLG_TABL_ID");
				nameValue=JUtilities.getString(rs, "SYLG_TABL_NAME");
				
				
				
				// For example, with selectedOptValue "12" and a row of id 12 named Orders, this
				// appends <option value=12 selected>Orders</option>. The value is not quoted.
				result+="<option value="+primaryValue;
				if(primaryValue.equals(selectedOptValue))
				{
					result+=" selected";
				
				}
				result+=">"+nameValue+"</option>";
					
				}
		}catch(Exception e)
		{
			// On any error, including a null row set failing at rs.next(), the whole list is
			// discarded and an empty string is returned.
			result="";
			log.error(null, e);
			System.err.println(e.getMessage());
		}
		return result;
	}

	/**
	 * 保存模板参数
	 */
	public void saveTempControl(ActionForm form) throws AppException {
		// Casts the Struts form; a form of another type throws ClassCastException before the try
		// block runs.
		ComTempControlVOE comTempControlVO=(ComTempControlVOE)form;
		ComTempControl comTempControlPO=new ComTempControl();
		ITempControlDAO dao=new TempControlDAOImpl();
		// The timestamp is set on the form before copying, so it is carried into the persistent
		// object.
		comTempControlVO.setTime(JDateToolkit.getNowDate2());
		
		ComTemp comTempPO=new ComTemp();
		
		try {
			BeanUtils.copyProperties(comTempControlPO, comTempControlVO);
			// The status is set after the copy, so whatever status the form held is overridden by
			// Z_STATUS.
			comTempControlPO.setStatus(GlobalNames.Z_STATUS);
			
			// Only the id is set on this new ComTemp, which serves as the reference linking the
			// condition to its template.
			comTempPO.setTempId(comTempControlVO.getTempId());
			comTempControlPO.setComTemp(comTempPO);
			
			dao.saveTempControl(comTempControlPO);

		}catch(IllegalAccessException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(DAOException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		
		
	}

	/**
	 * 更改模板参数
	 */
	public void updateTempControl(ActionForm form) throws AppException {
		// Copies the form onto the stored record, not onto a new object, so properties the form
		// lacks keep their stored values.
		ComTempControlVOE comTempControlVO=(ComTempControlVOE)form;
		ComTempControl comTempControlPO=null;
		ITempControlDAO dao=new TempControlDAOImpl();
		// The time is set before the copy so that the update stamps the record with the current
		// time.
		comTempControlVO.setTime(JDateToolkit.getNowDate2());
		try {
			// The record is found by the form's conId, so conId must already be set on the form.
			comTempControlPO=(ComTempControl)dao.getTempControl(comTempControlVO.getConId());
			BeanUtils.copyProperties(comTempControlPO, comTempControlVO);
			dao.updateTempControl(comTempControlPO);

		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(IllegalAccessException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(InvocationTargetException e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch(Exception e)
		{
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		
		
		
		
	}

	/**
	 * Lists the columns that are configured as active COM_TAB_COL entries for this table within
	 * this template, with SYLG_COL_ID as the option value.
	 */
	public String getAllTabColsOptions(String tempId,String sylgTablId,
			String selectedOptValue) {
		CachedRowSet rs=null;
		String result="";
		String primaryValue="";
		String nameValue="";
		
		DBTool oaDb=DBAccess.getDBTool();
		String strSql="";
		
		try{
			strSql="select bt.SYLG_TABL_NAME, c.TAB_COL_ID,c.SYLG_COL_ID,c.CONDITION_YN," +
					"c.FIND_YN,c.STAT_YN,c.STAT_TYPE,c.TEMP_TAB_ID,m.SYLG_COLM_NAME,m.SYLG_MAP_ID " +
					"from SYLG_TABL bt,COM_TEMP_TAB t,COM_TAB_COL c,SYLG_MAP m " +
					" where c.STATUS='1' and m.STATUS<>'0' and " +
					"t.status='1' and bt.status<>'0' and c.SYLG_COL_ID=m.SYLG_MAP_ID and c.TEMP_TAB_ID=t.TEMP_TAB_ID and " +
					"t.SYLG_TABL_ID='"+escapeSql(sylgTablId)+"' and t.TEMP_ID='"+escapeSql(tempId)+"' and t.SYLG_TABL_ID=bt.SYLG_TABL_ID" ;
			
			log.info("get allTabcOLSOPTIONS==========="+strSql);
			
			result="<option value='' selected>--请选择--</option>";
			rs=oaDb.querySql("platform", strSql);
			
			
			
			while(rs.next()){
				primaryValue=JUtilities.getString(rs, "SYLG_COL_ID");
				nameValue=JUtilities.getString(rs, "SYLG_COLM_NAME");
				
				
				
				result+="<option value="+primaryValue;
				if(primaryValue.equals(selectedOptValue))
				{
					result+=" selected";
				
				}
				result+=">"+nameValue+"</option>";
					
				}
		}catch(Exception e)
		{
			result="";
			log.error(null, e);
			System.err.println(e.getMessage());
		}
		return result;
	}
	/**
	 * Lists every active column mapping of the base table from SYLG_MAP, without regard to any
	 * template's configuration.
	 */
	public String getAllBaseTabColsOptions(String sylgTablId,
			String selectedOptValue) {
		CachedRowSet rs=null;
		String result="";
		String primaryValue="";
		String nameValue="";
		
		DBTool oaDb=DBAccess.getDBTool();
		String strSql="";
		
		try{
			strSql="select m.SYLG_MAP_ID,m.SYLG_COLM_NAME from SYLG_MAP m " +
					" where  m.STATUS<>'0' and " +
					"m.SYLG_TABL_ID='"+escapeSql(sylgTablId)+"'" ;
			
			log.info("get allTabcOLSOPTIONS==========="+strSql);
			
			result="<option value='' selected>--请选择--</option>";
			rs=oaDb.querySql("platform", strSql);
			
			
			
			while(rs.next()){
				primaryValue=JUtilities.getString(rs, "SYLG_MAP_ID");
				nameValue=JUtilities.getString(rs, "SYLG_COLM_NAME");
				
				
				
				result+="<option value="+primaryValue;
				if(primaryValue.equals(selectedOptValue))
				{
					result+=" selected";
				
				}
				result+=">"+nameValue+"</option>";
					
				}
		}catch(Exception e)
		{
			result="";
			log.error(null, e);
			System.err.println(e.getMessage());
		}
		return result;
	}
	
	
	/**
	 * 表格列信息下拉框显示
	 */
	public String getTabColsOptions(String tempId,String sylgTablId,
			String selectedOptValue, boolean isAdd) {
		// When editing, the full list is returned, so the column already chosen stays selectable.
		if(!isAdd)
			return getAllTabColsOptions(tempId, sylgTablId, selectedOptValue);
		
		
		CachedRowSet rs=null;;
		String result="";
		String primaryValue="";
		String nameValue="";
		
		DBTool oaDb=DBAccess.getDBTool();
		String strSql="";
		
		try{
			strSql="select bt.SYLG_TABL_NAME, c.TAB_COL_ID,c.SYLG_COL_ID,c.CONDITION_YN," +
					"c.FIND_YN,c.STAT_YN,c.STAT_TYPE,c.TEMP_TAB_ID,m.SYLG_COLM_NAME,m.SYLG_MAP_ID " +
					"from SYLG_TABL bt,COM_TEMP_TAB t,COM_TAB_COL c,SYLG_MAP m " +
					" where c.STATUS='1' and m.STATUS<>'0' and " +
					"t.status='1' and bt.status<>'0' and c.SYLG_COL_ID=m.SYLG_MAP_ID and c.TEMP_TAB_ID=t.TEMP_TAB_ID and " +
					"t.SYLG_TABL_ID= '"+escapeSql(sylgTablId)+"' and t.TEMP_ID='"+escapeSql(tempId)+"' and t.SYLG_TABL_ID=bt.SYLG_TABL_ID" ;
			
			// When adding, columns that already have an active condition for the same template and
			// table are left out, so each column can be chosen only once.
			strSql+=" and c.SYLG_COL_ID not in (select COL_ID from com_temp_control where status='1' and temp_id='"+escapeSql(tempId)+"' and tabl_id='"+escapeSql(sylgTablId)+"')";
					
					
			result="<option value='' selected>--请选择--</option>";
			rs=oaDb.querySql("platform", strSql);
			
			
			
			while(rs.next()){
				// SYLG_MAP_ID is used here while getAllTabColsOptions uses SYLG_COL_ID; the join
				// makes the two equal, so both paths yield the same option values.
				primaryValue=JUtilities.getString(rs, "SYLG_MAP_ID");
				nameValue=JUtilities.getString(rs, "SYLG_COLM_NAME");
				
				
				
				result+="<option value="+primaryValue;
				if(primaryValue.equals(selectedOptValue))
				{
					result+=" selected";
				
				}
				result+=">"+nameValue+"</option>";
					
				}
		}catch(Exception e)
		{
			result="";
			log.error(null, e);
			System.err.println(e.getMessage());
		}
		return result;
	}

	
	/**
	 * Base-table version of getTabColsOptions: editing delegates to the full mapping list, and
	 * adding filters out columns that are already used.
	 */
	public String getBaseTabColsOptions(String tempId,String sylgTablId,
			String selectedOptValue, boolean isAdd) {
		if(!isAdd)
			return getAllBaseTabColsOptions(sylgTablId, selectedOptValue);
		
		
		CachedRowSet rs=null;;
		String result="";
		String primaryValue="";
		String nameValue="";
		
		DBTool oaDb=DBAccess.getDBTool();
		String strSql="";
		
		try{
			strSql="select m.SYLG_MAP_ID, m.SYLG_COLM_NAME " +
					"from SYLG_MAP m " +
					" where  m.STATUS<>'0' and " +
					"m.SYLG_TABL_ID='"+escapeSql(sylgTablId)+"'" ;
			
			// tempId affects only this exclusion subquery, since the mapping list itself has no
			// template.
			strSql+=" and m.SYLG_MAP_ID not in (select COL_ID from com_temp_control where status='1' and temp_id='"+escapeSql(tempId)+"' and tabl_id='"+escapeSql(sylgTablId)+"')";
					
					
			result="<option value='' selected>--请选择--</option>";
			rs=oaDb.querySql("platform", strSql);
			
			
			
			while(rs.next()){
				primaryValue=JUtilities.getString(rs, "SYLG_MAP_ID");
				nameValue=JUtilities.getString(rs, "SYLG_COLM_NAME");
				
				
				
				result+="<option value="+primaryValue;
				if(primaryValue.equals(selectedOptValue))
				{
					result+=" selected";
				
				}
				result+=">"+nameValue+"</option>";
					
				}
		}catch(Exception e)
		{
			result="";
			log.error(null, e);
			System.err.println(e.getMessage());
		}
		return result;
	}
	/**
	 * 删除某个模板的全部模板参数
	 */
	public void delAllTempControls(String tempId) throws AppException {
		// Soft-deletes all records that the DAO returns for the template, one update each; no SQL
		// status filter is applied here.
		log.info("devuser test tempid=="+tempId);
		ITempControlDAO dao=new TempControlDAOImpl();
		ComTempControl comTempControlPO=null;
		try {
			List resultList=dao.getAllTempControls(tempId);
			for(int i=0;i<resultList.size();i++){
				comTempControlPO=(ComTempControl)resultList.get(i);
				
				// The status is set to the same delete marker that delTempControls uses, so both
				// deletion paths leave the data in the same state.
				comTempControlPO.setStatus(GlobalNames.Z_STATUS_DEL);
				
				dao.updateTempControl(comTempControlPO);
			}
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		
		
	}

	/**
	 * 转义SQL字符串字面量中的单引号，null原样返回
	 */
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside its SQL literal, e.g. O'Brien
		// becomes O''Brien. A null result concatenates as the text null.
		return value==null ? null : value.replace("'", "''");
	}

}
