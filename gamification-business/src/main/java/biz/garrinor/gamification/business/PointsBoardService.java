/*
 * Builds a leaderboard page for the game and country of the user named by a key, either over all
 * gamers or over subscribed users, narrowed to the user's own subscription for the SUBSCRIBERS
 * type. Both paths fetch one page of top scorers from a provider, turn each row into a
 * LeaderUserInfo whose position is counted from the page start, and mark the row belonging to the
 * current user. When no row is marked, the current user is appended as an out-of-board entry
 * ranked from the provider's count of higher scores, adjusted so that rank does not repeat one
 * shown on the page. getPoints decides the score used everywhere: subscription points for
 * subscribed rows, plain points otherwise.
 */
package biz.garrinor.gamification.business;

import biz.garrinor.codsus.entity.Subscriber;
import biz.garrinor.gamification.commons.GamerUsersFilter;
import biz.garrinor.gamification.commons.SubscribedUsersFilter;
import biz.garrinor.gamification.commons.TopScoredType;
import biz.garrinor.gamification.commons.UserHelper;
import biz.garrinor.gamification.commons.UserUtilities;
import biz.garrinor.gamification.dto.LeaderUserInfo;
import biz.garrinor.gamification.entity.AbstractUserGame;
import biz.garrinor.gamification.entity.SubscribedUserGame;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.SubscribedUserGameProvider;
import biz.garrinor.gamification.model.UserGameProvider;
import biz.garrinor.gamification.user.SubscriptionHelper;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.Validate;

public class PointsBoardService {

    /**
     * Provider group passed to the factory for both user-game providers used here.
     */
    private static final String GAMES_PROVIDERS = "gamificationProviders";

    private Collection<LeaderUserInfo> getTopScoredGamers(UserGame userGame, Page page) {
        DataProviderFactory dataProviderFactory = new DataProviderFactory();
        UserGameProvider userGameProvider = (UserGameProvider)dataProviderFactory.make(GAMES_PROVIDERS, UserGame.class);


        long gameId = userGame.getGameId();
        String countryCode = userGame.getCountryCode();
        GamerUsersFilter filter = new GamerUsersFilter(gameId, countryCode);
        // The filter limits the ranking to the user's game and country, and the same filter is
        // reused below to count higher scores, so the page and the computed rank are measured over
        // the same set.
        Iterator<UserGame> topScoredIterator = userGameProvider.getTopScored(filter, page);
        List<LeaderUserInfo> board = toList(topScoredIterator, userGame, page);

        // When the current user is not among the returned rows, that user is appended last with a
        // position one past the count of higher scores.
        if (! isAlreadyLoaded(board)) {
            long points = getPoints(userGame);
            // The rank is one more than the count of higher scores, so with 7 higher scores the
            // user is placed 8th.
            long position = userGameProvider.countHigherScores(filter, points) + 1;

            //avoid repeated position
            position = avoidRepeatedPositions(position, board);

            LeaderUserInfo userInfo = toOutOfBoardLeaderUserInfo(userGame, position);
            board.add(userInfo);
        }
        
        return board;
    }

	/**
	 * Places the out-of-board user after every row shown when its counted position is among theirs:
	 * with rows 1 to 10, 4 becomes 11, while 15 stays 15; with rows 11 to 20, 4 stays 4.
	 */
	private long avoidRepeatedPositions(long position, List<LeaderUserInfo> board) {
		// Starting at 0 means an empty board leaves any position of 1 or more unchanged, since the
		// condition below then needs a position of 0 or less.
		long maxPosition = 0; 
		for (LeaderUserInfo user : board) {
			long currPosition = user.getPosition();
			if (maxPosition < currPosition) {
				maxPosition = currPosition;
			}
		}
		// With consecutive rows the shown positions are exactly the range above maxPosition minus
		// the row count up to maxPosition, so a rank inside that range would clash with a row
		// already listed.
		if (position <= maxPosition && position > maxPosition - board.size()) {
			position = maxPosition + 1; 
		}
		return position;
	}

	private Collection<LeaderUserInfo> getTopScoredUsingSubs(UserGame userGame, TopScoredType type, Page page) {
        // Stays null for every type except SUBSCRIBERS, so the filter then covers subscribed users
        // of the game and country without a specific subscription.
        Long subscriptionId = null;
        long gameId = userGame.getGameId();
        
        if (type == TopScoredType.SUBSCRIBERS) {
            SubscriptionHelper helper = new SubscriptionHelper();
            Subscriber subscriber = helper.discoverSubscriber(userGame);
            if (subscriber == null) {
                // A user with no subscriber record gets an empty board, with no out-of-board entry
                // either.
                return Collections.emptyList();
            }
            subscriptionId = subscriber.getSubscriptionId();
        }

        String countryCode = userGame.getCountryCode();
        SubscribedUsersFilter filter = new SubscribedUsersFilter(gameId, countryCode, subscriptionId);
        DataProviderFactory dataProviderFactory = new DataProviderFactory();
        SubscribedUserGameProvider subscribedGameProvider = (SubscribedUserGameProvider)dataProviderFactory.make(GAMES_PROVIDERS, SubscribedUserGame.class);
        Iterator<SubscribedUserGame> iterator = subscribedGameProvider.getTopScored(filter, page);
        List<LeaderUserInfo> board = toList(iterator, userGame, page);
        
        if (! isAlreadyLoaded(board)) {
            long userId = userGame.getUserId();
            // The current user is fetched again as a SubscribedUserGame, so getPoints reads its
            // subscription points and the rank is computed on the same score as the listed rows.
            SubscribedUserGame currentUser = subscribedGameProvider.getByUserId(userId);
            long points = getPoints(currentUser);
            long position = subscribedGameProvider.countHigherScores(filter, points) + 1;

            //avoid repeated position
            position = avoidRepeatedPositions(position, board);

            LeaderUserInfo userInfo = toOutOfBoardLeaderUserInfo(currentUser, position);
            board.add(userInfo);
        }
        
        return board;
    }

    private LeaderUserInfo toOutOfBoardLeaderUserInfo(AbstractUserGame userGame, long position) {
        // Flags the row as both current and out of board so callers can show it apart from the
        // ranked page.
        LeaderUserInfo userInfo = UserUtilities.toLeaderUserInfo(userGame);
        long points = getPoints(userGame);
        userInfo.setPoints(points);
        userInfo.setCurrent(true);
        userInfo.setPosition(position);
        userInfo.setOutOfBoard(true);
        return userInfo;
    }

    /**
     * Positions run in iteration order from the page's first row, 1-based (1 for a null page); they
     * are not read from the provider. Each element must be an AbstractUserGame, or the cast fails.
     */
    private List<LeaderUserInfo> toList(Iterator iterator, UserGame userGame, Page page) {
        long currentUser = userGame.getUserId();
        List<LeaderUserInfo> usersList = new ArrayList<LeaderUserInfo>();
        
        // page.getFirst() is treated as a zero-based offset: a page starting at 20 numbers its
        // rows 21, 22 and so on.
        int position = page == null ? 1 : page.getFirst() + 1;
        while(iterator.hasNext()) {
            AbstractUserGame subsUserGame = (AbstractUserGame) iterator.next();
            LeaderUserInfo userInfo = UserUtilities.toLeaderUserInfo(subsUserGame);
            long points = getPoints(subsUserGame);
            userInfo.setPoints(points);
            long userId = subsUserGame.getUserId();
            // Several rows could be marked current only if the provider returned the same user id
            // twice.
            userInfo.setCurrent(currentUser == userId);
            userInfo.setPosition(position);
            usersList.add(userInfo);
            position++;
        }
        return usersList;
    }

    private long getPoints(AbstractUserGame userGame) {
        long points = userGame.getPoints();
        // Subscribed rows replace the plain points with subscription points, so a subscribed
        // leaderboard ranks by subscription score.
        if (userGame instanceof SubscribedUserGame) {
             SubscribedUserGame subsUserGame = (SubscribedUserGame) userGame;
             points = subsUserGame.getSubscriptionPoints();
        }
        return points;
    }

    private boolean isAlreadyLoaded(Collection<LeaderUserInfo> leaderboard) {
        for (LeaderUserInfo leaderUserInfo : leaderboard) {
            if (leaderUserInfo.isCurrent()) {
                return true;
            }
        }
        return false;
    }

    public Collection<LeaderUserInfo> getTopScored(String userKey, TopScoredType type, Page page) {
        UserHelper userHelper = new UserHelper();
        UserGame userGame = userHelper.toUserGame(userKey);
        Validate.notNull(userGame, "userKey is invalid");
        
        Collection<LeaderUserInfo> leaderboard = null;
        
        // Every type other than GAMERS, including SUBSCRIBERS, takes the subscription path.
        if (type == TopScoredType.GAMERS) {
            leaderboard = getTopScoredGamers(userGame, page);
        } else {
            leaderboard = getTopScoredUsingSubs(userGame, type, page);
        }
        return leaderboard;
    }
}
