// Stand-in for text.TextBindingAdapters, the invented name under which the reply row's binding (TweetItemBinding4)
// calls androidx.databinding.adapters.TextViewBindingAdapter. prepare(TextView) is the adapter R8 specialised with
// its constant argument folded away: setBufferType(view, SPANNABLE); it delegates to the real adapter.
package text;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TextBindingAdapters {
    private TextBindingAdapters() {
    }

    public static void prepare(TextView view) {
        TextViewBindingAdapter.setBufferType(view, TextView.BufferType.SPANNABLE);
    }
}
