/*
 * Links game users to subscribers and subscriptions kept under the codsusProviders group, and
 * creates each data provider through a new DataProviderFactory on every call. discoverSubscriber
 * is the core: it looks up by subscriber id when one is set; otherwise it matches the msisdn
 * across the subscriptions bound to the user's game and country. On such a match it moves the
 * user's points onto the subscriber and stores the link. The other public methods call
 * discoverSubscriber, so they can trigger that linking as well.
 */
package biz.garrinor.gamification.user;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.codsus.entity.Subscription;
import biz.garrinor.codsus.model.SubscriberProvider;
import biz.garrinor.codsus.model.SubscriptionProvider;
import biz.garrinor.gamification.entity.SubscriptionGame;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.SubscriptionGameProvider;
import biz.garrinor.gamification.utils.Utilities;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.Iterator;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

public class SubscriptionHelper {

    private static final String CODSUS_PROVIDERS = "codsusProviders";
    private static final String GAMIFICATION_PROVIDERS = "gamificationProviders";
    /**
     * Subscriber status value that counts as active.
     */
    private static final byte ACTIVE = 1;

    private SubscriptionGameProvider getSubscriptionGameProvider() {
        DataProviderFactory factory = new DataProviderFactory();

        return (SubscriptionGameProvider) factory.make(GAMIFICATION_PROVIDERS, SubscriptionGame.class);
    }

    private SubscriptionProvider getSubscriptionProvider() {
        DataProviderFactory factory = new DataProviderFactory();

        return (SubscriptionProvider) factory.make(CODSUS_PROVIDERS,
                Subscription.class);
    }

    
    /**
     * A user with no subscriber counts as inactive; the lookup can link the user as a side effect.
     */
    public boolean isActiveSubscriber(UserGame user) {
        Subscriber subscriber = discoverSubscriber(user);

        if (subscriber != null) {
            return subscriber.getStatus() == ACTIVE;
        }

        return false;
    }
    
    /**
     * Walks the subscription links for the game and country and returns the first active
     * subscriber with this msisdn at once. Otherwise it returns the first inactive match in
     * iteration order, or null when there is none.
     */
    private Subscriber bestMatch(long gameId, String countryCode, long msisdn) {
        DataProviderFactory factory = new DataProviderFactory();
        SubscriptionGameProvider subscriptionGameProvider
                = (SubscriptionGameProvider) factory.make(GAMIFICATION_PROVIDERS, SubscriptionGame.class);
        Iterator<SubscriptionGame> subsgames 
                = subscriptionGameProvider.getByGameIdAndCountry(
                    gameId, countryCode);
        SubscriberProvider subscriberProvider
                = (SubscriberProvider) factory.make(CODSUS_PROVIDERS, Subscriber.class);
        
        Subscriber bestSubscriber = null;
        
        while(subsgames.hasNext()) {
            SubscriptionGame subgame = subsgames.next();
            long subscriptionId = subgame.getSubscriptionId();
            Subscriber subscriber = subscriberProvider
                    .getByMsisdnAndSubscriptionId(msisdn, subscriptionId);

            if(subscriber == null) continue;
            
            if(subscriber.getStatus() == SubscriptionHelper.ACTIVE) {
                return subscriber;
            }
            
            if(bestSubscriber == null) {
                bestSubscriber = subscriber;
            }
            
        }
        
        return bestSubscriber;
    }
    
    /**
     * Uses only the first subscription linked to the user's game and country.
     */
    private Subscription discoverSubscription(UserGame userGame) {
        SubscriptionGameProvider sgp = getSubscriptionGameProvider();
        Iterator<SubscriptionGame> subscriptionsForGame = sgp
                .getByGameIdAndCountry(
                        userGame.getGameId(), userGame.getCountryCode());
        
        // No linked subscription raises IllegalArgumentException.
        Validate.isTrue(subscriptionsForGame.hasNext(), "At least one subscription has to be associated to a Game");
        
        SubscriptionGame sg = subscriptionsForGame.next();
        
        Long subscriptionId = sg.getSubscriptionId();
        
        SubscriptionProvider sp = getSubscriptionProvider();
        
        return sp.getById(subscriptionId);
    }

    /**
     * Returns every subscription that shares the operator and country of the first subscription
     * for the user's game and country; a user without a subscriber is rejected.
     */
    public Iterator<Subscription> getCountryOperatorSubscriptionsForUserGame(
            UserGame userGame) {
        Subscriber subscriber = discoverSubscriber(userGame);
        Validate.notNull(subscriber, "subscriber can't be found");
        Subscription s = discoverSubscription(userGame);
        SubscriptionProvider sp = getSubscriptionProvider();
        long countryId = s.getCountryId();
        long operatorId = s.getOperatorId();
        return sp.getByOperatorAndCountry(operatorId, countryId);
    }
    
    /**
     * Returns null when the user has neither a subscriber id nor an msisdn.
     */
    public Subscriber discoverSubscriber(UserGame user) {

        DataProviderFactory factory = new DataProviderFactory();
        SubscriberProvider subscriberProvider = (SubscriberProvider) factory.make(CODSUS_PROVIDERS,
                Subscriber.class);

        Long subscriberId = user.getSubscriberId();
        String msisdn = user.getMsisdn();
        Subscriber subs = null;

        if (subscriberId != null) {
            // The id path does no linking or point transfer.
            subs = subscriberProvider.getById(subscriberId);
        } else if (!StringUtils.isEmpty(msisdn)) {
            long gameId = user.getGameId();
            // A non-numeric msisdn throws NumberFormatException.
            long msisdnNum = Long.parseLong(msisdn);
            String countryCode = user.getCountryCode();
            // The country code is required only on the msisdn path, because bestMatch filters by
            // it.
            Validate.notEmpty(countryCode, "country code is required");
            subs = bestMatch(gameId, countryCode, msisdnNum);
            if(subs != null) {
                interconnect(user, subs);
            }
        }

        return subs;
    }

    /**
     * Moves the user's points onto the subscriber inside an update that retries on lock conflicts,
     * and saves the subscriber only after the user record has been stored.
     */
    private void interconnect(UserGame user, final Subscriber subscriber) {
        DataProviderFactory factory     = new DataProviderFactory();
        final SubscriberProvider subscriberProvider = (SubscriberProvider) factory.make(CODSUS_PROVIDERS,
                Subscriber.class);

        UserGameUpdater updater = new UserGameUpdater();
        updater.update(user, new UserGameUpdateListener() {
            @Override
            public void onUpdating(UserGame updatingUser) {
                // A subscriber with no points starts from zero: 10 subscriber points plus 5 user
                // points gives 15, and the user drops to 0.
                Long points = subscriber.getPoints();
                if(points == null) {
                    points = 0L;
                }
                long subscriberId = subscriber.getSubscriberId();
                long currentPoints = updatingUser.getPoints();
                points += currentPoints;
                subscriber.setPoints(points);
                updatingUser.setSubscriberId(subscriberId);
                updatingUser.setPoints(0L);
            }

            // After a failed attempt the subscriber is refreshed from storage, so the next sum
            // starts from fresh values and does not add the same points twice.
            @Override
            public void onReload(UserGame userGame) {
                long subscriberId = subscriber.getSubscriberId();
                Subscriber currentSubscriber = subscriberProvider.getById(subscriberId);
                Utilities.copyProperties(currentSubscriber, subscriber);
            }
        });

        // If the user update throws, this step is never reached and the subscriber is left
        // unsaved.
        subscriberProvider.update(subscriber);
    }

}
