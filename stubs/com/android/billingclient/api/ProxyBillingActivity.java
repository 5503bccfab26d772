// Stand-in for Play Billing's com.android.billingclient.api.ProxyBillingActivity (billing, not served here): the screen that would
// show the store's purchase sheet. No purchase can be made here, so it closes at once.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Bundle;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
