/*
 * Extends the game and country filter with a wallet type and a subscribed-only flag, which the
 * matching makeFilterForTopScored overload reads.
 */
package biz.garrinor.gamification.commons;

public class MonetizedUsersFilter extends GamerUsersFilter {
	private long virtualWalletTypeId;
	private boolean onlySubscribedUsers;
	
	/**
	 * The wallet type id must not be null, because unboxing it into the long field throws
	 * NullPointerException.
	 */
	public MonetizedUsersFilter(long gameId,String countryCode,Long virtualWalletTypeId) {
		super(gameId,countryCode);
		this.virtualWalletTypeId = virtualWalletTypeId;
	}

	public long getVirtualWalletTypeId() {
		return virtualWalletTypeId;
	}

	public void setVirtualWalletTypeId(long virtualWalletTypeId) {
		this.virtualWalletTypeId = virtualWalletTypeId;
	}

	public boolean isOnlySubscribedUsers() {
		return onlySubscribedUsers;
	}

	public void setOnlySubscribedUsers(boolean onlySubscribedUsers) {
		this.onlySubscribedUsers = onlySubscribedUsers;
	}
	
	
}
