/*
 * Builds per-user report views from three data stores reached through DataProviderFactory: games
 * data, virtual money data and the store named by CODSUS_PROVIDERS for subscriptions and
 * subscribers. Each public method decodes the userKey with UserInfoUtilities into a
 * SecureUserInfo, then loads the UserGame, its msisdn or its subscriber, and walks provider
 * iterators to assemble DTOs. Prize reports group prize events by prize id into RedeemedPrizeInfo
 * counts. Points reports pair subscriptions with conversion rows or subscriber records, and the
 * wallet report reads one wallet of a given type. The class has no instance fields, and providers
 * are built anew on each call.
 */
package biz.garrinor.gamification.business;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.codsus.entity.Subscription;
import biz.garrinor.codsus.model.SubscriberProvider;
import biz.garrinor.codsus.model.SubscriptionProvider;
import biz.garrinor.gamification.commons.UserHelper;
import biz.garrinor.gamification.dto.PointsConversionInfo;
import biz.garrinor.gamification.dto.RedeemedPrizeInfo;
import biz.garrinor.gamification.dto.VirtualWalletInfo;
import biz.garrinor.gamification.entity.Prize;
import biz.garrinor.gamification.entity.SubscriptionGame;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.entity.UserGameEvent;
import biz.garrinor.gamification.model.PrizeProvider;
import biz.garrinor.gamification.model.SubscriptionGameProvider;
import biz.garrinor.gamification.model.UserGameEventProvider;
import biz.garrinor.gamification.model.UserGameProvider;
import biz.garrinor.gamification.user.SecureUserInfo;
import biz.garrinor.gamification.user.SubscriptionHelper;
import biz.garrinor.gamification.user.UserInfo;
import biz.garrinor.gamification.user.UserInfoUtilities;
import biz.garrinor.gamification.utils.Utilities;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.virtualmoney.entity.PointsConversion;
import biz.garrinor.virtualmoney.entity.VirtualWallet;
import biz.garrinor.virtualmoney.entity.VirtualWalletType;
import biz.garrinor.virtualmoney.model.PointsConversionProvider;
import biz.garrinor.virtualmoney.model.VirtualWalletProvider;
import biz.garrinor.virtualmoney.model.VirtualWalletTypeProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.Validate;

public class UserReportService {

	/**
	 * Source names passed to DataProviderFactory.make to choose which store a provider is built
	 * from; games, virtual money and subscription providers each use their own name.
	 */
	private static final String GAMES_PROVIDERS = "gamificationProviders";
	private static final String VIRTUALMONEY_PROVIDERS = "virtualmoneyProviders";
	private static final String CODSUS_PROVIDERS = "codsusProviders";

	/**
	 * Each provider getter builds a new factory and casts what it makes to the provider type for
	 * the entity class; a factory returning another type fails here with ClassCastException.
	 */
	private SubscriptionProvider getSubscriptionProvider() {
		DataProviderFactory providerFactory = new DataProviderFactory();
		return (SubscriptionProvider) providerFactory.make(CODSUS_PROVIDERS, Subscription.class);
	}

	private SubscriberProvider getSubscriberProvider() {
		DataProviderFactory providerFactory = new DataProviderFactory();
		return (SubscriberProvider) providerFactory.make(CODSUS_PROVIDERS, Subscriber.class);
	}

	private VirtualWalletProvider getVirtualWalletProvider() {
		DataProviderFactory providerFactory = new DataProviderFactory();
		return (VirtualWalletProvider) providerFactory.make(VIRTUALMONEY_PROVIDERS, VirtualWallet.class);
	}

	private VirtualWalletTypeProvider getVirtualWalletTypeProvider() {
		DataProviderFactory providerFactory = new DataProviderFactory();
		return (VirtualWalletTypeProvider) providerFactory.make(VIRTUALMONEY_PROVIDERS, VirtualWalletType.class);
	}

	/**
	 * Parses the msisdn string of the user's UserInfo as a number, for example "600111222" becomes
	 * 600111222L; a non-numeric msisdn throws NumberFormatException.
	 */
	private long getMsisdnFromUserKey(String userKey) {
		String msisdnStr = getUserInfoFromUserKey(userKey).getMsisdn();
		return Long.parseLong(msisdnStr);
	}

	/**
	 * Decodes the user id from the key and reuses getByUserGameId, so the report methods and the
	 * public lookup share the same UserHelper mapping.
	 */
	private UserInfo getUserInfoFromUserKey(String userKey) {
		SecureUserInfo secureUserInfo = UserInfoUtilities.toSecureInfo(userKey);
		long userId = secureUserInfo.getUserId();
		return getByUserGameId(userId);
	}

 	/**
 	 * Summarizes prize events of the user whose prize has a cost above zero, one RedeemedPrizeInfo
 	 * per prize id with a count of events in the requested page. For example, three events on
 	 * prize 7 with cost 50 and one on prize 9 with cost 0 give a single entry for 7 with quantity
 	 * 3.
 	 */
 	public Collection<RedeemedPrizeInfo> getBarterPrizes(String userKey, Page page) {
        SecureUserInfo secureUserInfo = UserInfoUtilities.toSecureInfo(userKey);
        long userId = secureUserInfo.getUserId();
 		// Keyed by prize id so repeated events for one prize collapse into one entry; the long id
 		// is autoboxed to Long for both put and get, so lookups match.
 		Map<Number, RedeemedPrizeInfo> prizes = new HashMap<Number, RedeemedPrizeInfo>();
 		DataProviderFactory providerFactory = new DataProviderFactory();
 		UserGameEventProvider eventProvider = (UserGameEventProvider) providerFactory.make(GAMES_PROVIDERS, UserGameEvent.class);
 		PrizeProvider prizeProvider = (PrizeProvider) providerFactory.make(GAMES_PROVIDERS, Prize.class);
 		Iterator<UserGameEvent> events = eventProvider.findEventsWithPrizeByUserId(userId, page);
 		while (events.hasNext()) {
 			UserGameEvent event = events.next();
 			// The prize is fetched once per event, even when earlier events named the same prize;
 			// the map only removes duplicates from the result.
 			Prize prize = prizeProvider.findById(event.getPrizeId());
 			long prizeId = prize.getPrizeId();
 			RedeemedPrizeInfo redeemedPrize = prizes.get(prizeId);
            // Events whose prize costs zero or less add neither an entry nor a count.
            if (prize.getCost() > 0) {
                if (redeemedPrize == null) {
                    redeemedPrize = new RedeemedPrizeInfo();
                    Utilities.copyCommonProperties(prize, redeemedPrize);
                    prizes.put(prizeId, redeemedPrize);
                }
                int quantity = redeemedPrize.getQuantity();
                quantity = quantity + 1;
                Date eventTime = event.getEventTime();
                redeemedPrize.setQuantity(quantity);
                // Events come newest first, so the first one seen is the latest redemption.
                if (redeemedPrize.getLastRedeemedPrize() == null) {
                    redeemedPrize.setLastRedeemedPrize(eventTime);
                }
            }
 		}
 		// Returns the map's value view, so the order follows the HashMap and not the order of the
 		// events.
 		return prizes.values();
 	}

 	/**
 	 * Same grouping as getBarterPrizes but without the cost filter, so every prize event in the
 	 * page is counted, free prizes included. No sorting is done here; entries come back in HashMap
 	 * order.
 	 */
 	public Collection<RedeemedPrizeInfo> getTopWonPrizes(String userKey, Page page) {
        SecureUserInfo secureUserInfo = UserInfoUtilities.toSecureInfo(userKey);
        long userId = secureUserInfo.getUserId();
 		Map<Number, RedeemedPrizeInfo> prizes = new HashMap<Number, RedeemedPrizeInfo>();
 		DataProviderFactory providerFactory = new DataProviderFactory();
 		UserGameEventProvider eventProvider = (UserGameEventProvider) providerFactory.make(GAMES_PROVIDERS, UserGameEvent.class);
 		PrizeProvider prizeProvider = (PrizeProvider) providerFactory.make(GAMES_PROVIDERS, Prize.class);
 		Iterator<UserGameEvent> events = eventProvider.findEventsWithPrizeByUserId(userId, page);
 		while (events.hasNext()) {
 			UserGameEvent event = events.next();
 			Prize prize = prizeProvider.findById(event.getPrizeId());
 			long prizeId = prize.getPrizeId();
 			RedeemedPrizeInfo redeemedPrize = prizes.get(prizeId);
 			if (redeemedPrize == null) {
 				redeemedPrize = new RedeemedPrizeInfo();
 				Utilities.copyCommonProperties(prize, redeemedPrize);
 				prizes.put(prizeId, redeemedPrize);
 			}
 			int quantity = redeemedPrize.getQuantity();
 			quantity = quantity + 1;
 			Date eventTime = event.getEventTime();
 			redeemedPrize.setQuantity(quantity);
 			// Only the first event seen for a prize sets the time, so the stored value depends on
 			// the order the provider returns events.
 			if (redeemedPrize.getLastRedeemedPrize() == null) {
 				redeemedPrize.setLastRedeemedPrize(eventTime);
 			}
 		}
 		return prizes.values();
 	}

	/**
	 * Finds the user's own subscription through the subscriber discovered for the UserGame and
	 * takes its operator and country. It then lists the points conversions for the user's msisdn
	 * on every subscription of that operator and country. Each conversion row gives one
	 * PointsConversionInfo, so a subscription with two rows appears twice and one with none is
	 * absent.
	 */
	public Collection<PointsConversionInfo> getUserPointsByCountryCode(String userKey) {
		long msisdn = getMsisdnFromUserKey(userKey);
		PointsConversionProvider pcp = getPointsConversionProvider();
		SecureUserInfo secureUserInfo = UserInfoUtilities.toSecureInfo(userKey);
		UserGameProvider ugp = getUserGameProvider();
		UserGame userGame = ugp.getById(secureUserInfo.getUserId());
		SubscriptionHelper subscriptionHelper = new SubscriptionHelper();
		Subscriber subscriber = subscriptionHelper.discoverSubscriber(userGame);
		SubscriptionProvider sp = getSubscriptionProvider();
		// The subscriber's subscription id fixes the operator and country used to select the
		// subscriptions below.
		Subscription subscription = sp.getById(subscriber.getSubscriptionId());
		long telcoId = subscription.getOperatorId();
		long countryId = subscription.getCountryId();
		List<PointsConversionInfo> lpci = new ArrayList<PointsConversionInfo>();
		Iterator<Subscription> subscriptionForTheOperatorForTheCountry = sp.getByOperatorAndCountry(telcoId, countryId);
		while (subscriptionForTheOperatorForTheCountry.hasNext()) {
			Subscription nextSubscription = subscriptionForTheOperatorForTheCountry.next();
			Iterator<PointsConversion> lpc = pcp.getForMsisdnSubscriptionId(msisdn, nextSubscription.getSubscriptionId());
			while (lpc.hasNext()) {
				PointsConversion nextPC = lpc.next();
				PointsConversionInfo pci = getPointsConversionInfoFromPointsConversionSubscription(nextPC, nextSubscription);
				lpci.add(pci);
			}
		}
		return lpci;
	}

	/**
	 * Loads the UserGame by id and maps it to UserInfo through UserHelper; getUserInfoFromUserKey
	 * relies on this for the msisdn.
	 */
	public UserInfo getByUserGameId(long userGameId) {
		UserGameProvider provider = getUserGameProvider();
		UserGame user = provider.getById(userGameId);
		UserHelper userHelper = new UserHelper();
		return userHelper.toUserInfo(user);
	}
	
	private SubscriptionGameProvider getSubscriptionGameProvider() {
		DataProviderFactory providerFactory = new DataProviderFactory();
		return (SubscriptionGameProvider) providerFactory.make(GAMES_PROVIDERS, SubscriptionGame.class);
	}
	
	private UserGameProvider getUserGameProvider() {
		DataProviderFactory providerFactory = new DataProviderFactory();
		return (UserGameProvider) providerFactory.make(GAMES_PROVIDERS, UserGame.class);
	}

	private PointsConversionProvider getPointsConversionProvider() {
		DataProviderFactory providerFactory = new DataProviderFactory();
		return (PointsConversionProvider) providerFactory.make(VIRTUALMONEY_PROVIDERS, PointsConversion.class);
	}

	/**
	 * Takes the id and description from the subscription and the points from the conversion row.
	 */
	private PointsConversionInfo getPointsConversionInfoFromPointsConversionSubscription(PointsConversion nextPC,
			Subscription subscription) {
		PointsConversionInfo pci = new PointsConversionInfo();
		pci.setSubscriptionId(subscription.getSubscriptionId());
		pci.setSubscriptionName(subscription.getDescription());
		pci.setSubscriptionPoints(nextPC.getPoints());
		return pci;
	}

	/**
	 * Returns a one-element list holding the wallet of the given type code for the user's msisdn.
	 * An unknown type code fails Validate.notNull with IllegalArgumentException before any wallet
	 * lookup.
	 */
	public Collection<VirtualWalletInfo> getWalletInfoByUserKeyAndType(String userKey, String walletType) {
		List<VirtualWalletInfo> lvwi = new ArrayList<VirtualWalletInfo>();
		//gets msisdn from UserInfo asociated with the userKey
		long msisdn = getMsisdnFromUserKey(userKey);
		//gets the VirtualWalletProvider
		VirtualWalletProvider vwp = getVirtualWalletProvider();
		//gets the Wallet Type
		VirtualWalletTypeProvider vwtp = getVirtualWalletTypeProvider();
		VirtualWalletType vwt = vwtp.getByCode(walletType);
		Validate.notNull(vwt, "Virtual Wallet Type not found");
		VirtualWallet vw = vwp.findByMsisdnAndTypeId(msisdn, vwt.getVirtualWalletTypeId());
		lvwi.add(getVirtualWalletTypeInfoFromWalletType(vw, vwt));
		return lvwi;
	}

	/**
	 * Carries only the wallet amount and the type description into the DTO.
	 */
	private VirtualWalletInfo getVirtualWalletTypeInfoFromWalletType(VirtualWallet virtualWallet,
			VirtualWalletType virtualWalletType) {
		VirtualWalletInfo vwi = new VirtualWalletInfo();
		vwi.setAmount(virtualWallet.getAmount());
		vwi.setWalletDescription(virtualWalletType.getDescription());
		return vwi;
	}

	/**
	 * Lists points per subscription of the user's country and operator, as found by
	 * SubscriptionHelper. Only subscriptions with status 1, a SubscriptionGame link to the user's
	 * game and a subscriber record for the user's msisdn are kept. Points come from that
	 * subscriber record, not from conversion rows.
	 */
	public Collection<PointsConversionInfo> getOperatorSubscriptionPoints(String userKey, Page page) {
		Collection<PointsConversionInfo> pci = new ArrayList<PointsConversionInfo>();
		SecureUserInfo secureUserInfo = UserInfoUtilities.toSecureInfo(userKey);
		long userId = secureUserInfo.getUserId();
		UserGameProvider ugp = getUserGameProvider();
		UserGame userGame = ugp.getById(userId);
		SubscriptionHelper sh = new SubscriptionHelper();
		Subscriber subscriber = sh.discoverSubscriber(userGame);
		// The msisdn comes from the discovered subscriber here, not from UserInfo as in the other
		// report methods.
		long msisdn = subscriber.getMsisdn();
		SubscriberProvider sp = getSubscriberProvider();
		Iterator<Subscription> subs = sh.getCountryOperatorSubscriptionsForUserGame(userGame);
		while (subs.hasNext()) {
			Subscription subscription = subs.next();
			// only active subscriptions
			if (subscription.getStatus() == 1) {
				SubscriptionGameProvider sgp = getSubscriptionGameProvider();
				SubscriptionGame sg = sgp.getByGameIdAndSubscriptionId(userGame.getGameId(), subscription.getSubscriptionId());
				// Subscriptions without a link to this user's game are skipped.
				if (sg != null) {
					Subscriber subscriptionSubscriber = sp.getByMsisdnAndSubscriptionId(msisdn, subscription.getSubscriptionId());
					if (subscriptionSubscriber != null) {
						pci.add(getPointsConversionInfoFrom(subscription, subscriptionSubscriber));
					}
				}
			}
		}
		return pci;
	}

	private PointsConversionInfo getPointsConversionInfoFrom(Subscription subscription, Subscriber subscriber) {
		PointsConversionInfo pci = new PointsConversionInfo();
		pci.setSubscriptionId(subscription.getSubscriptionId());
		pci.setSubscriptionName(subscription.getDescription());
		// Unlike getPointsConversionInfoFromPointsConversionSubscription, the points here are read
		// from the subscriber record for this subscription.
		pci.setSubscriptionPoints(subscriber.getPoints().longValue());
		return pci;
	}
	
}
