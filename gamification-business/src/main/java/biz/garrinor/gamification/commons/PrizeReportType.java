/*
 * Enum of three constants, FREE, CHARGED and ALL, for prize report types.
 */
package biz.garrinor.gamification.commons;

public enum PrizeReportType {
    FREE,
    CHARGED,
    ALL
}
