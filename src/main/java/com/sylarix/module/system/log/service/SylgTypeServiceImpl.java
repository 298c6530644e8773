/*
 * Moves log-type and log-content records between DAO entities (SylgType, SylgContent) and Struts
 * form beans (SylgTypeVOE, SylgContentVOE), copying matching properties with BeanUtils. Most
 * methods create a fresh DAO per call, and any failure is logged, printed to stderr and rethrown
 * as an AppException carrying only the message. Two methods skip the DAOs and run SQL through
 * DBTool, reading the CachedRowSet that comes back. The class keeps no per-call state between
 * methods; the database tool and source name are fixed when the instance is created.
 */
package com.sylarix.module.system.log.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.log.dao.ISylgContentDAO;
import com.sylarix.module.system.log.dao.ISylgTypeDAO;
import com.sylarix.module.system.log.dao.SylgContentDAOImpl;
import com.sylarix.module.system.log.dao.SylgTypeDAOImpl;
import com.sylarix.module.system.log.form.SylgContentVOE;
import com.sylarix.module.system.log.form.SylgTypeVOE;
import com.sylarix.module.system.log.po.SylgContent;
import com.sylarix.module.system.log.po.SylgType;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.tool.JUtilities;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.struts.action.ActionForm;

import sun.jdbc.rowset.CachedRowSet;

public class SylgTypeServiceImpl implements ISylgTypeService 
{
	private LogHelper log=new LogHelper(SylgTypeServiceImpl.class);
	/**
	 * Captured once at construction; of the methods here, only getLogTempByModelId uses dbTool and
	 * dbSource.
	 */
	private DBTool dbTool = DBAccess.getDBTool();
	private String dbSource = GlobalNames.dbSource;
	private CachedRowSet rs = null;
    public SylgTypeServiceImpl()
    {
        super();
    }
    
    /**
     * 根据主键获得日志类型信息
     */
	public Object getSylgType(String key) throws AppException {
		SylgType sylgTypePO = null;
		SylgTypeVOE sylgTypeVO = new SylgTypeVOE();
		ISylgTypeDAO dao = new SylgTypeDAOImpl();
		try{
			// A null entity from the DAO makes BeanUtils.copyProperties throw
			// IllegalArgumentException, which reaches the generic catch and becomes an
			// AppException.
			sylgTypePO = (SylgType) dao.getSylgType(key);
			BeanUtils.copyProperties(sylgTypeVO, sylgTypePO);
			return sylgTypeVO;
		}catch(DAOException e){
			// Every catch block follows the same pattern: log, print, then throw a new
			// AppException built from the message text alone.
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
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
	 * 获得所有日志类型集合
	 * @throws AppException 
	 */
	public List getSylgTypes() throws AppException {
		// 声明日志类型列表变量
		List<SylgTypeVOE> list=new ArrayList<SylgTypeVOE>();
		// 声明日志类型表单变量
		SylgTypeVOE sylgTypeVO=null;
		// 声明日志类型实体变量
		SylgType sylgTypePO=null;
		// 声明DAO接口
		ISylgTypeDAO dao = new SylgTypeDAOImpl();
		// 声明查询结果列表
		List resultsList=null;
		try{
			// A null result list would fail on size() and surface as an AppException through the
			// generic catch.
			resultsList = dao.getSylgTypes();
			for(int index=0;index<resultsList.size();index++){
				sylgTypePO=(SylgType)resultsList.get(index);
				sylgTypeVO=new SylgTypeVOE();
				BeanUtils.copyProperties(sylgTypeVO,sylgTypePO);
				// index always equals the list's current size, so each add appends and output
				// order matches DAO order; the third entity, for example, lands at position 2.
				list.add(index,sylgTypeVO);
			}
			return list;
		}catch(DAOException e){
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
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
	 * 根据查询条件获得日志类型集合
	 * @throws AppException 
	 */
	public List getSylgTypesByMap(Map params) throws AppException {
		// 声明日志类型列表变量
		List<SylgTypeVOE> list=new ArrayList<SylgTypeVOE>();
		// 声明日志类型表单变量
		SylgTypeVOE sylgTypeVO=null;
		// 声明日志类型实体变量
		SylgType sylgTypePO=null;
		// 声明DAO接口
		ISylgTypeDAO dao = new SylgTypeDAOImpl();
		// 声明查询结果列表
		List resultsList=null;
		try{
			// The criteria map goes to the DAO unchanged; how its keys are read is decided there.
			resultsList = dao.getSylgTypesByMap(params);
			for(int index=0;index<resultsList.size();index++){
				sylgTypePO=(SylgType)resultsList.get(index);
				sylgTypeVO=new SylgTypeVOE();
				BeanUtils.copyProperties(sylgTypeVO,sylgTypePO);
				list.add(index,sylgTypeVO);
			}
			return list;
		}catch(DAOException e){
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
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
	 * An empty array deletes nothing; a null array fails on length and becomes an AppException.
	 */
	public void delSylgTypes(String[] keys) throws AppException {
		// 声明日志类型实体变量
		SylgType sylgTypePO=null;
		// 声明DAO接口
		ISylgTypeDAO dao = new SylgTypeDAOImpl();
		try{
			// Keys are handled one at a time, and nothing in this method undoes deletions already
			// done when a later key fails.
			for(int i=0;i<keys.length;i++){
				sylgTypePO = (SylgType)dao.getSylgType(keys[i]);
				dao.delSylgType(keys[i]);
			}
		}catch(DAOException e){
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
	 * 根据日志类型主键获得日志内容信息
	 */
	public List getAllSylgContents(String sylgTypeId) throws AppException {
		// 声明日志内容列表变量
		List<SylgContentVOE> list=new ArrayList<SylgContentVOE>();
		// 声明日志内容表单变量
		SylgContentVOE sylgContentVO=null;
		// 声明日志内容实体变量
		SylgContent sylgContentPO=null;
		// Contents are looked up through the content DAO by their owning type id, not by their own
		// keys.
		ISylgContentDAO dao = new SylgContentDAOImpl();
		try{
			List resultsList = dao.getSylgContents(sylgTypeId);
			for(int index=0;index<resultsList.size();index++){
				sylgContentPO=(SylgContent)resultsList.get(index);
				sylgContentVO=new SylgContentVOE();
				BeanUtils.copyProperties(sylgContentVO,sylgContentPO);
				list.add(index,sylgContentVO);
			}
			return list;
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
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
	 * 根据日志类型主键删除日志内容实体
	 */
	public void delAllSylgContents(String sylgTypeId) throws AppException {
		// 声明日志内容实体变量
		SylgContent sylgContentPO=null;
		ISylgContentDAO dao = new SylgContentDAOImpl();
		// 声明日志内容集合列表
		List<SylgContent> list=null;
		try{
			list = dao.getSylgContents(sylgTypeId);
			// A null list from the DAO means there is nothing to delete, not an error.
			if(list!=null){
				for(int i=0;i<list.size();i++){
					sylgContentPO=list.get(i);
					// Each content row is deleted separately by its own id, so a failure midway
					// leaves the earlier rows removed.
					dao.delSylgContent(sylgContentPO.getId());
				}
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
	 * 保存日志类型
	 */
	public void saveSylgType(ActionForm form) throws AppException {
		// 声明日志类型变量
		SylgTypeVOE sylgTypeVO=(SylgTypeVOE)form;
		// 声明日志类型实体变量
		SylgType sylgTypePO=new SylgType();
		// 声明DAO
		ISylgTypeDAO dao = new SylgTypeDAOImpl();
		// The form cast above runs before this try, so a form of another class throws
		// ClassCastException unwrapped.
		try{
			// A brand new entity is filled from the form, so entity properties with no counterpart
			// on the form keep their constructor defaults.
			BeanUtils.copyProperties(sylgTypePO, sylgTypeVO);
			dao.saveSylgType(sylgTypePO);
		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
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
	 * 修改日志类型
	 */
	public void updateSylgType(ActionForm form) throws AppException {
		// 声明日志类型变量
		SylgTypeVOE sylgTypeVO=(SylgTypeVOE)form;
		// 声明日志类型实体变量
		SylgType sylgTypePO=null;
		// 声明DAO
		ISylgTypeDAO dao = new SylgTypeDAOImpl();
		try{
			// The stored entity is loaded first so fields missing from the form keep their saved
			// values; only matching properties are then overwritten from the form.
			sylgTypePO=(SylgType)dao.getSylgType(sylgTypeVO.getId());
			BeanUtils.copyProperties(sylgTypePO, sylgTypeVO);
			dao.updateSylgType(sylgTypePO);
		} catch (DAOException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (IllegalAccessException e) {
			log.error(null, e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		} catch (InvocationTargetException e) {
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
	 * 查询所有日志类型的详细信息
	 */
	public List getSylgTypesDetail() throws AppException {
		// Uses its own local row set and DBTool and queries the "platform" source rather than
		// dbSource.
		CachedRowSet rs=null;
		DBTool oaDb = DBAccess.getDBTool();
		List<SylgTypeVOE> allSylgTypes=new ArrayList<SylgTypeVOE>();
		SylgTypeVOE sylgTypeVO = null;
		// Inner joins drop any type whose table or title mapping has no row, and rows whose table
		// or mapping status is '0' are excluded.
		String sql="select a.id,a.type_name,a.sylg_tabl_id,a.sylg_tabl_titl,a.parse_class,a.parse_method,b.sylg_tabl_name,c.sylg_colm_name from sylg_type a,sylg_tabl b,sylg_map c where b.status<>'0' and a.sylg_tabl_id=b.sylg_tabl_id and c.status<>'0' and a.sylg_tabl_titl=c.sylg_map_id";
		// The query runs before the try block, so anything querySql throws is not caught by this
		// method.
		rs = oaDb.querySql("platform",sql);	
		log.info("get all sylgTypes sql================"+sql);
		try{
			// When the query returns no row set, the method returns an empty list.
			if(rs!=null){
				while(rs.next()){
					sylgTypeVO = new SylgTypeVOE();
					sylgTypeVO.setId(JUtilities.getString(rs,"id"));
					sylgTypeVO.setTypeName(JUtilities.getString(rs,"TYPE_NAME"));
					sylgTypeVO.setSylgTablId(JUtilities.getString(rs,"SYLG_TABL_ID"));
					sylgTypeVO.setSylgTablTitl(JUtilities.getString(rs,"SYLG_TABL_TITL"));
					sylgTypeVO.setParseClass(JUtilities.getString(rs,"PARSE_CLASS"));
					sylgTypeVO.setParseMethod(JUtilities.getString(rs,"PARSE_METHOD"));
					sylgTypeVO.setSylgTablName(JUtilities.getString(rs,"SYLG_TABL_NAME"));
					// The title's display name comes from the mapping table's sylg_colm_name
					// column.
					sylgTypeVO.setSylgTablTitlName(JUtilities.getString(rs,"SYLG_COLM_NAME"));
					allSylgTypes.add(sylgTypeVO);
				}
				return allSylgTypes;
			}
		}catch(Exception e){
			log.error(null, e);
			System.err.println(e.getMessage());
		}
		// After an exception the method does not throw; it returns the rows collected up to the
		// failure.
		return allSylgTypes;
	}
	
	/**
	 * 根据模块主键获取日志模板
	 */
	public String getLogTempByModelId(String modelId){
		// Stays empty when no property row matches or the query fails.
		String logTempId="";
		// 转义单引号，防止拼接SQL时被注入
		String safeModelId=modelId==null?null:modelId.replace("'","''");
		// A null modelId is concatenated as the text null, so the query then looks for an id equal
		// to 'null'.
		String sql="select prop_value from sys_modl_prop where id='"+safeModelId+"' and prop_name="+"'logTemp'";
		try{
			CachedRowSet rs=new CachedRowSet();
	        rs=dbTool.querySql(dbSource,sql);
	        // If several rows match, the value from the last row read is kept.
	        while(rs.next()){
	        	logTempId=JUtilities.getString(rs, "prop_value");
	        }
		}catch(Exception e){
			// Errors are logged at info level and swallowed, so callers receive whatever value was
			// set before the failure.
			log.info("Error in getTabDetailById()"+e.toString());
		}
		return logTempId;
	}
}
