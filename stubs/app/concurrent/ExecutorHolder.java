// Stand-in for an R8-renamed library internal (Play Services tasks) that the app's merged MultiDispatcher names; not served under this name.
package app.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorHolder {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
}
