package com.sylarix.module.system.log.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.log.LogHelper;
import com.sylarix.module.system.log.po.SylgType;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

/**
 * 
 * 名称: SylgTypeDAOImpl.java
 * 详细描述：数据处理实现类
 */
public class SylgTypeDAOImpl implements ISylgTypeDAO {
	/**
	 * Static logger shared by all instances; it logs every hql built by getSylgTypesByMap.
	 */
	private static LogHelper log = new LogHelper(SylgTypeDAOImpl.class);

	/**
	 * 
	 * @Title: delSylgType
	 * @Description: TODO(删除主键为"keyID"的Sylg类型业务对象)
	 * @param keyID
	 * @return void
	 * @throws
	 */
	@Override
	public void delSylgType(String keyID) throws DAOException {
		// 1.获取HDAO工具
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");

		// 2. 准备参数
		String hql = "from SylgType where id=?";
		// 3.构造查询并删除
		Query query = dao.getQuery(hql, keyID);
		// Deletes through the query built from the id; if no row matches, nothing is deleted.
		dao.delete(query);

	}

	/**
	 * 
	 * @Title: getSylgType
	 * @Description: TODO(根据关键字参数查找"Sylg类型管理详细信息")
	 * @param key
	 * @return
	 * @return Object
	 * @throws
	 */
	@Override
	public Object getSylgType(String key) throws DAOException {
		// 1.获取HDAO工具
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// Lookup by primary key; the key must be of the id type mapped for SylgType.
		return (SylgType) dao.get(SylgType.class, key);

	}

	/**
	 * 
	 * @Title: getSylgTypes
	 * @Description: TODO(查询所有Sylg类型集合)
	 * @return
	 * @return List
	 * @throws
	 */
	@Override
	public List getSylgTypes() throws DAOException {
		// 1.获取HDAO工具
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");

		// The trailing space and the sylgType alias do not change the result, which is every row.
		String hql = "from SylgType sylgType ";

		List lstSylgTypes = dao.getList(hql);// 执行查询

		return lstSylgTypes;
	}

	/**
	 * 
	 * @Title: getSylgTypesByMap
	 * @Description: TODO(根据一定的查询条件查询Sylg类型信息，以map形式封装查询条件)
	 * @param params
	 * @return
	 * @return List
	 * @throws
	 */
	@Override
	public List getSylgTypesByMap(Map<String, String> params) throws DAOException {
		// 1. 动态hql的拼接
		StringBuffer sb = new StringBuffer();
		// Only stays empty if no field name was appended, which the non-empty branch rules out.
		String hql = "";
		sb.append("from SylgType where ");
		if (params == null || params.size() <= 0) {
			// A null or empty map gives "from SylgType where 1=1", which returns every row.
			hql = sb.append("1=1").toString(); // 返回默认结果集
		} else {
			Iterator itor = params.keySet().iterator();
			while (itor.hasNext()) {
				String fieldName = (String) itor.next();
				// Map keys are pasted into the hql as property names and as named-parameter names,
				// so each key must be a valid SylgType property.
				sb.append(fieldName);
				sb.append("=:");
				sb.append(fieldName);
				sb.append(" and ");
			}

			// Example: keys a and b build "from SylgType where a=:a and b=:b and "; cutting the
			// last 4 characters, "and ", leaves the trailing space.
			if (sb.indexOf("and") > -1) {
				hql = sb.substring(0, sb.length() - 4); // 截掉末尾的"and "
			}
		}

		log.info("dao inner hql========" + hql);
		// 2.获取HDAO工具
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// The same map, which may be null, supplies the values for the named parameters.
		List list = dao.getList(hql, params);
		return list;
	}

	/**
	 * 
	 * @Title: saveSylgType
	 * @Description: TODO(保存业务"Sylg类型管理信息")
	 * @param pojo
	 * @return void
	 * @throws
	 */
	@Override
	public void saveSylgType(Object pojo) throws DAOException {
		// 1.获取HDAO工具
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");

		// 2.执行操作
		dao.save((SylgType) pojo);
	}

	/**
	 * 
	 * @Title: updateSylgType
	 * @Description: TODO(修改"Sylg类型管理业务对象")
	 * @param pojo
	 * @return void
	 * @throws
	 */
	@Override
	public void updateSylgType(Object pojo) throws DAOException {
		// 1.获取HDAO工具
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// 2.执行操作
		dao.update((SylgType) pojo);
	}
}
