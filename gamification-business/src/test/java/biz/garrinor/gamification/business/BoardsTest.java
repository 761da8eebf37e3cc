/*
 * Tests the points board and the virtual-money board, each on a fresh game, comparing every board
 * as a list of row strings. Users are seeded with points or default-wallet amounts so that ranks,
 * the caller's flags and the row added after a page can be traced by hand. Page takes a start
 * offset and a size, as the expected rows show.
 */
package biz.garrinor.gamification.business;

import static biz.garrinor.gamification.TestDatabase.insert;
import static biz.garrinor.gamification.TestDatabase.walletType;
import static org.junit.Assert.assertEquals;

import biz.garrinor.gamification.commons.TopScoredType;
import biz.garrinor.gamification.dto.LeaderUserInfo;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.provider.core.Page;
import biz.garrinor.virtualmoney.business.BusinessException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

public class BoardsTest {

	private final Fixture game = new Fixture();

	/**
	 * Renders a row as position, first name and points, then " current" and " out" when flagged,
	 * so one string pins a whole row.
	 */
	private static List<String> rows(Collection<LeaderUserInfo> board) {
		List<String> rows = new ArrayList<>();
		for (LeaderUserInfo row : board) {
			rows.add(row.getPosition() + " " + row.getFirstname() + " " + row.getPoints() + (row.isCurrent() ? " current" : "")
					+ (row.isOutOfBoard() ? " out" : ""));
		}
		return rows;
	}

	@Test
	public void thePointsBoardRanksGamersSubscribersOrEverybody() {
		long subscription = game.subscription(1, 1, 1);
		long otherSubscription = game.subscription(2, 1, 2);
		UserGame ann = game.user("Ann", game.msisdn(1), 50, game.subscriber(subscription, game.msisdn(1), 0));
		game.user("Bob", game.msisdn(2), 40, game.subscriber(otherSubscription, game.msisdn(2), 30));
		game.user("Cid", game.msisdn(3), 30, null);
		UserGame me = game.user("Me", game.msisdn(4), 10, game.subscriber(subscription, game.msisdn(4), 5));
		PointsBoardService boards = new PointsBoardService();
		String key = Fixture.key(me);

		// GAMERS ranks by the user's own points only: Me has 10 and is fourth behind 50, 40 and
		// 30, so with a page of 2 its row comes after the page as current out.
		assertEquals(List.of("1 Ann 50", "2 Bob 40", "4 Me 10 current out"), rows(boards.getTopScored(key, TopScoredType.GAMERS, new Page(0, 2))));
		// SUBSCRIBERS is expected to leave out Bob, whose subscriber is in the operator-2
		// subscription, and to show Me at 10 + 5 = 15.
		assertEquals(List.of("1 Ann 50", "2 Me 15 current out"), rows(boards.getTopScored(key, TopScoredType.SUBSCRIBERS, new Page(0, 1))));
		// EVERYTHING adds subscriber points to user points, so Bob at 40 + 30 = 70 goes first; a
		// caller inside the page is only marked current.
		assertEquals(List.of("1 Bob 70", "2 Ann 50", "3 Cid 30", "4 Me 15 current"),
				rows(boards.getTopScored(key, TopScoredType.EVERYTHING, Page.ALL)));
		// a later page numbers its rows from the page's first rank; a caller above the page keeps its rank
		assertEquals(List.of("3 Cid 30", "4 Me 15 current"), rows(boards.getTopScored(key, TopScoredType.EVERYTHING, new Page(2, 2))));
		assertEquals(List.of("2 Bob 40", "3 Cid 30", "1 Ann 50 current out"),
				rows(boards.getTopScored(Fixture.key(ann), TopScoredType.GAMERS, new Page(1, 2))));
	}

	@Test
	public void theVirtualMoneyBoardRanksDefaultWalletsAndRefusesGamers() {
		long defaultType = walletType("default");
		String sql = "INSERT INTO VirtualWallet (msisdn, virtualWalletTypeId, amount) VALUES (?, ?, ?)";
		UserGame ann = game.user("Ann", game.msisdn(1), 0, null);
		insert(sql, game.msisdn(1), defaultType, 80);
		game.user("Bob", game.msisdn(2), 0, game.subscriber(game.subscription(1, 1, 1), game.msisdn(2), 0));
		insert(sql, game.msisdn(2), defaultType, 50);
		game.user("Cid", game.msisdn(3), 0, null);
		insert(sql, game.msisdn(3), defaultType + 1000, 90);
		UserGame me = game.user("Me", game.msisdn(4), 0, null);
		insert(sql, game.msisdn(4), defaultType, 20);
		VirtualMoneyBoardService boards = new VirtualMoneyBoardService();
		String key = Fixture.key(me);

		// Ranked by default-wallet amount with no points shown: Ann 80, Bob 50, Me 20. Cid's 90
		// sits in another wallet type and is not ranked.
		assertEquals(List.of("1 Ann null", "3 Me null current out"), rows(boards.getTopScored(key, TopScoredType.EVERYTHING, new Page(0, 1))));
		assertEquals(List.of("1 Bob null", "2 Me null current out"), rows(boards.getTopScored(key, TopScoredType.SUBSCRIBERS, Page.ALL)));
		assertEquals(List.of("2 Bob null", "1 Ann null current out"), rows(boards.getTopScored(Fixture.key(ann), TopScoredType.EVERYTHING, new Page(1, 1))));
		// The expected type is the virtual-money package's BusinessException, not the one in
		// gamification.core.
		try {
			boards.getTopScored(key, TopScoredType.GAMERS, Page.ALL);
			throw new AssertionError("GAMERS was accepted");
		} catch (BusinessException expected) {
			// the virtual-money board has no gamers' ranking
		}
	}

	@Test
	public void anOutOfBoardCallerIsPlacedByItsDefaultWalletOnly() {
		long defaultType = walletType("default");
		long bonusType = walletType("bonus");
		String sql = "INSERT INTO VirtualWallet (msisdn, virtualWalletTypeId, amount) VALUES (?, ?, ?)";
		// U0 to U2 hold 900, 700 and 500 in default wallets.
		int[] amounts = { 900, 700, 500 };
		for (int i = 0; i < amounts.length; i++) {
			game.user("U" + i, game.msisdn(i), 0, null);
			insert(sql, game.msisdn(i), defaultType, amounts[i]);
		}
		UserGame me = game.user("Me", game.msisdn(9), 0, null);
		insert(sql, game.msisdn(9), bonusType, 9000);
		insert(sql, game.msisdn(9), defaultType, 50);
		UserGame poor = game.user("Poor", game.msisdn(8), 0, null);
		insert(sql, game.msisdn(8), bonusType, 5000);
		VirtualMoneyBoardService boards = new VirtualMoneyBoardService();

		// Me's bonus 9000 is ignored; its default 50 ranks fourth after 900, 700 and 500.
		assertEquals(List.of("1 U0 null", "2 U1 null", "4 Me null current out"),
				rows(boards.getTopScored(Fixture.key(me), TopScoredType.EVERYTHING, new Page(0, 2))));
		// Poor has no default wallet and is expected fifth, after all four users that have one.
		assertEquals(List.of("1 U0 null", "5 Poor null current out"),
				rows(boards.getTopScored(Fixture.key(poor), TopScoredType.EVERYTHING, new Page(0, 1))));
	}
}
