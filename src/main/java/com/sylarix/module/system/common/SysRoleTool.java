/*
 * Reads and writes a role's access records in SYS_CTRL_RECORD and works out which page, module or
 * resource elements a set of roles may use. It does this by SQL on the constructor's data source,
 * or through services fetched from Spring by bean name. saveAcess has splitStr break "module@page"
 * entries apart, then deletes the role's records under a module prefix and inserts one row per
 * entry in one batch. The role-filtered element lookups gather all elements of a target, then keep
 * only ids stored in BUTTON_STR for the given roles; the system admin user skips that filter.
 */
package com.sylarix.module.system.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.dao.PorpOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.sourceconfig.form.SysPageElementConfigVOE;
import com.sylarix.module.system.sourceconfig.form.SysRoleSystVOE;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class SysRoleTool{
	private static LogHelper log = new LogHelper(SysRoleTool.class);

	DBTool dbtool;
	
	/**
	 * Starts empty; getButtons fills it from BUTTON_CONFIG while it is still empty and leaves out
	 * ids that have no name there.
	 */
	Hashtable butHash;
	
	private static com.sylarix.dao.PorpOperate prop = new PorpOperate();
	
	/**
	 * Per instance, so each tool keeps the data source given to its own constructor.
	 */
	private java.lang.String dbSource = "";

	public SysRoleTool(String data_source){

		// Assigns this instance's data source; other tools keep their own.
		dbSource = data_source;
		dbtool = DBAccess.getDBTool();
		butHash = new Hashtable();
	}
	/**
	 * Collects every non-empty PAGE_ID and MODL_ID recorded for one role as keys mapped to "1".
	 * The result holds the page table at index 0 and the module table at index 1. A failure while
	 * reading is logged, and whatever was gathered so far is still returned.
	 */
	public Vector getPage(String sysid){
		Vector retVec = new Vector();
		Hashtable pageHash = new Hashtable();
		Hashtable modlHash = new Hashtable();
		String sql = "select * from SYS_CTRL_RECORD where RLSY_ID='"+quoteValue(sysid)+"'";
		CachedRowSet rs = dbtool.querySql(dbSource,sql);
		String page_id ;
		String model_id;
		try{
			while(rs.next()){
				page_id = JUtilities.getString(rs,"PAGE_ID");
				if(page_id != null && !page_id.equals(""))
					pageHash.put(page_id,"1");
				model_id = JUtilities.getString(rs,"MODL_ID");
				if(model_id != null && !model_id.equals(""))
					modlHash.put(model_id,"1");
			}
			rs.close();
		}catch(Exception ex){
			log.error(null,ex);
		}
		retVec.add(pageHash);
		retVec.add(modlHash);
		return retVec;
	}
	/**
	 * Loads the roles for a module through the "sysRoleService" bean and copies them into a
	 * Vector; each element must be a SysRoleSystVOE or the cast throws.
	 */
	public Vector getAll(String model_id) throws AppException{

		Vector<SysRoleSystVOE> vec = new Vector<SysRoleSystVOE>();
		com.sylarix.module.system.sourceconfig.service.IRoleService roleService =  (com.sylarix.module.system.sourceconfig.service.IRoleService)com.sylarix.util.springhelper.SpringBeanUtil.getBean("sysRoleService");
		List resultsList = roleService.getRoles(model_id);
		for(int i=0;i<resultsList.size();i++){
			vec.add((SysRoleSystVOE)resultsList.get(i));
		}
		return vec;
	}
	/**
	 * Builds a BUTTON_ID to BUTTON_NAME map from every BUTTON_CONFIG row. Hashtable rejects null
	 * keys and values, so a row whose id or name comes back null makes put throw; the catch logs
	 * it and the rows after it are not read.
	 */
	public Hashtable generateHas(){
		Hashtable has = new Hashtable();
		String sql = "select * from BUTTON_CONFIG";
		CachedRowSet rs = dbtool.querySql(dbSource,sql);
		String but_id ;
		String page_name;
		try{
			while(rs.next()){
				but_id = JUtilities.getString(rs,"BUTTON_ID");
				page_name = JUtilities.getString(rs,"BUTTON_NAME");
				has.put(but_id,page_name);
			}
			rs.close();
		}catch(Exception ex){
			log.error(null,ex);
		}
		return has;
	}
	/**
	 * Maps each id in a "|$|"-separated string to its BUTTON_CONFIG name, dropping empty pieces
	 * and ids without a name. Null or empty input gives an empty map without touching the
	 * database.
	 */
	public Hashtable getButtons(String button_config){
		Hashtable has = new Hashtable();
		if(button_config == null || button_config.length()<=0)
			return has;
		String[] butArry = com.sylarix.util.cache.StringUtils.split(button_config,"|$|");
		// The cache is loaded only while empty, so if BUTTON_CONFIG yields nothing the query runs
		// again on every call.
		if(butHash.isEmpty())
			butHash.putAll(generateHas());
		for(int i=0;i<butArry.length;i++){
			if(butArry[i] == null||butArry[i].equals(""))
				continue;
			String name = (String)butHash.get(butArry[i]);
			if(name != null)
				has.put(butArry[i],name);
		}
		return has;
	}

	/**
	 * page_id holds "module@page" entries and buttons holds the BUTTON_STR for the entry at the
	 * same index, so buttons must be at least as long as page_id. Each inserted row gets the role
	 * id, the module taken from the entry, PAGE_ID unless the rule below skips it, and BUTTON_STR.
	 * hashPut drops null values, so a null button string leaves that column out of the insert.
	 */
	public boolean saveAcess(String[] page_id,String[] buttons,String sys_id,String model_id){

		boolean flag=false;
		Vector sqlVec = new Vector();
		// splitStr runs before the null check below; for null input it returns an empty map and a
		// null page array, which is never read because that branch returns first.
		Vector cutVec = splitStr(page_id);
		Hashtable PMhas = new Hashtable();
		PMhas = (Hashtable)cutVec.get(0);
		Vector model = new Vector();
		model = (Vector)cutVec.get(2);

		// The LIKE prefix removes the role's records for model_id and for every module id starting
		// with it, e.g. model_id "M1" also matches "M10". This delete sits first in sqlVec so the
		// new rows replace the old ones.
		String delsql = "delete from SYS_CTRL_RECORD where MODL_ID like '"+quoteValue(model_id)+"%' and RLSY_ID='"+quoteValue(sys_id)+"'";
log.info(" delsql is "+delsql);
		sqlVec.add(delsql);

		// page_id is an array, so comparing it with "" is never true; only null returns here, and
		// in that case only the delete is executed.
		if(page_id==null||page_id.equals("")){
			return dbtool.executeSql(dbSource,delsql.trim());
		}
		String sql;
		String[] page = (String[])cutVec.get(1);
		for(int i=0;i<page.length;i++){
			Hashtable hashField = new Hashtable();
			hashPut(hashField,"RLSY_ID",sys_id);
			// If the same page appears twice with different modules, the map from splitStr holds
			// only the last module, and both rows get that one.
			hashPut(hashField,"MODL_ID",PMhas.get(page[i]));
			if( page[i].indexOf("md&")<0 ){//含md&的是模块级权限，不写PAGE_ID；空页面同样不写PAGE_ID
			hashPut(hashField,"PAGE_ID",page[i].equals("")?null:page[i]);
			}
			hashPut(hashField,"BUTTON_STR",buttons[i]);
			sql = MakeSql.ProduceInsertSql(dbSource,"SYS_CTRL_RECORD",hashField);
			log.info("qssql===================" + sql);
			sqlVec.add(sql);
		}
		for(int i=0;i<sqlVec.size();i++){
			log.info("qssql2===================" + sqlVec.elementAt(i).toString().trim());
		}
		// The delete and the inserts run in one transaction: true only if all succeed; on any
		// failure none of them is kept and false is returned.
		flag = dbtool.executeSql(dbSource,sqlVec);

		return flag;
	}
	/**
	 * Doubles each single quote so a value can sit inside a quoted SQL literal, e.g. a'b becomes
	 * a''b; null comes back as null.
	 */
	private static String quoteValue(String value){
		return value == null ? null : value.replace("'","''");
	}
	/**
	 * Puts only non-null values, which avoids the NullPointerException Hashtable throws for a null
	 * value; a null key still throws.
	 */
	private void hashPut(Hashtable hash,String fieldName,Object obj){
		if(obj != null)
			hash.put(fieldName,obj);
		else
			return;
	}
	/**
	 * Splits each "module@page" entry at its first "@" and returns, in order, a page-to-module
	 * map, an array of the pages in input order and a list of distinct modules in first-seen
	 * order. For ["m1@p1", "m1@md&x"] this gives {p1=m1, md&x=m1}, [p1, md&x] and [m1]. A repeated
	 * page keeps the module of its last entry in the map.
	 */
	public Vector splitStr(String[] str){
		Vector vec = new Vector();
		Hashtable has = new Hashtable();
		Vector pvec = new Vector();
		String page_id[] = null;
		if(str != null){
			page_id = new String[str.length];
			log.info(" in cut length "+str.length);
			for(int i=0;i<str.length;i++){
				// An entry without "@" gives -1 here, and substring(0, -1) then throws
				// StringIndexOutOfBoundsException, ending the whole call.
				int position = str[i].indexOf("@");
				String model = str[i].substring(0,position);
				if(!pvec.contains(model)){
					pvec.add(model);
				}
				// Everything after the "@" is the page, so "m1@" yields an empty page, which
				// saveAcess stores without a PAGE_ID.
				String page = str[i].substring(position+1,str[i].length());
				hashPut(has,page,model);
				page_id[i] = page;
			}
		}
		vec.add(has);
		vec.add(page_id);
		vec.add(pvec);
		return vec;
	}

	/**
	 * Returns the module id of the first active (STATUS '1') role-system row for the given id, or
	 * null when there is none or the query fails.
	 */
	public String getModelIdBySysRole(String roleId)
	{
		String strSql = "select modl_id from SYS_ROLE_SYST where rlsy_id='"+quoteValue(roleId)+"' and STATUS='1'";
		CachedRowSet rs = null;
		rs = dbtool.querySql(dbSource,strSql);
		try
		{
			if(rs.next())
			{
				return rs.getString("modl_id");
			}
			else
				return null;
		}catch(java.sql.SQLException ex){
			log.error(null,ex);
			return null;
		}
	}

	/**
	 * Turns a "|$|"-separated string into a lookup table whose keys are the pieces, each mapped to
	 * "1"; null or empty input gives an empty table.
	 */
	public static Hashtable containBut(String buttonstr){
		Hashtable has = new Hashtable();
		if(buttonstr == null)
			return has;
		if(buttonstr.length()>0){
			String[] buttons = com.sylarix.util.cache.StringUtils.split(buttonstr,"|$|");
			for(int i=0;i<buttons.length;i++){
				has.put(buttons[i],"1");
			}
		}
		else
			return has;
		return has;
	}


	/**
	 * 得到某一个页面上的所有元素
	 * @param page_id
	 * @return
	 */
	public Hashtable getPageElements(String page_id){
		// Maps element id to name for a page. The UNION joins two sets: elements stored with this
		// page_id whose RESOURCE_TYPE is null or the page type, and elements linked to the page
		// through SYS_RESOURCE_ELEMENT_RE; rows that appear in both are dropped. A null page_id
		// returns an empty map without a query. On an SQL error the statement is logged and the
		// rows read so far are returned.
		Hashtable has = new Hashtable();
		StringBuffer sql = new StringBuffer();
		if(page_id!=null){
			sql.append("select t.id ID,t.page_element_name NAME from sys_page_element_config t where ");
			sql.append(" t.page_id='").append(quoteValue(page_id)).append("'  and (t.RESOURCE_TYPE is null or t.RESOURCE_TYPE='").append(GlobalNames.PAGE_TYPE).append("') union ");
			sql.append("select t.id ID,t.page_element_name NAME from sys_page_element_config t ,SYS_RESOURCE_ELEMENT_RE r where ");
			sql.append(" r.PAGE_ELEMENT_CONFIG_ID=t.ID and ");
			sql.append(" r.RESOURCE_ID='").append(quoteValue(page_id)).append("'  and  r.RESOURCE_TYPE='").append(GlobalNames.PAGE_TYPE).append("'");
			CachedRowSet rs = null;
			rs = dbtool.querySql(dbSource,sql.toString());
			try
			{
				String but_id ;
				String page_name;
				while(rs.next()){
					but_id = JUtilities.getString(rs,"ID");
					page_name = JUtilities.getString(rs,"NAME");
					has.put(but_id,page_name);
				}
			}catch(java.sql.SQLException ex){
				log.error(new StringBuilder("出错的sql语句：").append(sql).toString());
				log.error(null,ex);
			}
		}
		return has;
	}

	/**
	 * 得到某一个节点上的所有元素
	 * @param modeId
	 * @return
	 */
	public Hashtable getModeElements(String modeId){
		// Same two-part lookup as the single-argument getPageElements, but for a module id and the
		// module resource type.
		Hashtable has = new Hashtable();
		StringBuffer sql = new StringBuffer();
		if(modeId!=null){
			sql.append("select t.id ID,t.page_element_name NAME from sys_page_element_config t where ");
			sql.append(" t.page_id='").append(quoteValue(modeId)).append("'  and (t.RESOURCE_TYPE is null or t.RESOURCE_TYPE='").append(GlobalNames.MODE_TYPE).append("')  union ");
			sql.append("select t.id ID,t.page_element_name NAME from sys_page_element_config t ,SYS_RESOURCE_ELEMENT_RE r where ");
			sql.append(" r.PAGE_ELEMENT_CONFIG_ID=t.ID and ");
			sql.append(" r.RESOURCE_ID='").append(quoteValue(modeId)).append("'  and  r.RESOURCE_TYPE='").append(GlobalNames.MODE_TYPE).append("' ");
			CachedRowSet rs = null;
			rs = dbtool.querySql(dbSource,sql.toString());
			try
			{
				String but_id ;
				String page_name;
				while(rs.next()){
					but_id = JUtilities.getString(rs,"ID");
					page_name = JUtilities.getString(rs,"NAME");
					has.put(but_id,page_name);
				}
			}catch(java.sql.SQLException ex){
				log.error(new StringBuilder("出错的sql语句：").append(sql).toString());
				log.error(null,ex);
			}
		}
		return has;
	}


	/**
	 * 得到某一个资源上的所有元素
	 * @param  resourceId
	 * @param  resourceType
	 * @return
	 */
	public Hashtable<String,String> getResourceElements(String resourceId,String resourceType){
		// Generalizes the two lookups above to any resource type; unlike the GlobalNames constants
		// there, the caller's type goes through quoteValue.
		Hashtable<String,String> has = new Hashtable<String,String>();
		StringBuffer sql = new StringBuffer();
		if(resourceId!=null){
			sql.append("select t.id ID,t.page_element_name NAME from sys_page_element_config t where ");
			sql.append(" t.page_id='").append(quoteValue(resourceId)).append("'  and (t.RESOURCE_TYPE is null or t.RESOURCE_TYPE='").append(quoteValue(resourceType)).append("') union ");
			sql.append("select t.id ID,t.page_element_name NAME from sys_page_element_config t ,SYS_RESOURCE_ELEMENT_RE r where ");
			sql.append(" r.PAGE_ELEMENT_CONFIG_ID=t.ID and ");
			sql.append(" r.RESOURCE_ID='").append(quoteValue(resourceId)).append("'  and  r.RESOURCE_TYPE='").append(quoteValue(resourceType)).append("'");
			CachedRowSet rs = null;
			rs = dbtool.querySql(dbSource,sql.toString());
			try
			{
				String but_id ;
				String page_name;
				while(rs.next()){
					but_id = JUtilities.getString(rs,"ID");
					page_name = JUtilities.getString(rs,"NAME");
					has.put(but_id,page_name);
				}
			}catch(java.sql.SQLException ex){
				log.error(new StringBuilder("出错的sql语句：").append(sql).toString());
				log.error(null,ex);
			}
		}
		return has;
	}


	/**
	 * 得到某一个页面的所有元素
	 * @param page_id
	 * @return
	 */
	public Hashtable<String,SysPageElementConfigVOE> getPageElementsAll(String page_id){
		// Fills the map in two passes. The first takes the shared elements linked to the page via
		// importPubElementService, each reloaded in full through getPageElement. The second takes
		// the page's own elements, which overwrite any imported entry with the same id. Each pass
		// has its own try, so a failure in the first leaves the second to run; a null element from
		// getPageElement makes Hashtable.put throw and ends the first pass.
		Hashtable<String,SysPageElementConfigVOE> vec = new Hashtable<String,SysPageElementConfigVOE>();
		com.sylarix.module.system.sourceconfig.service.ISysPageElementConfigService service = 
			(com.sylarix.module.system.sourceconfig.service.ISysPageElementConfigService)com.sylarix.util.springhelper.SpringBeanUtil.getBean("syspageElementService");
		com.sylarix.module.system.sourceconfig.service.IImportPubElementService importp= 
			(com.sylarix.module.system.sourceconfig.service.IImportPubElementService)com.sylarix.util.springhelper.SpringBeanUtil.getBean("importPubElementService");
		try{
			List<?> resultsList = importp.getPubElementByRes(page_id,GlobalNames.PAGE_TYPE);
			if(resultsList!=null){
				Iterator<?> it=resultsList.iterator();
				while(it.hasNext()) {
					com.sylarix.module.system.sourceconfig.po.SysResourceElementRe s=(com.sylarix.module.system.sourceconfig.po.SysResourceElementRe)it.next();
					String id = s.getSysPageElementConfig().getId();
					SysPageElementConfigVOE ss = (SysPageElementConfigVOE)service.getPageElement(id);
					vec.put(id,ss);
				}
			}
		}catch(Exception e){
			log.error(e);
		}

		try{
			List<?> resultsList = service.getPageElementByPageId(page_id);
			if(resultsList!=null){
				Iterator<?> it=resultsList.iterator();

				while(it.hasNext()) {
					SysPageElementConfigVOE s=(SysPageElementConfigVOE)it.next();
					vec.put(s.getId(),s);
				}
			}
		}catch(Exception e){
			log.error(e);
		}
		return vec;
	}

	/**
	 * 得到某一个节点的所有元素
	 * @param model_id
	 * @return
	 */
	public Hashtable<String,SysPageElementConfigVOE> getModelElementsAll(String model_id){
		// Module counterpart of getPageElementsAll, with the same two passes and the same
		// overwrite order.
		Hashtable<String,SysPageElementConfigVOE> vec = new Hashtable<String,SysPageElementConfigVOE>();
		com.sylarix.module.system.sourceconfig.service.ISysPageElementConfigService service = 
			(com.sylarix.module.system.sourceconfig.service.ISysPageElementConfigService)com.sylarix.util.springhelper.SpringBeanUtil.getBean("syspageElementService");
		com.sylarix.module.system.sourceconfig.service.IImportPubElementService importp= 
			(com.sylarix.module.system.sourceconfig.service.IImportPubElementService)com.sylarix.util.springhelper.SpringBeanUtil.getBean("importPubElementService");
		try{
			List<?> resultsList = importp.getPubElementByRes(model_id,GlobalNames.MODE_TYPE);
			if(resultsList!=null){
				Iterator<?> it=resultsList.iterator();
		
				while(it.hasNext()) {
					com.sylarix.module.system.sourceconfig.po.SysResourceElementRe s=(com.sylarix.module.system.sourceconfig.po.SysResourceElementRe)it.next();
					String id = s.getSysPageElementConfig().getId();
					SysPageElementConfigVOE ss = (SysPageElementConfigVOE)service.getPageElement(id);
					vec.put(id,ss);
				}
			}
		}catch(Exception e){
			log.error(e);
		}
		
		try{
			List<?> resultsList = service.getPageElementByModeId(model_id);
			if(resultsList!=null){
				Iterator<?> it=resultsList.iterator();
		
				while(it.hasNext()) {
					SysPageElementConfigVOE s=(SysPageElementConfigVOE)it.next();
					vec.put(s.getId(),s);
				}
			}
		}catch(Exception e){
			log.error(e);
		}
		return vec;
	}

	/**
	 * 得到某一个资源的所有元素
	 * @param resourceId
	 * @param resourceType
	 * @return
	 */
	public Hashtable<String,SysPageElementConfigVOE> getResourceElementsAll(String resourceId,String resourceType){
		// Same two passes for any resource type. The second catch here handles only AppException
		// and logs it at info level, so any other exception from that pass leaves the method.
		Hashtable<String,SysPageElementConfigVOE> vec = new Hashtable<String,SysPageElementConfigVOE>();
		com.sylarix.module.system.sourceconfig.service.ISysPageElementConfigService service = 
			(com.sylarix.module.system.sourceconfig.service.ISysPageElementConfigService)com.sylarix.util.springhelper.SpringBeanUtil.getBean("syspageElementService");
		com.sylarix.module.system.sourceconfig.service.IImportPubElementService importp= 
			(com.sylarix.module.system.sourceconfig.service.IImportPubElementService)com.sylarix.util.springhelper.SpringBeanUtil.getBean("importPubElementService");
		try{
			List<?> resultsList = importp.getPubElementByRes(resourceId,resourceType);
			if(resultsList!=null){
				Iterator<?> it=resultsList.iterator();
		
				while(it.hasNext()) {
					com.sylarix.module.system.sourceconfig.po.SysResourceElementRe s=(com.sylarix.module.system.sourceconfig.po.SysResourceElementRe)it.next();
					String id = s.getSysPageElementConfig().getId();
					SysPageElementConfigVOE ss = (SysPageElementConfigVOE)service.getPageElement(id);
					vec.put(id,ss);
				}
			}
		}catch(Exception e){
			log.error(e);
		}
		
		try{
			List<?> resultsList = service.getPageElementByResourceId(resourceId,resourceType);
			if(resultsList!=null){
				Iterator<?> it=resultsList.iterator();
		
				while(it.hasNext()) {
					SysPageElementConfigVOE s=(SysPageElementConfigVOE)it.next();
					vec.put(s.getId(),s);
				}
			}
		}catch(AppException e){
			log.info(e);
		}
		return vec;
	}

	/**
	 * 得到某一个页面上的元素（权限）
	 * @param page_id
	 * @param roles
	 * @return
	 */
	public Hashtable<String,SysPageElementConfigVOE> getPageElements(String page_id,String roles){
		// Returns the page's elements whose ids appear in the role records; ids with no matching
		// element are dropped. The full element set is loaded before the role check, even when the
		// check leaves nothing.
		Hashtable<String,SysPageElementConfigVOE> vec= new Hashtable<String,SysPageElementConfigVOE>();
		Hashtable<String,SysPageElementConfigVOE> vec_= new Hashtable<String,SysPageElementConfigVOE>();
		vec_ = getPageElementsAll(page_id);
		String element = getPageElementsByRole(page_id,roles);
		if(element==null || element.length()<=0)
			return vec;
		String[] eid = com.sylarix.util.cache.StringUtils.split(element,"|$|");
		for(int i=0;i<eid.length;i++){
			if(vec_.get(eid[i])!=null)
			vec.put(eid[i],vec_.get(eid[i]));
		}
		return vec;
	}



	/**
	 * 得到某一个节点的元素
	 * @param modelId
	 * @param roles
	 * @return
	 */
	public  Hashtable<String,SysPageElementConfigVOE> getModelElements(String modelId,String roles) {
		// Module counterpart of the two-argument getPageElements, built on getModelElementsAll and
		// getModelElementsByRole.
		Hashtable<String,SysPageElementConfigVOE> vec= new Hashtable<String,SysPageElementConfigVOE>();
		Hashtable<String,SysPageElementConfigVOE> vec_= new Hashtable<String,SysPageElementConfigVOE>();
		vec_ = getModelElementsAll(modelId);
		String element = getModelElementsByRole(modelId,roles);
		if(element==null || element.length()<=0)
			return vec;
		String[] eid = com.sylarix.util.cache.StringUtils.split(element,"|$|");

		for(int i=0;i<eid.length;i++){
			if(vec_.get(eid[i])!=null)
			vec.put(eid[i],vec_.get(eid[i]));
		}
		return vec;
	}


	/**
	 * 得到某一个页面上的所有元素
	 * @param page_id
	 * @param roles
	 * @param userId
	 * @return
	 */
	public Hashtable<String,SysPageElementConfigVOE> getPageElements(String page_id,String roles,String userId){

		// The system admin id gets every element and its roles are ignored; userId must not be
		// null, since equals is called on it.
		if(userId.equals(GlobalNames.SYS_ADMIN))
			return getPageElementsAll(page_id);
		else
			return getPageElements(page_id ,roles);

	}

	
	

	/**
	 * 得到某一个节点上的所有元素
	 * @param modelId
	 * @param roles
	 * @param userId
	 * @return
	 */
	public Hashtable<String,SysPageElementConfigVOE> getModelElements(String modelId,String roles,String userId){

		if(userId.equals(GlobalNames.SYS_ADMIN))
			return getModelElementsAll(modelId);
		else
			return getModelElements(modelId,roles);

	}
	
	/**
	 * 得到某一个页面上的元素
	 * @param page_id
	 * @param roles
	 * @return
	 */
	private String getPageElementsByRole(String page_id,String roles){

		// An empty role list becomes '' so the IN clause below stays valid SQL.
		if(roles==null || roles.equals("")){
			roles = "''";
		}else{
			// Quotes are doubled before separators become "','", so the quotes added here stay
			// unescaped. Roles are expected wrapped in separators: "|$|r1|$|r2|$|" turns into
			// "','r1','r2','", and cutting two characters from each end leaves 'r1','r2'.
			roles = com.sylarix.util.cache.StringUtils.replace(quoteValue(roles),"|$|","','");
			roles = roles.substring(2,roles.length() - 2);
		}

		StringBuffer pageElements = new StringBuffer();
		StringBuffer sql = new StringBuffer();
		 sql.append("select t.button_str BUTTON_STR from sys_ctrl_record t  where t.page_id='").append(quoteValue(page_id)).append("' and t.rlsy_id in (").append(roles).append(")");
		CachedRowSet rs = dbtool.querySql(dbSource,sql.toString());

		try {
			// BUTTON_STR values from all matching rows are appended with nothing between them, so
			// the caller's split needs each stored value to start and end with the separator.
			while(rs.next()) {
				Object o = JUtilities.getString(rs,"BUTTON_STR");
				if(o!=null && !o.equals("")){
					pageElements.append(o);
				}
			}
		rs.close();
		}catch(Exception ex){
			log.error(ex);
		}finally{
			if( rs!=null )
				rs=null;
		}

		return pageElements.toString();
	}

	/**
	 * 得到某一个节点上的所有元素
	 * @param model_id
	 * @param roles
	 * @return
	 */
	private String getModelElementsByRole(String model_id,String roles){
		// Same role-list handling as getPageElementsByRole.
		if(roles==null || roles.equals("")){
			roles = "''";
		}else{
			roles = com.sylarix.util.cache.StringUtils.replace(quoteValue(roles),"|$|","','");
			roles = roles.substring(2,roles.length() - 2);
		}

		StringBuffer pageElements = new StringBuffer();
		StringBuffer sql = new StringBuffer();
		 // Only rows with no PAGE_ID count here, which are the module-level rows saveAcess writes
		 // for "md&" and empty-page entries.
		 sql.append("select t.button_str BUTTON_STR from sys_ctrl_record t  where t.MODL_ID='").append(quoteValue(model_id)).append("' and t.rlsy_id in (").append(roles).append(")").append(" and t.page_id is null ");
		CachedRowSet rs = dbtool.querySql(dbSource,sql.toString());

		try {
			while(rs.next()) {
				Object o = JUtilities.getString(rs,"BUTTON_STR");
				if(o!=null && !o.equals("")){
					pageElements.append(o);
				}
			}
		rs.close();
		}catch(Exception ex){
			log.error(ex);
		}finally{
			if( rs!=null )
				rs=null;
		}

		return pageElements.toString();
	}

	/**
	 * Same splitting as containBut, for page element strings.
	 */
	public static Hashtable containPageElement(String pagestr){
		Hashtable has = new Hashtable();
		if(pagestr == null)
			return has;
		if(pagestr.length()>0){
			String[] buttons = com.sylarix.util.cache.StringUtils.split(pagestr,"|$|");
			for(int i=0;i<buttons.length;i++){
				has.put(buttons[i],"1");
			}
		}
		else
			return has;
		return has;
	}

}
