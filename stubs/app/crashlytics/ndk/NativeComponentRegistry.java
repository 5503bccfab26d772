// Stand-in for an R8-renamed library internal (Crashlytics NDK) that the app's merged MultiDispatcher names; not served under this name.
package app.crashlytics.ndk;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeComponentRegistry {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
