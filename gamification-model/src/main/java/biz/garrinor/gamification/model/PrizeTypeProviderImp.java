/*
 * Looks up one prize type through the inherited JPA provider, either by an equality filter on code
 * or by primary key. An optional cacheSize is passed through to the superclass.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.PrizeType;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import javax.persistence.EntityManagerFactory;

public class PrizeTypeProviderImp extends JPADataProvider implements
    PrizeTypeProvider {

  public PrizeTypeProviderImp(EntityManagerFactory emf) {
    super(emf, PrizeType.class);
  }

  public PrizeTypeProviderImp(EntityManagerFactory emf, long cacheSize) {
    super(emf, PrizeType.class, cacheSize);
  }

  public PrizeType findByCode(String code) {
    FilterBuilder fb = makeFilterBuilder();
    fb.addAND(new FilteredProperty("code", FilterOperator.EQUAL, code));
    return (PrizeType) findOne(fb);
  }

  public PrizeType findById(long prizeTypeId) {
    // Boxing to Long makes this call resolve to the inherited lookup. Passing the raw long would
    // select this method again and recurse without end.
    return (PrizeType) findById(Long.valueOf(prizeTypeId));
  }
}
