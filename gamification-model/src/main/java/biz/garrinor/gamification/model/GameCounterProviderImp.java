/*
 * Stores game counters through JPADataProvider. It finds one by the pair of gameId and
 * differentiator and delegates writes to the base.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameCounter;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import javax.persistence.EntityManagerFactory;

public class GameCounterProviderImp extends JPADataProvider implements		GameCounterProvider {

	public GameCounterProviderImp(final EntityManagerFactory entityManagerFactory) {

		super(entityManagerFactory, GameCounter.class);
	}

	@Override
	public GameCounter getByGameIdAndDifferentiator(final long gameId, final String differentiator) {

		// The field-name and value arrays are matched by position, so gameId pairs with the first
		// value and differentiator with the second.
		return (GameCounter) findOneByFields(new String[] { "gameId", "differentiator" }, new Object[] { gameId, differentiator });

	}

	@Override
	public void create(final GameCounter gameCounter) {

		create((Object) gameCounter);

	}

	@Override
	public void update(final GameCounter gameCounter) {

		update(gameCounter, gameCounter);

	}

}
