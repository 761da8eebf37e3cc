/*
 * Declares gamer record access: ranking and higher-score counts over a filter, lookup within a
 * game by uuid or msisdn, lookup by id, and create, update and delete.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.GamerUsersFilter;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.provider.core.Page;

import java.util.Iterator;

public interface UserGameProvider {

  public long countHigherScores(GamerUsersFilter filter, long points);

  public Iterator<UserGame> getTopScored(GamerUsersFilter filter, Page page);

  public UserGame findByUUID(String uuid, long gameId);

  public UserGame findByMsisdn(String msisdn, long gameId);

  public UserGame create(UserGame userGame);

  public void update(UserGame userGame);

  public void delete(UserGame userGame);
  
  public UserGame getById(long userGameId);
  
  
}
