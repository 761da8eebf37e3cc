/*
 * Reads, upserts and deletes a user's name/value attributes through the attribute provider made
 * from the gamification provider set. Each public method first loads all of the user's stored
 * attributes with findByUserId and then works on that list in memory. get turns the list into a
 * map, save matches each incoming name against it to update or add, and delete removes the first
 * record whose name matches. Every call builds a fresh provider through getAttsProvider, so no
 * state is kept between calls.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.entity.UserGameAttribute;
import biz.garrinor.gamification.model.UserGameAttributeProvider;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.IteratorUtils;
import org.apache.commons.collections.MapUtils;

public class UserAttributesHelper {

    private static final String GAMES_PROVIDERS = "gamificationProviders";

    public void delete(long userId, String name) {
        UserGameAttributeProvider provider = getAttsProvider();

        Iterator<UserGameAttribute> iterator = provider.findByUserId(userId);
        List<UserGameAttribute> atts = IteratorUtils.toList(iterator);
        // Only the first attribute with this name is deleted; if none matches, nothing is done.
        UserGameAttribute att = locateByName(atts, name);

        if(att != null) {
            provider.delete(att);
        }
    }

    public void save(long userId, Map<String, String> attributes) {
        // A null or empty map returns before any provider lookup, so nothing is read or written.
        if(MapUtils.isEmpty(attributes)) {
            return;
        }

        UserGameAttributeProvider provider = getAttsProvider();

        Iterator<UserGameAttribute> iterator = provider.findByUserId(userId);
        Collection<UserGameAttribute> atts = IteratorUtils.toList(iterator);

        save(userId, attributes, atts);
    }

    private UserGameAttributeProvider getAttsProvider() {
        DataProviderFactory factory = new DataProviderFactory();
        return (UserGameAttributeProvider) factory.make(GAMES_PROVIDERS, UserGameAttribute.class);
    }

    public Map<String,String> get(long userId) {
        UserGameAttributeProvider provider = getAttsProvider();
        Iterator<UserGameAttribute> atts = provider.findByUserId(userId);

        Map<String,String> attributes = new HashMap<String, String>();
        while(atts.hasNext()) {
            UserGameAttribute att = atts.next();

            String name = att.getName();
            String value = att.getValue();

            // When two records share a name, the one read later from the iterator wins because put
            // overwrites.
            attributes.put(name, value);
        }

        return attributes;
    }

    private void save(long userId, Map<String, String> attributes, Collection<UserGameAttribute> currentAtts) {
        UserGameAttributeProvider provider = getAttsProvider();

        for(Map.Entry<String, String> entry:attributes.entrySet()) {
            String name = entry.getKey();
            String value = entry.getValue();

            // Matching uses the list loaded before this loop, and rows added here are not in it.
            // With stored names a and b and input {b:1, c:2}, b is updated in place and c is added
            // as a new row for userId.
            UserGameAttribute att = locateByName(currentAtts, name);

            if(att != null) {
                // update
                att.setValue(value);
                provider.update(att);
            }
            else {
                // add
                att = new UserGameAttribute();
                att.setName(name);
                att.setValue(value);
                att.setUserId(userId);

                provider.add(att);
            }

        }
    }

    private UserGameAttribute locateByName(Collection<UserGameAttribute> currentAtts, String name) {
        for(UserGameAttribute currentAtt:currentAtts) {
            String currentName = currentAtt.getName();
            if(currentName.equals(name)) {
                return currentAtt;
            }
        }

        return null;
    }

}
