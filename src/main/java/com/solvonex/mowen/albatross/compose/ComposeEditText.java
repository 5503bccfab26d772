package com.solvonex.mowen.albatross.compose;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import cc.k_2;

import com.google.android.material.textfield.TextInputEditText;

import nc.p;

import oc.i_2;

/**
 * Compose text field. listener takes a Uri and a String.
 */
public final class ComposeEditText extends TextInputEditText {
    public p<? super Uri, ? super String, k_2> listener;

    /**
     * Both the context and the attribute set must be non-null, so this view is built from layout
     * XML.
     */
    public ComposeEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        i_2.e("context", context);
        i_2.e("attrs", attributeSet);
    }

    /**
     * Reading listener before setListener has been called throws instead of returning null.
     */
    public final p<Uri, String, k_2> getListener() {
        p<? super Uri, ? super String, k_2> function2 = this.listener;
        if (function2 != null) {
            return (p<Uri, String, k_2>) function2;
        }
        i_2.k("listener");
        throw null;
    }

    public final void setListener(p<? super Uri, ? super String, k_2> function2) {
        i_2.e("<set-?>", function2);
        this.listener = function2;
    }
}
