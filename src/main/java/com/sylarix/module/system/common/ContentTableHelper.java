package com.sylarix.module.system.common;

import com.sylarix.dao.DBAccess;
import com.sylarix.module.system.contentmag.ModelDao;

/**
 * 信息发布模块的内容表 S_CONTENT_模块ID：按栏目模板建表(建表语句由 ModelDao 按模板的字段生成)、删表
 */
public class ContentTableHelper {

	/**
	 * 按模板建模块的内容表
	 * @param modlId 模块ID
	 * @param templateId 栏目模板ID
	 * @throws Exception 建表失败
	 */
	public static void createContentTable(String modlId, String templateId) throws Exception {
		// A false return from executeSql becomes an exception. Exceptions thrown inside the call
		// pass through unchanged.
		String sql = new ModelDao().createContentTable(modlId, templateId);
		if (!DBAccess.getDBTool().executeSql(GlobalNames.dbSource, sql)) {
			throw new Exception("创建内容表 S_CONTENT_" + modlId + " 出错");
		}
	}

	/**
	 * 删除模块的内容表(表不存在时不做什么)
	 * @param modlId 模块ID
	 * @throws Exception 删表失败
	 */
	public static void dropContentTable(String modlId) throws Exception {
		// modlId is appended to the table name as given, so it must be the same ID the table was
		// created with.
		if (!DBAccess.getDBTool().executeSql(GlobalNames.dbSource, "drop table if exists S_CONTENT_" + modlId)) {
			throw new Exception("删除内容表 S_CONTENT_" + modlId + " 出错");
		}
	}
}
