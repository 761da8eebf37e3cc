/*
 * Counts a user's event-day records. The shared game provider helper fills a fresh builder from
 * the user id and filter, and the result goes to the inherited count.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.GameEventFilter;
import biz.garrinor.gamification.commons.GameProviderUtils;
import biz.garrinor.gamification.entity.UserEventDay;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import javax.persistence.EntityManagerFactory;

public class UserEventDayProviderImp extends JPADataProvider implements
    UserEventDayProvider {

  public UserEventDayProviderImp(EntityManagerFactory emf) {
    super(emf, UserEventDay.class);
  }

  /**
   * Overloads the inherited no-argument makeFilterBuilder, which supplies the empty builder that
   * the helper fills.
   */
  private FilterBuilder makeFilterBuilder(long userId, GameEventFilter filter) {
    final FilterBuilder fb = makeFilterBuilder();
    return GameProviderUtils.makeFilterBuilder(fb, userId, filter);
  }

  public long countByUserIdAndFilter(long userId, GameEventFilter filter) {
    final FilterBuilder fb = makeFilterBuilder(userId, filter);
    return count(fb);
  }
}
