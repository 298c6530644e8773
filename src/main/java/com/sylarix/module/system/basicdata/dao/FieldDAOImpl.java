/*
 * Reads and writes SylgMap field records. Most methods go through the "HDAO" bean, looked up on
 * each call, but getFieldsByTabIds uses the injected SessionFactory, which must be set before that
 * method runs. ViewColumns rows and both sides of SylgRelation rows hold copies of a field's name
 * and code. Updating a field first rewrites those copies and only then updates the field itself.
 * The finders return untyped lists of SylgMap rows.
 */
package com.sylarix.module.system.basicdata.dao;

import com.sylarix.dao.IHDAO;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.common.GlobalNames;
import com.sylarix.util.exception.DAOException;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.orm.hibernate3.SessionFactoryUtils;

public class FieldDAOImpl implements IFieldDAO {
    /**
     * Set through the setter, and read only by getFieldsByTabIds.
     */
    private SessionFactory sessionFactory;

    public SessionFactory getSessionFactory() {
        return sessionFactory;
    }

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    /**
     * 添加字段信息
     */
    public void saveField(Object pojo) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        SylgMap field = (SylgMap) pojo;
        hdao.save(field);
    }

    /**
     * 根据ID获取字段信息
     */
    public Object getField(String id) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        SylgMap field = (SylgMap) hdao.get(SylgMap.class, id);
        return field;
    }

    /**
     * 更新字段信息
     */
    public void updateField(Object pojo) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        SylgMap field = (SylgMap) pojo;

        //视图的字段连带更新
        String hql = "update ViewColumns set columnName=:columnName, columnCode=:columnCode where  columnId =:columnId";
        // Each bulk update matches rows by the field's sylgMapId. Hibernate bulk updates go
        // straight to the database and do not refresh entities already loaded in the session.
        Query query = hdao.getQuery(hql);
        query.setString("columnName", field.getSylgColmName());
        query.setString("columnCode", field.getSylgColmCode());
        query.setString("columnId", field.getSylgMapId());
        query.executeUpdate();

        //主关联表字段连带更新
        hql = "Update SylgRelation set mainColnmCode =:colnmCode, mainColnmName=:colnmName where mainColnmId=:colnmId";
        // One field can be the main column of one relation and the sub column of another, so the
        // main side and the sub side each need their own statement.
        query = hdao.getQuery(hql);
        query.setString("colnmCode", field.getSylgColmCode());
        query.setString("colnmName", field.getSylgColmName());
        query.setString("colnmId", field.getSylgMapId());
        query.executeUpdate();

        //从关联表字段连带更新
        hql = "Update SylgRelation set subColnmCode =:colnmCode, subColnmName=:colnmName where subColnmId=:colnmId";
        query = hdao.getQuery(hql);
        query.setString("colnmCode", field.getSylgColmCode());
        query.setString("colnmName", field.getSylgColmName());
        query.setString("colnmId", field.getSylgMapId());
        query.executeUpdate();

        // The field row is written last, after its copies elsewhere have been changed.
        hdao.update(field);

    }

    /**
     * 删除字段信息
     */
    public void delField(String[] ids) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        hdao.delete(SylgMap.class, ids);
    }

    /**
     * 获取字段引用的信息
     *
     * @param id
     * @return List
     * @throws DAOException
     */
    public List getFieldRalation(String id) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        String hql = "from SylgMap sylgMap where sylgMap.codeColId=:codeColId and sylgMap.status=:status";
        Map<String, String> map = new HashMap<String, String>();
        map.put("codeColId", id);
        // Only references whose status equals GlobalNames.Z_STATUS count; both values are bound by
        // name from the map.
        map.put("status", GlobalNames.Z_STATUS);
        List list = hdao.getList(hql, map);
        return list;
    }

    /**
     * 根据字段表ID获取字段
     *
     * @param tabId
     * @return
     */
    public List getFieldsByTabId(String tabId) throws DAOException {
        IHDAO hdao = (IHDAO) SpringBeanUtil.getBean("HDAO");
        // Returns the fields of one table in sylgMapId order.
        String hql = "from SylgMap sylgMap where sylgMap.sylgTablId = ? order by sylgMap.sylgMapId";
        List list = hdao.getList(hql, tabId);
        return list;
    }

    /**
     * 根据多个表ID获取字段
     *
     * @param tabIds
     * @return
     */
    public List getFieldsByTabIds(String[] tabIds) throws DAOException {

        String hql = "from SylgMap f where f.sylgTablId in (:tabIds) order by f.sylgTablId";

        Session session = null;
        // With allowCreate set to false, Spring returns the session bound to the current
        // transaction and throws IllegalStateException when none is bound, so this call needs an
        // active Spring-managed Hibernate session.
        session = SessionFactoryUtils.getSession(this.getSessionFactory(), false);
        Query q = session.createQuery(hql);
        // setParameterList expands the array into the in-list, so {"t1","t2"} binds two values;
        // rows come back grouped by table id.
        q.setParameterList("tabIds", tabIds);

        return q.list();

    }

}
