/*
 * Checks the prize catalogue, assigned prizes and prize inventory providers against rows created
 * for a game made per test method. Prizes are created through PrizeProvider with codes suffixed by
 * the game id. They are then searched by country, type, status and end date, updated and deleted.
 * Assigned prizes are narrowed by a prize subquery built by PrizeProvider and handed to
 * AssignedPrizeProvider. Inventory rows are inserted as raw SQL and summed with and without a
 * reference date.
 */
package biz.garrinor.gamification.model;

import static biz.garrinor.gamification.TestDatabase.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import biz.garrinor.gamification.commons.PrizeFilterBuilder;
import biz.garrinor.gamification.entity.AssignedPrize;
import biz.garrinor.gamification.entity.AssignedPrizeStatus;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.PrizeInventory;
import biz.garrinor.gamification.entity.PrizeType;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections.IteratorUtils;
import org.junit.Test;

public class PrizesTest {

	/**
	 * One day in milliseconds, used to place end dates and expirations a day before or after now.
	 */
	private static final long DAY = 24 * 3600 * 1000L;
	private final DataProviderFactory factory = new DataProviderFactory();
	private final PrizeProvider prizes = (PrizeProvider) factory.make("gamificationProviders", Prize.class);
	private final long gameId = insert("INSERT INTO Game (code) VALUES (?)", "prizes-" + System.nanoTime());

	/**
	 * The code is suffixed with the game id so that findByCode finds this test's prize; every
	 * prize gets location type 5.
	 */
	private Prize prize(String code, String countryCode, Long prizeTypeId, double cost, int status, Date endDate) {
		Prize prize = new Prize();
		prize.setCode(code + gameId);
		prize.setGameId(gameId);
		prize.setCountryCode(countryCode);
		prize.setPrizeTypeId(prizeTypeId);
		prize.setLocationTypeId(5L);
		prize.setCost(cost);
		prize.setStatus(status);
		prize.setEndDate(endDate);
		prizes.create(prize);
		return prize;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> values(java.util.Iterator<?> rows, String property) throws Exception {
		List<Object> list = IteratorUtils.toList(rows);
		for (int i = 0; i < list.size(); i++) {
			list.set(i, org.apache.commons.beanutils.PropertyUtils.getProperty(list.get(i), property));
		}
		return list;
	}

	@Test
	public void catalogueFindsActivePrizesOnScheduleAndKeepsThemUpToDate() throws Exception {
		long typeId = insert("INSERT INTO PrizeType (code) VALUES (?)", "type" + gameId);
		PrizeTypeProvider types = (PrizeTypeProvider) factory.make("gamificationProviders", PrizeType.class);
		assertEquals(typeId, types.findByCode("type" + gameId).getPrizeTypeId());
		assertEquals("type" + gameId, types.findById(typeId).getCode());

		// Four prizes are set up: one on schedule, one free with no type in CO, one with status 0,
		// and one whose end date passed a day ago.
		Prize offered = prize("offered", "MX", typeId, 10, 1, new Date(System.currentTimeMillis() + DAY));
		Prize free = prize("free", "CO", null, 0, 1, null);
		prize("inactive", "MX", typeId, 10, 0, null);
		prize("ended", "MX", typeId, 10, 1, new Date(System.currentTimeMillis() - DAY));

		PrizeFilterBuilder filter = new PrizeFilterBuilder().addForCountryCode("MX").addForPrizeTypeId(typeId);
		// Of the MX prizes of this type, only the one with status 1 and a future end date matches
		// at the current date.
		assertEquals(List.of(offered.getPrizeId()), values(prizes.findByGameIdDateAndFilter(gameId, new Date(), filter), "prizeId"));
		// With no country and no type, the test expects two of the four prizes.
		assertEquals(2, IteratorUtils.toList(prizes.findByGameIdCountryCode(gameId, null, null)).size());
		// Country CO with location type 5 finds only the free prize.
		assertEquals(List.of(free.getPrizeId()), values(prizes.findByGameIdCountryCode(gameId, "CO", 5L), "prizeId"));

		offered.setCost(20);
		prizes.update(offered);
		// The third argument is the delta allowed in the double comparison, here none.
		assertEquals(20, prizes.findByCode("offered" + gameId).getCost(), 0);
		prizes.delete(free);
		// After delete, looking the prize up by id gives null.
		assertNull(prizes.findById(free.getPrizeId()));
	}

	@Test
	public void assignedPrizesAreNarrowedByAPrizeSubquery() {
		long typeId = insert("INSERT INTO PrizeType (code) VALUES (?)", "type" + gameId);
		Prize typed = prize("typed", "MX", typeId, 10, 1, null);
		Prize other = prize("other", "MX", null, 10, 1, null);
		AssignedPrizeProvider assigned = (AssignedPrizeProvider) factory.make("gamificationProviders", AssignedPrize.class);
		// The game id is reused as a user id number, so assignments of different test instances
		// don't mix.
		long userId = gameId;
		AssignedPrize first = assign(assigned, userId, typed, "ref-1", AssignedPrizeStatus.REDEEMED);
		assign(assigned, userId, other, "ref-2", AssignedPrizeStatus.REDEEMED);
		assign(assigned, userId, typed, "ref-3", AssignedPrizeStatus.UNREDEEMED);

		// The subquery is an opaque object here; it is only passed on to the assigned-prize
		// lookups below.
		Object typedPrizes = prizes.createSubqueryByGameIdDateAndFilter(gameId, new Date(), new PrizeFilterBuilder().addForPrizeTypeId(typeId));
		// Of the two redeemed assignments, only ref-1 points at a prize of the subquery's type;
		// ref-3 has that type but is UNREDEEMED.
		List<?> redeemed = IteratorUtils.toList(assigned.findByUserIdAndStatus(userId, typedPrizes, "REDEEMED"));
		assertEquals(1, redeemed.size());
		assertEquals("ref-1", ((AssignedPrize) redeemed.get(0)).getPrizeReference());
		// A subquery with no type covers both prizes, so both redeemed assignments are found.
		assertEquals(2, IteratorUtils.toList(assigned.findByUserIdAndStatus(userId, prizes.createSubquery(gameId, null, null), "REDEEMED")).size());
		// A subquery by type finds the single UNREDEEMED assignment, ref-3.
		assertEquals(1, IteratorUtils.toList(assigned.findByUserIdAndStatus(userId, prizes.createSubquery(gameId, typeId, null), "UNREDEEMED")).size());
		assertNotNull(assigned.findByUserIdAndReferenceAndStatus(userId, "ref-2", "REDEEMED"));

		// Status is stored as the enum's name, so lookups pass plain strings.
		first.setStatus(AssignedPrizeStatus.PROCESSING.name());
		assigned.update(first);
		// Once moved to PROCESSING, the row no longer matches its old status.
		assertNull(assigned.findByIdStatus(first.getAssignedPrizeId(), "REDEEMED"));
		assertNotNull(assigned.findByIdStatus(first.getAssignedPrizeId(), "PROCESSING"));
	}

	private static AssignedPrize assign(AssignedPrizeProvider provider, long userId, Prize prize, String reference,
			AssignedPrizeStatus status) {
		AssignedPrize assigned = new AssignedPrize();
		assigned.setUserId(userId);
		assigned.setPrizeId(prize.getPrizeId());
		assigned.setPrizeReference(reference);
		assigned.setStatus(status.name());
		provider.create(assigned);
		return assigned;
	}

	@Test
	public void inventoryCountsActiveStockOfAtLeastATenth() throws Exception {
		long prizeId = prize("stocked", "MX", null, 10, 1, null).getPrizeId();
		String sql = "INSERT INTO PrizeInventory (prizeId, status, quantity, expirationTime) VALUES (?, ?, ?, ?)";
		long now = System.currentTimeMillis();
		long five = insert(sql, prizeId, "ACTIVE", 5, null);
		insert(sql, prizeId, "ACTIVE", 2.5, new Timestamp(now - DAY));
		insert(sql, prizeId, "ACTIVE", 3, new Timestamp(now + DAY));
		insert(sql, prizeId, "ACTIVE", 0.05, null);
		insert(sql, prizeId, "INACTIVE", 100, null);
		// Expected totals: with now as the date, 5 + 3 = 8, because the 2.5 row expired a day ago,
		// 0.05 is below a tenth and the INACTIVE 100 never counts. With no date, 5 + 2.5 + 3 =
		// 10.5, so expiration is ignored.
		PrizeInventoryProvider inventory = (PrizeInventoryProvider) factory.make("gamificationProviders", PrizeInventory.class);

		// with a date, rows that expired before it are left out; rows without expiration always count
		assertEquals(8, inventory.getAvailableItemsByPrizeId(prizeId, new Date(now)), 0.001);
		assertEquals(10.5, inventory.getAvailableItemsByPrizeId(prizeId, null), 0.001);
		// Asked for 4, only the row of 5 comes back; the active rows of 3 and 2.5 are smaller.
		List<Object> available = values(inventory.findAvailableByPrizeId(prizeId, 4, null), "prizeInventoryId");
		assertEquals(List.of(five), available);

		PrizeInventory stock = (PrizeInventory) inventory.findAvailableByPrizeId(prizeId, 4, null).next();
		stock.setQuantity(1);
		inventory.update(stock);
		// Shrinking that row to 1 drops the undated total to 1 + 2.5 + 3 = 6.5.
		assertEquals(6.5, inventory.getAvailableItemsByPrizeId(prizeId, null), 0.001);
		// A prize with no inventory rows sums to 0 rather than failing.
		assertEquals(0, inventory.getAvailableItemsByPrizeId(prizeId + 1000, null), 0);
	}
}
