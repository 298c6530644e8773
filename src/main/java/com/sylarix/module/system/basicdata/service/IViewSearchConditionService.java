package com.sylarix.module.system.basicdata.service;

import com.sylarix.module.system.basicdata.po.ViewSearchCondition;
import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * 视图查询条件
 */
public interface IViewSearchConditionService
{
    /**
     * 添加查询条件
     * @param ViewSearchCondition viewSearch
     * @throws AppException
     */
    public void addViewSearchCondition(ViewSearchCondition viewSearch) throws AppException;
    
    /**
     * 修改查询条件
     * @param ViewSearchCondition viewSearch
     * @throws AppException
     */
    public void updateViewSearchCondition(ViewSearchCondition viewSearch) throws AppException;
    
    /**
     * 查询查询条件
     * @param String id
     * @throws AppException
     * @return ViewSearchCondition viewSearch
     */
    public ViewSearchCondition getViewSearchConditionById(String id) throws AppException;
    
    /**
     * 通过视图ID查询查询条件
     * @param String viewId
     * @throws AppException
     * @return list
     */
    public List getViewSearchConditionsByViewId(String viewId) throws AppException;
    
    /**
     * 删除查询条件
     * @param String[] ids
     * @throws AppException
     */
    public void delViewSearchCondition(String[] ids) throws AppException;
    
    /**
     * Reports whether an equivalent condition is already stored. The action consults this only for
     * filter type "2".
     */
    public boolean hasExist(ViewSearchCondition viewSearch)throws AppException;
}
