package app.media;

import app.misc.UserPrefsKt;

import kotlinx.coroutines.d0_2;

import cc.k_2;

import gc.d_2;

import ic.h_2;

import nc.p;

@ic.e(c = "com.solvonex.mowen.albatross.media.TweetMediaDataStore$setVideo$2", f = "TweetMediaDataStore.kt", l = {}, m = "invokeSuspend")
public final class SetVideoAction extends h_2 implements p {
    public final long mediaId;
    public final String videoUrl;
    public Object dataStore;

    @Override
    public final Object C(Object p0, Object p1) {
        return ((SetVideoAction) (Object) b((b1.a_2) p0, (d_2) p1)).s(k_2.a);
    }

    public SetVideoAction(long j, String str, d_2<? super SetVideoAction> continuation) {
        super(2, (d_2) continuation);
        this.mediaId = j;
        this.videoUrl = str;
    }

    @Override
    public final d_2<k_2> b(Object obj, d_2<?> continuation) {
        SetVideoAction setVideoAction = new SetVideoAction(this.mediaId, this.videoUrl, (d_2) continuation);
        setVideoAction.dataStore = obj;

        return (d_2<k_2>) (d_2) setVideoAction;
    }

    // dataStore is set only in b(), so this must run on the instance b() returns.
    @Override
    public final Object s(Object p0) {
        d0_2.E(p0);

        b1.a_2 mutablePreferences = (b1.a_2) this.dataStore;

        // When vc.i_2.n0 holds for the URL, the marker "NONE" is stored in place of the URL.
        String it = vc.i_2.n0(this.videoUrl) ? "NONE" : this.videoUrl;
        // One entry per media id; a later call with the same id replaces the value.
        mutablePreferences.d(UserPrefsKt.objectPrefKey(new Long(this.mediaId)), it);
        return k_2.a;
    }
}
