/*
 * Declares per-user game attribute access: every attribute of a user, plus add, update and delete
 * of single entries.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.UserGameAttribute;

import java.util.Iterator;

public interface UserGameAttributeProvider {

  public Iterator<UserGameAttribute> findByUserId(long userId);

  public void add(UserGameAttribute entity);

  public void update(UserGameAttribute entity);

  public void delete(UserGameAttribute entity);
}
