package biz.garrinor.virtualmoney.entity;

import java.io.Serializable;

/**
 * Stand-in for the maker's virtual-money library: a kind of wallet.
 */
public class VirtualWalletType implements Serializable {
	private static final long serialVersionUID = 1L;

	private long virtualWalletTypeId;
	private String code;
	private String description;

	public long getVirtualWalletTypeId() {
		return virtualWalletTypeId;
	}

	public void setVirtualWalletTypeId(long virtualWalletTypeId) {
		this.virtualWalletTypeId = virtualWalletTypeId;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
