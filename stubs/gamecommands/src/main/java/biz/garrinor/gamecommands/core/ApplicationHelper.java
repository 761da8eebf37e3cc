package biz.garrinor.gamecommands.core;

import biz.garrinor.provider.imp.DataProviderFactory;

import org.apache.commons.lang.Validate;

/**
 * Stand-in for the maker's game-commands engine: the game and country of an application.
 */
public class ApplicationHelper {

	private Application application;

	public void loadApplication(String appKey) {
		DataProviderFactory factory = new DataProviderFactory();
		ApplicationProvider provider = (ApplicationProvider) factory.make("gamecommandsProviders", Application.class);
		application = (Application) provider.findById(appKey);
	}

	public long getRequiredGameId() {
		Validate.isTrue(application != null && application.getGameId() != null, "application has no game");
		return application.getGameId();
	}

	public String getRequiredCountryCode() {
		Validate.isTrue(application != null && application.getCountryCode() != null, "application has no country");
		return application.getCountryCode();
	}
}
