package biz.garrinor.virtualmoney.entity;

import java.io.Serializable;

/**
 * Stand-in for the maker's virtual-money library: the amount an msisdn holds in one kind of wallet.
 */
public class VirtualWallet implements Serializable {
	private static final long serialVersionUID = 1L;

	private long virtualWalletId;
	private long msisdn;
	private long virtualWalletTypeId;
	private double amount;

	public long getVirtualWalletId() {
		return virtualWalletId;
	}

	public void setVirtualWalletId(long virtualWalletId) {
		this.virtualWalletId = virtualWalletId;
	}

	public long getMsisdn() {
		return msisdn;
	}

	public void setMsisdn(long msisdn) {
		this.msisdn = msisdn;
	}

	public long getVirtualWalletTypeId() {
		return virtualWalletTypeId;
	}

	public void setVirtualWalletTypeId(long virtualWalletTypeId) {
		this.virtualWalletTypeId = virtualWalletTypeId;
	}

	public double getAmount() {
		return amount;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}
}
