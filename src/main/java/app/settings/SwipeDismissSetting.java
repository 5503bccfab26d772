/*
 * Reads the swipe-to-dismiss preference, creating the preference store on the first read and
 * reusing it for later reads.
 */
package app.settings;

import app.settings2.AppPreferences;
import app.ui2.BaseActivity;

public final class SwipeDismissSetting {

    public final kotlin.Lazy store;

    public SwipeDismissSetting(BaseActivity context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        PreferenceStoreFactory factory = new PreferenceStoreFactory(context);
        this.store = kotlin.LazyKt.lazy(factory);
    }

    public final boolean isSwipeDismissEnabled() {
        // A missing swipeDismiss key reads as true, so the feature is on until the user turns it
        // off.
        return ((AppPreferences) this.store.getValue()).getPreferences().getBoolean("swipeDismiss", true);
    }

    /** The same setting under the name the search screen's drag-dismiss listener reads. */
    public final boolean isEnabled() {
        return isSwipeDismissEnabled();
    }
}
