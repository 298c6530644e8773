/*
 * Reads and writes rows of the AFFIX table in one named data source, mapping eleven columns to and
 * from an AffixVO. The query methods have MakeSql build a SELECT from a Hashtable of conditions
 * joined by "or" or "and", or take ready SQL text. They run it through DBTool.querySql and walk
 * the returned CachedRowSet. The write methods turn each AffixVO into a column-to-value Hashtable
 * without nulls, have MakeSql produce INSERT or UPDATE text, and pass it to DBTool.executeSql.
 * Callers get an instance from getOperateTable, which fixes the data source for every later call
 * on it.
 */
package com.sylarix.dboperate.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.MakeSql;
import com.sylarix.util.tool.JUtilities;
import com.sylarix.vo.common.AffixVO;

import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

// 附件类
public class AffixOP 
{
	/**
	 * Each instance fetches its own DBTool reference when it is constructed, and every query and
	 * write in this class goes through it.
	 */
	DBTool dbtool = DBAccess.getDBTool();
	
	/**
	 * Data source name passed to every DBTool call and to the ProduceInsertSql overload that takes
	 * one; it is set once by the constructor.
	 */
	private String dbSource = "";
		
	/**
	 * Private, so code outside this class obtains instances only through getOperateTable.
	 */
	private AffixOP(String dbSource)
	{		
		this.dbSource = dbSource;
	}
	
	/**
	 * Returns a new AffixOP on each call; nothing is cached, so two calls with the same name give
	 * two separate objects.
	 */
	public static AffixOP getOperateTable(String dbSource)
	{	
		return new AffixOP(dbSource);
	}

	
	/**
	 * Joins the conditions in hashTable with "or", passes fieldNames to MakeSql as well, and
	 * returns one AffixVO. The object exists before the query runs, so with no matching row the
	 * caller gets an empty AffixVO rather than null. With several matching rows, each one
	 * overwrites the same object and the last row read is what remains.
	 */
	public AffixVO findInOrOnlyOne(Hashtable hashTable, String[] fieldNames)
	{
        String sqlSelect;
       
        sqlSelect = MakeSql.produceSql(hashTable, "or",fieldNames, "AFFIX");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        AffixVO vo = new AffixVO();
        try 
        {
			// An exception while reading is caught below, and the object is then returned with
			// whatever fields were set before it.
			while(crs.next()) 
			{
			    vo.setTypeId(JUtilities.getString(crs, "TYPE_ID"));
			    vo.setFileName(JUtilities.getString(crs, "FILE_NAME"));
			    vo.setSaveType(JUtilities.getString(crs, "SAVE_TYPE"));
			    vo.setTitle(JUtilities.getString(crs, "TITLE"));
			    vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
			    vo.setAffixId(JUtilities.getString(crs, "AFFIX_ID"));
			    vo.setCreUser(JUtilities.getString(crs, "CRE_USER"));
			    vo.setFileType(JUtilities.getString(crs, "FILE_TYPE"));
			    vo.setTableName(JUtilities.getString(crs, "TABLE_NAME"));
			    vo.setTableId(JUtilities.getString(crs, "TABLE_ID"));
			    // CONTENT is the one column read through getBlob; the other ten go through
			    // getString.
			    vo.setContent(JUtilities.getBlob(crs, "CONTENT"));
			}   
			crs.close();
			return vo;
		}
		catch(Exception e){}
		return vo;
	}
	
	/**
	 * Uses the produceSql form without a fieldNames array; the result rules match the overload
	 * above: an empty AffixVO on no match, the last row on several.
	 */
	public AffixVO findInOrOnlyOne(Hashtable hashTable)
	{
        String sqlSelect;
       
        sqlSelect = MakeSql.produceSql(hashTable, "or", "AFFIX");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        AffixVO vo = new AffixVO();
        try 
        {
			while(crs.next()) 
			{
			    vo.setTypeId(JUtilities.getString(crs, "TYPE_ID"));
			    vo.setFileName(JUtilities.getString(crs, "FILE_NAME"));
			    vo.setSaveType(JUtilities.getString(crs, "SAVE_TYPE"));
			    vo.setTitle(JUtilities.getString(crs, "TITLE"));
			    vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
			    vo.setAffixId(JUtilities.getString(crs, "AFFIX_ID"));
			    vo.setCreUser(JUtilities.getString(crs, "CRE_USER"));
			    vo.setFileType(JUtilities.getString(crs, "FILE_TYPE"));
			    vo.setTableName(JUtilities.getString(crs, "TABLE_NAME"));
			    vo.setTableId(JUtilities.getString(crs, "TABLE_ID"));
			    vo.setContent(JUtilities.getBlob(crs, "CONTENT"));
			}   
			crs.close();
			return vo;
		}
		catch(Exception e){}
		return vo;
	}

	/**
	 * Returns every matching row as its own AffixVO in a Vector, in the order the row set yields
	 * them. No match, or an exception on the first row, gives an empty Vector; an exception midway
	 * gives the rows read so far.
	 */
	public Vector findAllInOr(Hashtable hashTable, String[] fieldNames)
	{
		Vector vec = new Vector();
        String sqlSelect;
       
        sqlSelect = MakeSql.produceSql(hashTable, "or",fieldNames, "AFFIX");

        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try 
        {
			while(crs.next()) 
			{
				// A fresh object per row is required here: adding one shared instance would leave
				// the Vector holding the same object many times, all showing the last row.
				AffixVO vo = new AffixVO();
			    vo.setTypeId(JUtilities.getString(crs, "TYPE_ID"));
			    vo.setFileName(JUtilities.getString(crs, "FILE_NAME"));
			    vo.setSaveType(JUtilities.getString(crs, "SAVE_TYPE"));
			    vo.setTitle(JUtilities.getString(crs, "TITLE"));
			    vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
			    vo.setAffixId(JUtilities.getString(crs, "AFFIX_ID"));
			    vo.setCreUser(JUtilities.getString(crs, "CRE_USER"));
			    vo.setFileType(JUtilities.getString(crs, "FILE_TYPE"));
			    vo.setTableName(JUtilities.getString(crs, "TABLE_NAME"));
			    vo.setTableId(JUtilities.getString(crs, "TABLE_ID"));
			    vo.setContent(JUtilities.getBlob(crs, "CONTENT"));
				vec.add(vo);
			}     
			crs.close();
			return vec;
		}
		catch(Exception e){}
    	return vec;	
	}

	/**
	 * Or-joined search without fieldNames; otherwise it behaves like the list overload above.
	 */
	public Vector findAllInOr(Hashtable hashTable)
	{
		Vector vec = new Vector();
        String sqlSelect;
       
        sqlSelect = MakeSql.produceSql(hashTable, "or", "AFFIX");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try 
        {
			while(crs.next()) 
			{
				AffixVO vo = new AffixVO();
			    vo.setTypeId(JUtilities.getString(crs, "TYPE_ID"));
			    vo.setFileName(JUtilities.getString(crs, "FILE_NAME"));
			    vo.setSaveType(JUtilities.getString(crs, "SAVE_TYPE"));
			    vo.setTitle(JUtilities.getString(crs, "TITLE"));
			    vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
			    vo.setAffixId(JUtilities.getString(crs, "AFFIX_ID"));
			    vo.setCreUser(JUtilities.getString(crs, "CRE_USER"));
			    vo.setFileType(JUtilities.getString(crs, "FILE_TYPE"));
			    vo.setTableName(JUtilities.getString(crs, "TABLE_NAME"));
			    vo.setTableId(JUtilities.getString(crs, "TABLE_ID"));
			    vo.setContent(JUtilities.getBlob(crs, "CONTENT"));
				vec.add(vo);
			}     
			crs.close();
			return vec;
		}
		catch(Exception e){}
    	return vec;	
	}

	/**
	 * Same single-object rules as findInOrOnlyOne (empty object on no match, last row on several),
	 * but MakeSql receives "and" as the connector between the conditions in hashTable.
	 */
	public AffixVO findInAndOnlyOne(Hashtable hashTable, String[] fieldNames)
	{
        String sqlSelect;
       
        sqlSelect = MakeSql.produceSql(hashTable, "and",fieldNames, "AFFIX");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        AffixVO vo = new AffixVO();
        try 
        {
			while(crs.next()) 
			{
			    vo.setTypeId(JUtilities.getString(crs, "TYPE_ID"));
			    vo.setFileName(JUtilities.getString(crs, "FILE_NAME"));
			    vo.setSaveType(JUtilities.getString(crs, "SAVE_TYPE"));
			    vo.setTitle(JUtilities.getString(crs, "TITLE"));
			    vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
			    vo.setAffixId(JUtilities.getString(crs, "AFFIX_ID"));
			    vo.setCreUser(JUtilities.getString(crs, "CRE_USER"));
			    vo.setFileType(JUtilities.getString(crs, "FILE_TYPE"));
			    vo.setTableName(JUtilities.getString(crs, "TABLE_NAME"));
			    vo.setTableId(JUtilities.getString(crs, "TABLE_ID"));
			    vo.setContent(JUtilities.getBlob(crs, "CONTENT"));
			}   
			crs.close();
			return vo;
		}
		catch(Exception e){}
		return vo;
	}
	
	/**
	 * And-joined single-row search without fieldNames, with the same empty-object and
	 * last-row-wins results.
	 */
	public AffixVO findInAndOnlyOne(Hashtable hashTable)
	{
        String sqlSelect;
       
        sqlSelect = MakeSql.produceSql(hashTable, "and", "AFFIX");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        AffixVO vo = new AffixVO();
        try 
        {
			while(crs.next()) 
			{
			    vo.setTypeId(JUtilities.getString(crs, "TYPE_ID"));
			    vo.setFileName(JUtilities.getString(crs, "FILE_NAME"));
			    vo.setSaveType(JUtilities.getString(crs, "SAVE_TYPE"));
			    vo.setTitle(JUtilities.getString(crs, "TITLE"));
			    vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
			    vo.setAffixId(JUtilities.getString(crs, "AFFIX_ID"));
			    vo.setCreUser(JUtilities.getString(crs, "CRE_USER"));
			    vo.setFileType(JUtilities.getString(crs, "FILE_TYPE"));
			    vo.setTableName(JUtilities.getString(crs, "TABLE_NAME"));
			    vo.setTableId(JUtilities.getString(crs, "TABLE_ID"));
			    vo.setContent(JUtilities.getBlob(crs, "CONTENT"));
			}   
			crs.close();
			return vo;
		}
		catch(Exception e){}
		return vo;
	}	

	/**
	 * And-joined list search: one new AffixVO per row, an empty Vector when nothing matches, and
	 * the rows read so far if an exception interrupts the loop.
	 */
	public Vector findAllInAnd(Hashtable hashTable, String[] fieldNames)
	{
		Vector vec = new Vector();
        String sqlSelect;
       
        sqlSelect = MakeSql.produceSql(hashTable, "and",fieldNames, "AFFIX");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try 
        {
			while(crs.next()) 
			{
				AffixVO vo = new AffixVO();
			    vo.setTypeId(JUtilities.getString(crs, "TYPE_ID"));
			    vo.setFileName(JUtilities.getString(crs, "FILE_NAME"));
			    vo.setSaveType(JUtilities.getString(crs, "SAVE_TYPE"));
			    vo.setTitle(JUtilities.getString(crs, "TITLE"));
			    vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
			    vo.setAffixId(JUtilities.getString(crs, "AFFIX_ID"));
			    vo.setCreUser(JUtilities.getString(crs, "CRE_USER"));
			    vo.setFileType(JUtilities.getString(crs, "FILE_TYPE"));
			    vo.setTableName(JUtilities.getString(crs, "TABLE_NAME"));
			    vo.setTableId(JUtilities.getString(crs, "TABLE_ID"));
			    vo.setContent(JUtilities.getBlob(crs, "CONTENT"));
				vec.add(vo);
			}     
			crs.close();
			return vec;
		}
		catch(Exception e){}
    	return vec;	
	}

	/**
	 * And-joined list search using the produceSql form without fieldNames.
	 */
	public Vector findAllInAnd(Hashtable hashTable)
	{
		Vector vec = new Vector();
        String sqlSelect;
       
        sqlSelect = MakeSql.produceSql(hashTable, "and", "AFFIX");
        CachedRowSet crs = dbtool.querySql(dbSource, sqlSelect);
        try 
        {
			while(crs.next()) 
			{
				AffixVO vo = new AffixVO();
			    vo.setTypeId(JUtilities.getString(crs, "TYPE_ID"));
			    vo.setFileName(JUtilities.getString(crs, "FILE_NAME"));
			    vo.setSaveType(JUtilities.getString(crs, "SAVE_TYPE"));
			    vo.setTitle(JUtilities.getString(crs, "TITLE"));
			    vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
			    vo.setAffixId(JUtilities.getString(crs, "AFFIX_ID"));
			    vo.setCreUser(JUtilities.getString(crs, "CRE_USER"));
			    vo.setFileType(JUtilities.getString(crs, "FILE_TYPE"));
			    vo.setTableName(JUtilities.getString(crs, "TABLE_NAME"));
			    vo.setTableId(JUtilities.getString(crs, "TABLE_ID"));
			    vo.setContent(JUtilities.getBlob(crs, "CONTENT"));
				vec.add(vo);
			}     
			crs.close();
			return vec;
		}
		catch(Exception e){}
    	return vec;	
	}

	/**
	 * Runs the caller's SQL text as given, and the result is read by the AFFIX column names below.
	 * Unlike the Hashtable-based single-row finders, this returns null when no row matches,
	 * because the object is only created inside the loop; with several rows the last one wins.
	 */
	public AffixVO findOnlyOne(String sqlStr)
	{
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        AffixVO vo = null;
        try 
        {
			while(crs.next()) 
			{
				vo = new AffixVO();
			    vo.setTypeId(JUtilities.getString(crs, "TYPE_ID"));
			    vo.setFileName(JUtilities.getString(crs, "FILE_NAME"));
			    vo.setSaveType(JUtilities.getString(crs, "SAVE_TYPE"));
			    vo.setTitle(JUtilities.getString(crs, "TITLE"));
			    vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
			    vo.setAffixId(JUtilities.getString(crs, "AFFIX_ID"));
			    vo.setCreUser(JUtilities.getString(crs, "CRE_USER"));
			    vo.setFileType(JUtilities.getString(crs, "FILE_TYPE"));
			    vo.setTableName(JUtilities.getString(crs, "TABLE_NAME"));
			    vo.setTableId(JUtilities.getString(crs, "TABLE_ID"));
			    vo.setContent(JUtilities.getBlob(crs, "CONTENT"));
			}   
			crs.close();
			return vo;
		}
		catch(Exception e){}
		return vo;
	}

	/**
	 * Runs caller-supplied SQL and maps each row to a new AffixVO; an empty Vector comes back when
	 * nothing matches or the first read fails.
	 */
	public Vector findAll(String sqlStr)
	{
		Vector vec = new Vector();
        CachedRowSet crs = dbtool.querySql(dbSource, sqlStr);
        try 
        {
			while(crs.next()) 
			{
				AffixVO vo = new AffixVO();
			    vo.setTypeId(JUtilities.getString(crs, "TYPE_ID"));
			    vo.setFileName(JUtilities.getString(crs, "FILE_NAME"));
			    vo.setSaveType(JUtilities.getString(crs, "SAVE_TYPE"));
			    vo.setTitle(JUtilities.getString(crs, "TITLE"));
			    vo.setCreTime(JUtilities.getString(crs, "CRE_TIME"));
			    vo.setAffixId(JUtilities.getString(crs, "AFFIX_ID"));
			    vo.setCreUser(JUtilities.getString(crs, "CRE_USER"));
			    vo.setFileType(JUtilities.getString(crs, "FILE_TYPE"));
			    vo.setTableName(JUtilities.getString(crs, "TABLE_NAME"));
			    vo.setTableId(JUtilities.getString(crs, "TABLE_ID"));
			    vo.setContent(JUtilities.getBlob(crs, "CONTENT"));
				vec.add(vo);
			}     
			crs.close();
			return vec;
		}
		catch(Exception e){}
    	return vec;	
	}

	/**
	 * Builds one UPDATE per AffixVO in vector and submits them all together in a single executeSql
	 * call, returning its result. hashTable, checkType and checkFieldName are handed to MakeSql
	 * with the non-null fields. Each element must be an AffixVO, or the cast throws
	 * ClassCastException before any statement is sent.
	 */
	public boolean Update(Vector vector, Hashtable hashTable, 
		                          String checkType, String[] checkFieldName)
	{
		AffixVO vo = new AffixVO();
        Vector vecSql = new Vector();
        for ( int i = 0 ; i < vector.size() ; i ++) 
        {
            // One AffixVO is refilled by copyFrom for each element, while hashField below is
            // created anew per element, so keys from one element never carry into the next
            // statement.
            vo.copyFrom((AffixVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();
			hashPut(hashField, "TYPE_ID", vo.getTypeId());
			hashPut(hashField, "FILE_NAME", vo.getFileName());
			hashPut(hashField, "SAVE_TYPE", vo.getSaveType());
			hashPut(hashField, "TITLE", vo.getTitle());
			hashPut(hashField, "CRE_TIME", vo.getCreTime());
			hashPut(hashField, "AFFIX_ID", vo.getAffixId());
			hashPut(hashField, "CRE_USER", vo.getCreUser());
			hashPut(hashField, "FILE_TYPE", vo.getFileType());
			hashPut(hashField, "TABLE_NAME", vo.getTableName());
			hashPut(hashField, "TABLE_ID", vo.getTableId());
			hashPut(hashField, "CONTENT", vo.getContent());

            String sql = MakeSql.ProduceUpdateSql("AFFIX",hashField,checkFieldName , hashTable, checkType);
            vecSql.add(sql);
        }
        // All statements go to DBTool in one call and its boolean is passed back unchanged; an
        // empty vector still reaches executeSql, carrying no statements.
        if (dbtool.executeSql(dbSource, vecSql)) 
        {
            return true;
        }
        else 
        {
            return false;
        }
	}
	
	/**
	 * Same batching as the overload above, but MakeSql receives pkMap and checkType without a
	 * field-name list.
	 */
	public boolean Update(Vector vector, Hashtable pkMap, String checkType)
	{
		AffixVO vo = new AffixVO();
        Vector vecSql = new Vector();
        for ( int i = 0 ; i < vector.size() ; i ++) 
        {
            vo.copyFrom((AffixVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();
			hashPut(hashField, "TYPE_ID", vo.getTypeId());
			hashPut(hashField, "FILE_NAME", vo.getFileName());
			hashPut(hashField, "SAVE_TYPE", vo.getSaveType());
			hashPut(hashField, "TITLE", vo.getTitle());
			hashPut(hashField, "CRE_TIME", vo.getCreTime());
			hashPut(hashField, "AFFIX_ID", vo.getAffixId());
			hashPut(hashField, "CRE_USER", vo.getCreUser());
			hashPut(hashField, "FILE_TYPE", vo.getFileType());
			hashPut(hashField, "TABLE_NAME", vo.getTableName());
			hashPut(hashField, "TABLE_ID", vo.getTableId());
			hashPut(hashField, "CONTENT", vo.getContent());

            String sql = MakeSql.ProduceUpdateSql("AFFIX",hashField, pkMap, checkType);
            vecSql.add(sql);
        }
        if (dbtool.executeSql(dbSource, vecSql)) 
        {
            return true;
        }
        else 
        {
            return false;
        }
	}

	/**
	 * Builds one INSERT per AffixVO and executes them as a single batch; fieldNames goes to
	 * MakeSql along with the non-null columns.
	 */
	public boolean insert(Vector vector, String[] fieldNames)
	{
		AffixVO vo = new AffixVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) 
        {
            vo.copyFrom((AffixVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();
			hashPut(hashField, "TYPE_ID", vo.getTypeId());
			hashPut(hashField, "FILE_NAME", vo.getFileName());
			hashPut(hashField, "SAVE_TYPE", vo.getSaveType());
			hashPut(hashField, "TITLE", vo.getTitle());
			hashPut(hashField, "CRE_TIME", vo.getCreTime());
			hashPut(hashField, "AFFIX_ID", vo.getAffixId());
			hashPut(hashField, "CRE_USER", vo.getCreUser());
			hashPut(hashField, "FILE_TYPE", vo.getFileType());
			hashPut(hashField, "TABLE_NAME", vo.getTableName());
			hashPut(hashField, "TABLE_ID", vo.getTableId());
			hashPut(hashField, "CONTENT", vo.getContent());
            String sql = MakeSql.ProduceInsertSql("AFFIX", hashField,fieldNames);
            vecSql.add(sql);
        }
        if (dbtool.executeSql(dbSource, vecSql)) 
        {
            return true;
        }
        else 
        {
            return false;
        }
	
	
	}

	/**
	 * Batch insert like the one above, except that it uses the ProduceInsertSql overload that
	 * takes dbSource instead of a field-name list.
	 */
	public boolean insert(Vector vector)
	{
		AffixVO vo = new AffixVO();
        Vector vecSql = new Vector();
        for (int i = 0; i < vector.size(); i++) 
        {
            vo.copyFrom((AffixVO)vector.elementAt(i));
			Hashtable hashField = new Hashtable();
			hashPut(hashField, "TYPE_ID", vo.getTypeId());
			hashPut(hashField, "FILE_NAME", vo.getFileName());
			hashPut(hashField, "SAVE_TYPE", vo.getSaveType());
			hashPut(hashField, "TITLE", vo.getTitle());
			hashPut(hashField, "CRE_TIME", vo.getCreTime());
			hashPut(hashField, "AFFIX_ID", vo.getAffixId());
			hashPut(hashField, "CRE_USER", vo.getCreUser());
			hashPut(hashField, "FILE_TYPE", vo.getFileType());
			hashPut(hashField, "TABLE_NAME", vo.getTableName());
			hashPut(hashField, "TABLE_ID", vo.getTableId());
			hashPut(hashField, "CONTENT", vo.getContent());
            String sql = MakeSql.ProduceInsertSql(dbSource, "AFFIX", hashField);
            vecSql.add(sql);
        }
        if (dbtool.executeSql(dbSource, vecSql)) 
        {
            return true;
        }
        else 
        {
            return false;
        }
	}

	/**
	 * Inserts one AffixVO at once rather than batching. The single statement goes to the
	 * three-argument executeSql with false, and the String it returns is passed straight back. obj
	 * must be an AffixVO, or the cast throws ClassCastException.
	 */
	public String insert(Object obj, String[] fieldNames)
	{
		AffixVO vo = new AffixVO();
    	String sSql = "";
    	vo.copyFrom((AffixVO)obj);
		Hashtable hashField = new Hashtable();
		hashPut(hashField, "TYPE_ID", vo.getTypeId());
		hashPut(hashField, "FILE_NAME", vo.getFileName());
		hashPut(hashField, "SAVE_TYPE", vo.getSaveType());
		hashPut(hashField, "TITLE", vo.getTitle());
		hashPut(hashField, "CRE_TIME", vo.getCreTime());
		hashPut(hashField, "AFFIX_ID", vo.getAffixId());
		hashPut(hashField, "CRE_USER", vo.getCreUser());
		hashPut(hashField, "FILE_TYPE", vo.getFileType());
		hashPut(hashField, "TABLE_NAME", vo.getTableName());
		hashPut(hashField, "TABLE_ID", vo.getTableId());
		hashPut(hashField, "CONTENT", vo.getContent());
        sSql = MakeSql.ProduceInsertSql("AFFIX", hashField, fieldNames);
        return dbtool.executeSql(dbSource, sSql, false); 
	}

	/**
	 * Single-row insert using the ProduceInsertSql form that takes dbSource; otherwise the same as
	 * the overload above.
	 */
	public String insert(Object obj)
	{
		AffixVO vo = new AffixVO();
    	String sSql = "";
    	vo.copyFrom((AffixVO)obj);
		Hashtable hashField = new Hashtable();
		hashPut(hashField, "TYPE_ID", vo.getTypeId());
		hashPut(hashField, "FILE_NAME", vo.getFileName());
		hashPut(hashField, "SAVE_TYPE", vo.getSaveType());
		hashPut(hashField, "TITLE", vo.getTitle());
		hashPut(hashField, "CRE_TIME", vo.getCreTime());
		hashPut(hashField, "AFFIX_ID", vo.getAffixId());
		hashPut(hashField, "CRE_USER", vo.getCreUser());
		hashPut(hashField, "FILE_TYPE", vo.getFileType());
		hashPut(hashField, "TABLE_NAME", vo.getTableName());
		hashPut(hashField, "TABLE_ID", vo.getTableId());
		hashPut(hashField, "CONTENT", vo.getContent());
        sSql = MakeSql.ProduceInsertSql(dbSource, "AFFIX", hashField);
        return dbtool.executeSql(dbSource, sSql, false); 
	}

	// 不为null时放入Hashtable
	private void hashPut(Hashtable hash, String fieldName, Object obj) 
	{
		// Hashtable rejects null values with NullPointerException, so a null getter result leaves
		// its column out of the table. For example, a VO with only AFFIX_ID and TITLE set yields a
		// two-entry table, and MakeSql sees only those two columns.
		if (obj != null)
			hash.put(fieldName, obj);
		else
			return;
	}
}
