/*
 * Carries out every IHDAO call through execute. execute picks a Session, wraps writes in a
 * transaction and turns HibernateException into DAOException. Each public method packages its
 * Hibernate call as a Work callback. The session is the one passed in, else the one Spring bound
 * to the thread, else a new one that execute closes afterwards. getQuery records each query's
 * session in querySessions, and delete(Query) later takes that session back out and deletes within
 * it.
 */
package com.sylarix.dao;

import com.sylarix.util.exception.DAOException;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.hibernate.Criteria;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.criterion.Order;
import org.springframework.orm.hibernate3.SessionHolder;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * IHDAO的Hibernate实现。请求中使用OpenSessionInViewFilter绑定到线程的Session，
 * 否则每次操作打开并关闭自己的Session；写操作各自在一个事务中提交。
 */
public class HDAO implements IHDAO {

    /**
     * Must be injected before use; bound() also uses this factory as the key to find the thread's
     * SessionHolder.
     */
    private SessionFactory sessionFactory;

    /** getQuery交出的查询所在的Session，delete(Query)在同一Session中删除 */
    private final Map querySessions = new WeakHashMap();

    public void setSessionFactory(SessionFactory sessionFactory) {
        this.sessionFactory = sessionFactory;
    }

    /**
     * One unit of Hibernate work; execute supplies the session and the transaction handling.
     */
    private interface Work {
        Object run(Session session);
    }

    /**
     * Returns the session Spring registered for this factory on the current thread, or null
     * outside such a scope.
     */
    private Session bound() {
        SessionHolder holder = (SessionHolder) TransactionSynchronizationManager.getResource(sessionFactory);
        return holder == null ? null : holder.getSession();
    }

    private Object execute(Session given, boolean write, Work work) throws DAOException {
        Session bound = bound();
        // Priority: an explicitly given session, then the thread-bound one, then a freshly opened
        // one.
        Session session = given != null ? given : (bound != null ? bound : sessionFactory.openSession());
        Transaction tx = null;
        try {
            // Only writes open a transaction; reads run without one.
            if (write) {
                tx = session.beginTransaction();
            }
            Object result = work.run(session);
            if (write) {
                // Flushing before commit sends the changes made by work to the database inside the
                // transaction.
                session.flush();
                tx.commit();
            }
            return result;
        } catch (HibernateException e) {
            // Only a HibernateException triggers rollback and wrapping; any other exception
            // propagates as it is.
            if (tx != null) {
                tx.rollback();
            }
            throw new DAOException(e);
        } finally {
            // The thread-bound session is never closed here and a session opened here always is; a
            // given session is closed only after a write, which is how delete(Query) ends a
            // session opened by getQuery.
            if (session != bound && session.isOpen() && (given == null || write)) {
                session.close();
            }
        }
    }

    public Serializable save(final Object obj) throws DAOException {
        return (Serializable) execute(null, true, new Work() {
            public Object run(Session session) {
                // Returns the identifier Hibernate assigned to the new object.
                return session.save(obj);
            }
        });
    }

    public void update(final Object obj) throws DAOException {
        execute(null, true, new Work() {
            public Object run(Session session) {
                session.update(obj);
                return null;
            }
        });
    }

    public void saveOrUpdate(final Object obj) throws DAOException {
        execute(null, true, new Work() {
            public Object run(Session session) {
                session.saveOrUpdate(obj);
                return null;
            }
        });
    }

    public Object get(final Class clazz, final Serializable id) throws DAOException {
        return execute(null, false, new Work() {
            public Object run(Session session) {
                // session.get returns null when no row has this id.
                return session.get(clazz, id);
            }
        });
    }

    public Object load(final Class clazz, final Serializable id) throws DAOException {
        return execute(null, false, new Work() {
            public Object run(Session session) {
                Object obj = session.load(clazz, id);
                // load may return an uninitialised proxy; initialising it while the session is
                // open makes a missing row fail here as DAOException and keeps the object usable
                // after a standalone session closes.
                Hibernate.initialize(obj);
                return obj;
            }
        });
    }

    public void delete(final Class clazz, final Serializable id) throws DAOException {
        execute(null, true, new Work() {
            public Object run(Session session) {
                // 可传一个主键，或主键数组(String[])一次删除多条
                Object[] ids = id instanceof Object[] ? (Object[]) id : new Object[] { id };
                for (int i = 0; i < ids.length; i++) {
                    // Each id is fetched first, so ids with no row are skipped; all deletions
                    // share one transaction, so an error rolls back the whole batch.
                    Object obj = session.get(clazz, (Serializable) ids[i]);
                    if (obj != null) {
                        session.delete(obj);
                    }
                }
                return null;
            }
        });
    }

    public void delete(final Query query) throws DAOException {
        Session session;
        synchronized (querySessions) {
            // remove both fetches and forgets the session; a query not from getQuery, or already
            // passed here, gives null, and execute falls back to the bound or a new session.
            session = (Session) querySessions.remove(query);
        }
        execute(session, true, new Work() {
            public Object run(Session session) {
                // When the recorded session is used, the objects listed are attached to the same
                // session that deletes them.
                for (Iterator it = query.list().iterator(); it.hasNext();) {
                    session.delete(it.next());
                }
                return null;
            }
        });
    }

    public List findAll(final Class clazz, final Order order) throws DAOException {
        return (List) execute(null, false, new Work() {
            public Object run(Session session) {
                Criteria criteria = session.createCriteria(clazz);
                // A null order leaves row order to the database.
                if (order != null) {
                    criteria.addOrder(order);
                }
                return criteria.list();
            }
        });
    }

    public List getList(String hql) throws DAOException {
        // An empty array means no positional parameters are bound.
        return getList(hql, new Object[0]);
    }

    public List getList(String hql, Object value) throws DAOException {
        // Wraps the single value as positional parameter 0.
        return getList(hql, new Object[] { value });
    }

    public List getList(final String hql, final Object[] values) throws DAOException {
        return (List) execute(null, false, new Work() {
            public Object run(Session session) {
                return bind(session.createQuery(hql), values).list();
            }
        });
    }

    public List getList(final String hql, final Map params) throws DAOException {
        return (List) execute(null, false, new Work() {
            public Object run(Session session) {
                Query query = session.createQuery(hql);
                // Each map key is a named parameter, e.g. {"id"=5} binds :id to 5.
                for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
                    Map.Entry entry = (Map.Entry) it.next();
                    query.setParameter((String) entry.getKey(), entry.getValue());
                }
                return query.list();
            }
        });
    }

    public Query getQuery(String hql) throws DAOException {
        return getQuery(hql, new Object[0]);
    }

    public Query getQuery(String hql, Object value) throws DAOException {
        return getQuery(hql, new Object[] { value });
    }

    /** 查询所在的Session在请求外保持打开，供调用者取数或executeUpdate */
    public Query getQuery(String hql, Object[] values) throws DAOException {
        // Uses the thread-bound session when there is one; otherwise it opens a session that,
        // within this class, only delete(Query) closes.
        Session session = bound();
        try {
            if (session == null) {
                session = sessionFactory.openSession();
            }
            Query query = bind(session.createQuery(hql), values);
            // Synchronized because WeakHashMap is not thread-safe; an entry disappears once
            // nothing else references its query.
            synchronized (querySessions) {
                querySessions.put(query, session);
            }
            return query;
        } catch (HibernateException e) {
            throw new DAOException(e);
        }
    }

    private Query bind(Query query, Object[] values) {
        // A null array binds nothing; indexes start at 0, matching the ? positions in order.
        for (int i = 0; values != null && i < values.length; i++) {
            query.setParameter(i, values[i]);
        }
        return query;
    }
}
