package biz.garrinor.gamification.business;

import biz.garrinor.gamification.commons.MonetizedUsersFilter;
import biz.garrinor.gamification.commons.TopScoredType;
import biz.garrinor.gamification.commons.UserHelper;
import biz.garrinor.gamification.commons.UserUtilities;
import biz.garrinor.gamification.dto.LeaderUserInfo;
import biz.garrinor.gamification.entity.AbstractUserGame;
import biz.garrinor.gamification.entity.MonetizedUserGame;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.MonetizedUserGameProvider;
import biz.garrinor.provider.core.Page;
import biz.garrinor.provider.imp.DataProviderFactory;
import biz.garrinor.virtualmoney.business.BusinessException;
import biz.garrinor.virtualmoney.entity.VirtualWalletType;
import biz.garrinor.virtualmoney.model.VirtualWalletTypeProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.Validate;

public class VirtualMoneyBoardService {

    private static final String GAMES_PROVIDERS = "gamificationProviders";
    private static final String VIRTUALMONEY_PROVIDERS = "virtualmoneyProviders";

    /**
     * Returns the given position unless it collides with the board, then the slot after the
     * highest one. For example, with board positions 1 to 10, a position of 4 becomes 11 and one
     * of 15 stays 15; with board positions 11 to 20, 4 stays 4.
     */
    private long avoidRepeatedPositions(long position, List<LeaderUserInfo> board) {
        long maxPosition = 0;
        for(LeaderUserInfo user:board) {
            long currPosition = user.getPosition();

            if(maxPosition < currPosition) {
                maxPosition = currPosition;
            }
        }

        // keep the position after the last one on the board
        if(position <= maxPosition && position > maxPosition - board.size()) {
            position = maxPosition + 1;
        }

        return position;
    }

    private long getVirtualWalletTypeId() {
        DataProviderFactory factory = new DataProviderFactory();
        VirtualWalletTypeProvider provider = (VirtualWalletTypeProvider) factory.make(VIRTUALMONEY_PROVIDERS,
                                                                                     VirtualWalletType.class);
        // The wallet type is looked up by the fixed code "default" on every leaderboard request.
        VirtualWalletType type = provider.getByCode("default");
        return type.getVirtualWalletTypeId();
    }

    /**
     * @param userGame main user's game
     *
     * @param type type of users:
     *             * SUBSCRIBERS | GAMERS | EVERYTHING
     *
     * @param page range page
     *
     * @return collection of users
     */
    private Collection<LeaderUserInfo> getTopScoredUsingSubs(
            UserGame userGame,
            TopScoredType type,
            Page page) {
        long gameId = userGame.getGameId();
        String countryCode = userGame.getCountryCode();
        long virtualWalletTypeId = getVirtualWalletTypeId();

        MonetizedUsersFilter filter = new MonetizedUsersFilter(gameId, countryCode, virtualWalletTypeId);
        // EVERYTHING leaves the filter unrestricted. GAMERS never gets here because getTopScored
        // rejects it.
        if(type == TopScoredType.SUBSCRIBERS) {
            filter.setOnlySubscribedUsers(true);
        }

        DataProviderFactory dataProviderFactory = new DataProviderFactory();
        MonetizedUserGameProvider monetizedGameProvider = (MonetizedUserGameProvider)
                dataProviderFactory.make(GAMES_PROVIDERS, MonetizedUserGame.class);
        Iterator<MonetizedUserGame> iterator = monetizedGameProvider.getTopScored(filter, page);
        // Positions are numbered on from the page's first row.
        List<LeaderUserInfo> board = toList(iterator, userGame, page);

        // verify if 'board' list contains 'user'
        if(!isAlreadyLoaded(board)) {
            long userId = userGame.getUserId();
            MonetizedUserGame currentUser = monetizedGameProvider.getByUserId(userId);
            long virtualMoney = currentUser.getVirtualMoney();

            // The count of higher balances plus one becomes the position, then avoidRepeatedPositions
            // pushes it past the board.
            long position = monetizedGameProvider.countHigherScores(filter, virtualMoney) + 1;
            position = avoidRepeatedPositions(position, board);
            LeaderUserInfo userInfo = toOutOfBoardLeaderUserInfo(currentUser, position);
            board.add(userInfo);
        }

        return board;
    }

    /**
     * Points are cleared here as in toList, so no board entry exposes a score.
     */
    private LeaderUserInfo toOutOfBoardLeaderUserInfo(AbstractUserGame userGame, long position) {
        LeaderUserInfo userInfo = UserUtilities.toLeaderUserInfo(userGame);
        userInfo.setPoints(null);
        userInfo.setCurrent(true);
        userInfo.setPosition(position);
        userInfo.setOutOfBoard(true);

        return userInfo;
    }

    /**
     * Each element is cast to AbstractUserGame. Only the entry whose user id matches the
     * requesting user gets the current flag.
     */
    private List<LeaderUserInfo> toList(Iterator iterator, UserGame userGame, Page page) {
        long currentUser = userGame.getUserId();
        List<LeaderUserInfo> usersList = new ArrayList<LeaderUserInfo>();
        int position = page == null ? 1 : page.getFirst() + 1;
        while(iterator.hasNext()) {
            AbstractUserGame subsUserGame = (AbstractUserGame) iterator.next();

            LeaderUserInfo userInfo = UserUtilities.toLeaderUserInfo(subsUserGame);
            userInfo.setPoints(null);

            long userId = subsUserGame.getUserId();
            userInfo.setCurrent(currentUser == userId);
            userInfo.setPosition(position);

            usersList.add(userInfo);

            ++position;
        }

        return usersList;
    }

    /**
     * Returns true if any entry carries the current flag, which only toList and
     * toOutOfBoardLeaderUserInfo set.
     */
    private boolean isAlreadyLoaded(Collection<LeaderUserInfo> leaderboard) {
        for(LeaderUserInfo leaderUserInfo:leaderboard) {
            if(leaderUserInfo.isCurrent()) {
                return true;
            }
        }

        return false;
    }

    /**
     * @param userKey key of the user
     *
     * @param type type of users:
     *             * SUBSCRIBERS | GAMERS | EVERYTHING
     *             Note: Gamers isn't supported yet
     *
     * @param page range page
     *
     * @return collection of users
     */
    public Collection<LeaderUserInfo> getTopScored(String userKey, TopScoredType type, Page page) {
        UserHelper userHelper = new UserHelper();
        UserGame userGame = userHelper.toUserGame(userKey);

        // An unresolved key fails here with IllegalArgumentException before the type is checked.
        Validate.notNull(userGame, "userKey is invalid");

        if(type == TopScoredType.GAMERS) {
            throw new BusinessException("GAMERS type is not supported");
        }

        return getTopScoredUsingSubs(userGame, type, page);
    }

}
