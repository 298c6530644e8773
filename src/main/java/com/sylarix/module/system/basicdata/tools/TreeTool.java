/*
 * Turns view categories and views, loaded through Spring-managed services, into NodeBean lists for
 * a tree. Categories become top-level nodes under pid "0", and the views of one category become
 * their children, with the category id as pid. Both methods return null when the service gives no
 * rows or fails, so callers must handle null rather than an empty list.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.log.LogHelper;
import com.sylarix.module.system.basicdata.po.ViewCategory;
import com.sylarix.module.system.basicdata.po.ViewMetadata;
import com.sylarix.module.system.basicdata.service.IViewCategoryService;
import com.sylarix.module.system.basicdata.service.IViewMetadataService;
import com.sylarix.module.system.tree.NodeBean;
import com.sylarix.util.exception.AppException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 树结点工具类
 */
public class TreeTool {
	private static LogHelper log = new LogHelper(TreeTool.class);

	/**
	 * 获取所有视图的分类树结点
	 * @return 所有的分类树节点
	 * @see NodeBean
	 */
	public static List<NodeBean> getAllViewCategories() {
		// The service is looked up by its bean name on each call, and the cast assumes that bean
		// implements IViewCategoryService.
		IViewCategoryService service = (IViewCategoryService)SpringBeanUtil.getBean("viewCategoryService");
		List list = null;
		try {
			list = service.getAllCategories();
			// A null or empty result returns null, not an empty list.
			if (list == null || (list != null && list.size() < 1)) {
				return null;
			}

			List<NodeBean> beanList = new ArrayList<>();

			for (int i = 0; i < list.size(); ++i) {
				NodeBean bean = new NodeBean();
				ViewCategory vc = (ViewCategory)list.get(i);
				bean.setId(vc.getCategoryCode());
				bean.setOwnid(vc.getCategoryCode());
				bean.setOwnname(vc.getCategoryName());
				// Every category gets pid "0" and type "table_type", and its category code is used
				// as both id and ownid.
				bean.setPid("0");
				bean.setOwntype("table_type");

				beanList.add(bean);
			}

			return beanList;
		} catch (Exception e) {
			// Any exception is logged and swallowed, and the method then returns null.
			log.error(null, e);
		}
		return null;
	}

	/**
	 * 根据类别id获取类别下所有的视图
	 * @param categoryId 分类id
	 * @return 所有的树节点
	 * @see NodeBean
	 */
	public static List<NodeBean> getViewsByCategoryId(String categoryId) {
		IViewMetadataService viewService = (IViewMetadataService)SpringBeanUtil.getBean("viewService");
		List list = null;
		try {
			list = viewService.getViewsByCategoryId(categoryId);
			if (list == null || (list != null && list.size() < 1)) {
				return null;
			}
			List<NodeBean> beanList = new ArrayList<>();
			for (int i = 0; i < list.size(); ++i) {
				NodeBean bean = new NodeBean();
				ViewMetadata view = (ViewMetadata)list.get(i);
				bean.setId(view.getId());
				bean.setOwnid(view.getId());
				bean.setOwnname(view.getViewName());
				bean.setPid(categoryId);
				String gisView = view.getGisView();
				String type = "flow_user";
				// Only the exact string "1" marks a GIS view; null or any other value keeps the
				// type "flow_user".
				if ((gisView != null) && (gisView.equals("1"))) {
					type = "flow_user_gis";
				}

				bean.setOwntype(type);

				beanList.add(bean);
			}
			return beanList;
		} catch (AppException e) {
			log.error(null, e);
		}
		return null;
	}
}
