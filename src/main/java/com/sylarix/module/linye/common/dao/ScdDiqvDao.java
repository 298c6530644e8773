/*
 * Reads and writes rows of the SCD_DIQV region table on the "platform" data source, and builds
 * lists of ScdDiqvVO nodes for region trees. Some of these lists also append units from SCD_YSQY.
 * Region codes are hierarchical strings. Levels 1 to 5 keep a prefix of 2, 4, 6, 9 or 12
 * characters, and getdiqvCdSub and getdiqvCdSuper turn a code and level into the prefix used in
 * LIKE queries for children or a parent. Instance methods share the db, scdDiqvOP and dbtool
 * fields, while the static helpers fetch their own DBTool on each call. Most methods catch every
 * exception, log it and return an empty or default value instead of throwing. getDiqvCdnew derives
 * the next free child code from the existing children, using getNumber to step a segment and
 * getDiqvCd to retry until no existing code matches.
 */
package com.sylarix.module.linye.common.dao;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBBean;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;
import com.sylarix.module.linye.common.form.ScdDiqvOP;
import com.sylarix.module.linye.common.form.ScdDiqvVO;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

/**
 * ScdDiqvDao
 * <p>地区代码数据层操作处理类</p>
 * <p>功能描述：完成地区代码信息数据层操作,调用基本更新类方法</p>
 */
public class ScdDiqvDao {
    /** The log. */
    private static LogHelper log = new LogHelper(ScdDiqvDao.class);

    /** The db. */
    DBBean db = new DBBean("platform");

    /** The scd diqv op. */
    ScdDiqvOP scdDiqvOP = ScdDiqvOP.getOperateTable("platform");

    /** The dbtool. */
    DBTool dbtool = DBAccess.getDBTool();

    /**
     * 转义SQL字符串常量中的单引号
     * @param value
     *            String：原始值
     * @return String：转义后的值
     */
    private static String escapeSql(String value) {
        // Doubling each single quote keeps the value inside a '...' SQL literal, so O'Neil becomes
        // O''Neil. A null passes through unchanged, and when it is concatenated into the SQL it
        // becomes the four letters null.
        return value == null ? null : value.replace("'", "''");
    }

    /** the synthetic root entry 中国, with ID, code, level and marker "0" */
    private static ScdDiqvVO rootDiqv() {
        // A new object is built on every call, so a caller that changes the root node in its own
        // list does not affect other lists. Level "0" makes getdiqvCdSub return an empty prefix
        // for it.
        ScdDiqvVO vo = new ScdDiqvVO();
        vo.setDiqvId("0");
        vo.setDiqvCd("0");
        vo.setDiqvMc("中国");
        vo.setDiqvJb("0");
        vo.setDiqvTz("0");
        return vo;
    }

    /**
     * 将逗号分隔的代码串转换为IN子句中的字符串常量列表
     * @param codes
     *            String：逗号分隔的代码（可带单引号）
     * @return String：转义后的常量列表
     */
    private static String toInList(String codes) {
        // Each comma-separated item is trimmed, loses one pair of surrounding quotes, is escaped
        // and is quoted again. For example, " '11', 12" becomes '11','12'. An empty item between
        // two commas becomes '', and trailing empty items are dropped by split.
        StringBuffer sb = new StringBuffer();
        String[] items = codes.split(",");
        for (int i = 0; i < items.length; i++) {
            String item = items[i].trim();
            // The length check of at least 2 matters for a lone quote character. Such an item both
            // starts and ends with a quote, and substring(1, 0) would throw on it.
            if (item.length() >= 2 && item.startsWith("'") && item.endsWith("'")) {
                item = item.substring(1, item.length() - 1);
            }
            // A comma goes before every item except the first, so the list never starts or ends
            // with a separator.
            if (sb.length() > 0) sb.append(",");
            sb.append("'").append(escapeSql(item)).append("'");
        }
        return sb.toString();
    }

    /**
     * Insert code.
     * <p>地区代码添加函数</p>
     * @param vo
     *            ScdDiqvVO：地区代码VO
     * @return int：0，失败；1，成功；2，重复添加
     */
    public int insertCode(ScdDiqvVO vo) {
        // Starts as success (1). It becomes 2 when the code already exists, and 0 when insert
        // yields nothing or anything throws.
        int flag = 1;
        try {
            String i = "";
            // The duplicate check only sees rows with ZSTATUS='1', so a code held by a row with
            // another status does not block the insert.
            if (!isExistCode(vo.getDiqvCd())) {
                i = this.scdDiqvOP.insert(vo);
            }
            else {
                flag = 2;
            }
            // The flag != 2 test is needed because i stays "" on the duplicate path, which would
            // otherwise turn code 2 into 0. For example, an insert that returns "" gives 0, and
            // one that returns any non-empty string keeps 1.
            if (flag != 2 && (i == null || i.equals(""))) flag = 0;
        }
        catch (Exception e) {
            log.error(null, e);
            flag = 0;
        }
        return flag;
    }

    /**
     * Checks if is exist code.
     * <p>判断地区代码函数</p>
     * @param diqvcd
     *            String：地区代码
     * @return boolean: false：不存在该代码；true：存在该代码
     */
    public boolean isExistCode(String diqvcd) {
        boolean flag = false;
        ScdDiqvVO vo;
        try {
            // A null result from findOnlyOne means no active row has this code. If the query
            // throws, the error is logged and false is returned, the same answer as "absent".
            vo = this.scdDiqvOP.findOnlyOne("select * from SCD_DIQV where DIQV_CD='" + escapeSql(diqvcd)
                    + "' and ZSTATUS='1'");
            if (vo == null) {
                flag = false;
            }
            else {
                flag = true;
            }
        }
        catch (Exception e) {
            log.error(null, e);
            flag = false;
        }
        return flag;
    }

    /**
     * Gets the code.
     * <p>根据ID查询地区代码函数</p>
     * @param diqvId
     *            String：地区代码ID
     * @return ScdDiqvVO：地区代码VO
     */
    public ScdDiqvVO getCode(String diqvId) {
        ScdDiqvVO vo = null;
        try {
            // Only active rows (ZSTATUS='1') are found. The method returns null both when nothing
            // matches and when the query throws, so callers cannot tell the two cases apart.
            vo = this.scdDiqvOP.findOnlyOne("select * from SCD_DIQV where DIQV_ID='" + escapeSql(diqvId)
                    + "' and ZSTATUS='1'");
        }
        catch (Exception e) {
            log.error(null, e);
            vo = null;
        }
        return vo;
    }
    /**
     * Finds the active row by DIQV_ID through getCode and returns its DIQV_CD. That value can
     * itself be null if the column is null.
     */
    public String getCdById(String id){
    	String cd = "";
    	ScdDiqvVO diqv = getCode(id);
    	// getCode returns null when nothing is found or when the query fails, and then "" is
    	// returned.
    	if (diqv != null) cd = diqv.getDiqvCd();
    	return cd;
    }

    /**
     * Delete code.
     * <p>删除地区代码函数</p>
     * @param set
     *            String[]：地区代码ID数组
     * @return boolean：false,失败；true，成功
     */
    public boolean deleteCode(String[] set) {
        // A null array deletes nothing and returns true. Each ID gets its own statement with no
        // ZSTATUS filter, so inactive rows are removed too. If a statement throws, the loop stops
        // there and false is returned, but deletions already issued for earlier IDs have already
        // run.
        boolean flag = true;

        try {
            if (set != null) {
                for (int i = 0; i < set.length; i++) {
                    this.db.executeUpdate("delete SCD_DIQV  where DIQV_ID='" + escapeSql(set[i]) + "'");
                }
            }
        }
        catch (Exception e) {
            log.error(null, e);
            flag = false;
        }
        return flag;
    }

    /**
     * Update code.
     * <p>修改地区代码函数</p>
     * @param vo
     *            ScdDiqvVO：地区代码VO
     * @return boolean：false,失败；true，成功
     */
    public boolean updateCode(ScdDiqvVO vo) {
        boolean flag = true;
        try {
            // The hashtable maps the key column to the value that selects the row to update.
            // strColName lists the only columns written, so DIQV_ID and ZSTATUS stay as they are.
            Hashtable hashtable = new Hashtable();
            hashtable.put("DIQV_ID", vo.getDiqvId());
            String[] strColName = new String[] { "DIQV_CD",
                                                "DIQV_MC",
                                                "DIQV_QMC",
                                                "DIQV_JB",
                                                "DIQV_TZ",
                                                "ZNOTE" };
            Vector v = new Vector();
            v.addElement(vo);
            // Update takes a Vector of VOs, here holding exactly one. Its result becomes the
            // return value, and "and" joins the key conditions from the hashtable.
            flag = this.scdDiqvOP.Update(v, hashtable, "and", strColName);

        }
        catch (Exception e) {
            log.error(null, e);
            flag = false;
        }
        return flag;
    }

    /**
     * Gets the sub diq.
     * <p>查询下级地区代码函数</p>
     * @param diqvCd
     *            String：地区代码
     * @param diqvJb
     *            String：地区级别
     * @return Vector：下级地区代码VO集合(类型：ScdDiqvVO)
     */
    public Vector getSubDiq(String diqvCd, String diqvJb) {
        Vector set = new Vector();
        try {
            // The parent's own prefix plus level + 1 selects only direct children. For example,
            // code "110000000000" at level 1 gives the prefix "11" and the query DIQV_CD like
            // '11%' and DIQV_JB='2'. A non-numeric level or a code shorter than the cut throws
            // inside the try, so the result is an empty Vector.
            String diqvCdSub = this.getdiqvCdSub(diqvCd, diqvJb);
            String sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_CD like '" + escapeSql(diqvCdSub)
                    + "%'" + " and DIQV_JB='" + (Integer.parseInt(diqvJb) + 1)
                    + "'  and diqv_tz!='2' and diqv_tz!='3' order by DIQV_CD ,DIQV_JB ";
            CachedRowSet rs = this.dbtool.querySql("platform", sql);
            ScdDiqvVO vo = null;
            // Every child gets the passed code as its superDiqvCd, which lets the caller attach
            // children to the node that was expanded.
            while (rs.next()) {
                vo = new ScdDiqvVO();
                vo.setDiqvId(rs.getString("DIQV_ID"));
                vo.setDiqvCd(rs.getString("DIQV_CD"));
                vo.setDiqvMc(rs.getString("DIQV_MC"));
                vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                vo.setDiqvJb(rs.getString("DIQV_JB"));
                vo.setDiqvTz(rs.getString("DIQV_TZ"));
                vo.setSuperDiqvCd(diqvCd);
                set.add(vo);
            }
        }
        catch (Exception e) {
            log.error(null, e);
        }
        return set;
    }

    /**
     * Gets the super diq.
     * <p>查询上级地区代码函数</p>
     * @param diqvCd
     *            String：地区代码
     * @param diqvJb
     *            String：地区级别
     * @return ScdDiqvVO：地区代码VO
     */
    public ScdDiqvVO getSuperDiq(String diqvCd, String diqvJb) {
        // Starts as an empty VO rather than null, so when no parent is found, or the query throws,
        // the caller still receives an object with all fields unset.
        ScdDiqvVO vo = new ScdDiqvVO();
        try {
            // The parent prefix is one level shorter. For example, level 3 with code "110102..."
            // gives "1101", and the query asks for DIQV_JB='2'. At levels 0 and 1 the prefix is
            // "", so LIKE '%' matches every code at the level above.
            String diqvCdSuper = this.getdiqvCdSuper(diqvCd, diqvJb);
            String sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_CD like '" + escapeSql(diqvCdSuper)
                    + "%'" + " and DIQV_JB='" + (Integer.parseInt(diqvJb) - 1)
                    + "' " + " and diqv_tz!='2' and diqv_tz!='3' order by DIQV_CD desc,DIQV_JB desc";
            CachedRowSet rs = this.dbtool.querySql("platform", sql);
            // Because of the descending sort, only the first row is read, so if several rows
            // match, the one with the highest code wins.
            if (rs.next()) {
                vo.setDiqvId(rs.getString("DIQV_ID"));
                vo.setDiqvCd(rs.getString("DIQV_CD"));
                vo.setDiqvMc(rs.getString("DIQV_MC"));
                vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                vo.setDiqvJb(rs.getString("DIQV_JB"));
                vo.setDiqvTz(rs.getString("DIQV_TZ"));
                // superDiqvCd is set to the child code that was passed in, not to the parent's own
                // parent.
                vo.setSuperDiqvCd(diqvCd);
            }
        }
        catch (Exception e) {
            log.error(null, e);
        }
        return vo;
    }
    
    /**
     * Gets the sub stat query diq.
     * <p>查询下级地区代码函数</p>
     * @param diqvCd
     *            String：地区代码
     * @param diqvJb
     *            String：地区级别
     * @return Vector：下级地区代码VO集合(类型：ScdDiqvVO)
     */
    public Vector getSubStatQueryDiq(String diqvCd, String diqvJb) {
        Vector set = new Vector();
        try {
            String diqvCdSub = this.getdiqvCdSub(diqvCd, diqvJb);
            // Same selection as getSubDiq, except that only DIQV_TZ '2' is excluded (rows with '3'
            // are kept) and the children come in descending code order.
            String sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_CD like '" + escapeSql(diqvCdSub)
                    + "%'" + " and DIQV_JB='" + (Integer.parseInt(diqvJb) + 1)
                    + "' "+" and diqv_tz!='2' order by DIQV_CD desc,DIQV_JB desc";
            CachedRowSet rs = this.dbtool.querySql("platform", sql);
            ScdDiqvVO vo;
            while (rs.next()) {
                vo = new ScdDiqvVO();
                vo.setDiqvId(rs.getString("DIQV_ID"));
                vo.setDiqvCd(rs.getString("DIQV_CD"));
                vo.setDiqvMc(rs.getString("DIQV_MC"));
                vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                vo.setDiqvJb(rs.getString("DIQV_JB"));
                vo.setDiqvTz(rs.getString("DIQV_TZ"));
                vo.setSuperDiqvCd(diqvCd);
                set.add(vo);
            }
        }
        catch (Exception e) {
            log.error(null, e);
        }
        return set;
    }

    /**
     * Gets the diq name.
     * <p>根据地区ID和地区级别查询地区名称函数</p>
     * @param diqv_id
     *            String：地区ID
     * @param diqv_jb
     *            String：地区级别
     * @return String：地区名称
     */
    public String getDiqName(String diqv_id, String diqv_jb) {
        // Works in two steps. First it reads the code for the ID, then it cuts that code to the
        // prefix for diqv_jb and returns the name of the first active row with that prefix at that
        // level. For example, if the ID has code "110102..." and diqv_jb is 1, the prefix is "11"
        // and the result is the name of the level-1 row under "11".
        String diqv_cd = "";
        String result = "";
        try {
            String sql = "select DIQV_CD from SCD_DIQV where ZSTATUS='1' and DIQV_ID ='" + escapeSql(diqv_id)
                    + "' ";
            log.info(sql);
            CachedRowSet rs = this.dbtool.querySql("platform", sql);
            if (rs.next()) {// 查询地区代码
                diqv_cd = rs.getString("DIQV_CD");
            }
            // If the ID was not found, diqv_cd is still "". At level 1 or above the substring then
            // throws, and "" is returned. At level 0 the prefix is "", so any level-0 row can
            // match.
            diqv_cd = this.getdiqvCdSub(diqv_cd, diqv_jb);
            sql = "select DIQV_MC from SCD_DIQV where ZSTATUS='1' and DIQV_CD like '" + escapeSql(diqv_cd)
                    + "%'" + " and DIQV_JB='" + (Integer.parseInt(diqv_jb)) + "' ";
            log.info(sql);
            rs = this.dbtool.querySql("platform", sql);
            if (rs.next()) {
                result = rs.getString("DIQV_MC");
            }
        }
        catch (Exception e) {
            log.error(null, e);
        }
        return result;
    }

    /**
     * Gets the inits the diq.
     * <p>查询初始化地区代码函数</p>
     * @param diqvCd
     *            String：地区代码
     * @return Vector：初始化地区代码VO集合(类型：ScdDiqvVO)
     */
    public Vector getInitDiq(String diqvCd) {
        // For "0" the list is the root node followed by all level-1 rows. For any other code it is
        // the node itself followed by its direct children. A null diqvCd throws at equals and
        // yields an empty Vector.
        Vector set = new Vector();
        try {
            String sql = "";
            CachedRowSet rs = null;
            ScdDiqvVO vo = null;
            if (!diqvCd.equals("0")) {
                sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_CD ='" + escapeSql(diqvCd)
                        + "' and diqv_tz!='2' and diqv_tz!='3' " + " order by DIQV_CD desc,DIQV_JB desc";
                rs = this.dbtool.querySql("platform", sql);
                // If the code is not found, diqvJb stays "0". The child query then uses prefix ""
                // and level 1, so the result is every level-1 row without the starting node.
                String diqvJb = "0";
                if (rs.next()) {
                    vo = new ScdDiqvVO();
                    vo.setDiqvId(rs.getString("DIQV_ID"));
                    vo.setDiqvCd(rs.getString("DIQV_CD"));
                    vo.setDiqvMc(rs.getString("DIQV_MC"));
                    vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                    vo.setDiqvJb(rs.getString("DIQV_JB"));
                    diqvJb = vo.getDiqvJb();
                    vo.setDiqvTz(rs.getString("DIQV_TZ"));
                    set.add(vo);
                }

                String diqvCdSub = this.getdiqvCdSub(diqvCd, diqvJb);
                sql = "select * from SCD_DIQV where ZSTATUS='1' "
                        + " and diqv_tz!='2' and diqv_tz!='3' and DIQV_CD like '" + escapeSql(diqvCdSub)
                        + "%'" + " and DIQV_JB='"
                        + (Integer.parseInt(diqvJb) + 1) + "' "
                        + "order by DIQV_CD desc,DIQV_JB desc";
            }
            else {
                // Reassigning "0" keeps superDiqvCd at "0" for the level-1 children added in the
                // shared loop below.
                diqvCd = "0";
                set.add(rootDiqv());
                sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_JB='1' "
                        + " and diqv_tz!='2' and diqv_tz!='3'";
            }
            // Both branches end here. Only the SQL differs, and whichever statement the branch
            // built is the one run.
            rs = this.dbtool.querySql("platform", sql);
            while (rs.next()) {
                vo = new ScdDiqvVO();
                vo.setDiqvId(rs.getString("DIQV_ID"));
                vo.setDiqvCd(rs.getString("DIQV_CD"));
                vo.setDiqvMc(rs.getString("DIQV_MC"));
                vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                vo.setDiqvJb(rs.getString("DIQV_JB"));
                vo.setDiqvTz(rs.getString("DIQV_TZ"));
                // The starting node added above gets no superDiqvCd. Only the rows from this query
                // point to the requested code.
                vo.setSuperDiqvCd(diqvCd);
                set.add(vo);
            }
        }
        catch (Exception e) {
            log.error(null, e);
        }
        return set;
    }
    
    /**
     * Gets the inits the stat query diq and danwei.
     * <p>查询初始化地区代码函数，同时添加地区代码下所有单位</p>
     * <p>在统计查询中，地区的下级会直接显示地区的下级单位</p>
     * @param diqvCd
     *            String：地区代码
     * @return Vector：初始化地区代码VO集合(类型：ScdDiqvVO)
     */
    public Vector getInitStatQueryDiqAndDwei(String diqvCd) {
        // Builds the same kind of initial tree as getInitStatQueryDiq, then adds the units
        // attached to the region. Every region node's DIQV_TZ is replaced with "diqv" and every
        // unit node's with "dwei", so consumers tell the two kinds apart by that field.
        Vector set = new Vector();
        try {
            String sql = "";
            CachedRowSet rs = null;
            ScdDiqvVO vo = null;
            String diqvJb = "0";
            if (!diqvCd.equals("0")) {
                sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_CD ='" + escapeSql(diqvCd)
                        + "' and diqv_tz!='2'"+
                        " order by DIQV_CD desc,DIQV_JB desc";
                rs = this.dbtool.querySql("platform", sql);
                
                if (rs.next()) {
                    vo = new ScdDiqvVO();
                    vo.setDiqvId(rs.getString("DIQV_ID"));
                    vo.setDiqvCd(rs.getString("DIQV_CD"));
                    vo.setDiqvMc(rs.getString("DIQV_MC"));
                    vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                    vo.setDiqvJb(rs.getString("DIQV_JB"));
                    diqvJb = vo.getDiqvJb();
                    // The starting node is tagged "diqv" and given the parent value "-1".
                    vo.setDiqvTz("diqv");
                    vo.setSuperDiqvCd("-1");
                    set.add(vo);
                }else{//如果为空，那么就要去添加中国的信息，完成基础的sql的添加
                	// Switching diqvCd to "0" means the children and the unit query below use "0"
                	// as their parent and region code. The SQL built here is replaced at the next
                	// step, where diqvJb, still "0", gives prefix "" and level 1.
                	diqvCd = "0";
                	set.add(rootDiqv());
	                sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_JB='1' "
	                        + " and diqv_tz!='2'";
                }
                
                String diqvCdSub = this.getdiqvCdSub(diqvCd, diqvJb);
                sql = "select * from SCD_DIQV where ZSTATUS='1' "
                        + " and diqv_tz!='2'  and DIQV_CD like '" + escapeSql(diqvCdSub)
                        + "%'" + " and DIQV_JB='"
                        + (Integer.parseInt(diqvJb) + 1) + "' "
                        + "order by DIQV_CD desc";
            }
            else {
                set.add(rootDiqv());
                sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_JB='1' "
                        + " and diqv_tz!='2'";
            }
            rs = this.dbtool.querySql("platform", sql);
            while (rs.next()) {
                vo = new ScdDiqvVO();
                vo.setDiqvId(rs.getString("DIQV_ID"));
                vo.setDiqvCd(rs.getString("DIQV_CD"));
                vo.setDiqvMc(rs.getString("DIQV_MC"));
                vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                vo.setDiqvJb(rs.getString("DIQV_JB"));
                vo.setDiqvTz("diqv");
                vo.setSuperDiqvCd(diqvCd);
                set.add(vo);
            }
            
            //添加该地区下的所有的单位
            sql = "select * from scd_ysqy y where y.DIQV_ID in (select DIQV_ID from SCD_DIQV d where d.DIQV_CD='"+ escapeSql(diqvCd)+"')"+ " order by DANWEI_ID desc,DWJB desc";
            log.info(sql);
            rs = this.dbtool.querySql("platform", sql);
            while (rs.next()) {
                vo = new ScdDiqvVO();
                // The unit ID fills both the ID and the code fields, so unit nodes are keyed by
                // DANWEI_ID.
                vo.setDiqvId(rs.getString("DANWEI_ID"));
                vo.setDiqvCd(rs.getString("DANWEI_ID"));
                vo.setDiqvMc(rs.getString("DWJC"));
                vo.setDiqvQmc(rs.getString("DWQC_MC"));
                // Units are placed one level below the region, the same depth as its child
                // regions. For example, a level-2 region gives its units level "3".
                vo.setDiqvJb(String.valueOf(Integer.parseInt(diqvJb) + 1));
                vo.setDiqvTz("dwei");
                vo.setSuperDiqvCd(diqvCd);
                set.add(vo);
            }
        }
        catch (Exception e) {
            log.error(null, e);
        }
        return set;
    }
    
    /**
     * Gets the sub stat query diq and danwei.
     * <p>查询下级地区代码函数</p>	
     * @param diqvCd
     *            String：地区代码
     * @param diqvJb
     *            String：地区级别
     * @return Vector：下级地区代码VO集合(类型：ScdDiqvVO)
     */
    public Vector getSubStatQueryDiqAndDwei(String diqvCd, String diqvJb) {
        // Lists the direct child regions (excluding DIQV_TZ '2') as "diqv" nodes, then the units
        // attached to the exact region code as "dwei" nodes at level diqvJb + 1. Both kinds point
        // to diqvCd as their parent.
        Vector set = new Vector();
        try {
            String diqvCdSub = this.getdiqvCdSub(diqvCd, diqvJb);
            String sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_CD like '" + escapeSql(diqvCdSub)
                    + "%'" + " and DIQV_JB='" + (Integer.parseInt(diqvJb) + 1)
                    + "' "+" and diqv_tz!='2' order by DIQV_CD desc,DIQV_JB desc";
            log.info(sql);
            CachedRowSet rs = this.dbtool.querySql("platform", sql);
            ScdDiqvVO vo;
            while (rs.next()) {
                vo = new ScdDiqvVO();
                vo.setDiqvId(rs.getString("DIQV_ID"));
                vo.setDiqvCd(rs.getString("DIQV_CD"));
                vo.setDiqvMc(rs.getString("DIQV_MC"));
                vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                vo.setDiqvJb(rs.getString("DIQV_JB"));
                vo.setDiqvTz("diqv");
                vo.setSuperDiqvCd(diqvCd);
                set.add(vo);
            }
            
          //添加该地区下的所有的单位
            sql = "select * from scd_ysqy y where y.DIQV_ID in (select DIQV_ID from SCD_DIQV d where d.DIQV_CD='"+ escapeSql(diqvCd)+"')"+ " order by DANWEI_ID desc,DWJB desc";
            log.info(sql);
            rs = this.dbtool.querySql("platform", sql);
            while (rs.next()) {
                vo = new ScdDiqvVO();
                vo.setDiqvId(rs.getString("DANWEI_ID"));
                vo.setDiqvCd(rs.getString("DANWEI_ID"));
                vo.setDiqvMc(rs.getString("DWJC"));
                vo.setDiqvQmc(rs.getString("DWQC_MC"));
                vo.setDiqvJb(String.valueOf(Integer.parseInt(diqvJb) + 1));
                vo.setDiqvTz("dwei");
                vo.setSuperDiqvCd(diqvCd);
                set.add(vo);
            }
        }
        catch (Exception e) {
            log.error(null, e);
        }
        return set;
    }
    
    /**
     * Gets the inits the diq and danwei by jihua.
     * <p>查询计划统计下的初始化地区代码函数</p>
     * <p>在计划统计中，地区的下级会直接显示地区的下级单位</p>
     * @param diqvCd
     *            String：地区代码
     * @return Vector：初始化地区代码VO集合(类型：ScdDiqvVO)
     */
    public Vector getInitDiqAndDweiByJiHua(String diqvCd) {
        // Follows getInitStatQueryDiqAndDwei, but child regions must have DIQV_TZ='1', while the
        // starting node only excludes '2'. In the root case the level-1 rows come in descending
        // code order.
        Vector set = new Vector();
        try {
            String sql = "";
            CachedRowSet rs = null;
            ScdDiqvVO vo = null;
            String diqvJb = "0";
            if (!diqvCd.equals("0")) {
                sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_CD ='" + escapeSql(diqvCd)
                        + "' and diqv_tz!='2'"+
                        " order by DIQV_CD desc,DIQV_JB desc";
                rs = this.dbtool.querySql("platform", sql);
                
                if (rs.next()) {
                    vo = new ScdDiqvVO();
                    vo.setDiqvId(rs.getString("DIQV_ID"));
                    vo.setDiqvCd(rs.getString("DIQV_CD"));
                    vo.setDiqvMc(rs.getString("DIQV_MC"));
                    vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                    vo.setDiqvJb(rs.getString("DIQV_JB"));
                    diqvJb = vo.getDiqvJb();
                    vo.setDiqvTz("diqv");
                    vo.setSuperDiqvCd("-1");
                    set.add(vo);
                }else{//如果为空，那么就要去添加中国的信息，完成基础的sql的添加
                	diqvCd = "0";
                	set.add(rootDiqv());
	                sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_JB='1' "
	                        + " and diqv_tz!='2'";
                }
                
                String diqvCdSub = this.getdiqvCdSub(diqvCd, diqvJb);
                // Unlike the statistics variant, children are limited to DIQV_TZ='1' rather than
                // simply excluding '2'.
                sql = "select * from SCD_DIQV where ZSTATUS='1' "
                        + " and diqv_tz='1'  and DIQV_CD like '" + escapeSql(diqvCdSub)
                        + "%'" + " and DIQV_JB='"
                        + (Integer.parseInt(diqvJb) + 1) + "' "
                        + "order by DIQV_CD desc";
            }
            else {
                set.add(rootDiqv());
                sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_JB='1' "
                        + " and diqv_tz='1' order by DIQV_CD desc";
            }
            rs = this.dbtool.querySql("platform", sql);
            while (rs.next()) {
                vo = new ScdDiqvVO();
                vo.setDiqvId(rs.getString("DIQV_ID"));
                vo.setDiqvCd(rs.getString("DIQV_CD"));
                vo.setDiqvMc(rs.getString("DIQV_MC"));
                vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                vo.setDiqvJb(rs.getString("DIQV_JB"));
                vo.setDiqvTz("diqv");
                vo.setSuperDiqvCd(diqvCd);
                set.add(vo);
            }
            
            //添加该地区下的所有的单位
            sql = "select * from scd_ysqy y where y.DIQV_ID in (select DIQV_ID from SCD_DIQV d where d.DIQV_CD='"+ escapeSql(diqvCd)+"')"+ " order by DANWEI_ID desc,DWJB desc";
            log.info(sql);
            rs = this.dbtool.querySql("platform", sql);
            while (rs.next()) {
                vo = new ScdDiqvVO();
                vo.setDiqvId(rs.getString("DANWEI_ID"));
                vo.setDiqvCd(rs.getString("DANWEI_ID"));
                vo.setDiqvMc(rs.getString("DWJC"));
                vo.setDiqvQmc(rs.getString("DWQC_MC"));
                vo.setDiqvJb(String.valueOf(Integer.parseInt(diqvJb) + 1));
                vo.setDiqvTz("dwei");
                vo.setSuperDiqvCd(diqvCd);
                set.add(vo);
            }
        }
        catch (Exception e) {
            log.error(null, e);
        }
        return set;
    }
    
    /**
     * Gets the diq and danwei by jihua.
     * <p>查询计划统计下的下级地区代码函数</p>	
     * @param diqvCd
     *            String：地区代码
     * @param diqvJb
     *            String：地区级别
     * @return Vector：下级地区代码VO集合(类型：ScdDiqvVO)
     */
    public Vector getDiqAndDweiByJiHua(String diqvCd, String diqvJb) {
        // Same shape as getSubStatQueryDiqAndDwei, but the child regions are limited to
        // DIQV_TZ='1'. The unit query is not filtered by type.
        Vector set = new Vector();
        try {
            String diqvCdSub = this.getdiqvCdSub(diqvCd, diqvJb);
            String sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_CD like '" + escapeSql(diqvCdSub)
                    + "%'" + " and DIQV_JB='" + (Integer.parseInt(diqvJb) + 1)
                    + "' "+" and diqv_tz='1' order by DIQV_CD desc,DIQV_JB desc";
            log.info(sql);
            CachedRowSet rs = this.dbtool.querySql("platform", sql);
            ScdDiqvVO vo;
            while (rs.next()) {
                vo = new ScdDiqvVO();
                vo.setDiqvId(rs.getString("DIQV_ID"));
                vo.setDiqvCd(rs.getString("DIQV_CD"));
                vo.setDiqvMc(rs.getString("DIQV_MC"));
                vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                vo.setDiqvJb(rs.getString("DIQV_JB"));
                vo.setDiqvTz("diqv");
                vo.setSuperDiqvCd(diqvCd);
                set.add(vo);
            }
            
          //添加该地区下的所有的单位
            sql = "select * from scd_ysqy y where y.DIQV_ID in (select DIQV_ID from SCD_DIQV d where d.DIQV_CD='"+ escapeSql(diqvCd)+"')"+ " order by DANWEI_ID desc,DWJB desc";
            log.info(sql);
            rs = this.dbtool.querySql("platform", sql);
            while (rs.next()) {
                vo = new ScdDiqvVO();
                vo.setDiqvId(rs.getString("DANWEI_ID"));
                vo.setDiqvCd(rs.getString("DANWEI_ID"));
                vo.setDiqvMc(rs.getString("DWJC"));
                vo.setDiqvQmc(rs.getString("DWQC_MC"));
                vo.setDiqvJb(String.valueOf(Integer.parseInt(diqvJb) + 1));
                vo.setDiqvTz("dwei");
                vo.setSuperDiqvCd(diqvCd);
                set.add(vo);
            }
        }
        catch (Exception e) {
            log.error(null, e);
        }
        return set;
    }

    /**
     * Gets the diqv cd. <p>根据单位ID查询地区代码函数</p>
     * 
     * @param id
     *            String：单位ID
     * @return String：地区代码
     */
    public String getDiqvCd(String id) {
        // Reads the region code stored on the unit's SCD_YSQY row. It returns null both when no
        // row matches and when the query throws.
        ScdDiqvVO vo = new ScdDiqvVO();
        try {
            String sql = "select DIQV_CD from SCD_YSQY where DANWEI_ID='" + escapeSql(id) + "' ";
            CachedRowSet rs = dbtool.querySql("platform", sql);
            if (rs.next()) {
                return rs.getString("DIQV_CD");
            }
            else return null;
        }
        catch (Exception e) {
            log.error(null, e);
        }
        return null;
    }

    /**
     * Gets the diqv jb.
     * <p>根据地区代码查询地区级别函数</p>
     * @param cd
     *            String：地区代码
     * @return String：地区级别
     */
    public String getDiqvJb(String cd) {
        // The lookup ignores ZSTATUS, so an inactive row with this code can supply the level. If
        // several rows share the code, the first row returned is used. The method returns null
        // when nothing is found or on error.
        ScdDiqvVO vo = new ScdDiqvVO();
        try {
            String sql = "select diqv_jb from scd_diqv where diqv_CD='" + escapeSql(cd) + "' ";
            CachedRowSet rs = dbtool.querySql("platform", sql);
            if (rs.next()) {
                return rs.getString("diqv_jb");
            }
            else return null;
        }
        catch (Exception e) {
            log.error(null, e);
        }
        return null;
    }

    /**
     * Gets the inits the stat query diq.
     * <p>统计查询的初始化地区代码函数</p>
     * @param diqvCd
     *            String：地区代码
     * @return Vector：地区代码VO集合（类型：ScdDiqvVO）
     */
    public Vector getInitStatQueryDiq(String diqvCd) {
        // Like getInitDiq, but only DIQV_TZ '2' is excluded, the starting node's parent is "-1",
        // and children come in descending order. If the code is not found, diqvJb stays "0", so
        // all level-1 rows are returned, each with the requested code as its superDiqvCd.
        Vector set = new Vector();
        try {
            String sql = "";
            CachedRowSet rs = null;
            ScdDiqvVO vo = null;
            if (!diqvCd.equals("0")) {
                sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_CD ='" + escapeSql(diqvCd)
                        + "' and diqv_tz!='2'" + " order by DIQV_CD desc,DIQV_JB desc";
                rs = this.dbtool.querySql("platform", sql);
                String diqvJb = "0";
                if (rs.next()) {
                    vo = new ScdDiqvVO();
                    vo.setDiqvId(rs.getString("DIQV_ID"));
                    vo.setDiqvCd(rs.getString("DIQV_CD"));
                    vo.setDiqvMc(rs.getString("DIQV_MC"));
                    vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                    vo.setDiqvJb(rs.getString("DIQV_JB"));
                    diqvJb = vo.getDiqvJb();
                    vo.setDiqvTz(rs.getString("DIQV_TZ"));
                    vo.setSuperDiqvCd("-1");
                    set.add(vo);
                }
                String diqvCdSub = this.getdiqvCdSub(diqvCd, diqvJb);
                sql = "select * from SCD_DIQV where ZSTATUS='1' " + " and diqv_tz!='2'  and DIQV_CD like '" + escapeSql(diqvCdSub)
                        + "%'" + " and DIQV_JB='" + (Integer.parseInt(diqvJb) + 1)
                        + "' " + "order by DIQV_CD desc";
            }
            else {
                set.add(rootDiqv());
                sql = "select * from SCD_DIQV where ZSTATUS='1' and DIQV_JB='1' "
                        + " and diqv_tz!='2'";
            }
            rs = this.dbtool.querySql("platform", sql);
            while (rs.next()) {
                vo = new ScdDiqvVO();
                vo.setDiqvId(rs.getString("DIQV_ID"));
                vo.setDiqvCd(rs.getString("DIQV_CD"));
                vo.setDiqvMc(rs.getString("DIQV_MC"));
                vo.setDiqvQmc(rs.getString("DIQV_QMC"));
                vo.setDiqvJb(rs.getString("DIQV_JB"));
                vo.setDiqvTz(rs.getString("DIQV_TZ"));
                vo.setSuperDiqvCd(diqvCd);
                set.add(vo);
            }
        }
        catch (Exception e) {
            log.error(null, e);
        }
        return set;
    }

    /**
     * Getdiqv cd sub.
     * <p>根据地区代码和地区级别获取本级地区代码前缀函数</p>
     * @param diqvCd
     *            String：地区代码
     * @param diqvJb
     *            String：地区级别
     * @return String：地区代码前缀
     */
    public String getdiqvCdSub(String diqvCd, String diqvJb) {
        // Maps a level to a prefix length: 0 gives "", and 1 to 5 give 2, 4, 6, 9 and 12
        // characters. For example, "110102003004" at level 4 gives "110102003". Any other level
        // returns the whole code. A code shorter than the cut throws
        // StringIndexOutOfBoundsException, and a non-numeric level throws NumberFormatException.
        // Callers rely on their own try blocks to handle these.
        switch (Integer.parseInt(diqvJb)) {
        case 0:
            return "";
        case 1:
            return diqvCd.substring(0, 2);
        case 2:
            return diqvCd.substring(0, 4);
        case 3:
            return diqvCd.substring(0, 6);
        case 4:
            return diqvCd.substring(0, 9);
        case 5:
            return diqvCd.substring(0, 12);
        default:
            return diqvCd;
        }
    }

    /**
     * Getdiqv cd super.
     * <p>根据地区代码和地区级别获取上级地区代码前缀函数</p>
     * @param diqvCd
     *            String：地区代码
     * @param diqvJb
     *            String：地区级别
     * @return String：上级地区代码前缀
     */
    public String getdiqvCdSuper(String diqvCd, String diqvJb) {
        // Returns the prefix one level up. Levels 2 to 5 keep 2, 4, 6 and 9 characters, levels 0
        // and 1 give "", and every other value, including negatives, keeps 12 characters.
        switch (Integer.parseInt(diqvJb)) {
        case 0:
            return "";
        case 1:
            return "";
        case 2:
            return diqvCd.substring(0, 2);
        case 3:
            return diqvCd.substring(0, 4);
        case 4:
            return diqvCd.substring(0, 6);
        case 5:
            return diqvCd.substring(0, 9);
        default:
            return diqvCd.substring(0, 12);
        }
    }
    /**
     * 根据地区代码或者地区ID查询地区名称数组
     * @param codes 地区代码或者地区ID
     * @param flag 0：地区ID；1：地区代码
     * @return String 地区名称数组（使用”，“间隔）
     */
    public static String getCodeNames(String codes, int flag) {
        // Returns the names joined with ",". They come in the order the database returns them, not
        // the input order, and an input code that matches no row adds nothing.
        DBTool db1 = DBAccess.getDBTool();
        String str = "";
        try {
            if (codes != null && !codes.equals("")) {
                String strWhere = "DIQV_ID";
                if (flag == 1) strWhere = "DIQV_CD";
                String sql = "select DIQV_MC from SCD_DIQV where " + strWhere + " in("
                        + toInList(codes) + ")";
                // indexOf <= 0 covers both "no comma" (-1) and a leading comma (0). In those cases
                // the whole string, commas included, is compared with = against a single value.
                if (codes.indexOf(",") <= 0) sql = "select DIQV_MC from SCD_DIQV where "
                        + strWhere + " ='" + escapeSql(codes) + "'";
                CachedRowSet rs = db1.querySql("platform", sql);
                log.info(sql);
                log.info(codes.indexOf(","));
                while (rs.next()) {
                    // A null DIQV_MC is appended as the text null followed by the separator.
                    str += rs.getString("DIQV_MC") + ",";
                }
                // Removes the trailing comma added after the last name. An empty result stays "".
                if (!str.equals("")) str = str.substring(0, str.length() - 1);
            }
        }
        catch (Exception e) {
            log.error(null, e);
            str = "";
        }
        log.info(str);
        return str;
    }
    
    /**
     * Gets the diq jb.
     * <p>根据地区代码和地区类型获取地区级别函数</p>
     * @param code
     *            String：地区ID或地区代码
     * @param flag
     *            int：0：地区ID；1：地区代码
     * @return int：地区级别
     */
    public static int getDiqvJB(String code, int flag) {
        // Returns -1 for a null or empty code, when no row matches, and when the query throws.
        // Otherwise it returns the stored level as an int.
        DBTool db1 = DBAccess.getDBTool();
        int i = 0;
        String str = "-1";

        try {
            if ((code == null) || (code.equals(""))) return -1;
            String strWhere = "DIQV_ID";
            if (flag == 1) strWhere = "DIQV_CD";
            CachedRowSet rs = db1.querySql("platform", "select DIQV_JB from SCD_DIQV where "
                    + strWhere + "='" + escapeSql(code) + "'");
            if (rs.next()) str = rs.getString("DIQV_JB");
        }
        catch (Exception e) {
            log.error(null, e);
            str = "-1";
        }
        // Parsing happens outside the try, so the stored DIQV_JB must be numeric text. Spaces
        // around it are trimmed first.
        return Integer.parseInt(str.trim());
    }
    
    /**
     * Gets the diq jb str.
     * <p>根据地区代码和地区类型获取地区代码前缀位数函数</p>
     * @param code
     *            String：地区ID或地区代码
     * @param flag
     *            int：0：地区ID；1：地区代码
     * @return int：地区代码前缀位数
     */
    public static int getDiqvJbStr(String code, int flag) {
        // Converts the stored level to the prefix length used by getdiqvCdSub. Levels 0 to 5 give
        // 0, 2, 4, 6, 9 and 12, and other levels give 13, the full 2+2+2+3+3+1 length. A null or
        // empty code, or an unknown one (str stays "0"), gives 0.
        DBTool db1 = DBAccess.getDBTool();
        int i = 0;
        String str = "0";

        try {
            if ((code == null) || (code.equals(""))) return 0;
            String strWhere = "DIQV_ID";
            if (flag == 1) strWhere = "DIQV_CD";
            CachedRowSet rs = db1.querySql("platform", "select DIQV_JB from SCD_DIQV where "
                    + strWhere + "='" + escapeSql(code) + "'");
            if (rs.next()) str = rs.getString("DIQV_JB");
        }
        catch (Exception e) {
            log.error(null, e);
            str = "";
        }
        switch (Integer.parseInt(str)) {
        case 0:
            return 0;
        case 1:
            return 2;
        case 2:
            return 4;
        case 3:
            return 6;
        case 4:
            return 9;
        case 5:
            return 12;
        default:
            return 13;
        }

    }
    
    /**
     * Gets the diqv cd str.
     * <p>根据地区代码和地区类型查询获取本级地区代码前缀函数</p>
     * @param code
     *            String：地区ID或地区代码
     * @param flag
     *            int：0：地区ID；1：地区代码
     * @return String：地区代码前缀
     */
    public static String getDiqvCDStr(String code, int flag) {
        // Looks up the stored code and level, then cuts the code exactly as getdiqvCdSub does.
        // When no row matches, dqjb stays "0" and the result is "".
        DBTool db1 = DBAccess.getDBTool();
        String i = "";
        String str = "0";
        String dqjb = "0";

        try {
            if ((code == null) || (code.equals(""))) return "";
            String strWhere = "DIQV_ID";
            if (flag == 1) strWhere = "DIQV_CD";
            CachedRowSet rs = db1.querySql("platform", "select DIQV_CD,DIQV_JB from SCD_DIQV where "
                    + strWhere + "='" + escapeSql(code) + "'");
            if (rs.next()) {
                str = rs.getString("DIQV_CD");
                dqjb = rs.getString("DIQV_JB");
            }
        }
        catch (Exception e) {
            log.error(null, e);
            str = "";
        }
        switch (Integer.parseInt(dqjb)) {
        case 0:
            return "";
        case 1:
            return str.substring(0, 2);
        case 2:
            return str.substring(0, 4);
        case 3:
            return str.substring(0, 6);
        case 4:
            return str.substring(0, 9);
        case 5:
            return str.substring(0, 12);
        default:
            return str;
        }

    }

    /**
     * Checks if is same district1.
     * <p>判断通过地区代码是不是同一个地区函数</p>
     * @param districtCode1
     *            String：地区代码1
     * @param districtCode2
     *            String：地区代码2
     * @return boolean: false：不是同一个地区；true：是同一个地区
     * @throws Exception
     *             the exception
     */
    public static boolean isSameDistrict1(String districtCode1, String districtCode2)
            throws Exception {
        // Compares only the first two characters after trimming, so "110101" and "11" count as the
        // same. Each code must have at least two characters after trimming.
        if (districtCode1 == null || districtCode1.trim().equals("")
                || districtCode2 == null || districtCode2.trim().equals(""))
            throw (new Exception("地区代码为空不能进行比较"));
        String str1 = districtCode1.trim().substring(0, 2);
        String str2 = districtCode2.trim().substring(0, 2);
        return str1.equals(str2);
    }

    /**
     * Checks if is same district2.
     * <p>判断通过地区ID是不是同一个地区函数</p>
     * @param districtCode1
     *            String：地区ID1
     * @param districtCode2
     *            String：地区ID2
     * @return boolean: false：不是同一个地区；true：是同一个地区
     * @throws Exception
     *             the exception
     */
    public static boolean isSameDistrict2(String districtCode1, String districtCode2)
            throws Exception {
        if (districtCode1 == null || districtCode1.trim().equals("")
                || districtCode2 == null || districtCode2.trim().equals(""))
            throw (new Exception("地区序列号为空不能进行比较"));
        // A fresh DAO is built because this method is static. getCode only returns rows with
        // ZSTATUS='1'.
        ScdDiqvDao dao = new ScdDiqvDao();
        ScdDiqvVO vo1 = dao.getCode(districtCode1);
        ScdDiqvVO vo2 = dao.getCode(districtCode2);
        String str1 = vo1.getDiqvCd();
        String str2 = vo2.getDiqvCd();
        // Rejects region codes that are null or shorter than two characters after trimming,
        // because the two-character comparison below needs them.
        if (str1 == null || str2 == null || str1.trim().length() < 2
                || str2.trim().length() < 2) throw (new Exception("地区序列号不能对应到正确的地区编码"));
        str1 = str1.trim().substring(0, 2);
        str2 = str2.trim().substring(0, 2);
        return str1.equals(str2);
    }
    
    /**
     * Gets the code qmc.
     * <p>根据地区ID或者地区代码查询地区全称函数</p>
     * @param codes
     *            String：地区ID或地区代码
     * @param flag
     *            int：0：地区ID；1：地区代码
     * @return String：地区全称
     */
    public static String getCodeQmc(String codes, int flag) {
        // Uses the same query building as getCodeNames but reads DIQV_QMC. Each name is appended
        // directly after the previous one.
        DBTool db1 = DBAccess.getDBTool();
        String str = "";
        try {
            if (codes != null && !codes.equals("")) {
                String strWhere = "DIQV_ID";
                if (flag == 1) strWhere = "DIQV_CD";
                String sql = "select DIQV_QMC from SCD_DIQV where " + strWhere + " in("
                        + toInList(codes) + ")";
                if (codes.indexOf(",") <= 0) sql = "select DIQV_QMC from SCD_DIQV where "
                        + strWhere + " ='" + escapeSql(codes) + "'";
                CachedRowSet rs = db1.querySql("platform", sql);
                log.info(sql);
                log.info(codes.indexOf(","));
                while (rs.next()) {
                    // No separator is added, so with several matches the full names run together
                    // in database order.
                    str += rs.getString("DIQV_QMC");
                }
            }
        }
        catch (Exception e) {
            log.error(null, e);
            str = "";
        }
        log.info(str);
        return str;
    }

    /**
     * Gets the diqv cdnew.
     * <p>查询新的地区代码函数</p>
     * <p>说明：地区代码按级别分段（2、2、2、3、3、1位），根据DIQV_JB级别进行替换</p>
     * @param diqvCd
     *            String：地区代码
     * @param diqvJb
     *            String：地区级别
     * @return String：地区代码
     */
    public String getDiqvCdnew(String diqvCd, String diqvJb) {
        // Derives a child code that is not already taken. It starts from the parent prefix, a
        // starting child segment and the rest of the parent code. For example, parent
        // "1100000000000" at level 1 gives prefix "11", new level 2, segment "01" and tail
        // "000000000", so the first candidate is "1101000000000". getDiqvCd then steps the segment
        // past any codes already taken.
        String diqvCdnew = "";
        // The new child level is the parent level plus one, for example "1" becomes "2".
        String diqvnewjb = String.valueOf(Integer.parseInt(diqvJb) + 1);
        String diqvPasub = this.getdiqvCdSub(diqvCd, diqvJb);
        String diqvPaend = "";
        String diqvzisub = "";
        String newdiqvzisub = "";
        String diqvzi = "";
        String[] diqvZi = new String[1000];
        String sql = "select diqv_cd from scd_diqv where diqv_cd like '" + escapeSql(diqvPasub)
                + "%' and diqv_jb = '" + (Integer.parseInt(diqvJb) + 1)
                + "' order by diqv_cd desc";

        // The query runs before the try, so its exceptions reach the caller. With no ZSTATUS
        // filter, inactive children also count as taken codes.
        CachedRowSet rs = this.dbtool.querySql("platform", sql);
        try {
            while (rs.next()) {
                diqvzi += rs.getString(1) + ",";
            }

            // When no child exists, diqvzi is "" and split returns a single empty element. The
            // collision check then compares against "" only.
            diqvZi = diqvzi.split(",");

            if (rs.next()) {
                diqvzisub = this.getsubdiqvCd(diqvZi[0], diqvnewjb);
                diqvPaend = diqvCd.substring(diqvPasub.length() + diqvzisub.length());
                newdiqvzisub = this.getNumber(diqvzisub, diqvzisub.length());
            }
            else {
                // The starting segment width follows the new level: "01" for levels 0 to 3, "001"
                // for 4 and 5, and "1" for 6. diqvPaend keeps the part of the parent code after
                // the prefix and that segment, so the new code has the same length as the parent.
                if (diqvnewjb.equals("0") || diqvnewjb.equals("1")
                        || diqvnewjb.equals("2") || diqvnewjb.equals("3")) {
                    newdiqvzisub = "01";
                    diqvPaend = diqvCd.substring(diqvPasub.length() + 2);
                }
                if (diqvnewjb.equals("4") || diqvnewjb.equals("5")) {
                    newdiqvzisub = "001";
                    diqvPaend = diqvCd.substring(diqvPasub.length() + 3);
                }
                if (diqvnewjb.equals("6")) {
                    newdiqvzisub = "1";
                    diqvPaend = diqvCd.substring(diqvPasub.length() + 1);
                }
            }
            // Assembles the candidate and advances the segment until it matches none of the
            // existing child codes.
            diqvCdnew = this.getDiqvCd(diqvZi, diqvPasub, newdiqvzisub, diqvPaend);
        }
        catch (SQLException e) {
            log.error(null, e);
        }
        return diqvCdnew;
    }

    /**
     * Getsubdiqv cd.
     * <p>根据地区级别获取地区代码中该级别对应的分段函数</p>
     * <p>说明：地区代码按级别分段（2、2、2、3、3、1位）</p>
     * @param diqvCd
     *            String：地区代码
     * @param diqvJb
     *            String：地区级别
     * @return String：地区代码替换部分
     */
    private String getsubdiqvCd(String diqvCd, String diqvJb) {
        // Returns only the segment that belongs to a level. Level 1 takes characters 0 to 2, level
        // 2 takes 2 to 4, level 3 takes 4 to 6, level 4 takes 6 to 9, level 5 takes 9 to 12 and
        // level 6 takes 12 to 13. For example, "110102003004" at level 4 gives "003".
        switch (Integer.parseInt(diqvJb)) {
        case 0:
            return "";
        case 1:
            return diqvCd.substring(0, 2);
        case 2:
            return diqvCd.substring(2, 4);
        case 3:
            return diqvCd.substring(4, 6);
        case 4:
            return diqvCd.substring(6, 9);
        case 5:
            return diqvCd.substring(9, 12);
        case 6:
            return diqvCd.substring(12, 13);
        default:
            return diqvCd;
        }
    }

    /**
     * Gets the number.
     * <p>获得指定位数加1函数</p>
     * @param number
     *            String：地区代码
     * @param size
     *            int：位数
     * @return String：（地区代码+1）
     */
    public String getNumber(String number, int size) {
        // Adds one while keeping the given width. It adds 10^size and then drops the leading
        // digit. For example, "07" with size 2 gives 8 + 100 = "108", which becomes "08".
        long rnumber = 0;
        long length = 10;
        // A width below one is not supported and returns null. Text that is not a number is caught
        // below and also returns null.
        if (size < 1) return null;
        try {
            rnumber = Long.parseLong(number) + 1;
            // length starts at 10 and is multiplied size - 1 times, giving 10^size, for example
            // 100 for size 2.
            for (int i = 0; i < size - 1; i++) {
                length = length * 10;
            }
            number = String.valueOf(length + rnumber);
            number = number.substring(1);
            // When the increment overflows the width, the kept digits are all zero, and the value
            // restarts at 1. For example, "99" gives 100 + 100 = "200", which becomes "00" and
            // then "01".
            if (Long.parseLong(number) == 0) {
                number = String.valueOf(length + 1);
                number = number.substring(1);
            }
            return number;
        }
        catch (Exception e) {
            log.error(null, e);
            return null;
        }
    }

    /**
     * Gets the diq cd.
     * <p>根据地区编码，地区隶属码，地区子码集合查询地区代码函数</p>
     * @param diqvZi
     *            String[]：地区代码集合
     * @param diqvPasub
     *            String：地区编码替换部分
     * @param newdiqvzisub
     *            String：地区子替换部分
     * @param diqvPaend
     *            String：地区隶属后续部分
     * @return String：地区代码
     */
    private String getDiqvCd(String[] diqvZi, String diqvPasub, String newdiqvzisub,
            String diqvPaend) {
        // The candidate is parent prefix + child segment + parent tail. The whole list of existing
        // codes is scanned for an exact match.
        String diqvCd = diqvPasub + newdiqvzisub + diqvPaend;
        int n = diqvZi.length;
        boolean b = false;
        for (int i = 0; i < n; i++) {
            if (diqvZi[i].equals(diqvCd)) {
                b = true;
            }
        }
        if (b) {
            // When the candidate is taken, the segment is advanced at the same width. The
            // recursive call re-checks the new candidate, so existing codes "...01..." and
            // "...02..." lead to "...03...".
            newdiqvzisub = getNumber(newdiqvzisub, newdiqvzisub.length());
            diqvCd = diqvPasub + newdiqvzisub + diqvPaend;
            return getDiqvCd(diqvZi, diqvPasub, newdiqvzisub, diqvPaend);
        }
        return diqvCd;
    }
}
