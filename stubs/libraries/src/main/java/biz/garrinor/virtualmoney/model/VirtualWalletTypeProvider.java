package biz.garrinor.virtualmoney.model;

import biz.garrinor.virtualmoney.entity.VirtualWalletType;

/**
 * Stand-in for the maker's virtual-money library: reads wallet types.
 */
public interface VirtualWalletTypeProvider {
	VirtualWalletType getByCode(String code);
}
