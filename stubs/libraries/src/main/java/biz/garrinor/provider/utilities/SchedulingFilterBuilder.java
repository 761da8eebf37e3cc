package biz.garrinor.provider.utilities;

import biz.garrinor.provider.core.FilterBuilder;
import biz.garrinor.provider.core.FilterBuilderFactory;
import biz.garrinor.provider.core.FilterOperator;
import biz.garrinor.provider.core.FilteredProperty;
import biz.garrinor.util.time.DateRange;
import biz.garrinor.util.time.WeekDayRange;

import java.sql.Time;

/**
 * Stand-in for the maker's provider library: keeps the rows whose schedule overlaps a range. A
 * row's schedule runs from its start to its end property, both inclusive, and a null bound in the
 * row is open.
 */
public class SchedulingFilterBuilder {

	private final FilterBuilderFactory factory;
	private final FilterBuilder filterBuilder;

	public SchedulingFilterBuilder(FilterBuilderFactory factory) {
		this.factory = factory;
		this.filterBuilder = factory.makeFilterBuilder();
	}

	public SchedulingFilterBuilder withDate(DateRange range) {
		return within("startDate", "endDate", range.getStart(), range.getEnd());
	}

	/**
	 * Only the time of day of the range is compared.
	 */
	public SchedulingFilterBuilder withTime(DateRange range) {
		return within("startTime", "endTime", new Time(range.getStart().getTime()), new Time(range.getEnd().getTime()));
	}

	public SchedulingFilterBuilder withWeekDay(WeekDayRange range) {
		return within("startWeekDay", "endWeekDay", range.getStart(), range.getEnd());
	}

	private SchedulingFilterBuilder within(String startProperty, String endProperty, Object start, Object end) {
		FilterBuilder starts = factory.makeFilterBuilder();
		starts.add(new FilteredProperty(startProperty, FilterOperator.LESS_EQUALS, end));
		starts.addOR(new FilteredProperty(startProperty, FilterOperator.EQUAL, null));
		FilterBuilder ends = factory.makeFilterBuilder();
		ends.add(new FilteredProperty(endProperty, FilterOperator.GREATER_EQUALS, start));
		ends.addOR(new FilteredProperty(endProperty, FilterOperator.EQUAL, null));
		filterBuilder.addAND(starts);
		filterBuilder.addAND(ends);
		return this;
	}

	public FilterBuilder get() {
		return filterBuilder;
	}
}
