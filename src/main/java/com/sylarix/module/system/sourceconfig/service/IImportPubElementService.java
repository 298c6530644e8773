package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * 从其他页面导公共元素
 *
 */
public interface IImportPubElementService {
	
	/**
	 * 过程
	 * 1、根据pageId找到复合元素表，添加进去。
	 * 2、根据复合元素的ID查页面元素ID页面元素，添加进入。
	 * 
	 * 调用示例
	 *   IImportPubElementService service = new ImportPubElementServiceImpl();
	 * String[] ids = new String[]{"asdfadf","dafadf","asdf","dafafd"};
	 *	service.saveImportElement("000001", ids, StringConstants.FUN_URL);
	 *
	 *	调用方法后，重点注意一下，元素项与资源关系表不要导入，不然会形成MM关系，页面上除了"权限配置"页面要使用到这个关系表。页面元素保存后，权限配置就由用户自己决定了。
	 * @param pageId
	 * @param pageElementIds
	 * @throws AppException
	 */
	public void saveImportElement(String pageId,String[] pageElementIds,String resourceType) throws AppException;
	
	/**
	 * Returns the element-resource links stored for one resource id and type.
	 */
	public List getPubElementByRes(String resourceId,String resourceType) throws AppException;
}
