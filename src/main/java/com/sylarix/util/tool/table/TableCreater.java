/*
 * Turns a TableBean into SQL DDL and runs it through one shared DBTool against the "platform" data
 * source. Both methods walk the field list in order and render each column by its type. They
 * append not null to a key column and build a primary key constraint for it. Each uppercases the
 * whole statement before executing it. createTable puts the constraint inside the CREATE TABLE;
 * alterTable adds the columns and, when a key is flagged, sends a separate ADD CONSTRAINT
 * statement along with them.
 */
package com.sylarix.util.tool.table;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;

import java.util.List;

public final class TableCreater
{
	/**
	 * Data source name passed to every executeSql call in this class.
	 */
	private static String dbSource = "platform";

	/**
	 * Fetched once when the class loads and shared by both methods.
	 */
	private static DBTool dbTool = DBAccess.getDBTool();

	public static void createTable(TableBean table) throws Exception
	{
		String sql = "";
		String pk_str = "";
		StringBuffer sb = new StringBuffer();
		String tableCode = table.getSylgTablCode();
		sb.append("CREATE TABLE " + tableCode + "(");
		FieldBean field = null;
		List<FieldBean> fieldList = table.getFieldBeans();
		int count = fieldList.size();
		for (int i = 0; i < count; i++)
		{
			field = fieldList.get(i);
			// NUMBER takes length and scale, DATE and BLOB take no size, and any other type takes
			// length only; for example, AMT as NUMBER with length 12 and decimal 2 renders AMT
			// NUMBER(12,2).
			if (field.getSylgColmType().toUpperCase().equals("NUMBER"))
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType() + "(" + field.getSylgColmLength() + "," + field.getSylgColmDecimal() + ")");
			}
			else if (field.getSylgColmType().toUpperCase().equals("DATE") || field.getSylgColmType().toUpperCase().equals("BLOB"))
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType());
			}
			else
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType() + "(" + field.getSylgColmLength() + ")");
			}

			if (field.getIsKey().equals("1"))
			{
				sb.append(" not null,");
				// Each key field overwrites pk_str, so the constraint names only the last field
				// whose flag is "1".
				pk_str = "constraint PK_" + tableCode + " primary key (" + field.getSylgColmCode() + ")";
			}
			else
			{
				sb.append(",");
			}
		}

		// With a key, the comma left after the last column separates it from the constraint;
		// without one, that comma is dropped. For example, ID VARCHAR2 length 10 flagged as key
		// gives CREATE TABLE T(ID VARCHAR2(10) NOT NULL,CONSTRAINT PK_T PRIMARY KEY (ID)).
		if (!pk_str.equals(""))
		{
			sb.append(pk_str);
		}
		else
		{
			sb.deleteCharAt(sb.length() - 1);
		}

		sb.append(")");

		// Uppercasing applies to the table name and column codes as well as the keywords.
		sql = sb.toString().toUpperCase();
		dbTool.executeSql(dbSource, sql);
	}

	public static void alterTable(TableBean table) throws Exception
	{
		String sql = "";
		String pk_str = "";
		StringBuffer sb = new StringBuffer();
		String tableCode = table.getSylgTablCode();
		sb.append("alter table " + tableCode + " add(");
		FieldBean field = null;
		List<FieldBean> fieldList = table.getFieldBeans();
		int count = fieldList.size();
		for (int i = 0; i < count; i++)
		{
			field = fieldList.get(i);
			if (field.getSylgColmType().toUpperCase().equals("NUMBER"))
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType() + "(" + field.getSylgColmLength() + "," + field.getSylgColmDecimal() + ")");
			}
			else if (field.getSylgColmType().toUpperCase().equals("DATE") || field.getSylgColmType().toUpperCase().equals("BLOB"))
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType());
			}
			else
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType() + "(" + field.getSylgColmLength() + ")");
			}

			if (field.getIsKey().equals("1"))
			{
				sb.append(" not null,");
				pk_str = "alter table " + tableCode + " add constraint PK_" + tableCode + " primary key (" + field.getSylgColmCode() + ")";
			}
			else
			{
				sb.append(",");
			}
		}

		// Here the trailing comma is always removed, because the constraint goes in a second
		// statement instead of inside the parentheses.
		sb.deleteCharAt(sb.length() - 1);
		sb.append(")");

		sql = sb.toString().toUpperCase();

		if (pk_str.equals(""))
		{
			dbTool.executeSql(dbSource, sql);
		}
		else
		{
			// The column statement is placed ahead of the constraint statement, which refers to a
			// column that the first statement adds.
			dbTool.executeSql(dbSource, new String[] { sql, pk_str.toUpperCase() });
		}
	}

}
