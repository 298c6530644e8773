/*
 * Manages template records in GRID_SCHE_MODL for one data source. addup both inserts and updates:
 * a blank ID inserts and returns "1" or "2", and any other ID updates that row and returns "3" or
 * "4". Deletes are sent as SQL text through DBTool, and getAll lists every template in ascending
 * GRID_MODL_ID order.
 */
package com.sylarix.module.system.portal.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.system.portal.dao.GridScheModlOP;
import com.sylarix.module.system.portal.form.GridScheModlVO;

import java.util.Hashtable;
import java.util.Vector;

public class GridScheModl {

	private String dbSource = "platform";

	DBTool dbtool;

	public GridScheModl(String dbSource) {
		this.dbtool = DBAccess.getDBTool();
		this.dbSource = dbSource;
	}

	public GridScheModl() {
		this.dbtool = DBAccess.getDBTool();
		// The no-argument constructor switches to "weblogic", overriding the field's "platform"
		// default.
		this.dbSource = "weblogic";
	}

	public String addup(String ID, String MODELNAME, String URL, String NOTE,
			String STATUS) {
		GridScheModlOP modlop = GridScheModlOP.getOperateTable(dbSource);
		String strorder = "";
		// A null or empty ID selects insert, and the inserted VO carries no ID of its own.
		if (ID == null || ID.equals("")) {
			GridScheModlVO modlVo = new GridScheModlVO();
			modlVo.setGridModlName(MODELNAME);// 模板名
			modlVo.setGridModlUrl(URL);// 模板URL
			modlVo.setSNote(NOTE);// 备注
			modlVo.setSStatus(STATUS);// 状态
			Vector ve = new Vector();
			ve.addElement(modlVo);
			if (modlop.insert(ve, false)) {
				return "1";// 新增成功
			} else {
				return "2";// 新增失败
			}

		} else {// 模板修改
			Hashtable hashtable = new Hashtable();
			hashtable.put("GRID_MODL_ID", ID);
			// The four listed columns are written on the row whose GRID_MODL_ID equals ID.
			String[] fields = new String[] { "GRID_MODL_NAME", "GRID_MODL_url",
					"s_note", "s_status" };
			GridScheModlVO modlVo = new GridScheModlVO();
			modlVo.setGridModlName(MODELNAME);// 模板名
			modlVo.setGridModlUrl(URL);// 模板URL
			modlVo.setSNote(NOTE);// 备注
			modlVo.setSStatus(STATUS);// 状态
			Vector vtr = new Vector();
			vtr.addElement(modlVo);
			if (modlop.Update(vtr, hashtable, "and", fields, false)) {
				return "3";// 修改成功
			} else {
				return "4";// 修改失败
			}
		}
	}

	/**
	 * Doubles single quotes in each ID and sends all DELETEs in one executeSql call; a null or
	 * empty array returns false.
	 */
	public boolean delete(String[] id) {
		Vector vec = new Vector();
		if (id == null || id.length == 0) {
			return false;
		}
		for (int i = 0; i < id.length; i++) {
			String sqlstr = "DELETE from GRID_SCHE_MODL" + " where "
					+ "GRID_MODL_ID" + " ='" + String.valueOf(id[i]).replace("'", "''") + "' ";
			vec.addElement(sqlstr);
		}

		return dbtool.executeSql(dbSource, vec);
	}

	public Vector getAll() {
		Vector vec = new Vector();
		GridScheModlOP model = GridScheModlOP.getOperateTable(dbSource);
		String sql = "select * from GRID_SCHE_MODL ORDER BY GRID_MODL_ID ASC";
		vec = model.findAll(sql);
		return vec;
	}

	public static void main(String[] args) {
	}
}
