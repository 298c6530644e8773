/*
 * Reads button names from button_config and builds permission button strings from sys_ctrl_record.
 * A button string is a list of ids separated by "|$|". getPageButton joins the stored strings of
 * all the user's roles for one page, and isExistButton tests one id against such a string. The
 * instance methods share the sql and rs fields, so concurrent calls on one instance overwrite each
 * other's query.
 */
package com.sylarix.module.system;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JUtilities;

import java.sql.SQLException;
import java.util.HashMap;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>Title:用户权限控制</p>
 * <p>Description: 对用户的操作的权限控制，主要是指对资源的访问控制和系统按钮组自动控制</p>
 */
public class AccessCtrl {
	/**日志实例*/
	private static LogHelper log = new LogHelper(AccessCtrl.class);
	/**数据库操作*/
	private DBTool db = DBAccess.getDBTool();
	/**查询结果集*/
	private CachedRowSet rs = null;
	/**sql语句*/
	private String sql = "";

	/**
	 * 根据主键返回按钮名称
	 * @param buttonId 按钮主键
	 * @return buttonName 按钮名称
	 */
	public final String getButtonName(String buttonId) {
		log.info("类.方法.返回值：：：com.sylarix.module.system.AccessCtrl.getButtonName(String buttonId).String");
		// Stays "" when no row matches or the query throws SQLException.
		String buttonName = "";
		sql = "select button_name from button_config where button_id='" + escapeLiteral(buttonId) + "'";
		try {
			rs = db.querySql("platform", sql);
			if (rs.next()) {
				buttonName = rs.getString("button_name");
			}
		} catch (SQLException e) {
			log.error(null, e);
		}
		return buttonName;
	}

	/**
	 * 返回全部的按钮名称
	 * @return buttonName 按钮名称
	 */
	public final HashMap getButtonName() {
		log.info("类.方法.返回值：：：com.sylarix.module.system.AccessCtrl.getButtonName().HashMap");
		//key=按钮主键;value=按钮名称;
		HashMap button = new HashMap();
		sql = "select button_id,button_name from button_config order by id";
		try {
			rs = db.querySql("platform", sql);
			while (rs.next()) {
				// The HashMap drops the order by id; a repeated button_id keeps the name from the
				// last row.
				button.put(rs.getString("button_id"), rs.getString("button_name"));
			}
		} catch (SQLException e) {
			log.error(null, e);
		}

		return button;
	}

	/**
	 * 根据用户的rlsyid查询出用户实际所拥有的按钮字符串：将它们组装成按钮字符串
	 * @param rlsyId 用户所拥有的全部角色url
	 * @param pageId 页面id
	 * @return button_str 按钮字符串
	 */
	public final String getPageButton(String rlsyId, String pageId) {
		log.info("类.方法：：：com.sylarix.module.system.AccessCtrl.getPageButton()");

		String button_str = "";
		// The first and last three characters are stripped, which takes off the outer separators.
		// For example "|$|r1|$|r2|$|" becomes "r1|$|r2", then "r1','r2", then "'r1','r2'", giving
		// an IN list. Quotes are escaped before the separators are replaced, so only the inserted
		// quotes act as literal delimiters.
		if (!rlsyId.equals("") && rlsyId.length() > 3) {
			rlsyId = escapeLiteral(rlsyId.substring(3, rlsyId.length() - 3));
			rlsyId = StringUtils.replace(rlsyId, "|$|", "','");
			rlsyId = "'" + rlsyId + "'";
			sql =
					"select button_str from sys_ctrl_record where rlsy_id in(" + rlsyId + ") and page_id='" + escapeLiteral(pageId) +
							"'";
			try {
				log.info("类.方法：：：com.sylarix.module.system.AccessCtrl.getPageButton()查询语句：" + sql);
				rs = db.querySql("platform", sql);
				while (rs.next()) {
					//查询出来的按钮字符串
					button_str += JUtilities.getString(rs, "button_str");
				}
			} catch (SQLException e) {
				log.error(null, e);
			}
		}
		//替换按钮字符串组装出中多余的部分：||剔除掉
		button_str = StringUtils.replace(button_str, "|$||$|", "|$|");
		log.info("类.方法：：：com.sylarix.module.system.AccessCtrl.getPageButton()返回值：" + button_str);
		return button_str;
	}

	/**
	 * 是否能拥有此权限
	 * @param pageButtonStr 页面按钮字符串
	 * @param buttonId 按钮主键
	 * @return boolean true存在;false不存在
	 */
	private static String escapeLiteral(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Both sides are wrapped in separators, so only whole ids match: "b1|$|b2" holds "b2" but not
	 * "b". Extra separators already at the ends of pageButtonStr do not stop a match.
	 */
	public static final boolean isExistButton(String pageButtonStr, String buttonId) {
		log.info("类.方法：：：com.sylarix.module.system.AccessCtrl.isExistButton()");
		boolean isExist = false;
		if (("|$|" + pageButtonStr + "|$|").indexOf("|$|" + buttonId + "|$|") > -1) {
			isExist = true;
		}
		return isExist;
	}

}
