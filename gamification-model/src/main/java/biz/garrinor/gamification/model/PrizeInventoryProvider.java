/*
 * Reads a prize's available inventory at a date, either as records meeting a required quantity or
 * as a total, and updates inventory.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.PrizeInventory;

import java.util.Date;
import java.util.Iterator;

public interface PrizeInventoryProvider {

	Iterator<PrizeInventory> findAvailableByPrizeId(long gamePrizeId,
			double requiredQuantity, Date date);

	double getAvailableItemsByPrizeId(long gamePrizeId, Date date);

	void update(PrizeInventory gamePrizeInventory);
}
