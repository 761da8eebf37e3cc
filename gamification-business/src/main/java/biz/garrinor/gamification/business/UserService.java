/*
 * Creates, updates, deactivates and looks up game users stored as UserGame records, and stores
 * their attributes, variables and media through helper classes. create, update and delete each
 * copy the incoming UserInfo into a MonitoredUserInfo and pass it through treat, which applies the
 * checks for that activity and clears the subscriber link when the msisdn changes. update and
 * delete first require that the game id encoded in the userKey matches the one in the UserInfo,
 * then change the user inside UserGameUpdater listener callbacks. Deletion is done by setting the
 * status to INACTIVE_STATUS.
 */
package biz.garrinor.gamification.business;

import biz.garrinor.gamification.commons.BusinessActivity;
import biz.garrinor.gamification.commons.CommonsException;
import biz.garrinor.gamification.commons.UserAttributesHelper;
import biz.garrinor.gamification.commons.UserHelper;
import biz.garrinor.gamification.commons.UserMediaHelper;
import biz.garrinor.gamification.commons.UserUtilities;
import biz.garrinor.gamification.commons.UserVariablesHelper;
import biz.garrinor.gamification.core.MonitoredUserInfo;
import biz.garrinor.gamification.dto.MediaInfo;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.UserGameProvider;
import biz.garrinor.gamification.user.AbstractUserGameUpdateListener;
import biz.garrinor.gamification.user.SecureUserInfo;
import biz.garrinor.gamification.user.UserGameUpdater;
import biz.garrinor.gamification.user.UserInfo;
import biz.garrinor.gamification.user.UserInfoUtilities;
import biz.garrinor.gamification.utils.Utilities;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.Validate;

public class UserService {

	private static final String GAMES_PROVIDERS = "gamificationProviders";
	/**
	 * Status values written to UserGame: create stores 1 and delete stores 0.
	 */
	private static final int INACTIVE_STATUS = 0;
	private static final int ACTIVE_STATUS = 1;
	private static final String DTOCANNOTBEEMPTY_ERROR = "user information can't be empty";

	private UserGameProvider getUserGameProvider() {
		DataProviderFactory providerFactory = new DataProviderFactory();
		return (UserGameProvider) providerFactory.make(GAMES_PROVIDERS, UserGame.class);
	}

	/**
	 * Applies the rules for the activity to user in place. Creation requires a positive game id
	 * and a uuid not yet taken in that game, then copies the monitored properties onto user.
	 * Modification and deletion require a positive user id and copy only the msisdn. In every case
	 * a changed msisdn, compared null-safely (for example "600" before and "601" after), sets the
	 * subscriber id to null.
	 */
	protected void treat(UserGame user, MonitoredUserInfo monitoredUserInfo, BusinessActivity activity) {
		// Read before any copy, so the comparison at the end sees the value user held when treat
		// was called.
		String prevMsisdn = user.getMsisdn();
		String msisdn = monitoredUserInfo.getMsisdn();
		if (activity == BusinessActivity.CREATION) {
			String uuid = monitoredUserInfo.getUuid();
			long gameId = user.getGameId();
			Validate.isTrue(gameId > 0, "gameId can't be less than zero");
			UserGameProvider provider = getUserGameProvider();
			UserGame foundUser = provider.findByUUID(uuid, gameId);
			Validate.isTrue(foundUser == null, "UUID is already assigned to other user");
			Utilities.copyCommonProperties(monitoredUserInfo, user);
		} else if (activity == BusinessActivity.MODIFICATION || activity == BusinessActivity.DELETION) {
			long userId = user.getUserId();
			Validate.isTrue(userId > 0, "userId can't be less than zero");
			user.setMsisdn(msisdn);
		}
		if (!StringUtils.equals(msisdn, prevMsisdn)) {
			user.setSubscriberId(null);
		}
	}

	private void validateUserInfo(UserInfo userInfo) {
		Validate.notNull(userInfo, DTOCANNOTBEEMPTY_ERROR);
	}

	/**
	 * treat runs before provider.create, so a taken uuid or a bad game id stops the call before
	 * anything is stored. Attributes are saved with the user id read after create, and the user
	 * key is generated from the stored user.
	 */
	public void create(UserInfo userInfo) {
		validateUserInfo(userInfo);
		UserGame user = new UserGame();
		UserUtilities.copyToUser(userInfo, user);
		MonitoredUserInfo monitored = new MonitoredUserInfo();
		Utilities.copyCommonProperties(userInfo, monitored);
		treat(user, monitored, BusinessActivity.CREATION);
		UserGameProvider provider = getUserGameProvider();
		// Set after treat's copies, so the stored user is created active whatever the input
		// carried.
		user.setStatus(ACTIVE_STATUS);
		provider.create(user);
		// Copies the stored values back into the caller's userInfo; the method returns nothing, so
		// the caller sees the result through this object.
		Utilities.copyCommonProperties(user, userInfo);
		String userKey = UserUtilities.generateUserKey(user);
		userInfo.setUserKey(userKey);
		Map<String, String> attributes = userInfo.getAttributes();
		UserAttributesHelper helper = new UserAttributesHelper();
		long userId = user.getUserId();
		helper.save(userId, attributes);
		UserHelper userHelper = new UserHelper();
		userHelper.loadSubscribedIndicator(userInfo, user);
	}
	
	/**
	 * A key whose game id differs from userInfo's throws CommonsException before anything is
	 * loaded. The user is changed inside the updater callback, which copies userInfo and runs
	 * treat as MODIFICATION. Attributes are saved afterwards and set on the returned UserInfo,
	 * which comes from toUserInfo(user, false) and may be null.
	 */
	public UserInfo update(UserInfo userInfo) {
		validateUserInfo(userInfo);
		String userKey = userInfo.getUserKey();
		SecureUserInfo secureInfo = UserInfoUtilities.toSecureInfo(userKey);
		if (secureInfo.getGameId() != userInfo.getGameId()) {
			throw new CommonsException("game id from secure information and user information are different");
		}
		UserGameProvider provider = getUserGameProvider();
		long userId = secureInfo.getUserId();
		UserGame user = provider.getById(userId);
		Validate.notNull(user, "user can't be found");
		UserGameUpdater updater = new UserGameUpdater();
		updater.update(user, new AbstractUserGameUpdateListener() {
			@Override
			public void onUpdating(UserGame updatingUserGame) {
				UserUtilities.copyToUser(userInfo, updatingUserGame);
				MonitoredUserInfo monitored = new MonitoredUserInfo();
				Utilities.copyCommonProperties(userInfo, monitored);
				treat(updatingUserGame, monitored, BusinessActivity.MODIFICATION);
			}
		});
		Map<String, String> attributes = userInfo.getAttributes();
		UserAttributesHelper helper = new UserAttributesHelper();
		helper.save(userId, attributes);
		UserHelper userHelper = new UserHelper();
		UserInfo newUserInfo = userHelper.toUserInfo(user, false);
		if (newUserInfo != null) {
			newUserInfo.setAttributes(attributes);
		}
		return newUserInfo;
	}

	/**
	 * Performs the same key and game check as update, plus a positive user id. The callback runs
	 * treat as DELETION, which copies the msisdn, and then marks the user inactive. Afterwards the
	 * caller's userInfo gets its subscribed indicator from the updated user.
	 */
	public void delete(UserInfo userInfo) {
		Validate.notNull(userInfo, DTOCANNOTBEEMPTY_ERROR);
		String userKey = userInfo.getUserKey();
		SecureUserInfo secureInfo = UserInfoUtilities.toSecureInfo(userKey);
		if (secureInfo.getGameId() != userInfo.getGameId()) {
			throw new CommonsException("game id from secure information and user information are different");
		}
		long userId = secureInfo.getUserId();
		Validate.isTrue(userId > 0, "userId can't be less than zero");
		UserGameProvider provider = getUserGameProvider();
		UserGame user = provider.getById(userId);
		Validate.notNull(user, "user can't be found");
		UserGameUpdater updater = new UserGameUpdater();
		updater.update(user, new AbstractUserGameUpdateListener() {
			@Override
			public void onUpdating(UserGame updatingUserGame) {
				MonitoredUserInfo monitored = new MonitoredUserInfo();
				Utilities.copyCommonProperties(userInfo, monitored);
				treat(updatingUserGame, monitored, BusinessActivity.DELETION);
				updatingUserGame.setStatus(INACTIVE_STATUS);
			}
		});
		UserHelper userHelper = new UserHelper();
		userHelper.loadSubscribedIndicator(userInfo, user);		
	}

	/**
	 * The lookup is limited to one game; the provider takes the uuid first and the game id second.
	 */
	public UserInfo getByUuid(long gameId, String uuid) {
		UserGameProvider provider = getUserGameProvider();
		UserGame user = provider.findByUUID(uuid, gameId);
		UserHelper userHelper = new UserHelper();
		return userHelper.toUserInfo(user);
	}

	public UserInfo getByMsisdn(long gameId, String msisdn) {
		UserGameProvider provider = getUserGameProvider();
		UserGame user = provider.findByMsisdn(msisdn, gameId);
		UserHelper userHelper = new UserHelper();
		return userHelper.toUserInfo(user);
	}

	/**
	 * Variables are stored under the user id decoded from the key; unlike update and delete, no
	 * game id check is made.
	 */
	public void saveVariables(String userKey, Map<String, Object> variables) {
		SecureUserInfo userInfo = UserInfoUtilities.toSecureInfo(userKey);
		long userId = userInfo.getUserId();
		UserVariablesHelper helper = new UserVariablesHelper();
		helper.save(userId, variables);
	}

	public Map<String, Object> getVariables(String userKey) {
		SecureUserInfo userInfo = UserInfoUtilities.toSecureInfo(userKey);
		long userId = userInfo.getUserId();
		UserVariablesHelper helper = new UserVariablesHelper();
		return helper.get(userId);
	}

	/**
	 * Media is saved straight from mediaInfo without decoding a userKey; getMedia reads it back by
	 * user id and code.
	 */
	public void saveMedia(MediaInfo mediaInfo) {
		UserMediaHelper helper = new UserMediaHelper();
		helper.save(mediaInfo);
	}

	public String getMedia(String userKey, String code) {
		SecureUserInfo userInfo = UserInfoUtilities.toSecureInfo(userKey);
		long userId = userInfo.getUserId();
		UserMediaHelper helper = new UserMediaHelper();
		return helper.get(userId, code);
	}
}
