/*
 * Copies pending knowledge documents and their affixes into the CGRS interface temp tables.
 * insertZsToCgrsTemp reads YZ_ZSK_FILE rows with STATUS '1' through getZSKFileForCgrs, which fills
 * each bean with the directory's user, department, organisation, role and group lists.
 * copyZsFileToCgrsTemp then writes one YZ_TEMP_ZS row for the text and one per affix, and
 * registers each new key in YZ_ARCHIVES_TEMP. Only when all of these succeed is the source row set
 * to STATUS '0'. Every call goes through the shared static dbTool against the "platform" source,
 * with SQL built as string literals.
 */
package com.sylarix.module.repository.cgrs;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBBean;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.SeqManager;
import com.sylarix.util.tool.JStringToolkit;
import com.sylarix.util.tool.JUtilities;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import sun.jdbc.rowset.CachedRowSet;

/**
 * <p>
 * Title: 知识文档与CGRS接口类
 * </p>
 * <p>
 * Description: 将知识文档及其附件写入CGRS对接临时表
 * </p>
 */
public class CgrsZs {

	private static Log logger = LogFactory.getLog(CgrsZs.class);

	/**
	 * Data source name passed to every DBTool, DBBean and SeqManager call in this class.
	 */
	private static String dbSource = "platform";

	private static DBTool dbTool = DBAccess.getDBTool();

	/**
	 * 转义SQL字符串常量中的单引号
	 *
	 * @param value 字符串值
	 * @return 转义后的字符串
	 */
	private static String quote(String value) {
		// A null input gives null, and concatenating that into the SQL produces the four
		// characters null between the quotes.
		if (value == null) {
			return null;
		}
		// Doubling each single quote keeps the value inside its SQL literal, so O'Neil is written
		// as O''Neil.
		return value.replace("'", "''");
	}

	/**
	 * 更新文件状态已同步
	 *
	 * @param id 文件主键
	 *
	 * */
	public void updateFileStatus(String id) {
		// The id is embedded as a bare literal without quotes or quote(), so it is compared
		// exactly as written.
		dbTool.executeSql(dbSource, "UPDATE YZ_ZSK_FILE SET STATUS = '0' WHERE ID = " + id);
	}

	/**
	 * 获取知识文档目录分配用户
	 *
	 * @param dirId 目录主键
	 *
	 * @return 用户信息字符串
	 * */
	public String getDirUser(String dirId) {
		// The user IDs of all rows are appended, each followed by a comma, and the trailing comma
		// is cut at the end.
		String users = "";

		String sql = "SELECT t.USER_ID FROM YZ_ZSK_DIR_USER t WHERE t.DIR_ID = '" + quote(dirId) + "'";

		CachedRowSet crs = null;

		crs = dbTool.querySql(dbSource, sql);
		try {
			while (crs.next()) {
				users += JUtilities.getString(crs, "USER_ID") + ",";
			}
		} catch (SQLException e) {
			// On a read error, the IDs gathered so far are still returned.
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
		} finally {
			try {
				if (crs != null) {
					crs.close();
					crs = null;
				}
			} catch (SQLException e) {
				logger.error(e.getMessage() + "\n" + e.getStackTrace());
			}
		}
		if (!"".equals(users)) {
			// Rows u1 and u2 build "u1,u2,", which becomes "u1,u2". With no rows the string stays
			// "" and lastIndexOf is never reached.
			users = users.substring(0, users.lastIndexOf(","));
		}
		return users;
	}

	/**
	 * 获取知识文档目录分配部门
	 *
	 * @param dirId 目录主键
	 *
	 * @return 部门信息字符串
	 * */
	public String getDirDept(String dirId) {
		String depts = "";

		// Rows whose ORG_ID is not '-1' count as departments. Rows of the same table with ORG_ID
		// '-1' are returned by getDirOrg instead.
		String sql = "SELECT t.DEPT_ID FROM YZ_ZSK_DIR_DEPT t WHERE t.DIR_ID = '" + quote(dirId) + "' AND t.ORG_ID != '-1'";

		CachedRowSet crs = null;

		crs = dbTool.querySql(dbSource, sql);
		try {
			while (crs.next()) {
				depts += JUtilities.getString(crs, "DEPT_ID") + ",";
			}
		} catch (SQLException e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
		} finally {
			try {
				if (crs != null) {
					crs.close();
					crs = null;
				}
			} catch (SQLException e) {
				logger.error(e.getMessage() + "\n" + e.getStackTrace());
			}
		}
		if (!"".equals(depts)) {
			depts = depts.substring(0, depts.lastIndexOf(","));
		}
		return depts;
	}

	/**
	 * 获取知识文档目录分配机构
	 *
	 * @param dirId 目录主键
	 *
	 * @return 机构信息字符串
	 * */
	public String getDirOrg(String dirId) {
		String orgs = "";

		// The organisation list is read from the DEPT_ID column of YZ_ZSK_DIR_DEPT rows marked
		// ORG_ID '-1'.
		String sql = "SELECT t.DEPT_ID FROM YZ_ZSK_DIR_DEPT t WHERE t.DIR_ID = '" + quote(dirId) + "' AND t.ORG_ID = '-1'";

		CachedRowSet crs = null;

		crs = dbTool.querySql(dbSource, sql);
		try {
			while (crs.next()) {
				orgs += JUtilities.getString(crs, "DEPT_ID") + ",";
			}
		} catch (SQLException e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
		} finally {
			try {
				if (crs != null) {
					crs.close();
					crs = null;
				}
			} catch (SQLException e) {
				logger.error(e.getMessage() + "\n" + e.getStackTrace());
			}
		}
		if (!"".equals(orgs)) {
			orgs = orgs.substring(0, orgs.lastIndexOf(","));
		}
		return orgs;
	}

	/**
	 * 获取知识文档目录分配角色
	 *
	 * @param dirId 目录主键
	 *
	 * @return 角色信息字符串
	 * */
	public String getDirRole(String dirId) {
		String roles = "";

		String sql = "SELECT t.ROLE_ID FROM YZ_ZSK_DIR_ROLE t WHERE t.DIR_ID = '" + quote(dirId) + "'";

		CachedRowSet crs = null;

		crs = dbTool.querySql(dbSource, sql);
		try {
			while (crs.next()) {
				roles += JUtilities.getString(crs, "ROLE_ID") + ",";
			}
		} catch (SQLException e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
		} finally {
			try {
				if (crs != null) {
					crs.close();
					crs = null;
				}
			} catch (SQLException e) {
				logger.error(e.getMessage() + "\n" + e.getStackTrace());
			}
		}
		if (!"".equals(roles)) {
			roles = roles.substring(0, roles.lastIndexOf(","));
		}
		return roles;
	}

	/**
	 * 获取知识文档目录分配工作组
	 *
	 * @param dirId 目录主键
	 *
	 * @return 工作组信息字符串
	 * */
	public String getDirGroup(String dirId) {
		String groups = "";

		String sql = "SELECT t.GROUP_ID FROM YZ_ZSK_DIR_GROUP t WHERE t.DIR_ID = '" + quote(dirId) + "'";

		CachedRowSet crs = null;

		crs = dbTool.querySql(dbSource, sql);
		try {
			while (crs.next()) {
				groups += JUtilities.getString(crs, "GROUP_ID") + ",";
			}
		} catch (SQLException e) {
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
		} finally {
			try {
				if (crs != null) {
					crs.close();
					crs = null;
				}
			} catch (SQLException e) {
				logger.error(e.getMessage() + "\n" + e.getStackTrace());
			}
		}
		if (!"".equals(groups)) {
			groups = groups.substring(0, groups.lastIndexOf(","));
		}
		return groups;
	}

	/**
	 * 将知识文档信息写入CGRS对接相关的临时表
	 * @param bean 知识文档数据bean ZSCgrsBean
	 * @return boolean 成功/失败
	 * */
	public boolean copyZsFileToCgrsTemp(ZSCgrsBean bean) {
		boolean flag = false;

		boolean textFlag = false;
		boolean affixFlag = false;

		// A null affix list is treated as "", which means no affixes and lets the text copy alone
		// decide success.
		String affixIds = bean.getAffixIds() == null ? "" : bean.getAffixIds(); //附件id

		//先拷贝文档正文
		String zsId = copyText(bean);
		// The text key is registered only when copyText returned a non-empty key, because "" marks
		// a failed insert.
		if (zsId != null && !"".equals(zsId)) {
			textFlag = insertYzArchivesTemp(zsId);
		}
		//再拷贝文档附件
		if (affixIds != null && !"".equals(affixIds)) {
			// Several affix IDs are joined by "<:>", so "a1<:>a2" is split and copied as two
			// affixes.
			if (affixIds.indexOf("<:>") > -1) {
				String[] tmpAffixIds = JStringToolkit.splitString(affixIds, "<:>");
				// affixFlag starts true and is ANDed with each result, so any failed copy or
				// registration leaves it false. Registration is the left operand, so it still runs
				// for later affixes after a failure.
				affixFlag = true;
				for (int i = 0; i < tmpAffixIds.length; i++) {
					String tmpId = copyAffix(tmpAffixIds[i], zsId);
					if (tmpId != null && !tmpId.equals("")) {
						affixFlag = insertYzArchivesTemp(tmpId) && affixFlag;
					} else {
						affixFlag = false;
					}
				}
			} else {
				String tmpId = copyAffix(affixIds, zsId);
				if (tmpId != null && !tmpId.equals("")) {
					affixFlag = insertYzArchivesTemp(tmpId);
				}
			}
		}
		// Success needs the text and every affix copy and registration to succeed; a document
		// with no affix IDs needs only the text.
		if (textFlag && (affixFlag || "".equals(affixIds)))
			flag = true;

		return flag;
	}

	/**
	 * 将临时知识文档主键登记到YZ_ARCHIVES_TEMP
	 *
	 * @param keyValue String 临时知识文档主键
	 * @return boolean
	 */
	public boolean insertYzArchivesTemp(String keyValue) {
		// Key for the registration row, taken from SeqManager for YZ_ARCHIVES_TEMP.
		String id = SeqManager.getSeqMang().getMaxID(dbSource, "YZ_ARCHIVES_TEMP");
		// The row names table YZ_TEMP_ZS, column ZS_ID and the temp key, with FLAG '1'. The
		// sequence value is written unquoted.
		String insertSql =
				new StringBuilder ("INSERT INTO YZ_ARCHIVES_TEMP(TEMP_ID,TABLE_NAME,KEY_NAME,KEY_VALUE,FLAG) values (").append(id).append(
						",'YZ_TEMP_ZS','ZS_ID','").append(quote(keyValue)).append("','1')").toString();
		boolean flag = dbTool.insertSql(dbSource, insertSql);

		return flag;
	}

	/**
	 * 复制知识文档信息至CGRS对接相关的临时知识文档表YZ_TEMP_ZS
	 *
	 * @param bean ZSCgrsBean 知识文档信息bean
	 *
	 * @return String 复制成功后的文档主键
	 * */
	public String copyText(ZSCgrsBean bean) {
		// The key joins the source table, its key column, the record ID and a YZ_TEMP_ZS sequence
		// value. For example, record 105 with sequence 7 gives "YZ_ZSK_FILE*ID*105*7".
		String tempId = "YZ_ZSK_FILE*ID*" + bean.getRecordId() + "*" + SeqManager.getSeqMang().getMaxID(dbSource, "YZ_TEMP_ZS");

		// For the text row, ZS_ID, FJ_ID and GL_ID all hold the same key. BODY is set to an empty
		// BLOB.
		String insertSql = "INSERT INTO YZ_TEMP_ZS(ZS_ID,FJ_ID,GL_ID,RECORDID,TITLE,ZS_FILE_DESC,CRE_USER,CRE_DEPT,ORG_ID,CRE_DATE,ZS_USER_INFO,ZS_DEPT_INFO,"
				+ "ZS_ORG_INFO,ZS_ROLE_INFO,ZS_GROUP_INFO,BODY) VALUES('" + quote(tempId) + "','" + quote(tempId) + "','" + quote(tempId) + "','" + quote(bean.getRecordId()) + "','"
				+ quote(bean.getTitle()) + "','" + quote(bean.getFileDesc()) + "','" + quote(bean.getCreUser()) + "','" + quote(bean.getCreDept()) + "','" + quote(bean.getOrgId()) + "','"
				+ quote(bean.getCreDate()) + "','" + quote(bean.getUserInfo()) + "','" + quote(bean.getDeptInfo()) + "','" + quote(bean.getOrgInfo()) + "','" + quote(bean.getRoleInfo())
				+ "','" + quote(bean.getGroupInfo()) + "',EMPTY_BLOB())";
		boolean flag = dbTool.insertSql(dbSource, insertSql);
		
		// A failed insert returns "", which copyZsFileToCgrsTemp treats as failure.
		if (flag == false)
			tempId = "";
		
		return tempId;
	}

	/**
	 * 复制知识文档相关的附件信息至CGRS对接相关的临时知识文档表YZ_TEMP_ZS
	 *
	 * @param affixId String 附件id
	 * @param zsId String 知识文档主键
	 *
	 * @return String 复制成功后的附件主键
	 * */
	public String copyAffix(String affixId, String zsId) {
		String tmpId = "";
		String affixSql = "SELECT t.FILE_NAME FROM YZ_REPO_AFFIX t WHERE t.AFFIX_ID = '" + quote(affixId) + "'";

		CachedRowSet crs = dbTool.querySql(dbSource, affixSql);

		try {
			// Each matching affix row creates its own temp row. Only the last key is returned, and
			// "" is returned when no row matches.
			while (crs.next()) {
				String fileName = JUtilities.getString(crs, "FILE_NAME");
				// The last "*" segment of the text key is replaced by a new sequence value, so
				// "YZ_ZSK_FILE*ID*105*7" becomes "YZ_ZSK_FILE*ID*105*9".
				tmpId = zsId.substring(0, zsId.lastIndexOf("*")) +"*"+ SeqManager.getSeqMang().getMaxID(dbSource, "YZ_TEMP_ZS");
				Map<String, String> map = new HashMap<String, String>();
				// FJ_ID and GL_ID hold the text row's key, which links the affix row to its
				// document.
				map.put("FJ_ID", zsId);
				map.put("GL_ID", zsId);
				map.put("BODY_NAME", fileName);
				// The title is the file name up to its first "."; a name with no "." is the title
				// whole.
				map.put("TITLE", fileName.indexOf(".") < 0 ? fileName : fileName.substring(0, fileName.indexOf(".")));

				DBBean dbBean = new DBBean(dbSource);
				// The affix CONTENT blob is read fully into memory and written as the BODY of the
				// new row keyed by tmpId.
				ByteArrayOutputStream bos = dbBean.getBlob("YZ_REPO_AFFIX", "AFFIX_ID", "CONTENT", affixId);
				ByteArrayInputStream bis = new ByteArrayInputStream(bos.toByteArray());

				dbBean.insertBlob("YZ_TEMP_ZS", "ZS_ID", tmpId, "BODY", map, bis);
				bos.close();
				bis.close();
			}
		} catch (Exception e) {
			// Any exception, including a blob read or write failure, clears the key so the caller
			// sees the copy as failed.
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
			tmpId = "";
		}
		return tmpId;
	}

	/**
	 * 检索知识文档信息，用以在CGRS操作
	 *
	 * @return Vector<ZSCgrsBean>
	 * */
	public Vector<ZSCgrsBean> getZSKFileForCgrs() {
		Vector<ZSCgrsBean> fileVec = new Vector<ZSCgrsBean>();

		// STATUS '1' marks documents not yet synchronised. updateFileStatus sets it to '0' after a
		// successful copy.
		String sql =
				"SELECT t.ID, t.DIR_ID, t.FILE_NAME, t.FILE_MEMO, t.AFFIX_ID, t.CRE_USER_ID, t.DEPT_ID, t.ORG_ID, t.CRE_TIME FROM YZ_ZSK_FILE t WHERE t.STATUS = '1'";

		CachedRowSet crs = dbTool.querySql(dbSource, sql);
		try {
			while (crs.next()) {
				ZSCgrsBean bean = new ZSCgrsBean();
				String dirId = JUtilities.getString(crs, "DIR_ID");
				bean.setRecordId(JUtilities.getString(crs, "ID"));
				bean.setDirId(dirId);
				bean.setTitle(JUtilities.getString(crs, "FILE_NAME"));
				bean.setFileDesc(JUtilities.getString(crs, "FILE_MEMO"));
				bean.setAffixIds(JUtilities.getString(crs, "AFFIX_ID"));
				bean.setCreUser(JUtilities.getString(crs, "CRE_USER_ID"));
				bean.setCreDept(JUtilities.getString(crs, "DEPT_ID"));
				bean.setOrgId(JUtilities.getString(crs, "ORG_ID"));
				bean.setCreDate(JUtilities.getString(crs, "CRE_TIME"));

				// Five more queries run per document to collect the directory's permission lists
				// as comma-separated strings.
				bean.setUserInfo(getDirUser(dirId));
				bean.setDeptInfo(getDirDept(dirId));
				bean.setOrgInfo(getDirOrg(dirId));
				bean.setRoleInfo(getDirRole(dirId));
				bean.setGroupInfo(getDirGroup(dirId));
				fileVec.add(bean);
			}
		} catch (SQLException e) {
			// On a read error, the beans built before the failure are still returned.
			logger.error(e.getMessage() + "\n" + e.getStackTrace());
		}

		return fileVec;
	}

	/**
	 * 向CGRS临时表中复制知识系统中相关文档信息
	 * */
	public void insertZsToCgrsTemp() {
		Vector<ZSCgrsBean> fileVec = getZSKFileForCgrs();
		if(logger.isDebugEnabled())
			logger.debug("需要向天宇临时表插入知识文档条数：" + fileVec.size());
		if (!fileVec.isEmpty()) {
			for (int i = 0; i < fileVec.size(); i++) {
				ZSCgrsBean bean = fileVec.elementAt(i);
				boolean flag = false;
				flag = copyZsFileToCgrsTemp(bean);
				// Only fully successful documents are marked synchronised. A failed one keeps
				// STATUS '1' and is selected again the next time this method runs.
				if (flag)
					updateFileStatus(bean.getRecordId());
			}
		}
	}

}
