package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** Test code only: makes the billing stand-in answer that the premium unlock is owned, or not. */
public final class BillingForTests {
    public static void ownPremium(boolean owned) {
        b_2.ownedSkusForTests = owned ? Collections.singletonList("premium") : Collections.<String>emptyList();
    }

    public static List<String> owned() {
        return b_2.ownedSkusForTests;
    }
}
