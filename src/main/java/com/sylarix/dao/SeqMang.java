package com.sylarix.dao;

/**
 * 按表取得下一个主键序号
 */
public interface SeqMang {

    /**
     * 表的下一个序号(1,2,3...)，每次调用都不同；出错时返回 null
     * @param source 数据源名
     * @param tableName 表名(不分大小写)
     */
    public String getMaxID(String source, String tableName);
}
