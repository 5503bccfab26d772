/*
 * Holds composer state for data binding: the current text, the attached media, and the tweet being
 * replied to with its derived reply prefix and reply text. It also has date, poll and reply count
 * fields. It implements Observable by delegating to one PropertyChangeRegistry, and each setter
 * notifies a property id only when the value actually changes. setTweet applies its change on a
 * background coroutine in viewModelScope, so the tweet and reply fields update after the call
 * returns. Instances are made by ComposeViewModelFactory with a TwitterDatabase.
 */
package com.solvonex.mowen.albatross.compose;

import androidx.lifecycle.ViewModelKt;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.ui2.ViewModelBase;

import kotlin.Unit;

import com.solvonex.mowen.albatross.poll.PollData;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.solvonex.mowen.albatross.twitter.TwitterDatabase;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.functions.Function2;

public final class ComposeViewModel extends ViewModelBase implements Observable, ComposeState {
    public int replyCount;
    public Tweet tweet;
    public Calendar date;
    public PollData poll;
    public final TwitterDatabase database;
    /**
     * A single registry serves all binding callbacks added through the two Observable methods.
     */
    public final PropertyChangeRegistry registry;
    public String replyPrefix;
    public String replyText;
    /**
     * Never null: it starts as "" and setText rejects null.
     */
    public String currentText;
    /**
     * Starts as an empty mutable list; setMedia may replace it with any list, including an
     * immutable one.
     */
    public List<UploadMedia> media;

    public static final class ComposeViewModelFactory implements ViewModelProvider.Factory {
        public final TwitterDatabase database;

        public ComposeViewModelFactory(TwitterDatabase twitterDatabase) {
            this.database = twitterDatabase;
        }

        @Override
        public final <T extends ViewModel> T create(Class<T> cls) {
            // Ignores cls and always returns a ComposeViewModel, so it only suits requests for
            // that class.
            return (T) new ComposeViewModel(this.database);
        }
    }

    public ComposeViewModel(TwitterDatabase twitterDatabase) {
        this.database = twitterDatabase;
        this.registry = new PropertyChangeRegistry();
        this.replyPrefix = "";
        this.replyText = "";
        this.currentText = "";
        this.media = new ArrayList<>(0);
    }

    @Override
    public final void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.registry.add(callback);
    }

    @Override
    public final void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.registry.remove(callback);
    }

    /** Adds picked media (a reply's image picker result) after those already attached. */
    public final void addMedia(List<UploadMedia> list) {
        // Copies the current list so the old one stays unchanged. For example, one attached item
        // plus two picked items gives three. Adding an empty list leaves the contents equal, so
        // nothing is notified.
        ArrayList<UploadMedia> all = new ArrayList<>(this.media);
        all.addAll(list);
        setMedia(all);
    }

    public final void setMedia(List<UploadMedia> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "value");
        // The list is replaced, and id 16 announced, only when it differs from the current
        // one.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.media, list)) {
            this.media = list;
            this.registry.notifyChange(this, 16);
        }
    }

    public final void setText(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "value");
        String str2 = this.currentText;
        // Equal text returns without notifying 17.
        if (kotlin.jvm.internal.Intrinsics.areEqual(str2, str)) {
            return;
        }
        this.currentText = str;
        this.registry.notifyChange(this, 17);
    }

    public final void setTweet(final Tweet tweet) {
        Tweet tweet2 = this.tweet;
        // Compares by id only and handles null: the same id, or null against null, returns with no
        // change. The field is only set when the coroutine runs, so a second call before then
        // still compares against the previous tweet.
        if (kotlin.jvm.internal.Intrinsics.areEqual(tweet2 != null ? Long.valueOf(tweet2.id) : null, tweet != null ? Long.valueOf(tweet.id) : null)) {
            return;
        }

        @DebugMetadata(c = "com.solvonex.mowen.albatross.compose.ComposeViewModel$tweet$1", f = "ComposeViewModel.kt", l = {}, m = "invokeSuspend")
        final class SetTweetCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
            SetTweetCoroutine(Continuation<? super SetTweetCoroutine> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Object invoke(Object obj, Object continuation) {
                return ((SetTweetCoroutine) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object object) {
                kotlin.ResultKt.throwOnFailure(object);
                ComposeViewModel composeViewModel = ComposeViewModel.this;
                composeViewModel.tweet = tweet;
                PropertyChangeRegistry b_2Var = composeViewModel.registry;
                if (tweet != null) {
                    String userName = tweet.userName;
                    // replyPrefix is updated without a notification of its own.
                    composeViewModel.replyPrefix = "@" + userName;
                    // For example, userName "ann" and body "hi" give "@ann hi " with a trailing
                    // space.
                    String myText = String.format("@%s %s ", Arrays.copyOf(new Object[]{userName, tweet.body}, 2));
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(myText, "format(format, *args)");
                    if (!kotlin.jvm.internal.Intrinsics.areEqual(composeViewModel.replyText, myText)) {
                        composeViewModel.replyText = myText;
                        b_2Var.notifyChange(composeViewModel, 23);
                    }
                }
                // 33 is notified on every run, including when tweet is null or replyText did not
                // change.
                b_2Var.notifyChange(composeViewModel, 33);
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
                return (Continuation<Unit>) (Continuation) new SetTweetCoroutine((Continuation) continuation);
            }
        }

        // Runs on the default dispatcher, off the main thread, and is cancelled when the view
        // model's scope ends.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), kotlinx.coroutines.CoroutineStart.DEFAULT, new SetTweetCoroutine(null));
    }
}
