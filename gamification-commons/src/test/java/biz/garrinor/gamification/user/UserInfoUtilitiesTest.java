/*
 * Checks that toUserKey and toSecureInfo round-trip a user id and a game id, and that toSecureInfo
 * rejects with CommonsException a string that toUserKey did not produce.
 */
package biz.garrinor.gamification.user;

import static org.junit.Assert.assertEquals;

import biz.garrinor.gamification.commons.CommonsException;

import org.junit.Test;

public class UserInfoUtilitiesTest {

    @Test
    public void aUserKeyCarriesTheUserAndGameBack() {
        SecureUserInfo info = new SecureUserInfo();
        info.setUserId(42);
        info.setGameId(7);

        SecureUserInfo back = UserInfoUtilities.toSecureInfo(UserInfoUtilities.toUserKey(info));

        assertEquals(42, back.getUserId());
        assertEquals(7, back.getGameId());
    }

    @Test(expected = CommonsException.class)
    public void aKeyThatWasNotMadeHereIsRefused() {
        // The literal is not a key made by toUserKey, so the call must throw rather than return
        // some user.
        UserInfoUtilities.toSecureInfo("bm90IGEga2V5IGF0IGFsbA==");
    }
}
