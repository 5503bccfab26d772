// Stand-in for an R8-renamed library internal (androidx.core WindowInsetsCompat) that the app's merged ListenerAdapter names; not served under this name.
package insets;

import android.view.WindowInsets;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsInfo {
    public final WindowInsetsCompat insets;

    public WindowInsetsInfo(WindowInsets insets) {
        this.insets = WindowInsetsCompat.toWindowInsetsCompat(insets);
    }

    public Insets getInsets(int typeMask) {
        return insets.getInsets(typeMask);
    }
}
