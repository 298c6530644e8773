/*
 * Declares the page element configuration service. Elements are read singly as forms, listed by
 * page, module or resource, or listed as public elements, and they are saved, updated and deleted
 * through an array of ids. Three helpers convert between maps, Properties objects and strings;
 * unlike the data methods, they declare no AppException.
 */
package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.util.exception.AppException;

import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.struts.action.ActionForm;

public interface ISysPageElementConfigService {
	  public ActionForm getPageElement(String id) throws  AppException;
	  /**
	   * 
	   * @param pageId 所属页面的ID
	   * @return
	   * @throws AppException
	   */
	  public List getPageElementByPageId(String pageId) throws AppException;
	  /**
	   * 发行给页面的独有元素，区分于CAIS用户初次使用时已经初始化的公共元素。
	   * @return
	   */
	  public List getPubPageElements() throws AppException;
	  public List getPageElementByModeId(String modelId) throws AppException;
	  public List getPageElements()  throws AppException;
	  public void savePageElement(ActionForm actionForm) throws AppException;
	  public void delPageElement(String ids[]) throws AppException;
	  public void updatePageElement(ActionForm actionForm) throws AppException;
	  /**
	   * The source map is untyped, while the second map is typed String to String.
	   */
	  public Properties mapToProperties(Map<?, ?> source/*table*/,Map<String,String> abStracction /*HashMap*/);
	  public  String propertiesToString(Properties property);
	  public  Properties stringToProperties(String propertyString);
	  
	  /**
	   * 取得：1、该结点独有元素	2、由改结点引入的公共元素
	   * @param resourceId
	   * @param resourceType
	   * @return
	   * @throws AppException
	   */
	  public List getPageElementByResourceId(String resourceId,String resourceType) throws AppException;
}
