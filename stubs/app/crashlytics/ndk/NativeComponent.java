// Stand-in for an R8-renamed library internal (Crashlytics NDK) that the app's merged MultiDispatcher names; not served under this name.
package app.crashlytics.ndk;

public interface NativeComponent {
}
