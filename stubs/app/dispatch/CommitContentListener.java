// Stand-in for an R8-renamed library internal (androidx.core InputConnectionCompat.OnCommitContentListener) that the app's merged MultiDispatcher names; not served under this name.
package app.dispatch;

import android.os.Bundle;

public interface CommitContentListener {
    boolean onCommitContent(ContentInfo info, int flags, Bundle opts);
}
