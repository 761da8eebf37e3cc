/*
 * Base listener whose reload step does nothing, so subclasses only implement onUpdating.
 */
package biz.garrinor.gamification.user;

import biz.garrinor.gamification.entity.UserGame;

public abstract class AbstractUserGameUpdateListener implements UserGameUpdateListener {

    @Override
    public void onReload(UserGame reloadingUserGame) {
    }

}
