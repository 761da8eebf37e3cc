/*
 * Reads and merges a user's free-form variables, kept as a JSON map on the UserGame record. save
 * loads the record, fails if it is absent, and passes a listener to UserGameUpdater whose
 * onUpdating callback runs merge on the record being updated. merge parses the stored JSON,
 * overlays the given values and writes the result back as JSON. get only parses the stored JSON
 * and returns it.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.UserGameProvider;
import biz.garrinor.gamification.user.AbstractUserGameUpdateListener;
import biz.garrinor.gamification.user.UserGameUpdater;
import biz.garrinor.gamification.utils.GameUtils;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.util.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.Validate;

public class UserVariablesHelper {

    private static final String GAMES_PROVIDERS = "gamificationProviders";

    public void save(final long userId, final Map<String, Object> variables) {
        // A null or empty map returns before loading the user, so no update is attempted.
        if(MapUtils.isEmpty(variables)) {
            return;
        }

        UserGameProvider provider = getProvider();
        UserGame userGame = provider.getById(userId);
        Validate.notNull(userGame, "user game can't be found");

        UserGameUpdater updater = new UserGameUpdater();
        updater.update(userGame, new AbstractUserGameUpdateListener() {
            @Override
            public void onUpdating(UserGame updatingUserGame) {
                // Merging happens on the instance passed to the callback, not on the one loaded
                // above.
                UserVariablesHelper.this.merge(variables, updatingUserGame);
            }
        });
    }

    private void merge(Map<String, Object> variables, UserGame userGame) {
        // get variables
        String jsonVariables = userGame.getJsonVariables();

        // load current variables
        Map<String, Object> oldVariables = GameUtils.asMap(jsonVariables);
        Map<String, Object> newVariables = new HashMap<String, Object>();

        // copy current to new variables
        for(Map.Entry<String, Object> entry:oldVariables.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            // Stored keys keep their value unless the input has the same key. Stored {a:1,b:2}
            // with input {b:5,c:3} yields {a:1,b:5,c:3}, so keys are never removed.
            if(variables.containsKey(key)) {
                value = variables.get(key);
            }

            newVariables.put(key, value);
        }

        // add new variables
        for(Map.Entry<String, Object> entry:variables.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            // Only keys absent from the stored map are added here, since the others were already
            // set in the loop above.
            if(!newVariables.containsKey(key)) {
                newVariables.put(key, value);
            }
        }

        // save to string
        jsonVariables = JsonUtils.toJson(newVariables);
        userGame.setJsonVariables(jsonVariables);
    }

    private UserGameProvider getProvider() {
        DataProviderFactory factory = new DataProviderFactory();
        return (UserGameProvider) factory.make(GAMES_PROVIDERS, UserGame.class);
    }

    public Map<String, Object> get(long userId) {
        UserGameProvider provider = getProvider();
        UserGame userGame = provider.getById(userId);
        Validate.notNull(userGame, "user game can't be found");

        String json = userGame.getJsonVariables();
        return GameUtils.asMap(json);
    }

}
