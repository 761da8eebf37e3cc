/*
 * Implements the user media operations on top of the inherited JPA data provider, built from an
 * EntityManagerFactory and bound to the UserMedia class. The lookup filters on both userId and
 * code and fetches one match, while add, update and delete hand the entity to the inherited
 * create, update and delete methods.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.UserMedia;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import javax.persistence.EntityManagerFactory;

public class UserMediaProviderImp extends JPADataProvider implements UserMediaProvider {
    public UserMediaProviderImp(EntityManagerFactory entityManagerFactory) {
        super(entityManagerFactory, UserMedia.class);
    }

    @Override
    public UserMedia getByUserIdAndCode(long userId, String code) {
        FilterBuilder filterBuilder = makeFilterBuilder();
        filterBuilder.add(new FilteredProperty("userId", FilterOperator.EQUAL, userId));
        filterBuilder.add(new FilteredProperty("code", FilterOperator.EQUAL, code));
        return (UserMedia) findOne(filterBuilder);
    }

    @Override
    public void delete(UserMedia userMedia) {
        // The cast to Object makes the call resolve to the inherited delete; without it this
        // method would call itself endlessly.
        delete((Object) userMedia);
    }

    @Override
    public void add(UserMedia userMedia) {
        create(userMedia);
    }

    @Override
    public void update(UserMedia userMedia) {
        // The one-argument call would resolve back to this method, so the inherited two-argument
        // update is used with the same object passed twice.
        update(userMedia, userMedia);
    }
}
