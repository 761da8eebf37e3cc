/*
 * Saves a user game with retries on optimistic-lock conflicts; each attempt lets the listener
 * apply its changes and then stores the record. When a failure's cause is an
 * OptimisticLockException, it waits 1 to 100 ms, reloads the record into the same object, calls
 * the listener's onReload and tries again. Any other failure, or running out of attempts, is
 * rethrown as CommonsException.
 */
package biz.garrinor.gamification.user;

import biz.garrinor.gamification.commons.CommonsException;
import biz.garrinor.gamification.entity.UserGame;
import biz.garrinor.gamification.model.UserGameProvider;
import biz.garrinor.gamification.utils.Utilities;
import biz.garrinor.logging.core.LogLevel;
import biz.garrinor.logging.core.LogWriter;
import biz.garrinor.logging.core.MessageBuilder;
import biz.garrinor.logging.imp.LogWriterFactory;
import biz.garrinor.provider.imp.DataProviderFactory;

import java.util.Random;

import javax.persistence.OptimisticLockException;

import org.apache.commons.lang.Validate;
import org.apache.commons.lang.exception.ExceptionUtils;

public class UserGameUpdater {

    private static final String GAMIFICATION_PROVIDERS = "gamificationProviders";

    private static final LogWriter LOG = LogWriterFactory.makeLogWriter();

    /**
     * Default limit used by the no-argument constructor.
     */
    private int maxAttempts = 500;

    public UserGameUpdater(int maxAttempts) {
        Validate.isTrue(maxAttempts > 0, "maxAttempts should be greater than 0");
        this.maxAttempts = maxAttempts;
    }

    public UserGameUpdater() {

    }
    
    public void update(UserGame userGame, UserGameUpdateListener listener)  {
        DataProviderFactory factory = new DataProviderFactory();
        UserGameProvider userGameProvider = (UserGameProvider) factory.make(
                GAMIFICATION_PROVIDERS, UserGame.class);
        int attempts = 0;
        
        while(true) {
            try {
                listener.onUpdating(userGame);
                userGameProvider.update(userGame);
                return;
            } catch(Exception e) {
                // With maxAttempts 3, failures at attempts 0 and 1 are retried and the third
                // failure throws, so at most maxAttempts saves are tried.
                handleException(e, userGame, attempts);
                // Runs after the record reload, so the listener sees the stored state.
                listener.onReload(userGame);
                attempts ++;
                if(attempts >= maxAttempts) break;
            }
        }
        
    }

    private void handleException(Throwable exception, UserGame userGame, int attempts) {
        if(attempts + 1 >= maxAttempts) {
            throw new CommonsException("record was blocked by other process", exception);
        }
        
        if(!isBloqued(exception)) {
            throw new CommonsException("trying to update", exception);
        }
        timeout();
        reload(userGame);
    }

    private void timeout() {
        Random rand = new Random(); 
        int millis = rand.nextInt(100) + 1;
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and logs it; the retry then goes ahead without a full
            // wait.
            Thread.currentThread().interrupt();
            String error = new MessageBuilder()
                    .addThrowable(e)
                    .addMessage("Can't sleep")
                    .getMessage();
            LOG.writeLog(LogLevel.WARN, UserGameUpdater.class, error);
        }
    }

    private void reload(UserGame userGame) {
        DataProviderFactory factory = new DataProviderFactory();
        UserGameProvider userGameProvider = (UserGameProvider) factory.make(
                GAMIFICATION_PROVIDERS, UserGame.class);
        long userGameId = userGame.getUserId();
        UserGame current = userGameProvider.getById(userGameId);
        // A record deleted by another process ends the update with IllegalArgumentException.
        Validate.notNull(current, "another process remove a record");
        Utilities.copyProperties(current, userGame);
    }

    private boolean isBloqued(Throwable e) {
        Throwable cause = ExceptionUtils.getCause(e);
        // Only the immediate cause is checked, not the exception itself or deeper causes.
        return cause instanceof OptimisticLockException;
    }

}
