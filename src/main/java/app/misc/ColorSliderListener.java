/*
 * Keeps a color editor in step with its red, green and blue sliders. On every progress change it
 * rewrites the moved slider's number label, moves that label next to the thumb, and rebuilds the
 * hex text and preview swatch from all three sliders. Starting and stopping touch tracking only
 * null-check the slider. The constructor's argument order fixes which view plays which part.
 */
package app.misc;

import android.graphics.Color;
import android.graphics.Paint;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvonex.mowen.albatross.R;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class ColorSliderListener implements SeekBar.OnSeekBarChangeListener {
    public final SeekBar redSeek;
    public final SeekBar greenSeek;
    public final SeekBar blueSeek;
    public final TextView redLabel;
    public final TextView greenLabel;
    public final TextView blueLabel;
    public final TextView hexText;
    public final TextView preview;

    /**
     * Arguments go in order: red, green and blue sliders, then red, green and blue labels, then
     * the hex text view and the preview view; swapping them mislabels the channels without any
     * error.
     */
    public ColorSliderListener(SeekBar seekBar, SeekBar seekBar2, SeekBar seekBar3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        SeekBar redSeek = seekBar;
        SeekBar greenSeek = seekBar2;
        SeekBar blueSeek = seekBar3;
        TextView redLabel = textView;
        TextView greenLabel = textView2;
        TextView blueLabel = textView3;
        TextView hexText = textView4;
        TextView preview = textView5;

        this.redSeek = redSeek;
        this.greenSeek = greenSeek;
        this.blueSeek = blueSeek;
        this.redLabel = redLabel;
        this.greenLabel = greenLabel;
        this.blueLabel = blueLabel;
        this.hexText = hexText;
        this.preview = preview;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        TextView target = null;
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        // All three values are read fresh on each call, so the hex text and preview match the
        // sliders whichever one moved, and changes made in code, with fromUser false, update them
        // too.
        int red = this.redSeek.getProgress();
        int green = this.greenSeek.getProgress();
        int blue = this.blueSeek.getProgress();
        Paint paint = new Paint();

        // A slider whose id is none of red, green or blue leaves every label untouched but still
        // refreshes the hex text and preview.
        if (seekBar.getId() == R.id.red) {
            this.redLabel.setText(String.valueOf(progress));
            target = this.redLabel;
        } else if (seekBar.getId() == R.id.green) {
            this.greenLabel.setText(String.valueOf(progress));
            target = this.greenLabel;
        } else if (seekBar.getId() == R.id.blue) {
            this.blueLabel.setText(String.valueOf(progress));
            target = this.blueLabel;
        }

        // Keep the value label above the slider thumb
        if (target != null) {
            int centerX = seekBar.getThumb().getBounds().centerX();
            // Width is measured with a new default Paint rather than the label's own, so it
            // follows the default text size. With the thumb centered at 200 px and a width of 20
            // px, the label is placed at 200 - 24 = 176.
            float f = paint.measureText(target.getText().toString());
            target.setX(centerX - f * 1.2f);
        }

        // Red 255, green 128 and blue 0 give "#ff8000", with each channel written as two lowercase
        // hex digits.
        String format = String.format("#%02x%02x%02x", Arrays.copyOf(new Object[]{Integer.valueOf(red), Integer.valueOf(green), Integer.valueOf(blue)}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        this.hexText.setText(format);

        this.preview.setBackgroundColor(Color.rgb(red, green, blue));
    }
}
