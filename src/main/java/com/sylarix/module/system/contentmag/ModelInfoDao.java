/*
 * Reads, saves and deletes content records kept in per-model tables named S_CONTENT_ plus a model
 * id, and copies records whose display type is "1" into S_CONTENT_PICTURE. addInfo asks
 * getSearchResult whether the INFO_ID row exists. It then queues statements from getInsertSql or
 * getUpdateSql, runs them as one batch through the shared DB tool, and only then stores CONTENT as
 * a CLOB. Reads select a fixed column set and fetch the CLOB for each row. SQL is built by string
 * concatenation: table and column names pass through requireIdentifier and values through sqlText.
 */
package com.sylarix.module.system.contentmag;

import com.sylarix.common.LobPros;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class ModelInfoDao {
    private LogHelper log = new LogHelper(ModelInfoDao.class);

    /**
     * Every query and batch in this class runs against this data source name.
     */
    private String dbSource = "platform";

    private DBTool dbtool = DBAccess.getDBTool();
    /**
     * add a information for model table
     * 
     * @param info
     * @return
     */
	public boolean addInfo(ColumnInfoBean info) {
		// Returns true only when the batch and every CLOB write report success. Any exception,
		// including an id rejected by requireIdentifier, is logged and gives false. The bean's map
		// holds extra model-specific columns as name to string value.
		String colu_Type_ID = info.getResr_Id();
		String info_ID = info.getInfo_Id();
		String notion = "";
		String flowcourse = "";
		String insertStr = "";
		String searchStr = "";
		Map map = info.getMap();
		String columnNames = "";
		String columnValues = "";
		CachedRowSet crs = null;
		String updateStr = "";
		Vector insertVec = new Vector();
		boolean flag = true;
		boolean newFlag = true;
		try {
			// Checked once up front because the id is appended to S_CONTENT_ in several
			// statements; a bad id throws here and nothing reaches the database.
			requireIdentifier(colu_Type_ID);
			if (map != null && !map.isEmpty()) {
				// Each entry extends three fragments in one pass, all comma-led so they can follow
				// the fixed columns and all in the same key order so names and values line up;
				// e.g. {TITLE2=O'Neil} gives ",TITLE2", ",'O''Neil'" and ",TITLE2='O''Neil'".
				Iterator iter = map.keySet().iterator();
				while (iter.hasNext()) {
					String columnName = requireIdentifier((String) iter.next());
					columnNames += (new StringBuilder(",")).append(columnName).toString();
					columnValues += (new StringBuilder(",'")).append(
							sqlText((String) map.get(columnName)))
							.append("'").toString();
					updateStr += (new StringBuilder(",")).append(columnName)
							.append("='").append(
									sqlText((String) map.get(columnName))).append("'")
							.toString();
				}
			}
			// **************************
			// add info to ordinary table
			// **************************
			flag = getSearchResult((new StringBuilder("S_CONTENT_")).append(
					colu_Type_ID).toString(), info.getInfo_Id());
			// true means no row with this INFO_ID was found or the lookup failed, so it selects
			// the insert path; the lookup used the id before any "0" replacement.
			if (flag) {
				// **************************
				// add info to ordinary table
				// **************************
				if (info_ID.equals("0")) {
					// An id of "0" is replaced by the current time in milliseconds as a decimal
					// string, and the next step stores it on the bean so the caller sees the
					// generated id.
					info_ID = (new StringBuilder()).append(
							System.currentTimeMillis()).toString();
				}
				info.setInfo_Id(info_ID);
				insertStr = getInsertSql((new StringBuilder("S_CONTENT_")).append(
						colu_Type_ID).toString(), info, columnNames, info_ID,
						columnValues, notion, flowcourse);
				insertVec.add(insertStr);
				// **************************
				// add info to picture table
				// **************************
				if (replaceNull(info.getInfo_DispType()).equals("1")) {
					insertStr = getInsertSql("S_CONTENT_PICTURE",
							info, columnNames, info_ID, columnValues, notion,
							flowcourse);
					insertVec.add(insertStr);
				}
			} else {
				// **************************
				// update info to ordinary table
				// **************************
				insertStr = getUpdateSql((new StringBuilder("S_CONTENT_"))
						.append(colu_Type_ID).toString(), info, updateStr);
				insertVec.add(insertStr);
				// **************************
				// update info to picture table
				// **************************
				newFlag = getSearchResult("S_CONTENT_PICTURE", info.getInfo_Id());
				// Display type "1" inserts or updates the picture row depending on its own
				// existence check; "0" deletes an existing picture row; any other value, including
				// a null type read as "-1", leaves that table untouched.
				if (replaceNull(info.getInfo_DispType()).equals("1")) {
					// **************************
					// add info to picture table
					// **************************
					if (newFlag) {
						insertStr = getInsertSql("S_CONTENT_PICTURE",
								info, columnNames, info_ID, columnValues, notion,
								flowcourse);
					}
					// **************************
					// update info to picture table
					// **************************
					else
						insertStr = getUpdateSql("S_CONTENT_PICTURE",
								info, updateStr);
					insertVec.add(insertStr);
				} else {
					// **************************
					// Delete info to picture table
					// **************************
					if (replaceNull(info.getInfo_DispType()).equals("0")) {
						if (newFlag == false) {
							insertStr = (new StringBuilder(
									"delete from S_CONTENT_PICTURE where INFO_ID='"))
									.append(sqlText(info.getInfo_Id())).append("'").toString();
							insertVec.add(insertStr);
						}
					}
				}
			}
			// The CONTENT CLOBs are written by separate LobPros calls only after the batch returns
			// true, keyed on the trimmed INFO_ID; notion and flowcourse went into the statements
			// as empty strings.
			if (dbtool.insertSql(dbSource, insertVec)) {
				LobPros lob = new LobPros();
				boolean pictureFlag = true;
				if (replaceNull(info.getInfo_DispType()).equals("1")) {
					LobPros lob1 = new LobPros();
					return lob.insertCLOB((new StringBuilder("S_CONTENT_"))
							.append(colu_Type_ID).toString(), "INFO_ID",
							info_ID.trim(), "CONTENT", info.getContent())
							&& lob1.insertCLOB("S_CONTENT_PICTURE",
									"INFO_ID", info_ID.trim(), "CONTENT", info
											.getContent());
				} else {
					return lob.insertCLOB((new StringBuilder("S_CONTENT_"))
							.append(colu_Type_ID).toString(), "INFO_ID",
							info_ID.trim(), "CONTENT", info.getContent());
				}
			} else {
				return false;
			} 
		}catch (Exception e) {
			log.error(null, e);  
			return false;
		} finally {
			crs = null;
		}		
	}
    
    
    /**
     * get detail column info
     * 
     * @param modelID
     * @param infoID
     * @return
     */
    public ColumnInfoBean getDetailColumnInfo(String modelID,String infoID)
    {
        // Returns null when no row matches, when modelID is rejected, or on any error. RESR_ID,
        // INFO_ID and SUBJECT are trimmed before replaceNull, so a null in one of them also ends
        // in the caught exception and null.
        ColumnInfoBean info = null;
        CachedRowSet crs = null;
        String str = "";
        try
        {
			str = "select RESR_ID,INFO_ID,SUBJECT,SKEY,CRE_USERID,CRE_USERNAME,CRE_TIME,";
			str += "PRO_USERID,PRO_USERNAME,PRO_TIME,PRO_FLAG,INFO_TYPE,INFO_DISPTYPE,AFFIXIDS";
			str += " from S_CONTENT_" + requireIdentifier(modelID) + "  where INFO_ID='" + sqlText(infoID)
					+ "'";
            crs = dbtool.querySql(dbSource, str);
            if (crs.next())
            {  
                info = new ColumnInfoBean();
                info.setResr_Id(replaceNull(crs.getString("RESR_ID").trim()));
                info.setInfo_Id(replaceNull(crs.getString("INFO_ID").trim()));
				info.setSubject(replaceNull(crs.getString("SUBJECT").trim()));
                info.setKey(replaceNull(crs.getString("SKEY")));
                info.setCre_UserId(replaceNull(crs.getString("CRE_USERID")));
                info.setCre_UserName(replaceNull(crs.getString("CRE_USERNAME")));
                info.setCre_Time(replaceNull(crs.getString("CRE_TIME")));
                info.setPro_UserId(replaceNull(crs.getString("PRO_USERID")));
                info.setPro_UserName(replaceNull(crs.getString("PRO_USERNAME")));
                info.setPro_Time(replaceNull(crs.getString("PRO_TIME")));
                info.setPro_Flag(replaceNull(crs.getString("PRO_FLAG")));
                info.setInfo_Type(replaceNull(crs.getString("INFO_TYPE")));
                info.setInfo_DispType(replaceNull(crs.getString("INFO_DISPTYPE")));
                info.setAffixids(replaceNull(crs.getString("AFFIXIDS")));
                LobPros lob = new LobPros();                
                // The CLOB is read with the trimmed infoID, while the select matched the untrimmed
                // value.
                String content = lob.readCLOB("S_CONTENT_" + modelID, "INFO_ID",infoID.trim(), "CONTENT");                
                info.setContent(content);       
            }
        } catch (Exception e)
        {
            log.error(null, e);
            return null;
        } finally
        {
            crs = null;
        }
        return info;
    }
	
	
	/**
     * get detail column info
     * 
     * @param modelID  模件编号   String
     * @param infoID   栏目编号 String
     * @param fenqiField 分期字段 String 
     * @param proFlag 是否为草稿 String
     * @param piNum 期发布状态 String
     * @return
     */
    public Vector getDetailColumnInfo(String modelID,String infoID,String fenqiField,String proFlag,String piNum)
    {
        // Returns one bean per matching row, an empty Vector when none match, or null on any
        // error. A null fenqiField, or a null proFlag or piNum in period mode, ends in that error
        // path.
        ColumnInfoBean info = null;
        CachedRowSet crs = null;
        String sql = "";
		Vector v_info = new Vector();
        try
        {
			requireIdentifier(modelID);
			// A non-empty period field matches infoID against that column instead of INFO_ID, so
			// several rows may return. proFlag "0" with no piNum selects drafts with no period or
			// period '0'. proFlag "0" with a piNum selects drafts of that period. Any other
			// proFlag selects every row of period piNum, whatever its PRO_FLAG.
			if(!fenqiField.equals("")) {
				requireIdentifier(fenqiField);
				//分期
				if(proFlag.equals("0") && piNum.equals(""))
				{
					//其他状态的草稿查询
					sql = "select RESR_ID,INFO_ID,SUBJECT,SKEY,CRE_USERID,CRE_USERNAME,CRE_TIME,PRO_USERID,PRO_USERNAME,PRO_TIME,PRO_FLAG,INFO_TYPE,INFO_DISPTYPE,AFFIXIDS from S_CONTENT_"+modelID+" where ("+fenqiField+"='"+sqlText(infoID)+"') and (PRO_FLAG is null or PRO_FLAG='0') and (PI_NUM is null or PI_NUM='0')";	
				} else if (proFlag.equals("0") && !piNum.equals(""))
				{
					//查询某期的草稿信息
					sql = "select RESR_ID,INFO_ID,SUBJECT,SKEY,CRE_USERID,CRE_USERNAME,CRE_TIME,PRO_USERID,PRO_USERNAME,PRO_TIME,PRO_FLAG,INFO_TYPE,INFO_DISPTYPE,AFFIXIDS from S_CONTENT_"+modelID+" where "+fenqiField+"='"+sqlText(infoID)+"' and (PRO_FLAG is null or PRO_FLAG='0') and PI_NUM='"+sqlText(piNum)+"'";
				} else
				{
					//查询信息
					sql = "select RESR_ID,INFO_ID,SUBJECT,SKEY,CRE_USERID,CRE_USERNAME,CRE_TIME,PRO_USERID,PRO_USERNAME,PRO_TIME,PRO_FLAG,INFO_TYPE,INFO_DISPTYPE,AFFIXIDS from S_CONTENT_"+modelID+" where "+fenqiField+"='"+sqlText(infoID)+"' and PI_NUM='"+sqlText(piNum)+"'";					
				}
			} else
			{
				//非分期
				sql = "select RESR_ID,INFO_ID,SUBJECT,SKEY,CRE_USERID,CRE_USERNAME,CRE_TIME,PRO_USERID,PRO_USERNAME,PRO_TIME,PRO_FLAG,INFO_TYPE,INFO_DISPTYPE,AFFIXIDS from S_CONTENT_"+modelID+"  where INFO_ID='" + sqlText(infoID)+ "'";
			}
			
			log.info("=----------------------modledao servlet sql ==  "+sql);
            crs = dbtool.querySql(dbSource, sql);
            while (crs.next())
            {  
				info = new ColumnInfoBean();
                info.setResr_Id(replaceNull(crs.getString("RESR_ID").trim()));
                info.setInfo_Id(replaceNull(crs.getString("INFO_ID").trim()));
				info.setSubject(replaceNull(crs.getString("SUBJECT").trim()));
                info.setKey(replaceNull(crs.getString("SKEY")));
                info.setCre_UserId(replaceNull(crs.getString("CRE_USERID")));
                info.setCre_UserName(replaceNull(crs.getString("CRE_USERNAME")));
                info.setCre_Time(replaceNull(crs.getString("CRE_TIME")));
                info.setPro_UserId(replaceNull(crs.getString("PRO_USERID")));
                info.setPro_UserName(replaceNull(crs.getString("PRO_USERNAME")));
                info.setPro_Time(replaceNull(crs.getString("PRO_TIME")));
                info.setPro_Flag(replaceNull(crs.getString("PRO_FLAG")));
                info.setInfo_Type(replaceNull(crs.getString("INFO_TYPE")));
                info.setInfo_DispType(replaceNull(crs.getString("INFO_DISPTYPE")));
                info.setAffixids(replaceNull(crs.getString("AFFIXIDS")));
                LobPros lob = new LobPros();                
                // Every row gets the CLOB read by its own INFO_ID, so with period matching each
                // row keeps its own content.
                String content = lob.readCLOB("S_CONTENT_" + modelID, "INFO_ID",info.getInfo_Id(), "CONTENT");                
                info.setContent(content); 
				v_info.add(info);		
            }
        } catch (Exception e)
        {
            log.error(null, e);
            return null;
        } finally
        {
            crs = null;
        }
        return v_info;
    }
	
	
	/**
     * delete a information
     *
     * @param modelID  模件编号   String
     * @param infoID   栏目编号 String
     */
    public String deleteInfo(String modelID, String infoID)
    {
        // Both deletes go in one executeSql call. A false result gives the short failure message,
        // and an exception, such as a rejected modelID, gives the longer one.
        try
        {
            // Null ids become "0", so the deletes then target INFO_ID '0'.
            if (modelID == null)
                modelID = "0";
            if (infoID == null)
                infoID = "0";            
            Vector sqlVec = new Vector();
            String sql = "delete from S_CONTENT_"+requireIdentifier(modelID)+" where INFO_ID='" + sqlText(infoID)
					+ "'";			
            sqlVec.add(sql);			
			sql = "delete from S_CONTENT_PICTURE where INFO_ID='" + sqlText(infoID)
					+ "'";			
			sqlVec.add(sql);
            if (!dbtool.executeSql(dbSource, sqlVec))
            {
                return "删除失败！";
            }
        } catch (Exception e)
        {
            log.error(null, e);
            return "删除失败！信息不存在或已经被删除";
        } 
        return "删除成功！";
    }
	
	/**
	 * Maps null to the sentinel "-1", so empty fields are stored as '-1' and read back as "-1";
	 * the display type checks above rely on this.
	 */
	private String replaceNull(String str)
    {
        if (str == null)
        {
            str = "-1";
            return "-1";
        }
        return str;
    }

	/**
	 * Doubles each single quote so the value fits inside a quoted SQL literal, e.g. O'Neil becomes
	 * O''Neil; null stays null, and concatenation then writes the text null.
	 */
	private String sqlText(String value)
    {
        return value == null ? null : value.replace("'", "''");
    }

	/**
	 * Allows only letters and digits as Character defines them (non-ASCII letters included), plus
	 * _, $ and #; NEWS_01 passes and NEWS-01 throws IllegalArgumentException. Null and empty
	 * strings pass unchanged, and the input is returned so calls can be nested.
	 */
	static String requireIdentifier(String name)
    {
        if (name != null)
        {
            for (int i = 0; i < name.length(); i++)
            {
                char c = name.charAt(i);
                if (!Character.isLetterOrDigit(c) && c != '_' && c != '$' && c != '#')
                {
                    throw new IllegalArgumentException("invalid identifier: " + name);
                }
            }
        }
        return name;
    }
    
	/**
	 * Builds one INSERT with fifteen fixed columns followed by the caller's extra columns;
	 * columnNames and columnValues must be comma-led lists of equal length and order, as addInfo
	 * builds them. tableName is used as given, and PRO_FLAG, notion and flowcourse skip
	 * replaceNull.
	 */
	public String getInsertSql(String tableName,ColumnInfoBean info,String columnNames,String info_ID,String columnValues,String notion,String flowcourse)
    {
        String insertStr = "";
        //合成插表SQL
        insertStr = (new StringBuilder("insert into ")).append(tableName).append(" (").toString();
        insertStr += "RESR_ID,INFO_ID,SUBJECT,SKEY,CRE_USERID,CRE_USERNAME,CRE_TIME,";
        insertStr += "PRO_USERID,PRO_USERNAME,PRO_TIME,PRO_FLAG,NOTION,FLOWCOURSE,AFFIXIDS,INFO_DISPTYPE";
        insertStr += columnNames + ") ";
        insertStr += "values ('" + sqlText(info.getResr_Id().trim()) + "','"
				+ sqlText(info_ID.trim()) + "',";
        insertStr += "'" + sqlText(replaceNull(info.getSubject()))
                + "','" + sqlText(replaceNull(info.getKey())) + "','"
                + sqlText(replaceNull(info.getCre_UserId())) + "','"
                + sqlText(replaceNull(info.getCre_UserName())) + "',";;
        insertStr += "'" + sqlText(replaceNull(info.getCre_Time())) + "','"                
                + sqlText(replaceNull(info.getPro_UserId())) + "','"
                + sqlText(replaceNull(info.getPro_UserName())) + "','"
                + sqlText(replaceNull(info.getPro_Time())) + "','" + sqlText(info.getPro_Flag())
                + "','" + sqlText(notion) + "','" + sqlText(flowcourse) + "',";
        insertStr += "'" + sqlText(replaceNull(info.getAffixids())) + "','"
                + sqlText(replaceNull(info.getInfo_DispType())) + "'" + columnValues
				+ ")";
        return insertStr;
    }
    
	/**
	 * Rewrites subject, creator id and name, creation time, attachments, key and display type,
	 * then the caller's comma-led extra assignments, for the bean's INFO_ID; RESR_ID and the PRO_
	 * columns stay as they are.
	 */
	public String getUpdateSql(String tableName,ColumnInfoBean info,String updateStr){
		 String insertStr = "";
		 String info_ID = info.getInfo_Id();
		 insertStr = (new StringBuilder("update ")).append(tableName).append(" set ").toString();
         insertStr += "subject='" + sqlText(replaceNull(info.getSubject())) + "',";
		 insertStr += "cre_userid='" + sqlText(replaceNull(info.getCre_UserId())) + "',";
		 insertStr += "cre_username='" + sqlText(replaceNull(info.getCre_UserName())) + "',";
		 insertStr += "cre_time='" + sqlText(replaceNull(info.getCre_Time())) + "',";
		 insertStr += "affixids='" + sqlText(replaceNull(info.getAffixids())) + "',";
		 insertStr += "skey='" + sqlText(replaceNull(info.getKey())) + "',";
		 insertStr += "info_disptype='" + sqlText(replaceNull(info.getInfo_DispType())) + "'";
		 insertStr += updateStr;	
		 insertStr += " where info_id='" + sqlText(info_ID) +"'";  
		 return insertStr;
	}
	
	/**
	 * Returns true when no row has this info_id and false when one does, so true means insert; a
	 * null result set or an SQLException also gives true.
	 */
	public boolean getSearchResult(String tableName,String infoID){
		boolean flag = true;
		CachedRowSet crs = null;
        String searchStr = "";
		searchStr = (new StringBuilder("select info_id from ")).append(tableName).append(" where info_id='").append(sqlText(infoID)).append("'").toString();			
		crs = dbtool.querySql(dbSource, searchStr);
		log.info(searchStr);
		try
        {
			if (crs != null && crs.next()) {			
				flag = false;
			}
		} catch (SQLException e)
        {
            log.error(null, e);
			return true;
        } finally
        {			
            if (crs != null)
                crs = null;			
			
        }
		return flag;	
	}
}
