/*
 * Reads and writes rows of the GRID_SCHE_FRAM table: saving a record as an insert or update,
 * deleting by id, listing all rows, and looking up one row's URL. Saving, listing and lookup go
 * through the table operator for the current data source name. Deletion builds DELETE statements
 * and runs them as one batch through the shared DB tool. The source name is "platform" unless the
 * named constructor sets it.
 */
package com.sylarix.module.system.portal.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.module.system.portal.dao.GridScheFramOP;
import com.sylarix.module.system.portal.form.GridScheFramVO;

import java.util.Hashtable;
import java.util.Vector;

public class GridScheFram 
{
    private String dbSource = "platform";

    DBTool dbtool;

    public GridScheFram(String sourceName) 
    {
        dbtool = DBAccess.getDBTool();
        dbSource = sourceName;
    }

	public GridScheFram() 
	{
		dbtool = DBAccess.getDBTool();
	}
    
    /**
     * A null or empty ID inserts a new row and returns "1" or "2"; any other ID updates the row
     * whose GRID_FRAM_ID matches and returns "3" or "4".
     */
    public String addup(String ID, String FRAMNAME, String URL, String NOTE,String STATUS) 
	{
    	GridScheFramOP framop = GridScheFramOP.getOperateTable(dbSource);
		String strorder = "";
		
		if (ID == null || ID.equals("")) 
		{
			GridScheFramVO framVo = new GridScheFramVO();
			framVo.setGridFramName(FRAMNAME);
			framVo.setGridFramUrl(URL);
			framVo.setSNote(NOTE);
			framVo.setSStatus(STATUS);
			Vector ve = new Vector();
			ve.addElement(framVo);
			
			if (framop.insert(ve, false)) 
			{
				return "1";// 插入数据成功。
			} 
			else 
			{
				return "2";// 插入数据不成功。
			}
		} 
		else 
		{
			Hashtable hashtable = new Hashtable();
			hashtable.put("GRID_FRAM_ID", ID);
			String[] columns = { "GRID_FRAM_NAME", "GRID_FRAM_URL", "S_NOTE","S_STATUS" };			
			GridScheFramVO framVo = new GridScheFramVO();
			framVo.setGridFramName(FRAMNAME);
			framVo.setGridFramUrl(URL);
			framVo.setSNote(NOTE);
			framVo.setSStatus(STATUS);
			Vector vtr = new Vector();
			vtr.addElement(framVo);

			if (framop.Update(vtr, hashtable, "and", columns, false)) 
			{
				return "3";// 更新成功。

			} 
			else 
			{
				return "4";// 更新失败。
			}
		}
	}

	/**
	 * Returns false for a null or empty array. Each id is trimmed and parsed as a long before
	 * anything runs, so one non-numeric id throws NumberFormatException and no row is deleted.
	 */
	public boolean delete(String[] id) 
	{
		Vector vec = new Vector();
		String sqlstr;
		
		if (id != null && id.length != 0) 
		{
			for (int i = 0; i < id.length; i++) 
			{
				sqlstr = "DELETE from GRID_SCHE_FRAM where GRID_FRAM_ID =" + Long.parseLong(id[i].trim())
						+ " ";
				vec.addElement(sqlstr);
			}
		}
		else
			return false;

		return dbtool.executeSql(dbSource, vec);
	}

	public Vector getAll() 
    {
        Vector vec = new Vector();
        GridScheFramOP fram = GridScheFramOP.getOperateTable(dbSource);
        // Rows come back in ascending id order.
        String sql = "select * from GRID_SCHE_FRAM ORDER BY GRID_FRAM_ID ASC";
		vec = fram.findAll(sql);
        return vec;
    }

	public String getFramUrl(String framId) 
    {
		// Single quotes in the id are doubled so it stays inside the SQL string literal.
		String strSql="select * from GRID_SCHE_FRAM where GRID_FRAM_ID='"+framId.replace("'", "''")+"'";
		GridScheFramOP fram = GridScheFramOP.getOperateTable(dbSource);
		GridScheFramVO framvo = fram.findOnlyOne(strSql);
		String url=framvo.getGridFramUrl();
		return url;
    }

	public static void main(String[] args) 
    {
	}
	
}
