/*
 * Declares lookup of a game's subscription entries by country code, and of the single entry for a
 * game and subscription id.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.SubscriptionGame;

import java.util.Iterator;

public interface SubscriptionGameProvider {

  public Iterator<SubscriptionGame> getByGameIdAndCountry(long gameId,
      String countryCode);

  public SubscriptionGame getByGameIdAndSubscriptionId(long gameId,
      long subscriptionId);
}
