/*
 * Converts SecureUserInfo to and from an opaque user key: it serializes the object to JSON with
 * Gson and encrypts that JSON through Utilities with a fixed key and initialization vector. Every
 * failure, including an empty key, surfaces as CommonsException.
 */
package biz.garrinor.gamification.user;

import biz.garrinor.gamification.commons.CommonsException;
import biz.garrinor.gamification.utils.Utilities;

import com.google.gson.Gson;

import org.apache.commons.lang.Validate;

public final class UserInfoUtilities {

    private static final String ENCRYPTION_KEY = "<ENCRYPTION_KEY>";
    private static final String INIT_VECTOR = "<INIT_VECTOR_16>";

    private UserInfoUtilities() {

    }

    public static SecureUserInfo toSecureInfo(String userKey) {
        try {
            // This validation error falls inside the try, so it is also wrapped as
            // CommonsException.
            Validate.notEmpty(userKey, "userKey can't be empty");

            String json = Utilities.decrypt(ENCRYPTION_KEY, INIT_VECTOR,
                    userKey);
            Gson gson = new Gson();
            // The decrypted text has to be JSON matching SecureUserInfo's fields.
            return gson.fromJson(json, SecureUserInfo.class);
        } catch (Exception e) {
            throw new CommonsException("Can't decrypt user information", e);
        }
    }

    public static String toUserKey(SecureUserInfo userInfo) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(userInfo);
            return Utilities.encrypt(ENCRYPTION_KEY, INIT_VECTOR, json);
        } catch (Exception e) {
            throw new CommonsException("Can't encrypt object", e);
        }
    }
}
