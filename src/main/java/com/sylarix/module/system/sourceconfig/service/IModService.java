/*
 * Declares the module configuration service. Modules are saved and updated from a Struts form,
 * child modules are read by parent id, modules are deleted by id and reordered from an array of
 * ids. The service also reads template, workflow and role information and answers boolean checks
 * per module id. Every method reports failure through AppException, and getModel returns a
 * SysModelVOE directly while save and update accept the general ActionForm type.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.module.system.sourceconfig.form.SysModelVOE;
import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * <p>Description: 模块配置接口</p>
 */
public interface IModService {
  public void saveModel(ActionForm actionForm) throws AppException;
  public List getModels(String parentId) throws AppException;
     //取子模块
  public void delModel(String modlId) throws AppException;//删除模块记录
  public List getModelTemps() throws AppException;
  public String getModelTempStr() throws AppException;
  public List getSSTemps() throws AppException;
  public String getFormTemps() throws AppException;
  public List getWorkFlows() throws AppException;
  public SysModelVOE getModel(String id) throws AppException;
  public void updateModel(ActionForm actionForm) throws AppException;
  public void saveModelOrder (String[] ids ) throws AppException;
  public boolean getExistSysRole(String modelId) throws AppException;
  public boolean getConfigSysRole(String modelId) throws AppException;
  public List getUserModels(String modelId, String userId) throws AppException;
  public boolean    checkSonModel(String id ) throws AppException;
  public boolean    checkSonPage(String modelId ) throws AppException;
  

}
