package com.sylarix.module.system.basicdata.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * 视图字段操作service接口
 */
public interface IViewColumnService
{
    /**
     * 修改字段排序
     * @param String id
     * @param String column
     * @param String[] ids
     * @throws AppException
     */
    public void updateListType(String id,String column,String[] ids) throws AppException;
    
    /**
     * 查询所有相关字段
     * @param String viewid
     * @throws AppException
     */
    public List getViewConlumnsByColumnId(String viewid) throws AppException;
}
