/*
 * Declares ranking queries over subscribed users: a page of top scorers, a count relative to a
 * points value, and lookup by user id.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.SubscribedUsersFilter;
import biz.garrinor.gamification.entity.SubscribedUserGame;
import biz.garrinor.provider.core.Page;

import java.util.Iterator;

public interface SubscribedUserGameProvider {

  public Iterator<SubscribedUserGame> getTopScored(
      SubscribedUsersFilter filter, Page page);

  public long countHigherScores(SubscribedUsersFilter filter, long points);

  public SubscribedUserGame getByUserId(long userId);
}
