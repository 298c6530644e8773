/*
 * Static helpers that read user names from FLOW_USER through one shared DBTool on the "platform"
 * source. They build SQL literals by doubling single quotes. getUserName looks up one active user.
 * getUserNameAllStatus joins the names for several IDs, using toInList to build its in(...) list.
 * The private constructor stops instances from being made.
 */
package com.sylarix.module.person.util;

import com.sylarix.common.Common;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dboperate.system.FlowUserOP;
import com.sylarix.log.LogHelper;
import com.sylarix.util.tool.JUtilities;

import sun.jdbc.rowset.CachedRowSet;

public class UserTool {
	private static LogHelper log =  new LogHelper(UserTool.class);
	private static DBTool dbTool = DBAccess.getDBTool();
	private static String dbSource = "platform";
	private static FlowUserOP flowUserOP = FlowUserOP.getOperateTable(dbSource);
	
	
	/**
	 * 根据用户ID获得有效用户的姓名
	 * 如果查询到的结果非1条，或查询不到结果通常会返回null
	 * 
	 * @param UserID 用户ID
	 * @return 用户姓名 或 null
	 */
	public static String getUserName(String UserID) {
		log.info("类.方法：：：com.sylarix.UserTool.getUserName(...)");
		
		
		// String.valueOf turns a null ID into the text "null", so the query then looks for that
		// literal ID. STATUS='1' limits the match to active users.
		String useNameSql = "select USER_NM from FLOW_USER where USERID='"+String.valueOf(UserID).replace("'", "''")+"'  and STATUS='1'";
		CachedRowSet crsUserName = dbTool.querySql(dbSource, useNameSql);
		return Common.getStringCrs(crsUserName);
	}
	
	
	
	/**
     * 混合的获取用户姓名，不区分用户状态
     * 传入的以逗号分隔的用户ID串逐个转义后拼入 in(...) 条件中
     * 
     * 返回结果多个时以逗号分隔，例如：
     * 管理员,用户甲,用户乙
     * 
     * 查询出现异常时返回已取得的结果
     *
     * @param UserIDs 用户ID
     * @return 用户姓名，或""
     */
    public static String getUserNameAllStatus(String UserIDs){
        // Stays "" when no rows match, and that empty string is the result.
        String userName = "";
        String useNameSql =  "select USER_NM from FLOW_USER where USERID in("+toInList(UserIDs)+")";
        try{
            CachedRowSet rs = dbTool.querySql(dbSource, useNameSql);
            while(rs.next()){
                // Every name gets a trailing comma, so rows for two users, A and B, build "A,B,".
                userName += JUtilities.getString(rs, 1)+",";
            }
            // Any comma means a trailing one is present; removing the last character turns "A,B,"
            // into "A,B". If an exception cuts the loop short, the partial result is returned
            // untrimmed.
            if(userName.indexOf(",")!=-1){
                userName = userName.substring(0,userName.length()-1);
            }
            return userName;
        }catch (Exception e){
        	log.error(null, e);
        }
        return userName;
    }
	
	
	/**
	 * 将逗号分隔的ID串(用户、部门等)转换为 in(...) 条件中的字符串常量列表
	 * 每个ID两侧的单引号可有可无
	 */
	public static String toInList(String ids) {
		if (ids == null) {
			// A null list yields the SQL keyword null, and "in(null)" matches no row.
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		// The limit -1 keeps trailing empty parts, so "a,," gives 'a','',''.
		String[] parts = ids.split(",", -1);
		for (int i = 0; i < parts.length; i++) {
			String id = parts[i].trim();
			// Strips one pair of surrounding quotes and undoubles the quotes inside: "'o''k'"
			// becomes o'k. A lone "'" is too short and is kept as it is.
			if (id.length() >= 2 && id.startsWith("'") && id.endsWith("'")) {
				id = id.substring(1, id.length() - 1).replace("''", "'");
			}
			if (i > 0) {
				sb.append(",");
			}
			// Re-escapes and quotes every ID, so "u1, 'u2'" becomes 'u1','u2' and o'k becomes
			// 'o''k'.
			sb.append("'").append(id.replace("'", "''")).append("'");
		}
		return sb.toString();
	}
	
	/**
	 * 工具类，所有方法须为静态方法，直接调用即可
	 */
	private UserTool() { }
	
	
}
