// Stand-in for an R8-renamed library internal (Play Billing buy-intent call) that the app's merged MultiDispatcher names; not served under this name.
package app.purchases;

import android.os.Bundle;
import java.util.concurrent.Callable;

public final class SimpleBuyIntentRequest implements Callable<Bundle> {
    public SimpleBuyIntentRequest(Object client, String productId, String skuType) {
    }

    /** No store here: the answer is BILLING_UNAVAILABLE (3). */
    @Override
    public Bundle call() {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", 3);
        return bundle;
    }
}
