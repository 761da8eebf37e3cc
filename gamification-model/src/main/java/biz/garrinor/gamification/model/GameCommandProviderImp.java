/*
 * Resolves game commands by unique code, or selects the active commands of one event type
 * scheduled for a given moment. SchedulingFilterBuilder supplies the scheduling filter, with the
 * date, time and weekday ranges each collapsed onto that single moment. Status and event type
 * conditions are then added, and results come back ordered by executionOrder.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameCommand;
import biz.garrinor.provider.core.AllIterator;
import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.provider.core.SortBuilder;
import biz.garrinor.provider.core.SortOrder;
import biz.garrinor.provider.core.SortedProperty;
import biz.garrinor.provider.imp.jpa.JPADataProvider;
import biz.garrinor.provider.utilities.SchedulingFilterBuilder;
import biz.garrinor.util.time.DateRange;
import biz.garrinor.util.time.WeekDayRange;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

import javax.persistence.EntityManagerFactory;

import org.apache.commons.lang.Validate;

public class GameCommandProviderImp extends JPADataProvider implements
		GameCommandProvider {

	private static final String ACTIVE_STATUS = "ACTIVE";

	public GameCommandProviderImp(EntityManagerFactory entityManagerFactory) {
		super(entityManagerFactory, GameCommand.class);
	}

	public GameCommandProviderImp(EntityManagerFactory entityManagerFactory,
			long cacheSize) {
		super(entityManagerFactory, GameCommand.class, cacheSize);
	}

	@Override
	public GameCommand getByCode(String code) {
		return (GameCommand) findByUniqueField("code", code);
	}

	@Override
	public Iterator<GameCommand> findActiveFor(Date date, long eventTypeId) {

		// Validate.notNull throws IllegalArgumentException on a null date, before any range is
		// built.
		Validate.notNull(date, "date can't be null");

		// Both the date and time ranges start and end at the given instant, a zero-width range at
		// that point.
		DateRange dateRange = new DateRange(date, date);
		DateRange timeRange = new DateRange(date, date);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar.getInstance uses the default time zone, and DAY_OF_WEEK runs from 1 for Sunday
		// to 7 for Saturday. For example, a Wednesday gives 4, so the weekday range is 4 to 4.
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
		WeekDayRange weekDayRange = new WeekDayRange((byte) weekDay,
				(byte) weekDay);
		FilterBuilder filterBuilder = new SchedulingFilterBuilder(this)
				.withDate(dateRange).withTime(timeRange)
				.withWeekDay(weekDayRange).get();
		filterBuilder.add(new FilteredProperty("status", FilterOperator.EQUAL,
				ACTIVE_STATUS));
		filterBuilder.add(new FilteredProperty("eventTypeId",
				FilterOperator.EQUAL, eventTypeId));
		SortBuilder sortBuilder = makeSortBuilder();
		// Commands with the lowest executionOrder come first.
		sortBuilder.add(new SortedProperty("executionOrder", SortOrder.ASC));
		return new AllIterator(this, filterBuilder, sortBuilder);
	}
}
