/*
 * Prize entity with an existences amount, held as a double so fractional values are possible.
 */
package biz.garrinor.gamification.entity;

import biz.garrinor.provider.core.Auditable;

import java.io.Serializable;

public class PrizeExistences extends AbstractPrize  implements Serializable, Auditable {
	private static final long serialVersionUID = -1037321273584051260L;
	private double existences;
	public double getExistences() {
		return existences;
	}
	public void setExistences(double existences) {
		this.existences = existences;
	}



}
