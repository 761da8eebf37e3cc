/*
 * Looks up game commands by code, or those active at a given moment for one event type.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameCommand;

import java.util.Date;
import java.util.Iterator;

public interface GameCommandProvider {
	GameCommand getByCode(String code);

	Iterator<GameCommand> findActiveFor(Date date, long eventTypeId);
}
