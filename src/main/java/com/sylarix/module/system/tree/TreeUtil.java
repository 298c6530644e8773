/*
 * Holds a shared DBTool and two row-set fields; isHaveChild answers false for every tree id, null
 * included, without touching them.
 */
package com.sylarix.module.system.tree;

import com.sylarix.dao.DBAccess;
import com.sylarix.dao.DBTool;
import com.sylarix.log.LogHelper;

import sun.jdbc.rowset.CachedRowSet;

public class TreeUtil {
    private static LogHelper log = new LogHelper(ModelTree.class);

    public CachedRowSet rs = null; // 无连接的记录集
    public DBTool dbTool = DBAccess.getDBTool();
    protected CachedRowSet crs = null; // 无连接的记录集

    /**
     * @param treeID 树的ID号
     * @return 始终为false
     */
    public boolean isHaveChild(String treeID) {
        return false;
    }

}
