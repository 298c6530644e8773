package com.sylarix.module.worktime.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

public interface IWorkTimeService {
    /**
     * 保存工时信息
     *
     * @param ef- 可以是扩展过的application form 包含了输入的工时信息
     */
    public void saveWorkTime(ActionForm ef) throws AppException;

    /**
     * 更新工时信息
     *
     * @param ef- 可以是扩展过的application form 包含了输入的工时信息
     */
    public void updateWorkTime(ActionForm ef) throws AppException;

    /**
     * 根据工时申请主键 删除一条操作信息
     *
     * @param workTimeId 工时申请ID
     */
    public void delWorkTime(String workTimeId) throws AppException;

    /**
     * 根据工时申请主键 删除操作信息
     *
     * @param workTimeId[] 工时申请ID
     */
    public void delWorkTime(String[] workTimeId) throws AppException;

    /**
     * Returns one WorkTimeVOE per stored record matching the id; an empty list when none match.
     */
    public List listWorkTimeFromId(String workTimeId) throws AppException;

    /**
     * Returns every stored work-time record as WorkTimeVOE objects; may be empty.
     */
    public List listWorkTimeAll() throws AppException;
}
