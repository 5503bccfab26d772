package com.solvonex.mowen.albatross.compose;

import app.store.v_2;

import androidx.databinding.b_2;
import androidx.databinding.g_2;
import androidx.databinding.h_2;
import androidx.databinding.i_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.o0_2;

import app.ui2.ViewModelBase;

import cc.k_2;

import com.solvonex.mowen.albatross.poll.PollData;
import com.solvonex.mowen.albatross.tweet.Tweet;
import com.solvonex.mowen.albatross.twitter.TwitterDatabase;

import gc.d_2;

import ic.e;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kotlinx.coroutines.c0_2;
import kotlinx.coroutines.d0_2;
import kotlinx.coroutines.m0_2;

import nc.p;

/**
 * State shared by the compose and reply screens. Changes are announced through registry, each with
 * a numeric field id.
 */
public final class ComposeViewModel extends ViewModelBase implements g_2 {
    public int count;
    public Tweet tweet;
    public Calendar date;
    public PollData pollData;
    public final TwitterDatabase database;
    public final i_2 registry;
    public String replyPrefix;
    public String replyText;
    public String currentText;
    public List<UploadMedia> media;

    public static final class ComposeViewModelFactory implements o0_2.b_2 {
        public final TwitterDatabase database;

        public ComposeViewModelFactory(TwitterDatabase twitterDatabase) {
            this.database = twitterDatabase;
        }

        @Override
        public final <T extends l0_2> T a(Class<T> cls) {
            // The requested class is ignored; this factory always builds a ComposeViewModel with
            // its database.
            return (T) new ComposeViewModel(this.database);
        }
    }

    public ComposeViewModel(TwitterDatabase twitterDatabase) {
        this.database = twitterDatabase;
        this.registry = new i_2();
        this.replyPrefix = "";
        this.replyText = "";
        this.currentText = "";
        this.media = new ArrayList<>(0);
    }

    @Override
    public final void a(g_2.a_2 callback) {
        this.registry.a((h_2) callback);
    }

    @Override
    public final void b(g_2.a_2 callback) {
        b_2 callbacks = this.registry;
        h_2 listener = (h_2) callback;
        // Locking on callbacks keeps the h list from changing under a concurrent add or notify.
        synchronized (callbacks) {
            // Removal takes one of two paths depending on callbacks.x. In the second, only the
            // last matching entry is passed to f, and a listener that is not present is ignored.
            if (callbacks.x == 0) {
                callbacks.h.remove(listener);
            } else {
                int lastIndexOf = callbacks.h.lastIndexOf(listener);
                if (lastIndexOf >= 0) {
                    callbacks.f(lastIndexOf);
                }
            }
        }
    }

    public final void setMedia(List<UploadMedia> list) {
        oc.i_2.e("value", list);
        // The list is replaced, and id 16 announced, only when its size differs from the current
        // one.
        if (this.media.size() != list.size()) {
            this.media = list;
            this.registry.c(16, this);
        }
    }

    public final void setText(String str) {
        oc.i_2.e("value", str);
        String str2 = this.currentText;
        // Equal text is ignored, so setting the same string announces nothing.
        if (oc.i_2.a(str2, str)) {
            return;
        }
        this.currentText = str;
        this.registry.c(17, this);
    }

    public final void setTweet(final Tweet tweet) {
        Tweet tweet2 = this.tweet;
        // Tweets are compared by id, and null equals null, so setTweet(null) with no tweet held
        // does nothing.
        if (oc.i_2.a(tweet2 != null ? Long.valueOf(tweet2.id) : null, tweet != null ? Long.valueOf(tweet.id) : null)) {
            return;
        }

        @e(c = "com.solvonex.mowen.albatross.compose.ComposeViewModel$tweet$1", f = "ComposeViewModel.kt", l = {}, m = "invokeSuspend")
        final class SetTweetCoroutine extends ic.h_2 implements p {
            SetTweetCoroutine(d_2<? super SetTweetCoroutine> continuation) {
                super(2, (d_2) continuation);
            }

            @Override
            public final Object C(Object obj, Object continuation) {
                return ((SetTweetCoroutine) (Object) b((c0_2) obj, (d_2) continuation)).s(k_2.a);
            }

            @Override
            public final Object s(Object object) {
                d0_2.E(object);
                ComposeViewModel composeViewModel = ComposeViewModel.this;
                composeViewModel.tweet = tweet;
                b_2 b_2Var = composeViewModel.registry;
                if (tweet != null) {
                    String userName = tweet.userName;
                    // For example, user name "a" and body "hi" give replyPrefix "@a" and replyText
                    // "@a hi ", with a trailing space.
                    composeViewModel.replyPrefix = "@" + userName;
                    String myText = String.format("@%s %s ", Arrays.copyOf(new Object[]{userName, tweet.body}, 2));
                    oc.i_2.d("format(format, *args)", myText);
                    if (!oc.i_2.a(composeViewModel.replyText, myText)) {
                        composeViewModel.replyText = myText;
                        // Id 23 is announced only when replyText changes, but id 33 is announced
                        // every time, even for a null tweet.
                        b_2Var.c(23, composeViewModel);
                    }
                }
                b_2Var.c(33, composeViewModel);
                return k_2.a;
            }

            @Override
            public final d_2<k_2> b(Object obj, d_2<?> continuation) {
                return (d_2<k_2>) (d_2) new SetTweetCoroutine((d_2) continuation);
            }
        }

        // The assignment runs in a coroutine on m0_2.a, so tweet may not yet be updated when
        // setTweet returns.
        kotlinx.coroutines.g_2.f(v_2.C(this), m0_2.a, 0, new SetTweetCoroutine(null), 2);
    }
}
