/*
 * Declares access to user game events. It covers counts and sums of points or virtual money over a
 * user's events that match a filter, a count narrowed to one object id, creation of an event, and
 * a paged list of a user's events that carry a prize.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.GameEventFilter;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.provider.core.Page;

import java.util.Iterator;

public interface UserGameEventProvider {

  public long countByUserIdAndFilter(long userId, GameEventFilter filter);

  public long countByUserIdObjectidAndFilter(long userId, String objectid,
      GameEventFilter filter);

  public long sumPointsByUserIdAndFilter(long userId, GameEventFilter filter);

  public double sumMoneyByUserIdAndFilter(long userId, GameEventFilter filter);

  public void create(UserGameEvent event);

  public Iterator<UserGameEvent> findEventsWithPrizeByUserId(long userId,
      Page page);
}
