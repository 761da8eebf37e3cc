/*
 * User game record with a virtual money amount, which defaults to zero, and an optional wallet
 * type id, which stays null until it is set.
 */
package biz.garrinor.gamification.entity;

public class MonetizedUserGame extends AbstractUserGame {
	private static final long serialVersionUID = 6777962872622611961L;
	private long virtualMoney;
	private Long virtualWalletTypeId;
	
	public long getVirtualMoney() {
		return virtualMoney;
	}
	public void setVirtualMoney(long virtualMoney) {
		this.virtualMoney = virtualMoney;
	}
	public Long getVirtualWalletTypeId() {
		return virtualWalletTypeId;
	}
	public void setVirtualWalletTypeId(Long virtualWalletTypeId) {
		this.virtualWalletTypeId = virtualWalletTypeId;
	}
	
	

}
