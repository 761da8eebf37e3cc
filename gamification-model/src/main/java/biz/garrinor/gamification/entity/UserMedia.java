/*
 * Holds one media entry of a user: a code and category, an int status, a storage type name, inline
 * content and a media path.
 */
package biz.garrinor.gamification.entity;

import java.io.Serializable;

/**
 * A media entry of a user; type holds a StorageType name.
 */
public class UserMedia implements Serializable {
	private static final long serialVersionUID = 1L;

	private long userMediaId;
	private long userId;
	private String code;
	private String category;
	/**
	 * status is an int here, while AssignedPrize and CommandDecision keep their status as strings.
	 */
	private int status;
	/**
	 * Any String is accepted; nothing in this class checks it against StorageType.
	 */
	private String type;
	/**
	 * content and mediaPath are independent strings, and nothing here keeps them consistent with
	 * each other or with type.
	 */
	private String content;
	private String mediaPath;

	public long getUserMediaId() {
		return userMediaId;
	}

	public void setUserMediaId(long userMediaId) {
		this.userMediaId = userMediaId;
	}

	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMediaPath() {
		return mediaPath;
	}

	public void setMediaPath(String mediaPath) {
		this.mediaPath = mediaPath;
	}
}
