/*
 * Reads and saves a role's access rights: which pages and modules it may open and which buttons
 * each page grants. The constructor loads the BUTTON_CONFIG table once into butHash, and
 * getButtons uses that cache to turn a button string into id-to-name pairs. saveAcess uses
 * splitStr to break "model@page" entries apart, then builds one delete followed by one insert per
 * entry. Every value placed in hand-written SQL goes through escapeSql first.
 */
package com.sylarix.module.system.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.sourceconfig.form.SysRoleSystVOE;
import com.sylarix.module.system.sourceconfig.service.IRoleService;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.util.tool.Message;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class SRoleSystTool {
	private static LogHelper log = new LogHelper(SRoleSystTool.class);

	DBTool dbtool; // 数据库连接

	Hashtable butHash; // 按钮

	private String dbSource = "";

	// 初始化对象
	public SRoleSystTool(String dbSource) {
		this.dbSource = dbSource;
		this.dbtool = DBAccess.getDBTool();
		this.butHash = new Hashtable(); // 按钮
		// The empty Hashtable above is replaced here, and generateHas reads dbtool and dbSource,
		// so those two must be set before this call.
		this.butHash = generateHas();
	}

//	 取得角色已授权的页面和模块
	public Vector getPage(String sysid) {
		Vector retVec = new Vector();
		Hashtable pageHash = new Hashtable();
		Hashtable modlHash = new Hashtable();
		String sql = "select * from SYS_CTRL_RECORD where RLSY_ID='" + escapeSql(sysid)
				+ "'";
		CachedRowSet rs = this.dbtool.querySql(dbSource, sql);
		try {
			while (rs.next()) {
				String page_id = JUtilities.getString(rs, "PAGE_ID");
				if (page_id != null && !page_id.equals("")) {
					pageHash.put(page_id, "1");
				}
				String model_id = JUtilities.getString(rs, "MODL_ID");
				if (model_id != null && !model_id.equals("")) {
					modlHash.put(model_id, "1");
				}
			}
			rs.close();
		} catch (Exception ex) {
			Message.printException(ex, true);
		}
		// Index 0 holds the page ids and index 1 the module ids, each mapped to "1" so they act as
		// sets; if the query fails, the exception is printed and whatever was gathered so far is
		// returned.
		retVec.add(pageHash);
		retVec.add(modlHash);
		return retVec;
	}

	// 得到该模块的所有角色
	public Vector getAll(String model_id) throws AppException {

		Vector<SysRoleSystVOE> vec = new Vector<SysRoleSystVOE>();
		
		IRoleService roleService = (IRoleService)SpringBeanUtil.getBean("sysRoleService");
		List resultsList = roleService.getRoles(model_id);
		for(int i=0;i<resultsList.size();i++){
			// Each element is cast to SysRoleSystVOE, so any other element type throws
			// ClassCastException.
			vec.add((SysRoleSystVOE)resultsList.get(i));
		}

		return vec;
	}

//	 取得按钮 ，名称跟存在库里的名称一样
	public Hashtable generateHas() {
		Hashtable has = new Hashtable();
		String sql = "select * from BUTTON_CONFIG";
		CachedRowSet rs = this.dbtool.querySql(dbSource, sql);
		try {
			while (rs.next()) {
				String but_id = JUtilities.getString(rs, "BUTTON_ID");
				String page_name = JUtilities.getString(rs, "BUTTON_NAME");
				// Hashtable rejects null keys and values, so a row with a null id or name throws,
				// the catch below prints it, and the remaining rows are not read.
				has.put(but_id, page_name);
			}
			rs.close();
		} catch (Exception ex) {
			Message.printException(ex, true);
		}
		return has;
	}

//	 获取按钮
	public Hashtable getButtons(String button_config) {
		Hashtable has = new Hashtable();
		if (button_config != null && button_config.length() > 0) {
			String[] butArry = com.sylarix.util.cache.StringUtils.split(button_config, "|$|");
			for (int i = 0; i < butArry.length; i++) {
				if (butArry[i] != null && !butArry[i].equals("")) {
					// The names come from the cache loaded in the constructor, so buttons added to
					// BUTTON_CONFIG later are not seen by this instance.
					String name = (String) this.butHash.get(butArry[i]);
					has.put(butArry[i], name);
				}
			}
			return has;
		}
		return has;
	}

//	 保存模板权限
	public boolean saveAcess(String[] page_id, String[] buttons,
			String sys_id, String model_id) {
		boolean flag = false;
		Vector sqlVec = new Vector();
		Vector cutVec = splitStr(page_id);
		Hashtable PMhas = new Hashtable();
		PMhas = (Hashtable) cutVec.get(0);
		Vector model = new Vector();
		model = (Vector) cutVec.get(2);

		// LIKE with a trailing % removes this role's rows for every module whose id starts with
		// model_id before the new rows are inserted.
		String delsql = "delete from SYS_CTRL_RECORD where MODL_ID like '"
				+ escapeSql(model_id) + "%' and RLSY_ID='" + escapeSql(sys_id) + "'";
		log.info(" delsql is " + delsql);
		sqlVec.add(delsql);

		if (page_id != null) {
			String[] page = (String[]) cutVec.get(1);
			for (int i = 0; i < page.length; i++) {
				Hashtable hashField = new Hashtable();
				hashPut(hashField, "RLSY_ID", sys_id);
				hashPut(hashField, "MODL_ID", (String) PMhas.get(page[i])); // 模块ID
				// Entries whose page part contains "md&" stand for a whole module, so they get no
				// PAGE_ID.
				if (page[i].indexOf("md&") < 0)
					hashPut(hashField, "PAGE_ID", page[i]); // 页面ID
				// buttons runs parallel to page_id, so a shorter array throws
				// ArrayIndexOutOfBoundsException.
				hashPut(hashField, "BUTTON_STR", buttons[i]); // 按钮组

				String sql = MakeSql.ProduceInsertSql(dbSource,
						"SYS_CTRL_RECORD", hashField);
				sqlVec.add(sql);
			}
		}
		flag = this.dbtool.executeSql(dbSource, sqlVec); // 删除与插入在一个事务中执行，全部成功才为真
		return flag;

	}

	private void hashPut(Hashtable hash, String fieldName, Object value) {
		// Null values are skipped because Hashtable.put rejects them, and the field is then left
		// out of the generated insert.
		if (value != null) {
			hash.put(fieldName, value);
		}
	}

//	 进行字符串割功能 MODEL@PAGE_ID 拆分成MODEL 和 PAGE_ID
	public Vector splitStr(String[] str) {
		Vector vec = new Vector();
		Hashtable has = new Hashtable();
		Vector pvec = new Vector();
		String[] page_id = null;
		if (str != null) {
			page_id = new String[str.length];
			log.info(" in cut length " + str.length);
			for (int i = 0; i < str.length; i++) {
				String page = null;
				String model = null;
				// For "M01@P05", position is 3, so model is "M01" and page is "P05". An entry with
				// no "@" gives -1, and substring then throws. A page id that appears twice keeps
				// the model of its later entry.
				int position = str[i].indexOf("@");
				model = str[i].substring(0, position);
				if (!pvec.contains(model)) {
					pvec.add(model);
				}
				page = str[i].substring(position + 1, str[i].length());
				hashPut(has, page, model);
				page_id[i] = page; // 取出所有的page_id
			}
		}
		// A null input yields an empty map, a null array and an empty vector.
		vec.add(has);
		vec.add(page_id);
		vec.add(pvec);

		return vec;
	}
	/*
	 * 根据角色id查出角色所属的模块
	 */
	public String getModelIdBySysRole(String roleId){
		String modelIds = null;
		String strSql = "select modl_id from SYS_ROLE_SYST where rlsy_id='"+escapeSql(roleId)+"' and STATUS='1'";
		CachedRowSet rs = null;
		rs = this.dbtool.querySql(dbSource,strSql);
		try{
			// Only the first matching row is read. No row returns null, and a SQLException is
			// swallowed, which also leaves null.
			if(rs.next()){
				modelIds = rs.getString("modl_id");	
			}else{
				return null;
			}
		}catch(SQLException ex){
		}
		return modelIds;
	}
	/**
	 * 这个主要用来判断点中的按钮是否已经在数据库中存在
	 * @param buttonstr 按钮字符串
	 * @return 已存在的按钮
	 */
	public static Hashtable containBut(String buttonstr){
		Hashtable<String,String> has = new Hashtable<String,String>();
		if(buttonstr==null)
            return has;
		if(buttonstr.length()>0){
			String[] buttons = com.sylarix.util.cache.StringUtils.split(buttonstr, "|$|");
			for(int i=0;i<buttons.length;i++){
				has.put(buttons[i], "1");
			}
			return has;
		}
		return has;
		
	}

	// 转义单引号，防止SQL注入
	private static String escapeSql(String value) {
		// Doubling each quote turns O'Neil into O''Neil, so the value stays inside its quoted
		// literal.
		return value == null ? null : value.replace("'", "''");
	}
}
