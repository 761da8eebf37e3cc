package biz.garrinor.gamification.commons;

/**
 * Filter for points rankings: one game, and one country unless the code is empty.
 */
public class GamerUsersFilter {
	private long gameId;
	private String countryCode;

	public GamerUsersFilter(long gameId, String countryCode) {
		this.gameId = gameId;
		this.countryCode = countryCode;
	}

	public long getGameId() {
		return gameId;
	}

	public String getCountryCode() {
		return countryCode;
	}
}
