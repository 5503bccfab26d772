package app.timeline;

import com.solvonex.mowen.albatross.tweet.Tweet;

import java.util.ArrayList;
import java.util.List;

/**
 * Storage interface for timeline tweets. Methods taking a continuation are suspending calls; the
 * observe methods return flows instead of one-shot results.
 */
public abstract class TimelineDao {
    public abstract Object clearTweets(gc.d_2<? super cc.k_2> continuation);

    public abstract kotlinx.coroutines.flow.w_2 observeCount(int i);

    public abstract Object countForTweet(long j, gc.d_2<? super Integer> continuation);

    public abstract Object deleteTweet(long j, gc.d_2<? super cc.k_2> continuation);

    public abstract Object getPagedTweets(List list, ic.c_2 continuation);

    public abstract Object getTweetById(long j, gc.d_2<? super Tweet> continuation);

    public abstract Object getTweetIds(gc.d_2<? super List<Long>> continuation);

    public abstract Object getTweetsFiltered(boolean z, int i, gc.d_2<? super List<Tweet>> continuation);

    public abstract kotlinx.coroutines.flow.w_2 observeLatest(int i, long j);

    public abstract kotlinx.coroutines.flow.w_2 observeTimeline(int i);

    public abstract kotlinx.coroutines.flow.w_2 observeTweets(int i, long j);

    public abstract Object replaceAll(ArrayList arrayList, ReplaceAllContinuation continuation);

    public abstract Object saveTweet(Tweet tweet, gc.d_2<? super cc.k_2> continuation);

    public abstract Object searchTweets(String str, gc.d_2<? super List<Tweet>> continuation);

    public abstract Object updateTweets(List<Tweet> list, gc.d_2<? super cc.k_2> continuation);

    public abstract Object upsertTweets(List<Tweet> list, gc.d_2<? super cc.k_2> continuation);

    public abstract Object markRead(long j, gc.d_2 continuation);
}
