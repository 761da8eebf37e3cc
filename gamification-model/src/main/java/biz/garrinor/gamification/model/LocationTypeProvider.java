/*
 * Declares a single lookup of a location type by its code.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.LocationType;

public interface LocationTypeProvider {
	LocationType findByCode(String locationCode);
}
