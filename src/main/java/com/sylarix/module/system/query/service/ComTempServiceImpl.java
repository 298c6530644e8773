/*
 * Manages query templates on top of the template DAO. Reads return ComTempVO form beans filled
 * field by field from ComTemp records. Saves and updates copy a Struts form, stamped with the
 * current time, onto a record. Deletion is logical: it sets a delete status after a direct SQL
 * check for references from module properties or active user templates. Templates that are still
 * referenced are skipped and named in the returned message. For the rest, the delete status is
 * cascaded to their tables and controls through those two services. Each DAO, bean-copy or other
 * failure is logged and rethrown as AppException, which carries only the original message.
 */
package com.sylarix.module.system.query.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.OrderNOHelper;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.query.dao.ComTempDAOImpl;
import com.sylarix.module.system.query.dao.IComTempDAO;
import com.sylarix.module.system.query.form.ComTempVO;
import com.sylarix.module.system.query.po.ComTemp;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JDateToolkit;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

import sun.jdbc.rowset.CachedRowSet;

public class ComTempServiceImpl implements IComTempService {

	private LogHelper log = new LogHelper(ComTempServiceImpl.class);

	/**此方法用来对指定的模板数据进行逻辑删除,
	   此方法中所抛出的AppException都为访问
	   DAO层中或其他方法时所抛出的异常*/
	public String delTemps(String[] strdelIds) throws AppException {
		// 增加判断，如果，此模板正在被引用，则不得删除
		// 此时返回判定后提示信息
		String strRet = "";
		ComTemp comTempPO = null;
		IComTempDAO dao = new ComTempDAOImpl();

		IComTempTabService comTempTabService = 
							new ComTempTabServiceImpl();
		IComTempControlService comTempControlService = 
								new ComTempControlServiceImpl();

		try {
			// The ids are handled in turn. An exception on a later id ends the loop and becomes an
			// AppException, so changes already made in this loop stay in place and the collected
			// names are not returned.
			for (int i = 0; i < strdelIds.length; i++) {
				//将要删除的com_temp对应的po设为对象
				comTempPO = (ComTemp) dao.getTemp(strdelIds[i]);
				// 如果此模板未被引用，则直接逻辑删除
				if (!tempIsInUse(strdelIds[i])) {
					//把此表的状态置为删除状态,进行逻辑删除
					comTempPO.setStatus(GlobalNames.Z_STATUS_DEL);
					//调用updateTemp方法进行更新
					dao.updateTemp(comTempPO);
					//把相关的应用表和控件也进行逻辑删除
					comTempTabService.delAllTempTabs(strdelIds[i]);
					// Both cascades take the template id, and they run only after the template row
					// itself has been updated.
					comTempControlService.delAllTempControls(strdelIds[i]);
				} else {
					// Names of referenced templates pile up with a trailing comma: if templates A
					// and B are both in use, strRet becomes "A,B,".
					strRet += comTempPO.getTempName()+",";
				}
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
		// This runs only when some template was skipped; "A,B," becomes "A,B 正在使用，不能被删除！". An
		// empty return means no id was skipped.
		if (strRet != null && !strRet.equals("")) {
			strRet = strRet.substring(0, strRet.length()-1) + " 正在使用，不能被删除！";
		}
		return strRet;
	}

	/**此方法用来获取全部模板数据,
	   此方法中所抛出的AppException都为访问
	   DAO层中或其他方法时所抛出的异常*/
	public List getAllTemps() throws AppException {

		//声明列表对象
		List ret = new ArrayList();
		//声明VO对象
		ComTempVO vo = null;
		//声明PO对象
		ComTemp po = null;
		//声明DAO对象
		IComTempDAO dao = new ComTempDAOImpl();

		try {
			//调用获得全部数据的dao方法
			List list = dao.getAllTemps();

			// One new ComTempVO is built per DAO record, in DAO order, so an empty DAO list yields
			// an empty list.
			for (int i = 0; i < list.size(); i++) {
				po = (ComTemp) list.get(i);

				//声明VO对象并定义
				vo = new ComTempVO();

				// BeanUtils takes the destination first, so here the VO receives the PO's
				// same-named properties; saveTemp uses the reverse order.
				BeanUtils.copyProperties(vo, po);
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

	/**此方法用来获取指定的模板数据,
	   此方法中所抛出的AppException都为访问
	   DAO层中或其他方法时所抛出的异常*/
	public Object getTemp(String strTempid) throws AppException {
		//声明DAO对象并生成实例
		IComTempDAO dao = new ComTempDAOImpl();
		//声明PO对象
		ComTemp po = null;
		//声明VO对象
		ComTempVO vo = null;

		try {
			//调用getTemp方法,并传入TempId,获得记录
			po = (ComTemp) dao.getTemp(strTempid);

			//声明VO对象并定义
			vo = new ComTempVO();
			// If the DAO returns a null record, BeanUtils rejects the copy with an
			// IllegalArgumentException, and the general catch turns it into AppException.
			BeanUtils.copyProperties(vo, po);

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

	/**此方法用来插入模板数据,
	   此方法中所抛出的AppException都为访问
	   DAO层中或其他方法时所抛出的异常*/
	public void saveTemp(ActionForm form) throws AppException {

		//用form对象初始化VO对象
		ComTempVO vo = (ComTempVO) form;

		//声明PO对象
		ComTemp po = new ComTemp();

		//声明DAO对象
		IComTempDAO dao = new ComTempDAOImpl();
		
		// The timestamp is set on the caller's form itself before copying, so the form still
		// carries it after the method returns.
		vo.setTime(JDateToolkit.getNowDate2());
		
		Map params = new HashMap();
		// The single parameter status=1 is passed, together with the name ComTemp, when the order
		// number for the new template is obtained.
		params.put("status", "1");

		try {
			//获得排序号
			vo.setOrderNo(OrderNOHelper.getOrderNO("ComTemp",params));
			//调用copyProperties把VO对象中的属性传给PO对象
			BeanUtils.copyProperties(po, vo);

			//调用saveTemp方法插入数据
			dao.saveTemp(po);
            
			// The id is read back from the PO after the DAO save and written onto the form, so the
			// caller can see the new id; this relies on the DAO filling it on the PO.
			vo.setTempId(po.getTempId());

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

	/**此方法用来修改指定的模板数据,
	   此方法中所抛出的AppException都为访问
	   DAO层中或其他方法时所抛出的异常*/
	public void updateTemp(ActionForm form) throws AppException {
		//用form对象初始化VO对象
		ComTempVO vo = (ComTempVO) form;

		//声明PO对象
		ComTemp po = null;

		//声明DAO对象并实例化
		IComTempDAO dao = new ComTempDAOImpl();
		
		// The stored record is loaded first and then overwritten by every property the form shares
		// with it, including empty ones. Fields the form lacks keep their stored values.
		vo.setTime(JDateToolkit.getNowDate2());

		try {
			//调用getTemp方法获得要更新的记录
			po = (ComTemp) dao.getTemp(vo.getTempId());

			//调用copyProperties方法将VO对象中的属性赋予PO对象
			BeanUtils.copyProperties(po, vo);

			//调用updateTemp方法
			dao.updateTemp(po);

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
	 * 判断此模板是否被功能模块属性或用户模板引用。
	 * 如果被引用，则不能删除
	 */
	public boolean tempIsInUse(String strTempId) throws AppException {
		// Returns true when any sys_modl_prop queryTemp entry or any com_user_temp row with flag 1
		// names this template id.
		boolean bIsInUse = false;
		CachedRowSet crs = null;
		// Single quotes in the id are doubled before it is put into the SQL, so ab'c becomes
		// ab''c. A null id becomes the text null inside the quotes.
		DBTool oaDb = DBAccess.getDBTool();
		// 转义单引号，防止SQL注入
		String safeTempId = strTempId == null ? null : strTempId.replace("'", "''");
		// 查询引用此模板的模块属性及用户模板，有记录则被引用
		String strSql = "select prop_value as value from sys_modl_prop where prop_name='queryTemp' and prop_value='" + safeTempId + "'"
		              + " union"
		              + " select temp_id as value from com_user_temp where temp_id='" + safeTempId + "' and flag='1'";
			
		//	查询此模板是否被引用
		crs = oaDb.querySql(GlobalNames.dbSource, strSql);
		try {
			// One row from either half of the union is enough. A null row set, or a read error
			// (which the catch only logs), leaves the answer false.
			if ((crs != null) && crs.next()) {
				bIsInUse = true;
			}
		} catch (Exception e) {
			log.error(null, e);
		}
		return bIsInUse;
	}
		
}
