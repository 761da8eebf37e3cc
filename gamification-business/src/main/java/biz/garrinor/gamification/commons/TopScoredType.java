package biz.garrinor.gamification.commons;

/**
 * getTopScored rejects GAMERS; only SUBSCRIBERS narrows results to subscribed users.
 */
public enum TopScoredType {
    SUBSCRIBERS,
    GAMERS, // NOT SUPPORTED
    EVERYTHING // holds subscribers and gamers
}
