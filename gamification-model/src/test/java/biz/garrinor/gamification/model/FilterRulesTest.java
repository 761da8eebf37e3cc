/*
 * Checks the score boards of the user-game providers against rows each test writes itself. Each
 * test method inserts a fresh Game, creates users for it through UserGameProvider, and then asks
 * the plain, monetized and subscribed providers to rank or count them. The filters carry the game
 * id and a country, and for the richer boards also a wallet type or a subscription id. Because the
 * expected results are ordered id lists, the tests check ranking order as well as membership.
 */
package biz.garrinor.gamification.model;

import static biz.garrinor.gamification.TestDatabase.insert;
import static biz.garrinor.gamification.TestDatabase.walletType;
import static org.junit.Assert.assertEquals;

import biz.garrinor.gamification.commons.GamerUsersFilter;
import biz.garrinor.gamification.commons.MonetizedUsersFilter;
import biz.garrinor.gamification.commons.SubscribedUsersFilter;
import biz.garrinor.gamification.entity.AbstractUserGame;
import biz.garrinor.gamification.entity.MonetizedUserGame;
import biz.garrinor.gamification.entity.SubscribedUserGame;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

/**
 * The rules the boards rest on: strict thresholds, OR groups and null meaning IS NULL.
 */
public class FilterRulesTest {

	private final DataProviderFactory factory = new DataProviderFactory();
	/**
	 * JUnit builds a new instance for each test method, so each test gets its own Game row; the
	 * nanoTime suffix keeps the game codes of different instances apart.
	 */
	private final long gameId = insert("INSERT INTO Game (code) VALUES (?)", "rules-" + System.nanoTime());

	private UserGame user(String countryCode, long points, Long subscriberId) {
		UserGame user = new UserGame();
		user.setGameId(gameId);
		user.setCountryCode(countryCode);
		user.setPoints(points);
		user.setSubscriberId(subscriberId);
		// The msisdn is derived from the game id and the points, so game 4 with 20 points gives
		// 5000000060. Within one test the users have different points, so their msisdns differ,
		// and the wallet rows below are tied to users by this number.
		user.setMsisdn(String.valueOf(5_000_000_000L + gameId * 10 + points));
		return ((UserGameProvider) factory.make("gamificationProviders", UserGame.class)).create(user);
	}

	/**
	 * Keeps iteration order, so assertions on these lists also check the board's ranking.
	 */
	private static List<Long> ids(Iterator<? extends AbstractUserGame> users) {
		List<Long> ids = new ArrayList<>();
		users.forEachRemaining(user -> ids.add(user.getUserId()));
		return ids;
	}

	@Test
	public void pointsThresholdsAreStrictAndTheCountryIsOptional() {
		UserGame first = user("MX", 20, null);
		user("MX", 10, null);
		user("MX", 0, null);
		UserGame abroad = user("CO", 30, null);
		UserGameProvider users = (UserGameProvider) factory.make("gamificationProviders", UserGame.class);
		GamerUsersFilter mexico = new GamerUsersFilter(gameId, "MX");

		// Only scores strictly above the one given are counted: no MX user beats 20, and only the
		// user with 20 beats 10.
		assertEquals(0, users.countHigherScores(mexico, 20));
		assertEquals(1, users.countHigherScores(mexico, 10));
		// Three MX users exist but the board holds two, so the user with 0 points is expected to
		// be left off.
		assertEquals(2, ids(users.getTopScored(mexico, Page.ALL)).size());
		// With no country the board spans countries: the CO user's 30 ranks first, then the MX 20,
		// and Page(0, 2) keeps just those two.
		assertEquals(List.of(abroad.getUserId(), first.getUserId()), ids(users.getTopScored(new GamerUsersFilter(gameId, null), new Page(0, 2))));
	}

	@Test
	public void walletsAndSubscriptionsNarrowTheirBoards() {
		// Derived from the game id, so each test has its own subscription.
		long subscriptionId = 900_000 + gameId;
		long subscriberId = insert("INSERT INTO Subscriber (subscriptionId, msisdn, status, points) VALUES (?, ?, ?, ?)",
				subscriptionId, 1, 1, 100);
		UserGame wallet = user("MX", 1, null);
		UserGame otherWallet = user("MX", 2, null);
		UserGame subscribed = user("MX", 3, subscriberId);
		long defaultType = walletType("default");
		String sql = "INSERT INTO VirtualWallet (msisdn, virtualWalletTypeId, amount) VALUES (?, ?, ?)";
		insert(sql, Long.parseLong(wallet.getMsisdn()), defaultType, 50);
		// A wallet type id other than the default, so this user falls outside the monetized filter
		// below.
		insert(sql, Long.parseLong(otherWallet.getMsisdn()), defaultType + 1000, 70);
		insert(sql, Long.parseLong(subscribed.getMsisdn()), defaultType, 30);

		MonetizedUserGameProvider monetized = (MonetizedUserGameProvider) factory.make("gamificationProviders", MonetizedUserGame.class);
		MonetizedUsersFilter money = new MonetizedUsersFilter(gameId, "MX", defaultType);
		// The order follows the wallet amounts, 50 before 30, even though the subscribed user has
		// more points. The user whose wallet has the other type is missing.
		assertEquals(List.of(wallet.getUserId(), subscribed.getUserId()), ids(monetized.getTopScored(money, Page.ALL)));
		// Only the wallet of 50 is strictly above 30.
		assertEquals(1, monetized.countHigherScores(money, 30));
		money.setOnlySubscribedUsers(true);
		// Narrowing to subscribed users keeps only the user created with a subscriber id.
		assertEquals(List.of(subscribed.getUserId()), ids(monetized.getTopScored(money, Page.ALL)));

		SubscribedUserGameProvider subscriptions = (SubscribedUserGameProvider) factory.make("gamificationProviders", SubscribedUserGame.class);
		// The expected 103 equals the subscriber row's 100 points plus the user's 3.
		assertEquals(103, subscriptions.getByUserId(subscribed.getUserId()).getSubscriptionPoints());
		assertEquals(List.of(subscribed.getUserId()), ids(subscriptions.getTopScored(new SubscribedUsersFilter(gameId, "MX", subscriptionId), Page.ALL)));
		// With no subscription id, all three MX users of this game appear on the board.
		assertEquals(3, ids(subscriptions.getTopScored(new SubscribedUsersFilter(gameId, "MX", null), Page.ALL)).size());
		// No user on this board is expected above 103, the subscribed user's subscription points.
		assertEquals(0, subscriptions.countHigherScores(new SubscribedUsersFilter(gameId, "MX", null), 103));
	}
}
