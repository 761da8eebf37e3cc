/*
 * Declares a count of a user's event-day records that match a game event filter.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.GameEventFilter;

public interface UserEventDayProvider {

  public long countByUserIdAndFilter(long userId, GameEventFilter filter);
}
