package com.solvonex.mowen.albatross.compose;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import kotlin.Unit;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compose text field. listener takes a Uri and a String.
 */
public final class ComposeEditText extends TextInputEditText {
    public Function2<? super Uri, ? super String, Unit> listener;

    /**
     * Both the context and the attribute set must be non-null, so this view is built from layout
     * XML.
     */
    public ComposeEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
    }

    /**
     * Reading listener before setListener has been called throws instead of returning null.
     */
    public final Function2<Uri, String, Unit> getListener() {
        Function2<? super Uri, ? super String, Unit> function2 = this.listener;
        if (function2 != null) {
            return (Function2<Uri, String, Unit>) function2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        throw null;
    }

    public final void setListener(Function2<? super Uri, ? super String, Unit> function2) {
        Intrinsics.checkNotNullParameter(function2, "<set-?>");
        this.listener = function2;
    }
}
