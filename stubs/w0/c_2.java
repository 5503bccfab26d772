// Stand-in for w0.c_2, the R8-renamed androidx.databinding.adapters.TextViewBindingAdapter as the quote row's binding
// (TweetItemBindingImpl) names it. a(TextView) is the adapter R8 specialised with its constant argument folded away:
// setBufferType(view, SPANNABLE), applied once per full rebind; it delegates to the real adapter. b and c, as the
// compose screen's xlarge binding (ComposeBindingImpl) calls them, are setText and setTextWatcher's text-changed
// listener (androidx.databinding.f_2, InverseBindingListener).
package w0;

import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.f_2;

public final class c_2 {
    private c_2() {
    }

    public static void a(TextView view) {
        TextViewBindingAdapter.setBufferType(view, TextView.BufferType.SPANNABLE);
    }

    public static void b(TextView view, CharSequence text) {
        TextViewBindingAdapter.setText(view, text);
    }

    public static void c(TextView view, f_2 listener) {
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, listener::a);
    }
}
