package biz.garrinor.gamecommands.core;

import biz.garrinor.provider.imp.jpa.JPADataProvider;

import javax.persistence.EntityManagerFactory;

/**
 * Stand-in for the maker's game-commands engine: reads applications by their key.
 */
public class ApplicationProvider extends JPADataProvider {

	public ApplicationProvider(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, Application.class);
	}
}
