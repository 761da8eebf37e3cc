/*
 * Static converters between user game entities and the DTOs handed to callers, all built on
 * Utilities.copyCommonProperties. toUserInfo also fills in the user key from generateUserKey,
 * which copies the user into a SecureUserInfo and encodes it with UserInfoUtilities.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.dto.LeaderUserInfo;
import biz.garrinor.gamification.entity.AbstractUserGame;
import biz.garrinor.gamification.user.SecureUserInfo;
import biz.garrinor.gamification.user.UserInfo;
import biz.garrinor.gamification.user.UserInfoUtilities;
import biz.garrinor.gamification.utils.Utilities;

import java.util.Date;

public final class UserUtilities {

    private UserUtilities() {}

    public static void copyToUser(UserInfo dto, AbstractUserGame user) {
        // Only these eight properties are copied from the DTO onto the entity; other entity fields
        // are left as they were.
        String[] properties = new String[] {
                "gameId",
                "firstname",
                "lastname",
                "avatar",
                "countryCode",
                "languageCode",
                "birthdate",
                "gender"
        };

        Utilities.copyCommonProperties(dto, user, properties);
    }

    public static LeaderUserInfo toLeaderUserInfo(AbstractUserGame user) {
        LeaderUserInfo userinfo = new LeaderUserInfo();
        Utilities.copyCommonProperties(user, userinfo);

        return userinfo;
    }

    public static UserInfo toUserInfo(AbstractUserGame user) {
        UserInfo userinfo = new UserInfo();
        Utilities.copyCommonProperties(user, userinfo);

        String userKey = generateUserKey(user);
        userinfo.setUserKey(userKey);

        // adjust birthdate
        Date birthdate = user.getBirthdate();
        if(birthdate != null) {
            long time = birthdate.getTime();
            // The birthdate is replaced with a fresh Date of the same time, so the DTO holds its
            // own instance rather than the entity's.
            birthdate = new Date(time);
            userinfo.setBirthdate(birthdate);
        }

        return userinfo;
    }

    public static String generateUserKey(AbstractUserGame user) {
        SecureUserInfo userInfo = new SecureUserInfo();
        Utilities.copyCommonProperties(user, userInfo);
        return UserInfoUtilities.toUserKey(userInfo);
    }

}
