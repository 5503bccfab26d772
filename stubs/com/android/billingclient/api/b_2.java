// Stand-in for Play Billing's BillingClientImpl (billing, not served here), under the short name the app's code
// uses. It always answers unpaid: the connection succeeds, no product is offered and nothing is owned. Only test
// code may make it answer paid, through the package-private ownedSkusForTests. The fields are the ones the app's
// inlined purchase flow reads: a() = ready, b = library version, c = the main-thread handler, e = the context,
// h/j/k/m/n/o/p/q/r = feature support flags (none supported), and e(...) runs a store request.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class b_2 extends BillingClient {
    /** Test-only: the SKUs a test wants owned. No main code sets it. */
    static List<String> ownedSkusForTests = Collections.emptyList();

    public final String b = "5.0.0";
    public final Handler c = new Handler(Looper.getMainLooper());
    public final Context e;
    public boolean h;
    public boolean j;
    public boolean k;
    public boolean m;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean r;

    public final PurchasesUpdatedListener purchasesUpdatedListener;
    private ExecutorService executor;
    private boolean connected;

    b_2(Context context, PurchasesUpdatedListener listener) {
        this.e = context.getApplicationContext();
        this.purchasesUpdatedListener = listener;
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /** Whether the client is connected (isReady). */
    public boolean a() {
        return connected;
    }

    @Override
    public boolean isReady() {
        return a();
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        connected = true;
        c.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    @Override
    public void endConnection() {
        connected = false;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    /** No product is offered here: the list is empty. */
    @Override
    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        if (!connected) {
            c.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        c.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), new ArrayList<>()));
    }

    /** Nothing is owned, unless a test set ownedSkusForTests. */
    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        if (!connected) {
            c.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<>()));
            return;
        }
        List<Purchase> purchases = new ArrayList<>();
        if (!ownedSkusForTests.isEmpty()) {
            purchases.add(Purchase.owned(ownedSkusForTests));
        }
        c.post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), purchases));
    }

    @Override
    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        c.post(() -> listener.onAcknowledgePurchaseResponse(
                result(connected ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED)));
    }

    /** No purchase can be made here: the flow ends at once with the product unavailable. */
    public BillingResult launchBillingFlow(android.app.Activity activity, d_2 params) {
        BillingResult unavailable = result(BillingResponseCode.ITEM_UNAVAILABLE);
        c.post(() -> purchasesUpdatedListener.onPurchasesUpdated(unavailable, null));
        return unavailable;
    }

    /** Runs a store request off the main thread; when it times out, onTimeout runs on the handler. */
    public Future e(Callable callable, long timeoutMillis, Runnable onTimeout, Handler handler) {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        Future future = executor.submit(callable);
        handler.postDelayed(() -> {
            if (!future.isDone() && !future.isCancelled()) {
                future.cancel(true);
                if (onTimeout != null) {
                    onTimeout.run();
                }
            }
        }, (long) (timeoutMillis * 0.95));
        return future;
    }
}
