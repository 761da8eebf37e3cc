/*
 * Finds command decisions by filtering on gameCommandId and a fixed ACTIVE status. It returns
 * every match through the JPADataProvider base find without paging.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.CommandDecision;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

public class CommandDecisionProviderImp extends JPADataProvider implements
		CommandDecisionProvider {

	private static final String ACTIVE_STATUS = "ACTIVE";

	public CommandDecisionProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, CommandDecision.class);
	}

	/**
	 * Unlike the single-argument constructor, this variant passes a cache size through to the base
	 * constructor.
	 */
	public CommandDecisionProviderImp(EntityManagerFactory entityManagerFactory,
			long cacheSize) {
		super(entityManagerFactory, CommandDecision.class, cacheSize);
	}

	@Override
	public Iterator<CommandDecision> findActiveByCommandId(long gameCommandId) {
		FilterBuilder filterBuilder = makeFilterBuilder();
		filterBuilder.add(new FilteredProperty("gameCommandId",
				FilterOperator.EQUAL, gameCommandId));
		filterBuilder.add(new FilteredProperty("status", FilterOperator.EQUAL,
				ACTIVE_STATUS));
		// Page.ALL asks for every match, and no sort builder is given, so no order is requested.
		return find(filterBuilder, Page.ALL, null);
	}

}
