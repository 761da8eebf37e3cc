package biz.garrinor.util.time;

/**
 * Stand-in for the maker's util library: a range of week days, 1 for Sunday to 7 for Saturday.
 */
public class WeekDayRange {
	private final byte start;
	private final byte end;

	public WeekDayRange(byte start, byte end) {
		this.start = start;
		this.end = end;
	}

	public byte getStart() {
		return start;
	}

	public byte getEnd() {
		return end;
	}
}
