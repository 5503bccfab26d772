// Stand-in for an R8-renamed library internal (androidx.core OnApplyWindowInsetsListener) that the app's merged ListenerAdapter names; not served under this name.
package insets;

import android.view.View;

public interface InsetsListener {
    WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo insets);
}
