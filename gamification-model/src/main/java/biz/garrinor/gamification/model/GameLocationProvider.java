/*
 * Lists the game locations of a game in a country, and the three-argument overload narrows them to
 * one location type.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameLocation;

import java.util.Iterator;

public interface GameLocationProvider {

	Iterator<GameLocation> getByGameIdCountryCode(long gameId,
			String countryCode, long locationTypeId);

	Iterator<GameLocation> getByGameIdCountryCode(long gameId,
			String countryCode);
}
