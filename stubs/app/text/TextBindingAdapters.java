// Stand-in for app.text.TextBindingAdapters, an invented name for data binding's TextViewBindingAdapter that the
// profile's xlarge bindings (UserProfileBindingImpl, UserProfileBinding2) call; setText delegates to the real adapter.
package app.text;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextBindingAdapters {
    private TextBindingAdapters() {
    }

    public static void setText(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }
}
