/*
 * Reads, inserts and deletes attachment rows in WEB_AFFIX on the platform data source through
 * DBTool, mapping each row to an AffixBean. The attachment ids for one content item come from the
 * comma-separated affixids column of the per-model table S_CONTENT_<model_id>. String values are
 * put into SQL through quote. Failures are logged and reported through the return value: a null
 * collection, the id "-1", or false.
 */
package com.sylarix.module.system.contentmag;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.SeqManager;
import com.sylarix.dao.SeqMang;
import com.sylarix.log.LogHelper;

import java.util.Collection;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class AffixDao {
	private LogHelper log = new LogHelper(AffixDao.class);

	/**
	 * Fetched once per instance and used for every query, insert and delete.
	 */
	private DBTool dbtool = DBAccess.getDBTool();

	/**
	 * The data source name passed to every DBTool call.
	 */
	String dbSource = "platform";

	/**
	 * Looks up the attachment ids stored for one content item, then loads those WEB_AFFIX rows.
	 * Any exception, including a model id that fails the check below, is logged and returns null
	 * rather than an empty collection.
	 */
	public Collection getAffixs(String model_id, String indo_Id) {
		Vector set = new Vector();
		AffixBean info = null;
		try {
			// The model id becomes part of a table name and cannot be quoted, so it may contain
			// only word characters: "news" passes and "news x" is rejected.
			if (!model_id.matches("\\w+")) {
				throw new IllegalArgumentException("invalid model id");
			}
			String affixids = "";
			String selectStr = "select affixids from S_CONTENT_" + model_id
					+ "  where INFO_ID=" + quote(indo_Id);
			CachedRowSet rs = dbtool.querySql(dbSource, selectStr);
			if (rs != null && rs.next()) {
				affixids = rs.getString("affixids");
			}
			// If there is no row or the column is empty, the value falls back to -1, so the IN
			// list below is never empty.
			if (affixids == null || affixids.equals("")) {
				affixids = "-1";
			}

			// A leading comma removes the first and last characters, so ",3,5," becomes "3,5"; the
			// next check removes any trailing comma left over, so "3,5," becomes "3,5".
			if (affixids.substring(0, 1).equals(",")) {
				affixids = affixids.substring(1, affixids.length() - 1);
			}
			if (affixids.endsWith(",")) {
				affixids = affixids.substring(0, affixids.length() - 1);
			}
			if (rs != null){
				rs.close();
			}
			String str = "select * from WEB_AFFIX where ID in("
					+ affixids + ")";

			CachedRowSet rs1 = dbtool.querySql(dbSource, str);

			while (rs1.next()) {
				info = new AffixBean();
				info.setId(rs1.getString("ID"));
				info.setDesc(rs1.getString("SDESC"));
				info.setFilename(rs1.getString("FILENAME"));
				info.setModel_Id(rs1.getString("MODL_ID"));
				info.setInfo_Id(rs1.getString("INFO_ID"));
				set.add(info);
			}
			rs1.close();
			return set;
		} catch (Exception e) {
			log.error(null, e);
			return null;
		}
	}

	/**
	 * Loads WEB_AFFIX rows for a comma-separated id string given directly. A null or empty string
	 * falls back to -1, and any exception returns null.
	 */
	public Collection getAffixs(String affixids) {
		Vector set = new Vector();
		AffixBean info = null;
		try {

			if (affixids == null || affixids.equals("")) {
				affixids = "-1";
			}
			String str = "select * from WEB_AFFIX where ID in("
					+ quoteList(affixids) + ")";

			CachedRowSet rs = dbtool.querySql(dbSource, str);

			while (rs.next()) {
				info = new AffixBean();
				info.setId(rs.getString("ID"));
				info.setDesc(rs.getString("SDESC"));
				info.setFilename(rs.getString("FILENAME"));
				info.setModel_Id(rs.getString("MODL_ID"));
				info.setInfo_Id(rs.getString("INFO_ID"));
				set.add(info);
			}
			rs.close();
			return set;
		} catch (Exception e) {
			log.error(null, e);
			return null;
		}
	}

	public String addAffix(AffixBean info) {
		String Maxid = "";
		try {
			SeqMang seqMang = SeqManager.getSeqMang();
			// The new id comes from the sequence manager under the key AFFIX and is both inserted
			// and returned; any failure returns "-1" instead, so callers must check for it.
			Maxid = seqMang.getMaxID(dbSource, "AFFIX");
			String insertStr = "insert into WEB_AFFIX (ID,SDESC,FILENAME,MODL_ID,INFO_ID)";
			insertStr += " values(" + quote(Maxid) + "," + quote(info.getDesc())
					+ "," + quote(info.getFilename()) + ","
					+ quote(info.getModel_Id()) + "," + quote(info.getInfo_Id()) + ")";
			dbtool.insertSql(dbSource, insertStr);
			return Maxid;
		} catch (Exception e) {
			log.error(null, e);
			Maxid = "-1";
			return "-1";
		}
	}
	/**
	 * Returns false if executeSql reports failure or throws, and true otherwise.
	 */
	public boolean deleteAffix(String id) {
		boolean flag = true;
		try {
			String delStr = "delete from WEB_AFFIX where ID=" + quote(id);
			if (!dbtool.executeSql(dbSource, delStr)) {
				flag = false;
			}
		} catch (Exception e) {
			log.error(null, e);
			flag = false;
		}
		return flag;
	}

	/**
	 * Wraps the value in single quotes and doubles any quote inside it, so it's becomes 'it''s'. A
	 * null value becomes the text 'null', because String.valueOf of a null reference returns
	 * "null".
	 */
	private String quote(String s) {
		return "'" + String.valueOf(s).replaceAll("'", "''") + "'";
	}

	/**
	 * Splits on commas, trims and quotes each part, and rejoins them with commas: "3, 5" becomes
	 * '3','5', and "-1" becomes '-1'.
	 */
	private String quoteList(String ids) {
		StringBuffer sb = new StringBuffer();
		String[] parts = ids.split(",");
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(quote(parts[i].trim()));
		}
		return sb.toString();
	}
}
