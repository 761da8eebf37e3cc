/*
 * Seeds commands, decisions and command types with raw SQL through TestDatabase.insert, then reads
 * them back through the providers that the gamificationProviders factory makes. The first test
 * builds one command per schedule case around the current time. It checks that findActiveFor keeps
 * only the commands whose status, dates, time of day and week day all allow now, ordered by
 * executionOrder. The second test inserts 205 commands and checks that each one is returned
 * exactly once.
 */
package biz.garrinor.gamification.model;

import static biz.garrinor.gamification.TestDatabase.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import biz.garrinor.gamification.entity.CommandDecision;
import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.entity.GameCommandType;
import biz.garrinor.gamification.entity.GameEventType;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.collections.IteratorUtils;
import org.junit.Test;

public class CommandsForEventTest {

	/**
	 * Milliseconds in a day, 24 * 3600 * 1000 = 86,400,000; the L makes the product a long.
	 */
	private static final long DAY = 24 * 3600 * 1000L;
	private final DataProviderFactory factory = new DataProviderFactory();

	/**
	 * Inserts a command and returns its generated id. weekDay fills both startWeekDay and
	 * endWeekDay, so a non-null value limits the command to that single day.
	 */
	private long command(String code, long eventTypeId, String status, int order, Date startDate, Date endDate,
			Time startTime, Time endTime, Integer weekDay) {
		return insert("INSERT INTO GameCommand (code, eventTypeId, status, executionOrder, startDate, endDate, startTime, endTime,"
				+ " startWeekDay, endWeekDay) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", code, eventTypeId, status, order,
				startDate, endDate, startTime, endTime, weekDay, weekDay);
	}

	@Test
	public void activeCommandsOfAnEventFollowTheirScheduleInExecutionOrder() {
		// The nanoTime suffix keeps the code unique, so rows left from earlier runs never match
		// this event.
		long eventTypeId = insert("INSERT INTO GameEventType (code) VALUES (?)", "login-" + System.nanoTime());
		// Reads the code back by id and then the type by code, so both lookups are exercised
		// before the type's id is used.
		String event = ((GameEventTypeProvider) factory.make("gamificationProviders", GameEventType.class)).findById(eventTypeId).getCode();
		GameEventType type = ((GameEventTypeProvider) factory.make("gamificationProviders", GameEventType.class)).findByCode(event);
		long now = System.currentTimeMillis();
		Timestamp yesterday = new Timestamp(now - DAY);
		Timestamp tomorrow = new Timestamp(now + DAY);
		// Calendar numbers days from 1 for Sunday to 7 for Saturday, the scale the week-day
		// columns use.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// Only the time of day matters for the time columns, so this is the current time of day
		// shifted twelve hours. A window of that one instant excludes now.
		Time noon = new Time(now + DAY / 2);
		// No bounds at all, so it is active at any moment, with order 2.
		command(event + "-open", eventTypeId, "ACTIVE", 2, null, null, null, null, null);
		// Every bound holds now: dates from yesterday to tomorrow, the whole day, and today's week
		// day. Order 1 puts it first.
		long first = command(event + "-today", eventTypeId, "ACTIVE", 1, yesterday, tomorrow, Time.valueOf("00:00:00"),
				Time.valueOf("23:59:59"), today);
		// It ended yesterday, so it is left out despite order 0.
		command(event + "-ended", eventTypeId, "ACTIVE", 0, null, yesterday, null, null, null);
		// today % 7 + 1 is tomorrow's week day, and for Saturday, 7, it wraps to 1, Sunday.
		command(event + "-otherday", eventTypeId, "ACTIVE", 0, null, null, null, null, today % 7 + 1);
		command(event + "-othertime", eventTypeId, "ACTIVE", 0, null, null, noon, noon, null);
		// A status other than ACTIVE excludes it even though it has no schedule.
		command(event + "-off", eventTypeId, "INACTIVE", 0, null, null, null, null, null);

		GameCommandProvider commands = (GameCommandProvider) factory.make("gamificationProviders", GameCommand.class);
		List<String> codes = new ArrayList<>();
		for (Iterator<GameCommand> active = commands.findActiveFor(new Date(now), type.getEventTypeId()); active.hasNext();) {
			codes.add(active.next().getCode());
		}
		// Exactly two codes, in execution order. The order 0 commands would sort first, so their
		// absence shows that each of them was filtered out.
		assertEquals(List.of(event + "-today", event + "-open"), codes);
		// getByCode returns the row carrying the id that the insert generated.
		assertEquals(first, commands.getByCode(event + "-today").getGameCommandId());

		// One ACTIVE and one INACTIVE decision for the same command; only the ACTIVE one must come
		// back.
		insert("INSERT INTO CommandDecision (gameCommandId, status) VALUES (?, ?)", first, "ACTIVE");
		insert("INSERT INTO CommandDecision (gameCommandId, status) VALUES (?, ?)", first, "INACTIVE");
		CommandDecisionProvider decisions = (CommandDecisionProvider) factory.make("gamificationProviders", CommandDecision.class);
		assertEquals(1, IteratorUtils.toList(decisions.findActiveByCommandId(first)).size());

		long typeId = insert("INSERT INTO GameCommandType (code) VALUES (?)", event + "-type");
		GameCommandTypeProvider types = (GameCommandTypeProvider) factory.make("gamificationProviders", GameCommandType.class);
		assertEquals(typeId, types.getByCode(event + "-type").getGameCommandTypeId());
		assertEquals(event + "-type", types.getById(typeId).getCode());
		// An unknown code gives null, not an exception.
		assertNull(types.getByCode(event + "-none"));
	}

	@Test
	public void moreActiveCommandsThanOnePageComeBackOnceEach() {
		long eventTypeId = insert("INSERT INTO GameEventType (code) VALUES (?)", "many-" + System.nanoTime());
		// One statement inserts 205 rows through the database's SYSTEM_RANGE, with code suffixes 1
		// to 205 and executionOrder X mod 5, so about 41 commands share each order value.
		insert("INSERT INTO GameCommand (code, eventTypeId, status, executionOrder) SELECT CONCAT(?, X), ?, 'ACTIVE', MOD(X, 5)"
				+ " FROM SYSTEM_RANGE(1, 205)", "many-" + eventTypeId + "-", eventTypeId);

		GameCommandProvider commands = (GameCommandProvider) factory.make("gamificationProviders", GameCommand.class);
		Set<String> codes = new HashSet<>();
		int read = 0;
		// read counts every element returned, while codes counts only distinct ones. 205 for both
		// means no command was skipped or repeated, even with tied orders.
		for (Iterator<GameCommand> active = commands.findActiveFor(new Date(), eventTypeId); active.hasNext(); read++) {
			codes.add(active.next().getCode());
		}
		assertEquals(205, read);
		assertEquals(205, codes.size());
	}
}
