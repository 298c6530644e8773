package com.sylarix.sinoTag.sqlSplitPage;

import com.sylarix.log.LogHelper;

import java.sql.Date;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.LinkedList;
import java.util.List;

/**
 * Holds one page of rows copied from a scrollable ResultSet, with column labels, mapped Java types
 * and paging arithmetic.
 */
public class Page {
	private LogHelper log = new LogHelper(Page.class);

	private List columnNames;

	private List columnTypes;

	private List rowList;// 每页的内容
	
	private int pageSize = 10000;

	int start;

	int total;

	int totalPage;

	int currentPage;

	/**
	 * 
	 * Builds a page from the ResultSet.
	 * 
	 * @param rs
	 * @param startRow
	 * @param maxRows
	 */
	public Page(ResultSet rs, int startRow, int maxRows) {
		columnNames = new LinkedList();
		columnTypes = new LinkedList();
		rowList = new LinkedList();
		start = startRow;
		
		// pageSize is at most 10000 and shrinks to maxRows. The page-count methods divide by it,
		// so it must be positive.
		if(maxRows<pageSize){
			pageSize = maxRows;
		}

		// A SQLException is logged rather than rethrown, and the page keeps whatever rows were
		// read before it.
		try {
			populate(rs);
			rs.close();
		} catch (SQLException e) {
			log.error(null, e);
		}

	}

	/**
	 * 
	 * Get the current page records
	 * 
	 * @return List
	 */
	public List getList() {
		return rowList;
	}

	/**
	 * 
	 * Can to next page
	 * 
	 * @return boolean
	 */
	public boolean hasNext() {
		if (total > start + pageSize)
			return true;
		return false;
	}

	/**
	 * 
	 * Can to previous page
	 * 
	 * @return boolean
	 */
	public boolean hasPrevious() {
		if (start > 0)
			return true;
		return false;
	}

	/**
	 * 
	 * Get next page start record
	 * 
	 * @return int
	 */
	public int getNext() {
		return start + pageSize;
	}

	/**
	 * 
	 * Get previous page start record
	 * 
	 * @return int
	 */
	public int getPrevious() {
		return Math.max(start - pageSize, 0);
	}

	/**
	 * 
	 * Get the ResultSet value
	 * 
	 * @param rs
	 * @throws SQLException
	 */
	@SuppressWarnings("unchecked")
	protected void populate(ResultSet rs) throws SQLException {
		if (rs == null) {
			throw new SQLException("ResultSet is null in Page.populate;");
		}
		
		log.info("-----"+rs);
		// Needs a scrollable ResultSet. The last row's number is the total, which is 0 when the
		// result is empty.
		rs.last();
		total = rs.getRow();

		// A start past the end moves to the last full page, e.g. total 25, pageSize 10, start 30
		// gives start 15.
		if (start >= total) {
			start = Math.max(total - pageSize, 0);
		}

		// absolute() is 1-based, so a 0-based start maps to start + 1.
		rs.absolute(start + 1);

		ResultSetMetaData metaData = rs.getMetaData();
		int columns = metaData.getColumnCount();

		// each column's name & type
		for (int col = 0; col < columns; col++) {
			columnNames.add(metaData.getColumnLabel(col + 1));
			int curType;
			
			try {
				curType = metaData.getColumnType(col + 1);
			} catch (SQLException e) {
				// -1 (LONGVARCHAR) is treated as String
				curType = -1;
			}

			switch (curType) {
			case Types.VARCHAR:
			case Types.CHAR:
			case Types.LONGVARCHAR:
				columnTypes.add(String.class);
				break;

			case Types.TINYINT:
			case Types.SMALLINT:
			case Types.INTEGER:
				columnTypes.add(Integer.class);
				break;

			case Types.BIGINT:
				columnTypes.add(Long.class);
				break;

			case Types.FLOAT:
			case Types.DOUBLE:
				columnTypes.add(Double.class);
				break;

			case Types.DATE:
				columnTypes.add(Date.class);
				break;

			default:
				columnTypes.add(Object.class);
				break;
			}
		}

		// each row's content
		int j = 0;
		// The current row is read before advancing. j counts rows after the first, so the loop
		// stops after exactly pageSize rows. On an empty result the read fails, the loop breaks,
		// and rowList stays empty.
		do {
			try{
			List rowData = new LinkedList();
			for (int col = 0; col < columns; col++) {
				rowData.add(rs.getObject(col + 1));
			}

			rowList.add(rowData);
			}catch(Exception e){
				break;
			}
			if (!rs.next()) {
				break;
			} else {
				j++;
				if (j < pageSize) {
					continue;
				} else
					break;
			}
		} while (true);
		
	}

	/**
	 * 
	 * Get the result size
	 * 
	 * @return
	 */
	public int getTotal() {
		return total;
	}

	/**
	 * 
	 * Get the result total page count
	 * 
	 * @return int
	 */
	public int getTotalPage() {
		// Ceiling division, e.g. total 25 with pageSize 10 gives 3 pages.
		if(getTotal()%getPageSize()!=0){
			return getTotal() / getPageSize() + 1;
		}else{
			return getTotal() / getPageSize();
		}
	}

	/**
	 * 
	 * Get current page start record
	 * 
	 * @return
	 */
	public int getStart() {
		return start;
	}

	/**
	 * 
	 * Get current page
	 * 
	 * @return int
	 */
	public int getCurrentPage() {
		// 1-based page number, e.g. start 15 with pageSize 10 gives page 2.
		return (start / getPageSize()) + 1;
	}

	public int getPageSize() {
		return pageSize;
	}

}
