package com.sylarix.module.system.basicdata.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * 视图关联表操作service接口
 */
public interface IViewVsTablejoinService
{
    /**
     * 通过关联主键查询下属
     * @param  String id
     * @throws AppException
     */
    public List getJoinByRelId(String id) throws AppException;
}
