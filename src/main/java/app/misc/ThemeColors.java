/*
 * Supplies accent, primary and contrast colours. A colour comes from the app's default shared
 * preferences, from a theme attribute when fallback is requested, or is -1 to mean no custom
 * colour.
 */
package app.misc;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.TypedValue;

import com.solvonex.mowen.albatross.Albatross;
import com.solvonex.mowen.albatross.R;

public final class ThemeColors {
   public static final int getAccentColor(Context context, boolean fallbackToTheme) {
      // -1 is the default and also means unset, so a stored opaque white (0xFFFFFFFF) counts as no
      // choice. With fallbackToTheme false and the Material You flag on, the stored value is
      // ignored and -1 is returned. With fallbackToTheme true, an unset value resolves colorAccent
      // from the theme.
      int color = context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getInt("accentColor", -1);
      boolean useSystemColors;
      if (fallbackToTheme) {
         useSystemColors = false;
      } else {
         Albatross.Companion.getClass();
         useSystemColors = Albatross.materialYouTheme;
      }

      if (useSystemColors) {
         color = -1;
      } else if (color == -1) {
         if (true == fallbackToTheme) {
            color = resolveThemeColor(context, R.attr.colorAccent);
         } else {
            color = -1;
         }
      }
      return color;
   }

   /**
    * Follows the same rules as getAccentColor, but the theme fallback is colorSecondary.
    */
   public static final int getPrimaryColor(Context context, boolean fallbackToTheme) {
      int color = context.getSharedPreferences(context.getPackageName() + "_preferences", 0).getInt("primaryColor", -1);
      boolean useSystemColors;
      if (fallbackToTheme) {
         useSystemColors = false;
      } else {
         Albatross.Companion.getClass();
         useSystemColors = Albatross.materialYouTheme;
      }

      if (useSystemColors) {
         color = -1;
      } else if (color == -1) {
         if (fallbackToTheme) {
            color = resolveThemeColor(context, R.attr.colorSecondary);
         } else {
            color = -1;
         }
      }
      return color;
   }

   // White for dark backgrounds, black for light ones
   public static final int getContrastColor(int color) {
      int contrast;
      // Sums the blue, green and red bytes and ignores alpha, so the total runs from 0 to 765. For
      // example, 0xFF336699 gives 153+102+51=306, which is below 430, so the result is white (-1);
      // any sum of 430 or more gives opaque black.
      if ((color & 255) + (color >> 8 & 255) + (color >> 16 & 255) < 430) {
         contrast = -1;
      } else {
         contrast = -16777216;
      }

      return contrast;
   }

   public static final int resolveThemeColor(Context context, int attr) {
      TypedValue value = new TypedValue();
      context.getTheme().resolveAttribute(attr, value, true);
      TypedArray array = context.obtainStyledAttributes(value.data, new int[]{attr});
      // An attribute that cannot be resolved yields opaque grey 0xFF888888; the TypedArray must be
      // recycled after reading.
      int color = array.getColor(0, -7829368);
      array.recycle();
      return color;
   }
}
