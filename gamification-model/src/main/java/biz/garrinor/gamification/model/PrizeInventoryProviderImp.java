/*
 * Computes how much stock of a prize is still available and lists the matching inventory rows,
 * both through one shared filter built by the private makeFilterBuilder. The filter requires
 * status ACTIVE, the given prize id and a quantity at or above a floor. When a time is given, it
 * also requires that the row has not expired by then or has no expiration. Persistence, summing
 * and iteration come from the inherited JPA provider.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.PrizeInventory;
import biz.garrinor.provider.core.AllIterator;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.core.OperationType;
import biz.garrinor.provider.core.SortBuilder;
import biz.garrinor.provider.core.SortOrder;
import biz.garrinor.provider.core.SortedProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Date;
import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

public class PrizeInventoryProviderImp extends JPADataProvider implements
    PrizeInventoryProvider {

  public PrizeInventoryProviderImp(EntityManagerFactory emf) {
    super(emf, PrizeInventory.class);
  }

  private FilterBuilder makeFilterBuilder(long prizeId, double quantity,
      Date expirationTime) {
    final FilterBuilder builder = makeFilterBuilder();
    builder.add(new FilteredProperty("status", FilterOperator.EQUAL, "ACTIVE"));
    builder.add(new FilteredProperty("prizeId", FilterOperator.EQUAL, prizeId));
    builder.add(new FilteredProperty("quantity", FilterOperator.GREATER_EQUALS,
        quantity));

    // With a time T, a row expiring before T fails, a row expiring at or after T passes, and a row
    // with a null expirationTime also passes. The two alternatives sit in their own builder so the
    // OR stays grouped before it is joined to the other conditions.
    if (expirationTime != null) {
      FilterBuilder orFB = makeFilterBuilder();
      orFB.add(new FilteredProperty("expirationTime",
          FilterOperator.GREATER_EQUALS, expirationTime));
      orFB
          .addOR(new FilteredProperty("expirationTime", FilterOperator.EQUAL,
              null));
      builder.addAND(orFB);
    }

    return builder;
  }

  public double getAvailableItemsByPrizeId(long prizeId, Date expirationTime) {
    // The 0.1 floor keeps rows with quantity 0 out of the sum. When no row matches, SQL SUM gives
    // null, which is returned as 0.0 below.
    final FilterBuilder builder = makeFilterBuilder(prizeId, 0.1, expirationTime);
    Number n = operate("quantity", OperationType.SUM, builder);
    if (n == null)
      return 0.0;
    return n.doubleValue();
  }

  public Iterator<PrizeInventory> findAvailableByPrizeId(long prizeId,
      double quantity, Date expirationTime) {
    final FilterBuilder builder = makeFilterBuilder(prizeId, quantity, expirationTime);
    final SortBuilder order = makeSortBuilder();
    order.add(new SortedProperty("prizeInventoryId", SortOrder.ASC));
    return new AllIterator(this, builder, order);
  }

  public void update(PrizeInventory entity) {
    super.update(entity, entity);
  }
}
