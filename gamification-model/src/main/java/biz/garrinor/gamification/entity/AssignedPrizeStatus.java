/*
 * The three states an assigned prize can have.
 */
package biz.garrinor.gamification.entity;

public enum AssignedPrizeStatus {
	REDEEMED,
	UNREDEEMED,
	PROCESSING
	;
	
	
}
