/*
 * Serves LocationType entities through JPADataProvider; both constructors bind the superclass to
 * LocationType.class, and code lookups reuse its unique-field search.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.LocationType;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import javax.persistence.EntityManagerFactory;

public class LocationTypeProviderImp extends JPADataProvider implements
		LocationTypeProvider {

	public LocationTypeProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, LocationType.class);
	}

	/**
	 * cacheSize is handed to the superclass unchanged.
	 */
	public LocationTypeProviderImp(EntityManagerFactory entityManagerFactory,
			long cacheSize) {
		super(entityManagerFactory, LocationType.class, cacheSize);
	}

	@Override
	public LocationType findByCode(String locationCode) {
		// The cast relies on the superclass being bound to LocationType.class; "code" names the
		// entity field matched against locationCode.
		return (LocationType) findByUniqueField("code", locationCode);
	}

}
