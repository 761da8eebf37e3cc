package biz.garrinor.provider.imp.jpa;

import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterBuilderFactory;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.core.OperationType;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.core.ProviderCoreException;
import biz.garrinor.provider.core.SortBuilder;
import biz.garrinor.provider.core.SortedProperty;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.EntityTransaction;
import javax.persistence.OptimisticLockException;
import javax.persistence.Query;
import javax.persistence.metamodel.SingularAttribute;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Stand-in for the maker's provider library: a data provider for one entity over JPA. Filters
 * become JPQL whose values are parameters. Each call runs in its own EntityManager and
 * transaction, so entities come back detached.
 */
public class JPADataProvider implements FilterBuilderFactory {

	private static final Map<FilterOperator, String> OPERATORS = Map.of(
			FilterOperator.EQUAL, " = ", FilterOperator.NOT_EQUAL, " <> ",
			FilterOperator.GREATER, " > ", FilterOperator.GREATER_EQUALS, " >= ",
			FilterOperator.LESS_EQUALS, " <= ", FilterOperator.IN, " IN ");

	/**
	 * What createSubquery returns: one property of the entities matching a filter.
	 */
	private static final class Subquery {
		private final String entityName;
		private final FilterBuilder filter;
		private final String property;

		private Subquery(String entityName, FilterBuilder filter, String property) {
			this.entityName = entityName;
			this.filter = filter;
			this.property = property;
		}
	}

	private final EntityManagerFactory entityManagerFactory;
	private final Class<?> entityClass;

	public JPADataProvider(EntityManagerFactory entityManagerFactory, Class<?> entityClass) {
		this.entityManagerFactory = entityManagerFactory;
		this.entityClass = entityClass;
	}

	/**
	 * The stand-in keeps no cache, so cacheSize is not used.
	 */
	public JPADataProvider(EntityManagerFactory entityManagerFactory, Class<?> entityClass, long cacheSize) {
		this(entityManagerFactory, entityClass);
	}

	@Override
	public FilterBuilder makeFilterBuilder() {
		return new FilterBuilder();
	}

	/**
	 * Every name must equal the value at the same index.
	 */
	public FilterBuilder makeFilterBuilder(String[] names, Object[] values) {
		FilterBuilder filterBuilder = makeFilterBuilder();
		for (int i = 0; i < names.length; i++) {
			filterBuilder.add(new FilteredProperty(names[i], FilterOperator.EQUAL, values[i]));
		}
		return filterBuilder;
	}

	public SortBuilder makeSortBuilder() {
		return new SortBuilder();
	}

	/**
	 * A null page returns every row.
	 */
	@SuppressWarnings("rawtypes")
	public Iterator find(FilterBuilder filter, Page page, SortBuilder sort) {
		Map<String, Object> params = new HashMap<>();
		StringBuilder jpql = new StringBuilder("SELECT e FROM ").append(entityName()).append(" e")
				.append(where(filter, "e", params));
		if (sort != null && !sort.getProperties().isEmpty()) {
			String separator = " ORDER BY ";
			for (SortedProperty property : sort.getProperties()) {
				jpql.append(separator).append("e.").append(property.getName()).append(' ').append(property.getOrder());
				separator = ", ";
			}
			if (page != null) {
				// ties keep one order from page to page
				jpql.append(", e.").append(idName());
			}
		}
		List<?> rows = execute(em -> {
			Query query = bind(em.createQuery(jpql.toString()), params);
			if (page != null) {
				query.setFirstResult(page.getFirst()).setMaxResults(page.getSize());
			}
			return query.getResultList();
		});
		return rows.iterator();
	}

	/**
	 * The first match, or null when none.
	 */
	public Object findOne(FilterBuilder filter) {
		Iterator<?> rows = find(filter, new Page(0, 1), null);
		return rows.hasNext() ? rows.next() : null;
	}

	public Object findByUniqueField(String name, Object value) {
		return findOneByFields(new String[] { name }, new Object[] { value });
	}

	public Object findOneByFields(String[] names, Object[] values) {
		return findOne(makeFilterBuilder(names, values));
	}

	public Object findById(Object id) {
		return execute(em -> em.find(entityClass, id));
	}

	public long count(FilterBuilder filter) {
		return ((Number) aggregate("COUNT(e)", filter)).longValue();
	}

	/**
	 * Null when no row matches.
	 */
	public Number operate(String property, OperationType operation, FilterBuilder filter) {
		return (Number) aggregate(operation.name() + "(e." + property + ")", filter);
	}

	private Object aggregate(String expression, FilterBuilder filter) {
		Map<String, Object> params = new HashMap<>();
		String jpql = "SELECT " + expression + " FROM " + entityName() + " e" + where(filter, "e", params);
		return execute(em -> bind(em.createQuery(jpql), params).getSingleResult());
	}

	/**
	 * A generated id lands on the given object.
	 */
	public void create(Object entity) {
		execute(em -> {
			em.persist(entity);
			return null;
		});
	}

	/**
	 * Stores changed and copies the stored state, new version included, back into it. A stale
	 * version, or a row removed meanwhile, fails with a ProviderCoreException caused by
	 * OptimisticLockException.
	 */
	public void update(Object original, Object changed) {
		Object id = entityManagerFactory.getPersistenceUnitUtil().getIdentifier(changed);
		store(changed, em -> {
			// merge would insert the removed row again
			if (em.find(entityClass, id) == null) {
				throw new OptimisticLockException("the " + entityName() + " was removed", null, changed);
			}
			return em.merge(changed);
		});
	}

	public void createOrUpdate(Object entity) {
		store(entity, em -> em.merge(entity));
	}

	private void store(Object changed, Function<EntityManager, Object> merge) {
		Object stored = execute(merge);
		try {
			PropertyUtils.copyProperties(changed, stored);
		} catch (ReflectiveOperationException e) {
			throw new ProviderCoreException("can't copy the stored " + entityName(), e);
		}
	}

	public void delete(Object entity) {
		execute(em -> {
			em.remove(em.merge(entity));
			return null;
		});
	}

	/**
	 * The property of the entities matching the filter, for an IN condition of another filter.
	 */
	public Object createSubquery(FilterBuilder filter, String property, Class<?> type) {
		return new Subquery(entityName(), filter, property);
	}

	private String entityName() {
		return entityClass.getSimpleName();
	}

	private String idName() {
		return entityManagerFactory.getMetamodel().entity(entityClass).getSingularAttributes().stream()
				.filter(SingularAttribute::isId).findFirst().get().getName();
	}

	private <R> R execute(Function<EntityManager, R> work) {
		EntityManager em = entityManagerFactory.createEntityManager();
		EntityTransaction transaction = em.getTransaction();
		try {
			transaction.begin();
			R result = work.apply(em);
			transaction.commit();
			return result;
		} catch (RuntimeException e) {
			if (transaction.isActive()) {
				transaction.rollback();
			}
			Throwable cause = e;
			while (cause != null && !(cause instanceof OptimisticLockException)) {
				cause = cause.getCause();
			}
			throw new ProviderCoreException("can't access " + entityName(), cause != null ? cause : e);
		} finally {
			em.close();
		}
	}

	private static Query bind(Query query, Map<String, Object> params) {
		params.forEach(query::setParameter);
		return query;
	}

	private static String where(FilterBuilder filter, String alias, Map<String, Object> params) {
		if (filter == null || filter.getTerms().isEmpty()) {
			return "";
		}
		return " WHERE " + condition(filter, alias, params);
	}

	/**
	 * Terms are joined left to right: a, AND b, OR c gives ((a AND b) OR c).
	 */
	private static String condition(FilterBuilder filter, String alias, Map<String, Object> params) {
		String expression = null;
		for (FilterBuilder.Term term : filter.getTerms()) {
			Object condition = term.getCondition();
			String next = condition instanceof FilterBuilder
					? condition((FilterBuilder) condition, alias, params)
					: condition((FilteredProperty) condition, alias, params);
			expression = expression == null ? next
					: "(" + expression + (term.isAnd() ? " AND " : " OR ") + next + ")";
		}
		return expression == null ? "1 = 1" : expression;
	}

	private static String condition(FilteredProperty property, String alias, Map<String, Object> params) {
		String path = alias + "." + property.getName();
		FilterOperator operator = property.getOperator();
		Object value = property.getValue();
		if (value == null && operator == FilterOperator.EQUAL) {
			return path + " IS NULL";
		}
		if (value == null && operator == FilterOperator.NOT_EQUAL) {
			return path + " IS NOT NULL";
		}
		if (value instanceof Subquery) {
			Subquery subquery = (Subquery) value;
			String inner = alias + "s";
			return path + " IN (SELECT " + inner + "." + subquery.property + " FROM " + subquery.entityName + " "
					+ inner + where(subquery.filter, inner, params) + ")";
		}
		String name = "p" + params.size();
		params.put(name, operator == FilterOperator.IN ? Arrays.asList((Object[]) value) : value);
		return path + OPERATORS.get(operator) + (operator == FilterOperator.IN ? "(:" + name + ")" : ":" + name);
	}
}
