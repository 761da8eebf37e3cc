/*
 * Records user game events and aggregates them. Counts and sums of points or virtualMoney all run
 * over the events that the shared game provider helper selects for a user and filter. Because
 * every aggregate starts from the same private filter builder, they agree on which events are
 * included. A separate paged query lists a user's events that have a prize, newest id first.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.GameEventFilter;
import biz.garrinor.gamification.commons.GameProviderUtils;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.core.OperationType;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.core.SortBuilder;
import biz.garrinor.provider.core.SortOrder;
import biz.garrinor.provider.core.SortedProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

public class UserGameEventProviderImp extends JPADataProvider implements
    UserGameEventProvider {

  public UserGameEventProviderImp(EntityManagerFactory emf) {
    super(emf, UserGameEvent.class);
  }

  public void create(UserGameEvent entity) {
    super.create(entity);
  }

  /**
   * Overloads the inherited makeFilterBuilder methods. The helper fills the fresh builder from
   * userId and filter.
   */
  private FilterBuilder makeFilterBuilder(long userId, GameEventFilter filter) {
    final FilterBuilder fb = makeFilterBuilder();
    return GameProviderUtils.makeFilterBuilder(fb, userId, filter);
  }

  public long countByUserIdAndFilter(long userId, GameEventFilter filter) {
    final FilterBuilder fb = makeFilterBuilder(userId, filter);
    return count(fb);
  }

  public long countByUserIdObjectidAndFilter(long userId, String objectid,
      GameEventFilter filter) {
    final FilterBuilder fb = makeFilterBuilder(userId, filter);
    fb.add(new FilteredProperty("objectid", FilterOperator.EQUAL, objectid));
    return count(fb);
  }

  public long sumPointsByUserIdAndFilter(long userId, GameEventFilter filter) {
    final FilterBuilder fb = makeFilterBuilder(userId, filter);
    Number n = operate("points", OperationType.SUM, fb);
    // SUM over no matching events gives null, which is returned here as 0.
    if (n == null)
      return 0;
    return n.longValue();
  }

  public double sumMoneyByUserIdAndFilter(long userId, GameEventFilter filter) {
    final FilterBuilder fb = makeFilterBuilder(userId, filter);
    Number n = operate("virtualMoney", OperationType.SUM, fb);
    if (n == null)
      return 0.0;
    return n.doubleValue();
  }

  public Iterator<UserGameEvent> findEventsWithPrizeByUserId(long userId,
      Page page) {
    // Ignores any GameEventFilter and selects on userId alone plus a non-null prizeId, ordered by
    // userGameEventId from highest to lowest.
    final FilterBuilder fb = makeFilterBuilder(new String[] { "userId" },
        new Object[] { userId });
    fb.add(new FilteredProperty("prizeId", FilterOperator.NOT_EQUAL, null));

    final SortBuilder sb = makeSortBuilder();
    sb.add(new SortedProperty("userGameEventId", SortOrder.DESC));
    return find(fb, page, sb);
  }
}
