/*
 * Checks how UserGameEventProvider and UserEventDayProvider count and sum a user's events under a
 * GameEventFilter. Events are created through the provider for a UserGame row made per test
 * instance. Each filter field (event types, prizes, modifier, date range) is exercised on its own,
 * and an empty filter matches everything. The prize listing is checked for order and paging. Day
 * rows are inserted as raw SQL and counted with the same filter type.
 */
package biz.garrinor.gamification.model;

import static biz.garrinor.gamification.TestDatabase.insert;
import static org.junit.Assert.assertEquals;

import biz.garrinor.gamification.commons.GameEventFilter;
import biz.garrinor.gamification.entity.UserEventDay;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.util.time.DateRange;

import java.util.Date;
import java.util.List;

import org.apache.commons.collections.IteratorUtils;
import org.junit.Test;

public class UserEventStatisticsTest {

	private final DataProviderFactory factory = new DataProviderFactory();
	private final UserGameEventProvider events = (UserGameEventProvider) factory.make("gamificationProviders", UserGameEvent.class);
	/**
	 * A new UserGame row per test instance gives each test its own user id, so counts only see
	 * this test's events.
	 */
	private final long userId = insert("INSERT INTO UserGame (gameId) VALUES (?)", 1);

	private UserGameEvent event(long eventTypeId, Long prizeId, String modifier, String objectid, long points,
			double money, long age) {
		UserGameEvent event = new UserGameEvent();
		event.setUserId(userId);
		event.setEventTypeId(eventTypeId);
		event.setPrizeId(prizeId);
		event.setModifier(modifier);
		event.setObjectid(objectid);
		event.setPoints(points);
		event.setVirtualMoney(money);
		// The event time is set age milliseconds before now, which lets the date-range filter
		// below tell events apart.
		event.setEventTime(new Date(System.currentTimeMillis() - age));
		events.create(event);
		return event;
	}

	private static GameEventFilter filter(Long[] eventTypeIds, Long[] prizeIds, String modifier, DateRange range) {
		GameEventFilter filter = new GameEventFilter();
		filter.setEventTypeIds(eventTypeIds);
		filter.setPrizeIds(prizeIds);
		filter.setModifier(modifier);
		filter.setDateRange(range);
		return filter;
	}

	@Test
	public void eventsAreCountedAndSummedByFilter() {
		long day = 24 * 3600 * 1000L;
		// Three events: type 1 with prize 10 from two days ago, type 1 without a prize from now,
		// and type 2 with prize 20 from now. Both the first and the last carry objectid o1.
		UserGameEvent old = event(1, 10L, "win", "o1", 10, 1.5, 2 * day);
		event(1, null, "win", "o2", 5, 0.5, 0);
		UserGameEvent recent = event(2, 20L, "lose", "o1", 1, 0, 0);

		GameEventFilter firstType = filter(new Long[] { 1L }, null, null, null);
		// Both type 1 events match: points 10 + 5 = 15 and money 1.5 + 0.5 = 2.0.
		assertEquals(2, events.countByUserIdAndFilter(userId, firstType));
		assertEquals(15, events.sumPointsByUserIdAndFilter(userId, firstType));
		assertEquals(2.0, events.sumMoneyByUserIdAndFilter(userId, firstType), 0.001);
		// A type with no events sums to 0, not null.
		assertEquals(0, events.sumPointsByUserIdAndFilter(userId, filter(new Long[] { 3L }, null, null, null)));
		// Only the recent "win" falls in the range starting a day ago; a null end leaves the range
		// open.
		assertEquals(1, events.countByUserIdAndFilter(userId, filter(null, null, "win", new DateRange(new Date(System.currentTimeMillis() - day), null))));
		// Any of the listed prize ids matches, so 20 finds the type 2 event even though 30 has
		// none.
		assertEquals(1, events.countByUserIdAndFilter(userId, filter(null, new Long[] { 20L, 30L }, null, null)));
		// An empty filter restricts nothing, so both o1 events count.
		assertEquals(2, events.countByUserIdObjectidAndFilter(userId, "o1", new GameEventFilter()));

		// Only events with a prize are listed, newest first, so the prize-less event is absent and
		// the recent one precedes the old one.
		List<?> withPrize = IteratorUtils.toList(events.findEventsWithPrizeByUserId(userId, Page.ALL));
		assertEquals(List.of(recent.getUserGameEventId(), old.getUserGameEventId()),
				List.of(((UserGameEvent) withPrize.get(0)).getUserGameEventId(), ((UserGameEvent) withPrize.get(1)).getUserGameEventId()));
		// Page(1, 5) starts after the first row, leaving one of the two.
		assertEquals(1, IteratorUtils.toList(events.findEventsWithPrizeByUserId(userId, new Page(1, 5))).size());

		String sql = "INSERT INTO UserEventDay (userEventSumId, userId, eventTypeId, modifier) VALUES (?, ?, ?, ?)";
		// userEventSumId is a string key; the user id suffix keeps the keys of different test
		// instances distinct.
		insert(sql, "day-a-" + userId, userId, 1, "win");
		insert(sql, "day-b-" + userId, userId, 2, "win");
		insert(sql, "day-c-" + userId, userId, 1, "lose");
		UserEventDayProvider days = (UserEventDayProvider) factory.make("gamificationProviders", UserEventDay.class);
		// Type 1 and modifier "win" together match only the first day row.
		assertEquals(1, days.countByUserIdAndFilter(userId, filter(new Long[] { 1L }, null, "win", null)));
		// With an empty filter, all three day rows of this user count.
		assertEquals(3, days.countByUserIdAndFilter(userId, new GameEventFilter()));
	}
}
