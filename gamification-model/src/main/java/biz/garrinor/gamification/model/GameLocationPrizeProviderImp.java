/*
 * Persists game location prizes by handing them to the JPADataProvider base createOrUpdate.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameLocationPrize;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import javax.persistence.EntityManagerFactory;

public class GameLocationPrizeProviderImp extends JPADataProvider implements
		GameLocationPrizeProvider {

	public GameLocationPrizeProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, GameLocationPrize.class);
	}

	@Override
	public void createOrUpdate(GameLocationPrize gameLocationPrize) {
		// The Object cast picks the base createOrUpdate(Object) instead of calling this method
		// again.
		createOrUpdate((Object) gameLocationPrize);
	}

}
