/*
 * Declares the tweet store for the timeline as abstract methods. Methods with a trailing
 * Continuation are Kotlin suspend functions and hand back their result through it. Methods that
 * return Flow give a stream of tweet lists for a collector.
 */
package app.timeline;

import com.solvonex.mowen.albatross.tweet.Tweet;

import app.tweet.ui.TweetUpdateData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public abstract class TimelineDao implements TimelineQueries {
    /**
     * Returns Unit when it resumes, so callers only wait for it to finish.
     */
    public abstract Object clearTweets(Continuation<? super Unit> continuation);

    public abstract Flow<List<Tweet>> observeCount(int i);

    /**
     * Resumes with an Integer count for the given tweet id.
     */
    public abstract Object countForTweet(long j, Continuation<? super Integer> continuation);

    public abstract Object getTimeline(long j, Continuation<? super List<Tweet>> continuation);

    public abstract Object getPagedTweets(List<Tweet> list, Continuation<? super Unit> continuation);

    public abstract Object getTweetById(long j, Continuation<? super Tweet> continuation);

    public abstract Object getTweetIds(Continuation<? super List<Long>> continuation);

    public abstract Object getTweetsFiltered(boolean z, int i, Continuation<? super List<Tweet>> continuation);

    public abstract Flow<List<Tweet>> observeLatest(int i);

    /**
     * Both this and observeTweets take an int and a long and return a Flow of tweet lists.
     */
    public abstract Flow<List<Tweet>> observeTimeline(int i, long j);

    public abstract Flow<List<Tweet>> observeTweets(int i, long j);

    /**
     * Takes TweetUpdateData items rather than whole Tweet objects.
     */
    public abstract Object replaceAll(List<TweetUpdateData> list, Continuation<? super Unit> continuation);

    public abstract Object saveTweet(Tweet tweet, Continuation<? super Unit> continuation);

    public abstract Object searchTweets(String str, Continuation<? super List<Tweet>> continuation);

    public abstract Object updateTweets(List<Tweet> list, Continuation<? super Unit> continuation);

    public abstract Object upsertTweets(List<Tweet> list, Continuation<? super Unit> continuation);

    /**
     * Marks one tweet, chosen by id, and resumes with Unit.
     */
    public abstract Object markRead(long j, Continuation<? super Unit> continuation);
}
