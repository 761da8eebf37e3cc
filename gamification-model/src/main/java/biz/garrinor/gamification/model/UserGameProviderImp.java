/*
 * Stores gamer records and ranks them. The top-scored page sorts by points, highest first, and the
 * higher-score count passes the caller's points to the same helper filter instead of 0. Players
 * are looked up within one game by uuid or msisdn, or through the unique userId field, and writes
 * go to the inherited JPA provider.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.GameProviderUtils;
import biz.garrinor.gamification.commons.GamerUsersFilter;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.core.SortBuilder;
import biz.garrinor.provider.core.SortOrder;
import biz.garrinor.provider.core.SortedProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

public class UserGameProviderImp extends JPADataProvider implements
    UserGameProvider {

  public UserGameProviderImp(EntityManagerFactory emf) {
    super(emf, UserGame.class);
  }

  public Iterator<UserGame> getTopScored(GamerUsersFilter filter, Page page) {
    final FilterBuilder fb = GameProviderUtils.makeFilterForTopScored(this,
        filter, 0L);

    SortBuilder sb = makeSortBuilder();
    sb.add(new SortedProperty("points", SortOrder.DESC));

    return find(fb, page, sb);
  }

  public long countHigherScores(GamerUsersFilter filter, long points) {
    FilterBuilder fb = GameProviderUtils
        .makeFilterForTopScored(this, filter, points);
    return count(fb);
  }

  public UserGame findByUUID(String uuid, long gameId) {
    // Names and values are paired by position. The game id keeps a uuid match inside one game.
    return (UserGame) findOneByFields(new String[] { "uuid", "gameId" },
        new Object[] { uuid, gameId });
  }

  public UserGame findByMsisdn(String msisdn, long gameId) {
    return (UserGame) findOneByFields(new String[] { "msisdn", "gameId" },
        new Object[] { msisdn, gameId });
  }

  /**
   * Returns the same instance after the inherited create, so callers can keep using it as the
   * stored record.
   */
  public UserGame create(UserGame userGame) {
    super.create(userGame);
    return userGame;
  }

  public void update(UserGame userGame) {
    super.update(userGame, userGame);
  }

  public UserGame getById(long userGameId) {
    // Compares the argument with the userId property through the unique-field lookup.
    return (UserGame) findByUniqueField("userId", userGameId);
  }
  
  public void delete(UserGame userGame) {
    super.delete(userGame);
  }
}
