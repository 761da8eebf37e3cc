/*
 * Answers assigned-prize queries by adding equality filters to a builder from the JPADataProvider
 * base and handing it to the base's query helpers. Writes delegate straight to the base create and
 * update. The list query returns an AllIterator ordered by assignedPrizeId, and the single-record
 * lookups use findOne.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.provider.core.AllIterator;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.core.SortBuilder;
import biz.garrinor.provider.core.SortOrder;
import biz.garrinor.provider.core.SortedProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

public class AssignedPrizeProviderImp extends JPADataProvider implements
		AssignedPrizeProvider {

	public AssignedPrizeProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, AssignedPrize.class);
	}

	@Override
	public Iterator<AssignedPrize> findByUserIdAndStatus(long userId,
			Object prizesSubquery, String status) {

		FilterBuilder filterBuilder = makeFilterBuilder();
		filterBuilder.add(new FilteredProperty("status", FilterOperator.EQUAL,
				status));
		filterBuilder.add(new FilteredProperty("userId", FilterOperator.EQUAL,
				userId));
		// A null prizesSubquery adds no prizeId condition, so every prize of the user in that
		// status matches; otherwise prizeId must be IN whatever the subquery object yields.
		if (prizesSubquery != null) {
			filterBuilder.add(new FilteredProperty("prizeId",
					FilterOperator.IN, prizesSubquery));
		}
		SortBuilder sortBuilder = makeSortBuilder();
		// Ascending assignedPrizeId gives the records the iterator returns a fixed order.
		sortBuilder.add(new SortedProperty("assignedPrizeId", SortOrder.ASC));
		return new AllIterator(this, filterBuilder, sortBuilder);
	}

	@Override
	public void update(AssignedPrize assignedPrize) {
		// The same object is passed as both arguments of the base update.
		update(assignedPrize, assignedPrize);
	}

	@Override
	public void create(AssignedPrize assignedPrize) {
		// The cast to Object selects the base create(Object) instead of recursing into this
		// method.
		create((Object) assignedPrize);

	}

	@Override
	public AssignedPrize findByUserIdAndReferenceAndStatus(long userId,
			String prizeId, String status) {
		FilterBuilder filterBuilder = makeFilterBuilder();
		filterBuilder.add(new FilteredProperty("userId", FilterOperator.EQUAL,
				userId));
		filterBuilder.add(new FilteredProperty("status", FilterOperator.EQUAL,
				status));
		// The prizeId argument is matched against the prizeReference property.
		filterBuilder.add(new FilteredProperty("prizeReference",
				FilterOperator.EQUAL, prizeId));

		return (AssignedPrize) findOne(filterBuilder);
	}

	@Override
	public AssignedPrize findByIdStatus(long assignedPrizeId, String status) {
		FilterBuilder filterBuilder = makeFilterBuilder();
		filterBuilder.add(new FilteredProperty("status", FilterOperator.EQUAL,
				status));
		filterBuilder.add(new FilteredProperty("assignedPrizeId",
				FilterOperator.EQUAL, assignedPrizeId));

		return (AssignedPrize) findOne(filterBuilder);
	}

}
