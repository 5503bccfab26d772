package util;

import android.widget.TextView;

import app.binding.BindingAdapter;

/** The name the stats chips' handler uses for {@link BindingAdapter#setBoldText}. */
public final class ChipUtils {
    public static void setBoldText(TextView view, boolean isBold) {
        BindingAdapter.setBoldText(view, isBold);
    }
}
