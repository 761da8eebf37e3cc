/*
 * Checks lookups of game counters, location types, game locations and their prize offers against
 * rows inserted for a game created per test method. Counters are written through their provider
 * and then read back by game and differentiator. Locations and types are inserted as raw SQL and
 * then found by code, by country, and by country plus type. Offers go through createOrUpdate
 * twice, to show that the second call updates the same row.
 */
package biz.garrinor.gamification.model;

import static biz.garrinor.gamification.TestDatabase.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import biz.garrinor.gamification.entity.GameCounter;
import biz.garrinor.gamification.entity.GameLocation;
import biz.garrinor.gamification.entity.GameLocationPrize;
import biz.garrinor.gamification.entity.LocationType;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import org.apache.commons.collections.IteratorUtils;
import org.junit.Test;

public class GameCountersAndLocationsTest {

	private final DataProviderFactory factory = new DataProviderFactory();
	/**
	 * A new Game row for each test method; the nanoTime suffix keeps codes distinct.
	 */
	private final long gameId = insert("INSERT INTO Game (code) VALUES (?)", "places-" + System.nanoTime());

	@Test
	public void countersAreKeptPerGameAndDifferentiator() {
		GameCounterProvider counters = (GameCounterProvider) factory.make("gamificationProviders", GameCounter.class);
		GameCounter counter = new GameCounter();
		counter.setGameId(gameId);
		counter.setDifferentiator("daily");
		counter.setCounter(3);
		counters.create(counter);

		// The read, increment and update round trip shows that update overwrites the stored
		// counter, taking 3 to 4.
		GameCounter stored = counters.getByGameIdAndDifferentiator(gameId, "daily");
		stored.setCounter(stored.getCounter() + 1);
		counters.update(stored);
		assertEquals(4, counters.getByGameIdAndDifferentiator(gameId, "daily").getCounter());
		// A differentiator that was never stored gives null rather than an exception.
		assertNull(counters.getByGameIdAndDifferentiator(gameId, "weekly"));
		// The same differentiator under another game id also gives null, so counters are separated
		// by game.
		assertNull(counters.getByGameIdAndDifferentiator(gameId + 1, "daily"));
	}

	@Test
	public void locationsAreFoundByCountryAndTypeAndOfferPrizes() {
		// Codes are suffixed with the game id so each test's types have distinct codes.
		long shop = insert("INSERT INTO LocationType (code) VALUES (?)", "shop" + gameId);
		long kiosk = insert("INSERT INTO LocationType (code) VALUES (?)", "kiosk" + gameId);
		String sql = "INSERT INTO GameLocation (gameId, countryCode, locationTypeId) VALUES (?, ?, ?)";
		long location = insert(sql, gameId, "MX", shop);
		insert(sql, gameId, "MX", kiosk);
		insert(sql, gameId, "CO", shop);

		LocationTypeProvider types = (LocationTypeProvider) factory.make("gamificationProviders", LocationType.class);
		assertEquals(kiosk, types.findByCode("kiosk" + gameId).getLocationTypeId());
		GameLocationProvider locations = (GameLocationProvider) factory.make("gamificationProviders", GameLocation.class);
		// Of the three locations, two are in MX (a shop and a kiosk); the CO shop is excluded.
		assertEquals(2, IteratorUtils.toList(locations.getByGameIdCountryCode(gameId, "MX")).size());
		// Adding the type narrows the two MX locations to the shop, whose id was returned by the
		// insert.
		GameLocation shopInMexico = (GameLocation) IteratorUtils.toList(locations.getByGameIdCountryCode(gameId, "MX", shop)).get(0);
		assertEquals(location, shopInMexico.getGameLocationId());

		GameLocationPrizeProvider offers = (GameLocationPrizeProvider) factory.make("gamificationProviders", GameLocationPrize.class);
		GameLocationPrize offer = new GameLocationPrize();
		offer.setGameLocationId(location);
		offer.setPrizeId(7);
		// The first call creates the row and sets its id on the object, which is read on the next
		// line.
		offers.createOrUpdate(offer);
		long offerId = offer.getGameLocationPrizeId();
		offer.setPrizeId(8);
		// The object now carries an id, so this call is expected to update the same row rather
		// than add one.
		offers.createOrUpdate(offer);
		// Read fresh from the store to confirm that prize 8 was persisted and not just set on the
		// object.
		GameLocationPrize stored = (GameLocationPrize) ((JPADataProvider) offers).findById(offerId);
		assertEquals(offerId, offer.getGameLocationPrizeId());
		assertEquals(8, stored.getPrizeId());
	}
}
