/*
 * Reads game event types through JPADataProvider. A lookup by code uses a single equality filter
 * and findOne, and a lookup by id uses findByUniqueField on eventTypeId.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameEventType;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import javax.persistence.EntityManagerFactory;

import org.apache.commons.lang.Validate;

public class GameEventTypeProviderImp extends JPADataProvider implements GameEventTypeProvider {
	public GameEventTypeProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, GameEventType.class);
	}

	/**
	 * The cacheSize is passed on to the base constructor, which the other constructor does not do.
	 */
	public GameEventTypeProviderImp(EntityManagerFactory entityManagerFactory, long cacheSize) {
		super(entityManagerFactory, GameEventType.class, cacheSize);
	}

	@Override
	public GameEventType findByCode(String eventCode) {
		// Validate.notEmpty throws IllegalArgumentException for a null or empty code, so no query
		// runs for it.
		Validate.notEmpty(eventCode, "event type code can't be empty");
		FilterBuilder filterBuilder = makeFilterBuilder();
		filterBuilder.add(new FilteredProperty("code", FilterOperator.EQUAL, eventCode));
		return (GameEventType) findOne(filterBuilder);
	}

	@Override
	public GameEventType findById(long eventTypeId) {
		return (GameEventType) findByUniqueField("eventTypeId", eventTypeId);
	}
}
