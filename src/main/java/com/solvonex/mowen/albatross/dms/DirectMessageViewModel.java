/*
 * Holds direct message state for the UI. It keeps the database it was built with, the signed-in
 * user's id read from the Twitter session at construction, and a mutable selected user id and
 * pending upload. DirectMessageViewModelFactory builds it around a TwitterDatabase, and
 * refreshMessages hands a new RefreshMessagesTask to kotlinx.coroutines.g_2.f and returns the
 * result.
 */
package com.solvonex.mowen.albatross.dms;

import app.store.v_2;

import androidx.lifecycle.l0_2;
import androidx.lifecycle.o0_2;

import com.solvonex.mowen.albatross.compose.UploadMedia;
import com.solvonex.mowen.albatross.twitter.TwitterDatabase;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterSession;

import app.ui2.ViewModelBase;

import kotlinx.coroutines.m0_2;
import kotlinx.coroutines.r1_2;

import app.dm.ui.RefreshMessagesTask;

public final class DirectMessageViewModel extends ViewModelBase
{
    /**
     * Public and mutable, and not set anywhere in this class.
     */
    public long selectedUserId;
    public UploadMedia pendingMedia;
    public final TwitterDatabase database;
    /**
     * Read once when the view model is built, so a later change of active session is not seen
     * here.
     */
    public final long userId = ((TwitterSession) TwitterCore.getInstance().getSessionManager().getActiveSession()).getUserId();

    // Launches the message refresh in the background on this view model's scope.
    public final r1_2 refreshMessages()
{
        return kotlinx.coroutines.g_2.f(v_2.C(this), m0_2.a, 0, new RefreshMessagesTask(this, null), 2);
    }

    public static final class DirectMessageViewModelFactory implements o0_2.b_2
{
        public final TwitterDatabase database;

        public DirectMessageViewModelFactory(TwitterDatabase twitterDatabase)
{
            this.database = twitterDatabase;
        }

        @Override
        public final <T extends l0_2> T a(Class<T> modelClass)
{
            // modelClass is not looked at: every request gets a new DirectMessageViewModel sharing
            // the factory's database.
            return (T) new DirectMessageViewModel(this.database);
        }
    }
    public DirectMessageViewModel(TwitterDatabase twitterDatabase)
{
        this.database = twitterDatabase;
    }
}
