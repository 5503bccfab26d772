/*
 * Two one-line helpers that set system-bar behavior and appearance on a WindowInsetsController the
 * caller passes in.
 */
package app.binding;

import android.view.WindowInsetsController;

public final class SystemBars {
    public static void setBarsBehavior(WindowInsetsController windowInsetsController) {
        windowInsetsController.setSystemBarsBehavior(2);
    }

    public static void clearLightStatusBar(WindowInsetsController windowInsetsController) {
        // An appearance of 0 with mask 8 clears only the bit the mask selects and leaves the other
        // appearance bits unchanged.
        windowInsetsController.setSystemBarsAppearance(0, 8);
    }
}
