package app.settings;

import app.settings2.AppPreferences;
import app.ui2.BaseActivity;

public final class SwipeDismissSetting {

    public final cc.h_2 store;

    public SwipeDismissSetting(BaseActivity context) {
        oc.i_2.e("context", context);
        PreferenceStoreFactory factory = new PreferenceStoreFactory(context);
        this.store = new cc.h_2<>(factory);
    }

    public final boolean isSwipeDismissEnabled() {
        // Swipe dismiss stays on unless the "swipeDismiss" preference is stored as false.
        return ((AppPreferences) this.store.getValue()).getPreferences().getBoolean("swipeDismiss", true);
    }
}
