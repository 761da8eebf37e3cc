/*
 * Holds the criteria for selecting game events: prize ids, event type ids, a modifier and a date
 * range. GameProviderUtils.makeFilterBuilder turns these criteria into filter properties. The
 * getters replace null arrays with empty ones, so equals and hashCode treat an unset array and an
 * empty array alike.
 */
package biz.garrinor.gamification.commons;

import biz.garrinor.util.time.DateRange;

import com.google.common.base.Objects;

import java.util.Arrays;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;

public class GameEventFilter {
	/**
	 * The setters store the arrays by reference, and the getters return that same array, so
	 * changing it later changes this filter's equality and hash.
	 */
	private Long prizeIds[];
	private Long eventTypeIds[];
	
	private DateRange dateRange;
	private String modifier;
	
	
	@Override
	public int hashCode() {
		// arrays are hashed by content to stay consistent with equals
		return Objects.hashCode(
				modifier,
				dateRange,
				Arrays.hashCode(getPrizeIds()),
				Arrays.hashCode(getEventTypeIds()));
	}
	
	
	@Override
	public boolean equals(Object other) {
		
		// Null fails this check and returns false, while subclass instances pass it.
		if (other instanceof GameEventFilter) {
			GameEventFilter otherFilter = (GameEventFilter) other;
			boolean equals = Arrays.equals(getPrizeIds(), otherFilter.getPrizeIds()); 
			equals = equals &&  Arrays.equals(getEventTypeIds(), otherFilter.getEventTypeIds());
			equals = equals &&  StringUtils.equals(modifier,otherFilter.getModifier());
			equals = equals && ObjectUtils.equals(dateRange, otherFilter.getDateRange());
			return  equals;
		} else {
			return false;
		}
	}
	
	

	public Long[] getPrizeIds() {
		if (prizeIds == null) {
			prizeIds = new Long[0];
		}
		return prizeIds;
	}

	public void setPrizeIds(Long[] prizeIds) {
		this.prizeIds = prizeIds;
	}

	public Long [] getEventTypeIds() {
		if (eventTypeIds == null) {
			eventTypeIds = new Long[0];
		}
		return eventTypeIds;
	}

	public void setEventTypeIds(Long[] eventTypeIds) {
		this.eventTypeIds = eventTypeIds;
	}

	public String getModifier() {
		return modifier;
	}

	public void setModifier(String modifier) {
		this.modifier = modifier;
	}

	public DateRange getDateRange() {
		return dateRange;
	}

	public void setDateRange(DateRange dateRange) {
		this.dateRange = dateRange;
	}
	
	

}
