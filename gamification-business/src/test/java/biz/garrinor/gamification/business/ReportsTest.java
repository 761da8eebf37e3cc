/*
 * Tests the prize and user report services, each on a fresh game. Prizes and their inventory,
 * won-prize events, subscriptions with point conversions and a wallet are seeded directly or
 * through providers. Each report is compared as a map, so row order does not matter, except where
 * a page offset is checked by size.
 */
package biz.garrinor.gamification.business;

import static biz.garrinor.gamification.TestDatabase.insert;
import static org.junit.Assert.assertEquals;

import biz.garrinor.gamification.commons.PrizeReportType;
import biz.garrinor.gamification.dto.PointsConversionInfo;
import biz.garrinor.gamification.dto.PrizeInfo;
import biz.garrinor.gamification.dto.RedeemedPrizeInfo;
import biz.garrinor.gamification.dto.VirtualWalletInfo;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.gamification.model.PrizeProvider;
import biz.garrinor.gamification.model.UserGameEventProvider;
import biz.garrinor.provider.core.Page;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

public class ReportsTest {

	private final Fixture game = new Fixture();
	private final UserReportService reports = new UserReportService();

	/**
	 * Creates the prize through its provider, which fills prizeId, then adds one ACTIVE inventory
	 * row per stock value; with no stock values the prize has no inventory.
	 */
	private Prize prize(String name, String countryCode, double cost, int status, double... stock) {
		Prize prize = new Prize();
		prize.setName(name);
		prize.setGameId(game.gameId);
		prize.setCountryCode(countryCode);
		prize.setCost(cost);
		prize.setStatus(status);
		((PrizeProvider) game.factory.make("gamificationProviders", Prize.class)).create(prize);
		for (double quantity : stock) {
			insert("INSERT INTO PrizeInventory (prizeId, status, quantity) VALUES (?, ?, ?)", prize.getPrizeId(), "ACTIVE", quantity);
		}
		return prize;
	}

	/**
	 * Maps name to existences so the assertion ignores report order; a repeated name would keep
	 * only its last value.
	 */
	private static Map<String, Double> existences(Collection<PrizeInfo> prizes) {
		Map<String, Double> existences = new TreeMap<>();
		prizes.forEach(prize -> existences.put(prize.getName(), prize.getExistences()));
		return existences;
	}

	@Test
	public void prizeStockIsReportedForAUserOrAnApplication() {
		// free costs 0 with ACTIVE stock of 3 and 0.5 and an INACTIVE 9. retired has status 0 and
		// abroad is in CO, so neither appears below.
		Prize free = prize("free", "MX", 0, 1, 3, 0.5);
		insert("INSERT INTO PrizeInventory (prizeId, status, quantity) VALUES (?, ?, ?)", free.getPrizeId(), "INACTIVE", 9);
		prize("charged", "MX", 10, 1, 4);
		prize("retired", "MX", 10, 0, 4);
		prize("abroad", "CO", 10, 1, 4);
		String key = Fixture.key(game.user("Ann", game.msisdn(1), 0, null));
		PrizeReportService prizes = new PrizeReportService();

		assertEquals(Map.of("free", 3.5), existences(prizes.getForUser(key, PrizeReportType.FREE, Page.ALL)));
		assertEquals(Map.of("charged", 4.0), existences(prizes.getForUser(key, PrizeReportType.CHARGED, Page.ALL)));
		// ALL yields the two MX prizes of status 1; skipping the first with a page of 5 leaves
		// one.
		assertEquals(1, prizes.getForUser(key, PrizeReportType.ALL, new Page(1, 5)).size());
		String appKey = "app-" + game.gameId;
		// An Application row binds the key to this game and MX, which getForApp reports on.
		insert("INSERT INTO Application (appKey, gameId, countryCode) VALUES (?, ?, ?)", appKey, game.gameId, "MX");
		assertEquals(Map.of("free", 3.5, "charged", 4.0), existences(prizes.getForApp(appKey, PrizeReportType.ALL, Page.ALL)));
		try {
			prizes.getForApp("app-unknown", PrizeReportType.ALL, Page.ALL);
			throw new AssertionError("an unknown application was accepted");
		} catch (IllegalArgumentException expected) {
			// no game to report on
		}
	}

	@Test
	public void wonPrizesAreCountedWithTheirLatestRedemption() {
		UserGame user = game.user("Ann", game.msisdn(1), 0, null);
		// No stock values, so neither prize has inventory.
		Prize charged = prize("charged", "MX", 10, 1);
		Prize free = prize("free", "MX", 0, 1);
		UserGameEventProvider events = (UserGameEventProvider) game.factory.make("gamificationProviders", UserGameEvent.class);
		Date older = new Date(System.currentTimeMillis() - 3600_000);
		Date newer = new Date();
		// charged is won an hour ago and again now; free is won once, an hour ago.
		for (Object[] won : new Object[][] { { charged, older }, { free, older }, { charged, newer } }) {
			UserGameEvent event = new UserGameEvent();
			event.setUserId(user.getUserId());
			event.setPrizeId(((Prize) won[0]).getPrizeId());
			event.setEventTime((Date) won[1]);
			events.create(event);
		}
		String key = Fixture.key(user);

		Collection<RedeemedPrizeInfo> barter = reports.getBarterPrizes(key, Page.ALL);
		// Only the charged prize counts as bartered: its two events give quantity 2 and the newer
		// time.
		assertEquals(1, barter.size());
		RedeemedPrizeInfo bartered = barter.iterator().next();
		assertEquals("charged", bartered.getName());
		assertEquals(2, bartered.getQuantity());
		assertEquals(newer, bartered.getLastRedeemedPrize());
		Map<String, String> won = new TreeMap<>();
		// The top-won report keeps both prizes, each with its own count and latest time.
		reports.getTopWonPrizes(key, Page.ALL).forEach(prize -> won.put(prize.getName(), prize.getQuantity() + " " + prize.getLastRedeemedPrize().getTime()));
		assertEquals(Map.of("charged", "2 " + newer.getTime(), "free", "1 " + older.getTime()), won);
	}

	@Test
	public void subscriptionPointsAreListedForTheUsersOperatorAndCountry() {
		long mine = game.subscription(1, 1, 1);
		long sibling = game.subscription(1, 1, 2);
		long retired = game.subscription(1, 0, 3);
		long unlinked = game.subscription(1, 1, null);
		long otherOperator = game.subscription(2, 1, 4);
		long msisdn = game.msisdn(1);
		// Only the subscriber in mine carries the user's 40 points; the user is linked to it
		// below.
		long subscriberId = game.subscriber(mine, msisdn, 40);
		for (long subscription : new long[] { sibling, retired, unlinked, otherOperator }) {
			// Each other subscriber gets points equal to its subscription id mod 1000, so id 1042
			// gives 42 and values differ; each also gets a 2.5 conversion row.
			game.subscriber(subscription, msisdn, subscription % 1000);
			insert("INSERT INTO PointsConversion (msisdn, subscriptionId, points) VALUES (?, ?, ?)", msisdn, subscription, 2.5);
		}
		String key = Fixture.key(game.user("Ann", msisdn, 0, subscriberId));

		// Operator points list the active, game-linked subscriptions of operator 1: mine and
		// sibling, but not retired, unlinked or otherOperator.
		assertEquals(Map.of(mine, 40.0, sibling, (double) (sibling % 1000)), points(reports.getOperatorSubscriptionPoints(key, Page.ALL)));
		// Country points come from conversion rows: mine has none, and otherOperator is expected
		// to be left out.
		assertEquals(Map.of(sibling, 2.5, retired, 2.5, unlinked, 2.5), points(reports.getUserPointsByCountryCode(key)));
	}

	private static Map<Long, Double> points(Collection<PointsConversionInfo> infos) {
		Map<Long, Double> points = new TreeMap<>();
		infos.forEach(info -> points.put(info.getSubscriptionId(), info.getSubscriptionPoints()));
		return points;
	}

	@Test
	public void theWalletOfATypeIsReportedAndAnUnknownTypeRefused() {
		String code = "gems-" + game.gameId;
		// A code unique per game keeps the lookup from matching another test's type.
		long type = insert("INSERT INTO VirtualWalletType (code, description) VALUES (?, ?)", code, "gems");
		insert("INSERT INTO VirtualWallet (msisdn, virtualWalletTypeId, amount) VALUES (?, ?, ?)", game.msisdn(1), type, 12.5);
		String key = Fixture.key(game.user("Ann", game.msisdn(1), 0, null));

		VirtualWalletInfo wallet = reports.getWalletInfoByUserKeyAndType(key, code).iterator().next();
		assertEquals(12.5, wallet.getAmount(), 0);
		assertEquals("gems", wallet.getWalletDescription());
		try {
			reports.getWalletInfoByUserKeyAndType(key, code + "-unknown");
			throw new AssertionError("an unknown wallet type was accepted");
		} catch (IllegalArgumentException expected) {
			// no such wallet type
		}
	}
}
