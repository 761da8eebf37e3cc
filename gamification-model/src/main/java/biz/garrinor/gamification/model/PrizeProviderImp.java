/*
 * Queries a game's active prizes through the inherited JPA provider, either as entity iterators or
 * as subqueries that select prizeId as Long for embedding in other queries. The date-based lookups
 * start from a scheduling filter for a single instant, then add equality conditions, the game id
 * and the ACTIVE status. The subquery by prize and event type applies no date condition. Single
 * prizes are found by prizeId or code, and writes pass straight to the superclass.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.PrizeFilterBuilder;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;
import biz.garrinor.provider.utilities.SchedulingFilterBuilder;
import biz.garrinor.util.time.DateRange;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.persistence.EntityManagerFactory;

import org.apache.commons.lang.Validate;

public class PrizeProviderImp extends JPADataProvider implements PrizeProvider {
  /**
   * Status value that every game-scoped query here requires, compared by equality against the
   * status property.
   */
  private static final int ACTIVE = 1;

  public PrizeProviderImp(EntityManagerFactory emf) {
    super(emf, Prize.class);
  }

  public PrizeProviderImp(EntityManagerFactory emf, long cacheSize) {
    super(emf, Prize.class, cacheSize);
  }

  private void addGameIdAndStatusFilter(FilterBuilder fb, long gameId) {
    fb.addAND(new FilteredProperty("gameId", FilterOperator.EQUAL, gameId));
    fb.addAND(new FilteredProperty("status", FilterOperator.EQUAL, ACTIVE));
  }

  /**
   * A null date throws IllegalArgumentException, and a null pFilter throws NullPointerException at
   * get(). Each map entry becomes an equality condition, so an entry with key k and value v adds k
   * = v. An empty map adds nothing beyond the schedule, game and status conditions.
   */
  private FilterBuilder createFilterBuilder(long gameId, Date date,
      PrizeFilterBuilder pFilter) {
    Validate.notNull(date, "date can't be null");

    // Start and end are the same instant, so the schedule condition is checked at exactly that
    // moment.
    DateRange range = new DateRange(date, date);
    FilterBuilder fb = new SchedulingFilterBuilder(this).withDate(range).get();

    Map<String, Object> filtered = pFilter.get();
    for (Map.Entry<String, Object> entry : filtered.entrySet()) {
      String k = entry.getKey();
      Object v = entry.getValue();
      fb.add(new FilteredProperty(k, FilterOperator.EQUAL, v));
    }

    addGameIdAndStatusFilter(fb, gameId);

    return fb;
  }

  public Object createSubqueryByGameIdDateAndFilter(long gameId, Date date,
      PrizeFilterBuilder pFilter) {
    final FilterBuilder fb = createFilterBuilder(gameId, date, pFilter);
    return createSubquery(fb, "prizeId", Long.class);
  }

  public Iterator<Prize> findByGameIdDateAndFilter(long gameId, Date date,
      PrizeFilterBuilder pFilter) {
    final FilterBuilder fb = createFilterBuilder(gameId, date, pFilter);
    return find(fb, null, null);
  }

  public Iterator<Prize> findByGameIdCountryCode(long gameId,
      String countryCode, Long locationTypeId) {

    // Evaluated at the moment of the call. A null countryCode or locationTypeId leaves that field
    // unrestricted.
    Date now = new Date();
    DateRange range = new DateRange(now, now);
    FilterBuilder fb = new SchedulingFilterBuilder(this).withDate(range).get();
    addGameIdAndStatusFilter(fb, gameId);

    if (countryCode != null) {
      fb.addAND(new FilteredProperty("countryCode", FilterOperator.EQUAL,
          countryCode));
    }

    if (locationTypeId != null) {
      fb.addAND(new FilteredProperty("locationTypeId", FilterOperator.EQUAL,
          locationTypeId));
    }

    return find(fb, null, null);
  }

  /**
   * Unlike the date-based subquery, this one applies no schedule condition. A null prizeTypeId or
   * eventTypeId means no condition on that field.
   */
  public Object createSubquery(long gameId, Long prizeTypeId, Long eventTypeId) {
    final FilterBuilder fb = makeFilterBuilder();

    addGameIdAndStatusFilter(fb, gameId);

    if (prizeTypeId != null) {
      fb.addAND(new FilteredProperty("prizeTypeId", FilterOperator.EQUAL,
          prizeTypeId));
    }

    if (eventTypeId != null) {
      fb.addAND(new FilteredProperty("eventTypeId", FilterOperator.EQUAL,
          eventTypeId));
    }

    return createSubquery(fb, "prizeId", Long.class);
  }

  public Prize findById(long prizeId) {
    return (Prize) findByUniqueField("prizeId", prizeId);
  }

  public void delete(Prize entity) {
    super.delete(entity);
  }

  public void create(Prize entity) {
    super.create(entity);
  }

  public void update(Prize entity) {
    super.update(entity, entity);
  }

  public Prize findByCode(String code) {
    return (Prize) findByUniqueField("code", code);
  }
}
