/*
 * Dispatcher that owns three callback objects, each bound to this instance, plus a handler on the
 * main looper that initHandler creates once.
 */
package app.store;

import android.os.Looper;

import com.google.android.gms.internal.measurement.k0_2;

public final class MainThreadDispatcher extends BaseDispatcher {
    public k0_2 handler;
    public final FirstCallback firstCallback = new FirstCallback(this);
    public final SecondCallback secondCallback = new SecondCallback(this);
    public final ThirdCallback thirdCallback = new ThirdCallback(this);

    public MainThreadDispatcher(HostService hostService) {
        super(hostService);
    }

    @Override
    public final boolean isReady() {
        // This dispatcher always reports not ready.
        return false;
    }

    public final void initHandler() {
        checkInitialized();
        // Created lazily on the main looper.
        if (this.handler == null) {
            this.handler = new k0_2(Looper.getMainLooper());
        }
    }
}
