// Stand-in for an R8-renamed library internal (Play Billing BillingResult) that the app's merged MultiDispatcher names; not served under this name.
package app.purchases;

public final class BillingResponse {
    public int code;
    public String message = "";
}
