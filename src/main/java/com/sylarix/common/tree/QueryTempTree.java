/*
 * Turns message templates into flat NodeBean lists for a tree: the shared ones from COM_TEMP and
 * one user's own from COM_USER_TEMP. Each is hung under the caller-supplied modlId with type
 * "temp" and an empty url. Both methods keep their result set in the shared rs field, and a SQL
 * error is logged with the nodes read so far returned.
 */
package com.sylarix.common.tree;

import com.sylarix.module.system.tree.NodeBean;
import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.common.GlobalNames;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import sun.jdbc.rowset.CachedRowSet;

public class QueryTempTree{
	private LogHelper log=new LogHelper(QueryTempTree.class);
	/**
	 * 结果集
	 */
	public CachedRowSet rs = null;
		
	/**
	 * 数据库操作对象
	 */
	public DBTool dbTool = DBAccess.getDBTool();
	//获取全部节点-----未涉及权限控制
	/**
	 * 读取公共批量发送模板
	 * @param modlId
	 * @return
	 */
	public List getAllTemps(String modlId){
		List<NodeBean> allTemps = new ArrayList<NodeBean>();
		NodeBean helper = null;
		// Reads every active shared template; modlId is used only as the parent id of the nodes.
		String sql = "select * from COM_TEMP where status='1' order by order_no";
		rs = dbTool.querySql(GlobalNames.dbSource,sql);
		try{
			if(rs != null){
				while(rs.next()){
					helper = new NodeBean();
					helper.setOwnid(rs.getString("TEMP_ID"));
					helper.setOwnname(rs.getString("TEMP_NAME"));
					helper.setUrl("");
					helper.setId(rs.getString("TEMP_ID"));
					helper.setPid(modlId);
					helper.setOwntype("temp");
					allTemps.add(helper);
				}
			}
		}catch(SQLException e){
			log.error(null, e);
		}
		return allTemps;
	}
	/**
	 * 私人模板
	 * @param modlId
	 * @return
	 */
	public List getAllUserTemps(String modlId,String userId){
		List<NodeBean> allTemps = new ArrayList<NodeBean>();
		NodeBean helper = null;
		// 单引号加倍，防止值跳出SQL字符串
		String sql = "select * from COM_USER_TEMP where flag='1' and user_id='"+(userId == null ? null : userId.replace("'", "''"))+"'";
		rs = dbTool.querySql(GlobalNames.dbSource,sql);
		try{
			if(rs != null){
				while(rs.next()){
					helper = new NodeBean();
					helper.setOwnid(rs.getString("USER_TEMP_ID"));
					helper.setOwnname(rs.getString("USER_TEMP_NAME"));
					helper.setUrl("");
					helper.setId(rs.getString("USER_TEMP_ID"));
					helper.setPid(modlId);
					helper.setOwntype("temp");
					allTemps.add(helper);
				}
			}
		}catch(SQLException e){
			log.error(null, e);
		}
		return allTemps;
	}
}
