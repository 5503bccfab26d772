/*
 * Provider that builds a new b_2 on every get() call from seven injected providers, with no
 * caching here. Fields a through g are read in order and passed in that order to the b_2
 * constructor, so their order must match its parameter list.
 */
package e9;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import s9.j_2;

import w2.g_2;

public final class d_2 implements bc.a_2 {

    public final bc.a_2<v7.c_2> a;

    public final bc.a_2<y8.b_2<j_2>> b;

    public final bc.a_2<z8.d_2> c;

    public final bc.a_2<y8.b_2<g_2>> d;

    public final bc.a_2<RemoteConfigManager> e;

    public final bc.a_2<g9.a_2> f;

    public final bc.a_2<SessionManager> g;


    @Override
    public Object get() {
        return new b_2(
                a.get(),
                b.get(),
                c.get(),
                d.get(),
                e.get(),
                f.get(),
                g.get()
        );
    }

    public d_2(h9.c_2 configProvider,
               h9.b_2 sessionProvider,
               h9.d_2 remoteConfigProvider,
               h9.b_2 sessionManagerProvider,
               h9.c_2 remoteConfigManagerProvider,
               h9.b_2 settingsProvider,
               h9.d_2 sessionManagerProvider2) {
        // Each argument is stored in the field at the same position, a through g, and that
        // position decides what each get() supplies.
        this.a = configProvider;
        this.b = sessionProvider;
        this.c = remoteConfigProvider;
        this.d = sessionManagerProvider;
        this.e = remoteConfigManagerProvider;
        this.f = settingsProvider;
        this.g = sessionManagerProvider2;
    }
}
