// Stand-in for an R8-renamed library internal (Play Billing) that the app's merged MultiDispatcher names; not served under this name.
package app.billing;

import app.purchases.BillingResponse;
import java.util.ArrayList;

public final class BillingHelper {
    public interface Listener {
        void onSkuDetailsLoaded(BillingResponse result, ArrayList list);
    }
}
