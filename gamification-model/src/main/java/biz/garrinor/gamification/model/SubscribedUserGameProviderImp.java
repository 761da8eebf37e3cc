/*
 * Ranks subscribed users with one helper-built filter. The top-scored page sorts by
 * subscriptionPoints, highest first, and the count passes the caller's points to the same helper
 * instead of 0. Single records are fetched through the unique userId field.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.GameProviderUtils;
import biz.garrinor.gamification.commons.SubscribedUsersFilter;
import biz.garrinor.gamification.entity.SubscribedUserGame;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.core.SortBuilder;
import biz.garrinor.provider.core.SortOrder;
import biz.garrinor.provider.core.SortedProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

public class SubscribedUserGameProviderImp extends JPADataProvider implements
    SubscribedUserGameProvider {

  public SubscribedUserGameProviderImp(EntityManagerFactory emf) {
    super(emf, SubscribedUserGame.class);
  }

  public Iterator<SubscribedUserGame> getTopScored(
      SubscribedUsersFilter filter, Page page) {
    // Passes 0 as the points value, where countHigherScores passes the caller's points.
    final FilterBuilder fb = GameProviderUtils.makeFilterForTopScored(this,
        filter, 0L);

    SortBuilder sb = makeSortBuilder();
    sb.add(new SortedProperty("subscriptionPoints", SortOrder.DESC));

    return find(fb, page, sb);
  }

  public SubscribedUserGame getByUserId(long userId) {
    return (SubscribedUserGame) findByUniqueField("userId", userId);
  }

  public long countHigherScores(SubscribedUsersFilter filter, long points) {
    FilterBuilder fb = GameProviderUtils.makeFilterForTopScored(this, filter,
        points);
    return count(fb);
  }
}
