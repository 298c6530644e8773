/*
 * Declares the page configuration service. Pages are saved and updated from a Struts form, listed
 * per module id, read singly as PageConfigVOE, deleted, reordered from an array of ids and checked
 * per page id. getButtons lists buttons without a page argument. All methods report failure with
 * AppException.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.module.system.sourceconfig.form.PageConfigVOE;
import com.sylarix.util.exception.AppException;

import java.util.List;

import org.apache.struts.action.ActionForm;

/**
 * <p>Description: 页面配置接口</p>
 */
public interface IPageService {
  public void savePage(ActionForm actionForm) throws AppException;
  public List getPages(String modelId) throws AppException;
  public List getButtons() throws AppException;
  public void delPage(String pageId) throws AppException;
  public PageConfigVOE getPage(String id) throws AppException;
  public void updatePage(ActionForm actionForm) throws AppException;
  public void savePageOrder (String[] ids ) throws AppException;
  /**
   * Takes a page id; true when no role grant is attached to the page.
   */
  public boolean getConfigSysRole(String pageId) throws AppException;
  public boolean getConfigPageElement(String pageId) throws AppException;
}
