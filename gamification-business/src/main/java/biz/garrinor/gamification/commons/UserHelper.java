/*
 * Resolves a user key to its stored UserGame and builds a UserInfo view of it. toUserGame decodes
 * the key with UserInfoUtilities and loads the game record by the decoded user id. toUserInfo
 * copies the record's properties and adds the discovered subscriber's points to the user's own. It
 * then optionally loads the attribute map through UserAttributesHelper and sets the
 * active-subscriber flag via loadSubscribedIndicator.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.UserGameProvider;
import biz.garrinor.gamification.user.SecureUserInfo;
import biz.garrinor.gamification.user.SubscriptionHelper;
import biz.garrinor.gamification.user.UserInfo;
import biz.garrinor.gamification.user.UserInfoUtilities;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.Map;

public class UserHelper {

    private static final String GAMES_PROVIDERS = "gamificationProviders";

    public UserGame toUserGame(String userKey) {
        DataProviderFactory dataProviderFactory = new DataProviderFactory();
        SecureUserInfo secureUserInfo = UserInfoUtilities.toSecureInfo(userKey);
        long currentUser = secureUserInfo.getUserId();
        UserGameProvider userGameProvider = (UserGameProvider)
                dataProviderFactory.make(GAMES_PROVIDERS, UserGame.class);
        // Returns whatever getById yields for that id; callers such as the board service check the
        // result for null themselves.
        return userGameProvider.getById(currentUser);
    }

    public void loadSubscribedIndicator(UserInfo userInfo, UserGame user) {
        SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
        boolean activeSubscriber = subscriptionHelper.isActiveSubscriber(user);
        userInfo.setActiveSubscriber(activeSubscriber);
    }

    public UserInfo toUserInfo(UserGame user) {
        // Defaults to loading attributes, which costs an extra provider query.
        return toUserInfo(user, true);
    }

    public UserInfo toUserInfo(UserGame user, boolean loadAtts) {
        if(user == null) {
            return null;
        }

        long userId = user.getUserId();

        UserInfo userInfo = UserUtilities.toUserInfo(user);

        // discover the user's subscriber and add its points
        SubscriptionHelper subsHelper = new SubscriptionHelper();
        Subscriber subscriber = subsHelper.discoverSubscriber(user);
        // Points are summed only when a subscriber is found: a user with 40 points and a
        // subscriber with 60 ends with 100.
        if(subscriber != null) {
            long points = userInfo.getPoints();
            points += subscriber.getPoints();
            userInfo.setPoints(points);
        }

        // pick up attributes
        if(loadAtts) {
            UserAttributesHelper helper = new UserAttributesHelper();
            Map<String,String> attributes = helper.get(userId);
            userInfo.setAttributes(attributes);
        }

        // pick up subscribed status
        loadSubscribedIndicator(userInfo, user);

        return userInfo;
    }

}
