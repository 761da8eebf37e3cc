/*
 * Prize entity that adds serialization and auditing to AbstractPrize and has no fields of its own.
 */
package biz.garrinor.gamification.entity;

import biz.garrinor.provider.core.Auditable;

import java.io.Serializable;

public class Prize extends AbstractPrize implements Serializable, Auditable {
	private static final long serialVersionUID = -1037321273584051260L;
}
