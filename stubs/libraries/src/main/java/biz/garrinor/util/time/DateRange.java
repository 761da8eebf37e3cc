package biz.garrinor.util.time;

import java.util.Date;
import java.util.Objects;

/**
 * Stand-in for the maker's util library: a range of dates, either bound may be null. Two ranges
 * with equal bounds are equal.
 */
public class DateRange {
	private final Date start;
	private final Date end;

	public DateRange(Date start, Date end) {
		this.start = start;
		this.end = end;
	}

	public Date getStart() {
		return start;
	}

	public Date getEnd() {
		return end;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof DateRange && Objects.equals(start, ((DateRange) other).start)
				&& Objects.equals(end, ((DateRange) other).end);
	}

	@Override
	public int hashCode() {
		return Objects.hash(start, end);
	}
}
