package app.timeline;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class TweetReplaceCallable implements Callable {
    public final TimelineDaoImpl dao;
    public final List tweets;

    public TweetReplaceCallable(TimelineDaoImpl timelineDaoImpl, ArrayList arrayList) {
        this.dao = timelineDaoImpl;
        this.tweets = arrayList;
    }

    @Override
    public final Object call() throws Exception {
        // Same transaction pattern through the partial update adapter. endTransaction sits in
        // finally, so a failing update leaves none of the list applied.
        this.dao.database.beginTransaction();
        try {
            this.dao.partialUpdateAdapter.f(this.tweets);
            this.dao.database.setTransactionSuccessful();
            return cc.k_2.a;
        } finally {
            this.dao.database.endTransaction();
        }
    }
}
