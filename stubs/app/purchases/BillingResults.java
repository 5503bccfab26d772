// Stand-in for an R8-renamed library internal (Play Billing result constants) that the app's merged MultiDispatcher names; not served under this name.
package app.purchases;

public final class BillingResults {
    public static final BillingResponse OK = of(0);
    public static final BillingResponse SERVICE_DISCONNECTED = of(-1);
    public static final BillingResponse TIMEOUT = of(-3);
    public static final BillingResponse SUBSCRIPTIONS_NOT_SUPPORTED = of(-2);
    public static final BillingResponse EXTRA_PARAMS_NOT_SUPPORTED = of(-2);
    public static final BillingResponse MULTI_ITEM_NOT_SUPPORTED = of(-2);
    public static final BillingResponse PRODUCT_DETAILS_NOT_SUPPORTED = of(-2);
    public static final BillingResponse OFFER_TOKENS_NOT_SUPPORTED = of(-2);
    public static final BillingResponse ALTERNATIVE_BILLING_NOT_SUPPORTED = of(-2);

    private static BillingResponse of(int code) {
        BillingResponse response = new BillingResponse();
        response.code = code;
        return response;
    }
}
