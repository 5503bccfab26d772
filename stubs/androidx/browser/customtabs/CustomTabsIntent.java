// Stand-in for AndroidX Browser's androidx.browser.customtabs.CustomTabsIntent (androidx.browser, not served
// here): the builder's toolbar/navigation colours, share state and URL-bar hiding go into the extras of a plain
// VIEW intent (the real library's extra names), which launchUrl starts; no custom tab service is bound.
package androidx.browser.customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class CustomTabsIntent {
    public static final int SHARE_STATE_ON = 1;

    public final Intent intent;

    CustomTabsIntent(Intent intent) {
        this.intent = intent;
    }

    public void launchUrl(Context context, Uri url) {
        intent.setData(url);
        context.startActivity(intent);
    }

    public static final class Builder {
        private final Intent intent = new Intent(Intent.ACTION_VIEW);

        public Builder() {
            intent.putExtra("android.support.customtabs.extra.SESSION", (android.os.Bundle) null);
        }

        public Builder setToolbarColor(int color) {
            intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);
            return this;
        }

        public Builder setNavigationBarColor(int color) {
            intent.putExtra("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", color);
            return this;
        }

        public Builder setShareState(int shareState) {
            intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", shareState);
            return this;
        }

        public Builder setUrlBarHidingEnabled(boolean enabled) {
            intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", enabled);
            return this;
        }

        public CustomTabsIntent build() {
            return new CustomTabsIntent(intent);
        }
    }
}
