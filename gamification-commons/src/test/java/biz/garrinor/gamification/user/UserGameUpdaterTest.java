/*
 * Tests UserGameUpdater against the provider that the gamificationProviders factory makes. In the
 * first test, a stale copy is updated after another copy of the same user was saved. The test
 * checks that the listener's change lands on top of that concurrent change. In the second test, a
 * copy of a removed user is updated, and the test expects IllegalArgumentException and no row left
 * behind.
 */
package biz.garrinor.gamification.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.UserGameProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import org.junit.Test;

public class UserGameUpdaterTest {

    @Test
    public void anUpdateThatMeetsAConcurrentChangeReloadsAndRetries() {
        UserGameProvider users = (UserGameProvider) new DataProviderFactory().make("gamificationProviders", UserGame.class);
        UserGame user = new UserGame();
        user.setGameId(1);
        users.create(user);
        // Both copies are read from the same stored row, and saving concurrent first leaves stale
        // behind the stored row, which is the conflict the updater has to meet.
        UserGame stale = users.getById(user.getUserId());
        UserGame concurrent = users.getById(user.getUserId());
        concurrent.setLastname("Changed");
        users.update(concurrent);

        new UserGameUpdater(3).update(stale, new AbstractUserGameUpdateListener() {
            @Override
            public void onUpdating(UserGame updatingUser) {
                // The listener adds 5 to whatever the copy it is handed holds, so the stored
                // result is 5 only if it runs on a reloaded row that still has 0 points and the
                // new lastname.
                updatingUser.setPoints(updatingUser.getPoints() + 5);
            }
        });

        UserGame stored = users.getById(user.getUserId());
        assertEquals(5, stored.getPoints());
        assertEquals("Changed", stored.getLastname());
        // This requires stale itself to end at the stored version, so the updater's outcome is
        // carried back into the object passed in.
        assertEquals(stored.getVersion(), stale.getVersion());
    }

    @Test
    public void anUpdateOfARemovedUserStopsAndCreatesNothing() {
        UserGameProvider users = (UserGameProvider) new DataProviderFactory().make("gamificationProviders", UserGame.class);
        UserGame user = new UserGame();
        user.setGameId(2);
        // A nanoTime suffix keeps the uuid unique, so the final lookup can only match this user,
        // even on a database shared across runs.
        user.setUuid("removed-" + System.nanoTime());
        users.create(user);
        UserGame stale = users.getById(user.getUserId());
        // After the delete, stale refers to a row that no longer exists.
        users.delete(user);

        try {
            new UserGameUpdater(3).update(stale, new AbstractUserGameUpdateListener() {
                @Override
                public void onUpdating(UserGame updatingUser) {
                    updatingUser.setPoints(updatingUser.getPoints() + 5);
                }
            });
            // Reached only if update returns normally, which this test counts as failure.
            throw new AssertionError("the removed user was stored");
        } catch (IllegalArgumentException expected) {
            assertEquals("another process remove a record", expected.getMessage());
        }
        // Checks that the failed update did not create the user again under its uuid in game 2.
        assertNull(users.findByUUID(user.getUuid(), 2));
    }
}
