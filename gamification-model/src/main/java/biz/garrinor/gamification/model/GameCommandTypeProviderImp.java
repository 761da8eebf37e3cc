/*
 * Reads game command types through JPADataProvider, resolving both lookups with findByUniqueField,
 * one on code and one on gameCommandTypeId.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameCommandType;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import javax.persistence.EntityManagerFactory;

public class GameCommandTypeProviderImp extends JPADataProvider implements		GameCommandTypeProvider {
	public GameCommandTypeProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, GameCommandType.class);
	}

	/**
	 * Same as the other constructor, but also passes a cache size through to the base.
	 */
	public GameCommandTypeProviderImp(EntityManagerFactory entityManagerFactory,
			long cacheSize) {
		super(entityManagerFactory, GameCommandType.class, cacheSize);
	}

	@Override
	public GameCommandType getByCode(String code) {
		return (GameCommandType) findByUniqueField("code", code);
	}

	@Override
	public GameCommandType getById(long id) {
		return (GameCommandType) findByUniqueField("gameCommandTypeId", id);
	}
}
