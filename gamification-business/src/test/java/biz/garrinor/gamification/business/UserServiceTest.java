/*
 * Tests UserService and the attribute and media helpers, each on a fresh game. Users are
 * registered through create, then read back by uuid, msisdn or id, updated, deleted, and given
 * variables, media and attributes. The tests also check how the subscriber's points and link
 * follow the msisdn.
 */
package biz.garrinor.gamification.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.codsus.model.SubscriberProvider;
import biz.garrinor.gamification.commons.CommonsException;
import biz.garrinor.gamification.commons.UserAttributesHelper;
import biz.garrinor.gamification.commons.UserMediaHelper;
import biz.garrinor.gamification.dto.MediaInfo;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.user.UserInfo;

import java.util.Map;

import org.junit.Test;

public class UserServiceTest {

	private final Fixture game = new Fixture();
	private final UserService service = new UserService();

	/**
	 * create fills userId, userKey and activeSubscriber on the object passed in, so the returned
	 * info is that same instance with those fields set.
	 */
	private UserInfo register(String uuid, long msisdn) {
		UserInfo info = new UserInfo();
		info.setGameId(game.gameId);
		info.setUuid(uuid);
		info.setMsisdn(String.valueOf(msisdn));
		info.setCountryCode(Fixture.COUNTRY);
		info.setFirstname("Ann");
		info.setAttributes(Map.of("team", "red"));
		service.create(info);
		return info;
	}

	@Test
	public void aRegisteredUserIsLinkedToItsSubscriberAndFoundAgain() {
		long subscription = game.subscription(1, 1, 1);
		long subscriberId = game.subscriber(subscription, game.msisdn(1), 40);

		UserInfo registered = register("uuid-1", game.msisdn(1));

		assertTrue(registered.getUserId() > 0);
		assertNotNull(registered.getUserKey());
		assertTrue(registered.isActiveSubscriber());
		UserGame stored = game.users().getById(registered.getUserId());
		// The subscriber with the same msisdn is linked, yet the user's own points stay 0 while
		// the subscriber keeps 40.
		assertEquals(Long.valueOf(subscriberId), stored.getSubscriberId());
		assertEquals(0, stored.getPoints());
		SubscriberProvider subscribers = (SubscriberProvider) game.factory.make("codsusProviders", Subscriber.class);
		assertEquals(Long.valueOf(40), subscribers.getById(subscriberId).getPoints());

		UserInfo byUuid = service.getByUuid(game.gameId, "uuid-1");
		// Read back by uuid, points are 0 + 40 = 40, and the attributes saved at registration
		// return.
		assertEquals(40, byUuid.getPoints());
		assertEquals("red", byUuid.getAttributes().get("team"));
		assertEquals(registered.getUserId(), service.getByMsisdn(game.gameId, String.valueOf(game.msisdn(1))).getUserId());
		assertEquals("uuid-1", new UserReportService().getByUserGameId(registered.getUserId()).getUuid());
	}

	@Test
	public void aUuidAlreadyUsedInTheGameOrAnEmptyUserIsRefused() {
		register("uuid-taken", game.msisdn(2));
		try {
			register("uuid-taken", game.msisdn(3));
			throw new AssertionError("a duplicate uuid was accepted");
		} catch (IllegalArgumentException expected) {
			// The second registration reuses the uuid with a different msisdn, so the refusal
			// rests on the uuid alone.
			assertEquals("UUID is already assigned to other user", expected.getMessage());
		}
		try {
			service.create(null);
			throw new AssertionError("an empty user was accepted");
		} catch (IllegalArgumentException expected) {
			assertEquals("user information can't be empty", expected.getMessage());
		}
	}

	@Test
	public void anUpdateWithANewMsisdnDropsTheSubscriberAndAKeyOfAnotherGameIsRefused() {
		game.subscriber(game.subscription(1, 1, 1), game.msisdn(4), 10);
		// Reloaded by uuid so the object carries the stored userKey and userId.
		UserInfo user = service.getByUuid(game.gameId, register("uuid-2", game.msisdn(4)).getUuid());
		user.setFirstname("Bea");
		user.setMsisdn(String.valueOf(game.msisdn(5)));

		UserInfo updated = service.update(user);

		assertEquals("Bea", updated.getFirstname());
		// The new msisdn has no subscriber, so points fall to the user's own 0 and the stored link
		// is cleared.
		assertEquals(0, updated.getPoints());
		assertNull(game.users().getById(user.getUserId()).getSubscriberId());
		user.setGameId(game.gameId + 1);
		try {
			service.update(user);
			throw new AssertionError("a key of another game was accepted");
		} catch (CommonsException expected) {
			// the key names the game
		}
	}

	@Test
	public void aDeletedUserIsDeactivated() {
		UserInfo user = register("uuid-3", game.msisdn(6));

		service.delete(user);

		// Delete keeps the row and sets its status to 0.
		assertEquals(0, game.users().getById(user.getUserId()).getStatus());
		assertFalse(user.isActiveSubscriber());
	}

	@Test
	public void variablesAreMerged() {
		String key = register("uuid-4", game.msisdn(7)).getUserKey();

		service.saveVariables(key, Map.of("a", "1", "b", "2"));
		service.saveVariables(key, Map.of("b", "5", "c", "3"));

		// Saving merges by key: b is overwritten with 5, a stays and c is added.
		assertEquals(Map.of("a", "1", "b", "5", "c", "3"), service.getVariables(key));
	}

	@Test
	public void mediaIsSavedReplacedAndDeleted() {
		UserInfo user = register("uuid-5", game.msisdn(8));
		MediaInfo media = new MediaInfo();
		media.setUserKey(user.getUserKey());
		media.setCode("avatar");
		media.setContent("first");
		service.saveMedia(media);
		media.setContent("second");
		// Saving under the same code replaces the content rather than adding a second item.
		service.saveMedia(media);

		assertEquals("second", service.getMedia(user.getUserKey(), "avatar"));
		// Deleted through the helper by userId and code; getMedia then returns null.
		new UserMediaHelper().delete(user.getUserId(), "avatar");
		assertNull(service.getMedia(user.getUserKey(), "avatar"));
	}

	@Test
	public void attributesAreAddedUpdatedAndDeleted() {
		long userId = register("uuid-6", game.msisdn(9)).getUserId();
		UserAttributesHelper attributes = new UserAttributesHelper();

		attributes.save(userId, Map.of("level", "1"));
		attributes.save(userId, Map.of("level", "2", "badge", "gold"));
		// Removes the team attribute set at registration.
		attributes.delete(userId, "team");

		// level 1 was overwritten by 2, badge was added and team is gone.
		assertEquals(Map.of("level", "2", "badge", "gold"), attributes.get(userId));
	}
}
