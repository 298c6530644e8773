/*
 * Stores and reads scheme records in the GRID_SCHE_MANG table of the data source given at
 * construction, or "platform" by default. Inserts, single-row lookups and updates go through a
 * GridScheMangOP table object fetched for that data source on each call. Deletes build SQL text
 * and run it through the DBTool taken from DBAccess. Multi-row queries return Vectors sorted by
 * GRID_SCHE_ID ascending. deletePage clears a scheme's page and accr rows before its own row, and
 * the add methods report "1" for success and "2" for failure.
 */
package com.sylarix.module.system.portal.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.SeqManager;
import com.sylarix.dao.SeqMang;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.portal.dao.GridScheMangOP;
import com.sylarix.module.system.portal.form.GridScheMangVO;

import java.util.Hashtable;
import java.util.Vector;

public class GridScheMangW {

	private LogHelper log = new LogHelper(GridScheMangW.class);

	/**
	 * Only the one-argument constructor replaces this default, so the no-argument constructor
	 * works against "platform".
	 */
	private String dbSource = "platform";

	DBTool dbtool;

	public GridScheMangW(String dbSource) {
		this.dbtool = DBAccess.getDBTool();
		this.dbSource = dbSource;
	}

	public GridScheMangW() {
		this.dbtool = DBAccess.getDBTool();
	}

	/**
	 * Wraps the single VO in a Vector because insert takes a collection, and maps its boolean
	 * result to "1" or "2".
	 */
	public String addup(GridScheMangVO mangvo) {
		GridScheMangOP mangop = GridScheMangOP.getOperateTable(dbSource);
		Vector vtr = new Vector();
		vtr.addElement(mangvo);
		if (mangop.insert(vtr, false)) {
			return "1";// 新增成功
		} else {
			return "2";// 新增失败
		}
	}

	/**
	 * Copies the seven strings unchanged into a fresh VO, so the caller supplies the scheme ID,
	 * for example one from findNewId.
	 */
	public String addup(String gridScheId, String gridFramId, String gridScheName,
			String sOrder, String sAuther, String sNote, String sStatus) {
		GridScheMangOP mangop = GridScheMangOP.getOperateTable(dbSource);
		Hashtable hashtable = new Hashtable();
		GridScheMangVO mangVo = new GridScheMangVO();
		mangVo.setGridFramId(gridFramId);
		mangVo.setGridScheId(gridScheId);
		mangVo.setGridScheName(gridScheName);
		mangVo.setSNote(sNote);
		mangVo.setSAuther(sAuther);
		mangVo.setSOrder(sOrder);// s_order获取新值
		mangVo.setSStatus(sStatus);// S_STATUS获取新值

		Vector vtr = new Vector();
		vtr.addElement(mangVo);
		log.info("----------GridScheMangW addup----------");
		
		if (mangop.insert(vtr, false)) {
			return "1";// 新增成功
		} else {
			return "2";// 新增失败
		}

	}

	/**
	 * Builds one DELETE per ID and doubles each single quote, so a'b is matched as 'a''b'; a null
	 * or empty array returns false without reaching the database.
	 */
	public boolean delete(String[] id) {
		Vector vec = new Vector();
		if (id == null || id.length == 0) {
			return false;
		}
		for (int i = 0; i < id.length; i++) {
			String sqlstr = "DELETE from GRID_SCHE_MANG" + " where "
			        + "GRID_SCHE_ID" + " ='" + String.valueOf(id[i]).replace("'", "''") + "' ";
			vec.addElement(sqlstr);
		}

		return dbtool.executeSql(dbSource, vec);
	}

	/**
	 * The condition is appended verbatim after "where" and must not be null; an empty condition
	 * runs nothing and returns false.
	 */
	public boolean deleteBySql(String condition) {
		boolean flag = false;
		if (!condition.equals("")) {
			String sqlstr = "delete from GRID_SCHE_MANG";
			sqlstr += " where " + condition;
			flag = dbtool.executeSql(dbSource, sqlstr);
		}
		return flag;
	}

	/**
	 * 删除方案、页面、
	 * @param id
	 * @return
	 */
	public boolean deletePage(String[] id) {
		GridSchePage page = new GridSchePage(dbSource);
		GridScheAccr accr = new GridScheAccr(dbSource);
		// The && chain short-circuits: if deleting pages fails, the accr and scheme rows are left
		// untouched, and the result is true only when all three deletes report true.
		if (page.delete(id) && accr.delete(id) && this.delete(id)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 查找source中是否存在sFlag，
	 * 如存在，将其第一次出现处去掉。
	 * @param source
	 * @param sFlag
	 * @return String
	 */
	public String deleteStr(String source, String sFlag) {
		// Removes only the first match, for example source "a,b,a" with sFlag "a" gives ",b,a"; an
		// empty sFlag matches at 0 and returns source unchanged.
		String newStr = source;
		int t = source.indexOf(sFlag);
		if (t >= 0) {
			newStr = source.substring(0, t) + source.substring(t + sFlag.length());			
		}
		return newStr;
	}

	/**
	 * 新增方案表找到新编号（最大编号减一，前补0）
	 * @return
	 */
	public String findNewId() {
		String gridScheId = "";
		SeqMang seq = SeqManager.getSeqMang();
		// The sequence value must parse as a long, or parseLong throws; for "1005" maxId is 1004.
		long maxId = Long.parseLong(seq.getMaxID(dbSource, "GRID_SCHE_MANG")) - 1;
		log.info("maxId=" + maxId);
		// Exactly one "0" is prefixed whatever the length, so 1004 becomes "01004"; this is not
		// padding to a fixed width.
		gridScheId = "0" + maxId;
		log.info("gridScheId=" + gridScheId);
		return gridScheId;
	}

	/**
	 * 用ID查找一个方案
	 * @param gridScheId
	 * @return GridScheMangVO
	 */
	public GridScheMangVO findOne(String gridScheId) {
		Hashtable hash = new Hashtable();
		hash.put("GRID_SCHE_ID", gridScheId);
		GridScheMangOP mangop = GridScheMangOP.getOperateTable(dbSource);
		GridScheMangVO mangVo = mangop.findInAndOnlyOne(hash);
		return mangVo;
	}

	/**
	 * 查出所有方案，按方案编号升序
	 * 
	 * @return Vector
	 */
	public Vector getAll() {
		Vector vec = new Vector();
		GridScheMangOP mang = GridScheMangOP.getOperateTable(dbSource);
		// Every row is returned, with no status filter.
		String sql = "select * from GRID_SCHE_MANG ORDER BY GRID_SCHE_ID ASC";
		vec = mang.findAll(sql);
		return vec;
	}

	/**
	 * 按一组方案编号查出方案，
	 * 利用如 GRID_SCHE_ID='1001' or GRID_SCHE_ID='1002' 之类的结构作为条件
	 * 
	 * @param ids 方案编号
	 * @return
	 */
	public Vector getOr(String[] ids) {
		GridScheMangOP mangop = GridScheMangOP.getOperateTable(dbSource);
		Hashtable myHash = new Hashtable();

		Vector vec = new Vector();
		// For ["1001","1002"] the loop yields "GRID_SCHE_ID='1001' or GRID_SCHE_ID='1002' or ",
		// and lastIndexOf plus trim drop the trailing "or ". ids must be non-empty, since an empty
		// array gives -1 and substring throws.
		int t = ids.length;
		StringBuffer condition = new StringBuffer();

		for (int i = 0; i < t; i++) {
			condition.append("GRID_SCHE_ID=" + "'" + String.valueOf(ids[i]).replace("'", "''") + "' or ");
		}
		t = condition.lastIndexOf("or");
		String newCon = condition.substring(0, t).trim();

		System.out.print("\n  -----  " + newCon + "   ------\n");

		// Routing through getScheBySql keeps the ascending GRID_SCHE_ID order.
		vec = this.getScheBySql(newCon);
		
		return vec;
	}

	/**
	 * 根据条件查询方案
	 * @param strSql sql未完成部分
	 * @return Vector
	 */
	public Vector getScheBySql(String strSql) {
		Vector vec = new Vector();
		GridScheMangOP mang = GridScheMangOP.getOperateTable(dbSource);
		
		String sql = "select * from GRID_SCHE_MANG";
		// A null or empty fragment selects every row.
		if (strSql != null && !strSql.equals("")) {
			sql += " where " + strSql;			
		}
		sql += " order by GRID_SCHE_ID ASC";
		vec = mang.findAll(sql);
		return vec;
	}
	
	/**
	 * 更新方案
	 * 
	 * @param mangvo
	 * @param gridScheId
	 * @return
	 */

	public boolean updateMang(GridScheMangVO mangvo, String gridScheId) {
		GridScheMangOP mangop = GridScheMangOP.getOperateTable(dbSource);
		Hashtable hashtable = new Hashtable();
		Vector vec = new Vector();
		vec.add(mangvo);
		// Only the name and note columns are written, on rows whose GRID_SCHE_ID equals the given
		// ID.
		String[] fields = new String[] { "GRID_SCHE_NAME", "S_NOTE" };
		hashtable.put("GRID_SCHE_ID", gridScheId);// 方案编号
		boolean flag = mangop.Update(vec, hashtable, "and", fields, false);
		return flag;
	}

	public static void main(String[] args) {
		// Runs findNewId against "platform" so that the computed ID appears in the log.
		GridScheMangW mang = new GridScheMangW("platform");
		mang.findNewId();
	}
}
