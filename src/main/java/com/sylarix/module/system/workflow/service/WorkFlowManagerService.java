/*
 * Declares the service contract for flow types and workflows: each operation takes a VOE with the
 * keys or values to use, returns a VOE holding the stored values, and reports failures as
 * AppException.
 */
package com.sylarix.module.system.workflow.service;

import com.sylarix.module.system.workflow.form.FlowWorkflowVOE;
import com.sylarix.module.system.workflow.form.FlowmanagerFlowtypeVOE;
import com.sylarix.util.exception.AppException;

public interface WorkFlowManagerService { //服务
       //新增流程类型
    public FlowmanagerFlowtypeVOE addFlowManagerFlowType(FlowmanagerFlowtypeVOE flowmanagerFlowType) throws AppException;
       //新增流程工作
    public FlowWorkflowVOE addFlowWorkFlow(FlowWorkflowVOE flowWorkFlow) throws AppException;
       //修改流程类型信息
    public FlowmanagerFlowtypeVOE modifyFlowManagerFlowType(FlowmanagerFlowtypeVOE flowmanagerFlowType)throws AppException;
       //修改流程工作信息
    public FlowWorkflowVOE modifyFlowWorkFlow(FlowWorkflowVOE flowWorkFlow)throws AppException;
       //查询流程工作
    public FlowWorkflowVOE findFlowWorkFlowById(FlowWorkflowVOE flowWorkFlow) throws AppException;
       //查询流程类型
    public FlowmanagerFlowtypeVOE findFlowManagerFlowTypeFlowTypeId(FlowmanagerFlowtypeVOE flowmanagerFlowType) throws AppException;

    /**
     * Goes through a different DAO query than findFlowManagerFlowTypeFlowTypeId; the action uses
     * only the latter.
     */
    public FlowmanagerFlowtypeVOE findFlowManagerFlowTypeById(FlowmanagerFlowtypeVOE voe) throws AppException;
}
