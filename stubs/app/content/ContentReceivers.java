// Stand-in for an R8-renamed library internal (androidx.core ViewCompat.performReceiveContent) that the app's merged MultiDispatcher names; not served under this name.
package app.content;

import android.view.View;

public final class ContentReceivers {
    /** No receiver is set on the app's views: the payload comes back unconsumed. */
    public static ContentPayload performReceive(View view, ContentPayload payload) {
        return payload;
    }
}
