/*
 * Replacement for SpringSide 3's HibernateDao (org.springside.modules.orm.hibernate), which no
 * registry here serves: only the members that the project's DAOs call, working on the current
 * session of the Spring-configured SessionFactory.
 */
package org.springside.modules.orm.hibernate;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;

import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class HibernateDao<T, PK extends Serializable> {
	@Autowired
	protected SessionFactory sessionFactory;

	protected final Class<T> entityClass;

	@SuppressWarnings("unchecked")
	public HibernateDao() {
		// A subclass that does not bind the type arguments fails here with a ClassCastException in
		// this stub, unlike SpringSide, which falls back to Object.class.
		entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	protected Session getSession() {
		return sessionFactory.getCurrentSession();
	}

	@SuppressWarnings("unchecked")
	public T get(PK id) {
		return (T) getSession().get(entityClass, id);
	}

	/** Binds the values to the positional ? parameters in order. */
	public Query createQuery(String hql, Object... values) {
		Query query = getSession().createQuery(hql);
		for (int i = 0; i < values.length; i++) {
			query.setParameter(i, values[i]);
		}
		return query;
	}

	@SuppressWarnings("unchecked")
	public <X> X findUnique(String hql, Object... values) {
		return (X) createQuery(hql, values).uniqueResult();
	}
}
