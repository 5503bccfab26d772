/*
 * Applies the DAO's partialUpdateAdapter to a list of tweets inside one database transaction and
 * returns Unit. If handleMultiple throws, setTransactionSuccessful is skipped, and endTransaction
 * in finally rolls the whole batch back.
 */
package app.timeline;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TweetReplaceCallable implements Callable {
    public final TimelineDaoImpl dao;
    public final List tweets;

    public TweetReplaceCallable(TimelineDaoImpl timelineDaoImpl, List arrayList) {
        this.dao = timelineDaoImpl;
        this.tweets = arrayList;
    }

    @Override
    public final Object call() throws Exception {
        this.dao.database.beginTransaction();
        try {
            this.dao.partialUpdateAdapter.handleMultiple(this.tweets);
            this.dao.database.setTransactionSuccessful();
            return kotlin.Unit.INSTANCE;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
