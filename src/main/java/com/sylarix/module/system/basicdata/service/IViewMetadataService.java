package com.sylarix.module.system.basicdata.service;

import com.sylarix.module.system.basicdata.po.ViewMetadata;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * 视图元数据操作service接口
 */
public interface IViewMetadataService
{
    /**
     * 保存视图元数据
     * @param ViewMetadata vMeta
     * @throws AppException
     */
    public void saveViewMetadata(ViewMetadata vMeta) throws AppException;
    
    /**
     * 修改视图元数据
     * @param ViewMetadata vMeta
     * @throws AppException
     */
    public void updateViewMetadata(ViewMetadata vMeta) throws AppException;
    
    /**
     * 删除视图元数据
     * @param String[] ids 
     * @throws AppException
     */
    public void delViewMetadata(String[] ids) throws AppException;
    
    /**
     * 查询视图元数据
     * @param  String id
     * @throws AppException
     */
    public ViewMetadata getViewMetadataById(String id) throws AppException;
    
    /**
     * 按视图类型查询视图元数据
     * @param  String categoryId
     * @throws AppException
     */
    public List getViewsByCategoryId(String categoryId) throws AppException;
}
