/*
 * Ranks and counts monetized user games with a filter built by
 * GameProviderUtils.makeFilterForTopScored from the users filter and a score value. getTopScored
 * passes 0 as that value and sorts by virtualMoney descending. countHigherScores passes the
 * caller's points and counts the matches with the base count.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.commons.GameProviderUtils;
import biz.garrinor.gamification.commons.MonetizedUsersFilter;
import biz.garrinor.gamification.entity.MonetizedUserGame;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.core.SortBuilder;
import biz.garrinor.provider.core.SortOrder;
import biz.garrinor.provider.core.SortedProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;

import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

public class MonetizedUserGameProviderImp extends JPADataProvider implements
		MonetizedUserGameProvider {
	public MonetizedUserGameProviderImp(
			EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, MonetizedUserGame.class);
	}

	@Override
	public Iterator<MonetizedUserGame> getTopScored(
			MonetizedUsersFilter usersFilter, Page page) {
		FilterBuilder filterBuilder = GameProviderUtils.makeFilterForTopScored(
				this, usersFilter, 0l);
		SortBuilder sortBuilder = makeSortBuilder();
		// Descending virtualMoney lists the highest values first, so the first page holds the top
		// of the ranking.
		sortBuilder.add(new SortedProperty("virtualMoney", SortOrder.DESC));

		return find(filterBuilder, page, sortBuilder);
	}

	@Override
	public MonetizedUserGame getByUserId(long userId) {
		return (MonetizedUserGame) findByUniqueField("userId", userId);
	}

	@Override
	public long countHigherScores(MonetizedUsersFilter monetizedUsersFilter,
			long points) {
		// Only the score argument differs from the filter getTopScored builds, which passes 0
		// there.
		FilterBuilder filterBuilder = GameProviderUtils.makeFilterForTopScored(
				this, monetizedUsersFilter, points);
		return count(filterBuilder);
	}
}
