/*
 * Manages the tables attached to a query template. Table records are loaded and saved through the
 * table DAO and copied to ComTempTabVO beans for forms. Tables are logically deleted either by
 * their own ids or for a whole template, and each deletion is cascaded to that table's columns
 * through the column service. Other methods run direct SQL against the "platform" source: one
 * lists a template's tables with names and a 是/否 main-table label, another builds HTML option
 * lists of tables for a dropdown. DAO-backed methods log failures and rethrow them as
 * AppException. The SQL-backed methods log and return what they gathered, or an empty string.
 */
package com.sylarix.module.system.query.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.query.dao.ComTempTabDAOImpl;
import com.sylarix.module.system.query.dao.IComTempTabDAO;
import com.sylarix.module.system.query.form.ComTempTabVO;
import com.sylarix.module.system.query.po.ComTemp;
import com.sylarix.module.system.query.po.ComTempTab;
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

public class ComTempTabServiceImpl implements IComTempTabService {

	private LogHelper log = new LogHelper(ComTempTabServiceImpl.class);

	/**
	 * Each id here is a table id, not a template id, and the columns are cascaded with that same
	 * id. An exception stops the loop, and ids already handled stay marked deleted.
	 */
	public void delTempTabs(String[] strdelIds) throws AppException {
		ComTempTab comTempTabPO = null;
		IComTempTabDAO dao = new ComTempTabDAOImpl();
		IComTabColService comTabColService = new ComTabColServiceImpl();
		try {
			for (int i = 0; i < strdelIds.length; i++) {
				//将要删除的com_temp_tab对应的po设为对象
				comTempTabPO = (ComTempTab) dao.getTempTab(strdelIds[i]);
				//把此表的状态置为删除状态,进行逻辑删除
				comTempTabPO.setStatus(GlobalNames.Z_STATUS_DEL);
				//调用updateTempTab方法进行更新
				dao.updateTempTab(comTempTabPO);
				//把相关的com_tabcol也进行逻辑删除
				comTabColService.delAllTabCols(strdelIds[i]);

			}

			//捕获DAOException
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获一般异常
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	
	/**
	 * 通过模板ID获得此模板的所有应用的表的集合
	 * @see com.sylarix.module.system.query.service.IComTempTabService#getAllTempTabs(java.lang.String)
	 */
	public List getAllTempTabs(String strTempId) throws AppException {

		//声明列表对象
		List ret = new ArrayList();
		//声明VO对象
		ComTempTabVO vo = null;
		//声明PO对象
		ComTempTab po = null;
		//声明DAO对象
		IComTempTabDAO dao = new ComTempTabDAOImpl();

		try {
			//调用获得全部数据的dao方法
			List list = dao.getAllTempTabs(strTempId);

			// One VO is built per DAO record, in DAO order; an empty DAO list gives an empty
			// result.
			for (int i = 0; i < list.size(); i++) {
				po = (ComTempTab) list.get(i);

				//声明VO对象并定义
				vo = new ComTempTabVO();

				BeanUtils.copyProperties(vo, po);
				// The template id is set from the argument after the copy, overriding whatever the
				// copy put there, so each VO carries the id it was requested with.
				vo.setTempId(strTempId);
				ret.add(vo);
			}

			return ret;

			//捕获DAOException
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获IllegalAccessException
		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获InvocationTargetException
		} catch (InvocationTargetException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获一般异常
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * 通过模板ID验证是否包含主表
	 * @see com.sylarix.module.system.query.service.IComTempTabService#isHaveMainTempTab(java.lang.String)
	 */
	public boolean isHaveMainTempTab(String strTempId) throws AppException {

		boolean isHave = false;
		//声明列表对象
		List ret = new ArrayList();
		//声明VO对象
		ComTempTabVO vo = null;
		//声明PO对象
		ComTempTab po = null;
		//声明DAO对象
		IComTempTabDAO dao = new ComTempTabDAOImpl();

		try {
			//调用获得主表数据的dao方法
			List list = dao.getMainTempTabs(strTempId);
			// True as soon as the DAO returns at least one main-table row; a null list counts as
			// none.
			if(list!=null&&list.size()>0){
				isHave = true;
			}
			return isHave;
			//捕获DAOException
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
	 * 通过模板ID 获得此模板所有应用表的ID与NAME，用于业务字段页面
	 * @see com.sylarix.module.system.query.service.IComTempTabService#getAllTempTabIdNames(java.lang.String)
	 */
	public List getAllTempTabIdNames(String strTempId) throws AppException {
		CachedRowSet crs = null;
		// Rows come from SYLG_TABL entries whose status is not 0, joined to this template's
		// COM_TEMP_TAB rows with status 1. Quotes in the id are doubled before it is concatenated
		// into the SQL.
		DBTool oaDb = DBAccess.getDBTool();
		//声明列表对象
		List ret = new ArrayList();
		//声明VO对象
		ComTempTabVO vo = null;
		// 转义单引号，防止SQL注入
		String safeTempId = strTempId == null ? null : strTempId.replace("'", "''");
		//声明SQL语句
		String strSql = "select c.TEMP_TAB_ID,t.SYLG_TABL_ID,c.IS_MAIN_TABL,t.SYLG_TABL_NAME "
					   + "from SYLG_TABL t,COM_TEMP_TAB c where t.status<>'0'"
					   + "and c.status='1' and c.TEMP_ID='"+safeTempId+"' and t.SYLG_TABL_ID=c.SYLG_TABL_ID"; 
		//调用platform数据源查询sql设定的条件数据
		crs = oaDb.querySql("platform", strSql);

		try {
			// A null row set is treated as no rows, so the method returns an empty list.
			if (crs != null) {
				while (crs.next()) {
					
					//声明VO对象并定义
					vo = new ComTempTabVO();
					vo.setTempTabId(JUtilities.getString(crs, "TEMP_TAB_ID"));
					vo.setSylgTablId(JUtilities.getString(crs, "SYLG_TABL_ID"));
					vo.setSylgTablName(JUtilities.getString(crs, "SYLG_TABL_NAME"));
					String strIsMainTab = "";
					// The flag becomes a display label: exactly "1" gives 是, and any other text,
					// such as "0" or "", gives 否.
					strIsMainTab = JUtilities.getString(crs, "IS_MAIN_TABL");
					
					//转换是否主表
					if(strIsMainTab.equals("1")){
						strIsMainTab = "是";
					}else{
						strIsMainTab = "否";
					}
					vo.setIsMainTabl(strIsMainTab);
					
					ret.add(vo);
				}
			}
		} catch (Exception e) {
			// A read error is only logged, so the caller receives the VOs built before the
			// failure, possibly none.
			log.error(null, e);
			System.err.println(e.getMessage());
		}
		return ret;
	}
	
	

	public Object getTempTab(String strTemptabId) throws AppException {
		//声明DAO对象并生成实例
		IComTempTabDAO dao = new ComTempTabDAOImpl();
		//声明PO对象
		ComTempTab po = null;
		//声明VO对象
		ComTempTabVO vo = null;

		try {
			//调用getTempTab方法,并传入TempTabId,获得记录
			log.info("dbg test key==="+strTemptabId);
			po = (ComTempTab) dao.getTempTab(strTemptabId);

			//声明VO对象并定义
			vo = new ComTempTabVO();
			BeanUtils.copyProperties(vo, po);
			// The template id comes from the record's linked ComTemp. A record without one raises
			// a NullPointerException, which the general catch rethrows as AppException.
			vo.setTempId(po.getComTemp().getTempId());

			return vo;

			//捕获DAOException
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获IllegalAccessException
		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获InvocationTargetException
		} catch (InvocationTargetException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获一般异常
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	public void saveTempTab(ActionForm form) throws AppException {

		//用form对象初始化VO对象
		ComTempTabVO vo = (ComTempTabVO) form;

		//声明PO对象
		ComTempTab po = new ComTempTab();

		//声明DAO对象
		IComTempTabDAO dao = new ComTempTabDAOImpl();
		
		vo.setTime(JDateToolkit.getNowDate2());
		ComTemp poTemp = new ComTemp();

		try {
			//调用copyProperties把VO对象中的属性传给PO对象
			BeanUtils.copyProperties(po, vo);
			// The status is forced to Z_STATUS after the copy, so any status value on the form
			// cannot take effect.
			po.setStatus(GlobalNames.Z_STATUS);
			// The new table is linked to its template through a ComTemp stub that holds only the
			// id; no template record is loaded.
			poTemp.setTempId(((ComTempTabVO) form).getTempId());
			po.setComTemp(poTemp);

			//调用saveTempTab方法插入数据
			dao.saveTempTab(po);

			//捕获IllegalAccessException
		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获InvocationTargetException
		} catch (InvocationTargetException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获DAOException
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获一般异常
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	public void updateTempTab(ActionForm form) throws AppException {
		//用form对象初始化VO对象
		ComTempTabVO vo = (ComTempTabVO) form;

		//声明PO对象
		ComTempTab po = null;

		//声明DAO对象并实例化
		IComTempTabDAO dao = new ComTempTabDAOImpl();
		
		// This follows the same steps as the template update. The form is stamped first, the
		// stored record is loaded by tempTabId, and the form's properties are then copied over it,
		// empty ones included.
		vo.setTime(JDateToolkit.getNowDate2());

		try {
			//调用getTempTab方法获得要更新的记录
			po = (ComTempTab) dao.getTempTab(vo.getTempTabId());

			//调用copyProperties方法将VO对象中的属性赋予PO对象
			BeanUtils.copyProperties(po, vo);

			//调用updateTempTab方法
			dao.updateTempTab(po);

			//捕获DAOException
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获IllegalAccessException
		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获InvocationTargetException
		} catch (InvocationTargetException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获一般异常
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	/**
	 * Returns HTML option tags that start with an empty '--请选择--' entry. When isMain is false, it
	 * lists every SYLG_TABL row whose status is not 0 and ignores strTempId. When isMain is true,
	 * it lists tables linked through SYLG_RELATION to the template's active tables that the
	 * template does not yet use: first sub tables, then main tables.
	 */
	public String getDynamicOption(String strTempId, boolean isMain,String optionSelected) throws AppException
	{
		CachedRowSet crs1 = null;
		CachedRowSet crs2 = null;
		CachedRowSet crs3 = null;
		String strOjb = "";
		String id = "";
		String name = "";
		DBTool oaDb = DBAccess.getDBTool();
		String strSql1 = "";
		String strSql2 = "";
		String strSql3 = "";
		try {
		if (!isMain) {
				strSql1 = "select SYLG_TABL_ID,SYLG_TABL_NAME from SYLG_TABL where status<>'0'";
				strOjb = "<option value='' selected>--请选择--</option>";
			    //调用platform数据源查询sql设定的条件数据
			    crs3 = oaDb.querySql("platform", strSql1);
			    while(crs3.next()){
			    	id = JUtilities.getString(crs3, "SYLG_TABL_ID");
			    	name = JUtilities.getString(crs3, "SYLG_TABL_NAME"); 
					// The id is written without quotes and is marked selected on an exact string
					// match. For example, id 12 with optionSelected 12 yields <option value=12
					// selected>name</option>.
					strOjb = strOjb + "<option value="+id;
					if(id.equals(optionSelected)){
						strOjb = strOjb + " selected";
					}
					strOjb = strOjb + ">"+name+"</option>";
			    }
				// This branch returns here, so the later queries run only when isMain is true.
				return strOjb;
		} else {
			// 转义单引号，防止SQL注入
			String safeTempId = strTempId == null ? null : strTempId.replace("'", "''");
			// Sub tables whose main table belongs to this template and which the template does not
			// already include.
			strSql2 = "select r.SUB_TABL_ID,t.SYLG_TABL_NAME from SYLG_RELATION r,SYLG_TABL t "
					+ "where r.STATUS='1' and t.STATUS<>'0' and r.SUB_TABL_ID=t.SYLG_TABL_ID "
					+ "and r.MAIN_TABL_ID  in (select SYLG_TABL_ID from COM_TEMP_TAB where STATUS='1' "
					+ "and TEMP_ID='"
					+ safeTempId
					+ "')"
					+ "and r.SUB_TABL_ID not in (select SYLG_TABL_ID from COM_TEMP_TAB where STATUS='1' "
					+ "and TEMP_ID='" + safeTempId + "')";
			
			// Mirror query: main tables whose sub table belongs to this template and which the
			// template does not already include.
			strSql3 = "select r.MAIN_TABL_ID,t.SYLG_TABL_NAME from SYLG_RELATION r,SYLG_TABL t "
				+ "where r.STATUS='1' and t.STATUS<>'0' and r.MAIN_TABL_ID=t.SYLG_TABL_ID "
				+ "and r.SUB_TABL_ID  in (select SYLG_TABL_ID from COM_TEMP_TAB where STATUS='1' "
				+ "and TEMP_ID='"
				+ safeTempId
				+ "')"
				+ "and r.MAIN_TABL_ID not in (select SYLG_TABL_ID from COM_TEMP_TAB where STATUS='1' "
				+ "and TEMP_ID='" + safeTempId + "')";
		}
		// The prefix is reset before the sub-table and main-table options are appended.
		strOjb = "<option value='' selected>--请选择--</option>";
        //调用platform数据源查询sql设定的条件数据
        crs1 = oaDb.querySql("platform", strSql2);
        crs2 = oaDb.querySql("platform", strSql3);
        // Sub-table options are appended before main-table options, each loop in row order, using
        // the same selected rule as above.
        while(crs1.next()){
        	id = JUtilities.getString(crs1, "SUB_TABL_ID");
        	name = JUtilities.getString(crs1, "SYLG_TABL_NAME"); 
			strOjb = strOjb + "<option value="+id;
			if(id.equals(optionSelected)){
				strOjb = strOjb + " selected";
			}
			strOjb = strOjb + ">"+name+"</option>";
        }
        while(crs2.next()){
        	id = JUtilities.getString(crs2, "MAIN_TABL_ID");
        	name = JUtilities.getString(crs2, "SYLG_TABL_NAME"); 
			strOjb = strOjb + "<option value="+id;
			if(id.equals(optionSelected)){
				strOjb = strOjb + " selected";
			}
			strOjb = strOjb + ">"+name+"</option>";
        }
		return strOjb; 
		} catch (Exception e) {
			// Any failure, including a null row set from querySql, discards the partial output, so
			// the method returns an empty string.
			strOjb = "";
			log.error(null, e);
			System.err.println(e.getMessage());
		}
		return strOjb;
	}
	
	

	
	
	/*删除此套模板时删除其所有应用表*/
	public void delAllTempTabs(String strTempId) throws AppException{
		//声明PO对象
		ComTempTab po = null;
		//声明DAO对象
		IComTempTabDAO dao = new ComTempTabDAOImpl();
		
		// The column service is shared by every table of the template within this call.
		IComTabColService comTabColService = new ComTabColServiceImpl();
		try{
			//调用获得全部数据的dao方法

			List listTabs = dao.getAllTempTabs(strTempId);
			// Each table the DAO returns for the template is marked deleted and then cascaded to
			// its columns by the table's own id. An empty list changes nothing, and an exception
			// stops the loop with earlier tables already updated.
			for (int i = 0; i < listTabs.size(); i++) {
				po = (ComTempTab) listTabs.get(i);	
				//把此表的状态置为删除状态,进行逻辑删除
				po.setStatus(GlobalNames.Z_STATUS_DEL);
				//调用updateTempTab方法进行更新
				dao.updateTempTab(po);
				//把相关的com_tabcol也进行逻辑删除
				comTabColService.delAllTabCols(po.getTempTabId());
			}
			
			//捕获DAOException
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
			//捕获一般异常
		} catch (Exception e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
}
