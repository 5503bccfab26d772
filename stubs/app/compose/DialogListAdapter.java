// Stand-in for a library's dialog list adapter that the app's merged ClickDispatcher names in kind 0, which no built code constructs; not served under this name.
package app.compose;

import android.app.Dialog;

public final class DialogListAdapter {
    private DialogListAdapter() {
    }

    public static final class ViewHolder {
        public Dialog dialog;
    }
}
