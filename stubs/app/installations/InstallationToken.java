// Stand-in for an R8-renamed library internal (Firebase installations) that the app's merged MultiDispatcher names; not served under this name.
package app.installations;

public final class InstallationToken {
}
