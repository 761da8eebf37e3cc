/*
 * Stores and reads per-user game attributes through the inherited JPA provider. A user's
 * attributes come back with Page.ALL and no sort, and add, update and delete pass straight to the
 * superclass.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.UserGameAttribute;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

public class UserGameAttributeProviderImp extends JPADataProvider implements
    UserGameAttributeProvider {

  public UserGameAttributeProviderImp(EntityManagerFactory emf) {
    super(emf, UserGameAttribute.class);
  }

  public Iterator<UserGameAttribute> findByUserId(long userId) {
    FilterBuilder fb = makeFilterBuilder();
    fb.add(new FilteredProperty("userId", FilterOperator.EQUAL, userId));
    // Uses Page.ALL with no sort builder, so no ordering is requested.
    return find(fb, Page.ALL, null);
  }

  public void add(UserGameAttribute entity) {
    create(entity);
  }

  public void update(UserGameAttribute entity) {
    super.update(entity, entity);
  }

  public void delete(UserGameAttribute entity) {
    super.delete(entity);
  }
}
