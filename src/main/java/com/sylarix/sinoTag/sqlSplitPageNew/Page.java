/*
 * Holds one page of query rows read from a scrollable JDBC result set, skipping its first column.
 * The constructor caps pageSize at maxRows, has populate copy column labels, mapped Java types and
 * at most pageSize rows starting at row 1, then closes the result set; the other methods derive
 * offsets and page counts from start, total and pageSize.
 */
package com.sylarix.sinoTag.sqlSplitPageNew;

import com.sylarix.log.LogHelper;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.LinkedList;
import java.util.List;

public class Page {
	private LogHelper log = new LogHelper(Page.class);
	

	private List columnNames;

	private List columnTypes;

	private List rowList; // one List of column values per row

	 private int pageSize = 10000;

	 int start;

	 int total;

	 int totalPage;

	 int currentPage;

	public Page(ResultSet rs, int maxRows, int totalCount, int startRow) {
		columnNames = new LinkedList();
		columnTypes = new LinkedList();
		rowList = new LinkedList();
		total = totalCount;
		start = startRow;


		if (maxRows < pageSize) {
			pageSize = maxRows;

		}

		try {
			populate(rs);
			rs.close();

		} catch (SQLException e) {
			// A failure in populate or close is only logged, so the page keeps whatever rows were
			// added before it.
			log.error(null,e);
		}

	}

	public List getList() {
		return rowList;
	}

	/**
	 * The page has a next page when total > start + pageSize; with start 20, pageSize 10 and
	 * total 29, this returns false.
	 */
	public boolean hasNext() {
		if(total>start+pageSize){
			return true;
		}else{
		return false;
		}
	}

	public boolean hasPrevious() {
	  if(start>0)
		  return true;
	  else
		  return false;
	}
	
	
	 public int getNext() {
		 return start + pageSize;
	  }

	 public int getPrevious() {

		 return Math.max(start - pageSize, 0);
	  }

	/**
	 * Populates column names, column types and rows from the result set.
	 * The first column (row number) is skipped.
	 */

	protected void populate(ResultSet rs) throws SQLException {
		if (rs == null) {
			throw new SQLException("ResultSet is null in Page.populate;");
		}

		// set attrs metadata

		rs.absolute(1);
		ResultSetMetaData metaData = rs.getMetaData();
		int columns = metaData.getColumnCount();
		// Starts at 1 and reads col + 1, so metadata columns 2..columns are used and the indices
		// of columnNames and columnTypes line up.
		for (int col = 1; col < columns; col++) {
			columnNames.add(metaData.getColumnLabel(col + 1));

			int curType;
			try {
				curType = metaData.getColumnType(col + 1);

			} catch (SQLException se) {

				curType = -1;
			}

			// column type value:
			switch (curType) {
			case Types.LONGVARCHAR:
			case Types.VARCHAR:
			case Types.CHAR:
				columnTypes.add(String.class);
				break;
			case Types.DATE:
				columnTypes.add(Date.class);
				break;
			case Types.DOUBLE:
			case Types.FLOAT:
				columnTypes.add(Double.class);
				break;

			case Types.INTEGER:
			case Types.SMALLINT:
			case Types.TINYINT:
				columnTypes.add(Integer.class);
				break;
			case Types.BIGINT:
				columnTypes.add(Long.class);
				break;

			default:
				columnTypes.add(Object.class);
			}

		}

		int j = 0;

		// On an empty result set absolute(1) leaves no current row, so getObject throws and the
		// catch returns with no rows. Otherwise each pass stores the current row and then
		// advances; with pageSize 15 and 20 rows, the loop stops after storing the 15th.
		while (true) { // rows

			try {
				List rowData = new LinkedList();
				for (int col = 1; col < columns; col++) {

					rowData.add(rs.getObject(col + 1));

				}
				rowList.add(rowData);

			} catch (Exception ae) {
				return;
			}

			if (!rs.next())

				return;

			j++;
			if (j >= pageSize)
				break;
		}

	}

	 public int getTotal() {
	    return total;
	  }
    //总页数 
	 public int getTotalPage(){
		 // Rounds up: a total of 31 with pageSize 15 gives 2 + 1 = 3 pages, and a total of 0 still
		 // reports one page.
		 int totalPage=getTotal()%getPageSize()!=0?getTotal()/getPageSize()+1:getTotal()/getPageSize();
		 return totalPage==0?1:totalPage;
	 }
	
	
    //起始记录位置
	 public int getStart() {
	    return start;
	  }
	 //当前页码数
	 public int getCurrentPage(){
		  // One-based page number from the offset: start 30 with pageSize 15 gives page 3.
		  return start/getPageSize()+1;
	 }
    //每页行数  
	 public int getPageSize(){
		 return pageSize;
	 }
}
