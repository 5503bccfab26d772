// Stands in for Material Components' DynamicColors device tables and theme-overlay attribute (material 1.5+,
// which needs API 31 resources; the build links material 1.4.0). From API 31 ThemeUtils never reads the tables.
package app.material;

import com.solvonex.mowen.albatross.R;

import java.util.Collections;
import java.util.Map;

public final class MaterialYouSupport {
    public interface DeviceSupportCondition {
        boolean isSupported();
    }

    public static final Map<String, DeviceSupportCondition> manufacturerConditions = Collections.emptyMap();
    public static final Map<String, DeviceSupportCondition> brandConditions = Collections.emptyMap();
    /** The theme's dynamic-colour overlay style; unset in this app's themes, so no overlay applies. */
    public static final int[] themeOverlayAttrs = {R.attr.dynamicColorThemeOverlay};
}
