/*
 * A data-access bean for the GRID_SCHE_MANG table. Callers set its string fields through the
 * setters and then call an insert, update, delete or query method. Those methods build SQL text
 * from the fields, double single quotes with esc, and pass the text to the DBTool on the
 * "platform" source. query caches one eight-string vector per row in rsVt and loads a row into the
 * fields through setRS, so later setRS calls move between cached rows. query never clears rsVt;
 * only reset does, so call reset between queries.
 */
package com.sylarix.module.system.portal.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import java.util.ArrayList;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class GridScheMang 
{
	private static LogHelper log = new LogHelper(GridScheMang.class);

	/**
	 * Each of the eight column fields starts as the empty string. The conditional builders
	 * (SLTupdateData, deleteData(), query, selectivityInsert) treat empty as "not set" and leave
	 * that column out. A null set through a setter throws at the length() check.
	 */
	private String Grid_Fram_ID = "";

	private String Grid_Sche_ID = "";

	private String Grid_Sche_Name = "";

	private String S_Auther = "";

	private String S_Note = "";

	private String S_Order = "";

	private String S_Status = "";

	private String S_Time = "";

	private String dbSource;

	private DBTool dbTool;

	/**
	 * Upper limit on rows cached per query, and the divisor setRS uses to map a position into
	 * rsVt, so it must stay above zero.
	 */
	private int pageSize;

	/**
	 * Total rows returned by the last query before paging, taken from the cached row set's size.
	 */
	private int rowcount;

	private CachedRowSet rs;

	/**
	 * Row vectors built by query, each holding the eight values in the select's column order,
	 * which setRS relies on.
	 */
	private Vector rsVt;

	/**
	 * Most SQL-building methods append their statement here; reset does not clear it, so it grows
	 * across calls.
	 */
	public String strDebug = "";

	public GridScheMang() 
    {
		Grid_Fram_ID = "";
		Grid_Sche_ID = "";
		Grid_Sche_Name = "";
		S_Auther = "";
		S_Note = "";
		S_Order = "";
		S_Status = "";
		S_Time = "";

		pageSize = 10000;
		rowcount = 0;
		rs = null;
		dbSource = "platform";
		dbTool = DBAccess.getDBTool();
		rsVt = new Vector();
	}

	/**
	 * Updates only the columns whose fields are non-empty, so unset fields keep their stored
	 * values.
	 */
	public boolean SLTupdateData() 
    {
		String strSQL = "";
		strSQL = "update GRID_SCHE_MANG set ";
		if (Grid_Sche_Name.length() > 0)
			strSQL = strSQL + " grid_sche_name='" + esc(Grid_Sche_Name) + "',";
		if (Grid_Fram_ID.length() > 0)
			strSQL = strSQL + " grid_fram_id='" + esc(Grid_Fram_ID) + "',";
		if (S_Order.length() > 0)
			strSQL = strSQL + " s_order='" + esc(S_Order) + "',";
		if (S_Note.length() > 0)
			strSQL = strSQL + " s_note='" + esc(S_Note) + "',";
		if (S_Auther.length() > 0)
			strSQL = strSQL + " s_auther='" + esc(S_Auther) + "',";
		if (S_Time.length() > 0)
			strSQL = strSQL + " s_time='" + esc(S_Time) + "',";
		if (S_Status.length() > 0)
			strSQL = strSQL + " s_status='" + esc(S_Status) + "',";

		// Drops the comma left after the last appended assignment.
		strSQL = strSQL.substring(0, strSQL.length() - 1);

		// The always-true 1=1 lets each following condition begin with And; with an empty
		// Grid_Sche_ID the update matches every row.
		strSQL = strSQL + " Where 1=1 ";
		if (Grid_Sche_ID.length() > 0)
			strSQL = strSQL + " And grid_sche_id = '" + esc(Grid_Sche_ID) + "'";

		strDebug += strSQL;
		return this.dbTool.updateSql(dbSource, strSQL);
	}

	/**
	 * Writes all eight fields, storing empty ones as '' rather than skipping them; a null field
	 * goes in as the text null because esc returns null and concatenation prints it.
	 */
	public boolean addData()
    {
		String strSQL = "insert into GRID_SCHE_MANG (grid_sche_id,grid_sche_name,grid_fram_id,s_order,s_note,s_auther,s_time,s_status)"
				+ " values ('"
				+ esc(Grid_Sche_ID)
				+ "','"
				+ esc(Grid_Sche_Name)
				+ "','"
				+ esc(Grid_Fram_ID)
				+ "','"
				+ esc(S_Order)
				+ "','"
				+ esc(S_Note)
				+ "','"
				+ esc(S_Auther)
				+ "','"
				+ esc(S_Time)
				+ "','"
				+ esc(S_Status) + "')";

		strDebug += strSQL;
		return this.dbTool.insertSql(this.dbSource, strSQL);
	}

	/**
	 * primaryKey is concatenated unquoted, so it must match one of the eight column names.
	 * Otherwise the method returns false and builds nothing. Each value becomes its own delete
	 * statement, and all of them go to executeSql as one array.
	 */
	public boolean deleteData(String[] primaryData, String primaryKey) {
		if (!isColumn(primaryKey))
			return false;
		String[] strSQL = new String[primaryData.length];
		for (int i = 0; i < primaryData.length; i++) {
			strSQL[i] = "delete from GRID_SCHE_MANG where " + primaryKey.trim() + "='"
					+ esc(primaryData[i].trim()) + "'";
		}
		return this.dbTool.executeSql(this.dbSource, strSQL);
	}

	/**
	 * Deletes by Grid_Sche_ID and/or Grid_Sche_Name; with both empty the clause stays where 1=1
	 * and matches every row.
	 */
	public boolean deleteData()
    {
		String strSQL = "";
		strSQL = "delete from GRID_SCHE_MANG where 1=1 ";
		if (Grid_Sche_ID.length() > 0)
			strSQL = strSQL + " And grid_sche_id = '" + esc(Grid_Sche_ID) + "'";
		if (Grid_Sche_Name.length() > 0)
			strSQL = strSQL + " And grid_sche_name = '" + esc(Grid_Sche_Name) + "'";
			
		strDebug += strSQL;		
		return this.dbTool.executeSql(this.dbSource, strSQL);
	}

	/**
	 * condition is appended as raw SQL after where; an empty string skips the clause and a null
	 * throws. The result is flat, alternating id then name, so two rows give a list of size four.
	 * A null result set or a caught exception returns whatever was collected so far.
	 */
	public ArrayList getAllGridSche(String condition)
    {
		String strSQL = "";
		ArrayList altResult = new ArrayList();
		int y;

		strSQL = "select grid_sche_id,grid_sche_name from grid_sche_mang";
		
		if(!condition.equals(""))
		  strSQL += " where "+condition;
		
		strSQL += " order by grid_sche_id";

		try 
        {
			this.rs = this.dbTool.querySql(this.dbSource, strSQL);
			if (this.rs == null)
				return altResult;

			y = 0;
			while (rs.next()) 
            {
				altResult.add(JUtilities.getString(rs, "Grid_Sche_ID"));
				altResult.add(JUtilities.getString(rs, "Grid_Sche_Name"));
			}
		} catch (Exception ee) {
			log
					.info("error in GridScheMang.getAllGridSche() :"
							+ ee.toString());
		}

		return altResult;
	}

	public String getGrid_Fram_ID() 
    {
		return Grid_Fram_ID;
	}

	public String getGrid_Sche_ID() 
    {
		return Grid_Sche_ID;
	}

	public String getGrid_Sche_Name() 
    {
		return Grid_Sche_Name;
	}

	public int getPageSize() 
    {
		return pageSize;
	}

	public int getRowCount() 
    {
		return this.rowcount;
	}

	public String getS_Auther() 
    {
		return S_Auther;
	}

	public String getS_Note() 
    {
		return S_Note;
	}

	public String getS_Order() 
    {
		return S_Order;
	}

	public String getS_Status() 
    {
		return S_Status;
	}

	public String getS_Time() 
    {
		return S_Time;
	}

	/**
	 * Filters on every non-empty field, then appends strCondition as raw SQL, so it must begin
	 * with something that follows a where clause, such as And or order by. A page is read starting
	 * at 1-based row beginPos. For example, with 25 rows, beginPos 11 and pageSize 10, rows 11 to
	 * 20 are cached.
	 */
	public boolean query( String strCondition, int beginPos )
    {
		String strSQL = "";

		strSQL = "select grid_sche_id,grid_sche_name,grid_fram_id,s_order,s_note,s_auther,s_time,s_status from GRID_SCHE_MANG ";
		strSQL = strSQL + " Where 1=1 ";
		if (Grid_Sche_ID.length() > 0)
			strSQL = strSQL + " And Grid_Sche_ID = '" + esc(Grid_Sche_ID) + "'";
		if (Grid_Sche_Name.length() > 0)
			strSQL = strSQL + " And Grid_Sche_Name = '" + esc(Grid_Sche_Name) + "'";
		if (Grid_Fram_ID.length() > 0)
			strSQL = strSQL + " And Grid_Fram_ID = '" + esc(Grid_Fram_ID) + "'";
		if (S_Order.length() > 0)
			strSQL = strSQL + " And S_Order = '" + esc(S_Order) + "'";
		if (S_Note.length() > 0)
			strSQL = strSQL + " And S_Note = '" + esc(S_Note) + "'";
		if (S_Auther.length() > 0)
			strSQL = strSQL + " And S_Auther = '" + esc(S_Auther) + "'";
		if (S_Time.length() > 0)
			strSQL = strSQL + " And S_Time = '" + esc(S_Time) + "'";
		if (S_Status.length() > 0)
			strSQL = strSQL + " And S_Status = '" + esc(S_Status) + "'";
		if (strCondition.length() > 0)
			strSQL = strSQL + " " + strCondition;

		strDebug += strSQL;

		boolean flag = true;
		int y;
		try 
        {
			this.rs = this.dbTool.querySql(this.dbSource, strSQL);
			// If querySql returns null this call throws, and the catch makes query return false.
			rowcount = rs.size();
			y = 0;

			while (rs.next()) 
            {
				y++;
				if (y == 1) 
                {
					// On the first pass the cursor jumps to beginPos; a beginPos of 0 or past
					// rowcount ends the loop with no row cached.
					if (beginPos <= rowcount && beginPos > 0) 
                    {
						rs.absolute(beginPos);
					} 
                    else 
                    {
						break;
					}
				}

				// y counts rows read from the start position, so the row that would be number
				// pageSize+1 stops the page.
				if (y > pageSize)
					break;

				String strParam1 = JUtilities.getString(rs, "Grid_Sche_ID");
				String strParam2 = JUtilities.getString(rs, "Grid_Sche_Name");
				String strParam3 = JUtilities.getString(rs, "Grid_Fram_ID");
				String strParam4 = JUtilities.getString(rs, "S_Order");
				String strParam5 = JUtilities.getString(rs, "S_Note");
				String strParam6 = JUtilities.getString(rs, "S_Auther");
				String strParam7 = JUtilities.getString(rs, "S_Time");
				String strParam8 = JUtilities.getString(rs, "S_Status");

				Vector vt = new Vector();
				vt.add(strParam1);
				vt.add(strParam2);
				vt.add(strParam3);
				vt.add(strParam4);
				vt.add(strParam5);
				vt.add(strParam6);
				vt.add(strParam7);
				vt.add(strParam8);

				rsVt.add(vt);
			}

			// Loads the first cached row into the fields, so a single-row query reads like a
			// fetch.
			if (rsVt.size() > 0)
				setRS(1);

			rs.close();
			rs = null;
			flag = true;
		} catch (Exception e) {
			log.info("error in :GridScheMang  query()" + e.toString());
			flag = false;
		} finally {
			rs = null;
		}
		return flag;
	}

	/**
	 * Clears the fields and cached rows but keeps pageSize and strDebug.
	 */
	public void reset() 
    {
		Grid_Fram_ID = "";
		Grid_Sche_ID = "";
		Grid_Sche_Name = "";
		S_Auther = "";
		S_Note = "";
		S_Order = "";
		S_Status = "";
		S_Time = "";
		rowcount = 0;
		rs = null;
		rsVt.clear();
	}

	/**
	 * Inserts only the non-empty columns. isHaveKey picks insertSql when true and executeSql
	 * otherwise.
	 */
	public boolean selectivityInsert(boolean isHaveKey) 
    {
		String strSQL = "";
		String strFields = "insert into GRID_SCHE_MANG (";
		String strValues = ") values (";
		if (Grid_Sche_ID.length() > 0) 
        {
			strFields = strFields + "grid_sche_id,";
			strValues = strValues + "'" + esc(Grid_Sche_ID) + "',";
		}
		if (Grid_Sche_Name.length() > 0) 
        {
			strFields = strFields + "grid_sche_name,";
			strValues = strValues + "'" + esc(Grid_Sche_Name) + "',";
		}
		if (Grid_Fram_ID.length() > 0) 
        {
			strFields = strFields + "grid_fram_id,";
			strValues = strValues + "'" + esc(Grid_Fram_ID) + "',";
		}
		if (S_Order.length() > 0) 
        {
			strFields = strFields + "s_order,";
			strValues = strValues + "'" + esc(S_Order) + "',";
		}
		if (S_Note.length() > 0) 
        {
			strFields = strFields + "s_note,";
			strValues = strValues + "'" + esc(S_Note) + "',";
		}
		if (S_Auther.length() > 0) 
        {
			strFields = strFields + "s_auther,";
			strValues = strValues + "'" + esc(S_Auther) + "',";
		}
		if (S_Time.length() > 0) 
        {
			strFields = strFields + "s_time,";
			strValues = strValues + "'" + esc(S_Time) + "',";
		}
		if (S_Status.length() > 0) 
        {
			strFields = strFields + "s_status,";
			strValues = strValues + "'" + esc(S_Status) + "',";
		}

		// Each substring drops a trailing comma. With only the id a and the name b set, this gives
		// insert into GRID_SCHE_MANG (grid_sche_id,grid_sche_name) values ('a','b').
		strSQL = strFields.substring(0, strFields.length() - 1)
				+ strValues.substring(0, strValues.length() - 1) + ")";
		
		strDebug += strSQL;

		if (isHaveKey == true)
			return this.dbTool.insertSql(dbSource, strSQL);

		return this.dbTool.executeSql(dbSource, strSQL);
	}

	public void setGrid_Fram_ID(String newGrid_Fram_ID) 
    {
		Grid_Fram_ID = newGrid_Fram_ID;
	}

	public void setGrid_Sche_ID(String newGrid_Sche_ID) 
    {
		Grid_Sche_ID = newGrid_Sche_ID;
	}

	public void setGrid_Sche_Name(String newGrid_Sche_Name) 
    {
		Grid_Sche_Name = newGrid_Sche_Name;
	}

	public void setPageSize(int newPageSize) 
    {
		pageSize = newPageSize;
	}

	/**
	 * pos is 1-based and reduced modulo pageSize. With pageSize 10, setRS(13) gives 12 % 10 = 2,
	 * the third cached row. setRS(0) gives -1 in Java and returns false.
	 */
	public boolean setRS(int pos) 
    {
		pos = (pos - 1) % pageSize;

		if (pos < 0 || pos >= rsVt.size())
			return false;

		Vector vt = new Vector();
		vt = (Vector) rsVt.get(pos);

		// column order matches the row vectors built in query()
		Grid_Sche_ID = vt.get(0).toString();
		Grid_Sche_Name = vt.get(1).toString();
		Grid_Fram_ID = vt.get(2).toString();
		S_Order = vt.get(3).toString();
		S_Note = vt.get(4).toString();
		S_Auther = vt.get(5).toString();
		S_Time = vt.get(6).toString();
		S_Status = vt.get(7).toString();

		return true;
	}

	public void setS_Auther(String newS_Auther) 
    {
		S_Auther = newS_Auther;
	}

	public void setS_Note(String newS_Note) 
    {
		S_Note = newS_Note;
	}

	public void setS_Order(String newS_Order) 
    {
		S_Order = newS_Order;
	}

	public void setS_Status(String newS_Status) 
    {
		S_Status = newS_Status;
	}

	public void setS_Time(String newS_Time) 
    {
		S_Time = newS_Time;
	}

	/**
	 * Sets all seven non-key columns, writing empty fields as ''. This differs from SLTupdateData,
	 * which skips them. An empty Grid_Sche_ID updates every row.
	 */
	public boolean updateData() 
    {
		String strSQL = "";
		strSQL = "update GRID_SCHE_MANG set " + "grid_sche_name='"
				+ esc(Grid_Sche_Name) + "'," + "grid_fram_id='" + esc(Grid_Fram_ID)
				+ "'," + "s_order='" + esc(S_Order) + "'," + "s_note='" + esc(S_Note)
				+ "'," + "s_auther='" + esc(S_Auther) + "'," + "s_time='" + esc(S_Time)
				+ "'," + "s_status='" + esc(S_Status) + "'";

		strSQL = strSQL + " Where 1=1 ";
		if (Grid_Sche_ID.length() > 0)
			strSQL = strSQL + " And grid_sche_id = '" + esc(Grid_Sche_ID) + "'";

		strDebug += strSQL;

		return this.dbTool.updateSql(this.dbSource, strSQL);
	}

	/**
	 * Doubles each single quote so a value stays inside its SQL literal, for example it's becomes
	 * it''s.
	 */
	private static String esc(String s) 
    {
		return s == null ? null : s.replace("'", "''");
	}

	/**
	 * Compares trimmed and ignoring case against the table's eight columns; null is never a
	 * column.
	 */
	private static boolean isColumn(String name) 
    {
		String[] cols = { "grid_sche_id", "grid_sche_name", "grid_fram_id", "s_order",
				"s_note", "s_auther", "s_time", "s_status" };
		if (name == null)
			return false;
		for (int i = 0; i < cols.length; i++)
			if (cols[i].equalsIgnoreCase(name.trim()))
				return true;
		return false;
	}

	public static void main(String[] args) 
    {
	}

}
