package biz.garrinor.virtualmoney.model;

import biz.garrinor.provider.imp.jpa.JPADataProvider;
import biz.garrinor.virtualmoney.entity.VirtualWallet;

import javax.persistence.EntityManagerFactory;

/**
 * Stand-in for the maker's virtual-money library: VirtualWalletProvider over JPA.
 */
public class VirtualWalletProviderImp extends JPADataProvider implements VirtualWalletProvider {

	public VirtualWalletProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, VirtualWallet.class);
	}

	@Override
	public VirtualWallet findByMsisdnAndTypeId(long msisdn, long virtualWalletTypeId) {
		return (VirtualWallet) findOneByFields(new String[] { "msisdn", "virtualWalletTypeId" },
				new Object[] { msisdn, virtualWalletTypeId });
	}
}
