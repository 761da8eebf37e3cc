/*
 * Test helper that gives each test its own Game row, with a code made unique by nanoTime. It seeds
 * subscriptions, subscribers and users tied to that game, so tests on a shared database do not see
 * each other's rows.
 */
package biz.garrinor.gamification.business;

import static biz.garrinor.gamification.TestDatabase.insert;

import biz.garrinor.gamification.commons.UserUtilities;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.UserGameProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

/**
 * A game of its own for each test, in country MX, with helpers that seed its subscriptions,
 * subscribers and users.
 */
class Fixture {
	static final String COUNTRY = "MX";

	final DataProviderFactory factory = new DataProviderFactory();
	final String gameCode = "game-" + System.nanoTime();
	final long gameId;

	Fixture(String jsonConfiguration, String jsonVariables) {
		gameId = insert("INSERT INTO Game (code, jsonConfiguration, jsonVariables) VALUES (?, ?, ?)", gameCode,
				jsonConfiguration, jsonVariables);
	}

	Fixture() {
		this(null, null);
	}

	/**
	 * An msisdn no other test uses.
	 */
	long msisdn(int number) {
		// Offsets by gameId times 100: gameId 12 and number 3 give 7000001203, which stays
		// distinct per game while number is below 100.
		return 7_000_000_000L + gameId * 100 + number;
	}

	long subscription(long operatorId, int status, Integer priorityInGame) {
		long subscriptionId = insert("INSERT INTO Subscription (description, operatorId, countryId, status) VALUES (?, ?, ?, ?)",
				"plan " + operatorId, operatorId, 52, status);
		// A null priority leaves the subscription unlinked from the game.
		if (priorityInGame != null) {
			insert("INSERT INTO SubscriptionGame (gameId, countryCode, subscriptionId, priority) VALUES (?, ?, ?, ?)", gameId,
					COUNTRY, subscriptionId, priorityInGame);
		}
		return subscriptionId;
	}

	long subscriber(long subscriptionId, long msisdn, long points) {
		// Subscribers are inserted with status 1.
		return insert("INSERT INTO Subscriber (subscriptionId, msisdn, status, points) VALUES (?, ?, 1, ?)", subscriptionId,
				msisdn, points);
	}

	/**
	 * Saves the user through the provider in the fixture's game and country; a null subscriberId
	 * gives a user with no subscriber.
	 */
	UserGame user(String firstname, long msisdn, long points, Long subscriberId) {
		UserGame user = new UserGame();
		user.setGameId(gameId);
		user.setCountryCode(COUNTRY);
		user.setFirstname(firstname);
		user.setMsisdn(String.valueOf(msisdn));
		user.setPoints(points);
		user.setSubscriberId(subscriberId);
		return users().create(user);
	}

	UserGameProvider users() {
		return (UserGameProvider) factory.make("gamificationProviders", UserGame.class);
	}

	static String key(UserGame user) {
		return UserUtilities.generateUserKey(user);
	}
}
