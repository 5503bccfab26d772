/*
 * A text field that hands images from the keyboard or clipboard to a listener set by the caller,
 * while other content takes the normal editor path. The listener must be set through setListener
 * before any image arrives, because getListener throws otherwise.
 */
package com.solvonex.mowen.albatross.compose;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import kotlin.Unit;

import com.google.android.material.textfield.TextInputEditText;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class ComposeEditText extends TextInputEditText {
    public Function2<? super Uri, ? super String, Unit> listener;

    public ComposeEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // attrs must be non-null, so this view cannot be built in code without an attribute set.
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");
        // An image pasted or committed by the keyboard goes to listener as its uri and mime type;
        // text and anything else goes on to the field.
        androidx.core.view.ViewCompat.setOnReceiveContentListener(this, new String[]{"image/*"}, (view, payload) -> {
            // first holds the items that have a uri and second holds the rest; either may be null.
            android.util.Pair<androidx.core.view.ContentInfoCompat, androidx.core.view.ContentInfoCompat> split = payload.partition(item -> item.getUri() != null);
            if (split.first != null) {
                for (int index = 0; index < split.first.getClip().getItemCount(); index++) {
                    Uri uri = split.first.getClip().getItemAt(index).getUri();
                    // Every item is reported with the clip's first mime type, so two pasted images
                    // of different types both get the first one's type.
                    getListener().invoke(uri, split.first.getClip().getDescription().getMimeType(0));
                }
            }
            // The remainder is inserted by the default handling; null means everything was
            // consumed.
            return split.second;
        });
    }

    public final Function2<Uri, String, Unit> getListener() {
        Function2<? super Uri, ? super String, Unit> function2 = this.listener;
        if (function2 != null) {
            return (Function2<Uri, String, Unit>) function2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("listener");
        // Throws when no listener has been set, which ends the paste of any image.
        throw null;
    }

    public final void setListener(Function2<? super Uri, ? super String, Unit> function2) {
        Intrinsics.checkNotNullParameter(function2, "<set-?>");
        this.listener = function2;
    }
}
