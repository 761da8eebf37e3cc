package biz.garrinor.gamification.dto;

/**
 * Media to save for the user of userKey under a code.
 */
public class MediaInfo {

	private String userKey;
	private String code;
	private String content;

	public String getUserKey() {
		return userKey;
	}

	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
