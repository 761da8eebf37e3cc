/*
 * Callbacks around a user-game save: apply the changes, then refresh state after a failed attempt.
 */
package biz.garrinor.gamification.user;

import biz.garrinor.gamification.entity.UserGame;

public interface UserGameUpdateListener {

    void onUpdating(UserGame updatingUser);

    void onReload(UserGame reloadingUserGame);
}
