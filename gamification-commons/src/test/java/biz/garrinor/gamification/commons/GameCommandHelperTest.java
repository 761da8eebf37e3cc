/*
 * Tests GameCommandHelper on a command inserted with a JSON configuration and loaded back through
 * the provider by its unique code.
 */
package biz.garrinor.gamification.commons;

import static biz.garrinor.gamification.TestDatabase.insert;
import static org.junit.Assert.assertEquals;

import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.gamification.model.GameCommandProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import org.junit.Test;

public class GameCommandHelperTest {

    @Test
    public void aCommandConfigurationGivesValuesDefaultsAndRequiredKeys() {
        String code = "configured-" + System.nanoTime();
        insert("INSERT INTO GameCommand (code, jsonConfiguration) VALUES (?, ?)", code, "{\"points\": 10, \"label\": \"\"}");
        GameCommandProvider commands = (GameCommandProvider) new DataProviderFactory().make("gamificationProviders", GameCommand.class);
        GameCommandHelper helper = new GameCommandHelper();
        // Loads the configuration that the getters below read, so it must run first.
        helper.loadCommand(commands.getByCode(code));

        // The JSON number 10 comes back as the Double 10.0.
        assertEquals(10.0, helper.getRequired("points"));
        // The empty label is treated as absent, so the default is returned.
        assertEquals("none", helper.get("label", "none"));
        // getAll still counts both keys, the empty one included.
        assertEquals(2, helper.getAll().size());
        try {
            helper.getRequired("label");
            throw new AssertionError("an empty required value was accepted");
        } catch (IllegalArgumentException expected) {
            // an empty value counts as missing
        }
    }
}
