/*
 * Coroutine body that stores a video URL in a preferences edit, under a key built from a media id.
 * create() copies the id and URL into a new instance and keeps the MutablePreferences argument in
 * dataStore. invokeSuspend() then writes to that object, so it relies on create() having run
 * first.
 */
package app.media;

import app.misc.UserPrefsKt;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.solvonex.mowen.albatross.media.TweetMediaDataStore$setVideo$2", f = "TweetMediaDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetVideoAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final long mediaId;
    public final String videoUrl;
    // Set only by create(); on an instance not made through create() it is null, and
    // invokeSuspend() would fail.
    public Object dataStore;

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((SetVideoAction) (Object) create((MutablePreferences) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    public SetVideoAction(long j, String str, Continuation<? super SetVideoAction> continuation) {
        super(2, (Continuation) continuation);
        this.mediaId = j;
        this.videoUrl = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SetVideoAction setVideoAction = new SetVideoAction(this.mediaId, this.videoUrl, (Continuation) continuation);
        setVideoAction.dataStore = obj;

        return (Continuation<Unit>) (Continuation) setVideoAction;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        // Rethrows if the coroutine was resumed with a failure, before anything is written.
        kotlin.ResultKt.throwOnFailure(p0);

        MutablePreferences mutablePreferences = (MutablePreferences) this.dataStore;

        // When the URL is blank, the marker "NONE" is stored in place of the URL.
        String it = kotlin.text.StringsKt.isBlank(this.videoUrl) ? "NONE" : this.videoUrl;
        // Example: mediaId 42 with URL " " stores "NONE" under the key for 42; an existing value
        // for that key is replaced.
        mutablePreferences.set(UserPrefsKt.objectPrefKey(new Long(this.mediaId)), it);
        return Unit.INSTANCE;
    }
}
