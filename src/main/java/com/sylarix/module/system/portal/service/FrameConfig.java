/*
 * Reads and maintains the portal's layout configuration and builds the indented module and page
 * menu. generateTree queries page_config joined with role control records and turns each row into
 * [module id, page id, indented name]. It tracks depth from the length of the module id, appends a
 * sentinel row, and passes the list to generateNtree, which inserts each module heading before its
 * pages. getSchemaInf groups a schema's page slots by page code, and getUrl turns one group into
 * template URLs. The other methods read, insert, update and delete GRID_SCHE_* rows through DBTool
 * or the table operator classes, all against the data source named by dbSource.
 */
package com.sylarix.module.system.portal.service;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.dao.PorpOperate;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.portal.dao.GridScheCssOP;
import com.sylarix.module.system.portal.dao.GridScheFramOP;
import com.sylarix.module.system.portal.dao.GridScheModlOP;
import com.sylarix.module.system.portal.dao.GridSchePageOP;
import com.sylarix.module.system.portal.form.GridScheFramVO;
import com.sylarix.module.system.portal.form.GridSchePageVO;
import com.sylarix.util.cache.StringUtils;
import com.sylarix.util.tool.JUtilities;

import java.util.Hashtable;
import java.util.Map;
import java.util.Stack;
import java.util.Vector;

import sun.jdbc.rowset.CachedRowSet;

public class FrameConfig {
    private static LogHelper log = new LogHelper(FrameConfig.class);
    /**
     * Name of the data source passed to every query and table operator. It is "platform" unless
     * the one-argument constructor sets another.
     */
    private String dbSource = "";
    private DBTool dbtool;

    public FrameConfig() {
        this.dbtool = DBAccess.getDBTool();
        this.dbSource = "platform";
    }

    public FrameConfig(String db) {
        this.dbtool = DBAccess.getDBTool();
        this.dbSource = db;
    }

    /**
     * 模块树生成
     *
     * @param treeVec Vector 存储了树节点的Vector
     * @return Vector 返回重新排列好的树结构
     */
    public Vector generateNtree(Vector treeVec) {
        // Expects rows of [module id, page id, name] sorted by module id, where an id gains two
        // characters per level. Rows with a real page id are leaves; the others only supply module
        // names through modHash. Output rows are [page id, name], and a null page id marks a
        // module heading.
        Vector infoVec = new Vector();
        Stack node = new Stack(); //定义一个栈来完成树的生成
        Hashtable modHash = new Hashtable();
        Vector leafVec = new Vector(); //装载树叶到下
        // Module ids already written as headings, so a shared ancestor is written only once.
        Hashtable exitNode = new Hashtable(); //装载父节点

        if (treeVec != null) {
            //拿其中的3子段是因为可以拿到key值,item名,和item号 这对于遍历和合并树是有用的
            for (int i = 0; i < treeVec.size(); i++) {
                String[] tempStr = new String[3];
                tempStr = (String[]) treeVec.get(i);
                // An empty or null page id, or the text "null", marks a module row rather than a
                // page.
                if (tempStr[1] != null && !tempStr[1].equals("") && !tempStr[1].equals("null") && tempStr[1] != "null")
                    leafVec.add(tempStr);
                else
                    modHash.put(tempStr[0], tempStr[2]);
            }
            log.info("  resource is " + treeVec.size() + "  leaf is  " + leafVec.size() + " modl is " +
                    modHash.size());

            //先把叶子级节点放进去
            for (int j = 0; j < leafVec.size(); j++) { //遍历叶子数组
                // Leaves are buffered on the stack until the module id changes.
                if (!node.empty()) {
                    String[] nodeStr = new String[3];
                    nodeStr = (String[]) leafVec.get(j);
                    String[] tempLeaf = new String[3];
                    tempLeaf = (String[]) node.peek(); //拿出栈顶的叶子,看它是否变化了,如果变化了就应该找它的父亲
                    // A new module id flushes the buffered group. Trace: leaves A and B under
                    // 0102, with nothing written yet, push headings 0102 and then 01. Popping
                    // yields 01, 0102, B, A. A later group under 0103 pushes heading 0103 and
                    // stops at 01 because it is already written.
                    if (!nodeStr[0].equals(tempLeaf[0])) {
                        String modStr = tempLeaf[0];
                        // Tries prefixes from the full id down to its first two characters. It
                        // stops at the first ancestor already written, since every shorter prefix
                        // was written along with it.
                        for (int l = 0; l < tempLeaf[0].length() / 2; l++) {
                            //这个遍历所有的父亲,先把第一个父亲拿进来,半道上如果发现不行就自己知道得了
                            String[] modN = new String[3];
                            String parentMod = "";
                            //把父亲一节一节的切出来
                            parentMod = modStr.substring(0, modStr.length() - l * 2);
                            if (exitNode.get(parentMod) != null)
                                break;
                            modN[0] = parentMod; //放好key
                            modN[1] = null; //放好item no
                            // This is null if no module row supplied a name for this prefix.
                            modN[2] = (String) modHash.get(parentMod); //放好Item Name
                            exitNode.put(parentMod, "1");
                            node.add(modN);
                        }
                        // Popping reverses push order, so the outermost heading comes first and
                        // the leaves come out in reverse of their arrival.
                        while (!node.empty()) {
                            String[] tree = new String[2];
                            String[] pop = (String[]) node.pop();
                            tree[0] = pop[1]; //装载好item no
                            tree[1] = pop[2]; //装载好item name
                            infoVec.add(tree); //放入到树清单
                        }
                        // The new leaf starts the next group. The last group is only written when
                        // yet another id follows, which is why generateTree appends a sentinel
                        // leaf that itself stays on the stack unwritten.
                        node.add(nodeStr);
                    } else
                        node.add(leafVec.get(j));
                } else
                    node.add(leafVec.get(j));
            }
            return infoVec;
        } else
            return infoVec;
    }

    /**
     *
     * @param line int
     * @param wordN int
     * @return String[]
     */
    public String[] generateSize(int line, int wordN) {
        // Turns a line count and a word count into pixel size strings [width, height]. Height is
        // 22 per line plus 50, so 3 lines give 116. With wordW and frameW at 0, the width is 0 for
        // any word count.
        String[] size = new String[2];
        int wordW = 0;
        int lineH = 22;
        int frameH = 50;
        int frameW = 0;
        int width = 0;
        int height = 0;

        width = wordN * wordW + 2 * frameW;
        height = line * lineH + frameH;
        size[0] = Integer.toString(width);
        size[1] = Integer.toString(height);
        return size;
    }

    /**
     * 生成树形结果
     *
     * @return Vector
     */
    public Vector generateTree(String roleStr) {
        log.info("generateTree  sysrole====" + roleStr);
        String repStr = "";
        String add = "(+)";

        // For admin there is no role filter, and the Oracle-style (+) outer-joins sys_ctrl_record,
        // so pages with no control record still appear. Other roles get an IN filter built from
        // their ids and an inner join.
        if (!roleStr.equals("admin")) {
            repStr = "where rlsy_id in(" + replaceParam(roleStr) + ")";
            add = "";
        }

        PorpOperate porpOperate = new PorpOperate();
        Map map = porpOperate.getProp();
		// PAGERESOURCE lists page ids that the union always includes. When it is absent, '' keeps
		// the IN list syntactically valid.
		String pageStr = (String) map.get("PAGERESOURCE");
        if (pageStr == null)
			pageStr = "''";
		//得到所有的模块
		String sql = "(select a.modl_id as modl_id,a.tag_name as tag_name,a.url as url,a.button_config as button_config,a.page_id as page_id, b.page_id as page_id2,b.button_str as button_str from page_config a, (select * from sys_ctrl_record " +
				repStr + ")  b " +
                " where a.page_id=b.page_id" + add + " and a.show='2'" +
                " union select a.modl_id as modl_id,a.tag_name as tag_name,a.url as url,a.button_config as button_config,a.page_id as page_id, '' as page_id2,'' as button_str from page_config a where a.page_id in (" + pageStr + ") and a.show='2'"+
                ") order by modl_id,url desc";

        CachedRowSet crs;
        Vector treeVec = new Vector();
        Vector infVec = new Vector();
        Stack nodeStack = new Stack();
        try {
            // Rows arrive ordered by module id, and by url descending within one id. The depth
            // tracking below relies on that order.
            crs = dbtool.querySql(dbSource, sql);
            /**
             * sort_id key
             * tag_name 显示的名字
             * url
             */
            int breakP = 0;
            // sort holds the previous module id, and blank holds the current indentation, where
            // each level is six &nbsp; entities (36 characters). pre_node is true while the
            // previous row was the first one seen for its id.
            String sort = "00";
            String blank = "";
            boolean pre_node = true;
            //重要的是这个标志压入了一个新的初始化值！！！
            nodeStack.push("1");
            while (crs.next()) {
                Hashtable defHas = new Hashtable();
                Hashtable allParas = new Hashtable();
                String sort_id = crs.getString("modl_id");
                log.info("LXM modl_id===========cccccccccccccccccccc==========" + sort_id);
                String page_id = crs.getString("page_id");
                log.info("LXM page_id===========cccccccccccccccccccc==========" + page_id);
                String tag_name = crs.getString("tag_name");
                log.info("LXM tag_name===========cccccccccccccccccccc==========" + tag_name);
                String url = crs.getString("url");
                log.info("LXM url===========cccccccccccccccccccc==========" + url);

                // A second row with the same id, right after the first, indents itself and the
                // rows that follow by one level, and records this with "0". Further repeats keep
                // that indentation.
                if (sort.equals(sort_id)) {
                    if (pre_node) {
                        blank += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
                        //在这里只有上一个节点不是叶子级的节点才能压入压入标志是0
                        nodeStack.push("0");
                    }
                    pre_node = false; //其他的情况唯一的情况是上一结点是叶子级的并且这是第一次发现，其它的时候没有变化要另当别论
                }


                // A sibling id at the same depth. If the previous id had gained a level through
                // repetition, that level and its "0" are removed first.
                if (!sort.equals(sort_id) && sort.length() == sort_id.length()) { //第一次遇到的这个级别的节点
                    if (!pre_node) {
                        blank = blank.substring(0, blank.length() - 36);
                        nodeStack.pop();
                    }
                    sort = sort_id;
                    pre_node = true;
                }
                //这里开始表现出来层次增加的属性,为了处理2.2->3## 的情况进行了相应的扩展操作
                if (sort.length() < sort_id.length()) {
                    if (pre_node) {
                        blank += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
                        nodeStack.push("1");
                    } else {
                        nodeStack.pop();
                        nodeStack.push("1");
                    }
                    sort = sort_id;
                    pre_node = true;
                }
                //这里表现出层次减少的属性，但是不影响操作压栈操作
                if (sort.length() > sort_id.length()) {
                    // Each level is two characters of id, so l/2 entries are popped; a "1" frees
                    // one 36-character indent and a "0" frees two. Trace: going from 0101, with
                    // two indents and "0" on top, to 02 pops one "0" and cuts 72 characters, back
                    // to no indent.
                    int l = sort.length() - sort_id.length();
                    int x = 0;
                    int temp = l / 2;
                    for (int i = 0; i < temp; i++) {
                        String nodeStr = (String) nodeStack.pop();
                        if (nodeStr.equals("1"))
                            x++;
                        else
                            x += 2;
                    }
                    log.info("测试ＬＸＭ＝＝＝＝＝＝＝＝＝＝＝＝＝＝blank=" + blank);
                    log.info("测试ＬＸＭ＝＝＝＝＝＝＝＝＝＝＝＝＝＝blank=" + x);
                    blank = blank.substring(0, blank.length() - 36 * x);
                    sort = sort_id;
                    pre_node = true;
                }

                // Caps the loop: the 10001st row ends it before being added, so at most 10000 rows
                // enter the tree.
                breakP++;
                if (breakP > 10000) {
                    log.info(" it is a big problem !! ");
                    break;
                }
                String[] infoArr = new String[3];
                tag_name = blank + tag_name; //这里缩进更加人性化
                infoArr[0] = sort_id;
                infoArr[1] = page_id;
                infoArr[2] = tag_name;
                treeVec.add(infoArr);
            }
            crs.close();
            // Sentinel whose page id makes generateNtree treat it as a leaf and whose id no real
            // module shares, so the last real group of pages gets flushed.
            String lastLeaf[] = {"9999999999999999", "9999999999999999", "lastLeaf"};
            treeVec.add(lastLeaf); //加上一个最后的结点
            infVec = generateNtree(treeVec);
        } catch (Exception ee) {
            // On any failure infVec is never assigned, so an empty Vector is returned.
            log.error(null, ee);
            log.info("---- FrameConfig error 1:" + ee.toString());
        }
        return infVec; //infVec存储的是模块配置信息
    }

    /**
     * 获得页面的模块配置信息
     *
     * @param schema_id String 用哪个模板
     * @param page_code int　页面配置号
     * @return Vector 返回全部JSP中的模块中对应的模块的信息
     */
    public Vector getAllInfo(String schema_id, int page_code) {
        Vector info = new Vector();
        // Returns an empty Vector for a blank schema id, when no row matches, or when the query
        // fails. Otherwise it holds five strings: module id, css id, JSP id, column count, and the
        // JSP id again.
        if (schema_id == null || schema_id.equals(""))
            return info;

        String Sql = "select GRID_MODL_ID,GRID_CSS_ID,GRID_JSP_ID,GRID_PAGE_COLM from GRID_SCHE_PAGE where GRID_SCHE_ID='" +
                escapeSql(schema_id) + "' and GRID_PAGE_CODE='" + page_code + "'";
        CachedRowSet crs;
        try {
            crs = dbtool.querySql(dbSource, Sql);
            if (crs.next()) {
                info.add(crs.getString("GRID_MODL_ID"));
                info.add(crs.getString("GRID_CSS_ID"));
                info.add(crs.getString("GRID_JSP_ID"));
                info.add(crs.getString("GRID_PAGE_COLM"));
                info.add(crs.getString("GRID_JSP_ID"));
            }
            crs.close();
        } catch (Exception ee) {
            log.info("exception 2" + ee.getMessage());
        }
        return info; //info 中存储的的是模块配置信息
    }

    /**
     * 获得CSS的配置信息
     *
     * @return Vector
     */
    public Vector getCss() {
        Vector tVec = new Vector();
        GridScheCssOP Mop = GridScheCssOP.getOperateTable(dbSource);
        String sql = "select * from GRID_SCHE_CSS";
        // Every GRID_SCHE_CSS row, as built by GridScheCssOP.findAll.
        tVec = Mop.findAll(sql);

        return tVec;
    }

    /**
     * 获得模板的结构信息、样式信息等等
     *
     * @param schema_id String
     * @return Hashtable
     */
    public Hashtable getSchemaInf(String schema_id) {
        // Maps a page code, as a string, to a Vector of String[5] {module URL, page URL, CSS URL,
        // column count, word count}, one per slot of the given schema.
        Hashtable infHas = new Hashtable();

        // Inner joins, so a slot whose module, CSS or page id has no matching row is left out.
        // Ordering by s_order keeps the slots of each page code in s_order order.
        String sql = "select a.GRID_PAGE_CODE,a.grid_page_colm,a.grid_page_wdnm,b.GRID_MODL_URL,c.GRID_CSS_URL,d.URL from GRID_SCHE_PAGE a," +
                "GRID_SCHE_MODL b , GRID_SCHE_CSS c, PAGE_CONFIG d" +
                " where a.GRID_SCHE_ID='" + escapeSql(schema_id) + "' and a.GRID_MODL_ID=b.GRID_MODL_ID" +
                " and a.GRID_CSS_ID=c.GRID_CSS_ID and a.GRID_JSP_ID=d.PAGE_ID" +
                " order by a.grid_page_code,a.s_order ";

        try {
            log.info("sql==============" + sql);
            CachedRowSet crs = dbtool.querySql(dbSource, sql);
            while (crs.next()) {
                Vector infVec = new Vector();
                // The numeric code becomes the string key that getUrl expects as its position
                // argument.
                String page_code = String.valueOf(JUtilities.getInt(crs, "GRID_PAGE_CODE"));
                String paramStr[] = new String[5];
                paramStr[0] = JUtilities.getString(crs, "GRID_MODL_URL");
                paramStr[1] = JUtilities.getString(crs, "URL");
                paramStr[2] = JUtilities.getString(crs, "GRID_CSS_URL");
                paramStr[3] = JUtilities.getString(crs, "grid_page_colm");
                paramStr[4] = JUtilities.getString(crs, "grid_page_wdnm");
                if (!infHas.containsKey(page_code)) {
                    infVec.add(paramStr);
                    infHas.put(page_code, infVec);
                } else {
                    infVec = (Vector) infHas.get(page_code);
                    infVec.add(paramStr);
                }
            }
            crs.close();
        } catch (Exception ee) {
            // Errors are only logged, and whatever was grouped before the failure is returned.
            log.info("-framConfig error 3:" + ee.toString());
        }
        return infHas; //获取样式信息
    }

    /**
     * 获取JSP样式信息
     *
     * @param position String　显示的位置
     * @param infHas   Hashtable 存储页面资源信息的Hashtrable
     * @return Vector　返回页面资源信息
     */
    public Vector getUrl(String position, Hashtable infHas) {
        // Builds one template URL per slot from a getSchemaInf group.
        String[] tempStr = new String[5]; //存储的是JSP样式信息
        Vector infVec = new Vector();
        Vector retVec = new Vector();
        String url = "";
        tempStr[0] = "default_templ.jsp";
        tempStr[1] = "default_page.jsp";
        tempStr[2] = "default_css.css";
        tempStr[3] = "1";
        tempStr[4] = "1";

        // The default URL is never returned on its own: an empty map or an unknown position gives
        // an empty Vector. It is only used when the first slot entry is null.
        url = tempStr[0] + "?" + "page_url=" + tempStr[1] + "&css_url=" + tempStr[2];
        if (infHas.size() > 0) {
            infVec = (Vector) infHas.get(position);
            if (infVec == null) {
                return retVec;
            }
            for (int i = 0; i < infVec.size(); i++) {
                tempStr = (String[]) infVec.get(i);
                // Example: {t.jsp, p.jsp, c.css, 3, 20} gives
                // t.jsp?page_url=p.jsp&css_url=c.css&line_num=3&word_num=20@$3@$20, so the
                // trailing @$ fields repeat the counts. A null entry repeats the previous URL.
                if (tempStr != null)
                    url = tempStr[0] + "?" + "page_url=" + tempStr[1] + "&css_url=" + tempStr[2] + "&line_num=" +
                            tempStr[3] + "&word_num=" + tempStr[4] + "@$" + tempStr[3] + "@$" + tempStr[4];
                retVec.add(url);
            }
        }
        return retVec;
    }

    /**
     * 得到包含URL的固定URL
     *
     * @param schemaId String
     * @return String
     */
    public String getFramUrl(String schemaId) {
        // Finds the frame assigned to the schema through grid_sche_mang and returns that frame
        // row's URL.
        String strSql = "select * from GRID_SCHE_FRAM where GRID_FRAM_ID in(select GRID_FRAM_ID from grid_sche_mang where GRID_SCHE_ID='" +
                escapeSql(schemaId) + "' )";
        GridScheFramOP fram = GridScheFramOP.getOperateTable(dbSource);
        GridScheFramVO framvo = fram.findOnlyOne(strSql);
        String url = framvo.getGridFramUrl();
        return url;
    }

    /**
     * 获得所有模块的配置信息
     *
     * @return Vector
     */
    public Vector getModel() {
        Vector tVec = new Vector();
        GridScheModlOP Mop = GridScheModlOP.getOperateTable(dbSource);
        String sql = "select * from GRID_SCHE_MODL";
        tVec = Mop.findAll(sql);
        return tVec;
    }

    /**
     * 增加一个页面
     *
     * @param schema_id String
     * @param page_code int
     * @param css_id    String
     * @param model_id  String
     * @param page_id   String
     * @param line      int
     * @param word_num  int
     * @param tag_name  String
     * @return boolean
     */
    public boolean insertPage(String schema_id, int page_code, String css_id, String model_id,
                              String page_id, int line, int word_num, String tag_name) {
        boolean flag = false;
        Vector voVector = new Vector();
        GridSchePageOP op = GridSchePageOP.getOperateTable(dbSource);
        // Builds one value object from the arguments. line and word_num fill the column and word
        // count columns and tag_name fills the note; GRID_PAGE_ID is not set here.
        GridSchePageVO vo = new GridSchePageVO();
        vo.setGridPageCode(page_code);
        vo.setGridJspId(page_id);
        vo.setGridModlId(model_id);
        vo.setGridScheId(schema_id);
        vo.setGridCssId(css_id);
        vo.setGridPageColm(line);
        vo.setGridPageWdnm(word_num);
        vo.setSNote(tag_name);

        voVector.add(vo);

        // Returns the success flag that the table operator reports for the insert.
        flag = op.insert(voVector, false);
        return flag;
    }

    /**
     * 删除页面
     *
     * @param schema_id String
     * @param page_code int
     * @return boolean
     */
    public boolean delPageInfo(String schema_id, int page_code) {
        boolean flag = false;
        // Removes every slot with this page code in the schema, not just a single slot.
        String delSql = "delete from GRID_SCHE_PAGE where GRID_SCHE_ID='" + escapeSql(schema_id) + "' and GRID_PAGE_CODE=" +
                page_code;
        flag = dbtool.executeSql(dbSource, delSql);
        return flag;
    }

    /**
     * 更新页面
     *
     * @param vo GridSchePageVO
     * @return boolean
     */
    public boolean updatePage(GridSchePageVO vo) {
        // Matches on the GRID_PAGE_ID taken from the value object and writes only the nine columns
        // listed in str.
        Hashtable has = new Hashtable();
        has.put("GRID_PAGE_ID", vo.getGridPageId());
        Vector vec = new Vector();
        vec.addElement(vo);
        String[] str = {"GRID_SCHE_ID", "GRID_MODL_ID", "GRID_CSS_ID", "GRID_JSP_ID",
                           "GRID_PAGE_COLM", "GRID_PAGE_WDNM", "GRID_PAGE_CODE",
                           "S_ORDER", "S_NOTE"};

        GridSchePageOP gridSchePageOP = GridSchePageOP.getOperateTable(dbSource);
        return gridSchePageOP.Update(vec, has, "and", str, false);

    }

    /**
     * 按页面ID删除页面
     *
     * @param id String[]
     * @return boolean
     */
    public boolean delPage(String[] id) {
        Vector vec = new Vector();
        // A null or empty id array returns false without touching the database. Otherwise one
        // DELETE per id is passed to executeSql in a single Vector.
        if ((id == null) || (id.length == 0))
            return false;
        for (int i = 0; i < id.length; i++) {
            String sqlstr = "DELETE from GRID_SCHE_PAGE where GRID_PAGE_ID ='" + escapeSql(id[i]) + "' ";
            vec.addElement(sqlstr);
        }
        return dbtool.executeSql(dbSource, vec);
    }

    /**
     * 由"|$|" 替换成 ","
     *
     * @param roleStr String
     * @return String
     */
    public String replaceParam(String roleStr) {
        // Joins the non-empty pieces of roleStr, split on "|$|", with commas, so pieces r1 and r2
        // give r1,r2. Null input, no pieces, or only empty pieces give '' so the IN list in
        // generateTree stays valid.
        String retStr = "";
        String[] strArr = (String[]) null;
        if (roleStr != null) {
            strArr = StringUtils.split(roleStr, "|$|");

            if (strArr != null) {
                for (int i = 0; i < strArr.length; i++) {
                    if (strArr[i] != null && !strArr[i].equals(""))
                        retStr += strArr[i] + ",";
                }
                log.info("ret Str========================" + retStr);
                if (retStr.equals(""))
                    return "''";
                // Drops the trailing comma left by the loop.
                retStr = retStr.substring(0, retStr.length() - 1);
            } else
                return "''";
        } else
            return "''";
        return retStr;
    }

    /**
     * Counts pending items for a user, always on the "platform" source. Flag "1" counts workflows
     * whose WRITEUSERID contains *userId|$|, except for user "1", which is matched exactly. Flag
     * "2" counts the user's DOC_SEND rows with SEE_FLAG '0'. Returns 0 when no row comes back or
     * the query throws.
     */
    public static int getWaitDoOrRead(String userId, String flag) {
        String sql = "";
        int count = 0;
        if (flag.equals("1")) { //待办理
            sql = "select count(*) total_count from FLOW_WORKFLOWINFO where WRITEUSERID like '%*" +
                      escapeSql(userId) + "|$|%' ";
            if (userId.equals("1")) //用户1只查WRITEUSERID为'1'的流程
                sql = "select count(*) total_count from FLOW_WORKFLOWINFO where WRITEUSERID = '1'";
        } else if (flag.equals("2")) { //待阅读
            sql = "select  count(*) from DOC_SEND c where c.IN_USER_ID='" + escapeSql(userId) +
                          "' and c.SEE_FLAG='0'";
        }
        CachedRowSet crs;
        try {
            crs = DBAccess.getDBTool().querySql("platform", sql);
            if (crs.next()) {
                count = crs.getInt(1);
            }
        } catch (Exception ee) {
            log.info("---getWaitDoOrRead error:" + ee);
        }

        return count;
    }

    /**
     * Doubles single quotes so the value stays inside the quoted SQL literal it is pasted into;
     * null stays null.
     */
    private static String escapeSql(String value) {
        return value == null ? null : value.replaceAll("'", "''");
    }
}
