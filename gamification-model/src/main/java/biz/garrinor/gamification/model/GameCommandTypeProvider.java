/*
 * Looks up a game command type by its code or its numeric id.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.GameCommandType;

public interface GameCommandTypeProvider {
	GameCommandType getByCode(String code);

	GameCommandType getById(long id);
}
