/*
 * Applies the DAO's updateAdapter to a list of tweets inside one database transaction and returns
 * Unit. The transaction is marked successful only if handleMultiple returns normally.
 */
package app.timeline;

import java.util.List;
import java.util.concurrent.Callable;

public final class TweetInsertCallable implements Callable {
    public final TimelineDaoImpl dao;
    public final List tweets;

    public TweetInsertCallable(TimelineDaoImpl timelineDaoImpl, List list) {
        this.dao = timelineDaoImpl;
        this.tweets = list;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.updateAdapter.handleMultiple(this.tweets);
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            // endTransaction runs even when handleMultiple throws, so a failed batch is rolled
            // back rather than left open.
            this.dao.database.endTransaction();
        }
    }
}
