/*
 * Serializable bean of the two ids. Both are primitive longs that read 0 until set, and
 * serialVersionUID stays 1 so serialized forms match while the fields are unchanged.
 */
package biz.garrinor.gamification.user;

import java.io.Serializable;

/**
 * What a user key carries: the user and the game.
 */
public class SecureUserInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private long userId;
    private long gameId;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getGameId() {
        return gameId;
    }

    public void setGameId(long gameId) {
        this.gameId = gameId;
    }
}
