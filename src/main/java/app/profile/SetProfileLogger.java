/*
 * A coroutine body that writes one warning under the PROFILE_VIEW_MODEL log tag, naming the user
 * and noting that the profile is already set to that user. Its copy method passes the stored user
 * name into each new instance, and its two-argument method chains that copy with the body.
 */
package app.profile;

import android.util.Log;

import kotlinx.coroutines.d0_2;

@ic.e(c = "com.solvonex.mowen.albatross.profile.ProfileViewModel$setProfile$1", f = "ProfileViewModel.kt", l = {}, m = "invokeSuspend")
public final class SetProfileLogger extends ic.h_2 implements nc.p {
    public final String userName;

    public SetProfileLogger(String str, gc.d_2<? super SetProfileLogger> continuation) {
        super(2, (gc.d_2) continuation);
        this.userName = str;
    }

    @Override
    public final gc.d_2<cc.k_2> b(Object obj, gc.d_2<?> completion) {
        return (gc.d_2<cc.k_2>) (gc.d_2) new SetProfileLogger(this.userName, (gc.d_2) completion);
    }

    @Override
    public final Object C(Object obj, Object obj2) {
        return ((SetProfileLogger) (Object) b((kotlinx.coroutines.c0_2) obj, (gc.d_2) obj2)).s(cc.k_2.a);
    }

    @Override
    public final Object s(Object obj) {
        d0_2.E(obj);
        Log.w("PROFILE_VIEW_MODEL", this.userName + " is already the specified user, call [refreshProfileData] instead");
        return cc.k_2.a;
    }
}
