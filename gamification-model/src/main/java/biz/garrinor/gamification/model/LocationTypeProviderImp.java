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
	 * The second argument is named pageSize, but it goes into the superclass slot that the other
	 * providers fill with cacheSize.
	 */
	public LocationTypeProviderImp(EntityManagerFactory entityManagerFactory,
			long pageSize) {
		super(entityManagerFactory, LocationType.class, pageSize);
	}

	@Override
	public LocationType findByCode(String locationCode) {
		return (LocationType) findByUniqueField("code", locationCode);
	}

}
