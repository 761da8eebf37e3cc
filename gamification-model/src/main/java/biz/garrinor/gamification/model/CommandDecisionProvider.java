/*
 * Declares a lookup of the active decisions belonging to one game command.
 */
package biz.garrinor.gamification.model;

import biz.garrinor.gamification.entity.CommandDecision;

import java.util.Iterator;

public interface CommandDecisionProvider {
	Iterator<CommandDecision> findActiveByCommandId(long gameCommandId);
}
