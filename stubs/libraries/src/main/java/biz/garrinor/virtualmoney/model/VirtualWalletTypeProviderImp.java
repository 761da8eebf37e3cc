package biz.garrinor.virtualmoney.model;

import biz.garrinor.provider.imp.jpa.JPADataProvider;
import biz.garrinor.virtualmoney.entity.VirtualWalletType;

import javax.persistence.EntityManagerFactory;

/**
 * Stand-in for the maker's virtual-money library: VirtualWalletTypeProvider over JPA.
 */
public class VirtualWalletTypeProviderImp extends JPADataProvider implements VirtualWalletTypeProvider {

	public VirtualWalletTypeProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, VirtualWalletType.class);
	}

	@Override
	public VirtualWalletType getByCode(String code) {
		return (VirtualWalletType) findByUniqueField("code", code);
	}
}
