/*
 * Serves a game's variables and its configured property sets, finding the game from a user key or,
 * for the insecure set, from a game code. Both property entry points resolve a game id and hand it
 * to the private getProperties, which reads a base directory from the game configuration under one
 * of two keys, appends an optional sub-path, and loads whatever properties are found there into a
 * String map. getGameVariables instead loads the game's variables helper and returns all its
 * entries. Every helper is created inside the call, so no state is shared between calls.
 */
package biz.garrinor.gamification.business;

import biz.garrinor.common.model.CachedPropertyProvider;
import biz.garrinor.gamification.commons.GameConfigurationHelper;
import biz.garrinor.gamification.commons.GameVariablesHelper;
import biz.garrinor.gamification.commons.UserHelper;
import biz.garrinor.gamification.entity.UserGame;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang.Validate;
import org.drools.core.util.StringUtils;

public class AssetsService {

    /**
     * Configuration keys naming where each property set lives: the user-key entry point reads the
     * first, the game-code entry point the second.
     */
    private static final String PROPERTIES_PATH = "properties-path";
    private static final String INSECUREPROPERTIES_PATH = "insecure-properties-path";

	public Map<String, Object> getGameVariables(String userKey) {
		UserHelper userHelper = new UserHelper();
		UserGame userGame = userHelper.toUserGame(userKey);
		// Validate throws IllegalArgumentException with this message when the key maps to no user
		// game, so callers never get a partial result.
		Validate.notNull(userGame, "user game can't be found");
		long gameId = userGame.getGameId();
		GameVariablesHelper gameHelper = new GameVariablesHelper();
		gameHelper.loadGame(gameId);
		return gameHelper.getAll();
	}

    private String complementPath(String path) {
        // Ensures a single trailing separator so a later addition is joined as a child, for
        // example "games/a" becomes "games/a/" while "games/a/" is returned unchanged.
        if (! path.endsWith("/")) {
            return path + "/";
        }
        return path;
    }

    private boolean staysInsideBase(String pathAddition) {
        // Splits on either slash or backslash and trims each piece, so "a/../b", "a\..\b" and "a/
        // .. /b" are all rejected, while a name merely containing dots such as "a..b" is accepted.
        for (String segment : pathAddition.split("[/\\\\]")) {
            if ("..".equals(segment.trim())) {
                return false;
            }
        }
        return true;
    }

    private Map<String, String> getProperties(long gameId, String propertiesPath, String pathAddition) {
        //search for game configuration, get properties path
        GameConfigurationHelper gameHelper = new GameConfigurationHelper();
        gameHelper.loadGame(gameId);
        // The configured value is cast to String, so a non-String entry under this key fails here
        // with a ClassCastException.
        String path = (String) gameHelper.getRequired(propertiesPath);

        //validate insecure
        Validate.isTrue(!"/".equals(path), "insecure properties-path");

        //complement path
        path = complementPath(path);
        // An empty addition leaves the base path as is; otherwise it must pass the segment check
        // before being appended, then gets its own trailing slash, so base "cfg/" plus "en" gives
        // "cfg/en/".
        if (! StringUtils.isEmpty(pathAddition)) {
            Validate.isTrue(staysInsideBase(pathAddition), "invalid path addition");
            path += pathAddition;
            path = complementPath(path);
        }

        //load properties in path
        CachedPropertyProvider provider = new CachedPropertyProvider();
        // The path always ends in "/" at this point, and every property found under it comes back
        // as one Properties set.
        Properties properties = provider.findMany(path);

        //format properties
        Map<String, String> props = new HashMap<>();
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            // Keys and values are cast to String, so a non-String entry in the loaded set fails
            // with a ClassCastException instead of being skipped.
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            props.put(key, value);
        }
        return props;
    }
	
	public Map<String, String> getInsecureProperties(String gameCode, String pathAddition) {
        //discover gameId
        GamificationHelper helper = new GamificationHelper();
        long gameId = helper.toRequiredGameId(gameCode);

        return getProperties(gameId, INSECUREPROPERTIES_PATH, pathAddition);
	}

	public Map<String, String> getProperties(String userKey, String pathAddition) {
		//discover user game
		UserHelper userHelper = new UserHelper();
		UserGame userGame = userHelper.toUserGame(userKey);
		Validate.notNull(userGame, "user game can't be found");

        //discover gameId
        long gameId = userGame.getGameId();

        return getProperties(gameId, PROPERTIES_PATH, pathAddition);
	}

}
