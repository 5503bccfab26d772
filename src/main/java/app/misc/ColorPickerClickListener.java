/*
 * Handles a click in an earlier dialog by closing that dialog and opening an RGB colour picker in
 * its place. Three tinted seek bars start from a hex string, and their values fill tooltips, a hex
 * label and a preview swatch. A slider listener shared by the three bars is attached once the
 * picker is shown. The Select button gets the inflated view and the caller's one-argument
 * listener.
 */
package app.misc;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvonex.mowen.albatross.R;
import com.solvonex.mowen.albatross.settings.SettingsActivity;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;

public final class ColorPickerClickListener implements DialogInterface.OnClickListener {
   public final Activity activity;
   public final String initialColor;
   /**
    * Passed on to the Select button's handler together with the picker view.
    */
   public final Function1 listener;

   /**
    * The settings screen is stored as a plain Activity and serves as the context for inflation,
    * drawables and colours.
    */
   public ColorPickerClickListener(SettingsActivity activity, String initialColor, Function1 listener) {
      this.activity = activity;
      this.initialColor = initialColor;
      this.listener = listener;
   }

   public final void onClick(DialogInterface dialog, int which) {
      Activity host = this.activity;
      Function1 colorListener = this.listener;
      // The clicked dialog is closed first, so the picker does not stack above it.
      dialog.dismiss();
      androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(host);
      // A throwaway LinearLayout supplies layout params for the root, while attachToRoot false
      // keeps the view detached and ready for setView.
      View view = LayoutInflater.from(host).inflate(R.layout.dialog_color_picker, new LinearLayout(host), false);
      builder.setView(view).setPositiveButton("Select", new ActionClickListener(0, view, colorListener));
      builder.create();
      TextView preview = (TextView)view.findViewById(R.id.textView);
      TextView redToolTip = (TextView)view.findViewById(R.id.redToolTip);
      TextView greenToolTip = (TextView)view.findViewById(R.id.greenToolTip);
      TextView blueToolTip = (TextView)view.findViewById(R.id.blueToolTip);
      TextView hexValue = (TextView)view.findViewById(R.id.hex_val);
      SeekBar redBar = (SeekBar)view.findViewById(R.id.red);
      Object lock = androidx.core.content.ContextCompat.class;
      redBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(host, R.drawable.seek_bar_red));
      // mutate gives this bar its own thumb drawable state, so the colour filter does not tint
      // thumbs that share that state.
      redBar.getThumb().mutate().setColorFilter(new PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(host, R.color.color_red), PorterDuff.Mode.SRC_IN));
      SeekBar greenBar = (SeekBar)view.findViewById(R.id.green);
      greenBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(host, R.drawable.seek_bar_green));
      greenBar.getThumb().mutate().setColorFilter(new PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(host, R.color.color_green), PorterDuff.Mode.SRC_IN));
      SeekBar blueBar = (SeekBar)view.findViewById(R.id.blue);
      blueBar.setProgressDrawable(androidx.core.content.ContextCompat.getDrawable(host, R.drawable.seek_bar_blue));
      blueBar.getThumb().mutate().setColorFilter(new PorterDuffColorFilter(androidx.core.content.ContextCompat.getColor(host, R.color.color_blue), PorterDuff.Mode.SRC_IN));
      String color = this.initialColor;
      // initialColor is hex without the leading '#', as in "ff8000", which gives red 255, green
      // 128 and blue 0; an eight-digit value also parses, and its alpha is dropped. Null, empty or
      // unparsable text leaves the bars at the progress the layout gives them.
      if (color != null && color.length() > 0) {
         try {
            int parsed = Color.parseColor("#" + color);
            redBar.setProgress(Color.red(parsed));
            greenBar.setProgress(Color.green(parsed));
            blueBar.setProgress(Color.blue(parsed));
         } catch (IllegalArgumentException e) {
            e.printStackTrace();
         }
      }

      int red = redBar.getProgress();
      int green = greenBar.getProgress();
      int blue = blueBar.getProgress();
      // Deferred with post until the bar has been laid out, since getWidth is 0 before that.
      // Integer division runs first: a 510-pixel bar with max 255 gives 2 pixels per step, so red
      // 100 places its tooltip 200 pixels plus the thumb offset from the bar's left edge.
      redBar.post(() -> {
         int redOffset = redBar.getWidth() / redBar.getMax() * red;
         int greenOffset = greenBar.getWidth() / greenBar.getMax() * green;
         int blueOffset = blueBar.getWidth() / blueBar.getMax() * blue;
         redToolTip.setX(redBar.getX() + (float)redOffset + (float)redBar.getThumbOffset());
         greenToolTip.setX(greenBar.getX() + (float)greenOffset + (float)greenBar.getThumbOffset());
         blueToolTip.setX(blueBar.getX() + (float)blueOffset + (float)blueBar.getThumbOffset());
      });
      redToolTip.setText(String.valueOf(red));
      greenToolTip.setText(String.valueOf(green));
      blueToolTip.setText(String.valueOf(blue));
      preview.setBackgroundColor(Color.rgb(red, green, blue));
      Object[] components = new Object[]{red, green, blue};
      // Each channel becomes two lower-case hex digits, so 255, 128, 0 becomes "#ff8000".
      String hex = String.format("#%02x%02x%02x", Arrays.copyOf(components, 3));
      hexValue.setText(hex);
      builder.show();

      // One listener object serves all three bars and is attached only after the dialog is shown.
      ColorSliderListener sliderListener = new ColorSliderListener(redBar, greenBar, blueBar, redToolTip, greenToolTip, blueToolTip, hexValue, preview);
      redBar.setOnSeekBarChangeListener(sliderListener);
      greenBar.setOnSeekBarChangeListener(sliderListener);
      blueBar.setOnSeekBarChangeListener(sliderListener);
   }
}
