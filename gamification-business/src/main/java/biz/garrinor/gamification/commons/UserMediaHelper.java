/*
 * Stores and reads one content record per user and code, keeping the content inline with storage
 * type DBFILE. save decodes the user key and fetches the existing record, or a new one, via
 * getOrCreateMedia, which blanks content, path and type. It then sets the new content and type and
 * persists the record with saveMedia. get returns the stored content only for DBFILE records and
 * null when no record exists; delete removes the record if one is found.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.gamification.core.BusinessException;
import biz.garrinor.gamification.core.StorageType;
import biz.garrinor.gamification.dto.MediaInfo;
import biz.garrinor.gamification.entity.UserMedia;
import biz.garrinor.gamification.model.UserMediaProvider;
import biz.garrinor.gamification.user.SecureUserInfo;
import biz.garrinor.gamification.user.UserInfoUtilities;
import biz.garrinor.provider.imp.DataProviderFactory;

public class UserMediaHelper {

    private static final String GAMES_PROVIDERS = "gamificationProviders";

    private static final String DEFAULT_CATEGORY = "GAMIFICATION-API";
    private static final int ACTIVE_STATUS = 1;

    public String get(long userId, String code) {
        DataProviderFactory factory = new DataProviderFactory();
        UserMediaProvider provider = (UserMediaProvider)factory.make(GAMES_PROVIDERS, UserMedia.class);
        UserMedia userMedia = provider.getByUserIdAndCode(userId, code);
        if(userMedia == null) {
            return null;
        }

        String userMediaType = userMedia.getType();
        // valueOf throws IllegalArgumentException for a type name that is not a StorageType
        // constant.
        StorageType storageType = StorageType.valueOf(userMediaType);

        String media = null;
        // DB File
        if(storageType == StorageType.DBFILE) {
            media = userMedia.getContent();
        }
        else {
            // Any other storage type is rejected with an exception rather than returning null, so
            // callers can tell it apart from a missing record.
            throw new BusinessException("storage type is not supported");
        }

        return media;
    }

    public void delete(long userId, String code) {
        DataProviderFactory factory = new DataProviderFactory();
        UserMediaProvider provider = (UserMediaProvider)factory.make(GAMES_PROVIDERS, UserMedia.class);
        UserMedia userMedia = provider.getByUserIdAndCode(userId, code);
        if(userMedia != null) {
            provider.delete(userMedia);
        }
    }

    private UserMedia getOrCreateMedia(long userId, String code) {
        DataProviderFactory factory = new DataProviderFactory();
        UserMediaProvider provider = (UserMediaProvider)factory.make(GAMES_PROVIDERS, UserMedia.class);

        UserMedia userMedia = provider.getByUserIdAndCode(userId, code);
        // A new record gets category, code and active status here; its user id is set later in
        // save.
        if(userMedia == null) {
            userMedia = new UserMedia();
            userMedia.setCategory(DEFAULT_CATEGORY);
            userMedia.setCode(code);
            userMedia.setStatus(ACTIVE_STATUS);
        }

        // Clearing content, path and type on both new and reused records means no old value
        // survives a save that sets only content and type.
        userMedia.setContent(null);
        userMedia.setMediaPath(null);
        userMedia.setType(null);

        return userMedia;
    }

    private void saveMedia(UserMedia userMedia) {
        DataProviderFactory factory = new DataProviderFactory();
        UserMediaProvider provider = (UserMediaProvider)factory.make(GAMES_PROVIDERS, UserMedia.class);

        long userMediaId = userMedia.getUserMediaId();
        // An id of 0 marks a record not yet stored, so it is added; any other id is updated.
        if(userMediaId == 0) {
            provider.add(userMedia);
        }
        else {
            provider.update(userMedia);
        }
    }

    public void save(MediaInfo mediaInfo) {
        String userKey = mediaInfo.getUserKey();
        SecureUserInfo userInfo = UserInfoUtilities.toSecureInfo(userKey);
        long userId = userInfo.getUserId();

        String code = mediaInfo.getCode();
        String content = mediaInfo.getContent();

        // get or create
        UserMedia userMedia = getOrCreateMedia(userId, code);

        // set data
        userMedia.setContent(content);
        userMedia.setType(StorageType.DBFILE.name());

        userMedia.setUserId(userId);

        // store
        saveMedia(userMedia);
    }

}
