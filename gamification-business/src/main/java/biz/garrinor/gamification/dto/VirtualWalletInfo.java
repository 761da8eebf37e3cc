/*
 * Mutable bean pairing a wallet description with a double amount, which stay null and 0.0 until
 * set.
 */
package biz.garrinor.gamification.dto;

public class VirtualWalletInfo {
	private String walletDescription;
	private double amount;
	public String getWalletDescription() {
		return walletDescription;
	}
	public void setWalletDescription(String walletDescription) {
		this.walletDescription = walletDescription;
	}
	public double getAmount() {
		return amount;
	}
	public void setAmount(double amount) {
		this.amount = amount;
	}
	
	
}
