/*
 * Declares the button configuration contract used by the Struts layer. Reads return form beans,
 * save and update take a form, and delete takes an array of ids; each method signals failure with
 * AppException.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * <p>Description: 按钮配置接口</p>
 */
public interface IButtonService {

  public ActionForm getButton(String id) throws AppException;
  public List getButtons() throws AppException;
  public void saveButton(ActionForm actionForm) throws AppException;
  public void delButton(String[] ids) throws AppException;
  public void updateButton(ActionForm actionForm) throws AppException;

}
