// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams (billing, not served here), under the short
// name the app's inlined purchase flow uses; that flow only names the type.
package com.android.billingclient.api;

public final class c_2 {
}
