/*
 * Declares prize queries and writes: lookups of a game's prizes by date plus attribute filter or
 * by country and location type, subquery builders returning prize-id selections for use in other
 * queries, lookup by id or code, and create, update and delete.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.PrizeFilterBuilder;
import biz.garrinor.gamification.entity.Prize;

import java.util.Date;
import java.util.Iterator;

public interface PrizeProvider {

  public Object createSubqueryByGameIdDateAndFilter(long gameId, Date date,
      PrizeFilterBuilder pFilter);

  public Iterator<Prize> findByGameIdDateAndFilter(long gameId, Date date,
      PrizeFilterBuilder pFilter);

  public Iterator<Prize> findByGameIdCountryCode(long gameId,
      String countryCode, Long locationTypeId);

  public Object createSubquery(long gameId, Long prizeTypeId, Long eventTypeId);

  public Prize findById(long prizeId);

  public Prize findByCode(String code);

  public void delete(Prize prize);

  public void create(Prize prize);

  public void update(Prize prize);
}
