/*
 * Declares the storage operations for user media records, including lookup by user id and code.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.UserMedia;

public interface UserMediaProvider {
    void delete(UserMedia userMedia);

    void add(UserMedia userMedia);

    void update(UserMedia userMedia);

    UserMedia getByUserIdAndCode(long userId, String code);
}
