package biz.garrinor.virtualmoney.model;

import biz.garrinor.virtualmoney.entity.VirtualWallet;

/**
 * Stand-in for the maker's virtual-money library: reads wallets.
 */
public interface VirtualWalletProvider {
	VirtualWallet findByMsisdnAndTypeId(long msisdn, long virtualWalletTypeId);
}
