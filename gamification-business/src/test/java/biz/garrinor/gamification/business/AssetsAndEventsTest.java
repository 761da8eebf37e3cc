/*
 * Tests AssetsService and EventService against the test database. The first test writes property
 * folders under a temporary directory and names them in a new game's JSON configuration. It then
 * checks the maps read back through a user key or a game code, and that bad paths and unknown
 * codes are refused. The second test seeds commands for a new event type and checks which come
 * back, and in what order, for an application event and a client event.
 */
package biz.garrinor.gamification.business;

import static biz.garrinor.gamification.TestDatabase.insert;
import static org.junit.Assert.assertEquals;

import biz.garrinor.gamecommands.core.ApplicationEvent;
import biz.garrinor.gamecommands.core.ClientEvent;

import java.io.File;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AssetsAndEventsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final AssetsService assets = new AssetsService();

	/**
	 * Each folder gets game.properties plus a notes.txt decoy, so the expected maps prove that
	 * only game.properties is read.
	 */
	private String properties(String path, String text) throws Exception {
		File directory = new File(folder.getRoot(), path);
		directory.mkdirs();
		Files.writeString(new File(directory, "game.properties").toPath(), text);
		Files.writeString(new File(directory, "notes.txt").toPath(), "ignored=yes");
		return directory.getPath();
	}

	@Test
	public void gameAssetsAreReadFromTheFoldersTheConfigurationNames() throws Exception {
		String secure = properties("secure", "token=abc\n");
		properties("secure/level1", "map=forest\n");
		String open = properties("open", "title=Quest\n");
		Fixture game = new Fixture("{\"properties-path\": \"" + secure + "\", \"insecure-properties-path\": \"" + open + "\"}",
				"{\"season\": \"summer\"}");
		String key = Fixture.key(game.user("Ann", game.msisdn(1), 0, null));

		assertEquals(Map.of("season", "summer"), assets.getGameVariables(key));
		// A null subfolder reads the top folder itself, as the empty string does for the insecure
		// path below.
		assertEquals(Map.of("token", "abc"), assets.getProperties(key, null));
		assertEquals(Map.of("map", "forest"), assets.getProperties(key, "level1"));
		assertEquals(Map.of("title", "Quest"), assets.getInsecureProperties(game.gameCode, ""));
		for (Runnable refused : new Runnable[] { () -> assets.getProperties(key, "level1/../.."),
				() -> assets.getInsecureProperties(game.gameCode + "-unknown", null) }) {
			try {
				refused.run();
				// AssertionError is not caught by the handler below, so a call that is accepted
				// fails the test.
				throw new AssertionError("the call was accepted");
			} catch (IllegalArgumentException expected) {
				// a path leaving the folder, or an unknown game
			}
		}
	}

	@Test
	public void eventsGiveTheCommandsActiveNowForTheirType() {
		String code = "event-" + System.nanoTime();
		long eventTypeId = insert("INSERT INTO GameEventType (code) VALUES (?)", code);
		String sql = "INSERT INTO GameCommand (code, eventTypeId, status, executionOrder, endDate) VALUES (?, ?, ?, ?, ?)";
		insert(sql, code + "-award", eventTypeId, "ACTIVE", 2, null);
		insert(sql, code + "-notify", eventTypeId, "ACTIVE", 1, null);
		insert(sql, code + "-off", eventTypeId, "INACTIVE", 3, null);
		// Ended a second ago, so it must be left out just like the INACTIVE one.
		insert(sql, code + "-ended", eventTypeId, "ACTIVE", 4, new Timestamp(System.currentTimeMillis() - 1000));
		EventService events = new EventService();

		// Sorted by executionOrder, 1 before 2; comparing this list to keySet also requires the
		// returned map to keep that order.
		List<String> expected = List.of(code + "-notify", code + "-award");
		assertEquals(expected, List.copyOf(events.onEvent(new ApplicationEvent(code)).keySet()));
		assertEquals(expected, List.copyOf(events.onEvent(new ClientEvent(code)).keySet()));
	}
}
