/*
 * Looks up a game event type by its code or by its id.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameEventType;

public interface GameEventTypeProvider {
	GameEventType findByCode(String eventCode);

	GameEventType findById(long eventTypeId);
}
