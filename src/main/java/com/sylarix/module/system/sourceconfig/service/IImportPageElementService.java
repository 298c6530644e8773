package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.util.exception.AppException;

/**
 * 从其他页面导页面元素
 *
 */
public interface IImportPageElementService {
	
	/**
	 * 过程
	 * 1、根据pageId找到页面元素表，添加进去
	 * @param pageId 导入到哪个页面，页面的主键
	 * @param pageElementIds 被导入页面元素ID
	 * @param resourceType 资源类型@see	com.sylarix.common.SourceUtil类的	PAGE_URL,FUN_URL,REPORT_URL的静态定义
	 *  调用示例
	 *   IImportPageElementService service = new ImportPageElementServiceImpl();
	 * String[] ids = new String[]{"asdfadf","dafadf","asdf","dafafd"};
	 *	service.saveImportElement("000001", ids, StringConstants.FUN_URL);
	 *
	 *	调用方法后，重点注意一下，元素项与资源关系表不要导入，不然会形成MM关系，页面上除了"权限配置"页面要使用到这个关系表。页面元素保存后，权限配置就由用户自己决定了。
	 */
	public void saveImportElement(String pageId,String[] pageElementIds,String resourceType) throws AppException;
}
