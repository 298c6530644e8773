/*
 * Reads and writes group records through the "HDAO" bean, which each method fetches from the
 * Spring context on every call, so the class keeps no state of its own. Lookups go by primary key
 * or by HQL built here. Saves and updates cast the given object to SysGroup and pass it on. A
 * delete first builds a query for the id, then hands that query to the bean.
 */
package com.sylarix.module.system.group.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.module.system.group.po.SysGroup;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;

public class GroupDAOImpl implements IGroupDAO{

	public void delGroup(String keyID) throws DAOException {
		IHDAO hdao= (IHDAO)SpringBeanUtil.getBean("HDAO");

		String hql="from SysGrup where grupId=?";

		Query query = hdao.getQuery(hql, keyID);
		hdao.delete(query);
	}

	public Object getGroup(String key) throws DAOException {
		IHDAO hdao=(IHDAO)SpringBeanUtil.getBean("HDAO");

		return (SysGroup)hdao.get(SysGroup.class, key);
	}

	public List getGroups(String userID, String grupType) throws DAOException {
		IHDAO hdao=(IHDAO)SpringBeanUtil.getBean("HDAO");

		// A group matches when its author is the given user or the literal 'public'. Rows come
		// ordered by type, then orderNo.
		String hql="from SysGroup sysGroup where (sysGroup.auther=? or sysGroup.auther='public') and sysGroup.grupType=? and sysGroup.status=? order by sysGroup.grupType,sysGroup.orderNo";

		String[] params={userID,grupType,GlobalNames.Z_STATUS};

		return hdao.getList(hql, params);
	}

	public List getGroupsByMap(Map<String, String> params) throws DAOException {
		StringBuffer sb=new StringBuffer();
        String hql = "";

		sb.append("from SysGroup where status='1' and ");
		if(params!=null&& params.size()>0){
			Iterator<String> itor=params.keySet().iterator();
			while(itor.hasNext()){
				String fieldName = itor.next();
				// Each key is written into the query text as both property name and named
				// parameter, so keys must be SysGroup property names.
				sb.append(fieldName).append("=:").append(fieldName).append(" and ");
			}
			if(sb.indexOf("and")>-1){
				// Cuts the trailing "and " from the text. For example, {grupType=A} gives "...
				// status='1' and grupType=:grupType " before the order clause.
				hql=sb.substring(0,sb.length()-4);
			}
		}else{
			// With a null or empty map the dangling "and" is closed by 1=1, so all active groups
			// are returned.
			hql=sb.append("1=1").toString();
		}
		hql +=" order by orderNo";
		IHDAO hdao = (IHDAO)SpringBeanUtil.getBean("HDAO");
		List list = hdao.getList(hql, params);
		return list;
	}

	public void saveGroup(Object pojo) throws DAOException {
		IHDAO hdao=(IHDAO)SpringBeanUtil.getBean("HDAO");

		hdao.save((SysGroup)pojo);
	}

	public void updateGroup(Object pojo) throws DAOException {
		IHDAO hdao=(IHDAO)SpringBeanUtil.getBean("HDAO");

		hdao.update((SysGroup)pojo);
	}
}
