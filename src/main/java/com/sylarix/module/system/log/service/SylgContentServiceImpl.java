/*
 * Service for sylg_content records, which tie a log type to a monitored table and operation. The
 * DAO-based methods create a fresh SylgContentDAOImpl per call and copy between the persistent
 * SylgContent and the form bean SylgContentVOE with BeanUtils.copyProperties. Their failures are
 * logged, printed to stderr and rethrown as AppException carrying only the message.
 * getSylgContentsDetail uses raw SQL through DBTool on the "platform" source and swallows errors,
 * returning whatever it has built.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.log.dao.ISylgContentDAO;
import com.sylarix.module.system.log.dao.SylgContentDAOImpl;
import com.sylarix.module.system.log.form.SylgContentVOE;
import com.sylarix.module.system.log.po.SylgContent;
import com.sylarix.module.system.log.po.SylgType;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JUtilities;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

import sun.jdbc.rowset.CachedRowSet;

public class SylgContentServiceImpl implements ISylgContentService {
	private LogHelper log = new LogHelper(SylgContentServiceImpl.class);
	private DBTool dbTool = DBAccess.getDBTool();
	private String dbSource = GlobalNames.dbSource;
	/**
	 * Result set kept on the instance and overwritten by each getSylgContents call.
	 */
	private CachedRowSet crs = null;
	
	/**
	 * Copies the loaded entity into a new view bean by matching property names; a null entity
	 * makes copyProperties throw, which comes back as AppException.
	 */
	public Object getSylgContent(String key) throws AppException{
		SylgContent sylgContentPO = null;
		SylgContentVOE sysUserGrupVO   = new SylgContentVOE();
		
		ISylgContentDAO dao = new SylgContentDAOImpl();
		try {
			sylgContentPO = (SylgContent) dao.getSylgContent(key);
			BeanUtils.copyProperties(sysUserGrupVO, sylgContentPO);
		}catch (DAOException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (IllegalAccessException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (InvocationTargetException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (Exception e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		return sysUserGrupVO;
	}
	
	
	
	/**
	 * Converts every entity for the type into its own bean; add(index, ...) appends, since index
	 * always equals the list size at that point.
	 */
	public List getAllSylgContents(String sylgTypeId) throws AppException{
		List<SylgContentVOE> list = new ArrayList<SylgContentVOE>();
		SylgContentVOE sysUserGrupVO = null;
		SylgContent sylgContentPO = null;
		ISylgContentDAO dao = new SylgContentDAOImpl();
		try {
			List resultsList = dao.getSylgContents(sylgTypeId);
			
			for (int index = 0; index < resultsList.size(); index++) {
				sylgContentPO = (SylgContent) resultsList.get(index);
				sysUserGrupVO = new SylgContentVOE();
				BeanUtils.copyProperties(sysUserGrupVO, sylgContentPO);
				list.add(index, sysUserGrupVO);
			}
		}catch (DAOException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (IllegalAccessException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (InvocationTargetException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (Exception e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
		return list;
	}
	
	
	
	/**
	 * Deletes keys one by one; the first key that throws ends the loop, so later keys are not
	 * attempted. A null array becomes an AppException too.
	 */
	public void delSylgContents(String[] keys)  throws AppException{
		SylgContent sylgContentPO = null;
		
		ISylgContentDAO dao = new SylgContentDAOImpl();
		try {
			for(int i=0 ; i<keys.length ;i++){
				dao.delSylgContent(keys[i]);
			}
		}catch (DAOException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (Exception e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	
	
	public void saveSylgContent(ActionForm form)  throws AppException{
		// The cast sits outside the try, so a form of another type throws ClassCastException
		// directly rather than AppException.
		SylgContentVOE sylgContentVO = (SylgContentVOE) form;
		SylgContent sylgContentPO = new SylgContent();
		SylgType sylgType = new SylgType();
		sylgType.setId(sylgContentVO.getTypeId());
		ISylgContentDAO dao = new SylgContentDAOImpl();
		try {
			BeanUtils.copyProperties(sylgContentPO, sylgContentVO);
			
			// Set after the copy so the SylgType built from the form's typeId replaces whatever
			// the copy put in that property.
			sylgContentPO.setSylgType(sylgType);
			dao.saveSylgContent(sylgContentPO);
		}catch (IllegalAccessException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (InvocationTargetException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (DAOException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (Exception e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}

	
	
	public List getSylgContents(String sylgTypeId)  throws AppException{
		List<SylgContentVOE> list = new ArrayList<SylgContentVOE>();
		SylgContentVOE sysUserGrupVO = null;
		String sql = "";
		crs = dbTool.querySql(dbSource, sql);
		try {
			if(crs != null){
				while(crs.next()){
					sysUserGrupVO = new SylgContentVOE();
					list.add(sysUserGrupVO);
				}
			}
		}catch (Exception e) {
			//用于写入日志文件
			log.error(null, e);
		}
		return list;
	}

	
	
	public void updateSylgContent(ActionForm form)  throws AppException{
		SylgContentVOE sylgContentVO = (SylgContentVOE) form;
		SylgContent sylgContentPO = null;
		ISylgContentDAO dao = new SylgContentDAOImpl();
		try {
			// Loads the stored entity and overlays the form's values on it, so properties the form
			// bean lacks keep their stored values before the update.
			sylgContentPO = (SylgContent) dao.getSylgContent(sylgContentVO.getId());
			BeanUtils.copyProperties(sylgContentPO, sylgContentVO);
			dao.updateSylgContent(sylgContentPO);
		}catch (DAOException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (IllegalAccessException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (InvocationTargetException e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}catch (Exception e) {
			//用于写入日志文件
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	
	
	 /**
	  * Lists the contents of one type, joined with sylg_tabl to get the table name and to skip
	  * tables whose status is '0'.
	  */
	 public List getSylgContentsDetail(String sylgTypeID) throws AppException{

	     CachedRowSet rs = null;
	     DBTool oaDb = DBAccess.getDBTool();
	     List<SylgContentVOE> allSylgContents= new ArrayList<SylgContentVOE>();
	     SylgContentVOE sylgContentVO = null;

	     // 转义单引号，避免参数破坏sql语句
	     String safeTypeID = sylgTypeID == null ? null : sylgTypeID.replace("'", "''");
	        //组合出sql语句
	     String sql = "select a.id,a.type_id,a.sylg_tabl_id,b.sylg_tabl_name,a.sylg_oper_type from sylg_content a,sylg_tabl b where " +
	            		"  a.sylg_tabl_id=b.sylg_tabl_id and b.status<>'0' and a.type_id='"+safeTypeID+"'";

	     // Queries the "platform" source by name, not the dbSource field.
	     rs = oaDb.querySql("platform", sql);
	     log.info("get all sylgContents sql================" + sql);

	     try {

	        if(rs != null){
	        	
	           while(rs.next()){

	                 sylgContentVO = new SylgContentVOE();
	                 //构建 FORMBEAN
	                 sylgContentVO.setId(JUtilities.getString(rs, "id"));
	                 sylgContentVO.setTypeId(JUtilities.getString(rs, "TYPE_Id"));
	                 sylgContentVO.setSylgTablId(JUtilities.getString(rs, "SYLG_TABL_ID"));
	                 sylgContentVO .setSylgTablName(JUtilities.getString(rs, "SYLG_TABL_Name"));
	                 sylgContentVO.setSylgOperType(JUtilities.getString(rs, "sylg_oper_type"));

	                 allSylgContents.add(sylgContentVO);
	           }
	        }
	     }catch (Exception e) {
				//用于写入日志文件
	    	 log.error(null, e);
				// An error ends the loop; the beans built so far are still returned.
				System.err.println(e.getMessage());
	    	}
	     return allSylgContents;
	 }
	
}
