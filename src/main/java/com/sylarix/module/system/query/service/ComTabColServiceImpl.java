/*
 * Maintains the column rows (COM_TAB_COL) that attach mapped columns (SYLG_MAP) to template tables
 * (COM_TEMP_TAB), and builds HTML option lists and display lists from them. Entity work (load,
 * save, update, status-based delete, reorder) goes through a new ComTabColDAOImpl per call, with
 * BeanUtils copying between ComTabCol entities and ComTabColVOE form beans. Read-only lists are
 * instead built from raw SQL run through DBTool.querySql with the "platform" argument, with every
 * id passed through escapeSql before being spliced into the string. The logger is the only state
 * kept between calls. Entity paths rethrow failures as AppException, while the SQL paths swallow
 * them and return an empty string or the rows read so far.
 */
package com.sylarix.module.system.query.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.OrderNOHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.query.dao.ComTabColDAOImpl;
import com.sylarix.module.system.query.dao.IComTabColDAO;
import com.sylarix.module.system.query.form.ComTabColVOE;
import com.sylarix.module.system.query.po.ComTabCol;
import com.sylarix.module.system.query.po.ComTempTab;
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

public class ComTabColServiceImpl implements IComTabColService{
	/**
	 * Shared by every method; each catch block logs here and also prints the message to standard
	 * error.
	 */
	private LogHelper log = new LogHelper(ComTabColServiceImpl.class);
	public ComTabColServiceImpl() {
		
	}

	// Doubles single quotes so a value can be placed inside a quoted SQL literal
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	
	/**
	 * Deletes by changing status rather than removing rows: each key is loaded, stamped with
	 * Z_STATUS_DEL and written back in array order. A null array or a key that loads as null ends
	 * in an exception, which surfaces as AppException after earlier keys have already been updated
	 * by this loop.
	 */
	public void delTabCols(String[] keys) throws AppException {
		ComTabCol comTabColPO = null;
		IComTabColDAO dao = new ComTabColDAOImpl();
		try {
			for (int i = 0; i < keys.length; i++) {
				comTabColPO = (ComTabCol)dao.getTabCol(keys[i]);
				comTabColPO.setStatus(GlobalNames.Z_STATUS_DEL);
				dao.updateTabCol(comTabColPO);
			}
		
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			// Only the message is carried into AppException, so callers lose the original
			// exception type and stack, which survive only in the log.
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		
	}

	
	/**
	 * Converts every entity the DAO returns for the template table into a form bean, in the DAO's
	 * order.
	 */
	public List getAllTabCols(String tempTabId) throws AppException {
		IComTabColDAO dao = new ComTabColDAOImpl();
		List allTabCols = new ArrayList();
		ComTabColVOE comTabColVO = null;
		ComTabCol comTabColPO = null;
		try {
			List resultList = dao.getAllTabCols(tempTabId);
			for (int index = 0; index < resultList.size(); index++) {
				comTabColPO = (ComTabCol)resultList.get(index);
				comTabColVO = new ComTabColVOE();
				BeanUtils.copyProperties(comTabColVO,comTabColPO);
				// The entity keeps its parent as a ComTempTab object, so the id is set from the
				// argument instead of being read from each row.
				comTabColVO.setTempTabId(tempTabId);
				
				allTabCols.add(comTabColVO);
			}
			
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {	
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {	
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		
		return allTabCols;
	}
	
	/**
	 * Builds display-ready beans with one joined query, so flags arrive as labels and not codes;
	 * rows are ordered by ORDER_NO, the value updateTabColOrderNO rewrites.
	 */
	public List getAllTabColIdNames(String tempTabId) throws AppException {
		CachedRowSet rs = null;
		DBTool oaDb = DBAccess.getDBTool();
		List allTabCols = new ArrayList();
		ComTabColVOE comTabColVO = null;
		String sql = "select c.TAB_COL_ID,c.SYLG_COL_ID,c.CONDITION_YN,c.FIND_YN,c.STAT_YN,c.STAT_TYPE,c.TEMP_TAB_ID,m.SYLG_COLM_NAME from COM_TAB_COL c,SYLG_MAP m where c.STATUS='1' and m.STATUS<>'0' and c.SYLG_COL_ID=m.SYLG_MAP_ID and c.TEMP_TAB_ID='"+escapeSql(tempTabId)+"' order by c.ORDER_NO";
		
		// A null result set is allowed and yields an empty list.
		rs = oaDb.querySql("platform",sql);
		log.info("get all getAllTabColIdNames sql================" + sql);
		try {
			if(rs!=null){
				while(rs.next()){
					comTabColVO = new ComTabColVOE();
					comTabColVO.setTabColId(JUtilities.getString(rs,"TAB_COL_ID"));
					comTabColVO.setTempTabId(JUtilities.getString(rs,"TEMP_TAB_ID"));
					comTabColVO.setSylgColId(JUtilities.getString(rs,"SYLG_COL_ID"));
					comTabColVO.setSylgColmName(JUtilities.getString(rs,"SYLG_COLM_NAME"));
					String conditionYn = JUtilities.getString(rs,"CONDITION_YN");
					// The flag columns use "1" for yes; any other value, including an empty one,
					// is shown as the "no" label.
					conditionYn = conditionYn.equals("1")?"是":"否";
					String findYn = JUtilities.getString(rs,"FIND_YN");
					findYn = findYn.equals("1")?"是":"否";
					String statYn = JUtilities.getString(rs,"STAT_YN");
					statYn = statYn.equals("1")?"是":"否";
					String statType = JUtilities.getString(rs,"STAT_TYPE");
					// Maps statistic codes to labels: for example "2" becomes the average label,
					// and any code outside 1 to 3 becomes an empty string.
					if(statType.equals("1"))statType = "求和";
					else if(statType.equals("2"))statType = "求平均数";
					else if(statType.equals("3"))statType = "求记录数";
					else statType="";
					comTabColVO.setConditionYn(conditionYn);
					comTabColVO.setFindYn(findYn);
					comTabColVO.setStatYn(statYn);
					comTabColVO.setStatType(statType);
					allTabCols.add(comTabColVO);
				}
			}
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
		}
		return allTabCols;
	}

	
	/**
	 * Returns a form bean for one column row, filling tempTabId from the related ComTempTab; if
	 * the row or its parent is missing, the resulting exception is wrapped as AppException.
	 */
	public Object getTabCol(String key) throws AppException {
		IComTabColDAO dao = new ComTabColDAOImpl();
		ComTabCol comTabColPO = null;
		ComTabColVOE comTabColVO = null;
		try {
			comTabColPO = (ComTabCol)dao.getTabCol(key);
			comTabColVO = new ComTabColVOE();
			BeanUtils.copyProperties(comTabColVO,comTabColPO);
			comTabColVO.setTempTabId(comTabColPO.getComTempTab().getTempTabId());
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {	
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {	
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		return comTabColVO;
	}

	
	public String getTempTabId(String tempId,String sylgTabId) {
		return null;
	}

	
	/**
	 * Builds option markup for every active template table under tempId, starting with an
	 * empty-valued placeholder that is marked selected.
	 */
	public String getTempTabOptions(String tempId, String selectedOptValue) {
		CachedRowSet rs = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "";
		try {
			strSql = "select c.TEMP_TAB_ID,t.SYLG_TABL_NAME from SYLG_TABL t,COM_TEMP_TAB c where c.STATUS='1' and t.STATUS<>'0' and t.SYLG_TABL_ID=c.SYLG_TABL_ID and  c.TEMP_ID='"+escapeSql(tempId)+"'";
			result = "<option value='' selected>--请选择--</option>";
			rs = oaDb.querySql("platform",strSql);
			while(rs.next()){
				primaryValue = JUtilities.getString(rs,"TEMP_TAB_ID");
				nameValue = JUtilities.getString(rs,"SYLG_TABL_NAME");
				
        		// Values are written without quotes; for example TEMP_TAB_ID T1 named Orders, with
        		// T1 selected, gives <option value=T1 selected>Orders</option>. A null
        		// selectedOptValue never matches, so only the placeholder stays selected.
        		result += "<option value=";
        		result += primaryValue;
        		if(primaryValue.equals(selectedOptValue))result+=" selected";
        		result += ">";
        		result +=nameValue;
        		result += "</option>";
			}
		} catch (Exception e) {
			// Resetting to an empty string means a failure returns no markup at all, not even the
			// placeholder.
			result = "";
			log.error(null,e);
			System.err.println(e.getMessage());
		}
		return result;
	}

	
	/**
	 * Same output as getTempTabOptions, but the extra IS_MAIN_TABL='1' filter limits the list to
	 * the main tables of the template.
	 */
	public String getTempMainTabOptions(String tempId, String selectedOptValue) {
		CachedRowSet rs = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "";
		try {
			strSql = "select c.TEMP_TAB_ID,t.SYLG_TABL_NAME from SYLG_TABL t,COM_TEMP_TAB c where c.STATUS='1' and t.STATUS<>'0' and t.SYLG_TABL_ID=c.SYLG_TABL_ID and  c.TEMP_ID='"+escapeSql(tempId)+"' and c.IS_MAIN_TABL='1'";
			log.info("in comTabColService getTempMainTabOptions method strSql="+strSql);
			result = "<option value='' selected>--请选择--</option>";
			rs = oaDb.querySql("platform",strSql);
			while(rs.next()){
				primaryValue = JUtilities.getString(rs,"TEMP_TAB_ID");
				nameValue = JUtilities.getString(rs,"SYLG_TABL_NAME");
				
        		result += "<option value=";
        		result += primaryValue;
        		if(primaryValue.equals(selectedOptValue))result+=" selected";
        		result += ">";
        		result +=nameValue;
        		result += "</option>";
			}
		} catch (Exception e) {
			result = "";
			log.error(null,e);
			System.err.println(e.getMessage());
		}
		return result;
	}

	
	/**
	 * Saves a new column row from the submitted form. The timestamp is written onto the form
	 * itself before copying so that it reaches the entity.
	 */
	public void saveTabCol(ActionForm form) throws AppException {
		ComTabColVOE comTabColVO = (ComTabColVOE)form;
		ComTabCol comTabColPO = new ComTabCol();
		IComTabColDAO dao = new ComTabColDAOImpl();
		comTabColVO.setTime(JDateToolkit.getNowDate2());
		ComTempTab comTempTabPO = new ComTempTab();
		try {
			BeanUtils.copyProperties(comTabColPO,comTabColVO);
			// Set after copyProperties so that whatever status the form carried is overridden.
			comTabColPO.setStatus(GlobalNames.Z_STATUS);
			Map params = new HashMap();
			comTempTabPO.setTempTabId(comTabColVO.getTempTabId());
			// OrderNOHelper receives the parent table and status as its parameters, so the order
			// number is computed within this template table's active rows.
			params.put("comTempTab",comTempTabPO);
			params.put("status",GlobalNames.Z_STATUS);
			comTabColPO.setOrderNo(OrderNOHelper.getOrderNO("ComTabCol",params));
			// The parent is a new ComTempTab holding only its id, enough for the DAO to store the
			// link.
			comTabColPO.setComTempTab(comTempTabPO);
			dao.saveTabCol(comTabColPO);
		} catch (IllegalAccessException e) {	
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

	
	/**
	 * Loads the stored row and copies the form over it, so every property the two types share
	 * takes the form's value. The timestamp is set on the form first so the update carries the
	 * current time.
	 */
	public void updateTabCol(ActionForm form) throws AppException {
		ComTabColVOE comTabColVO = (ComTabColVOE)form;
		ComTabCol comTabColPO = null;
		IComTabColDAO dao = new ComTabColDAOImpl();
		comTabColVO.setTime(JDateToolkit.getNowDate2());
		try {
			comTabColPO = (ComTabCol)dao.getTabCol(comTabColVO.getTabColId());
			BeanUtils.copyProperties(comTabColPO,comTabColVO);
			dao.updateTabCol(comTabColPO);
		} catch (DAOException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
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
	 * Lists every active mapped column of the template table's source table, whether or not it is
	 * already attached.
	 */
	public String getAllTabColsOptions(String tempTabId, String selectedOptValue) {
		CachedRowSet rs = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "";
		try {
			strSql = "select m.SYLG_MAP_ID,m.SYLG_COLM_NAME from COM_TEMP_TAB c,SYLG_TABL t,SYLG_MAP m where c.STATUS='1' and t.STATUS<>'0' and m.STATUS<>'0' and c.TEMP_TAB_ID='"+escapeSql(tempTabId)+"' and c.SYLG_TABL_ID=t.SYLG_TABL_ID and c.SYLG_TABL_ID=m.SYLG_TABL_ID";
			result = "<option value='' selected>--请选择--</option>";
			rs = oaDb.querySql("platform",strSql);
			while(rs.next()){
				primaryValue = JUtilities.getString(rs,"SYLG_MAP_ID");
				nameValue = JUtilities.getString(rs,"SYLG_COLM_NAME");
				
        		result += "<option value=";
        		result += primaryValue;
        		if(primaryValue.equals(selectedOptValue))result+=" selected";
        		result += ">";
        		result +=nameValue;
        		result += "</option>";
			}
		} catch (Exception e) {
			result = "";
			log.error(null,e);
			System.err.println(e.getMessage());
		}
		return result;
	}

	
	/**
	 * With flag false this delegates to getAllTabColsOptions. With flag true the NOT IN subquery
	 * drops mapped columns already used by an active row of this template table. For example, if
	 * columns M1 and M2 exist and M1 is attached, only M2 is offered, so the same column cannot be
	 * added twice.
	 */
	public String getTabColsOptions(String tempTabId, String selectedOptValue,boolean flag) {
		if(!flag) return getAllTabColsOptions(tempTabId,selectedOptValue);
		CachedRowSet rs = null;
		String result = "";
		String primaryValue = "";
		String nameValue = "";
		DBTool oaDb = DBAccess.getDBTool();
		String strSql = "";
		try {
			strSql = "select m.SYLG_MAP_ID,m.SYLG_COLM_NAME from COM_TEMP_TAB c,SYLG_TABL t,SYLG_MAP m where c.STATUS='1' and t.STATUS<>'0' and m.STATUS<>'0' and c.TEMP_TAB_ID='"+escapeSql(tempTabId)+"' and c.SYLG_TABL_ID=t.SYLG_TABL_ID and c.SYLG_TABL_ID=m.SYLG_TABL_ID and m.SYLG_MAP_ID not in (select SYLG_COL_ID from COM_TAB_COL where STATUS='1'and TEMP_TAB_ID='"+escapeSql(tempTabId)+"')";
			result = "<option value='' selected>--请选择--</option>";
			rs =oaDb.querySql("platform",strSql);
			while(rs.next()){
				primaryValue = JUtilities.getString(rs,"SYLG_MAP_ID");
				nameValue = JUtilities.getString(rs,"SYLG_COLM_NAME");
				
        		result += "<option value=";
        		result += primaryValue;
        		if(primaryValue.equals(selectedOptValue))result+=" selected";
        		result += ">";
        		result +=nameValue;
        		result += "</option>";
			}
		} catch (Exception e) {
			result = "";
			log.error(null,e);
			System.err.println(e.getMessage());
		}
		return result;
	}

	
	/**
	 * Applies the same status change as delTabCols to every row the DAO returns for the template
	 * table. It stops at the first failure, leaving rows updated before it as they are.
	 */
	public void delAllTabCols(String tempTabId) throws AppException {
		IComTabColDAO dao = new ComTabColDAOImpl();
		ComTabCol comTabColPO = null;
		try {
			List resultList = dao.getAllTabCols(tempTabId);
			for (int index = 0; index < resultList.size(); index++) {
				comTabColPO = (ComTabCol)resultList.get(index);
				comTabColPO.setStatus(GlobalNames.Z_STATUS_DEL);
				dao.updateTabCol(comTabColPO);
			}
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

	
	/**
	 * The array position becomes the order number, counting from zero. For example, keys [C7, C3]
	 * give C7 order 0 and C3 order 1. A key repeated in the array keeps the index of its last
	 * position.
	 */
	public void updateTabColOrderNO(String[] keys) throws AppException {
		ComTabCol comTabColPO = null;
		IComTabColDAO dao = new ComTabColDAOImpl();
		try {
			for (int index = 0; index < keys.length; index++) {
				comTabColPO = (ComTabCol)dao.getTabCol(keys[index]);
				comTabColPO.setOrderNo(new Integer(index));
				dao.updateTabCol(comTabColPO);
			}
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

}
