/*
 * Generates table DDL from table metadata, building CREATE TABLE or ALTER TABLE ... ADD(...)
 * statements column by column in a StringBuffer, with VARCHAR2, NUMBER, DATE and BLOB types. The
 * TableBean overloads only log the uppercased SQL. The SylgTabl/SylgMap overloads also add
 * defaults and not-null clauses, resolve CODE columns through TableServiceImpl, and run the SQL
 * with SqlConnTool.executeSQLByTabId using the table id. Every column is written with a trailing
 * comma, which is later either followed by the primary-key constraint or deleted before the
 * closing parenthesis.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.module.system.basicdata.service.TableServiceImpl;
import com.sylarix.util.tool.table.FieldBean;
import com.sylarix.util.tool.table.TableBean;

import java.util.List;

//创建表
public final class TableCreater 
{
	private static LogHelper log = new LogHelper(TableCreater.class);
	
	/**
	 * 根据表的数据生成创建表的sql语句（仅记录日志，不执行）
	 * 
	 * @param table
	 * @param tableId
	 * @throws Exception
	 */
	public static void createTable(TableBean table, String tableId) throws Exception 
	{
		String sql = "";
		String pk_str = "";
		StringBuffer sb = new StringBuffer();
		
		String tableCode = table.getSylgTablCode();
		sb.append("CREATE TABLE "+tableCode+"(");
		
		FieldBean field = null;
		List<FieldBean> fieldList = table.getFieldBeans();
		
		for (int i = 0, count = fieldList.size(); i < count; i++) 
		{
			field = fieldList.get(i);
			
			// The type decides the size suffix: NUMBER gets (length,decimal), e.g. AMT with length
			// 10 and decimal 2 gives "AMT NUMBER(10,2)"; DATE and BLOB get none; any other type
			// gets (length), e.g. "NAME VARCHAR2(32)".
			if (field.getSylgColmType().toUpperCase().equals("NUMBER")) 
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType()+ "(" + field.getSylgColmLength()+ "," + field.getSylgColmDecimal()+ ")");
			} 
			else if (field.getSylgColmType().toUpperCase().equals("DATE") || field.getSylgColmType().toUpperCase().equals("BLOB")) 
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType());
			} 
			else 
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType()+ "(" + field.getSylgColmLength()+ ")");
			}
			
			// getIsKey() must be non-null because equals is called on it. If several fields are
			// flagged "1", each one overwrites pk_str, so the constraint names only the last of
			// them.
			if (field.getIsKey().equals("1")) 
			{
				sb.append(" not null,");
				pk_str = "constraint PK_"+tableCode+" primary key ("+field.getSylgColmCode()+")";
			} 
			else 
			{
				sb.append(",");			
			}	
		}
		// With a key, the last column's comma stays and separates it from the constraint, e.g. "ID
		// VARCHAR2(32) not null,constraint PK_T primary key (ID)"; without a key, the dangling
		// comma is removed.
		if (!pk_str.equals("")) 
		{
			sb.append(pk_str);
		} 
		else 
		{
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append(")");
		
		// The whole statement is uppercased, including table and column codes.
		sql = sb.toString().toUpperCase();
		log.info(sql);
	}
    
	/**
	 * 根据表的数据生成创建表的sql语句并执行
	 * 
	 * @param sylgTabl
	 * @param fieldList
	 * @throws Exception
	 */
	public static void createTable(SylgTabl sylgTabl, List<SylgMap> fieldList) throws Exception 
	{
		String sql = "";
		String pk_str = "";
		StringBuffer sb = new StringBuffer();
		
		String tableCode = sylgTabl.getSylgTablCode();
		sb.append("CREATE TABLE "+tableCode+"(");
		
		SylgMap field = null;
		for (int i = 0, count = fieldList.size(); i < count; i++) 
		{
			field = fieldList.get(i);
			
			if (field.getSylgColmType().toUpperCase().equals("NUMBER")) 
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType()+ "(" + field.getSylgColmLength()+ "," + field.getSylgColmDecimal()+ ")");
				//默认值
				if(field.getColumnDefault()!=null) 
				{
					sb.append(" default "+field.getColumnDefault()+"");
				}
				//非空
				if(field.getNullable().equals("0") && !field.getIsKey().equals("1")) 
				{
					sb.append(" not null ");
				}			
			} 
			else if (field.getSylgColmType().toUpperCase().equals("DATE") || field.getSylgColmType().toUpperCase().equals("BLOB")) 
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType());
				
				if(field.getColumnDefault()!=null) 
				{
					sb.append(" default '" + field.getColumnDefault() + "'");
				}
				
				if(field.getNullable().equals("0") && !field.getIsKey().equals("1")) 
				{
					sb.append(" not null ");
				}						
			}
			
			else if(field.getSylgColmCode().toUpperCase().equals("CODE"))
			{
				
				
				// This branch is reached only when the type is not NUMBER, DATE or BLOB. It adds
				// no default or not-null clause. Any codeType other than "1" gets a fixed
				// varchar2(50).
				if(!field.getCodeType().equals("1"))
				{
					sb.append( field.getSylgColmCode() + " varchar2(50)");
				}
				else
				{
					// The linked field's type and length are used only when it is NUMBER or
					// VARCHAR2, and a NUMBER type then gets only (length) with no decimal part.
					// Any other linked type falls back to varchar2(50).
					SylgMap fieldMap = new TableServiceImpl().getConjunctionFieldByFieldId(field.getSylgMapId());
					if(fieldMap.getSylgColmType().toUpperCase().equals("NUMBER")||fieldMap.getSylgColmType().toUpperCase().equals("VARCHAR2"))
					{
						sb.append( field.getSylgColmCode() + " " + fieldMap.getSylgColmType() + "(" + fieldMap.getSylgColmLength() + ")");
					}
					else
					{
						sb.append( field.getSylgColmCode() + " varchar2(50)");
					}
				}		
			}
			else 
			{
				sb.append( field.getSylgColmCode() + " " + field.getSylgColmType()+ "(" + field.getSylgColmLength() + ")");
				if(field.getColumnDefault()!=null) 
				{
					sb.append(" default '" + field.getColumnDefault() + "'");
				}
				
				if(field.getNullable().equals("0") && !field.getIsKey().equals("1")) 
				{
					sb.append(" not null ");
				}
			}
			
			if (field.getIsKey().equals("1")) 
			{
				sb.append(" not null,");
				pk_str = "constraint PK_"+tableCode+" primary key ("+field.getSylgColmCode()+")";
			} 
			else 
			{
				sb.append(",");			
			}	
		}
		if (!pk_str.equals("")) 
		{
			sb.append(pk_str);
		} 
		else 
		{
			sb.deleteCharAt(sb.length() - 1);
		}
		sb.append(")");
		
		// Unlike the TableBean overload, the text is not uppercased, so codes and quoted defaults
		// keep their case.
		sql = sb.toString();
		log.info(sql);
		
		// The statement runs against the connection chosen by the table id.
		SqlConnTool.executeSQLByTabId(sylgTabl.getSylgTablId(),sql);
	}
    
	/**
	 * 根据表的数据生成新增字段的sql语句并执行
	 * 
	 * @param sylgTabl
	 * @param fieldList
	 * @throws Exception
	 */
	public static void alterTable(SylgTabl sylgTabl, List<SylgMap> fieldList) throws Exception 
	{
		String sql = "";
		String pk_str = "";
		StringBuffer sb = new StringBuffer();
		
		String tableCode = sylgTabl.getSylgTablCode();
		sb.append("alter table " + tableCode + " add(");
		
		SylgMap field = null;
		for (int i = 0, count = fieldList.size(); i < count; i++) 
		{
			field = fieldList.get(i);
			
			if (field.getSylgColmType().toUpperCase().equals("NUMBER")) 
			{
				sb.append( field.getSylgColmCode() + " " + field.getSylgColmType()+ "(" + field.getSylgColmLength()+ "," + field.getSylgColmDecimal()+ ")");
				//默认值
				if(field.getColumnDefault()!=null) 
				{
					sb.append(" default "+field.getColumnDefault()+"");
				}
				//非空
				if(field.getNullable().equals("0") && !field.getIsKey().equals("1"))
				{
					sb.append(" not null ");
				}				
			} 
			else if (field.getSylgColmType().toUpperCase().equals("DATE") || field.getSylgColmType().toUpperCase().equals("BLOB")) 
			{
				sb.append( field.getSylgColmCode() + " " + field.getSylgColmType());
				//默认值
				if(field.getColumnDefault()!=null) 
				{
					sb.append(" default '"+field.getColumnDefault()+"'");
				}
				//非空
				if(field.getNullable().equals("0") && !field.getIsKey().equals("1"))
				{
					sb.append(" not null ");
				}				
			} 
			
			else if(field.getSylgColmCode().toUpperCase().equals("CODE"))
			{
				
				// Unlike createTable, the condition checks this field's own type rather than the
				// linked field's type, and the fallback width is 100.
				if(field.getCodeType().equals("1") && (field.getSylgColmType().toUpperCase().equals("NUMBER")||field.getSylgColmType().toUpperCase().equals("VARCHAR2")))
				{
					SylgMap fieldMap = new TableServiceImpl().getConjunctionFieldByFieldId(field.getSylgMapId());
					sb.append(field.getSylgColmCode() + " " + fieldMap.getSylgColmType() + "(" + fieldMap.getSylgColmLength() + ")");
				}
				else
				{
					sb.append(field.getSylgColmCode() + " varchar2(100)");
				}
			}
			else 
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType()+ "(" + field.getSylgColmLength() + ")");
				
				//默认值
				if(field.getColumnDefault()!=null) 
				{
					sb.append(" default '"+field.getColumnDefault()+"'");
				}
				//非空
				if(field.getNullable().equals("0") && !field.getIsKey().equals("1"))
				{
					sb.append(" not null ");
				}	
			}
			
			
			if (field.getIsKey().equals("1")) 
			{
				sb.append(" not null,");
				// The constraint is kept as a separate ALTER statement because it cannot go inside
				// the ADD(...) column list.
				pk_str = "alter table " + tableCode + " add constraint PK_"+tableCode+" primary key ("+field.getSylgColmCode()+")";
			} 
			else 
			{
				sb.append(",");			
			}	
		}
		
		//修改时 移除多出的逗号
		sb.deleteCharAt(sb.length() - 1);
		
		sb.append(")");
		
		sql = sb.toString();
		log.info(sql);
		
		// The columns are added first, because the primary-key statement that follows refers to
		// them.
		SqlConnTool.executeSQLByTabId(sylgTabl.getSylgTablId(),sql);
		
		if (!pk_str.equals("")) 
		{
			SqlConnTool.executeSQLByTabId(sylgTabl.getSylgTablId(),pk_str.toUpperCase());
		}
	}
	
	/**
	 * Builds the ALTER TABLE ... ADD(...) text for TableBean fields using the same type rules as
	 * the TableBean createTable. It uppercases the result and only logs it. The primary-key text
	 * is assembled but is neither appended nor run.
	 */
	public static void alterTable(TableBean table, String tableId) throws Exception 
	{
		String sql = "";
		String pk_str = "";
		StringBuffer sb = new StringBuffer();
		
		String tableCode = table.getSylgTablCode();
		sb.append("alter table "+tableCode+" add(");
		
		FieldBean field = null;
		List<FieldBean> fieldList = table.getFieldBeans();
		
		for (int i = 0, count = fieldList.size(); i < count; i++) 
		{
			field = fieldList.get(i);
			
			if (field.getSylgColmType().toUpperCase().equals("NUMBER")) 
			{
				sb.append( field.getSylgColmCode() + " " + field.getSylgColmType()+ "(" + field.getSylgColmLength()+ "," + field.getSylgColmDecimal()+ ")");
			} 
			else if (field.getSylgColmType().toUpperCase().equals("DATE") || field.getSylgColmType().toUpperCase().equals("BLOB")) 
			{
				sb.append(field.getSylgColmCode() + " " + field.getSylgColmType());
			} 
			else 
			{
				sb.append( field.getSylgColmCode() + " " + field.getSylgColmType()+ "(" + field.getSylgColmLength() + ")");
			}
			
			if (field.getIsKey().equals("1")) 
			{
				sb.append(" not null,");
				pk_str = "alter table " + tableCode + " add constraint PK_"+tableCode+" primary key ("+field.getSylgColmCode()+")";
			} 
			else 
			{
				sb.append(",");			
			}	
		}
		
		//修改时 移除多出的逗号
		sb.deleteCharAt(sb.length() - 1);
		
		sb.append(")");
		
		sql = sb.toString().toUpperCase();
		log.info(sql);
	}		
}
