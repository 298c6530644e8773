/*
 * Computes the next sort number for a group of records by running HQL max(orderNo) on the named
 * entity, with one equality condition per grouping property. Hibernate metadata decides whether a
 * condition compares the property itself or, for an association given as a string key, the
 * associated entity's key property. It takes the sessionFactory bean from Spring and opens a
 * short-lived session of its own.
 */
package com.sylarix.dao;

import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.type.EntityType;
import org.hibernate.type.Type;

/**
 * 排序号：同组记录(按给定属性值)中最大的 orderNo 加一，组内还没有记录时为 1
 */
public class OrderNOHelper {

    /**
     * @param entity 持久类名(如 "SysModel")
     * @param property 分组属性(如 "modlPid")；若是关联属性(如 "flowDept")，value 为所关联对象的键
     * @param value 分组属性值
     */
    public static Integer getOrderNO(String entity, String property, String value) {
        Map params = new HashMap();
        params.put(property, value);
        return getOrderNO(entity, params);
    }

    /**
     * @param params 分组属性名 → 值(关联属性可给对象或其键)
     */
    public static Integer getOrderNO(String entity, Map params) {
        SessionFactory sf = (SessionFactory) SpringBeanUtil.getBean("sessionFactory");
        ClassMetadata meta = metadata(sf, entity);
        StringBuffer hql = new StringBuffer("select max(o.orderNo) from " + entity + " o");
        int i = 0;
        for (Iterator it = params.entrySet().iterator(); it.hasNext(); i++) {
            Map.Entry e = (Map.Entry) it.next();
            String path = "o." + e.getKey();
            Type type = meta.getPropertyType((String) e.getKey());
            // Only a String value on an association is treated as a key; an entity object is
            // compared with the association directly.
            if (type.isEntityType() && e.getValue() instanceof String) {
                EntityType et = (EntityType) type;
                String key = et.getRHSUniqueKeyPropertyName();
                // Uses the association's property-ref target if it has one, else the associated
                // class's identifier property, and appends that name to the path.
                if (key == null) key = metadata(sf, et.getAssociatedEntityName()).getIdentifierPropertyName();
                path = path + "." + key;
            }
            hql.append(i == 0 ? " where " : " and ").append(path).append(" = :p").append(i);
        }
        Session session = sf.openSession();
        try {
            Query query = session.createQuery(hql.toString());
            i = 0;
            // Parameter names come from a second pass over the same unmodified map, so :p0
            // receives the value of the first entry in the first pass.
            for (Iterator it = params.values().iterator(); it.hasNext(); i++) {
                query.setParameter("p" + i, it.next());
            }
            Object max = query.uniqueResult();
            // max is null when no row matches, giving 1; otherwise its text is parsed and
            // incremented, e.g. 7 gives 8.
            return new Integer(max == null ? 1 : Integer.parseInt(max.toString()) + 1);
        } finally {
            session.close();
        }
    }

    /** 按类名(全名或短名)取持久类的元数据 */
    private static ClassMetadata metadata(SessionFactory sf, String entity) {
        for (Iterator it = sf.getAllClassMetadata().entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            String name = (String) e.getKey();
            // Matches either the full class name or a name ending in "." plus entity, so short
            // names work; with several matches the first in map order wins.
            if (name.equals(entity) || name.endsWith("." + entity)) return (ClassMetadata) e.getValue();
        }
        // An unmapped name throws instead of returning null.
        throw new IllegalArgumentException("未映射的持久类：" + entity);
    }
}
