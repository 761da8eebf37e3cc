/*
 * Reads a game's subscription entries through the inherited JPA provider. It returns either every
 * entry for a game and country code, ordered by ascending priority value, or the single entry for
 * a game and subscription id.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.SubscriptionGame;
import biz.garrinor.provider.core.AllIterator;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.core.SortBuilder;
import biz.garrinor.provider.core.SortOrder;
import biz.garrinor.provider.core.SortedProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

public class SubscriptionGameProviderImp extends JPADataProvider implements
    SubscriptionGameProvider {

  public SubscriptionGameProviderImp(EntityManagerFactory emf) {
    super(emf, SubscriptionGame.class);
  }

  public SubscriptionGameProviderImp(EntityManagerFactory emf, long cacheSize) {
    super(emf, SubscriptionGame.class, cacheSize);
  }

  public Iterator<SubscriptionGame> getByGameIdAndCountry(long gameId,
      String countryCode) {
    FilterBuilder fb = makeFilterBuilder();
    fb.addAND(new FilteredProperty("gameId", FilterOperator.EQUAL, gameId));
    // Both conditions are always added, and countryCode is not checked for null before it is used
    // as an equality value.
    fb.addAND(new FilteredProperty("countryCode", FilterOperator.EQUAL,
        countryCode));

    SortBuilder sb = makeSortBuilder();
    sb.add(new SortedProperty("priority", SortOrder.ASC));
    return new AllIterator(this, fb, sb);
  }

  public SubscriptionGame getByGameIdAndSubscriptionId(long gameId,
      long subscriptionId) {
    // Names and values are paired by position, so the two arrays must keep the same order. The
    // long arguments are boxed into the Object array.
    return (SubscriptionGame) findOneByFields(
        new String[] { "gameId", "subscriptionId" }, new Object[] { gameId,
            subscriptionId });
  }
}
