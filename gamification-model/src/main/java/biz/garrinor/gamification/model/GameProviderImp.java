/*
 * Reads games through JPADataProvider, resolving each lookup with findByUniqueField on code or on
 * gameId. The optional cacheSize is passed to the base constructor.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.Game;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import javax.persistence.EntityManagerFactory;

public class GameProviderImp extends JPADataProvider implements GameProvider {

	public GameProviderImp(EntityManagerFactory entityManagerFactory) {

		super(entityManagerFactory, Game.class);
	}

	public GameProviderImp(EntityManagerFactory entityManagerFactory, long cacheSize) {

		super(entityManagerFactory, Game.class, cacheSize);
	}

	@Override
	public Game getByCode(final String gameCode) {

		return (Game) findByUniqueField("code", gameCode);
	}

	@Override
	public Game getById(final long gameId) {
		return (Game) findByUniqueField("gameId", gameId);
	}
}
