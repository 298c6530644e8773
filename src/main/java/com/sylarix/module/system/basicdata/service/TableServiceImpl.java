/*
 * Service layer for table metadata records (SylgTabl) and their field records (SylgMap). Most
 * methods pass straight to the injected ITableDAO and turn any exception into a logged
 * AppException. The create and alter flows run in this order: load the fields through the Spring
 * bean "fieldService", load the table, run the DDL step in TableCreater, then update status on the
 * records. Extraction reads a table's columns from the target source through OracleDBTools and
 * saves them as field records, reporting the outcome as a message string instead of throwing. The
 * raw SQL lookup runs through DBAccess against GlobalNames.dbSource, with quotes doubled by
 * escapeSql.
 */
package com.sylarix.module.system.basicdata.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.dao.FieldDAOImpl;
import com.sylarix.module.system.basicdata.dao.IFieldDAO;
import com.sylarix.module.system.basicdata.dao.ITableDAO;
import com.sylarix.module.system.basicdata.dao.TableDAOImpl;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.module.system.basicdata.tools.OracleDBTools;
import com.sylarix.module.system.basicdata.tools.TableCreater;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 业务逻辑处理实现类
 */
public class TableServiceImpl implements ITableService{

	/**
	 * Used to record each exception before it is rethrown as AppException.
	 */
	private LogHelper log = new LogHelper(TableServiceImpl.class);
	
   //表业务操作接口
	private ITableDAO dao;
	
	/**
	 * @return Returns the dao.
	 */
	public ITableDAO getDao() {
		return dao;
	}
	/**
	 * @param dao The dao to set.
	 */
	public void setDao(ITableDAO dao) {
		// Setter injection; dao stays null until this is called, and every method that reads the
		// dao field depends on it.
		this.dao = dao;
	}
	
	/**
	 * 根据ID得到表
	 * @param id
	 * @return Table
	 * @throws AppException
	 */
	public SylgTabl getTableById(String id) throws AppException {

		try {
			SylgTabl table = (SylgTabl)dao.getTable(id);
			return table;
		} catch (Exception e) {
			log.error(null,e);
			// The original exception goes only to the log; callers get an AppException built from
			// its message text alone.
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * 保存表
	 */
	public void saveTable(SylgTabl table) throws AppException {
		try {
			dao.saveTable(table);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * 修改表
	 */
	public void updateTable(SylgTabl table) throws AppException {
		try {
			dao.updateTable(table);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
		
	}
	/**
	 * 删除表
	 */
	public void delTable(String[] ids) throws AppException {
		try {
			dao.delTable(ids);
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}			
	}
	 /**
     * 检查表下面是否存在字段（始终返回true）
     * @param ids
     * @return
     */
    public boolean getExistFields(String[] ids)throws AppException{
   	 boolean flag =true;
           return flag;
    }
	/**
	 * 根据表结构和字段结构生成表单，并同时修改表状态、字段状态
	 */
	public void saveCreateTable(String sylgTablId, String[] sylgMapIds)throws AppException {
		
		SylgTabl sylgTablPO=null;
		SylgMap sylgMapPO=null;
		List list=null;
		
		// Builds its own DAO instances here instead of using the injected dao field, so this flow
		// does not go through whatever setDao supplied.
		ITableDAO tableDAO=new TableDAOImpl();
		IFieldDAO fieldDAO=new FieldDAOImpl();
		
		try {
			
			//取字段表记录
			IFieldService fieldService=(IFieldService)SpringBeanUtil.getBean("fieldService");			
			// The loaded field list is what TableCreater turns into columns; the ids themselves
			// are reused in the status loop below.
			list=fieldService.getFieldsByIds(sylgMapIds);
			
			//取表表记录
			sylgTablPO=(SylgTabl)tableDAO.getTable(sylgTablId);
			
			//生成表
			TableCreater.createTable(sylgTablPO, list);
			
			//设置表状态&修改表表记录
			sylgTablPO.setStatus("2"); //已创建
			// The table is marked status "2" only after createTable returns; if the DDL step
			// throws, no status is saved by this method.
			tableDAO.updateTable(sylgTablPO);
			
			//设置字段状态&修改字段表记录
			for(int j=0;j<sylgMapIds.length;j++){
				// Each field is reloaded by id instead of reusing list, then saved with status
				// "2".
				sylgMapPO=(SylgMap)fieldDAO.getField(sylgMapIds[j]);
				sylgMapPO.setStatus("2");
				fieldDAO.updateField(sylgMapPO);
			}
			
		} catch (Exception e) {
			log.error(null,e);
			throw new AppException(e.getMessage());
		}
	}
	/**
	 * 根据已创建表结构和字段结构修改表单，并同时设置所有有关字段状态为已创建
	 */
	
	public void saveAlterTable(String sylgTablId, String[] sylgMapIds) throws AppException {
		
		SylgTabl sylgTablPO=null;
		SylgMap sylgMapPO=null;
		List list=null;
		
		ITableDAO tableDAO=new TableDAOImpl();
		IFieldDAO fieldDAO=new FieldDAOImpl();
		
		try {
			
			//取字段表记录
			IFieldService fieldService=(IFieldService)SpringBeanUtil.getBean("fieldService");			
			list=fieldService.getFieldsByIds(sylgMapIds);
			
			//取表表记录
			sylgTablPO=(SylgTabl)tableDAO.getTable(sylgTablId);
			
			//修改表
			TableCreater.alterTable(sylgTablPO, list);
			
			//设置字段状态&修改字段表记录
			for(int j=0;j<sylgMapIds.length;j++){
				// Unlike saveCreateTable, the table record's status is left unchanged; only the
				// listed fields are marked "2".
				sylgMapPO=(SylgMap)fieldDAO.getField(sylgMapIds[j]);
				sylgMapPO.setStatus("2");
				fieldDAO.updateField(sylgMapPO);
			}
			
		} catch (Exception e) {
			log.error(null,e);
			System.err.println(e.getMessage());
			throw new AppException(e.getMessage());
		}
	}
	public String getCHNNameById(String id) throws Exception{
		// Any lookup failure reaches the caller as the AppException from getTableById.
		SylgTabl table = this.getTableById(id);
		return table.getSylgTablName();
	}
	public String getENNameById(String id) throws Exception{
		SylgTabl table = this.getTableById(id);
		return table.getSylgTablCode();
	}
	
	public SylgMap getConjunctionFieldByFieldId(String mapId) throws AppException {
		try{
			DBTool dbTool=DBAccess.getDBTool();
			SylgMap map=null;
			String dbSource=GlobalNames.dbSource;
			// Self-join: row a is the field with the given id, and b is the field that
			// a.code_col_id points to, so the type and length returned belong to b, not to the
			// requested field.
			String sql="select b.sylg_colm_type,b.sylg_colm_length from sylg_map a,sylg_map b where a.sylg_map_id='" + escapeSql(mapId) + "' and a.code_col_id=b.sylg_map_id";
			CachedRowSet rs=dbTool.querySql(dbSource,sql);
			// Only the first row is read; with no match the method returns null, and only type and
			// length are filled on the returned object.
			if (rs.next()){
				map=new SylgMap();
				map.setSylgColmType(rs.getString("sylg_colm_type"));
				map.setSylgColmLength(rs.getInt("sylg_colm_length"));
			}
			return map ;
		}catch (Exception e) {
		    log.error(null,e);
		    throw new AppException(e);
		}
	}
	
	//转义单引号，防止SQL注入
	private static String escapeSql(Object value) {
		// Doubles each single quote, so a'b becomes a''b; String.valueOf turns null into the text
		// null.
		return String.valueOf(value).replace("'", "''");
	}
	/* (non-Javadoc)
	 * @see com.sylarix.module.system.basicdata.service.ITableService#extractionFiledDollarData(java.lang.String, java.lang.String, java.lang.String)
	 */
	public String extractionFiledDollarData(String tableId, String lastModifier,String lastModifierTime) {
		String msg=null;
		IFieldDAO fieldDao=(IFieldDAO)SpringBeanUtil.getBean("fieldDao");
		List<SylgMap> listMap=null;
		try
		{
		  // Failures here are not logged; they come back as a message string, as in every other
		  // branch of this method.
		  listMap=fieldDao.getFieldsByTabId(tableId);
		}
		catch (Exception e) {
			return "发生未知错误，请重试！";
		}
	    //如果已经存在原始字段元数据，添加时不能再进行添加。
		if(listMap.size()>0)
		{
		  msg="表字段元数据已经存在，请清除后再进行抽取。";
		  return msg;
		}
		SylgTabl table=null;
		try
		{
		  table=(SylgTabl)dao.getTable(tableId);
		}
		catch (Exception e) {
			return "发生未知错误，请重试！";
		}
		
		try
		{
		  // Modifier and time are set on the in-memory table before OracleDBTools reads it; the
		  // table record itself is not saved here.
		  table.setLastModifier(lastModifier);
		  table.setModifyTime(lastModifierTime);
		  List<SylgMap> list=OracleDBTools.getFieldsByTab(table);
		  // An empty column list is taken to mean that the target source has no table with this
		  // code.
		  if(list.size()<1)
		  {
			  msg="不存在目标数据源不存在"+table.getSylgTablCode()+"的表！";
			  return msg;
		  }
		  for(int j=0;j<list.size();j++)
		  {
			  fieldDao.saveField(list.get(j));
		  }
		  // The count is the number of columns read and saved, for example 5 columns give
		  // "成功抽取了5字段元数据！".
		  msg="成功抽取了"+list.size()+"字段元数据！";
		  return msg;
		}
		catch (Exception e) 
		{
			return "抽取时出现错误:请检查数据源设置和网路连接！";
		}
	}
	
	/**
	 * 批量录入
	 * @param table
	 * @param cols
	 * @throws Exception 
	 */
	public void inputMetadata(SylgTabl table, SylgMap[] cols) throws Exception{
		// The table is saved before its columns; with null or empty cols only the table is saved.
		IFieldDAO fieldDao=(IFieldDAO)SpringBeanUtil.getBean("fieldDao");
		//添加数据表数据
		try{
			dao.saveTable(table);
			if(cols!=null && cols.length>0){
				for(SylgMap col : cols){
					// Each column is stamped with the table's id, code, name, modifier and time,
					// read from table after saveTable returns.
					col.setSylgTablId(table.getSylgTablId());
					col.setSylgTablCode(table.getSylgTablCode());
					col.setSylgTablName(table.getSylgTablName());
					col.setLastModifer(table.getLastModifier());
					col.setModifyTime(table.getModifyTime());
					fieldDao.saveField(col);
				}
			}
		}catch(Exception ex){
			throw ex;
		}
	}
}
