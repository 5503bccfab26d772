// Stand-in for an R8-renamed library internal (Play Billing result delivery to the purchases listener) that the app's merged MultiDispatcher names; not served under this name.
package app.purchases;

public final class ResultDelivery implements Runnable {
    public ResultDelivery(int kind, Object client, BillingResponse response) {
    }

    @Override
    public void run() {
    }
}
