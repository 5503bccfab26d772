// Stand-in for Play Billing's com.android.billingclient.api.BillingFlowParams (billing, not served here), under the
// short name and with the fields the app's inlined purchase flow sets: a = has extra params, b = obfuscated account
// id, c = old purchase token, d = obfuscated profile id, e = proration mode, f = product details params,
// g = the SKUs, h = VR purchase.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public boolean a;
    public String b;
    public String c;
    public String d;
    public int e;
    public app.support.ProductList f;
    public ArrayList<SkuDetails> g;
    public boolean h;
}
