package com.sylarix.module.system.log.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.log.po.SylgContent;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.hibernate.Query;

/**
 * 
 * 名称: SylgContentDAOImpl.java
 * 详细描述："Sylg内容管理"模块的数据处理。
 */
public class SylgContentDAOImpl implements ISylgContentDAO {
	/**
	 * 
	 * @Title: delSylgContent
	 * @Description: TODO(删除主键为"keyID"的Sylg内容业务对象)
	 * @param keyID
	 * @return void
	 * @throws
	 */
	public void delSylgContent(String keyID) throws DAOException {
		// 1.获取HDAO工具
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");

		// 2. 准备参数
		String hql = "from SylgContent where id=?";
		// 3.构造查询并删除
		Query query = dao.getQuery(hql, keyID);
		// Loads the rows matching the id through the query, then deletes them; an unknown id
		// matches nothing.
		dao.delete(query);
	}

	/**
	 * 
	 * @Title: getSylgContent
	 * @Description: TODO(根据关键字参数查找"Sylg内容管理详细信息")
	 * @param key
	 * @return
	 * @return Object
	 * @throws
	 */
	public Object getSylgContent(String key) throws DAOException {
		// 1.获取HDAO工具
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// The cast is to SylgContent while the declared return type is Object; a missing key
		// yields whatever dao.get returns for no match.
		return (SylgContent) dao.get(SylgContent.class, key);

	}

	/**
	 * 
	 * @Title: getSylgContents
	 * @Description: TODO(根据Sylg类型ID查找Sylg内容列表)
	 * @param sylgTypeID
	 * @return
	 * @return List
	 * @throws
	 */
	public List getSylgContents(String sylgTypeID) throws DAOException {
		// 1.获取HDAO工具
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");

		// Compares the sylgType property directly with the string parameter, so that property must
		// hold the type id, not an object.
		String hql = "from SylgContent sylgContent where sylgContent.sylgType=?";

		// The positional parameter ? is bound to sylgTypeID.
		List lstSylgContents = dao.getList(hql, sylgTypeID);// 执行查询

		return lstSylgContents;
	}

	/**
	 * 
	 * @Title: saveSylgContent
	 * @Description: TODO(保存业务"Sylg内容管理信息")
	 * @param pojo
	 * @return void
	 * @throws
	 */
	@Override
	public void saveSylgContent(Object pojo) throws DAOException {
		// 1.获取HDAO工具
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");

		// 2.执行操作
		dao.save((SylgContent) pojo);
	}

	/**
	 * 
	 * @Title: updateSylgContent
	 * @Description: TODO(修改"Sylg内容管理业务对象")
	 * @param pojo
	 * @return void
	 * @throws
	 */
	@Override
	public void updateSylgContent(Object pojo) throws DAOException {
		// 1.获取HDAO工具
		IHDAO dao = (IHDAO) SpringBeanUtil.getBean("HDAO");
		// 2.执行操作
		dao.update((SylgContent) pojo);
	}

}
