/*
 * User game record that adds nothing to AbstractUserGame except a serial version id.
 */
package biz.garrinor.gamification.entity;

public class UserGame extends AbstractUserGame {
	private static final long serialVersionUID = 6777962872622611961L;
}
